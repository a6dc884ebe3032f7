/*
 * Shows the return-leg flight list for a GMJC order, using the outbound flight and route read from
 * the launching intent. Fare and date-price requests send the origin and destination codes
 * swapped, so the return runs from the outbound destination back to the origin. onCreate starts
 * two requests: loadDatePrices fills a horizontal calendar of about a year of dates from the
 * outbound date, and loadFares fills the vertical flight list for returnDate. Picking a calendar
 * cell, picking a date on the full calendar screen, pulling to refresh or tapping retry all clear
 * segmentList and call loadFares again. Tapping a flight packs it into a FlightInDataEntity and
 * opens the detail screen, and an order-success event closes this screen.
 */
package net.galrilor.www.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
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
import retrofit2.Callback;
import retrofit2.Response;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.galrilor.www.R;
import net.galrilor.www.entity.ArrAirportInfo;
import net.galrilor.www.entity.DepAirportInfo;
import net.galrilor.www.entity.FlightInDataEntity;
import net.galrilor.www.entity.InAvCabinInfo;
import net.galrilor.www.entity.InAvFbcInfo;
import net.galrilor.www.entity.InAvStop;
import net.galrilor.www.entity.MsgEvent;
import net.galrilor.www.entity.QueryFareEntity;
import net.galrilor.www.helper.ActivityNavigator;
import net.galrilor.www.helper.launcher.ActivityContext;
import net.galrilor.www.net.ParamHelper;
import net.galrilor.www.net.RetrofitCallback;
import net.galrilor.www.net.RetrofitHelper;
import net.galrilor.www.utils.CommonUtils;
import net.galrilor.www.utils.DateUtils;
import net.galrilor.www.utils.NetWorkUtils;
import net.galrilor.www.view.WrapContentLinearLayoutManager;
import net.galrilor.www.view.calendar.CalendarItem;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class FlightListGMJCBackActivity extends BaseActivity {

    /**
     * Log tag; readIntentExtras and onActivityResult write their logs under it.
     */
    private final String TAG = FlightListGMJCBackActivity.class.getCanonicalName();

    @BindView(R.id.ll_calendar)
    LinearLayout llCalendar;
    @BindView(R.id.rl_error)
    RelativeLayout relError;
    @BindView(R.id.tv_org_city)
    TextView tvOrgCity;
    @BindView(R.id.tv_dst_city)
    TextView tvDstCity;
    @BindView(R.id.btn_back)
    ImageView btnBack;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    @BindView(R.id.rv_flight)
    RecyclerView rvFlight;
    private WrapContentLinearLayoutManager flightLayoutManager;
    private FlightAdapter flightAdapter;

    @BindView(R.id.rv_calendar)
    RecyclerView rvCalendar;
    private WrapContentLinearLayoutManager calendarLayoutManager;
    private CalendarAdapter calendarAdapter;

    @BindView(R.id.btn_retry)
    Button btnRetry;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.rl_flight_go)
    RelativeLayout relFlightGo;
    @BindView(R.id.tv_flight_go)
    TextView tvFlightGo;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.iv_go)
    ImageView ivGo;
    @BindView(R.id.tv_go)
    TextView tvGo;
    @BindView(R.id.rl_title_bar)
    RelativeLayout relTitleBar;
    @BindView(R.id.ll_error)
    LinearLayout llNetError;

    /**
     * Route codes and city names of the outbound trip as passed in; every request here swaps them,
     * sending dstCode as "org" and orgCode as "dst".
     */
    private String orgCode = "";
    private String dstCode = "";
    private String orgCity = "";
    private String dstCity = "";
    /**
     * The return date, in the yyyyMMdd form that the calendar cells compare against; it is
     * replaced whenever the user picks another date, and each loadFares call sends it as
     * "fltDate".
     */
    private String returnDate = "";
    /**
     * Outbound flight number and its departure and arrival date and time; initViews shows them in
     * the outbound summary, buildCalendar starts the calendar at depDate, and the date picker
     * receives depDate.
     */
    private String flightNo = "";
    private String depDate = "";
    private String depTime = "";
    private String arrDate = "";
    private String arrTime = "";
    /**
     * 订单类型
     */
    private String orderType = "";

    /**
     * This same list instance is handed to FlightAdapter and later to setNewData, so clearing or
     * appending here changes the rows the adapter shows once it is notified.
     */
    private List<QueryFareEntity.InAvSegment> segmentList = new ArrayList<>();
    /**
     * Shared in the same way with CalendarAdapter; buildCalendar replaces its contents, and
     * selection changes mutate the items in place.
     */
    private List<CalendarItem> calendarItems = new ArrayList<>();
    /**
     * The most recent fare request; both fare callbacks compare their call with it so a response
     * from an older request never touches the UI.
     */
    private Call<List<QueryFareEntity>> fareCall;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: ButterKnife must bind the views before anything touches them, and
        // readIntentExtras must fill the fields before bindHeader and initViews read them.
        this.setContentView(R.layout.act_flight_list_in);
        ButterKnife.bind(this);
        // Registration is undone in onDestroy; between the two, an "Event_Order_Success" message
        // finishes this screen.
        EventBus.getDefault().register(this);
        // 获取传递的参数
        this.readIntentExtras();

        // 绑定数据
        this.bindHeader();

        // initViews creates both adapters, so it must run before the notifyDataSetChanged calls
        // below or they would fail on a null adapter.
        this.initViews();

        if(this.calendarItems != null){
            this.calendarItems.clear();
        }
        this.calendarAdapter.notifyDataSetChanged();
        // 加载时间价格
        this.loadDatePrices();

        if(this.segmentList !=null){
            this.segmentList.clear();
        }
        this.flightAdapter.notifyDataSetChanged();

        this.loadFares();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the default EventBus would keep a reference to this finished activity and
        // keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        if (event != null) {
            String eventMsg = event.getMsg();
            // Only the order-success message is handled; any other message text is ignored.
            switch (eventMsg) {
                //订单提交成功事件
                case "Event_Order_Success":
                    com.orhanobut.logger.Logger.d("------>订单提交成功，关闭返程航班列表页面", new Object[0]);
                    finish();
                    break;
            }
        }
    }

    @OnClick({R.id.btn_back, R.id.btn_retry, R.id.ll_calendar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回
            case R.id.btn_back:
                finish();
                break;
            //重试
            case R.id.btn_retry:
                // Retry empties the list first because appendFares only adds rows, so the old
                // flights would otherwise stay above the new ones.
                if(this.segmentList !=null){
                    this.segmentList.clear();
                }
                this.flightAdapter.notifyDataSetChanged();
                this.loadFares();
                break;
            //选择日历
            case R.id.ll_calendar:
                // 跳转到选择日期页面
                ChooseDateByCalendarReturnActivity.startWithRoute(new ActivityContext(FlightListGMJCBackActivity.this),"GMJC",dstCode,orgCode,returnDate,depDate);
                break;
        }
    }

    /**
     * 滚动监听事件
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        private int lastVisiblePosition;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Pull-to-refresh should start only when the list is scrolled to its top, so the
            // list's enabled state follows whether item 0 is the first visible row.
            int firstVisiblePosition = flightLayoutManager.findFirstVisibleItemPosition();

            // 设置列表是否可用 当第一个是0的时候才可用
            rvFlight.setEnabled(firstVisiblePosition == 0);

            lastVisiblePosition = flightLayoutManager.findLastVisibleItemPosition();
        }
    };

    /**
     * 机票列表点击事件
     */
    private BaseQuickAdapter.OnItemClickListener itemClickListener = (adapter, view, position) -> {
        try {
            // position indexes segmentList directly, since the adapter shows that very list; any
            // failure, such as a stale position after a clear, is caught and the tap is ignored.
            if(this.segmentList !=null && this.segmentList.size()>0){
                QueryFareEntity.InAvSegment segment = this.segmentList.get(position);
                if(segment != null){
                    // 打开机票详情页面
                    openFlightDetail(segment);

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    };

    /**
     * 日历列表点击事件
     */
    private BaseQuickAdapter.OnItemClickListener calendarClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            try {
                // Exactly one cell ends up selected: the tapped position becomes true and every
                // other cell false, and the whole adapter is redrawn so the old highlight clears.
                if(calendarItems !=null && calendarItems.size()>0){

                    for (int i = 0, len = calendarItems.size(); i < len; i++) {
                        if (i == position) {
                            calendarItems.get(i).setSelected(true);
                        } else {
                            calendarItems.get(i).setSelected(false);
                        }
                    }

                    // 更新界面数据
                    calendarAdapter.notifyDataSetChanged();

                    // The cell date is in yyyyMMdd form; for example "20240315" becomes both the
                    // new returnDate and the header text produced through the yyyy/MM/dd pattern.
                    String date = calendarItems.get(position).getDate();

                    // set date
                    tvDate.setText(DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", date));

                    // 回程日期重置
                    returnDate = date;

                    // Only the fare list is reloaded for the new date; the calendar's per-date
                    // prices stay as they were.
                    if (segmentList != null) {
                        segmentList.clear();
                    }
                    flightAdapter.notifyDataSetChanged();

                    // 加载机票数据
                    loadFares();

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Renders one row per flight segment: the lowest adult fare, departure and arrival times and
     * airports with terminals, stop info, flight duration and a next-day marker.
     */
    private class FlightAdapter extends BaseQuickAdapter<QueryFareEntity.InAvSegment, BaseViewHolder> {
        public FlightAdapter(int layoutResId, @Nullable List<QueryFareEntity.InAvSegment> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, QueryFareEntity.InAvSegment item) {
            bindSegment(helper, item);
        }

        private void bindSegment(BaseViewHolder helper, QueryFareEntity.InAvSegment segment) {
            TextView tvPrice = helper.getView(R.id.tv_price);
            TextView tvOrgTime = helper.getView(R.id.tv_org_time);
            TextView tvOrgAirport = helper.getView(R.id.tv_org_airport);
            TextView tvDuration = helper.getView(R.id.tv_duration);
            TextView tvNonstop = helper.getView(R.id.tv_nonstop);
            TextView tvDstTime = helper.getView(R.id.tv_dst_time);
            TextView tvDstAirport = helper.getView(R.id.tv_dst_airport);
            TextView tvFlightNo = helper.getView(R.id.tv_flight_no);
            TextView tvDayFlag = helper.getView(R.id.tv_day_flag);

            try {
                String meal = "";

                // The flight-number line joins the number with a meal label: "D" selects the meal
                // string, any other non-empty code selects the snack string, and a null or empty
                // code shows "无".
                String flightNo = segment.getFltNo();
                String ifMeal = segment.getIfMeal();
                if (ifMeal != null && ifMeal.length() > 0) {
                    if (ifMeal.equals("D")) {
                        meal = getString(R.string.order_detail_meal);
                    } else {
                        meal = getString(R.string.order_detail_snack);
                    }
                } else {
                    meal = "无";
                }

                tvFlightNo.setText(getString(R.string.home_flight_flight_no, flightNo, meal));

                // 计算最低票价
                float lowTicketPrice = 0;
                // The lowest price compares only the first fare entry of each cabin, and the first
                // cabin's value seeds the minimum. A non-numeric adPrice throws
                // NumberFormatException; the price catch then ends the price lookup only, so the
                // rest of this row is still bound.
                try {
                List<InAvCabinInfo> cabinInfoList = segment.getAvCabinInfo();
                if (cabinInfoList != null && cabinInfoList.size() > 0) {
                    // 只返回一个cabin舱位，说明只有一种票价
                    if (cabinInfoList.size() == 1) {
                        List<InAvFbcInfo> cabinFbcInfoList = cabinInfoList.get(0).getFbcList();
                        if (cabinFbcInfoList != null && cabinFbcInfoList.size() > 0) {
                            InAvFbcInfo avFbcInfo = cabinFbcInfoList.get(0);
                            if (avFbcInfo != null) {
                                lowTicketPrice = Float.parseFloat(avFbcInfo.getAdPrice());
                            }
                        }
                    } else {
                        // 循环所有舱等子项，并进行比较，取最低价格
                        List<InAvFbcInfo> cabinFbcInfoList = cabinInfoList.get(0).getFbcList();
                        if (cabinFbcInfoList != null && cabinFbcInfoList.size() > 0) {
                            InAvFbcInfo avFbcInfo = cabinFbcInfoList.get(0);
                            if (avFbcInfo != null) {
                                lowTicketPrice = Float.parseFloat(avFbcInfo.getAdPrice());
                            }
                        }

                        for (int i = 1, len = cabinInfoList.size(); i < len; i++) {
                            List<InAvFbcInfo> fbcList = cabinInfoList.get(i).getFbcList();
                            if (fbcList != null && fbcList.size() > 0) {
                                InAvFbcInfo avFbcInfo = fbcList.get(0);
                                if (avFbcInfo != null) {
                                    float price = Float.parseFloat(avFbcInfo.getAdPrice());
                                    if (price < lowTicketPrice || lowTicketPrice == 0) {
                                        lowTicketPrice = price;
                                    }
                                }
                            }
                        }
                    }
                }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // 设置最低票价
                tvPrice.setText(CommonUtils.formatFloatNumber("" + lowTicketPrice));

                // 日期与时间
                String depDate = segment.getDepDate();
                String arrDate = segment.getArrDate();
                String depTime = segment.getDepTime();
                String arrTime = segment.getArrTime();

                tvOrgTime.setText(DateUtils.formatDate("HHss", "HH:ss", depTime));
                tvDstTime.setText(DateUtils.formatDate("HHss", "HH:ss", arrTime));

                String depTerm = segment.getDepTerm();
                String arrTerm = segment.getArrTerm();

                // Missing terminals become empty strings so the airport name is not followed by
                // the text "null".
                if (depTerm == null) {
                    depTerm = "";
                }
                if (arrTerm == null) {
                    arrTerm = "";
                }

                // 机场信息
                DepAirportInfo depAirportInfo = segment.getDepAirportInfo();
                ArrAirportInfo arrAirportInfo = segment.getArrAirportInfo();

                if (depAirportInfo != null) {
                    tvOrgAirport.setText(depAirportInfo.getAirportName() + depTerm);
                }

                if (arrAirportInfo != null) {
                    tvDstAirport.setText(arrAirportInfo.getAirportName() + arrTerm);
                }

                // 经停信息
                List<InAvStop> stopList = segment.getStopList();
                // Only the first stop is shown, even when stopList holds more than one; a stop
                // whose city info is null leaves the label as it was.
                if (stopList != null && stopList.size() > 0) {
                    InAvStop inAvStop = stopList.get(0);
                    if (inAvStop != null) {
                        InAvStop.StopCityInfo stopCityInfo = inAvStop.getStopCityInfo();
                        if (stopCityInfo != null) {
                            String stopCityName = stopCityInfo.getCityName();
                            tvNonstop.setText(getString(R.string.order_detail_stop) + ":" + stopCityName);
                        }
                    }
                } else {
                    // 直飞
                    tvNonstop.setText(getString(R.string.order_detail_nonstop));
                }

                // 计算飞行时间
                String departTime = depDate + depTime;
                String arriveTime = arrDate + arrTime;

                Date depFullDate = DateUtils.getDateFromString(departTime, "yyyyMMddHHmm");
                Date arrFullDate = DateUtils.getDateFromString(arriveTime, "yyyyMMddHHmm");

                // The millisecond difference is divided by 60 000 to get whole minutes; an arrival
                // at 10:45 after a departure at 08:30 on the same day gives 135.
                int timeNum = (int) ((arrFullDate.getTime() - depFullDate.getTime()) / (60 * 1000));

                String timeString = "";

                // Under an hour only minutes are shown (45 gives "45m"); otherwise hours and the
                // leftover minutes, so 135 gives 2 hours and 135 - 120 = 15, which is "2h15m", and
                // 120 gives "2h0m".
                if (timeNum < 60) {
                    timeString = timeNum + "m";
                } else {
                    int hourNum = timeNum / 60;
                    int tempTimeNum = timeNum - timeNum / 60 * 60;
                    timeString = hourNum + "h" + tempTimeNum + "m";
                }
                tvDuration.setText(timeString);

                // 比较两个日期差
                int intervalDay = DateUtils.getIntervalDay(depFullDate, arrFullDate);
                // A positive day gap between departure and arrival shows a "+N" flag, e.g. "+1"
                // for a flight landing the next day; otherwise the flag is removed from the
                // layout.
                if (intervalDay > 0) {
                    tvDayFlag.setVisibility(View.VISIBLE);
                    tvDayFlag.setText("+" + intervalDay);
                } else {
                    tvDayFlag.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Renders one calendar cell: weekday, day of month and that date's minimum adult price,
     * highlighted when the cell is selected.
     */
    private class CalendarAdapter extends BaseQuickAdapter<CalendarItem, BaseViewHolder> {
        public CalendarAdapter(int layoutResId, @Nullable List<CalendarItem> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CalendarItem item) {
            bindCalendarItem(helper, item);
        }

        private void bindCalendarItem(BaseViewHolder helper, CalendarItem calendarItem) {
            LinearLayout llItem = helper.getView(R.id.ll_item);
            TextView tvWeek = helper.getView(R.id.tv_week);
            TextView tvDay = helper.getView(R.id.tv_day);
            TextView tvPrice = helper.getView(R.id.tv_price);

            try {
                String currentDate = calendarItem.getDate();
                // The remark holds the whole date-price JSON, and every cell carries the same
                // copy, so each bind parses it again and looks up its own date as a key.
                String remark = calendarItem.getRemark();

                String dayPrice = "";

                // The price shows only when the JSON has an object under this cell's date whose
                // "minAdtPrice" is a non-empty string, e.g. {"20240315":{"minAdtPrice":"680"}}
                // gives "￥680" for the 15th; every other case shows the check-price string.
                if (!TextUtils.isEmpty(remark)) {
                    Gson gson = new Gson();
                    JsonObject rootJsonObj = gson.fromJson(remark, JsonObject.class);
                    if (rootJsonObj != null) {
                        // 通过日期获取日期价格信息
                        if (rootJsonObj.has(calendarItem.getDate())) {
                            JsonObject dateJsonObj = rootJsonObj.get(calendarItem.getDate()).getAsJsonObject();
                            if (dateJsonObj != null) {
                                // 判断key值是否存在，如果存在，就取出来
                                if (dateJsonObj.has("minAdtPrice")) {
                                    String adPrice = dateJsonObj.get("minAdtPrice").getAsString();
                                    if (adPrice != null && adPrice.length() > 0) {
                                        // 获取到当前item的价格
                                        dayPrice = "￥" + adPrice;
                                    } else {
                                        dayPrice = getString(R.string.order_check_price);
                                    }
                                } else {
                                    dayPrice = getString(R.string.order_check_price);
                                }
                            } else {
                                dayPrice = getString(R.string.order_check_price);
                            }
                        } else {
                            // 不包含当前日期
                            dayPrice = getString(R.string.order_check_price);
                        }
                    } else {
                        dayPrice = getString(R.string.order_check_price);
                    }
                } else {
                    dayPrice = getString(R.string.order_check_price);
                }

                // 更新选中日期的价格
                tvPrice.setText(dayPrice);

                // Weekday and day of month are taken from the cell's own yyyyMMdd date, so
                // "20240315" shows 15.
                Date dateFromString = DateUtils.getDateFromString(currentDate, "yyyyMMdd");
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(dateFromString);
                tvWeek.setText(DateUtils.getWeekDay(calendar));
                tvDay.setText(calendar.get(Calendar.DATE) + "");

                // Selected cells get a white background with orange text, all others a transparent
                // background with white text; both branches set every color because recycled views
                // keep the colors of their last cell.
                if (calendarItem.isSelected()) {
                    llItem.setBackgroundColor(ContextCompat.getColor(FlightListGMJCBackActivity.this, R.color.bg_white));
                    tvDay.setTextColor(ContextCompat.getColor(FlightListGMJCBackActivity.this, R.color.text_color_orange));
                    tvWeek.setTextColor(ContextCompat.getColor(FlightListGMJCBackActivity.this, R.color.text_color_orange));
                    tvPrice.setTextColor(ContextCompat.getColor(FlightListGMJCBackActivity.this, R.color.text_color_orange));
                } else {
                    llItem.setBackgroundColor(Color.TRANSPARENT);
                    tvDay.setTextColor(ContextCompat.getColor(FlightListGMJCBackActivity.this, R.color.txt_white));
                    tvWeek.setTextColor(ContextCompat.getColor(FlightListGMJCBackActivity.this, R.color.txt_white));
                    tvPrice.setTextColor(ContextCompat.getColor(FlightListGMJCBackActivity.this, R.color.txt_white));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The detail screen receives the packed flight under "data", along with the current return
     * date and order type.
     */
    private void openFlightDetail(QueryFareEntity.InAvSegment segment) {
        FlightInDataEntity flightInDataEntity = buildFlightData(segment);

        Bundle bundle = new Bundle();
        bundle.putSerializable("data", flightInDataEntity);
        bundle.putString("returnDate", returnDate);
        bundle.putString("orderType", orderType);

        ActivityNavigator.startActivity(this, FlightDetailGMJCBackActivity.class, bundle);

    }

    /**
     * Builds one FlightDataItem per cabin, each repeating the segment's flight fields and
     * differing only in its cabin, with trip type "RT"; a segment with 3 cabins gives 3 items.
     * With no cabins, or on any exception, the entity is returned with only the fields set before
     * the failure, possibly none.
     */
    private FlightInDataEntity buildFlightData(QueryFareEntity.InAvSegment segment) {
        FlightInDataEntity flightInData = new FlightInDataEntity();
        try {
            List<InAvCabinInfo> avCabinInfo = segment.getAvCabinInfo();
            if (avCabinInfo != null && avCabinInfo.size() > 0) {
                flightInData.setDep(segment.getDep());
                flightInData.setDepTerm(segment.getDepTerm());
                flightInData.setDepDate(segment.getDepDate());
                flightInData.setDepTime(segment.getDepTime());
                flightInData.setArr(segment.getArr());
                flightInData.setArrTerm(segment.getArrTerm());
                flightInData.setArrDate(segment.getArrDate());
                flightInData.setArrTime(segment.getArrTime());
                flightInData.setDepAirportInfo(segment.getDepAirportInfo());
                flightInData.setArrAirportInfo(segment.getArrAirportInfo());
                flightInData.setFltNo(segment.getFltNo());
                flightInData.setAcType(segment.getAcType());
                flightInData.setIfMeal(segment.getIfMeal());
                flightInData.setAvKey(segment.getAvKey());
                flightInData.setTpm(segment.getTpm());
                flightInData.setTripType("RT");
                flightInData.setStopList(segment.getStopList());

                List<FlightInDataEntity.FlightDataItem> flightDataItems = new ArrayList<>();

                for (int i = 0; i < avCabinInfo.size(); i++) {
                    InAvCabinInfo cabinInfo = avCabinInfo.get(i);
                    // 封装数据
                    FlightInDataEntity.FlightDataItem dataItem = new FlightInDataEntity.FlightDataItem();

                    dataItem.setSegIndex(segment.getSegIndex());
                    dataItem.setDep(segment.getDep());
                    dataItem.setDepTerm(segment.getDepTerm());
                    dataItem.setDepDate(segment.getDepDate());
                    dataItem.setDepTime(segment.getDepTime());
                    dataItem.setArr(segment.getArr());
                    dataItem.setArrTerm(segment.getArrTerm());
                    dataItem.setArrDate(segment.getArrDate());
                    dataItem.setArrTime(segment.getArrTime());
                    dataItem.setDepAirportInfo(segment.getDepAirportInfo());
                    dataItem.setArrAirportInfo(segment.getArrAirportInfo());
                    dataItem.setFltNo(segment.getFltNo());
                    dataItem.setAcType(segment.getAcType());
                    dataItem.setStop(segment.getStop());
                    dataItem.setIfMeal(segment.getIfMeal());
                    dataItem.setArrad(segment.getArrad());
                    dataItem.setAvKey(segment.getAvKey());
                    dataItem.setTpm(segment.getTpm());
                    dataItem.setShareFltNo(segment.getShareFltNo());
                    dataItem.setShare(segment.isShare());
                    dataItem.setTripType("RT");
                    dataItem.setStopList(segment.getStopList());

                    // 设置舱等
                    dataItem.setAvCabinInfo(cabinInfo);

                    // 添加到集合中
                    flightDataItems.add(dataItem);
                }
                // 添加到父对象中
                flightInData.setFlightDataItems(flightDataItems);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flightInData;
    }

    /**
     * Marks the cell whose date equals the given date as selected and every other cell as
     * unselected; if no cell matches, all end up unselected and the scroll target stays at index
     * 0.
     */
    private void selectDate(String date) {
        int selectIndex = 0;
        for (int i = 0, len = calendarItems.size(); i < len; i++) {
            CalendarItem item = calendarItems.get(i);
            if (item != null) {
                if (item.getDate().equals(date)) {
                    selectIndex = i;
                    calendarItems.get(i).setSelected(true);
                } else {
                    calendarItems.get(i).setSelected(false);
                }
            }
        }
        calendarAdapter.notifyDataSetChanged();

        final int targetPosition = selectIndex;
        // 滚动到日历指定位置
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 滚动指定界面位置
                rvCalendar.smoothScrollToPosition(targetPosition);
            }
        }, 300);
    }
    /**
     * 获取传递过来的参数
     */
    private void readIntentExtras() {
        // Without extras the fields keep their "" defaults; Bundle.getString returns null for a
        // missing key, so a bundle lacking a key sets that field to null.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            orgCode = bundle.getString("org");
            orgCity = bundle.getString("orgCity");
            dstCode = bundle.getString("dst");
            dstCity = bundle.getString("dstCity");

            returnDate = bundle.getString("returnDate");

            orderType = bundle.getString("orderType");

            flightNo = bundle.getString("flightNo");
            depDate = bundle.getString("depDate");
            depTime = bundle.getString("depTime");
            arrDate = bundle.getString("arrDate");
            arrTime = bundle.getString("arrTime");

            Log.e(TAG, "----->出发地三字码：" + orgCode + "；城市名字：" + orgCity);
            Log.e(TAG, "----->到达地三字码：" + dstCode + "；城市名字：" + dstCity);
            Log.e(TAG, "----->航班号：" + flightNo);
            Log.e(TAG, "----->起飞日期：" + depDate + "；起飞时间：" + depTime);
            Log.e(TAG, "----->到达日期：" + arrDate + "；到达时间：" + arrTime);
            Log.e(TAG, "----->返程日期：" + returnDate);
            Log.e(TAG, "----->伤残军警：" + orderType);
        }
    }

    /**
     * 绑定header数据
     */
    private void bindHeader() {
        // 出发地
        tvOrgCity.setText(getString(R.string.order_booking_return)+":"+dstCity);
        // 到达地
        tvDstCity.setText(orgCity);
        // 日期
        tvDate.setText(DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", returnDate));
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        // 设置下拉刷新颜色
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);

        // A pull clears the rows before reloading for the same reason as retry: appendFares only
        // adds to the list.
        swipeRefresh.setOnRefreshListener(
                () -> {
                    if (segmentList != null) {
                        segmentList.clear();
                    }
                    flightAdapter.notifyDataSetChanged();

                    // 加载机票数据
                    loadFares();
                }
        );
        // 设置布局管理器
        flightLayoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvFlight.setLayoutManager(flightLayoutManager);
        // 设置适配器
        flightAdapter = new FlightAdapter(R.layout.item_flight, segmentList);
        // 设置数据监听
        flightAdapter.setOnItemClickListener(itemClickListener);
        // 设置适配器
        rvFlight.setAdapter(flightAdapter);
        // 设置滑动事件
        rvFlight.addOnScrollListener(scrollListener);

        // 显示去程信息
        relFlightGo.setVisibility(View.VISIBLE);
        // The outbound summary joins date and time into yyyyMMddHHmm strings and passes them with
        // the MM/dd HH:mm pattern to DateUtils.formatDate.
        String strDepDateTime = DateUtils.formatDate("yyyyMMddHHmm", "MM/dd HH:mm", depDate + depTime);
        String strArrDateTime = DateUtils.formatDate("yyyyMMddHHmm", "MM/dd HH:mm", arrDate + arrTime);

        tvFlightGo.setText(flightNo+" "+"起飞"+strDepDateTime+",到达"+strArrDateTime);

        // 设置日历列表
        calendarLayoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvCalendar.setLayoutManager(calendarLayoutManager);
        calendarAdapter = new CalendarAdapter(R.layout.item_order_calendar, calendarItems);
        calendarAdapter.setOnItemClickListener(calendarClickListener);
        rvCalendar.setAdapter(calendarAdapter);
    }

    /**
     * 加载时间价格
     */
    private void loadDatePrices() {
        Map<String, String> params = new HashMap<>();
        // The date-price query sends only the swapped route and the GMJC plug type, with no date;
        // one response serves every calendar cell.
        params.put("org", dstCode);
        params.put("dst", orgCode);
        params.put("plugType", "GMJC");

        RetrofitHelper.getInstance().getRetrofitServer().initDatePrice(ParamHelper.formatData(params)).enqueue(
                new RetrofitCallback<JsonObject>() {
                    @Override
                    public void onAfter() {
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // A failed request still builds the calendar, without prices, so every
                        // cell shows the check-price string.
                        buildCalendar("");
                    }

                    @Override
                    public void onSuccess(Call<JsonObject> call, Response<JsonObject> response) {
                        // A null body or a failure still builds the calendar, without prices, and
                        // the fare list still loads independently.
                        JsonObject json = response.body();
                        if (json != null) {
                            // 生成日历
                            buildCalendar(json.toString());
                        } else {
                            buildCalendar("");
                        }
                    }
                }
        );
    }

    /**
     * 加载机票数据
     */
    private void loadFares() {
        // With no network, no request is made and a spinner started by the pull gesture is
        // stopped.
        if(!NetWorkUtils.isNetAvailable(this)){
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(false);
            }
            relError.setVisibility(View.VISIBLE);
            llNetError.setVisibility(View.VISIBLE);
            ivEmpty.setVisibility(View.GONE);
            rvFlight.setVisibility(View.GONE);

            return;
        }

        // Sent with the swapped route, returnDate as the flight date, and the order type read from
        // the intent.
        Map<String, String> params = new HashMap<>();
        params.put("org", dstCode);
        params.put("dst", orgCode);
        params.put("fltDate", returnDate);
        params.put("orderType", orderType);

        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(true);
        }

        // Storing the call before enqueueing lets the callbacks recognise it; if the user picks
        // two dates quickly, only the second request's answer reaches the UI.
        fareCall = RetrofitHelper.getInstance().getRetrofitServer().queryGMJCFare(ParamHelper.formatData(params));
        fareCall.enqueue(
                new Callback<List<QueryFareEntity>>() {
                    @Override
                    public void onResponse(Call<List<QueryFareEntity>> call, Response<List<QueryFareEntity>> response) {
                        if (call != fareCall) {
                            return;
                        }
                        if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }
                        // Only a successful response with at least one fare entity shows the list;
                        // an unsuccessful code, a null body or an empty list shows the empty image
                        // with the network error hidden.
                        if (response.isSuccessful()) {
                            List<QueryFareEntity> queryFareEntityList = response.body();
                            if (queryFareEntityList != null && queryFareEntityList.size() > 0) {
                                relError.setVisibility(View.GONE);
                                rvFlight.setVisibility(View.VISIBLE);
                                appendFares(queryFareEntityList);
                                return;
                            }
                        }
                        relError.setVisibility(View.VISIBLE);
                        llNetError.setVisibility(View.GONE);
                        ivEmpty.setVisibility(View.VISIBLE);
                        rvFlight.setVisibility(View.GONE);

                    }

                    @Override
                    public void onFailure(Call<List<QueryFareEntity>> call, Throwable t) {
                        if (call != fareCall) {
                            return;
                        }
                        if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }
                        // A transport failure shows the network-error panel with its retry button
                        // rather than the empty image.
                        relError.setVisibility(View.VISIBLE);
                        llNetError.setVisibility(View.VISIBLE);
                        ivEmpty.setVisibility(View.GONE);
                        rvFlight.setVisibility(View.GONE);
                    }
                }
        );
    }

    /**
     * 添加机票数据
     */
    private void appendFares(final List<QueryFareEntity> queryFareEntityList) {
        // Flattens the segments of every returned fare entity into segmentList in response order,
        // skipping null entries; two entities with 3 and 2 segments give 5 rows. It appends, so
        // callers clear the list first.
        try {
            // 需要进行补充数据
            for (int i = 0; i < queryFareEntityList.size(); i++) {
                QueryFareEntity fareEntity = queryFareEntityList.get(i);
                if (fareEntity != null) {
                    List<QueryFareEntity.InAvSegment> segmentList = fareEntity.getSegmentList();
                    if (segmentList != null && segmentList.size() > 0) {
                        // 循环所有segmentList,并填充数据
                        for (int j = 0, len = segmentList.size(); j < len; j++) {
                            QueryFareEntity.InAvSegment inAvSegment = segmentList.get(j);
                            if (inAvSegment != null) {
                                // 添加到集合中
                                this.segmentList.add(inAvSegment);
                            }
                        }
                    }
                }
            }
            // setNewData receives the same list object the adapter already holds; if every segment
            // list was null or empty, the empty state is shown even though onResponse had just
            // made the list visible.
            if (this.segmentList.size() > 0) {
                // 把数据交给适配器传递进去
                flightAdapter.setNewData(this.segmentList);
                flightAdapter.notifyDataSetChanged();
                return;
            }
            relError.setVisibility(View.VISIBLE);
            llNetError.setVisibility(View.GONE);
            ivEmpty.setVisibility(View.VISIBLE);
            rvFlight.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过json字符串生成日历
     */
    public void buildCalendar(String json) {
        try {
            // 根据去程日期生成
            Date dateFromString = DateUtils.getDateFromString(depDate, "yyyyMMdd");
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dateFromString);

            List<CalendarItem> items = new ArrayList<>();

            // 先把起始日期添加进去
            CalendarItem calendarItem = new CalendarItem();
            String currentDate = DateUtils.formatDate2String(calendar.getTime(), "yyyyMMdd");
            calendarItem.setDate(currentDate);
            calendarItem.setRemark(json);

            // A cell is selected when its date equals returnDate; if returnDate lies outside this
            // range no cell is selected.
            if (currentDate.equals(returnDate)) {
                calendarItem.setSelected(true);
            } else {
                calendarItem.setSelected(false);
            }

            items.add(calendarItem);

            // 判断是否为闰年
            int maxDays = 365;
            // 获取当前年份
            int currentYear = calendar.get(Calendar.YEAR);

            if (DateUtils.isLeapYear(currentYear)) {
                maxDays = 366;
            }

            // currentPosition records the index of the return-date cell and stays 0 when it is day
            // 0 or not found.
            int currentPosition = 0;
            for (int i = 1; i <= maxDays; i++) {
                // 每次增加了一天
                calendar.add(Calendar.DATE, 1);

                CalendarItem item = new CalendarItem();
                String currentDate2 = DateUtils.formatDate2String(calendar.getTime(), "yyyyMMdd");
                item.setDate(currentDate2);
                item.setRemark(json);

                if (currentDate2.equals(returnDate)) {
                    item.setSelected(true);
                    currentPosition = i;
                } else {
                    item.setSelected(false);
                }

                items.add(item);
            }

            // 添加完毕，更新界面数据
            calendarItems.clear();
            // The built list is copied into the shared calendarItems rather than replacing it, so
            // the adapter keeps pointing at the same list instance.
            calendarItems.addAll(items);
            calendarAdapter.setNewData(calendarItems);
            calendarAdapter.notifyDataSetChanged();

            // 滚动到指定位置
            int maxLocation = currentPosition - 1;

            if (maxLocation > 0) {
                rvCalendar.scrollToPosition(maxLocation);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            Log.e(TAG, "------->选择日期成功回调 = " + requestCode);

            // 选择日期时回调
            if (requestCode == 2052) {
                ChooseDateByCalendarReturnActivity.DateResult date = ChooseDateByCalendarReturnActivity.getDateResult(requestCode, resultCode, data);
                if (date != null && date.startDay != null) {

                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.YEAR, date.startDay.getYear());
                    // Calendar.MONTH is zero-based while startDay's month is taken as 1-based, so
                    // month 3 becomes index 2; the fields not set here keep the current time of
                    // day.
                    calendar.set(Calendar.MONTH, date.startDay.getMonth() - 1);
                    calendar.set(Calendar.DAY_OF_MONTH, date.startDay.getDay());

                    String dateString = DateUtils.formatDate2String(calendar.getTime(), "yyyyMMdd");

                    // set date
                    tvDate.setText(DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", dateString));
                    // 回程日期重置
                    returnDate = dateString;

                    // 选中日历中位置
                    selectDate(returnDate);

                    if (segmentList != null) {
                        segmentList.clear();
                    }
                    flightAdapter.notifyDataSetChanged();

                    // 加载机票数据
                    loadFares();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
