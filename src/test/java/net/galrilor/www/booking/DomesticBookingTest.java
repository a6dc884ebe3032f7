package net.galrilor.www.booking;

import static net.galrilor.www.booking.Screens.click;
import static net.galrilor.www.booking.Screens.day;
import static net.galrilor.www.booking.Screens.row;
import static net.galrilor.www.booking.Screens.rowWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import net.galrilor.www.R;
import net.galrilor.www.Session;
import net.galrilor.www.Waits;
import net.galrilor.www.activity.ChoosePassengerActivity;
import net.galrilor.www.activity.CreateInlandPsgActivity;
import net.galrilor.www.activity.FlightDetailInActivity;
import net.galrilor.www.activity.FlightListInActivity;
import net.galrilor.www.activity.OrderConfirmInActivity;
import net.galrilor.www.activity.OrderPayActivity;
import net.galrilor.www.activity.OrderWriteInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 7: book a domestic one-way ticket for a passenger added on the way, up to the pay screen. */
@RunWith(RobolectricTestRunner.class)
public class DomesticBookingTest {

    @Test
    public void aMemberBooksAFlightForANewPassengerAndReachesThePayScreen() throws Exception {
        Session.loginMember("13800138000", "Demo1234");
        Intent search = new Intent(RuntimeEnvironment.getApplication(), FlightListInActivity.class)
                .putExtra("tripType", "OW").putExtra("org", "PEK").putExtra("orgCity", "北京")
                .putExtra("dst", "CAN").putExtra("dstCity", "广州").putExtra("fltDate", day(3));
        FlightListInActivity list = Robolectric.buildActivity(FlightListInActivity.class, search).setup().get();
        click(row(list.findViewById(R.id.rv_flight), 0));
        FlightDetailInActivity detail = Waits.next(list, FlightDetailInActivity.class);
        click(row(detail.findViewById(R.id.rv_flight), 1).findViewById(R.id.btn_booking));

        OrderWriteInActivity write = Waits.next(detail, OrderWriteInActivity.class);
        click(write.findViewById(R.id.btn_choose_psg));
        ChoosePassengerActivity choose = Waits.next(write, ChoosePassengerActivity.class);
        RecyclerView passengers = choose.findViewById(R.id.rv_passenger);
        rowWith(passengers, R.id.tv_name, "李明");
        click(choose.findViewById(R.id.rel_bottom));
        CreateInlandPsgActivity create = Waits.next(choose, CreateInlandPsgActivity.class);
        ((EditText) create.findViewById(R.id.edt_surname)).setText("赵");
        ((EditText) create.findViewById(R.id.edt_given_name)).setText("国内");
        ((EditText) create.findViewById(R.id.edt_nationality)).setText("110101198506150713");
        click(create.findViewById(R.id.btn_save));
        Screens.okDialog();
        Waits.until(create::isFinishing);
        click(rowWith(passengers, R.id.tv_name, "赵国内").findViewById(R.id.iv_check));
        click(choose.findViewById(R.id.tv_title_bar_right));
        assertTrue(choose.isFinishing());

        ((EditText) write.findViewById(R.id.edt_contact_name)).setText("李明");
        click(write.findViewById(R.id.rel_hodo_1));
        click(write.findViewById(R.id.cb_agreement));
        TextView total = write.findViewById(R.id.tv_total_price);
        assertTrue(write.findViewById(R.id.btn_next).isEnabled());
        click(write.findViewById(R.id.btn_next));
        OrderConfirmInActivity confirm = Waits.next(write, OrderConfirmInActivity.class);
        click(confirm.findViewById(R.id.btn_next));

        OrderPayActivity pay = Waits.next(confirm, OrderPayActivity.class);
        TextView psg = pay.findViewById(R.id.tv_psg);
        Waits.until(() -> psg.getText().toString().contains("赵国内"));
        assertEquals(total.getText().toString(), ((TextView) pay.findViewById(R.id.tv_total_price)).getText().toString());
    }
}
