/*
 * Shows the confirm-order screen for an outbound booking and sends the booking to the server.
 * onCreate reads the stored request parameters once into outParam. fillFlightInfo then draws one
 * flight card for a one-way trip, or an outbound and a return card otherwise, followed by the
 * passengers of the first outbound flight, the contact line and the total. submitOrder can be
 * reached from the next button, from the price popup's pay button or from the retry dialog. It
 * reads the stored parameters again, builds a JSON body and posts it. On success it posts an order
 * event and opens the payment page; on failure it logs the user out, shows a one-button notice or
 * offers a retry dialog.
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
import android.widget.PopupWindow;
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
import net.galrilor.www.listener.TitleBarListener;
import net.galrilor.www.entity.ArrAirportInfo;
import net.galrilor.www.entity.ArrangerInfo;
import net.galrilor.www.entity.BookingOrderEntity;
import net.galrilor.www.entity.DepAirportInfo;
import net.galrilor.www.entity.ErrorEntity;
import net.galrilor.www.entity.MsgEvent;
import net.galrilor.www.entity.OrderOutReqParam;
import net.galrilor.www.helper.ActivityNavigator;
import net.galrilor.www.net.RetrofitHelper;
import net.galrilor.www.net.RetrofitPayCallback;
import net.galrilor.www.paperdb.OrderRequestParamPaper;
import net.galrilor.www.paperdb.PaperUtils;
import net.galrilor.www.utils.DateUtils;
import net.galrilor.www.view.TitleBarView;
import net.galrilor.www.view.dialog.CommonDialog;
import net.galrilor.www.view.popup.ShowOutPriceDetailPopup;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述：出港航班预定-确认订单页
 */
public class OrderConfirmOutActivity extends BaseActivity {
    /**
     * Log tag taken from the class's canonical name and used by every Log.e call in this activity.
     */
    private final String TAG = OrderConfirmOutActivity.class.getCanonicalName();
    /**
     * Title bar that initTitleBar styles orange with white text; its back action finishes this
     * activity.
     */
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    /**
     * Holds the flight cards. fillFlightInfo clears it and then adds one or two views inflated
     * from item_order_flight.
     */
    @BindView(R.id.ll_flight_info)
    LinearLayout llFlightInfo;
    @BindView(R.id.tv_title_price)
    TextView tvTitlePrice;
    /**
     * Shows the order total as the yuan sign followed by the stored totalMoney string, with no
     * reformatting of the amount.
     */
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.btn_next)
    Button btnNext;
    /**
     * Anchor for the price-detail popup, which showPriceDetail places at the bottom, centred
     * horizontally.
     */
    @BindView(R.id.rel_content)
    RelativeLayout relContent;
    @BindView(R.id.ll_price_detail)
    LinearLayout llPriceDetail;
    /**
     * Arrow icon that points down while the price popup is open and points up again once the
     * popup's dismiss listener runs.
     */
    @BindView(R.id.iv_arrow_price_detail)
    ImageView ivArrowPriceDetail;
    @BindView(R.id.rel_bottom)
    RelativeLayout relBottom;
    /**
     * This block is bound here, but fillFlightInfo sets it to GONE each time it completes, so it
     * is never shown by this class.
     */
    @BindView(R.id.ll_hodo)
    LinearLayout llHodo;
    @BindView(R.id.tv_hodo)
    TextView tvHodo;
    @BindView(R.id.tv_hodo_content)
    TextView tvHodoContent;
    @BindView(R.id.view_hodo_line)
    View viewHodoLine;
    /**
     * Contact line filled from the arranger's name and phone at the end of fillFlightInfo.
     */
    @BindView(R.id.tv_contact)
    TextView tvContact;
    /**
     * Holds the passenger rows. fillFlightInfo empties it and rebuilds it, one row per traveler of
     * the first outbound flight.
     */
    @BindView(R.id.ll_psg_info)
    LinearLayout llPsgInfo;


    /**
     * Booking parameters read from the paper store in onCreate. fillFlightInfo reads only this
     * copy, while submitOrder reads the store again on every call.
     */
    private OrderOutReqParam outParam;
    /**
     * The most recent price popup. Each showPriceDetail call replaces it with a new instance, and
     * onDestroy dismisses whichever one is current.
     */
    private ShowOutPriceDetailPopup priceDetailPopup;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Logs at error level, so the lifecycle trace shows even when lower log levels are
        // filtered out.
        Log.e(TAG, "------>onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_order_confirm);
        // ButterKnife.bind must come after setContentView and before any call that touches bound
        // views. loadRequestParam must run before fillFlightInfo, which reads outParam without a
        // null check.
        ButterKnife.bind(this);
        loadRequestParam();
        initTitleBar();
        fillFlightInfo();
    }


    @Override
    protected void onDestroy() {
        // Dismisses a popup that is still open when the activity is destroyed, so it does not
        // outlive the activity's window, then clears the field so the dismissed instance is not
        // used again.
        super.onDestroy();
        if (priceDetailPopup != null) {
            priceDetailPopup.dismiss();
            priceDetailPopup = null;
        }
    }

    /**
     * 加载请求参数
     */
    private void loadRequestParam() {
        // fillFlightInfo dereferences this result at once, so a stored outbound request must exist
        // before this screen is opened.
        outParam = OrderRequestParamPaper.getOutRequestParam();
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        // Makes the status bar translucent and tints it with the same orange as the title bar set
        // below, so the two read as one band.
        StatusBarHelper.translucent(this);
        StatusBarHelper.setColor(this, getResources().getColor(R.color.bg_orange), 50);
        titleBar.getTvTitle().setTextColor(ContextCompat.getColor(this, R.color.txt_white));
        titleBar.setLeftIvBg(R.mipmap.icon_back_white);
        titleBar.getBgLayout().setBackgroundColor(ContextCompat.getColor(this, R.color.bg_orange));
        // Sets the title text and puts the bar into its back-button mode; the back icon itself is
        // set just above.
        titleBar.setBackMode(getString(R.string.order_confirm_title));
        titleBar.setOnClickListener(new TitleBarListener() {
            @Override
            public void onBackClick() {
                // Back closes only this screen and returns to whatever activity started it.
                finish();
            }

            // The remaining title-bar slots have empty handlers, so taps on them do nothing.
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
     * 填充航班信息
     */
    private void fillFlightInfo() {
        // tripType must not be null, because equals is called on it directly. Only the exact value
        // OW takes the one-way branch; RT and any other value take the branch that draws separate
        // outbound and return cards.
        String tripType = outParam.getTripType();
        String totalMoney = outParam.getTotalMoney();


        // 联系人
        ArrangerInfo arranger = outParam.getArranger();


        // One-way path: only the first flight of the outbound list is drawn. The trip-type tag is
        // not set in this branch, so it keeps whatever the item layout defines.
        if (tripType.equals("OW")) {
            // Clears earlier cards so a repeated call does not stack duplicates.
            llFlightInfo.removeAllViews();
            // The outbound list must hold at least one flight here, since get(0) is called without
            // a size check.
            OrderOutReqParam.Flight flight = outParam.getFlightListGo().get(0);
            DepAirportInfo depAirportInfo = flight.getDepAirportInfo();
            ArrAirportInfo arrAirportInfo = flight.getArrAirportInfo();

            String depTerm = flight.getDepTerm();
            String arrTerm = flight.getArrTerm();

            // 航班信息
            View flightItem = getLayoutInflater().inflate(R.layout.item_order_flight, null);

            // Dates arrive as yyyyMMdd strings and times as HHmm strings. They are reformatted for
            // display and also joined below to work out the flight duration.
            String takeoffDate = flight.getTakeOffDate();
            String landDate = flight.getLandDate();
            String depTime = flight.getDepTime();
            String arrTime = flight.getArrTime();
            String acType = flight.getAcType();
            String flightNo = flight.getFlightNo();
            String carrier = flight.getCarrier();
            String ifMeal = flight.getIfMeal();
            String stop = flight.getStop();
            String duration = flight.getDuration();
            String tpm = flight.getDistance();

            TextView tvTripType = (TextView) flightItem.findViewById(R.id.tv_trip_type);
            TextView tvOrgCity = (TextView) flightItem.findViewById(R.id.tv_org_city);
            ImageView ivTripArrow = (ImageView) flightItem.findViewById(R.id.iv_trip_arrow);
            TextView tvDstCity = (TextView) flightItem.findViewById(R.id.tv_dst_city);
            TextView tvDepDate = (TextView) flightItem.findViewById(R.id.tv_dep_date);
            TextView tvDepTime = (TextView) flightItem.findViewById(R.id.tv_dep_time);
            TextView tvDepAirport = (TextView) flightItem.findViewById(R.id.tv_dep_airport);
            TextView tvDuration = (TextView) flightItem.findViewById(R.id.tv_duration);
            TextView tvFlyType = (TextView) flightItem.findViewById(R.id.tv_fly_type);
            TextView tvArrDate = (TextView) flightItem.findViewById(R.id.tv_arr_date);
            TextView tvArrTime = (TextView) flightItem.findViewById(R.id.tv_arr_time);
            TextView tvArrAirport = (TextView) flightItem.findViewById(R.id.tv_arr_airport);
            TextView tvFlightNo = (TextView) flightItem.findViewById(R.id.tv_flight_no);
            TextView tvPlaneType = (TextView) flightItem.findViewById(R.id.tv_plane_type);
            TextView tvDistance = (TextView) flightItem.findViewById(R.id.tv_distance);
            TextView tvMeal = (TextView) flightItem.findViewById(R.id.tv_meal);
            TextView tvDayFlag = (TextView) flightItem.findViewById(R.id.tv_day_flag);

            // formatDate parses with the first pattern and prints with the second. For example,
            // the HHmm to HH:mm pair turns a time of 0905 into 09:05.
            tvDepDate.setText(DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", takeoffDate));
            tvArrDate.setText(DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", landDate));

            tvDepTime.setText(DateUtils.formatDate("HHmm", "HH:mm", depTime));
            tvArrTime.setText(DateUtils.formatDate("HHmm", "HH:mm", arrTime));


            if (depAirportInfo != null) {
                String depAirportName = depAirportInfo.getAirportName();
                String orgCity = depAirportInfo.getCityName();
                // A terminal that is present is appended right after the airport name with no
                // separator; a null terminal appends nothing.
                tvDepAirport.setText(depAirportName + (depTerm == null ? "" : depTerm));
                tvOrgCity.setText(orgCity);
            }

            if (arrAirportInfo != null) {


                String arrAirportName = arrAirportInfo.getAirportName();
                String dstCity = arrAirportInfo.getCityName();
                tvArrAirport.setText(arrAirportName + (arrTerm == null ? "" : arrTerm));
                tvDstCity.setText(dstCity);
            }

            //  计算飞行时长
            String depDateTime = takeoffDate + depTime;
            // Joining each date with its time gives a yyyyMMddHHmm string. Departure and landing
            // are parsed as full instants, so a flight that crosses midnight still gets a positive
            // difference.
            String arrDateTime = landDate + arrTime;
            Date depDate = DateUtils.getDateFromString(depDateTime, "yyyyMMddHHmm");
            Date arrDate = DateUtils.getDateFromString(arrDateTime, "yyyyMMddHHmm");
            // The millisecond difference divided by 60000 gives whole minutes; any leftover
            // seconds are dropped.
            long durationM = (arrDate.getTime() - depDate.getTime()) / (1000 * 60);
            String durationStr = "";
            // Durations under an hour show minutes only; for example, 45 minutes gives 45m.
            if (durationM < 60) {
                durationStr = durationM + "m";
            } else {
                // Example: departure 0830 and landing 1100 on the same day give 150 minutes. durH
                // is 2 and 150 % 120 is 30, so the text is 2h30m. The leftover is always below 60
                // and the divisor is at least 60, so the modulo gives the minutes past the whole
                // hours.
                int durH = (int) durationM / 60;
                int durM = (int) durationM % (durH * 60);
                durationStr = durH + "h" + durM + "m";
            }
            tvDuration.setText(durationStr);

            // DateUtils counts the day gap between departure and landing. A positive gap shows a
            // +N badge, for example +1 for an overnight flight; otherwise the badge is removed
            // from the layout.
            int days = DateUtils.getIntervalDay(depDate, arrDate);
            if (days > 0) {
                tvDayFlag.setVisibility(View.VISIBLE);
                tvDayFlag.setText("+" + days);
            } else {
                tvDayFlag.setVisibility(View.GONE);
            }

            // The fly-type label is always set to the non-stop string in this method; the stop
            // value read above is not used for it.
            tvFlyType.setText(getString(R.string.order_detail_nonstop));
            // The flight number is shown as the carrier code followed directly by the number.
            tvFlightNo.setText(carrier + flightNo);
            tvPlaneType.setText(getString(R.string.order_detail_plane_type, acType));
            // The distance gets a km suffix before it is put into the formatted resource string.
            tvDistance.setText(getString(R.string.order_detail_distance, tpm + "km"));
            // Meal mapping: a null or empty code shows the literal no-meal text, D shows the meal
            // string, and any other non-empty code shows the snack string.
            if (ifMeal == null || ifMeal.length() == 0) {
                ifMeal = "无餐食";
            } else {
                if (ifMeal.equals("D")) {
                    ifMeal = getString(R.string.order_detail_meal);
                } else {
                    ifMeal = getString(R.string.order_detail_snack);
                }
            }
            tvMeal.setText(ifMeal);
            llFlightInfo.addView(flightItem);
        } else {
            // Non-one-way path: each list that is non-null adds a card for its first flight,
            // outbound first and then return. A null list simply leaves its card out.
            llFlightInfo.removeAllViews();
            // 去程数据
            List<OrderOutReqParam.Flight> flightListGo = outParam.getFlightListGo();
            if (flightListGo != null) {
                // A non-null list is expected to hold at least one flight, since get(0) is called
                // without checking the size.
                OrderOutReqParam.Flight flight = flightListGo.get(0);

                DepAirportInfo depAirportInfo = flight.getDepAirportInfo();
                ArrAirportInfo arrAirportInfo = flight.getArrAirportInfo();

                String depTerm = flight.getDepTerm();
                String arrTerm = flight.getArrTerm();

                // 航班信息
                View goFlightItem = getLayoutInflater().inflate(R.layout.item_order_flight, null);

                String takeoffDate = flight.getTakeOffDate();
                String landDate = flight.getLandDate();
                String depTime = flight.getDepTime();
                String arrTime = flight.getArrTime();
                String acType = flight.getAcType();
                String flightNo = flight.getFlightNo();
                String carrier = flight.getCarrier();
                String ifMeal = flight.getIfMeal();
                String stop = flight.getStop();
                String duration = flight.getDuration();
                String tpm = flight.getDistance();

                TextView tvTripType = (TextView) goFlightItem.findViewById(R.id.tv_trip_type);
                TextView tvOrgCity = (TextView) goFlightItem.findViewById(R.id.tv_org_city);
                ImageView ivTripArrow = (ImageView) goFlightItem.findViewById(R.id.iv_trip_arrow);
                TextView tvDstCity = (TextView) goFlightItem.findViewById(R.id.tv_dst_city);
                TextView tvDepDate = (TextView) goFlightItem.findViewById(R.id.tv_dep_date);
                TextView tvDepTime = (TextView) goFlightItem.findViewById(R.id.tv_dep_time);
                TextView tvDepAirport = (TextView) goFlightItem.findViewById(R.id.tv_dep_airport);
                TextView tvDuration = (TextView) goFlightItem.findViewById(R.id.tv_duration);
                TextView tvFlyType = (TextView) goFlightItem.findViewById(R.id.tv_fly_type);
                TextView tvArrDate = (TextView) goFlightItem.findViewById(R.id.tv_arr_date);
                TextView tvArrTime = (TextView) goFlightItem.findViewById(R.id.tv_arr_time);
                TextView tvArrAirport = (TextView) goFlightItem.findViewById(R.id.tv_arr_airport);
                TextView tvFlightNo = (TextView) goFlightItem.findViewById(R.id.tv_flight_no);
                TextView tvPlaneType = (TextView) goFlightItem.findViewById(R.id.tv_plane_type);
                TextView tvDistance = (TextView) goFlightItem.findViewById(R.id.tv_distance);
                TextView tvMeal = (TextView) goFlightItem.findViewById(R.id.tv_meal);
                TextView tvDayFlag = (TextView) goFlightItem.findViewById(R.id.tv_day_flag);

                tvDepDate.setText(DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", takeoffDate));
                tvArrDate.setText(DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", landDate));

                tvDepTime.setText(DateUtils.formatDate("HHmm", "HH:mm", depTime));
                tvArrTime.setText(DateUtils.formatDate("HHmm", "HH:mm", arrTime));

                // Unlike the one-way card, cards drawn here carry an onward or return tag in the
                // blue tag style.
                tvTripType.setText(getString(R.string.home_onward));
                tvTripType.setTextColor(ContextCompat.getColor(OrderConfirmOutActivity.this, R.color.text_color_blue));
                tvTripType.setBackgroundResource(R.mipmap.icon_tag_blue);
                if (depAirportInfo != null) {
                    String depAirportName = depAirportInfo.getAirportName();
                    String orgCity = depAirportInfo.getCityName();
                    tvDepAirport.setText(depAirportName + (depTerm == null ? "" : depTerm));
                    tvOrgCity.setText(orgCity);
                }

                if (arrAirportInfo != null) {
                    String arrAirportName = arrAirportInfo.getAirportName();
                    String dstCity = arrAirportInfo.getCityName();
                    tvArrAirport.setText(arrAirportName + (arrTerm == null ? "" : arrTerm));
                    tvDstCity.setText(dstCity);
                }

                //  计算飞行时长
                String depDateTime = takeoffDate + depTime;
                String arrDateTime = landDate + arrTime;
                Date depDate = DateUtils.getDateFromString(depDateTime, "yyyyMMddHHmm");
                Date arrDate = DateUtils.getDateFromString(arrDateTime, "yyyyMMddHHmm");
                // Uses the same minute arithmetic and hour/minute split as the one-way card, so
                // the two always show durations the same way.
                long durationM = (arrDate.getTime() - depDate.getTime()) / (1000 * 60);
                String durationStr = "";
                if (durationM < 60) {
                    durationStr = durationM + "m";
                } else {
                    int durH = (int) durationM / 60;
                    int durM = (int) durationM % (durH * 60);
                    durationStr = durH + "h" + durM + "m";
                }
                tvDuration.setText(durationStr);

                int days = DateUtils.getIntervalDay(depDate, arrDate);
                if (days > 0) {
                    tvDayFlag.setVisibility(View.VISIBLE);
                    tvDayFlag.setText("+" + days);
                } else {
                    tvDayFlag.setVisibility(View.GONE);
                }

                tvFlyType.setText(getString(R.string.order_detail_nonstop));
                tvFlightNo.setText(carrier + flightNo);
                tvPlaneType.setText(getString(R.string.order_detail_plane_type, acType));
                tvDistance.setText(getString(R.string.order_detail_distance, tpm + "km"));
                if (ifMeal == null || ifMeal.length() == 0) {
                    ifMeal = "无餐食";
                } else {
                    if (ifMeal.equals("D")) {
                        ifMeal = getString(R.string.order_detail_meal);
                    } else {
                        ifMeal = getString(R.string.order_detail_snack);
                    }
                }
                tvMeal.setText(ifMeal);

                llFlightInfo.addView(goFlightItem);
            }

            // 返程数据
            List<OrderOutReqParam.Flight> flightListBack = outParam.getFlightListBack();
            // The return card repeats the outbound rendering with the same layout and fields; only
            // the tag text differs.
            if (flightListBack != null) {
                OrderOutReqParam.Flight flight = flightListBack.get(0);


                DepAirportInfo depAirportInfo = flight.getDepAirportInfo();
                ArrAirportInfo arrAirportInfo = flight.getArrAirportInfo();

                String depTerm = flight.getDepTerm();
                String arrTerm = flight.getArrTerm();


                // 航班信息
                View backFlightItem = getLayoutInflater().inflate(R.layout.item_order_flight, null);

                String takeoffDate = flight.getTakeOffDate();
                String landDate = flight.getLandDate();
                String depTime = flight.getDepTime();
                String arrTime = flight.getArrTime();
                String acType = flight.getAcType();
                String flightNo = flight.getFlightNo();
                String carrier = flight.getCarrier();
                String ifMeal = flight.getIfMeal();
                String stop = flight.getStop();
                String duration = flight.getDuration();
                String tpm = flight.getDistance();

                TextView tvTripType = (TextView) backFlightItem.findViewById(R.id.tv_trip_type);
                TextView tvOrgCity = (TextView) backFlightItem.findViewById(R.id.tv_org_city);
                ImageView ivTripArrow = (ImageView) backFlightItem.findViewById(R.id.iv_trip_arrow);
                TextView tvDstCity = (TextView) backFlightItem.findViewById(R.id.tv_dst_city);
                TextView tvDepDate = (TextView) backFlightItem.findViewById(R.id.tv_dep_date);
                TextView tvDepTime = (TextView) backFlightItem.findViewById(R.id.tv_dep_time);
                TextView tvDepAirport = (TextView) backFlightItem.findViewById(R.id.tv_dep_airport);
                TextView tvDuration = (TextView) backFlightItem.findViewById(R.id.tv_duration);
                TextView tvFlyType = (TextView) backFlightItem.findViewById(R.id.tv_fly_type);
                TextView tvArrDate = (TextView) backFlightItem.findViewById(R.id.tv_arr_date);
                TextView tvArrTime = (TextView) backFlightItem.findViewById(R.id.tv_arr_time);
                TextView tvArrAirport = (TextView) backFlightItem.findViewById(R.id.tv_arr_airport);
                TextView tvFlightNo = (TextView) backFlightItem.findViewById(R.id.tv_flight_no);
                TextView tvPlaneType = (TextView) backFlightItem.findViewById(R.id.tv_plane_type);
                TextView tvDistance = (TextView) backFlightItem.findViewById(R.id.tv_distance);
                TextView tvMeal = (TextView) backFlightItem.findViewById(R.id.tv_meal);
                TextView tvDayFlag = (TextView) backFlightItem.findViewById(R.id.tv_day_flag);

                tvDepDate.setText(DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", takeoffDate));
                tvArrDate.setText(DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", landDate));

                tvDepTime.setText(DateUtils.formatDate("HHmm", "HH:mm", depTime));
                tvArrTime.setText(DateUtils.formatDate("HHmm", "HH:mm", arrTime));

                // Labels this card as the return leg, using the same blue tag style as the onward
                // card.
                tvTripType.setText(getString(R.string.home_return));
                tvTripType.setTextColor(ContextCompat.getColor(OrderConfirmOutActivity.this, R.color.text_color_blue));
                tvTripType.setBackgroundResource(R.mipmap.icon_tag_blue);
                if (depAirportInfo != null) {
                    String depAirportName = depAirportInfo.getAirportName();
                    String orgCity = depAirportInfo.getCityName();
                    tvDepAirport.setText(depAirportName + (depTerm == null ? "" : depTerm));
                    tvOrgCity.setText(orgCity);
                }

                if (arrAirportInfo != null) {
                    String arrAirportName = arrAirportInfo.getAirportName();
                    String dstCity = arrAirportInfo.getCityName();
                    tvArrAirport.setText(arrAirportName + (arrTerm == null ? "" : arrTerm));
                    tvDstCity.setText(dstCity);
                }

                //  计算飞行时长
                String depDateTime = takeoffDate + depTime;
                String arrDateTime = landDate + arrTime;
                Date depDate = DateUtils.getDateFromString(depDateTime, "yyyyMMddHHmm");
                Date arrDate = DateUtils.getDateFromString(arrDateTime, "yyyyMMddHHmm");
                // Example for a late return: take-off 2330 and landing 0115 the next day give 105
                // minutes, so durH is 1, 105 % 60 is 45, and the text is 1h45m.
                long durationM = (arrDate.getTime() - depDate.getTime()) / (1000 * 60);
                String durationStr = "";
                if (durationM < 60) {
                    durationStr = durationM + "m";
                } else {
                    int durH = (int) durationM / 60;
                    int durM = (int) durationM % (durH * 60);
                    durationStr = durH + "h" + durM + "m";
                }
                tvDuration.setText(durationStr);

                int days = DateUtils.getIntervalDay(depDate, arrDate);
                if (days > 0) {
                    tvDayFlag.setVisibility(View.VISIBLE);
                    tvDayFlag.setText("+" + days);
                } else {
                    tvDayFlag.setVisibility(View.GONE);
                }

                tvFlyType.setText(getString(R.string.order_detail_nonstop));
                tvFlightNo.setText(carrier + flightNo);
                tvPlaneType.setText(getString(R.string.order_detail_plane_type, acType));
                tvDistance.setText(getString(R.string.order_detail_distance, tpm + "km"));
                if (ifMeal == null || ifMeal.length() == 0) {
                    ifMeal = "无餐食";
                } else {
                    if (ifMeal.equals("D")) {
                        ifMeal = getString(R.string.order_detail_meal);
                    } else {
                        ifMeal = getString(R.string.order_detail_snack);
                    }
                }
                tvMeal.setText(ifMeal);

                // Added after the outbound card, so the container always lists outbound before
                // return.
                llFlightInfo.addView(backFlightItem);
            }

        }
        // 乘机人信息
        List<OrderOutReqParam.Traveler> travelerList = outParam.getFlightListGo().get(0).getTravelerList();
        // Passengers always come from the first outbound flight's traveler list. This section
        // therefore needs a non-empty outbound list on every trip type, round trips included.
        llPsgInfo.removeAllViews();
        // Each traveler gets its own inflated row. The swipe layout is set to pull-out mode, but
        // the delete and detail controls are hidden further down, so the rows only display data.
        for (int i = 0; i < travelerList.size(); i++) {
            // 旅客信息
            View psgInfoItem = getLayoutInflater().inflate(R.layout.item_order_confirm_psg, null);

            ImageView ivDelete = (ImageView) psgInfoItem.findViewById(R.id.iv_delete);
            TextView tvName = (TextView) psgInfoItem.findViewById(R.id.tv_name);
            ImageView ivPsgType = (ImageView) psgInfoItem.findViewById(R.id.iv_psg_type);
            ImageView ivCommonPassenger = (ImageView) psgInfoItem.findViewById(R.id.iv_common_passenger);
            TextView tvTitleBirthday = (TextView) psgInfoItem.findViewById(R.id.tv_title_birthday);
            TextView tvBirthday = (TextView) psgInfoItem.findViewById(R.id.tv_birthday);
            TextView tvTitleIdCard = (TextView) psgInfoItem.findViewById(R.id.tv_title_id_card);
            TextView tvIdCard = (TextView) psgInfoItem.findViewById(R.id.tv_id_card);
            LinearLayout llItem = (LinearLayout) psgInfoItem.findViewById(R.id.ll_item);
            TextView tvItemDel = (TextView) psgInfoItem.findViewById(R.id.tv_item_del);
            LinearLayout bottomWrapper = (LinearLayout) psgInfoItem.findViewById(R.id.bottom_wrapper);
            ImageView ivDetail = (ImageView) psgInfoItem.findViewById(R.id.iv_detail);
            SwipeLayout swipeLayout = (SwipeLayout) psgInfoItem.findViewById(R.id.swipe);
            swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);

            OrderOutReqParam.Traveler traveler = travelerList.get(i);
            String psgName = traveler.getPsgName();
            String psgType = traveler.getPsgType();
            String docType = traveler.getDocType();
            String docNo = traveler.getDocNo();
            // The frequent-flyer flag comes back as a string; only the exact value Y counts as
            // true in the check below.
            String ffp = traveler.isFfp();// 是否是常用旅客
            String birthDate = traveler.getBirthDate();

            // The try wraps each row on its own. An exception while filling one passenger prints
            // its trace and skips addView for that row, while rows already added stay in place.
            try {
                // A name in surname/given form loses the slash. ZHANG/SAN becomes ZHANGSAN, A/B/C
                // keeps only the first two parts as AB, and /B becomes B because the first part is
                // empty.
                if (psgName.contains("/")) {
                    String[] nameSp = psgName.split("/");
                    if (nameSp != null && nameSp.length > 0) {
                        psgName = nameSp.length > 1 ? nameSp[0] + nameSp[1] : nameSp[0];
                    }
                }
                tvName.setText(psgName);

                // The type icon is made visible on every row. Only CNN and ADT change its image;
                // any other type, or a null type, keeps the layout's default image.
                ivPsgType.setVisibility(View.VISIBLE);
                if (psgType != null) {
                    if (psgType.equals("CNN")) {
                        ivPsgType.setImageResource(R.mipmap.icon_tag_children);
                    } else if (psgType.equals("ADT")) {
                        ivPsgType.setImageResource(R.mipmap.icon_tag_adult);
                    }
                }

                if (ffp != null && ffp.equals("Y")) {
                    ivCommonPassenger.setVisibility(View.VISIBLE);// 是常用旅客
                } else {
                    ivCommonPassenger.setVisibility(View.GONE);
                }

                // 此处不显示常用旅客标签
                ivCommonPassenger.setVisibility(View.GONE);

                // 显示证件信息
                tvTitleBirthday.setText(getString(R.string.birthday));
                // The birth date is stored as yyyyMMdd and shown with slashes, using the same
                // conversion as the flight dates.
                tvBirthday.setText(DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", birthDate));
                // The document label is always the passport title; the docType value read above
                // does not change it.
                tvTitleIdCard.setText(getString(R.string.passenger_pp));
                tvIdCard.setText(docNo);
                // Hides the delete icon, the swipe delete action and the detail arrow, so a
                // passenger cannot be removed or edited from this screen.
                ivDelete.setVisibility(View.GONE);
                tvItemDel.setVisibility(View.GONE);
                ivDetail.setVisibility(View.GONE);// 隐藏详情

                llPsgInfo.addView(psgInfoItem);

            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        // The contact line is the name and phone joined by two spaces. arranger must not be null,
        // since its getters are called directly.
        tvContact.setText(arranger.getContactName() + "  " + arranger.getContactPhone());
        // Set to GONE every time this method finishes, whatever the trip type.
        llHodo.setVisibility(View.GONE);

        // 总价
        tvTotalPrice.setText("￥" + totalMoney);
    }


    /**
     * description: 显示价格明细
     */
    private void showPriceDetail() {

        // 箭头向下
        ivArrowPriceDetail.setImageResource(R.mipmap.icon_arrow_black_down);
        // A new popup is built on every call. The previous one is not reused, and the field keeps
        // only the newest instance for onDestroy.
        priceDetailPopup = new ShowOutPriceDetailPopup(OrderConfirmOutActivity.this);
        // The pay button first dismisses the popup, which triggers the arrow reset below, and then
        // submits the order.
        priceDetailPopup.setClickCallback(new ShowOutPriceDetailPopup.OnClickCallback() {
            @Override
            public void onPayClick() {
                priceDetailPopup.dismiss();
                // 支付下一步
                submitOrder();

            }
        });
        // Relabels the popup's action button as a submit-order button, since on this screen it
        // submits rather than pays.
        priceDetailPopup.setBtnText(getString(R.string.submit_order));
        // Runs on every dismiss, whether from the pay button, from a tap outside the popup or from
        // onDestroy, and turns the arrow back up.
        priceDetailPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivArrowPriceDetail.setImageResource(R.mipmap.icon_arrow_black_up);
            }
        });
        // Shows the popup at the bottom of the content layout, horizontally centred, with no
        // offset.
        priceDetailPopup.showAtLocation(relContent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * description: 提交预定订单
     */
    private void submitOrder() {
        // 请求参数
        OrderOutReqParam outRequestParam = OrderRequestParamPaper.getOutRequestParam();

        // Reads the stored request again instead of using outParam. Each call, retries included,
        // sends whatever the store holds at that moment.
        String totalMoney = outRequestParam.getTotalMoney();
        String totalTickMoney = outRequestParam.getTotalTickMoney();
        String totalIataMoney = outRequestParam.getTotalIataMoney();
        String totalYqyrMoney = outRequestParam.getTotalYqyrMoney();

        String orgCity = outRequestParam.getOrgCity();
        String dstCity = outRequestParam.getDstCity();
        String tripType = outRequestParam.getTripType();
        String takeOffDate = outRequestParam.getTakeOffDate();
        String backDate = outRequestParam.getBackDate();
        String accountCode = outRequestParam.getAccountCode();
        String tourCode = outRequestParam.getTourCode();
        String code = outRequestParam.getCode();

        List<OrderOutReqParam.Flight> flightListGo = outRequestParam.getFlightListGo();
        List<OrderOutReqParam.Flight> flightListBack = outRequestParam.getFlightListBack();

        ArrangerInfo arranger = outRequestParam.getArranger();


        // Top-level body fields: totals, route, trip type and dates. Gson's addProperty stores a
        // null String as JSON null, so any field not swapped for an empty string below may appear
        // as null in the sent body.
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("totalMoney", totalMoney);
        jsonObj.addProperty("totalTickMoney", totalTickMoney);
        jsonObj.addProperty("totalIataMoney", totalIataMoney);
        jsonObj.addProperty("totalYqyrMoney", totalYqyrMoney);
        jsonObj.addProperty("tripType", tripType);
        jsonObj.addProperty("orgCity", orgCity);
        jsonObj.addProperty("dstCity", dstCity);
        jsonObj.addProperty("takeOffDate", takeOffDate);
        // backDate is sent only when the trip type is exactly RT; for every other type the key is
        // left out entirely.
        if (tripType.equals("RT")) {
            jsonObj.addProperty("backDate", backDate);
        }
        jsonObj.addProperty("accountCode", accountCode);
        jsonObj.addProperty("tourCode", tourCode);
        // A null or empty code leaves the key out rather than sending an empty value.
        if (code != null && code.length() > 0) {
            jsonObj.addProperty("code", code);
        }

        // flightList holds at most two entries, outbound then return, and each is built from the
        // first flight of its list only.
        JsonArray jsonFlights = new JsonArray();
        if (flightListGo != null && flightListGo.size() > 0) {
            // 去程
            OrderOutReqParam.Flight flight = flightListGo.get(0);

            JsonObject jsonFlightGo = new JsonObject();
            jsonFlightGo.addProperty("orgCity", flight.getOrgCity());
            jsonFlightGo.addProperty("dstCity", flight.getDstCity());
            jsonFlightGo.addProperty("takeOffDate", flight.getTakeOffDate());
            jsonFlightGo.addProperty("landDate", flight.getLandDate());
            jsonFlightGo.addProperty("carrier", flight.getCarrier());
            jsonFlightGo.addProperty("flightNo", flight.getFlightNo());
            jsonFlightGo.addProperty("depTime", flight.getDepTime());
            jsonFlightGo.addProperty("arrTime", flight.getArrTime());
            jsonFlightGo.addProperty("acType", flight.getAcType());
            // Segment index and type are passed through unchanged from the stored flight.
            jsonFlightGo.addProperty("segIndex", flight.getSegIndex());
            jsonFlightGo.addProperty("segType", flight.getSegType());
            String ifMeal = flight.getIfMeal();
            // A missing meal code is sent as an empty string rather than null.
            jsonFlightGo.addProperty("ifMeal", ifMeal == null ? "" : ifMeal);
            jsonFlightGo.addProperty("stop", flight.getStop());
            // The outbound leg's tpm value comes from getDistance, the same value fillFlightInfo
            // shows with a km suffix.
            jsonFlightGo.addProperty("tpm", flight.getDistance());

            String depTerm = flight.getDepTerm();
            String arrTerm = flight.getArrTerm();
            // Null terminals become empty strings, matching how the cards treat them for display.
            depTerm = depTerm == null ? "" : depTerm;
            arrTerm = arrTerm == null ? "" : arrTerm;
            jsonFlightGo.addProperty("depTerm", depTerm);
            jsonFlightGo.addProperty("arrTerm", arrTerm);
            jsonFlightGo.addProperty("duration", flight.getDuration());

            JsonArray jsonTraveller = new JsonArray();
            List<OrderOutReqParam.Traveler> travelerList = flight.getTravelerList();

            // Travelers are read from this flight's own list, so the outbound and return entries
            // each carry the traveler list stored on their own flight.
            for (int i = 0; i < travelerList.size(); i++) {
                OrderOutReqParam.Traveler traveler = travelerList.get(i);

                JsonObject jsonItem = new JsonObject();
                String psgType = traveler.getPsgType();
                jsonItem.addProperty("foreignPsgId", traveler.getForeignPsgId());
                jsonItem.addProperty("memberId", traveler.getMemberId());
                jsonItem.addProperty("psgName", traveler.getPsgName());
                jsonItem.addProperty("psgType", psgType);// ADT/CNN
                jsonItem.addProperty("docType", traveler.getDocType());
                jsonItem.addProperty("issueCountry", traveler.getIssueCountry());
                jsonItem.addProperty("docNo", traveler.getDocNo());
                jsonItem.addProperty("nationality", traveler.getNationality());
                jsonItem.addProperty("birthDate", traveler.getBirthDate());
                String gender = traveler.getGender();
                jsonItem.addProperty("gender", gender == null ? "" : gender);
                jsonItem.addProperty("expiry_date", traveler.getExpiry_date());
                jsonItem.addProperty("infant", traveler.getInfant());
                jsonItem.addProperty("surName", traveler.getSurName());
                jsonItem.addProperty("firstName", traveler.getFirstName());
                jsonItem.addProperty("midName", traveler.getMidName());
                // The ticket price is taken per flight, not per traveler. ADT takes the flight's
                // adult price; any other type, CNN included, takes the child price. psgType must
                // not be null here because equals is called on it.
                jsonItem.addProperty("tktPrice", psgType.equals("ADT") ? flight.getAdPrice() : flight.getChPrice());// 支付价
                jsonItem.addProperty("fbc", traveler.getFbc());
                jsonItem.addProperty("cabin", traveler.getCabin());
                jsonItem.addProperty("baseCabinCode", traveler.getBaseCabinCode());
                // The base cabin price is always sent as an empty string.
                jsonItem.addProperty("baseCabinPrice", "");// 基准舱价
                jsonItem.addProperty("priceType", traveler.getPriceType());
                jsonItem.addProperty("currency", traveler.getCurrency());
                jsonTraveller.add(jsonItem);
            }

            jsonFlightGo.add("travelerList", jsonTraveller);

            jsonFlights.add(jsonFlightGo);
        }// end of [if (flightListGo != null && flightListGo.size() > 0) {]

        // The return entry is built with the same fields and traveler mapping as the outbound
        // entry and is appended second.
        if (flightListBack != null && flightListBack.size() > 0) {
            // 返程
            OrderOutReqParam.Flight flight = flightListBack.get(0);

            JsonObject jsonFlightBack = new JsonObject();
            jsonFlightBack.addProperty("orgCity", flight.getOrgCity());
            jsonFlightBack.addProperty("dstCity", flight.getDstCity());
            jsonFlightBack.addProperty("takeOffDate", flight.getTakeOffDate());
            jsonFlightBack.addProperty("landDate", flight.getLandDate());
            jsonFlightBack.addProperty("carrier", flight.getCarrier());
            jsonFlightBack.addProperty("flightNo", flight.getFlightNo());
            jsonFlightBack.addProperty("depTime", flight.getDepTime());
            jsonFlightBack.addProperty("arrTime", flight.getArrTime());
            jsonFlightBack.addProperty("acType", flight.getAcType());
            jsonFlightBack.addProperty("segIndex", flight.getSegIndex());
            jsonFlightBack.addProperty("segType", flight.getSegType());
            String ifMeal = flight.getIfMeal();
            jsonFlightBack.addProperty("ifMeal", ifMeal == null ? "" : ifMeal);
            jsonFlightBack.addProperty("stop", flight.getStop());
            // The return leg's tpm value comes from getTpm, while the outbound leg sends
            // getDistance under the same key.
            jsonFlightBack.addProperty("tpm", flight.getTpm());

            String depTerm = flight.getDepTerm();
            String arrTerm = flight.getArrTerm();
            depTerm = depTerm == null ? "" : depTerm;
            arrTerm = arrTerm == null ? "" : arrTerm;
            jsonFlightBack.addProperty("depTerm", depTerm);
            jsonFlightBack.addProperty("arrTerm", arrTerm);
            jsonFlightBack.addProperty("duration", flight.getDuration());

            JsonArray jsonTraveller = new JsonArray();
            List<OrderOutReqParam.Traveler> travelerList = flight.getTravelerList();

            for (int i = 0; i < travelerList.size(); i++) {
                OrderOutReqParam.Traveler traveler = travelerList.get(i);

                JsonObject jsonItem = new JsonObject();
                String psgType = traveler.getPsgType();

                jsonItem.addProperty("foreignPsgId", traveler.getForeignPsgId());
                jsonItem.addProperty("memberId", traveler.getMemberId());
                jsonItem.addProperty("psgName", traveler.getPsgName());
                jsonItem.addProperty("psgType", psgType);// ADT/CNN
                jsonItem.addProperty("docType", traveler.getDocType());
                jsonItem.addProperty("issueCountry", traveler.getIssueCountry());
                jsonItem.addProperty("docNo", traveler.getDocNo());
                jsonItem.addProperty("nationality", traveler.getNationality());
                jsonItem.addProperty("birthDate", traveler.getBirthDate());
                String gender = traveler.getGender();
                jsonItem.addProperty("gender", gender == null ? "" : gender);

                jsonItem.addProperty("expiry_date", traveler.getExpiry_date());
                jsonItem.addProperty("infant", traveler.getInfant());
                jsonItem.addProperty("surName", traveler.getSurName());
                jsonItem.addProperty("firstName", traveler.getFirstName());
                jsonItem.addProperty("midName", traveler.getMidName());
                jsonItem.addProperty("tktPrice", psgType.equals("ADT") ? flight.getAdPrice() : flight.getChPrice());// 支付价
                jsonItem.addProperty("fbc", traveler.getFbc());
                jsonItem.addProperty("cabin", traveler.getCabin());
                jsonItem.addProperty("baseCabinCode", traveler.getBaseCabinCode());
                jsonItem.addProperty("baseCabinPrice", "");// 基准舱价
                jsonItem.addProperty("priceType", traveler.getPriceType());
                jsonItem.addProperty("currency", traveler.getCurrency());

                jsonTraveller.add(jsonItem);
            }

            jsonFlightBack.add("travelerList", jsonTraveller);

            jsonFlights.add(jsonFlightBack);
        }// end of [if (flightListBack != null && flightListBack.size() > 0) {}]

        // Attaches the flight array even when it is empty, so the key is always present in the
        // body.
        jsonObj.add("flightList", jsonFlights);


        // 联系人对象
        String contactName = arranger.getContactName();
        String contactPhone = arranger.getContactPhone();
        String contactEmail = arranger.getContactEmail();
        // A missing email is sent as an empty string; the name and phone are sent as stored.
        contactEmail = contactEmail == null ? "" : contactEmail;
        JsonObject jsonArranger = new JsonObject();
        jsonArranger.addProperty("contactName", contactName);
        jsonArranger.addProperty("contactPhone", contactPhone);
        jsonArranger.addProperty("contactEmail", contactEmail);
        jsonObj.add("arranger", jsonArranger);

        // Logs the complete request body at error level just before the call is sent.
        Log.e(TAG, "----->请求提交参数 : " + jsonObj.toString());

        // 开启加载框
        showLoading();

        // The body is sent as UTF-8 JSON text. enqueue makes the call asynchronous, so submitOrder
        // returns at once and the outcome arrives in the callback methods below.
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), jsonObj.toString());
        Call<JsonObject> call = RetrofitHelper.getInstance().getRetrofitServer()
                .bookingOrderOut(requestBody);
        // Inside the callback, every dialog and toast is posted with runOnUiThread, while
        // hideLoading is called directly.
        call.enqueue(new RetrofitPayCallback<JsonObject>() {
            @Override
            public void onResult(Call<JsonObject> call, Response<JsonObject> response) {
                Log.e(TAG, "------>onResult");
                try {
                    // hideLoading runs first, so the spinner closes on every path through
                    // onResult, including those that end in the catch block.
                    hideLoading(); // 关闭加载框
                    // A 2xx response whose body parses to a BookingOrderEntity posts the order
                    // event and opens the payment page. A 2xx response with an empty body only
                    // closes the spinner and leaves this screen as it is.
                    if (response.isSuccessful()) {
                        JsonObject body = response.body();
                        if (body != null) {
                            Gson gson = new Gson();
                            BookingOrderEntity bookingOrderEntity = gson.fromJson(body, BookingOrderEntity.class);
                            if (bookingOrderEntity != null) {

                                MsgEvent msgEvent = new MsgEvent();
                                msgEvent.setMsg("Event_Order_Success");
                                // Posts Event_Order_Success on EventBus so subscribers elsewhere
                                // can react. The TKT09 branch below posts the same message.
                                EventBus.getDefault().post(msgEvent);

                                // 进入支付页面
                                openPayPage(bookingOrderEntity.getIbeOrderNo());
                            }
                        }
                    } else {
                        // When b() is false, the error body is parsed as ErrorEntity. If that
                        // parse or getError() fails, the catch below shows the retry dialog with
                        // the generic order_fail text.
                        ResponseBody responseBody = response.errorBody();
                        // OkHttp's string() reads the whole error body in one go.
                        String error = responseBody.string();
                        if (error != null) {
                            Gson gson = new Gson();
                            ErrorEntity errorEntity = gson.fromJson(error, ErrorEntity.class);
                            if (errorEntity != null) {
                                final String message = errorEntity.getError().getMessage();
                                final String errorType = errorEntity.getError().getType();
                                final String errorCode = errorEntity.getError().getCode();
                                if (errorType != null) {
                                    // Any of the three token error types logs the user out through
                                    // PaperUtils and shows the server message with a re-login hint
                                    // as a toast. It then returns without a dialog, leaving this
                                    // screen open.
                                    if (errorType.equals("invalid_token_error")
                                            || errorType.equals("invalid_signature_error")
                                            || errorType.equals("token_expired_error")) {
                                        com.orhanobut.logger.Logger.d((Object) "------>已登出");
                                        PaperUtils.logout();
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                MainApp.getInstance().showToast(message + ",请重新登录");
                                            }
                                        });
                                        return;
                                    } else if (errorType.equals("galrilor_api_error")) {
                                        // Code TKT09 shows a notice with only an OK button. OK
                                        // posts the same success event and closes this screen
                                        // instead of offering a retry.
                                        if (errorCode != null && errorCode.equals("TKT09")) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // 预订失败
                                                    final CommonDialog dialog = new CommonDialog(OrderConfirmOutActivity.this);
                                                    dialog.getTitle().setVisibility(View.GONE);
                                                    dialog.getContent().setText(message);
                                                    dialog.getBtnCancel().setVisibility(View.GONE);
                                                    dialog.getBtnOk().setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            dialog.dismiss();
                                                            MsgEvent msgEvent = new MsgEvent();
                                                            msgEvent.setMsg("Event_Order_Success");
                                                            EventBus.getDefault().post(msgEvent);
                                                            finish();
                                                        }
                                                    });
                                                }
                                            });
                                            // Returning here keeps the shared retry dialog below
                                            // from opening on top of the TKT09 notice.
                                            return;
                                        }
                                    }
                                }

                                // All remaining errors fall through to the retry dialog with the
                                // server's message. This includes galrilor_api_error with any other
                                // code, and a null error type.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // 预订失败
                                        showRetryDialog(message);
                                    }
                                });
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception thrown while handling the response ends here and shows the
                    // retry dialog with the generic order-failure text.
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 预订失败
                            showRetryDialog(getString(R.string.order_fail));
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Called when no usable response arrives at all. It closes the spinner and offers
                // a retry with the generic failure text, the same as a parsing failure in
                // onResult.
                Log.e(TAG, "------>onFailure");
                hideLoading(); // 关闭加载框

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 预订失败
                        showRetryDialog(getString(R.string.order_fail));
                    }
                });
            }

            @Override
            public void onAfter() {

            }
        });
    }


    /**
     * 进入支付页面
     */
    private void openPayPage(String orderNo) {
        // The payment page receives the order number and the type OUT. Finishing here removes this
        // form from the back stack, so going back from payment does not show it again.
        Bundle bundle = new Bundle();
        bundle.putString("orderNo", orderNo);
        bundle.putString("orderType", "OUT");
        ActivityNavigator.startActivity(OrderConfirmOutActivity.this, OrderPayActivity.class, bundle);
        finish();
    }


    /**
     * description: 显示重试对话框
     */
    private void showRetryDialog(final String errMessage) {
        // The retry dialog has no title. Its cancel button is relabelled give-up and its OK button
        // retry, and the error text is shown as the content.
        final CommonDialog dialog = new CommonDialog(OrderConfirmOutActivity.this);
        dialog.getTitle().setVisibility(View.GONE);
        dialog.getContent().setText(errMessage);
        dialog.getBtnCancel().setText(getString(R.string.give_up));
        dialog.getBtnCancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Give-up goes to the main screen and finishes this one.
                backToMain();
            }
        });
        dialog.getBtnOk().setText(getString(R.string.retry));
        dialog.getBtnOk().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Retry dismisses the dialog and calls submitOrder again, which reads the store
                // afresh, rebuilds the body and shows the spinner again.
                submitOrder();
            }
        });
    }

    /**
     * 返回首页
     */
    private void backToMain() {
        // Starts the main activity and finishes this one, so this form is no longer on the back
        // stack.
        ActivityNavigator.startActivity(OrderConfirmOutActivity.this, MainActivity.class);
        finish();
    }


    /**
     * The price row opens the detail popup, whose pay button submits the order; the next button
     * submits at once without showing the popup.
     */
    @OnClick({R.id.ll_price_detail, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_price_detail:
                showPriceDetail();
                break;
            case R.id.btn_next:
                // 提交订单
                submitOrder();
                break;
        }
    }
}
