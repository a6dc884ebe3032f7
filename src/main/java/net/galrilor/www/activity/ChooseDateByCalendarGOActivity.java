/*
 * Calendar date picker for a route that also fetches per-date prices and shows them as day
 * remarks. Callers start it with startWithRoute or startWithRouteAndTrip, which pass the current
 * date, select type 3 and the plugType, org and dst route values under request code 2051. onCreate
 * binds the views, copies the route extras into fields with readExtras, sets up the title bar and
 * calendar, shows a hint toast chosen by tripType, then requests prices asynchronously. A non-null
 * reply replaces the day decorator. Picking a day or tapping slot 4 returns a DateResult that
 * getDateResult unpacks.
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

public class ChooseDateByCalendarGOActivity extends BaseActivity {

    private final String TAG = ChooseDateByCalendarGOActivity.class.getCanonicalName();


    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.v_calendar_pick)
    CalendarPickView calendarPickView;


    /**
     * Defaults for the route fields; readExtras overwrites plugType, org and dst whenever the
     * intent has extras, and Bundle.getString gives null for any absent key.
     */
    private String plugType = "NORMAL";
    private String org = "";
    private String dst = "";
    private String tripType = "OW";



    /**
     * 返回dateresult,如果没有找到返回null
     */
    @Nullable
    public static DateResult getDateResult(int requestCode, int resultCode, Intent data) {

        // Only request code 2051 is recognised, so the cast below applies only to results from
        // this screen.
        if (requestCode == 2051 && resultCode == RESULT_OK && data != null) {
            return (DateResult) data.getSerializableExtra("EXTRA_DATA");
        }
        return null;
    }

    public static void startWithRoute(@NonNull ActivityContext context, String plugType, String org, String dst, String curDate) {
        Intent i = new Intent(context.getContext(), ChooseDateByCalendarGOActivity.class);
        i.putExtra("EXTRA_MODE", 0);
        i.putExtra("EXTRA_CUR_DATE", curDate);
        // Select type 3 is read back in setupCalendar and passed to setSelectType; its default
        // there is also 3.
        i.putExtra("EXTRA_SELECT_TYPE", 3);
        i.putExtra("plugType", plugType);
        i.putExtra("org", org);
        i.putExtra("dst", dst);
        context.startActivityForResult(i, 2051);
    }
    /**
     * Adds tripType, which onCreate reads to pick the hint toast; startWithRoute omits it, so that
     * launch shows no toast.
     */
    public static void startWithRouteAndTrip(@NonNull ActivityContext context, String plugType, String org, String dst, String curDate,String tripType) {
        Intent i = new Intent(context.getContext(), ChooseDateByCalendarGOActivity.class);
        i.putExtra("EXTRA_MODE", 0);
        i.putExtra("EXTRA_CUR_DATE", curDate);
        i.putExtra("EXTRA_SELECT_TYPE", 3);
        i.putExtra("plugType", plugType);
        i.putExtra("org", org);
        i.putExtra("dst", dst);
        i.putExtra("tripType", tripType);
        context.startActivityForResult(i, 2051);
    }

    /**
     * Must run before fetchDatePrices, which sends these three fields as request parameters.
     */
    private void readExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            plugType = bundle.getString("plugType");
            org = bundle.getString("org");
            dst = bundle.getString("dst");
            Log.e(TAG,"------>plugType = "+plugType);
            Log.e(TAG,"------>org = "+org);
            Log.e(TAG,"------>dst = "+dst);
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
                // Confirming returns whatever the calendar currently holds, with no check that a
                // start or end day was chosen.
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
     * 请求航线日期价格，作为日期备注显示
     */
    private void fetchDatePrices() {
        // The route values are sent as given and turned into the request argument by
        // ParamHelper.formatData.
        Map<String, String> params = new HashMap<>();
        params.put("org", org);
        params.put("dst", dst);
        params.put("plugType", plugType);
        // The call is asynchronous and the failure and completion callbacks do nothing, so if the
        // request fails the calendar keeps its existing decorator and the screen stays usable.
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
                    // Each day's remark is set to the text of the whole reply object;
                    // trigeDayDecorator is then called after swapping in the new decorator.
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
        // Twelve months are always shown here, regardless of any extra.
        calendarPickView.setMonthSize(12);
        calendarPickView.setSelectMode(getIntent().getIntExtra("EXTRA_MODE", 0));
        calendarPickView.setCurrentSelectedDate(getIntent().getStringExtra("EXTRA_CUR_DATE"));
        calendarPickView.setSelectType(getIntent().getIntExtra("EXTRA_SELECT_TYPE", 3));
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
        // Reads the extra directly: "RT" and "OW" each show a different hint, and any other value,
        // an empty string or a missing extra shows none.
        String tripType = getIntent().getStringExtra("tripType");
        if(tripType!=null && tripType.length()>0){
            if(tripType.equals("RT")){
                Toast.makeText(this,getString(R.string.please_choose_go_date),Toast.LENGTH_LONG).show();
            }else if(tripType.equals("OW")){
                Toast.makeText(this,getString(R.string.please_choose_dep_date),Toast.LENGTH_LONG).show();
            }
        }
        // Started last, after setupCalendar, so the price reply only ever decorates a calendar
        // that is already configured.
        fetchDatePrices();
    }

    /**
     * 日期结果，mode表示选择模式
     */
    public static class DateResult implements Serializable {
        /**
         * This DateResult is a separate class from the other pickers' DateResult types, so results
         * must be read with this class's getDateResult.
         */
        private static final long serialVersionUID = 6750909436674806202L;
        public int mode;
        public DayData startDay;
        public DayData endDay;
    }
}
