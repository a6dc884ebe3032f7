/*
 * Shows the outbound flight chosen on a search screen and the fares on offer for it, for one of
 * two order types carried in the extras. onCreate binds the views, registers for EventBus, reads
 * the extras, fills the route title and builds the list, in that order. The list header describes
 * the flight and each row shows one fare, sorted by price. Each row's booking, refund-rule and
 * honour views share one click listener. Booking caches an OrderInReqParam, then opens either the
 * order form (one-way) or the return-flight list. A successful-order event closes the screen.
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
import java.util.Comparator;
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

/**
 * 航班详情（军残警残）
 */
public class FlightDetailGMJCActivity extends BaseActivity {

    /**
     * Tag for the Log.e calls in readIntentExtras that print the return date and order type.
     */
    private final String logTag = FlightDetailGMJCActivity.class.getCanonicalName();

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_org_city)
    TextView tvOrgCity;
    @BindView(R.id.tv_dst_city)
    TextView tvDstCity;
    @BindView(R.id.rv_flight)
    RecyclerView rvFlight;
    /**
     * 返程日期
     */
    private String returnDate;
    /**
     * 订单类型
     */
    private String orderType;
    private WrapContentLinearLayoutManager layoutManager;

    /**
     * 航班列表
     */
    private FlightItemAdapter flightAdapter;

    /**
     * Search result read from the extra "data". Both the header and the fare rows are built from
     * it, so it must be set before showRouteCities and setupFlightList run.
     */
    private FlightInDataEntity flightData;
    /**
     * Starts empty and is given to the adapter in that state. setupFlightList then points it at
     * flightData's items, sorts them and hands them to the adapter with setNewData.
     */
    private List<FlightInDataEntity.FlightDataItem> flightItems = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must come after setContentView, because the @BindView fields are looked
        // up in the inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_flight_detail);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so events only reach this screen while it
        // exists.
        EventBus.getDefault().register(this);
        // Must run before the two setup calls, since both read flightData, returnDate and
        // orderType.
        readIntentExtras();
        showRouteCities();
        setupFlightList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so finish() can be called directly. Only "Event_Order_Success" is
     * acted on; any other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        if (event != null) {
            final String msg = event.getMsg();
            switch (msg) {
                case "Event_Order_Success": //订单提交成功
                    com.orhanobut.logger.Logger.d("------>订单提交成功，关闭去程航班详情页面", new Object[0]);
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
     * Opens the refund-rule screen for the tapped fare row. It passes the row's item, the fixed
     * "GO" select type, and the return date and order type this screen received. Any exception is
     * printed and no screen is opened.
     */
    private void openRefundRule(FlightItemAdapter.ItemTag tag) {
        try {
            FlightInDataEntity.FlightDataItem item = tag.item;
            Bundle b = new Bundle();
            b.putSerializable("data", item);
            b.putString("selectType", "GO");
            b.putString("returnDate", returnDate);
            b.putString("orderType", orderType);

            ActivityNavigator.startActivity(this, RefundFeeRuleGMJCActivity.class, b);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Only called for logged-in users (see onClick). The trip type comes from the screen's
     * flightData, not from the tapped item. Exactly "OW" goes straight to the order form; every
     * other value, such as "RT", caches the same request and then opens the return-flight list.
     */
    private void startBooking(FlightInDataEntity.FlightDataItem flightItem) {
        if (flightItem == null) {
            return;
        }
        final String tripType = flightData.getTripType();
        if (tripType.equals("OW")) {
            saveRequestParam(flightItem);
            ActivityNavigator.startActivity(this, OrderWriteGMJCActivity.class);
        } else {
            saveRequestParam(flightItem);
            //跳到返程航班列表
            openReturnFlightList(flightItem);
        }
    }


    /**
     * 缓存请求参数
     */
    private void saveRequestParam(FlightInDataEntity.FlightDataItem flightItem) {
        try {
            // Starts from the cached request when one exists, so fields not set here keep their
            // earlier values. Only the route, dates, trip type, order name and outbound leg list
            // are replaced.
            OrderInReqParam orderInReqParam = OrderRequestParamPaper.getRequestParam();
            if (orderInReqParam == null) {
                orderInReqParam = new OrderInReqParam();
            }
            orderInReqParam.setOrg(flightItem.getDep());
            orderInReqParam.setDst(flightItem.getArr());
            orderInReqParam.setTripType(flightItem.getTripType());
            orderInReqParam.setDepartDate(flightItem.getDepDate());
            orderInReqParam.setReturnDate(flightItem.getArrDate());
            orderInReqParam.setOrderName(orderType);

            List<OrderInReqParam.FlightInfo> bookFltLegInfoGo;
            //如果是单程
            if (flightItem.getTripType().equals("OW")) {
                // One-way: the outbound leg list holds a single FlightInfo built from the tapped
                // item and marked "GO".
                bookFltLegInfoGo = new ArrayList<>();
                final OrderInReqParam.FlightInfo fightInfo = new OrderInReqParam.FlightInfo();
                fightInfo.setSegIndex(flightItem.getSegIndex());
                fightInfo.setOrg(flightItem.getDep()); //起飞机场
                fightInfo.setDst(flightItem.getArr()); //降落机场
                fightInfo.setFltNo(flightItem.getFltNo()); //航班号
                fightInfo.setTakeOffDate(flightItem.getDepDate()); //出发日期
                fightInfo.setDepTime(flightItem.getDepTime()); //起飞时间
                fightInfo.setLandDate(flightItem.getArrDate()); //到达日期
                fightInfo.setArrTime(flightItem.getArrTime()); //到达时间
                fightInfo.setAcType(flightItem.getAcType()); //飞机型号
                fightInfo.setIfGo("GO"); //表示去程航班
                fightInfo.setAvKey(flightItem.getAvKey()); //AvKey

                fightInfo.setArrad(flightItem.getArrad()); //是否次日到达

                //计算飞行时间
                String depDate = flightItem.getDepDate();
                String depTime = flightItem.getDepTime();

                String arrDate = flightItem.getArrDate();
                String arrTime = flightItem.getArrTime();

                // Appends the "HHmm" time to the "yyyyMMdd" date, giving the 12-character form
                // that the "yyyyMMddHHmm" pattern below parses.
                String depDateTime = depDate + depTime; //起飞日期+时间
                String arrDateTime = arrDate + arrTime; //到达日期+时间

                final Date startDate = DateUtils.getDateFromString(depDateTime, "yyyyMMddHHmm");
                final Date endDate = DateUtils.getDateFromString(arrDateTime, "yyyyMMddHHmm");

                // Arrival minus departure in milliseconds. Integer division then truncates to
                // whole minutes, and a departure later than arrival gives a negative count.
                final long diffMillis = endDate.getTime() - startDate.getTime(); //毫秒
                final int diffMinutes = (int) (diffMillis / (1000 * 60)); //相差分钟数


                String duration = "";

                // Under an hour the duration is minutes only; for example, 45 minutes becomes
                // "45分".
                if (diffMinutes < 60) {
                    duration = diffMinutes + "分";
                } else {
                    //大于1小时
                    final int hours = diffMinutes / 60;
                    // For any whole number of hours, diffMinutes is below twice hours×60, so this
                    // modulo equals diffMinutes − hours×60. For example, 150 minutes gives hours 2
                    // and 150 % 120 = 30, so the text is "2小时30分".
                    final int exceptHourMinutes = diffMinutes % (hours * 60); //剩余的分钟数
                    duration = hours + "小时" + exceptHourMinutes + "分";
                }

                fightInfo.setDuration(duration); //飞行时间
                fightInfo.setIfMeal(flightItem.getIfMeal()); //是否有餐食
                fightInfo.setStop(flightItem.getStop()); //是否有经停

                fightInfo.setAvCabinInfo(flightItem.getAvCabinInfo()); //舱位信息

                fightInfo.setDepAirportInfo(flightItem.getDepAirportInfo()); //出发机场信息
                fightInfo.setArrAirportInfo(flightItem.getArrAirportInfo()); //到达机场信息

                fightInfo.setArrTerm(flightItem.getArrTerm()); //到达航站楼
                fightInfo.setDepTerm(flightItem.getDepTerm()); //出发航站楼
                fightInfo.setTpm(flightItem.getTpm()); //公里数


                bookFltLegInfoGo.add(fightInfo);
            } else {
                //如果是往返
                bookFltLegInfoGo = new ArrayList<>(); //去程航班数组
                // Round trip: builds the same single "GO" leg, with the same duration rule, as the
                // one-way branch. The return leg is chosen later on the return-flight list.
                final OrderInReqParam.FlightInfo fightInfo = new OrderInReqParam.FlightInfo();
                fightInfo.setSegIndex(flightItem.getSegIndex());
                fightInfo.setOrg(flightItem.getDep()); //起飞机场
                fightInfo.setDst(flightItem.getArr()); //降落机场
                fightInfo.setFltNo(flightItem.getFltNo()); //航班号
                fightInfo.setTakeOffDate(flightItem.getDepDate()); //出发日期
                fightInfo.setDepTime(flightItem.getDepTime()); //起飞时间
                fightInfo.setLandDate(flightItem.getArrDate()); //到达日期
                fightInfo.setArrTime(flightItem.getArrTime()); //到达时间
                fightInfo.setAcType(flightItem.getAcType()); //飞机型号
                fightInfo.setIfGo("GO"); //表示去程航班
                fightInfo.setAvKey(flightItem.getAvKey()); //AvKey

                fightInfo.setArrad(flightItem.getArrad()); //是否次日到达

                //计算飞行时间
                String depDate = flightItem.getDepDate();
                String depTime = flightItem.getDepTime();

                String arrDate = flightItem.getArrDate();
                String arrTime = flightItem.getArrTime();

                String depDateTime = depDate + depTime; //起飞日期+时间
                String arrDateTime = arrDate + arrTime; //到达日期+时间

                final Date startDate = DateUtils.getDateFromString(depDateTime, "yyyyMMddHHmm");
                final Date endDate = DateUtils.getDateFromString(arrDateTime, "yyyyMMddHHmm");

                final long diffMillis = endDate.getTime() - startDate.getTime(); //毫秒
                final int diffMinutes = (int) (diffMillis / (1000 * 60)); //相差分钟数


                String duration = "";

                if (diffMinutes < 60) {
                    duration = diffMinutes + "分";
                } else {
                    //大于1小时
                    final int hours = diffMinutes / 60;
                    final int exceptHourMinutes = diffMinutes % (hours * 60); //剩余的分钟数
                    duration = hours + "小时" + exceptHourMinutes + "分";
                }

                fightInfo.setDuration(duration); //飞行时间

                fightInfo.setIfMeal(flightItem.getIfMeal()); //是否有餐食
                fightInfo.setStop(flightItem.getStop()); //是否有经停

                fightInfo.setAvCabinInfo(flightItem.getAvCabinInfo()); //舱位信息

                fightInfo.setDepAirportInfo(flightItem.getDepAirportInfo()); //出发机场信息
                fightInfo.setArrAirportInfo(flightItem.getArrAirportInfo()); //到达机场信息

                fightInfo.setArrTerm(flightItem.getArrTerm()); //到达航站楼
                fightInfo.setDepTerm(flightItem.getDepTerm()); //出发航站楼
                fightInfo.setTpm(flightItem.getTpm()); //公里数

                bookFltLegInfoGo.add(fightInfo);
            }

            // In both branches the outbound list holds exactly one leg, and it replaces any list
            // already in the cached request.
            orderInReqParam.setBookFltLegInfoGo(bookFltLegInfoGo);
            //缓存
            OrderRequestParamPaper.saveRequestParam(orderInReqParam);
        } catch (Exception e) {
            // The cache is only written after every field is set. An exception anywhere before
            // that, such as an unparseable date, leaves the stored request as it was.
            e.printStackTrace();
        }
    }

    /**
     * 跳转到返程航班列表
     */
    private void openReturnFlightList(FlightInDataEntity.FlightDataItem flightItem) {
        // Passes the outbound flight's airports, city names, flight number and times, plus this
        // screen's return date and order type, to the return-flight list.
        Bundle b = new Bundle();
        b.putString("org", flightItem.getDep()); //出发机场
        b.putString("orgCity", flightItem.getDepAirportInfo().getCityName()); //出发城市
        b.putString("dst", flightItem.getArr()); //到达机场
        b.putString("dstCity", flightItem.getArrAirportInfo().getCityName()); //到达城市
        b.putString("flightNo", flightItem.getFltNo()); //航班号
        b.putString("depDate", flightItem.getDepDate());  //起飞日期
        b.putString("depTime", flightItem.getDepTime()); //起飞时间
        b.putString("arrDate", flightItem.getArrDate()); //到达日期
        b.putString("arrTime", flightItem.getArrTime()); //到达时间
        b.putString("returnDate", returnDate); //返程日期
        b.putString("orderType", orderType); //军残/警残
        ActivityNavigator.startActivity(this, FlightListGMJCBackActivity.class, b);
    }

    private void readIntentExtras() {
        // Without extras, all three fields stay null. The try blocks in showRouteCities and
        // setupFlightList then catch the resulting exceptions, and the views stay unfilled.
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            flightData = (FlightInDataEntity) extras.getSerializable("data");
            returnDate = extras.getString("returnDate");
            orderType = extras.getString("orderType");
            Log.e(logTag, "----->返程日期：" + returnDate);
            Log.e(logTag, "----->军残，警残（GM/JC）：" + orderType);
        }
    }

    private void showRouteCities() {
        try {
            final String tripType = flightData.getTripType(); //行程类型
            final DepAirportInfo depAirportInfo = flightData.getDepAirportInfo();
            final ArrAirportInfo arrAirportInfo = flightData.getArrAirportInfo();
            // For a round trip ("RT"), the origin label gets the onward-trip prefix string before
            // the city name. Other trip types show the bare city name.
            if (tripType.equals("RT")) {
                final String orgCity = depAirportInfo.getCityName();
                tvOrgCity.setText(getString(R.string.order_booking_onward) + ":" + orgCity);
            } else {
                tvOrgCity.setText(depAirportInfo.getCityName());
            }
            tvDstCity.setText(arrAirportInfo.getCityName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Fills a header view with the flight's own details, attaches the adapter, then loads the fare
     * rows sorted by price. Everything runs inside one try block, so the first exception stops the
     * remaining steps.
     */
    private void setupFlightList() {
        try {
            //设置可以自适应高度的LinearLayoutManager
            layoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            rvFlight.setLayoutManager(layoutManager);

            // Inflated with no parent, then given to the adapter as its header, so it scrolls with
            // the fare rows.
            final View headerView = getLayoutInflater().inflate(R.layout.layout_header_flight_detail, null);
            final TextView tvDepDate = (TextView) headerView.findViewById(R.id.tv_dep_date);
            final TextView tvDepTime = (TextView) headerView.findViewById(R.id.tv_dep_time);
            final TextView tvDepAirport = (TextView) headerView.findViewById(R.id.tv_dep_airport);
            final TextView tvDuration = (TextView) headerView.findViewById(R.id.tv_duration);
            final TextView tvFlyType = (TextView) headerView.findViewById(R.id.tv_fly_type);
            final TextView tvArrDate = (TextView) headerView.findViewById(R.id.tv_arr_date);
            final TextView tvArrTime = (TextView) headerView.findViewById(R.id.tv_arr_time);
            final TextView tvArrAirport = (TextView) headerView.findViewById(R.id.tv_arr_airport);
            final TextView tvFlightNo = (TextView) headerView.findViewById(R.id.tv_flight_no);
            final TextView tvPlaneType = (TextView) headerView.findViewById(R.id.tv_plane_type);
            final TextView tvDistance = (TextView) headerView.findViewById(R.id.tv_distance);
            final TextView tvMeal = (TextView) headerView.findViewById(R.id.tv_meal);
            final TextView tvDayFlag = (TextView) headerView.findViewById(R.id.tv_day_flag);

            String depDate = flightData.getDepDate();
            String depTime = flightData.getDepTime();
            String arrDate = flightData.getArrDate();
            String arrTime = flightData.getArrTime();

            String depTerm = flightData.getDepTerm();
            String arrTerm = flightData.getArrTerm();
            String acType = flightData.getAcType();
            String fltNo = flightData.getFltNo();
            String ifMeal = flightData.getIfMeal();
            String tpm = flightData.getTpm();

            // Server dates arrive as "yyyyMMdd" and times as "HHmm". They are shown as
            // "yyyy/MM/dd" and "HH:mm".
            tvDepDate.setText(DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", depDate));
            tvArrDate.setText(DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", arrDate));

            tvDepTime.setText(DateUtils.formatDate("HHmm", "HH:mm", depTime));
            tvArrTime.setText(DateUtils.formatDate("HHmm", "HH:mm", arrTime));

            final DepAirportInfo depAirportInfo = flightData.getDepAirportInfo();
            final ArrAirportInfo arrAirportInfo = flightData.getArrAirportInfo();

            // The airport name is set only when the airport info is present. A null terminal is
            // shown as nothing rather than the text "null".
            if (depAirportInfo != null) {
                tvDepAirport.setText(depAirportInfo.getAirportName() + (depTerm == null ? "" : depTerm));
            }
            if (arrAirportInfo != null) {
                tvArrAirport.setText(arrAirportInfo.getAirportName() + (arrTerm == null ? "" : arrTerm));
            }

            String depDateTime = depDate + depTime;
            String arrDateTime = arrDate + arrTime;

            final Date startDate = DateUtils.getDateFromString(depDateTime, "yyyyMMddHHmm");
            final Date endDate = DateUtils.getDateFromString(arrDateTime, "yyyyMMddHHmm");
            final long diffMillis = endDate.getTime() - startDate.getTime(); //毫秒
            // Same minute calculation as in saveRequestParam, but the header uses "h"/"m" units.
            // For example, 150 minutes shows "2h30m" and 45 minutes shows "45m".
            final int diffMinutes = (int) (diffMillis / (1000 * 60)); //相差分钟数
            String duration = "";
            if (diffMinutes < 60) {
                duration = diffMinutes + "m";
            } else {
                //大于1小时
                final int hours = diffMinutes / 60;
                final int exceptHourMinutes = diffMinutes % (hours * 60); //剩余的分钟数
                duration = hours + "h" + exceptHourMinutes + "m";
            }
            tvDuration.setText(duration);

            //获取开始日期与结束日期相差的天数
            final int dayCount = DateUtils.getIntervalDay(startDate, endDate);
            // A positive day interval shows a "+N" badge next to the arrival time. Zero or less
            // hides it.
            if (dayCount > 0) {
                tvDayFlag.setVisibility(View.VISIBLE);
                tvDayFlag.setText("+" + dayCount);
            } else {
                tvDayFlag.setVisibility(View.GONE);
            }

            //判断是否是经停
            final List<InAvStop> stopList = flightData.getStopList();
            // A null or empty stop list shows the non-stop text. Otherwise only the first stop's
            // city is shown, and a null stop or stop-city entry leaves the label unchanged.
            if (stopList == null || stopList.size() <= 0) {
                //无经停
                final String nonStop = getString(R.string.order_detail_nonstop);
                tvFlyType.setText(nonStop);
            } else {
                //有经停
                final InAvStop avStop = stopList.get(0);
                if (avStop != null) {
                    final InAvStop.StopCityInfo stopCityInfo = avStop.getStopCityInfo();
                    if (stopCityInfo != null) {
                        final String cityName = stopCityInfo.getCityName();
                        final String stop = getString(R.string.order_detail_stop) + ":" + cityName;
                        tvFlyType.setText(stop);
                    }
                }
            }
            tvFlightNo.setText(fltNo);
            tvPlaneType.setText(getString(R.string.order_detail_plane_type, acType));

            tvDistance.setText(getString(R.string.order_detail_distance, tpm));

            String meal = "";
            // An empty or null meal flag shows "无餐食". Exactly "D" shows the meal string, and any
            // other value shows the snack string.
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

            // The header is set before the adapter is attached, so the first layout already
            // includes it.
            flightAdapter = new FlightItemAdapter(R.layout.item_flight_detail, flightItems);
            flightAdapter.setHeaderView(headerView);
            rvFlight.setAdapter(flightAdapter);

            flightItems = flightData.getFlightDataItems();

            //根据价格排序
            Collections.sort(flightItems, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    int result = 0;
                    try {
                        final FlightInDataEntity.FlightDataItem item1 = (FlightInDataEntity.FlightDataItem) o1;
                        final FlightInDataEntity.FlightDataItem item2 = (FlightInDataEntity.FlightDataItem) o2;

                        final String price1 = item1.getAvCabinInfo().getFbcList().get(0).getAdPrice();
                        final String price2 = item2.getAvCabinInfo().getFbcList().get(0).getAdPrice();

                        result = Float.compare(Float.parseFloat(price1), Float.parseFloat(price2));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return result;
                }
            });

            // setNewData replaces the adapter's list with the sorted one; the header stays in
            // place.
            flightAdapter.setNewData(flightItems);
            flightAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void showHonourTips() {
        final ShowTipsDialog tipsDialog = new ShowTipsDialog(this);
        tipsDialog.setTitle(getString(R.string.order_honour_tips_title));
        tipsDialog.setContent(getString(R.string.order_honour_tips_content));
    }

    /**
     * One instance serves as the click listener for every row's booking button, refund-rule text
     * and honour row. The adapter is declared raw, so convert casts each item to FlightDataItem.
     */
    private class FlightItemAdapter extends BaseQuickAdapter implements View.OnClickListener {

        public FlightItemAdapter(int layoutResId, @Nullable List<FlightInDataEntity.FlightDataItem> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindFlightItem(helper, (FlightInDataEntity.FlightDataItem) item);
        }


        /**
         * Fills one fare row. Cabin name and mileage come first, then the fare and tax texts, then
         * the seats left. Finally the row's item is attached to each clickable view. Any exception
         * is printed, and the row keeps whatever was set before it.
         */
        protected void bindFlightItem(BaseViewHolder holder, FlightInDataEntity.FlightDataItem flightItem) {
            try {
                final Button btnBooking = (Button) holder.getView(R.id.btn_booking);
                final TextView tvRemain = (TextView) holder.getView(R.id.tv_remain);
                final TextView tvCabinType = (TextView) holder.getView(R.id.tv_cabin_type);
                final TextView tvMileage = (TextView) holder.getView(R.id.tv_mileage);

                final TextView tvOriginalPrice = (TextView) holder.getView(R.id.tv_original_price);
                final TextView tvPriceType = (TextView) holder.getView(R.id.tv_price_type);
                final TextView tvPrice = (TextView) holder.getView(R.id.tv_price);
                final TextView tvTax = (TextView) holder.getView(R.id.tv_tax);
                final TextView tvRefundRule = (TextView) holder.getView(R.id.tv_refund_rule); //退改规则

                final LinearLayout llHonour = (LinearLayout) holder.getView(R.id.ll_honour);


                final InAvCabinInfo cabinInfo = flightItem.getAvCabinInfo();
                final String mileage = cabinInfo.getMileage(); //里程
                final String cabinName = cabinInfo.getCabinName(); //舱位名称

                final String adClass = cabinInfo.getAdClass();
                // The honour row is hidden first; only "W" shows it, while "F", "P", "Y" and any
                // other class keep it hidden.
                llHonour.setVisibility(View.GONE);
                switch (adClass) {
                    case "F":
                        break;
                    case "W":
                        //荣誉
                        llHonour.setVisibility(View.VISIBLE);
                        break;
                    case "P":

                        break;
                    case "Y":
                        break;
                }

                tvCabinType.setText(cabinName);
                tvMileage.setText(getString(R.string.order_mileage, mileage));


                //票价和税费
                tvOriginalPrice.setText("");
                tvTax.setText("");
                final InAvCabinInfo avCabinInfo = flightItem.getAvCabinInfo();
                if (avCabinInfo != null) {
                    final List<InAvFbcInfo> fbcList = avCabinInfo.getFbcList();
                    if (fbcList != null && fbcList.size() > 0) {

                        InAvFbcInfo hyFbc = null; //HY-全价
                        InAvFbcInfo
                                adFbc =
                                null;
                        // Sorts the fare entries into two slots. Priced type "HY" fills hyFbc and
                        // every other type fills adFbc. With duplicates, the last matching entry
                        // wins.
                        for (int i = 0; i < fbcList.size(); i++) {
                            final InAvFbcInfo fbcInfo = fbcList.get(i);
                            if (fbcInfo != null) {
                                final String priceType = fbcInfo.getPriceType();
                                if (priceType.equals("HY")) {
                                    hyFbc = fbcInfo;
                                } else {
                                    adFbc = fbcInfo;
                                }
                            }
                        }
                        // A non-HY fare is shown as the original price, and the full-price views
                        // are hidden. They are shown again below only if an HY fare also exists.
                        if (adFbc != null) {
                            //原票价
                            final String adPrice = adFbc.getAdPrice();
                            tvOriginalPrice.setText("￥" + CommonUtils.formatFloatNumber(adPrice));
                            //隐藏全价价格
                            tvPriceType.setVisibility(View.GONE);
                            tvPrice.setVisibility(View.GONE);

                            //税费
                            final List<InAvTax> taxList = adFbc.getTaxList();
                            // Only "ADT" entries with code "CN" or "YQ" are added up, and all
                            // other entries are skipped. For example, CN "50" plus YQ "20" shows a
                            // total of 70.
                            if (taxList != null && taxList.size() > 0) {
                                float taxTotal = 0;
                                for (int i = 0; i < taxList.size(); i++) {
                                    final InAvTax avTax = taxList.get(i);
                                    if (avTax != null) {
                                        final String taxType = avTax.getTaxType(); //税费类型
                                        final String taxCode = avTax.getTaxCode();
                                        final String taxPrice = avTax.getTaxPrice();

                                        if (taxType.equals("ADT")) {
                                            //机建费
                                            if (taxCode.equals("CN")) {
                                                taxTotal = taxTotal + Float.parseFloat(taxPrice);
                                            }
                                            //燃油附加费
                                            if (taxCode.equals("YQ")) {
                                                taxTotal = taxTotal + Float.parseFloat(taxPrice);
                                            }
                                        }
                                    }
                                }
                                tvTax.setText(getString(R.string.order_tax,
                                        "￥" + CommonUtils.formatFloatNumber(taxTotal + "")));
                            }
                        }
                        //显示全价价格
                        if (hyFbc != null) {
                            // The HY fare fills the full-price views.
                            final String adPrice = hyFbc.getAdPrice();

                            tvPriceType.setVisibility(View.VISIBLE);
                            tvPrice.setVisibility(View.VISIBLE);
                            tvPrice.setText("￥" + CommonUtils.formatFloatNumber(adPrice));


                            //税费
                            final List<InAvTax> taxList = hyFbc.getTaxList();
                            // Runs after the non-HY tax block. When both fares exist, the HY total
                            // is the one left in tvTax.
                            if (taxList != null && taxList.size() > 0) {
                                float taxTotal = 0;
                                for (int i = 0; i < taxList.size(); i++) {
                                    final InAvTax avTax = taxList.get(i);
                                    if (avTax != null) {
                                        final String taxType = avTax.getTaxType(); //税费类型
                                        final String taxCode = avTax.getTaxCode();
                                        final String taxPrice = avTax.getTaxPrice();

                                        if (taxType.equals("ADT")) {
                                            //机建费
                                            if (taxCode.equals("CN")) {
                                                taxTotal = taxTotal + Float.parseFloat(taxPrice);
                                            }
                                            //燃油附加费
                                            if (taxCode.equals("YQ")) {
                                                taxTotal = taxTotal + Float.parseFloat(taxPrice);
                                            }
                                        }
                                    }
                                }
                                tvTax.setText(getString(R.string.order_tax, "￥" + CommonUtils.formatFloatNumber(taxTotal + "")));
                            }
                        }
                    }

                    //剩余几张
                    final String adRemain = avCabinInfo.getAdRemain();
                    // "A" shows no seat count. Any other value is shown as "剩余N张", with N in red
                    // via Html.fromHtml.
                    tvRemain.setText(adRemain.equals("A") ? "" : Html.fromHtml("剩余<font color='#CF1616'>" + adRemain + "</font>张"));
                }

                //查看退改规则
                final ItemTag tag = new ItemTag();
                // One tag object carries the row's item to all three clickable views, so onClick
                // can find the item whichever view was tapped.
                tag.position = holder.getPosition();
                tag.item = flightItem;
                tvRefundRule.setTag(tag);
                tvRefundRule.setOnClickListener(this);

                //预定
                btnBooking.setTag(tag);
                btnBooking.setOnClickListener(this);

                //荣誉
                llHonour.setTag(tag);
                llHonour.setOnClickListener(this);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Dispatches on the view id. The honour row needs no tag. The refund-rule and booking
         * views do nothing when their tag is null.
         */
        @Override
        public void onClick(View v) {
            final ItemTag tag = (ItemTag) v.getTag();

            switch (v.getId()) {
                case R.id.ll_honour:
                    showHonourTips();
                    break;
                case R.id.tv_refund_rule:
                    if (tag != null) {
                        openRefundRule(tag);
                    }
                    break;
                case R.id.btn_booking:
                    if (tag != null) {
                        // Booking needs a logged-in user; otherwise the login screen opens and no
                        // request is cached.
                        if (PaperUtils.isLogin()) {
                            startBooking(tag.item);
                        } else {
                            //跳到登录界面
                            ActivityNavigator.startLogin(FlightDetailGMJCActivity.this);
                        }
                    }
                    break;
            }
        }

        /**
         * Holds the adapter position and the flight item bound to a row. It is set as the view tag
         * on that row's clickable views.
         */
        public class ItemTag implements Serializable {
            int position;
            FlightInDataEntity.FlightDataItem item;
        }
    }

}
