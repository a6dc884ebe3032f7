/*
 * Shows the flights available for one discounted route and date, received as a serialized
 * DiscountFlightItemEntity under the "data" extra, and opens a detail screen for the row the user
 * taps. The item's segType picks one of two paths for the whole life of the screen. "IN" queries
 * queryFare and lists InAvSegment rows through FareSegmentAdapter; any other value queries
 * queryOutFare, flattens the reply into FlightListOutEntity rows and lists them through
 * FlightListAdapter. Both paths share one RecyclerView, the swipe-refresh spinner and an error
 * container that shows either a network-error panel or an empty image. Creating the screen,
 * pulling to refresh and tapping retry all clear the current list before requesting again, because
 * the bind methods only append; the screen finishes itself when an "Event_Close_Choose_Flight"
 * message arrives on the EventBus.
 */
package net.galrilor.www.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import net.galrilor.www.entity.DiscountFlightItemEntity;
import net.galrilor.www.entity.FlightInDataEntity;
import net.galrilor.www.entity.FlightListOutEntity;
import net.galrilor.www.entity.FlightOutDataEntity;
import net.galrilor.www.entity.InAvCabinInfo;
import net.galrilor.www.entity.InAvStop;
import net.galrilor.www.entity.MsgEvent;
import net.galrilor.www.entity.QueryFareEntity;
import net.galrilor.www.entity.QueryOutFareEntity;
import net.galrilor.www.helper.ActivityNavigator;
import net.galrilor.www.net.ParamHelper;
import net.galrilor.www.net.RetrofitCallback;
import net.galrilor.www.net.RetrofitHelper;
import net.galrilor.www.paperdb.OrderRequestParamPaper;
import net.galrilor.www.utils.DateUtils;
import net.galrilor.www.utils.NetWorkUtils;
import net.galrilor.www.view.WrapContentLinearLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiscountFlightListActivity extends BaseActivity {

    private final String tag = DiscountFlightListActivity.class.getCanonicalName();

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_org_city)
    TextView tvOrgCity;

    @BindView(R.id.tv_dst_city)
    TextView tvDstCity;

    @BindView(R.id.ll_title)
    LinearLayout llTitle;

    @BindView(R.id.tv_sub_title)
    TextView tvSubTitle;

    @BindView(R.id.rv_flight)
    RecyclerView rvFlight;

    @BindView(R.id.rel_error)
    RelativeLayout relError;

    @BindView(R.id.ll_net_error)
    LinearLayout llNetError;

    @BindView(R.id.btn_retry)
    Button btnRetry;

    @BindView(R.id.iv_empty)
    ImageView ivEmpty;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Route, date, price and discount passed in by the launcher. It is read once in readIntentData
     * and then used by the header, both requests, both adapters and the retry and refresh
     * handlers. Its segType has to stay the same after setupRecyclerView, because only the adapter
     * for that path is created.
     */
    private DiscountFlightItemEntity discountItem;
    /**
     * Only one of segmentAdapter and flightAdapter is ever built, in setupRecyclerView, and the
     * other stays null. For that reason, every piece of code that touches an adapter first
     * branches on the same segType test.
     */
    private FareSegmentAdapter segmentAdapter;
    private FlightListAdapter flightAdapter;

    private WrapContentLinearLayoutManager layoutManager;

    /**
     * Backing lists handed to the adapters at construction, so click positions index straight into
     * them. bindFareList and bindOutFareList only append, which is why every request path clears
     * the matching list first.
     */
    private List<QueryFareEntity.InAvSegment> segments = new ArrayList<>();
    private List<FlightListOutEntity> flights = new ArrayList<>();

    /**
     * Opens the inbound detail for the tapped segment; the position is valid for this list because
     * FareSegmentAdapter displays this same list. Any exception is printed and the tap then does
     * nothing.
     */
    private BaseQuickAdapter.OnItemClickListener segmentClickListener = (adapter, view, position) -> {
        try {
            if (segments != null && segments.size() > 0) {
                QueryFareEntity.InAvSegment itemSegment = segments.get(position);
                if (itemSegment != null) {
                    openInboundDetail(itemSegment);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    };

    /**
     * Outbound counterpart of segmentClickListener: the tapped row in flights is turned into a
     * FlightOutDataEntity by openOutboundDetail and shown on the outbound detail screen.
     */
    private BaseQuickAdapter.OnItemClickListener flightClickListener = (adapter, view, position) -> {
        try {
            if (flights != null && flights.size() > 0) {

                FlightListOutEntity itemFlight = flights.get(position);
                openOutboundDetail(itemFlight);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    };

    /**
     * Watches scrolling of the flight list; the first visible position decides whether the list
     * view is enabled.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        private int lastVisiblePosition;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            // findFirstVisibleItemPosition returns 0 only when the top row is on screen, so the
            // list is enabled at the top and disabled once it has scrolled down. With no rows it
            // returns RecyclerView.NO_POSITION (-1), which also disables it.
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            rvFlight.setEnabled(firstVisibleItemPosition == 0);

            lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_discount_flight);

        // Binding must follow setContentView: every @BindView field is null until then, and
        // showHeader, setupRecyclerView and both request methods use them.
        ButterKnife.bind(this);

        // Paired with unregister in onDestroy; onMessageEvent is delivered on the main thread.
        EventBus.getDefault().register(this);

        // Persisted order-request parameters from any earlier selection are cleared, so a new
        // choice starts empty; the retry button clears them the same way, but pull-to-refresh does
        // not.
        OrderRequestParamPaper.clearRequestParam();
        OrderRequestParamPaper.clearOutRequestParam();

        // readIntentData has to run before showHeader and setupRecyclerView, which both read
        // discountItem. setupRecyclerView calls getSegType() on it without a null check, so the
        // launching intent needs the "data" extra.
        readIntentData();

        showHeader();

        setupRecyclerView();

        if (discountItem != null) {

            // segType "IN" selects the inbound query; any other value goes to the outbound query,
            // matching the adapter chosen in setupRecyclerView.
            if (discountItem.getSegType().equals("IN")) {

                if (segments != null) {
                    segments.clear();
                }
                segmentAdapter.notifyDataSetChanged();

                requestInFare();
            } else {

                if (flights != null) {
                    flights.clear();
                }
                flightAdapter.notifyDataSetChanged();

                requestOutFare();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the subscriber added in onCreate, so no further events are delivered to this
        // finished screen.
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event){

        // Only the "Event_Close_Choose_Flight" message is acted on: it logs and finishes this
        // screen, so whichever component posts it can close the flight list. Other messages are
        // ignored.
        if (event != null){

            String msg = event.getMsg();

            switch (msg) {

                case "Event_Close_Choose_Flight":
                    com.orhanobut.logger.Logger.d("------>已完成选择航班", new Object[0]);
                    this.finish();
                    break;
            }
        }
    }

    /**
     * Back simply finishes. Retry repeats the onCreate load: it empties the list for the current
     * path, clears the persisted request parameters and then requests again.
     */
    @OnClick({R.id.iv_back, R.id.btn_retry})
    public void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.iv_back:
                finish();;
                break;
            case R.id.btn_retry:

                // segType is read once so that the clear and the request below always target the
                // same list and adapter.
                boolean isInbound = discountItem.getSegType().equals("IN");
                if (isInbound) {
                    if (segments != null){
                        segments.clear();
                    }
                    segmentAdapter.notifyDataSetChanged();
                } else {
                    if (flights != null){
                        flights.clear();
                    }
                    flightAdapter.notifyDataSetChanged();
                }

                OrderRequestParamPaper.clearRequestParam();
                OrderRequestParamPaper.clearOutRequestParam();
                if (isInbound) {
                    requestInFare();
                } else {
                    requestOutFare();
                }
                break;
        }
    }

    /**
     * discountItem stays null when the intent has no extras, and also when the bundle has no
     * "data" entry.
     */
    private void readIntentData() {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            discountItem = (DiscountFlightItemEntity) bundle.getSerializable("data");
        }
    }

    /**
     * Fills the title with the origin and destination names and the subtitle with fltDate
     * reformatted from yyyyMMdd to yyyy/MM/dd. An exception from the date formatting is printed,
     * and the city names already set stay in place.
     */
    private void showHeader() {

        try {

            if (discountItem != null) {

                String orgName = discountItem.getOrgName();
                String dstName = discountItem.getDstName();
                String flightDate = discountItem.getFltDate();

                tvOrgCity.setText(orgName);
                tvDstCity.setText(dstName);

                tvSubTitle.setText(DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", flightDate));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupRecyclerView() {

        // The refresh spinner cycles through the four listed holo colours.
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        // Pull-to-refresh empties the current path's list and requests again, but unlike retry it
        // keeps the persisted request parameters.
        swipeRefresh.setOnRefreshListener(() -> {

            if (discountItem != null){

                if (discountItem.getSegType().equals("IN")) {

                    if (segments != null) {
                        segments.clear();
                    }
                    segmentAdapter.notifyDataSetChanged();
                    requestInFare();
                } else {

                    if (flights != null) {
                        flights.clear();
                    }
                    flightAdapter.notifyDataSetChanged();
                    requestOutFare();
                }
            }
        });

        // Kept in a field because scrollListener queries its visible positions on every scroll.
        layoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvFlight.setLayoutManager(layoutManager);

        // Both adapters inflate item_discount_flight_fare, so that row layout must contain every
        // view id that either convert method looks up.
        if (discountItem.getSegType().equals("IN")) {

            segmentAdapter = new FareSegmentAdapter(R.layout.item_discount_flight_fare, segments);
            segmentAdapter.setOnItemClickListener(segmentClickListener);
            rvFlight.setAdapter(segmentAdapter);
        } else {

            flightAdapter = new FlightListAdapter(R.layout.item_discount_flight_fare, flights);
            flightAdapter.setOnItemClickListener(flightClickListener);
            rvFlight.setAdapter(flightAdapter);
        }

        rvFlight.addOnScrollListener(scrollListener);
    }

    /**
     * Queries inbound fares for the item's org, dst and fltDate. onSuccess shows the list and
     * hands the reply to bindFareList, or shows the empty image when the body is null or empty.
     * onFailure shows the network-error panel.
     */
    private void requestInFare() {

        boolean isNetAvilable = NetWorkUtils.isNetAvailable(this);
        // Offline stops a spinner started by the pull gesture and shows the network-error panel,
        // and no request is made.
        if (!isNetAvilable) {

            relError.setVisibility(View.VISIBLE);
            llNetError.setVisibility(View.VISIBLE);
            ivEmpty.setVisibility(View.GONE);
            rvFlight.setVisibility(View.GONE);
            if (swipeRefresh != null){
                swipeRefresh.setRefreshing(false);
            }
            return;
        }

        // ParamHelper.formatData converts this three-key map into the value passed to queryFare.
        Map<String, String> params = new HashMap<>();
        params.put("org", discountItem.getOrg());
        params.put("dst", discountItem.getDst());
        params.put("fltDate", discountItem.getFltDate());

        if (swipeRefresh != null){
            // The spinner is switched on here even when the load was not started by a pull, and
            // every path below switches it off again.
            swipeRefresh.setRefreshing(true);
        }

        RetrofitHelper.getInstance().getRetrofitServer().queryFare(ParamHelper.formatData(params))
                .enqueue(new RetrofitCallback<List<QueryFareEntity>>() {

                    @Override
                    public void onFailure(Call<List<QueryFareEntity>> call, Throwable t) {

                        if (swipeRefresh != null){
                            swipeRefresh.setRefreshing(false);
                        }

                        // Failure shows relError with the network panel and hides both the empty
                        // image and the list, the same state as being offline, so btnRetry is on
                        // screen.
                        relError.setVisibility(View.VISIBLE);
                        llNetError.setVisibility(View.VISIBLE);
                        ivEmpty.setVisibility(View.GONE);
                        rvFlight.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(Call<List<QueryFareEntity>> call, Response<List<QueryFareEntity>> response) {

                        if (swipeRefresh != null){
                            swipeRefresh.setRefreshing(false);
                        }

                        List<QueryFareEntity> items = response.body();
                        if (items != null && items.size() > 0) {

                            // The list is made visible before binding; if bindFareList then finds
                            // no usable segment, it switches back to the empty state itself.
                            relError.setVisibility(View.GONE);

                            rvFlight.setVisibility(View.VISIBLE);

                            bindFareList(items);
                        } else {

                            // A null or empty body is treated as no flights: the error container
                            // shows only the empty image, not the network panel.
                            relError.setVisibility(View.VISIBLE);
                            llNetError.setVisibility(View.GONE);
                            ivEmpty.setVisibility(View.VISIBLE);
                            rvFlight.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }

    /**
     * Flattens every non-null segment of every non-null fare into segments, in reply order: two
     * fares with three and two segments give five rows. It appends without clearing, so it relies
     * on the calling paths to have emptied the list. If no segment survives the null checks, the
     * empty state replaces the list that onSuccess just made visible.
     */
    private void bindFareList(List<QueryFareEntity> items) {

        try {

            for (int i = 0; i < items.size(); i ++){

                QueryFareEntity item = items.get(i);
                if (item != null){

                    List<QueryFareEntity.InAvSegment> itemSegments = item.getSegmentList();
                    if (itemSegments != null && itemSegments.size() > 0){

                        for (int j = 0; j < itemSegments.size(); j ++){

                            QueryFareEntity.InAvSegment itemSegment = itemSegments.get(j);
                            if (itemSegment != null){

                                segments.add(itemSegment);
                            }
                        }
                    }
                }
            }

            if (segments.size() > 0) {

                // The adapter already holds this same list, and the explicit notify redraws the
                // appended rows.
                segmentAdapter.setNewData(segments);
                segmentAdapter.notifyDataSetChanged();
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

    private void requestOutFare() {

        boolean isNetAvilable = NetWorkUtils.isNetAvailable(this);
        // Offline handling matches requestInFare: network panel shown, list hidden, spinner
        // stopped, and no request is made.
        if (!isNetAvilable) {

            relError.setVisibility(View.VISIBLE);
            llNetError.setVisibility(View.VISIBLE);
            ivEmpty.setVisibility(View.GONE);
            rvFlight.setVisibility(View.GONE);
            if (swipeRefresh != null){
                swipeRefresh.setRefreshing(false);
            }
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("org", discountItem.getOrg());
        params.put("dst", discountItem.getDst());
        params.put("fltDate", discountItem.getFltDate());
        // backDate is sent empty and tripType is fixed to "OW", the same trip type that is written
        // into every row and detail entity built below.
        params.put("backDate", "");
        params.put("tripType", "OW");

        if (swipeRefresh != null){
            swipeRefresh.setRefreshing(true);
        }

        RetrofitHelper.getInstance().getRetrofitServer().queryOutFare(ParamHelper.formatData(params))
                .enqueue(new RetrofitCallback<List<QueryOutFareEntity>>() {

                    @Override
                    public void onFailure(Call<List<QueryOutFareEntity>> call, Throwable t) {

                        if (swipeRefresh != null){
                            swipeRefresh.setRefreshing(false);
                        }

                        relError.setVisibility(View.VISIBLE);
                        llNetError.setVisibility(View.VISIBLE);
                        ivEmpty.setVisibility(View.GONE);
                        rvFlight.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(Call<List<QueryOutFareEntity>> call, Response<List<QueryOutFareEntity>> response) {

                        if (swipeRefresh != null){
                            swipeRefresh.setRefreshing(false);
                        }

                        List<QueryOutFareEntity> items = response.body();

                        if (items != null && items.size() > 0) {

                            relError.setVisibility(View.GONE);
                            rvFlight.setVisibility(View.VISIBLE);

                            bindOutFareList(items);
                        } else {

                            relError.setVisibility(View.VISIBLE);
                            llNetError.setVisibility(View.GONE);
                            ivEmpty.setVisibility(View.VISIBLE);
                            rvFlight.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }

    /**
     * Builds one FlightListOutEntity per reply item, taking its fields from the item's "GO"
     * segment and its cabin list from the cabin-type groups. The segment loop keeps the last "GO"
     * match, so with segments GO, BACK, GO the third is used. An item is added only when a "GO"
     * segment exists and its cabin-type list is non-empty; otherwise it is dropped, and if nothing
     * remains the empty state is shown.
     */
    private void bindOutFareList(List<QueryOutFareEntity> items) {

        try {

            for (int i = 0; i < items.size(); i ++){

                QueryOutFareEntity outFareItem = items.get(i);
                if (outFareItem != null){

                    FlightListOutEntity item = new FlightListOutEntity();
                    item.setTripType("OW");

                    List<QueryOutFareEntity.OutAvSegment> itemSegments = outFareItem.getSegment();
                    QueryOutFareEntity.OutAvSegment itemSegment = null;

                    if (itemSegments != null && itemSegments.size() > 0){

                        for (int j = 0; j < itemSegments.size(); j ++){

                            QueryOutFareEntity.OutAvSegment itemSegmentGo = itemSegments.get(j);
                            if (itemSegmentGo != null){
                                if (itemSegmentGo.getSegType().equals("GO")) {
                                    itemSegment = itemSegmentGo;
                                }
                            }
                        }
                    }

                    // The whole reply item is attached to the row so toOutboundData can pass it on
                    // to the detail screen.
                    item.setOutFareEntity(outFareItem);

                    if (itemSegment != null){

                        // flightId links the chosen segment to its fare classes; only classes
                        // carrying this same id become cabin rows.
                        String flightId = itemSegment.getFlightId();

                        item.setFlightId(itemSegment.getFlightId());
                        item.setSegType(itemSegment.getSegType());
                        item.setSegIndex(itemSegment.getSegIndex());
                        item.setCarrier(itemSegment.getCarrier());
                        item.setFlightNumber(itemSegment.getFlightNumber());
                        item.setOperatingCarrier(itemSegment.getOperatingCarrier());
                        item.setOperatingFlightNumber(itemSegment.getOperatingFlightNumber());

                        item.setDepartureAirport(itemSegment.getDepartureAirport());
                        item.setDepAirportInfo(itemSegment.getDepAirportInfo());
                        item.setDepartureTerminal(itemSegment.getDepartureTerminal());
                        item.setArrivalAirport(itemSegment.getArrivalAirport());
                        item.setArrAirportInfo(itemSegment.getArrAirportInfo());
                        item.setArrivalTerminal(itemSegment.getArrivalTerminal());
                        item.setDepartureDate(itemSegment.getDepartureDate());
                        item.setDepartureTime(itemSegment.getDepartureTime());
                        item.setArrivalDate(itemSegment.getArrivalDate());
                        item.setArrivalTime(itemSegment.getArrivalTime());
                        item.setAirCraftTypeCode(itemSegment.getAirCraftTypeCode());
                        item.setMealService(itemSegment.getMealService());
                        item.setStopQuantity(itemSegment.getStopQuantity());
                        item.setDistance(itemSegment.getDistance());
                        item.setArrad(itemSegment.getArrad());
                        item.setDuration(itemSegment.getDuration());

                        // Collects one CabinType per matching class, merging the group's totals,
                        // taxes and codes with the class's cabin, seats and prices. For example,
                        // two groups that each hold one class for this flightId and one for
                        // another flight give two CabinType rows, one per group.
                        List<FlightListOutEntity.CabinType> itemCabinTypes = new ArrayList<>();

                        List<QueryOutFareEntity.OutAvFltWay> cabinTypes = outFareItem.getCabinType();
                        if (cabinTypes != null && cabinTypes.size() > 0){

                            for (int j = 0; j < cabinTypes.size(); j ++){

                                QueryOutFareEntity.OutAvFltWay cabinType = cabinTypes.get(j);
                                if (cabinType != null){

                                    List<QueryOutFareEntity.OutAvClass> itemCabins = cabinType.getFlightOutClass();
                                    if (itemCabins != null && itemCabins.size() > 0){

                                        for (int k = 0; k < itemCabins.size(); k ++){

                                            QueryOutFareEntity.OutAvClass outAvClass = itemCabins.get(k);
                                            if (outAvClass != null){

                                                String flightKey = outAvClass.getFlightId();
                                                // Matching is exact string equality between the
                                                // class id and the chosen segment's flightId.
                                                if (flightKey.equals(flightId)) {

                                                    FlightListOutEntity.CabinType itemCabinType = new FlightListOutEntity.CabinType();
                                                    itemCabinType.setCabinType(cabinType.getCabinType());
                                                    itemCabinType.setAdTotalMoney(cabinType.getAdTotalMoney());
                                                    itemCabinType.setAdTotalBase(cabinType.getAdTotalBase());
                                                    itemCabinType.setAdTotalTaxIata(cabinType.getAdTotalTaxIata());
                                                    itemCabinType.setAdTotalTaxYqyr(cabinType.getAdTotalTaxYqyr());
                                                    itemCabinType.setChTotalMoney(cabinType.getChTotalMoney());
                                                    itemCabinType.setChTotalBase(cabinType.getChTotalBase());
                                                    itemCabinType.setChTotalTaxIata(cabinType.getChTotalTaxIata());
                                                    itemCabinType.setChTotalTaxYqyr(cabinType.getChTotalTaxYqyr());
                                                    itemCabinType.setAccountCode(cabinType.getAccountCode());
                                                    itemCabinType.setTourCode(cabinType.getTourCode());

                                                    itemCabinType.setFlightId(flightKey);
                                                    itemCabinType.setCabin(outAvClass.getCabin());
                                                    itemCabinType.setMileage(outAvClass.getMileage());
                                                    itemCabinType.setSeats(outAvClass.getSeats());
                                                    itemCabinType.setBaseCabinCode(outAvClass.getBaseCabinCode());
                                                    itemCabinType.setAddon(outAvClass.getAddon());
                                                    itemCabinType.setFbc(outAvClass.getFbc());
                                                    itemCabinType.setAdPrice(outAvClass.getAdPrice());
                                                    itemCabinType.setChPrice(outAvClass.getChPrice());
                                                    itemCabinType.setPriceType(outAvClass.getPriceType());
                                                    itemCabinType.setFareTypeCode(outAvClass.getFareTypeCode());

                                                    itemCabinTypes.add(itemCabinType);
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // The cabin list is set even when no class matched, so a row can be
                            // listed with zero cabins.
                            item.setCabinType(itemCabinTypes);

                            flights.add(item);
                        }
                    }
                }
            }

            // A non-empty list here means at least one row was built; the adapter already holds
            // flights, and the notify redraws it.
            if (flights.size() > 0) {

                flightAdapter.setNewData(flights);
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
     * Binds one inbound segment per row. Price and discount come from discountItem, so they are
     * the same on every row, while times, airports, stops and meal come from the segment.
     */
    private class FareSegmentAdapter extends BaseQuickAdapter<QueryFareEntity.InAvSegment, BaseViewHolder> {

        public FareSegmentAdapter(int layoutResId, @Nullable List<QueryFareEntity.InAvSegment> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, QueryFareEntity.InAvSegment item) {
            convertSegment(holder, item);
        }

        /**
         * Every step runs inside one try, so an exception from any lookup or parse stops that row
         * part way and leaves the views not yet set unchanged.
         */
        protected void convertSegment(BaseViewHolder holder, QueryFareEntity.InAvSegment item) {

            TextView tvPrice = holder.getView(R.id.tv_price);
            TextView tvDiscountValue = holder.getView(R.id.tv_discount_value);
            TextView tvOrgTime = holder.getView(R.id.tv_org_time);
            TextView tvOrgAirport = holder.getView(R.id.tv_org_airport);
            TextView tvDuration = holder.getView(R.id.tv_duration);
            TextView tvNonstop = holder.getView(R.id.tv_nonstop);
            TextView tvDstTime = holder.getView(R.id.tv_dst_time);
            TextView tvDstAirport = holder.getView(R.id.tv_dst_airport);
            TextView tvFlightNo = holder.getView(R.id.tv_flight_no);

            try {

                String flightNum = item.getFltNo();
                String meal = item.getIfMeal();
                // Meal code "D" selects the meal label and any other non-empty code selects the
                // snack label. A null or empty code keeps this literal default.
                String mealName = "无";
                if (meal != null && meal.length() > 0){
                    if (meal.equals("D")){
                        mealName = getString(R.string.order_detail_meal);
                    } else {
                        mealName = getString(R.string.order_detail_snack);
                    }
                }

                tvFlightNo.setText(getString(R.string.home_flight_flight_no, flightNum, mealName));

                tvPrice.setText(discountItem.getSkPrice());

                // The discount string is divided by ten before display: "85" becomes 8.5 and "70"
                // becomes 7.0. A non-numeric value throws here and skips the rest of the row.
                String discount = discountItem.getDisCount();
                if (discount != null && discount.length() > 0){
                    float disValue = Float.parseFloat(discount) / 10;
                    discount = String.valueOf(disValue);
                }

                tvDiscountValue.setText(getString(R.string.home_flight_discount_num, discount));

                String depDate = item.getDepDate();
                String arrDate = item.getArrDate();
                String depTime = item.getDepTime();
                String arrTime = item.getArrTime();

                // Departure and arrival times are both reformatted through DateUtils using the two
                // patterns shown.
                tvOrgTime.setText(DateUtils.formatDate("HHss", "HH:ss", depTime));
                tvDstTime.setText(DateUtils.formatDate("HHss", "HH:ss", arrTime));

                // A missing terminal becomes an empty string, so the airport name is shown alone
                // instead of with "null" appended by concatenation.
                String depTime_ter = item.getDepTerm();
                String arrTime_ter = item.getArrTerm();
                if (depTime_ter == null) {
                    depTime_ter = "";
                }
                if (arrTime_ter == null) {
                    arrTime_ter = "";
                }

                // Airport text is set only when the info object exists; otherwise the view keeps
                // its previous content.
                DepAirportInfo itemDepAirport = item.getDepAirportInfo();
                if (itemDepAirport != null) {
                    tvOrgAirport.setText(itemDepAirport.getAirportName() + depTime_ter);
                }

                ArrAirportInfo itemArrAirport = item.getArrAirportInfo();
                if (itemArrAirport != null) {
                    tvDstAirport.setText(itemArrAirport.getAirportName() + arrTime_ter);
                }

                // Only the first stop's city is shown, after the stop label and a colon. A null or
                // empty stop list shows the nonstop label, and a first stop without city info
                // leaves the view untouched.
                List<InAvStop> stops = item.getStopList();
                if (stops != null && stops.size() > 0){

                    InAvStop stop = stops.get(0);
                    if (stop != null){

                        InAvStop.StopCityInfo stopCityInfo = stop.getStopCityInfo();
                        if (stopCityInfo != null) {

                            String stopCityName = stopCityInfo.getCityName();

                            tvNonstop.setText(getString(R.string.order_detail_stop) + ":"  + stopCityName);
                        }
                    }
                } else {

                    tvNonstop.setText(getString(R.string.order_detail_nonstop));
                }

                // The date and time strings are joined and parsed as yyyyMMddHHmm, so each date
                // must be eight digits and each time four. The millisecond difference is then
                // turned into whole minutes.
                String depDate_time = depDate + depTime;
                String arrDate_time = arrDate + arrTime;

                Date depDateTime = DateUtils.getDateFromString(depDate_time, "yyyyMMddHHmm");
                Date arrDateTime = DateUtils.getDateFromString(arrDate_time, "yyyyMMddHHmm");
                long minutes = arrDateTime.getTime() - depDateTime.getTime();
                int minutesValue = (int) (minutes / (1000 * 60));

                String sDuration;
                // A duration under an hour prints minutes only, so 45 gives "45m". Otherwise hours
                // and the remaining minutes are printed: 150 gives hourValue 2, then 150 % 120 =
                // 30, shown as "2h30m". A negative difference also takes the first branch.
                if (minutesValue < 60) {

                    sDuration = minutesValue + "m";
                } else {

                    int hourValue = minutesValue / 60;
                    minutesValue = minutesValue % (hourValue * 60);
                    sDuration = hourValue + "h" + minutesValue + "m";
                }

                tvDuration.setText(sDuration);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Binds one outbound FlightListOutEntity per row. The discount view is hidden, the stop view
     * always shows the nonstop label, and the price is the discount item's price with a trailing 起
     * removed.
     */
    private class FlightListAdapter extends BaseQuickAdapter<FlightListOutEntity, BaseViewHolder> {

        public FlightListAdapter(int layoutResId, @Nullable List<FlightListOutEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, FlightListOutEntity item) {
            convertFlight(holder, item);
        }

        protected void convertFlight(BaseViewHolder holder, FlightListOutEntity item) {

            TextView tvPrice = holder.getView(R.id.tv_price);
            TextView tvDiscountValue = holder.getView(R.id.tv_discount_value);
            TextView tvOrgTime = holder.getView(R.id.tv_org_time);
            TextView tvOrgAirport = holder.getView(R.id.tv_org_airport);
            TextView tvDuration = holder.getView(R.id.tv_duration);
            TextView tvNonstop = holder.getView(R.id.tv_nonstop);
            TextView tvDstTime = holder.getView(R.id.tv_dst_time);
            TextView tvDstAirport = holder.getView(R.id.tv_dst_airport);
            TextView tvFlightNo = holder.getView(R.id.tv_flight_no);

            try {

                String flightNum = item.getFlightNumber();
                String meal = item.getMealService();
                String mealName = "无";
                if (meal != null && meal.length() > 0){
                    if (meal.equals("D")){
                        mealName = getString(R.string.order_detail_meal);
                    } else {
                        mealName = getString(R.string.order_detail_snack);
                    }
                }

                String disPrice = discountItem.getSkPrice();
                // The check is made on the trimmed price, and the last character is then cut from
                // the string as stored.
                if (disPrice != null && disPrice.trim().endsWith("起")){
                    disPrice = disPrice.substring(0, disPrice.length() - 1);
                }
                tvPrice.setText(disPrice);
                tvFlightNo.setText(getString(R.string.home_flight_flight_no, flightNum, mealName));

                tvDiscountValue.setVisibility(View.GONE);

                String depDate = item.getDepartureDate();
                String arrDate = item.getArrivalDate();
                String depTime = item.getDepartureTime();
                String arrTime = item.getArrivalTime();

                tvOrgTime.setText(DateUtils.formatDate("HHss", "HH:ss", depTime));
                tvDstTime.setText(DateUtils.formatDate("HHss", "HH:ss", arrTime));

                String depTime_ter = item.getDepartureTerminal();
                String arrTime_ter = item.getArrivalTerminal();
                if (depTime_ter == null) {
                    depTime_ter = "";
                }
                if (arrTime_ter == null) {
                    arrTime_ter = "";
                }

                DepAirportInfo itemDepAirport = item.getDepAirportInfo();
                if (itemDepAirport != null) {
                    tvOrgAirport.setText(itemDepAirport.getAirportName() + depTime_ter);
                }

                ArrAirportInfo itemArrAirport = item.getArrAirportInfo();
                if (itemArrAirport != null) {
                    tvDstAirport.setText(itemArrAirport.getAirportName() + arrTime_ter);
                }

                // stopQuantity is not consulted, so every outbound row shows the nonstop label.
                tvNonstop.setText(getString(R.string.order_detail_nonstop));

                // Duration uses the same parse and hours/minutes split as convertSegment: 45
                // minutes prints "45m" and 150 prints "2h30m".
                String depDate_time = depDate + depTime;
                String arrDate_time = arrDate + arrTime;

                Date depDateTime = DateUtils.getDateFromString(depDate_time, "yyyyMMddHHmm");
                Date arrDateTime = DateUtils.getDateFromString(arrDate_time, "yyyyMMddHHmm");
                long minutes = arrDateTime.getTime() - depDateTime.getTime();
                int minutesValue = (int) (minutes / (1000 * 60));

                String sDuration;
                if (minutesValue < 60) {

                    sDuration = minutesValue + "m";
                } else {

                    int hourValue = minutesValue / 60;
                    minutesValue = minutesValue % (hourValue * 60);
                    sDuration = hourValue + "h" + minutesValue + "m";
                }

                tvDuration.setText(sDuration);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Passes the converted segment to FlightDetailInActivity under the "data" key.
     */
    private void openInboundDetail(QueryFareEntity.InAvSegment segment){

        FlightInDataEntity inData = toInboundData(segment);

        Bundle bundle = new Bundle();
        bundle.putSerializable("data", inData);
        ActivityNavigator.startActivity(this, FlightDetailInActivity.class, bundle);
    }

    /**
     * Builds the inbound detail entity from one segment. The shared flight fields go once on the
     * parent, then there is one FlightDataItem per cabin info, each repeating the segment fields
     * plus its own InAvCabinInfo, so three cabin infos give three items. With no cabin infos the
     * returned entity has nothing set, and an exception midway returns it partly filled.
     */
    private FlightInDataEntity toInboundData(QueryFareEntity.InAvSegment item){

        FlightInDataEntity inData = new FlightInDataEntity();

        try {

            List<InAvCabinInfo> cabinInfos = item.getAvCabinInfo();
            if (cabinInfos != null && cabinInfos.size() > 0){

                inData.setDep(item.getDep());
                inData.setDepTerm(item.getDepTerm());
                inData.setDepDate(item.getDepDate());
                inData.setDepTime(item.getDepTime());

                inData.setArr(item.getArr());
                inData.setArrTerm(item.getArrTerm());
                inData.setArrDate(item.getArrDate());
                inData.setArrTime(item.getArrTime());

                inData.setDepAirportInfo(item.getDepAirportInfo());
                inData.setArrAirportInfo(item.getArrAirportInfo());

                inData.setFltNo(item.getFltNo());
                inData.setAcType(item.getAcType());
                inData.setIfMeal(item.getIfMeal());
                inData.setAvKey(item.getAvKey());
                inData.setTpm(item.getTpm());
                inData.setTripType("OW");

                inData.setStopList(item.getStopList());

                List<FlightInDataEntity.FlightDataItem> items = new ArrayList<>();

                // Cabin infos are not null-checked; each entry, null or not, becomes its own item.
                for (int i = 0; i < cabinInfos.size(); i ++) {

                    InAvCabinInfo cabinInfo = cabinInfos.get(i);

                    FlightInDataEntity.FlightDataItem flightItem = new FlightInDataEntity.FlightDataItem();
                    flightItem.setSegIndex(item.getSegIndex());

                    flightItem.setDep(item.getDep());
                    flightItem.setDepTerm(item.getDepTerm());
                    flightItem.setDepDate(item.getDepDate());
                    flightItem.setDepTime(item.getDepTime());

                    flightItem.setArr(item.getArr());
                    flightItem.setArrTerm(item.getArrTerm());
                    flightItem.setArrDate(item.getArrDate());
                    flightItem.setArrTime(item.getArrTime());

                    flightItem.setDepAirportInfo(item.getDepAirportInfo());
                    flightItem.setArrAirportInfo(item.getArrAirportInfo());

                    flightItem.setFltNo(item.getFltNo());
                    flightItem.setAcType(item.getAcType());
                    flightItem.setStop(item.getStop());
                    flightItem.setIfMeal(item.getIfMeal());
                    flightItem.setArrad(item.getArrad());
                    flightItem.setAvKey(item.getAvKey());
                    flightItem.setTpm(item.getTpm());
                    flightItem.setShareFltNo(item.getShareFltNo());
                    flightItem.setShare(item.isShare());
                    flightItem.setTripType("OW");

                    flightItem.setStopList(item.getStopList());

                    flightItem.setAvCabinInfo(cabinInfo);

                    items.add(flightItem);
                }

                inData.setFlightDataItems(items);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return inData;
    }

    /**
     * Launches FlightDetailOutActivity with the converted flight, selectType "GO", the departure
     * date as fltDate and an empty returnDate.
     */
    private void openOutboundDetail(FlightListOutEntity item){

        FlightOutDataEntity outData = toOutboundData(item);

        Bundle bundle = new Bundle();
        bundle.putSerializable("data", outData);
        bundle.putString("selectType", "GO");
        bundle.putString("fltDate", item.getDepartureDate());
        bundle.putString("returnDate", "");
        ActivityNavigator.startActivity(this, FlightDetailOutActivity.class, bundle);
    }

    /**
     * Mirrors toInboundData for outbound rows. Flight fields go once on the parent, and each
     * CabinType becomes a FlightDataItem that repeats them with that cabin's prices, taxes and
     * codes. A row with no cabin types returns an entity with nothing set.
     */
    private FlightOutDataEntity toOutboundData(FlightListOutEntity item){

        FlightOutDataEntity outData = new FlightOutDataEntity();

        try {

            List<FlightListOutEntity.CabinType> cabinTypes = item.getCabinType();
            if (cabinTypes != null && cabinTypes.size() > 0){

                outData.setTripType("OW");

                outData.setFlightId(item.getFlightId());
                outData.setSegType(item.getSegType());
                outData.setSegIndex(item.getSegIndex());
                outData.setCarrier(item.getCarrier());
                outData.setFlightNumber(item.getFlightNumber());
                outData.setOperatingCarrier(item.getOperatingCarrier());
                outData.setOperatingFlightNumber(item.getOperatingFlightNumber());

                outData.setDepartureAirport(item.getDepartureAirport());
                outData.setDepAirportInfo(item.getDepAirportInfo());
                outData.setDepartureTerminal(item.getDepartureTerminal());
                outData.setArrivalAirport(item.getArrivalAirport());
                outData.setArrAirportInfo(item.getArrAirportInfo());
                outData.setArrivalTerminal(item.getArrivalTerminal());
                outData.setDepartureDate(item.getDepartureDate());
                outData.setDepartureTime(item.getDepartureTime());
                outData.setArrivalDate(item.getArrivalDate());
                outData.setArrivalTime(item.getArrivalTime());
                outData.setAirCraftTypeCode(item.getAirCraftTypeCode());
                outData.setMealService(item.getMealService());
                outData.setStopQuantity(item.getStopQuantity());
                outData.setDistance(item.getDistance());
                outData.setDuration(item.getDuration());
                outData.setArrad(item.getArrad());

                List<FlightOutDataEntity.FlightDataItem> dataItems = new ArrayList<>();

                for (int i = 0; i < cabinTypes.size(); i ++){

                    FlightListOutEntity.CabinType cabinType = cabinTypes.get(i);

                    FlightOutDataEntity.FlightDataItem dataItem = new FlightOutDataEntity.FlightDataItem();
                    dataItem.setTripType("OW");

                    dataItem.setFlightId(item.getFlightId());
                    dataItem.setSegType(item.getSegType());
                    dataItem.setSegIndex(item.getSegIndex());
                    dataItem.setCarrier(item.getCarrier());
                    dataItem.setFlightNumber(item.getFlightNumber());
                    dataItem.setOperatingCarrier(item.getOperatingCarrier());
                    dataItem.setOperatingFlightNumber(item.getOperatingFlightNumber());

                    dataItem.setDepartureAirport(item.getDepartureAirport());
                    dataItem.setDepAirportInfo(item.getDepAirportInfo());
                    dataItem.setDepartureTerminal(item.getDepartureTerminal());
                    dataItem.setArrivalAirport(item.getArrivalAirport());
                    dataItem.setArrAirportInfo(item.getArrAirportInfo());
                    dataItem.setArrivalTerminal(item.getArrivalTerminal());
                    dataItem.setDepartureDate(item.getDepartureDate());
                    dataItem.setDepartureTime(item.getDepartureTime());
                    dataItem.setArrivalDate(item.getArrivalDate());
                    dataItem.setArrivalTime(item.getArrivalTime());
                    dataItem.setAirCraftTypeCode(item.getAirCraftTypeCode());
                    dataItem.setMealService(item.getMealService());
                    dataItem.setStopQuantity(item.getStopQuantity());
                    dataItem.setDistance(item.getDistance());
                    dataItem.setDuration(item.getDuration());
                    dataItem.setArrad(item.getArrad());

                    dataItem.setCabinType(cabinType.getCabinType());
                    dataItem.setAdTotalMoney(cabinType.getAdTotalMoney());
                    dataItem.setAdTotalBase(cabinType.getAdTotalBase());
                    dataItem.setAdTotalTaxIata(cabinType.getAdTotalTaxIata());
                    dataItem.setAdTotalTaxYqyr(cabinType.getAdTotalTaxYqyr());
                    dataItem.setChTotalMoney(cabinType.getChTotalMoney());
                    dataItem.setChTotalBase(cabinType.getChTotalBase());
                    dataItem.setChTotalTaxIata(cabinType.getChTotalTaxIata());
                    dataItem.setChTotalTaxYqyr(cabinType.getChTotalTaxYqyr());
                    dataItem.setAccountCode(cabinType.getAccountCode());
                    dataItem.setTourCode(cabinType.getTourCode());

                    dataItem.setCabin(cabinType.getCabin());
                    dataItem.setMileage(cabinType.getMileage());
                    dataItem.setSeats(cabinType.getSeats());
                    dataItem.setBaseCabinCode(cabinType.getBaseCabinCode());
                    dataItem.setAddon(cabinType.getAddon());
                    dataItem.setFbc(cabinType.getFbc());
                    dataItem.setAdPrice(cabinType.getAdPrice());
                    dataItem.setChPrice(cabinType.getChPrice());
                    dataItem.setCn_adPrice(cabinType.getCn_adPrice());
                    dataItem.setCn_chPrice(cabinType.getCn_chPrice());
                    dataItem.setCurrency(cabinType.getCurrency());
                    dataItem.setPriceType(cabinType.getPriceType());
                    dataItem.setFareTypeCode(cabinType.getFareTypeCode());

                    // Each item carries the whole reply item that bindOutFareList attached to the
                    // row.
                    dataItem.setOutFareEntity(item.getOutFareEntity());

                    dataItems.add(dataItem);
                }

                outData.setFlightDataItems(dataItems);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return outData;
    }
}
