/*
 * Calendar picker for the return leg of a route, showing per-date prices as day remarks.
 * startWithRoute packs the current date, select type 4, the route values and a caller-given
 * startSelectDate into extras under request code 2052. onCreate binds the views, reads the extras,
 * sets up the title bar and calendar, always shows a return-date hint toast, then requests prices
 * asynchronously. A non-null reply swaps the day decorator. A day pick or a slot 4 tap ends the
 * screen with a DateResult that getDateResult unpacks.
 */
package net.galrilor.www.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Response;

import com.statusbar.util.StatusBarHelper;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import net.galrilor.www.R;
import net.galrilor.www.helper.launcher.ActivityContext;
import net.galrilor.www.listener.TitleBarListener;
import net.galrilor.www.net.ParamHelper;
import net.galrilor.www.net.RetrofitCallback;
import net.galrilor.www.net.RetrofitHelper;
import net.galrilor.www.view.TitleBarView;
import net.galrilor.www.view.calendar.CalendarPickView;
import net.galrilor.www.view.calendar.DayData;

/**
 * 功能：选择日期
 */

public class ChooseDateByCalendarReturnActivity extends BaseActivity {

    private final String TAG = ChooseDateByCalendarReturnActivity.class.getCanonicalName();

    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.v_calendar_pick)
    CalendarPickView calendarPickView;


    private String plugType = "NORMAL";
    private String org = "";
    private String dst = "";
    /**
     * Passed with the month count to setMonthSize in setupCalendar, so readExtras must run before
     * setupCalendar.
     */
    private String startSelectDate = "";


    /**
     * 返回dateresult,如果没有找到返回null
     */
    @Nullable
    public static DateResult getDateResult(int requestCode, int resultCode, Intent data) {

        // Only request code 2052 is matched, which keeps results from the other date pickers out
        // of this cast.
        if (requestCode == 2052 && resultCode == RESULT_OK && data != null) {
            return (DateResult) data.getSerializableExtra("EXTRA_DATA");
        }
        return null;
    }

    public static void startWithRoute(@NonNull ActivityContext context, String plugType, String org, String dst, String curDate,String startSelectDate) {
        Intent i = new Intent(context.getContext(), ChooseDateByCalendarReturnActivity.class);
        i.putExtra("EXTRA_MODE", 0);
        i.putExtra("EXTRA_CUR_DATE", curDate);
        // Select type 4, unlike the 3 sent by the outbound picker, is read back in setupCalendar
        // and passed to setSelectType.
        i.putExtra("EXTRA_SELECT_TYPE", 4);
        i.putExtra("plugType", plugType);
        i.putExtra("org", org);
        i.putExtra("dst", dst);
        i.putExtra("startSelectDate", startSelectDate);
        context.startActivityForResult(i, 2052);
    }

    /**
     * Whenever extras exist all four fields are overwritten, and Bundle.getString yields null for
     * any key the caller did not send.
     */
    private void readExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            plugType = bundle.getString("plugType");
            org = bundle.getString("org");
            dst = bundle.getString("dst");
            startSelectDate = bundle.getString("startSelectDate");
            Log.e(TAG,"------>plugType = "+plugType);
            Log.e(TAG,"------>org = "+org);
            Log.e(TAG,"------>dst = "+dst);
            Log.e(TAG,"------>startSelectDate = "+startSelectDate);
        }
    }


    /**
     * 设置标题栏
     */
    private void setupTitleBar() {
        StatusBarHelper.translucent(this);
        StatusBarHelper.setStatusBarLightMode(this);
        titleBar.setBackMode(getString(R.string.choose_date));
        titleBar.setOnClickListener(new TitleBarListener() {
            @Override
            public void onClickSlot4() {
                // Confirming returns the calendar's current selection without checking that a
                // start or end day has been picked.
                returnSelection();
            }

            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onClickSlot2() {
            }

            @Override
            public void onClickSlot5() {
            }

            @Override
            public void onClickSlot3() {
            }
        });
    }

    /**
     * 请求返程日期价格（出发地与目的地互换），作为日期备注显示
     */
    private void fetchDatePrices() {
        Map<String, String> params = new HashMap<>();
        // With org A and dst B the request carries org=B and dst=A, while plugType passes through
        // unchanged.
        params.put("org", dst);
        params.put("dst", org);
        params.put("plugType", plugType);
        // Asynchronous call whose failure and completion callbacks are empty, so on failure the
        // calendar stays as set up, without remarks from this request.
        RetrofitHelper.getInstance().getRetrofitServer().initDatePrice(ParamHelper.formatData(params)).enqueue(new RetrofitCallback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, java.lang.Throwable t) {

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onSuccess(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject appPrices = response.body();
                if (appPrices != null) {
                    // Every day gets the full reply object's text as its remark, then
                    // trigeDayDecorator is called once the decorator has been replaced.
                    calendarPickView.setDayDataDecorator(day -> day.setRemark(appPrices.toString()));
                    calendarPickView.trigeDayDecorator();
                }
            }
        });
    }

    /**
     * 设置日历
     */
    private void setupCalendar() {
        calendarPickView.setOnSelectDayListener((selectMode, startDay, endDay) -> returnSelection());
        // Unlike the outbound picker, the month setup also receives startSelectDate, which may be
        // null if the extra was missing.
        calendarPickView.setMonthSize(12,startSelectDate);
        calendarPickView.setSelectMode(getIntent().getIntExtra("EXTRA_MODE", 0));
        calendarPickView.setCurrentSelectedDate(getIntent().getStringExtra("EXTRA_CUR_DATE"));
        // Default 4 matches the value startWithRoute always sends.
        calendarPickView.setSelectType(getIntent().getIntExtra("EXTRA_SELECT_TYPE", 4));
    }

    /**
     * 返回日历选择日期
     */
    private void returnSelection() {
        DateResult result = new DateResult();
        result.mode = calendarPickView.getSelectMode();
        result.startDay = calendarPickView.getStartDay();
        result.endDay = calendarPickView.getEndDay();
        Intent i = new Intent();
        i.putExtra("EXTRA_DATA", result);
        setResult(RESULT_OK, i);
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_choose_date_by_calendar);
        ButterKnife.bind(this);
        readExtras();
        setupTitleBar();
        setupCalendar();
        // Shown on every launch, since this screen has no trip-type branch.
        Toast.makeText(this,getString(R.string.please_choose_return_date),Toast.LENGTH_LONG).show();
        // Started last, so the asynchronous reply can only arrive after the calendar has been
        // configured.
        fetchDatePrices();
    }

    /**
     * 日期结果，mode表示选择模式
     */
    public static class DateResult implements Serializable {
        /**
         * Carried back as a Serializable extra under "EXTRA_DATA"; startDay and endDay are
         * whatever the calendar reported when returnSelection ran.
         */
        private static final long serialVersionUID = 6750909436674806202L;
        public int mode;
        public DayData startDay;
        public DayData endDay;
    }
}
