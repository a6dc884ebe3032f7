package net.galrilor.www.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import net.galrilor.www.Backend;
import net.galrilor.www.R;
import net.galrilor.www.Session;
import net.galrilor.www.Waits;
import net.galrilor.www.activity.MainActivity;
import net.galrilor.www.activity.MyOrderActivity;
import net.galrilor.www.net.ApiService;
import net.galrilor.www.net.ParamHelper;
import net.galrilor.www.net.RetrofitHelper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The order jobs of the demo member: list and cancel, detail, rules, tickets and refunds. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {
    private static int docSeq = 100;

    @Before
    public void setUp() throws Exception {
        Backend.SERVER.setAdEnabled(false);
        Session.loginMember("13800138000", "Demo1234");
    }

    /** Books a domestic one-way order (unpaid) for a new passenger through the app's API, as OrderConfirmInActivity sends it. */
    private static String book(String fltNo, int days) throws Exception {
        String doc = String.format("11010119900101%04d", docSeq++);
        String body = "{\"bookFltLegInfoGo\":[{\"fltNo\":\"" + fltNo + "\",\"takeOffDate\":\"" + java.time.LocalDate.now().plusDays(days).toString().replace("-", "")
                + "\",\"bookTravelerInfo\":[{\"psgName\":\"张/伟\",\"psgType\":\"ADT\",\"docId\":\"" + doc + "\",\"docType\":\"NI\",\"birthDate\":\"19900101\",\"gender\":\"M\",\"cabin\":\"Y\"}]}],"
                + "\"bookArrangerInfo\":{\"contactName\":\"李明\",\"contactPhone\":\"13800138000\"}}";
        ApiService api = RetrofitHelper.getInstance().getRetrofitServer();
        JsonObject r = api.bookingOrder(RequestBody.create(MediaType.parse("application/json"), body)).execute().body();
        return r.get("orderNo").getAsString();
    }

    private static String status(String orderNo) throws Exception {
        Map<String, String> p = new HashMap<>();
        p.put("orderNo", orderNo);
        p.put("orderType", "IN");
        return RetrofitHelper.getInstance().getRetrofitServer().getOrderDetail(ParamHelper.formatData(p)).execute().body().getOrderStatus();
    }

    @Test
    public void myOrdersListsTheNewOrderAndCancelsIt() throws Exception {
        String orderNo = book("GL1323", 20);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout tabs = main.findViewById(R.id.view_menu);
        tabs.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.ll_my_order).performClick();
        MyOrderActivity orders = Waits.next(main, MyOrderActivity.class);
        orders.findViewById(R.id.ll_wait_pay).performClick();
        RecyclerView list = orders.findViewById(R.id.rv_order);
        Waits.until(() -> list.getChildCount() > 0);
        View row = list.getChildAt(0);
        assertEquals("待支付", ((TextView) row.findViewById(R.id.tv_state)).getText().toString());
        row.findViewById(R.id.btn_cancel_order).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_common_dialog_ok).performClick();
        Waits.until(() -> {
            try {
                return status(orderNo).equals("已取消");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
