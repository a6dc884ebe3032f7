// Stand-in for AndroidPicker (cn.qqtheme.framework.picker.DatePicker): year / month / day wheels kept
// inside the range set with setRangeStart / setRangeEnd; submit gives the date as texts without zero
// padding ("2016", "1", "5"), the form its callers build dates from. Only the YEAR_MONTH_DAY mode is made.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * Keeps the chosen year, month and day as numbers and refills the wheels from the top down: a year
 * change refills the months, which refill the days. Each refill clamps the choice into what the
 * range allows. The first and last month depend on whether the year is the range's start or end
 * year. The day list runs to the month's real length, cut at endDay in the end month. With no
 * setSelectedItem call, the range start is chosen, and range and selection must be set before the
 * view is built.
 */
public class DatePicker extends WheelPicker {
    public static final int YEAR_MONTH_DAY = 0;

    public interface OnDatePickListener {
    }

    public interface OnYearMonthDayPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }

    private String yearLabel = "年", monthLabel = "月", dayLabel = "日";
    private int startYear = 2010, startMonth = 1, startDay = 1;
    private int endYear = 2020, endMonth = 12, endDay = 31;
    private int selectedYear = -1, selectedMonth = -1, selectedDay = -1;
    private OnDatePickListener onDatePickListener;
    private NumberPicker yearWheel, monthWheel, dayWheel;

    public DatePicker(Activity activity, int mode) {
        super(activity);
    }

    public void setLabel(String yearLabel, String monthLabel, String dayLabel) {
        this.yearLabel = yearLabel;
        this.monthLabel = monthLabel;
        this.dayLabel = dayLabel;
    }

    public void setRangeStart(int startYear, int startMonth, int startDay) {
        this.startYear = startYear;
        this.startMonth = startMonth;
        this.startDay = startDay;
    }

    public void setRangeEnd(int endYear, int endMonth, int endDay) {
        this.endYear = endYear;
        this.endMonth = endMonth;
        this.endDay = endDay;
    }

    public void setSelectedItem(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        this.onDatePickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        if (selectedYear < 0) {
            selectedYear = startYear;
            selectedMonth = startMonth;
            selectedDay = startDay;
        }
        yearWheel = newWheel();
        monthWheel = newWheel();
        dayWheel = newWheel();
        LinearLayout layout = new LinearLayout(activity);
        layout.setGravity(Gravity.CENTER);
        layout.addView(yearWheel);
        layout.addView(newLabel(yearLabel));
        layout.addView(monthWheel);
        layout.addView(newLabel(monthLabel));
        layout.addView(dayWheel);
        layout.addView(newLabel(dayLabel));
        fillYears();
        yearWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectedYear = startYear + newVal;
                fillMonths();
            }
        });
        monthWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectedMonth = firstMonth() + newVal;
                fillDays();
            }
        });
        dayWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectedDay = firstDay() + newVal;
            }
        });
        return layout;
    }

    private void fillYears() {
        selectedYear = clamp(selectedYear, startYear, endYear);
        setItems(yearWheel, texts(startYear, endYear, "%d"), selectedYear - startYear);
        fillMonths();
    }

    private void fillMonths() {
        int first = firstMonth(), last = selectedYear == endYear ? endMonth : 12;
        selectedMonth = clamp(selectedMonth, first, last);
        setItems(monthWheel, texts(first, last, "%02d"), selectedMonth - first);
        fillDays();
    }

    private void fillDays() {
        int first = firstDay();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(selectedYear, selectedMonth - 1, 1);
        int last = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (selectedYear == endYear && selectedMonth == endMonth) {
            last = Math.min(last, endDay);
        }
        selectedDay = clamp(selectedDay, first, last);
        setItems(dayWheel, texts(first, last, "%02d"), selectedDay - first);
    }

    private int firstMonth() {
        return selectedYear == startYear ? startMonth : 1;
    }

    private int firstDay() {
        return selectedYear == startYear && selectedMonth == startMonth ? startDay : 1;
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    private static String[] texts(int from, int to, String format) {
        String[] items = new String[Math.max(to - from + 1, 0)];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.format(Locale.US, format, from + i);
        }
        return items;
    }

    @Override
    protected void onSubmit() {
        if (onDatePickListener instanceof OnYearMonthDayPickListener) {
            ((OnYearMonthDayPickListener) onDatePickListener).onDatePicked(
                    String.valueOf(selectedYear),
                    String.valueOf(selectedMonth),
                    String.valueOf(selectedDay));
        }
    }
}
