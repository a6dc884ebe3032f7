/*
 * Covers booking the GM fare with a GMJC passenger kept in the phone's local database. The first
 * test starts the GMJC flight list with orderType GM five days ahead and books the first flight's
 * first cabin. It then creates the passenger from the picker, checks it locally and on the detail
 * screen, ticks it, fills the order form and reaches the pay screen with the same total. The
 * second test opens the picker alone and ticks a new passenger before deleting it. Pressing finish
 * must then be refused with a toast, because a deleted passenger must not stay selected.
 */
package net.galrilor.www.booking;

import static net.galrilor.www.booking.Screens.click;
import static net.galrilor.www.booking.Screens.day;
import static net.galrilor.www.booking.Screens.row;
import static net.galrilor.www.booking.Screens.rowWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import net.galrilor.www.R;
import net.galrilor.www.Session;
import net.galrilor.www.Waits;
import net.galrilor.www.activity.ChooseGMJCPsgActivity;
import net.galrilor.www.activity.CreateGMJCPsgActivity;
import net.galrilor.www.activity.FlightDetailGMJCActivity;
import net.galrilor.www.activity.FlightListGMJCActivity;
import net.galrilor.www.activity.OrderConfirmGMJCActivity;
import net.galrilor.www.activity.OrderPayActivity;
import net.galrilor.www.activity.OrderWriteGMJCActivity;
import net.galrilor.www.activity.PassengerDetailGMJCActivity;
import net.galrilor.www.helper.DaoManager;
import net.galrilor.www.paperdb.PaperUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 12: book a disabled-military (GM) fare for a GMJC passenger kept on the phone, up to the pay screen. */
@RunWith(RobolectricTestRunner.class)
public class GmjcBookingTest {

    @Test
    public void aMemberAddsALocalGmjcPassengerAndBooksTheFare() throws Exception {
        // Login matters: local passengers are stored and queried under the logged-in user's id.
        Session.loginMember("13800138000", "Demo1234");
        // Extras match the domestic search plus orderType GM; day(5) gives five days ahead in
        // yyyyMMdd form.
        Intent search = new Intent(RuntimeEnvironment.getApplication(), FlightListGMJCActivity.class)
                .putExtra("tripType", "OW").putExtra("orderType", "GM").putExtra("org", "PEK").putExtra("orgCity", "北京")
                .putExtra("dst", "SHA").putExtra("dstCity", "上海").putExtra("fltDate", day(5));
        FlightListGMJCActivity list = Robolectric.buildActivity(FlightListGMJCActivity.class, search).setup().get();
        // Row 0 is the first flight of the list.
        click(row(list.findViewById(R.id.rv_flight), 0));
        FlightDetailGMJCActivity detail = Waits.next(list, FlightDetailGMJCActivity.class);
        Screens.book(detail);

        OrderWriteGMJCActivity write = Waits.next(detail, OrderWriteGMJCActivity.class);
        click(write.findViewById(R.id.btn_choose_psg));
        ChooseGMJCPsgActivity choose = Waits.next(write, ChooseGMJCPsgActivity.class);
        // The bottom button of the picker opens CreateGMJCPsgActivity.
        click(choose.findViewById(R.id.rel_bottom));
        CreateGMJCPsgActivity create = Waits.next(choose, CreateGMJCPsgActivity.class);
        ((EditText) create.findViewById(R.id.edt_surname)).setText("钱");
        ((EditText) create.findViewById(R.id.edt_given_name)).setText("军残");
        ((EditText) create.findViewById(R.id.edt_nationality)).setText("110101197707070735");
        ((EditText) create.findViewById(R.id.edt_gmjc_no)).setText("GM2024001");
        click(create.findViewById(R.id.btn_save));
        Screens.okDialog();
        // Asserted without waiting: confirming the dialog finishes the screen within the idled
        // click.
        assertTrue(create.isFinishing());
        // Queries the local DAO by the stored user's ID and type GM, so this checks the phone, not
        // the server.
        assertTrue(DaoManager.getInstance().queryGmjcUsersByType(PaperUtils.getUserInfo().getID(), "GM").stream()
                .anyMatch(p -> p.getGmjcNo().equals("GM2024001")));
        RecyclerView passengers = choose.findViewById(R.id.rv_passenger);
        // Tapping the row body opens the detail screen; ticking uses the row's iv_check icon
        // instead.
        click(rowWith(passengers, R.id.tv_name, "钱军残"));
        PassengerDetailGMJCActivity shown = Waits.next(choose, PassengerDetailGMJCActivity.class);
        // The GMJC number typed on the form must appear on the detail screen.
        assertEquals("GM2024001", ((TextView) shown.findViewById(R.id.tv_gmjc)).getText().toString());
        click(rowWith(passengers, R.id.tv_name, "钱军残").findViewById(R.id.iv_check));
        click(choose.findViewById(R.id.tv_title_bar_right));
        // The picker finishes only because a passenger is ticked.
        assertTrue(choose.isFinishing());

        ((EditText) write.findViewById(R.id.edt_contact_name)).setText("李明");
        // The second itinerary option is chosen here, so no express address screen opens.
        click(write.findViewById(R.id.rel_hodo_2));
        click(write.findViewById(R.id.cb_agreement));
        // The total view is read after the pay screen loads, to compare with the pay screen's
        // total.
        TextView total = write.findViewById(R.id.tv_total_price);
        click(write.findViewById(R.id.btn_next));
        OrderConfirmGMJCActivity confirm = Waits.next(write, OrderConfirmGMJCActivity.class);
        click(confirm.findViewById(R.id.btn_next));

        OrderPayActivity pay = Waits.next(confirm, OrderPayActivity.class);
        TextView psg = pay.findViewById(R.id.tv_psg);
        // Waiting for the passenger name ensures the pay screen has loaded the order before totals
        // are compared.
        Waits.until(() -> psg.getText().toString().contains("钱军残"));
        // The pay screen's total must equal the order form's total.
        assertEquals(total.getText().toString(), ((TextView) pay.findViewById(R.id.tv_total_price)).getText().toString());
    }

    /**
     * Shows that a tick does not outlive the passenger's deletion.
     */
    @Test
    public void aTickedPassengerDeletedBeforeFinishIsNotReturned() throws Exception {
        Session.loginMember("13800138000", "Demo1234");
        // The picker needs orderType GM, just as when the order form opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseGMJCPsgActivity.class).putExtra("orderType", "GM");
        ChooseGMJCPsgActivity choose = Robolectric.buildActivity(ChooseGMJCPsgActivity.class, intent).setup().get();
        click(choose.findViewById(R.id.rel_bottom));
        CreateGMJCPsgActivity create = Waits.next(choose, CreateGMJCPsgActivity.class);
        ((EditText) create.findViewById(R.id.edt_surname)).setText("孙");
        ((EditText) create.findViewById(R.id.edt_given_name)).setText("警残");
        ((EditText) create.findViewById(R.id.edt_nationality)).setText("110101197707070751");
        ((EditText) create.findViewById(R.id.edt_gmjc_no)).setText("GM2024002");
        // Save must succeed so the passenger row exists for the next steps.
        click(create.findViewById(R.id.btn_save));
        Screens.okDialog();
        RecyclerView passengers = choose.findViewById(R.id.rv_passenger);
        // Tick first, then delete, so the selection held before the delete is what is under test.
        click(rowWith(passengers, R.id.tv_name, "孙警残").findViewById(R.id.iv_check));
        click(rowWith(passengers, R.id.tv_name, "孙警残").findViewById(R.id.iv_remove));
        // The delete takes effect only after its dialog is confirmed.
        Screens.okDialog();
        click(choose.findViewById(R.id.tv_title_bar_right));
        // Finish is refused because nothing is selected anymore.
        assertFalse(choose.isFinishing());
        // The refusal is shown as a toast, which the shadow records.
        assertEquals(choose.getString(R.string.please_select_passenger), ShadowToast.getTextOfLatestToast());
    }
}
