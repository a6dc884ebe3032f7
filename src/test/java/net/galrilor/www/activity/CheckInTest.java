package net.galrilor.www.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import backend.Tickets;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.galrilor.www.Backend;
import net.galrilor.www.R;
import net.galrilor.www.Waits;
import net.galrilor.www.entity.GetTokenEntity;
import net.galrilor.www.net.ApiService;
import net.galrilor.www.net.ParamHelper;
import net.galrilor.www.net.RetrofitHelper;
import net.galrilor.www.paperdb.PaperUtils;
import net.galrilor.www.utils.EncryptionUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Online check-in: by ID number and from an order, choosing seats, cancelling, boarding passes. */
@RunWith(RobolectricTestRunner.class)
public class CheckInTest {

    private static ApiService api() {
        Object touch = Backend.SERVER;
        return RetrofitHelper.getInstance().getRetrofitServer();
    }

    /** The demo member's login state, as LoginActivity leaves it. */
    private static void logIn() throws IOException {
        Map<String, String> p = new HashMap<>();
        p.put("userName", "6000000001");
        p.put("passWord", EncryptionUtils.md5(EncryptionUtils.md5("Demo1234").toUpperCase()).toUpperCase());
        p.put("scene", "password_login");
        GetTokenEntity token = api().getToken(ParamHelper.formatData(p)).execute().body();
        PaperUtils.saveToken(token.getToken());
        PaperUtils.saveRole(token.getRole());
        PaperUtils.saveUserInfo(api().queryUserInfo(ParamHelper.formatData(new HashMap<>())).execute().body());
    }

    /** Books first-class seats on flight fltNo tomorrow for the travellers ("姓/名", ID number, ...) and issues the tickets. */
    private static String issuedOrder(String fltNo, String... travellers) throws IOException {
        logIn();
        StringBuilder t = new StringBuilder();
        for (int i = 0; i < travellers.length; i += 2) {
            t.append(i > 0 ? "," : "").append("{\"psgName\":\"").append(travellers[i]).append("\",\"psgType\":\"ADT\",\"docId\":\"")
                    .append(travellers[i + 1]).append("\",\"docType\":\"NI\",\"cabin\":\"F\"}");
        }
        String body = "{\"bookFltLegInfoGo\":[{\"fltNo\":\"" + fltNo + "\",\"takeOffDate\":\"+1\",\"bookTravelerInfo\":[" + t
                + "]}],\"bookArrangerInfo\":{\"contactName\":\"李明\",\"contactPhone\":\"13800138000\"}}";
        JsonObject booked = api().bookingOrder(RequestBody.create(MediaType.parse("application/json"), body)).execute().body();
        String orderNo = booked.get("ibeOrderNo").getAsString();
        Tickets.issue(Backend.SERVER, orderNo);
        return orderNo;
    }

    private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> expected) {
        Waits.until(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup();
    }

    private static View row(Activity a, int recycler, int position) {
        RecyclerView rv = a.findViewById(recycler);
        Waits.until(() -> rv.getChildCount() > position);
        return rv.getChildAt(position);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Taps the first free seat of the first row of the seat map; answers the seat the passenger list then shows. */
    private static String pickSeat(Activity seats, int passenger) {
        View firstRow = row(seats, R.id.rv_seat, 0);
        RecyclerView cells = firstRow.findViewById(R.id.rv_seat);
        for (int i = 0; i < cells.getChildCount(); i++) {
            View cell = cells.getChildAt(i).findViewById(R.id.rel_item);
            if (cell.isEnabled() && cell.getVisibility() == View.VISIBLE && !text(cell, R.id.tv_seat).isEmpty()
                    && text(row(seats, R.id.rv_psg, passenger), R.id.tv_seat).equals(seats.getString(R.string.select_seat))) {
                cell.performClick();
                Waits.until(() -> true);
                return text(row(seats, R.id.rv_psg, passenger), R.id.tv_seat);
            }
        }
        throw new AssertionError("no free seat");
    }

    @Test
    public void checkInByIdNumberWithAChosenSeat() throws IOException {
        issuedOrder("GL1333", "周/一", "110101198001010011");
        OnlineCheckInActivity form = Robolectric.buildActivity(OnlineCheckInActivity.class).setup().get();
        ((TextView) form.findViewById(R.id.edt_name)).setText("周一");
        ((TextView) form.findViewById(R.id.edt_phone)).setText("13800138000");
        ((TextView) form.findViewById(R.id.edt_doc_no)).setText("110101198001010011");
        form.findViewById(R.id.btn_confirm).performClick();

        ActivityController<OnlineCheckInListActivity> list = next(form, OnlineCheckInListActivity.class);
        View ticket = row(list.get(), R.id.rv_check_in, 0);
        assertEquals(View.VISIBLE, ticket.findViewById(R.id.btn_check_in).getVisibility());
        ticket.findViewById(R.id.btn_check_in).performClick();
        list.pause();

        ChooseSeatActivity seats = next(list.get(), ChooseSeatActivity.class).get();
        String seat = pickSeat(seats, 0);
        assertTrue(seat, seat.matches("1[A-L]"));
        seats.findViewById(R.id.btn_confirm).performClick();
        Waits.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_dialog_ok).performClick();
        assertTrue(seats.isFinishing());

        list.resume();
        Waits.until(() -> row(list.get(), R.id.rv_check_in, 0).findViewById(R.id.btn_boarding_pass).getVisibility() == View.VISIBLE);
        assertEquals(seat, text(row(list.get(), R.id.rv_check_in, 0), R.id.tv_seat_num));
    }
}
