/*
 * Places orders straight through ApiService.bookingOrder with hand-built JSON and reads the order
 * number from ibeOrderNo in the reply. Each test then opens OrderPayActivity directly with that
 * order number and orderType IN. It waits for the passenger names before acting. The first test
 * tries to pay through the default channel and then WeChat, and checks that the server still
 * reports the unpaid status. The second books a round trip for three adults and checks the
 * price-detail popup against the prices the server returns for each leg.
 */
package net.galrilor.www.booking;

import static net.galrilor.www.booking.Screens.click;
import static net.galrilor.www.booking.Screens.day;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.galrilor.www.R;
import net.galrilor.www.Session;
import net.galrilor.www.Waits;
import net.galrilor.www.activity.OrderPayActivity;
import net.galrilor.www.entity.OrderDetailEntity;
import net.galrilor.www.net.ApiService;
import net.galrilor.www.net.ParamHelper;
import net.galrilor.www.net.RetrofitHelper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 13: pay for a booked order; Alipay's stand-in answers unpaid, WeChat is not installed, the order stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class OrderPayTest {

    @Test
    public void neitherAlipayNorWechatPaysAndTheOrderStaysUnpaid() throws Exception {
        // Login precedes the API calls, which run for the logged-in member.
        Session.loginMember("13800138000", "Demo1234");
        ApiService api = RetrofitHelper.getInstance().getRetrofitServer();
        String booking = "{\"tripType\":\"OW\",\"bookFltLegInfoGo\":[{\"fltNo\":\"GL1315\",\"org\":\"PEK\",\"dst\":\"CTU\",\"takeOffDate\":\"" + day(6)
                + "\",\"bookTravelerInfo\":[{\"psgName\":\"孙/支付\",\"psgType\":\"ADT\",\"docId\":\"110101198001010716\",\"docType\":\"NI\","
                + "\"birthDate\":\"19800101\",\"cabin\":\"Y\",\"priceType\":\"PT\"}]}],"
                + "\"bookArrangerInfo\":{\"contactName\":\"李明\",\"contactPhone\":\"13800138000\"}}";
        // The reply body is a JSON object; if ibeOrderNo is absent, get returns null and
        // getAsString throws, which fails the test.
        String orderNo = api.bookingOrder(RequestBody.create(MediaType.parse("application/json"), booking)).execute()
                .body().get("ibeOrderNo").getAsString();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderPayActivity.class)
                .putExtra("orderNo", orderNo).putExtra("orderType", "IN");
        OrderPayActivity pay = Robolectric.buildActivity(OrderPayActivity.class, intent).setup().get();
        TextView psg = pay.findViewById(R.id.tv_psg);
        // The pay screen shows passengers only after loading the order, so paying waits for this.
        Waits.until(() -> psg.getText().toString().contains("孙支付"));

        // Pays without choosing a channel first, so the default channel is tried; the wait holds
        // until its failure toast appears.
        click(pay.findViewById(R.id.btn_next));
        Waits.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        click(pay.findViewById(R.id.rel_wechat));
        // After switching to WeChat, the toast can be asserted at once because click idles the
        // main looper.
        click(pay.findViewById(R.id.btn_next));
        assertEquals("请您先安装微信客户端！", ShadowToast.getTextOfLatestToast());

        Map<String, String> query = new HashMap<>();
        query.put("orderType", "IN");
        query.put("orderNo", orderNo);
        // The server's order status must still be the unpaid string after both attempts.
        assertEquals("待支付", api.getOrderDetail(ParamHelper.formatData(query)).execute().body().getOrderStatus());
    }

    @Test
    public void priceDetailOfARoundTripForThreeAdultsShowsOnePersonsFareForBothLegs() throws Exception {
        Session.loginMember("13800138000", "Demo1234");
        ApiService api = RetrofitHelper.getInstance().getRetrofitServer();
        // The three adult objects are joined into one JSON array body, so the loop adds a comma
        // before every object but the first.
        String adults = "";
        // Each pass appends i to the name and to the ID: i = 2 gives "孙/往返2" and docId
        // "110101198001010722", so all three IDs differ.
        for (int i = 1; i <= 3; i++) {
            adults += (i > 1 ? "," : "") + "{\"psgName\":\"孙/往返" + i + "\",\"psgType\":\"ADT\",\"docId\":\"11010119800101072" + i
                    + "\",\"docType\":\"NI\",\"birthDate\":\"19800101\",\"cabin\":\"W\",\"priceType\":\"PT\"}";
        }
        // The same three travellers go on both legs; the return flight is day(9), three days after
        // the outbound one.
        String booking = "{\"tripType\":\"RT\",\"bookFltLegInfoGo\":[{\"fltNo\":\"GL1315\",\"org\":\"PEK\",\"dst\":\"CTU\",\"takeOffDate\":\"" + day(6)
                + "\",\"bookTravelerInfo\":[" + adults + "]}],\"bookFltLegInfoBack\":[{\"fltNo\":\"GL1316\",\"org\":\"CTU\",\"dst\":\"PEK\",\"takeOffDate\":\"" + day(9)
                + "\",\"bookTravelerInfo\":[" + adults + "]}],\"bookArrangerInfo\":{\"contactName\":\"李明\",\"contactPhone\":\"13800138000\"}}";
        // The order number is read from the reply just as in the one-way test.
        String orderNo = api.bookingOrder(RequestBody.create(MediaType.parse("application/json"), booking)).execute()
                .body().get("ibeOrderNo").getAsString();
        Map<String, String> query = new HashMap<>();
        query.put("orderType", "IN");
        query.put("orderNo", orderNo);
        // Legs 0 and 1 are taken as outbound and return, each priced from its first passenger.
        List<OrderDetailEntity.FlightItem> legs = api.getOrderDetail(ParamHelper.formatData(query)).execute().body().getFltList();
        OrderDetailEntity.PassengerItem go = legs.get(0).getPsgList().get(0), back = legs.get(1).getPsgList().get(0);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderPayActivity.class)
                .putExtra("orderNo", orderNo).putExtra("orderType", "IN");
        OrderPayActivity pay = Robolectric.buildActivity(OrderPayActivity.class, intent).setup().get();
        TextView psg = pay.findViewById(R.id.tv_psg);
        // Waits for the third passenger, the last one added, before opening the price detail.
        Waits.until(() -> psg.getText().toString().contains("孙往返3"));
        click(pay.findViewById(R.id.ll_price_detail));
        View detail = Screens.popup().getContentView();
        // Expected text is one person's fare for both legs times three: fares 500 and 600 give
        // "￥1100 x3人"; a non-integer price string throws NumberFormatException.
        assertEquals("￥" + (Integer.parseInt(go.getTktPrice()) + Integer.parseInt(back.getTktPrice())) + " x3人",
                ((TextView) detail.findViewById(R.id.tv_adult_price)).getText().toString());
        // Taxes follow the same rule with the " x3份" suffix, for example 50 + 50 giving "￥100
        // x3份".
        assertEquals("￥" + (Integer.parseInt(go.getTax()) + Integer.parseInt(back.getTax())) + " x3份",
                ((TextView) detail.findViewById(R.id.tv_adult_tax_price)).getText().toString());
    }
}
