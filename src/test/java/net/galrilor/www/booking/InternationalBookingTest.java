/*
 * Books an international one-way flight through the app for a passport holder seeded on the server
 * first. The passenger is posted as JSON through handleForeignPassenger, so the picker can find
 * the name without using the create form. The test then goes from the outbound flight list four
 * days ahead to detail, order form, confirmation and pay screen. Screens.choose ticks the
 * passenger and presses finish. The pay screen must show the passenger and the same total as the
 * order form.
 */
package net.galrilor.www.booking;

import static net.galrilor.www.booking.Screens.click;
import static net.galrilor.www.booking.Screens.day;
import static net.galrilor.www.booking.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import net.galrilor.www.R;
import net.galrilor.www.Session;
import net.galrilor.www.Waits;
import net.galrilor.www.activity.FlightDetailOutActivity;
import net.galrilor.www.activity.FlightListOutActivity;
import net.galrilor.www.activity.OrderConfirmOutActivity;
import net.galrilor.www.activity.OrderPayActivity;
import net.galrilor.www.activity.OrderWriteOutActivity;
import net.galrilor.www.net.RetrofitHelper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 9: book an international one-way ticket for a saved passport holder, up to the pay screen. */
@RunWith(RobolectricTestRunner.class)
public class InternationalBookingTest {

    @Test
    public void aMemberBooksAnInternationalFlightAndReachesThePayScreen() throws Exception {
        // Login first, so the seeded passenger belongs to this member.
        Session.loginMember("13800138000", "Demo1234");
        // The expiry date is day(3650), about ten years ahead, so the passport is still valid at
        // the flight date four days ahead.
        String passenger = "{\"addPsgList\":[{\"psgName\":\"ZHAO/GUOJI\",\"surName\":\"ZHAO\",\"firstName\":\"GUOJI\",\"psgType\":\"ADT\","
                + "\"docType\":\"P\",\"docNo\":\"E90000009\",\"birthDay\":\"19850615\",\"gender\":\"M\",\"nationality\":\"CN\","
                + "\"issueCountry\":\"CN\",\"expiryDate\":\"" + day(3650) + "\",\"infant\":\"N\",\"holder\":\"N\"}]}";
        // The response is not checked; if seeding fails, Screens.choose keeps waiting for a row
        // that never appears.
        RetrofitHelper.getInstance().getRetrofitServer()
                .handleForeignPassenger(RequestBody.create(MediaType.parse("application/json"), passenger)).execute();

        Intent search = new Intent(RuntimeEnvironment.getApplication(), FlightListOutActivity.class)
                .putExtra("tripType", "OW").putExtra("org", "PEK").putExtra("orgCity", "北京")
                .putExtra("dst", "SEL").putExtra("dstCity", "首尔").putExtra("fltDate", day(4));
        FlightListOutActivity list = Robolectric.buildActivity(FlightListOutActivity.class, search).setup().get();
        // Row 0 is the first flight returned for the search.
        click(row(list.findViewById(R.id.rv_flight), 0));
        FlightDetailOutActivity detail = Waits.next(list, FlightDetailOutActivity.class);
        Screens.book(detail);

        OrderWriteOutActivity write = Waits.next(detail, OrderWriteOutActivity.class);
        // The name is shown without the slash of psgName, "ZHAO/GUOJI" becoming "ZHAOGUOJI"; a
        // finishing picker means the selection was accepted.
        assertTrue(Screens.choose(write, "ZHAOGUOJI").isFinishing());

        ((EditText) write.findViewById(R.id.edt_contact_name)).setText("李明");
        // Unlike the domestic flow, no itinerary option is chosen before ticking the agreement.
        click(write.findViewById(R.id.cb_agreement));
        // The total view is kept to compare with the pay screen's total later.
        TextView total = write.findViewById(R.id.tv_total_price);
        click(write.findViewById(R.id.btn_next));
        OrderConfirmOutActivity confirm = Waits.next(write, OrderConfirmOutActivity.class);
        click(confirm.findViewById(R.id.btn_next));

        OrderPayActivity pay = Waits.next(confirm, OrderPayActivity.class);
        TextView psg = pay.findViewById(R.id.tv_psg);
        // Waiting for the passenger name ensures the order has loaded before totals are compared.
        Waits.until(() -> psg.getText().toString().contains("ZHAOGUOJI"));
        assertEquals(total.getText().toString(), ((TextView) pay.findViewById(R.id.tv_total_price)).getText().toString());
    }
}
