/*
 * Drives the app's screens under Robolectric, after the reset in FlightSearchTest.startFresh, and
 * borrows that class's helpers for clicks, stored routes, dates, texts and row lookup. One test
 * taps search on the home tab first with no route and then with the same city at both ends,
 * checking the toast each time. Another opens the inbound flight list straight from an intent and
 * waits for its empty view. The third opens the discount list with a sale parsed from JSON and
 * follows a flight row into its detail screen.
 */
package net.galrilor.www.search;

import static net.galrilor.www.search.FlightSearchTest.click;
import static net.galrilor.www.search.FlightSearchTest.route;
import static net.galrilor.www.search.FlightSearchTest.rowWhere;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;

import net.galrilor.www.R;
import net.galrilor.www.Waits;
import net.galrilor.www.activity.DiscountFlightListActivity;
import net.galrilor.www.activity.FlightDetailOutActivity;
import net.galrilor.www.activity.FlightListInActivity;
import net.galrilor.www.activity.MainActivity;
import net.galrilor.www.entity.DiscountFlightItemEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The rules the searches rest on: a complete route, an empty answer, a sale abroad as its caller opens it. */
@RunWith(RobolectricTestRunner.class)
public class SearchRulesTest {

    @Before
    public void setUp() {
        FlightSearchTest.startFresh();
    }

    @Test
    public void theHomeSearchRefusesAMissingOrCircularRoute() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = FlightSearchTest.homeOf(main);
        // With no route stored, search is refused with a toast naming the missing departure city.
        click(home.findViewById(R.id.btn_search));
        assertEquals(main.getString(R.string.please_choose_dep_city), ShadowToast.getTextOfLatestToast());
        // The date row also needs both cities first, and its toast text differs from the search
        // button's.
        click(home.findViewById(R.id.rel_single_trip_date));
        assertEquals(main.getString(R.string.choose_dep_arr), ShadowToast.getTextOfLatestToast());

        // Departure and arrival are both PEK, so the route is complete but circular, which has its
        // own toast.
        route("PEK", "北京", "PEK", "北京");
        // A new MainActivity is built so that the home screen is created after the route is
        // stored.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(FlightSearchTest.homeOf(main).findViewById(R.id.btn_search));
        assertEquals(main.getString(R.string.please_dep_city_equal_arr_city), ShadowToast.getTextOfLatestToast());
        // The refused search started no screen from the second activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aRouteWithoutFlightsShowsTheEmptyList() {
        // The search goes to LXA, a destination this test expects to have no flights.
        FlightListInActivity none = Robolectric.buildActivity(FlightListInActivity.class, search("LXA", "拉萨")).setup().get();
        // The list loads asynchronously, so the test waits for the empty image instead of checking
        // at once.
        Waits.until(() -> none.findViewById(R.id.iv_empty).getVisibility() == View.VISIBLE);
        // An empty answer must not show the network-error view.
        assertEquals(View.GONE, none.findViewById(R.id.ll_net_error).getVisibility());
    }

    @Test
    public void anInternationalSaleOpensTheFlightWithItsDurationAndCabins() {
        // Gson reads the unquoted names and values leniently. The flight date comes from
        // FlightSearchTest.date(20).
        DiscountFlightItemEntity sale = new Gson().fromJson("{org:PEK,dst:TYO,orgName:北京,dstName:东京,fltDate:" + FlightSearchTest.date(20)
                + ",skPrice:590,disCount:50,segType:OUT}", DiscountFlightItemEntity.class);
        // The sale goes under the "data" extra, the key the discount list reads it from.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DiscountFlightListActivity.class).putExtra("data", sale);
        DiscountFlightListActivity flights = Robolectric.buildActivity(DiscountFlightListActivity.class, open).setup().get();
        // The row is found by its flight number and not by its position, so the order of the list
        // does not matter.
        click(rowWhere(flights.findViewById(R.id.rv_flight), v -> FlightSearchTest.text(v, R.id.tv_flight_no).startsWith("901")));
        FlightDetailOutActivity detail = Waits.next(flights, FlightDetailOutActivity.class);
        RecyclerView cabins = detail.findViewById(R.id.rv_flight);
        // Of the detail's rows, only the one holding a duration view is checked, against the 3h15m
        // expected for flight 901.
        assertEquals("3h15m", FlightSearchTest.text(rowWhere(cabins, v -> v.findViewById(R.id.tv_duration) != null), R.id.tv_duration));
        // The result is unused. Only the lookup of a row that has a booking button matters.
        rowWhere(cabins, v -> v.findViewById(R.id.btn_booking) != null);
    }

    /**
     * Builds a one-way ("OW") search intent from PEK (北京) to the given destination, dated with
     * FlightSearchTest.date(2).
     */
    private static Intent search(String dst, String dstCity) {
        return new Intent(RuntimeEnvironment.getApplication(), FlightListInActivity.class).putExtra("tripType", "OW")
                .putExtra("org", "PEK").putExtra("orgCity", "北京").putExtra("dst", dst).putExtra("dstCity", dstCity)
                .putExtra("fltDate", FlightSearchTest.date(2));
    }
}
