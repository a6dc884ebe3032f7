/*
 * Shows one outbound flight's details and its list of fares, and turns the chosen fare into stored
 * order parameters before moving on. onCreate reads the extras, fills the city labels, then builds
 * a header from flight-level fields and a price-sorted fare list in the RecyclerView. Taps on a
 * fare row go to the inner adapter's onClick, which opens the refund-rule page, calls
 * showHonourTips, or, once logged in, calls selectFlight. selectFlight saves the fare into the
 * shared OrderOutReqParam store and opens either the order form or the return-flight list,
 * depending on trip type and selectType. An order-success event on the EventBus closes the page.
 */
package net.galrilor.www.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import net.galrilor.www.R;
import net.galrilor.www.entity.ArrAirportInfo;
import net.galrilor.www.entity.DepAirportInfo;
import net.galrilor.www.entity.FlightOutDataEntity;
import net.galrilor.www.entity.MsgEvent;
import net.galrilor.www.entity.OrderOutReqParam;
import net.galrilor.www.helper.ActivityNavigator;
import net.galrilor.www.paperdb.OrderRequestParamPaper;
import net.galrilor.www.paperdb.PaperUtils;
import net.galrilor.www.utils.CommonUtils;
import net.galrilor.www.utils.DateUtils;
import net.galrilor.www.view.WrapContentLinearLayoutManager;
import net.galrilor.www.view.dialog.ShowTipsDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FlightDetailOutActivity extends BaseActivity {
    private final String TAG = FlightDetailOutActivity.class.getCanonicalName();
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_org_city)
    TextView tvOrgCity;
    @BindView(R.id.tv_dst_city)
    TextView tvDstCity;
    @BindView(R.id.rv_flight)
    RecyclerView rvFlight;

    /**
     * Flight passed in the "data" extra. It is null when the intent has no extras, and then
     * showCities and initFlightList fail inside their own try blocks.
     */
    private FlightOutDataEntity flightOutData;
    /**
     * Starts as an empty list, and the adapter is built with it. initFlightList then points this
     * field at the entity's list, sorts that list and passes it to the adapter through setNewData.
     */
    private List<FlightOutDataEntity.FlightDataItem> flightDataItems = new ArrayList<>();
    private WrapContentLinearLayoutManager layoutManager;
    private FlightDetailAdapter adapter;
    /**
     * Both dates are only passed on to the refund-rule and return-list pages. Nothing on this page
     * displays them.
     */
    private String fltDate;
    private String returnDate;
    // 所选航段：GO 去程，BACK 返程
    String selectType = "GO";

    /**
     * 读取页面传入的参数
     */
    private void readIntentExtras() {
        // getExtras returns null when the intent carries no extras, and then all three fields stay
        // null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            flightOutData = (FlightOutDataEntity) bundle.getSerializable("data");
            fltDate = bundle.getString("fltDate");
            returnDate = bundle.getString("returnDate");
        }
    }


    /**
     * 打开退改签规则页面
     */
    private void openRefundRule(FlightDetailAdapter.ClickTag clickTag) {
        try {
            // The whole fare item is serialized into the bundle together with the leg and both
            // dates, so the rule page gets the fare the user tapped.
            FlightOutDataEntity.FlightDataItem dataItem = clickTag.item;
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", dataItem);
            bundle.putString("selectType", selectType);
            bundle.putString("fltDate", fltDate);
            bundle.putString("returnDate", returnDate);
            ActivityNavigator.startActivity(this, RefundFeeRuleOutActivity.class, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 显示出发和目的地城市
     */
    private void showCities() {
        try {
            // For "RT" trips the origin label gets a prefix: the onward or return string, chosen
            // by selectType, then ":" and the city name. Any other trip type shows only the city
            // name.
            if (flightOutData.getTripType().equals("RT")) {
                tvOrgCity.setText(getString(selectType.equals("GO") ? R.string.order_booking_onward : R.string.order_booking_return) + ":" + flightOutData.getDepAirportInfo().getCityName());
            } else {
                tvOrgCity.setText(flightOutData.getDepAirportInfo().getCityName());
            }
            tvDstCity.setText(flightOutData.getArrAirportInfo().getCityName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择航班后
     */
    private void selectFlight(FlightOutDataEntity.FlightDataItem item) {
        if (item == null) return;
        // A one-way trip ("OW"), or any leg other than "GO", ends the selection and goes to the
        // order form. Example: tripType "RT" with selectType "GO" takes the else branch, which
        // stores the outbound fare and opens the return-flight search.
        if (flightOutData.getTripType().equals("OW") || !selectType.equals("GO")){
            // The fare is saved before navigating because the next page reads the order parameters
            // from the store, not from the intent.
            saveOrderParams(item);
            ActivityNavigator.startActivity(this, OrderWriteOutActivity.class);
        }else {
            saveOrderParams(item);
            openReturnFlightList(item);
        }
    }

    /**
     * 将选择的航班作为请求参数
     */

    private void saveOrderParams(FlightOutDataEntity.FlightDataItem item) {
        try {
            // This reuses the stored parameter object when one exists, so fields not set below
            // keep their earlier values. The list of the chosen leg (go or back) is always
            // replaced with a single entry for this item.
            OrderOutReqParam orderOutReqParam = OrderRequestParamPaper.getOutRequestParam();
            if (orderOutReqParam==null)orderOutReqParam = new OrderOutReqParam();
            // 返程只写入返程航班，行程信息保留去程保存的
            if (selectType.equals("GO")) {
            orderOutReqParam.setTripType(item.getTripType());
            orderOutReqParam.setOrgCity(item.getDepartureAirport());
            orderOutReqParam.setDstCity(item.getArrivalAirport());
            orderOutReqParam.setTakeOffDate(item.getDepartureDate());
            orderOutReqParam.setBackDate(item.getArrivalDate());
            orderOutReqParam.setAccountCode(item.getAccountCode());
            orderOutReqParam.setTourCode(item.getTourCode());
            }

            // Each call builds a fresh one-element list, copying every field of the chosen fare
            // into a new Flight.
            List<OrderOutReqParam.Flight> flightList = new ArrayList<>();
            OrderOutReqParam.Flight flight = new OrderOutReqParam.Flight();
            flight.setOrgCity(item.getDepartureAirport());
            flight.setDstCity(item.getArrivalAirport());
            flight.setTakeOffDate(item.getDepartureDate());
            flight.setLandDate(item.getArrivalDate());
            flight.setCarrier(item.getCarrier());
            flight.setFlightNo(item.getFlightNumber());
            flight.setDepTime(item.getDepartureTime());
            flight.setArrTime(item.getArrivalTime());
            flight.setAcType(item.getAirCraftTypeCode());
            flight.setSegIndex(item.getSegIndex());
            flight.setSegType(item.getSegType());
            flight.setIfMeal(item.getMealService());
            flight.setStop(item.getStopQuantity());
            flight.setTpm(item.getMileage());
            flight.setDepTerm(item.getDepartureTerminal());
            flight.setArrTerm(item.getArrivalTerminal());
            flight.setDepAirportInfo(item.getDepAirportInfo());
            flight.setArrAirportInfo(item.getArrAirportInfo());
            flight.setDuration(item.getDuration());
            flight.setCabinType(item.getCabinType());
            flight.setAdTotalMoney(item.getAdTotalMoney());
            flight.setAdTotalBase(item.getAdTotalBase());
            flight.setAdTotalTaxIata(item.getAdTotalTaxIata());
            flight.setAdTotalTaxYqyr(item.getAdTotalTaxYqyr());
            flight.setChTotalMoney(item.getChTotalMoney());
            flight.setChTotalBase(item.getChTotalBase());
            flight.setChTotalTaxIata(item.getChTotalTaxIata());
            flight.setChTotalTaxYqyr(item.getChTotalTaxYqyr());
            flight.setCabin(item.getCabin());
            flight.setBaseCabinCode(item.getBaseCabinCode());
            flight.setFbc(item.getFbc());
            flight.setAdPrice(item.getAdPrice());
            flight.setChPrice(item.getChPrice());
            flight.setCn_adPrice(item.getCn_adPrice());
            flight.setCn_chPrice(item.getCn_chPrice());
            flight.setCurrency(item.getCurrency());
            flight.setPriceType(item.getPriceType());
            flight.setFareTypeCode(item.getFareTypeCode());
            flight.setDistance(item.getDistance());
            flightList.add(flight);
            // "GO" replaces the outbound list; any other selectType replaces the return list, so
            // the other leg saved earlier is kept.
            if (selectType.equals("GO")) orderOutReqParam.setFlightListGo(flightList); else orderOutReqParam.setFlightListBack(flightList);
            // This is the only write to the store, so if anything above throws, the stored
            // parameters stay unchanged. selectFlight still navigates in that case.
            OrderRequestParamPaper.saveOutRequestParam(orderOutReqParam);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 打开返程选择页面
     */
    private void openReturnFlightList(FlightOutDataEntity.FlightDataItem item) {
        Bundle bundle = new Bundle();
        // The chosen flight's airport codes and city names are passed as the origin and
        // destination of the return search.
        bundle.putString("org",item.getDepartureAirport());
        bundle.putString("orgCity",item.getDepAirportInfo().getCityName());
        bundle.putString("dst",item.getArrivalAirport());
        bundle.putString("dstCity",item.getArrAirportInfo().getCityName());
        bundle.putString("fltDate",fltDate);
        bundle.putString("returnDate",returnDate);
        ActivityNavigator.startActivity(this, FlightListOutBackActivity.class,bundle);
    }


    /**
     * 初始化机票列表
     */
    private void initFlightList() {
        try {
            layoutManager = new WrapContentLinearLayoutManager(this, WrapContentLinearLayoutManager.VERTICAL, false);
            rvFlight.setLayoutManager(layoutManager);
            // The header is inflated with no parent and added to the adapter as a row above the
            // fares.
            View headerView = getLayoutInflater().inflate(R.layout.layout_header_flight_detail, null);
            TextView tvDate1 = (TextView) headerView.findViewById(R.id.tv_dep_date);
            TextView tvTime1 = (TextView) headerView.findViewById(R.id.tv_dep_time);
            TextView tvAirport1 = (TextView) headerView.findViewById(R.id.tv_dep_airport);
            TextView tvDuration = (TextView) headerView.findViewById(R.id.tv_duration);
            TextView tvStopMode = (TextView) headerView.findViewById(R.id.tv_fly_type);
            TextView tvDate2 = (TextView) headerView.findViewById(R.id.tv_arr_date);
            TextView tvTime2 = (TextView) headerView.findViewById(R.id.tv_arr_time);
            TextView tvAirport2 = (TextView) headerView.findViewById(R.id.tv_arr_airport);
            TextView tvAirInfo = (TextView) headerView.findViewById(R.id.tv_flight_no);
            TextView tvPlaneType = (TextView) headerView.findViewById(R.id.tv_plane_type);
            TextView tvDistance = (TextView) headerView.findViewById(R.id.tv_distance);
            TextView tvMeal = (TextView) headerView.findViewById(R.id.tv_meal);
            TextView tvDayFlag = (TextView) headerView.findViewById(R.id.tv_day_flag);

            // The header fields come from the flight-level entity, not from any single fare item.
            String depDate = flightOutData.getDepartureDate();
            String depTime = flightOutData.getDepartureTime();
            String arrDate = flightOutData.getArrivalDate();
            String arrTime = flightOutData.getArrivalTime();
            String depTerminal = flightOutData.getDepartureTerminal();
            String arrTerminal = flightOutData.getArrivalTerminal();
            String planeType = flightOutData.getAirCraftTypeCode();
            String carrier = flightOutData.getCarrier();
            String flightNumber = flightOutData.getFlightNumber();
            String mealService = flightOutData.getMealService();
            String distance = flightOutData.getDistance();
            String duration = flightOutData.getDuration();
            tvDate1.setText(DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", depDate));
            tvDate2.setText(DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", arrDate));
            // Converts "HHmm" to "HH:mm"; for example, "0905" is shown as "09:05". The two date
            // lines above do the same from "yyyyMMdd" to "yyyy/MM/dd".
            tvTime1.setText(DateUtils.formatDate("HHmm", "HH:mm", depTime));
            tvTime2.setText(DateUtils.formatDate("HHmm", "HH:mm", arrTime));
            DepAirportInfo depAirportInfo = flightOutData.getDepAirportInfo();
            ArrAirportInfo arrAirportInfo = flightOutData.getArrAirportInfo();
            if (depAirportInfo != null) {
                // The terminal is appended directly after the airport name with no separator. A
                // null terminal adds nothing.
                tvAirport1.setText(depAirportInfo.getAirportName() + (depTerminal == null ? "" : depTerminal));
            }
            if (arrAirportInfo != null) {
                tvAirport2.setText(arrAirportInfo.getAirportName() + (arrTerminal == null ? "" : arrTerminal));
            }

            // Date and time are joined so they can be parsed as "yyyyMMddHHmm". The parsed values
            // are used only for the day offset below.
            depDate += depTime;
            arrDate += arrTime;
            Date date1 = DateUtils.getDateFromString(depDate, "yyyyMMddHHmm");
            Date date2 = DateUtils.getDateFromString(arrDate, "yyyyMMddHHmm");
            // The duration is a number of minutes held as a string. If parsing fails, control
            // jumps to the catch and everything below is skipped, including setting the adapter,
            // so the fare list stays empty.
            int duration_int = Integer.parseInt(duration);
            if (duration_int < 60) {
                tvDuration.setText(duration_int + "m");
            } else {
                int _hour = duration_int / 60;
                // Since _hour*60 ≤ duration < (_hour+1)*60 ≤ 2*_hour*60, this modulo equals
                // duration minus _hour*60. For example, 135 gives _hour 2 and 135 % 120 = 15,
                // which shows "2h15m"; 45 takes the branch above and shows "45m".
                int _minute = duration_int % (_hour * 60);
                tvDuration.setText(_hour + "h" + _minute + "m");
            }
            // Number of calendar days between departure and arrival. A positive value shows a "+N"
            // marker next to the arrival; otherwise the marker is hidden.
            int intervalDay = DateUtils.getIntervalDay(date1, date2);

            if (intervalDay > 0) {
                tvDayFlag.setVisibility(View.VISIBLE);
                tvDayFlag.setText("+" + intervalDay);
            } else {
                tvDayFlag.setVisibility(View.GONE);
            }
            // The stop label is set to the nonstop string unconditionally; no data field is
            // consulted.
            tvStopMode.setText(getString(R.string.order_detail_nonstop));//直飞
            tvAirInfo.setText(carrier + flightNumber);
            tvPlaneType.setText(getString(R.string.order_detail_plane_type, planeType));
            tvDistance.setText(getString(R.string.order_detail_distance, distance + "km"));
            String _meal = "";
            // Meal code "D" shows the meal string, and any other non-empty code shows the snack
            // string. A null or empty code shows the literal text "无餐食".
            if (mealService != null && mealService.length() != 0) {
                if (mealService.equals("D")) {
                    _meal = getString(R.string.order_detail_meal);
                } else {
                    _meal = getString(R.string.order_detail_snack);
                }
            } else {
                _meal = "无餐食";
            }
            tvMeal.setText(_meal);
            // The adapter is created with the empty initial list and gets its header before being
            // attached to the RecyclerView.
            adapter = new FlightDetailAdapter(R.layout.item_flight_detail_out, flightDataItems);
            adapter.setHeaderView(headerView);
            rvFlight.setAdapter(adapter);
            // This only reassigns the field; the adapter still holds the old empty list until
            // setNewData below.
            flightDataItems = flightOutData.getFlightDataItems();

            //排序
            Collections.sort(flightDataItems, (object1, object2) -> {
                try {
                    String price1 = object1.getAdTotalBase();
                    String price2 = object2.getAdTotalBase();
                    Float price3 = Float.parseFloat(price1);
                    Float price4 = Float.parseFloat(price2);
                    return Float.compare(price3, price4);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return 0;
            });
            // setNewData switches the adapter to the sorted list, and the header row stays in
            // place.
            adapter.setNewData(flightDataItems);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示公务绅仕提示框
     */
    private void showHonourTips() {
        ShowTipsDialog showTipsDialog = new ShowTipsDialog(this);
        showTipsDialog.setTitle(getString(R.string.order_honour_tips_title));
        showTipsDialog.setContent(getString(R.string.order_honour_tips_content));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_flight_detail);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the subscription lasts for the
        // activity's whole lifetime.
        EventBus.getDefault().register(this);
        // Order matters: the extras must be read first because showCities and initFlightList both
        // use flightOutData.
        readIntentExtras();
        showCities();
        initFlightList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        if (event != null) {
            String msg = event.getMsg();
            // Only "Event_Order_Success" is handled. Any other message is ignored.
            switch (msg) {
                case "Event_Order_Success":
                    com.orhanobut.logger.Logger.d("------>订单提交成功，关闭去程航班详情页面",new Object[0]);
                    finish();
                    break;
            }

        }
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * The adapter is also the click listener for the refund-rule text, the booking button and the
     * honour row in every fare row. Each of these views carries a ClickTag that identifies the
     * fare.
     */
    private class FlightDetailAdapter extends BaseQuickAdapter implements View.OnClickListener {
        public FlightDetailAdapter(int layoutResId, @Nullable List<FlightOutDataEntity.FlightDataItem> data) {
            super(layoutResId, data);
        }

        protected void bindItemView(BaseViewHolder baseViewHolder, FlightOutDataEntity.FlightDataItem item) {
            try {
                Button btnBooking = (Button) baseViewHolder.getView(R.id.btn_booking);
                TextView tvRemain = (TextView) baseViewHolder.getView(R.id.tv_remain);
                TextView tvCabinType = (TextView) baseViewHolder.getView(R.id.tv_cabin_type);
                TextView tvMileage = (TextView) baseViewHolder.getView(R.id.tv_mileage);
                TextView tvOriginalPrice = (TextView) baseViewHolder.getView(R.id.tv_original_price);
                TextView tvTitleOriginalPrice = (TextView) baseViewHolder.getView(R.id.tv_title_original_price);
                TextView tvPriceType = (TextView) baseViewHolder.getView(R.id.tv_price_type);
                TextView tvPrice = (TextView) baseViewHolder.getView(R.id.tv_price);
                TextView tvTax = (TextView) baseViewHolder.getView(R.id.tv_tax);
                TextView tvRefundRule = (TextView) baseViewHolder.getView(R.id.tv_refund_rule);
                LinearLayout llHonour = (LinearLayout) baseViewHolder.getView(R.id.ll_honour);

                String tripType = item.getTripType();
                String mileage = item.getMileage();//里程积分
                String totalPrice = item.getAdTotalBase();
                String taxPrice1 = item.getAdTotalTaxIata();
                String taxPrice2 = item.getAdTotalTaxYqyr();
                String cabinType = item.getCabin();
                // The displayed tax is the IATA part plus the YQYR part, for example 120.5 + 30 =
                // 150.5. If either value fails to parse, the catch skips binding the rest of this
                // row.
                float taxPrice = Float.parseFloat(taxPrice1) + Float.parseFloat(taxPrice2);
                String cabinName = "";
                // The honour row is reset to hidden on every bind because RecyclerView reuses row
                // views; only cabin "W" makes it visible again.
                llHonour.setVisibility(View.GONE);
                if (cabinType.equals("W")) {
                    cabinName = "高端经济舱";
                    llHonour.setVisibility(View.VISIBLE);
                } else if (cabinType.equals("F")) {
                    cabinName = "头等舱";
                } else if (cabinType.equals("Y")) {
                    cabinName = "全价经济舱";
                } else if (cabinType.equals("P")) {
                    cabinName = "官方专享";
                } else {
                    // Any cabin code other than W, F, Y or P gets the same label as "Y".
                    cabinName = "全价经济舱";
                }

                tvCabinType.setText(cabinName);
                tvMileage.setText(getString(R.string.order_mileage, mileage));
                tvOriginalPrice.setText("￥" + totalPrice);
                String taxPriceStr = "";
                // "OW" uses the one-way title and tax strings, and every other trip type uses the
                // round-trip strings. Both receive the formatted tax sum with a "￥" prefix.
                if (tripType.equals("OW")) {
                    tvTitleOriginalPrice.setText(getString(R.string.order_original_price));
                    taxPriceStr = getString(R.string.order_tax_total, "￥" + CommonUtils.formatFloatNumber("" + taxPrice));
                } else {
                    tvTitleOriginalPrice.setText(getString(R.string.order_original_price_rt));
                    taxPriceStr = getString(R.string.order_tax_total_rt, "￥" + CommonUtils.formatFloatNumber("" + taxPrice));
                }

                tvTax.setText(taxPriceStr);
                // The displayed price is the adult total base, the same field the list is sorted
                // by.
                tvPrice.setText("￥" + CommonUtils.formatFloatNumber(totalPrice));
                String seats = item.getSeats();
                CharSequence szSeats;
                // A seat value of exactly "10" shows no text. Any other value is shown as "剩余N张",
                // with N in red through Html.fromHtml.
                if (seats.equals("10")) {
                    szSeats = "";
                } else {
                    szSeats = Html.fromHtml("剩余<font color='#CF1616'>" + seats + "</font>张");
                }
                tvRemain.setText(szSeats);

                // One tag object is shared by all three clickable views in the row.
                ClickTag clickTag = new ClickTag();
                clickTag.position = baseViewHolder.getPosition();
                clickTag.item = item;
                tvRefundRule.setTag(clickTag);
                tvRefundRule.setOnClickListener(this);

                btnBooking.setTag(clickTag);
                btnBooking.setOnClickListener(this);
                //显示绅仕提示
                llHonour.setTag(clickTag);
                llHonour.setOnClickListener(this);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object o) {
            // BaseQuickAdapter calls convert for each fare row, and the raw item is cast to the
            // fare type.
            bindItemView(baseViewHolder, (FlightOutDataEntity.FlightDataItem) o);
        }

        @Override
        public void onClick(View v) {
            ClickTag clickTag = (ClickTag) v.getTag();
            switch (v.getId()) {
                case R.id.tv_refund_rule:
                    if (clickTag != null) {
                        openRefundRule(clickTag);
                    }
                    break;
                case R.id.btn_booking:
                    if (clickTag != null) {
                        // Booking requires a login. Without one, the login page opens and nothing
                        // is saved or selected.
                        boolean isLogin= PaperUtils.isLogin();
                        if (isLogin){
                            selectFlight(clickTag.item);
                        }else {
                            ActivityNavigator.startLogin(FlightDetailOutActivity.this);
                        }

                    }
                    break;
                case R.id.ll_honour:
                    showHonourTips();
                    break;
            }
        }

        /**
         * Set as the tag on a row's clickable views so that onClick can recover the row's fare
         * item.
         */
        public class ClickTag implements Serializable {
            int position;
            FlightOutDataEntity.FlightDataItem item;

        }
    }
}
