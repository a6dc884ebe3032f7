/*
 * Shows the return-leg flight detail screen used during booking. It reads one serialized flight
 * and a return date from the launching intent. It fills a header with that flight's times,
 * airports, duration, stop and meal, and lists its cabin fares below the header, sorted by price.
 * Each fare row's views carry an ItemTag holding the row's item, which onClick uses to open refund
 * rules, open the login screen or book the flight. Booking writes the chosen leg into the order
 * request kept by OrderRequestParamPaper and opens the order form, and an Event_Order_Success
 * event on the EventBus closes this screen.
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
 * 预订-返程：航班详情页
 */
public class FlightDetailInBackActivity extends BaseActivity {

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
     * Set only by readIntentData. Both setupCityViews and initFlightList read it, so it must be
     * filled before they run.
     */
    private FlightInDataEntity flightData;
    /**
     * Starts as an empty list, and the adapter is built on it. initFlightList then replaces it
     * with the flight's own items after sorting them.
     */
    private List<FlightInDataEntity.FlightDataItem> flightItems = new ArrayList<>();
    private String returnDate;

    /**
     * Log tag used when reporting the return date read from the intent.
     */
    private final String TAG = FlightDetailInBackActivity.class.getCanonicalName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_flight_detail);
        ButterKnife.bind(this);

        // Registered here and unregistered in onDestroy, so onMessageEvent can finish this screen
        // while it exists. The three calls below must keep their order, because both view steps
        // read the flightData that readIntentData sets.
        EventBus.getDefault().register(this);

        //读取数据
        readIntentData();

        //显示出发城市和到达城市
        setupCityViews();

        //显示航班列表
        initFlightList();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化航班列表
     */
    private void initFlightList() {
        // Any failure below, such as a null flightData or an unparsable date, is caught and
        // printed, and views set before the failure keep their values.
        try {
            layoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            rvFlight.setLayoutManager(layoutManager);

            // Inflated without a parent and attached as the adapter header, so it scrolls above
            // the fare rows.
            View headerView = getLayoutInflater().inflate(R.layout.layout_header_flight_detail, null);
            TextView tvDepDate = (TextView) headerView.findViewById(R.id.tv_dep_date);
            TextView tvDepTime = (TextView) headerView.findViewById(R.id.tv_dep_time);
            TextView tvDepAirport = (TextView) headerView.findViewById(R.id.tv_dep_airport);
            TextView tvDuration = (TextView) headerView.findViewById(R.id.tv_duration);
            TextView tvFlyType = (TextView) headerView.findViewById(R.id.tv_fly_type);
            TextView tvArrDate = (TextView) headerView.findViewById(R.id.tv_arr_date);
            TextView tvArrTime = (TextView) headerView.findViewById(R.id.tv_arr_time);
            TextView tvArrAirport = (TextView) headerView.findViewById(R.id.tv_arr_airport);

            TextView tvFlightNo = (TextView) headerView.findViewById(R.id.tv_flight_no);
            TextView tvPlaneType = (TextView) headerView.findViewById(R.id.tv_plane_type);
            TextView tvDistance = (TextView) headerView.findViewById(R.id.tv_distance);
            TextView tvMeal = (TextView) headerView.findViewById(R.id.tv_meal);
            TextView tvDayFlag = (TextView) headerView.findViewById(R.id.tv_day_flag);

            //设置数据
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

            // Dates arrive as yyyyMMdd and times as HHmm; for instance a time of 0930 is shown as
            // 09:30.
            tvDepDate.setText(DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", depDate));
            tvArrDate.setText(DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", arrDate));

            tvDepTime.setText(DateUtils.formatDate("HHmm", "HH:mm", depTime));
            tvArrTime.setText(DateUtils.formatDate("HHmm", "HH:mm", arrTime));

            DepAirportInfo depAirport = flightData.getDepAirportInfo();
            ArrAirportInfo arrAirport = flightData.getArrAirportInfo();
            if (depAirport != null) {
                // A null terminal adds nothing after the airport name; otherwise the terminal is
                // appended directly with no separator.
                tvDepAirport.setText(depAirport.getAirportName() + (depTerm == null ? "" : depTerm));
            }

            if (arrAirport != null) {
                tvArrAirport.setText(arrAirport.getAirportName() + (arrTerm == null ? "" : arrTerm));
            }

            // Date and time are joined into one yyyyMMddHHmm string, so a flight that lands after
            // midnight still gives a positive difference.
            String ymdHmDep = depDate + depTime;
            String ymdHmArr = arrDate + arrTime;

            // These two dates feed both the duration text and the day gap below.
            Date dateDep = DateUtils.getDateFromString(ymdHmDep, "yyyyMMddHHmm");
            Date dateArr = DateUtils.getDateFromString(ymdHmArr, "yyyyMMddHHmm");

            //计算时间差-->分钟
            int minuteInterval = (int) ((dateArr.getTime() - dateDep.getTime()) / (1000 * 60));
            String timeDuration = "";
            // Under an hour shows only minutes, so 45 gives 45m. From an hour up, hours is the
            // whole-hour count and the modulo by 60*hours leaves the rest: 150 minutes gives hours
            // 2 and 150 % 120 = 30, so the text is 2h30m.
            if (minuteInterval < 60) {
                timeDuration = minuteInterval + "m";
            } else {
                int hours = minuteInterval / 60;
                int minutes = minuteInterval % (60 * hours);
                timeDuration = hours + "h" + minutes + "m";
            }
            tvDuration.setText(timeDuration);

            //到达日期和起飞日期间隔多少天
            int flyDays = DateUtils.getIntervalDay(dateDep, dateArr);

            // A positive day gap, as for an arrival on the next calendar day, shows a +N badge;
            // zero or less hides it.
            if (flyDays > 0) {
                tvDayFlag.setVisibility(View.VISIBLE);
                tvDayFlag.setText("+" + flyDays);
            } else {
                tvDayFlag.setVisibility(View.GONE);
            }

            //判断是经停还是直飞
            List<InAvStop> stopList = flightData.getStopList();
            String flyType = "";
            // Only the first stop's city is shown. If that stop or its city info is null,
            // tvFlyType keeps its layout text.
            if (stopList != null && stopList.size() > 0) {
                InAvStop stop = stopList.get(0);
                if (stop != null) {
                    InAvStop.StopCityInfo stopCityInfo = stop.getStopCityInfo();
                    if (stopCityInfo != null) {
                        String stopCity = stopCityInfo.getCityName();
                        flyType = getString(R.string.order_detail_stop) + ":" + stopCity;

                        tvFlyType.setText(flyType);
                    }
                }
            } else {
                flyType = getString(R.string.order_detail_nonstop);
                tvFlyType.setText(flyType);
            }

            tvFlightNo.setText(fltNo);

            tvPlaneType.setText(getString(R.string.order_detail_plane_type, acType));
            // tpm is given a km suffix before it is placed in the distance string.
            tvDistance.setText(getString(R.string.order_detail_distance, tpm + "km"));

            String mealText = "";
            // Null or empty means no meal, D shows the meal text, and any other code shows the
            // snack text.
            if (ifMeal == null || ifMeal.length() == 0) {
                mealText = "无餐食";
            } else {
                if (ifMeal.equals("D")) {
                    mealText = getString(R.string.order_detail_meal);
                } else {
                    mealText = getString(R.string.order_detail_snack);
                }
            }

            tvMeal.setText(mealText);

            // The adapter starts on the empty field list; the sorted items are supplied afterwards
            // through setNewData.
            adapter = new FlightDetailAdapter(R.layout.item_flight_detail, flightItems);
            adapter.setHeaderView(headerView);
            rvFlight.setAdapter(adapter);

            //准备数据
            flightItems = flightData.getFlightDataItems();

            //按第一个运价的价格从低到高排序
            Collections.sort(flightItems, new Comparator() {
                // Items are ordered by the adult price of the first fare in their cabin. A lower
                // price puts an item first and a higher one after it. Equal prices, and any item
                // whose fare can't be read or parsed, compare as 0.
                public int comparePrice(FlightInDataEntity.FlightDataItem o1, FlightInDataEntity.FlightDataItem o2) {
                    try {
                        //价格
                        String price1 = o1.getAvCabinInfo().getFbcList().get(0).getAdPrice();

                        //另一个航班
                        String price2 = o2.getAvCabinInfo().getFbcList().get(0).getAdPrice();

                        // Parsed as Float so prices compare by value, not as text: as strings 980
                        // would sort after 1200, but as numbers it comes first.
                        Float f1 = Float.parseFloat(price1);
                        Float f2 = Float.parseFloat(price2);

                        if (f1 < f2) {
                            return -1;
                        } else if (f1 > f2) {
                            return 1;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return 0;
                }

                @Override
                public int compare(Object o1, Object o2) {
                    // The comparator is raw, so each argument is cast to FlightDataItem before the
                    // prices are compared.
                    return comparePrice((FlightInDataEntity.FlightDataItem) o1, (FlightInDataEntity.FlightDataItem) o2);
                }
            });

            // flightItems now holds the flight's items, sorted in place by the comparator above.
            // setNewData swaps them into the adapter, and notifyDataSetChanged redraws the rows
            // below the header.
            adapter.setNewData(flightItems);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示荣耀会员须知
     */
    private void showHonourTips() {
        // Fills a ShowTipsDialog with the honour notice title and content strings.
        ShowTipsDialog tipsDialog = new ShowTipsDialog(this);
        tipsDialog.setTitle(getString(R.string.order_honour_tips_title));
        tipsDialog.setContent(getString(R.string.order_honour_tips_content));
    }

    /**
     * Binds one fare row per FlightDataItem and is also the click listener for each row's refund,
     * booking and honour views.
     */
    private class FlightDetailAdapter extends BaseQuickAdapter implements View.OnClickListener {

        public FlightDetailAdapter(int layoutResId, @Nullable List<FlightInDataEntity.FlightDataItem> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindItem(helper, (FlightInDataEntity.FlightDataItem) item);
        }

        protected void bindItem(BaseViewHolder helper, FlightInDataEntity.FlightDataItem item) {
            try {
                // Row position from the holder, stored in each ItemTag below along with the item.
                int position = helper.getPosition();

                Button btnBooking = (Button) helper.getView(R.id.btn_booking);
                TextView tvRemain = (TextView) helper.getView(R.id.tv_remain);
                TextView tvCabinType = (TextView) helper.getView(R.id.tv_cabin_type);
                TextView tvMileage = (TextView) helper.getView(R.id.tv_mileage);

                // 原价
                TextView tvOriginalPrice = (TextView) helper.getView(R.id.tv_original_price);
                TextView tvPriceType = (TextView) helper.getView(R.id.tv_price_type);
                TextView tvPrice = (TextView) helper.getView(R.id.tv_price);
                TextView tvTax = (TextView) helper.getView(R.id.tv_tax);
                TextView tvRefundRule = (TextView) helper.getView(R.id.tv_refund_rule);

                // 荣耀会员
                LinearLayout llHonour = (LinearLayout) helper.getView(R.id.ll_honour);

                // Cabin name, mileage and class code come from the row's cabin; the class code
                // decides whether the honour row shows.
                InAvCabinInfo cabinInfo = item.getAvCabinInfo();
                String mileage = cabinInfo.getMileage();
                String cabinName = cabinInfo.getCabinName();
                String cabinCode = cabinInfo.getAdClass();

                // Only cabin code "W" shows the honour row. Other codes hide it.
                llHonour.setVisibility(View.GONE);
                if (cabinCode.equals("W")) {
                    llHonour.setVisibility(View.VISIBLE);
                } else if (cabinCode.equals("F") || cabinCode.equals("Y")) {
                } else if (cabinCode.equals("P")) {
                }

                tvCabinType.setText(cabinName);
                tvMileage.setText(getString(R.string.order_mileage, mileage));

                // Price and tax texts are cleared first because row views are reused; without this
                // a recycled row could show the previous item's amounts.
                tvOriginalPrice.setText("");
                tvTax.setText("");
                if (cabinInfo != null) {
                    List<InAvFbcInfo> InAvFbcinfos = cabinInfo.getFbcList();

                    if (InAvFbcinfos != null && InAvFbcinfos.size() > 0) {
                        InAvFbcInfo yfb = null;
                        InAvFbcInfo hyfb = null;
                        InAvFbcInfo fbc = null;
                        // Sorts the fares into two slots: a price type of HY fills hyfb and any
                        // other type fills yfb. When several fares share a kind, the last one in
                        // the list wins.
                        for (int i = 0; i < InAvFbcinfos.size(); i++) {
                            fbc = InAvFbcinfos.get(i);

                            if (fbc != null) {
                                if (fbc.getPriceType().equals("HY")) {
                                    hyfb = fbc;
                                } else {
                                    yfb = fbc;
                                }
                            }
                        }

                        if (yfb != null) {
                            // The non-HY fare shows as the original price and hides the price type
                            // and price views. The HY branch below shows them again if an HY fare
                            // exists.
                            tvOriginalPrice.setText("￥" + CommonUtils.formatFloatNumber(yfb.getAdPrice()));
                            tvPriceType.setVisibility(View.GONE);
                            tvPrice.setVisibility(View.GONE);

                            List<InAvTax> taxList = yfb.getTaxList();
                            if (taxList != null && taxList.size() > 0) {
                                // Only adult (ADT) taxes with code CN or YQ are added, and other
                                // codes are ignored. For example, CN 50 and YQ 20 give a total of
                                // 70, shown through order_tax.
                                float taxTotal = 0;
                                for (int i = 0; i < taxList.size(); i++) {
                                    InAvTax tax = taxList.get(i);
                                    if (tax != null) {
                                        String taxType = tax.getTaxType();
                                        String taxCode = tax.getTaxCode();
                                        String taxPrice = tax.getTaxPrice();

                                        if (taxType.equals("ADT")) {
                                            //CN民航发展费
                                            if (taxCode.equals("CN")) {
                                                // Float.parseFloat throws on a null or non-numeric
                                                // tax price. The catch around bindItem then skips
                                                // the rest of the row, including its click tags.
                                                taxTotal += Float.parseFloat(taxPrice);
                                            }

                                            //燃油附加费
                                            if (taxCode.equals("YQ")) {
                                                taxTotal += Float.parseFloat(taxPrice);
                                            }
                                        }
                                    }
                                }

                                tvTax.setText(getString(R.string.order_tax,
                                        "￥" + CommonUtils.formatFloatNumber(taxTotal + "")));
                            }
                        }

                        // When both kinds of fare exist this branch runs second, so its tax total
                        // replaces the one set for the non-HY fare.
                        if (hyfb != null) {
                            String price = hyfb.getAdPrice();
                            tvPriceType.setVisibility(View.VISIBLE);
                            tvPrice.setVisibility(View.VISIBLE);

                            tvPrice.setText("￥" + CommonUtils.formatFloatNumber(price));

                            List<InAvTax> taxList = hyfb.getTaxList();
                            if (taxList != null && taxList.size() > 0) {
                                float taxTotal = 0;
                                for (int i = 0; i < taxList.size(); i++) {
                                    InAvTax tax = taxList.get(i);
                                    if (tax != null) {
                                        String taxType = tax.getTaxType();
                                        String taxCode = tax.getTaxCode();
                                        String taxPrice = tax.getTaxPrice();

                                        if (taxType.equals("ADT")) {
                                            //CN民航发展费
                                            if (taxCode.equals("CN")) {
                                                taxTotal += Float.parseFloat(taxPrice);
                                            }

                                            //燃油附加费
                                            if (taxCode.equals("YQ")) {
                                                taxTotal += Float.parseFloat(taxPrice);
                                            }
                                        }
                                    }
                                }

                                tvTax.setText(getString(R.string.order_tax,
                                        "￥" + CommonUtils.formatFloatNumber(taxTotal + "")));
                            }
                        }
                    }

                    //剩余座位
                    String remain = cabinInfo.getAdRemain();
                    // A remain value of A shows nothing; any other value is shown as a red seat
                    // count inside the 剩余…张 text.
                    tvRemain.setText(remain.equals("A") ? "" : Html.fromHtml("剩余<font color='#CF1616'>" + remain + "</font>张"));
                }

                // Each clickable view gets its own tag with the position and item, so onClick can
                // reach the row's data without a lookup.
                ItemTag tagRefund = new ItemTag();
                tagRefund.position = position;
                tagRefund.item = item;
                tvRefundRule.setTag(tagRefund);
                tvRefundRule.setOnClickListener(this);

                ItemTag tagBooking = new ItemTag();
                tagBooking.position = position;
                tagBooking.item = item;
                btnBooking.setTag(tagBooking);
                btnBooking.setOnClickListener(this);

                ItemTag tagHonour = new ItemTag();
                tagHonour.position = position;
                tagHonour.item = item;
                llHonour.setTag(tagHonour);
                llHonour.setOnClickListener(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onClick(View v) {
            // Reads the ItemTag that bindItem attached; the honour case does not use it.
            ItemTag tag = (ItemTag) v.getTag();
            switch (v.getId()) {
                case R.id.tv_refund_rule:
                    //查看退改签条约
                    if (tag != null) {
                        openRefundRule(tag);
                    }

                    break;
                case R.id.btn_booking:
                    //预订该航班
                    if (tag != null) {
                        //已登录则预订，未登录则跳转到登录页面
                        if (PaperUtils.isLogin()) {
                            // With a login the item is booked; otherwise the login screen opens
                            // and nothing is booked from this tap.
                            bookFlight(tag.item);
                        } else {
                            //需要登录
                            ActivityNavigator.startLogin(FlightDetailInBackActivity.this);
                        }
                    }

                    break;
                case R.id.ll_honour:
                    showHonourTips();
                    break;
            }
        }

        /**
         * Click payload set on each row view: the adapter position and the row's FlightDataItem.
         */
        public class ItemTag implements Serializable {
            int position;
            FlightInDataEntity.FlightDataItem item;
        }
    }

    /**
     * 查看退改签条约
     */
    private void openRefundRule(FlightDetailAdapter.ItemTag tag) {
        try {
            FlightInDataEntity.FlightDataItem item = tag.item;

            Bundle data = new Bundle();
            // Passes the item, a BACK marker and the return date from the intent to the refund
            // rule screen.
            data.putSerializable("data", item);
            data.putString("selectType", "BACK");
            data.putString("returnDate", returnDate);

            ActivityNavigator.startActivity(this, RefundFeeRuleInActivity.class, data);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 预订该航班
     */
    private void bookFlight(FlightInDataEntity.FlightDataItem item) {
        // A null item or a failed save stops here, so the order form opens only after the request
        // was stored.
        if (item == null) {
            return;
        }

        //保存数据
        if (!saveBookingParam(item)) {
            return;
        }

        //如果已登录，则进入到订单填写页面
        ActivityNavigator.startActivity(this, OrderWriteInActivity.class);
    }

    /**
     * 保存预订该航班的条件
     */
    private boolean saveBookingParam(FlightInDataEntity.FlightDataItem item) {
        try {
            // Loads the order request already kept in storage and changes only the return date and
            // the return-leg list before saving it back. Its other fields stay as they were
            // loaded.
            OrderInReqParam orderInReq = OrderRequestParamPaper.getRequestParam();
            // The return date is taken from the chosen flight's arrival date.
            orderInReq.setReturnDate(item.getArrDate());

            List<OrderInReqParam.FlightInfo> flightInfoList = new ArrayList<>();
            OrderInReqParam.FlightInfo flightInfo = new OrderInReqParam.FlightInfo();
            flightInfo.setSegIndex(item.getSegIndex());
            flightInfo.setOrg(item.getDep());
            flightInfo.setDst(item.getArr());
            flightInfo.setFltNo(item.getFltNo());
            flightInfo.setTakeOffDate(item.getDepDate());
            flightInfo.setDepTime(item.getDepTime());
            flightInfo.setLandDate(item.getArrDate());
            flightInfo.setArrTime(item.getArrTime());
            flightInfo.setAcType(item.getAcType());
            // BACK marks this entry as the return leg of the order.
            flightInfo.setIfGo("BACK");
            flightInfo.setAvKey(item.getAvKey());
            flightInfo.setArrad(item.getArrad());

            //用于UI显示
            String takeOffDate = item.getDepDate();
            String depTime = item.getDepTime();
            String landDate = item.getArrDate();
            String arrTime = item.getArrTime();

            takeOffDate += depTime;
            landDate += arrTime;

            Date beginDate = DateUtils.getDateFromString(takeOffDate, "yyyyMMddHHmm");
            Date endDate = DateUtils.getDateFromString(landDate, "yyyyMMddHHmm");

            // Same duration rule as the header, but with Chinese units for the order form: 150
            // minutes gives 2小时30分 and 45 gives 45分.
            int timeTotal = (int) ((endDate.getTime() - beginDate.getTime()) / (60 * 1000));
            String timeDuration = "";
            if (timeTotal < 60) {
                timeDuration = timeTotal + "分";
            } else {
                int houer = timeTotal / 60;
                int minute = timeTotal % (60 * houer);

                timeDuration = houer + "小时" + minute + "分";
            }

            flightInfo.setDuration(timeDuration);
            flightInfo.setIfMeal(item.getIfMeal());
            flightInfo.setStop(item.getStop());
            flightInfo.setAvCabinInfo(item.getAvCabinInfo());

            flightInfo.setDepAirportInfo(item.getDepAirportInfo());
            flightInfo.setArrAirportInfo(item.getArrAirportInfo());
            flightInfo.setArrTerm(item.getArrTerm());
            flightInfo.setDepTerm(item.getDepTerm());

            flightInfo.setTpm(item.getTpm());

            // The list holds this one leg, and it replaces any return-leg list already stored.
            flightInfoList.add(flightInfo);

            orderInReq.setBookFltLegInfoBack(flightInfoList);
            OrderRequestParamPaper.saveRequestParam(orderInReq);
            return true;
        } catch (Exception e) {
            // Any failure, such as an unparsable date, falls through to return false, so
            // bookFlight does not open the order form.
            e.printStackTrace();
        }
        return false;

    }

    private void readIntentData() {
        // Without extras, flightData and returnDate stay null, and the view steps that follow then
        // fail inside their try blocks.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            //航班数据
            flightData = (FlightInDataEntity) bundle.getSerializable("data");
            //获取返程日期
            returnDate = bundle.getString("returnDate");
            Log.e(TAG, "----->返程日期：" + returnDate);
        }
    }

    /**
     * 显示出发城市和到达城市
     */
    private void setupCityViews() {
        try {
            // A trip type of RT puts the return label before the origin city; other types show the
            // city alone.
            if (flightData.getTripType().equals("RT")) {
                tvOrgCity.setText(getString(R.string.order_booking_return) + ":" + flightData.getDepAirportInfo().getCityName());
            } else {
                tvOrgCity.setText(flightData.getDepAirportInfo().getCityName());
            }

            tvDstCity.setText(flightData.getArrAirportInfo().getCityName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wired to the back button through the view binding; it closes the screen.
     */
    @OnClick({R.id.btn_back})
    public void onViewClicked() {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        // Only Event_Order_Success is handled, on the main thread; it closes this screen once the
        // order is submitted.
        if (event != null) {
            String msg = event.getMsg();
            switch (msg) {
                case "Event_Order_Success":
                    //订单提交成功
                    com.orhanobut.logger.Logger.d("------>订单提交成功，关闭返程航班详情页面");
                    finish();
                    break;
            }
        }
    }

}
