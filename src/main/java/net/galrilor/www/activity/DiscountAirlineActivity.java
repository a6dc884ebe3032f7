/*
 * Shows a pull-to-refresh list of discounted flights, filtered by the device's departure city when
 * that city can be found. onCreate sets up the title bar and list, then asks for fine-location
 * permission. If it is granted, the AMap client starts, and the first fix with an address is saved
 * and sent to queryCityCode, which resolves the city name to a code. If permission is denied or
 * the lookup finds nothing, the code is left empty. loadFlightData then fetches the list over
 * OkHttp with that code as the org parameter, and parseFlightList merges three response sections
 * into flightList. Location updates stop in onStop and resume in onResume only if they were
 * running.
 */
package net.galrilor.www.activity;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.google.gson.Gson;
import com.yanzhenjie.permission.AndPermission;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.galrilor.www.R;
import net.galrilor.www.config.Apis;
import net.galrilor.www.entity.CityInfoItemEntity;
import net.galrilor.www.entity.DiscountFlightItemEntity;
import net.galrilor.www.entity.LocationEntity;
import net.galrilor.www.helper.ActivityNavigator;
import net.galrilor.www.listener.TitleBarListener;
import net.galrilor.www.net.HttpsUtils;
import net.galrilor.www.net.ParamHelper;
import net.galrilor.www.net.RetrofitCallback;
import net.galrilor.www.net.RetrofitHelper;
import net.galrilor.www.paperdb.LocationPaper;
import net.galrilor.www.paperdb.PaperUtils;
import net.galrilor.www.utils.DateUtils;
import net.galrilor.www.utils.EncryptionUtils;
import net.galrilor.www.utils.NetWorkUtils;
import net.galrilor.www.view.TitleBarView;
import net.galrilor.www.view.WrapContentLinearLayoutManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 打折机票列表界面
 */
public class DiscountAirlineActivity extends BaseActivity {
    /**
     * Tag for the Log.e call made when the flight request fails.
     */
    private static final String TAG = DiscountAirlineActivity.class.getCanonicalName();
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.rv_flight)
    RecyclerView rvFlight;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.btn_retry)
    Button btnRetry;
    @BindView(R.id.ll_net_error)
    LinearLayout llNetError;
    @BindView(R.id.rel_error)
    RelativeLayout relError;


    //定位相关
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;
    /**
     * Set in onStop when the client was running, and read once by onResume to restart it.
     */
    private boolean restartLocation = false;

    /**
     * Departure city code sent as the org query parameter. The permission-denied and failed-lookup
     * paths set it to the empty string.
     */
    private String cityCode = "";
    private WrapContentLinearLayoutManager layoutManager;
    private DiscountFlightAdapter adapter;
    /**
     * The adapter is built on this same list object, so every reload clears and refills it in
     * place. Replacing it would cut the adapter off from later changes.
     */
    private List<DiscountFlightItemEntity> flightList = new ArrayList<>();

    /**
     * 解析飞行数据
     *
     * @param jsonObject 数据
     * @return list
     */
    private List<DiscountFlightItemEntity> parseFlightList(JSONObject jsonObject) {
        // Each key holds an array of flights. Each array is sorted by fltDate and appended in key
        // order, then the whole list is re-sorted by discount. Collections.sort is stable, so
        // flights with equal discounts keep that date order. Dates compare as strings, and yyyyMMdd
        // text orders like the dates. Discounts compare as numbers, so "95" comes before "100".
        // An empty object gives an empty list.
        List<DiscountFlightItemEntity> dataList = new ArrayList<>();

        try {
            Iterator<String> iterator = jsonObject.keys();
            String dateKey;
            while (iterator.hasNext()) {
                dateKey = iterator.next();
                // getJSONArray throws if a key's value is not an array. The catch then returns
                // whatever was collected for the earlier keys, and the final discount sort does
                // not run.
                JSONArray dataArray = jsonObject.getJSONArray(dateKey);
                if (dataArray.length() > 0) {
                    List<DiscountFlightItemEntity> tmpList = new ArrayList<>();
                    for (int idx = 0; idx < dataArray.length(); idx++) {
                        // A non-object element makes this cast throw, which ends parsing for this
                        // key and for all remaining keys.
                        JSONObject object = (JSONObject) dataArray.get(idx);
                        DiscountFlightItemEntity entity = null;
                        if (object != null) {
                            // Each element is turned back into text and mapped by Gson onto
                            // DiscountFlightItemEntity. A new Gson instance is created for every
                            // element.
                            entity = new Gson().fromJson(object.toString(), DiscountFlightItemEntity.class);
                            if (entity != null) {
                                tmpList.add(entity);
                            }
                        }
                    }
                    //tmpList按出发日从小到大排列
                    Collections.sort(tmpList, (DiscountFlightItemEntity o1, DiscountFlightItemEntity o2) ->
                            o1.getFltDate().compareTo(o2.getFltDate()));
                    //存放在dataList中
                    dataList.addAll(tmpList);
                }
            }
            //最后再按折扣大小排序
            Collections.sort(dataList, (DiscountFlightItemEntity o1, DiscountFlightItemEntity o2) -> Float.compare(Float.parseFloat(o1.getDisCount()), Float.parseFloat(o2.getDisCount())));

        } catch (Exception e) {
            e.printStackTrace();
        }

        return dataList;
    }

    /**
     * 跳转打折航班列表
     *
     * @param itemEntity 意向的机票数据
     */
    private void openFlightDetail(DiscountFlightItemEntity itemEntity) {
        // A null entity is ignored. Otherwise the entity is passed to DiscountFlightListActivity
        // as a Serializable under the key "data".
        if (itemEntity == null) return;

        Bundle bundle = new Bundle();
        bundle.putSerializable("data", itemEntity);
        //打开打折航班列表
        ActivityNavigator.startActivity(this, DiscountFlightListActivity.class, bundle);
    }


    /**
     * 保存定位信息
     *
     * @param aLocation 定位信息
     */
    private void saveLocation(AMapLocation aLocation) {
        // Called only after a fix whose address is not empty. It copies the address parts and the
        // coordinates into a LocationEntity and hands that to LocationPaper to store.
        LocationEntity locationEntity = new LocationEntity();
        locationEntity.setAddress(aLocation.getAddress());
        locationEntity.setCountry(aLocation.getCountry());
        locationEntity.setProvince(aLocation.getProvince());
        locationEntity.setCity(aLocation.getCity());
        locationEntity.setDistrict(aLocation.getDistrict());
        locationEntity.setLat(aLocation.getLatitude());
        locationEntity.setLng(aLocation.getLongitude());

        LocationPaper.saveLocation(locationEntity);
    }

    /**
     * 查询城市编码
     *
     * @param aLocation aLocation
     */
    private void queryCityCode(AMapLocation aLocation) {
        // The name is trimmed first, so trailing spaces don't stop the final-character check from
        // matching. At most one trailing character is removed before the name is sent.
        String city = aLocation.getCity().trim();
        if (city.endsWith("市")) {
            city = city.substring(0, city.length() - 1);
        }

        Map<String, String> map = new HashMap<>();
        // Asks the server to match by name, with the single city placed in the infoList[] array
        // parameter.
        map.put("type", "NAME");
        map.put("infoList[]", city);
        RetrofitHelper.getInstance().getRetrofitServer().queryCityInfo(ParamHelper.formatData(map))
                .enqueue(new RetrofitCallback<List<CityInfoItemEntity>>() {
                    @Override
                    public void onSuccess(retrofit2.Call<List<CityInfoItemEntity>> call, retrofit2.Response<List<CityInfoItemEntity>> response) {
                        try {
                            List<CityInfoItemEntity> itemEntityList = response.body();
                            // Only the first returned entry is used. A null or empty body is
                            // passed to onFailure, so the list still loads, without a departure
                            // city.
                            if (itemEntityList != null && itemEntityList.size() > 0 && itemEntityList.get(0) != null) {
                                CityInfoItemEntity cityItem = itemEntityList.get(0);
                                if (cityItem != null) {
                                    //保存城市编码
                                    cityCode = cityItem.getCityCode();

                                    // Rows from an earlier load are removed, and the adapter is
                                    // told, before the new request starts. This keeps old rows off
                                    // screen while the request runs.
                                    if (flightList != null) {
                                        flightList.clear();
                                    }
                                    adapter.notifyDataSetChanged();

                                    //获取打折机票信息
                                    loadFlightData();
                                }
                            } else {
                                onFailure(call, null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<List<CityInfoItemEntity>> call, Throwable t) {
                        //不带出发城市重新加载
                        cityCode = "";
                        if (flightList != null) {
                            flightList.clear();
                        }
                        adapter.notifyDataSetChanged();
                        loadFlightData();
                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        com.statusbar.util.StatusBarHelper.translucent(this);
        com.statusbar.util.StatusBarHelper.setStatusBarLightMode(this);
        titleBar.setBackMode(getString(R.string.home_special_flight));
        // Only the back action does anything. The other slot callbacks are left empty.
        titleBar.setOnClickListener(new TitleBarListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onClickSlot2() {
            }

            @Override
            public void onClickSlot3() {
            }

            @Override
            public void onClickSlot4() {
            }

            @Override
            public void onClickSlot5() {
            }
        });
    }

    /**
     * 初始化列表项
     */
    private void initList() {
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        // Pull-to-refresh reuses the current cityCode. It does not locate the device or look up
        // the city again.
        swipeRefresh.setOnRefreshListener(() -> {
            if (flightList != null) {
                flightList.clear();
            }
            adapter.notifyDataSetChanged();
            loadFlightData();
        });

        layoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvFlight.setLayoutManager(layoutManager);
        adapter = new DiscountFlightAdapter(R.layout.item_discount_flight_booking, flightList);
        rvFlight.setAdapter(adapter);
        // Attached after the adapter is set. The listener reads layoutManager, which must already
        // be assigned.
        rvFlight.addOnScrollListener(scrollListener);
    }

    /**
     * 申请定位权限
     */
    private void requestLocationPermission() {
        // Both branches end in a load. Grant leads to locating, then the city lookup, then
        // loadFlightData. Denial loads at once with an empty cityCode.
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .onGranted(permissions -> {
                    Logger.d("权限申请成功!", new Object[0]);
                    initLocationClient();
                    startLocation();
                })
                .onDenied(permissions -> {
                    Logger.d("权限申请失败!", new Object[0]);
                    cityCode = "";
                    loadFlightData();
                })
                .start();
    }

    /**
     * 初始化高德地图定位
     */
    private void initLocationClient() {
        // The null check makes a repeated call keep the existing client, option and listener
        // instead of creating a second client.
        if (locationClient == null) {
            //初始化定位
            locationClient = new AMapLocationClient(this);
            //初始化定位参数
            locationOption = createLocationOption();
            //设置定位参数
            locationClient.setLocationOption(locationOption);
            //设置定位监听，即定位结果的回调
            locationClient.setLocationListener(locationListener);
        }
    }

    /**
     * 创建定位设置
     *
     * @return AMapLocationClientOption
     */
    private AMapLocationClientOption createLocationOption() {
        //初始化AMapLocationClientOption对象
        AMapLocationClientOption option = new AMapLocationClientOption();

        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        //设置是否gps优先
        option.setGpsFirst(false);

        //设置网络请求超时时间
        option.setHttpTimeOut(30000);

        //设置定位间隔
        option.setInterval(2000);

        //设置是否返回地址信息
        option.setNeedAddress(true);

        //设置是否只定位一次
        option.setOnceLocation(false);

        //不只取最近精度最高的一次定位结果
        option.setOnceLocationLatest(false);
        //设置协议
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        //设置是否使用传感器
        option.setSensorEnable(false);

        //设置是否开启wifi扫描
        option.setWifiScan(true);

        //开启定位缓存机制
        option.setLocationCacheEnable(true);

        // Because single-shot mode is off and the interval is 2000 ms, the client keeps reporting
        // fixes until stopLocation runs. The listener stops it after the first fix that has an
        // address. setLocationProtocol is a static call, so it is a class-wide setting rather than
        // part of the returned option.
        return option;

    }

    /**
     * 开始定位
     */
    private void startLocation() {
        // Does nothing when the client was never created, as happens after permission is denied.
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
     * 停止并销毁定位客户端
     */
    private void destroyLocationClient() {
        // The fields are nulled after the client is destroyed, so later start, stop and isStarted
        // checks treat it as absent.
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    /**
     * 加载特价机票数据
     */
    private void loadFlightData() {
        // Without a connection, the error panel is shown and no request is sent. A spinner
        // started by the pull gesture is stopped.
        if (!NetWorkUtils.isNetAvailable(DiscountAirlineActivity.this)) {
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(false);
            }
            //无网络连接
            relError.setVisibility(View.VISIBLE);
            llNetError.setVisibility(View.VISIBLE);
            ivEmpty.setVisibility(View.GONE);
            rvFlight.setVisibility(View.GONE);
            return;
        }

        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(true);
        }

        //服务器接口地址
        String url = Apis.URL_BASE + Apis.URL_DISCOUNT_FLIGHT_LIST + "?org=" + cityCode;
        HttpsUtils.SSLParams sslParams = HttpsUtils.getSslSocketFactory(null, null, null);
        OkHttpClient client = new OkHttpClient();

        client.newBuilder().sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager);

        // The stored token is sent as a Bearer Authorization header, together with a Signature
        // header built by EncryptionUtils. Only a fixed message is logged, not the header values.
        String token = PaperUtils.getToken();
        String authorization = "Bearer " + token;
        String signature = EncryptionUtils.getSignature();

        Logger.d((Object) "--->Authorization and Signature headers set");

        Request request = new Request.Builder()
                .addHeader("Content-Type", "application/json; charset=utf-8")
                .addHeader("Signature", signature)
                .addHeader("Authorization", authorization)
                .url(url)
                .build();

        // OkHttp runs enqueue callbacks on a background thread, so every view change in them is
        // posted with runOnUiThread.
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.e(TAG, "----->error = " + e.getMessage());
                runOnUiThread(() -> {
                    if (swipeRefresh != null) {
                        swipeRefresh.setRefreshing(false);
                    }
                    relError.setVisibility(View.VISIBLE);
                    llNetError.setVisibility(View.VISIBLE);
                    ivEmpty.setVisibility(View.GONE);
                    rvFlight.setVisibility(View.GONE);
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body is read on the background thread, and only the resulting string is
                    // passed to the UI-thread block.
                    final String body = response.body().string();
                    Logger.d(body);
                    runOnUiThread(() -> {
                        if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }

                        try {
                            // If the body is not a JSON object, the constructor throws before the
                            // list is cleared. The catch below clears the rows and shows the empty
                            // panel.
                            JSONObject jsonObject = new JSONObject(body);
                            if (jsonObject != null) {
                                if (flightList != null) {
                                    flightList.clear();
                                }
                                adapter.notifyDataSetChanged();
                                // The three sections are appended in this fixed order, and each is
                                // sorted only within itself. So a 90 discount in accurateSaleMap
                                // is still listed before a 50 discount in allSaleInfo. A missing
                                // section is skipped.
                                if (jsonObject.has("accurateSaleMap")) {
                                    JSONObject precisionObject = jsonObject.getJSONObject("accurateSaleMap");
                                    flightList.addAll(parseFlightList(precisionObject));
                                }

                                if (jsonObject.has("localSaleInfo")) {
                                    JSONObject selfObject = jsonObject.getJSONObject("localSaleInfo");
                                    flightList.addAll(parseFlightList(selfObject));
                                }

                                if (jsonObject.has("allSaleInfo")) {
                                    JSONObject normalObject = jsonObject.getJSONObject("allSaleInfo");
                                    flightList.addAll(parseFlightList(normalObject));
                                }

                                if (flightList.size() > 0) {
                                    relError.setVisibility(View.GONE);
                                    rvFlight.setVisibility(View.VISIBLE);
                                    // flightList is passed as the adapter's data again before the
                                    // refresh is signalled.
                                    adapter.setNewData(flightList);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // An empty result shows relError with ivEmpty rather than
                                    // llNetError, so the user sees the empty state and not the
                                    // network-error state.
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
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (flightList != null) {
                                flightList.clear();
                            }
                            adapter.notifyDataSetChanged();
                            relError.setVisibility(View.VISIBLE);
                            llNetError.setVisibility(View.GONE);
                            ivEmpty.setVisibility(View.VISIBLE);
                            rvFlight.setVisibility(View.GONE);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_discount_airline);
        // bind must follow setContentView so the @BindView ids exist. initList must run before the
        // permission request, because every load path uses adapter.
        ButterKnife.bind(this);

        initTitleBar();
        initList();

        // The first load is not started here. It starts from the permission result.
        requestLocationPermission();
    }

    @Override
    public void onDestroy() {
        // The location client is released here. onStop only stops it, so that onResume can restart
        // the same client.
        super.onDestroy();
        //销毁定位客户端
        destroyLocationClient();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before restarting, so each stop/resume pair restarts the client at
        // most once.
        if (restartLocation) {
            restartLocation = false;
            startLocation();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Records whether updates were running before they are stopped. Once the listener has
        // already stopped the client after an addressed fix, isStarted is false, so returning to
        // the screen does not locate again.
        restartLocation = locationClient != null && locationClient.isStarted();
        stopLocation();
    }

    @OnClick(R.id.btn_retry)
    public void onViewClicked() {
        // Retry keeps the current cityCode. It neither asks for permission nor locates again.
        if (flightList != null) {
            flightList.clear();
        }
        adapter.notifyDataSetChanged();
        loadFlightData();
    }

    /**
     * 高德定位回调
     */
    AMapLocationListener locationListener = (AMapLocation aLocation) -> runOnUiThread(() -> {
        String err;
        if (aLocation != null) {
            // Only error code 0 goes on. A fix without an address leaves the client running, so
            // the next fix, about 2000 ms later, is tried.
            if (aLocation.getErrorCode() == 0) {
                Logger.d("--->定位成功");
                //获取到地址信息
                if (!TextUtils.isEmpty(aLocation.getAddress())) {
                    Logger.d("--->获取定位信息成功");
                    //停止定位
                    stopLocation();
                    //保存定位信息
                    saveLocation(aLocation);
                    //开始查询城市信息
                    queryCityCode(aLocation);
                } else {
                    Logger.d("--->获取定位信息失败");
                }
                // The return skips the log line below. Only a non-zero error code or a null
                // location reach it.
                return;
            } else {
                err = "--->定位失败";
            }
        } else {
            err = "--->定位失败，loc is null";
        }

        Logger.d(err, new Object[0]);
    });

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        private int lastVisiblePosition;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // rvFlight is enabled only while position 0 is the first visible row. For example,
            // after scrolling until row 3 is at the top, it becomes disabled.
            int topPosition = layoutManager.findFirstVisibleItemPosition();
            rvFlight.setEnabled(topPosition == 0);
            lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        }
    };

    /**
     * 打折机票适配器
     */
    private class DiscountFlightAdapter extends BaseQuickAdapter implements View.OnClickListener {

        public DiscountFlightAdapter(int layoutResId, @Nullable List<DiscountFlightItemEntity> data) {
            super(layoutResId, data);
        }

        /**
         * The adapter is a raw BaseQuickAdapter, so items arrive as Object and are cast. Every
         * element of flightList is a DiscountFlightItemEntity.
         */
        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindItem(helper, (DiscountFlightItemEntity) item);
        }

        @SuppressWarnings("all")
        private void bindItem(BaseViewHolder helper, DiscountFlightItemEntity item) {
            Button btnBooking = helper.getView(R.id.btn_booking);
            TextView tvPrice = helper.getView(R.id.tv_price);
            TextView tvDiscount = helper.getView(R.id.tv_discount);
            TextView tvOrgCity = helper.getView(R.id.tv_org_city);
            TextView tvDstCity = helper.getView(R.id.tv_dst_city);
            TextView tvDate = helper.getView(R.id.tv_date);
            LinearLayout llDiscount = helper.getView(R.id.ll_discount);

            String discount = item.getDisCount();
            String flightDate = item.getFltDate();
            String price = item.getSkPrice();
            String orgCity = item.getOrgName();
            String dstCity = item.getDstName();

            // The discount text is divided by 10 for display, so "85" becomes "8.5" and "100"
            // becomes "10.0". A non-numeric value is logged and shown unchanged.
            try {
                if (discount != null && discount.length() > 0) {
                    discount = String.valueOf(Float.parseFloat(discount) / 10f);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A null or empty discount hides the whole discount block instead of showing an empty
            // value.
            if (discount != null && discount.length() != 0) {
                //显示折扣，内容
                llDiscount.setVisibility(View.VISIBLE);
                tvDiscount.setText(getString(R.string.home_flight_discount_num, discount));
            } else {
                //不显示折扣
                llDiscount.setVisibility(View.GONE);
            }

            // The test uses the trimmed text, and the last character of the untrimmed text is what
            // gets cut.
            if (price != null && price.trim().endsWith("起")) {
                price = price.substring(0, price.length() - 1);
            }
            //设置价格
            tvPrice.setText(price);
            //设置日期
            tvDate.setText(getString(R.string.home_flight_dep_date,
                    DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", flightDate)));
            //设置出发地
            tvOrgCity.setText(orgCity);
            //设置目的地
            tvDstCity.setText(dstCity);
            // The row's entity is stored in the button tag, so the single shared listener knows
            // which flight was tapped. Each bind replaces the tag when a row is recycled.
            btnBooking.setTag(item);
            btnBooking.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Only booking buttons are given this listener. Any other id falls through to the
            // empty default.
            switch (v.getId()) {
                case R.id.btn_booking:
                    DiscountFlightItemEntity itemEntity = (DiscountFlightItemEntity) v.getTag();
                    if (itemEntity != null) {
                        //跳转打折航班列表
                        openFlightDetail(itemEntity);
                    }
                    break;
                default:

                    break;
            }
        }
    }
}
