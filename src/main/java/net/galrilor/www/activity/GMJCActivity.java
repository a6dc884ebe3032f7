/*
 * Lets the user build a flight search: a departure and arrival city, a one-way or round-trip
 * choice, travel dates, and a GM or JC order type taken from a radio group. The departure city
 * comes from a saved use record when possible; otherwise location permission is requested, AMap
 * location fixes arrive, and the city name is turned into a city code by a network lookup. City
 * picks come back as EventBus messages routed by cityPickTarget, and date picks come back through
 * onActivityResult. search checks both cities and then opens FlightListGMJCActivity with the
 * chosen values in a Bundle. Location updates are stopped in onStop, restarted in onResume while
 * no departure code is set, and the client is released in onDestroy.
 */
package net.galrilor.www.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Response;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.orhanobut.logger.Logger;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.galrilor.www.MainApp;
import net.galrilor.www.R;
import net.galrilor.www.entity.CityInfoItemEntity;
import net.galrilor.www.entity.GMJCTipsEntity;
import net.galrilor.www.entity.LocationEntity;
import net.galrilor.www.entity.MsgEvent;
import net.galrilor.www.entity.UseRecordInfo;
import net.galrilor.www.helper.ActivityNavigator;
import net.galrilor.www.helper.launcher.ActivityContext;
import net.galrilor.www.listener.TitleBarListener;
import net.galrilor.www.net.ParamHelper;
import net.galrilor.www.net.RetrofitCallback;
import net.galrilor.www.net.RetrofitHelper;
import net.galrilor.www.paperdb.LocationPaper;
import net.galrilor.www.paperdb.PaperUtils;
import net.galrilor.www.utils.DateUtils;
import net.galrilor.www.view.TitleBarView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GMJCActivity extends BaseActivity {

    /**
     * Used only as the tag for Log.e calls in the tips request and in onActivityResult.
     */
    private final String className = GMJCActivity.class.getCanonicalName();

    /**
     * 声明AMapLocationClient类对象
     */
    public AMapLocationClient locationClient = null;

    /**
     * 声明AMapLocationClientOption对象
     */
    public AMapLocationClientOption locationOption = null;

    @BindView(R.id.tv_title_dep)
    TextView tvTitleDep;

    @BindView(R.id.tv_dep_city)
    TextView tvDepCity;

    @BindView(R.id.iv_city)
    ImageView ivCity;

    @BindView(R.id.tv_arr_city)
    TextView tvArrCity;

    @BindView(R.id.tv_single_trip)
    TextView tvSingleTrip;

    @BindView(R.id.iv_single_trip)
    ImageView ivSingleTrip;

    @BindView(R.id.ll_single_trip)
    LinearLayout llSingleTrip;

    @BindView(R.id.tv_round_trip)
    TextView tvRoundTrip;

    @BindView(R.id.iv_round_trip)
    ImageView ivRoundTrip;

    @BindView(R.id.ll_round_trip)
    LinearLayout llRoundTrip;

    @BindView(R.id.tv_departure_date)
    TextView tvDepartureDate;

    @BindView(R.id.tv_departure_week)
    TextView tvDepartureWeek;

    @BindView(R.id.rel_single_trip_date)
    RelativeLayout relSingleTripDate;

    @BindView(R.id.tv_onward_date)
    TextView tvOnwardDate;

    @BindView(R.id.tv_onward_week)
    TextView tvOnwardWeek;

    @BindView(R.id.tv_title_onward)
    TextView tvTitleOnward;

    @BindView(R.id.ll_round_onward_date)
    LinearLayout llRoundOnwardDate;

    @BindView(R.id.tv_return_date)
    TextView tvReturnDate;

    @BindView(R.id.tv_return_week)
    TextView tvReturnWeek;

    @BindView(R.id.tv_title_return)
    TextView tvTitleReturn;

    @BindView(R.id.ll_round_return_date)
    LinearLayout llRoundReturnDate;

    @BindView(R.id.rel_round_trip_date)
    RelativeLayout relRoundTripDate;

    @BindView(R.id.ll_bg_title)
    LinearLayout llBgTitle;

    @BindView(R.id.rb_gm)
    RadioButton rbGm;

    @BindView(R.id.rb_jc)
    RadioButton rbJc;

    @BindView(R.id.rg_gmjc)
    RadioGroup rgGmjc;

    @BindView(R.id.btn_search)
    Button btnSearch;

    @BindView(R.id.tv_tips)
    TextView tvTips;

    @BindView(R.id.title_bar)
    TitleBarView titleBar;

    /**
     * setTripType keeps this in step with which date panel is shown, and openFlightList reads it
     * to pick the "OW" or "RT" bundle. Values other than 1 and 2 change no views and open no list.
     */
    private int tripType = 1;   //1为单程 2 为往返

    private String depCityCode = "";   //出发城市三字码

    private String arrCityCode = "";   //到达城市三字码

    private String depCityName = "";    //出发城市名称

    private String arrCityName = "";   //到达城市

    private String departureDate = "";   //出发日期

    private String returnDate = "";      //往返返回日期 格式 yyyyMMdd

    /**
     * Set by openCityPicker before the picker starts, and read later in onMessageEvent. The
     * returned city goes to the departure fields only when this is 1; any other value fills the
     * arrival fields.
     */
    private int cityPickTarget = 1;      //1 选择出发城市 2 选择到达城市

    /**
     * Changed only by tripTypeListener, so it stays "GM" until the radio group reports a checked
     * change. It is passed unchanged to the flight list as "orderType".
     */
    private String orderType = "GM";   //订单类型 GM / JC


    /**
     * Reads the group's checked id rather than the checkedId argument. An id other than the two
     * known buttons leaves orderType as it was.
     */
    private RadioGroup.OnCheckedChangeListener tripTypeListener = (group, checkedId) -> {

        switch (group.getCheckedRadioButtonId()) {
            case R.id.rb_gm:
                orderType = "GM";
                break;
            case R.id.rb_jc:
                orderType = "JC";
                break;
        }

    };

    /**
     * Each of the three date pickers needs both city codes, because the codes are passed to the
     * picker as its route. A missing code shows a toast and returns before any picker opens.
     */
    @OnClick({R.id.tv_dep_city, R.id.tv_arr_city, R.id.iv_city, R.id.ll_single_trip, R.id.ll_round_trip, R.id.rel_single_trip_date, R.id.rel_round_trip_date, R.id.ll_round_onward_date, R.id.btn_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_dep_city:  //出发城市
                openCityPicker(1);
                break;
            case R.id.tv_arr_city:   //到达城市
                openCityPicker(2);
                break;
            case R.id.iv_city:
                swapCities();   //两城市切换
                break;
            case R.id.ll_single_trip:   //单程
                setTripType(1);
                break;
            case R.id.ll_round_trip:   //往返
                setTripType(2);
                break;
            case R.id.rel_single_trip_date:
                if (depCityCode.length() == 0 || arrCityCode.length() == 0) {
                    MainApp.getInstance().showToast(getString(R.string.choose_dep_arr));
                    return;
                }
                // Sends the current departureDate so the picker can open on it. onActivityResult
                // handles the result under request code 2051.
                ChooseDateByCalendarGOActivity.startWithRoute(new ActivityContext(this), "GMJC", depCityCode, arrCityCode, departureDate);
                break;
            case R.id.rel_round_trip_date:   //往返日期
                if (depCityCode.length() == 0 || arrCityCode.length() == 0) {
                    MainApp.getInstance().showToast(getString(R.string.choose_dep_arr));
                    return;
                }
                // Sends both returnDate and departureDate. onActivityResult handles the result
                // under request code 2052.
                ChooseDateByCalendarReturnActivity.startWithRoute(new ActivityContext(this), "GMJC", depCityCode, arrCityCode, returnDate, departureDate);
                break;
            case R.id.ll_round_onward_date:
                if (depCityCode.length() == 0 || arrCityCode.length() == 0) {
                    MainApp.getInstance().showToast(getString(R.string.choose_dep_arr));
                    return;
                }
                // Uses the same departure picker as the one-way row, but marks the trip "RT". Its
                // result is also handled under code 2051, which then opens the return picker.
                ChooseDateByCalendarGOActivity.startWithRouteAndTrip(new ActivityContext(this), "GMJC", depCityCode, arrCityCode, departureDate, "RT");
                break;
            case R.id.btn_search:   //查询航班
                search();
                break;
        }
    }

    /*设置类型  单程 往返*/
    private void setTripType(int tripType) {
        // Only the visibility of the two date panels changes here. departureDate and returnDate
        // keep their values, so switching trip type back and forth loses no chosen dates.
        this.tripType = tripType;
        switch (tripType) {
            case 1:
                llBgTitle.setSelected(true);
                tvSingleTrip.setSelected(true);
                ivSingleTrip.setVisibility(View.VISIBLE);

                tvRoundTrip.setSelected(false);
                ivRoundTrip.setVisibility(View.GONE);

                relSingleTripDate.setVisibility(View.VISIBLE);
                relRoundTripDate.setVisibility(View.GONE);

                break;
            case 2:
                llBgTitle.setSelected(false);
                tvSingleTrip.setSelected(false);
                ivSingleTrip.setVisibility(View.GONE);

                tvRoundTrip.setSelected(true);
                ivRoundTrip.setVisibility(View.VISIBLE);

                relSingleTripDate.setVisibility(View.GONE);
                relRoundTripDate.setVisibility(View.VISIBLE);
                break;
        }
    }

    /*打开城市选择页面*/
    private void openCityPicker(int pickTarget) {
        // The picker's answer arrives later as an "Event_GMJC_Get_City_Code" EventBus message, so
        // this target must be stored now for onMessageEvent to know which city to fill.
        cityPickTarget = pickTarget;
        Bundle bundle = new Bundle();
        final String from = "GMJC";
        bundle.putString("from", from);
        ActivityNavigator.startActivity(this, ChooseCityActivity.class, bundle);
    }

    /*保存定位信息*/
    private void saveLocation(AMapLocation loc) {
        // 定位到的城市
        LocationEntity locationInfo = new LocationEntity();
        // Copies address, region names and coordinates into a LocationEntity and stores it through
        // LocationPaper. Nothing in this screen reads it back.
        locationInfo.setAddress(loc.getAddress());
        locationInfo.setCountry(loc.getCountry());
        locationInfo.setProvince(loc.getProvince());
        locationInfo.setCity(loc.getCity());
        locationInfo.setDistrict(loc.getDistrict());
        locationInfo.setLat(loc.getLatitude());
        locationInfo.setLng(loc.getLongitude());
        LocationPaper.saveLocation(locationInfo);
    }

    /*更新出发城市信息*/
    private void resolveDepCity(AMapLocation loc) {

        // The AMap city name often ends in "市", and that suffix is removed before the lookup. For
        // example, "杭州市" becomes "杭州", while a name without the suffix is sent unchanged.
        String temCityName = loc.getCity().trim();

        String cityName = "";

        if (temCityName.endsWith("市")) {
            cityName = temCityName.substring(0, temCityName.length() - 1);
        } else
            cityName = temCityName;

        // Asks queryCityInfo to match by name. The single name is sent under the array-style key
        // "infoList[]".
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("type", "NAME");
        requestMap.put("infoList[]", cityName);
        Call<List<CityInfoItemEntity>> call = RetrofitHelper.getInstance().getRetrofitServer().queryCityInfo(ParamHelper.formatData(requestMap));
        call.enqueue(new RetrofitCallback<List<CityInfoItemEntity>>() {
            @Override
            public void onSuccess(Call<List<CityInfoItemEntity>> call, Response<List<CityInfoItemEntity>> response) {
                try {
                    List<CityInfoItemEntity> cityInfoList = response.body();
                    // Only the first match is used. An empty or null list, or a null first item,
                    // leaves the departure city as it was. Failure and onAfter do nothing, so a
                    // failed lookup is silent.
                    if (cityInfoList != null && cityInfoList.size() > 0) {
                        CityInfoItemEntity infoItem = cityInfoList.get(0);
                        if (infoItem != null) {
                            depCityCode = infoItem.getCityCode();
                            depCityName = infoItem.getCityName();
                            tvDepCity.setText(depCityName);
                        }
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<List<CityInfoItemEntity>> call, Throwable t) {

            }

            @Override
            public void onAfter() {

            }
        });
    }

    /*初始化标题栏*/
    private void initTitleBar() {
        // Makes the status bar translucent with light-mode icons. Only the back action is handled,
        // and it finishes the activity; the other slots are left empty.
        com.statusbar.util.StatusBarHelper.translucent(this);
        com.statusbar.util.StatusBarHelper.setStatusBarLightMode(this);
        titleBar.setBackMode(getString(R.string.gmjc_title));
        titleBar.setOnClickListener(new TitleBarListener() {
            @Override
            public void onBackClick() {
                GMJCActivity.this.finish();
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

    /*初始化日期*/
    private void initDates() {

        //单程默认显示出发日期为当前日期
        setTripType(1);
        // Registered after setTripType(1) and before any date work, so a failure in the try block
        // below cannot leave the radio group without its listener.
        rgGmjc.setOnCheckedChangeListener(tripTypeListener);
        try {
            //出发日期
            Date nowDate = Calendar.getInstance().getTime();
            // Dates are kept internally as yyyyMMdd strings. They are shown as a "yyyy年MM月dd日"
            // date plus a weekday ("E"), and both the one-way and the round-trip onward rows show
            // the same departure date.
            String tempDepartureDate = DateUtils.formatDate2String(nowDate, "yyyyMMdd");
            departureDate = tempDepartureDate;
            tvDepartureDate.setText(DateUtils.formatDate("yyyyMMdd", "yyyy年MM月dd日", tempDepartureDate));
            tvDepartureWeek.setText(DateUtils.formatDate("yyyyMMdd", "E", tempDepartureDate));

            tvOnwardDate.setText(DateUtils.formatDate("yyyyMMdd", "yyyy年MM月dd日", tempDepartureDate));
            tvOnwardWeek.setText(DateUtils.formatDate("yyyyMMdd", "E", tempDepartureDate));


            /*处理返回日期*/
            Calendar nowCal = Calendar.getInstance();
            // The default return date is always one calendar day after today, so a fresh round
            // trip starts with return after departure.
            nowCal.add(Calendar.DATE, 1);
            String tempReturnDate = DateUtils.formatDate2String(nowCal.getTime(), "yyyyMMdd");
            returnDate = tempReturnDate;

            tvReturnDate.setText(DateUtils.formatDate("yyyyMMdd", "yyyy年MM月dd日", tempReturnDate));
            tvReturnWeek.setText(DateUtils.formatDate("yyyyMMdd", "E", tempReturnDate));

        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    /*加载购票提示*/
    private void loadBuyTips() {

        // wordType "GMJC" selects which tips are fetched. The reply is treated as HTML.
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("wordType", "GMJC");

        Call<GMJCTipsEntity> call = RetrofitHelper.getInstance().getRetrofitServer().getGMJCBuyTips(ParamHelper.formatData(requestMap));

        call.enqueue(new RetrofitCallback<GMJCTipsEntity>() {
            @Override
            public void onSuccess(Call<GMJCTipsEntity> call, Response<GMJCTipsEntity> response) {
                GMJCTipsEntity tipsEntity = response.body();
                if (tipsEntity != null) {
                    String tipStr = tipsEntity.getTips();
                    // A null body or an empty tips string leaves tvTips with its layout text. A
                    // failure is only logged.
                    if (tipStr != null && tipStr.length() > 0) {
                        Log.e(className, "----->tips =" + tipStr);
                        tvTips.setText(Html.fromHtml(tipStr));
                    }
                }
            }

            @Override
            public void onFailure(Call<GMJCTipsEntity> call, Throwable t) {
                String errMsg = "-------->onFailure";
                Log.e(className, errMsg);
            }

            @Override
            public void onAfter() {

            }


        });
    }


    /*申请定位权限*/
    private void requestLocationPermission() {

        // Only a granted permission creates the client and starts updates. When it is denied,
        // locationClient stays null, so the later startLocation and stopLocation calls do nothing.
        com.yanzhenjie.permission.AndPermission.with(this).runtime().permission(Manifest.permission.ACCESS_FINE_LOCATION).onGranted(permissions -> {
            Logger.d("权限申请成功!", new Object[0]);
            initLocationClient();
            startLocation();
        }).onDenied(permissions -> Logger.d("权限申请失败!", new Object[0])).start();

    }

    /*初始化定位器*/
    private void initLocationClient() {

        // The null check makes repeated calls harmless: the client, its options and its listener
        // are set up once, until releaseLocationClient clears them.
        if (locationClient == null) {
            //初始化定位
            locationClient = new AMapLocationClient(this);
            //初始化定位参数
            locationOption = createLocationOption();
            //设置定位参数
            locationClient.setLocationOption(locationOption);
            // 设置定位监听
            locationClient.setLocationListener(locationListener);
        }
    }

    /*创建定位器参数*/
    private AMapLocationClientOption createLocationOption() {

        // Sets high-accuracy mode without preferring GPS, a 30000 ms network timeout, and a fix
        // every 2000 ms with address lookup. Updates are continuous and do not stop after one fix.
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否gps优先
        locationOption.setGpsFirst(false);
        //设置网络请求超时时间
        locationOption.setHttpTimeOut(30000);
        //设置定位间隔,单位毫秒
        locationOption.setInterval(2000);
        //设置是否返回地址信息
        locationOption.setNeedAddress(true);
        //设置是否只定位一次
        locationOption.setOnceLocation(false);
        locationOption.setOnceLocationLatest(false);
        // setLocationProtocol is a static call, so it sets the protocol for every AMap location
        // client in the process, not just this option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        locationOption.setSensorEnable(false);
        locationOption.setWifiScan(true);
        locationOption.setLocationCacheEnable(true);

        return locationOption;
    }


    /*----------------定位相关-------------------*/
    /**
     * 开始定位
     */
    private void startLocation() {
        // Does nothing until permission has been granted and initLocationClient has run, or after
        // releaseLocationClient.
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
     * 销毁定位
     */

    private void releaseLocationClient() {
        // The references are nulled so that startLocation and stopLocation become no-ops
        // afterwards. A later initLocationClient would build a new client.
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    /**
     * 定位监听
     */
    AMapLocationListener locationListener = location -> runOnUiThread(() -> {
        // The callback body is posted to the UI thread because it writes views and fields. Error
        // code 0 means a successful fix.
        if (null != location) {
            //errCode等于0代表定位成功，其他的为定位失败
            if (location.getErrorCode() == 0) {
                Logger.d("--->定位成功");

                // A fix without an address is ignored and updates keep running every 2000 ms. The
                // first fix that has an address stops updates, saves the location, and starts the
                // city-code lookup.
                if (!TextUtils.isEmpty(location.getAddress())) {
                    Logger.d("--->获取定位信息成功");
                    // 停止定位
                    stopLocation();
                    // 保存定位
                    saveLocation(location);
                    // 更新界面
                    resolveDepCity(location);
                } else {
                    Logger.d("--->获取定位信息失败");
                }
            } else {
                //定位失败
                Logger.d("--->定位失败", new Object[0]);
            }
        } else {
            Logger.d("--->定位失败，loc is null", new Object[0]);
        }
    });

 /*搜索航班*/
    private void search() {

        // The name and code are both required, since the flight list is given both.
        if (depCityCode == null || depCityCode.length() == 0 || depCityName == null || depCityName.length() == 0) {
            MainApp.getInstance().showToast(getString(R.string.please_choose_dep_city));
            return;
        }

        //判断到达城市
        if (arrCityCode == null || arrCityCode.length() == 0 || arrCityName == null || arrCityName.length() == 0) {
            MainApp.getInstance().showToast(getString(R.string.please_choose_arr_city));
            return;
        }

        // Compares codes, not names. Two different names with the same code are rejected too.
        if (arrCityCode.equals(depCityCode)) {
            MainApp.getInstance().showToast(getString(R.string.please_dep_city_equal_arr_city));
            return;
        }

        openFlightList();
    }

    /*交换出发城市与到达城市*/
    private void swapCities() {
        //交换城市名称
        String depCityNameTemp = depCityName;
        // Names and codes are swapped as pairs so each name stays with its code. Empty values swap
        // as well, which can leave a side blank.
        String arrCityNameTemp = arrCityName;

        depCityName = arrCityNameTemp;
        arrCityName = depCityNameTemp;

        //交换城市代码
        String depCityCodeTemp = depCityCode;
        String arrCityCodeTemp = arrCityCode;

        depCityCode = arrCityCodeTemp;
        arrCityCode = depCityCodeTemp;

        //更新界面
        tvDepCity.setText(depCityName);
        tvArrCity.setText(arrCityName);
    }

    /**
     * 查询航班
     */
    private void openFlightList() {

        // Both bundles carry the same city and date keys. A round trip also adds "returnDate" and
        // marks the trip "RT" instead of "OW".
        if (tripType == 1) {
            Bundle bundle = new Bundle();
            bundle.putString("org", depCityCode);
            bundle.putString("dst", arrCityCode);
            bundle.putString("orgCity", depCityName);
            bundle.putString("dstCity", arrCityName);
            bundle.putString("fltDate", departureDate);
            bundle.putString("tripType", "OW");
            bundle.putString("orderType", orderType);
            ActivityNavigator.startActivity(this, FlightListGMJCActivity.class, bundle);

        } else if (tripType == 2) {

            Bundle bundle = new Bundle();
            bundle.putString("org", depCityCode);
            bundle.putString("dst", arrCityCode);
            bundle.putString("orgCity", depCityName);
            bundle.putString("dstCity", arrCityName);
            bundle.putString("fltDate", departureDate);
            bundle.putString("returnDate", returnDate);
            bundle.putString("tripType", "RT");
            bundle.putString("orderType", orderType);
            ActivityNavigator.startActivity(this, FlightListGMJCActivity.class, bundle);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any exception while reading or formatting a picked date is caught and printed, and the
        // previous dates stay in place.
        try {
            Log.e(className, "------->选择日期成功回调 = " + requestCode);
            // Request code 2051 handles the departure picker, which serves both the one-way row
            // and the round-trip onward row.
            if (requestCode == 2051) {   //选择出发日期
                ChooseDateByCalendarGOActivity.DateResult selectiosDate = ChooseDateByCalendarGOActivity.getDateResult(requestCode, resultCode, data);
                if (selectiosDate != null && selectiosDate.startDay != null) {
                    Calendar nowCal = Calendar.getInstance();
                    nowCal.set(Calendar.YEAR, selectiosDate.startDay.getYear());
                    // The picked month is 1-based, but Calendar.MONTH is 0-based. For example, a
                    // picked month of 3 is set as 2. Hour and minute stay at the current time from
                    // getInstance.
                    nowCal.set(Calendar.MONTH, selectiosDate.startDay.getMonth() - 1);
                    nowCal.set(Calendar.DAY_OF_MONTH, selectiosDate.startDay.getDay());

                    String tempDepartureDateStr = DateUtils.formatDate2String(nowCal.getTime(), "yyyyMMdd");
                    departureDate = tempDepartureDateStr;

                    tvDepartureDate.setText(DateUtils.formatDate("yyyyMMdd", "yyyy年MM月dd日", tempDepartureDateStr));
                    tvDepartureWeek.setText(DateUtils.formatDate("yyyyMMdd", "E", tempDepartureDateStr));


                    //更新去程日期
                    tvOnwardDate.setText(DateUtils.formatDate("yyyyMMdd", "yyyy年MM月dd日", tempDepartureDateStr));
                    tvOnwardWeek.setText(DateUtils.formatDate("yyyyMMdd", "E", tempDepartureDateStr));


                    // The return date is kept later than the new departure date. If it is missing,
                    // it becomes departure plus one day. If it is set but not after departure, it
                    // is reset to departure plus one day. Either way nowCal is advanced in place.
                    if (returnDate == null || returnDate.length() <= 0) {
                        nowCal.add(Calendar.DATE, 1);
                        String tempReturnDate = DateUtils.formatDate2String(nowCal.getTime(), "yyyyMMdd");
                        returnDate = tempReturnDate;
                        tvReturnDate.setText(DateUtils.formatDate("yyyyMMdd", "yyyy年MM月dd日", tempReturnDate));
                        tvReturnWeek.setText(DateUtils.formatDate("yyyyMMdd", "E", tempReturnDate));
                    } else {
                        /*返回日期不能小于去程日期*/
                        Date returnDateTmp = DateUtils.getDateFromString(returnDate, "yyyyMMdd");
                        Calendar returnCal = Calendar.getInstance();
                        returnCal.setTime(returnDateTmp);
                        // Calendar.after compares exact instants, including the time of day that
                        // nowCal still carries.
                        if (returnCal.after(nowCal) == false) {
                            nowCal.add(Calendar.DATE, 1);
                            String tempReturnDate = DateUtils.formatDate2String(nowCal.getTime(), "yyyyMMdd");
                            returnDate = tempReturnDate;
                            tvReturnDate.setText(DateUtils.formatDate("yyyyMMdd", "yyyy年MM月dd日", tempReturnDate));
                            tvReturnWeek.setText(DateUtils.formatDate("yyyyMMdd", "E", tempReturnDate));
                        }
                    }

                    // On a round trip, picking the onward date opens the return picker right away,
                    // with the updated returnDate as its start.
                    if (tripType == 1) {
                        /*不用操作 */
                    } else if (tripType == 2) {
                        ChooseDateByCalendarReturnActivity.startWithRoute(new ActivityContext(this), "GMJC", depCityCode, arrCityCode, returnDate, departureDate);
                    }

                }
            } else if (requestCode == 2052) {   //选择返回日期
                // Request code 2052 takes the returned day as the new return date. No check
                // against departureDate is made here.
                ChooseDateByCalendarReturnActivity.DateResult selectiosDate = ChooseDateByCalendarReturnActivity.getDateResult(requestCode, resultCode, data);
                if (selectiosDate != null && selectiosDate.startDay != null) {
                    Calendar nowCal = Calendar.getInstance();
                    nowCal.set(Calendar.YEAR, selectiosDate.startDay.getYear());
                    nowCal.set(Calendar.MONTH, selectiosDate.startDay.getMonth() - 1);
                    nowCal.set(Calendar.DAY_OF_MONTH, selectiosDate.startDay.getDay());
                    String tempReturnDate = DateUtils.formatDate2String(nowCal.getTime(), "yyyyMMdd");
                    returnDate = tempReturnDate;
                    tvReturnDate.setText(DateUtils.formatDate("yyyyMMdd", "yyyy年MM月dd日", tempReturnDate));
                    tvReturnWeek.setText(DateUtils.formatDate("yyyyMMdd", "E", tempReturnDate));


                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_gmjc);
        // Views must be bound before initTitleBar and initDates touch them.
        ButterKnife.bind(this);
        // Registered before any city picker can be opened, so the picker's reply is not missed.
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        //初始化标题栏
        initTitleBar();
        //初始化
        initDates();
        // 机票购买提示
        loadBuyTips();
        // A saved use record whose departure segment is "IN" and has a non-empty name and code
        // fills the departure city and returns early, so location permission is never requested.
        // When this check fails, the fields are cleared again.
        UseRecordInfo useRecordInfo = PaperUtils.getUseRecord();
        if (useRecordInfo != null) {
            depCityName = useRecordInfo.getDepCityName();
            depCityCode = useRecordInfo.getDepCode();
            if ("IN".equals(useRecordInfo.getDepSegType()) && depCityName.length() > 0 && depCityCode.length() > 0) {
                tvDepCity.setText(depCityName);
                return;
            }
            depCityName = "";
            depCityCode = "";
        }
        //请求定位权限
        requestLocationPermission();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The location client is released before EventBus is unregistered. After this, start and
        // stop calls are no-ops.
        releaseLocationClient();
        EventBus.getDefault().unregister(this);
    }

    /*监听城市选择回调*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent msgEvent) {

        if (msgEvent == null)
            return;

        // Only "Event_GMJC_Get_City_Code" is handled. The "in_or_out" value is read but not used.
        // A null extras map changes nothing.
        switch (msgEvent.getMsg()) {
            case "Event_GMJC_Get_City_Code": {
                Logger.d("------>选择城市回调");
                HashMap<String, String> extras = msgEvent.getMap();
                if (extras != null) {
                    String cityName = extras.get("city");
                    String cityCode = extras.get("code");
                    String cityType = extras.get("in_or_out");

                    // Values from the map are stored as given, so a missing "city" or "code" key
                    // sets that field to null. search then rejects the null.
                    if (cityPickTarget == 1) {
                        depCityName = cityName;
                        depCityCode = cityCode;
                        tvDepCity.setText(depCityName);

                    } else {
                        arrCityName = cityName;
                        arrCityCode = cityCode;
                        tvArrCity.setText(arrCityName);
                    }
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs after onCreate as well. If no departure code exists yet and permission has not
        // been granted, startLocation does nothing because the client is still null.
        if (TextUtils.isEmpty(depCityCode)) {
            startLocation();
        }
    }

    @Override
    public void onStop() {
        // Updates are stopped here, and onResume restarts them while no departure city is set.
        super.onStop();
        // 停止定位
        stopLocation();
    }
}
