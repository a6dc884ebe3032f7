/*
 * Tests online check-in screens against the backend, setting up its data through the ApiService as
 * the app would. logIn stores a member's token, role and user info. issuedOrder books first-class
 * seats and issues tickets, tour reads a traveller's first flight segment, and checkedIn seats a
 * ticket straight through the API. Each test builds a check-in screen from an intent, follows the
 * screens it starts with next, and taps seats with pickSeat. It then checks both the screens and
 * the check-in status that tour reads from the server: "AC" after a confirmed seat, "NA" after a
 * refusal, a removal or a cancel.
 */
package net.galrilor.www.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import backend.Tickets;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.galrilor.www.Backend;
import net.galrilor.www.R;
import net.galrilor.www.Waits;
import net.galrilor.www.entity.CheckInListEntity;
import net.galrilor.www.entity.DetrTour;
import net.galrilor.www.entity.FlightSeatEntity;
import net.galrilor.www.entity.GetTokenEntity;
import net.galrilor.www.net.ApiService;
import net.galrilor.www.net.ParamHelper;
import net.galrilor.www.net.RetrofitHelper;
import net.galrilor.www.paperdb.PaperUtils;
import net.galrilor.www.utils.EncryptionUtils;
import net.galrilor.www.view.dialog.CommonDialog;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Online check-in: by ID number and from an order, choosing seats, cancelling, boarding passes. */
@RunWith(RobolectricTestRunner.class)
public class CheckInTest {

    @Before
    public void setUp() {
        // Reading Backend.SERVER initialises class Backend before any test code reaches the app's
        // network classes.
        Object touch = Backend.SERVER; // the app's network code goes to the stand-in server
    }

    private static ApiService api() {
        // Each call asks the RetrofitHelper singleton for the service, so every request uses
        // whatever login state is stored at that moment.
        return RetrofitHelper.getInstance().getRetrofitServer();
    }

    /** The demo member's login state, as LoginActivity leaves it. */
    private static void logIn() throws IOException {
        Map<String, String> p = new HashMap<>();
        p.put("userName", "6000000001");
        // The server expects the MD5 of the upper-cased MD5 of the plain password, itself
        // upper-cased, so the hash is built in two rounds.
        p.put("passWord", EncryptionUtils.md5(EncryptionUtils.md5("Demo1234").toUpperCase()).toUpperCase());
        p.put("scene", "password_login");
        // A refused login gives a null body, and the next line then fails with a
        // NullPointerException.
        GetTokenEntity token = api().getToken(ParamHelper.formatData(p)).execute().body();
        PaperUtils.saveToken(token.getToken());
        PaperUtils.saveRole(token.getRole());
        // The user info is queried after the token and role are saved, leaving the state
        // LoginActivity would leave.
        PaperUtils.saveUserInfo(api().queryUserInfo(ParamHelper.formatData(new HashMap<>())).execute().body());
    }

    /** Books first-class seats on flight fltNo tomorrow for the travellers ("姓/名", ID number, ...) and issues the tickets. */
    private static String issuedOrder(String fltNo, String... travellers) throws IOException {
        // Bookings are made as the logged-in demo member.
        logIn();
        StringBuilder t = new StringBuilder();
        // The travellers come in pairs of name and document number. An odd count makes
        // travellers[i + 1] throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < travellers.length; i += 2) {
            // A comma goes before every passenger but the first. ("周/一", "110101198001010011")
            // becomes one object with psgType ADT, docType NI and cabin F.
            t.append(i > 0 ? "," : "").append("{\"psgName\":\"").append(travellers[i]).append("\",\"psgType\":\"ADT\",\"docId\":\"")
                    .append(travellers[i + 1]).append("\",\"docType\":\"NI\",\"cabin\":\"F\"}");
        }
        // takeOffDate "+1" asks the server for tomorrow's flight; every passenger goes on that
        // single outbound leg.
        String body = "{\"bookFltLegInfoGo\":[{\"fltNo\":\"" + fltNo + "\",\"takeOffDate\":\"+1\",\"bookTravelerInfo\":[" + t
                + "]}],\"bookArrangerInfo\":{\"contactName\":\"李明\",\"contactPhone\":\"13800138000\"}}";
        JsonObject booked = api().bookingOrder(RequestBody.create(MediaType.parse("application/json"), body)).execute().body();
        // The booking reply's ibeOrderNo is the number that Tickets.issue and
        // OrderCheckInListActivity are given.
        String orderNo = booked.get("ibeOrderNo").getAsString();
        Tickets.issue(Backend.SERVER, orderNo);
        return orderNo;
    }

    private static DetrTour tour(String docNo) throws IOException {
        Map<String, String> q = new HashMap<>();
        q.put("certificateNumber", docNo);
        CheckInListEntity found = api().queryCheckInUserInfo(ParamHelper.formatData(q)).execute().body();
        // Takes the first ticket still open for check-in, or, when there is none, the first
        // already checked in. It throws if the server lists neither.
        CheckInListEntity.DetrTicket ticket = (found.getCheckIn().isEmpty() ? found.getHasCheckIn() : found.getCheckIn()).get(0);
        // The ticket number is copied onto the segment, because checkedIn and its callers read it
        // from there as getTktno().
        ticket.getDtList().get(0).setTktno(ticket.getTktno());
        return ticket.getDtList().get(0);
    }

    /** Setup: checks the ticket of the ID number in, on the first free first-class seat, through the API. */
    private static void checkedIn(String docNo) throws IOException {
        DetrTour t = tour(docNo);
        Map<String, String> q = new HashMap<>();
        q.put("fltno", t.getFlightNumber());
        q.put("flightDate", t.getTourDate());
        q.put("baseCabinCode", "F");
        // Only the first seat-map section of the first-class cabin is used.
        FlightSeatEntity.SeatCabinInfo first = api().queryFlightSeat(ParamHelper.formatData(q)).execute().body().getSclList().get(0);
        int row = 0;
        // A '*' in a row's state string marks a free seat. The scan stops at the first row with
        // one and throws IndexOutOfBoundsException if no row has one.
        while (first.getSeatstate().get(row).indexOf('*') < 0) {
            row++;
        }
        JsonObject in = new JsonObject();
        in.addProperty("flightDate", t.getTourDate());
        in.addProperty("flightNo", t.getFlightNumber());
        // The seat number joins the row's index label with the key letter at the '*' column. Row
        // label "1" with the first '*' at column 2, key "C", gives "1C".
        in.addProperty("seatNo", first.getSeatkey().getIndex().get(row) + first.getSeatkey().getKey().get(first.getSeatstate().get(row).indexOf('*')));
        in.addProperty("etCode", t.getTktno());
        in.addProperty("tourIndex", t.getTourIndex());
        JsonArray input = new JsonArray();
        input.add(in);
        JsonObject body = new JsonObject();
        body.add("input", input);
        // The server answers with one entry per passenger checked in, and exactly one is expected
        // here.
        assertEquals(1, api().handleCheckIn(RequestBody.create(MediaType.parse("application/json"), body.toString())).execute().body().size());
    }

    private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> expected) {
        // Waits until the given screen has started another activity.
        Waits.until(() -> shadowOf(from).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent from the queue, so each started screen can be
        // followed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The new screen is built from the captured intent and returned as its controller, so
        // callers can pause or resume it.
        return Robolectric.buildActivity(expected, intent).setup();
    }

    private static View row(Activity a, int recycler, int position) {
        RecyclerView rv = a.findViewById(recycler);
        // getChildAt counts laid-out children, not adapter positions. The two only agree while the
        // list is still scrolled to the top.
        Waits.until(() -> rv.getChildCount() > position);
        return rv.getChildAt(position);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Taps the first free seat of the first row that no passenger holds yet; answers the seat the passenger list then shows. */
    private static String pickSeat(Activity seats, int passenger) {
        RecyclerView psgs = seats.findViewById(R.id.rv_psg);
        // The seat cells are the inner list of the first row of the seat map, so only that row's
        // seats are ever picked.
        RecyclerView cells = row(seats, R.id.rv_seat, 0).findViewById(R.id.rv_seat);
        // The chosen passenger must still show the "select seat" label.
        assertEquals(seats.getString(R.string.select_seat), text(row(seats, R.id.rv_psg, passenger), R.id.tv_seat));
        for (int i = 0; i < cells.getChildCount(); i++) {
            View cell = cells.getChildAt(i).findViewById(R.id.rel_item);
            boolean held = false;
            for (int k = 0; k < psgs.getChildCount(); k++) {
                // Passenger labels include the row number and cell labels do not, so a cell
                // showing "C" counts as held when any passenger shows "1C". Passenger rows without
                // a seat label are skipped.
                held |= psgs.getChildAt(k).findViewById(R.id.tv_seat) != null && text(psgs.getChildAt(k), R.id.tv_seat).equals("1" + text(cell, R.id.tv_seat));
            }
            // A cell qualifies only if it is enabled, visible, labelled and held by no passenger.
            if (cell.isEnabled() && cell.getVisibility() == View.VISIBLE && !text(cell, R.id.tv_seat).isEmpty() && !held) {
                cell.performClick();
                // A wait whose condition is already true, placed so the click's queued work gets
                // its turn before the passenger row is read back.
                Waits.until(() -> true);
                // Returns the seat as the passenger list now shows it, for example "1A".
                return text(row(seats, R.id.rv_psg, passenger), R.id.tv_seat);
            }
        }
        throw new AssertionError("no free seat");
    }

    /** Waits for the check-in success dialog and taps OK. */
    private static void confirmSuccess() {
        // The dialog comes after the server's reply, so the test waits for a CommonDialog to be
        // the latest dialog.
        Waits.until(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog);
        CommonDialog ok = (CommonDialog) ShadowDialog.getLatestDialog();
        assertEquals(ok.getContext().getString(R.string.check_in_success), ok.getContent().getText().toString());
        ok.getBtnOk().performClick();
    }

    @Test
    public void checkInByIdNumberWithAChosenSeat() throws IOException {
        // The ticket is booked under "周/一", while the form is searched with the name typed without
        // the slash.
        issuedOrder("GL1333", "周/一", "110101198001010011");
        OnlineCheckInActivity form = Robolectric.buildActivity(OnlineCheckInActivity.class).setup().get();
        ((TextView) form.findViewById(R.id.edt_name)).setText("周一");
        ((TextView) form.findViewById(R.id.edt_phone)).setText("13800138000");
        ((TextView) form.findViewById(R.id.edt_doc_no)).setText("110101198001010011");
        form.findViewById(R.id.btn_confirm).performClick();

        // Searching by ID number starts the list of tickets for that traveller.
        ActivityController<OnlineCheckInListActivity> list = next(form, OnlineCheckInListActivity.class);
        View ticket = row(list.get(), R.id.rv_check_in, 0);
        // A ticket that is not checked in offers the check-in button.
        assertEquals(View.VISIBLE, ticket.findViewById(R.id.btn_check_in).getVisibility());
        ticket.findViewById(R.id.btn_check_in).performClick();
        // Pausing the list now and resuming it once the seat screen closes lets it refresh the way
        // it does when the user returns to it.
        list.pause();

        ChooseSeatActivity seats = next(list.get(), ChooseSeatActivity.class).get();
        String seat = pickSeat(seats, 0);
        // The seat is always in the first row: "1" followed by a letter from A to L.
        assertTrue(seat, seat.matches("1[A-L]"));
        assertTrue(seats.findViewById(R.id.btn_confirm).isEnabled());
        seats.findViewById(R.id.btn_confirm).performClick();
        confirmSuccess();
        // Confirming the success dialog closes the seat screen.
        assertTrue(seats.isFinishing());

        list.resume();
        // After resuming, the row has to offer the boarding pass and show the chosen seat.
        Waits.until(() -> row(list.get(), R.id.rv_check_in, 0).findViewById(R.id.btn_boarding_pass).getVisibility() == View.VISIBLE);
        assertEquals(seat, text(row(list.get(), R.id.rv_check_in, 0), R.id.tv_seat_num));
    }

    @Test
    public void anIdNumberWithoutOpenTicketsFindsNothing() {
        OnlineCheckInActivity form = Robolectric.buildActivity(OnlineCheckInActivity.class).setup().get();
        ((TextView) form.findViewById(R.id.edt_name)).setText("陆十");
        ((TextView) form.findViewById(R.id.edt_phone)).setText("12345");
        ((TextView) form.findViewById(R.id.edt_doc_no)).setText("110101198001010100");
        // With the short phone "12345", the confirm button stays disabled.
        assertFalse(form.findViewById(R.id.btn_confirm).isEnabled());
        ((TextView) form.findViewById(R.id.edt_phone)).setText("13800138000");
        form.findViewById(R.id.btn_confirm).performClick();
        // No open ticket exists for this ID number, so the server's empty result ends in the "no
        // result" toast.
        Waits.until(() -> form.getString(R.string.online_check_in_not_result).equals(ShadowToast.getTextOfLatestToast()));
        // Nothing is started when the search finds no ticket.
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void aSeatTakenMeanwhileIsRefusedWithTheServersMessage() throws IOException {
        issuedOrder("GL1317", "蒋/十一", "110101198001010111", "蒋/十二", "110101198001010122");
        Intent intent = new Intent().putExtra("name", "蒋十一").putExtra("phone", "13800138000").putExtra("docNo", "110101198001010111");
        ActivityController<OnlineCheckInListActivity> list = Robolectric.buildActivity(OnlineCheckInListActivity.class, intent).setup();
        row(list.get(), R.id.rv_check_in, 0).findViewById(R.id.btn_check_in).performClick();
        ChooseSeatActivity seats = next(list.get(), ChooseSeatActivity.class).get();
        String seat = pickSeat(seats, 0);
        // The other traveller's check-in goes through the API.
        checkedIn("110101198001010122"); // the other traveller takes the same first free seat first

        seats.findViewById(R.id.btn_confirm).performClick();
        // The refusal names the seat: seat 1A gives the toast "座位1A已被占用".
        Waits.until(() -> ("座位" + seat + "已被占用").equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(seats.isFinishing());
        // The refused traveller stays unchecked and the seat screen stays open.
        assertEquals("NA", tour("110101198001010111").getPstCkiStatus());
    }

    @Test
    public void deletingTheTravellerNextToSeatSeatsTheRemainingOne() throws IOException {
        // Only 冯一 is searched for; 冯二 and 冯三 are added on the seat screen through its add dialog.
        issuedOrder("GL1319", "冯/一", "110101198001010201", "冯/二", "110101198001010202", "冯/三", "110101198001010203");
        Intent intent = new Intent().putExtra("name", "冯一").putExtra("phone", "13800138000").putExtra("docNo", "110101198001010201");
        ActivityController<OnlineCheckInListActivity> list = Robolectric.buildActivity(OnlineCheckInListActivity.class, intent).setup();
        row(list.get(), R.id.rv_check_in, 0).findViewById(R.id.btn_check_in).performClick();
        ChooseSeatActivity seats = next(list.get(), ChooseSeatActivity.class).get();
        RecyclerView psgs = seats.findViewById(R.id.rv_psg);
        for (String docNo : new String[]{"110101198001010202", "110101198001010203"}) {
            // The count is taken before each add, so the wait below knows when exactly one
            // passenger has joined.
            int before = psgs.getAdapter().getItemCount();
            seats.findViewById(R.id.tv_add).performClick();
            android.app.Dialog add = ShadowDialog.getLatestDialog();
            ((TextView) add.findViewById(R.id.edt_passenger_name)).setText("冯");
            ((TextView) add.findViewById(R.id.edt_passenger_phone)).setText("13800138000");
            ((TextView) add.findViewById(R.id.edt_passenger_voucher)).setText(docNo);
            add.findViewById(R.id.btn_ok).performClick();
            // A passenger appears only after the server confirms the added ticket, so the test
            // waits for the count to grow.
            Waits.until(() -> psgs.getAdapter().getItemCount() == before + 1);
        }
        pickSeat(seats, 0); // 冯一 is seated and 冯二 is next
        // Row 1 is 冯二, the unseated traveller next in line; deleting it moves 冯三 up.
        row(seats, R.id.rv_psg, 1).findViewById(R.id.iv_delete).performClick();
        Waits.until(() -> true);
        assertEquals("冯三", text(row(seats, R.id.rv_psg, 1), R.id.tv_name));
        // 冯三 is seated in a different cell, because pickSeat skips the seat 冯一 already holds.
        pickSeat(seats, 1);
        seats.findViewById(R.id.btn_confirm).performClick();
        confirmSuccess();
        assertEquals("AC", tour("110101198001010203").getPstCkiStatus());
        // 冯三 ends checked in ("AC"), while the deleted 冯二 stays "NA".
        assertEquals("NA", tour("110101198001010202").getPstCkiStatus());
    }

    @Test
    public void checkInFromAnOrderSeatsEveryPassenger() throws IOException {
        String orderNo = issuedOrder("GL1331", "吴/二", "110101198001010022", "吴/三", "110101198001010033");
        // The order list is opened from an order number, with the order type given as 国内.
        Intent intent = new Intent().putExtra("orderNo", orderNo).putExtra("orderType", "国内");
        ActivityController<OrderCheckInListActivity> list = Robolectric.buildActivity(OrderCheckInListActivity.class, intent).setup();
        View card = row(list.get(), R.id.rv_check_in, 0);
        // Both passengers of the order start in the unchecked section of the order's card.
        assertEquals(2, ((android.view.ViewGroup) card.findViewById(R.id.ll_psg_uncheck)).getChildCount());
        card.findViewById(R.id.btn_check_in).performClick();
        list.pause();

        ChooseSeatFromOrderActivity seats = next(list.get(), ChooseSeatFromOrderActivity.class).get();
        String first = pickSeat(seats, 0);
        // The second pick skips the first passenger's seat because it is already held.
        String second = pickSeat(seats, 1);
        assertTrue(seats.findViewById(R.id.btn_confirm).isEnabled());
        seats.findViewById(R.id.btn_confirm).performClick();
        confirmSuccess();

        list.resume();
        // The resumed list refreshes later, so the test waits for both passengers to move into the
        // checked section.
        Waits.until(() -> ((android.view.ViewGroup) row(list.get(), R.id.rv_check_in, 0).findViewById(R.id.ll_psg_checked)).getChildCount() == 2);
        android.view.ViewGroup checked = row(list.get(), R.id.rv_check_in, 0).findViewById(R.id.ll_psg_checked);
        assertEquals(first, text(checked.getChildAt(0), R.id.tv_seat_num));
        // The checked passengers keep the order in which they were seated.
        assertEquals(second, text(checked.getChildAt(1), R.id.tv_seat_num));
        // Once every passenger is checked in, the card no longer offers check-in.
        assertEquals(View.GONE, row(list.get(), R.id.rv_check_in, 0).findViewById(R.id.btn_check_in).getVisibility());
    }

    @Test
    public void cancellingACheckInFreesTheTicket() throws IOException {
        issuedOrder("GL1327", "郑/四", "110101198001010044");
        checkedIn("110101198001010044");
        Intent intent = new Intent().putExtra("name", "郑四").putExtra("phone", "13800138000").putExtra("docNo", "110101198001010044");
        OnlineCheckInListActivity list = Robolectric.buildActivity(OnlineCheckInListActivity.class, intent).setup().get();
        // Cancelling opens a dialog that lists the checked-in passengers of this ticket.
        row(list, R.id.rv_check_in, 0).findViewById(R.id.btn_cancel).performClick();

        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView psgs = dialog.findViewById(R.id.rv_check_in);
        // The dialog's list fills from the server, so the test waits for its single passenger
        // before selecting them.
        Waits.until(() -> psgs.getChildCount() == 1);
        psgs.getChildAt(0).findViewById(R.id.ll_item).performClick();
        dialog.findViewById(R.id.btn_ok).performClick();

        Waits.until(() -> list.getString(R.string.check_in_cancel_success).equals(ShadowToast.getTextOfLatestToast()));
        // After the cancel succeeds, the row again offers check-in, and the server reports "NA".
        Waits.until(() -> row(list, R.id.rv_check_in, 0).findViewById(R.id.btn_check_in).getVisibility() == View.VISIBLE);
        assertEquals("NA", tour("110101198001010044").getPstCkiStatus());
    }

    @Test
    public void boardingPassShowsTheSeatAndTheServersQrCode() throws Exception {
        issuedOrder("GL1327", "王/五", "110101198001010055");
        checkedIn("110101198001010055");
        // The segment is read after check-in, so it holds the seat and boarding number the pass
        // must show.
        DetrTour t = tour("110101198001010055");
        Intent intent = new Intent().putExtra("name", "王五").putExtra("phone", "13800138000").putExtra("docNo", "110101198001010055");
        OnlineCheckInListActivity list = Robolectric.buildActivity(OnlineCheckInListActivity.class, intent).setup().get();
        row(list, R.id.rv_check_in, 0).findViewById(R.id.btn_boarding_pass).performClick();

        BoardingPassActivity pass = next(list, BoardingPassActivity.class).get();
        assertEquals(t.getSeatNo(), ((TextView) pass.findViewById(R.id.tv_boarding_seat)).getText().toString());
        ImageView qr = pass.findViewById(R.id.iv_qr_code);
        // The QR image is set once it has been produced, so the test waits for a bitmap drawable.
        Waits.until(() -> qr.getDrawable() instanceof BitmapDrawable);
        Bitmap code = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // The bitmap's ARGB pixels go through a luminance source and a hybrid binarizer so that
        // the QR reader can decode the text.
        String scanned = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        // For 王/五 the text starts with "M1WANG/WU ". It must also contain the seat and the
        // boarding number separated by one space, for example "1A 001".
        assertTrue(scanned, scanned.startsWith("M1WANG/WU ") && scanned.contains(t.getSeatNo() + " " + t.getBoardingNumber()));
        Waits.until(() -> pass.findViewById(R.id.iv_boarding_pass).getVisibility() == View.VISIBLE); // the server's status image

        // Saved as a PNG, then handed to the gallery (MediaStore, which Robolectric's legacy graphics can't decode).
        File pictures = pass.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        pass.findViewById(R.id.tv_save).performClick();
        // Saving has to leave exactly one PNG in the app's pictures folder.
        Waits.until(() -> pictures.listFiles((dir, name) -> name.endsWith(".png")).length == 1);
    }
}
