/*
 * Shows the return-leg flights carried in the "data" extra as a header card plus a list of cabin
 * fares sorted by price, and lets the user book a fare, open its refund rules or see honour tips.
 * onCreate binds views and registers with EventBus, then reads the extras into fields that
 * showCities and setupFlightList rely on, so that order matters. FlightDetailAdapter binds each
 * fare row, tags its three clickable views with a FlightTag and sends their clicks back to the
 * activity's methods. Booking writes the return leg into the stored OrderInReqParam and opens
 * OrderWriteGMJCActivity only if that write succeeded. An "Event_Order_Success" message closes the
 * page.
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
 * 返程航班——军残、警残.
 */

public class FlightDetailGMJCBackActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_org_city)
    TextView tvOrgCity;
    @BindView(R.id.tv_dst_city)
    TextView tvDstCity;
    @BindView(R.id.rv_flight)
    RecyclerView rvFlight;
    private final String logTag = FlightDetailGMJCBackActivity.class.getCanonicalName();

    /**
     * The whole entity from the "data" extra; it feeds the header, the city titles and the fare
     * list, and stays null if the extras are missing.
     */
    private FlightInDataEntity flightData;
    private WrapContentLinearLayoutManager layoutManager;

    /**
     * Starts empty so the adapter can be built before the data is ready; setupFlightList later
     * points it at the entity's own list.
     */
    private List<FlightInDataEntity.FlightDataItem> flightDataItems = new ArrayList<>();
    private FlightDetailAdapter adapter;
    private String returnDate;//返程日期.
    private String orderType;//军残，警残，GM/JC.
    /**
     * Result of the latest saveBookingParams call; bookFlight reads it right after the call to
     * decide whether to navigate.
     */
    private boolean bookingParamsSaved;

    //-------------------查看退改签规则-----------------------
    private void openRefundRule(FlightDetailAdapter.FlightTag tag) {
        // Sends the tapped item, the "BACK" leg marker, returnDate and orderType to the refund
        // rule screen; any exception is only printed and the user stays here.
        try {
            FlightInDataEntity.FlightDataItem item = tag.item;

            Bundle bundle = new Bundle();
            bundle.putSerializable("data", item);
            bundle.putString("selectType", "BACK");
            bundle.putString("returnDate", returnDate);
            bundle.putString("orderType", orderType);
            ActivityNavigator.startActivity(FlightDetailGMJCBackActivity.this, RefundFeeRuleGMJCActivity.class, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //-------------------查看退改签规则结束-------------------------------------

    //--------------------预定机票--------------------------------------------
    /**
     * 第一步去下单
     */
    private void bookFlight(FlightInDataEntity.FlightDataItem item) {
        // A row with no item does nothing.
        if (item == null) {
            return;
        }
        //保存下单所需要的航班参数,再跳转到下单页面获取出来
        saveBookingParams(item);
        // The order page reads its parameters from the stored request, so it is opened only when
        // the save reached its end.
        if (!bookingParamsSaved) {
            return;
        }

        ActivityNavigator.startActivity(FlightDetailGMJCBackActivity.this, OrderWriteGMJCActivity.class);
    }

    /**
     * 预定机票，保存预定参数.
     */
    private void saveBookingParams(FlightInDataEntity.FlightDataItem item) {
        // Reset first so a true left from an earlier tap cannot let a failed save go on to
        // navigation.
        bookingParamsSaved = false;
        try {
            // Loads the stored request and changes only the return-leg fields; the rest keep their
            // stored values when it is written back.
            OrderInReqParam requestParam = OrderRequestParamPaper.getRequestParam();

            // The return date is taken from the item's arrival date, not from the returnDate
            // extra.
            requestParam.setReturnDate(item.getArrDate());//设置返程日期.
            requestParam.setOrderName(orderType);//设置军残/警残/GM/JC

            // The return leg list always holds exactly one leg, the tapped item.
            List<OrderInReqParam.FlightInfo> bookFltLegInfos = new ArrayList<>();
            OrderInReqParam.FlightInfo flightInfo = new OrderInReqParam.FlightInfo();
            flightInfo.setSegIndex(item.getSegIndex());
            flightInfo.setOrg(item.getDep());//dep
            flightInfo.setDst(item.getArr());//arr
            flightInfo.setFltNo(item.getFltNo());//航班号
            flightInfo.setTakeOffDate(item.getDepDate()); //起飞日期
            flightInfo.setDepTime(item.getDepTime());
            flightInfo.setLandDate(item.getArrDate()); //到达日期
            flightInfo.setArrTime(item.getArrTime());
            flightInfo.setAcType(item.getAcType()); //飞机型号
            // "BACK" marks this as the return leg, the same token passed to the refund rule
            // screen.
            flightInfo.setIfGo("BACK");
            flightInfo.setAvKey(item.getAvKey()); //舱位Key
            flightInfo.setArrad(item.getArrad());

            //计算飞行时间.
            String depDate = item.getDepDate();//起飞日期.
            String depTime = item.getDepTime();//起飞时间.
            String arrDate = item.getArrDate();//到达日期.
            String arrTime = item.getArrTime();//到达时间.
            String formatDate = "yyyyMMddHHmm";
            // Date and time strings are joined into one yyyyMMddHHmm value before parsing, so both
            // must have those exact widths.
            Date depFormatDate = DateUtils.getDateFromString(depDate + depTime, formatDate);
            Date arrFormatDate = DateUtils.getDateFromString(arrDate + arrTime, formatDate);
            // Millisecond difference divided by 60000 gives whole minutes; any exception in this
            // block skips the save and leaves bookingParamsSaved false.
            long durationMinute = (arrFormatDate.getTime() - depFormatDate.getTime()) / (1000 * 60);
            int minute = (int) durationMinute;
            String duration = "";
            if (minute < 60) {
                duration = minute + "分";
            } else {
                int hour = minute / 60;
                // For 150 minutes: hour = 2 and 150 % 120 = 30, giving "2小时30分"; because hour*60 ≤
                // minute < 2*hour*60 whenever hour ≥ 1, the modulo equals the minutes past the
                // whole hours.
                duration = hour + "小时" + minute % (hour * 60) + "分";
            }
            flightInfo.setDuration(duration); //飞行时长

            flightInfo.setIfMeal(item.getIfMeal()); //是否有餐
            flightInfo.setStop(item.getStop()); //是否经停，直飞

            flightInfo.setAvCabinInfo(item.getAvCabinInfo());
            flightInfo.setDepAirportInfo(item.getDepAirportInfo()); //出发机场信息
            flightInfo.setArrAirportInfo(item.getArrAirportInfo()); //arr

            flightInfo.setArrTerm(item.getArrTerm());
            flightInfo.setDepTerm(item.getDepTerm());

            flightInfo.setTpm(item.getTpm());
            bookFltLegInfos.add(flightInfo);
            requestParam.setBookFltLegInfoBack(bookFltLegInfos);

            // Only after this write succeeds is the flag set to true.
            OrderRequestParamPaper.saveRequestParam(requestParam);
            bookingParamsSaved = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //----------------------预定机票结束----------------------------------------

    //1:加载intent数据
    private void loadIntentExtras() {
        // With no extras every field stays null, and the later setup steps fail inside their own
        // try blocks.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            flightData = (FlightInDataEntity) extras.getSerializable("data");
            returnDate = extras.getString("returnDate");//返程日期.
            orderType = extras.getString("orderType");//军残，警残，GM/JC.
            Log.e(logTag, "----->返程日期：" + returnDate);
            Log.e(logTag, "----->军残，警残（GM/JC）：" + orderType);

        }
    }


    //2:显示城市
    private void showCities() {
        // A missing trip type or airport info throws here; the exception is printed and the city
        // views keep their layout text.
        try {
            String tripType = flightData.getTripType();

            DepAirportInfo depAirportInfo = flightData.getDepAirportInfo();
            ArrAirportInfo arrAirportInfo = flightData.getArrAirportInfo();

            // For "RT" the origin city is prefixed with the return label; any other trip type
            // shows the bare city name.
            if (tripType.equals("RT")) {//往返
                tvOrgCity.setText(getString(R.string.order_booking_return) + ":" + depAirportInfo.getCityName());
            } else {//单程

                tvOrgCity.setText(depAirportInfo.getCityName());
            }
            tvDstCity.setText(arrAirportInfo.getCityName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //3:显示航程列表
    private void setupFlightList() {
        try {
            layoutManager = new WrapContentLinearLayoutManager(FlightDetailGMJCBackActivity.this, LinearLayoutManager.VERTICAL, false);
            rvFlight.setLayoutManager(layoutManager);

            // Inflated without a parent because setHeaderView below attaches it to the list.
            View headView = getLayoutInflater().inflate(R.layout.layout_header_flight_detail, null);
            //列表头
            TextView tvDepDate = headView.findViewById(R.id.tv_dep_date);
            TextView tvDepTime = headView.findViewById(R.id.tv_dep_time);
            TextView tvDepAirport = headView.findViewById(R.id.tv_dep_airport);
            TextView tvDuration = headView.findViewById(R.id.tv_duration);
            TextView tvFlyType = headView.findViewById(R.id.tv_fly_type);
            TextView tvArrDate = headView.findViewById(R.id.tv_arr_date);
            TextView tvArrTime = headView.findViewById(R.id.tv_arr_time);
            TextView tvArrAirport = headView.findViewById(R.id.tv_arr_airport);
            TextView tvFlightNo = headView.findViewById(R.id.tv_flight_no);
            TextView tvPlaneType = headView.findViewById(R.id.tv_plane_type);
            TextView tvDistance = headView.findViewById(R.id.tv_distance);
            TextView tvMeal = headView.findViewById(R.id.tv_meal);

            TextView tvDayFlag = headView.findViewById(R.id.tv_day_flag);//日期标识（+1）

            String depDate = flightData.getDepDate();
            String depTime = flightData.getDepTime();
            String arrDate = flightData.getArrDate();
            String arrTime = flightData.getArrTime();
            String depTerm = flightData.getDepTerm();//出发机场航站楼
            String arrTerm = flightData.getArrTerm();//到达机场航站楼
            String acType = flightData.getAcType();//飞机类型
            String fltNo = flightData.getFltNo();
            String ifMeal = flightData.getIfMeal();
            String tpm = flightData.getTpm();//航程的距离

            //日期
            tvDepDate.setText(DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", depDate));
            tvArrDate.setText(DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", arrDate));

            //时间
            tvDepTime.setText(DateUtils.formatDate("HHmm", "HH:mm", depTime));
            tvArrTime.setText(DateUtils.formatDate("HHmm", "HH:mm", arrTime));

            DepAirportInfo depAirportInfo = flightData.getDepAirportInfo();
            ArrAirportInfo arrAirportInfo = flightData.getArrAirportInfo();

            //出发机场
            if (depAirportInfo != null) {
                // The terminal is appended straight after the airport name; a null terminal adds
                // nothing.
                tvDepAirport.setText(depAirportInfo.getAirportName() + (depTerm == null ? "" : depTerm));
            }
            //到达机场
            if (arrAirportInfo != null) {
                tvArrAirport.setText(arrAirportInfo.getAirportName() + (arrTerm == null ? "" : arrTerm));
            }

            //飞行时间
            String formatDate = "yyyyMMddHHmm";
            String depDateTime = depDate + depTime;
            String arrDateTime = arrDate + arrTime;
            Date depFormatDate = DateUtils.getDateFromString(depDateTime, formatDate);
            Date arrFormatDate = DateUtils.getDateFromString(arrDateTime, formatDate);
            // Same minute arithmetic as in saveBookingParams, but shown with "h" and "m", so 150
            // minutes gives "2h30m".
            long durationMinute = (arrFormatDate.getTime() - depFormatDate.getTime()) / (1000 * 60);
            int minute = (int) durationMinute;
            String duration = "";
            if (minute < 60) {
                duration = minute + "m";
            } else {
                int hour = minute / 60;
                duration = hour + "h" + minute % (hour * 60) + "m";
            }
            tvDuration.setText(duration);

            //是否有+1天
            int intervalDay = DateUtils.getIntervalDay(depFormatDate, arrFormatDate);
            if (intervalDay > 0) {
                tvDayFlag.setVisibility(View.VISIBLE);
                tvDayFlag.setText("+" + intervalDay);
            } else {
                tvDayFlag.setVisibility(View.GONE);
            }

            //经停或直达
            List<InAvStop> stopList = flightData.getStopList();
            String flyType = "";
            // Only the first stop is shown; if that stop or its city info is null, the stop label
            // is left untouched.
            if (stopList != null && stopList.size() > 0) {//有经停
                InAvStop stop = stopList.get(0);
                if (stop != null) {
                    InAvStop.StopCityInfo stopCityInfo = stop.getStopCityInfo();
                    if (stopCityInfo != null) {
                        String stopCityName = stopCityInfo.getCityName();
                        flyType = getString(R.string.order_detail_stop) + ":" + stopCityName;

                        tvFlyType.setText(flyType);
                    }
                }

            } else {//直达
                flyType = getString(R.string.order_detail_nonstop);
                tvFlyType.setText(flyType);
            }

            //航班编号
            tvFlightNo.setText(fltNo);

            //飞机型号
            tvPlaneType.setText(getString(R.string.order_detail_plane_type, acType));

            //距离
            tvDistance.setText(getString(R.string.order_detail_distance, tpm));

            //是否有餐
            String meal = "无餐食";
            // Null or empty means no meal, "D" shows the meal string, and any other non-empty
            // value shows the snack string.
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
            //----------------------列表头部结束-----------------------------------

            adapter = new FlightDetailAdapter(R.layout.item_flight_detail, flightDataItems);
            adapter.setHeaderView(headView);
            rvFlight.setAdapter(adapter);

            //更新数据
            flightDataItems = flightData.getFlightDataItems();
            //根据价格从低到高排序
            Collections.sort(flightDataItems, new Comparator() {
                public int comparePrice(FlightInDataEntity.FlightDataItem item1, FlightInDataEntity.FlightDataItem item2) {
                    try {
                        // Each item is ranked by the adult price of the first fare in its fbcList:
                        // "800" against "1200" returns -1, so cheaper rows come first. Missing
                        // cabin info, an empty list or a non-numeric price returns 0, and
                        // Collections.sort is stable, so such items keep their relative order.
                        String price1 = item1.getAvCabinInfo().getFbcList().get(0).getAdPrice();
                        String price2 = item2.getAvCabinInfo().getFbcList().get(0).getAdPrice();
                        Float p1 = Float.parseFloat(price1);
                        Float p2 = Float.parseFloat(price2);

                        if (p1 < p2) {
                            return -1;
                        } else if (p1 > p2) {
                            return 1;
                        } else {
                            return 0;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return 0;
                }

                @Override
                public int compare(Object o1, Object o2) {
                    int result = comparePrice((FlightInDataEntity.FlightDataItem) o1, (FlightInDataEntity.FlightDataItem) o2);
                    return result;
                }
            });

            // Hands the sorted list to the adapter in place of the empty one it was built with.
            adapter.setNewData(flightDataItems);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_flight_detail);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so events reach the page only while it
        // exists.
        EventBus.getDefault().register(this);//注册eventbus.

        // Must run first: showCities and setupFlightList read the fields it fills.
        loadIntentExtras();//加载上个页面传递过来的数据。

        showCities();//显示出发至目的的城市

        setupFlightList();//航班列表初始化.
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//解除注册eventbus.
    }

    /**
     * Runs on the main thread; only "Event_Order_Success" is handled, closing this page once the
     * order is submitted, and other messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        if (event != null) {
            String eventMsg = event.getMsg();
            switch (eventMsg) {
                case "Event_Order_Success":
                    com.orhanobut.logger.Logger.d("------>订单提交成功，关闭返程航班详情页面", new Object[0]);
                    finish();//关闭自己
                    break;
            }
        }
    }

    @OnClick({R.id.btn_back})
    public void onViewClicked() {
        finish();
    }

    //------------------------航班列表适配器-----------------
    private class FlightDetailAdapter extends BaseQuickAdapter implements View.OnClickListener {

        /**
         * One adapter instance is the click listener for every row, and it tells the three
         * clickable views apart by view id.
         */
        public FlightDetailAdapter(int layoutResId, @Nullable List<FlightInDataEntity.FlightDataItem> data) {
            super(layoutResId, data);
        }

        protected void bindItem(BaseViewHolder helper, FlightInDataEntity.FlightDataItem item) {
            try {
                Button btnBooking = helper.getView(R.id.btn_booking);

                TextView tvRemain = helper.getView(R.id.tv_remain);//余票
                TextView tvCabinType = helper.getView(R.id.tv_cabin_type);//舱位类型
                TextView tvMileage = helper.getView(R.id.tv_mileage);//里程

                TextView tvOriginalPrice = helper.getView(R.id.tv_original_price);//原价
                TextView tvOrderType = helper.getView(R.id.tv_price_type);//成人
                TextView tvPrice = helper.getView(R.id.tv_price);//价格
                TextView tvTax = helper.getView(R.id.tv_tax);//税金

                TextView tvRefundRule = helper.getView(R.id.tv_refund_rule);//退改签

                LinearLayout honourLL = helper.getView(R.id.ll_honour);//公务舱荣耀值

                // The cabin info is used without a null check, so a missing value throws and the
                // catch leaves the row partly bound.
                InAvCabinInfo avCabinInfo = item.getAvCabinInfo();
                final String mileage = avCabinInfo.getMileage();//哩程
                String cabinName = avCabinInfo.getCabinName();//舱位名称
                String cabinType = avCabinInfo.getAdClass();//舱位类型
                // Only "W" shows the honour row; every other class hides it.
                honourLL.setVisibility(View.GONE);
                if (cabinType.equals("W")) {//公务舱
                    honourLL.setVisibility(View.VISIBLE);
                } else if (cabinType.equals("F")) {//头等舱

                } else if (cabinType.equals("Y")) {//经济舱

                } else if (cabinType.equals("P")) {//超值经济舱

                }

                tvCabinType.setText(cabinName);
                tvMileage.setText(getString(R.string.order_mileage, mileage));//里程

                //舱位、价格、票务规则
                tvOriginalPrice.setText("");
                tvTax.setText("");
                InAvCabinInfo avrCabinInfo = item.getAvCabinInfo();
                if (avrCabinInfo != null) {
                    List<InAvFbcInfo> fbcList = avrCabinInfo.getFbcList();
                    if (fbcList != null && fbcList.size() > 0) {
                        InAvFbcInfo nromalPriceInfo = null;//普通票价
                        InAvFbcInfo LTVPriceInfo = null;//特惠票价

                        // Fares of type "HY" go to the special slot and all others to the normal
                        // slot; a later fare of the same kind replaces an earlier one.
                        for (int j = 0; j < fbcList.size(); j++) {
                            InAvFbcInfo fbcInfo = fbcList.get(j);
                            if (fbcInfo != null) {
                                String priceType = fbcInfo.getPriceType();//价格类型，HY标识特惠票价
                                if (priceType.equals("HY")) {
                                    LTVPriceInfo = fbcInfo;
                                } else {
                                    nromalPriceInfo = fbcInfo;
                                }
                            }
                        }

                        if (nromalPriceInfo != null) {//普通票价，非特价票价
                            final String basePrice = nromalPriceInfo.getAdPrice();

                            tvOriginalPrice.setText("￥" + CommonUtils.formatFloatNumber(basePrice));//原价

                            // With a normal fare only the original price shows; the sale price and
                            // passenger label are hidden unless a special fare turns them back on.
                            tvOrderType.setVisibility(View.GONE);//控制是否显示原价、成人
                            tvPrice.setVisibility(View.GONE);//销售价格

                            List<InAvTax> taxList = nromalPriceInfo.getTaxList();
                            if (taxList != null && taxList.size() > 0) {
                                // Only "ADT" taxes with code "CN" or "YQ" are summed: a CN of "50"
                                // plus a YQ of "20" gives 70, shown as "￥" plus the formatted 70
                                // in the tax string.
                                float cnPrice = 0.00f;//民航发展基金
                                float yqPrice = 0.00f;//燃油附加费
                                float taxPrice = 0.00f;//总税费

                                for (int m = 0; m < taxList.size(); m++) {
                                    InAvTax avTax = taxList.get(m);
                                    if (avTax != null) {
                                        String taxType = avTax.getTaxType();
                                        String taxCode = avTax.getTaxCode();
                                        String taxAmount = avTax.getTaxPrice();

                                        //计算税费，包括成人的
                                        if (taxType.equals("ADT")) {
                                            if (taxCode.equals("CN")) {//民航发展基金
                                                cnPrice = cnPrice + Float.parseFloat(taxAmount);
                                            }
                                            if (taxCode.equals("YQ")) {//燃油附加费
                                                yqPrice = yqPrice + Float.parseFloat(taxAmount);
                                            }

                                            taxPrice = cnPrice + yqPrice;
                                        }
                                    }
                                }
                                tvTax.setText(getString(R.string.order_tax, "￥" + CommonUtils.formatFloatNumber(taxPrice + "")));//税金
                            }
                        }

                        // Handled after the normal fare, so when both exist the sale price becomes
                        // visible and this fare's tax text replaces the normal one.
                        if (LTVPriceInfo != null) {//LTV特价
                            String lvtPrice = LTVPriceInfo.getAdPrice();
                            tvOrderType.setVisibility(View.VISIBLE);//控制是否显示原价、成人
                            tvPrice.setVisibility(View.VISIBLE);//销售价格
                            tvPrice.setText("￥" + CommonUtils.formatFloatNumber(lvtPrice));

                            List<InAvTax> taxList = LTVPriceInfo.getTaxList();
                            if (taxList != null && taxList.size() > 0) {
                                float cnPrice = 0.00f;//民航发展基金
                                float yqPrice = 0.00f;//燃油附加费
                                float taxPrice = 0.00f;//总税费
                                for (int n = 0; n < taxList.size(); n++) {
                                    InAvTax avTax = taxList.get(n);
                                    if (avTax != null) {
                                        String taxType = avTax.getTaxType();
                                        String taxCode = avTax.getTaxCode();
                                        String taxAmount = avTax.getTaxPrice();

                                        //计算税费，包括成人的
                                        if (taxType.equals("ADT")) {
                                            if (taxCode.equals("CN")) {//民航发展基金
                                                cnPrice = cnPrice + Float.parseFloat(taxAmount);
                                            }
                                            if (taxCode.equals("YQ")) {//燃油附加费
                                                yqPrice = yqPrice + Float.parseFloat(taxAmount);
                                            }

                                            taxPrice = cnPrice + yqPrice;
                                        }
                                    }
                                }
                                tvTax.setText(getString(R.string.order_tax, "￥" + CommonUtils.formatFloatNumber(taxPrice + "")));//税金
                            }
                        }

                    }

                    // "A" leaves the remaining-seat text blank; any other value is shown inside a
                    // red font tag, so "3" reads 剩余3张 with the 3 in red.
                    String leftSeats = avrCabinInfo.getAdRemain();

                    tvRemain.setText(leftSeats.equals("A") ? "" : Html.fromHtml("剩余<font color='#CF1616'>" + leftSeats + "</font>张"));
                }

                int position = helper.getPosition();
                // One tag object, holding the row position and item, is shared by the refund,
                // booking and honour views.
                FlightTag flightTag = new FlightTag();
                flightTag.position = position;
                flightTag.item = item;

                tvRefundRule.setTag(flightTag);
                tvRefundRule.setOnClickListener(this);

                btnBooking.setTag(flightTag);
                btnBooking.setOnClickListener(this);

                honourLL.setTag(flightTag);
                honourLL.setOnClickListener(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindItem(helper, (FlightInDataEntity.FlightDataItem) item);
        }

        @Override
        public void onClick(View v) {
            // Booking needs a logged-in user and otherwise opens the login screen; the honour tips
            // do not use the tag.
            FlightTag tag = (FlightTag) v.getTag();
            switch (v.getId()) {
                case R.id.btn_booking://预订
                    if (tag != null) {
                        if (PaperUtils.isLogin()) {
                            bookFlight(tag.item);
                        } else {//跳转到登录页面.
                            ActivityNavigator.startLogin(FlightDetailGMJCBackActivity.this);
                        }
                    }
                    break;
                case R.id.tv_refund_rule://退改签规则
                    if (tag != null) {
                        openRefundRule(tag);
                    }
                    break;
                case R.id.ll_honour://公务舱的荣耀值
                    showHonourTips();
                    break;
            }
        }

        /**
         * Carries a row's position and item from bindItem to onClick through the view tag.
         */
        public class FlightTag implements Serializable {
            int position;
            FlightInDataEntity.FlightDataItem item;
        }
    }

    private void showHonourTips() {
        // Builds a tips dialog on this activity and sets its title and content from the honour tip
        // strings.
        ShowTipsDialog tipDlg = new ShowTipsDialog(FlightDetailGMJCBackActivity.this);
        tipDlg.setTitle(getString(R.string.order_honour_tips_title));//设置荣耀值dialog标题
        tipDlg.setContent(getString(R.string.order_honour_tips_content));//设置荣耀值dialog内容
    }
    //---------------------航班列表适配器结束-------------------------
}
