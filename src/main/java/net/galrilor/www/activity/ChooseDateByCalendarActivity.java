/*
 * Shows a calendar for picking a date and returns the choice to the caller as an activity result.
 * A caller launches it with start or startWithOptions, which put the current date and optional
 * display options into intent extras under request code 2050. onCreate binds the views and then
 * applies the title bar, calendar and selection settings read from those extras. A day-select
 * callback or a tap on the title bar's slot 4 ends the screen through returnSelection, which wraps
 * the mode, start day and end day in a DateResult; the caller reads it back with getDateResult.
 */
package net.galrilor.www.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.statusbar.util.StatusBarHelper;

import java.io.Serializable;

import net.galrilor.www.R;
import net.galrilor.www.helper.launcher.ActivityContext;
import net.galrilor.www.listener.TitleBarListener;
import net.galrilor.www.view.TitleBarView;
import net.galrilor.www.view.calendar.CalendarPickView;
import net.galrilor.www.view.calendar.DayData;

/**
 * 功能：选择日期
 */

public class ChooseDateByCalendarActivity extends BaseActivity {

    private static final String TAG = ChooseDateByCalendarActivity.class.getCanonicalName();

    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.v_calendar_pick)
    CalendarPickView calendarPickView;

    /**
     * 返回dateresult,如果没有找到返回null
     */
    @Nullable
    public static DateResult getDateResult(int requestCode, int resultCode, Intent data) {

        // All three conditions must hold, so a result for another request code, a cancelled screen
        // or a missing intent gives null; callers can pass every onActivityResult call through
        // here.
        if (requestCode == 2050 && resultCode == RESULT_OK && data != null) {
            return (DateResult) data.getSerializableExtra("EXTRA_DATA");
        }
        return null;
    }

    /**
     * 启动日期选择
     */
    public static void start(@NonNull ActivityContext context, String curDate) {
        Intent i = new Intent(context.getContext(), ChooseDateByCalendarActivity.class);
        // Mode 0 reaches setSelectMode in setupSelection; neither launcher here offers a way to
        // send another mode.
        i.putExtra("EXTRA_MODE", 0);
        i.putExtra("EXTRA_CUR_DATE", curDate);
        context.startActivityForResult(i, 2050);
    }

    /**
     * Same extras as start, plus a type and an orientation that setupCalendar reads and turns into
     * month count and show orientation.
     */
    public static void startWithOptions(@NonNull ActivityContext context, String curDate,String type,String orientation) {
        Intent i = new Intent(context.getContext(), ChooseDateByCalendarActivity.class);
        i.putExtra("EXTRA_MODE", 0);
        i.putExtra("EXTRA_CUR_DATE", curDate);
        i.putExtra("EXTRA_TYPE", type);
        i.putExtra("EXTRA_ORIENTATION", orientation);
        context.startActivityForResult(i, 2050);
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
                // Confirming does nothing until the calendar holds both a start and an end day, so
                // an incomplete range never reaches the caller.
                if (calendarPickView == null || calendarPickView.getStartDay() == null || calendarPickView.getEndDay() == null) {
                    return;
                }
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
     * 设置日历
     */
    private void setupCalendar() {
        // 不对日期做额外修饰
        calendarPickView.setDayDataDecorator(day -> {
        });
        // Every select callback from the calendar finishes the screen at once with the current
        // selection.
        calendarPickView.setOnSelectDayListener((selectMode, startDay, endDay) -> returnSelection());
        String type = getIntent().getStringExtra("EXTRA_TYPE");
        // Type "1" calls the no-argument setMonthSize, any other non-null type leaves the month
        // count as it is, and a missing type sets 12 months.
        if (type != null) {
            if (type.equals("1")) {
                calendarPickView.setMonthSize();
            }
        } else {
            calendarPickView.setMonthSize(12);
        }
        String orientation = getIntent().getStringExtra("EXTRA_ORIENTATION");
        // A null or empty orientation falls back to "TOP" before being handed to the calendar.
        if (orientation == null || orientation.length() == 0) {
            orientation = "TOP";
        }
        calendarPickView.setShowOrientation(orientation);
    }

    /**
     * 设置选中
     */
    private void setupSelection() {
        // Runs after setupCalendar in onCreate, so mode and current date are applied to a calendar
        // whose month count and orientation are already set.
        calendarPickView.setSelectMode(getIntent().getIntExtra("EXTRA_MODE", 0));
        calendarPickView.setCurrentSelectedDate(getIntent().getStringExtra("EXTRA_CUR_DATE"));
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
        // RESULT_OK with the DateResult under "EXTRA_DATA" is exactly what getDateResult checks
        // for; finish then delivers it to the caller.
        setResult(RESULT_OK, i);
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_choose_date_by_calendar);
        // Binding must come before the setup calls, because each of them uses titleBar or
        // calendarPickView.
        ButterKnife.bind(this);
        setupTitleBar();
        setupCalendar();
        setupSelection();
    }

    /**
     * 日期结果，mode表示选择模式
     */
    public static class DateResult implements Serializable {
        /**
         * DateResult travels inside the result intent as a Serializable extra, so its fields must
         * stay serializable.
         */
        private static final long serialVersionUID = 6750909436674806202L;
        public int mode;
        public DayData startDay;
        public DayData endDay;
    }
}
