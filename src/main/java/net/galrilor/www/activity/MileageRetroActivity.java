/*
 * Collects a flight number, seat, flight date, origin city and destination city, and posts them as
 * a mileage retro request. Text edits, the date picker's result in onActivityResult and city
 * events from EventBus each store their value and then call updateSubmitState. That method enables
 * the submit button only when all five values are non-empty. City choice is asynchronous:
 * openCityPicker records which side is being picked in cityPickType before launching the picker,
 * and onMessageEvent later reads that flag to decide where the returned name goes. The loading
 * indicator is shown before the request and hidden on both success and failure.
 */
package net.galrilor.www.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit2.Response;

import com.statusbar.util.StatusBarHelper;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import net.galrilor.www.R;
import net.galrilor.www.entity.MsgEvent;
import net.galrilor.www.entity.RetroMileageEntity;
import net.galrilor.www.helper.ActivityNavigator;
import net.galrilor.www.helper.launcher.ActivityContext;
import net.galrilor.www.listener.TitleBarListener;
import net.galrilor.www.net.ParamHelper;
import net.galrilor.www.net.RetrofitCallback;
import net.galrilor.www.net.RetrofitHelper;
import net.galrilor.www.utils.DateUtils;
import net.galrilor.www.view.TitleBarView;
import net.galrilor.www.view.dialog.CommonDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MileageRetroActivity extends BaseActivity {
    private final String TAG = MileageRetroActivity.class.getCanonicalName();
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    //航班号
    @BindView(R.id.tv_title_flight_no)
    TextView tvTitleFlightNo;
    @BindView(R.id.edt_flight_no)
    EditText edtFlightNo;
    //航班日期
    @BindView(R.id.tv_title_flight_date)
    TextView tvTitleFlightDate;
    @BindView(R.id.tv_flight_date)
    TextView tvFlightDate;
    @BindView(R.id.rel_flight_date)
    RelativeLayout relFlightDate;
    //出发地
    @BindView(R.id.tv_title_org_city)
    TextView tvTitleOrgCity;
    @BindView(R.id.tv_org_city)
    TextView tvOrgCity;
    @BindView(R.id.rel_org_city)
    RelativeLayout relOrgCity;
    //目的地
    @BindView(R.id.tv_title_dst_city)
    TextView tvTitleDstCity;
    @BindView(R.id.tv_dst_city)
    TextView tvDstCity;
    @BindView(R.id.rel_dst_city)
    RelativeLayout relDstCity;
    //座位
    @BindView(R.id.tv_title_seat)
    TextView tvTitleSeat;
    @BindView(R.id.edt_seat)
    EditText edtSeat;

    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Empty strings fail the length checks in updateSubmitState until a value is picked;
     * flightDate is overwritten with today in initData.
     */
    private String orgCity = "";
    private String dstCity = "";
    private String flightDate = "";
    /**
     * onMessageEvent treats any value other than 1 as the destination.
     */
    private int cityPickType = 1;//1 为原始地 2目的地

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_mileage_retro);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy, so city events reach this activity for its whole
        // life, including while the picker screen is on top.
        EventBus.getDefault().register(this);
        initTitleBar();
        initData();
    }

    /**
     * The picked city comes back as an event rather than an activity result, so the type must be
     * stored before the picker starts. If two pickers are opened before an event arrives, the
     * event goes to the side of the later call.
     */
    private void openCityPicker(int type) {
        this.cityPickType = type;
        ActivityNavigator.startActivity(MileageRetroActivity.this, ChooseCityActivity.class);
    }

    private void initTitleBar() {
        StatusBarHelper.translucent(this);
        StatusBarHelper.setStatusBarLightMode(this);
        titleBar.setBackMode(getString(R.string.mileage_retro));
        titleBar.setOnClickListener(new TitleBarListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onClickSlot2() {

            }

            @Override
            public void onClickSlot3() {

            }

            @Override
            public void onClickSlot4() {

            }

            @Override
            public void onClickSlot5() {

            }
        });
    }

    private void initData() {
        // Defaults the date to today as eight digits with no separators, while a date chosen later
        // in onActivityResult is stored as yyyy-MM-dd.
        flightDate = DateUtils.formatDate2String(Calendar.getInstance().getTime(), "yyyyMMdd");
        // Both fields share one watcher. The textWatcher field is initialised when the object is
        // constructed, so it is already non-null here even though it is declared further down.
        edtFlightNo.addTextChangedListener(this.textWatcher);
        edtSeat.addTextChangedListener(this.textWatcher);
    }

    /**
     * Called after every change to any input. Trimming means a value made only of spaces counts as
     * empty.
     */
    private void updateSubmitState() {
        String flightNo = edtFlightNo.getText().toString().trim();
        String seat = edtSeat.getText().toString().trim();
        btnSubmit.setEnabled(flightNo.length() > 0 && seat.length() > 0
                && orgCity.length() > 0 && dstCity.length() > 0 && flightDate.length() > 0);
    }

    /**
     * The fields are read and trimmed again here, so what is sent matches the screen at the moment
     * of the click.
     */
    private void submitRequest() {
        String flightNo = edtFlightNo.getText().toString().trim();
        String seat = edtSeat.getText().toString().trim();
        Map<String, String> params = new HashMap<>();
        params.put("orgName", orgCity);
        params.put("desName", dstCity);
        params.put("flightNum", flightNo);
        params.put("seatNo", seat);
        params.put("flightDate", flightDate);
        // Both onSuccess and onFailure hide this again; onAfter does nothing.
        showLoading();
        RetrofitHelper.getInstance().getRetrofitServer().retroMileage(
                ParamHelper.formatData(params)).enqueue(new RetrofitCallback<RetroMileageEntity>() {

            @Override
            public void onSuccess(retrofit2.Call<RetroMileageEntity> call, Response<RetroMileageEntity> response) {
                hideLoading();
                RetroMileageEntity entity = response.body();
                // With a null body, only the loading indicator is hidden and the screen stays
                // open.
                if( entity != null ){
                    // The dialog hides its title and cancel button, leaving the success text and
                    // OK, whose handler dismisses it and closes this screen.
                    final CommonDialog dialog = new CommonDialog(MileageRetroActivity.this);
                    dialog.getTitle().setVisibility(View.GONE);
                    dialog.getContent().setText(getString(R.string.mileage_retro_success));
                    dialog.getBtnCancel().setVisibility(View.GONE);
                    dialog.getBtnOk().setOnClickListener(v ->{
                        dialog.dismiss();
                        finish();
                    });
                }
            }

            @Override
            public void onFailure(retrofit2.Call<RetroMileageEntity> call, Throwable t) {
                hideLoading();
            }

            @Override
            public void onAfter() {
            }
        });
    }

    private void openDatePicker() {
        // The current flightDate is handed in as the starting value; the choice comes back through
        // onActivityResult.
        ChooseDateByCalendarActivity.startWithOptions(new ActivityContext(this),
                flightDate, "1",
                "BOTTOM");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null result or a missing start day returns early and leaves the stored date unchanged.
        ChooseDateByCalendarActivity.DateResult result = ChooseDateByCalendarActivity.getDateResult(
                requestCode, resultCode, data);
        if (result == null
                || result.startDay == null) {
            return;
        }

        // The Calendar starts from now and only its year, month and day are replaced; the
        // time-of-day fields stay, but the yyyy-MM-dd format drops them.
        Calendar ca = Calendar.getInstance();
        ca.set(Calendar.YEAR, result.startDay.getYear());
        // Calendar.MONTH is zero-based, so a 1-based month of 3 is set as 2 here, and the
        // formatted output shows 03 again.
        ca.set(Calendar.MONTH, result.startDay.getMonth() - 1);
        ca.set(Calendar.DAY_OF_MONTH, result.startDay.getDay());
        flightDate = DateUtils.formatDate2String(ca.getTime(), "yyyy-MM-dd");
        com.orhanobut.logger.Logger.d("select date =" + flightDate, new Object[0]);
        tvFlightDate.setText(flightDate);
        // The new date is one of the five required values, so the button state is recomputed.
        updateSubmitState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate; without it EventBus would keep this destroyed
        // activity as a subscriber.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 接收广播
     * 城市改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        // ThreadMode.MAIN delivers this on the main thread, so the text views can be updated
        // directly.
        if (event == null) {
            return;
        }
        // Only the city message is handled; any other message matches no case and has no effect.
        switch (event.getMsg()) {
            case "Event_Get_City_Code": {
                com.orhanobut.logger.Logger.d("------>选择城市回调");
                HashMap<String, String> data = event.getMap();
                if (data != null) {
                    String cityName = data.get("city");
                    // Routed by the flag set in openCityPicker: 1 writes the origin, anything else
                    // writes the destination.
                    if (cityPickType == 1) {
                        orgCity = cityName;
                        tvOrgCity.setText(orgCity);
                    } else {
                        dstCity = cityName;
                        tvDstCity.setText(dstCity);
                    }
                }
                // Runs even when the event carries no map; the state is then recomputed from the
                // unchanged values.
                updateSubmitState();
                break;
            }

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The binding class attaches a listener to each of these four views, and each listener
     * forwards its clicks here.
     */
    @OnClick({R.id.rel_flight_date, R.id.rel_org_city, R.id.rel_dst_city, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rel_flight_date:
                openDatePicker();
                break;
            case R.id.rel_org_city:
                // 1 selects the origin and 2 the destination, matching the check in
                // onMessageEvent.
                openCityPicker(1);
                break;
            case R.id.rel_dst_city:
                openCityPicker(2);
                break;
            case R.id.btn_submit:
                submitRequest();
                break;
        }
    }

    /**
     * Only onTextChanged acts, recomputing after each keystroke so the button state follows both
     * edit fields.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int startIndex, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            updateSubmitState();
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };
}
