/*
 * Shows one flight's status screen. It reads a flight number, date and departure and arrival codes
 * from the launching Intent, queries the flight-status service, and fills the bound views from the
 * returned entity, choosing colours, column titles and a delay or early text from the flight-state
 * string. Once the main record is bound, a second request fetches a list of FltStaLineInfoEntity
 * records for the same flight number and date, and the entry just before the current flight is
 * shown as the previous flight. Tapping the departure or arrival block opens
 * AirportConditionActivity for that airport, and tapping the previous flight reopens this screen
 * for it. The flightInfo and previousFlight fields carry fetched data from the callbacks to these
 * click handlers, so both handlers return early until their request has filled them.
 */
package net.galrilor.www.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit2.Response;

import com.statusbar.util.StatusBarHelper;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.galrilor.www.R;
import net.galrilor.www.entity.AirportParamEntity;
import net.galrilor.www.entity.FlightStateInfoEntity;
import net.galrilor.www.entity.FltStaLineInfoEntity;
import net.galrilor.www.helper.ActivityNavigator;
import net.galrilor.www.listener.TitleBarListener;
import net.galrilor.www.net.ParamHelper;
import net.galrilor.www.net.RetrofitCallback;
import net.galrilor.www.net.RetrofitHelper;
import net.galrilor.www.utils.DateUtils;
import net.galrilor.www.utils.NetWorkUtils;
import net.galrilor.www.view.TitleBarView;

public class FlightStateDetailActivity extends BaseActivity{

    private static final String className = FlightStateDetailActivity.class.getCanonicalName();
    /**
     * Views are injected by ButterKnife.bind in onCreate, so none of these fields may be touched
     * before setContentView and bind have run.
     */
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.tv_dep_airport)
    TextView tvDepAirport;
    @BindView(R.id.tv_arr_airport)
    TextView tvArrAirport;
    @BindView(R.id.tv_plane_no)
    TextView tvPlaneNo;
    @BindView(R.id.tv_dep_time)
    TextView tvDepTime;
    @BindView(R.id.tv_flying_plane_model)
    TextView tvFlyingPlaneModel;
    @BindView(R.id.tv_flying_plane)
    TextView tvFlyingPlane;
    @BindView(R.id.iv_type_bg)
    ImageView ivTypeBg;
    @BindView(R.id.ll_plane)
    LinearLayout llPlane;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_ontime_rate)
    TextView tvOntimeRate;
    @BindView(R.id.tv_state_desc)
    TextView tvStateDesc;
    @BindView(R.id.tv_dep_actual_time)
    TextView tvDepActualTime;
    @BindView(R.id.tv_dep_actual_time_title)
    TextView tvDepActualTimeTitle;
    @BindView(R.id.tv_dep_checkin_table)
    TextView tvDepCheckinTable;
    @BindView(R.id.tv_dep_boarding_gate)
    TextView tvDepBoardingGate;
    @BindView(R.id.tv_arr_actual_time)
    TextView tvArrActualTime;
    @BindView(R.id.tv_arr_actual_time_title)
    TextView tvArrActualTimeTitle;
    @BindView(R.id.tv_arr_exit)
    TextView tvArrExit;
    @BindView(R.id.tv_arr_baggage_id)
    TextView tvArrBaggageId;
    @BindView(R.id.ll_dep_info)
    LinearLayout llDepInfo;
    @BindView(R.id.ll_arr_info)
    LinearLayout llArrInfo;
    @BindView(R.id.tv_dep_weather)
    TextView tvDepWeather;
    @BindView(R.id.tv_arr_weather)
    TextView tvArrWeather;
    @BindView(R.id.tv_previous_flight_state)
    TextView tvPreviousFlightState;
    @BindView(R.id.tv_previous_flight_no)
    TextView tvPreviousFlightNo;
    @BindView(R.id.tv_previous_flight)
    TextView tvPreviousFlight;
    @BindView(R.id.iv_arrow_previous)
    ImageView ivArrowPrevious;
    @BindView(R.id.rel_dep_flight)
    RelativeLayout relDepFlight;
    @BindView(R.id.rel_arr_flight)
    RelativeLayout relArrFlight;
    @BindView(R.id.rel_previous_flight)
    RelativeLayout relPreviousFlight;
    @BindView(R.id.tv_plane_seat_num)
    TextView tvPlaneSeatNum;
    @BindView(R.id.tv_plane_age)
    TextView tvPlaneAge;
    @BindView(R.id.rel_error)
    RelativeLayout relError;
    @BindView(R.id.ll_net_error)
    LinearLayout llNetError;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_total_mileage)
    TextView tvTotalMileage;
    @BindView(R.id.rel_content)
    RelativeLayout relContent;
    @BindView(R.id.rel_dep_weather)
    RelativeLayout relDepWeather;
    @BindView(R.id.rel_arr_weather)
    RelativeLayout relArrWeather;
    @BindView(R.id.btn_retry)
    Button btnRetry;
    @BindView(R.id.ll_state_info)
    LinearLayout llStateInfo;
    @BindView(R.id.tv_arr_time)
    TextView tvArrTime;
    @BindView(R.id.line_dep)
    View lineDep;
    @BindView(R.id.iv_arrow_dep)
    ImageView ivArrowDep;
    @BindView(R.id.line_arr)
    View lineArr;
    @BindView(R.id.iv_arrow_arr)
    ImageView ivArrowArr;

    /**
     * Query values from the launching Intent. They start as empty strings, but readIntentExtras
     * overwrites them, and Bundle.getString yields null for a missing key, so a partial Bundle can
     * leave nulls here that are then put into the request maps.
     */
    private String flightNo = "";
    private String flightDate = "";
    private String depCode = "";
    private String arrCode = "";
    /**
     * Body of the last successful detail response. It stays null until then, which is what
     * showAirportCondition checks before navigating.
     */
    private FlightStateInfoEntity flightInfo;

    /**
     * Entry just before the current flight in the line list, set by showPreviousFlight;
     * openPreviousFlight does nothing while it is null.
     */
    private FltStaLineInfoEntity previousFlight;
    /**
     * These lifecycle overrides only call the BaseActivity implementation and add no behaviour of
     * their own.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: the layout must be inflated before ButterKnife binds views, the
        // extras must be read before initTitleBar uses flightNo as the title, and loadFlightInfo
        // needs all four query values.
        setContentView(R.layout.act_flight_state_detail);
        ButterKnife.bind(this);
        readIntentExtras();
        initTitleBar();
        loadFlightInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * The keys read here are the same ones openPreviousFlight writes, which lets this screen be
     * relaunched for another flight. With no extras at all, the fields keep their empty-string
     * defaults.
     */
    private void readIntentExtras(){
        Bundle extras = getIntent().getExtras();
        if (extras != null){
            flightNo = extras.getString("fltNo");
            flightDate = extras.getString("flightDate");
            depCode = extras.getString("dep");
            arrCode = extras.getString("arr");
            com.orhanobut.logger.Logger.d((Object) ("---->fltNo = " + flightNo + "; fltDate = " + flightDate));
            com.orhanobut.logger.Logger.d((Object) ("---->dep = " + depCode + "; arr = " + arrCode));
        }
    }

    /**
     * Makes the status bar translucent with light-mode icons and shows the flight number as the
     * back-mode title. Only the back action does anything; the other slot callbacks are empty.
     */
    private void initTitleBar(){
        StatusBarHelper.translucent(this);
        StatusBarHelper.setStatusBarLightMode(this);
        titleBar.setBackMode(flightNo);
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

    //加载航班详细信息
    private void loadFlightInfo(){
        // Without a network no request is sent: the error container shows its network-error panel
        // instead of the empty image, the content is hidden, and btn_retry calls this method
        // again.
        if (!NetWorkUtils.isNetAvailable(this)){
            relError.setVisibility(View.VISIBLE);
            llNetError.setVisibility(View.VISIBLE);
            ivEmpty.setVisibility(View.GONE);
            relContent.setVisibility(View.GONE);
            return;
        }
        // Parameters are keyed as the query service expects; ParamHelper.formatData turns the map
        // into the argument passed to queryFlightInfo.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("dep", depCode);
        paramsMap.put("arr", arrCode);
        paramsMap.put("fltNo", flightNo);
        paramsMap.put("fltDate", flightDate);
        // The loading indicator is hidden in both onSuccess and onFailure, so each result path
        // closes it.
        showLoading();
        // The call is queued asynchronously, so onCreate returns before any result arrives and the
        // views keep their layout state until a callback runs.
        retrofit2.Call<FlightStateInfoEntity> call = RetrofitHelper.getInstance().getRetrofitServer().queryFlightInfo(ParamHelper.formatData(paramsMap));
        call.enqueue(new RetrofitCallback<FlightStateInfoEntity>() {
            @Override
            public void onSuccess(retrofit2.Call<FlightStateInfoEntity> call, Response<FlightStateInfoEntity> response) {
                hideLoading();
                // A null body is treated as having no data: the error container shows the empty
                // image rather than the network-error panel.
                flightInfo = response.body();
                if (flightInfo != null){
                    // Success hides the whole error container, which covers both the network and
                    // the empty variant left by an earlier attempt.
                    relError.setVisibility(View.GONE);
                    relContent.setVisibility(View.VISIBLE);
                    // bindFlightInfo triggers loadFltStaLineInfo at its end, so the
                    // previous-flight request only starts after a non-null detail body.
                    bindFlightInfo();
                } else {
                    relError.setVisibility(View.VISIBLE);
                    ivEmpty.setVisibility(View.VISIBLE);
                    llNetError.setVisibility(View.GONE);
                    relContent.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<FlightStateInfoEntity> call, Throwable t) {
                hideLoading();
                relError.setVisibility(View.VISIBLE);
                llNetError.setVisibility(View.VISIBLE);
                ivEmpty.setVisibility(View.GONE);
                relContent.setVisibility(View.GONE);
            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * ButterKnife routes these four clicks here. Retry reloads the whole detail; the departure
     * block passes 1 and the arrival block passes 2 to showAirportCondition.
     */
    @OnClick({R.id.btn_retry, R.id.rel_dep_flight, R.id.rel_arr_flight, R.id.rel_previous_flight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_retry:
                loadFlightInfo();
                break;
            case R.id.rel_dep_flight:
                showAirportCondition(1);
                break;
            case R.id.rel_arr_flight:
                showAirportCondition(2);
                break;
            case R.id.rel_previous_flight:
                openPreviousFlight();
                break;
        }
    }

    /**
     * Starts a new instance of this activity for the preceding flight, passing the four extra keys
     * that readIntentExtras reads. Each new instance finds its own preceding flight, so repeated
     * taps step back one flight at a time.
     */
    private void openPreviousFlight(){
        if (previousFlight == null){
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("fltNo", previousFlight.getFlightNo());
        bundle.putString("flightDate", previousFlight.getFlightDate());
        bundle.putString("dep", previousFlight.getFlightDepAirportCode());
        bundle.putString("arr", previousFlight.getFlightArrAirportCode());
        ActivityNavigator.startActivity(this, FlightStateDetailActivity.class, bundle);
    }

    /**
     * Builds an AirportParamEntity for AirportConditionActivity. Type 1 copies the departure city,
     * airport, terminal, airport statistics and weather; any other value takes the arrival side.
     * The two branches copy the same fields and differ only in their source objects and the
     * flightType marker, '1' for departure and '2' for arrival, so a field added to one branch has
     * to be added to the other.
     */
    private void showAirportCondition(int type){
        // Before the detail request has succeeded there is nothing to show, so the tap is ignored.
        if (flightInfo == null){
            return;
        }
        Bundle bundle = new Bundle();
        AirportParamEntity entity = new AirportParamEntity();
        if (type == 1){
            // Both nested objects must be present in the response, because their getters' results
            // are dereferenced directly below without checks.
            FlightStateInfoEntity.DepAirportInfo airportInfo = flightInfo.getDepAirportInfo();
            FlightStateInfoEntity.DepWeatherInfo weatherInfo = flightInfo.getDepWeatherInfo();
            //设置航班信息
            entity.setFlightCityName(flightInfo.getFlightDepCityName());
            entity.setFlightAirportName(flightInfo.getFlightDepAirportName());
            entity.setFlightTerminal(flightInfo.getFlightDepTerminal());
            //机场信息
            entity.setAirportStatus(airportInfo.getAirportStatus());
            entity.setLastInTime(airportInfo.getLastInTime());
            entity.setLastOutTime(airportInfo.getLastOutTime());
            entity.setOutFlightsTotal(airportInfo.getOutFlightsTotal());
            entity.setInFlightsTotal(airportInfo.getInFlightsTotal());
            entity.setInFlightsTotalPlan(airportInfo.getInFlightsTotalPlan());
            entity.setOutFlightsTotalPlan(airportInfo.getOutFlightsTotalPlan());
            entity.setInFrequency(airportInfo.getInFrequency());
            entity.setOutFrequency(airportInfo.getOutFrequency());
            entity.setInDelaySortiesTotal(airportInfo.getInDelaySortiesTotal());
            entity.setOutDelaySortiesTotal(airportInfo.getOutDelaySortiesTotal());
            entity.setInCancelSortiesTotal(airportInfo.getInCancelSortiesTotal());
            entity.setOutCancelSortiesTotal(airportInfo.getOutCancelSortiesTotal());
            entity.setInSorties(airportInfo.getInSorties());
            entity.setOutSorties(airportInfo.getOutSorties());
            //机场天气信息
            entity.setAirportCity(weatherInfo.getAirportCity());
            entity.setType(weatherInfo.getType());
            entity.setTemperature(weatherInfo.getTemperature());
            entity.setVisib(weatherInfo.getVisib());
            entity.setWindSpeed(weatherInfo.getWindSpeed());
            entity.setWindPower(weatherInfo.getWindPower());
            entity.setWindDirection(weatherInfo.getWindDirection());
            entity.setReportTime(weatherInfo.getReportTime());
            entity.setPm(weatherInfo.getPm());
            entity.setAqi(weatherInfo.getAqi());
            entity.setQuality(weatherInfo.getQuality());
            entity.setFlightType("1");  //起飞航班
        } else {
            // Mirror of the departure branch, reading the arrival airport and weather objects,
            // which must likewise be non-null.
            FlightStateInfoEntity.ArrAirportInfo airportInfo = flightInfo.getArrAirportInfo();
            FlightStateInfoEntity.ArrWeatherInfo weatherInfo = flightInfo.getArrWeatherInfo();
            //设置航班信息
            entity.setFlightCityName(flightInfo.getFlightArrCityName());
            entity.setFlightAirportName(flightInfo.getFlightArrAirportName());
            entity.setFlightTerminal(flightInfo.getFlightArrTerminal());
            //机场信息
            entity.setAirportStatus(airportInfo.getAirportStatus());
            entity.setLastInTime(airportInfo.getLastInTime());
            entity.setLastOutTime(airportInfo.getLastOutTime());
            entity.setOutFlightsTotal(airportInfo.getOutFlightsTotal());
            entity.setInFlightsTotal(airportInfo.getInFlightsTotal());
            entity.setInFlightsTotalPlan(airportInfo.getInFlightsTotalPlan());
            entity.setOutFlightsTotalPlan(airportInfo.getOutFlightsTotalPlan());
            entity.setInFrequency(airportInfo.getInFrequency());
            entity.setOutFrequency(airportInfo.getOutFrequency());
            entity.setInDelaySortiesTotal(airportInfo.getInDelaySortiesTotal());
            entity.setOutDelaySortiesTotal(airportInfo.getOutDelaySortiesTotal());
            entity.setInCancelSortiesTotal(airportInfo.getInCancelSortiesTotal());
            entity.setOutCancelSortiesTotal(airportInfo.getOutCancelSortiesTotal());
            entity.setInSorties(airportInfo.getInSorties());
            entity.setOutSorties(airportInfo.getOutSorties());
            //机场天气信息
            entity.setAirportCity(weatherInfo.getAirportCity());
            entity.setType(weatherInfo.getType());
            entity.setTemperature(weatherInfo.getTemperature());
            entity.setVisib(weatherInfo.getVisib());
            entity.setWindSpeed(weatherInfo.getWindSpeed());
            entity.setWindPower(weatherInfo.getWindPower());
            entity.setWindDirection(weatherInfo.getWindDirection());
            entity.setReportTime(weatherInfo.getReportTime());
            entity.setPm(weatherInfo.getPm());
            entity.setAqi(weatherInfo.getAqi());
            entity.setQuality(weatherInfo.getQuality());
            entity.setFlightType("2");  //降落航班
        }
        // The entity is passed whole as a Serializable extra under the 'airportCondition' key.
        bundle.putSerializable("airportCondition", entity);
        ActivityNavigator.startActivity(this, AirportConditionActivity.class, bundle);
    }

    /**
     * Fills the detail views from flightInfo in two stages: first the fields common to every
     * state, then a branch on the flight-state string that sets the header colour, column titles
     * and time columns. Everything runs inside one try block. An exception, such as a null string
     * reaching length() or a null weather object, stops binding at that point and also skips
     * loadFltStaLineInfo at the end, leaving the previous-flight section unfilled.
     */
    private void bindFlightInfo(){
        try {
            if (flightInfo == null){
                return;
            }
            // This local flightDate comes from the response and shadows the Intent-derived field
            // of the same name; the time calculations below use the local one.
            String flightDate = flightInfo.getFlightDate();
            String ontimeRate = flightInfo.getOntimeRate();  //准点率
            String flightState = flightInfo.getFlightState(); //航班状态
            String flightDepTimePlanTime = flightInfo.getFlightDeptimePlanTime();   //出发计划时间
            String flightArrtimePlanTime = flightInfo.getFlightArrtimePlanTime();   //到达计划时间
            String flightDepTimeTime = flightInfo.getFlightDeptimeTime();   //出发实际时间
            String flightArrTimeTime = flightInfo.getFlightArrtimeTime();   //到达实际时间
            String flightDepTimeReadyTime = flightInfo.getFlightDepTimeReadyTime();   //起飞时间
            String flightArrTimeReadyTime = flightInfo.getFlightArrtimeReadyTime();   //降落时间
            String checkinTable = flightInfo.getCheckinTable();   //值机柜台
            String boardGate = flightInfo.getBoardGate();   //出发登机口
            String baggageID = flightInfo.getBaggageID();   //行李转盘
            String flightDepTerminal = flightInfo.getFlightDepTerminal();   //起飞航站楼
            String flightArrTerminal = flightInfo.getFlightArrTerminal();   //降落航站楼
            String flightDepCityName = flightInfo.getFlightDepCityName();   //起飞城市名
            String flightArrCityName = flightInfo.getFlightArrCityName();   //降落城市名
            String flightDepAirportName = flightInfo.getFlightDepAirportName();   //起飞机场名
            String flightArrAirportName = flightInfo.getFlightArrAirportName();   //降落机场名
            String generic = flightInfo.getGeneric();   //飞机型号
            FlightStateInfoEntity.DepWeatherInfo depWeatherInfo = flightInfo.getDepWeatherInfo(); //起飞地天气
            FlightStateInfoEntity.ArrWeatherInfo arrWeatherInfo = flightInfo.getArrWeatherInfo(); //降落地天气
            String tpm = flightInfo.getTpm();   //飞机里程

            // The response date is reformatted from yyyy-MM-dd to MM/dd and joined to the planned
            // time, so a planned time of 09:20 shows as 'MM/dd 09:20' inside the flight_str_8 and
            // flight_str_9 templates.
            String depPlanTimeDisplay = DateUtils.formatDate("yyyy-MM-dd", "MM/dd", flightDate) + " " + flightDepTimePlanTime;
            String arrPlanTimeDisplay = DateUtils.formatDate("yyyy-MM-dd", "MM/dd", flightDate) + " " + flightArrtimePlanTime;
            tvDepAirport.setText(flightDepAirportName); //起飞机场
            tvDepTime.setText(getString(R.string.flight_str_8, depPlanTimeDisplay));
            tvArrAirport.setText(flightArrAirportName); //到达机场
            tvArrTime.setText(getString(R.string.flight_str_9, arrPlanTimeDisplay));
            // Each optional field below shows '- -' when it is empty and its raw value otherwise.
            if (boardGate.length() == 0){
                tvDepCheckinTable.setText("- -");   //出发登机口
            } else {
                tvDepCheckinTable.setText(boardGate);   //出发登机口
            }
            if (checkinTable.length() == 0){
                tvDepBoardingGate.setText("- -");   //值机柜台
            } else {
                tvDepBoardingGate.setText(checkinTable);   //值机柜台
            }
            // These actual-time values are only a default. Every named state branch replaces them,
            // and only the final fallback branch keeps them.
            if (flightDepTimeTime.length() == 0){
                tvDepActualTime.setText("- -");   //出发时间
            } else {
                tvDepActualTime.setText(flightDepTimeTime);   //出发时间
            }
            if (flightArrTimeTime.length() == 0){
                tvArrActualTime.setText("- -");   //到达时间
            } else {
                tvArrActualTime.setText(flightArrTimeTime);   //到达时间
            }
            if (baggageID.length() == 0){
                tvArrBaggageId.setText("- -");  //到达行李转盘
            } else {
                tvArrBaggageId.setText(baggageID);  //到达行李转盘
            }
            if (flightArrTerminal.length() == 0){
                tvArrExit.setText("- -");  //到达航站楼
            } else {
                tvArrExit.setText(flightArrTerminal);  //到达航站楼
            }

            //起飞机场天气
            tvDepWeather.setText(getString(R.string.flight_str_12) + depWeatherInfo.getVisib() + ", " + depWeatherInfo.getWindDirection() + depWeatherInfo.getWindPower()
            + ", " + depWeatherInfo.getType() + depWeatherInfo.getTemperature() + "°C, PM2.5 " + depWeatherInfo.getPm());
            //到达机场天气
            tvArrWeather.setText(getString(R.string.flight_str_12) + arrWeatherInfo.getVisib() + ", " + arrWeatherInfo.getWindDirection() + arrWeatherInfo.getWindPower()
                    + ", " + arrWeatherInfo.getType() + arrWeatherInfo.getTemperature() + "°C, PM2.5 " + arrWeatherInfo.getPm());

            tvFlyingPlaneModel.setText(getString(R.string.flight_str_10, generic));   //飞机型号
            // The raw state string is displayed as-is and then compared below against fixed
            // literals. A state not listed in any branch falls through to the last else.
            tvState.setText(flightState);   //航班状态
            // Scratch variables shared by the two branches that compute how far an actual time
            // deviates from the plan.
            String actualText;
            int hour;
            int min;
            Date actualDate;
            Date planDate;
            long actualTimestamp;
            long planTimestamp;
            long temp;
            long temp1;
            // In the 计划 branch, both time columns are retitled as planned times and show the
            // planned departure and arrival. The mileage line shows only the distance through
            // flight_str_13, and the state description is hidden.
            if (flightState.equals("计划")){
                ivTypeBg.setBackgroundColor(ContextCompat.getColor(this, R.color.state_green)); //设置背景色
                // flight_str_1 formats the on-time rate; it is shown this way in every branch
                // except the cancelled and fallback branches.
                tvOntimeRate.setText(getString(R.string.flight_str_1, ontimeRate));
                llStateInfo.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                tvStateDesc.setVisibility(View.GONE);
                tvTotalMileage.setVisibility(View.VISIBLE);
                tvTotalMileage.setText(getString(R.string.flight_str_13, tpm));
                tvDepActualTimeTitle.setText(getString(R.string.flight_title_plan_dep_time));
                tvArrActualTimeTitle.setText(getString(R.string.flight_title_plan_arr_time));
                if (flightDepTimePlanTime.length() == 0){
                    tvDepActualTime.setText("- -");   //出发实际时间或出发计划时间
                } else {
                    tvDepActualTime.setText(flightDepTimePlanTime);   //出发实际时间或出发计划时间
                }
                if (flightArrtimePlanTime.length() == 0){
                    tvArrActualTime.setText("- -");   //到达实际时间或到达计划时间
                } else {
                    tvArrActualTime.setText(flightArrtimePlanTime);   //到达实际时间或到达计划时间
                }
            } else if (flightState.equals("起飞")){
                // In the 起飞 branch, the state description shows the actual departure timestamp,
                // and the mileage line adds how far the actual departure differs from the plan.
                ivTypeBg.setBackgroundColor(ContextCompat.getColor(this, R.color.state_orange)); //设置背景色
                tvOntimeRate.setText(getString(R.string.flight_str_1, ontimeRate));
                llStateInfo.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                tvStateDesc.setVisibility(View.VISIBLE);
                tvTotalMileage.setVisibility(View.VISIBLE);
                tvDepActualTimeTitle.setText(getString(R.string.flight_actual_dep));
                tvArrActualTimeTitle.setText(getString(R.string.flight_title_plan_arr_time));
                //出发实际时间处理
                String departActualTime = DateUtils.formatDate("yyyy-MM-dd", "yyyy/MM/dd", flightDate) + " " + flightDepTimeTime;
                // Both timestamps share the response date, reformatted to yyyy/MM/dd so that the
                // joined text matches the 'yyyy/MM/dd HH:mm' parse pattern used below.
                String departPlanTime = DateUtils.formatDate("yyyy-MM-dd", "yyyy/MM/dd", flightDate) + " " + flightDepTimePlanTime;
                tvStateDesc.setText(getString(R.string.flight_str_3, departActualTime));

                // Parsing to Date and subtracting millisecond timestamps gives the signed
                // deviation: positive means later than planned, zero means on time, and negative
                // means earlier.
                actualDate = DateUtils.getDateFromString(departActualTime, "yyyy/MM/dd HH:mm");
                planDate = DateUtils.getDateFromString(departPlanTime, "yyyy/MM/dd HH:mm");
                actualTimestamp = actualDate.getTime();
                planTimestamp = planDate.getTime();
                temp = actualTimestamp - planTimestamp;
                if (temp > 0){   //表示实际时间比计划时间要晚
                    // A deviation of 60 minutes or more is split into hours and a remainder. For
                    // 75 minutes, hour = 1 and min = 75 % 60 = 15, giving '1小时15'. Taking total
                    // minutes modulo hour*60 yields the remainder because the total always stays
                    // below 2*hour*60 once hour is at least 1, and hour*60 is never zero here.
                    if (temp / (1000 * 60) >= 60){  //最终结果是以小时显示
                        hour = (int)(temp / 1000 / 60 / 60);
                        min = (int)((temp / 1000 / 60) % (hour * 60));
                        actualText = hour + "小时" + min;
                        tvTotalMileage.setText(getString(R.string.flight_str_7, tpm, actualText));
                    } else {    //最终结果以分钟显示
                        // Under an hour, only whole minutes are kept: a 45-minute difference gives
                        // '45', and integer division drops any partial minute.
                        min = (int)(temp / 1000 / 60);
                        actualText = min + "";
                        tvTotalMileage.setText(getString(R.string.flight_str_7, tpm, actualText));
                    }
                } else if (temp == 0){
                    //表示准点
                    tvTotalMileage.setText(getString(R.string.flight_str_6, tpm));
                } else {    //表示实际时间比计划时间要早
                    // In the early case the difference is recomputed as plan minus actual, so the
                    // same positive hour and minute split can be reused, with flight_str_71 in
                    // place of flight_str_7 for the wording.
                    temp1 = planTimestamp - actualTimestamp;
                    if (temp1 / (1000 * 60) >= 60){  //最终结果是以小时显示
                        hour = (int)(temp1 / 1000 / 60 / 60);
                        min = (int)((temp1 / 1000 / 60) % (hour * 60));
                        actualText = hour + "小时" + min;
                        tvTotalMileage.setText(getString(R.string.flight_str_71, tpm, actualText));
                    } else {    //最终结果以分钟显示
                        min = (int)(temp1 / 1000 / 60);
                        actualText = min + "";
                        tvTotalMileage.setText(getString(R.string.flight_str_71, tpm, actualText));
                    }
                }
                // After the deviation text, the columns show the actual departure and the planned
                // arrival, matching the titles set at the start of this branch.
                if (flightDepTimeTime.length() == 0){
                    tvDepActualTime.setText("- -");
                } else {
                    tvDepActualTime.setText(flightDepTimeTime);
                }
                if (flightArrtimePlanTime.length() != 0){
                    tvArrActualTime.setText(flightArrtimePlanTime);
                } else {
                    tvArrActualTime.setText("- -");
                }
            } else if (flightState.equals("正在上升") || flightState.equals("开始巡航") || flightState.equals("备降起飞") || flightState.equals("返航起飞")
                    || flightState.equals("正在盘旋") || flightState.equals("盘旋过") || flightState.equals("开始下降") || flightState.equals("即将到达")){  //飞行中的状态当成一种状态来处理
                // All eight in-flight states share one layout: actual departure, planned arrival,
                // distance only and no state description. A new in-flight state string would have
                // to be added to the condition above to get this layout.
                ivTypeBg.setBackgroundColor(ContextCompat.getColor(this, R.color.state_orange)); //设置背景色
                tvOntimeRate.setText(getString(R.string.flight_str_1, ontimeRate));
                llStateInfo.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                tvStateDesc.setVisibility(View.GONE);
                tvTotalMileage.setVisibility(View.VISIBLE);
                tvTotalMileage.setText(getString(R.string.flight_str_13, tpm));
                tvDepActualTimeTitle.setText(getString(R.string.flight_actual_dep));
                tvArrActualTimeTitle.setText(getString(R.string.flight_title_plan_arr_time));
                if (flightDepTimeTime.length() == 0){
                    tvDepActualTime.setText("- -");   //出发实际时间
                } else {
                    tvDepActualTime.setText(flightDepTimeTime);   //出发实际时间
                }
                if (flightArrtimePlanTime.length() == 0){
                    tvArrActualTime.setText("- -");   //到达计划时间
                } else {
                    tvArrActualTime.setText(flightArrtimePlanTime);   //到达计划时间
                }
            } else if (flightState.equals("备降") || flightState.equals("返航")){
                // The 备降 and 返航 states are coloured red and, unlike the in-flight group, retitle
                // the arrival column as the actual arrival and fill it from the actual arrival
                // time.
                ivTypeBg.setBackgroundColor(ContextCompat.getColor(this, R.color.state_red)); //设置背景色
                tvOntimeRate.setText(getString(R.string.flight_str_1, ontimeRate));
                llStateInfo.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                tvStateDesc.setVisibility(View.GONE);
                tvTotalMileage.setVisibility(View.VISIBLE);
                tvTotalMileage.setText(getString(R.string.flight_str_13, tpm));
                tvDepActualTimeTitle.setText(getString(R.string.flight_actual_dep));
                tvArrActualTimeTitle.setText(getString(R.string.flight_actual_arr));
                if (flightDepTimeTime.length() == 0){
                    tvDepActualTime.setText("- -");   //出发实际时间
                } else {
                    tvDepActualTime.setText(flightDepTimeTime);   //出发实际时间
                }
                if (flightArrTimeTime.length() != 0){
                    tvArrActualTime.setText(flightArrTimeTime);
                } else {
                    tvArrActualTime.setText("- -");
                }
            } else if (flightState.equals("到达") || flightState.equals("备降到达") || flightState.equals("返航到达")){
                // The arrival branch mirrors the 起飞 branch but measures the actual arrival against
                // the planned arrival, and flight_str_2 also names the arrival airport.
                ivTypeBg.setBackgroundColor(ContextCompat.getColor(this, R.color.state_orange)); //设置背景色
                tvOntimeRate.setText(getString(R.string.flight_str_1, ontimeRate));
                llStateInfo.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                tvStateDesc.setVisibility(View.VISIBLE);
                tvTotalMileage.setVisibility(View.VISIBLE);
                tvDepActualTimeTitle.setText(getString(R.string.flight_actual_dep));
                tvArrActualTimeTitle.setText(getString(R.string.flight_actual_arr));
                //到达实际时间处理
                String arrivedActualTime = DateUtils.formatDate("yyyy-MM-dd", "yyyy/MM/dd", flightDate) + " " + flightArrTimeTime;
                String arrivedPlanTime = DateUtils.formatDate("yyyy-MM-dd", "yyyy/MM/dd", flightDate) + " " + flightArrtimePlanTime;
                tvStateDesc.setText(getString(R.string.flight_str_2, arrivedActualTime, flightArrAirportName));

                actualDate = DateUtils.getDateFromString(arrivedActualTime, "yyyy/MM/dd HH:mm");
                planDate = DateUtils.getDateFromString(arrivedPlanTime, "yyyy/MM/dd HH:mm");
                actualTimestamp = actualDate.getTime();
                planTimestamp = planDate.getTime();
                temp = actualTimestamp - planTimestamp;
                if (temp > 0){   //表示实际时间比计划预达时间要晚
                    if (temp / (1000 * 60) >= 60){  //最终结果是以小时显示
                        hour = (int)(temp / 1000 / 60 / 60);
                        min = (int)((temp / 1000 / 60) % (hour * 60));
                        actualText = hour + "小时" + min;
                        tvTotalMileage.setText(getString(R.string.flight_str_7, tpm, actualText));
                    } else {    //最终结果以分钟显示
                        min = (int)(temp / 1000 / 60);
                        actualText = min + "";
                        tvTotalMileage.setText(getString(R.string.flight_str_7, tpm, actualText));
                    }
                } else if (temp == 0){
                    //表示准点
                    tvTotalMileage.setText(getString(R.string.flight_str_6, tpm));
                } else {    //表示实际时间比计划预达时间要早
                    // For example, an actual arrival of 14:00 against a plan of 14:30 gives temp =
                    // -30 minutes, so temp1 = 30 and the text '30' goes into flight_str_71.
                    temp1 = planTimestamp - actualTimestamp;
                    if (temp1 / (1000 * 60) >= 60){  //最终结果是以小时显示
                        hour = (int)(temp1 / 1000 / 60 / 60);
                        min = (int)((temp1 / 1000 / 60) % (hour * 60));
                        actualText = hour + "小时" + min;
                        tvTotalMileage.setText(getString(R.string.flight_str_71, tpm, actualText));
                    } else {    //最终结果以分钟显示
                        min = (int)(temp1 / 1000 / 60);
                        actualText = min + "";
                        tvTotalMileage.setText(getString(R.string.flight_str_71, tpm, actualText));
                    }
                }
                if (flightDepTimeTime.length() == 0){
                    tvDepActualTime.setText("- -");
                } else {
                    tvDepActualTime.setText(flightDepTimeTime);
                }
                if (flightArrTimeTime.length() != 0){
                    tvArrActualTime.setText(flightArrTimeTime);
                } else {
                    tvArrActualTime.setText("- -");
                }
            } else if (flightState.equals("取消") || flightState.equals("提前取消") || flightState.equals("备降取消") || flightState.equals("返航取消") ){
                // Cancelled states replace the on-time rate with the flight_str_14 text, recolour
                // the rate and state texts, show planned times, and hide the state-info block and
                // its divider. The visibility of tvStateDesc and tvTotalMileage is not changed in
                // this branch.
                ivTypeBg.setBackgroundColor(ContextCompat.getColor(this, R.color.state_pink)); //设置背景色
                tvOntimeRate.setText(getString(R.string.flight_str_14));
                tvOntimeRate.setVisibility(View.VISIBLE);
                tvOntimeRate.setTextColor(ContextCompat.getColor(this, R.color.text_color_orange));
                tvState.setTextColor(ContextCompat.getColor(this, R.color.text_color_orange));
                tvDepActualTimeTitle.setText(getString(R.string.flight_title_plan_dep_time));
                tvArrActualTimeTitle.setText(getString(R.string.flight_title_plan_arr_time));
                if (flightDepTimePlanTime.length() == 0){
                    tvDepActualTime.setText("- -");   //出发计划时间
                } else {
                    tvDepActualTime.setText(flightDepTimePlanTime);   //出发计划时间
                }
                if (flightArrtimePlanTime.length() == 0){
                    tvArrActualTime.setText("- -");   //到达计划时间
                } else {
                    tvArrActualTime.setText(flightArrtimePlanTime);   //到达计划时间
                }
                llStateInfo.setVisibility(View.GONE);
                line.setVisibility(View.GONE);

            } else if (flightState.equals("延误")){
                // The 延誤-style 延误 state is coloured red and keeps the planned times in both
                // columns, with the on-time rate and distance still shown.
                ivTypeBg.setBackgroundColor(ContextCompat.getColor(this, R.color.state_red)); //设置背景色
                tvOntimeRate.setText(getString(R.string.flight_str_1, ontimeRate));
                llStateInfo.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                tvStateDesc.setVisibility(View.GONE);
                tvTotalMileage.setVisibility(View.VISIBLE);
                tvTotalMileage.setText(getString(R.string.flight_str_13, tpm));
                tvDepActualTimeTitle.setText(getString(R.string.flight_title_plan_dep_time));
                tvArrActualTimeTitle.setText(getString(R.string.flight_title_plan_arr_time));
                if (flightDepTimePlanTime.length() == 0){
                    tvDepActualTime.setText("- -");   //出发计划时间
                } else {
                    tvDepActualTime.setText(flightDepTimePlanTime);   //出发计划时间
                }
                if (flightArrtimePlanTime.length() != 0){
                    tvArrActualTime.setText(flightArrtimePlanTime);
                } else {
                    tvArrActualTime.setText("- -");
                }
                //到达和出发时间都显示计划时间，另外显示准点率
            } else {
                //隐藏准点率
                ivTypeBg.setBackgroundColor(ContextCompat.getColor(this, R.color.state_orange)); //设置背景色
                // For an unrecognised state the on-time rate is hidden, the header is orange, and
                // the time columns keep the defaults set before the branch.
                tvOntimeRate.setVisibility(View.GONE);
                llStateInfo.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                tvStateDesc.setVisibility(View.GONE);
                tvTotalMileage.setVisibility(View.VISIBLE);
                tvTotalMileage.setText(getString(R.string.flight_str_13, tpm));
            }
            //加载前序航班信息
            loadFltStaLineInfo();
        } catch (Exception e){
            // An exception during binding is only printed; the screen keeps whatever views had
            // already been set.
            e.printStackTrace();
        }
    }

    /**
     * Requests the records for this flight number and date using the Intent values rather than
     * those in flightInfo. A non-empty list goes to showPreviousFlight, and an empty or null body
     * shows the info_empty text with no state or arrow. A failed request leaves the section as it
     * was.
     */
    private void loadFltStaLineInfo(){
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("fltNo", flightNo);
        paramsMap.put("fltDate", flightDate);
        retrofit2.Call<List<FltStaLineInfoEntity>> call = RetrofitHelper.getInstance().getRetrofitServer().queryFltStaLineInfo(ParamHelper.formatData(paramsMap));
        call.enqueue(new RetrofitCallback<List<FltStaLineInfoEntity>>() {
            @Override
            public void onSuccess(retrofit2.Call<List<FltStaLineInfoEntity>> call, Response<List<FltStaLineInfoEntity>> response) {
                List<FltStaLineInfoEntity> fltStaLineInfoEntityList = response.body();
                if (fltStaLineInfoEntityList != null && fltStaLineInfoEntityList.size() > 0){
                    showPreviousFlight(fltStaLineInfoEntityList);
                } else {
                    tvPreviousFlightState.setVisibility(View.GONE);
                    tvPreviousFlight.setText(getString(R.string.info_empty));
                    ivArrowPrevious.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<List<FltStaLineInfoEntity>> call, Throwable t) {

            }

            @Override
            public void onAfter() {

            }
        });

    }

    //显示前序航班情况
    private void showPreviousFlight(List<FltStaLineInfoEntity> fltStaLineInfoEntities){
        // Locates the current flight in the list by flight number plus departure and arrival
        // codes, all taken from flightInfo, and treats the entry just before it as the previous
        // flight; the list order is used as given.
        try {
            String currentFlightNo = flightInfo.getFlightNo();
            String currentDepAirportCode = flightInfo.getFlightDepAirportCode();
            String currentArrAirportCode = flightInfo.getFlightArrAirportCode();
            int currentPos = -1;
            // The loop stops at the first match and skips null entries. With three records where
            // the current one is at index 2, currentPos becomes 2 and index 1 becomes the previous
            // flight.
            for (int i = 0; i < fltStaLineInfoEntities.size(); i++){
                FltStaLineInfoEntity one = fltStaLineInfoEntities.get(i);
                if (one != null){
                    // This local flightNo shadows the Intent-derived field of the same name.
                    String flightNo = one.getFlightNo();
                    String depAirportCode = one.getFlightDepAirportCode();
                    String arrAirportCode = one.getFlightArrAirportCode();
                    if (currentFlightNo.equals(flightNo) && currentDepAirportCode.equals(depAirportCode) && currentArrAirportCode.equals(arrAirportCode)){
                        currentPos = i;
                        break;
                    }
                }
            }
            com.orhanobut.logger.Logger.d("------>当前航班所在Index " + currentPos, new Object[0]);
            // A currentPos of -1 means no match and 0 means the current flight comes first, so in
            // both cases there is no earlier flight to show.
            if (currentPos <= 0){
                tvPreviousFlightState.setVisibility(View.GONE);
                tvPreviousFlight.setText(getString(R.string.info_empty));
                ivArrowPrevious.setVisibility(View.GONE);
                return;
            }
            // The field is set before the null check, so openPreviousFlight always uses the same
            // entry that is displayed, or does nothing when that entry is null.
            previousFlight = fltStaLineInfoEntities.get(currentPos - 1);
            if (previousFlight != null){
                String thisFlightNo = previousFlight.getFlightNo();
                tvPreviousFlightNo.setText(getString(R.string.flight_previous_no) + ": " + thisFlightNo);
                String flightDate = previousFlight.getFlightDate();
                String planDepTime = previousFlight.getFlightDeptimePlanTime();
                String planArrTime = previousFlight.getFlightArrtimePlanTime();
                String realDepTime = previousFlight.getFlightDeptimeTime();
                String realArrTime = previousFlight.getFlightArrtimeTime();
                String flightState = previousFlight.getFlightState();
                String fltDepCity = previousFlight.getFlightDepCityName();
                String fltArrCity = previousFlight.getFlightArrCityName();
                // The state text and arrow are made visible here because the empty paths hide
                // them.
                tvPreviousFlightState.setVisibility(View.VISIBLE);
                tvPreviousFlightState.setText(flightState);
                ivArrowPrevious.setVisibility(View.VISIBLE);

                // Here the state is compared against string resources rather than literals in
                // code, and each known state picks a different route summary.
                if (flightState.equals(getString(R.string.flight_state_plan))){    //计划
                    tvPreviousFlight.setText(fltDepCity + "-" + fltArrCity);
                } else if (flightState.equals(getString(R.string.flight_state_take_off))){  //起飞
                    // This uses the same deviation logic as the main screen, but the text is built
                    // inline rather than through string templates. A departure 75 minutes late
                    // gives the route followed by '  比计划延误1小时15分钟'.
                    String realDepTime2 = DateUtils.formatDate("yyyy-MM-dd", "yyyy/MM/dd", flightDate) + " " + realDepTime;
                    String planDepTime2 = DateUtils.formatDate("yyyy-MM-dd", "yyyy/MM/dd", flightDate) + " " + planDepTime;
                    Date actualDate = DateUtils.getDateFromString(realDepTime2, "yyyy/MM/dd HH:mm");
                    Date planDate = DateUtils.getDateFromString(planDepTime2, "yyyy/MM/dd HH:mm");
                    long actualTimestamp = actualDate.getTime();
                    long planTimestamp = planDate.getTime();
                    long temp = actualTimestamp - planTimestamp;
                    long temp1;
                    int hour;
                    int min;
                    if (temp > 0){   //表示实际时间比计划时间要晚
                        if (temp / (1000 * 60) >= 60){  //最终结果是以小时显示
                            hour = (int)(temp / 1000 / 60 / 60);
                            min = (int)((temp / 1000 / 60) % (hour * 60));
                            tvPreviousFlight.setText(fltDepCity + "-" + fltArrCity + "  比计划延误" + hour + "小时" + min + "分钟");
                        } else {    //最终结果以分钟显示
                            min = (int)(temp / 1000 / 60);
                            tvPreviousFlight.setText(fltDepCity + "-" + fltArrCity + "  比计划延误" + min + "分钟");
                        }
                    } else if (temp == 0){
                        //表示准点
                        tvPreviousFlight.setText(fltDepCity + "-" + fltArrCity + " 准点起飞");
                    } else {    //表示实际时间比计划时间要早
                        temp1 = planTimestamp - actualTimestamp;
                        if (temp1 / (1000 * 60) >= 60){  //最终结果是以小时显示
                            hour = (int)(temp1 / 1000 / 60 / 60);
                            min = (int)((temp1 / 1000 / 60) % (hour * 60));
                            tvPreviousFlight.setText(fltDepCity + "-" + fltArrCity + "  比计划提前" + hour + "小时" + min + "分钟");
                        } else {    //最终结果以分钟显示
                            min = (int)(temp1 / 1000 / 60);
                            tvPreviousFlight.setText(fltDepCity + "-" + fltArrCity + "  比计划提前" + min + "分钟");
                        }
                    }
                } else if (flightState.equals(getString(R.string.flight_state_arrive))){ //到达
                    // The arrival case compares the actual and planned arrival times with the same
                    // split; equal times give the on-time arrival text.
                    String realArrTime2 = DateUtils.formatDate("yyyy-MM-dd", "yyyy/MM/dd", flightDate) + " " + realArrTime;
                    String planArrTime2 = DateUtils.formatDate("yyyy-MM-dd", "yyyy/MM/dd", flightDate) + " " + planArrTime;
                    Date actualDate = DateUtils.getDateFromString(realArrTime2, "yyyy/MM/dd HH:mm");
                    Date planDate = DateUtils.getDateFromString(planArrTime2, "yyyy/MM/dd HH:mm");
                    long actualTimestamp = actualDate.getTime();
                    long planTimestamp = planDate.getTime();
                    long temp = actualTimestamp - planTimestamp;
                    long temp1;
                    int hour;
                    int min;
                    if (temp > 0){   //表示实际时间比计划预达时间要晚
                        if (temp / (1000 * 60) >= 60){  //最终结果是以小时显示
                            hour = (int)(temp / 1000 / 60 / 60);
                            min = (int)((temp / 1000 / 60) % (hour * 60));
                            tvPreviousFlight.setText(fltDepCity + "-" + fltArrCity + "  比计划延误" + hour + "小时" + min + "分钟");
                        } else {    //最终结果以分钟显示
                            min = (int)(temp / 1000 / 60);
                            tvPreviousFlight.setText(fltDepCity + "-" + fltArrCity + "  比计划延误" + min + "分钟");
                        }
                    } else if (temp == 0){
                        //表示准点
                        tvPreviousFlight.setText(fltDepCity + "-" + fltArrCity + "  准点到达");
                    } else {    //表示实际时间比计划预达时间要早
                        temp1 = planTimestamp - actualTimestamp;
                        if (temp1 / (1000 * 60) >= 60){  //最终结果是以小时显示
                            hour = (int)(temp1 / 1000 / 60 / 60);
                            min = (int)((temp1 / 1000 / 60) % (hour * 60));
                            tvPreviousFlight.setText(fltDepCity + "-" + fltArrCity + "  比计划提前" + hour + "小时" + min + "分钟");
                        } else {    //最终结果以分钟显示
                            min = (int)(temp1 / 1000 / 60);
                            tvPreviousFlight.setText(fltDepCity + "-" + fltArrCity + "  比计划提前" + min + "分钟");
                        }
                    }
                } else if (flightState.equals(getString(R.string.flight_state_cancel))){    //取消
                    // The cancelled state shows only the route, while the delayed state and any
                    // other state show the info_empty text instead.
                    tvPreviousFlight.setText(fltDepCity + "-" + fltArrCity);
                } else if (flightState.equals(getString(R.string.flight_state_delay))){ //延误
                    tvPreviousFlight.setText(getString(R.string.info_empty));
                } else {
                    //其他状态
                    tvPreviousFlight.setText(getString(R.string.info_empty));
                }
            }
        } catch (Exception e){
            // An exception while filling the section is only printed; views set before the failure
            // stay as they are.
            e.printStackTrace();
        }
    }
}
