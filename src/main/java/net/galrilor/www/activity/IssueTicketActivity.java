/*
 * Shows the issued tickets of one order. The order arrives as a serializable extra and is
 * flattened into one row per outbound passenger ticket. Each row is drawn into the content column
 * with a trip tag and, where a segment is refunded, a status tag. onCreate must run loadTickets
 * before renderTickets, because rendering reads the ticketList and orderDetail that loading fills.
 * After drawing the rows, renderTickets asks the server for the order's refund data. The
 * asynchronous reply appends a refund entry and a refund timeline below the rows, and tapping the
 * entry opens the refund detail screen with the refund passengers and the same order.
 */
package net.galrilor.www.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Response;

import com.statusbar.util.StatusBarHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.galrilor.www.R;
import net.galrilor.www.entity.OrderDetailEntity;
import net.galrilor.www.entity.OrderDetailEntity.FlightItem;
import net.galrilor.www.entity.OrderDetailEntity.PassengerItem;
import net.galrilor.www.entity.QueryRefundOrderInfoEntity;
import net.galrilor.www.helper.ActivityNavigator;
import net.galrilor.www.listener.TitleBarListener;
import net.galrilor.www.net.ParamHelper;
import net.galrilor.www.net.RetrofitHelper;
import net.galrilor.www.net.RetrofitPayCallback;
import net.galrilor.www.utils.NetWorkUtils;
import net.galrilor.www.view.TitleBarView;

public class IssueTicketActivity extends BaseActivity {
    private final String logTag = IssueTicketActivity.class.getCanonicalName();
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    /**
     * Rows in the order they are built: flight list order first, then passenger order within each
     * segment. loadTickets fills this list and renderTickets reads it back in the same order.
     */
    private List<TicketItem> ticketList = new ArrayList<>();

    /**
     * Order read from the "data" extra. It is also forwarded unchanged to the refund detail
     * screen.
     */
    private OrderDetailEntity orderDetail;

    /**
     * One display row. tripType holds the order's OW or RT code. back_status is empty for one-way
     * rows, and it stays null for a round-trip row whose passenger has no match in a BACK segment.
     */
    public class TicketItem implements Serializable {
        String tripType;//行程类型
        String name;
        String tktNo;
        String go_status;
        String back_status;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_issue_ticket);
        ButterKnife.bind(this);
        loadTickets();
        initTitleBar();
        renderTickets();
    }

    private void loadTickets() {
        try {
            // Clearing first keeps a repeated load from duplicating rows.
            if (ticketList != null) {
                ticketList.clear();
            }
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // With no extras, orderDetail stays null and the next call throws. The catch below
                // swallows that, so ticketList stays empty.
                orderDetail = (OrderDetailEntity) extras.getSerializable("data");
            }
            String tripType = orderDetail.getTripType();//OW-单程 RT-往返

            // Only GO segments produce rows. Segments of any other type are ignored in both
            // branches.
            List<OrderDetailEntity.FlightItem> fltList = orderDetail.getFltList();
            // Trip types other than OW and RT produce no rows at all.
            if (tripType.equals("OW")) {//单程
                for (int i = 0; i < fltList.size(); i++) {
                    FlightItem flightItem = fltList.get(i);
                    if (flightItem != null) {
                        String segType = flightItem.getSegType();
                        if (segType.equals("GO")) {
                            //GO
                            List<PassengerItem> psgList = flightItem.getPsgList();
                            if (psgList != null && psgList.size() > 0) {
                                for (int j = 0; j < psgList.size(); j++) {
                                    PassengerItem passengerItem = psgList.get(j);
                                    if (passengerItem != null) {
                                        TicketItem ticketItem = new TicketItem();
                                        String psgName = passengerItem.getPsgName();
                                        String tktNo = passengerItem.getTktNo();
                                        String status = passengerItem.getStatus();

                                        ticketItem.name = psgName;
                                        ticketItem.tripType = tripType;
                                        ticketItem.tktNo = tktNo;
                                        ticketItem.go_status = status;
                                        // Set to empty rather than left null, so every one-way row
                                        // carries a defined return status.
                                        ticketItem.back_status = "";

                                        ticketList.add(ticketItem);
                                    }
                                }
                            }
                        }
                    }
                }
            } else if (tripType.equals("RT")) {//往返
                for (int i = 0; i < fltList.size(); i++) {
                    FlightItem flightItem = fltList.get(i);
                    if (flightItem != null) {
                        String segType = flightItem.getSegType();
                        if (segType.equals("GO")) {
                            //GO
                            List<PassengerItem> psgList = flightItem.getPsgList();
                            if (psgList != null && psgList.size() > 0) {
                                for (int j = 0; j < psgList.size(); j++) {
                                    PassengerItem passengerItem = psgList.get(j);
                                    if (passengerItem != null) {
                                        TicketItem ticketItem = new TicketItem();
                                        String psgName = passengerItem.getPsgName();
                                        String tktNo = passengerItem.getTktNo();
                                        ticketItem.name = psgName;
                                        ticketItem.tripType = tripType;
                                        ticketItem.tktNo = tktNo;
                                        ticketItem.go_status = passengerItem.getStatus();

                                        // For each outbound passenger, every BACK segment is
                                        // scanned for the same passenger. If several match, the
                                        // last one wins. Example: GO lists DOE/JANE with ticket
                                        // T1, and BACK lists DOE/JANE T1 with status 已退票; the row
                                        // then takes go_status from GO and back_status 已退票.
                                        for (int k = 0; k < fltList.size(); k++) {
                                            FlightItem item = fltList.get(k);
                                            if (item != null) {
                                                String type = item.getSegType();
                                                if (type.equals("BACK")) {
                                                    List<PassengerItem> psgList2 = item.getPsgList();
                                                    if (psgList2 != null && psgList2.size() > 0) {
                                                        for (int n = 0; n < psgList2.size(); n++) {
                                                            PassengerItem passengerItem1 = psgList2.get(n);
                                                            if (passengerItem1 != null) {
                                                                String psgName1 = passengerItem1.getPsgName();
                                                                String tktNo1 = passengerItem1.getTktNo();

                                                                // A match needs both the same name and the same
                                                                // ticket number, so two passengers who share a name
                                                                // stay apart.
                                                                if (psgName1.equals(psgName) && tktNo1.equals(tktNo)) {
                                                                    ticketItem.back_status = passengerItem1.getStatus();
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        ticketList.add(ticketItem);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // An exception here keeps whatever rows were added before it and drops the rest.
            ex.printStackTrace();
        }
    }

    private void initTitleBar() {
        StatusBarHelper.setStatusBarDarkMode(this);
        StatusBarHelper.setStatusBarLightMode(this);
        titleBar.setBackMode(getString(R.string.issue_ticket_title));
        // Only the back action does anything; the other slots are left empty.
        titleBar.setOnClickListener(new TitleBarListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onClickSlot3() {

            }

            @Override
            public void onClickSlot5() {

            }

            @Override
            public void onClickSlot2() {

            }

            @Override
            public void onClickSlot4() {

            }
        });
    }

    private void renderTickets() {
        try {
            // Clearing first keeps a second render from stacking duplicate rows.
            llContent.removeAllViews();
            // The branch follows the order's trip type, not each row's. Any type other than OW is
            // drawn as a round trip, although only OW and RT orders produce rows.
            if (orderDetail.getTripType().equals("OW")) {//单程
                for (int i = 0; i < ticketList.size(); i++) {
                    TicketItem ticketItem = ticketList.get(i);

                    String go_status = ticketItem.go_status;

                    String name = ticketItem.name;
                    String tktNo = ticketItem.tktNo;

                    View ticketPsgView = getLayoutInflater().inflate(R.layout.item_issue_ticket_psg, null);
                    TextView tvPsgName = ticketPsgView.findViewById(R.id.tv_psg_name);
                    TextView tvTagTrip = ticketPsgView.findViewById(R.id.tv_tag_trip);
                    TextView tvTicketNum = ticketPsgView.findViewById(R.id.tv_ticket_num);
                    TextView tvTagStatus = ticketPsgView.findViewById(R.id.tv_tag_status);

                    tvTagTrip.setBackgroundResource(R.mipmap.icon_tag_pink);
                    tvTagTrip.setText(getString(R.string.order_single_trip));
                    tvTagTrip.setTextColor(ContextCompat.getColor(this, R.color.text_color_orange));

                    // Only the refunded status 已退票 is shown, labelled with the one-way tag text.
                    // Any other status hides the tag.
                    if (go_status.equals("已退票")) {
                        tvTagStatus.setVisibility(View.VISIBLE);
                        tvTagStatus.setText(getString(R.string.order_single_trip) + "-" + go_status);
                        tvTagStatus.setBackgroundResource(R.mipmap.bg_state_small);
                    } else {
                        tvTagStatus.setVisibility(View.GONE);
                    }

                    tvTicketNum.setText(tktNo);

                    // Names written as SURNAME/GIVEN are shown with the slash removed, so
                    // "DOE/JANE" becomes "DOEJANE". With more than one slash, only the first two
                    // parts are kept, so "A/B/C" becomes "AB".
                    if(name.contains("/")){
                        String[] strs = name.split("/");
                        if(strs!=null&&strs.length>0){
                            name = strs.length > 1 ? strs[0] + strs[1] : strs[0];
                        }
                    }

                    tvPsgName.setText(name);

                    llContent.addView(ticketPsgView);
                }
            } else {//往返
                for (int i = 0; i < ticketList.size(); i++) {
                    TicketItem ticketItem = ticketList.get(i);
                    String go_status = ticketItem.go_status;
                    String back_status = ticketItem.back_status;

                    String name = ticketItem.name;
                    String tktNo = ticketItem.tktNo;

                    View ticketPsgView = getLayoutInflater().inflate(R.layout.item_issue_ticket_psg, null);
                    TextView tvPsgName = ticketPsgView.findViewById(R.id.tv_psg_name);
                    TextView tvTagTrip = ticketPsgView.findViewById(R.id.tv_tag_trip);
                    TextView tvTicketNum = ticketPsgView.findViewById(R.id.tv_ticket_num);
                    TextView tvTagStatus = ticketPsgView.findViewById(R.id.tv_tag_status);

                    tvTagTrip.setBackgroundResource(R.mipmap.icon_tag_blue);
                    tvTagTrip.setText(getString(R.string.order_round_trip));
                    tvTagTrip.setTextColor(ContextCompat.getColor(this, R.color.text_color_blue));

                    // Collects up to two lines, outbound first and return second. Each line is
                    // added only when that segment is refunded. If both are refunded, the two
                    // lines are joined by a newline; if only the return is refunded, just the
                    // return line appears.
                    StringBuffer statusBuffer = new StringBuffer();
                    if (go_status.equals("已退票")) {
                        statusBuffer.append(getString(R.string.order_booking_onward) + "-" + go_status);
                    }
                    // The constant is compared first because back_status can be null for a
                    // round-trip row with no matching return passenger.
                    if ("已退票".equals(back_status)) {
                        if (statusBuffer.length() > 0) {
                            statusBuffer.append("\n");
                        }
                        statusBuffer.append(getString(R.string.order_booking_return) + "-" + back_status);
                    }

                    if (statusBuffer.length() > 0) {
                        tvTagStatus.setVisibility(View.VISIBLE);
                        tvTagStatus.setText(statusBuffer.toString());
                        tvTagStatus.setBackgroundResource(R.mipmap.bg_state_small);
                    } else {
                        tvTagStatus.setVisibility(View.GONE);
                    }

                    tvTicketNum.setText(tktNo);

                    if(name.contains("/")){
                        String[] strs = name.split("/");
                        if(strs!=null&&strs.length>0){
                            name = strs.length > 1 ? strs[0] + strs[1] : strs[0];
                        }
                    }

                    tvPsgName.setText(name);

                    llContent.addView(ticketPsgView);

                }
            }

            //退票信息
            requestRefundInfo();
        } catch (Exception ex) {
            // An exception anywhere above, including a null orderDetail, also skips the refund
            // request.
            ex.printStackTrace();
        }
    }

    private void requestRefundInfo() {
        // Without a network connection the refund section is never added, and there is no retry.
        if (!NetWorkUtils.isNetAvailable(this)) {
            return;
        }
        String orderType = orderDetail.getOrderType();//国内,国际
        // Maps the order's domestic label to IN and its international label to OUT. Any other
        // value is sent unchanged.
        if (orderType.equals("国内")) {
            orderType = "IN";
        } else if (orderType.equals("国际")) {
            orderType = "OUT";
        }
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("orderType", orderType);
        paramsMap.put("orderNo", orderDetail.getOrderNo());
        // The request sends the formatted map, not paramsMap.
        Map<String, String> paramMap = ParamHelper.formatData(paramsMap);
        // The call is asynchronous. The ticket rows are already on screen, and the reply's views
        // are appended after them.
        RetrofitHelper.getInstance().getRetrofitServer().queryRefundOrderInfo(paramMap)
                .enqueue(new RetrofitPayCallback<JsonObject>() {
                    @Override
                    public void onFailure(retrofit2.Call<JsonObject> call, Throwable t) {

                    }

                    @Override
                    public void onResult(retrofit2.Call<JsonObject> call, Response<JsonObject> response) {
                        Log.e(logTag, "------>onResult" + response.isSuccessful());
                        try {
                            boolean isSuccess = response.isSuccessful();
                            if (isSuccess) {
                                JsonObject json = response.body();
                                if (json != null) {
                                    // The whole response body is mapped onto the refund entity by
                                    // Gson field names.
                                    QueryRefundOrderInfoEntity refundOrderInfoEntity = new Gson().fromJson(json, QueryRefundOrderInfoEntity.class);
                                    if (refundOrderInfoEntity != null) {
                                        showRefundInfo(refundOrderInfoEntity);
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }

    /**
     * Builds the refund section from the reply in two independent parts. The clickable refund
     * entry appears when there are refund passengers. The record block appears when there is a
     * non-empty timeline.
     */
    private void showRefundInfo(QueryRefundOrderInfoEntity refundOrderInfoEntity) {
        try {
            // The same passenger list shown here is the one handed to the detail screen on tap.
            List<QueryRefundOrderInfoEntity.PassengerItem> psgList = refundOrderInfoEntity.getPsgList();
            if (psgList != null && psgList.size() > 0) {
                View refundView = getLayoutInflater().inflate(R.layout.item_issue_ticket_refund, null);
                RelativeLayout relRefund = refundView.findViewById(R.id.rel_refund);
                relRefund.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openRefundDetail(psgList);
                    }
                });
                llContent.addView(refundView);
            }
            List<QueryRefundOrderInfoEntity.TimeLine> timelineList = refundOrderInfoEntity.getTimelineList();
            if(timelineList!=null&&timelineList.size()>0){
                View refundRecordView = getLayoutInflater().inflate(R.layout.view_refund_record, null);
                LinearLayout llItem = refundRecordView.findViewById(R.id.ll_item);
                // One record view per timeline entry, in server order. Its first line shows time
                // and status, and the second view holds one line per passenger.
                for(int i=0;i<timelineList.size();i++){
                    QueryRefundOrderInfoEntity.TimeLine timeLine = timelineList.get(i);
                    View recoredItemView = getLayoutInflater().inflate(R.layout.item_refund_record, null);
                    String time = timeLine.getTime();
                    String status = timeLine.getStatus();
                    List<QueryRefundOrderInfoEntity.PassengerInfo> psgList2 = timeLine.getPsgList();
                    TextView tvValue1 = recoredItemView.findViewById(R.id.tv_value_1);
                    TextView tvValue2 = recoredItemView.findViewById(R.id.tv_value_2);
                    tvValue1.setText(time + " " + status);
                    StringBuffer buffer = new StringBuffer();
                    // A timeline entry without a passenger list throws here. The record block is
                    // attached only after the loop, so the catch then leaves the whole timeline
                    // block off screen.
                    for(int j=0;j<psgList2.size();j++){
                        QueryRefundOrderInfoEntity.PassengerInfo passengerInfo = psgList2.get(j);
                        if(passengerInfo!=null){
                            String psgName = passengerInfo.getPsgName();
                            // Uses the same slash rule as the ticket rows, so "DOE/JANE" becomes
                            // "DOEJANE".
                            if(psgName.contains("/")){
                                String[] strs = psgName.split("/");
                                if(strs!=null&&strs.length>0){
                                    psgName = strs.length > 1 ? strs[0] + strs[1] : strs[0];
                                }
                            }
                            // The segment label comes from the passenger's first flight only, and
                            // defaults to GO when there are no flights. GO is labelled 去程, and
                            // every other type is labelled 往返.
                            String segType = "GO";
                            List<QueryRefundOrderInfoEntity.FlightInfo> fltList = passengerInfo.getFltList();
                            if(fltList!=null&&fltList.size()>0){
                                segType = fltList.get(0).getSegType();
                            }
                            String tempSegType = "去程";
                            if(segType.equals("GO")){
                                tempSegType = "去程";
                            }else {
                                tempSegType = "往返";
                            }
                            // Example: DOE/JANE whose first flight is GO produces "乘客：DOEJANE,
                            // 航段：去程" followed by a newline, so each passenger gets a line of their
                            // own.
                            String value2 = "乘客：" + psgName + ", " + "航段：" + tempSegType + "\n";
                            buffer.append(value2);
                        }
                    }
                    tvValue2.setText(buffer.toString());
                    llItem.addView(recoredItemView);
                }
                llContent.addView(refundRecordView);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Passes the refund passengers under "psgList" and the order under "data". The list is cast to
     * Serializable so the bundle can carry it.
     */
    private void openRefundDetail(List<QueryRefundOrderInfoEntity.PassengerItem> passengerItems) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("psgList", (Serializable) passengerItems);
        bundle.putSerializable("data", orderDetail);
        ActivityNavigator.startActivity(IssueTicketActivity.this, RefundTicketDetailActivity.class, bundle);
    }
}
