/*
 * Tests the order screens for one logged-in member. Each test books its own orders directly over
 * the app's ApiService, using hand-built JSON bodies. It issues tickets through Tickets.issue on
 * Backend.SERVER where the test needs them, then drives the activities with Robolectric. Outcomes
 * are checked both on screen and by reading the order back from the server with detail() or the
 * refund-info query. The static docSeq counter keeps passenger names and document ids distinct
 * across every booking in the run.
 */
package net.galrilor.www.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import backend.Tickets;

import net.galrilor.www.Backend;
import net.galrilor.www.R;
import net.galrilor.www.Session;
import net.galrilor.www.Waits;
import net.galrilor.www.activity.IssueTicketActivity;
import net.galrilor.www.activity.MainActivity;
import net.galrilor.www.activity.MyOrderActivity;
import net.galrilor.www.activity.MyOrderDetailActivity;
import net.galrilor.www.activity.RefundRuleInOWActivity;
import net.galrilor.www.activity.RefundTicketDetailActivity;
import net.galrilor.www.activity.RefundTicketStep1Activity;
import net.galrilor.www.activity.RefundTicketStep2Activity;
import net.galrilor.www.activity.RefundTicketSuccessActivity;
import net.galrilor.www.activity.RefundTicketWriteDescActivity;
import net.galrilor.www.entity.OrderDetailEntity;
import net.galrilor.www.entity.QueryOrderRefundInfoEntity;
import net.galrilor.www.net.ApiService;
import net.galrilor.www.net.ParamHelper;
import net.galrilor.www.net.RetrofitHelper;
import net.galrilor.www.utils.CommonUtils;
import net.galrilor.www.utils.FileUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import vn.tungdx.mediapicker.MediaItem;
import vn.tungdx.mediapicker.activities.MediaPickerActivity;

/** The order jobs of the demo member on orders of its own: list and cancel, detail, rules, tickets, refund with photos. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {
    /**
     * Shared by all the bookings in the JVM and increased once per passenger. book() reads
     * docSeq+i for the names before bookNamed increments it, so names and id suffixes line up. For
     * example, with docSeq at 1000 and two passengers, the names are 张/伟1000 and 张/伟1001, the ids
     * end in 1000 and 1001, and docSeq is left at 1002.
     */
    private static int docSeq = 1000;

    @Before
    public void setUp() throws Exception {
        // Ads are turned off and the demo member is logged in before each test, so every booking
        // and screen belongs to that member.
        Backend.SERVER.setAdEnabled(false);
        Session.loginMember("13800138000", "Demo1234");
    }

    private static ApiService api() {
        return RetrofitHelper.getInstance().getRetrofitServer();
    }

    /** Books a domestic one-way Y-class order (unpaid) for new adult passengers, in the body OrderConfirmInActivity sends. */
    private static String book(String fltNo, int days, int passengers) throws Exception {
        String[] names = new String[passengers];
        for (int i = 0; i < passengers; i++) {
            names[i] = "张/伟" + (docSeq + i);
        }
        // Each generated name is unique in the run, so the detail and refund screens can be
        // matched to the right passenger.
        return bookNamed(fltNo, days, names);
    }

    /** Books a domestic one-way Y-class order (unpaid) for adults with the given names. */
    private static String bookNamed(String fltNo, int days, String... names) throws Exception {
        StringBuilder psgs = new StringBuilder();
        for (String name : names) {
            // A comma goes only before the second and later passengers. Every passenger is an
            // adult, Y-class, with an NI document whose id ends in the current docSeq.
            psgs.append(psgs.length() > 0 ? "," : "").append("{\"psgName\":\"").append(name).append("\",\"psgType\":\"ADT\",\"docId\":\"44030119850615")
                    .append(docSeq++).append("\",\"docType\":\"NI\",\"birthDate\":\"19850615\",\"gender\":\"M\",\"cabin\":\"Y\"}");
        }
        // Only an outbound leg is sent, which makes the order one-way. Its date is the given
        // number of days from today, in the eight-digit form from day().
        String body = "{\"bookFltLegInfoGo\":[{\"fltNo\":\"" + fltNo + "\",\"takeOffDate\":\"" + day(days)
                + "\",\"bookTravelerInfo\":[" + psgs + "]}],\"bookArrangerInfo\":{\"contactName\":\"李明\",\"contactPhone\":\"13800138000\"}}";
        // The booking answer is read as a JSON object, and its "orderNo" string is returned.
        return api().bookingOrder(RequestBody.create(MediaType.parse("application/json"), body)).execute().body().get("orderNo").getAsString();
    }

    private static String day(int days) {
        // Turns today plus the given number of days into the ISO date with its dashes removed,
        // leaving eight digits as takeOffDate expects.
        return LocalDate.now().plusDays(days).toString().replace("-", "");
    }

    private static Map<String, String> query(String orderNo, String orderType) {
        Map<String, String> p = new HashMap<>();
        p.put("orderNo", orderNo);
        p.put("orderType", orderType);
        // Wraps orderNo and orderType through ParamHelper.formatData for the refund-info query.
        // orderType is "IN" for domestic orders and "OUT" for international ones.
        return ParamHelper.formatData(p);
    }

    private static OrderDetailEntity detail(String orderNo) {
        Map<String, String> p = new HashMap<>();
        p.put("orderNo", orderNo);
        p.put("orderType", "IN");
        // The order type is fixed to domestic. The checked IOException is rethrown unchecked so
        // that detail() can be called inside Waits.until lambdas.
        try {
            return api().getOrderDetail(ParamHelper.formatData(p)).execute().body();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The detail screen as the order list opens it. */
    private static MyOrderDetailActivity openDetail(String orderNo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderDetailActivity.class);
        // The detail screen takes the order type as the text "国内", not as the code "IN" that the
        // API uses.
        intent.putExtra("orderType", "国内");
        intent.putExtra("orderNo", orderNo);
        MyOrderDetailActivity screen = Robolectric.buildActivity(MyOrderDetailActivity.class, intent).setup().get();
        TextView no = screen.findViewById(R.id.tv_order_no);
        // The screen counts as loaded only once the order number appears in its header.
        Waits.until(() -> no.getText().toString().contains(orderNo));
        return screen;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void confirmDialog() {
        // Presses OK on the most recent dialog, which is the cancel confirmation in these tests.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_dialog_ok));
    }

    /** Clicks and lets the main looper run (ButterKnife's click debouncing re-enables clicks there). */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void myOrdersListsAnUnpaidOrderAndCancelsIt() throws Exception {
        String orderNo = book("GL1323", 20, 1);
        Waits.grantAll();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Child 3 of view_menu is the fourth tab, which holds the my-order entry.
        click(((LinearLayout) main.findViewById(R.id.view_menu)).getChildAt(3));
        click(main.findViewById(R.id.ll_my_order));
        MyOrderActivity orders = Waits.next(main, MyOrderActivity.class);
        // Switches the list to the awaiting-payment filter, where the freshly booked unpaid order
        // should appear first.
        click(orders.findViewById(R.id.ll_wait_pay));
        RecyclerView list = orders.findViewById(R.id.rv_order);
        Waits.until(() -> list.getChildCount() > 0);
        View row = list.getChildAt(0);
        assertEquals(orders.getString(R.string.order_state_wait_pay), ((TextView) row.findViewById(R.id.tv_state)).getText().toString());
        click(row.findViewById(R.id.btn_cancel_order));
        confirmDialog();
        // The cancellation is checked in the server's record rather than in the list, by polling
        // until the status reads 已取消.
        Waits.until(() -> "已取消".equals(detail(orderNo).getOrderStatus()));
    }

    @Test
    public void orderDetailCallsServiceAndCancelsTheOrder() throws Exception {
        String orderNo = book("GL1325", 21, 1);
        MyOrderDetailActivity screen = openDetail(orderNo);
        assertEquals(screen.getString(R.string.order_state_wait_pay), text(screen, R.id.tv_order_state));
        click(screen.findViewById(R.id.tv_customer_phone));
        // Tapping the service phone must start an ACTION_DIAL intent with a tel: URI of at least
        // five digits or dashes.
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertTrue(dial.getData().toString().matches("tel:[0-9-]{5,}"));
        click(screen.findViewById(R.id.btn_cancel_order));
        confirmDialog();
        Waits.until(() -> text(screen, R.id.tv_order_state).equals(screen.getString(R.string.order_state_canceled)));
        assertEquals("已取消", detail(orderNo).getOrderStatus());
    }

    @Test
    public void refundRulesOfAnIssuedOrderShowTheFees() throws Exception {
        String orderNo = book("GL1327", 22, 1);
        // The order's tickets are issued before the refund rules are read.
        Tickets.issue(Backend.SERVER, orderNo);
        MyOrderDetailActivity screen = openDetail(orderNo);
        click(screen.findViewById(R.id.tv_refund_rule));
        RefundRuleInOWActivity rules = Waits.next(screen, RefundRuleInOWActivity.class);
        LinearLayout fees = rules.findViewById(R.id.ll_refund_ticket);
        Waits.until(() -> fees.getChildCount() > 0);
        // The first fee line must mention the refund handling fee.
        assertTrue(((TextView) fees.getChildAt(0)).getText().toString().contains("收取退票手续费"));
    }

    @Test
    public void ticketsShowTheRefundAndItsProgress() throws Exception {
        // Books two passengers but refunds only the first passenger's outbound segment. The
        // order's state then shows a partial refund, and the ticket screen lists a single refund
        // progress entry.
        String orderNo = book("GL1329", 23, 2);
        Tickets.issue(Backend.SERVER, orderNo);
        String tktNo = detail(orderNo).getFltList().get(0).getPsgList().get(0).getTktNo();
        String refund = "{\"ibeOrderNo\":\"" + orderNo + "\",\"refundType\":\"自愿退票\",\"refundReason\":\"行程有变\",\"tktnoItem\":[{\"tktNo\":\"" + tktNo
                + "\",\"tktNoDatas\":[{\"segIndex\":\"1\",\"ifGo\":\"GO\"}]}]}";
        // The refund is sent over the API directly, so only the screens that show it are driven
        // through the UI.
        api().refundTicketsIn(RequestBody.create(MediaType.parse("application/json"), refund)).execute();

        MyOrderDetailActivity screen = openDetail(orderNo);
        assertEquals(screen.getString(R.string.order_state_section_refund_ticket), text(screen, R.id.tv_order_state));
        click(screen.findViewById(R.id.rel_ticket_info));
        IssueTicketActivity tickets = Waits.next(screen, IssueTicketActivity.class);
        // rel_refund exists only after the ticket data has loaded, so the test waits for it to be
        // non-null.
        Waits.until(() -> tickets.findViewById(R.id.rel_refund) != null);
        click(tickets.findViewById(R.id.rel_refund));
        RefundTicketDetailActivity progress = Waits.next(tickets, RefundTicketDetailActivity.class);
        LinearLayout content = progress.findViewById(R.id.ll_content);
        assertEquals(1, content.getChildCount());
        // The progress screen shows the passenger name with its slash removed.
        assertEquals(detail(orderNo).getFltList().get(0).getPsgList().get(0).getPsgName().replace("/", ""), text(progress, R.id.tv_name));
    }

    /**
     * The photo is large enough that the refund screen compresses it, and the compressed copy
     * lands in the image cache.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the host's graphics, which decode the photo from its file
    public void involuntaryRefundSendsTheCompressedPhoto() throws Exception {
        String orderNo = book("GL1331", 24, 1);
        Tickets.issue(Backend.SERVER, orderNo);
        Waits.grantAll();
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        click(orders.findViewById(R.id.ll_complete));
        RecyclerView list = orders.findViewById(R.id.rv_order);
        Waits.until(() -> list.getChildCount() > 0);
        // In the completed filter, the first row must list this order's passenger name without the
        // slash.
        assertTrue(text(orders, R.id.tv_passport_num).contains(detail(orderNo).getFltList().get(0).getPsgList().get(0).getPsgName().replace("/", "")));
        click(list.getChildAt(0).findViewById(R.id.btn_refund));
        RefundTicketStep1Activity step1 = Waits.next(orders, RefundTicketStep1Activity.class);
        RecyclerView psgs = step1.findViewById(R.id.rv_refund);
        Waits.until(() -> psgs.getChildCount() > 1);
        // Waits for more than one row and then selects the row at child index 1.
        click(psgs.getChildAt(1).findViewById(R.id.rel_item));
        click(step1.findViewById(R.id.btn_next));
        RefundTicketStep2Activity step2 = Waits.next(step1, RefundTicketStep2Activity.class);
        click(step2.findViewById(R.id.rel_reason));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Choosing the involuntary reason is what makes the photo upload list appear in this flow.
        click(popup.getContentView().findViewById(R.id.tv_involuntary));

        RecyclerView photos = step2.findViewById(R.id.rv_upload);
        click(photos.getChildAt(0).findViewById(R.id.iv_add));
        // Polls until the add button has started an activity, then checks that the activity is the
        // media picker.
        Waits.until(() -> shadowOf(step2).peekNextStartedActivity() != null);
        Intent pick = shadowOf(step2).getNextStartedActivity();
        assertEquals(MediaPickerActivity.class.getName(), pick.getComponent().getClassName());
        File photo = bigJpeg();
        ArrayList<MediaItem> picked = new ArrayList<>();
        picked.add(new MediaItem(MediaItem.PHOTO, Uri.fromFile(photo)));
        // Hands back one picked photo as the picker's OK result, in the extra the picker uses.
        shadowOf(step2).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(MediaPickerActivity.EXTRA_MEDIA_SELECTED, picked));
        Waits.until(() -> photos.getAdapter().getItemCount() == 2);
        // Exactly one file must be in the image cache, and it must be smaller than the original.
        // That shows the picked photo went through the compressor.
        File[] compressed = new File(FileUtils.getImageCache()).listFiles();
        assertTrue(compressed.length == 1 && compressed[0].length() < photo.length());
        click(step2.findViewById(R.id.rel_desc));
        RefundTicketWriteDescActivity desc = Waits.next(step2, RefundTicketWriteDescActivity.class);
        ((TextView) desc.findViewById(R.id.edt_desc)).setText("航班延误");
        click(desc.findViewById(R.id.btn_save));
        // Idling lets the saved description reach step 2 before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("航班延误", text(step2, R.id.tv_desc));

        assertTrue(step2.findViewById(R.id.btn_confirm).isEnabled());
        click(step2.findViewById(R.id.btn_confirm));
        Waits.next(step2, RefundTicketSuccessActivity.class);
        // Confirming must take the order to 已退票 on the server.
        assertEquals("已退票", detail(orderNo).getOrderStatus());
    }

    @Test
    public void refundingTheOutboundLegThenAllLegsDeductsBothLegsOnce() throws Exception {
        // A round trip for one adult, outbound in 30 days and return in 33.
        String orderNo = issuedRoundTripOf1Adult("GL1327", "GL1328", 30, 33);
        // Sums the deduction that the server quotes for each leg of the single passenger. For
        // example, legs of 120.5 and 80 give 200.5.
        float both = 0;
        for (QueryOrderRefundInfoEntity.RefundFlightItem leg : api().queryOrderRefundInfo(query(orderNo, "IN")).execute().body()
                .getRefundPsgList().get(0).getRefundFltList()) {
            both += Float.parseFloat(leg.getRefundFeeInfo().getDeduction());
        }
        MyOrderDetailActivity screen = openDetail(orderNo);
        click(screen.findViewById(R.id.btn_refund2));
        RefundTicketStep1Activity step1 = Waits.next(screen, RefundTicketStep1Activity.class);
        RecyclerView psgs = step1.findViewById(R.id.rv_refund);
        Waits.until(() -> psgs.getChildCount() > 1);
        // Selects the outbound leg first and then the whole passenger. Step 2 must deduct both
        // legs exactly once, formatted the way CommonUtils.formatFloatNumber formats the sum.
        click(psgs.getChildAt(1).findViewById(R.id.rel_go));
        click(psgs.getChildAt(1).findViewById(R.id.iv_check));
        click(step1.findViewById(R.id.btn_next));
        RefundTicketStep2Activity step2 = Waits.next(step1, RefundTicketStep2Activity.class);
        assertEquals("-￥" + CommonUtils.formatFloatNumber(both + ""), text(step2, R.id.tv_deduction));
    }

    /** Books a domestic round trip for one new adult, in the body OrderConfirmInActivity sends, and issues its tickets. */
    private static String issuedRoundTripOf1Adult(String goFltNo, String backFltNo, int goDays, int backDays) throws Exception {
        // The same passenger JSON is used on both legs, and docSeq advances only once, so one
        // traveller flies both ways.
        String psg = "{\"psgName\":\"张/伟" + docSeq + "\",\"psgType\":\"ADT\",\"docId\":\"44030119850615" + docSeq++
                + "\",\"docType\":\"NI\",\"birthDate\":\"19850615\",\"gender\":\"M\",\"cabin\":\"Y\"}";
        String body = "{\"bookFltLegInfoGo\":[{\"fltNo\":\"" + goFltNo + "\",\"takeOffDate\":\"" + day(goDays)
                + "\",\"bookTravelerInfo\":[" + psg + "]}],\"bookFltLegInfoBack\":[{\"fltNo\":\"" + backFltNo + "\",\"takeOffDate\":\""
                + day(backDays) + "\",\"bookTravelerInfo\":[" + psg
                + "]}],\"bookArrangerInfo\":{\"contactName\":\"李明\",\"contactPhone\":\"13800138000\"}}";
        String orderNo = api().bookingOrder(RequestBody.create(MediaType.parse("application/json"), body)).execute().body().get("orderNo").getAsString();
        Tickets.issue(Backend.SERVER, orderNo);
        return orderNo;
    }

    @Test
    public void refundOfAnInternationalRoundTripTotalsEveryPassenger() throws Exception {
        // The template takes a given-name letter and docSeq padded to 7 digits, so docSeq 1003
        // gives document number "E70001003".
        String psg = "{\"psgName\":\"ZHAO/%s\",\"psgType\":\"ADT\",\"docType\":\"P\",\"docNo\":\"E7%07d\",\"birthDate\":\"19850615\",\"gender\":\"M\"}";
        String psgs = String.format(psg, "A", docSeq++) + "," + String.format(psg, "B", docSeq++);
        String body = "{\"flightList\":[{\"flightNo\":\"GL905\",\"orgCity\":\"PEK\",\"dstCity\":\"SEL\",\"segType\":\"GO\",\"takeOffDate\":\"" + day(27) + "\",\"travelerList\":[" + psgs + "]},"
                + "{\"flightNo\":\"GL906\",\"orgCity\":\"SEL\",\"dstCity\":\"PEK\",\"segType\":\"BACK\",\"takeOffDate\":\"" + day(32) + "\",\"travelerList\":[" + psgs + "]}],"
                + "\"arranger\":{\"contactName\":\"李明\",\"contactPhone\":\"13800138000\"}}";
        // International orders go to bookingOrderOut and use their own body layout, with GO and
        // BACK segments.
        String orderNo = api().bookingOrderOut(RequestBody.create(MediaType.parse("application/json"), body)).execute().body().get("orderNo").getAsString();
        Tickets.issue(Backend.SERVER, orderNo);
        // Totals rtDeduction and rtNetrefund over every passenger, taking each passenger's first
        // flight item.
        int deduction = 0, refund = 0;
        for (QueryOrderRefundInfoEntity.RefundPsgItem p : api().queryOrderRefundInfo(query(orderNo, "OUT")).execute().body().getRefundPsgList()) {
            deduction += Integer.parseInt(p.getRefundFltList().get(0).getRefundFeeInfo().getRtDeduction());
            refund += Integer.parseInt(p.getRefundFltList().get(0).getRefundFeeInfo().getRtNetrefund());
        }

        Waits.grantAll();
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        click(orders.findViewById(R.id.ll_complete));
        RecyclerView list = orders.findViewById(R.id.rv_order);
        Waits.until(() -> list.getChildCount() > 0);
        click(list.getChildAt(0).findViewById(R.id.btn_refund));
        RefundTicketStep1Activity step1 = Waits.next(orders, RefundTicketStep1Activity.class);
        RecyclerView rows = step1.findViewById(R.id.rv_refund);
        // Waits for 3 adapter items. Rows 1 and 2 are then checked, and row() lays the list out so
        // that both rows can be reached.
        Waits.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
        click(row(rows, 1).findViewById(R.id.iv_check));
        click(row(rows, 2).findViewById(R.id.iv_check));
        click(step1.findViewById(R.id.btn_next));
        RefundTicketStep2Activity step2 = Waits.next(step1, RefundTicketStep2Activity.class);
        // With the default reason, step 2 shows the summed deduction and the summed net refund.
        assertEquals("-￥" + deduction, text(step2, R.id.tv_deduction));
        assertEquals("￥" + refund, text(step2, R.id.tv_result));
        click(step2.findViewById(R.id.rel_reason));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_involuntary));
        // After the reason is switched to involuntary, the result must equal deduction plus
        // refund, which means nothing is withheld. For example, a 400 deduction and a 1600 refund
        // give ￥2000.
        assertEquals("￥" + (deduction + refund), text(step2, R.id.tv_result));
    }

    @Test
    public void passengersWithOnlyAFamilyNameAreListed() throws Exception {
        // "SMITH/" has an empty given name, and it is booked in both orders.
        bookNamed("GL1323", 25, "SMITH/");
        bookNamed("GL1325", 26, "SMITH/", "JONES/ANN");
        Waits.grantAll();
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        RecyclerView list = orders.findViewById(R.id.rv_order);
        Waits.until(() -> list.getChildCount() > 1);
        // The later, two-passenger order is expected at row 0. Its names are joined by "、" with
        // the slashes dropped, so "JONES/ANN" shows as "JONESANN".
        assertEquals(orders.getString(R.string.order_passenger_num, "SMITH、JONESANN", "2"),
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_passport_num)).getText().toString());
        assertEquals(orders.getString(R.string.order_passenger_num, "SMITH", "1"),
                ((TextView) list.getChildAt(1).findViewById(R.id.tv_passport_num)).getText().toString());
    }

    /** The row at position, laid out first (Robolectric's default size lays out only the first rows). */
    private static View row(RecyclerView rv, int position) {
        // A 4000-pixel height is used so that rows 1 and 2 of the refund list get bound.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A photo over the 200 KB the refund screen sends as it is, so it goes through the compressor. */
    private static File bigJpeg() throws Exception {
        // Random pixels from a fixed seed compress poorly as JPEG, which keeps the file above 200
        // KB, and give the same file on every run.
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(900, 700, java.awt.image.BufferedImage.TYPE_INT_RGB);
        Random r = new Random(1);
        for (int y = 0; y < 700; y++) {
            for (int x = 0; x < 900; x++) {
                img.setRGB(x, y, r.nextInt());
            }
        }
        File f = File.createTempFile("proof", ".jpg");
        javax.imageio.ImageIO.write(img, "jpg", f);
        // Fails early if the photo is not over 200 KB, since a smaller photo would never reach the
        // compressor.
        assertTrue(f.length() > 200 * 1024);
        return f;
    }
}
