/*
 * Flight-status search screen with two modes: by route (departure city, arrival city and date) or
 * by flight number (number and date). onCreateView binds the views, registers for EventBus, sets
 * route mode and today's date, then asks for fine-location permission. Once permission is granted,
 * the AMap client reports fixes. The first fix with an address stops updates, saves the location
 * and asks the server for the matching city, which fills the departure city. Later city picks
 * arrive as EventBus messages and are routed by cityPickTarget; date picks arrive in
 * onActivityResult. search validates the shared fields and then starts the matching result
 * activity.
 */
package net.galrilor.www.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import retrofit2.Call;
import retrofit2.Response;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.permission.AndPermission;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.galrilor.www.MainApp;
import net.galrilor.www.R;
import net.galrilor.www.activity.ChooseCityActivity;
import net.galrilor.www.activity.ChooseDateByCalendarActivity;
import net.galrilor.www.activity.FlightStateSearchResultByNoActivity;
import net.galrilor.www.activity.FlightStateSearchResultByRouteActivity;
import net.galrilor.www.dialog.LoadingDialog;
import net.galrilor.www.entity.CityInfoItemEntity;
import net.galrilor.www.entity.FlightSearchByNoParam;
import net.galrilor.www.entity.FlightSearchByRouteParam;
import net.galrilor.www.entity.LocationEntity;
import net.galrilor.www.entity.MsgEvent;
import net.galrilor.www.helper.ActivityNavigator;
import net.galrilor.www.helper.launcher.ActivityContext;
import net.galrilor.www.net.ParamHelper;
import net.galrilor.www.net.RetrofitCallback;
import net.galrilor.www.net.RetrofitHelper;
import net.galrilor.www.paperdb.LocationPaper;
import net.galrilor.www.utils.DateUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FlightFragment extends BaseFragment {
    private static final String TAG = FlightFragment.class.getCanonicalName();
    @BindView(R.id.tv_flight_route)
    TextView tvFlightRoute;
    @BindView(R.id.iv_flight_route)
    ImageView ivFlightRoute;
    @BindView(R.id.ll_flight_route)
    LinearLayout llFlightRoute;
    @BindView(R.id.tv_flight_no)
    TextView tvFlightNo;
    @BindView(R.id.iv_flight_no)
    ImageView ivFlightNo;
    @BindView(R.id.ll_flight_no)
    LinearLayout llFlightNo;
    @BindView(R.id.ll_bg_title)
    LinearLayout llBgTitle;
    @BindView(R.id.edt_flight_no)
    EditText edtFlightNo;
    @BindView(R.id.ll_search_by_no)
    LinearLayout llSearchByNo;
    @BindView(R.id.tv_departure_city)
    TextView tvDepartureCity;
    @BindView(R.id.iv_departure_city)
    ImageView ivDepartureCity;
    @BindView(R.id.rel_departure_city)
    RelativeLayout relDepartureCity;
    @BindView(R.id.tv_arrival_city)
    TextView tvArrivalCity;
    @BindView(R.id.iv_arrival_city)
    ImageView ivArrivalCity;
    @BindView(R.id.rel_arrival_city)
    RelativeLayout relArrivalCity;
    @BindView(R.id.ll_search_by_route)
    LinearLayout llSearchByRoute;
    @BindView(R.id.tv_departure_date)
    TextView tvDepartureDate;
    @BindView(R.id.iv_calendar)
    ImageView ivCalendar;
    @BindView(R.id.rel_departure_date)
    RelativeLayout relDepartureDate;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.tv_departure_week)
    TextView tvDepartureWeek;

    Unbinder unbinder;

    /**
     * Null until permission is granted and initLocationClient runs, and null again after
     * destroyLocation, so startLocation and stopLocation check for null before use.
     */
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;
    /**
     * Set in onStop only when the client was running, and cleared by the one onResume that
     * restarts it.
     */
    private boolean restartLocation = false;

    /**
     * Created in init and dropped in onDestroyView; showLoading and hideLoading check for null, so
     * runnables posted after that do nothing.
     */
    private LoadingDialog loadingDialog;

    // 1: 按航线查询, 2: 按航班号查询
    private int searchMode = 1;
    /**
     * Empty means not chosen yet; search rejects null or empty values. Departure is filled either
     * by the location lookup or by a city pick; arrival only by a city pick.
     */
    private String departureCityCode = "";
    private String arrivalCityCode = "";
    private String departureCityName = "";
    private String arrivalCityName = "";
    /**
     * Always yyyyMMdd, written only by setDepartureDate, and sent by both search modes.
     */
    private String flightDate = "";
    /**
     * Re-read from edtFlightNo on every search, so it never holds stale text when a search is
     * built.
     */
    private String flightNo = "";

    /**
     * Initial selection passed to the calendar picker; it matches flightDate after a successful
     * setDepartureDate.
     */
    private String selectedDate;

    /**
     * Must run after ButterKnife.bind, because setSearchMode and setDepartureDate write to bound
     * views.
     */
    private void init() {
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setDismissable(true);

        setSearchMode(1);

        // The default departure date is the current day.
        Date date = Calendar.getInstance().getTime();
        setDepartureDate(date);
    }

    /**
     * Marks one tab as selected and shows only its input panel. Only 1 and 2 change any view; any
     * other value is stored in searchMode but leaves the views unchanged.
     */
    private void setSearchMode(int mode) {
        this.searchMode = mode;
        switch (mode) {
            case 1:
                // llBgTitle is selected only in route mode.
                llBgTitle.setSelected(true);

                tvFlightRoute.setSelected(true);
                ivFlightRoute.setVisibility(View.VISIBLE);

                tvFlightNo.setSelected(false);
                ivFlightNo.setVisibility(View.GONE);

                llSearchByRoute.setVisibility(View.VISIBLE);
                llSearchByNo.setVisibility(View.GONE);
                break;
            case 2:
                llBgTitle.setSelected(false);

                tvFlightRoute.setSelected(false);
                ivFlightRoute.setVisibility(View.GONE);

                tvFlightNo.setSelected(true);
                ivFlightNo.setVisibility(View.VISIBLE);

                llSearchByRoute.setVisibility(View.GONE);
                llSearchByNo.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * Formats the date as yyyyMMdd, then re-parses that string into the display pattern and the
     * weekday pattern E. flightDate is assigned first and selectedDate last. If a later step
     * throws, flightDate already holds the new day while selectedDate keeps the old one. The
     * exception is only printed.
     */
    private void setDepartureDate(Date date) {
        try {
            flightDate = DateUtils.formatDate2String(date, "yyyyMMdd");
            String str = DateUtils.formatDate("yyyyMMdd", "yyyy年MM月dd日", flightDate);
            tvDepartureDate.setText(str);

            String week = DateUtils.formatDate("yyyyMMdd", "E", flightDate);
            tvDepartureWeek.setText(week);

            selectedDate = flightDate;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts to the UI thread so network callbacks can call it whatever thread they run on.
     */
    private void showLoading() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
            }
        });
    }

    private void hideLoading() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Copies the address parts and coordinates into a LocationEntity and stores it through
     * LocationPaper.
     */
    private void saveLocation(AMapLocation amapLocation) {
        LocationEntity location = new LocationEntity();
        location.setAddress(amapLocation.getAddress());
        location.setCountry(amapLocation.getCountry());
        location.setProvince(amapLocation.getProvince());
        location.setCity(amapLocation.getCity());
        location.setDistrict(amapLocation.getDistrict());
        location.setLat(amapLocation.getLatitude());
        location.setLng(amapLocation.getLongitude());

        LocationPaper.saveLocation(location);
    }


    /**
     * Runtime request for fine location. On grant it builds the client (once) and starts updates.
     * A denial is only logged, so the departure city stays empty until the user picks one.
     */
    private void requestLocationPermission() {
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.ACCESS_FINE_LOCATION")
                .onGranted(list -> {
                    Logger.d("权限申请成功!");
                    initLocationClient();
                    startLocation();
                })
                .onDenied(list -> Logger.d("权限申请失败!"))
                .start();
    }


    /**
     * Each fix is handled on the UI thread. Only error code 0 with a non-empty address stops
     * updates, saves the location and queries the city. Errors, a null fix or an empty address are
     * only logged, and interval updates continue (every 2000 ms, per createLocationOption).
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            activity.runOnUiThread(() -> {
                String msg;
                if (null != loc) {
                    if (loc.getErrorCode() == 0) {
                        Logger.d("--->定位成功");
                        String adr = loc.getAddress();
                        if (!TextUtils.isEmpty(adr)) {
                            Logger.d("--->获取定位信息成功");
                            // Stopping before the query keeps later fixes from starting more
                            // lookups.
                            stopLocation();
                            saveLocation(loc);
                            queryCityByLocation(loc);
                        } else {
                            Logger.d("--->获取定位信息失败");
                        }
                    } else {
                        msg = "--->定位失败";
                        Logger.d(msg);
                    }
                } else {
                    msg = "--->定位失败，loc is null";
                    Logger.d(msg);
                }
            });
        }
    };

    /**
     * Trims the city name and removes one trailing 市; for example, "ABC市" becomes "ABC". Sends it
     * as a NAME lookup with a single entry, then takes the first result as the departure city,
     * shown as "name code". An empty list or a null first entry leaves the departure unchanged.
     */
    private void queryCityByLocation(AMapLocation loc) {
        String cityName = loc.getCity().trim();
        if (cityName.endsWith("市")) {
            cityName = cityName.substring(0, cityName.length() - 1);
        }

        Map<String, String> map = new HashMap<>();
        map.put("type", "NAME");
        map.put("infoList[]", cityName);

        showLoading();
        RetrofitHelper.getInstance().getRetrofitServer().queryCityInfo(
                ParamHelper.formatData(map))
                .enqueue(new RetrofitCallback<List<CityInfoItemEntity>>() {
                    @Override
                    public void onSuccess(Call<List<CityInfoItemEntity>> call, Response<List<CityInfoItemEntity>> response) {
                        try {
                            // Dismisses first, so the dialog closes even when the body is empty or
                            // a later step throws.
                            hideLoading();
                            List<CityInfoItemEntity> list = response.body();
                            if (list == null || list.size() <= 0)
                                return;

                            CityInfoItemEntity entity = list.get(0);
                            if (entity == null)
                                return;

                            // The response may arrive after onDestroyView has nulled the views.
                            // The text update is skipped then, but the code and name fields below
                            // are still set.
                            if (tvDepartureCity != null) {
                                tvDepartureCity.setText(entity.getCityName() + " " + entity.getCityCode());
                            }

                            departureCityCode = entity.getCityCode();
                            departureCityName = entity.getCityName();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<List<CityInfoItemEntity>> call, Throwable t) {
                        // On failure the dialog closes and the departure fields keep their
                        // previous values.
                        hideLoading();
                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }

    /**
     * Builds the client only when none exists, so a repeated grant reuses it. Option and listener
     * are attached before any startLocation.
     */
    private void initLocationClient() {
        if (locationClient == null) {
            locationClient = new AMapLocationClient(activity);
            locationOption = createLocationOption();
            locationClient.setLocationOption(locationOption);
            locationClient.setLocationListener(locationListener);
        }
    }

    /**
     * Continuous high-accuracy updates every 2000 ms, with address lookup, a 30000 ms HTTP
     * timeout, Wi-Fi scan and cached fixes. The listener, not the option, ends updates after the
     * first usable fix. setLocationProtocol is static, so it applies beyond this option object.
     */
    private AMapLocationClientOption createLocationOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();

        // 设置定位模式为高精度模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        // 设置是否gps优先
        option.setGpsFirst(false);

        // 设置网络请求超时时间
        option.setHttpTimeOut(30000);

        // 设置定位间隔
        option.setInterval(2000);

        // 设置是否返回地址信息
        option.setNeedAddress(true);

        // 设置是否只定位一次
        option.setOnceLocation(false);

        // 设置是否获取最近的精度最高的一次定位结果
        option.setOnceLocationLatest(false);

        // 设置是否使用传感器
        option.setSensorEnable(false);

        // 设置是否开启wifi扫描
        option.setWifiScan(true);

        // 设置是否使用缓存定位
        option.setLocationCacheEnable(true);

        // 设置访问api的协议
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);

        return option;
    }

    private void startLocation() {
        // 开始定位
        if (locationClient != null) {
            locationClient.startLocation();
        }
    }

    private void stopLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    /**
     * Releases the client and clears both fields, so a later initLocationClient would build a
     * fresh one.
     */
    private void destroyLocation() {
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    /**
     * Records which side the pick fills before the picker opens. The choice comes back through the
     * Event_Get_City_Code EventBus message, not through onActivityResult.
     */
    private void chooseCity(int target) {
        cityPickTarget = target;
        ActivityNavigator.startActivity(activity, ChooseCityActivity.class);
    }

    /**
     * Opens the picker at the currently selected day; the chosen day is read back in
     * onActivityResult.
     */
    private void chooseDate() {
        ChooseDateByCalendarActivity.start(new ActivityContext(this), selectedDate);
    }

    /**
     * Validates only the active mode and stops at the first failure with a toast. Route mode needs
     * a non-empty code and name on both sides, with different codes. Number mode needs non-blank
     * trimmed text, so "  " is rejected. The date is not checked because init always sets one.
     */
    private void search() {
        if (searchMode == 1) {
            if (departureCityCode == null || departureCityCode.length() == 0 || departureCityName == null || departureCityName.length() == 0) {
                MainApp.getInstance().showToast(getString(R.string.please_choose_dep_city));
                return;
            }

            if (arrivalCityCode == null || arrivalCityCode.length() == 0 || arrivalCityName == null || arrivalCityName.length() == 0) {
                MainApp.getInstance().showToast(getString(R.string.please_choose_arr_city));
                return;
            }

            // The same code on both sides, such as choosing one city twice, is rejected.
            if (arrivalCityCode.equals(departureCityCode)) {
                MainApp.getInstance().showToast(getString(R.string.please_dep_city_equal_arr_city));
                return;
            }
        } else {
            flightNo = edtFlightNo.getText().toString().trim();
            if (flightNo.length() == 0) {
                MainApp.getInstance().showToast(getString(R.string.please_write_flight_no));
                return;
            }
        }

        navigateToResult();
    }

    /**
     * Wraps the mode's fields in a serializable parameter under the key "flightParam", the key
     * both modes use, and starts the result screen for that mode. A searchMode other than 1 or 2
     * starts nothing.
     */
    private void navigateToResult() {
        FlightSearchByRouteParam param;
        Bundle bundle;
        if (searchMode == 1) {
            param = new FlightSearchByRouteParam();
            param.setDep(departureCityCode);
            param.setArr(arrivalCityCode);
            param.setDep_city(departureCityName);
            param.setArr_city(arrivalCityName);
            param.setFltDate(flightDate);

            bundle = new Bundle();
            bundle.putSerializable("flightParam", param);
            ActivityNavigator.startActivity(activity, FlightStateSearchResultByRouteActivity.class, bundle);
        } else if (searchMode == 2) {
            flightNo = edtFlightNo.getText().toString().trim();

            FlightSearchByNoParam param1 = new FlightSearchByNoParam();
            param1.setFltDate(flightDate);
            param1.setFltNo(flightNo);

            bundle = new Bundle();
            bundle.putSerializable("flightParam", param1);
            ActivityNavigator.startActivity(activity, FlightStateSearchResultByNoActivity.class, bundle);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignored when there is no result or no start day. The Calendar keeps today's time of day,
        // which the yyyyMMdd formatting drops.
        ChooseDateByCalendarActivity.DateResult dateResult = ChooseDateByCalendarActivity.getDateResult(requestCode, resultCode, data);
        if (dateResult != null && dateResult.startDay != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, dateResult.startDay.getYear());
            // Calendar.MONTH is zero-based, so picker month 3 becomes 2.
            calendar.set(Calendar.MONTH, dateResult.startDay.getMonth() - 1);
            calendar.set(Calendar.DAY_OF_MONTH, dateResult.startDay.getDay());

            String date = DateUtils.formatDate2String(calendar.getTime(), "yyyyMMdd");
            selectedDate = date;
            setDepartureDate(calendar.getTime());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Bind first, because init writes to views. Register before any city picker can post its
        // result.
        View root = inflater.inflate(R.layout.frg_flight, container, false);
        unbinder = ButterKnife.bind(this, root);
        EventBus.getDefault().register(this);

        init();

        // Requested last, because a fix can lead to writes on tvDepartureCity.
        requestLocationPermission();

        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the location client before unbinding, so no further fixes start city lookups.
        // Dropping the dialog makes pending hide runnables no-ops.
        destroyLocation();
        unbinder.unbind();
        if (loadingDialog != null) {
            loadingDialog = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts only what onStop paused, once.
        if (restartLocation) {
            restartLocation = false;
            startLocation();
        }
    }

    @Override
    public void onStop() {
        // Updates stopped here before a fix with an address are restarted by onResume.
        super.onStop();
        hideLoading();
        // Captures the running state before stopLocation clears it. After a usable fix the client
        // is already stopped, so it is not resumed.
        restartLocation = locationClient != null && locationClient.isStarted();
        stopLocation();
    }

    /**
     * Delivered on the main thread. Only Event_Get_City_Code is handled, reading the city and code
     * entries from the map. cityPickTarget 1 fills departure; any other value fills arrival. The
     * display format is "name code".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent msgEvent) {
        if (msgEvent == null) {
            return;
        }

        String evt = msgEvent.getMsg();
        switch (evt) {
            case "Event_Get_City_Code":
                Logger.d("------>选择城市回调");
                HashMap<String, String> map = msgEvent.getMap();
                if (map != null) {
                    String city = map.get("city");
                    String code = map.get("code");
                    // Depends on the target set by the most recent chooseCity.
                    if (cityPickTarget == 1) {
                        departureCityName = city;
                        departureCityCode = code;
                        tvDepartureCity.setText(departureCityName + " " + departureCityCode);
                    } else {
                        arrivalCityName = city;
                        arrivalCityCode = code;
                        tvArrivalCity.setText(arrivalCityName + " " + arrivalCityCode);
                    }
                }
                break;
        }
    }

    // 1: 选择出发城市, 2: 选择到达城市
    private int cityPickTarget = 1;

    /**
     * One handler for all six clickable views. FlightFragment_ViewBinding wires these clicks
     * through debounced listeners.
     */
    @OnClick({R.id.ll_flight_route, R.id.ll_flight_no, R.id.rel_departure_city, R.id.rel_arrival_city, R.id.rel_departure_date, R.id.btn_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_flight_route:
                setSearchMode(1);
                break;
            case R.id.ll_flight_no:
                setSearchMode(2);
                break;
            case R.id.rel_departure_city:
                chooseCity(1);
                break;
            case R.id.rel_arrival_city:
                chooseCity(2);
                break;
            case R.id.rel_departure_date:
                chooseDate();
                break;
            case R.id.btn_search:
                search();
                break;
        }
    }
}
