/*
 * Shows the return-leg flight list for a round trip and opens a detail screen for the chosen
 * flight. onCreate reads the route from the intent extras, builds the list views and starts an
 * asynchronous fare query. The response is flattened into FlightListOutEntity rows: each row takes
 * the segment whose type equals legType and keeps only the cabins whose type and adult base fare
 * equal the outbound flight stored in OrderRequestParamPaper. flightList is the one list shared by
 * the adapter, the click listener and the builder, so every reload clears it before querying. An
 * EventBus order-success message closes the screen.
 */
package net.galrilor.www.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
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

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.galrilor.www.R;
import net.galrilor.www.entity.ArrAirportInfo;
import net.galrilor.www.entity.DepAirportInfo;
import net.galrilor.www.entity.FlightListOutEntity;
import net.galrilor.www.entity.FlightOutDataEntity;
import net.galrilor.www.entity.MsgEvent;
import net.galrilor.www.entity.OrderOutReqParam;
import net.galrilor.www.entity.QueryOutFareEntity;
import net.galrilor.www.helper.ActivityNavigator;
import net.galrilor.www.net.ParamHelper;
import net.galrilor.www.net.RetrofitHelper;
import net.galrilor.www.paperdb.OrderRequestParamPaper;
import net.galrilor.www.utils.CommonUtils;
import net.galrilor.www.utils.DateUtils;
import net.galrilor.www.utils.NetWorkUtils;
import net.galrilor.www.view.WrapContentLinearLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 返程航班列表
 */
public class FlightListOutBackActivity extends BaseActivity {
    /**
     * Log tag used by readIntentExtras to print the route it received.
     */
    private final String tag = FlightListOutBackActivity.class.getCanonicalName();

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.rel_title_bar)
    RelativeLayout relTitleBar;
    @BindView(R.id.tv_org_city)
    TextView tvOrgCity;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.iv_go)
    ImageView ivGo;
    @BindView(R.id.tv_dst_city)
    TextView tvDstCity;
    @BindView(R.id.rv_calendar)
    RecyclerView rvCalendar;
    @BindView(R.id.ll_calendar)
    LinearLayout llCalendar;
    @BindView(R.id.rel_calendar)
    RelativeLayout relCalendar;
    @BindView(R.id.tv_flight_go)
    TextView tvFlightGo;
    @BindView(R.id.tv_go)
    TextView tvGo;
    @BindView(R.id.rel_flight_go)
    RelativeLayout relFlightGo;
    @BindView(R.id.rv_flight)
    RecyclerView rvFlight;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.rel_error)
    RelativeLayout relError;
    @BindView(R.id.btn_retry)
    Button btnRetry;
    @BindView(R.id.ll_net_error)
    LinearLayout llNetError;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty_msg)
    TextView tvEmptyMsg;

    /**
     * Kept as a field because the scroll listener asks it for the first and last visible
     * positions.
     */
    private WrapContentLinearLayoutManager layoutManager;

    /**
     * Airport codes sent as org and dst in the fare query; readIntentExtras overwrites them from
     * the extras.
     */
    private String orgCode = "";
    private String dstCode = "";
    /**
     * City names are shown in the title bar, swapped for the return direction by showRouteInfo.
     */
    String orgCity = "";
    String dstCity = "";
    String fltDate = "";
    /**
     * Return date in yyyyMMdd form; it is sent as backDate and formatted for the title.
     */
    private String returnDate = "";
    /**
     * Defaults to RT and is overwritten only if the intent carries a tripType extra.
     */
    String tripType = "RT";
    // 列出的航段（BACK 返程）及其航班详情页面
    String legType = "BACK";
    /**
     * Screen started by openFlightDetail; it receives the Bundle built there.
     */
    Class<?> detailActivity = FlightDetailOutBackActivity.class;

    /**
     * Created in initViews, so any code that calls notifyDataSetChanged must run after initViews.
     */
    private FlightListAdapter adapter;
    /**
     * The adapter is built on this same list object and later given it again through setNewData,
     * so click positions index straight into it; buildFlightList only appends, so callers clear it
     * first.
     */
    private List<FlightListOutEntity> flightList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, because bind looks the annotated views
        // up in the inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_flight_list_out);
        // Registered here and unregistered in onDestroy, so order-success events can finish the
        // screen while it exists.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // Extras are read before showRouteInfo and loadFlightData, since both use the route
        // fields.
        readIntentExtras();
        showRouteInfo();
        // initViews creates the adapter, so the notifyDataSetChanged call below would fail if it
        // ran first.
        initViews();
        // Starting from an empty list keeps the first load from appending to leftover rows.
        if(flightList != null){
            flightList.clear();
        }
        adapter.notifyDataSetChanged();
        loadFlightData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 读取intent参数
     */
    private void readIntentExtras(){
        // With no extras, every route field keeps its initial value: empty strings and tripType
        // RT.
        Bundle args = getIntent().getExtras();
        if(args != null){
            // Bundle.getString without a default returns null for a missing key, so these fields
            // can become null rather than empty.
            orgCode = args.getString("org");
            orgCity = args.getString("orgCity");
            dstCode = args.getString("dst");
            dstCity = args.getString("dstCity");
            fltDate = args.getString("fltDate");
            // Here a default is given, so a missing returnDate stays an empty string.
            returnDate = args.getString("returnDate", "");
            // Passing the current value as the default keeps RT when the caller sends no tripType.
            tripType = args.getString("tripType", tripType);
            Log.e(tag, "----->出发地三字码：" + orgCode + "；城市名字：" + orgCity);
            Log.e(tag, "----->到达地三字码：" + dstCode + "；城市名字：" + dstCity);
            Log.e(tag, "----->出发日期：" + fltDate + "；返程日期：" + returnDate);
        }
    }

    /**
     * 显示航线信息
     */
    void showRouteInfo(){
        // The return leg flies from the outbound destination back to the origin, so dstCity is
        // shown as the departure city with the return label and orgCity as the arrival city.
        tvOrgCity.setText(getString(R.string.order_booking_return)+":"+dstCity);
        tvDstCity.setText(orgCity);
        // Turns the return date from the compact yyyyMMdd form into the slashed form shown in the
        // title.
        String date = DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", returnDate);
        tvDate.setText(date);
    }

    /**
     * init Views
     */
    private void initViews(){
        // Colours the pull-to-refresh spinner.
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        // A pull to refresh clears the rows and queries again; clearing matters because
        // buildFlightList appends to flightList.
        swipeRefresh.setOnRefreshListener(() -> {
            if(flightList != null){
                flightList.clear();
            }
            adapter.notifyDataSetChanged();
            loadFlightData();   // 加载航班数据
        });

        // Vertical layout, not reversed.
        layoutManager = new WrapContentLinearLayoutManager(FlightListOutBackActivity.this,
                WrapContentLinearLayoutManager.VERTICAL, false);
        rvFlight.setLayoutManager(layoutManager);
        // The adapter wraps flightList itself, so changes to that list show after a notify call.
        adapter = new FlightListAdapter(R.layout.item_flight, flightList);
        adapter.setOnItemClickListener(itemClickListener);
        rvFlight.setAdapter(adapter);
        // Attaches the scroll listener that toggles the list's enabled state.
        rvFlight.addOnScrollListener(scrollListener);
        // The date calendar strip is hidden on this screen.
        relCalendar.setVisibility(View.GONE);
    }

    /**
     * RecyclerView scroll listener
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        // Set on every scroll from the layout manager; no other code in this class reads it.
        private int lastVisiblePosition;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // The list is enabled only while its first row, position 0, is visible; after
            // scrolling past it the view is disabled.
            int firstVisibilePosition = layoutManager.findFirstVisibleItemPosition();
            boolean enable = firstVisibilePosition == 0 ? true : false;
            rvFlight.setEnabled(enable);
            lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    };

    /**
     * load flight list data
     */
    private void loadFlightData() {
        // Without a network nothing is sent: the spinner stops and the error panel shows its
        // network-error part in place of the list.
        if (!NetWorkUtils.isNetAvailable(this)) {
            if(swipeRefresh != null){
                swipeRefresh.setRefreshing(false);
            }
            relError.setVisibility(View.VISIBLE);
            llNetError.setVisibility(View.VISIBLE);
            ivEmpty.setVisibility(View.GONE);
            rvFlight.setVisibility(View.GONE);
            return;
        }
        // Query parameters; ParamHelper.formatData turns the map into the request body that
        // queryOutFare sends.
        Map<String, String> map = new HashMap<>();
        map.put("org", orgCode);  // orgCode
        map.put("dst", dstCode);  // dstCode
        map.put("fltDate", fltDate);
        // The server takes the return date under the key backDate.
        map.put("backDate", returnDate);
        map.put("tripType", tripType);
        // The spinner is turned on here and turned off in both callbacks, so a request always ends
        // the refresh.
        if(swipeRefresh != null){
            swipeRefresh.setRefreshing(true);  // 开启刷新
        }
        // enqueue runs the call on a background thread; on Android, Retrofit delivers these
        // callbacks on the main thread, which lets them touch views directly.
        RetrofitHelper.getInstance().getRetrofitServer()
                .queryOutFare(ParamHelper.formatData(map))
                .enqueue(new Callback<List<QueryOutFareEntity>>() {
                    @Override
                    public void onResponse(Call<List<QueryOutFareEntity>> call2,
                                           Response<List<QueryOutFareEntity>> response2) {
                        if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);  // 结束刷新
                        }
                        // An unsuccessful HTTP status is shown as an empty result, not as a
                        // network error.
                        if (response2.isSuccessful()) {
                            List<QueryOutFareEntity> queryOutFares = response2.body();
                            // Only a non-empty body gets built into rows; a null or empty body
                            // shows the empty state.
                            if (queryOutFares != null && queryOutFares.size() > 0) {
                                relError.setVisibility(View.GONE);  // 页面错误
                                rvFlight.setVisibility(View.VISIBLE);
                                buildFlightList(queryOutFares);  // 组装航班数据
                            } else {
                                // Empty state: the error panel shows the empty image and hides the
                                // network-error part.
                                relError.setVisibility(View.VISIBLE);
                                llNetError.setVisibility(View.GONE);
                                ivEmpty.setVisibility(View.VISIBLE);
                                rvFlight.setVisibility(View.GONE);
                            }
                        } else {
                            // Same empty state as an empty body.
                            relError.setVisibility(View.VISIBLE);
                            llNetError.setVisibility(View.GONE);
                            ivEmpty.setVisibility(View.VISIBLE);
                            rvFlight.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<List<QueryOutFareEntity>> call2, Throwable throwable) {
                        if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);  // 结束刷新
                        }
                        // A transport failure shows the network-error part with its retry button,
                        // not the empty image.
                        relError.setVisibility(View.VISIBLE);
                        llNetError.setVisibility(View.VISIBLE);  // 网络错误
                        ivEmpty.setVisibility(View.GONE);
                        rvFlight.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 构建航班列表数据
     * @param queryOutFares 查询的结果
     */
    private void buildFlightList(List<QueryOutFareEntity> queryOutFares){
        // Any exception while building stops the rest of the loop and also skips the adapter
        // update below; it is only printed.
        try{
            for(int i = 0; i < queryOutFares.size(); i++){
                QueryOutFareEntity outFare = queryOutFares.get(i);
                // Null fares are skipped; each other fare can give at most one row.
                if(outFare != null){
                    FlightListOutEntity flightItem = new FlightListOutEntity();
                    flightItem.setTripType(outFare.getTripType());
                    // If several segments have segType equal to legType, the last one wins because
                    // the loop does not stop on a match.
                    List<QueryOutFareEntity.OutAvSegment> segments = outFare.getSegment();
                    QueryOutFareEntity.OutAvSegment outAvSegment = null;
                    // A fare with no matching segment still reaches the cabin step, but flightId
                    // then stays null on the row.
                    if(segments != null && segments.size() > 0){
                        for(int m = 0; m < segments.size(); m++){
                            QueryOutFareEntity.OutAvSegment item = segments.get(m);
                            if(item != null){
                                String segType = item.getSegType();
                                // segType is called without a null check, so a segment with no
                                // type throws and ends the build through the outer catch.
                                if(segType.equals(legType)) {
                                    outAvSegment = item;
                                }
                            }
                        }
                    }
                    // The raw fare is kept on the row, and toFlightOutData later passes it to
                    // every detail item.
                    flightItem.setOutFareEntity(outFare);
                    // Flight fields are copied only when a segment of this leg was found; the
                    // cabin filtering below also runs only in this branch.
                    if(outAvSegment != null){
                        String flightId = outAvSegment.getFlightId();
                        flightItem.setFlightId(flightId);
                        flightItem.setSegType(outAvSegment.getSegType());
                        flightItem.setSegIndex(outAvSegment.getSegIndex());
                        flightItem.setCarrier(outAvSegment.getCarrier());
                        flightItem.setFlightNumber(outAvSegment.getFlightNumber());
                        flightItem.setOperatingCarrier(outAvSegment.getOperatingCarrier());
                        flightItem.setOperatingFlightNumber(outAvSegment.getOperatingFlightNumber());
                        flightItem.setDepartureAirport(outAvSegment.getDepartureAirport());
                        flightItem.setDepAirportInfo(outAvSegment.getDepAirportInfo());
                        flightItem.setDepartureTerminal(outAvSegment.getDepartureTerminal());
                        flightItem.setArrivalAirport(outAvSegment.getArrivalAirport());
                        flightItem.setArrAirportInfo(outAvSegment.getArrAirportInfo());
                        flightItem.setArrivalTerminal(outAvSegment.getArrivalTerminal());
                        flightItem.setDepartureDate(outAvSegment.getDepartureDate());
                        flightItem.setDepartureTime(outAvSegment.getDepartureTime());
                        flightItem.setArrivalDate(outAvSegment.getArrivalDate());
                        flightItem.setArrivalTime(outAvSegment.getArrivalTime());
                        flightItem.setAirCraftTypeCode(outAvSegment.getAirCraftTypeCode());
                        flightItem.setMealService(outAvSegment.getMealService());
                        flightItem.setStopQuantity(outAvSegment.getStopQuantity());
                        flightItem.setDistance(outAvSegment.getDistance());
                        flightItem.setArrad(outAvSegment.getArrad());
                        flightItem.setDuration(outAvSegment.getDuration());
                        // 以上是航班实体数据，以下是cabinType数据（与去程所选舱位类型及价格一致）
                        List<FlightListOutEntity.CabinType> outCabinType = new ArrayList<>();
                        // Each fare lists its cabin types; each of them lists flight classes for
                        // one or more flightIds.
                        List<QueryOutFareEntity.OutAvFltWay> outFltWays = outFare.getCabinType();
                        // A fare is added to the list only when at least one of its cabins
                        // matches the outbound selection.
                        if(outFltWays != null &&  outFltWays.size() > 0){
                            for(int j = 0; j < outFltWays.size(); j++){
                                QueryOutFareEntity.OutAvFltWay outFltWay = outFltWays.get(j);
                                if(outFltWay != null){
                                    FlightListOutEntity.CabinType cabinTypeItem = new FlightListOutEntity.CabinType();
                                    String cabinType = outFltWay.getCabinType();
                                    String adTotalBase = outFltWay.getAdTotalBase();
                                    // keepCabin compares with the outbound choice as strings: with
                                    // an outbound of cabin type Y at base 1000, a fare of Y at
                                    // 1000 is kept and Y at 1200 is dropped.
                                    if(keepCabin(cabinType, adTotalBase)){  //  两个条件比较
                                        cabinTypeItem.setCabinType(cabinType);
                                        String adTotalMoney = outFltWay.getAdTotalMoney();
                                        cabinTypeItem.setAdTotalMoney(adTotalMoney);
                                        cabinTypeItem.setAdTotalBase(adTotalBase);
                                        cabinTypeItem.setAdTotalTaxIata(outFltWay.getAdTotalTaxIata());
                                        cabinTypeItem.setAdTotalTaxYqyr(outFltWay.getAdTotalTaxYqyr());
                                        cabinTypeItem.setChTotalMoney(outFltWay.getChTotalMoney());
                                        cabinTypeItem.setChTotalBase(outFltWay.getChTotalBase());
                                        cabinTypeItem.setChTotalTaxIata(outFltWay.getChTotalTaxIata());
                                        cabinTypeItem.setChTotalTaxYqyr(outFltWay.getChTotalTaxYqyr());
                                        cabinTypeItem.setAccountCode(outFltWay.getAccountCode());
                                        cabinTypeItem.setTourCode(outFltWay.getTourCode());

                                        // Only classes whose flightId equals the chosen segment's
                                        // flightId are copied; classes of other flights in the
                                        // same fare are ignored.
                                        List<QueryOutFareEntity.OutAvClass> flightClassList = outFltWay.getFlightOutClass();
                                        if(flightClassList != null && flightClassList.size() > 0){
                                            for(int k = 0; k < flightClassList.size(); k++){
                                                QueryOutFareEntity.OutAvClass flightClass = flightClassList.get(k);
                                                if(flightClass != null){
                                                    String classFlightId = flightClass.getFlightId();
                                                    // classFlightId is called without a null check, so a
                                                    // class with no flightId throws and is caught by the
                                                    // outer catch.
                                                    if(classFlightId.equals(flightId)){
                                                        cabinTypeItem.setFlightId(classFlightId);
                                                        cabinTypeItem.setCabin(flightClass.getCabin());
                                                        cabinTypeItem.setMileage(flightClass.getMileage());
                                                        cabinTypeItem.setSeats(flightClass.getSeats());
                                                        cabinTypeItem.setBaseCabinCode(flightClass.getBaseCabinCode());
                                                        cabinTypeItem.setAddon(flightClass.getAddon());
                                                        cabinTypeItem.setFbc(flightClass.getFbc());
                                                        cabinTypeItem.setAdPrice(flightClass.getAdPrice());
                                                        cabinTypeItem.setChPrice(flightClass.getChPrice());
                                                        cabinTypeItem.setCurrency(flightClass.getCurrency());
                                                        cabinTypeItem.setPriceType(flightClass.getPriceType());
                                                        cabinTypeItem.setFareTypeCode(flightClass.getFareTypeCode());
                                                        cabinTypeItem.setCn_adPrice(flightClass.getCn_adPrice());
                                                        cabinTypeItem.setCn_chPrice(flightClass.getCn_chPrice());
                                                        // Each matching class is added as its own object; a
                                                        // fresh copy of the cabin-type fields is prepared for
                                                        // the next match.
                                                        outCabinType.add(cabinTypeItem);
                                                        cabinTypeItem = copyCabinType(cabinTypeItem);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // The row gets the filtered cabins even when the list is empty, but
                            // only rows with at least one cabin are added.
                            flightItem.setCabinType(outCabinType);
                            if(outCabinType.size() > 0){
                                flightList.add(flightItem);
                            }
                        }
                    }
                }
            }
            // setNewData is given the same flightList the adapter already holds, so positions stay
            // in line with the click listener.
            if(flightList.size() > 0) {
                adapter.setNewData(flightList);
                adapter.notifyDataSetChanged();
            }else{
                // If the query returned fares but none had a matching cabin, the empty state is
                // shown.
                relError.setVisibility(View.VISIBLE);
                llNetError.setVisibility(View.GONE);
                ivEmpty.setVisibility(View.VISIBLE);
                rvFlight.setVisibility(View.GONE);
            }
        }catch(Exception e){
            // After an exception, rows added before it stay in flightList but the adapter is not
            // told about them here.
            e.printStackTrace();
        }
    }

    /////////////////////////////////////////////////// listeners //////////////////////////////////////////////////////////////

    /**
     * EventBus post callback
     * @param msgEvent post msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent msgEvent) {
        // Events are delivered on the main thread because of ThreadMode.MAIN, so finish can be
        // called directly.
        if (msgEvent != null) {
            String msg = msgEvent.getMsg();
            // Switching on a String compares with equals; any other message is ignored.
            switch (msg) {
                case "Event_Order_Success":
                    //订单提交成功，关闭去程航班列表页面
                    com.orhanobut.logger.Logger.d("------>订单提交成功，关闭去程航班列表页面", new Object[0]);
                    // Closes this return list once an order is submitted, so it is not left on the
                    // back stack.
                    FlightListOutBackActivity.this.finish();
                    break;
            }
        }
    }

    /**
     * view click listener
     * @param view
     */
    @OnClick({R.id.btn_back, R.id.btn_retry})
    public void onViewClicked(View view) {
        // Both ids are bound through ButterKnife's OnClick, so no other view reaches this switch.
        switch (view.getId()) {
            case R.id.btn_back:
                // return
                FlightListOutBackActivity.this.finish();
                break;
            // Retry repeats the onCreate sequence: clear the rows, notify the adapter, query
            // again.
            case R.id.btn_retry:
                // retry request
                if(flightList != null){
                    // Clearing first is needed because buildFlightList appends to flightList.
                    flightList.clear();
                }
                adapter.notifyDataSetChanged();
                loadFlightData();
                break;
        }
    }

    /**
     * recyclerview item click listener
     */
    private BaseQuickAdapter.OnItemClickListener itemClickListener = (adapter, view, position) -> {
        // Any failure to read the row is printed and the click does nothing.
        try {
            if (flightList != null && flightList.size() > 0) {
                // position comes from the adapter, which holds this same list, so it indexes the
                // tapped row.
                FlightListOutEntity flightItem = flightList.get(position);
                if (flightItem != null) {
                    openFlightDetail(flightItem);  // 航班详情
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    };

    /**
     * open flight detail
     * @param flightItem
     */
    private void openFlightDetail(FlightListOutEntity flightItem){
        // The row is turned into the detail entity before it is packed into the Bundle.
        FlightOutDataEntity outDataItem = toFlightOutData(flightItem);  // 组装航班详情数据
        Bundle args = new Bundle();
        // The entity is passed as Serializable under the key data, next to both travel dates.
        args.putSerializable("data", outDataItem);
        args.putString("fltDate", fltDate);
        args.putString("returnDate", returnDate);
        // Starts the screen in detailActivity, which is the return-leg detail screen for this
        // class.
        ActivityNavigator.startActivity(FlightListOutBackActivity.this, detailActivity, args);
    }

    /**
     * 是否保留该舱位：只保留与去程所选舱位类型及成人票价相同的舱位
     */
    boolean keepCabin(String cabinType, String adTotalBase) {
        // Reads the outbound request saved through OrderRequestParamPaper and uses its first
        // outbound flight; this runs once for each cabin checked.
        OrderOutReqParam.Flight requestFlight = OrderRequestParamPaper.getOutRequestParam().getFlightListGo().get(0);
        // Both values must be equal as strings, so a differently formatted amount of the same
        // value does not match.
        return requestFlight.getCabinType().equals(cabinType) && requestFlight.getAdTotalBase().equals(adTotalBase);
    }

    /**
     * 复制舱位类型的公共字段（不含舱位信息）
     */
    private FlightListOutEntity.CabinType copyCabinType(FlightListOutEntity.CabinType source) {
        // Copies only the fare totals and codes, not the class fields, so the next matching class
        // in buildFlightList starts from the same totals in a new object and the one already added
        // is left unchanged.
        FlightListOutEntity.CabinType copy = new FlightListOutEntity.CabinType();
        copy.setCabinType(source.getCabinType());
        copy.setAdTotalMoney(source.getAdTotalMoney());
        copy.setAdTotalBase(source.getAdTotalBase());
        copy.setAdTotalTaxIata(source.getAdTotalTaxIata());
        copy.setAdTotalTaxYqyr(source.getAdTotalTaxYqyr());
        copy.setChTotalMoney(source.getChTotalMoney());
        copy.setChTotalBase(source.getChTotalBase());
        copy.setChTotalTaxIata(source.getChTotalTaxIata());
        copy.setChTotalTaxYqyr(source.getChTotalTaxYqyr());
        copy.setAccountCode(source.getAccountCode());
        copy.setTourCode(source.getTourCode());
        return copy;
    }

    /**
     * 转化为航班详情的
     * @param flightItem 航班列表data
     * @return 转化之后的航班详情数据
     */
    private FlightOutDataEntity toFlightOutData(FlightListOutEntity flightItem){
        // Returned even when nothing is copied, so a row with no cabins gives an entity with no
        // fields set.
        FlightOutDataEntity flightOutDataItem = new FlightOutDataEntity();
        try {
            List<FlightListOutEntity.CabinType> cabinTypes = flightItem.getCabinType();
            // The flight fields are set only when the row has cabins.
            if (cabinTypes != null && cabinTypes.size() > 0) {
                flightOutDataItem.setTripType(flightItem.getTripType());
                flightOutDataItem.setFlightId(flightItem.getFlightId());
                flightOutDataItem.setSegType(flightItem.getSegType());
                flightOutDataItem.setSegIndex(flightItem.getSegIndex());
                flightOutDataItem.setCarrier(flightItem.getCarrier());
                flightOutDataItem.setFlightNumber(flightItem.getFlightNumber());
                flightOutDataItem.setOperatingCarrier(flightItem.getOperatingCarrier());
                flightOutDataItem.setOperatingFlightNumber(flightItem.getOperatingFlightNumber());
                flightOutDataItem.setDepartureAirport(flightItem.getDepartureAirport());
                flightOutDataItem.setDepAirportInfo(flightItem.getDepAirportInfo());
                flightOutDataItem.setDepartureTerminal(flightItem.getDepartureTerminal());
                flightOutDataItem.setArrivalAirport(flightItem.getArrivalAirport());
                flightOutDataItem.setArrAirportInfo(flightItem.getArrAirportInfo());
                flightOutDataItem.setArrivalTerminal(flightItem.getArrivalTerminal());
                flightOutDataItem.setDepartureDate(flightItem.getDepartureDate());
                flightOutDataItem.setDepartureTime(flightItem.getDepartureTime());
                flightOutDataItem.setArrivalDate(flightItem.getArrivalDate());
                flightOutDataItem.setArrivalTime(flightItem.getArrivalTime());
                flightOutDataItem.setAirCraftTypeCode(flightItem.getAirCraftTypeCode());
                flightOutDataItem.setMealService(flightItem.getMealService());
                flightOutDataItem.setStopQuantity(flightItem.getStopQuantity());
                flightOutDataItem.setDistance(flightItem.getDistance());
                flightOutDataItem.setDuration(flightItem.getDuration());
                flightOutDataItem.setArrad(flightItem.getArrad());

                List<FlightOutDataEntity.FlightDataItem> datas = new ArrayList<>();
                // One detail item per cabin, each repeating all flight fields next to that cabin's
                // fares and class data; for example, two kept cabins give two items for the same
                // flight.
                for (int i = 0; i < cabinTypes.size(); i++) {
                    FlightListOutEntity.CabinType item = cabinTypes.get(i);
                    FlightOutDataEntity.FlightDataItem dataItem = new FlightOutDataEntity.FlightDataItem();
                    dataItem.setTripType(flightItem.getTripType());
                    dataItem.setFlightId(flightItem.getFlightId());
                    dataItem.setSegType(flightItem.getSegType());
                    dataItem.setSegIndex(flightItem.getSegIndex());
                    dataItem.setCarrier(flightItem.getCarrier());
                    dataItem.setFlightNumber(flightItem.getFlightNumber());
                    dataItem.setOperatingCarrier(flightItem.getOperatingCarrier());
                    dataItem.setOperatingFlightNumber(flightItem.getOperatingFlightNumber());
                    dataItem.setDepartureAirport(flightItem.getDepartureAirport());
                    dataItem.setDepAirportInfo(flightItem.getDepAirportInfo());
                    dataItem.setDepartureTerminal(flightItem.getDepartureTerminal());
                    dataItem.setArrivalAirport(flightItem.getArrivalAirport());
                    dataItem.setArrAirportInfo(flightItem.getArrAirportInfo());
                    dataItem.setArrivalTerminal(flightItem.getArrivalTerminal());
                    dataItem.setDepartureDate(flightItem.getDepartureDate());
                    dataItem.setDepartureTime(flightItem.getDepartureTime());
                    dataItem.setArrivalDate(flightItem.getArrivalDate());
                    dataItem.setArrivalTime(flightItem.getArrivalTime());
                    dataItem.setAirCraftTypeCode(flightItem.getAirCraftTypeCode());
                    dataItem.setMealService(flightItem.getMealService());
                    dataItem.setStopQuantity(flightItem.getStopQuantity());
                    dataItem.setDistance(flightItem.getDistance());
                    dataItem.setDuration(flightItem.getDuration());
                    dataItem.setArrad(flightItem.getArrad());
                    dataItem.setCabinType(item.getCabinType());
                    dataItem.setAdTotalMoney(item.getAdTotalMoney());
                    dataItem.setAdTotalBase(item.getAdTotalBase());
                    dataItem.setAdTotalTaxIata(item.getAdTotalTaxIata());
                    dataItem.setAdTotalTaxYqyr(item.getAdTotalTaxYqyr());
                    dataItem.setChTotalMoney(item.getChTotalMoney());
                    dataItem.setChTotalBase(item.getChTotalBase());
                    dataItem.setChTotalTaxIata(item.getChTotalTaxIata());
                    dataItem.setChTotalTaxYqyr(item.getChTotalTaxYqyr());
                    dataItem.setAccountCode(item.getAccountCode());
                    dataItem.setTourCode(item.getTourCode());
                    dataItem.setCabin(item.getCabin());
                    dataItem.setMileage(item.getMileage());
                    dataItem.setSeats(item.getSeats());
                    dataItem.setBaseCabinCode(item.getBaseCabinCode());
                    dataItem.setAddon(item.getAddon());
                    dataItem.setFbc(item.getFbc());
                    dataItem.setAdPrice(item.getAdPrice());
                    dataItem.setChPrice(item.getChPrice());
                    dataItem.setCn_adPrice(item.getCn_adPrice());
                    dataItem.setCn_chPrice(item.getCn_chPrice());
                    dataItem.setCurrency(item.getCurrency());
                    dataItem.setPriceType(item.getPriceType());
                    dataItem.setFareTypeCode(item.getFareTypeCode());
                    // Every item carries the same raw fare that buildFlightList saved on the row.
                    dataItem.setOutFareEntity(flightItem.getOutFareEntity());
                    datas.add(dataItem);
                }
                flightOutDataItem.setFlightDataItems(datas);
            }
        }catch(Exception e){
            // On an exception the partly filled entity is still returned.
            e.printStackTrace();
        }
        return flightOutDataItem;
    }

    /**
     * Flight List Adapter
     */
    private class FlightListAdapter extends BaseQuickAdapter {

        /**
         * The adapter is raw, so convert receives Object and casts it back to the row type.
         */
        public FlightListAdapter(int layoutResId, @Nullable List<FlightListOutEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object o) {
            // Every item in this adapter's data is a FlightListOutEntity, so the cast holds.
            FlightListOutEntity flightItem = (FlightListOutEntity)o;
            bindFlightItem(baseViewHolder, flightItem);
        }

        /**
         * data bind
         * @param baseViewHolder holder
         * @param flightItem data
         */
        protected void bindFlightItem(BaseViewHolder baseViewHolder, FlightListOutEntity flightItem) {
            // All row views are looked up before the try block; a failure inside it leaves the
            // remaining views as they were.
            TextView tvPrice = baseViewHolder.getView(R.id.tv_price);
            TextView tvOrgTime = baseViewHolder.getView(R.id.tv_org_time);
            TextView tvOrgAirport = baseViewHolder.getView(R.id.tv_org_airport);
            TextView tvDuration = baseViewHolder.getView(R.id.tv_duration);
            TextView tvNonstop = baseViewHolder.getView(R.id.tv_nonstop);
            TextView tvDstTime = baseViewHolder.getView(R.id.tv_dst_time);
            TextView tvDstAirport = baseViewHolder.getView(R.id.tv_dst_airport);
            TextView tvFlightNo = baseViewHolder.getView(R.id.tv_flight_no);
            TextView tvDayFlag = baseViewHolder.getView(R.id.tv_day_flag);
            try {
                String flightNo = flightItem.getFlightNumber();
                String mealService = flightItem.getMealService();
                // This literal stays when the flight has no meal code.
                String meal = "无";
                // Meal code D shows the meal text; any other non-empty code shows the snack text.
                if (mealService != null && mealService.length() > 0) {
                    //餐食“D”为正餐，其他为小吃
                    if (mealService.equals("D")) {
                        meal = getString(R.string.order_detail_meal);
                    } else {
                        meal = getString(R.string.order_detail_snack);
                    }
                }
                tvFlightNo.setText(getString(R.string.home_flight_flight_no, flightNo, meal));

                // The shown price is the lowest adult base fare among the row's cabins; for
                // example, cabins at 1200 and 980 give 980.0.
                float minPrice = 0f;
                List<FlightListOutEntity.CabinType> cabinTypes = flightItem.getCabinType();
                if(cabinTypes != null && cabinTypes.size() > 0){
                    // One cabin uses its fare directly; for several, the loop starts from the
                    // first and keeps the smallest, skipping null cabins.
                    if(cabinTypes.size() == 1){
                        FlightListOutEntity.CabinType item = cabinTypes.get(0);
                        minPrice = Float.parseFloat(item.getAdTotalBase());
                    }else{
                        FlightListOutEntity.CabinType fristItem = cabinTypes.get(0);
                        minPrice = Float.parseFloat(fristItem.getAdTotalBase());;
                        for(int i = 0 ; i < cabinTypes.size(); i++){
                            FlightListOutEntity.CabinType item = cabinTypes.get(i);
                            if(item != null){
                                float price = Float.parseFloat(item.getAdTotalBase());
                                if(price < minPrice){
                                    minPrice = price;
                                }
                            }
                        }
                    }
                }
                // The float becomes text such as 980.0 before CommonUtils.formatFloatNumber
                // formats it for display.
                String price = minPrice + "";
                tvPrice.setText(CommonUtils.formatFloatNumber(price));  //  格式化价格

                //出发日期、时间
                String orgDate = flightItem.getDepartureDate();
                String dstDate = flightItem.getArrivalDate();
                String orgTime = flightItem.getDepartureTime();
                String dstTime = flightItem.getArrivalTime();
                // Departure and arrival times are stored as four-digit strings and reformatted
                // with a colon for display.
                String formatOrgTime = DateUtils.formatDate("HHss","HH:ss", orgTime);
                String formatDstTime = DateUtils.formatDate("HHss","HH:ss", dstTime);
                tvOrgTime.setText(formatOrgTime);
                tvDstTime.setText(formatDstTime);

                //出发到达航站楼
                String orgTerminal = flightItem.getDepartureTerminal();
                String dstTerminal = flightItem.getArrivalTerminal();
                // A missing terminal becomes empty so the airport name is not followed by null.
                if(orgTerminal == null){
                    orgTerminal = "";
                }
                if(dstTerminal == null){
                    dstTerminal = "";
                }
                //出发地机场信息
                DepAirportInfo orgAirportInfo = flightItem.getDepAirportInfo();
                // Without airport info the airport text is left unset.
                if(orgAirportInfo != null){
                    String orgAirportname = orgAirportInfo.getAirportName();
                    tvOrgAirport.setText(orgAirportname + orgTerminal);
                }
                //到达地机场信息
                ArrAirportInfo dstAirportInfo = flightItem.getArrAirportInfo();
                if(dstAirportInfo != null){
                    String dstAirportName = dstAirportInfo.getAirportName();
                    tvDstAirport.setText(dstAirportName + dstTerminal);
                }
                //经停信息，StopQuantity>0为经停，否则直飞
                String stopStr = flightItem.getStopQuantity();
                // A stop count that is not a number throws, and the catch below leaves the
                // duration and day flag unset.
                int stopQuantity = Integer.parseInt(stopStr);
                String stopStatus = stopQuantity > 0?  getString(R.string.order_detail_stop) : getString(R.string.order_detail_nonstop);
                tvNonstop.setText(stopStatus);
                //飞行时间
                String orgDateTime = orgDate + orgTime;
                // Date and time are joined and read with the pattern yyyyMMddHHmm to get full
                // timestamps for the duration.
                String dstDateTime = dstDate + dstTime;
                Date depDate = DateUtils.getDateFromString(orgDateTime, "yyyyMMddHHmm");
                Date arrDate = DateUtils.getDateFromString(dstDateTime, "yyyyMMddHHmm");
                // The gap in milliseconds is divided by 60000 to give whole minutes.
                long timeDiff = arrDate.getTime() -depDate.getTime();
                int mins = (int)(timeDiff / (1000 * 60));
                String duration = "";
                // Under an hour only minutes are shown, for example 45m.
                if (mins < 60) {
                    duration = mins + "m";
                } else {
                    int hours = mins / 60;
                    // mins modulo (hours * 60) gives the minutes past the full hours: 150 minutes
                    // gives hours 2 and 150 % 120 = 30, shown as 2h30m.
                    int minutes = mins % (hours * 60);
                    duration = hours + "h" + minutes + "m";
                }
                tvDuration.setText(duration);
                //是否跨天
                int dayDiff = DateUtils.getIntervalDay(depDate, arrDate);
                // A positive day gap between the two timestamps shows a label such as +1 for
                // arrival on a later day; otherwise the label is hidden.
                if (dayDiff > 0) {
                    tvDayFlag.setVisibility(View.VISIBLE);
                    tvDayFlag.setText("+" + dayDiff);
                } else {
                    tvDayFlag.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // Parse or lookup errors are printed, and the row keeps whatever was already set.
                e.printStackTrace();
            }
        }
    }
}
