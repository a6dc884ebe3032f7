/*
 * Shows a read-only summary of a pending flight booking and submits it as a JSON order request.
 * The booking data comes from OrderRequestParamPaper: onCreate loads it into requestParam, and
 * renderOrderDetail fills in the flight legs, passengers, contact, itinerary delivery and total
 * price from it. submitOrder reads the stored parameter again and builds the request body from it.
 * Submission starts from the next button or from the price-detail popup's button, shows the
 * loading dialog and posts the body through bookingOrderGMJC. A successful reply broadcasts an
 * EventBus message and opens OrderPayActivity with the returned order number; failures end in a
 * toast after logout or in dialogs, most of which offer to retry submitOrder or return to
 * MainActivity.
 */
package net.galrilor.www.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Response;

import com.daimajia.swipe.SwipeLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Date;
import java.util.List;

import net.galrilor.www.MainApp;
import net.galrilor.www.R;
import net.galrilor.www.entity.ArrAirportInfo;
import net.galrilor.www.entity.ArrangerInfo;
import net.galrilor.www.entity.BookingOrderEntity;
import net.galrilor.www.entity.DepAirportInfo;
import net.galrilor.www.entity.ErrorEntity;
import net.galrilor.www.entity.MsgEvent;
import net.galrilor.www.entity.OrderHodo;
import net.galrilor.www.entity.OrderInReqParam;
import net.galrilor.www.helper.ActivityNavigator;
import net.galrilor.www.listener.TitleBarListener;
import net.galrilor.www.net.RetrofitHelper;
import net.galrilor.www.net.RetrofitPayCallback;
import net.galrilor.www.paperdb.OrderRequestParamPaper;
import net.galrilor.www.paperdb.PaperUtils;
import net.galrilor.www.utils.DateUtils;
import net.galrilor.www.view.TitleBarView;
import net.galrilor.www.view.dialog.CommonDialog;
import net.galrilor.www.view.popup.ShowGMJCPriceDetailPopup;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * GMJC 订单确认页
 */

public class OrderConfirmGMJCActivity extends BaseActivity {

    /**
     * Log tag for every Log.e call in this class. It is built from OrderWriteGMJCActivity's
     * canonical name, so these messages are filed under that class's name rather than this one's.
     */
    private final String TAG = OrderWriteGMJCActivity.class.getCanonicalName();

    /**
     * ButterKnife fills these bound views during onCreate. None of them may be touched before
     * ButterKnife.bind has run, which is why onCreate binds before it loads or renders anything.
     */
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.ll_flight_info)
    LinearLayout llFlightInfo;
    @BindView(R.id.ll_psg_info)
    LinearLayout llPsgInfo;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.ll_hodo)
    LinearLayout llHodo;
    @BindView(R.id.tv_title_price)
    TextView tvTitlePrice;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.iv_arrow_price_detail)
    ImageView ivArrowPriceDetail;
    @BindView(R.id.ll_price_detail)
    LinearLayout llPriceDetail;
    @BindView(R.id.rel_bottom)
    RelativeLayout relBottom;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.rel_content)
    RelativeLayout relContent;
    @BindView(R.id.tv_hodo)
    TextView tvHodo;
    @BindView(R.id.tv_hodo_content)
    TextView tvHodoContent;
    @BindView(R.id.view_hodo_line)
    View viewHodoLine;

    /**
     * Booking snapshot, read once in onCreate and used only for display. submitOrder does not use
     * this field; it fetches its own value from OrderRequestParamPaper, so changing this object
     * does not change what gets sent.
     */
    private OrderInReqParam requestParam;
    /**
     * The most recently opened price popup, kept only so onDestroy can dismiss it. showPriceDetail
     * builds a new popup on every tap and overwrites this reference.
     */
    private ShowGMJCPriceDetailPopup priceDetailPopup;

    //加载获取的参数
    private void loadRequestParam() {
        // This must run before renderOrderDetail, which dereferences requestParam without a null
        // check. A stored request parameter therefore has to exist when this page opens.
        requestParam = OrderRequestParamPaper.getRequestParam();
    }

    /**
     * Colours the status bar and title bar orange and shows a white title and a white back icon.
     * Only the back action does anything; slots two to five are empty handlers.
     */
    private void initTitleBar() {
        com.statusbar.util.StatusBarHelper.translucent(this);
        com.statusbar.util.StatusBarHelper.setColor(this, getResources().getColor(R.color.bg_orange), 50);
        titleBar.getTvTitle().setTextColor(ContextCompat.getColor(this, R.color.txt_white));
        titleBar.setLeftIvBg(R.mipmap.icon_back_white);
        titleBar.getBgLayout().setBackgroundColor(ContextCompat.getColor(this, R.color.bg_orange));
        titleBar.setBackMode(getString(R.string.order_confirm_title));
        titleBar.setOnClickListener(new TitleBarListener() {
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

            @Override
            public void onBackClick() {
                // Back only closes this page. Nothing is submitted, and nothing in this handler
                // touches the stored request parameter.
                OrderConfirmGMJCActivity.this.finish();
            }
        });
    }

    //显示订单的详情
    private void renderOrderDetail() {
        // Marks the inherited loading dialog non-cancelable before submitOrder ever shows it, so
        // the wait for the booking reply is not dropped from the dialog itself.
        loadingDialog.setCancelable(false);
        String tripType = requestParam.getTripType();
        String totalMoney = requestParam.getTotalMoney();
        ArrangerInfo bookArrangerInfo = requestParam.getBookArrangerInfo();
        OrderHodo orderHodo = requestParam.getOrderHodo();
        // Only the exact value "OW" takes the one-way branch. Every other tripType, "RT" included,
        // goes to the round-trip branch, which draws the go leg and the return leg wherever their
        // lists are non-null. tripType must be non-null at this point.
        if (tripType.equals("OW")) {
            llFlightInfo.removeAllViews();
            // The one-way path has no null check, so bookFltLegInfoGo must be non-null and hold at
            // least one element. Only element 0 is drawn, even when the list holds more.
            List<OrderInReqParam.FlightInfo> bookFltLegInfoGo = requestParam.getBookFltLegInfoGo();
            OrderInReqParam.FlightInfo flightInfo = bookFltLegInfoGo.get(0);
            DepAirportInfo depAirportInfo = flightInfo.getDepAirportInfo();
            ArrAirportInfo arrAirportInfo = flightInfo.getArrAirportInfo();
            String depTerm = flightInfo.getDepTerm();
            String arrTerm = flightInfo.getArrTerm();
            // The card is inflated with a null parent and added to llFlightInfo at the end of this
            // branch. The removeAllViews call above keeps repeated renders from stacking duplicate
            // cards.
            View item = getLayoutInflater().inflate(R.layout.item_order_flight, null);
            String takeOffDate = flightInfo.getTakeOffDate();
            String landDate = flightInfo.getLandDate();
            String depTime = flightInfo.getDepTime();
            String arrTime = flightInfo.getArrTime();
            String acType = flightInfo.getAcType();
            String fltNo = flightInfo.getFltNo();
            String ifMeal = flightInfo.getIfMeal();
            String stop = flightInfo.getStop();
            String duration = flightInfo.getDuration();
            String tpm = flightInfo.getTpm();
            // Unlike the round-trip branch, this branch never sets tvTripType, so the one-way card
            // shows whatever the layout defines for the trip tag.
            TextView tvTripType = item.findViewById(R.id.tv_trip_type);
            TextView tvOrgCity = item.findViewById(R.id.tv_org_city);
            ImageView ivTripArrow = item.findViewById(R.id.iv_trip_arrow);
            TextView tvDstCity = item.findViewById(R.id.tv_dst_city);
            TextView tvDepDate = item.findViewById(R.id.tv_dep_date);
            TextView tvDepTime = item.findViewById(R.id.tv_dep_time);
            TextView tvDepAirport = item.findViewById(R.id.tv_dep_airport);
            TextView tvDuration = item.findViewById(R.id.tv_duration);
            TextView tvFlyType = item.findViewById(R.id.tv_fly_type);
            TextView tvArrDate = item.findViewById(R.id.tv_arr_date);
            TextView tvArrTime = item.findViewById(R.id.tv_arr_time);
            TextView tvArrAirport = item.findViewById(R.id.tv_arr_airport);
            TextView tvFlightNo = item.findViewById(R.id.tv_flight_no);
            TextView tvPlaneType = item.findViewById(R.id.tv_plane_type);
            TextView tvDistance = item.findViewById(R.id.tv_distance);
            TextView tvMeal = item.findViewById(R.id.tv_meal);
            TextView tvDayFlag = item.findViewById(R.id.tv_day_flag);
            // Dates arrive as yyyyMMdd and times as HHmm and are reformatted for display. For
            // example, a depTime of "0930" is shown as "09:30", and a takeOffDate gains slashes in
            // yyyy/MM/dd form.
            tvDepDate.setText(DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", takeOffDate));
            tvArrDate.setText(DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", landDate));
            tvDepTime.setText(DateUtils.formatDate("HHmm", "HH:mm", depTime));
            tvArrTime.setText(DateUtils.formatDate("HHmm", "HH:mm", arrTime));
            if (depAirportInfo != null) {
                String airportName = depAirportInfo.getAirportName();
                String cityName = depAirportInfo.getCityName();
                // The terminal is appended directly after the airport name with no separator, and
                // a null terminal adds nothing. If the airport info itself is null, both the
                // airport text and the city text keep their layout values.
                tvDepAirport.setText(airportName + (depTerm == null ? "" : depTerm));
                tvOrgCity.setText(cityName);
            }
            if (arrAirportInfo != null) {
                String airportName = arrAirportInfo.getAirportName();
                String cityName = arrAirportInfo.getCityName();
                tvArrAirport.setText(airportName + (arrTerm == null ? "" : arrTerm));
                tvDstCity.setText(cityName);
            }
            tvDuration.setText(duration);
            //计算天数
            Date dep = DateUtils.getDateFromString(takeOffDate + depTime, "yyyyMMddHHmm");
            Date arr = DateUtils.getDateFromString(landDate + arrTime, "yyyyMMddHHmm");
            int interval = DateUtils.getIntervalDay(dep, arr);
            if (interval > 0) {
                tvDayFlag.setVisibility(View.VISIBLE);
                tvDayFlag.setText("+" + interval);
            } else {
                tvDayFlag.setVisibility(View.GONE);
            }
            // stop must be non-null. Exactly "0" means nonstop; any other value, such as "1" or
            // "2", selects the same stop label, and the count itself is not shown.
            String flyType = stop.equals("0") ? getString(R.string.order_detail_nonstop) : getString(R.string.order_detail_stop);
            tvFlyType.setText(flyType);
            tvFlightNo.setText(fltNo);
            tvPlaneType.setText(getString(R.string.order_detail_plane_type, acType));
            // "km" is appended to tpm before formatting, so "1150" becomes the format argument
            // "1150km". A null tpm would become "nullkm" through string concatenation.
            tvDistance.setText(getString(R.string.order_detail_distance, tpm + "km"));
            // The meal text has three cases. A null or empty code gives the fixed no-meal literal,
            // "D" gives the meal string, and any other code, for example "S", gives the snack
            // string.
            tvMeal.setText(ifMeal == null || ifMeal.length() == 0 ? "无餐食" : ifMeal.equals("D") ? getString(R.string.order_detail_meal) : getString(R.string.order_detail_snack));
            llFlightInfo.addView(item);
        } else {
            // Round-trip branch. Each leg list is checked for null, but a non-null list must still
            // contain element 0, so an empty list fails at the get call.
            llFlightInfo.removeAllViews();
            List<OrderInReqParam.FlightInfo> bookFltLegInfoGo = requestParam.getBookFltLegInfoGo();
            if (bookFltLegInfoGo != null) {
                OrderInReqParam.FlightInfo flightInfo = bookFltLegInfoGo.get(0);
                DepAirportInfo depAirportInfo = flightInfo.getDepAirportInfo();
                ArrAirportInfo arrAirportInfo = flightInfo.getArrAirportInfo();
                String depTerm = flightInfo.getDepTerm();
                String arrTerm = flightInfo.getArrTerm();
                View item = getLayoutInflater().inflate(R.layout.item_order_flight, null);
                String takeOffDate = flightInfo.getTakeOffDate();
                String landDate = flightInfo.getLandDate();
                String depTime = flightInfo.getDepTime();
                String arrTime = flightInfo.getArrTime();
                String acType = flightInfo.getAcType();
                String fltNo = flightInfo.getFltNo();
                String ifMeal = flightInfo.getIfMeal();
                String stop = flightInfo.getStop();
                String duration = flightInfo.getDuration();
                String tpm = flightInfo.getTpm();
                TextView tvTripType = item.findViewById(R.id.tv_trip_type);
                TextView tvOrgCity = item.findViewById(R.id.tv_org_city);
                ImageView ivTripArrow = item.findViewById(R.id.iv_trip_arrow);
                TextView tvDstCity = item.findViewById(R.id.tv_dst_city);
                TextView tvDepDate = item.findViewById(R.id.tv_dep_date);
                TextView tvDepTime = item.findViewById(R.id.tv_dep_time);
                TextView tvDepAirport = item.findViewById(R.id.tv_dep_airport);
                TextView tvDuration = item.findViewById(R.id.tv_duration);
                TextView tvFlyType = item.findViewById(R.id.tv_fly_type);
                TextView tvArrDate = item.findViewById(R.id.tv_arr_date);
                TextView tvArrTime = item.findViewById(R.id.tv_arr_time);
                TextView tvArrAirport = item.findViewById(R.id.tv_arr_airport);
                TextView tvFlightNo = item.findViewById(R.id.tv_flight_no);
                TextView tvPlaneType = item.findViewById(R.id.tv_plane_type);
                TextView tvDistance = item.findViewById(R.id.tv_distance);
                TextView tvMeal = item.findViewById(R.id.tv_meal);
                TextView tvDayFlag = item.findViewById(R.id.tv_day_flag);
                tvDepDate.setText(DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", takeOffDate));
                tvArrDate.setText(DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", landDate));
                tvDepTime.setText(DateUtils.formatDate("HHmm", "HH:mm", depTime));
                tvArrTime.setText(DateUtils.formatDate("HHmm", "HH:mm", arrTime));
                // The onward card gets the home_onward text on a blue tag background, and the
                // return card below uses home_return. The tag is the only visible difference
                // between the two cards, which are otherwise built the same way.
                tvTripType.setText(getString(R.string.home_onward));
                tvTripType.setTextColor(ContextCompat.getColor(this, R.color.text_color_blue));
                tvTripType.setBackgroundResource(R.mipmap.icon_tag_blue);
                if (depAirportInfo != null) {
                    String airportName = depAirportInfo.getAirportName();
                    String cityName = depAirportInfo.getCityName();
                    tvDepAirport.setText(airportName + (depTerm == null ? "" : depTerm));
                    tvOrgCity.setText(cityName);
                }
                if (arrAirportInfo != null) {
                    String airportName = arrAirportInfo.getAirportName();
                    String cityName = arrAirportInfo.getCityName();
                    tvArrAirport.setText(airportName + (arrTerm == null ? "" : arrTerm));
                    tvDstCity.setText(cityName);
                }
                tvDuration.setText(duration);
                //计算天数
                Date dep = DateUtils.getDateFromString(takeOffDate + depTime, "yyyyMMddHHmm");
                Date arr = DateUtils.getDateFromString(landDate + arrTime, "yyyyMMddHHmm");
                int interval = DateUtils.getIntervalDay(dep, arr);
                if (interval > 0) {
                    tvDayFlag.setVisibility(View.VISIBLE);
                    tvDayFlag.setText("+" + interval);
                } else {
                    tvDayFlag.setVisibility(View.GONE);
                }
                String flyType = stop.equals("0") ? getString(R.string.order_detail_nonstop) : getString(R.string.order_detail_stop);
                tvFlyType.setText(flyType);
                tvFlightNo.setText(fltNo);
                tvPlaneType.setText(getString(R.string.order_detail_plane_type, acType));
                tvDistance.setText(getString(R.string.order_detail_distance, tpm + "km"));
                tvMeal.setText(ifMeal == null || ifMeal.length() == 0 ? "无餐食" : ifMeal.equals("D") ? getString(R.string.order_detail_meal) : getString(R.string.order_detail_snack));
                llFlightInfo.addView(item);
            }

            // The return leg is added after the go leg, so its card always sits below the go card
            // in llFlightInfo. When getBookFltLegInfoBack returns null, only the go card appears.
            List<OrderInReqParam.FlightInfo> bookFltLegInfoBack = requestParam.getBookFltLegInfoBack();
            if (bookFltLegInfoBack != null) {
                OrderInReqParam.FlightInfo flightInfo = bookFltLegInfoBack.get(0);
                DepAirportInfo depAirportInfo = flightInfo.getDepAirportInfo();
                ArrAirportInfo arrAirportInfo = flightInfo.getArrAirportInfo();
                String depTerm = flightInfo.getDepTerm();
                String arrTerm = flightInfo.getArrTerm();
                View item = getLayoutInflater().inflate(R.layout.item_order_flight, null);
                String takeOffDate = flightInfo.getTakeOffDate();
                String landDate = flightInfo.getLandDate();
                String depTime = flightInfo.getDepTime();
                String arrTime = flightInfo.getArrTime();
                String acType = flightInfo.getAcType();
                String fltNo = flightInfo.getFltNo();
                String ifMeal = flightInfo.getIfMeal();
                String stop = flightInfo.getStop();
                String duration = flightInfo.getDuration();
                String tpm = flightInfo.getTpm();
                TextView tvTripType = item.findViewById(R.id.tv_trip_type);
                TextView tvOrgCity = item.findViewById(R.id.tv_org_city);
                ImageView ivTripArrow = item.findViewById(R.id.iv_trip_arrow);
                TextView tvDstCity = item.findViewById(R.id.tv_dst_city);
                TextView tvDepDate = item.findViewById(R.id.tv_dep_date);
                TextView tvDepTime = item.findViewById(R.id.tv_dep_time);
                TextView tvDepAirport = item.findViewById(R.id.tv_dep_airport);
                TextView tvDuration = item.findViewById(R.id.tv_duration);
                TextView tvFlyType = item.findViewById(R.id.tv_fly_type);
                TextView tvArrDate = item.findViewById(R.id.tv_arr_date);
                TextView tvArrTime = item.findViewById(R.id.tv_arr_time);
                TextView tvArrAirport = item.findViewById(R.id.tv_arr_airport);
                TextView tvFlightNo = item.findViewById(R.id.tv_flight_no);
                TextView tvPlaneType = item.findViewById(R.id.tv_plane_type);
                TextView tvDistance = item.findViewById(R.id.tv_distance);
                TextView tvMeal = item.findViewById(R.id.tv_meal);
                TextView tvDayFlag = item.findViewById(R.id.tv_day_flag);
                tvDepDate.setText(DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", takeOffDate));
                tvArrDate.setText(DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", landDate));
                tvDepTime.setText(DateUtils.formatDate("HHmm", "HH:mm", depTime));
                tvArrTime.setText(DateUtils.formatDate("HHmm", "HH:mm", arrTime));
                tvTripType.setText(getString(R.string.home_return));
                tvTripType.setTextColor(ContextCompat.getColor(this, R.color.text_color_blue));
                tvTripType.setBackgroundResource(R.mipmap.icon_tag_blue);
                if (depAirportInfo != null) {
                    String airportName = depAirportInfo.getAirportName();
                    String cityName = depAirportInfo.getCityName();
                    tvDepAirport.setText(airportName + (depTerm == null ? "" : depTerm));
                    tvOrgCity.setText(cityName);
                }
                if (arrAirportInfo != null) {
                    String airportName = arrAirportInfo.getAirportName();
                    String cityName = arrAirportInfo.getCityName();
                    tvArrAirport.setText(airportName + (arrTerm == null ? "" : arrTerm));
                    tvDstCity.setText(cityName);
                }
                tvDuration.setText(duration);
                //计算天数
                Date dep = DateUtils.getDateFromString(takeOffDate + depTime, "yyyyMMddHHmm");
                Date arr = DateUtils.getDateFromString(landDate + arrTime, "yyyyMMddHHmm");
                int interval = DateUtils.getIntervalDay(dep, arr);
                if (interval > 0) {
                    tvDayFlag.setVisibility(View.VISIBLE);
                    tvDayFlag.setText("+" + interval);
                } else {
                    tvDayFlag.setVisibility(View.GONE);
                }
                String flyType = stop.equals("0") ? getString(R.string.order_detail_nonstop) : getString(R.string.order_detail_stop);
                tvFlyType.setText(flyType);
                tvFlightNo.setText(fltNo);
                tvPlaneType.setText(getString(R.string.order_detail_plane_type, acType));
                tvDistance.setText(getString(R.string.order_detail_distance, tpm + "km"));
                tvMeal.setText(ifMeal == null || ifMeal.length() == 0 ? "无餐食" : ifMeal.equals("D") ? getString(R.string.order_detail_meal) : getString(R.string.order_detail_snack));
                llFlightInfo.addView(item);
            }
        }

        //乘机人信息
        List<OrderInReqParam.FlightInfo> bookFltLegInfoGo = requestParam.getBookFltLegInfoGo();
        OrderInReqParam.FlightInfo flightInfo = bookFltLegInfoGo.get(0);
        List<OrderInReqParam.TravelerInfo> bookTravelerInfo = flightInfo.getBookTravelerInfo();
        // The section is cleared before rebuilding, so re-rendering never duplicates rows. An
        // empty traveller list leaves the section with no rows at all.
        llPsgInfo.removeAllViews();
        for (int i = 0; i < bookTravelerInfo.size(); i++) {
            View item = getLayoutInflater().inflate(R.layout.item_order_write_psg_gmjc, null);
            ImageView ivDelete = item.findViewById(R.id.iv_delete);
            TextView tvName = item.findViewById(R.id.tv_name);
            TextView tvTitle1 = item.findViewById(R.id.tv_title_1);
            TextView tvValue1 = item.findViewById(R.id.tv_value_1);
            TextView tvTitle2 = item.findViewById(R.id.tv_title_2);
            TextView tvValue2 = item.findViewById(R.id.tv_value_2);
            TextView tvTitle3 = item.findViewById(R.id.tv_title_3);
            TextView tvValue3 = item.findViewById(R.id.tv_value_3);
            TextView tvItemDel = item.findViewById(R.id.tv_item_del);
            ImageView ivDetail = item.findViewById(R.id.iv_detail);
            SwipeLayout swipe = item.findViewById(R.id.swipe);
            swipe.setShowMode(SwipeLayout.ShowMode.PullOut);
            OrderInReqParam.TravelerInfo travelerInfo = bookTravelerInfo.get(i);
            String psgName = travelerInfo.getPsgName();
            String psgType = travelerInfo.getPsgType();
            String docType = travelerInfo.getDocType();
            String docId = travelerInfo.getDocId();
            String ffp = travelerInfo.isFfp();
            // The birth date is converted before the try block opens, so this call sits outside
            // the per-passenger catch below.
            String birthDate = DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", travelerInfo.getBirthDate());
            String gmjcType = travelerInfo.getGmjcType();
            String gmjcNo = travelerInfo.getGmjcNo();
            // Each passenger is rendered inside its own try block. If any step throws, for example
            // on a null psgName or docType, the stack trace is printed, that row is never added,
            // and the loop moves on to the next passenger.
            try {
                // Names containing "/" are rebuilt from their first two parts. "ABC/DEF" becomes
                // "ABCDEF", "A/B/C" becomes "AB" with later parts dropped, and "X/" splits to just
                // ["X"], so it stays "X".
                if (psgName.contains("/")) {
                    String[] split = psgName.split("/");
                    if (split != null && split.length > 0) {
                        psgName = split[0] + (split.length > 1 ? split[1] : "");
                    }
                }
                tvName.setText(psgName);
                tvTitle1.setText(getString(R.string.passenger_birthday) + ":");
                tvValue1.setText(birthDate);
                tvValue2.setText(docId);
                // Document codes map to document labels. A code outside NI, PP, MTP, RP and OTHERS
                // leaves tvTitle2 with the layout's text, while tvValue2 still shows the docId.
                if (docType.equals("NI")) {
                    tvTitle2.setText(getString(R.string.passenger_nt) + ":");
                } else if (docType.equals("PP")) {
                    tvTitle2.setText(getString(R.string.passenger_pp) + ":");
                } else if (docType.equals("MTP")) {
                    tvTitle2.setText(getString(R.string.passenger_mtp) + ":");
                } else if (docType.equals("RP")) {
                    tvTitle2.setText(getString(R.string.passenger_rp) + ":");
                } else if (docType.equals("OTHERS")) {
                    tvTitle2.setText(getString(R.string.passenger_other) + ":");
                }
                // A gmjcType of exactly "GM" gets the GM title, and any other non-null value gets
                // the JC title. When gmjcType is null, the third title and value both keep their
                // layout text, even if gmjcNo is set.
                if (gmjcType != null) {
                    tvTitle3.setText(gmjcType.equals("GM") ? getString(R.string.passenger_title_gm) + ":" : getString(R.string.passenger_title_jc) + ":");
                    tvValue3.setText(gmjcNo);
                }

                // The delete icon, the swipe delete text and the detail arrow are hidden, so a
                // passenger row here offers no editing actions.
                ivDelete.setVisibility(View.GONE);
                tvItemDel.setVisibility(View.GONE);
                ivDetail.setVisibility(View.GONE);
                llPsgInfo.addView(item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // bookArrangerInfo must be non-null. Name and phone are joined with two spaces, and a null
        // part shows as the text "null".
        tvContact.setText(bookArrangerInfo.getContactName() + "  " + bookArrangerInfo.getContactPhone());

        //行程单信息
        if (orderHodo != null) {
            String postType = orderHodo.getPostType();
            llHodo.setVisibility(View.VISIBLE);
            String recName = orderHodo.getRecName();
            String recPhone = orderHodo.getRecPhone();
            String recAddress = orderHodo.getRecAddress();
            String recPostCode = orderHodo.getRecPostCode();
            // postType is tested with contains, in this order, against four fixed phrases. The
            // first two only set the heading and hide the receiver block and divider. The last two
            // also show the receiver's name and phone on one line and the address on the next. A
            // postType that matches none of them leaves the heading as laid out.
            if (postType.contains("不需要行程单")) {
                tvHodo.setText(getString(R.string.order_detail_hodo_1));
                tvHodoContent.setVisibility(View.GONE);
                viewHodoLine.setVisibility(View.GONE);
            } else if (postType.contains("自取行程单")) {
                tvHodo.setText(getString(R.string.order_detail_hodo_2));
                tvHodoContent.setVisibility(View.GONE);
                viewHodoLine.setVisibility(View.GONE);
            } else if (postType.contains("快递行程单")) {
                tvHodo.setText(getString(R.string.order_detail_hodo_3));
                tvHodoContent.setVisibility(View.VISIBLE);
                viewHodoLine.setVisibility(View.VISIBLE);
                tvHodoContent.setText(recName + "  " + recPhone + "\n" + recAddress);
            } else if (postType.contains("平邮行程单")) {
                tvHodo.setText(getString(R.string.order_detail_hodo_4));
                tvHodoContent.setVisibility(View.VISIBLE);
                viewHodoLine.setVisibility(View.VISIBLE);
                tvHodoContent.setText(recName + "  " + recPhone + "\n" + recAddress);
            }
        } else {
            llHodo.setVisibility(View.GONE);
        }
        // The stored total is shown as its raw string after a single prefix character, with no
        // parsing, rounding or formatting applied.
        tvTotalPrice.setText("\uffe5" + totalMoney);
    }

    //显示支付价格详情
    private void showPriceDetail() {
        // A new popup is created on each call. The arrow points down while the popup is open, and
        // the dismiss listener flips it back up, so the arrow follows the popup's state.
        ivArrowPriceDetail.setImageResource(R.mipmap.icon_arrow_black_down);
        priceDetailPopup = new ShowGMJCPriceDetailPopup(this);
        priceDetailPopup.setClickCallback(new ShowGMJCPriceDetailPopup.OnClickCallback() {
            @Override
            public void onPayClick() {
                // The popup is dismissed before submitting, which also restores the arrow through
                // the dismiss listener. Then the same submitOrder used by the next button runs.
                priceDetailPopup.dismiss();
                submitOrder();
            }
        });
        priceDetailPopup.setBtnText(getString(R.string.submit_order));
        priceDetailPopup.setOnDismissListener(() -> {
            ivArrowPriceDetail.setImageResource(R.mipmap.icon_arrow_black_up);
        });
        // The popup is anchored to relContent and pinned to the bottom centre with no offset.
        priceDetailPopup.showAtLocation(relContent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    //提交订单
    private void submitOrder() {
        // The parameter is fetched from OrderRequestParamPaper again instead of using the
        // requestParam field, which this local hides. Every call, including a retry from the error
        // dialog, sends whatever the store returns at that moment.
        OrderInReqParam requestParam = OrderRequestParamPaper.getRequestParam();
        String totalMoney = requestParam.getTotalMoney();
        String org = requestParam.getOrg();
        String dst = requestParam.getDst();
        String tripType = requestParam.getTripType();
        String departDate = requestParam.getDepartDate();
        String returnDate = requestParam.getReturnDate();
        String code = requestParam.getCode();
        String orderName = requestParam.getOrderName();
        List<OrderInReqParam.FlightInfo> bookFltLegInfoGo = requestParam.getBookFltLegInfoGo();
        List<OrderInReqParam.FlightInfo> bookFltLegInfoBack = requestParam.getBookFltLegInfoBack();
        ArrangerInfo bookArrangerInfo = requestParam.getBookArrangerInfo();
        OrderHodo returnOrderHodo = requestParam.getOrderHodo();
        // The top-level request is built by hand, one key per addProperty call. A null String
        // value is added as JSON null rather than skipped.
        JsonObject param = new JsonObject();
        param.addProperty("totalMoney", totalMoney);
        param.addProperty("org", org);
        param.addProperty("dst", dst);
        param.addProperty("tripType", tripType);
        param.addProperty("departDate", departDate);
        // returnDate is sent only when tripType is exactly "RT", so one-way requests omit the key.
        // tripType must be non-null here.
        if (tripType.equals("RT")) {
            param.addProperty("returnDate", returnDate);
        }
        param.addProperty("orderName", orderName);
        // code is sent only when it is non-null and non-empty; an empty string is treated the same
        // as an absent code.
        if (code != null && code.length() > 0) {
            param.addProperty("code", code);
        }
        // Only the first go FlightInfo is sent, wrapped in a one-element bookFltLegInfoGo array. A
        // null or empty list leaves the key out of the request entirely.
        if (bookFltLegInfoGo != null && bookFltLegInfoGo.size() > 0) {
            OrderInReqParam.FlightInfo flightInfoGo = bookFltLegInfoGo.get(0);
            String goSegIndex = flightInfoGo.getSegIndex();
            String goOrg = flightInfoGo.getOrg();
            String goDst = flightInfoGo.getDst();
            String goFltNo = flightInfoGo.getFltNo();
            String goTakeOffDate = flightInfoGo.getTakeOffDate();
            String goDepTerm = flightInfoGo.getDepTerm();
            // depTerm, arrTerm and ifMeal are changed from null to an empty string before sending.
            // The other leg fields go through unchanged, including any nulls.
            goDepTerm = goDepTerm == null ? "" : goDepTerm;
            String goArrTerm = flightInfoGo.getArrTerm();
            goArrTerm = goArrTerm == null ? "" : goArrTerm;
            String goDepTime = flightInfoGo.getDepTime();
            String goLandDate = flightInfoGo.getLandDate();
            String goArrTime = flightInfoGo.getArrTime();
            String goAcType = flightInfoGo.getAcType();
            String goIfGo = flightInfoGo.getIfGo();
            String goAvKey = flightInfoGo.getAvKey();
            String goArrad = flightInfoGo.getArrad();
            String goDuration = flightInfoGo.getDuration();
            String goIfMeal = flightInfoGo.getIfMeal();
            goIfMeal = goIfMeal == null ? "" : goIfMeal;
            String goStop = flightInfoGo.getStop();
            String goTpm = flightInfoGo.getTpm();
            JsonArray goFlightInfoArray = new JsonArray();
            JsonObject goFlightInfo = new JsonObject();
            goFlightInfo.addProperty("segIndex", goSegIndex);
            goFlightInfo.addProperty("org", goOrg);
            goFlightInfo.addProperty("dst", goDst);
            goFlightInfo.addProperty("fltNo", goFltNo);
            goFlightInfo.addProperty("takeOffDate", goTakeOffDate);
            goFlightInfo.addProperty("depTerm", goDepTerm);
            goFlightInfo.addProperty("arrTerm", goArrTerm);
            goFlightInfo.addProperty("depTime", goDepTime);
            goFlightInfo.addProperty("landDate", goLandDate);
            goFlightInfo.addProperty("arrTime", goArrTime);
            goFlightInfo.addProperty("acType", goAcType);
            goFlightInfo.addProperty("ifGo", goIfGo);
            goFlightInfo.addProperty("avKey", goAvKey);
            goFlightInfo.addProperty("arrad", goArrad);
            goFlightInfo.addProperty("duration", goDuration);
            goFlightInfo.addProperty("ifMeal", goIfMeal);
            goFlightInfo.addProperty("stop", goStop);
            goFlightInfo.addProperty("tpm", goTpm);

            //乘机人
            JsonArray bookTravelerInfoArray = new JsonArray();
            List<OrderInReqParam.TravelerInfo> bookTravelerInfo = flightInfoGo.getBookTravelerInfo();
            // One JSON object is built per traveller on the go leg, in list order. The list must
            // be non-null, and an empty list sends an empty bookTravelerInfo array.
            for (int i = 0; i < bookTravelerInfo.size(); i++) {
                OrderInReqParam.TravelerInfo travelerInfo = bookTravelerInfo.get(i);
                String psgName = travelerInfo.getPsgName();
                String psgType = travelerInfo.getPsgType();
                String docId = travelerInfo.getDocId();
                String docType = travelerInfo.getDocType();
                String birthDate = travelerInfo.getBirthDate();
                String ffpTel = travelerInfo.getFfpTel();
                // Defaults are applied here: a null ffpTel or gender becomes "", and a null or
                // empty isFfp becomes "N". Both "" and null therefore send "N", while any
                // non-empty value such as "Y" is kept.
                ffpTel = ffpTel == null ? "" : ffpTel;
                String isFfp = travelerInfo.isFfp();
                isFfp = (isFfp == null || isFfp.length() == 0) ? "N" : isFfp;
                String sex = travelerInfo.getGender();
                sex = sex == null ? "" : sex;
                String baseCabinCode = travelerInfo.getBaseCabinCode();
                String baseCabinPrice = travelerInfo.getBaseCabinPrice();
                String cabin = travelerInfo.getCabin();
                String price = travelerInfo.getPrice();
                String fbc = travelerInfo.getFbc();
                String ei = travelerInfo.getEi();
                String priceType = travelerInfo.getPriceType();

                String gmjcType = travelerInfo.getGmjcType();
                String gmjcNo = travelerInfo.getGmjcNo();

                JsonObject passenger = new JsonObject();
                passenger.addProperty("psgName", psgName);
                passenger.addProperty("psgType", psgType);
                passenger.addProperty("docId", docId);
                passenger.addProperty("docType", docType);
                passenger.addProperty("birthDate", birthDate);
                passenger.addProperty("ffpTel", ffpTel);
                passenger.addProperty("isFfp", isFfp);
                passenger.addProperty("gender", sex);
                passenger.addProperty("baseCabinCode", baseCabinCode);
                passenger.addProperty("baseCabinPrice", baseCabinPrice);
                passenger.addProperty("cabin", cabin);
                passenger.addProperty("price", price);
                passenger.addProperty("fbc", fbc);
                passenger.addProperty("ei", ei);
                passenger.addProperty("priceType", priceType);
                passenger.addProperty("gmjcType", gmjcType);
                passenger.addProperty("gmjcNo", gmjcNo);

                //税款信息
                JsonArray taxList = new JsonArray();
                List<OrderInReqParam.TaxInfo> taxInfos = travelerInfo.getTaxList();
                for (int j = 0; j < taxInfos.size(); j++) {
                    OrderInReqParam.TaxInfo taxInfo = taxInfos.get(j);
                    JsonObject taxObject = new JsonObject();
                    String taxCode = taxInfo.getTaxCode();
                    String taxPrice = taxInfo.getTaxPrice();
                    String taxType = taxInfo.getTaxType();
                    taxObject.addProperty("taxCode", taxCode);
                    taxObject.addProperty("taxPrice", taxPrice);
                    taxObject.addProperty("taxType", taxType);
                    taxList.add(taxObject);
                }
                passenger.add("taxList", taxList);
                bookTravelerInfoArray.add(passenger);
            }
            goFlightInfo.add("bookTravelerInfo", bookTravelerInfoArray);
            goFlightInfoArray.add(goFlightInfo);
            param.add("bookFltLegInfoGo", goFlightInfoArray);
        }
        // The return leg follows the go-leg block key for key and is sent as bookFltLegInfoBack.
        // It uses the traveller list stored on the return FlightInfo, not the go leg's list.
        if (bookFltLegInfoBack != null && bookFltLegInfoBack.size() > 0) {
            OrderInReqParam.FlightInfo flightInfoBack = bookFltLegInfoBack.get(0);
            String backSegIndex = flightInfoBack.getSegIndex();
            String backOrg = flightInfoBack.getOrg();
            String backDst = flightInfoBack.getDst();
            String backFltNo = flightInfoBack.getFltNo();
            String backTakeOffDate = flightInfoBack.getTakeOffDate();
            String backDepTerm = flightInfoBack.getDepTerm();
            backDepTerm = backDepTerm == null ? "" : backDepTerm;
            String backArrTerm = flightInfoBack.getArrTerm();
            backArrTerm = backArrTerm == null ? "" : backArrTerm;
            String backDepTime = flightInfoBack.getDepTime();
            String backLandDate = flightInfoBack.getLandDate();
            String backArrTime = flightInfoBack.getArrTime();
            String backAcType = flightInfoBack.getAcType();
            String backIfGo = flightInfoBack.getIfGo();
            String backAvKey = flightInfoBack.getAvKey();
            String backArrad = flightInfoBack.getArrad();
            String backDuration = flightInfoBack.getDuration();
            String backIfMeal = flightInfoBack.getIfMeal();
            backIfMeal = backIfMeal == null ? "" : backIfMeal;
            String backStop = flightInfoBack.getStop();
            String backTpm = flightInfoBack.getTpm();
            JsonArray backFlightInfoArray = new JsonArray();
            JsonObject backFlightInfo = new JsonObject();
            backFlightInfo.addProperty("segIndex", backSegIndex);
            backFlightInfo.addProperty("org", backOrg);
            backFlightInfo.addProperty("dst", backDst);
            backFlightInfo.addProperty("fltNo", backFltNo);
            backFlightInfo.addProperty("takeOffDate", backTakeOffDate);
            backFlightInfo.addProperty("depTerm", backDepTerm);
            backFlightInfo.addProperty("arrTerm", backArrTerm);
            backFlightInfo.addProperty("depTime", backDepTime);
            backFlightInfo.addProperty("landDate", backLandDate);
            backFlightInfo.addProperty("arrTime", backArrTime);
            backFlightInfo.addProperty("acType", backAcType);
            backFlightInfo.addProperty("ifGo", backIfGo);
            backFlightInfo.addProperty("avKey", backAvKey);
            backFlightInfo.addProperty("arrad", backArrad);
            backFlightInfo.addProperty("duration", backDuration);
            backFlightInfo.addProperty("ifMeal", backIfMeal);
            backFlightInfo.addProperty("stop", backStop);
            backFlightInfo.addProperty("tpm", backTpm);
            //乘机人
            JsonArray bookTravelerInfoArray = new JsonArray();
            List<OrderInReqParam.TravelerInfo> bookTravelerInfo = flightInfoBack.getBookTravelerInfo();
            for (int i = 0; i < bookTravelerInfo.size(); i++) {
                OrderInReqParam.TravelerInfo travelerInfo = bookTravelerInfo.get(i);
                String psgName = travelerInfo.getPsgName();
                String psgType = travelerInfo.getPsgType();
                String docId = travelerInfo.getDocId();
                String docType = travelerInfo.getDocType();
                String birthDate = travelerInfo.getBirthDate();
                String ffpTel = travelerInfo.getFfpTel();
                ffpTel = ffpTel == null ? "" : ffpTel;
                String isFfp = travelerInfo.isFfp();
                isFfp = (isFfp == null || isFfp.length() == 0) ? "N" : isFfp;
                String sex = travelerInfo.getGender();
                sex = sex == null ? "" : sex;
                String baseCabinCode = travelerInfo.getBaseCabinCode();
                String baseCabinPrice = travelerInfo.getBaseCabinPrice();
                String cabin = travelerInfo.getCabin();
                String price = travelerInfo.getPrice();
                String fbc = travelerInfo.getFbc();
                String ei = travelerInfo.getEi();
                String priceType = travelerInfo.getPriceType();

                String gmjcType = travelerInfo.getGmjcType();
                String gmjcNo = travelerInfo.getGmjcNo();

                JsonObject passenger = new JsonObject();
                passenger.addProperty("psgName", psgName);
                passenger.addProperty("psgType", psgType);
                passenger.addProperty("docId", docId);
                passenger.addProperty("docType", docType);
                passenger.addProperty("birthDate", birthDate);
                passenger.addProperty("ffpTel", ffpTel);
                passenger.addProperty("isFfp", isFfp);
                passenger.addProperty("gender", sex);
                passenger.addProperty("baseCabinCode", baseCabinCode);
                passenger.addProperty("baseCabinPrice", baseCabinPrice);
                passenger.addProperty("cabin", cabin);
                passenger.addProperty("price", price);
                passenger.addProperty("fbc", fbc);
                passenger.addProperty("ei", ei);
                passenger.addProperty("priceType", priceType);
                passenger.addProperty("gmjcType", gmjcType);
                passenger.addProperty("gmjcNo", gmjcNo);

                //税款信息
                JsonArray taxList = new JsonArray();
                List<OrderInReqParam.TaxInfo> taxInfos = travelerInfo.getTaxList();
                for (int j = 0; j < taxInfos.size(); j++) {
                    OrderInReqParam.TaxInfo taxInfo = taxInfos.get(j);
                    JsonObject taxObject = new JsonObject();
                    String taxCode = taxInfo.getTaxCode();
                    String taxPrice = taxInfo.getTaxPrice();
                    String taxType = taxInfo.getTaxType();
                    taxObject.addProperty("taxCode", taxCode);
                    taxObject.addProperty("taxPrice", taxPrice);
                    taxObject.addProperty("taxType", taxType);
                    taxList.add(taxObject);
                }
                passenger.add("taxList", taxList);
                bookTravelerInfoArray.add(passenger);
            }
            backFlightInfo.add("bookTravelerInfo", bookTravelerInfoArray);
            backFlightInfoArray.add(backFlightInfo);
            param.add("bookFltLegInfoBack", backFlightInfoArray);
        }
        //订单行程单
        if (returnOrderHodo != null) {
            JsonObject orderHodo = new JsonObject();
            String hodoType = returnOrderHodo.getHodoType();
            String postType = returnOrderHodo.getPostType();
            if (postType.contains("不需要行程单") || postType.contains("自取行程单")) {
                orderHodo.addProperty("hodoType", hodoType);
                orderHodo.addProperty("postType", postType);
            } else if (postType.contains("快递行程单") || postType.contains("平邮行程单")) {
                String recName = returnOrderHodo.getRecName();
                String recPhone = returnOrderHodo.getRecPhone();
                String recAddress = returnOrderHodo.getRecAddress();
                String recPostCode = returnOrderHodo.getRecPostCode();
                orderHodo.addProperty("hodoType", hodoType);
                orderHodo.addProperty("postType", postType);
                orderHodo.addProperty("recName", recName);
                orderHodo.addProperty("recPhone", recPhone);
                orderHodo.addProperty("recAddress", recAddress);
                orderHodo.addProperty("recPostCode", recPostCode);
            }
            param.add("orderHodo", orderHodo);
        }
        //联系人
        String contactName = bookArrangerInfo.getContactName();
        String contactPhone = bookArrangerInfo.getContactPhone();
        String contactEmail = bookArrangerInfo.getContactEmail();
        contactEmail = contactEmail == null ? "" : contactEmail;
        JsonObject bookArranger = new JsonObject();
        bookArranger.addProperty("contactName", contactName);
        bookArranger.addProperty("contactPhone", contactPhone);
        bookArranger.addProperty("contactEmail", contactEmail);
        param.add("bookArrangerInfo", bookArranger);

        Log.e(TAG, "----->请求提交参数 : " + param.toString());
        // The loading dialog is shown before the asynchronous enqueue. onFailure hides it, and
        // onResult hides it as its first step.
        showLoading();
        // The JSON text becomes the request body under an application/json UTF-8 media type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param.toString());
        // Everything below runs inside a try block, so a body that cannot be parsed, or an error
        // object without an inner error, ends in a printed stack trace and the order-failure dialog. Loading is
        // dismissed first, so the spinner is cleared even then.
        RetrofitHelper.getInstance().getRetrofitServer().bookingOrderGMJC(requestBody).enqueue(new RetrofitPayCallback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // This path runs when the call itself fails rather than returning an HTTP error
                // status. The user gets the generic failure dialog with retry and give-up.
                Log.e(TAG, "------>onFailure");
                hideLoading();
                // The dialog is posted with runOnUiThread, so it is built on the main thread
                // whichever thread delivers this callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showErrorDialog(getString(R.string.order_fail));
                    }
                });
            }

            // Nothing happens after completion. Hiding the loading dialog is handled in onFailure
            // and onResult instead.
            @Override
            public void onAfter() {

            }

            @Override
            public void onResult(Call<JsonObject> call, Response<JsonObject> response) {
                Log.e(TAG, "------>onResult");
                try {
                    hideLoading();
                    // A 2xx reply whose body parses to a BookingOrderEntity counts as success. A
                    // null body leaves this page open with no dialog and no navigation.
                    if (response.isSuccessful()) {
                        JsonObject result = response.body();
                        if (result != null) {
                            Gson gson = new Gson();
                            BookingOrderEntity bookingOrderEntity = gson.fromJson(result, BookingOrderEntity.class);
                            if (bookingOrderEntity != null) {
                                // The success event is posted before leaving, so EventBus
                                // subscribers hear about the order. gotoPayment then opens payment
                                // with the ibeOrderNo and closes this page.
                                MsgEvent msgEvent = new MsgEvent();
                                msgEvent.setMsg("Event_Order_Success");
                                EventBus.getDefault().post(msgEvent);
                                gotoPayment(bookingOrderEntity.getIbeOrderNo());
                            }
                        }
                    } else {
                        // For a non-2xx reply, the error body is read as text and parsed into
                        // ErrorEntity, whose nested error carries the message, type and code used
                        // below.
                        String str = response.errorBody().string();
                        if (str != null) {
                            Gson gson = new Gson();
                            ErrorEntity errorEntity = gson.fromJson(str, ErrorEntity.class);
                            if (errorEntity != null) {
                                final String message = errorEntity.getError().getMessage();
                                String type = errorEntity.getError().getType();
                                String code = errorEntity.getError().getCode();
                                // The reply is dispatched on the error type. The three token types
                                // log the user out and show a toast, with no dialog. The API error
                                // type with code TKT09 gets an OK-only dialog. Every other case,
                                // including a null type, gets the retry/give-up dialog with the
                                // server message.
                                if (type != null) {
                                    if (type.equals("invalid_token_error") || type.equals("invalid_signature_error") || type.equals("token_expired_error")) {
                                        //token失效
                                        com.orhanobut.logger.Logger.d((Object) "------>已登出");
                                        // Logout runs directly in this callback, and only the
                                        // toast is posted to the main thread. This page is not
                                        // finished, so the user stays on the confirmation screen.
                                        PaperUtils.logout();
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                MainApp.getInstance().showToast(message + ",请重新登录");
                                            }
                                        });
                                    } else if (type.equals("galrilor_api_error")) {
                                        // For TKT09, the OK button posts the same success event as
                                        // a booked order and closes this page without opening
                                        // payment. There is no cancel or retry option on this
                                        // dialog.
                                        if (code != null && code.equals("TKT09")) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    final CommonDialog confirmDialog = new CommonDialog(OrderConfirmGMJCActivity.this);
                                                    confirmDialog.getTitle().setVisibility(View.GONE);
                                                    confirmDialog.getContent().setText(message);
                                                    confirmDialog.getBtnCancel().setVisibility(View.GONE);
                                                    confirmDialog.getBtnOk().setOnClickListener((view) -> {
                                                        confirmDialog.dismiss();
                                                        MsgEvent msgEvent = new MsgEvent();
                                                        msgEvent.setMsg("Event_Order_Success");
                                                        EventBus.getDefault().post(msgEvent);
                                                        finish();
                                                    });
                                                }
                                            });
                                        } else {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    showErrorDialog(message);
                                                }
                                            });
                                        }
                                    } else {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                showErrorDialog(message);
                                            }
                                        });
                                    }
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showErrorDialog(message);
                                        }
                                    });
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showErrorDialog(getString(R.string.order_fail));
                        }
                    });
                }
            }
        });

    }

    //返回主页
    private void backToMain() {
        // Used by the give-up button of the error dialog: it starts MainActivity and then closes
        // this page.
        ActivityNavigator.startActivity(this, MainActivity.class);
        finish();
    }

    private void gotoPayment(String orderNo) {
        // Payment receives the order number under "orderNo" and the fixed order type "IN".
        // Finishing here means pressing back from payment does not return to this confirmation
        // page.
        Bundle bundle = new Bundle();
        bundle.putString("orderNo", orderNo);
        bundle.putString("orderType", "IN");
        ActivityNavigator.startActivity(this, OrderPayActivity.class, bundle);
        finish();
    }

    //显示异常
    private void showErrorDialog(String message) {
        // Builds a two-button dialog with no title. The cancel button, relabelled give_up, leaves
        // for MainActivity. The OK button, relabelled retry, dismisses the dialog and calls
        // submitOrder again, which rebuilds the whole request from storage.
        final CommonDialog confirmDialog = new CommonDialog(this);
        confirmDialog.getTitle().setVisibility(View.GONE);
        confirmDialog.getContent().setText(message);
        confirmDialog.getBtnCancel().setText(getString(R.string.give_up));
        confirmDialog.getBtnCancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backToMain();
            }
        });
        confirmDialog.getBtnOk().setText(getString(R.string.retry));
        confirmDialog.getBtnOk().setOnClickListener((view) -> {
            confirmDialog.dismiss();
            submitOrder();
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The order of these calls matters. The layout is set, ButterKnife binds the views,
        // requestParam is loaded, and only then does renderOrderDetail use both the bound views
        // and requestParam.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_order_confirm);
        ButterKnife.bind(this);
        loadRequestParam();
        initTitleBar();
        renderOrderDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The last price popup is dismissed so its window does not stay attached after the
        // activity is gone. The reference is then cleared.
        if (priceDetailPopup != null) {
            priceDetailPopup.dismiss();
            priceDetailPopup = null;
        }
    }

    /**
     * btn_next submits straight away, while the price-detail row opens the popup, whose own button
     * submits. Both routes end in the same submitOrder.
     */
    @OnClick({R.id.btn_next, R.id.ll_price_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                //提交订单
                submitOrder();
                break;
            case R.id.ll_price_detail:
                showPriceDetail();
                break;
        }
    }
}
