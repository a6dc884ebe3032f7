/*
 * Shows the flights on one route for a single outbound day, under a horizontal bar of daily
 * prices. onCreate reads the route and dates from the launching intent, binds the views and
 * adapters, and then sends two requests: loadDatePrices builds the calendar bar and loadFares
 * fills the flight list. A pull to refresh, the retry button, a tap on a calendar day and a date
 * picked in the calendar screen each clear segments and call loadFares again. The segments and
 * calendarItems lists are the same objects the two adapters draw from. fareCall keeps the newest
 * fare request so it can be cancelled before the next one. Tapping a flight builds a
 * FlightInDataEntity and opens the detail screen, and an order-success EventBus message closes
 * this screen.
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
import com.google.gson.JsonElement;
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
import net.galrilor.www.paperdb.OrderRequestParamPaper;
import net.galrilor.www.utils.CommonUtils;
import net.galrilor.www.utils.DateUtils;
import net.galrilor.www.utils.NetWorkUtils;
import net.galrilor.www.view.WrapContentLinearLayoutManager;
import net.galrilor.www.view.calendar.CalendarItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FlightListInActivity extends BaseActivity {

    private final String logTag = FlightListInActivity.class.getCanonicalName();

    @BindView(R.id.rl_title_bar)
    RelativeLayout relTitleBar;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_org_city)
    TextView tvOrgCity;
    @BindView(R.id.tv_dst_city)
    TextView tvDstCity;
    @BindView(R.id.iv_go)
    ImageView ivGo;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.rl_flight_go)
    RelativeLayout relFlightGo;
    @BindView(R.id.tv_go)
    TextView tvGo;
    @BindView(R.id.tv_flight_go)
    TextView tvFlightGo;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.rv_flight)
    RecyclerView rvFlight;
    @BindView(R.id.rel_error)
    RelativeLayout relError;
    @BindView(R.id.rv_calendar)
    RecyclerView rvCalendar;
    @BindView(R.id.ll_calendar)
    LinearLayout llCalendar;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.btn_retry)
    Button btnRetry;
    @BindView(R.id.ll_net_error)
    LinearLayout llNetError;

    private FlightAdapter flightAdapter;
    private WrapContentLinearLayoutManager flightLayoutManager;
    private CalendarAdapter calendarAdapter;
    private WrapContentLinearLayoutManager calendarLayoutManager;

    /**
     * tripType, the route codes, the city names and both dates are overwritten by
     * readIntentExtras; afterwards fltDate follows each picked day and returnDate may be moved
     * forward so it stays after fltDate.
     */
    private String tripType = "OW";// OW单程，RT往返
    private String org = "";
    private String dst = "";
    private String orgCity = "";
    private String dstCity = "";
    private String fltDate = "";
    private String returnDate = "";

    /**
     * This same list instance is handed to FlightAdapter, so clearing it and calling
     * notifyDataSetChanged empties the visible list, and showFlightList appends into it.
     */
    private List<QueryFareEntity.InAvSegment> segments = new ArrayList<>();
    /**
     * Backing list of CalendarAdapter; buildCalendar replaces its contents in place so the adapter
     * keeps the same reference.
     */
    private List<CalendarItem> calendarItems = new ArrayList<>();
    /**
     * The most recent fare request; loadFares cancels it before sending a new one so that a slower
     * earlier response cannot land after a newer one.
     */
    private Call<List<QueryFareEntity>> fareCall;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_flight_list_in);
        // Views must be bound before readIntentExtras, showRouteInfo and initRecyclerViews touch
        // them.
        ButterKnife.bind(this);
        // Registration is paired with the unregister in onDestroy; without it, onMessageEvent
        // would never receive the order-success message.
        EventBus.getDefault().register(this);
        OrderRequestParamPaper.clearRequestParam();
        readIntentExtras();
        showRouteInfo();
        // initRecyclerViews creates both adapters, so it has to run before the
        // notifyDataSetChanged calls below.
        initRecyclerViews();
        //加载日历价格
        if (calendarItems != null) {
            calendarItems.clear();
        }
        calendarAdapter.notifyDataSetChanged();
        // The date-price request runs independently of the fare request; whichever returns first
        // updates its own view.
        loadDatePrices();
        //加载航班列表
        if (segments != null) {
            segments.clear();
        }
        flightAdapter.notifyDataSetChanged();
        loadFares();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops EventBus from holding this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent msgEvent) {
        if (msgEvent != null) {
            String msg = msgEvent.getMsg();
            // Only the "Event_Order_Success" message is acted on; any other message text falls
            // through and is ignored.
            switch (msg) {
                case "Event_Order_Success":
                    com.orhanobut.logger.Logger.d("------>订单提交成功，关闭去程航班列表页面", new Object[0]);
                    finish();
                    break;
            }
        }
    }

    @OnClick({R.id.btn_back, R.id.btn_retry, R.id.ll_calendar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            // Retry clears the list before reloading because showFlightList appends to segments
            // rather than replacing it.
            case R.id.btn_retry:
                if (segments != null) {
                    segments.clear();
                }
                flightAdapter.notifyDataSetChanged();
                OrderRequestParamPaper.clearRequestParam();
                loadFares();
                break;
            // Opens the date picker with the "NORMAL" plug type, the route codes and the current
            // fltDate; the chosen day comes back through onActivityResult.
            case R.id.ll_calendar:
                //日期选择
                ChooseDateByCalendarGOActivity.startWithRoute(
                        new ActivityContext(FlightListInActivity.this), "NORMAL", org, dst, fltDate);
                break;
        }
    }

    /**
     * Position indexes segments directly, which is valid because the adapter draws from that same
     * list; any exception is printed and the tap is dropped.
     */
    private BaseQuickAdapter.OnItemClickListener flightItemClickListener = (adapter, view, position) -> {
        try {
            if (segments != null && segments.size() > 0) {
                QueryFareEntity.InAvSegment segment = segments.get(position);
                if (segment != null) {// 跳转航班详情
                    openFlightDetail(segment);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    };

    /**
     * Tracks the flight list's scroll position; lastVisiblePosition is kept in the listener but
     * not read elsewhere in this class.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        private int lastVisiblePosition;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            int firstCompletelyVisibleItemPosition = flightLayoutManager.findFirstVisibleItemPosition();
            // The flight RecyclerView is enabled only while position 0 is the first visible item.
            rvFlight.setEnabled(firstCompletelyVisibleItemPosition == 0);
            lastVisiblePosition = flightLayoutManager.findLastVisibleItemPosition();
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    };

    /**
     * A tap on a day in the price bar selects that day, updates the header date and reloads the
     * fares for it.
     */
    private BaseQuickAdapter.OnItemClickListener calendarItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            try {
                if (calendarItems != null && calendarItems.size() > 0) {
                    //设置选中状态
                    for (int i = 0; i < calendarItems.size(); i++) {
                        if (i == position) {
                            calendarItems.get(i).setSelected(true);
                        } else {
                            calendarItems.get(i).setSelected(false);
                        }
                    }
                    // The selection loop above marks exactly one item, the tapped position, and
                    // the notify call redraws the highlight colours.
                    calendarAdapter.notifyDataSetChanged();
                    String date = calendarItems.get(position).getDate();
                    tvDate.setText(DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", date));
                    // fltDate stays in yyyyMMdd form, the format loadFares sends and buildCalendar
                    // compares against.
                    fltDate = date;
                    //判断返程日期
                    if (returnDate != null && returnDate.length() > 0) {
                        // When a return date exists it is parsed together with the new outbound
                        // date. If compareDate does not return 1 for the pair, the return date is
                        // moved to one day after the outbound date, so it never stays on or before
                        // the outbound day.
                        Date rDate = DateUtils.getDateFromString(returnDate, "yyyyMMdd");
                        Date gDate = DateUtils.getDateFromString(fltDate, "yyyyMMdd");
                        int compare = DateUtils.compareDate(rDate, gDate);
                        if (compare != 1) {
                            Log.e(logTag, "------>返程日期小于去程日期");
                            Calendar cal = Calendar.getInstance();
                            cal.setTime(gDate);
                            cal.add(Calendar.DATE, 1);
                            returnDate = DateUtils.formatDate2String(cal.getTime(), "yyyyMMdd");
                        }
                    }
                    //查询航班仓位价格
                    if (segments != null) {
                        // Cleared before loadFares because showFlightList appends to this list.
                        segments.clear();
                    }
                    flightAdapter.notifyDataSetChanged();
                    loadFares();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ChooseDateByCalendarGOActivity.DateResult dragon;
        try {
            Log.e(logTag, "------->选择日期成功回调 = " + requestCode);
            // Only request code 2051 is handled; other request codes do nothing.
            switch (requestCode) {
                case 2051://去程日期
                    // A null result or a result without startDay leaves the date, the calendar bar
                    // and the list unchanged.
                    dragon = ChooseDateByCalendarGOActivity.getDateResult(requestCode, resultCode, data);
                    if (dragon != null && dragon.startDay != null) {
                        Calendar cal = Calendar.getInstance();
                        cal.set(Calendar.YEAR, dragon.startDay.getYear());
                        // startDay months are 1-based while Calendar.MONTH is 0-based, so month 3
                        // becomes index 2.
                        cal.set(Calendar.MONTH, dragon.startDay.getMonth() - 1);
                        cal.set(Calendar.DAY_OF_MONTH, dragon.startDay.getDay());
                        String date = DateUtils.formatDate2String(cal.getTime(), "yyyyMMdd");
                        tvDate.setText(DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", date));
                        // After fltDate is set, the return date is adjusted exactly as in
                        // calendarItemClickListener, selectDate highlights and scrolls to the new
                        // day in the bar, and the fares are reloaded.
                        fltDate = date;
                        //判断返程日期
                        if (returnDate != null && returnDate.length() > 0) {
                            Date rDate = DateUtils.getDateFromString(returnDate, "yyyyMMdd");
                            Date gDate = DateUtils.getDateFromString(fltDate, "yyyyMMdd");
                            int compare = DateUtils.compareDate(rDate, gDate);
                            // As in the calendar tap handler, any result other than 1 pushes
                            // returnDate to the day after the new outbound date.
                            if (compare != 1) {
                                Log.e(logTag, "------>返程日期小于去程日期");
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime(gDate);
                                calendar.add(Calendar.DATE, 1);
                                returnDate = DateUtils.formatDate2String(calendar.getTime(), "yyyyMMdd");
                            }
                        }
                        //选中
                        selectDate(date);
                        //查询航班仓位价格
                        if (segments != null) {
                            segments.clear();
                        }
                        flightAdapter.notifyDataSetChanged();
                        loadFares();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询所有航线航班的仓位价格
     */
    private void loadFares() {
        // Without a network, the network-error panel with the retry button is shown and no request
        // is sent. A spinner started by the pull gesture is stopped.
        if (!NetWorkUtils.isNetAvailable(this)) {
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(false);
            }
            relError.setVisibility(View.VISIBLE);
            llNetError.setVisibility(View.VISIBLE);
            ivEmpty.setVisibility(View.GONE);
            rvFlight.setVisibility(View.GONE);
            return;
        }
        // The request carries only the route codes and the outbound date; ParamHelper.formatData
        // turns the map into the body passed to queryFare.
        Map<String, String> params = new HashMap<>();
        params.put("org", org);
        params.put("dst", dst);
        params.put("fltDate", fltDate);
        // The spinner is started here for every caller, including retry and calendar taps, not
        // only for the pull gesture.
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(true);
        }
        // Cancelling makes the old call finish through onFailure with isCanceled true, which
        // returns early there, so the error panel is not shown for it.
        if (fareCall != null) {
            fareCall.cancel();
        }
        Call<List<QueryFareEntity>> query = RetrofitHelper.getInstance().getRetrofitServer().queryFare(ParamHelper.formatData(params));
        fareCall = query;
        query.enqueue(new Callback<List<QueryFareEntity>>() {
            @Override
            public void onResponse(Call<List<QueryFareEntity>> call, Response<List<QueryFareEntity>> response) {
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false);
                }
                // A successful HTTP status with a non-empty body shows the list; an empty or null
                // body and a non-success status both show the empty panel (ivEmpty) instead of the
                // network-error panel.
                if (response.isSuccessful()) {
                    List<QueryFareEntity> data = response.body();
                    if (data != null && data.size() > 0) {
                        relError.setVisibility(View.GONE);
                        rvFlight.setVisibility(View.VISIBLE);
                        // The list becomes visible before showFlightList runs; if every entity has
                        // no segments, showFlightList switches back to the empty panel.
                        showFlightList(data);
                    } else {
                        relError.setVisibility(View.VISIBLE);
                        llNetError.setVisibility(View.GONE);
                        ivEmpty.setVisibility(View.VISIBLE);
                        rvFlight.setVisibility(View.GONE);
                    }
                } else {
                    relError.setVisibility(View.VISIBLE);
                    llNetError.setVisibility(View.GONE);
                    ivEmpty.setVisibility(View.VISIBLE);
                    rvFlight.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<List<QueryFareEntity>> call, Throwable t) {
                // A cancelled call leaves the spinner and panels alone, because the newer request
                // has already taken over both.
                if (call.isCanceled()) {
                    return;
                }
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false);
                }
                // A real failure shows the network-error panel, whose retry button calls loadFares
                // again.
                relError.setVisibility(View.VISIBLE);
                llNetError.setVisibility(View.VISIBLE);
                ivEmpty.setVisibility(View.GONE);
                rvFlight.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Adapter for the flight rows; it draws from segments and delegates each row to
     * bindFlightItem.
     */
    private class FlightAdapter extends BaseQuickAdapter<QueryFareEntity.InAvSegment, BaseViewHolder> {

        public FlightAdapter(int layoutResId, @Nullable List<QueryFareEntity.InAvSegment> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, QueryFareEntity.InAvSegment item) {
            bindFlightItem(helper, item);
        }

        /**
         * Fills one flight row: the flight number with the meal label, the lowest adult price, the
         * times, airports with terminals, nonstop or first stop, the duration and a day-offset
         * badge.
         */
        protected void bindFlightItem(BaseViewHolder helper, QueryFareEntity.InAvSegment item) {
            //低至价格
            TextView tvPrice = helper.getView(R.id.tv_price);
            //起飞 时间、机场航站楼
            TextView tvOrgTime = helper.getView(R.id.tv_org_time);
            TextView tvOrgAirport = helper.getView(R.id.tv_org_airport);
            //飞行时长、直飞或经停
            TextView tvDuration = helper.getView(R.id.tv_duration);
            TextView tvNonstop = helper.getView(R.id.tv_nonstop);
            //到达 时间、机场航站楼
            TextView tvDstTime = helper.getView(R.id.tv_dst_time);
            TextView tvDstAirport = helper.getView(R.id.tv_dst_airport);
            //航班号、航班跨天飞行标志
            TextView tvFlightNo = helper.getView(R.id.tv_flight_no);
            TextView tvDayFlag = helper.getView(R.id.tv_day_flag);
            try {
                String fltNo = item.getFltNo();//航班号
                String ifMeal = item.getIfMeal();
                String meal = "";
                // "D" selects the meal string, any other non-empty value selects the snack string,
                // and a null or empty value shows the literal "无".
                if (ifMeal != null && ifMeal.length() > 0) {
                    if (ifMeal.equals("D")) {
                        meal = getString(R.string.order_detail_meal);
                    } else {
                        meal = getString(R.string.order_detail_snack);
                    }
                } else {
                    meal = "无";
                }
                tvFlightNo.setText(getString(R.string.home_flight_flight_no, fltNo, meal));
                //最小价格
                float minPrice = 0;
                try {
                // Price lookup has its own catch, so a missing or unparsable price leaves minPrice
                // at 0 and the row is still bound.
                List<InAvCabinInfo> avCabinInfo = item.getAvCabinInfo();
                if (avCabinInfo != null && avCabinInfo.size() > 0) {
                    // With one cabin, that cabin's first fare is the price.
                    if (avCabinInfo.size() == 1) {//一个仓位
                        List<InAvFbcInfo> fbcList = avCabinInfo.get(0).getFbcList();
                        if (fbcList != null && fbcList.size() > 0) {//对应的价格
                            InAvFbcInfo fbcInfo = fbcList.get(0);
                            if (fbcInfo != null) {
                                String adPrice = fbcInfo.getAdPrice();
                                // Float.parseFloat throws on a null or non-numeric adPrice. The
                                // price catch below then ends the price lookup only, and the rest
                                // of the row is still bound.
                                float v = Float.parseFloat(adPrice);
                                minPrice = v;
                            }
                        }
                    } else {
                        List<InAvFbcInfo> fbcList = avCabinInfo.get(0).getFbcList();
                        if (fbcList != null && fbcList.size() > 0) {
                            InAvFbcInfo fbcInfo = fbcList.get(0);
                            if (fbcInfo != null) {
                                String adPrice = fbcInfo.getAdPrice();
                                float v = Float.parseFloat(adPrice);
                                minPrice = v;
                            }
                        }
                        // The lowest price is taken only from the first fare of each cabin. The
                        // first cabin's fare is the starting value (0 when it has none), and a
                        // cabin with no fare list is skipped and does not count as zero.
                        for (int j = 1; j < avCabinInfo.size(); j++) {
                            List<InAvFbcInfo> fList = avCabinInfo.get(j).getFbcList();
                            if (fList != null && fList.size() > 0) {//对应的价格
                                InAvFbcInfo fbcInfo = fList.get(0);
                                if (fbcInfo != null) {
                                    String adPrice = fbcInfo.getAdPrice();
                                    float v = Float.parseFloat(adPrice);
                                    // minPrice == 0 lets a later cabin replace a missing starting
                                    // value. For example, first fares of 800, 650 and 1200 give
                                    // 800, then 650, and 1200 is not lower, so 650 is shown.
                                    if (v < minPrice || minPrice == 0) {
                                        minPrice = v;
                                    }
                                }
                            }
                        }
                    }
                }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // minPrice + "" yields a string such as "650.0", which
                // CommonUtils.formatFloatNumber formats for display; with no fares found it
                // formats "0.0".
                tvPrice.setText(CommonUtils.formatFloatNumber(minPrice + ""));
                String depDate = item.getDepDate();
                String arrDate = item.getArrDate();
                String depTime = item.getDepTime();
                String arrTime = item.getArrTime();
                // The raw time strings are reformatted by DateUtils.formatDate for the two time
                // labels.
                tvOrgTime.setText(DateUtils.formatDate("HHss", "HH:ss", depTime));// 起飞时间
                tvDstTime.setText(DateUtils.formatDate("HHss", "HH:ss", arrTime));// 到达时间
                String depTerm = item.getDepTerm();//起飞航站楼
                String arrTerm = item.getArrTerm();//到达航站楼
                // Null terminals become empty so the airport label is just the name rather than
                // the name followed by "null".
                if (depTerm == null) {
                    depTerm = "";
                }
                if (arrTerm == null) {
                    arrTerm = "";
                }
                DepAirportInfo depAirportInfo = item.getDepAirportInfo();
                if (depAirportInfo != null) {
                    tvOrgAirport.setText(depAirportInfo.getAirportName() + depTerm);
                }
                ArrAirportInfo arrAirportInfo = item.getArrAirportInfo();
                if (arrAirportInfo != null) {
                    tvDstAirport.setText(arrAirportInfo.getAirportName() + arrTerm);
                }
                //判断直飞还是经停
                List<InAvStop> stopList = item.getStopList();
                // Only the first stop's city is shown, after the stop label; any further stops are
                // not listed.
                if (stopList != null && stopList.size() > 0) {
                    InAvStop inAvStop = stopList.get(0);
                    if (inAvStop != null) {
                        InAvStop.StopCityInfo stopCityInfo = inAvStop.getStopCityInfo();
                        if (stopCityInfo != null) {
                            String stopCity = stopCityInfo.getCityName();
                            tvNonstop.setText(getString(R.string.order_detail_stop) + ":" + stopCity);
                        }
                    }
                } else {
                    tvNonstop.setText(getString(R.string.order_detail_nonstop));
                }
                // Date and time strings are joined and parsed as yyyyMMddHHmm. A null parse result
                // makes getTime throw, and the outer catch then leaves the duration and the day
                // badge unset for this row.
                String d = depDate + depTime;
                String a = arrDate + arrTime;
                Date dDate = DateUtils.getDateFromString(d, "yyyyMMddHHmm");
                Date aDate = DateUtils.getDateFromString(a, "yyyyMMddHHmm");
                long timeMillis = aDate.getTime() - dDate.getTime();
                int minUtes = (int) (timeMillis / 60000L);
                String t = "";
                // Below one hour only minutes are shown, for example 45 minutes becomes "45m".
                if (minUtes < 60) {
                    t = minUtes + "m";
                } else {
                    // For one hour or more, minute reduces to the remainder past whole hours, for
                    // example 150 minutes gives hour 2 and 150 % 120 = 30, shown as "2h30m".
                    int hour = minUtes / 60;
                    int minute = minUtes % (hour * 60);
                    t = hour + "h" + minute + "m";
                }
                tvDuration.setText(t);
                // A positive day difference between departure and arrival shows a "+N" badge, for
                // example "+1" for an arrival the next day; otherwise the badge is hidden.
                int intervalDay = DateUtils.getIntervalDay(dDate, aDate);
                if (intervalDay > 0) {
                    tvDayFlag.setVisibility(View.VISIBLE);
                    tvDayFlag.setText("+" + intervalDay);
                } else {
                    tvDayFlag.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // Any other exception stops binding at that point, so the views not yet reached in
                // this row are left as they were.
                e.printStackTrace();
            }
        }
    }

    /**
     * 跳转 去程航班详情页面
     */
    private void openFlightDetail(QueryFareEntity.InAvSegment segment) {
        // The row's segment is repackaged so that the detail screen receives one child entry per
        // cabin.
        FlightInDataEntity flightInfo = buildFlightData(segment);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", flightInfo);
        //需要 标志去程
        if (tripType.equals("RT")) {
            // Only a round trip adds the "GO" selection type and the return date; a one-way trip
            // passes just the flight data.
            bundle.putString("selectType", "GO");
            bundle.putString("returnDate", returnDate);
        }
        ActivityNavigator.startActivity(FlightListInActivity.this, FlightDetailInActivity.class, bundle);
    }

    /**
     * 组装航班数据
     */
    private FlightInDataEntity buildFlightData(QueryFareEntity.InAvSegment segment) {
        // Copies the segment's flight fields onto a new entity and adds one child item for each
        // cabin, for example three cabins give three children that share the same flight fields.
        FlightInDataEntity flightInfo = new FlightInDataEntity();
        try {
            List<InAvCabinInfo> avCabinInfo = segment.getAvCabinInfo();
            // A segment without cabins returns an empty entity with no flight fields set.
            if (avCabinInfo == null || avCabinInfo.size() <= 0) {
                return flightInfo;
            }
            //航班数据
            flightInfo.setDep(segment.getDep());
            flightInfo.setDepTerm(segment.getDepTerm());
            flightInfo.setDepDate(segment.getDepDate());
            flightInfo.setDepTime(segment.getDepTime());
            flightInfo.setArr(segment.getArr());
            flightInfo.setArrTerm(segment.getArrTerm());
            flightInfo.setArrDate(segment.getArrDate());
            flightInfo.setArrTime(segment.getArrTime());
            flightInfo.setDepAirportInfo(segment.getDepAirportInfo());
            flightInfo.setArrAirportInfo(segment.getArrAirportInfo());
            flightInfo.setFltNo(segment.getFltNo());
            flightInfo.setAcType(segment.getAcType());
            flightInfo.setIfMeal(segment.getIfMeal());
            flightInfo.setAvKey(segment.getAvKey());
            flightInfo.setTpm(segment.getTpm());
            flightInfo.setTripType(tripType);
            flightInfo.setStopList(segment.getStopList());
            //构造 子航班数据
            List<FlightInDataEntity.FlightDataItem> childFlights = new ArrayList<>();
            // Each child repeats every segment field and differs only in the cabin it carries, so
            // the detail screen can treat each cabin as its own bookable item.
            for (int i = 0; i < avCabinInfo.size(); i++) {
                InAvCabinInfo inAvCabinInfo = avCabinInfo.get(i);
                FlightInDataEntity.FlightDataItem child = new FlightInDataEntity.FlightDataItem();
                child.setSegIndex(segment.getSegIndex());
                child.setDep(segment.getDep());
                child.setDepTerm(segment.getDepTerm());
                child.setDepDate(segment.getDepDate());
                child.setDepTime(segment.getDepTime());
                child.setArr(segment.getArr());
                child.setArrTerm(segment.getArrTerm());
                child.setArrDate(segment.getArrDate());
                child.setArrTime(segment.getArrTime());
                child.setDepAirportInfo(segment.getDepAirportInfo());
                child.setArrAirportInfo(segment.getArrAirportInfo());
                child.setFltNo(segment.getFltNo());
                child.setAcType(segment.getAcType());
                child.setStop(segment.getStop());
                child.setIfMeal(segment.getIfMeal());
                child.setArrad(segment.getArrad());
                child.setAvKey(segment.getAvKey());
                child.setTpm(segment.getTpm());
                child.setShareFltNo(segment.getShareFltNo());
                child.setShare(segment.isShare());
                child.setTripType(tripType);
                child.setStopList(segment.getStopList());
                child.setAvCabinInfo(inAvCabinInfo);
                childFlights.add(child);
            }
            flightInfo.setFlightDataItems(childFlights);
        } catch (Exception e) {
            // An exception part way returns the entity as filled so far.
            e.printStackTrace();
        }
        return flightInfo;
    }


    /**
     * 选中某天
     */
    private void selectDate(String date) {
        // Highlights the day in the price bar that matches date and scrolls to it; used after a
        // date comes back from the picker.
        int scrollPosition = 0;
        for (int i = 0; i < calendarItems.size(); i++) {
            CalendarItem item = calendarItems.get(i);
            if (item != null) {
                String date1 = item.getDate();
                // When no item matches, scrollPosition stays 0 and the bar scrolls back to its
                // first day; date1 is compared as stored, so it must be non-null for any non-null
                // item.
                if (date1.equals(date)) {
                    calendarItems.get(i).setSelected(true);
                    scrollPosition = i;
                } else {
                    calendarItems.get(i).setSelected(false);
                }
            }
        }
        calendarAdapter.notifyDataSetChanged();
        final int finalPosition = scrollPosition;
        // The Handler is created on the main thread, so the scroll runs there 300 ms after the
        // notify call above.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rvCalendar.smoothScrollToPosition(finalPosition);//定位选中的日期
            }
        }, 300);
    }

    /**
     * Adapter for the horizontal price bar; it draws from calendarItems and delegates each cell to
     * bindCalendarItem.
     */
    private class CalendarAdapter extends BaseQuickAdapter<CalendarItem, BaseViewHolder> {

        public CalendarAdapter(int layoutResId, @Nullable List<CalendarItem> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CalendarItem item) {
            bindCalendarItem(helper, item);
        }

        /**
         * Fills one day cell with its price, weekday and day of month, and colours it according to
         * its selected flag.
         */
        protected void bindCalendarItem(BaseViewHolder helper, CalendarItem item) {
            LinearLayout llItem = helper.getView(R.id.ll_item);
            //星期、日、日期价格
            TextView tvWeek = helper.getView(R.id.tv_week);
            TextView tvDay = helper.getView(R.id.tv_day);
            TextView tvPrice = helper.getView(R.id.tv_price);
            try {
                String date = item.getDate();
                // Every item carries the whole date-price response text as its remark, so the JSON
                // is parsed again for each cell and the cell's own yyyyMMdd date is used as the
                // key.
                String remark = item.getRemark();
                String price;
                if (!TextUtils.isEmpty(remark)) {
                    Gson gson = new Gson();
                    JsonObject jsonObject = gson.fromJson(remark, JsonObject.class);
                    if (jsonObject != null) {
                        // The price is shown only when the response has an entry for this date
                        // with a non-empty "minAdtPrice"; every other case, including an empty
                        // remark after a failed request, shows the check-price string.
                        if (jsonObject.has(date)) {
                            JsonElement element = jsonObject.get(date);
                            // getAsJsonObject throws if the date's entry is not an object; the
                            // catch below then leaves this cell's weekday, day and colours unset.
                            JsonObject object = element.getAsJsonObject();
                            if (object != null) {
                                if (object.has("minAdtPrice")) {
                                    String p = object.get("minAdtPrice").getAsString();
                                    if (p != null && p.length() > 0) {
                                        price = "￥" + p;
                                    } else {
                                        price = getString(R.string.order_check_price);
                                    }
                                } else {
                                    price = getString(R.string.order_check_price);
                                }
                            } else {
                                price = getString(R.string.order_check_price);
                            }
                        } else {
                            price = getString(R.string.order_check_price);
                        }
                    } else {
                        price = getString(R.string.order_check_price);
                    }
                } else {
                    price = getString(R.string.order_check_price);
                }
                tvPrice.setText(price);
                //星期、日
                Date dep = DateUtils.getDateFromString(date, "yyyyMMdd");
                Calendar cal = Calendar.getInstance();
                cal.setTime(dep);
                tvWeek.setText(DateUtils.getWeekDay(cal));
                tvDay.setText((cal.get(Calendar.DAY_OF_MONTH)) + "");
                //判断选中
                if (item.isSelected()) {
                    // A selected cell gets a white background and orange text; the others are
                    // transparent with white text, so exactly the selected flags decide the
                    // highlight.
                    llItem.setBackgroundColor(ContextCompat.getColor(FlightListInActivity.this, R.color.bg_white));
                    tvDay.setTextColor(ContextCompat.getColor(FlightListInActivity.this, R.color.text_color_orange));
                    tvWeek.setTextColor(ContextCompat.getColor(FlightListInActivity.this, R.color.text_color_orange));
                    tvPrice.setTextColor(ContextCompat.getColor(FlightListInActivity.this, R.color.text_color_orange));
                } else {
                    llItem.setBackgroundColor(Color.TRANSPARENT);
                    tvDay.setTextColor(ContextCompat.getColor(FlightListInActivity.this, R.color.txt_white));
                    tvWeek.setTextColor(ContextCompat.getColor(FlightListInActivity.this, R.color.txt_white));
                    tvPrice.setTextColor(ContextCompat.getColor(FlightListInActivity.this, R.color.txt_white));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示航班列表
     */
    private void showFlightList(List<QueryFareEntity> result) {
        // Flattens every segment of every result entity into segments, in response order, and
        // relies on the caller having cleared the list.
        try {
            //组装航班列表
            for (int i = 0; i < result.size(); i++) {
                QueryFareEntity entity = result.get(i);
                if (entity != null) {
                    List<QueryFareEntity.InAvSegment> inAvSegments = entity.getSegmentList();
                    if (inAvSegments != null && inAvSegments.size() > 0) {
                        for (int j = 0; j < inAvSegments.size(); j++) {
                            QueryFareEntity.InAvSegment inAvSegment = inAvSegments.get(j);
                            if (inAvSegment != null) {
                                // Null entities, null segment lists and null segments are skipped
                                // rather than added as empty rows.
                                segments.add(inAvSegment);
                            }
                        }
                    }
                }
            }
            if (segments.size() > 0) {
                // setNewData receives the same list the adapter already holds, and the extra
                // notify redraws the rows.
                flightAdapter.setNewData(segments);
                flightAdapter.notifyDataSetChanged();
            } else {
                // Results that contain no usable segment show the empty panel, the same as an
                // empty response.
                relError.setVisibility(View.VISIBLE);
                llNetError.setVisibility(View.GONE);
                ivEmpty.setVisibility(View.VISIBLE);
                rvFlight.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取Intent传值
     */
    private void readIntentExtras() {
        // Reads the route, the city names, the trip type and both dates from the launching intent;
        // without extras the field defaults remain.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Bundle.getString returns null for a missing key, so an absent extra replaces the
            // field's default with null.
            tripType = extras.getString("tripType");
            org = extras.getString("org");
            orgCity = extras.getString("orgCity");
            dst = extras.getString("dst");
            dstCity = extras.getString("dstCity");
            fltDate = extras.getString("fltDate");
            returnDate = extras.getString("returnDate");
            Log.e(logTag, "----->单程还是往返？ = " + tripType);
            Log.e(logTag, "----->出发地三字码：" + org + "；城市名字：" + orgCity);
            Log.e(logTag, "----->到达地三字码：" + dst + "；城市名字：" + dstCity);
            Log.e(logTag, "----->出发日期：" + fltDate + "；返程日期：" + returnDate);
        }
    }

    /**
     * 显示航线信息
     */
    private void showRouteInfo() {
        // A one-way trip shows the origin city alone; any other trip type prefixes it with the
        // onward label.
        if (tripType.equals("OW")) {
            tvOrgCity.setText(orgCity);
        } else {
            tvOrgCity.setText(getString(R.string.order_booking_onward) + ":" + orgCity);
        }
        tvDstCity.setText(dstCity);
        tvDate.setText(DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", fltDate));
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerViews() {
        //刷新
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        // A pull clears the list first, because loadFares appends the new results through
        // showFlightList.
        swipeRefresh.setOnRefreshListener(() -> {
            if (segments != null) {
                segments.clear();
            }
            flightAdapter.notifyDataSetChanged();
            loadFares();
        });
        //航班
        flightLayoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvFlight.setLayoutManager(flightLayoutManager);
        // Passing segments itself, not a copy, is what lets the other methods change the list and
        // then just notify.
        flightAdapter = new FlightAdapter(R.layout.item_flight, segments);
        flightAdapter.setOnItemClickListener(flightItemClickListener);
        rvFlight.setAdapter(flightAdapter);
        // The scroll listener reads flightLayoutManager, which is assigned above before the
        // listener is attached.
        rvFlight.addOnScrollListener(scrollListener);
        //日历
        calendarLayoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvCalendar.setLayoutManager(calendarLayoutManager);
        // The calendar adapter likewise shares calendarItems, which stays empty until
        // buildCalendar fills it.
        calendarAdapter = new CalendarAdapter(R.layout.item_order_calendar, calendarItems);
        calendarAdapter.setOnItemClickListener(calendarItemClickListener);
        rvCalendar.setAdapter(calendarAdapter);
    }

    /**
     * 加载日期价格数据
     */
    private void loadDatePrices() {
        // Requests date prices for the route only; fltDate is not sent, so changing the date does
        // not reload this data.
        Map<String, String> params = new HashMap<>();
        params.put("org", org);
        params.put("dst", dst);
        // "NORMAL" matches the plug type passed to the date picker in onViewClicked.
        params.put("plugType", "NORMAL");
        Call<JsonObject> dateJson = RetrofitHelper.getInstance().getRetrofitServer().initDatePrice(ParamHelper.formatData(params));
        dateJson.enqueue(new RetrofitCallback<JsonObject>() {

            // A failed price request still builds the calendar bar, without prices.
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Passing an empty remark makes every cell show the check-price string.
                buildCalendar("");
            }

            @Override
            public void onAfter() {
            }

            @Override
            public void onSuccess(Call<JsonObject> call, Response<JsonObject> response) {
                // The whole JSON body is serialised back to text and stored on every calendar
                // item; a null body is treated like a failure.
                JsonObject jsonObject = response.body();
                if (jsonObject != null) {
                    buildCalendar(jsonObject.toString());
                } else {
                    buildCalendar("");
                }
            }
        });
    }

    /**
     * 生成日历
     */
    public void buildCalendar(String result) {
        // Builds today plus 365 following days (366 when the current year is a leap year), stores
        // the price JSON on each day, marks the day equal to fltDate as selected and scrolls the
        // bar near it.
        try {
            Calendar calendar = Calendar.getInstance();
            List<CalendarItem> itemsData = new ArrayList<>();//数据
            //设置第一个日期-当前
            CalendarItem item = new CalendarItem();
            // Dates are written as yyyyMMdd so that they compare directly with fltDate and serve
            // as keys into the price JSON.
            String now = DateUtils.formatDate2String(calendar.getTime(), "yyyyMMdd");
            item.setDate(now);
            item.setRemark(result);
            if (now.equals(fltDate)) {
                item.setSelected(true);
            } else {
                item.setSelected(false);
            }
            itemsData.add(item);
            // The span depends on whether the current year is a leap year, so the list holds 366
            // or 367 items in total.
            int days = 365;
            if (DateUtils.isLeapYear(calendar.get(Calendar.YEAR))) {
                days = 366;
            }
            int scrollPosition = 0;
            // Each pass moves the calendar forward one day, so index i is today plus i days; a
            // fltDate outside this span leaves no day selected.
            for (int i = 1; i <= days; i++) {
                calendar.add(Calendar.DATE, 1);
                CalendarItem item1 = new CalendarItem();
                String data1 = DateUtils.formatDate2String(calendar.getTime(), "yyyyMMdd");
                item1.setDate(data1);
                item1.setRemark(result);
                if (data1.equals(fltDate)) {
                    item1.setSelected(true);
                    scrollPosition = i;
                } else {
                    item1.setSelected(false);
                }
                itemsData.add(item1);
            }
            // Clearing and refilling keeps calendarItems the same instance that the adapter holds.
            calendarItems.clear();
            calendarItems.addAll(itemsData);
            calendarAdapter.setNewData(calendarItems);
            calendarAdapter.notifyDataSetChanged();
            //定位到日期靠前一天
            scrollPosition--;
            // The bar is scrolled to the day before the selection so that one earlier day stays in
            // view. For example, fltDate five days ahead is index 5, so the bar scrolls to 4; for
            // today, tomorrow or a date not found, scrollPosition ends at 0 or -1 and no scroll
            // happens.
            if (scrollPosition > 0) {
                rvCalendar.scrollToPosition(scrollPosition);//定位选中的日期
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
