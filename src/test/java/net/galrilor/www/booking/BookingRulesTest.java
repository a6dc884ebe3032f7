/*
 * Checks booking rules through the domestic and international booking screens, using the
 * statically imported Screens helpers to open flight details, book, choose passengers and click.
 * Each test logs in a member through Session. Some tests first add passengers or an existing order
 * through ApiService calls run synchronously with execute. The test then drives the write and
 * confirm screens and reads the outcome from a CommonDialog, a toast, or which activities are
 * finishing. Request bodies are JSON built by string concatenation.
 */
package net.galrilor.www.booking;

import static net.galrilor.www.booking.Screens.click;
import static net.galrilor.www.booking.Screens.day;
import static net.galrilor.www.booking.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import java.time.LocalDate;

import net.galrilor.www.Backend;
import net.galrilor.www.R;
import net.galrilor.www.Session;
import net.galrilor.www.Waits;
import net.galrilor.www.activity.ChoosePassengerActivity;
import net.galrilor.www.activity.FlightDetailInActivity;
import net.galrilor.www.activity.FlightDetailOutActivity;
import net.galrilor.www.activity.FlightDetailOutBackActivity;
import net.galrilor.www.activity.FlightListOutActivity;
import net.galrilor.www.activity.FlightListOutBackActivity;
import net.galrilor.www.activity.LoginActivity;
import net.galrilor.www.activity.OrderConfirmInActivity;
import net.galrilor.www.activity.OrderWriteInActivity;
import net.galrilor.www.activity.OrderWriteOutActivity;
import net.galrilor.www.net.ApiService;
import net.galrilor.www.net.RetrofitHelper;
import net.galrilor.www.paperdb.OrderRequestParamPaper;
import net.galrilor.www.paperdb.PaperUtils;
import net.galrilor.www.view.dialog.CommonDialog;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The rules booking rests on: login first, adults with children, the contact's SMS code, no double booking, passport validity. */
@RunWith(RobolectricTestRunner.class)
public class BookingRulesTest {

    private static RequestBody json(String body) {
        // Wraps a JSON string as an application/json body for the direct ApiService calls.
        return RequestBody.create(MediaType.parse("application/json"), body);
    }

    private static String dialogText() {
        // Reads the content text of the latest dialog, so it throws if no dialog has been shown or
        // that dialog lacks the content view.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_dialog_content)).getText().toString();
    }

    /** Fills contact, self-pick itinerary and agreement on the order form and submits it on the confirm screen. */
    private static OrderConfirmInActivity submit(OrderWriteInActivity write) {
        ((EditText) write.findViewById(R.id.edt_contact_name)).setText("李明");
        click(write.findViewById(R.id.rel_hodo_2));
        click(write.findViewById(R.id.cb_agreement));
        click(write.findViewById(R.id.btn_next));
        // The confirm screen is returned so callers can check whether it finishes after the
        // submit.
        OrderConfirmInActivity confirm = Waits.next(write, OrderConfirmInActivity.class);
        click(confirm.findViewById(R.id.btn_next));
        return confirm;
    }

    @Test
    public void bookingWhileLoggedOutOpensTheLoginAndKeepsNoFlight() {
        // The call only serves to initialize Backend before the screens are used.
        Backend.SERVER.baseUrl();
        PaperUtils.logout();
        FlightDetailInActivity detail = Screens.domesticDetail("SHA", "上海", 2);
        Screens.book(detail);
        // Booking while logged out is expected to start the login screen and to store no order
        // parameters.
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertNull(OrderRequestParamPaper.getRequestParam());
    }

    @Test
    public void aChildAloneIsNotTakenIntoTheOrder() throws Exception {
        Session.loginMember("13800138000", "Demo1234");
        FlightDetailInActivity detail = Screens.domesticDetail("SHA", "上海", 2);
        Screens.book(detail);
        OrderWriteInActivity write = Waits.next(detail, OrderWriteInActivity.class);
        ChoosePassengerActivity choose = Screens.choose(write, "李小宝");
        // Picking only a child keeps the picker open and shows the adult_need_tips dialog.
        assertFalse(choose.isFinishing());
        assertEquals(choose.getString(R.string.adult_need_tips), dialogText());
    }

    @Test
    public void anotherContactPhoneNeedsItsSmsCodeAndAWrongOneIsRefusedWithTheServersMessage() throws Exception {
        Session.loginMember("13800138000", "Demo1234");
        FlightDetailInActivity detail = Screens.domesticDetail("CTU", "成都", 2);
        Screens.book(detail);
        OrderWriteInActivity write = Waits.next(detail, OrderWriteInActivity.class);
        Screens.choose(write, "李明");
        ((EditText) write.findViewById(R.id.edt_contact_phone)).setText("13700002468");
        click(write.findViewById(R.id.tv_get_code));
        // A disabled code button shows that the code request has gone out.
        Waits.until(() -> !write.findViewById(R.id.tv_get_code).isEnabled());
        String sent = Backend.smsCode("13700002468", "contact");
        ((EditText) write.findViewById(R.id.edt_contact_code)).setText(sent.equals("000000") ? "111111" : "000000");
        OrderConfirmInActivity confirm = submit(write);
        // The server's refusal is shown as a CommonDialog, whose text has to mention the
        // verification code.
        Waits.until(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(dialogText().contains("验证码"));
        assertFalse(confirm.isFinishing());
    }

    @Test
    public void aPassengerAlreadyBookedOnTheFlightIsRefusedAndTheBookingScreensClose() throws Exception {
        Session.loginMember("13800138000", "Demo1234");
        ApiService api = RetrofitHelper.getInstance().getRetrofitServer();
        // Adds the passenger to the member's list, and the order below books that passenger on the
        // first HGH flight at day(4), so booking the same flight on screen is a duplicate.
        api.handleInlandPassenger(json("{\"addPsgList\":[{\"psgName\":\"冯/重复\",\"psgType\":\"ADT\",\"docType\":\"NI\","
                + "\"docNo\":\"110101198803030715\",\"birthDay\":\"19880303\",\"ifRegFfp\":\"N\",\"ffpTel\":\"\"}]}")).execute();
        FlightDetailInActivity detail = Screens.domesticDetail("HGH", "杭州", 4);
        String fltNo = ((TextView) row(detail.findViewById(R.id.rv_flight), 0).findViewById(R.id.tv_flight_no)).getText().toString();
        api.bookingOrder(json("{\"tripType\":\"OW\",\"bookFltLegInfoGo\":[{\"fltNo\":\"" + fltNo + "\",\"takeOffDate\":\"" + day(4)
                + "\",\"bookTravelerInfo\":[{\"psgName\":\"冯/重复\",\"psgType\":\"ADT\",\"docId\":\"110101198803030715\",\"docType\":\"NI\","
                + "\"birthDate\":\"19880303\",\"cabin\":\"Y\"}]}],\"bookArrangerInfo\":{\"contactName\":\"李明\",\"contactPhone\":\"13800138000\"}}")).execute();

        Screens.book(detail);
        OrderWriteInActivity write = Waits.next(detail, OrderWriteInActivity.class);
        Screens.choose(write, "冯重复");
        OrderConfirmInActivity confirm = submit(write);
        Waits.until(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog && dialogText().contains("请勿重复预订"));
        // Confirming the duplicate-booking dialog is expected to close the confirm, write and
        // detail screens together.
        Screens.okDialog();
        assertTrue(confirm.isFinishing());
        assertTrue(write.isFinishing());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aPassportRunningOutWithin180DaysOfTheRoundTripIsNotTaken() throws Exception {
        // With day offsets 183 and 4, the passport expires 179 days after the outbound date, which
        // is under the 180 that the toast names.
        ChoosePassengerActivity choose = chooseForRoundTrip("SOON", "E50000005", day(183), day(4), day(10));
        assertFalse(choose.isFinishing());
        assertEquals("护照号E50000005有效期距飞行日期不足180天，请更新护照后再购票", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPassportThatRanOutTheYearBeforeTheRoundTripIsNotTaken() throws Exception {
        int year = LocalDate.now().getYear();
        // The passport expires on 31 December of this year, three days before the outbound flight
        // on 3 January of the next, so the check has to work across the year boundary.
        ChoosePassengerActivity choose = chooseForRoundTrip("LAPSED", "E50000006", year + "1231", (year + 1) + "0103", (year + 1) + "0110");
        assertFalse(choose.isFinishing());
        assertEquals("护照号E50000006有效期距飞行日期不足180天，请更新护照后再购票", ShadowToast.getTextOfLatestToast());
    }

    /** Adds passenger QIAN/given with the passport and expiry, then picks it for a PEK-TYO round trip booked on the screens. */
    private static ChoosePassengerActivity chooseForRoundTrip(String given, String docNo, String expiry, String fltDate, String returnDate) throws Exception {
        Session.loginMember("13900139000", "Test5678");
        // Adds the passenger with a passport expiring on `expiry` for a separate member, before
        // any screen is opened.
        RetrofitHelper.getInstance().getRetrofitServer().handleForeignPassenger(json("{\"addPsgList\":[{\"psgName\":\"QIAN/" + given + "\","
                + "\"surName\":\"QIAN\",\"firstName\":\"" + given + "\",\"psgType\":\"ADT\",\"docType\":\"P\",\"docNo\":\"" + docNo + "\",\"birthDay\":\"19850615\","
                + "\"gender\":\"M\",\"nationality\":\"CN\",\"issueCountry\":\"CN\",\"expiryDate\":\"" + expiry + "\",\"infant\":\"N\",\"holder\":\"N\"}]}")).execute();
        Intent search = new Intent(RuntimeEnvironment.getApplication(), FlightListOutActivity.class).putExtra("tripType", "RT")
                .putExtra("org", "PEK").putExtra("orgCity", "北京").putExtra("dst", "TYO").putExtra("dstCity", "东京")
                .putExtra("fltDate", fltDate).putExtra("returnDate", returnDate);
        // The outbound list is built directly from the search intent, with no search screen in
        // front of it.
        FlightListOutActivity list = Robolectric.buildActivity(FlightListOutActivity.class, search).setup().get();
        click(row(list.findViewById(R.id.rv_flight), 0));
        FlightDetailOutActivity detail = Waits.next(list, FlightDetailOutActivity.class);
        Screens.book(detail);
        FlightListOutBackActivity back = Waits.next(detail, FlightListOutBackActivity.class);
        click(row(back.findViewById(R.id.rv_flight), 0));
        Activity backDetail = Waits.next(back, FlightDetailOutBackActivity.class);
        Screens.book(backDetail);
        OrderWriteOutActivity write = Waits.next(backDetail, OrderWriteOutActivity.class);
        // The passenger is chosen by the surname and given name joined without the slash, for
        // example QIANSOON.
        return Screens.choose(write, "QIAN" + given);
    }
}
