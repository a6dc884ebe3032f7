/*
 * Builds the home screen: a flight-search form (departure and arrival cities, one-way or
 * round-trip dates, a search button), an image banner, a discount-flight strip and an event strip.
 * onCreateView binds the views, restores the last chosen cities from the stored use record, asks
 * for fine location permission and starts the banner and event requests. A location fix with an
 * address is turned into a city code by a city lookup, which makes that city the departure and
 * then feeds the discount-flight request; a denied permission or a failed lookup runs that request
 * with an empty city code. Each city or date change is written back into the same use record
 * through PaperUtils. City picks come back over EventBus and date picks through onActivityResult.
 */
package net.galrilor.www.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;


import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.google.gson.Gson;
import com.yanzhenjie.permission.AndPermission;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.galrilor.www.MainApp;
import net.galrilor.www.R;
import net.galrilor.www.activity.ChooseCityActivity;
import net.galrilor.www.activity.ChooseDateByCalendarGOActivity;
import net.galrilor.www.activity.ChooseDateByCalendarReturnActivity;
import net.galrilor.www.activity.DiscountAirlineActivity;
import net.galrilor.www.activity.DiscountFlightListActivity;
import net.galrilor.www.activity.EventDetailActivity;
import net.galrilor.www.activity.EventListActivity;
import net.galrilor.www.activity.FlightListInActivity;
import net.galrilor.www.activity.FlightListOutActivity;
import net.galrilor.www.activity.GMJCActivity;
import net.galrilor.www.activity.OnlineCheckInActivity;
import net.galrilor.www.activity.WebViewActivity;
import net.galrilor.www.config.Apis;
import net.galrilor.www.entity.CityInfoItemEntity;
import net.galrilor.www.entity.DiscountFlightItemEntity;
import net.galrilor.www.entity.HomeEventItemEntity;
import net.galrilor.www.entity.InitHomeArtListEntity;
import net.galrilor.www.entity.LocationEntity;
import net.galrilor.www.entity.MsgEvent;
import net.galrilor.www.entity.UseRecordInfo;
import net.galrilor.www.helper.ActivityNavigator;
import net.galrilor.www.helper.ImageHelper;
import net.galrilor.www.helper.launcher.ActivityContext;
import net.galrilor.www.net.HttpsUtils;
import net.galrilor.www.net.ParamHelper;
import net.galrilor.www.net.RetrofitCallback;
import net.galrilor.www.net.RetrofitHelper;
import net.galrilor.www.paperdb.LocationPaper;
import net.galrilor.www.paperdb.PaperUtils;
import net.galrilor.www.utils.DateUtils;
import net.galrilor.www.utils.DeviceUtils;
import net.galrilor.www.utils.EncryptionUtils;
import net.galrilor.www.utils.SizeUtils;
import net.galrilor.www.view.GlideRoundedCornersTransform;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fields hold both the bound views and the current search state (cities, codes, segment types,
 * dates, trip type); the views display that state and the use record persists it.
 */
public class HomeFragment extends BaseFragment {
    private static final String TAG = HomeFragment.class.getCanonicalName();
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.bottom_view)
    RecyclerView rvEvent;
    @BindView(R.id.tv_title_in)
    TextView tvTitleDep;
    @BindView(R.id.tv_dep_city)
    TextView tvDepCity;
    @BindView(R.id.iv_city)
    ImageView ivCity;
    @BindView(R.id.tv_arr_city)
    TextView tvArrCity;
    @BindView(R.id.tv_single_trip)
    TextView tvSingleTrip;
    @BindView(R.id.ll_single_trip)
    LinearLayout llSingleTrip;
    @BindView(R.id.iv_single_trip)
    ImageView ivSingleTrip;
    @BindView(R.id.tv_round_trip)
    TextView tvRoundTrip;
    @BindView(R.id.ll_round_trip)
    LinearLayout llRoundTrip;
    @BindView(R.id.iv_round_trip)
    ImageView ivRoundTrip;
    @BindView(R.id.tv_departure_date)
    TextView tvDepartureDate;
    @BindView(R.id.tv_departure_week)
    TextView tvDepartureWeek;
    @BindView(R.id.rel_single_trip_date)
    RelativeLayout relSingleTripDate;
    @BindView(R.id.tv_title_onward)
    TextView tvTitleOnward;
    @BindView(R.id.tv_onward_date)
    TextView tvOnwardDate;
    @BindView(R.id.tv_onward_week)
    TextView tvOnwardWeek;
    @BindView(R.id.ll_round_onward_date)
    LinearLayout llRoundOnwardDate;
    @BindView(R.id.tv_title_return)
    TextView tvTitleReturn;
    @BindView(R.id.tv_return_date)
    TextView tvReturnDate;
    @BindView(R.id.tv_return_week)
    TextView tvReturnWeek;
    @BindView(R.id.ll_round_return_date)
    LinearLayout llRoundReturnDate;
    @BindView(R.id.rel_round_trip_date)
    RelativeLayout relRoundTripDate;
    @BindView(R.id.ll_bg_title)
    LinearLayout llBgTitle;
    @BindView(R.id.ll_online_check_in)
    LinearLayout llOnlineCheckIn;
    @BindView(R.id.ll_enable_police)
    LinearLayout llEnablePolice;
    @BindView(R.id.ll_info_service)
    LinearLayout llInfoService;
    @BindView(R.id.ll_flight_state)
    LinearLayout llFlightState;
    @BindView(R.id.tv_join_title)
    TextView tvJoinTitle;
    @BindView(R.id.tv_join_content)
    TextView tvJoinContent;
    @BindView(R.id.rel_join_club)
    RelativeLayout relJoinClub;
    @BindView(R.id.rel_discount_flight)
    RelativeLayout relDiscountFlight;
    @BindView(R.id.rv_discount_flight)
    RecyclerView rvDiscountFlight;
    @BindView(R.id.rel_event)
    RelativeLayout relEvent;
    @BindView(R.id.svContainer)
    ScrollView svContainer;
    @BindView(R.id.ll_special_passenger)
    LinearLayout llSpecialPassenger;
    @BindView(R.id.iv_empty_discount_flight)
    ImageView ivEmptyDiscountFlight;
    @BindView(R.id.iv_empty_event)
    ImageView ivEmptyEvent;
    @BindView(R.id.progress_event)
    ProgressBar progressEvent;
    @BindView(R.id.progress_discount_flight)
    ProgressBar progressDiscountFlight;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, so the bound view
     * fields are only usable between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.banner)
    ConvenientBanner bannerHome;
    @BindView(R.id.progress_banner)
    ProgressBar progressBanner;
    @BindView(R.id.rv_dot)
    RecyclerView rvDot;

    //从calendar跳转到 出发日期
    private static final int ACTION_REQUEST_DATE_GO = 2051;
    //从calendar跳转到 回程日期
    private static final int ACTION_REQUEST_DATE_RETURN = 2052;
    /**
     * Stays null until the location permission is granted and initLocation runs; destroyLocation
     * sets it back to null, which turns startLocation and stopLocation into no-ops.
     */
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;
    /**
     * Set in onStop when the client was still running, so onResume restarts location only if it
     * was interrupted before an address arrived.
     */
    private boolean restartLocation = false;
    private EventAdapter eventAdapter;
    /**
     * The same list instance is handed to EventAdapter in initViews, so it is changed in place and
     * then the adapter is notified; replacing the reference would leave the adapter showing the
     * old list.
     */
    private List<HomeEventItemEntity> eventList = new ArrayList<>();
    /**
     * City code sent as the org parameter of the discount-flight request; it follows depCode after
     * a successful location lookup and is set to an empty string when permission is denied or the
     * lookup fails.
     */
    private String cityCode = "";
    private DiscountFlightAdapter discountAdapter;
    /**
     * Shared with DiscountFlightAdapter in the same way as eventList; loadDiscountFlights clears
     * and refills it, then caps it at six entries.
     */
    private List<DiscountFlightItemEntity> discountList = new ArrayList<>();
    /**
     * Replaced with the server list in bindBanner; banner clicks index into it by page position,
     * so it must match the pages given to the banner.
     */
    private List<InitHomeArtListEntity.BGImgInfo> bannerList = new ArrayList<>();
    /**
     * Only set by the one-argument constructor; showFlightStatus and joinClub use it to switch
     * tabs.
     */
    private MainFragment mainFragment;
    private BannerDotAdapter bannerDotAdapter;
    //当前banner位置
    private int bannerPosition = 0;
    //当前trip类型
    private int tripType = 1;
    //出发地点
    private String depCode = "";
    //到达地点
    private String arrCode = "";
    //出发城市
    private String depCityName = "";
    //到达城市
    private String arrCityName = "";
    //出发国内 OR 国外
    private String depSegType = "";
    //到达国内 OR 国外
    private String arrSegType = "";
    //出发日期
    private String depDate = "";
    //回程日期
    private String returnDate = "";
    //城市选择位置 1 出发 2 到达
    private int cityTarget = 1;

    /**
     * Location callbacks are moved onto the UI thread because the success path updates stored
     * state and starts a network request whose callback touches views. Only a fix that carries a
     * non-empty address ends the search; fixes without an address are logged and the client keeps
     * reporting at its interval.
     */
    AMapLocationListener locationListener = location -> activity.runOnUiThread(() -> {
        if (null != location) {
            // An error code of 0 is the location SDK's success value; any other code is logged and
            // the client keeps running.
            if (location.getErrorCode() == 0) {
                Logger.d("--->定位成功");
                String address = location.getAddress();
                if (!TextUtils.isEmpty(address)) {
                    Logger.d("--->获取定位信息成功");
                    // Location is stopped before the lookup so that later fixes, which come every
                    // two seconds, do not start repeated city queries.
                    stopLocation();
                    saveLocation(location);
                    queryCityByLocation(location);
                } else {
                    Logger.d("--->获取定位信息失败");
                }
            } else {
                Logger.d("--->定位失败", new Object[0]);
            }
        } else {
            Logger.d("--->定位失败，loc is null", new Object[0]);
        }
    });


    /**
     * Maps a banner click to the banner entry at the same index and opens its first link in the
     * web view; any exception, such as an index outside bannerList, is caught and only printed.
     */
    private com.bigkoo.convenientbanner.listener.OnItemClickListener bannerClickListener = i -> {
        try {
            InitHomeArtListEntity.BGImgInfo entity = bannerList.get(i);
            if (null != entity) {
                String title = entity.getHomeTitle();
                String url = entity.getHomeUrl1();
                // An empty link does nothing, and only links that start with http (which also
                // covers https) are opened; anything else is ignored.
                if (url.length() == 0) return;

                if (url.startsWith("http")) {
                    openWebPage(url, title);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    };

    /**
     * Only page selection matters here: it moves the highlighted dot.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            try {
                // Storing the position and redrawing the whole dot list is how the dot adapter
                // finds the checked dot, since bindDotItem compares each row's position with
                // bannerPosition.
                bannerPosition = position;
                bannerDotAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Looks up the tapped event in eventList by adapter position and opens its detail page; an
     * empty list returns early and exceptions are only printed.
     */
    private BaseQuickAdapter.OnItemClickListener eventClickListener = (adapter, view, position) -> {
        try {
            if (eventList == null || eventList.size() <= 0) return;
            HomeEventItemEntity entity = eventList.get(position);
            if (null != entity) {
                openEventDetail(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    };

    /**
     * Same pattern as the event listener, but for discountList and the discount-flight detail
     * page.
     */
    private BaseQuickAdapter.OnItemClickListener discountClickListener = (adapter, view, position) -> {
        try {
            if (discountList == null || discountList.size() <= 0) return;
            DiscountFlightItemEntity entity = discountList.get(position);
            if (null != entity) {
                openDiscountFlightDetail(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    };

    /**
     * With this constructor mainFragment remains null.
     */
    public HomeFragment() {
    }

    /**
     * The annotation silences the lint check on non-default fragment constructors; the platform
     * itself re-instantiates fragments through the public no-argument constructor.
     */
    @SuppressLint("ValidFragment")
    public HomeFragment(MainFragment fragment) {
        this.mainFragment = fragment;
    }

    /**
     * Turns an object whose keys each map to an array of flights into one flat list. Each array is
     * parsed with Gson and sorted by flight date, then the whole list is sorted by the numeric
     * discount. Collections.sort is stable, so flights with equal discount keep their date order.
     * If any step throws, such as a value that is not an array or a discount that is not a number,
     * the exception is printed and whatever was collected so far is returned.
     */
    private List<DiscountFlightItemEntity> parseDiscountList(JSONObject object) {
        List<DiscountFlightItemEntity> dataList = new ArrayList<>();

        try {
            Iterator it = object.keys();
            while (it.hasNext()) {
                String key = (String) it.next();
                // getJSONArray throws when the value is not an array; the catch below then ends
                // the loop, so later keys are not read.
                JSONArray orgArray = object.getJSONArray(key);
                if (orgArray.length() > 0) {
                    List<DiscountFlightItemEntity> orgDataList = new ArrayList<>();
                    for (int i = 0; i < orgArray.length(); i++) {
                        JSONObject orgObj = (JSONObject) orgArray.get(i);
                        if (null != orgObj) {
                            Gson gson = new Gson();
                            DiscountFlightItemEntity entity = gson.fromJson(orgObj.toString(),
                                    DiscountFlightItemEntity.class);
                            if (null != entity) {
                                orgDataList.add(entity);
                            }
                        }
                    }

                    // Flight dates are compared as strings; with the yyyyMMdd format used
                    // elsewhere in this class, string order matches date order.
                    Collections.sort(orgDataList, (o1, o2) ->
                            o1.getFltDate().compareTo(o2.getFltDate()));
                    dataList.addAll(orgDataList);
                }
            }

            // A discount of 0.5 sorts before 0.8 and so on; Float.parseFloat throws on a null or
            // non-numeric value, which lands in the catch.
            Collections.sort(dataList, (o1, o2) ->
                    Float.compare(Float.parseFloat(o1.getDisCount()), Float.parseFloat(o2.getDisCount())));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dataList;
    }

    /**
     * Passes the link and page title to WebViewActivity under the keys url and title.
     */
    private void openWebPage(String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        ActivityNavigator.startActivity(activity, WebViewActivity.class, bundle);
    }

    /**
     * Hands the whole entity to DiscountFlightListActivity as a Serializable under data; a null
     * entity does nothing.
     */
    private void openDiscountFlightDetail(DiscountFlightItemEntity entity) {
        if (null == entity) return;
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", entity);
        ActivityNavigator.startActivity(activity, DiscountFlightListActivity.class, bundle);
    }

    /**
     * Only the product id is passed; EventDetailActivity gets nothing else from this screen.
     */
    private void openEventDetail(HomeEventItemEntity entity) {
        Bundle bundle = new Bundle();
        bundle.putString("productId", entity.getProductId());
        ActivityNavigator.startActivity(activity, EventDetailActivity.class, bundle);
    }

    /**
     * Fills the banner from the server entity. An empty or missing image list shows the default
     * banner image and hides the dots; otherwise the pages are set, the click and page listeners
     * attached, and the dot list rebuilt with the first dot checked. Exceptions are printed and
     * leave the banner as it was at that point.
     */
    private void bindBanner(InitHomeArtListEntity entity) {
        try {
            if (null != bannerList) {
                // The old list is emptied before the reference is replaced by the server list.
                bannerList.clear();
            }

            // After this line bannerList is the server list itself, which the click listener and
            // the dot adapter both read.
            bannerList = entity.getBgimg();
            if (null == bannerList || bannerList.size() <= 0) {
                bannerHome.setBackgroundResource(R.mipmap.default_image_banner);
                rvDot.setVisibility(View.GONE);
                return;
            }
            // The creator is called to make a holder for each page, so each BannerHolder keeps its
            // own itemView.
            bannerHome.setPages(() -> new BannerHolder(), bannerList);
            // With a single image, auto-turning and looping are switched off so the banner shows
            // that one page and does not scroll.
            if (bannerList.size() == 1) {
                bannerHome.stopTurning();
                bannerHome.setCanLoop(false);
            }
            bannerHome.setOnItemClickListener(bannerClickListener);
            bannerHome.setOnPageChangeListener(pageChangeListener);
            //显示dot
            rvDot.setVisibility(View.VISIBLE);
            // Reset to the first page so the dot adapter checks dot 0 until the banner reports a
            // page change.
            bannerPosition = 0;
            bannerDotAdapter.setNewData(bannerList);
            bannerDotAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up the screen in a fixed order: bind the views, register for EventBus, build the lists
     * and default dates, restore saved cities, then start permission, banner and event work.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_home, container, false);
        // Binding must come before initViews and the restore step, which both use the bound
        // fields.
        unbinder = ButterKnife.bind(this, view);
        // Registers for the city-choice messages handled by onMessageEvent; the matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this);
        // initViews also writes today and tomorrow into the use record as the selected dates, so
        // stored dates are not carried over, only stored cities.
        initViews();

        // The stored record supplies the last chosen cities and segment types; with no record the
        // fields keep their empty defaults and the form shows no cities.
        UseRecordInfo paper = PaperUtils.getUseRecord();
        if (null != paper) {
            depCityName = paper.getDepCityName();
            depCode = paper.getDepCode();
            depSegType = paper.getDepSegType();
            arrCode = paper.getArrCode();
            arrCityName = paper.getArrCityName();
            arrSegType = paper.getArrSegType();

            tvArrCity.setText(arrCityName);

            // The departure city is shown only when both its name and code are non-empty, and only
            // then does it become the discount-flight city code; the arrival name is shown as
            // stored even if empty.
            if (depCityName.length() > 0 && depCode.length() > 0) {
                tvDepCity.setText(depCityName);
                cityCode = depCode;
            }
        }

        // The result of this request decides the discount-flight load: a grant starts location, a
        // denial loads discounts with an empty city code.
        requestLocationPermission();
        loadBanners();
        loadEvents();

        return view;
    }

    /**
     * Value 1 means one-way and 2 means round trip: the matching tab is selected, its marker shown
     * and its date layout made visible. Any other value is stored but changes no views, and
     * openFlightList then returns without opening anything.
     */
    private void switchTripType(int tripType) {
        this.tripType = tripType;
        switch (tripType) {
            case 1://单程
                llBgTitle.setSelected(true);
                tvSingleTrip.setSelected(true);
                ivSingleTrip.setVisibility(View.VISIBLE);
                tvRoundTrip.setSelected(false);
                ivRoundTrip.setVisibility(View.GONE);
                //显示单程日期布局
                relSingleTripDate.setVisibility(View.VISIBLE);
                //隐藏往返程布局
                relRoundTripDate.setVisibility(View.GONE);
                break;
            case 2://往返程
                llBgTitle.setSelected(false);
                tvSingleTrip.setSelected(false);
                ivSingleTrip.setVisibility(View.GONE);
                tvRoundTrip.setSelected(true);
                ivRoundTrip.setVisibility(View.VISIBLE);
                //隐藏单程日期布局
                relSingleTripDate.setVisibility(View.GONE);
                //显示往返程布局
                relRoundTripDate.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Creates the three horizontal lists over the shared fields, selects one-way, and fills the
     * date labels with today as departure and tomorrow as return.
     */
    private void initViews() {
        rvEvent.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        eventAdapter = new EventAdapter(R.layout.item_event, eventList);
        eventAdapter.setOnItemClickListener(eventClickListener);
        rvEvent.setAdapter(eventAdapter);

        rvDiscountFlight.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        discountAdapter = new DiscountFlightAdapter(R.layout.item_discount_flight, discountList);
        discountAdapter.setOnItemClickListener(discountClickListener);
        rvDiscountFlight.setAdapter(discountAdapter);

        // The dot adapter starts on the initial empty bannerList; bindBanner later gives it the
        // server list through setNewData.
        bannerDotAdapter = new BannerDotAdapter(R.layout.item_banner_dot, bannerList);
        rvDot.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        rvDot.setAdapter(bannerDotAdapter);

        //trip type默认是singleTrip
        switchTripType(1);

        //设置默认的出发和返回时间
        try {
            // Departure defaults to the current day, held as a yyyyMMdd string and shown both in
            // the one-way layout and as the onward date of the round-trip layout.
            Calendar calendar = Calendar.getInstance();
            // The E pattern used for the week labels gives the short weekday name for the yyyyMMdd
            // string.
            depDate = DateUtils.formatDate2String(calendar.getTime(), "yyyyMMdd");
            String mainDate = DateUtils.formatDate("yyyyMMdd", "yyyy年MM月dd日", depDate);
            tvDepartureDate.setText(mainDate);
            tvDepartureWeek.setText(DateUtils.formatDate("yyyyMMdd", "E", depDate));
            tvOnwardDate.setText(mainDate);
            tvOnwardWeek.setText(DateUtils.formatDate("yyyyMMdd", "E", depDate));

            // A fresh Calendar plus one day gives tomorrow, so the default round trip returns one
            // day after departure.
            calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_MONTH, 1);//+ 1天
            returnDate = DateUtils.formatDate2String(calendar.getTime(), "yyyyMMdd");
            mainDate = DateUtils.formatDate("yyyyMMdd", "yyyy年MM月dd日", returnDate);
            tvReturnDate.setText(mainDate);
            tvReturnWeek.setText(DateUtils.formatDate("yyyyMMdd", "E", returnDate));

            // The default dates are saved into the use record, creating a record if none exists,
            // so the record matches the dates on screen.
            UseRecordInfo paper = PaperUtils.getUseRecord();
            if (null == paper) {
                paper = new UseRecordInfo();
            }
            paper.setSelectedDepDate(depDate);
            paper.setSelectedArrDate(returnDate);
            PaperUtils.saveUseRecord(paper);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * cityTarget must be set before the chooser opens, because the answer comes back later over
     * EventBus and onMessageEvent uses it to decide which side to update.
     */
    private void openCityChooser(int target) {
        this.cityTarget = target;
        ActivityNavigator.startActivity(activity, ChooseCityActivity.class);
    }

    /**
     * Handles the two calendar pickers by request code. A departure pick updates the one-way and
     * onward labels and, when needed, pushes the return date so it stays later than departure; a
     * return pick only updates the return date. Both save to the use record, and a missing result
     * or missing start day returns without changes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            Log.e(TAG, "------->选择日期成功回调 = " + requestCode);
            // Only the two date request codes are handled; any other request code passes through
            // both branches and is ignored.
            if (requestCode == ACTION_REQUEST_DATE_GO) {
                ChooseDateByCalendarGOActivity.DateResult goDateSelection = ChooseDateByCalendarGOActivity.getDateResult(requestCode, resultCode, data);
                if (goDateSelection == null || goDateSelection.startDay == null)
                    return;
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, goDateSelection.startDay.getYear());
                // Calendar months start at 0 while the picker's month is subtracted by one here,
                // so a picked month of 3 becomes Calendar index 2.
                calendar.set(Calendar.MONTH, goDateSelection.startDay.getMonth() - 1);
                calendar.set(Calendar.DAY_OF_MONTH, goDateSelection.startDay.getDay());
                depDate = DateUtils.formatDate2String(calendar.getTime(), "yyyyMMdd");
                String mainDate = DateUtils.formatDate("yyyyMMdd", "yyyy年MM月dd日", depDate);
                tvDepartureDate.setText(mainDate);
                tvDepartureWeek.setText(DateUtils.formatDate("yyyyMMdd", "E", depDate));
                tvOnwardDate.setText(mainDate);
                tvOnwardWeek.setText(DateUtils.formatDate("yyyyMMdd", "E", depDate));

                // An existing return date is kept only if it falls after the new departure; with
                // no return date, return is set to the day after departure.
                if (returnDate != null && returnDate.length() > 0) {
                    Calendar ca = Calendar.getInstance();
                    ca.setTime(DateUtils.getDateFromString(returnDate, "yyyyMMdd"));
                    // Compares the stored return date with the new departure Calendar; the
                    // departure Calendar still carries the current time of day from getInstance,
                    // since only year, month and day were set.
                    boolean is = ca.after(calendar);
                    // When return is not later, it becomes departure plus one day, so a newly
                    // picked departure one day past the old return gives a return one day past
                    // that new departure.
                    if (!is) {
                        calendar.add(Calendar.DAY_OF_MONTH, 1);//+ 1天
                        returnDate = DateUtils.formatDate2String(calendar.getTime(), "yyyyMMdd");
                        mainDate = DateUtils.formatDate("yyyyMMdd", "yyyy年MM月dd日", returnDate);
                        tvReturnDate.setText(mainDate);
                        tvReturnWeek.setText(DateUtils.formatDate("yyyyMMdd", "E", returnDate));
                    }
                } else {
                    calendar.add(Calendar.DAY_OF_MONTH, 1);//+ 1天
                    returnDate = DateUtils.formatDate2String(calendar.getTime(), "yyyyMMdd");
                    mainDate = DateUtils.formatDate("yyyyMMdd", "yyyy年MM月dd日", returnDate);
                    tvReturnDate.setText(mainDate);
                    tvReturnWeek.setText(DateUtils.formatDate("yyyyMMdd", "E", returnDate));
                }

                //保存记录
                UseRecordInfo pp = PaperUtils.getUseRecord();
                if (null == pp) {
                    pp = new UseRecordInfo();
                }
                pp.setSelectedDepDate(depDate);
                pp.setSelectedArrDate(returnDate);
                PaperUtils.saveUseRecord(pp);

                //往返程时接着选择回程日期
                if (tripType == 2) {
                    //刷新往返程
                    ChooseDateByCalendarReturnActivity.startWithRoute(new ActivityContext(this), "NORMAL", depCode, arrCode, returnDate, depDate);
                }
            } else if (requestCode == ACTION_REQUEST_DATE_RETURN) {
                // Mirrors the departure branch, but only the return date and its labels change;
                // departure is left as it is.
                ChooseDateByCalendarReturnActivity.DateResult returnDateSelection = ChooseDateByCalendarReturnActivity.getDateResult(requestCode, resultCode, data);
                if (returnDateSelection == null || returnDateSelection.startDay == null)
                    return;
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, returnDateSelection.startDay.getYear());
                calendar.set(Calendar.MONTH, returnDateSelection.startDay.getMonth() - 1);
                calendar.set(Calendar.DAY_OF_MONTH, returnDateSelection.startDay.getDay());
                returnDate = DateUtils.formatDate2String(calendar.getTime(), "yyyyMMdd");
                String mainDate = DateUtils.formatDate("yyyyMMdd", "yyyy年MM月dd日", returnDate);
                tvReturnDate.setText(mainDate);
                tvReturnWeek.setText(DateUtils.formatDate("yyyyMMdd", "E", returnDate));

                //保存记录
                UseRecordInfo pp = PaperUtils.getUseRecord();
                if (null == pp) {
                    pp = new UseRecordInfo();
                }
                // Only the return date is written back here; the stored departure date is left
                // untouched.
                pp.setSelectedArrDate(returnDate);
                PaperUtils.saveUseRecord(pp);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the address parts and coordinates of the fix into a LocationEntity and stores it
     * through LocationPaper.
     */
    private void saveLocation(AMapLocation loc) {
        LocationEntity entity = new LocationEntity();
        entity.setAddress(loc.getAddress());
        entity.setCountry(loc.getCountry());
        entity.setProvince(loc.getProvince());
        entity.setCity(loc.getCity());
        entity.setDistrict(loc.getDistrict());
        entity.setLat(loc.getLatitude());
        entity.setLng(loc.getLongitude());
        LocationPaper.saveLocation(entity);
    }

    /**
     * Undoes the EventBus registration made in onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Location is destroyed with the view and the ButterKnife bindings released, so no location
     * callback reaches views that are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        destroyLocation();
        unbinder.unbind();
    }

    /**
     * Replaces the shared event list in place with at most six entries and notifies the adapter
     * after clearing and after refilling; a null list argument throws and is caught, leaving the
     * list empty.
     */
    private void setEventList(List<HomeEventItemEntity> list) {
        try {
            if (null != eventList) {
                eventList.clear();
            }

            eventAdapter.notifyDataSetChanged();
            // Only the first six events are kept, so ten results show events 0 to 5 and four
            // results show all four.
            if (list.size() > 6) {//大于6条只取6条
                List<HomeEventItemEntity> newList = new ArrayList<>();
                for (int i = 0; i < 6; i++) {
                    newList.add(list.get(i));
                }
                eventList.addAll(newList);
            } else {
                eventList.addAll(list);
            }
            eventAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread because it updates the city text views. Only the message named
     * Event_Get_City_Code is handled; its map carries city, code and in_or_out.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        if (null == event) return;
        switch (event.getMsg()) {
            case "Event_Get_City_Code":
                Logger.d("------>选择城市回调");
                HashMap<String, String> map = event.getMap();
                if (null != map) {
                    String cityName = map.get("city");
                    String code = map.get("code");
                    String inout = map.get("in_or_out");
                    UseRecordInfo pp = null;
                    // cityTarget 1, set by openCityChooser, updates departure; any other value
                    // updates arrival.
                    if (cityTarget == 1) {
                        depCityName = cityName;
                        depCode = code;
                        tvDepCity.setText(depCityName);
                        //保存记录
                        pp = PaperUtils.getUseRecord();
                        if (null == pp) {
                            pp = new UseRecordInfo();
                        }
                        pp.setDepCode(depCode);
                        pp.setDepCityName(depCityName);
                        // An in_or_out value of exactly in becomes IN and every other value
                        // becomes OUT; openFlightList later uses these to choose the domestic or
                        // international list.
                        depSegType = inout.equals("in") ? "IN" : "OUT";
                        pp.setDepSegType(depSegType);
                    } else {
                        arrCityName = cityName;
                        arrCode = code;
                        tvArrCity.setText(arrCityName);
                        //保存记录
                        pp = PaperUtils.getUseRecord();
                        if (null == pp) {
                            pp = new UseRecordInfo();
                        }
                        pp.setArrCode(arrCode);
                        pp.setArrCityName(arrCityName);
                        arrSegType = inout.equals("in") ? "IN" : "OUT";
                        pp.setArrSegType(arrSegType);
                    }
                    PaperUtils.saveUseRecord(pp);
                }
                break;
        }
    }

    /**
     * Auto-turning is stopped while the screen is paused and restarted in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        //banner停止轮播
        bannerHome.stopTurning();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before restarting so a later resume does not start location again
        // unless onStop sets it anew.
        if (restartLocation) {
            restartLocation = false;
            startLocation();
        }
        // Posting the scroll lets it run after the pending layout pass, so the form is at the top
        // each time the screen resumes.
        svContainer.post(new Runnable() {
            @Override
            public void run() {
                svContainer.fullScroll(ScrollView.FOCUS_UP);
            }
        });

        //banner开始轮播
        bannerHome.startTurning(5000L);
    }

    /**
     * Location is only started after the permission grant in onCreateView. If it is stopped here
     * before a fix with an address, onResume starts it again.
     */
    @Override
    public void onStop() {
        // Reads isStarted before stopLocation so the flag records whether a fix was still being
        // awaited.
        super.onStop();
        restartLocation = locationClient != null && locationClient.isStarted();
        stopLocation();
    }

    /**
     * One handler for every clickable view of the form; each id runs the action in its case, and
     * ids without a case do nothing. The three date cases need both city codes first, because the
     * pickers are started with the route.
     */
    @OnClick({R.id.ll_bg_title, R.id.tv_dep_city, R.id.iv_city, R.id.tv_arr_city, R.id.btn_search,
            R.id.ll_single_trip, R.id.ll_round_trip, R.id.ll_online_check_in, R.id.ll_enable_police,
            R.id.ll_info_service, R.id.ll_flight_state, R.id.rel_join_club, R.id.rel_discount_flight,
            R.id.rel_event, R.id.ll_special_passenger, R.id.rel_single_trip_date, R.id.ll_round_onward_date,
            R.id.ll_round_return_date})
    public void onViewClicked(View view) {
        String url = "";
        String title = "";
        switch (view.getId()) {
            case R.id.tv_dep_city://出发地城市
                openCityChooser(1);
                break;
            case R.id.iv_city://城市对调
                swapCities();
                break;
            case R.id.tv_arr_city://目的地城市
                openCityChooser(2);
                break;
            case R.id.ll_single_trip://单程
                switchTripType(1);
                break;
            case R.id.ll_round_trip://往返程
                switchTripType(2);
                break;
            case R.id.rel_single_trip_date://单程日期
                // An empty departure or arrival code shows a toast instead of opening the
                // calendar.
                if (depCode.length() == 0 || arrCode.length() == 0) {
                    MainApp.getInstance().showToast(getString(R.string.choose_dep_arr));
                } else {
                    ChooseDateByCalendarGOActivity.startWithRoute(new ActivityContext(this), "NORMAL", depCode, arrCode, depDate);
                }
                break;
            case R.id.ll_round_onward_date://往程
                if (depCode.length() == 0 || arrCode.length() == 0) {
                    MainApp.getInstance().showToast(getString(R.string.choose_dep_arr));
                } else {
                    // The onward picker gets the RT trip marker; its result goes through
                    // onActivityResult, which for a round trip then opens the return picker.
                    ChooseDateByCalendarGOActivity.startWithRouteAndTrip(new ActivityContext(this), "NORMAL", depCode, arrCode, depDate, "RT");
                }
                break;
            case R.id.ll_round_return_date://回程
                if (depCode.length() == 0 || arrCode.length() == 0) {
                    MainApp.getInstance().showToast(getString(R.string.choose_dep_arr));
                } else {
                    // The return picker receives both the current return date and the departure
                    // date.
                    ChooseDateByCalendarReturnActivity.startWithRoute(new ActivityContext(this), "NORMAL", depCode, arrCode, returnDate, depDate);
                }
                break;
            case R.id.ll_online_check_in:
                openOnlineCheckIn();
                break;
            case R.id.ll_enable_police:
                openEnablePolice();
                break;
            case R.id.ll_info_service:
                // Fixed help pages are opened in the in-app web view with a localized title.
                url = "https://static.airline.example/help/help.html";
                title = getString(R.string.home_info_service);
                openWebPage(url, title);
                break;
            case R.id.ll_special_passenger:
                url = "https://static.airline.example/help/details/special.html";
                title = getString(R.string.home_special_passenger);
                openWebPage(url, title);
                break;
            case R.id.ll_flight_state:
                showFlightStatus();
                break;
            case R.id.btn_search:
                validateSearch();
                break;
            case R.id.rel_join_club:
                joinClub();
                break;
            case R.id.rel_discount_flight:
                openDiscountAirline();
                break;
            case R.id.rel_event:
                openEventList();
                break;
        }
    }

    /**
     * Checks in order that departure has both code and name, arrival has both code and name, and
     * the two codes differ; the first failing check shows its toast and stops before the flight
     * list opens.
     */
    private void validateSearch() {
        if (depCode == null || depCode.length() == 0 ||
                depCityName == null || depCityName.length() == 0) {
            MainApp.getInstance().showToast(getString(R.string.please_choose_dep_city));
            return;
        }

        if (arrCode == null || arrCode.length() == 0 ||
                arrCityName == null || arrCityName.length() == 0) {
            MainApp.getInstance().showToast(getString(R.string.please_choose_arr_city));
            return;
        }

        // Codes are compared, not names, so the same city code on both sides is rejected even if
        // the shown names differ.
        if (arrCode.equals(depCode)) {
            MainApp.getInstance().showToast(getString(R.string.please_dep_city_equal_arr_city));
            return;
        }

        openFlightList();
    }

    /**
     * Looks up the city of the fix by name and makes the first match the departure city. Whatever
     * the outcome, loadDiscountFlights runs exactly once: after saving on success, or with an
     * empty city code when there is no match, an exception or a failed request.
     */
    private void queryCityByLocation(AMapLocation loc) {
        String cityName = loc.getCity();
        cityName = cityName.trim();
        // One trailing city-suffix character is dropped before the lookup, so a four-character
        // name ending in that suffix is sent as three characters.
        if (cityName.endsWith("市")) {
            cityName = cityName.substring(0, cityName.length() - 1);
        }

        Map<String, String> map = new HashMap<>();
        map.put("type", "NAME");
        // The query is typed NAME and carries the single city name in the infoList[] parameter.
        map.put("infoList[]", cityName);

        RetrofitHelper.getInstance().getRetrofitServer().queryCityInfo(ParamHelper.formatData(map)).enqueue(new RetrofitCallback<List<CityInfoItemEntity>>() {
            @Override
            public void onSuccess(retrofit2.Call<List<CityInfoItemEntity>> call, retrofit2.Response<List<CityInfoItemEntity>> response) {
                try {
                    List<CityInfoItemEntity> list = response.body();
                    if (null != list && list.size() > 0) {
                        // Only the first result is used; other matches in the list are ignored.
                        CityInfoItemEntity entity = list.get(0);
                        if (null != entity) {
                            cityCode = entity.getCityCode();
                            depCode = cityCode;
                            depCityName = entity.getCityName();
                            // An isForeign value of exactly 0 marks the city IN, any other value
                            // OUT; a null value throws and falls through to the empty-code path
                            // below.
                            depSegType = entity.isForeign().equals("0") ? "IN" : "OUT";
                            tvDepCity.setText(depCityName);
                            //保存记录
                            UseRecordInfo pp = PaperUtils.getUseRecord();
                            if (null == pp) {
                                pp = new UseRecordInfo();
                            }
                            pp.setDepCode(depCode);
                            pp.setDepCityName(depCityName);
                            pp.setDepSegType(depSegType);
                            PaperUtils.saveUseRecord(pp);

                            //根据城市code加载特价信息列表
                            loadDiscountFlights();
                            // Returning here skips the fallback below, so the discount list is not
                            // loaded a second time with an empty code.
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached on an empty or null result, a null first entry or an exception; the
                // discount list then loads with no city filter value.
                cityCode = "";
                //根据城市code加载特价信息列表
                loadDiscountFlights();
            }

            @Override
            public void onFailure(retrofit2.Call<List<CityInfoItemEntity>> call, Throwable t) {
                // A failed lookup leaves the departure fields as they were and still loads the
                // discount list.
                cityCode = "";
                //根据城市code加载特价信息列表
                loadDiscountFlights();
            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * Asks for fine location at runtime. A grant creates the client if needed and starts it; a
     * denial skips location and loads discount flights with an empty city code.
     */
    private void requestLocationPermission() {
        AndPermission.with(this).runtime().permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .onGranted(permissions -> {
                    Logger.d("权限申请成功!", new Object[0]);
                    initLocation();
                    startLocation();
                }).onDenied(permissions -> {
            Logger.d("权限申请失败!", new Object[0]);
            // Clears any code restored from the use record, so a denial always queries discounts
            // with an empty org value.
            cityCode = "";
            //根据城市code加载特价信息列表
            loadDiscountFlights();
        }).start();
    }

    /**
     * Creates the client only once while it is non-null, wiring the option and the listener; after
     * destroyLocation a new client can be made.
     */
    private void initLocation() {
        if (null == locationClient) {
            //初始化client
            locationClient = new AMapLocationClient(activity);
            //设置定位参数
            locationOption = createLocationOption();
            locationClient.setLocationOption(locationOption);
            // 设置定位监听
            locationClient.setLocationListener(locationListener);
        }
    }

    /**
     * Continuous high-accuracy location every two seconds, with address lookup, cache and wifi
     * scan on, sensors off and a thirty-second network timeout. The protocol setter is static, so
     * it is not tied to this option instance.
     */
    private AMapLocationClientOption createLocationOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        /**
         * 设置定位模式为高精度
         */
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        /**
         * 设置是否优先返回GPS定位结果
         */
        option.setGpsFirst(false);

        /**
         * 连续定位
         */
        //设置定位间隔,单位毫秒
        option.setInterval(2000);
        /**
         * 设置是否返回地址信息
         */
        option.setNeedAddress(true);
        // Continuous mode together with the interval keeps fixes coming until stopLocation, which
        // the listener calls once an address is present.
        option.setOnceLocation(false);
        /**
         * 设置是否等待设备wifi刷新
         */
        option.setOnceLocationLatest(false);

        /**
         * 设置是否开启定位缓存机制
         */
        option.setLocationCacheEnable(true);

        /**
         * 设置是否使用传感器
         */
        option.setSensorEnable(false);
        /**
         * 设置是否开启wifi扫描
         */
        option.setWifiScan(true);
        /**
         * 设置网络请求超时时间（毫秒）
         */
        option.setHttpTimeOut(30000);

        /**
         * 设置定位协议为HTTP
         */
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        return option;
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        // Nothing starts before permission has been granted, because the client only exists after
        // initLocation.
        if (null != locationClient) {
            locationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    private void stopLocation() {
        // Safe to call before the client exists or after it was destroyed; onStop relies on that.
        if (null != locationClient) {
            locationClient.stopLocation();
        }
    }

    /**
     * 销毁定位
     */
    private void destroyLocation() {
        // Releases the SDK client; clearing both fields lets initLocation build a fresh client on
        // the next grant.
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    /**
     * Fetches discount flights for cityCode with OkHttp and fills the discount strip. The response
     * body is read on the network thread and parsed on the UI thread. Sections accurateSaleMap,
     * localSaleInfo and allSaleInfo are appended in that order, each sorted on its own by
     * parseDiscountList, and the result is cut to six; an empty result or a failed call shows the
     * empty image instead.
     */
    private void loadDiscountFlights() {
        if (null != progressDiscountFlight) {
            progressDiscountFlight.setVisibility(View.VISIBLE);
        }
        // An empty cityCode still sends the org parameter, with no value after the equals sign.
        String url = Apis.URL_BASE + Apis.URL_DISCOUNT_FLIGHT_LIST + "?org=" + cityCode;
        HttpsUtils.SSLParams params = HttpsUtils.getSslSocketFactory(null, null, null);
        OkHttpClient client = new OkHttpClient();
        client.newBuilder().sslSocketFactory(params.sSLSocketFactory, params.trustManager);
        // Requests carry a bearer token from stored data and a signature from EncryptionUtils;
        // both are built for every call.
        String Authorization = "Bearer " + PaperUtils.getToken();
        String Signature = EncryptionUtils.getSignature();
        // The header values are masked in the log line.
        Logger.d((Object) ("--->\nAuthorization = Bearer ***\n Signature = ***"));
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");

        Request request = new Request.Builder()
                .addHeader("Content-Type", "application/json; charset=utf-8")
                .addHeader("Signature", Signature)
                .addHeader("Authorization", Authorization)
                .url(url)
                .build();

        // Callbacks arrive off the main thread, so every view change below is wrapped in
        // runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                final String error = e.getMessage();
                Log.e(TAG, "----->error = " + error);
                // A transport failure hides the progress bar and shows the empty image; the list
                // contents are left unchanged.
                activity.runOnUiThread(() -> {
                    if (null != progressDiscountFlight) {
                        progressDiscountFlight.setVisibility(View.GONE);
                    }
                    ivEmptyDiscountFlight.setVisibility(View.VISIBLE);
                    rvDiscountFlight.setVisibility(View.GONE);
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body is read here on the network thread, and only the finished string is
                    // handed to the UI thread.
                    final String json = response.body().string();
                    Logger.d(json);
                    // Parsing and list changes run on the UI thread because discountList is the
                    // adapter's backing list.
                    activity.runOnUiThread(() -> {
                        if (null != progressDiscountFlight) {
                            progressDiscountFlight.setVisibility(View.GONE);
                        }
                        try {
                            JSONObject obj = new JSONObject(json);
                            if (null != obj) {
                                // The list is cleared and the adapter notified before parsing, so
                                // a parse exception leaves an empty list rather than stale items.
                                if (null != discountList) {
                                    discountList.clear();
                                }
                                discountAdapter.notifyDataSetChanged();

                                // Section order decides priority: accurate sales come first, so
                                // when capped at six they win over local and general sales.
                                if (obj.has("accurateSaleMap")) {
                                    JSONObject array = obj.getJSONObject("accurateSaleMap");
                                    List<DiscountFlightItemEntity> dataList = parseDiscountList(array);
                                    discountList.addAll(dataList);
                                }

                                if (obj.has("localSaleInfo")) {
                                    JSONObject array = obj.getJSONObject("localSaleInfo");
                                    List<DiscountFlightItemEntity> dataList = parseDiscountList(array);
                                    discountList.addAll(dataList);
                                }

                                if (obj.has("allSaleInfo")) {
                                    JSONObject array = obj.getJSONObject("allSaleInfo");
                                    List<DiscountFlightItemEntity> dataList = parseDiscountList(array);
                                    discountList.addAll(dataList);
                                }

                                if (discountList.size() > 0) {
                                    ivEmptyDiscountFlight.setVisibility(View.GONE);
                                    rvDiscountFlight.setVisibility(View.VISIBLE);

                                    // Only the first six are kept; with four accurate and five
                                    // local results, the four accurate ones and the first two
                                    // local ones remain.
                                    if (discountList.size() > 6) {
                                        List<DiscountFlightItemEntity> newList = new ArrayList<>();
                                        for (int i = 0; i < 6; i++) {
                                            newList.add(discountList.get(i));
                                        }
                                        discountList.clear();
                                        discountList.addAll(newList);
                                    }
                                    // setNewData gets the same list instance the adapter already
                                    // holds, then notifies it.
                                    discountAdapter.setNewData(discountList);
                                    discountAdapter.notifyDataSetChanged();
                                } else {
                                    ivEmptyDiscountFlight.setVisibility(View.VISIBLE);
                                    rvDiscountFlight.setVisibility(View.GONE);
                                }
                            } else {
                                ivEmptyDiscountFlight.setVisibility(View.VISIBLE);
                                rvDiscountFlight.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Loads the home events with an empty parameter map; results fill the event strip through
     * setEventList, while an empty body or failure shows the empty image.
     */
    private void loadEvents() {
        Map<String, String> map = new HashMap<>();

        if (null != progressEvent) {
            progressEvent.setVisibility(View.VISIBLE);
        }

        RetrofitHelper.getInstance().getRetrofitServer().getHomeEventList(ParamHelper.formatData(map)).enqueue(new RetrofitCallback<List<HomeEventItemEntity>>() {
            @Override
            public void onFailure(retrofit2.Call<List<HomeEventItemEntity>> call, Throwable t) {
                if (null != progressEvent) {
                    progressEvent.setVisibility(View.GONE);
                }
                ivEmptyEvent.setVisibility(View.VISIBLE);
                rvEvent.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(retrofit2.Call<List<HomeEventItemEntity>> call, retrofit2.Response<List<HomeEventItemEntity>> response) {
                try {
                    if (null != progressEvent) {
                        progressEvent.setVisibility(View.GONE);
                    }
                    List<HomeEventItemEntity> list = response.body();
                    if (null != list && list.size() > 0) {
                        ivEmptyEvent.setVisibility(View.GONE);
                        rvEvent.setVisibility(View.VISIBLE);
                        //更新eventList
                        setEventList(list);
                    } else {
                        ivEmptyEvent.setVisibility(View.VISIBLE);
                        rvEvent.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * Loads banner data with an empty parameter map; a body is passed to bindBanner, and a null
     * body or a failure shows the default banner image.
     */
    private void loadBanners() {
        Map<String, String> map = new HashMap<>();

        if (null != progressBanner) {
            progressBanner.setVisibility(View.VISIBLE);
        }

        RetrofitHelper.getInstance().getRetrofitServer().initHomeArtList(ParamHelper.formatData(map)).enqueue(new RetrofitCallback<InitHomeArtListEntity>() {
            @Override
            public void onFailure(retrofit2.Call<InitHomeArtListEntity> call, Throwable t) {
                if (null != progressBanner) {
                    progressBanner.setVisibility(View.GONE);
                }
                bannerHome.setBackgroundResource(R.mipmap.default_image_banner);
            }

            @Override
            public void onSuccess(retrofit2.Call<InitHomeArtListEntity> call, retrofit2.Response<InitHomeArtListEntity> response) {
                try {
                    if (null != progressBanner) {
                        progressBanner.setVisibility(View.GONE);
                    }
                    // A body with an empty image list is handled inside bindBanner, which also
                    // falls back to the default image.
                    InitHomeArtListEntity entity = response.body();
                    if (null != entity) {
                        //更新bannerEvent
                        bindBanner(entity);
                    } else {
                        bannerHome.setBackgroundResource(R.mipmap.default_image_banner);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * Swaps name, code and segment type between departure and arrival, updates both labels and
     * saves all six values; dates and trip type are not touched. Swapping twice restores the
     * original order.
     */
    private void swapCities() {
        String cityName = depCityName;
        String code = depCode;
        String segType = depSegType;

        depCityName = arrCityName;
        depCode = arrCode;
        depSegType = arrSegType;

        arrCityName = cityName;
        arrCode = code;
        arrSegType = segType;

        tvDepCity.setText(depCityName);
        tvArrCity.setText(arrCityName);

        //保存记录
        UseRecordInfo pp = PaperUtils.getUseRecord();
        if (null == pp) {
            pp = new UseRecordInfo();
        }
        pp.setDepCode(depCode);
        pp.setDepCityName(depCityName);
        pp.setDepSegType(depSegType);
        pp.setArrCode(arrCode);
        pp.setArrCityName(arrCityName);
        pp.setArrSegType(arrSegType);
        PaperUtils.saveUseRecord(pp);
    }

    private void openEnablePolice() {
        ActivityNavigator.startActivity(activity, GMJCActivity.class);
    }

    private void openOnlineCheckIn() {
        ActivityNavigator.startActivity(activity, OnlineCheckInActivity.class);
    }

    /**
     * Opens the flight list with route, city names, departure date and trip marker OW or RT; a
     * round trip also passes returnDate. The domestic list opens only when both segment types are
     * IN, so IN with OUT, or an empty type, opens the international list.
     */
    private void openFlightList() {
        //航班列表
        FragmentActivity ctx = null;
        Class targetCls = null;
        Bundle bundle = null;
        // tripType 1 sends OW with no return date; 2 sends RT with returnDate; any other value
        // returns without navigation.
        if (tripType == 1) {
            bundle = new Bundle();
            bundle.putString("org", depCode);
            bundle.putString("dst", arrCode);
            bundle.putString("orgCity", depCityName);
            bundle.putString("dstCity", arrCityName);
            bundle.putString("fltDate", depDate);
            bundle.putString("tripType", "OW");
            // Both sides must be exactly IN for the domestic list.
            if (depSegType.equals("IN") && arrSegType.equals("IN")) {
                ctx = activity;
                targetCls = FlightListInActivity.class;
            } else {
                ctx = activity;
                targetCls = FlightListOutActivity.class;
            }

        } else if (tripType == 2) {
            bundle = new Bundle();
            bundle.putString("org", depCode);
            bundle.putString("dst", arrCode);
            bundle.putString("orgCity", depCityName);
            bundle.putString("dstCity", arrCityName);
            bundle.putString("fltDate", depDate);
            bundle.putString("returnDate", returnDate);
            bundle.putString("tripType", "RT");
            if (depSegType.equals("IN") && arrSegType.equals("IN")) {
                ctx = activity;
                targetCls = FlightListInActivity.class;
            } else {
                ctx = activity;
                targetCls = FlightListOutActivity.class;
            }
        } else {
            return;
        }

        ActivityNavigator.startActivity(ctx, targetCls, bundle);
    }

    /**
     * Switches the parent to tab 1 and selects that tab.
     */
    private void showFlightStatus() {
        mainFragment.showFragmentAt(1);
        mainFragment.selectTab(1);
    }

    /**
     * Logged-in users are moved to tab 2 of the parent; others are sent to the login screen
     * instead.
     */
    private void joinClub() {
        boolean isLogin = PaperUtils.isLogin();
        if (isLogin) {
            mainFragment.showFragmentAt(2);
            mainFragment.selectTab(2);
        } else {
            ActivityNavigator.startLogin(activity);
        }
    }

    private void openDiscountAirline() {
        ActivityNavigator.startActivity(activity, DiscountAirlineActivity.class);
    }

    private void openEventList() {
        ActivityNavigator.startActivity(activity, EventListActivity.class);
    }

    /**
     * Binds each discount item: route as origin-destination, date reformatted from yyyyMMdd to
     * slashes inside a localized string, and the skPrice value shown as the price.
     */
    private class DiscountFlightAdapter extends BaseQuickAdapter {

        public DiscountFlightAdapter(int layoutResId, @Nullable List<DiscountFlightItemEntity> data) {
            super(layoutResId, data);
        }

        protected void bindDiscountItem(BaseViewHolder holder, DiscountFlightItemEntity entity) {
            RelativeLayout relItem = holder.getView(R.id.rel_item);
            ImageView ivFlight = holder.getView(R.id.iv_flight);
            TextView tvCity = holder.getView(R.id.tv_city);
            TextView tvDate = holder.getView(R.id.tv_date);
            TextView tvPrice = holder.getView(R.id.tv_price);

            String picUrl = entity.getCityPic();
            String org = entity.getOrgName();
            String dst = entity.getDstName();
            String fltDate = entity.getFltDate();
            String fdPrice = entity.getFdPrice();
            String skPrice = entity.getSkPrice();

            // The city picture is loaded with 5 rounded on all corners.
            ImageHelper.loadRoundedImage(mContext, picUrl, ivFlight, 5, GlideRoundedCornersTransform.CornerType.ALL);
            tvCity.setText(org + "-" + dst);
            fltDate = DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", fltDate);
            // The reformatted date is placed into the home_flight_date string resource.
            fltDate = getString(R.string.home_flight_date, fltDate);
            tvDate.setText(fltDate);

            //使用skPrice显示销售价格
            tvPrice.setText("¥" + skPrice);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindDiscountItem(helper, (DiscountFlightItemEntity) item);
        }
    }

    /**
     * Binds each event card with its name and large picture, sizing the image from the screen
     * width.
     */
    private class EventAdapter extends BaseQuickAdapter {

        public EventAdapter(int layoutResId, @Nullable List<HomeEventItemEntity> data) {
            super(layoutResId, data);
        }

        protected void bindEventItem(BaseViewHolder holder, HomeEventItemEntity entity) {
            RelativeLayout relItem = holder.getView(R.id.rel_item);
            ImageView ivEvent = holder.getView(R.id.iv_event);
            TextView tvEvent = holder.getView(R.id.tv_event);
            //图片宽度为屏幕宽度减去60dp
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivEvent.getLayoutParams();
            // Image width is the device width minus 60dp, so with a device width of 1080px and
            // 60dp converting to 180px, the image is 900px wide.
            params.width = DeviceUtils.getDeviceWidth(mContext) - SizeUtils.dp2px(mContext, 60.0F);
            ivEvent.setLayoutParams(params);

            tvEvent.setText(entity.getProName());

            String picUrl = entity.getPictureLarge();
            ImageHelper.loadRoundedImage(mContext, picUrl, ivEvent, 5, GlideRoundedCornersTransform.CornerType.ALL);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindEventItem(helper, (HomeEventItemEntity) item);
        }
    }

    /**
     * Draws one dot per banner entry, checked only for the row whose position equals
     * bannerPosition.
     */
    private class BannerDotAdapter extends BaseQuickAdapter {

        public BannerDotAdapter(int layoutResId, @Nullable List<InitHomeArtListEntity.BGImgInfo> data) {
            super(layoutResId, data);
        }

        protected void bindDotItem(BaseViewHolder holder, InitHomeArtListEntity.BGImgInfo entity) {
            ImageView ivDot = holder.getView(R.id.iv_dot);
            // Relies on onPageSelected updating bannerPosition and refreshing the whole list, so
            // exactly one row shows the checked image.
            ivDot.setImageResource(bannerPosition == holder.getPosition() ? R.mipmap.icon_dot_white_checked : R.mipmap.icon_dot_white_uncheck);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindDotItem(helper, (InitHomeArtListEntity.BGImgInfo) item);
        }
    }

    /**
     * Builds and fills one banner page. UpdateUI uses the itemView saved by createView, so
     * createView must have run on the same holder first.
     */
    private class BannerHolder implements com.bigkoo.convenientbanner.holder.Holder<InitHomeArtListEntity.BGImgInfo> {
        private View itemView;

        @Override
        public View createView(Context context) {
            // The page layout is inflated without a parent; the banner is left to attach it.
            itemView = getLayoutInflater().inflate(R.layout.item_banner_home, null);
            return itemView;
        }

        @Override
        public void UpdateUI(Context context, int position, InitHomeArtListEntity.BGImgInfo entity) {
            try {
                String picUrl = entity.getHomePic2();
                // The picture comes from the entity's second home image, with the default banner
                // image as placeholder; a null entity or view throws and is caught, leaving the
                // page blank.
                ImageView img = itemView.findViewById(R.id.img);
                ImageHelper.loadImageWithPlaceholderFade(activity, picUrl, img, R.mipmap.default_image_banner);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
