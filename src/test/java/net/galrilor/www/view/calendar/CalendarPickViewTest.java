package net.galrilor.www.view.calendar;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.galrilor.www.R;
import net.galrilor.www.search.FlightSearchTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The range choice of the calendar in multi mode: start first, an earlier day swaps in as start, a later one moves the end. */
@RunWith(RobolectricTestRunner.class)
public class CalendarPickViewTest {

    @Test
    public void aRangeIsChosenFromTwoTapsInEitherOrderAndALaterTapMovesItsEnd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CalendarPickView calendar = new CalendarPickView(activity);
        activity.setContentView(calendar);
        calendar.setSelectMode(CalendarPickView.SELECT_MODE_MULTI);
        calendar.setMonthSize(3);
        List<String> picked = new ArrayList<>();
        calendar.setOnSelectDayListener((mode, start, end) -> picked.add(text(start) + "~" + text(end)));

        FlightSearchTest.click(open(calendar, 5));
        assertEquals(0, picked.size());
        FlightSearchTest.click(open(calendar, 2));
        FlightSearchTest.click(open(calendar, 9));
        FlightSearchTest.click(open(calendar, 2));
        assertEquals(Arrays.asList(day(2) + "~" + day(5), day(2) + "~" + day(9)), picked);
        assertEquals(day(9), text(calendar.getEndDay()));
    }

    /** The cell of today + n (today is the first day the calendar lets the user pick). */
    private static View open(CalendarPickView calendar, int n) {
        return FlightSearchTest.openDay(calendar.findViewById(R.id.rv_month_day), n, v -> true);
    }

    private static String day(int fromToday) {
        LocalDate d = LocalDate.now().plusDays(fromToday);
        return d.getYear() + "-" + d.getMonthValue() + "-" + d.getDayOfMonth();
    }

    private static String text(DayData d) {
        return d == null ? "null" : d.getYear() + "-" + d.getMonth() + "-" + d.getDay();
    }
}
