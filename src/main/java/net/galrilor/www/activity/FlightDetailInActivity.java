/*
 * Shows one flight's outbound details as a header (dates, times, airports with terminals,
 * duration, day offset, stop, aircraft, distance, meal) above a list of its fare items, sorted by
 * the first fare's adult price. The flight arrives as a serialized FlightInDataEntity in the
 * intent extras, and onCreate must read it before filling the city names and the list, since both
 * use flightData. Booking needs a logged-in user: the tapped item is written into the stored
 * OrderInReqParam as the outbound leg, then a one-way trip opens order entry and any other trip
 * type opens the return-flight list. From onCreate to onDestroy the activity listens on EventBus
 * and closes itself when an order-success message arrives.
 */
package net.galrilor.www.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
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
import net.galrilor.www.entity.FlightInDataEntity;
import net.galrilor.www.entity.InAvCabinInfo;
import net.galrilor.www.entity.InAvFbcInfo;
import net.galrilor.www.entity.InAvStop;
import net.galrilor.www.entity.InAvTax;
import net.galrilor.www.entity.MsgEvent;
import net.galrilor.www.entity.OrderInReqParam;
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

public class FlightDetailInActivity extends BaseActivity {

    /**
     * Used as the tag of the two error-level logs, for the trip type and the return date.
     */
    private final String TAG = FlightDetailInActivity.class.getCanonicalName();
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_org_city)
    TextView tvOrgCity;
    @BindView(R.id.tv_dst_city)
    TextView tvDstCity;
    @BindView(R.id.rv_flight)
    RecyclerView rvFlight;

    private WrapContentLinearLayoutManager layoutManager;
    private FlightDetailAdapter adapter;

    /**
     * Set from the "data" extra. It stays null when the intent has no extras, and then
     * showCityNames and setupFlightList throw inside their try blocks and only print the stack
     * trace.
     */
    private FlightInDataEntity flightData;
    /**
     * Read from the "returnDate" extra and passed on unchanged to the refund-rule and return-list
     * screens.
     */
    private String returnDate;
    /**
     * Starts empty so the adapter can be built before the data is ready. setupFlightList replaces
     * it with the entity's own list, sorts it and hands it to the adapter with setNewData.
     */
    private List<FlightInDataEntity.FlightDataItem> flightItems = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_flight_detail);
        ButterKnife.bind(this);
        // This registration pairs with the unregister in onDestroy. While registered,
        // onMessageEvent receives MsgEvent posts on the main thread.
        EventBus.getDefault().register(this);

        // Must run first, because both following calls read flightData, which readIntentExtras
        // fills.
        readIntentExtras();
        showCityNames();
        setupFlightList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 查看退改签规则
     */
    private void openRefundFeeRule(FlightDetailAdapter.ClickTag clickTag) {
        // Sends the tapped fare item, a fixed "GO" select type and returnDate to
        // RefundFeeRuleInActivity. If anything throws, the exception is printed and the screen
        // does not open.
        try {
            FlightInDataEntity.FlightDataItem item = clickTag.item;
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", item);
            bundle.putString("selectType", "GO");
            bundle.putString("returnDate", returnDate);
            ActivityNavigator.startActivity(this, RefundFeeRuleInActivity.class, bundle);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 选择点击的航班
     */
    private void selectFlight(FlightInDataEntity.FlightDataItem item) {
        if (item == null) return;
        // The branch below tests the trip type of the activity-level flightData, while
        // saveOrderRequest branches on the tapped item's own trip type.
        Log.e(TAG, "------>tripType = " + flightData.getTripType());
        // Only the exact string "OW" takes the one-way path; any other value opens the
        // return-flight list. Both paths save the leg first, so the next screen can read it from
        // storage.
        if (flightData.getTripType().equals("OW")) {
            // 单程行程直接进行订单填写
            saveOrderRequest(item);
            ActivityNavigator.startActivity(this, OrderWriteInActivity.class);
        } else {
            // 往返行程进行返程航班的选择
            saveOrderRequest(item);
            openReturnFlightList(item);
        }
    }

    /**
     * 存入去程的航班详情对象
     */
    private void saveOrderRequest(FlightInDataEntity.FlightDataItem item) {
        try {
            // 存入当前选中的去程数据
            OrderInReqParam requestParam = OrderRequestParamPaper.getRequestParam();
            if (requestParam == null) {
                requestParam = new OrderInReqParam();
            }
            // 单程航班和往返航班的第一段去程数据
            requestParam.setOrg(item.getDep());
            requestParam.setDst(item.getArr());
            requestParam.setTripType(item.getTripType());
            requestParam.setDepartDate(item.getDepDate());
            requestParam.setReturnDate(item.getArrDate());

            List<OrderInReqParam.FlightInfo> flightInDataItems;
            // The two branches fill the same fields in the same way. In both, the outbound list
            // holds exactly one FlightInfo and replaces any earlier outbound list.
            if (item.getTripType().equals("OW")) {
                flightInDataItems = new ArrayList<>();
                OrderInReqParam.FlightInfo flightInfo = new OrderInReqParam.FlightInfo();
                // 航段序号
                flightInfo.setSegIndex(item.getSegIndex());
                // 出发城市代码
                flightInfo.setOrg(item.getDep());
                // 到达城市代码
                flightInfo.setDst(item.getArr());
                // 航班号
                flightInfo.setFltNo(item.getFltNo());
                // 起飞日期，格式：yyyyMMdd
                flightInfo.setTakeOffDate(item.getDepDate());
                // 起飞时间，格式:HHmm
                flightInfo.setDepTime(item.getDepTime());
                // 抵达日期，格式：yyyyMMdd
                flightInfo.setLandDate(item.getArrDate());
                // 抵达时间，格式:HHmm
                flightInfo.setArrTime(item.getArrTime());
                // 机型
                flightInfo.setAcType(item.getAcType());
                // 去程，取值：GO
                flightInfo.setIfGo("GO");
                // 航班标识
                flightInfo.setAvKey(item.getAvKey());
                flightInfo.setArrad(item.getArrad());
                // 飞行时长
                String depDate = item.getDepDate();
                String depTime = item.getDepTime();
                String arrDate = item.getArrDate();
                String arrTime = item.getArrTime();
                // The 8-digit yyyyMMdd date followed by the 4-digit HHmm time forms one 12-digit
                // string that matches the pattern parsed below.
                String depStr = depDate + depTime;
                String arrStr = arrDate + arrTime;
                Date depDateObj = DateUtils.getDateFromString(depStr, "yyyyMMddHHmm");
                Date arrDateObj = DateUtils.getDateFromString(arrStr, "yyyyMMddHHmm");
                // The millisecond difference divided by 60000 gives whole minutes, rounded toward
                // zero. For example, a 0830 departure and an 1100 arrival on the same date give
                // 150.
                int minutes = (int) ((arrDateObj.getTime() - depDateObj.getTime()) / 60000);
                String time = "";
                // Under an hour, only minutes are shown, so 45 gives "45分". Otherwise hour is the
                // number of whole hours. Because minutes stays below 2*hour*60 whenever hour is at
                // least 1, minutes % (hour*60) is the remainder: 150 gives hour 2 and 150 % 120 =
                // 30, so "2小时30分".
                if (minutes < 60) {
                    time = minutes + "分";
                } else {
                    int hour = minutes / 60;
                    int m = minutes % (hour * 60);
                    time = hour + "小时" + m + "分";
                }
                flightInfo.setDuration(time);

                // 是否有餐食
                flightInfo.setIfMeal(item.getIfMeal());
                // 航班經停站
                flightInfo.setStop(item.getStop());
                // 舱位信息
                flightInfo.setAvCabinInfo(item.getAvCabinInfo());
                // 出发机场信息
                flightInfo.setDepAirportInfo(item.getDepAirportInfo());
                // 目的机场信息
                flightInfo.setArrAirportInfo(item.getArrAirportInfo());
                // 抵达航站楼
                flightInfo.setArrTerm(item.getArrTerm());
                // 出发航站楼
                flightInfo.setDepTerm(item.getDepTerm());
                // 两城市距离
                flightInfo.setTpm(item.getTpm());
                flightInDataItems.add(flightInfo);
            } else {
                // 往返行程的话，当前的航班是第一段的航班数据
                flightInDataItems = new ArrayList<>();
                // Same single-leg FlightInfo as the one-way branch, marked "GO" as the first leg
                // of the trip.
                OrderInReqParam.FlightInfo flightInfo = new OrderInReqParam.FlightInfo();
                // 航段序号
                flightInfo.setSegIndex(item.getSegIndex());
                // 出发城市代码
                flightInfo.setOrg(item.getDep());
                // 到达城市代码
                flightInfo.setDst(item.getArr());
                // 航班号
                flightInfo.setFltNo(item.getFltNo());
                // 起飞日期，格式：yyyyMMdd
                flightInfo.setTakeOffDate(item.getDepDate());
                // 起飞时间，格式:HHmm
                flightInfo.setDepTime(item.getDepTime());
                // 抵达日期，格式：yyyyMMdd
                flightInfo.setLandDate(item.getArrDate());
                // 抵达时间，格式:HHmm
                flightInfo.setArrTime(item.getArrTime());
                // 机型
                flightInfo.setAcType(item.getAcType());
                // 去程，取值：GO
                flightInfo.setIfGo("GO");
                // 航班标识
                flightInfo.setAvKey(item.getAvKey());
                flightInfo.setArrad(item.getArrad());
                // 飞行时长
                String depDate = item.getDepDate();
                String depTime = item.getDepTime();
                String arrDate = item.getArrDate();
                String arrTime = item.getArrTime();
                String depStr = depDate + depTime;
                String arrStr = arrDate + arrTime;
                Date depDateObj = DateUtils.getDateFromString(depStr, "yyyyMMddHHmm");
                Date arrDateObj = DateUtils.getDateFromString(arrStr, "yyyyMMddHHmm");
                // Same whole-minute computation and formatting as the one-way branch, for example
                // 150 gives "2小时30分".
                int minutes = (int) ((arrDateObj.getTime() - depDateObj.getTime()) / 60000);
                String time = "";
                if (minutes < 60) {
                    time = minutes + "分";
                } else {
                    int hour = minutes / 60;
                    int m = minutes % (hour * 60);
                    time = hour + "小时" + m + "分";
                }
                flightInfo.setDuration(time);

                // 是否有餐食
                flightInfo.setIfMeal(item.getIfMeal());
                // 航班經停站
                flightInfo.setStop(item.getStop());
                // 舱位信息
                flightInfo.setAvCabinInfo(item.getAvCabinInfo());
                // 出发机场信息
                flightInfo.setDepAirportInfo(item.getDepAirportInfo());
                // 目的机场信息
                flightInfo.setArrAirportInfo(item.getArrAirportInfo());
                // 抵达航站楼
                flightInfo.setArrTerm(item.getArrTerm());
                // 出发航站楼
                flightInfo.setDepTerm(item.getDepTerm());
                // 两城市距离
                flightInfo.setTpm(item.getTpm());
                flightInDataItems.add(flightInfo);
            }
            // Replaces the outbound leg list, then stores the whole request through
            // OrderRequestParamPaper. Any exception above stops the save and is only printed.
            requestParam.setBookFltLegInfoGo(flightInDataItems);
            OrderRequestParamPaper.saveRequestParam(requestParam);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 打开返程的航班列表
     */
    private void openReturnFlightList(FlightInDataEntity.FlightDataItem goItem) {
        // Passes the outbound leg's codes, city names, flight number, dates and times, plus
        // returnDate. Both airport infos on goItem must be non-null, because there is no try block
        // here.
        Bundle bundle = new Bundle();
        bundle.putString("org", goItem.getDep());
        bundle.putString("orgCity", goItem.getDepAirportInfo().getCityName());
        bundle.putString("dst", goItem.getArr());
        bundle.putString("dstCity", goItem.getArrAirportInfo().getCityName());
        bundle.putString("flightNo", goItem.getFltNo());
        bundle.putString("depDate", goItem.getDepDate());
        bundle.putString("depTime", goItem.getDepTime());
        bundle.putString("arrDate", goItem.getArrDate());
        bundle.putString("arrTime", goItem.getArrTime());
        bundle.putString("returnDate", returnDate);
        ActivityNavigator.startActivity(this, FlightListInBackActivity.class, bundle);
    }

    /**
     * 获取初始化参数
     */
    private void readIntentExtras() {
        // With no extras, flightData and returnDate stay null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            flightData = (FlightInDataEntity) bundle.getSerializable("data");
            returnDate = bundle.getString("returnDate");
            Log.e(TAG, "----->返程日期：" + returnDate);
        }
    }

    /**
     * 显示城市名称
     */
    private void showCityNames() {
        try {
            // Round trips ("RT") put the onward label before the departure city, as
            // "<label>:<city>"; other trip types show the city alone. If flightData or an airport
            // info is null, the exception is caught and the text views keep what they had.
            if (flightData.getTripType().equals("RT")) {
                tvOrgCity.setText(getString(R.string.order_booking_onward) + ":" + flightData.getDepAirportInfo().getCityName());
            } else {
                tvOrgCity.setText(flightData.getDepAirportInfo().getCityName());
            }
            tvDstCity.setText(flightData.getArrAirportInfo().getCityName());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 显示航班详情
     */
    private void setupFlightList() {
        try {
            layoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            rvFlight.setLayoutManager(layoutManager);

            // The header is built from flightData's own fields, not from a list item.
            // setHeaderView attaches it below, so it scrolls as the adapter's first row.
            View headerView = getLayoutInflater().inflate(R.layout.layout_header_flight_detail, null);
            TextView tvDepDate = (TextView) headerView.findViewById(R.id.tv_dep_date);
            TextView tvDepTime = (TextView) headerView.findViewById(R.id.tv_dep_time);
            TextView tvDepAirport = (TextView) headerView.findViewById(R.id.tv_dep_airport);
            TextView tvDuration = (TextView) headerView.findViewById(R.id.tv_duration);
            TextView tvFlightType = (TextView) headerView.findViewById(R.id.tv_fly_type);
            TextView tvArrDate = (TextView) headerView.findViewById(R.id.tv_arr_date);
            TextView tvArrTime = (TextView) headerView.findViewById(R.id.tv_arr_time);
            TextView tvArrAirport = (TextView) headerView.findViewById(R.id.tv_arr_airport);
            TextView tvFlightNo = (TextView) headerView.findViewById(R.id.tv_flight_no);
            TextView tvPlaneType = (TextView) headerView.findViewById(R.id.tv_plane_type);
            TextView tvDistance = (TextView) headerView.findViewById(R.id.tv_distance);
            TextView tvMeal = (TextView) headerView.findViewById(R.id.tv_meal);
            TextView tvDayFlag = (TextView) headerView.findViewById(R.id.tv_day_flag);

            String depDate = flightData.getDepDate();
            String depTime = flightData.getDepTime();
            String arrDate = flightData.getArrDate();
            String arrTime = flightData.getArrTime();
            String depTerm = flightData.getDepTerm();
            String arrTerm = flightData.getArrTerm();
            String acType = flightData.getAcType();
            String fltNo = flightData.getFltNo();
            String meal = flightData.getIfMeal();
            String distance = flightData.getTpm();

            // Reformats yyyyMMdd to yyyy/MM/dd and HHmm to HH:mm for display.
            tvDepDate.setText(DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", depDate));
            tvArrDate.setText(DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", arrDate));
            tvDepTime.setText(DateUtils.formatDate("HHmm", "HH:mm", depTime));
            tvArrTime.setText(DateUtils.formatDate("HHmm", "HH:mm", arrTime));

            // 机场信息
            DepAirportInfo depAirportInfo = flightData.getDepAirportInfo();
            ArrAirportInfo arrAirportInfo = flightData.getArrAirportInfo();
            // The terminal is appended right after the airport name when it is non-null. When an
            // airport info is null, that view keeps its layout text.
            if (depAirportInfo != null) {
                tvDepAirport.setText(depAirportInfo.getAirportName() + (depTerm == null ? "" : depTerm));
            }

            if (arrAirportInfo != null) {
                tvArrAirport.setText(arrAirportInfo.getAirportName() + (arrTerm == null ? "" : arrTerm));
            }

            // 飞行时间
            String depStr = depDate + depTime;
            String arrStr = arrDate + arrTime;
            Date depDateObj = DateUtils.getDateFromString(depStr, "yyyyMMddHHmm");
            Date arrDateObj = DateUtils.getDateFromString(arrStr, "yyyyMMddHHmm");
            // Same whole-minute computation as saveOrderRequest, but with "h"/"m" units: 45 gives
            // "45m" and 150 gives "2h30m".
            int minutes = (int) ((arrDateObj.getTime() - depDateObj.getTime()) / 60000);
            String time = "";
            if (minutes < 60) {
                time = minutes + "m";
            } else {
                int hour = minutes / 60;
                int m = minutes % (hour * 60);
                time = hour + "h" + m + "m";
            }
            tvDuration.setText(time);

            // A positive interval from getIntervalDay is shown as "+N", for example 1 gives "+1".
            // Zero or a negative value hides the flag.
            int dayInterval = DateUtils.getIntervalDay(depDateObj, arrDateObj);
            if (dayInterval > 0) {
                tvDayFlag.setVisibility(View.VISIBLE);
                tvDayFlag.setText("+" + dayInterval);
            } else {
                tvDayFlag.setVisibility(View.GONE);
            }

            // 航班经停类型
            List<InAvStop> stops = flightData.getStopList();
            // Only the first stop's city is shown. If that stop or its city info is null, the type
            // text is left as laid out. A null or empty list shows the nonstop string.
            if (stops != null && stops.size() > 0) {
                InAvStop stop = stops.get(0);
                if (stop != null) {
                    InAvStop.StopCityInfo stopCityInfo = stop.getStopCityInfo();
                    if (stopCityInfo != null) {
                        String city = stopCityInfo.getCityName();
                        String str = getString(R.string.order_detail_stop) + ":" + city;
                        tvFlightType.setText(str);
                    }
                }
            } else {
                String str = getString(R.string.order_detail_nonstop);
                tvFlightType.setText(str);
            }
            tvFlightNo.setText(fltNo);
            tvPlaneType.setText(getString(R.string.order_detail_plane_type, acType));
            // The distance gets a "km" suffix before it fills the resource, for example "1200km".
            tvDistance.setText(getString(R.string.order_detail_distance, distance + "km"));
            // A null or empty meal code shows the fixed "无餐食". "D" shows the meal string, and any
            // other code shows the snack string.
            String mealStr = "无餐食";
            if (meal != null && meal.length() != 0) {
                if (meal.equals("D")) {
                    mealStr = getString(R.string.order_detail_meal);
                } else {
                    mealStr = getString(R.string.order_detail_snack);
                }
            }
            tvMeal.setText(mealStr);

            // 航班适配器
            adapter = new FlightDetailAdapter(R.layout.item_flight_detail, flightItems);
            adapter.setHeaderView(headerView);
            rvFlight.setAdapter(adapter);

            // From here flightItems refers to the entity's own list, so the sort below also
            // reorders that list inside flightData.
            flightItems = flightData.getFlightDataItems();
            // Sorts ascending by the adult price of each item's first fare entry, parsed as a
            // float, so "800" comes before "1200". If either side's lookup or parse throws, the
            // pair counts as equal.
            Collections.sort(flightItems, (item1, item2) -> {
                try {
                    String adPrice1 = item1.getAvCabinInfo().getFbcList().get(0).getAdPrice();
                    String adPrice2 = item2.getAvCabinInfo().getFbcList().get(0).getAdPrice();
                    Float price1 = Float.parseFloat(adPrice1);
                    Float price2 = Float.parseFloat(adPrice2);
                    if (price1 < price2) {
                        return -1;
                    } else if (price1 > price2) {
                        return 1;
                    } else {
                        return 0;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return 0;
            });
            // setNewData swaps the adapter onto the sorted list, which is no longer the empty list
            // it was built with.
            adapter.setNewData(flightItems);
            adapter.notifyDataSetChanged();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * 单击了荣誉商旅的信息显示
     */
    private void showHonourTips() {
        // Builds the tips dialog using the honour title and content string resources.
        ShowTipsDialog showTipsDialog = new ShowTipsDialog(this);
        showTipsDialog.setTitle(getString(R.string.order_honour_tips_title));
        showTipsDialog.setContent(getString(R.string.order_honour_tips_content));
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * 订单提交成功，关闭该页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        // Only "Event_Order_Success" is acted on, and it finishes this screen. Any other message
        // is ignored.
        if (event == null) return;
        String msg = event.getMsg();
        switch (msg) {
            case "Event_Order_Success":
                com.orhanobut.logger.Logger.d("------>订单提交成功，关闭去程航班详情页面", new Object[0]);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 航班列表的适配器
     */
    private class FlightDetailAdapter extends BaseQuickAdapter implements View.OnClickListener {

        /**
         * The raw BaseQuickAdapter type means convert receives an Object and casts it back, so
         * every list element must be a FlightDataItem.
         */
        public FlightDetailAdapter(int layoutResId, @Nullable List<FlightInDataEntity.FlightDataItem> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            FlightInDataEntity.FlightDataItem data = (FlightInDataEntity.FlightDataItem) item;
            bindFlightItem(helper, data);
        }

        /**
         * 绑定数据显示
         */
        private void bindFlightItem(BaseViewHolder helper, FlightInDataEntity.FlightDataItem item) {
            try {
                Button btnBooking = (Button) helper.getView(R.id.btn_booking);
                TextView tvRemain = (TextView) helper.getView(R.id.tv_remain);
                TextView tvCabinType = (TextView) helper.getView(R.id.tv_cabin_type);
                TextView tvMileage = (TextView) helper.getView(R.id.tv_mileage);
                TextView tvOriginalPrice = (TextView) helper.getView(R.id.tv_original_price);
                TextView tvPriceType = (TextView) helper.getView(R.id.tv_price_type);
                TextView tvPrice = (TextView) helper.getView(R.id.tv_price);
                TextView tvTax = (TextView) helper.getView(R.id.tv_tax);
                TextView tvViewRefund = (TextView) helper.getView(R.id.tv_refund_rule);
                LinearLayout llHonour = (LinearLayout) helper.getView(R.id.ll_honour);

                // 获取舱位信息
                InAvCabinInfo cabinInfo = item.getAvCabinInfo();
                // 里程
                String mileage = cabinInfo.getMileage();
                // 舱位名称
                String cabinName = cabinInfo.getCabinName();
                // 舱位代码
                String adClass = cabinInfo.getAdClass();
                // The honour row is hidden first and shown only for cabin class "W". The reset
                // matters because RecyclerView reuses row views. The "P"/"Y" and "F" branches
                // change nothing.
                llHonour.setVisibility(View.GONE);
                if (adClass.equals("W")) {
                    llHonour.setVisibility(View.VISIBLE);
                } else if (adClass.equals("P") || adClass.equals("Y")) {

                } else if (adClass.equals("F")) {

                }
                tvCabinType.setText(cabinName);
                tvMileage.setText(getString(R.string.order_mileage, mileage));

                // 普通价格和荣誉价格
                tvOriginalPrice.setText("");
                tvTax.setText("");
                InAvCabinInfo cabinInfo1 = item.getAvCabinInfo();
                if (cabinInfo1 != null) {
                    List<InAvFbcInfo> fbcList = cabinInfo1.getFbcList();
                    if (fbcList != null && fbcList.size() > 0) {
                        // Splits the fares in list order: the last non-null entry with price type
                        // "HY" becomes fbcInfo2 (honour fare), and the last other non-null entry
                        // becomes fbcInfo1 (normal fare).
                        InAvFbcInfo fbcInfo1 = null;
                        InAvFbcInfo fbcInfo2 = null;
                        for (int i = 0; i < fbcList.size(); i++) {
                            InAvFbcInfo fbcInfo = fbcList.get(i);
                            if (fbcInfo != null) {
                                String priceType = fbcInfo.getPriceType();
                                if ("HY".equals(priceType)) {
                                    fbcInfo2 = fbcInfo;
                                } else {
                                    fbcInfo1 = fbcInfo;
                                }
                            }
                        }
                        // 普通舱的价格显示
                        if (fbcInfo1 != null) {
                            String adPrice = fbcInfo1.getAdPrice();
                            tvOriginalPrice.setText("￥" + CommonUtils.formatFloatNumber(adPrice));
                            tvPriceType.setVisibility(View.GONE);
                            tvPrice.setVisibility(View.GONE);

                            // The tax total adds only adult ("ADT") entries with code CN or YQ.
                            // For example, CN 50 + YQ 120 + an ADT entry with another code of 30
                            // gives 170.
                            List<InAvTax> taxList = fbcInfo1.getTaxList();
                            if (taxList != null && taxList.size() > 0) {
                                float total = 0f;
                                for (int i = 0; i < taxList.size(); i++) {
                                    InAvTax inAvTax = taxList.get(i);
                                    if (inAvTax != null) {
                                        String taxType = inAvTax.getTaxType();
                                        String taxCode = inAvTax.getTaxCode();
                                        String taxPrice = inAvTax.getTaxPrice();
                                        if (taxType.equals("ADT")) {
                                            if (taxCode.equals("CN")) {
                                                total += Float.parseFloat(taxPrice);
                                            }
                                            if (taxCode.equals("YQ")) {
                                                total += Float.parseFloat(taxPrice);
                                            }
                                        }
                                    }
                                }
                                tvTax.setText(getString(R.string.order_tax, "￥" + CommonUtils.formatFloatNumber(total + "")));
                            }
                        }

                        // 荣誉舱位的显示
                        if (fbcInfo2 != null) {
                            String adPrice2 = fbcInfo2.getAdPrice();
                            tvPriceType.setVisibility(View.VISIBLE);
                            tvPrice.setVisibility(View.VISIBLE);
                            tvPrice.setText("￥" + CommonUtils.formatFloatNumber(adPrice2));

                            List<InAvTax> taxList = fbcInfo2.getTaxList();
                            if (taxList != null && taxList.size() > 0) {
                                float total = 0f;
                                for (int i = 0; i < taxList.size(); i++) {
                                    InAvTax inAvTax = taxList.get(i);
                                    if (inAvTax != null) {
                                        String taxType = inAvTax.getTaxType();
                                        String taxCode = inAvTax.getTaxCode();
                                        String taxPrice = inAvTax.getTaxPrice();
                                        if (taxType.equals("ADT")) {
                                            if (taxCode.equals("CN")) {
                                                total += Float.parseFloat(taxPrice);
                                            }
                                            if (taxCode.equals("YQ")) {
                                                total += Float.parseFloat(taxPrice);
                                            }
                                        }
                                    }
                                }
                                tvTax.setText(getString(R.string.order_tax, "￥" + CommonUtils.formatFloatNumber(total + "")));
                            }
                        }
                    }

                    // 剩余座位
                    String adRemain = cabinInfo1.getAdRemain();
                    String remainTxt = "";
                    if (adRemain.equals("A")) {
                        remainTxt = "";
                        tvRemain.setText(remainTxt);
                    } else {
                        remainTxt = "剩余" + "<font color='#CF1616'>" + adRemain + "</font>" + "张";
                        tvRemain.setText(Html.fromHtml(remainTxt));
                    }
                }
                // One tag object is shared by the three clickable views. onClick and
                // openRefundFeeRule read only its item.
                ClickTag tag = new ClickTag();
                tag.position = helper.getPosition();
                tag.item = item;
                tvViewRefund.setTag(tag);
                // The adapter itself is the listener, so all clicks go to onClick below.
                tvViewRefund.setOnClickListener(this);
                btnBooking.setTag(tag);
                btnBooking.setOnClickListener(this);
                llHonour.setTag(tag);
                llHonour.setOnClickListener(this);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onClick(View v) {
            // Dispatches by view id. The honour row needs no tag, and the other two views do
            // nothing when the tag is missing.
            int id = v.getId();
            ClickTag tag = (ClickTag) v.getTag();
            switch (id) {
                case R.id.ll_honour:
                    showHonourTips();
                    break;
                case R.id.tv_refund_rule:
                    if (tag != null) {
                        openRefundFeeRule(tag);
                    }
                    break;
                case R.id.btn_booking:
                    if (tag != null) {
                        // Booking needs a logged-in user. Otherwise the login screen opens and no
                        // flight is selected.
                        if (PaperUtils.isLogin()) {
                            selectFlight(tag.item);
                        } else {
                            ActivityNavigator.startLogin(FlightDetailInActivity.this);
                        }
                    }
                    break;
            }
        }

        /**
         * Carries the row position and the fare item from binding time to click handling.
         */
        public class ClickTag implements Serializable {
            int position;
            FlightInDataEntity.FlightDataItem item;
        }
    }
}
