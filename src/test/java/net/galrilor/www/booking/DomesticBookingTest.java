/*
 * Books a domestic one-way flight through the app's screens, from flight detail to the pay screen.
 * Screens.domesticDetail opens the first flight three days ahead, and Screens.book presses the
 * book button of its first cabin. On the order form the passenger picker adds a new inland
 * passenger, who is then ticked and checked on the detail screen. A postal itinerary with an
 * express address is filled in, agreement ticked, and the order confirmed. The pay screen's total
 * must equal the form's total, and the server's order detail must hold the recipient address typed
 * earlier.
 */
package net.galrilor.www.booking;

import static net.galrilor.www.booking.Screens.click;
import static net.galrilor.www.booking.Screens.rowWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import net.galrilor.www.R;
import net.galrilor.www.Session;
import net.galrilor.www.Waits;
import net.galrilor.www.activity.ChoosePassengerActivity;
import net.galrilor.www.activity.CreateInlandPsgActivity;
import net.galrilor.www.activity.EditExpressActivity;
import net.galrilor.www.activity.FlightDetailInActivity;
import net.galrilor.www.activity.OrderConfirmInActivity;
import net.galrilor.www.activity.OrderPayActivity;
import net.galrilor.www.activity.OrderWriteInActivity;
import net.galrilor.www.activity.PassengerDetailInlandActivity;
import net.galrilor.www.entity.OrderDetailEntity;
import net.galrilor.www.net.ParamHelper;
import net.galrilor.www.net.RetrofitHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 7: book a domestic one-way ticket for a passenger added on the way, itinerary sent by post, up to the pay screen. */
@RunWith(RobolectricTestRunner.class)
public class DomesticBookingTest {

    @Test
    public void aMemberBooksAFlightForANewPassengerAndReachesThePayScreen() throws Exception {
        // Login comes first, so the order form and passenger lists belong to the logged-in member.
        Session.loginMember("13800138000", "Demo1234");
        FlightDetailInActivity detail = Screens.domesticDetail("CAN", "广州", 3);
        Screens.book(detail);

        // The order form stays alive under the picker and express screens, so its views are used
        // again later.
        OrderWriteInActivity write = Waits.next(detail, OrderWriteInActivity.class);
        click(write.findViewById(R.id.btn_choose_psg));
        ChoosePassengerActivity choose = Waits.next(write, ChoosePassengerActivity.class);
        RecyclerView passengers = choose.findViewById(R.id.rv_passenger);
        // The returned row is not used; the call only waits until the picker's list has loaded
        // before add is pressed.
        rowWith(passengers, R.id.tv_name, "李明");
        click(choose.findViewById(R.id.rel_bottom));
        CreateInlandPsgActivity create = Waits.next(choose, CreateInlandPsgActivity.class);
        ((EditText) create.findViewById(R.id.edt_surname)).setText("赵");
        ((EditText) create.findViewById(R.id.edt_given_name)).setText("国内");
        ((EditText) create.findViewById(R.id.edt_nationality)).setText("110101198506150721");
        click(create.findViewById(R.id.btn_save));
        Screens.okDialog();
        // After the save dialog the create screen finishes, and the picker's list is expected to
        // show the new passenger.
        Waits.until(create::isFinishing);
        // The new row is looked up in the same RecyclerView captured before the create screen
        // opened.
        click(rowWith(passengers, R.id.tv_name, "赵国内").findViewById(R.id.iv_check));
        click(choose.findViewById(R.id.tv_title_bar_right));
        // The finish button closes the picker only when a passenger is ticked.
        assertTrue(choose.isFinishing());

        // Opens the chosen passenger's detail from the order form.
        click(write.findViewById(R.id.iv_detail));
        PassengerDetailInlandActivity shown = Waits.next(write, PassengerDetailInlandActivity.class);
        assertEquals("110101198506150721", ((TextView) shown.findViewById(R.id.tv_no)).getText().toString());
        // No gender was entered on the create form, yet the detail screen must show female for
        // this ID number.
        assertEquals(shown.getString(R.string.female), ((TextView) shown.findViewById(R.id.tv_gender)).getText().toString());

        ((EditText) write.findViewById(R.id.edt_contact_name)).setText("李明");
        // Chooses the third itinerary option; the third express row then opens
        // EditExpressActivity.
        click(write.findViewById(R.id.rel_hodo_3));
        click(write.findViewById(R.id.rel_express_3));
        EditExpressActivity express = Waits.next(write, EditExpressActivity.class);
        ((EditText) express.findViewById(R.id.edt_rec_name)).setText("李明");
        ((EditText) express.findViewById(R.id.edt_rec_phone)).setText("13800138000");
        ((EditText) express.findViewById(R.id.edt_rec_address)).setText("北京市朝阳区示例路1号");
        // Saving the express screen returns to the order form without a wait, since click idles
        // the looper.
        click(express.findViewById(R.id.btn_save));
        click(write.findViewById(R.id.cb_agreement));
        // The view is kept and its text is read only at the end, after the order has been placed.
        TextView total = write.findViewById(R.id.tv_total_price);
        click(write.findViewById(R.id.btn_next));
        OrderConfirmInActivity confirm = Waits.next(write, OrderConfirmInActivity.class);
        click(confirm.findViewById(R.id.btn_next));

        OrderPayActivity pay = Waits.next(confirm, OrderPayActivity.class);
        TextView psg = pay.findViewById(R.id.tv_psg);
        // The pay screen fills in the passengers after loading the order; waiting for the new name
        // makes sure it has loaded.
        Waits.until(() -> psg.getText().toString().contains("赵国内"));
        assertEquals(total.getText().toString(), ((TextView) pay.findViewById(R.id.tv_total_price)).getText().toString());
        Map<String, String> query = new HashMap<>();
        query.put("orderType", "IN");
        // The order number is read from the extra the pay screen was started with.
        query.put("orderNo", pay.getIntent().getStringExtra("orderNo"));
        OrderDetailEntity order = RetrofitHelper.getInstance().getRetrofitServer().getOrderDetail(ParamHelper.formatData(query)).execute().body();
        // The address typed on the express screen must reach the server's order record.
        assertEquals("北京市朝阳区示例路1号", order.getHodoInfo().getRecAddress());
    }
}
