/*
 * Drives the flight-status screens under Robolectric. Helpers open the main screen, switch to its
 * second menu entry and find the visible FlightFragment. Each test then goes through city and
 * calendar pickers, or a flight-number field, into result lists and detail screens. Activities
 * started for a result get that result back by hand through receiveResult. Rows are read through
 * row, which first waits until enough children are attached. The last test also calls the service
 * directly through RetrofitHelper and compares its answer with what the detail screen shows.
 */
package net.galrilor.www.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import net.galrilor.www.Backend;
import net.galrilor.www.R;
import net.galrilor.www.Waits;
import net.galrilor.www.entity.FlightStateInfoEntity;
import net.galrilor.www.fragment.FlightFragment;
import net.galrilor.www.helper.DaoManager;
import net.galrilor.www.net.ParamHelper;
import net.galrilor.www.net.RetrofitHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Flight status: by route and by number, the detail of a flight, its previous leg and its airports. */
@RunWith(RobolectricTestRunner.class)
public class FlightStatusTest {

    /** The main screen's Flight tab. */
    private static View flightTab(MainActivity main) {
        ((LinearLayout) main.findViewById(R.id.view_menu)).getChildAt(1).performClick();
        // Both the fragment and its view must exist before the tab is returned, because tapping
        // the menu child does not by itself attach either one.
        Waits.until(() -> flightFragment(main) != null && flightFragment(main).getView() != null);
        return flightFragment(main).getView();
    }

    /**
     * Returns the first FlightFragment that is visible, or null if there is none, so hidden
     * instances left in the fragment manager are skipped.
     */
    private static FlightFragment flightFragment(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FlightFragment && f.isVisible()) {
                return (FlightFragment) f;
            }
        }
        return null;
    }

    private static MainActivity main() {
        // Reading the static field forces Backend's class to initialize before the activity is
        // built; the local variable is not used otherwise.
        Object touch = Backend.SERVER;
        // Permissions are granted before setup, so the main screen is built with them already in
        // place.
        Waits.grantAll();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Waits for more than position attached children, so getChildAt does not return null for a row
     * that is not laid out yet; position counts attached children, not adapter positions.
     */
    private static View row(Activity a, int recycler, int position) {
        RecyclerView rv = a.findViewById(recycler);
        Waits.until(() -> rv.getChildCount() > position);
        return rv.getChildAt(position);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        // Resolves the id against the whole window through the decor view, so views outside the
        // content area are found too.
        return text(a.getWindow().getDecorView(), id);
    }

    /** The position of the calendar's first day cell from position `from` on that shows the text. */
    private static int day(RecyclerView days, String text, int from) {
        int i = from;
        // Cells without a tv_center view are skipped; if no cell from `from` on matches, the scan
        // runs past the last child and throws instead of returning.
        while (days.getChildAt(i).findViewById(R.id.tv_center) == null || !text(days.getChildAt(i), R.id.tv_center).equals(text)) {
            i++;
        }
        return i;
    }

    /** Picks a city in ChooseCityActivity by typing its name and tapping the first result. */
    private static void chooseCity(MainActivity main, String name) {
        ChooseCityActivity cities = Waits.next(main, ChooseCityActivity.class);
        Waits.until(() -> !DaoManager.getInstance().queryCitiesByName(name).isEmpty()); // the city list the screen loads
        ((TextView) cities.findViewById(R.id.edt_search)).setText(name);
        // Tapping the first result is expected to finish the picker, which the next line checks.
        row(cities, R.id.rv_result, 0).performClick();
        assertTrue(cities.isFinishing());
    }

    @Test
    public void flightStatusByRouteAndDate() {
        MainActivity main = main();
        View tab = flightTab(main);
        tab.findViewById(R.id.rel_departure_city).performClick();
        chooseCity(main, "北京");
        tab.findViewById(R.id.rel_arrival_city).performClick();
        chooseCity(main, "广州");
        // The arrival field shows the city name followed by its airport code.
        assertEquals("广州 CAN", text(tab, R.id.tv_arrival_city));

        tab.findViewById(R.id.rel_departure_date).performClick();
        // The started intent is kept because receiveResult below pairs the calendar's result with
        // the request it answers.
        Waits.until(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        Intent pick = shadowOf(main).peekNextStartedActivityForResult().intent;
        ChooseDateByCalendarActivity calendar = Waits.next(main, ChooseDateByCalendarActivity.class);
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        RecyclerView days = calendar.findViewById(R.id.rv_month_day);
        days.scrollBy(0, days.getChildAt(day(days, calendar.getString(R.string.today), 0)).getTop()); // today on top: tomorrow is on screen
        // Idling lets the scroll lay out the newly visible cells before they are scanned.
        shadowOf(Looper.getMainLooper()).idle();
        // The search for tomorrow's number starts one cell after today's, so an equal number
        // earlier on screen is not hit; for example, when today is the 31st, the cell "1" is taken
        // from after today rather than from the start of the month.
        int i = day(days, String.valueOf(tomorrow.getDayOfMonth()), day(days, calendar.getString(R.string.today), 0) + 1);
        days.getChildAt(i).performClick();
        assertTrue(calendar.isFinishing());
        // The calendar's result code and intent are handed back to the main screen manually.
        shadowOf(main).receiveResult(pick, shadowOf(calendar).getResultCode(), shadowOf(calendar).getResultIntent());
        // For tomorrow falling on day 7 of month 3 in year Y, the expected text is Y年03月07日, with
        // month and day padded to two digits.
        assertEquals(tomorrow.getYear() + "年" + String.format("%02d月%02d日", tomorrow.getMonthValue(), tomorrow.getDayOfMonth()),
                text(tab, R.id.tv_departure_date));

        tab.findViewById(R.id.btn_search).performClick();
        FlightStateSearchResultByRouteActivity result = Waits.next(main, FlightStateSearchResultByRouteActivity.class);
        View first = row(result, R.id.rv_flight, 0);
        // The route search is expected to return three flights, with GL1301 first.
        assertEquals(3, ((RecyclerView) result.findViewById(R.id.rv_flight)).getAdapter().getItemCount());
        assertEquals("GL1301", text(first, R.id.tv_flight_no));
        first.performClick();

        FlightStateDetailActivity detail = Waits.next(result, FlightStateDetailActivity.class);
        // The detail screen fills in later, so empty airport text means it has not loaded yet.
        Waits.until(() -> text(detail, R.id.tv_dep_airport).length() > 0);
        assertEquals("首都机场", text(detail, R.id.tv_dep_airport));
        // The time field is only required to contain month/day and 08:00, because it may carry
        // more text.
        assertTrue(text(detail, R.id.tv_dep_time).contains(String.format("%02d/%02d 08:00", tomorrow.getMonthValue(), tomorrow.getDayOfMonth())));
    }

    @Test
    public void flightStatusByNumber() {
        MainActivity main = main();
        View tab = flightTab(main);
        tab.findViewById(R.id.ll_flight_no).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next tap only after this one's frame
        ((TextView) tab.findViewById(R.id.edt_flight_no)).setText("GL1302");
        tab.findViewById(R.id.btn_search).performClick();

        FlightStateSearchResultByNoActivity result = Waits.next(main, FlightStateSearchResultByNoActivity.class);
        View only = row(result, R.id.rv_flight, 0);
        // A search by flight number is expected to return exactly one row.
        assertEquals(1, ((RecyclerView) result.findViewById(R.id.rv_flight)).getAdapter().getItemCount());
        assertEquals("广州", text(only, R.id.tv_dep_city));
        only.performClick();

        FlightStateDetailActivity detail = Waits.next(result, FlightStateDetailActivity.class);
        Waits.until(() -> text(detail, R.id.tv_arr_airport).length() > 0);
        assertEquals("首都机场", text(detail, R.id.tv_arr_airport));
        assertEquals("T3", text(detail, R.id.tv_arr_exit));
    }

    @Test
    public void flightDetailLeadsToThePreviousLegAndItsAirports() throws IOException {
        Object touch = Backend.SERVER;
        String tomorrow = LocalDate.now().plusDays(1).toString();
        // The extras open the detail screen directly for tomorrow's GL1302 from CAN to PEK,
        // without any search.
        Intent intent = new Intent().putExtra("fltNo", "GL1302").putExtra("flightDate", tomorrow).putExtra("dep", "CAN").putExtra("arr", "PEK");
        FlightStateDetailActivity detail = Robolectric.buildActivity(FlightStateDetailActivity.class, intent).setup().get();
        // Waiting for the previous-leg label to end with GL1301 also means the screen has loaded.
        Waits.until(() -> text(detail, R.id.tv_previous_flight_no).endsWith("GL1301"));
        Map<String, String> shownFlight = new HashMap<>();
        shownFlight.put("fltNo", "GL1302");
        shownFlight.put("fltDate", tomorrow);
        // Sends the service the same query as the shown flight and takes its gate and counter as
        // the expected values; execute runs the call on the test thread.
        FlightStateInfoEntity info = RetrofitHelper.getInstance().getRetrofitServer().queryFlightInfo(ParamHelper.formatData(shownFlight)).execute().body();
        // The labelled fields share the check-in table's parent, and their texts are joined so
        // that a label and its value can be found wherever they are split across children.
        ViewGroup labelled = (ViewGroup) detail.findViewById(R.id.tv_dep_checkin_table).getParent();
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < labelled.getChildCount(); i++) {
            shown.append(((TextView) labelled.getChildAt(i)).getText());
        }
        // The joined text is also the failure message, so a mismatch shows everything on screen.
        assertTrue(shown.toString(), shown.toString().contains("登机口 " + info.getBoardGate()));
        assertTrue(shown.toString(), shown.toString().contains("值机柜台 " + info.getCheckinTable()));
        detail.findViewById(R.id.rel_previous_flight).performClick();

        FlightStateDetailActivity previous = Waits.next(detail, FlightStateDetailActivity.class);
        Waits.until(() -> text(previous, R.id.tv_dep_airport).length() > 0);
        assertEquals("首都机场", text(previous, R.id.tv_dep_airport));
        // On the previous leg, the arrival block opens the airport-condition screen.
        previous.findViewById(R.id.rel_arr_flight).performClick();

        AirportConditionActivity airport = Waits.next(previous, AirportConditionActivity.class);
        assertEquals(airport.getString(R.string.airport_arrival_port_condition), text(airport, R.id.tv_leave_port));
        Map<String, String> q = new HashMap<>();
        q.put("fltNo", "GL1301");
        q.put("fltDate", tomorrow);
        // The expected values come from GL1301's arrival-airport info, the leg whose arrival
        // airport the screen shows.
        FlightStateInfoEntity.ArrAirportInfo can = RetrofitHelper.getInstance().getRetrofitServer()
                .queryFlightInfo(ParamHelper.formatData(q)).execute().body().getArrAirportInfo();
        assertEquals(can.getInFrequency(), text(airport, R.id.tv_frequency));
        assertEquals(can.getLastInTime(), text(airport, R.id.tv_last_leave));
    }
}
