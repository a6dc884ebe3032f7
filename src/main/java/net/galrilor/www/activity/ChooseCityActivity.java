/*
 * Lets the user pick a city in four ways: a two-tab list, a search box, a hot-city tag cloud, or
 * the device's current location. The choice is reported through EventBus and the screen then
 * finishes. onCreate reads the caller's "from" extra, builds the views, asks for fine-location
 * permission and fetches the city catalogue. The catalogue response is split into sections, index
 * labels and hot cities for each tab, and each parsed section is also written to the local DAO
 * that the search box queries. The location client runs until its first fix with an address, which
 * is saved and then resolved to a city code over the network; every selection path fills curCity,
 * curCode and inOrOut before calling returnCityResult.
 */
package net.galrilor.www.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit2.Response;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.google.gson.Gson;
import com.yanzhenjie.permission.AndPermission;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.galrilor.www.R;
import net.galrilor.www.adapter.CityListAdapter;
import net.galrilor.www.dao.CityCodeInfo;
import net.galrilor.www.entity.CityInfoItemEntity;
import net.galrilor.www.entity.CityListSectionInfo;
import net.galrilor.www.entity.CityPlugEntity;
import net.galrilor.www.entity.LocationEntity;
import net.galrilor.www.entity.MsgEvent;
import net.galrilor.www.helper.DaoManager;
import net.galrilor.www.net.ParamHelper;
import net.galrilor.www.net.RetrofitCallback;
import net.galrilor.www.net.RetrofitHelper;
import net.galrilor.www.paperdb.LocationPaper;
import net.galrilor.www.utils.NetWorkUtils;
import net.galrilor.www.view.PinnedHeaderListView;
import net.galrilor.www.view.WrapContentLinearLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the click listener only for the location text in the list header; the bound views get
 * their clicks through the ButterKnife handler onViewClicked instead.
 */
public class ChooseCityActivity extends BaseActivity implements View.OnClickListener {

    private final static String TAG = ChooseCityActivity.class.getCanonicalName();

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_title)
    RelativeLayout relTitleBar;

    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.ed_search)
    EditText edtSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;

    @BindView(R.id.ll_domestic)
    LinearLayout llDomestic;
    @BindView(R.id.tv_domestic)
    TextView tvDomestic;
    @BindView(R.id.iv_tab_domestic)
    ImageView ivTabDomestic;
    @BindView(R.id.ll_foreign)
    LinearLayout llForeign;
    @BindView(R.id.tv_foreign)
    TextView tvForeign;
    @BindView(R.id.iv_tab_foreign)
    ImageView ivTabForeign;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;

    @BindView(R.id.rl_error)
    RelativeLayout relError;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.ll_net_error)
    LinearLayout llNetError;
    @BindView(R.id.btn_retry)
    Button btnRetry;

    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.lv_city)
    PinnedHeaderListView lvCity;
    @BindView(R.id.rv_index)
    RecyclerView rvIndex;
    @BindView(R.id.ll_search_result)
    LinearLayout llSearchResult;
    @BindView(R.id.rv_result)
    RecyclerView rvResult;

    /**
     * Both views live in the header view inflated in initViews, which is row 0 of lvCity rather
     * than part of the activity layout, so they are looked up by hand instead of being bound.
     */
    private TextView locationTextView;
    private TagFlowLayout tagFlowLayout;

    private WrapContentLinearLayoutManager indexLayoutManager;
    private WrapContentLinearLayoutManager resultLayoutManager;

    /**
     * Built once over domesticSections; tab switches and reloads hand it other lists through
     * setCities instead of creating a new adapter.
     */
    private CityListAdapter cityAdapter;
    /**
     * Its list is swapped with setNewData between domesticIndexes and foreignIndexes, and its item
     * positions are what indexClickListener turns into list rows.
     */
    private IndexAdapter indexAdapter;
    private CityAdapter resultAdapter;

    /**
     * Value of the "from" extra, or null when the bundle or the extra is absent. The value "GMJC"
     * switches search to queryInCitiesByName, hides the tab bar and changes the message string
     * sent by returnCityResult.
     */
    private String fromSource;

    /**
     * Created only after permission is granted, so it stays null when permission is denied; the
     * start, stop and destroy helpers all check for null first.
     */
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;
    /**
     * Set in onStop when the client was still running, and cleared again in onResume just before
     * location restarts.
     */
    private boolean restartLocation = false;

    /**
     * curCode, curCity and inOrOut hold the pending choice. Each selection path sets all three
     * before returnCityResult reads them, so a tap on the location text is ignored until the
     * location lookup has filled them.
     */
    private String curCode = "";
    private String curCity = "";

    /**
     * Replaced, not refilled, by each successful catalogue load. It is never null after a load,
     * because a null parse result is turned into an empty list.
     */
    private List<CityListSectionInfo> domesticSections = new ArrayList<>();
    private List<CityListSectionInfo> foreignSections = new ArrayList<>();

    /**
     * Marks which tab is on screen; loadCityList, switchTab and updateTagFlow all read it to
     * choose between the domestic and foreign data.
     */
    private boolean isForeign = false;

    /**
     * Each index list starts with two fixed labels, location and hot, followed by one name per
     * non-empty section in the same order as the sections list. That shared order is what lets
     * index position p map to section p - 2.
     */
    private List<String> domesticIndexes = new ArrayList<>();
    private List<String> foreignIndexes = new ArrayList<>();

    /**
     * Filled from the "HOT" key of the catalogue and shown only as tags; these cities go into no
     * section and are not saved to the DAO.
     */
    private List<CityCodeInfo> domesticHotCities = new ArrayList<>();
    private List<CityCodeInfo> foreignHotCities = new ArrayList<>();

    /**
     * Reassigned to each DAO query result, so it can become null when a query returns null.
     */
    private List<CityCodeInfo> searchResults = new ArrayList<>();
    /**
     * Turned false only when fromSource is "GMJC"; searches then use queryInCitiesByName and the
     * domestic/foreign tab bar is hidden.
     */
    private boolean isDomesticSearch = true; //默认搜索是国内

    /**
     * Sent under the key in_or_out. Each selection path sets it to the chosen city's "in" or "out"
     * flag before returnCityResult runs.
     */
    private String inOrOut = "in";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_choose_city);
        ButterKnife.bind(this);

        // This must run before initViews, because initViews reads isDomesticSearch to show or hide
        // the tab bar. The permission request and the catalogue request that follow both complete
        // asynchronously, so the list can fill before or after the location text.
        readIntentExtras();

        initViews();

        requestLocationPermission(); //申请定位权限，开始定位

        loadCityList(); //初始化城市列表
    }

    /**
     * Leaves fromSource null and isDomesticSearch true when the activity was started without
     * extras.
     */
    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            fromSource = bundle.getString("from");
            if (fromSource != null && fromSource.equals("GMJC")) {
                isDomesticSearch = false;
            }
        }
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        // Puts the tab views in the domestic state that matches the field defaults, so the first
        // catalogue load shows domestic sections.
        isForeign = false;//默认显示国内
        tvDomestic.setSelected(true);
        tvForeign.setSelected(false);
        ivTabDomestic.setVisibility(View.VISIBLE);
        ivTabForeign.setVisibility(View.GONE);

        edtSearch.addTextChangedListener(searchWatcher);

        // Inflated without a parent and added as lvCity's header, so it scrolls with the list as
        // row 0, a row the index arithmetic counts.
        @SuppressLint("InflateParams")
        View view = getLayoutInflater().inflate(R.layout.layout_header_search_city, null);
        locationTextView = (TextView) view.findViewById(R.id.tv_location_city);
        tagFlowLayout = (TagFlowLayout) view.findViewById(R.id.fl_tab);
        locationTextView.setOnClickListener(this);
        // The adapter starts on the still-empty domesticSections; loadCityList later hands it the
        // parsed lists.
        cityAdapter = new CityListAdapter(this, domesticSections);
        lvCity.setAdapter(cityAdapter);
        lvCity.addHeaderView(view); //设置头部
        // sectionSelectListener receives taps on city rows and finishes the activity with the
        // tapped city.
        cityAdapter.setListener(sectionSelectListener);

        indexLayoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvIndex.setLayoutManager(indexLayoutManager);
        indexAdapter = new IndexAdapter(R.layout.item_index, domesticIndexes);
        indexAdapter.setOnItemClickListener(indexClickListener);
        rvIndex.setAdapter(indexAdapter);

        resultLayoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvResult.setLayoutManager(resultLayoutManager);
        resultAdapter = new CityAdapter(R.layout.item_city, searchResults);
        resultAdapter.setOnItemClickListener(resultClickListener);
        rvResult.setAdapter(resultAdapter);

        // When fromSource is "GMJC" the tabs are hidden, so the domestic tab set up above stays
        // the only one the user can see.
        if (isDomesticSearch) {
            llTab.setVisibility(View.VISIBLE);
        } else {
            llTab.setVisibility(View.GONE);
        }
    }

    /**
     * Retry reloads the whole catalogue. The tab clicks set isForeign before switchTab because
     * switchTab reads it to decide which lists to show.
     */
    @OnClick({R.id.iv_back, R.id.iv_clear, R.id.ll_domestic, R.id.ll_foreign, R.id.btn_retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_clear:
                edtSearch.setText("");
                break;
            case R.id.ll_domestic:
                this.isForeign = false;
                switchTab();
                break;
            case R.id.ll_foreign:
                this.isForeign = true;
                switchTab();
                break;
            case R.id.btn_retry:
                loadCityList();
                break;
        }
    }

    /**
     * Positions 0 and 1 are the location and hot labels, whose content sits in the header, so both
     * scroll to the top. Any other position p targets section p - 2 of the list currently held by
     * cityAdapter.
     */
    private IndexAdapter.OnItemClickListener indexClickListener = new IndexAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            Logger.d("------>Index click position = " + position);
            try {
                if (position == 0 || position == 1) {
                    scrollListToTop(lvCity);
                } else {
                    // Row 0 is the list header, and each section before the target adds one
                    // header row plus its city count. Example: position 3, with 4 cities in
                    // section 0, gives cur = 1 + 1 + 4 = 6.
                    int cur = 1;
                    // For position 2 the loop body never runs, so cur stays 1, which is the first
                    // section's header row just after the list header.
                    for (int i = 0; i < position - 2; i++) {
                        cur += 1;
                        cur += cityAdapter.getCountInSection(i);
                    }
                    lvCity.setSelection(cur);
                }
            } catch (Exception e) {
                // Any exception from the lookup or the jump is printed, and the tap then does
                // nothing.
                e.printStackTrace();
            }
        }
    };

    /**
     * Runs the search on every edit; only onTextChanged does any work.
     */
    private TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads and trims the field's own text rather than s, so input made only of spaces
            // counts as empty and brings the city list back.
            String keyword = edtSearch.getText().toString().trim();
            if (keyword.length() > 0) {
                llContent.setVisibility(View.GONE);
                llSearchResult.setVisibility(View.VISIBLE);
                ivClear.setVisibility(View.VISIBLE);
                // The old results are cleared and the adapter refreshed before the query, so
                // nothing stale stays visible if the query returns null.
                if (searchResults != null) searchResults.clear();
                resultAdapter.notifyDataSetChanged();
                List<CityCodeInfo> cityCodeInfos;
                if (isDomesticSearch) { //国内的
                    cityCodeInfos = DaoManager.getInstance().queryCitiesByName(keyword);
                } else {
                    cityCodeInfos = DaoManager.getInstance().queryInCitiesByName(keyword);
                }
                // searchResults now points at the query's list. resultClickListener reads the same
                // list, so a tapped position matches the row shown.
                searchResults = cityCodeInfos;
                if (searchResults != null) {
                    resultAdapter.setNewData(searchResults);
                    resultAdapter.notifyDataSetChanged();
                }
            } else {
                llContent.setVisibility(View.VISIBLE);
                llSearchResult.setVisibility(View.GONE);
                ivClear.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Looks the tapped row up in searchResults, copies its city, code and in/out flag into the
     * pending choice and returns it. An empty or null list makes the tap a no-op.
     */
    private CityAdapter.OnItemClickListener resultClickListener = new CityAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            try {
                if (searchResults != null && searchResults.size() > 0) {
                    CityCodeInfo resultInfo = searchResults.get(position);
                    if (resultInfo != null) {
                        curCity = resultInfo.getCity();//当前城市
                        curCode = resultInfo.getCode();//当前城市代码
                        inOrOut = resultInfo.getIn_or_out();//国内还是国外
                        Logger.d(TAG, "------>curCity = " + curCity);
                        Logger.d(TAG, "------>curCode = " + curCode);
                        Logger.d(TAG, "------>in_or_out = " + inOrOut);
                        returnCityResult();
                    }
                }
            } catch (Exception e) {
                // A position outside the list ends up here and only prints the stack trace.
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also nulls locationClient and locationOption, so any later start or stop call does
        // nothing.
        destroyLocationClient();//销毁定位
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only after onStop saw a running client. The flag is cleared first, so one stop
        // leads to at most one restart.
        if (restartLocation) {
            restartLocation = false;
            startLocation();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Location stops whenever the screen leaves view; onResume starts it again if no fix with
        // an address had arrived.
        restartLocation = locationClient != null && locationClient.isStarted();
        stopLocation();//停止定位
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_location_city:
                // A denied permission or a failed lookup leaves curCode empty, so in those cases
                // this tap never returns anything.
                if (TextUtils.isEmpty(curCode)) break;
                returnCityResult();
                break;
            default:
                break;
        }
    }

    /**
     * 索引适配器
     */
    private class IndexAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public IndexAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder baseHolder, String index) {
            // Called by BaseQuickAdapter for each visible row; the label is the raw index string,
            // including the two fixed labels at the front.
            bindIndex(baseHolder, index);
        }

        @SuppressLint("SetTextI18n")
        private void bindIndex(BaseViewHolder baseHolder, String index) {
            TextView tvIndex = baseHolder.getView(R.id.tv_index);
            tvIndex.setText(index);
        }
    }

    /**
     * 城市
     */
    private class CityAdapter extends BaseQuickAdapter<CityCodeInfo, BaseViewHolder> {
        public CityAdapter(int layoutResId, @Nullable List<CityCodeInfo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder baseHolder, CityCodeInfo info) {
            bindCity(baseHolder, info);
        }

        @SuppressLint("SetTextI18n")
        private void bindCity(BaseViewHolder baseHolder, CityCodeInfo info) {
            TextView tvCity = baseHolder.getView(R.id.tv_city);
            // The row text is the city name immediately followed by its code, with no separator,
            // unlike the location text, which puts a space between them.
            StringBuilder sb = new StringBuilder();
            sb.append(info.getCity());
            sb.append(info.getCode());
            tvCity.setText(sb.toString());
        }

    }


    /**
     * Keeps the client running through fixes that have a non-zero error code or an empty address.
     * It stops the client at the first fix that has both a zero error code and an address, then
     * saves and resolves that fix.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(final AMapLocation loc) {
            // All handling is posted to the UI thread because it touches views and the fields
            // shared with the click handlers.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (null != loc) {
                        //根据定位结果做出相应的实现
                        if (loc.getErrorCode() == 0) {
                            Logger.d("--->定位成功");
                            if (!TextUtils.isEmpty(loc.getAddress())) {
                                Logger.d("--->获取定位信息成功");
                                // Stopping here makes isStarted false, so onStop will not schedule
                                // a restart after a good fix.
                                stopLocation();
                                saveLocation(loc);//保存定位到本地
                                queryCityByLocation(loc);//根据定位城市，查询具体城市
                            } else {
                                Logger.d("--->获取定位信息失败");
                            }
                        } else {
                            Logger.d("--->定位失败", new Object[]{});
                        }
                    } else {
                        String string = "--->定位失败，loc is null";
                        Logger.d(string, new Object[]{});
                    }
                }
            });
        }
    };

    /**
     * 申请定位权限
     */
    private void requestLocationPermission() {
        // Asks at runtime for fine location only. On grant it creates and starts the client; a
        // denial is only logged, and the location text stays unfilled.
        AndPermission
                .with(this).runtime()
                .permission("android.permission.ACCESS_FINE_LOCATION")
                .onGranted(permissions -> {
                    Logger.d("权限申请成功!");
                    initLocationClient();//初始化定位
                    startLocation();//开始定位
                })
                .onDenied(permissions -> Logger.d("权限申请失败!"))
                .start();
    }

    /**
     * 初始化定位客户端
     */
    private void initLocationClient() {
        // The null check keeps a second grant from replacing a running client with a new one.
        if (locationClient == null) {
            //初始化定位
            locationClient = new AMapLocationClient(this);
            //初始化定位参数
            locationOption = createLocationOption();
            //设置定位参数
            locationClient.setLocationOption(locationOption);
            //设置接收定位结果的监听器
            locationClient.setLocationListener(locationListener);
        }
    }

    /**
     * 配置参数
     *
     * @return AMapLocationClientOption
     */
    private AMapLocationClientOption createLocationOption() {
        //初始化AMapLocationClientOption对象
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否gps优先
        locationOption.setGpsFirst(false);
        //设置网络请求超时时间
        locationOption.setHttpTimeOut(30000);
        //设置定位间隔
        locationOption.setInterval(2000);
        //设置是否返回地址信息
        locationOption.setNeedAddress(true);
        //设置是否只定位一次
        locationOption.setOnceLocation(false);
        //设置是否开启定位缓存机制
        locationOption.setLocationCacheEnable(true);
        // Continuous mode with a 2000 ms interval means fixes keep arriving until the listener
        // stops the client. The address option is needed because the listener ignores fixes whose
        // address is empty.
        locationOption.setOnceLocationLatest(false);
        //设置使用http请求
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        //设置是否使用传感器(关闭)
        locationOption.setSensorEnable(false);
        //设置是否开启wifi扫描
        locationOption.setWifiScan(true);
        // setLocationProtocol above is a static call, so the HTTP choice is set on the option
        // class as a whole rather than on this object.
        return locationOption;
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        if (locationClient != null) {
            locationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    private void stopLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    /**
     * 销毁定位客户端
     */
    private void destroyLocationClient() {
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    /**
     * 加载城市列表
     */
    private void loadCityList() {
        // With no network, the net-error view and its retry button are shown and no request is
        // made; btn_retry calls this method again.
        if (!NetWorkUtils.isNetAvailable(this)) {

            relError.setVisibility(View.VISIBLE);
            ivEmpty.setVisibility(View.GONE);
            llNetError.setVisibility(View.VISIBLE);
            lvCity.setVisibility(View.GONE);

            return;
        }
        // The catalogue request carries no parameters of its own; ParamHelper.formatData is
        // applied to the empty map.
        Map<String, String> paramMap = new HashMap<>();
        showLoading();
        RetrofitHelper.getInstance()
                .getRetrofitServer()
                .initCityPlug(ParamHelper.formatData(paramMap))
                .enqueue(new RetrofitCallback<CityPlugEntity>() {
                    @Override
                    public void onSuccess(retrofit2.Call<CityPlugEntity> call, Response<CityPlugEntity> response) {
                        hideLoading();
                        CityPlugEntity plugEntity = response.body();
                        if (plugEntity != null) {
                            CityPlugEntity.InnerData innerData = plugEntity.getInner();
                            CityPlugEntity.OuterData outerData = plugEntity.getOuter();
                            // Stored city codes are wiped before parsing, and both parsers write
                            // each non-empty section back. After a load, the DAO therefore holds
                            // only the sections of this response.
                            DaoManager.getInstance().deleteAllCityCodeInfos();
                            // A parser returns null when parsing throws. The null is replaced by
                            // an empty list, so the size checks below and in switchTab never see
                            // null.
                            domesticSections = parseInnerCities(innerData);
                            if (domesticSections == null) domesticSections = new ArrayList<>();
                            foreignSections = parseOuterCities(outerData);
                            if (foreignSections == null) foreignSections = new ArrayList<>();
                            // Sections on either side are enough to show the list, so the current
                            // tab's lists are shown even when that tab itself has no sections.
                            if (domesticSections.size() > 0 || foreignSections.size() > 0) { // 国内或者国外有城市

                                relError.setVisibility(View.GONE);
                                lvCity.setVisibility(View.VISIBLE);

                                if (isForeign) { //如果是国外的
                                    cityAdapter.setCities(foreignSections);
                                    indexAdapter.setNewData(foreignIndexes);
                                } else { //如果是国内的
                                    cityAdapter.setCities(domesticSections);
                                    indexAdapter.setNewData(domesticIndexes);
                                }
                                cityAdapter.notifyDataSetChanged();
                                indexAdapter.notifyDataSetChanged();
                                // Hot tags are rebuilt only on this success path, so a response
                                // with no sections keeps whatever tags were shown before.
                                updateTagFlow();
                                return;
                            }
                        }
                        // Reached on a null body or when both tabs parsed to nothing. The empty
                        // view replaces the list, and no retry button is shown.
                        relError.setVisibility(View.VISIBLE);
                        ivEmpty.setVisibility(View.VISIBLE);
                        llNetError.setVisibility(View.GONE);
                        lvCity.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(retrofit2.Call<CityPlugEntity> call, Throwable t) {
                        // On failure the loading indicator is hidden and the network-error view
                        // with its retry button is shown.
                        hideLoading();
                        relError.setVisibility(View.VISIBLE);
                        ivEmpty.setVisibility(View.GONE);
                        llNetError.setVisibility(View.VISIBLE);
                        lvCity.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }

    /**
     * 解析国内城市数据
     *
     * @param innerData 国内城市数据
     */
    private List<CityListSectionInfo> parseInnerCities(CityPlugEntity.InnerData innerData) {
        // Clears the domestic index and hot lists in place, keeping the same objects, and notifies
        // both adapters before any new entry is added.
        if (domesticSections != null) domesticSections.clear();
        cityAdapter.notifyDataSetChanged();
        if (domesticIndexes != null) domesticIndexes.clear();
        indexAdapter.notifyDataSetChanged();
        if (domesticHotCities != null) domesticHotCities.clear();
        List<CityListSectionInfo> result = new ArrayList<>();
        try {
            Gson gson = new Gson();
            // innerData is turned back into JSON with Gson so its keys can be walked as section
            // names through JSONObject. Each value is read as a JSON array, and a value that is
            // not one throws, which makes the method return null.
            String json = gson.toJson(innerData);
            // The two fixed labels are added ahead of any section name, which is what the index
            // click arithmetic relies on.
            domesticIndexes.add(getString(R.string.search_city_location));
            domesticIndexes.add(getString(R.string.search_city_hot));
            if (json != null && json.length() > 0) {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject != null) {
                    Iterator it = jsonObject.keys();
                    while (it.hasNext()) {
                        String secName = (String) it.next();
                        JSONArray secJsonArray = jsonObject.getJSONArray(secName);
                        if (secName.equals("HOT")) {
                            if (secJsonArray.length() > 0) {
                                for (int i = 0; i < secJsonArray.length(); i++) {
                                    // Each entry is split on "|" into name, code and pinyin; for
                                    // example "A|B|c" gives city A, code B and pinyin c. Entries
                                    // with fewer than three parts are skipped, and "A|B|" is one
                                    // of them because split drops the trailing empty part; parts
                                    // after the third are ignored.
                                    String[] cityCodes = secJsonArray.getString(i).split("\\|");
                                    if (cityCodes != null && cityCodes.length >= 3) {
                                        CityCodeInfo cityCodeInfo = new CityCodeInfo();
                                        cityCodeInfo.setCity(cityCodes[0]);
                                        cityCodeInfo.setCode(cityCodes[1]);
                                        cityCodeInfo.setPinyin(cityCodes[2]);
                                        cityCodeInfo.setIn_or_out("in");
                                        domesticHotCities.add(cityCodeInfo);//添加热门城市
                                    }
                                }
                            }
                        } else {
                            // Only non-empty sections are indexed and added to result.
                            CityListSectionInfo section = new CityListSectionInfo();
                            section.setIndexName(secName);
                            if (secJsonArray.length() > 0) {
                                // The section name is indexed as soon as its array is non-empty,
                                // even if every entry is then skipped, which keeps index labels
                                // and sections in step.
                                domesticIndexes.add(secName);
                                List<CityCodeInfo> cityCodeInfos = new ArrayList<>();
                                for (int i = 0; i < secJsonArray.length(); i++) {
                                    String[] cityCodes = secJsonArray.getString(i).split("\\|");
                                    if (cityCodes != null && cityCodes.length >= 3) {
                                        CityCodeInfo cityCodeInfo = new CityCodeInfo();
                                        cityCodeInfo.setCity(cityCodes[0]);
                                        cityCodeInfo.setCode(cityCodes[1]);
                                        cityCodeInfo.setPinyin(cityCodes[2]);
                                        cityCodeInfo.setIn_or_out("in");
                                        cityCodeInfos.add(cityCodeInfo);
                                    }
                                }
                                // Only sectioned cities are saved. Hot cities stay out of the DAO,
                                // and so out of search results, unless they also appear in a
                                // section.
                                DaoManager.getInstance().saveCityCodeInfos(cityCodeInfos);//保存城市信息到本地
                                section.setCityInfoItemEntities(cityCodeInfos);
                                result.add(section);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failure drops the sections built so far, but not the labels and hot cities already
            // added to the shared lists.
            result = null;
        }
        return result;
    }

    /**
     * 解析国外城市数据
     *
     * @param outerData 国外城市数据
     */
    private List<CityListSectionInfo> parseOuterCities(CityPlugEntity.OuterData outerData) {
        // Works like parseInnerCities for the foreign data: it fills foreignIndexes and
        // foreignHotCities and marks every city "out" instead of "in".
        if (foreignSections != null) foreignSections.clear();
        cityAdapter.notifyDataSetChanged();
        if (foreignIndexes != null) foreignIndexes.clear();
        indexAdapter.notifyDataSetChanged();
        if (foreignHotCities != null) foreignHotCities.clear();
        List<CityListSectionInfo> result = new ArrayList<>();
        try {
            Gson gson = new Gson();
            String json = gson.toJson(outerData);
            foreignIndexes.add(getString(R.string.search_city_location));
            foreignIndexes.add(getString(R.string.search_city_hot));
            if (json != null && json.length() > 0) {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject != null) {
                    Iterator it = jsonObject.keys();
                    while (it.hasNext()) {
                        String secName = (String) it.next();
                        JSONArray secJsonArray = jsonObject.getJSONArray(secName);
                        if (secName.equals("HOT")) {
                            if (secJsonArray.length() > 0) {
                                for (int i = 0; i < secJsonArray.length(); i++) {
                                    String[] cityCodes = secJsonArray.getString(i).split("\\|");
                                    if (cityCodes != null && cityCodes.length >= 3) {
                                        CityCodeInfo cityCodeInfo = new CityCodeInfo();
                                        cityCodeInfo.setCity(cityCodes[0]);
                                        cityCodeInfo.setCode(cityCodes[1]);
                                        cityCodeInfo.setPinyin(cityCodes[2]);
                                        cityCodeInfo.setIn_or_out("out");
                                        foreignHotCities.add(cityCodeInfo); //添加热门国际城市
                                    }
                                }
                            }
                        } else {
                            CityListSectionInfo section = new CityListSectionInfo();
                            section.setIndexName(secName);
                            if (secJsonArray.length() > 0) {
                                foreignIndexes.add(secName);
                                List<CityCodeInfo> cityCodeInfos = new ArrayList<>();
                                for (int i = 0; i < secJsonArray.length(); i++) {
                                    String[] cityCodes = secJsonArray.getString(i).split("\\|");
                                    if (cityCodes != null && cityCodes.length >= 3) {
                                        CityCodeInfo cityCodeInfo = new CityCodeInfo();
                                        cityCodeInfo.setCity(cityCodes[0]);
                                        cityCodeInfo.setCode(cityCodes[1]);
                                        cityCodeInfo.setPinyin(cityCodes[2]);
                                        cityCodeInfo.setIn_or_out("out");
                                        cityCodeInfos.add(cityCodeInfo);
                                    }
                                }
                                DaoManager.getInstance().saveCityCodeInfos(cityCodeInfos); //保存城市信息到本地
                                section.setCityInfoItemEntities(cityCodeInfos);
                                result.add(section);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The caller turns this null into an empty list, so the foreign tab then shows the
            // empty view.
            result = null;
        }
        return result;
    }

    /**
     * Called by CityListAdapter with the tapped city. A null entity is ignored; otherwise its
     * fields become the pending choice and are returned at once.
     */
    private CityListAdapter.OnCityClickListener sectionSelectListener = new CityListAdapter.OnCityClickListener() {
        @Override
        public void onCityClick(CityCodeInfo entity) {
            if (entity != null) {
                curCity = entity.getCity();//当前城市
                curCode = entity.getCode();//当前城市代码
                inOrOut = entity.getIn_or_out();//国内还是国外
                Logger.d(TAG, "------>curCity = " + curCity);
                Logger.d(TAG, "------>curCode = " + curCode);
                Logger.d(TAG, "------>in_or_out = " + inOrOut);
                returnCityResult();
            }
        }
    };

    /**
     * 更新tagFlowLayout
     */
    private void updateTagFlow() {
        // Builds a new TagAdapter over the current tab's hot list on every call, replacing the
        // previous adapter and click listener.
        List<CityCodeInfo> hotCities = new ArrayList<>();
        if (isForeign) {
            hotCities = foreignHotCities;
        } else {
            hotCities = domesticHotCities;
        }
        // The empty list created above is discarded at once; this final copy of the chosen
        // reference is what the inner classes capture.
        final List<CityCodeInfo> finalHotCities = hotCities;
        TagAdapter tagAdapter = new TagAdapter<CityCodeInfo>(hotCities) {
            @Override
            public View getView(FlowLayout flowLayout, int position, CityCodeInfo o) {
                // Each tag is inflated against tagFlowLayout without being attached, leaving the
                // flow layout to add it.
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.item_tag_cannot_select, tagFlowLayout, false);
                try {
                    String in_or_out = o.getIn_or_out();
                    String city = o.getCity();
                    String code = o.getCode();
                    // Domestic tags show the name followed directly by the code. Foreign tags show
                    // only the text before the first "(", so "Name(Code)" shows "Name". A foreign
                    // name without "(" is shown whole.
                    if (in_or_out.equals("in")) { //国内的城市
                        StringBuilder sb = new StringBuilder();
                        if (!TextUtils.isEmpty(city)) {
                            sb.append(city);
                            sb.append(code);
                            tv.setText(sb.toString());
                        }
                    } else { //国外的城市，只显示括号前的部分
                        if (!TextUtils.isEmpty(city)) {
                            if (city.contains("(")) city = city.split("\\(")[0];
                            tv.setText(city);
                        }
                    }
                } catch (Exception ex) {
                    // A tag whose in/out flag is null throws inside the try, and that tag is
                    // returned with no text set.
                    ex.printStackTrace();
                }
                return tv;
            }
        };
        tagFlowLayout.setAdapter(tagAdapter);
        tagFlowLayout.setEnabled(true);
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // position indexes the same list the adapter was built on, so the tapped tag and
                // the returned city match.
                CityCodeInfo cityCodeInfo = finalHotCities.get(position);
                String city = cityCodeInfo.getCity();
                String code = cityCodeInfo.getCode();
                curCity = city;//当前城市
                curCode = code;//当前城市代码
                inOrOut = cityCodeInfo.getIn_or_out();//国内还是国外
                returnCityResult();
                return false;
            }
        });
    }

    /**
     * 切换国内和国外城市列表
     */
    private void switchTab() {
        // Updates the tab markers first. It then either shows the empty view when the chosen tab
        // has no sections, or swaps that tab's sections and indexes into the adapters.
        try {
            if (isForeign) {
                tvDomestic.setSelected(false);
                tvForeign.setSelected(true);
                ivTabDomestic.setVisibility(View.GONE);
                ivTabForeign.setVisibility(View.VISIBLE);
                // When the chosen tab is empty, the adapters keep the other tab's data but the
                // list is hidden behind the empty view.
                if (foreignSections.size() <= 0) {
                    relError.setVisibility(View.VISIBLE);
                    ivEmpty.setVisibility(View.VISIBLE);
                    llNetError.setVisibility(View.GONE);
                    lvCity.setVisibility(View.GONE);
                }else {
                    relError.setVisibility(View.GONE);
                    lvCity.setVisibility(View.VISIBLE);
                    cityAdapter.setCities(foreignSections);
                    cityAdapter.notifyDataSetChanged(); //更新数据，刷新列表
                    indexAdapter.setNewData(foreignIndexes);
                    indexAdapter.notifyDataSetChanged();
                }
            } else {
                tvDomestic.setSelected(true);
                tvForeign.setSelected(false);
                ivTabDomestic.setVisibility(View.VISIBLE);
                ivTabForeign.setVisibility(View.GONE);
                if (domesticSections.size() <= 0) {
                    relError.setVisibility(View.VISIBLE);
                    ivEmpty.setVisibility(View.VISIBLE);
                    llNetError.setVisibility(View.GONE);
                    lvCity.setVisibility(View.GONE);
                }else {
                    relError.setVisibility(View.GONE);
                    lvCity.setVisibility(View.VISIBLE);
                    cityAdapter.setCities(domesticSections);
                    cityAdapter.notifyDataSetChanged(); //更新数据，刷新列表
                    indexAdapter.setNewData(domesticIndexes);
                    indexAdapter.notifyDataSetChanged();
                }
            }
            updateTagFlow(); //切换国内国外时需要同时更新tagFlowLayout
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 滚动列表到顶部
     *
     * @param listView 要滚动的列表
     */
    private static void scrollListToTop(final AbsListView listView) {
        // One smooth scroll may stop short of the top. A runnable therefore checks every 100 ms
        // and scrolls again until the first visible row is 0, and only then stops rescheduling
        // itself.
        listView.smoothScrollToPosition(0);
        // The Handler is created on the calling thread's looper, so the checks run on the UI
        // thread that handled the index click.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listView.getFirstVisiblePosition() > 0) {
                    listView.smoothScrollToPosition(0);
                    handler.postDelayed(this, 100);
                }
            }
        }, 100);
    }

    /**
     * Copies the address parts and coordinates of the fix into a LocationEntity and hands it to
     * LocationPaper; nothing in this activity reads the saved value back.
     */
    private void saveLocation(AMapLocation loc) {
        LocationEntity locationEntity = new LocationEntity();
        locationEntity.setAddress(loc.getAddress());
        locationEntity.setCountry(loc.getCountry());
        locationEntity.setProvince(loc.getProvince());
        locationEntity.setCity(loc.getCity());
        locationEntity.setDistrict(loc.getDistrict());
        locationEntity.setLat(loc.getLatitude());
        locationEntity.setLng(loc.getLongitude());
        LocationPaper.saveLocation(locationEntity); //保存当前位置到本地
    }

    /**
     * 根据定位查询具体城市
     *
     * @param location AMapLocation定位信息
     */
    private void queryCityByLocation(AMapLocation location) {

        // This local curCity shadows the field, which is why the callback writes the field through
        // ChooseCityActivity.this. One trailing 市 is removed, so a name ending in it is sent with
        // that last character dropped.
        String curCity = location.getCity().trim();
        if (curCity.endsWith("市")) {
            curCity = curCity.substring(0, curCity.length() - 1);
        }

        // The trimmed name is sent under the array-style key infoList[], with type set to NAME.
        Map<String, String> params = new HashMap<>();
        params.put("type", "NAME");
        params.put("infoList[]", curCity);

        RetrofitHelper.getInstance().getRetrofitServer()
                .queryCityInfo(ParamHelper.formatData(params))
                .enqueue(new RetrofitCallback<List<CityInfoItemEntity>>() {
                    @Override
                    public void onSuccess(retrofit2.Call<List<CityInfoItemEntity>> call, Response<List<CityInfoItemEntity>> response) {
                        List<CityInfoItemEntity> data = response.body();
                        // Only the first returned city is used. An empty or null body leaves both
                        // the pending choice and the location text untouched.
                        if (data != null && data.size() > 0) {
                            CityInfoItemEntity cityInfo = data.get(0);
                            if (cityInfo != null) {
                                curCode = cityInfo.getCityCode();//当前城市代码
                                ChooseCityActivity.this.curCity = cityInfo.getCityName();//当前城市
                                // isForeign() returns a string here: "0" maps to "in", and any
                                // other value maps to "out".
                                if (cityInfo.isForeign().equals("0")) {
                                    inOrOut = "in";
                                } else {
                                    inOrOut = "out";
                                }
                                // The location text shows the resolved name and code separated by
                                // a space; from now on a tap on it returns this city.
                                locationTextView.setText(ChooseCityActivity.this.curCity + " " + curCode);
                            }
                        }
                    }

                    // A failed lookup is silent, so the location text stays unset and taps on it
                    // keep being ignored.
                    @Override
                    public void onFailure(retrofit2.Call<List<CityInfoItemEntity>> call, Throwable t) {

                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }

    /**
     * 回传选定的城市和code
     */
    private void returnCityResult() {
        // The map carries the pending choice under the keys code, city and in_or_out. The message
        // string is chosen from fromSource, and it is what distinguishes results meant for the
        // "GMJC" caller from the others.
        HashMap<String, String> params = new HashMap<>();
        params.put("code", curCode);
        params.put("city", curCity);
        params.put("in_or_out", inOrOut);
        MsgEvent msgEvent = new MsgEvent();
        msgEvent.setMap(params);
        if (fromSource != null && fromSource.equals("GMJC")) {
            msgEvent.setMsg("Event_GMJC_Get_City_Code");
        } else {
            msgEvent.setMsg("Event_Get_City_Code");
        }
        EventBus.getDefault().post(msgEvent);
        // Finishing right after posting means every selection path ends the screen, and onDestroy
        // then releases the location client.
        finish();
    }
}
