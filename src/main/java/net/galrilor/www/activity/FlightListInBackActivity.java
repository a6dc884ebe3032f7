/*
 * Shows the return leg of a round trip. readExtras takes the route, the chosen outbound flight and
 * a return date from the launching Intent, and every query then swaps origin and destination so it
 * searches the way back. onCreate loads a horizontal price calendar starting at the outbound date
 * and a fare query for returnDate. Both lists are fields handed to their adapters, so callers
 * change them and then notify. Picking a date in the strip or on the calendar screen,
 * pull-to-refresh and retry all clear segments and call loadFlights again, and flightCall lets
 * only the newest request update the screen. Tapping a flight builds a FlightInDataEntity and
 * opens the detail screen, and an order-success event closes this one.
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
import net.galrilor.www.utils.CommonUtils;
import net.galrilor.www.utils.DateUtils;
import net.galrilor.www.utils.NetWorkUtils;
import net.galrilor.www.view.WrapContentLinearLayoutManager;
import net.galrilor.www.view.calendar.CalendarItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：返程航班列表页面
 */
public class FlightListInBackActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.rv_flight)
    RecyclerView rvFlight;

    @BindView(R.id.tv_org_city)
    TextView tvOrgCity;
    @BindView(R.id.tv_dst_city)
    TextView tvDstCity;
    @BindView(R.id.ll_calendar)
    LinearLayout llCalendar;
    /**
     * Horizontal date strip with prices; buildCalendar fills it and the strip click or selectDate
     * changes which cell is highlighted.
     */
    @BindView(R.id.rv_calendar)
    RecyclerView rvCalendar;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.rel_title_bar)
    RelativeLayout relTitleBar;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    @BindView(R.id.tv_go)
    TextView tvGo;
    @BindView(R.id.tv_flight_go)
    TextView tvFlightGo;
    @BindView(R.id.iv_go)
    ImageView ivGo;
    /**
     * Row that shows the outbound flight chosen earlier; initViews fills it from the flight number
     * and the departure and arrival extras.
     */
    @BindView(R.id.rel_flight_go)
    RelativeLayout relFlightGo;
    /**
     * Shared error area. loadFlights and fillSegments show it with either llNetError (no network
     * or failed call) or ivEmpty (no flights), and hide rvFlight while it is up.
     */
    @BindView(R.id.rel_error)
    RelativeLayout relError;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.btn_retry)
    Button btnRetry;
    @BindView(R.id.ll_net_error)
    LinearLayout llNetError;

    /**
     * 日志标签
     */
    private final String logTag = FlightListInBackActivity.class.getCanonicalName();
    /**
     * 起飞地三字码
     */
    private String orgCode = "";
    /**
     * 到达地三字码
     */
    private String dstCode = "";
    /**
     * 起飞城市名字
     */
    private String orgCity = "";
    /**
     * 到达城市名字
     */
    private String dstCity = "";
    /**
     * 航班号
     */
    private String flightNo = "";
    /**
     * 起飞日期
     */
    private String depDate = "";
    /**
     * 起飞时间
     */
    private String depTime = "";
    /**
     * 到达日期
     */
    private String arrDate = "";
    /**
     * 到达时间
     */
    private String arrTime = "";
    /**
     * 航班列表数据适配器
     */
    private SegmentAdapter flightAdapter;
    /**
     * 日历价格列表数据适配器
     */
    private CalendarAdapter calendarAdapter;
    /**
     * 列表布局管理对象
     */
    private WrapContentLinearLayoutManager listManager;
    /**
     * 日历布局管理对象
     */
    private WrapContentLinearLayoutManager calendarLayoutManager;
    /***
     * 返程日期
     */
    private String returnDate = "";
    /**
     * 航班列表数据
     */
    private List<QueryFareEntity.InAvSegment> segments = new ArrayList<>();
    /**
     * 最近一次航班查询请求
     */
    private Call<List<QueryFareEntity>> flightCall;
    /**
     * 日历列表数据
     */
    private List<CalendarItem> calendarItems = new ArrayList<>();
    /**
     * 滚动监听
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        private int lastVisiblePosition;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        // Runs on each scroll of rvFlight. listManager is set in initViews before this listener is
        // attached, so it is already assigned here.
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            // 判断是否滑动到顶
            int firstVisibleItem = listManager.findFirstVisibleItemPosition();
            // Position 0 as the first visible item means the list is scrolled to the top, and
            // rvFlight is enabled only then.
            boolean onTop = (firstVisibleItem == 0);
            rvFlight.setEnabled(onTop);

            // 获取最后一个可见view的位置
            lastVisiblePosition = listManager.findLastVisibleItemPosition();
        }
    };
    /**
     * 点击航班选项监听
     */
    private BaseQuickAdapter.OnItemClickListener itemClickListener = (adapter, view, position) -> {
        // The adapter was built over segments itself, so the clicked position indexes the same
        // list. An out-of-range position or a failure while building the entity is caught and
        // printed instead of ending the screen.
        try {
            if (segments != null) {
                if (segments.size() > 0) {
                    QueryFareEntity.InAvSegment segment = segments.get(position);
                    if (segment != null) {
                        openFlightDetail(segment);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    };
    /**
     * 点击日历控件监听
     */
    private BaseQuickAdapter.OnItemClickListener calendarClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Only the tapped cell becomes selected and every other cell is reset, so exactly one
            // cell stays highlighted after notifyDataSetChanged redraws the strip.
            try {
                if (calendarItems != null) {
                    if (calendarItems.size() > 0) {
                        for (int index = 0; index < calendarItems.size(); index++) {
                            if (index == position) {
                                calendarItems.get(index).setSelected(true);
                            } else {
                                calendarItems.get(index).setSelected(false);
                            }
                        }
                        calendarAdapter.notifyDataSetChanged();
                        String currentDate = calendarItems.get(position).getDate();
                        // The cell date is in yyyyMMdd form and is shown again in the header as
                        // yyyy/MM/dd, the same format bindHeader uses.
                        String currentTitle = DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", currentDate);
                        tvDate.setText(currentTitle);

                        // 保存返程日期
                        returnDate = currentDate;

                        // fillSegments appends to segments, so the old results must be cleared
                        // first. Otherwise the new date's flights would be added after the
                        // previous date's rows.
                        if (segments != null) segments.clear();
                        flightAdapter.notifyDataSetChanged();
                        loadFlights();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 填充航班列表
     */
    private void fillSegments(List<QueryFareEntity> fareList) {
        // Flattens the segment lists of all returned fares into segments, skipping null fares,
        // null segment lists and null segments. It appends without clearing and relies on every
        // caller of loadFlights clearing the list first. Example: fares carrying 2 segments, a
        // null list and 3 segments add 5 rows.
        try {
            for (int index = 0; index < fareList.size(); index++) {
                QueryFareEntity inFare = fareList.get(index);
                if (inFare == null) continue;
                List<QueryFareEntity.InAvSegment> inSegments = inFare.getSegmentList();
                if (inSegments == null) continue;
                if (inSegments.size() > 0) {
                    for (int jndex = 0; jndex < inSegments.size(); jndex++) {
                        QueryFareEntity.InAvSegment segment = inSegments.get(jndex);
                        if (segment != null) {
                            segments.add(segment);
                        }
                    }
                }
            }
            // The caller has already shown rvFlight and hidden the error area. When no usable
            // segment turns up, the empty-state image replaces the list instead.
            if (segments.size() > 0) {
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
     * 点击航班后打开详情页面
     *
     * @param segment 返回航线响应信息
     */
    private void openFlightDetail(QueryFareEntity.InAvSegment segment) {
        // The detail screen receives the built entity under "data" and the current returnDate
        // under "returnDate". It therefore gets the date last selected here, not the one this
        // screen was opened with.
        FlightInDataEntity inEntity = buildFlightData(segment);
        Bundle extras = new Bundle();
        extras.putSerializable("data", inEntity);
        // 传递返程日期
        extras.putString("returnDate", returnDate);
        ActivityNavigator.startActivity(this, FlightDetailInBackActivity.class, extras);
    }

    /**
     * 构建航线数据
     *
     * @param segment 返回航线响应信息
     * @return 传递航班数据
     */
    private FlightInDataEntity buildFlightData(QueryFareEntity.InAvSegment segment) {
        // Returns a blank entity when the segment has a null or empty cabin list. Otherwise it
        // copies the flight fields onto the entity and builds one FlightDataItem per cabin, each
        // repeating the segment's fields with that cabin attached. A segment with three cabins
        // gives three items that differ only in cabin. Both levels get trip type "RT". An
        // exception midway leaves a partly filled entity, which is still returned.
        FlightInDataEntity entity = new FlightInDataEntity();
        try {
            List<InAvCabinInfo> cabinInfos = segment.getAvCabinInfo();
            if (cabinInfos == null) return entity;
            if (cabinInfos.size() > 0) {
                entity.setDep(segment.getDep());
                entity.setDepTerm(segment.getDepTerm());
                entity.setDepDate(segment.getDepDate());
                entity.setDepTime(segment.getDepTime());
                entity.setArr(segment.getArr());
                entity.setArrTerm(segment.getArrTerm());
                entity.setArrDate(segment.getArrDate());
                entity.setArrTime(segment.getArrTime());
                entity.setDepAirportInfo(segment.getDepAirportInfo());
                entity.setArrAirportInfo(segment.getArrAirportInfo());
                entity.setFltNo(segment.getFltNo());
                entity.setAcType(segment.getAcType());
                entity.setIfMeal(segment.getIfMeal());
                entity.setAvKey(segment.getAvKey());
                entity.setTpm(segment.getTpm());
                entity.setTripType("RT");
                entity.setStopList(segment.getStopList());

                List<FlightInDataEntity.FlightDataItem> flightDataItems = new ArrayList<>();
                for (int index = 0; index < cabinInfos.size(); index++) {
                    InAvCabinInfo info = cabinInfos.get(index);
                    FlightInDataEntity.FlightDataItem item = new FlightInDataEntity.FlightDataItem();
                    item.setSegIndex(segment.getSegIndex());
                    item.setDep(segment.getDep());
                    item.setDepTerm(segment.getDepTerm());
                    item.setDepDate(segment.getDepDate());
                    item.setDepTime(segment.getDepTime());
                    item.setArr(segment.getArr());
                    item.setArrTerm(segment.getArrTerm());
                    item.setArrDate(segment.getArrDate());
                    item.setArrTime(segment.getArrTime());
                    item.setDepAirportInfo(segment.getDepAirportInfo());
                    item.setArrAirportInfo(segment.getArrAirportInfo());
                    item.setFltNo(segment.getFltNo());
                    item.setAcType(segment.getAcType());
                    item.setStop(segment.getStop());
                    item.setIfMeal(segment.getIfMeal());
                    item.setArrad(segment.getArrad());
                    item.setAvKey(segment.getAvKey());
                    item.setTpm(segment.getTpm());
                    item.setShareFltNo(segment.getShareFltNo());
                    item.setShare(segment.isShare());
                    item.setTripType("RT");
                    item.setStopList(segment.getStopList());
                    item.setAvCabinInfo(info);
                    flightDataItems.add(item);
                }
                entity.setFlightDataItems(flightDataItems);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }
    /**
     * 选择某个日期，作成被选中的状态
     *
     * @param date 日期字符串
     */
    private void selectDate(String date) {
        // Marks the cell whose date equals the given one and clears the rest, skipping null cells.
        // index stays 0 when no date matches, so the scroll then goes to the start of the strip.
        int index = 0;
        for (int i = 0; i < calendarItems.size(); i++) {
            CalendarItem item = calendarItems.get(i);
            if (item == null)
                continue;

            String data = item.getDate();
            if (data.equals(date)) {
                calendarItems.get(i).setSelected(true);
                index = i;
            } else {
                calendarItems.get(i).setSelected(false);
            }
        }
        calendarAdapter.notifyDataSetChanged();
        final int selectedIndex = index;
        // The scroll is posted 300 ms later on a Handler bound to the calling thread's looper, so
        // it runs as a later message, after the redraw requested just above has been queued.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rvCalendar.smoothScrollToPosition(selectedIndex);
            }
        }, 300);
    }

    /**
     * 读取页面跳转参数
     */
    private void readExtras() {
        // Without extras every field keeps its "" default. With extras, Bundle.getString returns
        // null for any missing key, so a field can become null here.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            orgCode = extras.getString("org");
            orgCity = extras.getString("orgCity");
            dstCode = extras.getString("dst");
            dstCity = extras.getString("dstCity");

            // 获得当前选择的返程日期
            returnDate = extras.getString("returnDate");
            // 航班号
            flightNo = extras.getString("flightNo");
            // 起飞日期
            depDate = extras.getString("depDate");
            // 起飞时间
            depTime = extras.getString("depTime");
            // 到达飞日期
            arrDate = extras.getString("arrDate");
            // 到达飞时间
            arrTime = extras.getString("arrTime");

            // Each received value is logged at error level under logTag.
            Log.e(logTag, "----->出发地三字码：" + orgCode + "；城市名字：" + orgCity);
            Log.e(logTag, "----->到达地三字码：" + dstCode + "；城市名字：" + dstCity);
            Log.e(logTag, "----->航班号：" + flightNo);
            Log.e(logTag, "----->起飞日期：" + depDate + "；起飞时间：" + depTime);
            Log.e(logTag, "----->到达日期：" + arrDate + "；到达时间：" + arrTime);
            Log.e(logTag,  "----->返程日期：" + returnDate);
        }
    }

    /**
     * 绑定查询条件简要信息
     */
    private void bindHeader() {
        // The header shows the way back: dstCity, the outbound destination, as the start with the
        // return label before it, and orgCity as the end. returnDate must be in yyyyMMdd form for
        // the reformat to yyyy/MM/dd.
        tvOrgCity.setText(getString(R.string.order_booking_return) + ":" + dstCity);
        tvDstCity.setText(orgCity);
        tvDate.setText(DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", returnDate));
    }

    /**
     * 初始化页面控件
     */
    private void initViews() {

        // 设置下拉刷新的按钮的颜色
        swipeRefresh.setColorSchemeResources(
                android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // 设置手动刷新的监听器
        swipeRefresh.setOnRefreshListener(() -> {
            // 查询返程航班列表
            if (segments != null) segments.clear();
            // Pull-to-refresh clears the old rows and repeats the query for the current
            // returnDate.
            flightAdapter.notifyDataSetChanged();
            loadFlights();
        });

        // 航班搜索列表查询绑定
        listManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvFlight.setLayoutManager(listManager);
        // The adapter is given segments itself, so clearing or filling that list and then
        // notifying updates the shown rows.
        flightAdapter = new SegmentAdapter(R.layout.item_flight, segments);
        flightAdapter.setOnItemClickListener(itemClickListener);
        rvFlight.setAdapter(flightAdapter);
        // Adds the top-detection listener defined above, after listManager has been assigned.
        rvFlight.addOnScrollListener(scrollListener);

        // 绑定选定去程信息
        relFlightGo.setVisibility(View.VISIBLE);
        // Date and time extras are joined before parsing. A yyyyMMdd date plus an HHmm time gives
        // the yyyyMMddHHmm input, which is shown as MM/dd HH:mm.
        String depStr = DateUtils.formatDate("yyyyMMddHHmm", "MM/dd HH:mm", depDate + depTime);
        String arrStr = DateUtils.formatDate("yyyyMMddHHmm", "MM/dd HH:mm", arrDate + arrTime);
        tvFlightGo.setText(flightNo + " 起飞" + depStr + ",到达" + arrStr);

        // 日历控件查询绑定
        calendarLayoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvCalendar.setLayoutManager(calendarLayoutManager);
        // Like segments, calendarItems is shared with its adapter, and buildCalendar refills this
        // same list rather than replacing it.
        calendarAdapter = new CalendarAdapter(R.layout.item_order_calendar, calendarItems);
        calendarAdapter.setOnItemClickListener(calendarClickListener);
        rvCalendar.setAdapter(calendarAdapter);
    }

    /**
     * 加载价格日历数据
     */
    private void loadPriceCalendar() {

        // 查询条件参数绑定
        Map<String, String> data = new HashMap<>();
        // Origin and destination are swapped because the calendar prices the return leg, from the
        // outbound destination back to the origin.
        data.put("org", dstCode);
        data.put("dst", orgCode);
        data.put("plugType", "NORMAL");

        RetrofitHelper.getInstance().getRetrofitServer().initDatePrice(ParamHelper.formatData(data))
                .enqueue(new RetrofitCallback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable reason) {
                // On failure the calendar is still built, with an empty remark, so every cell
                // shows the check-price text instead of an amount.
                buildCalendar("");
            }

            @Override
            public void onAfter() {
            }

            @Override
            public void onSuccess(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject result = response.body();
                if (result != null) {
                    // The whole response object is stored as a string in every cell's remark. Each
                    // cell later parses it and looks up its own date.
                    buildCalendar(result.toString());
                } else {
                    buildCalendar("");
                }
            }
        });
    }

    /**
     * 加载返程航班价格列表
     */
    private void loadFlights() {

        // With no network no request is sent. The spinner stops and the network-error view
        // replaces the list.
        if (!NetWorkUtils.isNetAvailable(this)) {
            if (swipeRefresh != null)
                swipeRefresh.setRefreshing(false);

            // 网络错误页面绑定
            relError.setVisibility(View.VISIBLE);
            llNetError.setVisibility(View.VISIBLE);
            ivEmpty.setVisibility(View.GONE);
            rvFlight.setVisibility(View.GONE);

            return;
        }
        // 查询条件参数绑定
        Map<String, String> data = new HashMap<>();
        // Swapped for the return leg, as in loadPriceCalendar, and searched on the currently
        // selected returnDate.
        data.put("org", dstCode);
        data.put("dst", orgCode);
        data.put("fltDate", returnDate);

        // 通知用户开始加载数据
        if (swipeRefresh != null)
            swipeRefresh.setRefreshing(true);
        // flightCall always points at the newest request. Earlier calls are not cancelled, so each
        // callback below first checks that it still belongs to the newest one.
        final Call<List<QueryFareEntity>> currentCall =
                RetrofitHelper.getInstance().getRetrofitServer().queryFare(ParamHelper.formatData(data));
        flightCall = currentCall;
        currentCall.enqueue(new Callback<List<QueryFareEntity>>() {
            @Override
            public void onFailure(Call<List<QueryFareEntity>> call, Throwable reason) {
                // A failure of an earlier date's request returns here and leaves the newer
                // request's view alone.
                if (currentCall != flightCall) return;
                if (swipeRefresh != null)
                    swipeRefresh.setRefreshing(false);

                // 网络错误页面绑定
                relError.setVisibility(View.VISIBLE);
                llNetError.setVisibility(View.VISIBLE);
                ivEmpty.setVisibility(View.GONE);
                rvFlight.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(Call<List<QueryFareEntity>> call, Response<List<QueryFareEntity>> response) {
                // A response to an older request is dropped, so a slow earlier date cannot fill
                // the list after a newer date was picked.
                if (currentCall != flightCall) return;
                if (swipeRefresh != null)
                    swipeRefresh.setRefreshing(false);

                // A non-success HTTP code, a null body and an empty list all fall through to the
                // empty state below.
                if (response.isSuccessful()) {

                    List<QueryFareEntity> fareList = response.body();
                    if (fareList != null && fareList.size() > 0) {

                        // 航班数据填充
                        relError.setVisibility(View.GONE);
                        rvFlight.setVisibility(View.VISIBLE);
                        fillSegments(fareList);
                        return;
                    }
                }

                // 无具体航班列表数据，则显示空页面
                relError.setVisibility(View.VISIBLE);
                llNetError.setVisibility(View.GONE);
                ivEmpty.setVisibility(View.VISIBLE);
                rvFlight.setVisibility(View.GONE);
            }
        });
    }


    /**
     * 解析并构建日历中的航班价格列表数据
     * @param remark 数据字符串
     */
    public void buildCalendar(String remark) {
        // Builds days + 1 cells starting at the outbound date depDate, not at today. That is the
        // day itself plus the following 365 days, or 366 when depDate's year is a leap year, so
        // 366 or 367 cells. remark is copied into every cell. The cell whose date equals
        // returnDate is selected and its position kept in index. An exception, such as one from an
        // unparsable depDate, is printed and the strip keeps its previous contents.
        try {
            // 初始化当前日期项目
            Date date = DateUtils.getDateFromString(depDate, "yyyyMMdd");
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // This local list shadows the field. It is built in full and then copied into the
            // field list, which the adapter holds.
            List<CalendarItem> calendarItems = new ArrayList<>();
            CalendarItem item = new CalendarItem();
            String currentDate = DateUtils.formatDate2String(calendar.getTime(), "yyyyMMdd");
            item.setDate(currentDate);
            item.setRemark(remark);
            if (currentDate.equals(returnDate)) {
                item.setSelected(true);
            } else {
                item.setSelected(false);
            }
            calendarItems.add(item);

            // 一年的天数
            int days = 365;
            if (DateUtils.isLeapYear(calendar.get(Calendar.YEAR))) {
                days = 366;
            }

            // 设置初始化选中的索引位置
            int index = 0;
            for (int i = 1; i <= days; i++) {
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                item = new CalendarItem();
                currentDate = DateUtils.formatDate2String(calendar.getTime(), "yyyyMMdd");
                item.setDate(currentDate);
                item.setRemark(remark);
                if (currentDate.equals(returnDate)) {
                    item.setSelected(true);
                    index = i;
                } else {
                    item.setSelected(false);
                }
                calendarItems.add(item);
            }
            this.calendarItems.clear();
            this.calendarItems.addAll(calendarItems);
            // The adapter is handed the field list it already holds and is then redrawn.
            calendarAdapter.setNewData(this.calendarItems);
            calendarAdapter.notifyDataSetChanged();

            // Scrolling to one cell before the selected one leaves the selected cell second in
            // view. Example: a returnDate three days after depDate gives index 3 and a scroll to
            // position 2. Index 0 or 1 does not scroll, and index stays 0 when returnDate falls
            // outside the span.
            int currentIndex = index - 1;
            if (currentIndex > 0) {
                rvCalendar.scrollToPosition(currentIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            Log.e(logTag, "------->选择日期成功回调 = " + requestCode);
            // Only request code 2052 is handled, and its data is read through
            // ChooseDateByCalendarReturnActivity.getDateResult.
            if (requestCode == 2052) {
                ChooseDateByCalendarReturnActivity.DateResult result = ChooseDateByCalendarReturnActivity.getDateResult(requestCode, resultCode, data);
                if (result != null) {
                    if (result.startDay != null) {

                        // 最新选择的返程时间
                        Calendar calendar = Calendar.getInstance();
                        // startDay carries a 1-based month while Calendar.MONTH is 0-based, hence
                        // the minus one. The time of day stays at the current time, which the
                        // yyyyMMdd format drops.
                        calendar.set(Calendar.YEAR, result.startDay.getYear());
                        calendar.set(Calendar.MONTH, result.startDay.getMonth() - 1);
                        calendar.set(Calendar.DAY_OF_MONTH, result.startDay.getDay());
                        String currentDate = DateUtils.formatDate2String(calendar.getTime(), "yyyyMMdd");
                        tvDate.setText(DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", currentDate));

                        // 保存返程日期
                        returnDate = currentDate;

                        // 日历控价中为日期赋予不同的状态
                        selectDate(returnDate);

                        // After the strip is updated, the list is cleared and queried again for
                        // the new date, as in the strip click.
                        if (segments != null) segments.clear();
                        flightAdapter.notifyDataSetChanged();
                        loadFlights();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters here. ButterKnife must bind before any view is touched, and readExtras
        // must run before bindHeader and initViews read the fields. initViews creates both
        // adapters that the notify calls below use. The price calendar and the flight query then
        // run asynchronously and independently.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_flight_list_in);
        ButterKnife.bind(this);

        // 注册事件
        EventBus.getDefault().register(this);

        // 读取页面扩展数据
        readExtras();
        // 头部数据绑定
        bindHeader();
        // 初始化控件
        initViews();

        // 清理日历列表现有数据
        if (calendarItems != null)
            calendarItems.clear();
        // The strip is emptied and redrawn before the price request. buildCalendar rebuilds it
        // whether that request succeeds or fails.
        calendarAdapter.notifyDataSetChanged();

        // 填充日历的价格表
        loadPriceCalendar();

        // 清理航班列表现有数据
        if (segments != null)
            segments.clear();
        // Cleared before the first query for the same reason as on every reload: fillSegments only
        // appends.
        flightAdapter.notifyDataSetChanged();
        // 查询返程航班列表
        loadFlights();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the subscriber registered in onCreate, so events stop reaching a destroyed
        // screen.
        super.onDestroy();

        // 解除事件的注册
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so finish can be called directly. getMsg must not be null,
     * because a switch on a null String throws NullPointerException. Only "Event_Order_Success"
     * closes this screen; any other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        if (event != null) {
            String action = event.getMsg();
            switch (action) {
                case "Event_Order_Success":
                    // 关闭返程航班列表页面
                    com.orhanobut.logger.Logger.d("------>订单提交成功，关闭返程航班列表页面", new Object[0]);
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 按钮的点击事件
     * @param view 按钮控件
     */
    @OnClick({R.id.btn_back, R.id.btn_retry, R.id.ll_calendar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // 返回航班列表
                finish();
                break;
            // Retry clears the old rows and reruns the query for the current returnDate. If the
            // network is still down, loadFlights shows the error view again.
            case R.id.btn_retry:
                if (segments != null) segments.clear();
                flightAdapter.notifyDataSetChanged();
                loadFlights();
                break;
            // Opens the calendar screen with the codes in outbound order, unlike the swapped
            // queries here, plus the current returnDate and the outbound depDate.
            case R.id.ll_calendar:
                // 打开选择返程日历页面
                ChooseDateByCalendarReturnActivity.startWithRoute(new ActivityContext(this),
                        "NORMAL", orgCode, dstCode, returnDate, depDate);
                break;
        }
    }
    
    /**
     * 描述：航班日历列表数据适配器
     */
    private class CalendarAdapter extends BaseQuickAdapter<CalendarItem, BaseViewHolder> {

        /**
         * Holds the calendar cells, and convert hands each one to bindCalendarItem.
         */
        public CalendarAdapter(int layoutResId, @Nullable List<CalendarItem> data) {
            super(layoutResId, data);
        }

        /**
         * 绑定日历数据
         *
         * @param helper BaseViewHolder
         * @param item   实体数据
         */
        protected void bindCalendarItem(BaseViewHolder helper, CalendarItem item) {
            // Fills one calendar cell. The price comes from the cell's remark JSON, looked up by
            // the cell's own yyyyMMdd date and then by its "minAdtPrice" member, and is shown with
            // a "￥" prefix. An empty remark, a missing date entry, a missing member or an empty
            // value all show the check-price text. Example: a remark whose object for this date
            // has minAdtPrice "500" shows "￥500".
            LinearLayout llItem = helper.getView(R.id.ll_item);
            TextView tvWeek = helper.getView(R.id.tv_week);
            TextView tvDay = helper.getView(R.id.tv_day);
            TextView tvPrice = helper.getView(R.id.tv_price);

            try {
                String priceStr = "";

                String dateStr = item.getDate();
                String remarkStr = item.getRemark();

                if (!TextUtils.isEmpty(remarkStr)) {

                    // The same remark string is parsed again for each bound cell.
                    JsonObject result = new Gson().fromJson(remarkStr, JsonObject.class);
                    if (result != null) {
                        if (result.has(dateStr)) {
                            JsonElement dateElement = result.get(dateStr);
                            JsonObject dateObject = dateElement.getAsJsonObject();
                            if (dateObject != null) {
                                if (dateObject.has("minAdtPrice")) {
                                    JsonElement priceElement = dateObject.get("minAdtPrice");
                                    String priceTemp = priceElement.getAsString();
                                    if (priceTemp != null && priceTemp.length() > 0) {
                                        priceStr = "￥" + priceTemp;
                                    } else {
                                        priceStr = getString(R.string.order_check_price);
                                    }
                                } else {
                                    priceStr = getString(R.string.order_check_price);
                                }
                            } else {
                                priceStr = getString(R.string.order_check_price);
                            }
                        } else {
                            priceStr = getString(R.string.order_check_price);
                        }
                    } else {
                        priceStr = getString(R.string.order_check_price);
                    }
                } else {
                    priceStr = getString(R.string.order_check_price);
                }
                tvPrice.setText(priceStr);

                // The weekday text and the day-of-month number both come from the cell's own date,
                // not from its position in the strip.
                Date date = DateUtils.getDateFromString(dateStr, "yyyyMMdd");
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                String week = DateUtils.getWeekDay(calendar);
                tvWeek.setText(week);
                tvDay.setText(calendar.get(Calendar.DAY_OF_MONTH) + "");

                // 初始化选择内容
                if (item.isSelected()) {
                    llItem.setBackgroundColor(ContextCompat.getColor(FlightListInBackActivity.this, R.color.bg_white));
                    tvDay.setTextColor(ContextCompat.getColor(FlightListInBackActivity.this, R.color.text_color_orange));
                    tvWeek.setTextColor(ContextCompat.getColor(FlightListInBackActivity.this, R.color.text_color_orange));
                    tvPrice.setTextColor(ContextCompat.getColor(FlightListInBackActivity.this, R.color.text_color_orange));
                } else {
                    llItem.setBackgroundColor(Color.TRANSPARENT);
                    tvDay.setTextColor(ContextCompat.getColor(FlightListInBackActivity.this, R.color.txt_white));
                    tvWeek.setTextColor(ContextCompat.getColor(FlightListInBackActivity.this, R.color.txt_white));
                    tvPrice.setTextColor(ContextCompat.getColor(FlightListInBackActivity.this, R.color.txt_white));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void convert(BaseViewHolder helper, CalendarItem item) {
            bindCalendarItem(helper, item);
        }
    }

    /**
     * 描述：航班列表数据适配器
     */
    private class SegmentAdapter extends BaseQuickAdapter<QueryFareEntity.InAvSegment, BaseViewHolder> {
        /**
         * Holds the flight rows, and convert hands each one to bindSegment.
         */
        public SegmentAdapter(int layoutResId, @Nullable List<QueryFareEntity.InAvSegment> data) {
            super(layoutResId, data);
        }

        /**
         * 绑定航班详细数据
         *
         * @param helper   BaseViewHolder
         * @param segments 实体数据
         */
        protected void bindSegment(BaseViewHolder helper, QueryFareEntity.InAvSegment segments) {
            // 绑定控件
            TextView tvPrice = helper.getView(R.id.tv_price);
            TextView tvOrgTime = helper.getView(R.id.tv_org_time);
            TextView tvOrgAirport = helper.getView(R.id.tv_org_airport);
            TextView tvDuration = helper.getView(R.id.tv_duration);
            TextView tvNonStop = helper.getView(R.id.tv_nonstop);
            TextView tvDstTime = helper.getView(R.id.tv_dst_time);
            TextView tvDstAirport = helper.getView(R.id.tv_dst_airport);
            TextView tvFlightNo = helper.getView(R.id.tv_flight_no);
            TextView tvDayFlag = helper.getView(R.id.tv_day_flag);
            try {
                // 航班号，餐食
                String fltNo = segments.getFltNo();
                String ifMeal = segments.getIfMeal();
                String meal = "无";
                if (ifMeal != null && ifMeal.length() > 0) {
                    if (ifMeal.equals("D"))
                        meal = getString(R.string.order_detail_meal);
                    else
                        meal = getString(R.string.order_detail_snack);
                }
                tvFlightNo.setText(getString(R.string.home_flight_flight_no, fltNo, meal));

                // 最低价格
                float price = 0.0f;
                try {
                List<InAvCabinInfo> cabinInfos = segments.getAvCabinInfo();
                if (cabinInfos != null) {
                    if (cabinInfos.size() > 0) {
                        // The lowest price is the first fare of each cabin, minimised across
                        // cabins, with cabin 0 as the starting value (0 when it has no usable first
                        // fare, then the next cabin's fare replaces it). No cabins at all leave the
                        // price at 0.
                        if (cabinInfos.size() == 1) {
                            List<InAvFbcInfo> fbcList = cabinInfos.get(0).getFbcList();
                            if (fbcList != null) {
                                if (fbcList.size() > 0) {
                                    InAvFbcInfo fbcInfo = fbcList.get(0);
                                    if (fbcInfo != null) {
                                        String adPrice = fbcInfo.getAdPrice();
                                        // An adPrice that Float.parseFloat rejects throws here.
                                        // The price catch below then ends the price lookup only,
                                        // and the rest of the row is still bound.
                                        price = Float.parseFloat(adPrice);
                                    }
                                }
                            }
                        } else {
                            List<InAvFbcInfo> fbcList = cabinInfos.get(0).getFbcList();
                            if (fbcList != null) {
                                if (fbcList.size() > 0) {
                                    InAvFbcInfo fbcInfo = fbcList.get(0);
                                    if (fbcInfo != null) {
                                        String adPrice = fbcInfo.getAdPrice();
                                        price = Float.parseFloat(adPrice);
                                    }
                                }
                            }
                            // Example: first fares of 800, 650 and 900 in cabins 0 to 2 give 650.
                            // With 0, 650 and 900, the zero is replaced by 650 and the result is
                            // also 650.
                            for (int i = 1; i < cabinInfos.size(); i++) {
                                fbcList = cabinInfos.get(i).getFbcList();
                                if (fbcList != null) {
                                    if (fbcList.size() > 0) {
                                        InAvFbcInfo fbcInfo = fbcList.get(0);
                                        if (fbcInfo != null) {
                                            String adPrice = fbcInfo.getAdPrice();
                                            float itemPrice = Float.parseFloat(adPrice);
                                            if (itemPrice < price || price == 0)
                                                price = itemPrice;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // price is turned into text before formatting, so 650 arrives at formatFloatNumber
                // as "650.0".
                tvPrice.setText(CommonUtils.formatFloatNumber(price + ""));

                // These locals shadow the activity's depDate and arrDate fields, so the
                // concatenation further down leaves the fields unchanged.
                String depDate = segments.getDepDate();
                String arrDate = segments.getArrDate();
                String depTime = segments.getDepTime();
                String arrTime = segments.getArrTime();

                // 起飞时间，到达时间
                tvOrgTime.setText(DateUtils.formatDate("HHss", "HH:ss", depTime));
                tvDstTime.setText(DateUtils.formatDate("HHss", "HH:ss", arrTime));

                // 起飞机场，到达机场
                String depTerm = segments.getDepTerm();
                String arrTerm = segments.getArrTerm();
                // Missing terminals become "" so the airport text does not end in "null".
                if (depTerm == null) depTerm = "";
                if (arrTerm == null) arrTerm = "";
                DepAirportInfo depAirportInfo = segments.getDepAirportInfo();
                if (depAirportInfo != null) {
                    tvOrgAirport.setText(depAirportInfo.getAirportName() + depTerm);
                }
                ArrAirportInfo arrAirportInfo = segments.getArrAirportInfo();
                if (arrAirportInfo != null) {
                    tvDstAirport.setText(arrAirportInfo.getAirportName() + arrTerm);
                }
                // 是否经停
                String stopInfo = "";
                // Only the first stop's city is shown. A null or empty stop list shows the nonstop
                // text instead.
                List<InAvStop> stopList = segments.getStopList();
                if (stopList != null) {
                    if (stopList.size() > 0) {
                        InAvStop stop = stopList.get(0);
                        if (stop != null) {
                            InAvStop.StopCityInfo stopCityInfo = stop.getStopCityInfo();
                            if (stopCityInfo != null) {
                                String stopCity = stopCityInfo.getCityName();
                                stopInfo = getString(R.string.order_detail_stop) + ":" + stopCity;
                                tvNonStop.setText(stopInfo);
                            }
                        }
                    } else {
                        stopInfo = getString(R.string.order_detail_nonstop);
                        tvNonStop.setText(stopInfo);
                    }
                } else {
                    stopInfo = getString(R.string.order_detail_nonstop);
                    tvNonStop.setText(stopInfo);
                }

                // 飞行时长
                depDate += depTime;
                arrDate += arrTime;

                Date depDateObj = DateUtils.getDateFromString(depDate, "yyyyMMddHHmm");
                Date arrDateObj = DateUtils.getDateFromString(arrDate, "yyyyMMddHHmm");

                // Counts whole minutes, truncated. Example: 135 minutes gives hour 2 and min 15,
                // shown as "2h15m", while 45 minutes shows "45m". A date that fails to parse ends
                // the method in the catch below.
                int minutes = (int) ((arrDateObj.getTime() - depDateObj.getTime()) / (60000));
                String duration = "";
                if (minutes < 60) {
                    duration = minutes + "m";
                } else {
                    int hour = minutes / 60;
                    int min = minutes - hour * 60;
                    duration = hour + "h" + min + "m";
                }
                tvDuration.setText(duration);

                // 跨天的天数
                int interval = DateUtils.getIntervalDay(depDateObj, arrDateObj);
                if (interval > 0) {
                    tvDayFlag.setVisibility(View.VISIBLE);
                    tvDayFlag.setText("+" + interval);
                } else {
                    tvDayFlag.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Each row is bound through bindSegment with that row's single segment.
         */
        @Override
        protected void convert(BaseViewHolder helper, QueryFareEntity.InAvSegment segments) {
            bindSegment(helper, segments);
        }
    }
}
