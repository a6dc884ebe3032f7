/*
 * Shows a read-only confirmation of a domestic flight booking and submits it to the server.
 * onCreate binds the views, loads the stored request parameter into orderRequestParam and renders
 * it through fillOrderDetails: the flight legs, passengers, contact, itinerary-receipt delivery
 * and total price. Both the Next button and the pay button in the price popup call
 * submitBookingOrder. That method reads the stored parameter again, builds a JSON body by hand and
 * posts it asynchronously through Retrofit. On success it broadcasts an EventBus message and hands
 * the order number to the payment screen; on failure it shows a retry/give-up dialog or reacts to
 * token and API error types.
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

import com.statusbar.util.StatusBarHelper;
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
import net.galrilor.www.view.popup.ShowInPriceDetailPopup;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class OrderConfirmInActivity extends BaseActivity {

    /**
     * Bound by ButterKnife.bind in onCreate; initTitleBar must not run before that call, or
     * titleBar is still null.
     */
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.ll_flight_info)
    LinearLayout llFlightInfo;
    @BindView(R.id.ll_psg_info)
    LinearLayout llPsgInfo;
    @BindView(R.id.ll_price_detail)
    LinearLayout llPriceDetail;
    @BindView(R.id.iv_arrow_price_detail)
    ImageView ivArrowPriceDetail;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.rel_bottom)
    RelativeLayout relBottom;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.rel_content)
    RelativeLayout relContent;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.ll_hodo)
    LinearLayout llHodo;
    @BindView(R.id.tv_hodo)
    TextView tvHodo;
    @BindView(R.id.tv_hodo_content)
    TextView tvHodoContent;
    @BindView(R.id.view_hodo_line)
    View viewHodoLine;
    @BindView(R.id.tv_title_price)
    TextView tvTitlePrice;

    /**
     * Filled once by loadRequestParam and read only by fillOrderDetails. submitBookingOrder does
     * not use this field and fetches the parameter from OrderRequestParamPaper again, so the
     * rendered screen and the submitted body come from separate reads.
     */
    private OrderInReqParam orderRequestParam;
    /**
     * Used as the tag for every Log.e call made while submitting and handling the booking
     * response.
     */
    private final String logTag = OrderConfirmInActivity.class.getCanonicalName();
    /**
     * Holds the most recently opened price popup. Each tap on the price panel replaces it with a
     * new instance, and onDestroy dismisses whichever one is current.
     */
    private ShowInPriceDetailPopup priceDetailPopup;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The order of steps matters: the layout must be set before ButterKnife binds the fields,
        // and loadRequestParam must run before fillOrderDetails, which dereferences
        // orderRequestParam without a null check.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_order_confirm);
        ButterKnife.bind(this);
        loadRequestParam();
        initTitleBar();
        fillOrderDetails();
    }

    @Override
    protected void onDestroy() {
        // The popup is dismissed and the reference dropped so the popup window does not stay
        // attached to an activity that is being destroyed.
        super.onDestroy();
        if (priceDetailPopup != null) {
            priceDetailPopup.dismiss();
            priceDetailPopup = null;
        }
    }

    @OnClick({R.id.ll_price_detail, R.id.btn_next})
    public void onViewClicked(View view) {
        // The price panel and the Next button share this handler. The popup's own pay button is a
        // second route into submitBookingOrder.
        switch (view.getId()) {
            case R.id.ll_price_detail:
                showPriceDetailPopup();
                break;
            case R.id.btn_next:
                submitBookingOrder();
                break;
            default:
                break;
        }
    }

    /**
     * 加载订单提交请求参数对象
     */
    private void loadRequestParam() {
        // Reads the booking request that earlier screens stored through the Paper-backed helper;
        // nothing here checks whether it is null.
        orderRequestParam = OrderRequestParamPaper.getRequestParam();
    }

    /**
     * 初始化TitleBar
     */
    private void initTitleBar() {
        // Makes the status bar translucent, then tints it with the same orange used as the title
        // bar background, so the two read as one coloured band.
        StatusBarHelper.translucent(this);
        StatusBarHelper.setColor(this, getResources().getColor(R.color.bg_orange), 50);
        titleBar.getTvTitle().setTextColor(ContextCompat.getColor(this, R.color.txt_white));
        titleBar.setLeftIvBg(R.mipmap.icon_back_white);
        String title = getString(R.string.order_confirm_title);
        titleBar.getBgLayout().setBackgroundColor(ContextCompat.getColor(this, R.color.bg_orange));
        // Puts the title bar into its back-button mode with the confirmation title; the white back
        // icon set just above matches the orange background.
        titleBar.setBackMode(title);

        // Only the back action does anything, and it simply closes this screen. The other four
        // slot callbacks are required by the listener interface and are left empty.
        titleBar.setOnClickListener(new TitleBarListener() {

            @Override
            public void onBackClick() {
                OrderConfirmInActivity.this.finish();
            }

            @Override
            public void onClickSlot2() {

            }

            @Override
            public void onClickSlot4() {

            }

            @Override
            public void onClickSlot5() {

            }

            @Override
            public void onClickSlot3() {

            }
        });
    }

    /**
     * 填充订单页详情部分
     */
    private void fillOrderDetails() {
        // Selects the layout path: "OW" renders a single leg with no trip-type tag, and any other
        // value (for example "RT") renders the outbound and return legs, each tagged. tripType
        // must be non-null, because equals is called on it directly.
        String tripType = orderRequestParam.getTripType();
        String totalMoney = orderRequestParam.getTotalMoney();
        ArrangerInfo bookArrangerInfo = orderRequestParam.getBookArrangerInfo();
        OrderHodo orderHodo = orderRequestParam.getOrderHodo();
        if (tripType.equals("OW")) {
            // The container is cleared before adding rows, so calling this method again does not
            // stack duplicate flight cards.
            llFlightInfo.removeAllViews();
            // Only the first outbound leg is displayed. The list must be non-null and non-empty on
            // this path, because get(0) is called without a check.
            OrderInReqParam.FlightInfo flightInfo = orderRequestParam.getBookFltLegInfoGo().get(0);
            DepAirportInfo depAirportInfo = flightInfo.getDepAirportInfo();
            ArrAirportInfo arrAirportInfo = flightInfo.getArrAirportInfo();
            String depTerm = flightInfo.getDepTerm();
            String arrTerm = flightInfo.getArrTerm();
            // Inflated without a parent, so the layout params from the item layout are not applied
            // until the view is added to llFlightInfo at the end of this branch.
            View flightView = getLayoutInflater().inflate(R.layout.item_order_flight, null);
            TextView tvTripType = flightView.findViewById(R.id.tv_trip_type);
            TextView tvOrgCity = flightView.findViewById(R.id.tv_org_city);
            ImageView ivTripArrow = flightView.findViewById(R.id.iv_trip_arrow);
            TextView tvDstCity = flightView.findViewById(R.id.tv_dst_city);
            TextView tvDepDate = flightView.findViewById(R.id.tv_dep_date);
            TextView tvDepTime = flightView.findViewById(R.id.tv_dep_time);
            TextView tvDepAirport = flightView.findViewById(R.id.tv_dep_airport);
            TextView tvDuration = flightView.findViewById(R.id.tv_duration);
            TextView tvFlyType = flightView.findViewById(R.id.tv_fly_type);
            TextView tvArrDate = flightView.findViewById(R.id.tv_arr_date);
            TextView tvArrTime = flightView.findViewById(R.id.tv_arr_time);
            TextView tvArrAirport = flightView.findViewById(R.id.tv_arr_airport);
            TextView tvFlightNo = flightView.findViewById(R.id.tv_flight_no);
            TextView tvPlaneType = flightView.findViewById(R.id.tv_plane_type);
            TextView tvDistance = flightView.findViewById(R.id.tv_distance);
            TextView tvMeal = flightView.findViewById(R.id.tv_meal);
            TextView tvDayFlag = flightView.findViewById(R.id.tv_day_flag);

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

            //填充日期
            tvDepDate.setText(DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", takeOffDate));
            tvArrDate.setText(DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", landDate));
            //填充时间
            tvDepTime.setText(DateUtils.formatDate("HHmm", "HH:mm", depTime));
            tvArrTime.setText(DateUtils.formatDate("HHmm", "HH:mm", arrTime));

            if (depAirportInfo != null) {
                String airportName = depAirportInfo.getAirportName();
                String cityName = depAirportInfo.getCityName();
                // The terminal is appended straight after the airport name with no separator: a
                // name "X" and a terminal "T2" give "XT2", and a null terminal adds nothing.
                tvDepAirport.setText(airportName + (depTerm == null ? "" : depTerm));
                tvOrgCity.setText(cityName);
            }
            if (arrAirportInfo != null) {
                String airportName = arrAirportInfo.getAirportName();
                String cityName = arrAirportInfo.getCityName();
                tvArrAirport.setText(airportName + (arrTerm == null ? "" : arrTerm));
                tvDstCity.setText(cityName);
            }
            //填充时长
            tvDuration.setText(duration);
            //填充日期标签
            Date depDate = DateUtils.getDateFromString(takeOffDate + depTime, "yyyyMMddHHmm");
            Date arrDate = DateUtils.getDateFromString(landDate + arrTime, "yyyyMMddHHmm");
            int intervalDay = DateUtils.getIntervalDay(depDate, arrDate);
            if (intervalDay > 0) {
                tvDayFlag.setVisibility(View.VISIBLE);
                tvDayFlag.setText("+" + intervalDay);
            } else {
                tvDayFlag.setVisibility(View.GONE);
            }
            //填充机型
            tvFlyType.setText(stop.equals("0") ? getString(R.string.order_detail_nonstop) : getString(R.string.order_detail_stop));
            tvFlightNo.setText(fltNo);
            tvPlaneType.setText(getString(R.string.order_detail_plane_type, acType));
            // The distance is suffixed with km before it is formatted into the resource string, so
            // a tpm of "1200" is shown as "1200km" inside the distance label.
            tvDistance.setText(getString(R.string.order_detail_distance, tpm + "km"));
            String meal;
            // A null or empty meal flag shows the literal text meaning "no meal". "D" shows the
            // meal label, and any other non-empty value falls through to the snack label.
            if (ifMeal == null || ifMeal.length() == 0) {
                meal = "无餐食";
            } else {
                if (ifMeal.equals("D")) {
                    meal = getString(R.string.order_detail_meal);
                } else {
                    meal = getString(R.string.order_detail_snack);
                }
            }
            tvMeal.setText(meal);
            //添加到列表
            llFlightInfo.addView(flightView);
        } else {
            // On the round-trip path each leg list is skipped when null. A non-null list must
            // still hold at least one element, because get(0) is called on it.
            llFlightInfo.removeAllViews();
            //添加往程航班
            List<OrderInReqParam.FlightInfo> flightInfoList = orderRequestParam.getBookFltLegInfoGo();
            if (flightInfoList != null) {
                OrderInReqParam.FlightInfo flightInfo = flightInfoList.get(0);
                DepAirportInfo depAirportInfo = flightInfo.getDepAirportInfo();
                ArrAirportInfo arrAirportInfo = flightInfo.getArrAirportInfo();
                String depTerm = flightInfo.getDepTerm();
                String arrTerm = flightInfo.getArrTerm();
                View flightView = getLayoutInflater().inflate(R.layout.item_order_flight, null);
                TextView tvTripType = flightView.findViewById(R.id.tv_trip_type);
                TextView tvOrgCity = flightView.findViewById(R.id.tv_org_city);
                ImageView ivTripArrow = flightView.findViewById(R.id.iv_trip_arrow);
                TextView tvDstCity = flightView.findViewById(R.id.tv_dst_city);
                TextView tvDepDate = flightView.findViewById(R.id.tv_dep_date);
                TextView tvDepTime = flightView.findViewById(R.id.tv_dep_time);
                TextView tvDepAirport = flightView.findViewById(R.id.tv_dep_airport);
                TextView tvDuration = flightView.findViewById(R.id.tv_duration);
                TextView tvFlyType = flightView.findViewById(R.id.tv_fly_type);
                TextView tvArrDate = flightView.findViewById(R.id.tv_arr_date);
                TextView tvArrTime = flightView.findViewById(R.id.tv_arr_time);
                TextView tvArrAirport = flightView.findViewById(R.id.tv_arr_airport);
                TextView tvFlightNo = flightView.findViewById(R.id.tv_flight_no);
                TextView tvPlaneType = flightView.findViewById(R.id.tv_plane_type);
                TextView tvDistance = flightView.findViewById(R.id.tv_distance);
                TextView tvMeal = flightView.findViewById(R.id.tv_meal);
                TextView tvDayFlag = flightView.findViewById(R.id.tv_day_flag);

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

                //填充日期
                tvDepDate.setText(DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", takeOffDate));
                tvArrDate.setText(DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", landDate));
                //填充时间
                tvDepTime.setText(DateUtils.formatDate("HHmm", "HH:mm", depTime));
                tvArrTime.setText(DateUtils.formatDate("HHmm", "HH:mm", arrTime));
                // Only this path sets the trip-type tag: the outbound card gets the onward text,
                // and the return card below gets the return text, both with the blue tag
                // background.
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
                //填充时长
                tvDuration.setText(duration);
                //填充日期标签
                Date depDate = DateUtils.getDateFromString(takeOffDate + depTime, "yyyyMMddHHmm");
                Date arrDate = DateUtils.getDateFromString(landDate + arrTime, "yyyyMMddHHmm");
                int intervalDay = DateUtils.getIntervalDay(depDate, arrDate);
                if (intervalDay > 0) {
                    tvDayFlag.setVisibility(View.VISIBLE);
                    tvDayFlag.setText("+" + intervalDay);
                } else {
                    tvDayFlag.setVisibility(View.GONE);
                }
                //填充机型
                tvFlyType.setText(stop.equals("0") ? getString(R.string.order_detail_nonstop) : getString(R.string.order_detail_stop));
                tvFlightNo.setText(fltNo);
                tvPlaneType.setText(getString(R.string.order_detail_plane_type, acType));
                tvDistance.setText(getString(R.string.order_detail_distance, tpm + "km"));
                String meal;
                if (ifMeal == null || ifMeal.length() == 0) {
                    meal = "无餐食";
                } else {
                    if (ifMeal.equals("D")) {
                        meal = getString(R.string.order_detail_meal);
                    } else {
                        meal = getString(R.string.order_detail_snack);
                    }
                }
                tvMeal.setText(meal);
                //添加到列表
                llFlightInfo.addView(flightView);
            }

            //添加返程航班信息
            List<OrderInReqParam.FlightInfo> returnFlightInfoList = orderRequestParam.getBookFltLegInfoBack();
            if (returnFlightInfoList != null) {
                OrderInReqParam.FlightInfo flightInfo = returnFlightInfoList.get(0);
                DepAirportInfo depAirportInfo = flightInfo.getDepAirportInfo();
                ArrAirportInfo arrAirportInfo = flightInfo.getArrAirportInfo();
                String depTerm = flightInfo.getDepTerm();
                String arrTerm = flightInfo.getArrTerm();
                View flightView = getLayoutInflater().inflate(R.layout.item_order_flight, null);
                TextView tvTripType = flightView.findViewById(R.id.tv_trip_type);
                TextView tvOrgCity = flightView.findViewById(R.id.tv_org_city);
                ImageView ivTripArrow = flightView.findViewById(R.id.iv_trip_arrow);
                TextView tvDstCity = flightView.findViewById(R.id.tv_dst_city);
                TextView tvDepDate = flightView.findViewById(R.id.tv_dep_date);
                TextView tvDepTime = flightView.findViewById(R.id.tv_dep_time);
                TextView tvDepAirport = flightView.findViewById(R.id.tv_dep_airport);
                TextView tvDuration = flightView.findViewById(R.id.tv_duration);
                TextView tvFlyType = flightView.findViewById(R.id.tv_fly_type);
                TextView tvArrDate = flightView.findViewById(R.id.tv_arr_date);
                TextView tvArrTime = flightView.findViewById(R.id.tv_arr_time);
                TextView tvArrAirport = flightView.findViewById(R.id.tv_arr_airport);
                TextView tvFlightNo = flightView.findViewById(R.id.tv_flight_no);
                TextView tvPlaneType = flightView.findViewById(R.id.tv_plane_type);
                TextView tvDistance = flightView.findViewById(R.id.tv_distance);
                TextView tvMeal = flightView.findViewById(R.id.tv_meal);
                TextView tvDayFlag = flightView.findViewById(R.id.tv_day_flag);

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

                //填充日期
                tvDepDate.setText(DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", takeOffDate));
                tvArrDate.setText(DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", landDate));
                //填充时间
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
                //填充时长
                tvDuration.setText(duration);
                //填充日期标签
                Date depDate = DateUtils.getDateFromString(takeOffDate + depTime, "yyyyMMddHHmm");
                Date arrDate = DateUtils.getDateFromString(landDate + arrTime, "yyyyMMddHHmm");
                int intervalDay = DateUtils.getIntervalDay(depDate, arrDate);
                if (intervalDay > 0) {
                    tvDayFlag.setVisibility(View.VISIBLE);
                    tvDayFlag.setText("+" + intervalDay);
                } else {
                    tvDayFlag.setVisibility(View.GONE);
                }
                //填充机型
                tvFlyType.setText(stop.equals("0") ? getString(R.string.order_detail_nonstop) : getString(R.string.order_detail_stop));
                tvFlightNo.setText(fltNo);
                tvPlaneType.setText(getString(R.string.order_detail_plane_type, acType));
                tvDistance.setText(getString(R.string.order_detail_distance, tpm + "km"));
                String meal;
                if (ifMeal == null || ifMeal.length() == 0) {
                    meal = "无餐食";
                } else {
                    if (ifMeal.equals("D")) {
                        meal = getString(R.string.order_detail_meal);
                    } else {
                        meal = getString(R.string.order_detail_snack);
                    }
                }
                tvMeal.setText(meal);
                //添加到列表
                llFlightInfo.addView(flightView);
            }
        }

        //填充乘机人信息
        List<OrderInReqParam.TravelerInfo> travelerInfos = orderRequestParam.getBookFltLegInfoGo().get(0).getBookTravelerInfo();
        //填充乘机人
        llPsgInfo.removeAllViews();
        // Each passenger gets a freshly inflated row, so the visibility and image changes below
        // start from the layout defaults every time.
        for (int i = 0; i < travelerInfos.size(); i++) {
            View psgItmeView = getLayoutInflater().inflate(R.layout.item_order_confirm_psg, null);
            ImageView ivDelete = psgItmeView.findViewById(R.id.iv_delete);
            TextView tvName = psgItmeView.findViewById(R.id.tv_name);
            ImageView ivPsgType = psgItmeView.findViewById(R.id.iv_psg_type);
            ImageView ivCommonPassenger = psgItmeView.findViewById(R.id.iv_common_passenger);
            TextView tvTitleBirthday = psgItmeView.findViewById(R.id.tv_title_birthday);
            TextView tvBirthday = psgItmeView.findViewById(R.id.tv_birthday);
            TextView tvTitleIdCard = psgItmeView.findViewById(R.id.tv_title_id_card);
            TextView tvIdCard = psgItmeView.findViewById(R.id.tv_id_card);
            LinearLayout llItem = psgItmeView.findViewById(R.id.ll_item);
            TextView tvItemDel = psgItmeView.findViewById(R.id.tv_item_del);
            LinearLayout bottomWrapper = psgItmeView.findViewById(R.id.bottom_wrapper);
            ImageView ivDetail = psgItmeView.findViewById(R.id.iv_detail);
            // The row uses a swipe layout in pull-out mode. Its delete controls are hidden further
            // down, so swiping reveals nothing actionable on this screen.
            SwipeLayout swipeLayout = (SwipeLayout) psgItmeView.findViewById(R.id.swipe);
            swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);

            OrderInReqParam.TravelerInfo travelerInfo = travelerInfos.get(i);
            String psgName = travelerInfo.getPsgName();
            String psgType = travelerInfo.getPsgType();
            String docType = travelerInfo.getDocType();
            String docId = travelerInfo.getDocId();
            String isFfp = travelerInfo.isFfp();
            String birthDate = travelerInfo.getBirthDate();
            // Each row is filled inside its own try block. An exception, such as a null name or
            // document type, skips only that passenger: addView is the last statement, so no
            // half-filled row is added, and the loop continues with the next passenger.
            try {
                //填充姓名
                if (psgName.contains("/")) {
                    String[] ars = psgName.split("/");
                    if (ars != null && ars.length > 0) {
                        psgName = ars.length > 1 ? ars[0] + ars[1] : ars[0];
                    }
                }
                tvName.setText(psgName);
                //填充类型
                ivPsgType.setVisibility(View.VISIBLE);
                if (psgType != null) {
                    if (psgType.equals("INF")) {
                        ivPsgType.setVisibility(View.GONE);
                    } else if (psgType.equals("CHD")) {
                        ivPsgType.setImageResource(R.mipmap.icon_tag_children);
                    } else if (psgType.equals("ADT")) {
                        ivPsgType.setImageResource(R.mipmap.icon_tag_adult);
                    }
                }
                //填充常旅客标识
                if (isFfp != null && isFfp.equals("Y")) {
                    ivCommonPassenger.setVisibility(View.VISIBLE);
                } else {
                    ivCommonPassenger.setVisibility(View.GONE);
                }
                //填充生日
                tvTitleBirthday.setText(getString(R.string.birthday));
                // The birth date is reformatted from yyyyMMdd to yyyy/MM/dd, the same way as the
                // flight dates.
                tvBirthday.setText(DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", birthDate));
                //填充证件类型
                if (docType.equals("NI")) {
                    tvTitleIdCard.setText(getString(R.string.passenger_nt));
                } else if (docType.equals("PP")) {
                    tvTitleIdCard.setText(getString(R.string.passenger_pp));
                } else if (docType.equals("MTP")) {
                    tvTitleIdCard.setText(getString(R.string.passenger_mtp));
                } else if (docType.equals("RP")) {
                    tvTitleIdCard.setText(getString(R.string.passenger_rp));
                } else if (docType.equals("OTHERS")) {
                    tvTitleIdCard.setText(getString(R.string.passenger_other));
                }
                //填充证件号码
                tvIdCard.setText(docId);
                //隐藏删除按钮
                ivDelete.setVisibility(View.GONE);
                tvItemDel.setVisibility(View.GONE);
                ivDetail.setVisibility(View.GONE);

                llPsgInfo.addView(psgItmeView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //填充联系人基础信息
        tvContact.setText(bookArrangerInfo.getContactName() + "  " + bookArrangerInfo.getContactPhone());

        //填充行程单信息
        if (orderHodo != null) {
            llHodo.setVisibility(View.VISIBLE);
            String postType = orderHodo.getPostType();
            String recName = orderHodo.getRecName();
            String recPhone = orderHodo.getRecPhone();
            String recAddress = orderHodo.getRecAddress();
            String recPostCode = orderHodo.getRecPostCode();

            // Both no-delivery options hide the recipient text and its divider line because there
            // is no address to show.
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

        //填充总金额
        tvTotalPrice.setText("￥" + totalMoney);
    }

    /**
     * 显示价格详情弹框
     */
    private void showPriceDetailPopup() {
        // The arrow points down while the popup is open, and the dismiss listener below points it
        // back up, so the arrow always reflects whether the popup is showing.
        ivArrowPriceDetail.setImageResource(R.mipmap.icon_arrow_black_down);
        // A new popup is built on each tap and only this activity is passed to it; no price values
        // are given to it here.
        priceDetailPopup = new ShowInPriceDetailPopup(this);
        priceDetailPopup.setClickCallback(new ShowInPriceDetailPopup.OnClickCallback() {
            @Override
            public void onPayClick() {
                // The popup is dismissed before submitting, so the loading indicator and any error
                // dialog appear over the confirmation screen instead of under the popup.
                priceDetailPopup.dismiss();
                submitBookingOrder();
            }
        });
        priceDetailPopup.setBtnText(getString(R.string.submit_order));
        priceDetailPopup.setOnDismissListener(() -> ivArrowPriceDetail.setImageResource(R.mipmap.icon_arrow_black_up));
        // Anchored to the content root, the popup slides in at the bottom, horizontally centred,
        // with no offset.
        priceDetailPopup.showAtLocation(relContent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 提交预订订单
     */
    private void submitBookingOrder() {
        //获取订单参数
        OrderInReqParam orderInReqParam = OrderRequestParamPaper.getRequestParam();
        String totalMoney = orderInReqParam.getTotalMoney();
        String org = orderInReqParam.getOrg();
        String dst = orderInReqParam.getDst();
        String tripType = orderInReqParam.getTripType();
        String departDate = orderInReqParam.getDepartDate();
        String returnDate = orderInReqParam.getReturnDate();
        String code = orderInReqParam.getCode();
        List<OrderInReqParam.FlightInfo> fltLegInfoGo = orderInReqParam.getBookFltLegInfoGo();
        List<OrderInReqParam.FlightInfo> fltLegInfoBack = orderInReqParam.getBookFltLegInfoBack();
        ArrangerInfo bookArrangerInfo = orderInReqParam.getBookArrangerInfo();
        OrderHodo orderHodo = orderInReqParam.getOrderHodo();
        //提交json参数
        JsonObject requestJson = new JsonObject();
        requestJson.addProperty("totalMoney", totalMoney);
        requestJson.addProperty("org", org);
        requestJson.addProperty("dst", dst);
        requestJson.addProperty("tripType", tripType);
        requestJson.addProperty("departDate", departDate);
        // returnDate is sent only for an exact "RT"; for any other trip type the key is left out.
        if (tripType.equals("RT")) {
            requestJson.addProperty("returnDate", returnDate);
        }
        // The discount or promotion code key is added only when it is non-empty, so the server
        // never receives an empty code.
        if (code != null && code.length() > 0) {
            requestJson.addProperty("code", code);
        }
        // Only the first outbound leg is serialized, wrapped in a one-element array under
        // bookFltLegInfoGo. A null or empty list leaves the key out entirely.
        if (fltLegInfoGo != null && fltLegInfoGo.size() > 0) {
            OrderInReqParam.FlightInfo flightInfo = fltLegInfoGo.get(0);
            JsonArray orderFltlnfoJsonArray = new JsonArray();
            JsonObject orderFltlInfoJson = new JsonObject();
            orderFltlInfoJson.addProperty("segIndex", flightInfo.getSegIndex());
            orderFltlInfoJson.addProperty("org", flightInfo.getOrg());
            orderFltlInfoJson.addProperty("dst", flightInfo.getDst());
            orderFltlInfoJson.addProperty("fltNo", flightInfo.getFltNo());
            orderFltlInfoJson.addProperty("takeOffDate", flightInfo.getTakeOffDate());
            // The terminals and, below, ifMeal are defaulted to an empty string, so these keys are
            // always sent as strings and never as null.
            String depTerm = flightInfo.getDepTerm();
            depTerm = depTerm == null ? "" : depTerm;
            String arrTerm = flightInfo.getArrTerm();
            arrTerm = arrTerm == null ? "" : arrTerm;
            orderFltlInfoJson.addProperty("depTerm", depTerm);
            orderFltlInfoJson.addProperty("arrTerm", arrTerm);
            orderFltlInfoJson.addProperty("depTime", flightInfo.getDepTime());
            orderFltlInfoJson.addProperty("landDate", flightInfo.getLandDate());
            orderFltlInfoJson.addProperty("arrTime", flightInfo.getArrTime());
            orderFltlInfoJson.addProperty("acType", flightInfo.getAcType());
            orderFltlInfoJson.addProperty("ifGo", flightInfo.getIfGo());
            orderFltlInfoJson.addProperty("avKey", flightInfo.getAvKey());
            orderFltlInfoJson.addProperty("arrad", flightInfo.getArrad());
            orderFltlInfoJson.addProperty("duration", flightInfo.getDuration());
            String ifMeal = flightInfo.getIfMeal();
            ifMeal = ifMeal == null ? "" : ifMeal;
            orderFltlInfoJson.addProperty("ifMeal", ifMeal);
            orderFltlInfoJson.addProperty("stop", flightInfo.getStop());
            orderFltlInfoJson.addProperty("tpm", flightInfo.getTpm());
            //乘机人
            JsonArray orderTravelerInfoJsonArray = new JsonArray();
            List<OrderInReqParam.TravelerInfo> travelerInfoList = flightInfo.getBookTravelerInfo();
            // Each passenger becomes one object under bookTravelerInfo. The list must be non-null,
            // because size() is called on it directly.
            for (int j = 0; j < travelerInfoList.size(); j++) {
                OrderInReqParam.TravelerInfo travelerInfo = travelerInfoList.get(j);
                JsonObject orderTravelerInfoJsonObject = new JsonObject();
                orderTravelerInfoJsonObject.addProperty("psgName", travelerInfo.getPsgName());
                orderTravelerInfoJsonObject.addProperty("psgType", travelerInfo.getPsgType());
                orderTravelerInfoJsonObject.addProperty("docId", travelerInfo.getDocId());
                orderTravelerInfoJsonObject.addProperty("docType", travelerInfo.getDocType());
                orderTravelerInfoJsonObject.addProperty("birthDate", travelerInfo.getBirthDate());
                String ffpTel = travelerInfo.getFfpTel();
                ffpTel = ffpTel == null ? "" : ffpTel;
                orderTravelerInfoJsonObject.addProperty("ffpTel", ffpTel);
                String isFfp = travelerInfo.isFfp();
                // A null or empty frequent-flyer flag is sent as "N", so the server always
                // receives a value. ffpTel and gender default to an empty string instead.
                isFfp = isFfp == null || isFfp.length() == 0 ? "N" : isFfp;
                orderTravelerInfoJsonObject.addProperty("isFfp", isFfp);
                String gender = travelerInfo.getGender();
                gender = gender == null ? "" : gender;
                orderTravelerInfoJsonObject.addProperty("gender", gender);
                orderTravelerInfoJsonObject.addProperty("baseCabinCode", travelerInfo.getBaseCabinCode());
                orderTravelerInfoJsonObject.addProperty("baseCabinPrice", travelerInfo.getBaseCabinPrice());
                orderTravelerInfoJsonObject.addProperty("cabin", travelerInfo.getCabin());
                orderTravelerInfoJsonObject.addProperty("price", travelerInfo.getPrice());
                orderTravelerInfoJsonObject.addProperty("fbc", travelerInfo.getFbc());
                orderTravelerInfoJsonObject.addProperty("ei", travelerInfo.getEi());
                orderTravelerInfoJsonObject.addProperty("priceType", travelerInfo.getPriceType());
                //旅客税信息
                JsonArray orderTaxInfoJsonArray = new JsonArray();
                List<OrderInReqParam.TaxInfo> taxInfoList = travelerInfo.getTaxList();
                // Every tax entry becomes a small object with code, price and type. The tax list
                // must be non-null, and an empty list still produces an empty taxList array for
                // this passenger.
                for (int k = 0; k < taxInfoList.size(); k++) {
                    OrderInReqParam.TaxInfo taxInfo = taxInfoList.get(k);
                    JsonObject taxInfoJson = new JsonObject();
                    taxInfoJson.addProperty("taxCode", taxInfo.getTaxCode());
                    taxInfoJson.addProperty("taxPrice", taxInfo.getTaxPrice());
                    taxInfoJson.addProperty("taxType", taxInfo.getTaxType());
                    orderTaxInfoJsonArray.add(taxInfoJson);
                }
                orderTravelerInfoJsonObject.add("taxList", orderTaxInfoJsonArray);
                orderTravelerInfoJsonArray.add(orderTravelerInfoJsonObject);
            }
            orderFltlInfoJson.add("bookTravelerInfo", orderTravelerInfoJsonArray);

            orderFltlnfoJsonArray.add(orderFltlInfoJson);
            requestJson.add("bookFltLegInfoGo", orderFltlnfoJsonArray);
        }

        // The return leg is built with the same field rules as the outbound leg, and only its
        // first element is sent, under bookFltLegInfoBack. When the list is null or empty the key
        // is absent, which is the normal case for a one-way trip.
        if (fltLegInfoBack != null && fltLegInfoBack.size() > 0) {
            OrderInReqParam.FlightInfo flightInfo = fltLegInfoBack.get(0);
            JsonArray orderFltlInfoBackJsonArray = new JsonArray();
            JsonObject orderFltlInfoJson = new JsonObject();
            orderFltlInfoJson.addProperty("segIndex", flightInfo.getSegIndex());
            orderFltlInfoJson.addProperty("org", flightInfo.getOrg());
            orderFltlInfoJson.addProperty("dst", flightInfo.getDst());
            orderFltlInfoJson.addProperty("fltNo", flightInfo.getFltNo());
            orderFltlInfoJson.addProperty("takeOffDate", flightInfo.getTakeOffDate());
            String depTerm = flightInfo.getDepTerm();
            depTerm = depTerm == null ? "" : depTerm;
            String arrTerm = flightInfo.getArrTerm();
            arrTerm = arrTerm == null ? "" : arrTerm;
            orderFltlInfoJson.addProperty("depTerm", depTerm);
            orderFltlInfoJson.addProperty("arrTerm", arrTerm);
            orderFltlInfoJson.addProperty("depTime", flightInfo.getDepTime());
            orderFltlInfoJson.addProperty("landDate", flightInfo.getLandDate());
            orderFltlInfoJson.addProperty("arrTime", flightInfo.getArrTime());
            orderFltlInfoJson.addProperty("acType", flightInfo.getAcType());
            orderFltlInfoJson.addProperty("ifGo", flightInfo.getIfGo());
            orderFltlInfoJson.addProperty("avKey", flightInfo.getAvKey());
            orderFltlInfoJson.addProperty("arrad", flightInfo.getArrad());
            orderFltlInfoJson.addProperty("duration", flightInfo.getDuration());
            String ifMeal = flightInfo.getIfMeal();
            ifMeal = ifMeal == null ? "" : ifMeal;
            orderFltlInfoJson.addProperty("ifMeal", ifMeal);
            orderFltlInfoJson.addProperty("stop", flightInfo.getStop());
            orderFltlInfoJson.addProperty("tpm", flightInfo.getTpm());
            //乘机人
            JsonArray orderTravelerInfoJsonArray = new JsonArray();
            List<OrderInReqParam.TravelerInfo> travelerInfoList = flightInfo.getBookTravelerInfo();
            for (int i = 0; i < travelerInfoList.size(); i++) {
                OrderInReqParam.TravelerInfo travelerInfo = travelerInfoList.get(i);
                JsonObject orderTravelerInfoJsonObject = new JsonObject();
                orderTravelerInfoJsonObject.addProperty("psgName", travelerInfo.getPsgName());
                orderTravelerInfoJsonObject.addProperty("psgType", travelerInfo.getPsgType());
                orderTravelerInfoJsonObject.addProperty("docId", travelerInfo.getDocId());
                orderTravelerInfoJsonObject.addProperty("docType", travelerInfo.getDocType());
                orderTravelerInfoJsonObject.addProperty("birthDate", travelerInfo.getBirthDate());
                String ffpTel = travelerInfo.getFfpTel();
                ffpTel = ffpTel == null ? "" : ffpTel;
                orderTravelerInfoJsonObject.addProperty("ffpTel", ffpTel);
                String isFfp = travelerInfo.isFfp();
                isFfp = isFfp == null || isFfp.length() == 0 ? "N" : isFfp;
                orderTravelerInfoJsonObject.addProperty("isFfp", isFfp);
                String gender = travelerInfo.getGender();
                gender = gender == null ? "" : gender;
                orderTravelerInfoJsonObject.addProperty("gender", gender);
                orderTravelerInfoJsonObject.addProperty("baseCabinCode", travelerInfo.getBaseCabinCode());
                orderTravelerInfoJsonObject.addProperty("baseCabinPrice", travelerInfo.getBaseCabinPrice());
                orderTravelerInfoJsonObject.addProperty("cabin", travelerInfo.getCabin());
                orderTravelerInfoJsonObject.addProperty("price", travelerInfo.getPrice());
                orderTravelerInfoJsonObject.addProperty("fbc", travelerInfo.getFbc());
                orderTravelerInfoJsonObject.addProperty("ei", travelerInfo.getEi());
                orderTravelerInfoJsonObject.addProperty("priceType", travelerInfo.getPriceType());
                //旅客税信息
                JsonArray orderTaxInfoJsonArray = new JsonArray();
                List<OrderInReqParam.TaxInfo> taxInfoList = travelerInfo.getTaxList();
                for (int j = 0; j < taxInfoList.size(); j++) {
                    OrderInReqParam.TaxInfo taxInfo = taxInfoList.get(j);
                    JsonObject taxInfoJson = new JsonObject();
                    taxInfoJson.addProperty("taxCode", taxInfo.getTaxCode());
                    taxInfoJson.addProperty("taxPrice", taxInfo.getTaxPrice());
                    taxInfoJson.addProperty("taxType", taxInfo.getTaxType());
                    orderTaxInfoJsonArray.add(taxInfoJson);
                }
                orderTravelerInfoJsonObject.add("taxList", orderTaxInfoJsonArray);
                orderTravelerInfoJsonArray.add(orderTravelerInfoJsonObject);
            }
            orderFltlInfoJson.add("bookTravelerInfo", orderTravelerInfoJsonArray);

            orderFltlInfoBackJsonArray.add(orderFltlInfoJson);
            requestJson.add("bookFltLegInfoBack", orderFltlInfoBackJsonArray);
        }
        //填充行程单信息
        if (orderHodo != null) {
            JsonObject orderHodoJsonObject = new JsonObject();
            String hodoType = orderHodo.getHodoType();
            String postType = orderHodo.getPostType();

            if (postType.contains("不需要行程单") || postType.contains("自取行程单")) {
                orderHodoJsonObject.addProperty("hodoType", hodoType);
                orderHodoJsonObject.addProperty("postType", postType);
            } else if (postType.contains("快递行程单") || postType.contains("平邮行程单")) {
                String recName = orderHodo.getRecName();
                String recPhone = orderHodo.getRecPhone();
                String recAddress = orderHodo.getRecAddress();
                String recPostCode = orderHodo.getRecPostCode();

                orderHodoJsonObject.addProperty("hodoType", hodoType);
                orderHodoJsonObject.addProperty("postType", postType);
                orderHodoJsonObject.addProperty("recName", recName);
                orderHodoJsonObject.addProperty("recPhone", recPhone);
                orderHodoJsonObject.addProperty("recAddress", recAddress);
                orderHodoJsonObject.addProperty("recPostCode", recPostCode);
            }
            requestJson.add("orderHodo", orderHodoJsonObject);
        }
        // The contact block is always sent and bookArrangerInfo must be non-null. Only the email
        // is defaulted to an empty string; name and phone pass through unchanged.
        String contactName = bookArrangerInfo.getContactName();
        String contactPhone = bookArrangerInfo.getContactPhone();
        String contactEmail = bookArrangerInfo.getContactEmail();
        contactEmail = contactEmail == null ? "" : contactEmail;
        JsonObject orderArrangerJson = new JsonObject();
        orderArrangerJson.addProperty("contactName", contactName);
        orderArrangerJson.addProperty("contactPhone", contactPhone);
        orderArrangerJson.addProperty("contactEmail", contactEmail);
        requestJson.add("bookArrangerInfo", orderArrangerJson);

        // Logs the complete request body at error level before sending.
        Log.e(logTag, "----->请求提交参数 : " + requestJson.toString());
        // Loading is shown just before the request is queued. Both callback paths call hideLoading
        // first, so the indicator is cleared whatever the outcome.
        showLoading();
        // The JSON is sent as the raw request body with an explicit UTF-8 JSON media type, so the
        // Chinese postType values are encoded correctly.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson.toString());
        // The call is queued asynchronously and this method returns at once. All dialogs and
        // toasts raised by the callback are posted through runOnUiThread.
        RetrofitHelper.getInstance().getRetrofitServer().bookingOrder(requestBody).enqueue(new RetrofitPayCallback<JsonObject>() {

            @Override
            public void onFailure(Call<JsonObject> call, Throwable throwable) {
                // Reached when no HTTP response arrives. The user gets the generic order-failed
                // dialog, where they can retry or go back to the main screen.
                Log.e(logTag, "------>onFailure");
                hideLoading();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showErrorDialog(getString(R.string.order_fail));
                    }
                });
            }

            @Override
            public void onResult(Call<JsonObject> call, Response<JsonObject> response) {
                Log.e(logTag, "------>onResult");
                try {
                    hideLoading();
                    // When response.isSuccessful() is true and the body parses, the success event is posted
                    // before openPayPage. openPayPage finishes this activity.
                    if (response.isSuccessful()) {
                        JsonObject json = response.body();
                        if (json != null) {
                            // The body is mapped onto BookingOrderEntity, and its ibeOrderNo is
                            // passed to the payment screen. A null body or a null parse result
                            // falls through to the generic failure dialog at the end of this
                            // method.
                            BookingOrderEntity data = new Gson().fromJson(json, BookingOrderEntity.class);
                            if (data != null) {
                                MsgEvent msgEvent = new MsgEvent();
                                msgEvent.setMsg("Event_Order_Success");
                                EventBus.getDefault().post(msgEvent);
                                openPayPage(data.getIbeOrderNo());
                                return;
                            }
                        }
                    } else {
                        // In this branch the response body is parsed as an ErrorEntity, and
                        // error.getError() is dereferenced without a check. Any exception in this
                        // callback reaches the catch below and is printed, then the generic failure
                        // dialog is shown. Loading has already been hidden by then.
                        String errorResult = response.errorBody().string();
                        if (errorResult != null) {
                            ErrorEntity error = new Gson().fromJson(errorResult, ErrorEntity.class);
                            if (error != null) {
                                final String message = error.getError().getMessage();
                                String type = error.getError().getType();
                                String code = error.getError().getCode();
                                if (type != null) {
                                    // Any of these three token error types clears the login
                                    // through PaperUtils.logout and shows a toast made of the
                                    // server message plus a "please log in again" suffix. No
                                    // dialog is shown and this screen stays open.
                                    if (type.equals("invalid_token_error") || type.equals("invalid_signature_error") || type.equals("token_expired_error")) {
                                        com.orhanobut.logger.Logger.d((Object) "------>已登出");
                                        PaperUtils.logout();
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                MainApp.getInstance().showToast(message + ",请重新登录");
                                            }
                                        });
                                    } else if (type.equals("galrilor_api_error")) {
                                        // This specific API error code shows the server message in
                                        // a dialog with only an OK button. Pressing OK broadcasts
                                        // the same success event as a completed booking and closes
                                        // the screen, without opening the payment page.
                                        if (code != null && code.equals("TKT09")) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    final CommonDialog dialog = new CommonDialog(OrderConfirmInActivity.this);
                                                    dialog.getTitle().setVisibility(View.GONE);
                                                    dialog.getContent().setText(message);
                                                    dialog.getBtnCancel().setVisibility(View.GONE);
                                                    dialog.getBtnOk().setOnClickListener(v -> {
                                                        dialog.dismiss();
                                                        MsgEvent msgEvent = new MsgEvent();
                                                        msgEvent.setMsg("Event_Order_Success");
                                                        EventBus.getDefault().post(msgEvent);
                                                        finish();
                                                    });
                                                }
                                            });
                                        } else {
                                            // Any other API error code, any unrecognised type and
                                            // a null type all show the server message in the
                                            // retry/give-up dialog.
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
                                // Returning here skips the generic failure dialog, so a parsed
                                // error shows exactly one message.
                                return;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached when the success body is missing or does not parse, when the error body
                // parses to null, or after an exception is caught. It shows the generic
                // order-failed text with retry.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showErrorDialog(getString(R.string.order_fail));
                    }
                });
            }

            // The callback requires this hook but nothing needs to run after the result, because
            // loading is already hidden in both paths.
            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * 订单提交失败弹框
     */
    private void showErrorDialog(String message) {
        // The dialog's title is hidden and only the message is shown, with a give-up button on the
        // left and a retry button on the right.
        final CommonDialog dialog = new CommonDialog(this);
        dialog.getTitle().setVisibility(View.GONE);
        dialog.getContent().setText(message);
        dialog.getBtnCancel().setText(getString(R.string.give_up));
        // Giving up leaves the booking flow entirely: it opens the main screen and finishes this
        // one.
        dialog.getBtnCancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnToMain();
            }
        });
        dialog.getBtnOk().setText(getString(R.string.retry));
        // Retry dismisses this dialog first and then runs the whole submission again, including a
        // fresh read of the stored request and a new loading indicator.
        dialog.getBtnOk().setOnClickListener(v -> {
            dialog.dismiss();
            submitBookingOrder();
        });
    }

    /**
     * 打开支付页
     *
     * @param orderNo 订单号
     */
    private void openPayPage(String orderNo) {
        // The payment screen receives the server's order number and the order type "IN", which
        // marks this order as coming from this confirmation flow.
        Bundle bundle = new Bundle();
        bundle.putString("orderNo", orderNo);
        bundle.putString("orderType", "IN");
        ActivityNavigator.startActivity(this, OrderPayActivity.class, bundle);
        // Finishing here removes the confirmation screen from the back stack, so pressing back on
        // the payment screen cannot return here and submit the same order again.
        finish();
    }

    /**
     * 返回到主页
     */
    private void returnToMain() {
        // Starts the main screen and finishes this one. It is called only from the give-up button
        // of the error dialog.
        ActivityNavigator.startActivity(this, MainActivity.class);
        finish();
    }

}
