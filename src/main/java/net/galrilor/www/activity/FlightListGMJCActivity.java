/*
 * Shows the flights for one route and day, taken from the launching intent, with a horizontal
 * strip of dates above them that can show a lowest adult price per day. onCreate reads the extras,
 * builds both lists, then sends a price-calendar request and a fare request that run
 * independently. The fare reply is flattened into the segments list that backs the flight adapter,
 * and only the reply to the newest request is applied. Picking a day in the strip or on the full
 * calendar screen changes fltDate, moves the return date past it when needed, empties the list and
 * queries again. Tapping a flight turns its segment into a FlightInDataEntity and opens the detail
 * screen, and an order-success event closes this page.
 */
package net.galrilor.www.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.OrientationHelper;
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
import net.galrilor.www.paperdb.OrderRequestParamPaper;
import net.galrilor.www.utils.CommonUtils;
import net.galrilor.www.utils.DateUtils;
import net.galrilor.www.utils.NetWorkUtils;
import net.galrilor.www.view.WrapContentLinearLayoutManager;
import net.galrilor.www.view.calendar.CalendarItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * GMJC航班列表页面
 */

public class FlightListGMJCActivity extends BaseActivity {

    private final String TAG = FlightListGMJCActivity.class.getCanonicalName();

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_flight_go)
    TextView tvFlightGo;
    @BindView(R.id.rel_flight_go)
    RelativeLayout relFlightGo;
    @BindView(R.id.iv_go)
    ImageView ivGo;
    @BindView(R.id.tv_go)
    TextView tvGo;
    @BindView(R.id.rel_title_bar)
    RelativeLayout relTitleBar;
    @BindView(R.id.ll_calendar)
    LinearLayout llCalendar;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.rv_calendar)
    RecyclerView rvCalendar;
    @BindView(R.id.rv_flight)
    RecyclerView rvFlight;
    @BindView(R.id.ll_net_error)
    LinearLayout llNetError;
    @BindView(R.id.rel_error)
    RelativeLayout relError;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.btn_retry)
    Button btnRetry;

    private String tripType = "OW";//单程OW或往返RT
    /**
     * Route codes and city names come from readExtras; org and dst are sent with both the
     * price-calendar and the fare request.
     */
    private String org = "";
    private String dst = "";
    private String orgCity = "";
    private String dstCity = "";
    /**
     * Departure day as a yyyyMMdd string, the same form as the calendar item dates it is compared
     * with when the strip is built or highlighted.
     */
    private String fltDate = "";
    /**
     * Also yyyyMMdd; only read when non-empty, in which case a new departure day can push it
     * forward.
     */
    private String returnDate = "";
    private String orderType = "";
    /**
     * Holds the most recent fare request, or null after an offline attempt; callbacks compare
     * against it so only the latest request updates the screen.
     */
    private Call<List<QueryFareEntity>> fareCall;

    /**
     * Shared list object that the flight adapter displays. Every path that calls loadFares clears
     * it first, because showSegments only appends to it.
     */
    private List<QueryFareEntity.InAvSegment> segments = new ArrayList<>();
    @BindView(R.id.tv_org_city)
    TextView tvOrgCity;
    @BindView(R.id.tv_dst_city)
    TextView tvDstCity;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    private FlightAdapter flightAdapter;
    private WrapContentLinearLayoutManager flightLayoutManager;
    private CalendarAdapter calendarAdapter;
    private WrapContentLinearLayoutManager calendarLayoutManager;
    /**
     * Backing list of the date strip, replaced in place by loadCalendar so the adapter keeps the
     * same list object.
     */
    private List<CalendarItem> calendarItems = new ArrayList<>();

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        private int lastVisiblePosition;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // rvFlight is enabled only while its first item is the top visible one, and disabled
            // once the list scrolls past it.
            int topPosition = flightLayoutManager.findFirstVisibleItemPosition();
            if (topPosition == 0) {
                rvFlight.setEnabled(true);
            } else {
                rvFlight.setEnabled(false);
            }
            lastVisiblePosition = flightLayoutManager.findLastVisibleItemPosition();
        }
    };

    private BaseQuickAdapter.OnItemClickListener flightItemClickListener = (adapter, view, position) -> {
        try {
            // The click position indexes segments directly, which is valid because segments is the
            // adapter's own data list.
            if (segments != null && segments.size() > 0) {
                QueryFareEntity.InAvSegment segment = segments.get(position);
                if (segment != null) {
                    openDetail(segment);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    };

    /**
     * 选择其他日期的回调
     */
    private BaseQuickAdapter.OnItemClickListener calendarItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            try {
                if (calendarItems != null && calendarItems.size() > 0) {
                    // Marks only the tapped day as selected and clears the flag on every other
                    // day, so exactly one item is highlighted.
                    for (int i = 0; i < calendarItems.size(); i++) {
                        if (i == position) {
                            calendarItems.get(i).setSelected(true);
                        } else {
                            calendarItems.get(i).setSelected(false);
                        }
                    }
                    calendarAdapter.notifyDataSetChanged();

                    // The item date is already yyyyMMdd, so it can be assigned to fltDate
                    // unchanged and reformatted with slashes for the header.
                    String selectDate = calendarItems.get(position).getDate();
                    tvDate.setText(DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", selectDate));
                    fltDate = selectDate;
                    // For a round trip, when compareDate of return and new departure does not
                    // return 1, the return date is reset to one day after the new departure, so
                    // picking a day on or after the old return moves the return along.
                    if (returnDate != null && returnDate.length() > 0) {
                        Date fltDate_RT = DateUtils.getDateFromString(returnDate, "yyyyMMdd");
                        Date fltDate_GO = DateUtils.getDateFromString(fltDate, "yyyyMMdd");
                        int result = DateUtils.compareDate(fltDate_RT, fltDate_GO);
                        if (result != 1) {
                            //返程日期小于去程时间
                            Log.e(TAG, "------>返程日期小于去程日期");
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(fltDate_GO);
                            calendar.add(Calendar.DATE, 1);
                            returnDate = DateUtils.formatDate2String(calendar.getTime(), "yyyyMMdd");
                        }
                    }

                    // The list is emptied before the new query because showSegments appends; the
                    // price strip is not reloaded, only the fares.
                    if (segments != null) {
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
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView so the annotated views can be found in the
        // inflated layout.
        setContentView(R.layout.act_flight_list_in);
        ButterKnife.bind(this);
        //注册广播
        EventBus.getDefault().register(this);

        //清除缓存的数据
        OrderRequestParamPaper.clearRequestParam();

        // Order matters: the extras fill the fields that showHeader displays, and initRecyclers
        // creates both adapters that the notifyDataSetChanged calls below use.
        readExtras();
        showHeader();
        initRecyclers();

        if (calendarItems != null) {
            calendarItems.clear();
        }
        calendarAdapter.notifyDataSetChanged();
        //查询日期价格
        loadPriceCalendar();

        if (segments != null) {
            segments.clear();
        }
        flightAdapter.notifyDataSetChanged();
        //查询舱位
        loadFares();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so EventBus keeps no reference to the finished activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent msgEvent) {
        if (msgEvent != null) {
            String msg = msgEvent.getMsg();
            // Only the order-success message is handled; any other message is ignored.
            switch (msg) {
                case "Event_Order_Success":
                    com.orhanobut.logger.Logger.d("------>订单提交成功，关闭去程航班列表页面", new Object[0]);
                    finish();
                    break;
            }
        }
    }

    @OnClick({R.id.btn_back, R.id.ll_calendar, R.id.btn_retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.ll_calendar:
                //选择去程的日历页面
                ActivityContext activityContext = new ActivityContext(FlightListGMJCActivity.this);
                // Opens the full calendar for this route; the chosen day comes back through
                // onActivityResult.
                ChooseDateByCalendarGOActivity.startWithRoute(activityContext, "GMJC", org, dst, fltDate);
                break;
            case R.id.btn_retry:
                // Retry discards the shown flights and the cached request parameters before asking
                // for fares again.
                if (segments != null) {
                    segments.clear();
                }
                flightAdapter.notifyDataSetChanged();

                OrderRequestParamPaper.clearRequestParam();
                loadFares();
                break;
        }
    }

    private void readExtras() {
        Bundle extras = getIntent().getExtras();
        // Fields keep their defaults when there are no extras at all; with extras, a missing key
        // returns null and replaces the default.
        if (extras != null) {
            tripType = extras.getString("tripType");//单程或往返
            org = extras.getString("org");
            orgCity = extras.getString("orgCity");
            dst = extras.getString("dst");
            dstCity = extras.getString("dstCity");
            fltDate = extras.getString("fltDate");
            returnDate = extras.getString("returnDate");
            orderType = extras.getString("orderType");

            Log.e(TAG, "----->单程还是往返？ = " + tripType);
            Log.e(TAG, "----->出发地三字码：" + org + "；城市名字：" + orgCity);
            Log.e(TAG, "----->到达地三字码：" + dst + "；城市名字：" + dstCity);
            Log.e(TAG, "----->出发日期：" + fltDate + "；返程日期：" + returnDate);
            Log.e(TAG, "----->伤残军警：" + orderType);
        }
    }

    private void showHeader() {
        // One-way trips show the origin city alone; any other trip type prefixes it with the
        // onward label.
        if (tripType.equals("OW")) {
            tvOrgCity.setText(orgCity);
        } else {
            tvOrgCity.setText(getString(R.string.order_booking_onward) + ":" + orgCity);
        }
        tvDstCity.setText(dstCity);
        tvDate.setText(DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", fltDate));
    }

    private void initRecyclers() {
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        // Pull to refresh clears the list and repeats the fare query for the current fltDate.
        swipeRefresh.setOnRefreshListener(() -> {
            if (segments != null) {
                segments.clear();
            }
            flightAdapter.notifyDataSetChanged();
            loadFares();
        });

        //机票列表
        flightLayoutManager = new WrapContentLinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        rvFlight.setLayoutManager(flightLayoutManager);
        // The adapter is built on segments itself, so clearing or filling that list changes what
        // the flight list shows after a notify.
        flightAdapter = new FlightAdapter(R.layout.item_flight, segments);
        flightAdapter.setOnItemClickListener(flightItemClickListener);
        rvFlight.setAdapter(flightAdapter);
        rvFlight.addOnScrollListener(scrollListener);

        //日历
        calendarLayoutManager = new WrapContentLinearLayoutManager(this, OrientationHelper.HORIZONTAL, false);
        rvCalendar.setLayoutManager(calendarLayoutManager);
        // Same pattern for the strip: the adapter holds calendarItems, which loadCalendar refills
        // in place.
        calendarAdapter = new CalendarAdapter(R.layout.item_order_calendar, calendarItems);
        calendarAdapter.setOnItemClickListener(calendarItemClickListener);
        rvCalendar.setAdapter(calendarAdapter);
    }

    private void loadPriceCalendar() {
        Map<String, String> map = new HashMap<>();
        map.put("org", org);
        map.put("dst", dst);
        map.put("plugType", "GMJC");

        // The whole price reply is passed to loadCalendar as one JSON string; each calendar item
        // looks up its own day in it.
        RetrofitHelper.getInstance().getRetrofitServer().initDatePrice(ParamHelper.formatData(map))
                .enqueue(new RetrofitCallback<JsonObject>() {
                    @Override
                    public void onSuccess(Call<JsonObject> call, Response<JsonObject> response) {
                        // A null body or a failed price query still builds the date strip, without
                        // prices.
                        JsonObject rootJson = response.body();
                        if (rootJson != null) {
                            loadCalendar(rootJson.toString());
                        } else {
                            loadCalendar("");
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable throwable) {
                        loadCalendar("");
                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }

    /**
     * 查询航班舱位
     */
    private void loadFares() {
        // With no network, no request is sent. The network-error panel replaces the list and a
        // spinner started by the pull gesture is stopped.
        if (!NetWorkUtils.isNetAvailable(this)) {
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(false);
            }
            relError.setVisibility(View.VISIBLE);
            llNetError.setVisibility(View.VISIBLE);
            ivEmpty.setVisibility(View.GONE);
            rvFlight.setVisibility(View.GONE);
            // Clearing fareCall makes any request still in flight fail the call != fareCall check,
            // so its late reply cannot overwrite the error panel.
            fareCall = null;
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("org", org);
        map.put("dst", dst);
        map.put("fltDate", fltDate);
        // orderType from the extras is sent unchanged with the query.
        map.put("orderType", orderType);

        if (swipeRefresh != null) {
            // The spinner is shown for every query, including ones not started by the pull
            // gesture; both callbacks stop it.
            swipeRefresh.setRefreshing(true);
        }
        fareCall = RetrofitHelper.getInstance().getRetrofitServer().queryGMJCFare(ParamHelper.formatData(map));
        fareCall.enqueue(new Callback<List<QueryFareEntity>>() {
                    @Override
                    public void onResponse(Call<List<QueryFareEntity>> call, Response<List<QueryFareEntity>> response) {
                        // A reply to a superseded request is dropped entirely, without touching
                        // the spinner or the panels.
                        if (call != fareCall) {
                            return;
                        }
                        if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }

                        // Only a successful response with a non-empty list reaches showSegments;
                        // an HTTP error, a null body or an empty list all fall through to the
                        // empty-result panel.
                        if (response.isSuccessful()) {
                            List<QueryFareEntity> data = response.body();
                            if (data != null && data.size() > 0) {
                                relError.setVisibility(View.GONE);
                                rvFlight.setVisibility(View.VISIBLE);
                                showSegments(data);
                                return;
                            }
                        }

                        // Empty results show the empty image, not the network-error panel, which
                        // is kept for transport failures in onFailure.
                        relError.setVisibility(View.VISIBLE);
                        llNetError.setVisibility(View.GONE);
                        ivEmpty.setVisibility(View.VISIBLE);
                        rvFlight.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<List<QueryFareEntity>> call, Throwable throwable) {
                        if (call != fareCall) {
                            return;
                        }
                        if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }

                        // A transport failure shows the network-error panel and hides both the
                        // empty image and the list.
                        relError.setVisibility(View.VISIBLE);
                        llNetError.setVisibility(View.VISIBLE);
                        ivEmpty.setVisibility(View.GONE);
                        rvFlight.setVisibility(View.GONE);
                    }
                });
    }

    private void showSegments(List<QueryFareEntity> data) {
        try {
            // Flattens the segment lists of all returned entities, in order, into segments,
            // skipping null entities, empty lists and null segments.
            for (int i = 0; i < data.size(); i++) {
                QueryFareEntity entity = data.get(i);
                if (entity != null) {
                    List<QueryFareEntity.InAvSegment> segmentList = entity.getSegmentList();
                    if (segmentList != null && segmentList.size() > 0) {
                        for (int j = 0; j < segmentList.size(); j++) {
                            QueryFareEntity.InAvSegment segment = segmentList.get(j);
                            if (segment != null) {
                                segments.add(segment);
                            }
                        }
                    }
                }
            }

            // A reply made only of empty or null segment lists still ends in the empty-result
            // panel, undoing the visibility set by the caller.
            if (segments.size() > 0) {
                // setNewData receives the same list object the adapter already holds, so the
                // adapter keeps displaying segments.
                flightAdapter.setNewData(segments);
                flightAdapter.notifyDataSetChanged();
            } else {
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
     * 生成从今天起一年的日历项，并选中当前出发日期
     */
    public void loadCalendar(String priceJson) {
        try {
            // Calendar.getInstance starts at the current moment, so the first item is always
            // today.
            Calendar c = Calendar.getInstance();
            List<CalendarItem> items = new ArrayList<>();
            CalendarItem calendarItem = new CalendarItem();
            String date = DateUtils.formatDate2String(c.getTime(), "yyyyMMdd");
            calendarItem.setDate(date);
            // Every item stores the full price JSON, or an empty string when the price request
            // failed or returned no body.
            calendarItem.setRemark(priceJson);
            if (date.equals(fltDate)) {
                calendarItem.setSelected(true);
            } else {
                calendarItem.setSelected(false);
            }
            items.add(calendarItem);

            int scrollIndex = 0;
            // The strip length depends on the current year only: today plus 366 days in a leap
            // year, giving 367 items, otherwise today plus 365, giving 366 items.
            int size = DateUtils.isLeapYear(c.get(Calendar.YEAR)) ? 366 : 365;
            for (int i = 1; i <= size; i++) {
                c.add(Calendar.DATE, 1);
                calendarItem = new CalendarItem();
                date = DateUtils.formatDate2String(c.getTime(), "yyyyMMdd");
                calendarItem.setDate(date);
                calendarItem.setRemark(priceJson);
                if (date.equals(fltDate)) {
                    calendarItem.setSelected(true);
                    // scrollIndex records where the selected day sits; it stays 0 when fltDate is
                    // today or outside the strip.
                    scrollIndex = i;
                } else {
                    calendarItem.setSelected(false);
                }
                items.add(calendarItem);
            }

            calendarItems.clear();
            calendarItems.addAll(items);

            // Items are built in a separate list first and then copied into calendarItems, keeping
            // the adapter on the same list object.
            calendarAdapter.setNewData(calendarItems);
            calendarAdapter.notifyDataSetChanged();
            // Scrolls so the day before the selected one is the first position requested. Example:
            // fltDate five days ahead gives scrollIndex 5 and a scroll to position 4; today or
            // tomorrow gives no scroll.
            if ((scrollIndex - 1) > 0) {
                rvCalendar.scrollToPosition(scrollIndex - 1);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            Log.e(TAG, "------->选择日期成功回调 = " + requestCode);
            // Only request code 2051 is handled; results for any other code are ignored.
            if (requestCode == 2051) {
                ChooseDateByCalendarGOActivity.DateResult dateResult = ChooseDateByCalendarGOActivity.getDateResult(requestCode, resultCode, data);
                if (dateResult != null && dateResult.startDay != null) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.YEAR, dateResult.startDay.getYear());
                    // Calendar months are zero-based, so the one-based month from startDay is
                    // reduced by one; the time of day stays at the current time but is dropped by
                    // the yyyyMMdd format.
                    calendar.set(Calendar.MONTH, dateResult.startDay.getMonth() - 1);
                    calendar.set(Calendar.DATE, dateResult.startDay.getDay());
                    // This local shadows the field, which is why the field is assigned through
                    // this.fltDate below.
                    String fltDate = DateUtils.formatDate2String(calendar.getTime(), "yyyyMMdd");
                    tvDate.setText(DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", fltDate));
                    this.fltDate = fltDate;
                    if (returnDate != null && returnDate.length() > 0) {
                        Date fltDate_RT = DateUtils.getDateFromString(returnDate, "yyyyMMdd");
                        Date fltDate_GO = DateUtils.getDateFromString(this.fltDate, "yyyyMMdd");
                        int result = DateUtils.compareDate(fltDate_RT, fltDate_GO);
                        // Same rule as in the strip click: unless compareDate returns 1, the
                        // return date becomes the day after the new departure.
                        if (result != 1) {
                            //返程日期小于去程时间
                            Log.e(TAG, "------>返程日期小于去程日期");
                            Calendar c = Calendar.getInstance();
                            c.setTime(fltDate_GO);
                            c.add(Calendar.DATE, 1);
                            returnDate = DateUtils.formatDate2String(c.getTime(), "yyyyMMdd");
                        }
                    }

                    // The passed day may lie outside the strip, in which case no item is selected
                    // and the strip scrolls to its start.
                    highlightDate(fltDate);

                    if (segments != null) {
                        segments.clear();
                    }
                    flightAdapter.notifyDataSetChanged();

                    loadFares();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 高亮客户点击日期
     */
    private void highlightDate(String fltDate) {
        // Stays 0 when no item's date matches, so the later scroll goes to the first day.
        int highlightPosition = 0;
        for (int i = 0; i < calendarItems.size(); i++) {
            CalendarItem item = calendarItems.get(i);
            if (item != null) {
                if (item.getDate().equals(fltDate)) {
                    calendarItems.get(i).setSelected(true);
                    highlightPosition = i;
                } else {
                    calendarItems.get(i).setSelected(false);
                }
            }
        }

        calendarAdapter.notifyDataSetChanged();
        // The index is copied into a final local because highlightPosition is reassigned in the
        // loop and so cannot be captured by the Runnable.
        int position = highlightPosition;
        // The scroll runs 300 ms later through a Handler on the current thread's looper, after the
        // notify call has been issued.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rvCalendar.smoothScrollToPosition(position);
            }
        }, 300);
    }

    /**
     * 跳转至航班详情页面
     */
    private void openDetail(QueryFareEntity.InAvSegment segment) {
        FlightInDataEntity entity = toFlightData(segment);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", entity);
        // Only round trips pass selectType GO and the return date on; orderType is passed for
        // every trip type.
        if (tripType.equals("RT")) {
            bundle.putString("selectType", "GO");
            bundle.putString("returnDate", returnDate);
        }
        bundle.putString("orderType", orderType);
        ActivityNavigator.startActivity(FlightListGMJCActivity.this, FlightDetailGMJCActivity.class, bundle);
    }

    /**
     * ------>构造单个航班数据实体
     */
    private FlightInDataEntity toFlightData(QueryFareEntity.InAvSegment segment) {
        // A segment without cabins yields an empty entity with no fields or items set; exceptions
        // are caught and the partly filled entity is still returned.
        FlightInDataEntity data = new FlightInDataEntity();
        try {
            List<InAvCabinInfo> avCabins = segment.getAvCabinInfo();
            if (avCabins != null && avCabins.size() > 0) {
                data.setDep(segment.getDep());
                data.setDepTerm(segment.getDepTerm());
                data.setDepDate(segment.getDepDate());
                data.setDepTime(segment.getDepTime());
                data.setArr(segment.getArr());
                data.setArrTerm(segment.getArrTerm());
                data.setArrDate(segment.getArrDate());
                data.setArrTime(segment.getArrTime());
                data.setDepAirportInfo(segment.getDepAirportInfo());
                data.setArrAirportInfo(segment.getArrAirportInfo());
                data.setFltNo(segment.getFltNo());
                data.setAcType(segment.getAcType());
                data.setIfMeal(segment.getIfMeal());
                data.setAvKey(segment.getAvKey());
                data.setTpm(segment.getTpm());
                data.setTripType(tripType);
                //经停
                data.setStopList(segment.getStopList());

                // One item is created per cabin, each repeating the segment's flight data and
                // holding its own cabin, so a segment with three cabins gives three items that
                // differ only in cabin. Items carry a few fields the top-level entity does not,
                // such as segIndex, stop, arrad and the share data.
                List<FlightInDataEntity.FlightDataItem> items = new ArrayList<>();
                for (int i = 0; i < avCabins.size(); i++) {
                    InAvCabinInfo cabinInfo = avCabins.get(i);
                    FlightInDataEntity.FlightDataItem flightDataItem = new FlightInDataEntity.FlightDataItem();
                    flightDataItem.setSegIndex(segment.getSegIndex());
                    flightDataItem.setDep(segment.getDep());
                    flightDataItem.setDepTerm(segment.getDepTerm());
                    flightDataItem.setDepDate(segment.getDepDate());
                    flightDataItem.setDepTime(segment.getDepTime());
                    flightDataItem.setArr(segment.getArr());
                    flightDataItem.setArrTerm(segment.getArrTerm());
                    flightDataItem.setArrDate(segment.getArrDate());
                    flightDataItem.setArrTime(segment.getArrTime());
                    flightDataItem.setDepAirportInfo(segment.getDepAirportInfo());
                    flightDataItem.setArrAirportInfo(segment.getArrAirportInfo());
                    flightDataItem.setFltNo(segment.getFltNo());
                    flightDataItem.setAcType(segment.getAcType());
                    flightDataItem.setStop(segment.getStop());
                    flightDataItem.setIfMeal(segment.getIfMeal());
                    flightDataItem.setArrad(segment.getArrad());
                    flightDataItem.setAvKey(segment.getAvKey());
                    flightDataItem.setTpm(segment.getTpm());
                    flightDataItem.setShareFltNo(segment.getShareFltNo());
                    flightDataItem.setShare(segment.isShare());
                    flightDataItem.setTripType(tripType);
                    //经停
                    flightDataItem.setStopList(segment.getStopList());

                    flightDataItem.setAvCabinInfo(cabinInfo);
                    items.add(flightDataItem);
                }
                data.setFlightDataItems(items);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return data;
    }

    /**
     * 航班列表-适配器
     */
    private class FlightAdapter extends BaseQuickAdapter<QueryFareEntity.InAvSegment, BaseViewHolder> {

        public FlightAdapter(int layoutResId, @Nullable List<QueryFareEntity.InAvSegment> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, QueryFareEntity.InAvSegment item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder holder, QueryFareEntity.InAvSegment item) {
            final TextView tv_price = holder.getView(R.id.tv_price);
            final TextView tv_org_time = holder.getView(R.id.tv_org_time);
            final TextView tv_org_airport = holder.getView(R.id.tv_org_airport);
            final TextView tv_duration = holder.getView(R.id.tv_duration);
            final TextView tv_nonstop = holder.getView(R.id.tv_nonstop);
            final TextView tv_dst_time = holder.getView(R.id.tv_dst_time);
            final TextView tv_dst_airport = holder.getView(R.id.tv_dst_airport);
            final TextView tv_flight_no = holder.getView(R.id.tv_flight_no);
            final TextView tv_day_flag = holder.getView(R.id.tv_day_flag);

            try {
                String flightNo = item.getFltNo();
                String ifMeal = item.getIfMeal();
                String mealType = "";
                if (ifMeal != null && ifMeal.length() > 0) {
                    // Meal code D shows the meal label, any other non-empty code the snack label,
                    // and a null or empty code shows the literal 无.
                    if (ifMeal.equals("D")) {
                        mealType = FlightListGMJCActivity.this.getString(R.string.order_detail_meal);
                    } else {
                        mealType = FlightListGMJCActivity.this.getString(R.string.order_detail_snack);
                    }
                } else {
                    mealType = "无";
                }
                tv_flight_no.setText(FlightListGMJCActivity.this.getString(R.string.home_flight_flight_no, flightNo, mealType));

                // Shows the lowest adult price across all cabins, reading only the first fare of
                // each cabin. Example: first fares of 800, 650 and 900 give 650. A price
                // Float.parseFloat cannot read throws, and the price catch then ends the price
                // lookup only, so the rest of the row is still bound.
                float price = 0;
                try {
                List<InAvCabinInfo> avCabins = item.getAvCabinInfo();
                if (avCabins != null && avCabins.size() > 0) {
                    // A single cabin takes its first adult fare as is; several cabins start from
                    // the first cabin's first fare and then keep the smallest. A 0 price is
                    // replaced by the next cabin's fare, so a cabin without a readable first fare
                    // does not pin the result at 0; 0 is shown only when no cabin gives a non-zero
                    // fare.
                    if (avCabins.size() == 1) {
                        InAvCabinInfo cabinInfo = avCabins.get(0);
                        List<InAvFbcInfo> fbcInfos = cabinInfo.getFbcList();
                        if (fbcInfos != null && fbcInfos.size() > 0) {
                            InAvFbcInfo fbcInfo = fbcInfos.get(0);
                            if (fbcInfo != null) {
                                price = Float.parseFloat(fbcInfo.getAdPrice());
                            }
                        }
                    } else {
                        InAvCabinInfo cabinInfo = avCabins.get(0);
                        List<InAvFbcInfo> fbcInfos = cabinInfo.getFbcList();
                        if (fbcInfos != null && fbcInfos.size() > 0) {
                            InAvFbcInfo fbcInfo = fbcInfos.get(0);
                            if (fbcInfo != null) {
                                price = Float.parseFloat(fbcInfo.getAdPrice());
                            }
                        }
                        for (int i = 1; i < avCabins.size(); i++) {
                            cabinInfo = avCabins.get(i);
                            fbcInfos = cabinInfo.getFbcList();
                            if (fbcInfos != null && fbcInfos.size() > 0) {
                                InAvFbcInfo fbcInfo = fbcInfos.get(0);
                                if (fbcInfo != null) {
                                    float nextPrice = Float.parseFloat(fbcInfo.getAdPrice());
                                    if (nextPrice < price || price == 0) {
                                        price = nextPrice;
                                    }
                                }
                            }
                        }

                    }
                }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                tv_price.setText(CommonUtils.formatFloatNumber(price + ""));


                String depDate = item.getDepDate();
                String arrDate = item.getArrDate();
                String departTime = item.getDepTime();
                String arrivalTime = item.getArrTime();
                // Both times are passed through DateUtils.formatDate with the HHss and HH:ss
                // patterns.
                tv_org_time.setText(DateUtils.formatDate("HHss", "HH:ss", departTime));
                tv_dst_time.setText(DateUtils.formatDate("HHss", "HH:ss", arrivalTime));

                String orgTerm = item.getDepTerm();
                String dstTerm = item.getArrTerm();
                // Null terminals become empty strings so the airport name is not followed by the
                // text null.
                if (orgTerm == null) {
                    orgTerm = "";
                }
                if (dstTerm == null) {
                    dstTerm = "";
                }
                DepAirportInfo orgAirportInfo = item.getDepAirportInfo();
                if (orgAirportInfo != null) {
                    tv_org_airport.setText(orgAirportInfo.getAirportName() + orgTerm);
                }

                ArrAirportInfo dstAirportInfo = item.getArrAirportInfo();
                if (dstAirportInfo != null) {
                    tv_dst_airport.setText(dstAirportInfo.getAirportName() + dstTerm);
                }

                List<InAvStop> stopAirports = item.getStopList();
                // Only the first stop's city is shown; a null first stop or missing city info
                // leaves the label unchanged, and an empty or null list shows the nonstop label.
                if (stopAirports != null && stopAirports.size() > 0) {
                    InAvStop depStopAirport = stopAirports.get(0);//第一个经停机场列表
                    if (depStopAirport != null) {
                        InAvStop.StopCityInfo stopCityInfo = depStopAirport.getStopCityInfo();
                        if (stopCityInfo != null) {
                            String stopAirPort = stopCityInfo.getCityName();
                            String tmp = FlightListGMJCActivity.this.getString(R.string.order_detail_stop) + ":" + stopAirPort;
                            tv_nonstop.setText(tmp);
                        }
                    }
                } else {
                    String nonstopStr = FlightListGMJCActivity.this.getString(R.string.order_detail_nonstop);
                    tv_nonstop.setText(nonstopStr);
                }


                // Date and time strings are joined and parsed as yyyyMMddHHmm. If either parse
                // gives null, the subtraction throws and the outer catch skips the duration and
                // day flag for this row.
                String departDate = depDate + departTime;
                String arrivalDate = arrDate + arrivalTime;
                Date from = DateUtils.getDateFromString(departDate, "yyyyMMddHHmm");
                Date to = DateUtils.getDateFromString(arrivalDate, "yyyyMMddHHmm");
                int minutes = (int) ((to.getTime() - from.getTime()) / (1000 * 60));
                String duration = "";
                // Example: 45 minutes gives 45m; 150 minutes gives hour 2 and 150 % 120 = 30, so
                // 2h30m. For one hour or more, minutes % (hour * 60) equals the leftover minutes.
                if (minutes < 60) {
                    duration = minutes + "m";
                } else {
                    int hour = minutes / 60;
                    duration = hour + "h" + (minutes % (hour * 60)) + "m";
                }

                tv_duration.setText(duration);

                // A positive day interval between departure and arrival shows a +N badge, for
                // example +1 for an arrival on the next day; otherwise the badge is hidden.
                int dayDepart = DateUtils.getIntervalDay(from, to);
                if (dayDepart > 0) {
                    tv_day_flag.setVisibility(View.VISIBLE);
                    tv_day_flag.setText("+" + dayDepart);
                } else {
                    tv_day_flag.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 折叠日历-适配器
     */
    private class CalendarAdapter extends BaseQuickAdapter<CalendarItem, BaseViewHolder> {

        public CalendarAdapter(int layoutResId, @Nullable List<CalendarItem> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CalendarItem item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder holder, CalendarItem item) {
            final LinearLayout ll_item = holder.getView(R.id.ll_item);
            final TextView tv_week = holder.getView(R.id.tv_week);
            final TextView tv_day = holder.getView(R.id.tv_day);
            final TextView tv_price = holder.getView(R.id.tv_price);
            try {
                String dateStr = item.getDate();
                String remark = item.getRemark();

                //格式化数据
                String price;
                // The whole price JSON is parsed again for each bound item and searched for this
                // item's date key. Example: a key mapping to {"minAdtPrice":"560"} shows ￥560; a
                // missing key, missing field or empty price shows the check-price text.
                if (!TextUtils.isEmpty(remark)) {
                    Gson gson = new Gson();
                    JsonObject rootJson = gson.fromJson(remark, JsonObject.class);
                    if (rootJson != null) {
                        if (rootJson.has(dateStr)) {
                            //指定当天的日期对象
                            JsonObject dateDataObj = rootJson.get(dateStr).getAsJsonObject();
                            if (dateDataObj != null) {
                                if (dateDataObj.has("minAdtPrice")) {
                                    String priceStr = dateDataObj.get("minAdtPrice").getAsString();
                                    if (priceStr != null && priceStr.length() > 0) {
                                        //有价格
                                        price = "￥" + priceStr;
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
                tv_price.setText(price);


                // Weekday and day of month come from the item's yyyyMMdd date.
                Date date = DateUtils.getDateFromString(dateStr, "yyyyMMdd");
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                tv_week.setText(DateUtils.getWeekDay(calendar));
                tv_day.setText("" + calendar.get(Calendar.DAY_OF_MONTH));

                // The selected day gets a white background with orange text; every other day has a
                // transparent background with white text, so rebinding a recycled view always
                // resets its colors.
                if (item.isSelected()) {
                    ll_item.setBackgroundColor(ContextCompat.getColor(FlightListGMJCActivity.this, R.color.bg_white));
                    tv_day.setTextColor(ContextCompat.getColor(FlightListGMJCActivity.this, R.color.text_color_orange));
                    tv_week.setTextColor(ContextCompat.getColor(FlightListGMJCActivity.this, R.color.text_color_orange));
                    tv_price.setTextColor(ContextCompat.getColor(FlightListGMJCActivity.this, R.color.text_color_orange));
                } else {
                    ll_item.setBackgroundColor(Color.TRANSPARENT);
                    tv_day.setTextColor(ContextCompat.getColor(FlightListGMJCActivity.this, R.color.txt_white));
                    tv_week.setTextColor(ContextCompat.getColor(FlightListGMJCActivity.this, R.color.txt_white));
                    tv_price.setTextColor(ContextCompat.getColor(FlightListGMJCActivity.this, R.color.txt_white));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
