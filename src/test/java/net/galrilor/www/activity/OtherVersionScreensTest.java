/*
 * Builds FlightListActivity directly from an intent holding the search extras, waits for its list,
 * and checks the shape of the first row's flight number. It then taps that row and checks the
 * origin city and a cabin price on FlightDetailActivity. Rows are read through row, which measures
 * and lays out the list by hand.
 */
package net.galrilor.www.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;

import net.galrilor.www.Backend;
import net.galrilor.www.R;
import net.galrilor.www.Waits;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Other-version screens are in the build but no route leads to them. FlightListActivity, opened with
 * the extras its caller passes, lists the stand-in server's flights; a tapped flight opens
 * FlightDetailActivity with the flight's cabins.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionScreensTest {

    private static View row(RecyclerView list, int position) {
        // Measuring and laying out at 1080×5000 makes the list bind its view holders;
        // findViewHolderForAdapterPosition returns null for a position that does not fit, so only
        // positions within that height can be read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void fareListShowsTheServersFlightsAndATappedFlightShowsItsCabins() {
        // The toString call only serves to initialize Backend's class.
        Backend.SERVER.toString();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, 3);
        Bundle extras = new Bundle();
        extras.putString("org", "PEK");
        extras.putString("orgCity", "北京");
        extras.putString("dst", "CAN");
        extras.putString("dstCity", "广州");
        extras.putString("tripType", "SG");
        // The flight date goes in as a serialized Calendar three days ahead, not as a string.
        extras.putSerializable("flightDate", day);
        FlightListActivity list = Robolectric.buildActivity(FlightListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FlightListActivity.class).putExtras(extras)).setup().get();

        RecyclerView flights = list.findViewById(R.id.rv_flight);
        Waits.until(() -> flights.getAdapter().getItemCount() > 0);
        String flightNo = ((TextView) row(flights, 0).findViewById(R.id.tv_flight_no)).getText().toString();
        // Two letters or digits followed by digits, so a number such as GL1301 matches.
        assertTrue(flightNo, flightNo.matches("[A-Z0-9]{2}\\d+"));

        row(flights, 0).performClick();
        FlightDetailActivity detail = Waits.next(list, FlightDetailActivity.class);
        assertEquals("北京", ((TextView) detail.findViewById(R.id.tv_org_city)).getText().toString());
        RecyclerView cabins = detail.findViewById(R.id.rv_flight);
        assertTrue(cabins.getAdapter().getItemCount() > 0);
        // The original price of the first cabin is expected to start with the fullwidth yen sign.
        assertTrue(((TextView) row(cabins, 0).findViewById(R.id.tv_original_price)).getText().toString().startsWith("￥"));
    }
}
