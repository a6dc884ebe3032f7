/*
 * Loads one flight order's detail from the server and renders it as a scrolling page. The page
 * covers the order number, contact, delivery of the itinerary slip, flights, passengers, a fare
 * breakdown and a status-dependent bottom bar. The order type and number come from the launching
 * intent. Each time the activity resumes it re-requests the detail, caches it in orderDetail and
 * rebuilds the views through showOrderDetail, which calls sortFlightItemsBySegment, addFlightInfo
 * or addFlightInfoForSegment, showPassengers and showPriceDetails in turn. Button handlers read
 * the cached orderDetail to open follow-up screens for payment, refund rules, refund, check-in and
 * issued tickets, or to cancel the order and reload.
 */
package net.galrilor.www.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit2.Response;

import com.statusbar.util.StatusBarHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.galrilor.www.R;
import net.galrilor.www.entity.CancelOrderEntity;
import net.galrilor.www.entity.CancelOrderOutEntity;
import net.galrilor.www.entity.MsgEvent;
import net.galrilor.www.entity.OrderDetailEntity;
import net.galrilor.www.helper.ActivityNavigator;
import net.galrilor.www.listener.TitleBarListener;
import net.galrilor.www.net.ParamHelper;
import net.galrilor.www.net.RetrofitCallback;
import net.galrilor.www.net.RetrofitHelper;
import net.galrilor.www.utils.CommonUtils;
import net.galrilor.www.utils.DateUtils;
import net.galrilor.www.utils.NetWorkUtils;
import net.galrilor.www.view.TitleBarView;
import net.galrilor.www.view.dialog.CommonDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单详情页面
 */
public class MyOrderDetailActivity extends BaseActivity {
    /**
     * Log tag used only by the debug output in openRefundRule.
     */
    private final String logTag = MyOrderDetailActivity.class.getCanonicalName();
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.tv_title_wait_pay)
    TextView tvTitleWaitPay;
    @BindView(R.id.btn_pay_now)
    Button btnPayNow;
    @BindView(R.id.btn_cancel_order)
    Button btnCancelOrder;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    /**
     * Hidden by showOrderDetail for every status and shown again only when the order is awaiting
     * payment ("待支付").
     */
    @BindView(R.id.rel_bottom)
    RelativeLayout relBottom;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_contact_name)
    TextView tvContactName;
    @BindView(R.id.tv_contact_phone)
    TextView tvContactPhone;
    @BindView(R.id.ll_order_info)
    LinearLayout llOrderInfo;
    @BindView(R.id.ll_flight_info)
    LinearLayout llFlightInfo;
    @BindView(R.id.tv_deliveryMethod)
    TextView tvDeliveryMethod;
    @BindView(R.id.tv_recipientsName)
    TextView tvRecipientsName;
    @BindView(R.id.tv_recipientsAddress)
    TextView tvRecipientsAddress;
    @BindView(R.id.tv_recipientsPhone)
    TextView tvRecipientsPhone;
    @BindView(R.id.ll_delivery_address)
    LinearLayout llDeliveryAddress;

    @BindView(R.id.tv_ticket_num)
    TextView tvTicketNum;
    @BindView(R.id.ll_passenger)
    LinearLayout llPassenger;
    @BindView(R.id.tv_adult_price)
    TextView tvAdultPrice;
    @BindView(R.id.tv_child_price)
    TextView tvChildPrice;
    @BindView(R.id.rel_adult_member)
    RelativeLayout relAdultMember;
    @BindView(R.id.tv_adult_member_price)
    TextView tvAdultMemberPrice;
    @BindView(R.id.rel_child_member)
    RelativeLayout relChildMember;
    @BindView(R.id.tv_child_member_price)
    TextView tvChildMemberPrice;
    @BindView(R.id.rel_adult)
    RelativeLayout relAdult;
    @BindView(R.id.rel_child)
    RelativeLayout relChild;
    @BindView(R.id.tv_adult_gas_price)
    TextView tvAdultGasPrice;
    @BindView(R.id.tv_child_gas_price)
    TextView tvChildGasPrice;
    @BindView(R.id.rel_adult_gas)
    RelativeLayout relAdultGas;
    @BindView(R.id.rel_child_gas)
    RelativeLayout relChildGas;
    @BindView(R.id.rel_adult_tax)
    RelativeLayout relAdultTax;
    @BindView(R.id.rel_child_tax)
    RelativeLayout relChildTax;
    @BindView(R.id.tv_adult_tax_price)
    TextView tvAdultTaxPrice;
    @BindView(R.id.tv_child_tax_price)
    TextView tvChildTaxPrice;
    @BindView(R.id.ll_rule)
    LinearLayout llRule;
    @BindView(R.id.tv_refund_rule)
    TextView tvRefundRule;
    @BindView(R.id.tv_pay_method)
    TextView tvPayMethod;
    @BindView(R.id.tv_transaction_no)
    TextView tvTransactionNo;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    /**
     * Payment summary block, revealed for the statuses that imply money was taken: issuing,
     * issued, partly refunded, refunded and error refund.
     */
    @BindView(R.id.ll_payment)
    LinearLayout llPayment;
    @BindView(R.id.tv_total_price2)
    TextView tvTotalPrice2;
    @BindView(R.id.btn_refund2)
    Button btnRefund2;
    @BindView(R.id.btn_check_in)
    Button btnCheckIn;
    /**
     * Bottom button row, shown only for "已出票" and "部分退票".
     */
    @BindView(R.id.ll_bottom_btn)
    LinearLayout llBottomBtn;
    @BindView(R.id.tv_check_ticket)
    TextView tvCheckTicket;
    @BindView(R.id.tv_ticket_tips)
    TextView tvTicketTips;
    @BindView(R.id.line)
    View line;
    /**
     * Clickable row that opens the issued-ticket screen through openIssueTicket; shown together
     * with the separator line for issued, refunded and error-refund orders.
     */
    @BindView(R.id.rel_ticket_info)
    RelativeLayout relTicketInfo;
    @BindView(R.id.tv_customer_phone)
    TextView tvCustomerPhone;
    @BindView(R.id.ll_hodo)
    LinearLayout llHodo;
    @BindView(R.id.rel_content)
    RelativeLayout relContent;
    @BindView(R.id.ll_net_error)
    LinearLayout llNetError;
    /**
     * Shared error container: loadOrderDetail shows llNetError inside it when there is no network
     * or the request fails, and ivEmpty when the response body is null.
     */
    @BindView(R.id.rel_error)
    RelativeLayout relError;
    @BindView(R.id.btn_retry)
    Button btnRetry;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty_msg)
    TextView tvEmptyMsg;
    @BindView(R.id.sv_container)
    ScrollView svContainer;

    /**
     * Order type sent as the "orderType" request parameter. It defaults to "IN" when the intent
     * has no extras, and readIntentExtras maps the Chinese labels "国内" and "国际" to "IN" and "OUT".
     * Other values are kept unchanged. Passenger labels, the itinerary-slip block and the tax rows
     * all branch on whether this equals "IN".
     */
    private String orderType = "IN";
    /**
     * Order number sent with the detail request; it stays empty if the intent carried no extras.
     */
    private String orderNo = "";
    /**
     * Last detail returned by a successful load. It stays null until then, and every open* handler
     * dereferences it, so those handlers depend on a load having succeeded first.
     */
    private OrderDetailEntity orderDetail;

    /**
     * Returns a new list in fixed segment order: the first item whose segType is "GO", then the
     * first whose segType is "BACK". Because of the break, at most one item of each type is kept.
     * Items with any other segType are left out. Example: [BACK#1, GO#1, GO#2] becomes [GO#1,
     * BACK#1]. An empty input gives an empty list.
     */
    private List<OrderDetailEntity.FlightItem> sortFlightItemsBySegment(List<OrderDetailEntity.FlightItem> fltList) {
        // 定义行程类型排序
        List<String> segTypeList = Arrays.asList("GO", "BACK");
        List<OrderDetailEntity.FlightItem> newFltList = new ArrayList<>();

        // 依次按顺序，添加到新的集合
        for (int i = 0; i < segTypeList.size(); i++) {
            // Scans the whole input once per wanted segment type, so the result order follows
            // segTypeList rather than the server's order.
            for (OrderDetailEntity.FlightItem fltItem : fltList) {
                if (segTypeList.get(i).equals(fltItem.getSegType())) {
                    newFltList.add(fltItem);
                    // Stops at the first match so that a segment type is never added twice.
                    break;
                }
            }
        }

        return newFltList;
    }

    /**
     * Rebuilds the passenger section from one flight's passenger list. It writes the ticket count
     * and inflates one row per non-null passenger. Labels and tags depend on orderName ("PT" or
     * not) and on the activity's orderType. It clears llPassenger first, so when several flights
     * call it in turn only the last call's passengers remain on screen.
     */
    private void showPassengers(List<OrderDetailEntity.PassengerItem> psgList, String orderName, String orderStatus) {
        llPassenger.removeAllViews();
        // With an empty list the section stays cleared and tvTicketNum keeps its previous text.
        if (psgList.size() > 0) {
            // For a partly refunded order the count gets a "(有退票)" suffix. Example: 3 passengers
            // gives the order_detail_total_ticket text for "3" followed by that suffix.
            if (orderStatus.equals("部分退票")) {
                tvTicketNum.setText(getString(R.string.order_detail_total_ticket, psgList.size() + "") + "(有退票)");
            } else {
                tvTicketNum.setText(getString(R.string.order_detail_total_ticket, psgList.size() + ""));
            }
            // 循环显示乘机人信息
            for (int i = 0; i < psgList.size(); i++) {
                // Null entries are skipped but still count toward psgList.size(), which affects
                // both the ticket count and the last-row check below.
                OrderDetailEntity.PassengerItem psgItem = psgList.get(i);
                if (psgItem != null) {
                    // 乘客姓名
                    String psgName = psgItem.getPsgName();
                    // 乘客类型
                    String psgType = psgItem.getPsgType();
                    // 证件类型
                    String docType = psgItem.getDocType();
                    // 证件号
                    String docNo = psgItem.getDocNo();
                    // 出生日期
                    String birthday = psgItem.getBirthday();
                    // 常旅客
                    String ffp = psgItem.isFfp();
                    // 票价
                    String price = psgItem.getTktPrice();
                    // 机建
                    String tax = psgItem.getTax();
                    // GM/JC 类型
                    String gmjcType = psgItem.getGmjcType();
                    // GM/JC 号码
                    String gmjcNo = psgItem.getGmjcNo();
                    // Each passenger gets a fresh row inflated without a parent; it is attached
                    // later with llPassenger.addView.
                    View view = getLayoutInflater().inflate(R.layout.item_order_psg_info, null);
                    TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                    TextView tvBirthday = (TextView) view.findViewById(R.id.tv_birthday);
                    TextView tvIDCard = (TextView) view.findViewById(R.id.tv_id_card);
                    TextView tvTitleIDType = (TextView) view.findViewById(R.id.tv_title_id_type);
                    TextView tvTitleGMJC = (TextView) view.findViewById(R.id.tv_title_gmjc);
                    TextView tvGMJC = (TextView) view.findViewById(R.id.tv_gmjc);
                    ImageView ivPsgType = (ImageView) view.findViewById(R.id.iv_psg_type);
                    ImageView ivCommonPassenger = (ImageView) view.findViewById(R.id.iv_common_passenger);
                    View viewLine = view.findViewById(R.id.view_line);
                    LinearLayout llGMJC = (LinearLayout) view.findViewById(R.id.ll_gmjc);

                    // Names stored as "SURNAME/GIVEN" are shown with the slash removed. Only the
                    // first two parts are used: "ZHANG/SAN" becomes "ZHANGSAN", "A/B/C" becomes
                    // "AB", and "ZHANG/" becomes "ZHANG" because split drops trailing empty
                    // strings.
                    if (psgName.contains("/")) {
                        String[] temList = psgName.split("/");
                        if (temList != null && temList.length > 0) {
                            psgName = temList[0] + (temList.length > 1 ? temList[1] : "");
                        }
                    }
                    tvName.setText(psgName);
                    // Birthday arrives as yyyyMMdd and is shown as yyyy/MM/dd. Example: "19900105"
                    // becomes "1990/01/05".
                    tvBirthday.setText(DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", birthday));
                    tvIDCard.setText(docNo);
                    String idTypeShow;
                    // "PT" orders show a document-type label and a passenger-type tag. Every other
                    // orderName shows a GM/JC number row instead, with a fixed adult tag.
                    if (orderName.equals("PT")) {
                        // For "IN" orders the label follows docType: NI, PP, MTP, RP and OTHERS
                        // each map to their own string. Any other docType leaves the label text
                        // from the layout unchanged.
                        if (orderType.equals("IN")) {
                            if (docType.equals("NI")) {
                                idTypeShow = getString(R.string.passenger_nt);
                                tvTitleIDType.setText(idTypeShow + ":");
                            } else if (docType.equals("PP")) {
                                idTypeShow = getString(R.string.passenger_pp);
                                tvTitleIDType.setText(idTypeShow + ":");
                            } else if (docType.equals("MTP")) {
                                idTypeShow = getString(R.string.passenger_mtp);
                                tvTitleIDType.setText(idTypeShow + ":");
                            } else if (docType.equals("RP")) {
                                idTypeShow = getString(R.string.passenger_rp);
                                tvTitleIDType.setText(idTypeShow + ":");
                            } else if (docType.equals("OTHERS")) {
                                idTypeShow = getString(R.string.passenger_other);
                                tvTitleIDType.setText(idTypeShow + ":");
                            }
                            // The tag is made visible first and then hidden only for infants
                            // ("INF"). A psgType other than INF, CHD or ADT keeps whatever image
                            // the layout sets.
                            ivPsgType.setVisibility(View.VISIBLE);
                            if (psgType.equals("INF")) {
                                ivPsgType.setVisibility(View.GONE);
                            } else if (psgType.equals("CHD")) {
                                ivPsgType.setImageResource(R.mipmap.icon_tag_children);
                            } else if (psgType.equals("ADT")) {
                                ivPsgType.setImageResource(R.mipmap.icon_tag_adult);
                            }
                            // The common-passenger badge is shown only when ffp is exactly "Y"; a
                            // null or any other value hides it.
                            if (ffp != null && ffp.equals("Y")) {
                                ivCommonPassenger.setVisibility(View.VISIBLE);
                            } else {
                                ivCommonPassenger.setVisibility(View.GONE);
                            }
                        } else {
                            // For orders whose type is not "IN", the document label is always the
                            // passport string. Children are coded "CNN" here, not "CHD", and the
                            // common-passenger badge is never shown.
                            idTypeShow = getString(R.string.passenger_pp);
                            tvTitleIDType.setText(idTypeShow + ":");
                            ivPsgType.setVisibility(View.VISIBLE);
                            if (psgType.equals("CNN")) {
                                ivPsgType.setImageResource(R.mipmap.icon_tag_children);
                            } else if (psgType.equals("ADT")) {
                                ivPsgType.setImageResource(R.mipmap.icon_tag_adult);
                            }
                            ivCommonPassenger.setVisibility(View.GONE);
                        }
                        // GM/JC rows apply only to non-PT orders, so they are hidden on this path.
                        llGMJC.setVisibility(View.GONE);
                    } else {
                        ivCommonPassenger.setVisibility(View.GONE);
                        ivPsgType.setVisibility(View.VISIBLE);
                        ivPsgType.setImageResource(R.mipmap.icon_tag_adult);
                        llGMJC.setVisibility(View.VISIBLE);

                        // gmjcType "GM" selects the GM title; any other value, including an empty
                        // one, falls through to the JC title.
                        if (gmjcType.equals("GM")) {
                            idTypeShow = getString(R.string.passenger_title_gm) + ":";
                        } else {
                            idTypeShow = getString(R.string.passenger_title_jc) + ":";
                        }
                        tvTitleGMJC.setText(idTypeShow);
                        tvGMJC.setText(gmjcNo);
                    }

                    // The separator under a row is hidden only for the final index. If the last
                    // list entry is null, no visible row drops its separator.
                    if (i == psgList.size() - 1) {
                        viewLine.setVisibility(View.GONE);
                    } else {
                        viewLine.setVisibility(View.VISIBLE);
                    }
                    llPassenger.addView(view);
                }
            }
        }
    }

    /**
     * Inflates one flight card without a trip-type tag and appends it to llFlightInfo. It fills
     * dates, times, airports with terminals, cities, duration, a "+N" day flag, stop type, flight
     * number, aircraft type, distance and meal text. Callers must clear llFlightInfo first,
     * because this only appends.
     */
    private void addFlightInfo(OrderDetailEntity.FlightItem fltItem) {
        // Any exception, for example a null stop, is printed and swallowed. Because addView is the
        // last step, a failed card is simply not added and the rest of the page still renders.
        try {
            String orgCity = fltItem.getOrgCity();
            String dstCity = fltItem.getDstCity();
            String depDateTime = fltItem.getDepDateTime();
            String arrDateTime = fltItem.getArrDateTime();
            String depTerm = fltItem.getDepTerm();
            String arrTerm = fltItem.getArrTerm();
            String segIndex = fltItem.getSegIndex();
            String segType = fltItem.getSegType();
            String acType1 = fltItem.getAcType();
            String fltNo = fltItem.getFltNo();
            String ifMeal = fltItem.getIfMeal();
            String stop = fltItem.getStop();
            String duration = fltItem.getDuration();
            String tpm = fltItem.getTpm();

            // Inflated without a parent, so layout parameters come from llFlightInfo when the view
            // is added.
            View view = getLayoutInflater().inflate(R.layout.item_order_flight, null);
            TextView tvTripType = (TextView) view.findViewById(R.id.tv_trip_type);
            TextView tvOrgCity = (TextView) view.findViewById(R.id.tv_org_city);
            ImageView ivTripArrow = (ImageView) view.findViewById(R.id.iv_trip_arrow);
            TextView tvDstCity = (TextView) view.findViewById(R.id.tv_dst_city);
            TextView tvDepDate = (TextView) view.findViewById(R.id.tv_dep_date);
            TextView tvDepTime = (TextView) view.findViewById(R.id.tv_dep_time);
            TextView tvDepAirport = (TextView) view.findViewById(R.id.tv_dep_airport);
            TextView tvDuration = (TextView) view.findViewById(R.id.tv_duration);
            TextView tvFlyType = (TextView) view.findViewById(R.id.tv_fly_type);
            TextView tvArrDate = (TextView) view.findViewById(R.id.tv_arr_date);
            TextView tvArrTime = (TextView) view.findViewById(R.id.tv_arr_time);
            TextView tvArrAirport = (TextView) view.findViewById(R.id.tv_arr_airport);
            TextView tvFlightNo = (TextView) view.findViewById(R.id.tv_flight_no);
            TextView tvPlaneType = (TextView) view.findViewById(R.id.tv_plane_type);
            TextView tvDistance = (TextView) view.findViewById(R.id.tv_distance);
            TextView tvMeal = (TextView) view.findViewById(R.id.tv_meal);
            TextView tvDayFlag = (TextView) view.findViewById(R.id.tv_day_flag);

            // Departure and arrival strings use yyyyMMddHHmm; each is split into a yyyy/MM/dd date
            // and an HH:mm time. Example: "202401052330" becomes "2024/01/05" and "23:30".
            tvDepDate.setText(DateUtils.formatDate("yyyyMMddHHmm", "yyyy/MM/dd", depDateTime));
            tvArrDate.setText(DateUtils.formatDate("yyyyMMddHHmm", "yyyy/MM/dd", arrDateTime));
            tvDepTime.setText(DateUtils.formatDate("yyyyMMddHHmm", "HH:mm", depDateTime));
            tvArrTime.setText(DateUtils.formatDate("yyyyMMddHHmm", "HH:mm", arrDateTime));
            String airportName;
            String cityName;
            OrderDetailEntity.OrgCityInfo orgCityInfo = fltItem.getOrgCityInfo();
            OrderDetailEntity.DstCityInfo dstCityInfo = fltItem.getDstCityInfo();
            // Airport and city are filled only when the nested info object is present. The
            // terminal is appended directly with no separator, and a null terminal adds nothing.
            if (orgCityInfo != null) {
                airportName = orgCityInfo.getAirportName();
                cityName = orgCityInfo.getCityName();
                tvDepAirport.setText(airportName + (depTerm == null ? "" : depTerm));
                tvOrgCity.setText(cityName);
            }
            if (dstCityInfo != null) {
                airportName = dstCityInfo.getAirportName();
                cityName = dstCityInfo.getCityName();
                tvArrAirport.setText(airportName + (arrTerm == null ? "" : arrTerm));
                tvDstCity.setText(cityName);
            }
            tvDuration.setText(duration);
            // Both date-times are parsed with the same pattern and passed to
            // DateUtils.getIntervalDay. A positive result shows a "+N" badge for an arrival on a
            // later day, for example "+1".
            Date startDate = DateUtils.getDateFromString(depDateTime, "yyyyMMddHHmm");
            Date endDate = DateUtils.getDateFromString(arrDateTime, "yyyyMMddHHmm");
            int intervalDay = DateUtils.getIntervalDay(startDate, endDate);
            if (intervalDay > 0) {
                tvDayFlag.setVisibility(View.VISIBLE);
                tvDayFlag.setText("+" + intervalDay);
            } else {
                tvDayFlag.setVisibility(View.GONE);
            }
            String stopFlag;
            // stop "0" means nonstop; any other value shows the stop label. A null stop throws and
            // drops the card through the catch below.
            if (stop.equals("0")) {
                stopFlag = getString(R.string.order_detail_nonstop);
            } else {
                stopFlag = getString(R.string.order_detail_stop);
            }
            tvFlyType.setText(stopFlag);
            tvFlightNo.setText(fltNo);
            // The aircraft type is inserted as an argument into the order_detail_plane_type format
            // string.
            tvPlaneType.setText(getString(R.string.order_detail_plane_type, acType1));
            String kmInfo;
            // A null tpm shows "暂无" in place of the distance. Otherwise "km" is appended, so
            // "1178" becomes "1178km" inside the distance format.
            if (tpm == null) {
                kmInfo = getString(R.string.order_detail_distance, "暂无");
            } else {
                kmInfo = getString(R.string.order_detail_distance, tpm + "km");
            }
            String mealInfo;
            // Meal code: null or empty shows "无餐食", "D" shows the meal string, and any other code
            // shows the snack string.
            if (ifMeal == null || ifMeal.length() == 0) {
                mealInfo = "无餐食";
            } else if (ifMeal.equals("D")) {
                mealInfo = getString(R.string.order_detail_meal);
            } else {
                mealInfo = getString(R.string.order_detail_snack);
            }
            tvDistance.setText(kmInfo);
            tvMeal.setText(mealInfo);
            llFlightInfo.addView(view);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same card as addFlightInfo, plus a blue trip-type tag. segFlag "0" labels the card as the
     * onward leg and any other value as the return leg. It also appends to llFlightInfo and
     * swallows exceptions the same way.
     */
    private void addFlightInfoForSegment(OrderDetailEntity.FlightItem fltItem, String segFlag) {
        try {
            String orgCity = fltItem.getOrgCity();
            String dstCity = fltItem.getDstCity();
            String depDateTime = fltItem.getDepDateTime();
            String arrDateTime = fltItem.getArrDateTime();
            String depTerm = fltItem.getDepTerm();
            String arrTerm = fltItem.getArrTerm();
            String segIndex = fltItem.getSegIndex();
            String segType = fltItem.getSegType();
            String acType = fltItem.getAcType();
            String fltNo = fltItem.getFltNo();
            String ifMeal = fltItem.getIfMeal();
            String stop = fltItem.getStop();
            String duration = fltItem.getDuration();
            String tpm = fltItem.getTpm();

            View view = getLayoutInflater().inflate(R.layout.item_order_flight, null);
            TextView tvTripType = (TextView) view.findViewById(R.id.tv_trip_type);
            TextView tvOrgCity = (TextView) view.findViewById(R.id.tv_org_city);
            ImageView ivTripArrow = (ImageView) view.findViewById(R.id.iv_trip_arrow);
            TextView tvDstCity = (TextView) view.findViewById(R.id.tv_dst_city);
            TextView tvDepDate = (TextView) view.findViewById(R.id.tv_dep_date);
            TextView tvDepTime = (TextView) view.findViewById(R.id.tv_dep_time);
            TextView tvDepAirport = (TextView) view.findViewById(R.id.tv_dep_airport);
            TextView tvDuration = (TextView) view.findViewById(R.id.tv_duration);
            TextView tvFlyType = (TextView) view.findViewById(R.id.tv_fly_type);
            TextView tvArrDate = (TextView) view.findViewById(R.id.tv_arr_date);
            TextView tvArrTime = (TextView) view.findViewById(R.id.tv_arr_time);
            TextView tvArrAirport = (TextView) view.findViewById(R.id.tv_arr_airport);
            TextView tvFlightNo = (TextView) view.findViewById(R.id.tv_flight_no);
            TextView tvPlaneType = (TextView) view.findViewById(R.id.tv_plane_type);
            TextView tvDistance = (TextView) view.findViewById(R.id.tv_distance);
            TextView tvMeal = (TextView) view.findViewById(R.id.tv_meal);
            TextView tvDayFlag = (TextView) view.findViewById(R.id.tv_day_flag);

            // Only the exact string "0" selects the onward label; showOrderDetail passes "0" for
            // GO and "1" for BACK.
            String tripStr = segFlag.equals("0") ? getString(R.string.home_onward) : getString(R.string.home_return);
            tvTripType.setText(tripStr);
            // Colour and background are set here, in code, only for segmented cards; cards built
            // by addFlightInfo keep the layout's defaults.
            tvTripType.setTextColor(ContextCompat.getColor(this, R.color.text_color_blue));
            tvTripType.setBackgroundResource(R.mipmap.icon_tag_blue);

            tvDepDate.setText(DateUtils.formatDate("yyyyMMddHHmm", "yyyy/MM/dd", depDateTime));
            tvArrDate.setText(DateUtils.formatDate("yyyyMMddHHmm", "yyyy/MM/dd", arrDateTime));
            tvDepTime.setText(DateUtils.formatDate("yyyyMMddHHmm", "HH:mm", depDateTime));
            tvArrTime.setText(DateUtils.formatDate("yyyyMMddHHmm", "HH:mm", arrDateTime));
            String airportName;
            String cityName;
            OrderDetailEntity.OrgCityInfo orgCityInfo = fltItem.getOrgCityInfo();
            OrderDetailEntity.DstCityInfo dstCityInfo = fltItem.getDstCityInfo();
            if (orgCityInfo != null) {
                airportName = orgCityInfo.getAirportName();
                cityName = orgCityInfo.getCityName();
                tvDepAirport.setText(airportName + (depTerm == null ? "" : depTerm));
                tvOrgCity.setText(cityName);
            }
            if (dstCityInfo != null) {
                airportName = dstCityInfo.getAirportName();
                cityName = dstCityInfo.getCityName();
                tvArrAirport.setText(airportName + (arrTerm == null ? "" : arrTerm));
                tvDstCity.setText(cityName);
            }
            tvDuration.setText(duration);
            Date startDate = DateUtils.getDateFromString(depDateTime, "yyyyMMddHHmm");
            Date endDate = DateUtils.getDateFromString(arrDateTime, "yyyyMMddHHmm");
            int intervalDay = DateUtils.getIntervalDay(startDate, endDate);
            if (intervalDay > 0) {
                tvDayFlag.setVisibility(View.VISIBLE);
                tvDayFlag.setText("+" + intervalDay);
            } else {
                tvDayFlag.setVisibility(View.GONE);
            }
            String stopFlag;
            if (stop.equals("0")) {
                stopFlag = getString(R.string.order_detail_nonstop);
            } else {
                stopFlag = getString(R.string.order_detail_stop);
            }
            tvFlyType.setText(stopFlag);
            tvFlightNo.setText(fltNo);
            tvPlaneType.setText(getString(R.string.order_detail_plane_type, acType));
            String kmInfo;
            if (tpm == null) {
                kmInfo = getString(R.string.order_detail_distance, "暂无");
            } else {
                kmInfo = getString(R.string.order_detail_distance, tpm + "km");
            }
            String mealInfo;
            if (ifMeal == null || ifMeal.length() == 0) {
                mealInfo = "无餐食";
            } else if (ifMeal.equals("D")) {
                mealInfo = getString(R.string.order_detail_meal);
            } else {
                mealInfo = getString(R.string.order_detail_snack);
            }
            tvDistance.setText(kmInfo);
            tvMeal.setText(mealInfo);
            // Added last, after all fields are set, so an exception earlier leaves no half-filled
            // card on the page.
            llFlightInfo.addView(view);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fills every section of the page from one detail response, then resets and re-reveals the
     * bottom areas according to orderStatus. It is called again after each reload, so each section
     * either clears its container or sets visibility in both directions. Any exception is printed
     * and stops the rest of the rendering.
     */
    private void showOrderDetail(OrderDetailEntity orderDetailEntity) {
        try {
            // This local orderNo shadows the field; the field, not this value, is what the next
            // request sends.
            String orderNo = orderDetailEntity.getOrderNo();
            String orderStatus = orderDetailEntity.getOrderStatus();
            String contactName = orderDetailEntity.getContactName();
            String contactPhone = orderDetailEntity.getContactPhone();
            String orderName = orderDetailEntity.getOrderName();
            OrderDetailEntity.HodoInfo hodoInfo = orderDetailEntity.getHodoInfo();
            String payType = orderDetailEntity.getPayType();
            String payTime = orderDetailEntity.getPayTime();
            String totalMoney = orderDetailEntity.getTotalMoney();
            String tripType = orderDetailEntity.getTripType();
            // This list is reordered by sortFlightItemsBySegment into at most one GO and one BACK
            // item; every flight loop below uses the reordered copy.
            List<OrderDetailEntity.FlightItem> fltList = orderDetailEntity.getFltList();
            // 进行排序
            List<OrderDetailEntity.FlightItem> fltList2 = sortFlightItemsBySegment(fltList);

            tvOrderNo.setText(getString(R.string.order_detail_order_no, orderNo));
            tvContactName.setText(contactName);
            tvContactPhone.setText(contactPhone);
            // The itinerary-slip (行程单) section exists only for "IN" orders. A null hodoInfo is
            // treated like "no slip needed".
            if (orderType.equals("IN")) {
                llHodo.setVisibility(View.VISIBLE);
                if (hodoInfo == null) {
                    tvDeliveryMethod.setText(getString(R.string.order_detail_hodo_1));
                    llDeliveryAddress.setVisibility(View.GONE);
                } else {
                    String deliveryType = hodoInfo.getPostType();
                    // deliveryType is matched by substring. Courier and surface-mail options show
                    // the recipient block, and surface mail also appends the postcode through its
                    // format string. A postType matching none of the four leaves the previous text
                    // and visibility unchanged.
                    deliveryType = hodoInfo.getPostType();
                    String recipientsName = hodoInfo.getRecName();
                    String cellPhone = hodoInfo.getRecPhone();
                    String deliveryAddress = hodoInfo.getRecAddress();
                    String postcode = hodoInfo.getRecPostCode();
                    // A null postType would throw here and abort the rest of showOrderDetail
                    // through the catch.
                    if (deliveryType.contains("不需要行程单")) {
                        tvDeliveryMethod.setText(getString(R.string.order_detail_hodo_1));
                        llDeliveryAddress.setVisibility(View.GONE);
                    } else if (deliveryType.contains("自取行程单")) {
                        tvDeliveryMethod.setText(getString(R.string.order_detail_hodo_2));
                        llDeliveryAddress.setVisibility(View.GONE);
                    } else if (deliveryType.contains("快递行程单")) {
                        tvDeliveryMethod.setText(getString(R.string.order_detail_hodo_3));
                        llDeliveryAddress.setVisibility(View.VISIBLE);
                        tvRecipientsName.setText(recipientsName);
                        tvRecipientsAddress.setText(deliveryAddress);
                        tvRecipientsPhone.setText(cellPhone);
                    } else if (deliveryType.contains("平邮行程单")) {
                        tvDeliveryMethod.setText(getString(R.string.order_detail_hodo_4));
                        llDeliveryAddress.setVisibility(View.VISIBLE);
                        tvRecipientsName.setText(recipientsName);
                        tvRecipientsAddress.setText(deliveryAddress + " " + getString(R.string.order_detail_hodo_postcode, postcode));
                        tvRecipientsPhone.setText(cellPhone);
                    }
                }
            } else {
                llHodo.setVisibility(View.GONE);
            }

            String payMethodInfo;
            // A non-null payType marks the order as paid. The method line is set only for the five
            // known codes, but both method and time are made visible for any non-null value.
            if (payType != null) {
                if (payType.equals("WXPAY")) {
                    payMethodInfo = getString(R.string.order_detail_pay_method, getString(R.string.order_detail_pay_method_weixin));
                    tvPayMethod.setText(payMethodInfo);
                } else if (payType.equals("ALIPAY")) {
                    payMethodInfo = getString(R.string.order_detail_pay_method, getString(R.string.order_detail_pay_method_alipay));
                    tvPayMethod.setText(payMethodInfo);
                } else if (payType.equals("EPOS")) {
                    payMethodInfo = getString(R.string.order_detail_pay_method, getString(R.string.order_detail_pay_method_epos));
                    tvPayMethod.setText(payMethodInfo);
                } else if (payType.equals("HUIFU")) {
                    payMethodInfo = getString(R.string.order_detail_pay_method, getString(R.string.order_detail_pay_method_huifu));
                    tvPayMethod.setText(payMethodInfo);
                } else if (payType.equals("APPPAY")) {
                    payMethodInfo = getString(R.string.order_detail_pay_method, getString(R.string.order_detail_pay_method_apppay));
                    tvPayMethod.setText(payMethodInfo);
                }
                // An unknown payType still shows tvPayMethod, keeping the layout text or a value
                // from an earlier load.
                tvPayMethod.setVisibility(View.VISIBLE);
                tvPayTime.setVisibility(View.VISIBLE);
                // Pay time arrives as yyyyMMddHHmmss and is shown as yyyy/MM/dd HH:mm:ss, for
                // example "20240105093012" becomes "2024/01/05 09:30:12".
                tvPayTime.setText(getString(R.string.order_detail_pay_time, DateUtils.formatDate("yyyyMMddHHmmss", "yyyy/MM/dd HH:mm:ss", payTime)));
            } else {
                tvPayMethod.setVisibility(View.GONE);
                tvPayTime.setVisibility(View.GONE);
            }
            // The same formatted total feeds both total fields, each prefixed with "￥".
            tvTotalPrice.setText("￥" + CommonUtils.formatFloatNumber(totalMoney));
            tvTotalPrice2.setText("￥" + CommonUtils.formatFloatNumber(totalMoney));

            // 显示航班信息
            if (tripType.equalsIgnoreCase("OW")) {
                // Flights are drawn only when the sorted list is non-empty; with an empty list the
                // old cards stay in llFlightInfo.
                if (fltList2 != null && fltList2.size() > 0) {
                    // Cleared once before the loop because addFlightInfo only appends.
                    llFlightInfo.removeAllViews();
                    // 循环取值
                    for (int i = 0; i < fltList2.size(); i++) {
                        OrderDetailEntity.FlightItem fltItem = fltList2.get(i);
                        if (fltItem != null) {
                            addFlightInfo(fltItem);
                            // 显示乘客信息
                            List<OrderDetailEntity.PassengerItem> psgList = fltItem.getPsgList();
                            showPassengers(psgList, orderName, orderStatus);
                        }
                    }
                }
            } else {
                // 显示多个航程
                if (fltList2 != null && fltList2.size() > 0) {
                    // Any tripType other than "OW" (case-insensitive) takes this segmented path,
                    // where each card carries an onward or return tag.
                    llFlightInfo.removeAllViews();
                    // 循环取值
                    for (int i = 0; i < fltList2.size(); i++) {
                        OrderDetailEntity.FlightItem fltItem = fltList2.get(i);
                        if (fltItem != null) {
                            String segType = fltItem.getSegType();
                            // Passengers are drawn from the GO segment only, so each traveller
                            // appears once even though both legs carry a passenger list.
                            if (segType.equals("GO")) {
                                addFlightInfoForSegment(fltItem, "0");
                                // 显示乘客信息
                                List<OrderDetailEntity.PassengerItem> psgList = fltItem.getPsgList();
                                showPassengers(psgList, orderName, orderStatus);
                            } else if (segType.equals("BACK")) {
                                // A BACK segment adds only its card; items of any other segType
                                // are ignored here, though sortFlightItemsBySegment has already
                                // dropped them.
                                addFlightInfoForSegment(fltItem, "1");
                                // 不再显示乘客信息
                            }
                        }
                    }
                }
            }

            // 价格明细
            showPriceDetails(orderDetailEntity);
            // 底部Bar
            llPayment.setVisibility(View.GONE);
            // All bottom areas start hidden on every render so that a status change after a reload
            // does not leave areas from the previous status visible; each branch below reveals
            // only what its status needs.
            llBottomBtn.setVisibility(View.GONE);
            relBottom.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            relTicketInfo.setVisibility(View.GONE);
            tvTicketTips.setVisibility(View.GONE);
            // orderStatus is matched against exact Chinese status strings. An unmatched status
            // keeps every bottom area hidden and leaves tvOrderState unchanged.
            if (orderStatus.equals("待支付")) {
                relBottom.setVisibility(View.VISIBLE);
                tvOrderState.setText(getString(R.string.order_state_wait_pay));
                tvTicketTips.setVisibility(View.VISIBLE);
                tvTicketTips.setText(getString(R.string.order_detail_order_wait_paying));
            } else if (orderStatus.equals("出票中")) {
                tvOrderState.setText(getString(R.string.order_state_wait_ticket));
                llPayment.setVisibility(View.VISIBLE);
            } else if (orderStatus.equals("已出票")) {
                tvOrderState.setText(getString(R.string.order_state_ticket_done));
                llPayment.setVisibility(View.VISIBLE);
                llBottomBtn.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                relTicketInfo.setVisibility(View.VISIBLE);
            } else if (orderStatus.equals("部分退票")) {
                tvOrderState.setText(getString(R.string.order_state_section_refund_ticket));
                llPayment.setVisibility(View.VISIBLE);
                llBottomBtn.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                relTicketInfo.setVisibility(View.VISIBLE);
                tvTicketTips.setVisibility(View.VISIBLE);
                tvTicketTips.setText(getString(R.string.order_detail_refunding_ticket2));
            } else if (orderStatus.equals("已退票")) {
                tvOrderState.setText(getString(R.string.order_state_all_refund_ticket));
                llPayment.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                relTicketInfo.setVisibility(View.VISIBLE);
                tvTicketTips.setVisibility(View.VISIBLE);
                tvTicketTips.setText(getString(R.string.order_detail_refunding_ticket2));
            } else if (orderStatus.equals("已取消")) {
                tvOrderState.setText(getString(R.string.order_state_canceled));
                tvTicketTips.setVisibility(View.VISIBLE);
                tvTicketTips.setText(getString(R.string.order_detail_order_canceled));
            } else if (orderStatus.equals("差错退款")) {
                tvOrderState.setText(getString(R.string.order_state_closed));
                llPayment.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                relTicketInfo.setVisibility(View.VISIBLE);
                // Only this branch touches tvCheckTicket, hiding it; no other status in this code
                // sets it back to visible.
                tvCheckTicket.setVisibility(View.GONE);
                tvTicketTips.setVisibility(View.VISIBLE);
                tvTicketTips.setText(getString(R.string.order_detail_refunding_ticket2));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the fare breakdown rows: member ("HY") and regular fares for adults and children, and
     * a tax row per passenger group. Each row shows "￥price xcount". A row is hidden when its
     * count is zero. Any parse failure is printed and leaves the rows as they were.
     */
    private void showPriceDetails(OrderDetailEntity orderDetail) {
        try {
            // 往返类型
            String tripType = orderDetail.getTripType();
            // Defaults are "0" strings so a group with no passengers still formats cleanly; its
            // row is hidden anyway because its count stays 0.
            String adultMemberFare = "0";
            String childMemberFare = "0";
            String adultFare = "0";
            String adultTax = "0";
            String childFare = "0";
            String childTax = "0";
            // Counts are passengers per group. The price shown is the value from the last matching
            // passenger, not a sum, so the rows assume equal prices within a group. Example: two
            // regular adults at 500 show "￥500 x2人".
            int adultMemberCount = 0;
            int adultCount = 0;
            int childMemberCount = 0;
            int childCount = 0;
            int adultTaxCount = 0;
            int childTaxCount = 0;
            // 单程
            if (tripType.equals("OW")) {
                // One-way orders read passengers only from the GO segment; a flight list without a
                // GO item leaves every row hidden.
                List<OrderDetailEntity.FlightItem> fltList = orderDetail.getFltList();
                if (fltList != null && fltList.size() > 0) {
                    for (int i = 0; i < fltList.size(); i++) {
                        OrderDetailEntity.FlightItem fltItem = fltList.get(i);
                        if (fltItem != null) {
                            String segType = fltItem.getSegType();
                            if (segType.equals("GO")) {
                                List<OrderDetailEntity.PassengerItem> psgList = fltItem.getPsgList();
                                if (psgList != null && psgList.size() > 0) {
                                    for (int j = 0; j < psgList.size(); j++) {
                                        OrderDetailEntity.PassengerItem psgItem = psgList.get(j);
                                        if (psgItem != null) {
                                            String psgType1 = psgItem.getPsgType();
                                            String priceType = psgItem.getPriceType();
                                            String tktprice1 = psgItem.getPrice();
                                            // Tax is formatted before the zero check, so a
                                            // passenger counts toward the tax row only when the
                                            // formatted tax is not "0".
                                            String tax1 = CommonUtils.formatFloatNumber(psgItem.getTax());
                                            // Children may be coded "CHD" or "CNN". Infants and
                                            // other codes are not counted in any row.
                                            if (psgType1.equals("ADT")) {
                                                if (priceType.equals("HY")) {
                                                    adultMemberCount++;
                                                    adultMemberFare = tktprice1;
                                                } else {
                                                    adultCount++;
                                                    adultFare = tktprice1;
                                                }
                                                if (!tax1.equals("0")) {
                                                    adultTaxCount++;
                                                    adultTax = tax1;
                                                }
                                            } else if (psgType1.equals("CHD") || psgType1.equals("CNN")) {
                                                if (priceType.equals("HY")) {
                                                    childMemberCount++;
                                                    childMemberFare = tktprice1;
                                                } else {
                                                    childCount++;
                                                    childFare = tktprice1;
                                                }
                                                if (!tax1.equals("0")) {
                                                    childTaxCount++;
                                                    childTax = tax1;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // 往返都需要计算
                float adultMemberFareGo = 0;
                // Round trips keep separate GO and BACK prices per group and add them afterwards.
                float childMemberFareGo = 0;
                float adultFareGo = 0;
                float childFareGo = 0;
                float adultTaxGo = 0;
                float childTaxGo = 0;
                float adultMemberFareBack = 0;
                float childMemberFareBack = 0;
                float adultFareBack = 0;
                float childFareBack = 0;
                float adultTaxBack = 0;
                float childTaxBack = 0;

                // The unsorted list is read here; order does not matter because GO and BACK go
                // into separate variables.
                List<OrderDetailEntity.FlightItem> fltList = orderDetail.getFltList();
                if (fltList != null && fltList.size() > 0) {
                    for (int i = 0; i < fltList.size(); i++) {
                        OrderDetailEntity.FlightItem fltItem = fltList.get(i);
                        if (fltItem != null) {
                            String segType = fltItem.getSegType();
                            // 去
                            if (segType.equals("GO")) {
                                // Passenger counts grow only on GO, so each traveller is counted
                                // once per round trip. Here the tax counts grow for every adult
                                // and child, unlike the one-way path.
                                List<OrderDetailEntity.PassengerItem> psgList = fltItem.getPsgList();
                                if (psgList != null && psgList.size() > 0) {
                                    for (int j = 0; j < psgList.size(); j++) {
                                        OrderDetailEntity.PassengerItem psgItem = psgList.get(j);
                                        if (psgItem != null) {
                                            String psgType = psgItem.getPsgType();
                                            String priceType = psgItem.getPriceType();
                                            String tktprice = psgItem.getPrice();
                                            String tax = psgItem.getTax();
                                            // Float.parseFloat throws on a null or non-numeric
                                            // price or tax, which aborts the whole breakdown
                                            // through the catch.
                                            if (psgType.equals("ADT")) {
                                                if (priceType.equals("HY")) {
                                                    adultMemberCount++;
                                                    adultMemberFareGo = Float.parseFloat(tktprice);
                                                } else {
                                                    adultCount++;
                                                    adultFareGo = Float.parseFloat(tktprice);
                                                }
                                                adultTaxCount++;
                                                adultTaxGo = Float.parseFloat(tax);
                                            } else if (psgType.equals("CHD") || psgType.equals("CNN")) {
                                                if (priceType.equals("HY")) {
                                                    childMemberCount++;
                                                    childMemberFareGo = Float.parseFloat(tktprice);
                                                } else {
                                                    childCount++;
                                                    childFareGo = Float.parseFloat(tktprice);
                                                }
                                                childTaxCount++;
                                                childTaxGo = Float.parseFloat(tax);
                                            }
                                        }
                                    }
                                }
                            }

                            // 返
                            if (segType.equals("BACK")) {
                                // BACK only overwrites prices and never touches counts.
                                List<OrderDetailEntity.PassengerItem> psgList = fltItem.getPsgList();
                                if (psgList != null && psgList.size() > 0) {
                                    for (int j = 0; j < psgList.size(); j++) {
                                        OrderDetailEntity.PassengerItem psgItem = psgList.get(j);
                                        if (psgItem != null) {
                                            String psgType = psgItem.getPsgType();
                                            String priceType = psgItem.getPriceType();
                                            String tktprice = psgItem.getPrice();
                                            String tax = psgItem.getTax();
                                            if (psgType.equals("ADT")) {
                                                if (priceType.equals("HY")) {
                                                    adultMemberFareBack = Float.parseFloat(tktprice);
                                                } else {
                                                    adultFareBack = Float.parseFloat(tktprice);
                                                }
                                                adultTaxBack = Float.parseFloat(tax);
                                            } else if (psgType.equals("CHD") || psgType.equals("CNN")) {
                                                if (priceType.equals("HY")) {
                                                    childMemberFareBack = Float.parseFloat(tktprice);
                                                } else {
                                                    childFareBack = Float.parseFloat(tktprice);
                                                }
                                                childTaxBack = Float.parseFloat(tax);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
                // Each shown price is go + back, turned into a float string. Example: adult fare
                // 500 go and 450 back gives "950.0", which formatFloatNumber then reformats for
                // display.
                adultMemberFare = (adultMemberFareGo + adultMemberFareBack) + "";
                childMemberFare = (childMemberFareGo + childMemberFareBack) + "";
                adultFare = (adultFareGo + adultFareBack) + "";
                adultTax = (adultTaxGo + adultTaxBack) + "";
                childFare = (childFareGo + childFareBack) + "";
                childTax = (childTaxGo + childTaxBack) + "";
            }
            // Both paths pass through the same formatter, so one-way strings and round-trip float
            // strings are displayed alike.
            adultMemberFare = CommonUtils.formatFloatNumber(adultMemberFare);
            childMemberFare = CommonUtils.formatFloatNumber(childMemberFare);
            adultFare = CommonUtils.formatFloatNumber(adultFare);
            adultTax = CommonUtils.formatFloatNumber(adultTax);
            childFare = CommonUtils.formatFloatNumber(childFare);
            childTax = CommonUtils.formatFloatNumber(childTax);
            // Each row is hidden when its count is 0, so member and regular rows appear only for
            // groups actually present.
            if (adultMemberCount == 0) {
                relAdultMember.setVisibility(View.GONE);
            } else {
                relAdultMember.setVisibility(View.VISIBLE);
                tvAdultMemberPrice.setText("￥" + adultMemberFare + " x" + adultMemberCount + "人");
            }
            if (adultCount == 0) {
                relAdult.setVisibility(View.GONE);
            } else {
                relAdult.setVisibility(View.VISIBLE);
                tvAdultPrice.setText("￥" + adultFare + " x" + adultCount + "人");
            }
            if (childMemberCount == 0) {
                relChildMember.setVisibility(View.GONE);
            } else {
                relChildMember.setVisibility(View.VISIBLE);
                tvChildMemberPrice.setText("￥" + childMemberFare + " x" + childMemberCount + "人");
            }
            if (childCount == 0) {
                relChild.setVisibility(View.GONE);
            } else {
                relChild.setVisibility(View.VISIBLE);
                tvChildPrice.setText("￥" + childFare + " x" + childCount + "人");
            }
            // "IN" orders show the tax amounts in the gas rows and hide the tax rows; other order
            // types do the reverse. In both cases the same adultTax and childTax values and counts
            // are used.
            if (orderType.equals("IN")) {
                relAdultGas.setVisibility(View.VISIBLE);
                relChildGas.setVisibility(View.VISIBLE);
                relAdultTax.setVisibility(View.GONE);
                relChildTax.setVisibility(View.GONE);

                // Counts are "份" (shares) rather than "人"; a zero count hides the row even after
                // it was made visible above.
                if (adultTaxCount == 0) {
                    relAdultGas.setVisibility(View.GONE);
                } else {
                    relAdultGas.setVisibility(View.VISIBLE);
                    tvAdultGasPrice.setText("￥" + adultTax + " x" + adultTaxCount + "份");
                }

                if (childTaxCount == 0) {
                    relChildGas.setVisibility(View.GONE);
                } else {
                    relChildGas.setVisibility(View.VISIBLE);
                    tvChildGasPrice.setText("￥" + childTax + " x" + childTaxCount + "份");
                }
            } else {
                // Non-"IN" orders show the tax rows and hide the gas rows.
                relAdultGas.setVisibility(View.GONE);
                relChildGas.setVisibility(View.GONE);
                relAdultTax.setVisibility(View.VISIBLE);
                relChildTax.setVisibility(View.VISIBLE);

                if (adultTaxCount == 0) {
                    relAdultTax.setVisibility(View.GONE);
                } else {
                    relAdultTax.setVisibility(View.VISIBLE);
                    tvAdultTaxPrice.setText("￥" + adultTax + " x" + adultTaxCount + "份");
                }
                if (childTaxCount == 0) {
                    relChildTax.setVisibility(View.GONE);
                } else {
                    relChildTax.setVisibility(View.VISIBLE);
                    tvChildTaxPrice.setText("￥" + childTax + " x" + childTaxCount + "份");
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads the order type and number from the launching intent. Without extras both fields keep
     * their defaults ("IN" and "").
     */
    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The incoming type may be the Chinese label or already "IN" or "OUT". Only the two
            // labels are translated; any other string, including "IN" and "OUT", passes through
            // unchanged.
            orderType = bundle.getString("orderType");
            if (orderType.equals("国内")) {
                orderType = "IN";
            } else if (orderType.equals("国际")) {
                orderType = "OUT";
            }

            // Stored for loadOrderDetail, which runs on every onResume.
            orderNo = bundle.getString("orderNo");
        }
    }

    /**
     * Sets up the translucent, light-mode status bar and the title bar in back mode with the
     * order-detail title. Only the back action does anything; it finishes the activity.
     */
    private void initTitleBar() {
        StatusBarHelper.translucent(this);
        StatusBarHelper.setStatusBarLightMode(this);

        titleBar.setBackMode(getString(R.string.order_detail_title));
        // The other four slots are required by TitleBarListener but are left empty on this screen.
        titleBar.setOnClickListener(new TitleBarListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onClickSlot2() {

            }

            @Override
            public void onClickSlot3() {

            }

            @Override
            public void onClickSlot4() {

            }

            @Override
            public void onClickSlot5() {

            }
        });
    }

    /**
     * Requests the order detail, or shows the network-error panel when no connection is available.
     * It runs from onResume, after a successful cancellation and from the retry button, so every
     * return to this screen refreshes the page.
     */
    private void loadOrderDetail() {
        // Without a network no request is sent and no loading indicator is shown; the retry button
        // is the way back in.
        if (!NetWorkUtils.isNetAvailable(this)) {
            relError.setVisibility(View.VISIBLE);
            llNetError.setVisibility(View.VISIBLE);
            ivEmpty.setVisibility(View.GONE);
            relContent.setVisibility(View.GONE);
            return;
        }

        // Both parameters come from the fields set by readIntentExtras; ParamHelper.formatData
        // packs them for the request.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("orderType", orderType);
        paramsMap.put("orderNo", orderNo);
        // Paired with hideLoading in both onSuccess and onFailure.
        showLoading();
        RetrofitHelper.getInstance().getRetrofitServer().getOrderDetail(ParamHelper.formatData(paramsMap)).enqueue(new RetrofitCallback<OrderDetailEntity>() {
            @Override
            public void onSuccess(retrofit2.Call<OrderDetailEntity> call, Response<OrderDetailEntity> response) {
                hideLoading();
                OrderDetailEntity orderDetail = response.body();
                // A null body counts as "no such order": it shows the empty image, not the network
                // error, and keeps the last cached orderDetail.
                if (orderDetail != null) {
                    relError.setVisibility(View.GONE);
                    relContent.setVisibility(View.VISIBLE);
                    // Cached before rendering so that the click handlers see the same object as
                    // the page.
                    MyOrderDetailActivity.this.orderDetail = orderDetail;
                    showOrderDetail(orderDetail);
                } else {
                    relError.setVisibility(View.VISIBLE);
                    llNetError.setVisibility(View.GONE);
                    ivEmpty.setVisibility(View.VISIBLE);
                    relContent.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<OrderDetailEntity> call, Throwable t) {
                // Transport failures share the no-network layout, so btnRetry can re-run the
                // request.
                hideLoading();
                relError.setVisibility(View.VISIBLE);
                llNetError.setVisibility(View.VISIBLE);
                ivEmpty.setVisibility(View.GONE);
                relContent.setVisibility(View.GONE);
            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * Opens the refund-rule screen that matches the cached order. For "PT" orders it goes to the
     * international screen for OUT, otherwise to the domestic one-way or round-trip screen by
     * tripType, each receiving the whole order as "data". Non-PT orders open the GM/JC rule screen
     * with no extras.
     */
    private void openRefundRule() {
        String tripType = orderDetail.getTripType();
        // This local variable shadows the field and starts from the server's order type, which may
        // be a Chinese label; it is mapped to IN or OUT below.
        String orderType = orderDetail.getOrderType();
        String orderName = orderDetail.getOrderName();
        if (orderName.equals("PT")) {
            if (orderType.equals("国内")) {
                orderType = "IN";
            } else if (orderType.equals("国际")) {
                orderType = "OUT";
            }
            Log.e(logTag, "----->tripType =" + tripType);
            Log.e(logTag, "----->orderType =" + orderType);
            Bundle bundle;
            // Any type other than "OUT", including unmapped values, falls into the domestic
            // branch.
            if (orderType.equals("OUT")) {
                bundle = new Bundle();
                bundle.putSerializable("data", orderDetail);
                ActivityNavigator.startActivity(this, RefundRuleOutActivity.class, bundle);
            } else {
                // 国内
                if (tripType.equals("OW")) {
                    // tripType "OW" selects the one-way rule screen; every other value goes to the
                    // round-trip screen.
                    bundle = new Bundle();
                    bundle.putSerializable("data", orderDetail);
                    ActivityNavigator.startActivity(this, RefundRuleInOWActivity.class, bundle);
                } else {
                    bundle = new Bundle();
                    bundle.putSerializable("data", orderDetail);
                    ActivityNavigator.startActivity(this, RefundRuleInRTActivity.class, bundle);
                }
            }
        } else {
            ActivityNavigator.startActivity(this, RefundRuleGMJCActivity.class);
        }
    }

    /**
     * Hands the whole cached order to the issued-ticket screen under the key "data".
     */
    private void openIssueTicket() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", orderDetail);
        ActivityNavigator.startActivity(this, IssueTicketActivity.class, bundle);
    }

    /**
     * Opens the check-in list for this order number.
     */
    private void openCheckInList() {
        Bundle bundle = new Bundle();
        bundle.putString("orderNo", orderDetail.getOrderNo());
        // Passes the order type exactly as the server returned it, without the IN/OUT mapping done
        // in the other handlers.
        bundle.putString("orderType", orderDetail.getOrderType());
        ActivityNavigator.startActivity(this, OrderCheckInListActivity.class, bundle);
    }

    /**
     * Gathers route and time values from the cached order and opens the first refund step with
     * them as string extras. Any exception, such as a missing city info object, is printed and no
     * screen opens.
     */
    private void openRefundTicketStep1() {
        try {
            String orderNo = orderDetail.getOrderNo();
            String orderType = orderDetail.getOrderType();
            String orderName = orderDetail.getOrderName();
            // Maps the server label to IN or OUT before passing it on; other values pass through
            // unchanged.
            if (orderType.equals("国内")) {
                orderType = "IN";
            } else if (orderType.equals("国际")) {
                orderType = "OUT";
            }
            String tripType = orderDetail.getTripType();
            List<OrderDetailEntity.FlightItem> fltList = orderDetail.getFltList();
            String orgCityName = "";
            String dstCityName = "";
            String depDateTime = "";
            String arrDateTime = "";
            // If there are no flights, the city and time extras are sent as empty strings.
            if (fltList != null && fltList.size() > 0) {
                // One-way: cities and both times come from the GO segment; if several GO items
                // exist, the last one wins.
                if (tripType.equals("OW")) {
                    // 单程
                    for (int i = 0; i < fltList.size(); i++) {
                        OrderDetailEntity.FlightItem fltItem = fltList.get(i);
                        if (fltItem != null) {
                            String segType = fltItem.getSegType();
                            if (segType.equals("GO")) {
                                OrderDetailEntity.OrgCityInfo orgCityInfo = fltItem.getOrgCityInfo();
                                OrderDetailEntity.DstCityInfo dstCityInfo = fltItem.getDstCityInfo();
                                orgCityName = orgCityInfo.getCityName();
                                dstCityName = dstCityInfo.getCityName();
                                depDateTime = fltItem.getDepDateTime();
                                arrDateTime = fltItem.getArrDateTime();
                            }
                        }
                    }
                } else {
                    // 多程
                    for (int i = 0; i < fltList.size(); i++) {
                        OrderDetailEntity.FlightItem fltItem = fltList.get(i);
                        if (fltItem != null) {
                            String segType = fltItem.getSegType();
                            // Round trip: cities and departure come from GO, so the route is shown
                            // from the outbound direction.
                            if (segType.equals("GO")) {
                                OrderDetailEntity.OrgCityInfo orgCityInfo = fltItem.getOrgCityInfo();
                                OrderDetailEntity.DstCityInfo dstCityInfo = fltItem.getDstCityInfo();
                                orgCityName = orgCityInfo.getCityName();
                                dstCityName = dstCityInfo.getCityName();
                                depDateTime = fltItem.getDepDateTime();
                            }
                            if (segType.equals("BACK")) {
                                // For round trips "arrDateTime" carries the BACK leg's departure
                                // time, not an arrival time.
                                arrDateTime = fltItem.getDepDateTime();
                            }
                        }
                    }
                }
            }
            Bundle bundle = new Bundle();
            bundle.putString("orderNo", orderNo);
            bundle.putString("orderType", orderType);
            bundle.putString("orderName", orderName);
            bundle.putString("orgName", orgCityName);
            bundle.putString("dstName", dstCityName);
            bundle.putString("tripType", tripType);
            bundle.putString("depDateTime", depDateTime);
            bundle.putString("arrDateTime", arrDateTime);
            ActivityNavigator.startActivity(this, RefundTicketStep1Activity.class, bundle);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Opens the payment screen for this order with the mapped order type.
     */
    private void openPayOrder() {
        String orderNo = orderDetail.getOrderNo();
        String orderType = orderDetail.getOrderType();
        if (orderType.equals("国内")) {
            orderType = "IN";
        } else if (orderType.equals("国际")) {
            orderType = "OUT";
        }

        Bundle bundle = new Bundle();
        bundle.putString("orderNo", orderNo);
        bundle.putString("orderType", orderType);
        ActivityNavigator.startActivity(this, OrderPayActivity.class, bundle);
        // Closes this page after starting payment, so it will not receive onResume again; a fresh
        // detail page has to be opened afterwards.
        finish();
    }

    /**
     * Builds the confirmation dialog for cancelling an order. Its title is hidden, its text is the
     * cancel-confirmation message, and OK dismisses it before calling cancelOrder3.
     */
    private void showCancelOrderDialog() {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.getTitle().setVisibility(View.GONE);
        dialog.getContent().setText(getString(R.string.confirm_cancel_order_tips));
        // Dismissing first keeps the dialog from staying open over the loading indicator that
        // cancelOrder3 shows.
        dialog.getBtnOk().setOnClickListener(v -> {
            dialog.dismiss();
            cancelOrder3();
        });
    }

    /**
     * Sends a cancel request for the cached order and, when a body comes back, announces the
     * change and reloads. The endpoint and key depend on the mapped order type. Nothing happens if
     * no detail has loaded yet.
     */
    private void cancelOrder3() {
        if (orderDetail != null) {
            String orderType = orderDetail.getOrderType();
            String ibeOrderNo = orderDetail.getOrderNo();
            if (orderType.equals("国内")) {
                orderType = "IN";
            } else if (orderType.equals("国际")) {
                orderType = "OUT";
            }
            // Raw Call type so that either endpoint's call can be held in the same variable.
            retrofit2.Call call2;
            // Domestic orders use cancelOrder with the number under "ibeOrderNo"; every other type
            // uses cancelOrderOut with it under "orderNo".
            if (orderType.equals("IN")) {
                Map<String, String> paramsMap = new HashMap<>();
                paramsMap.put("ibeOrderNo", ibeOrderNo);
                showLoading();
                call2 = RetrofitHelper.getInstance().getRetrofitServer().cancelOrder(ParamHelper.formatData(paramsMap));
                call2.enqueue(new RetrofitCallback<CancelOrderEntity>() {
                    @Override
                    public void onSuccess(retrofit2.Call<CancelOrderEntity> call, Response<CancelOrderEntity> response) {
                        hideLoading();
                        CancelOrderEntity cancelOrderEntity = response.body();
                        // Only a non-null body triggers the event and the reload; a null body just
                        // hides the loading indicator and leaves the page unchanged.
                        if (cancelOrderEntity != null) {
                            MsgEvent msgEvent = new MsgEvent();
                            msgEvent.setMsg("Event_Order_Cancel_Success");
                            EventBus.getDefault().post(msgEvent);

                            // Reloads so that the page shows the new status, which re-runs the
                            // bottom-bar reset in showOrderDetail.
                            loadOrderDetail();
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<CancelOrderEntity> call, Throwable t) {
                        // A failed cancel is silent apart from hiding the loading indicator.
                        hideLoading();
                    }

                    @Override
                    public void onAfter() {

                    }
                });
            } else {
                Map<String, String> paramsMap = new HashMap<>();
                // The international endpoint takes the same number but under the key "orderNo".
                paramsMap.put("orderNo", ibeOrderNo);
                showLoading();
                call2 = RetrofitHelper.getInstance().getRetrofitServer().cancelOrderOut(ParamHelper.formatData(paramsMap));
                call2.enqueue(new RetrofitCallback<CancelOrderOutEntity>() {
                    @Override
                    public void onSuccess(retrofit2.Call<CancelOrderOutEntity> call, Response<CancelOrderOutEntity> response) {
                        hideLoading();
                        CancelOrderOutEntity cancelOrderOutEntity = response.body();
                        if (cancelOrderOutEntity != null) {
                            MsgEvent msgEvent = new MsgEvent();
                            msgEvent.setMsg("Event_Order_Cancel_Success");
                            EventBus.getDefault().post(msgEvent);

                            loadOrderDetail();
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<CancelOrderOutEntity> call, Throwable t) {
                        hideLoading();
                    }

                    @Override
                    public void onAfter() {

                    }
                });
            }
        }
    }

    /**
     * Binds the views, reads the extras and sets up the title bar. Loading is left to onResume so
     * that it also runs when returning from other screens.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_order_detail);
        // Must run before initTitleBar and any view access, because the @BindView fields stay
        // unset until then.
        ButterKnife.bind(this);
        // Lets the user dismiss the loading dialog from BaseActivity during requests.
        loadingDialog.setCancelable(true);
        // Runs before the first onResume so the first request already uses the intent's order type
        // and number.
        readIntentExtras();
        initTitleBar();
    }

    /**
     * Reloads on every resume, including the first one after onCreate and every return from a
     * child screen such as refund or check-in.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadOrderDetail();
    }

    /**
     * One handler for all clickable views, dispatched by view id; the retry button reuses
     * loadOrderDetail directly.
     */
    @OnClick({R.id.tv_customer_phone, R.id.tv_refund_rule,
            R.id.rel_ticket_info, R.id.btn_cancel_order,
            R.id.btn_pay_now, R.id.btn_refund2,
            R.id.btn_check_in, R.id.btn_retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Dials whatever text the customer-service view currently shows, trimmed of
            // surrounding spaces.
            case R.id.tv_customer_phone:
                // 客服电话
                ActivityNavigator.callPhone(this, tvCustomerPhone.getText().toString().trim());
                break;
            case R.id.tv_refund_rule:
                // 退改签规则
                openRefundRule();
                break;
            case R.id.rel_ticket_info:
                // 出票信息
                openIssueTicket();
                break;
            case R.id.btn_cancel_order:
                // 取消订单
                showCancelOrderDialog();
                break;
            case R.id.btn_pay_now:
                // 立即支付
                openPayOrder();
                break;
            case R.id.btn_refund2:
                // 申请退票
                openRefundTicketStep1();
                break;
            case R.id.btn_check_in:
                // 在线值机
                openCheckInList();
                break;
            case R.id.btn_retry:
                // 重试
                loadOrderDetail();
                break;
        }
    }
}
