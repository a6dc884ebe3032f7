/*
 * Shows the live status of one flight, named by four intent extras: flight number, date, departure
 * code and arrival code. onCreate reads the extras, sets up the title bar and starts
 * loadFlightInfo, which fetches a FlightStateInfoEntity and then switches the page between the
 * content, empty-result and network-error layers. A successful, non-empty response is stored in
 * flightStateInfo and drawn by bindFlightState, which picks colours, titles and time fields by the
 * state string. At its end bindFlightState calls loadPreviousFlights, so the second request only
 * starts after the first one has been drawn. updatePreviousFlight finds the current leg in the
 * returned list, keeps the entry before it in previousFlight, and the header and airport panels
 * open follow-up screens from that stored state.
 */
package net.galrilor.www.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.galrilor.www.listener.TitleBarListener;
import net.galrilor.www.helper.ActivityNavigator;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import net.galrilor.www.R;
import net.galrilor.www.entity.AirportParamEntity;
import net.galrilor.www.entity.FlightStateInfoEntity;
import net.galrilor.www.entity.FltStaLineInfoEntity;
import net.galrilor.www.net.RetrofitCallback;
import net.galrilor.www.net.RetrofitHelper;
import net.galrilor.www.utils.DateUtils;
import net.galrilor.www.utils.NetWorkUtils;
import net.galrilor.www.view.TitleBarView;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 航班状态详情界面
 */
public final class StateDetailActivity extends BaseActivity {

    /**
     * Taken from the "fltNo" extra. It is sent to both queries and shown as the title-bar text.
     * Bundle.getString returns null for a missing key, so this can become null when extras exist
     * without this key.
     */
    public String fltNo = "";//航班号
    /**
     * Taken from the "flightDate" extra and sent to both queries as "fltDate". This is the
     * requested date. bindFlightState reads its own date from the response instead.
     */
    public String flightDate = "";//航班日期
    /**
     * Taken from the "dep" extra and sent only with the flight-info query. The previous-flight
     * query does not use it.
     */
    public String depAirport = "";//出发地三字码
    /**
     * Taken from the "arr" extra and sent only with the flight-info query, paired with depAirport.
     */
    public String arrAirport = "";//目的地三字码
    /**
     * Starts as an empty entity so getters can run before any response arrives. It is replaced
     * only when a successful response has a non-null body. bindFlightState, openAirportCondition
     * and updatePreviousFlight all read it.
     */
    public FlightStateInfoEntity flightStateInfo = new FlightStateInfoEntity();//航班信息
    /**
     * Null until updatePreviousFlight finds a leg before the current one. openPreviousFlightDetail
     * returns early while it is null. The no-predecessor path in updatePreviousFlight does not
     * clear it.
     */
    public FltStaLineInfoEntity previousFlight;//前序航班
    /**
     * Maps an Integer view id to the View found for it. findCachedView creates it lazily on first
     * use.
     */
    public HashMap viewCache;//控件缓存

    /**
     * 加载航班数据
     */
    public final void loadFlightInfo() {
        // Offline case: shows the error layer with the network panel, and hides the empty image
        // and the content. It returns before showLoading, so there is no loading indicator to
        // close on this path.
        if (!NetWorkUtils.isNetAvailable(this)) {
            RelativeLayout relError = (RelativeLayout) findCachedView(R.id.rel_error);
            if (null != relError) {
                relError.setVisibility(View.VISIBLE);
            }
            LinearLayout llError = (LinearLayout) findCachedView(R.id.ll_net_error);
            if (null != llError) {
                llError.setVisibility(View.VISIBLE);
            }
            ImageView ivEmpty = (ImageView) findCachedView(R.id.iv_empty);
            if (null != ivEmpty) {
                ivEmpty.setVisibility(View.GONE);
            }
            RelativeLayout contentView = (RelativeLayout) findCachedView(R.id.rel_content);
            if (null != contentView) {
                contentView.setVisibility(View.GONE);
            }
            return;
        }

        //请求数据
        Map<String, String> params = new HashMap<String, String>();
        // The four values come straight from the intent fields. A null field is put into the map
        // as it is.
        params.put("dep", depAirport);
        params.put("arr", arrAirport);
        params.put("fltNo", fltNo);
        params.put("fltDate", flightDate);
        // The loading indicator opens here and is closed first thing in both onSuccess and
        // onFailure, so each request closes it on either path.
        showLoading();
        // The request is asynchronous. This method returns at once, and the views change only when
        // a callback runs.
        RetrofitHelper.getInstance().getRetrofitServer().queryFlightInfo(params).enqueue(new RetrofitCallback<FlightStateInfoEntity>() {
            @Override
            public void onSuccess(Call<FlightStateInfoEntity> call, Response<FlightStateInfoEntity> response) {
                StateDetailActivity.this.hideLoading();
                // A non-null body counts as data. It must be stored in flightStateInfo before
                // bindFlightState runs, because bindFlightState reads only that field.
                if (null != response.body()) {
                    StateDetailActivity.this.flightStateInfo = response.body();
                    RelativeLayout relError = (RelativeLayout) StateDetailActivity.this.findCachedView(R.id.rel_error);
                    if (null != relError) {
                        relError.setVisibility(View.GONE);
                    }
                    RelativeLayout contentView = (RelativeLayout) StateDetailActivity.this.findCachedView(R.id.rel_content);
                    if (null != contentView) {
                        contentView.setVisibility(View.VISIBLE);
                    }

                    // Drawing also starts the previous-flight request at its end, so a retry that
                    // succeeds rebuilds both sections.
                    StateDetailActivity.this.bindFlightState();
                } else {
                    // A null body is shown as "no data": the error layer with the empty image and
                    // without the network panel. This is the reverse of the offline and failure
                    // paths, which show the network panel and hide the empty image.
                    RelativeLayout relError = (RelativeLayout) StateDetailActivity.this.findCachedView(R.id.rel_error);
                    if (null != relError) {
                        relError.setVisibility(View.VISIBLE);
                    }
                    ImageView ivEmpty = (ImageView) StateDetailActivity.this.findCachedView(R.id.iv_empty);
                    if (null != ivEmpty) {
                        ivEmpty.setVisibility(View.VISIBLE);
                    }
                    LinearLayout llError = (LinearLayout) StateDetailActivity.this.findCachedView(R.id.ll_net_error);
                    if (null != llError) {
                        llError.setVisibility(View.GONE);
                    }
                    RelativeLayout contentView = (RelativeLayout) StateDetailActivity.this.findCachedView(R.id.rel_content);
                    if (null != contentView) {
                        contentView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<FlightStateInfoEntity> call, Throwable t) {
                // A transport failure closes the loader and shows the same four-view layout as the
                // offline branch, so the retry button stays reachable.
                StateDetailActivity.this.hideLoading();

                RelativeLayout relError = (RelativeLayout) StateDetailActivity.this.findCachedView(R.id.rel_error);
                if (null != relError) {
                    relError.setVisibility(View.VISIBLE);
                }
                LinearLayout llError = (LinearLayout) StateDetailActivity.this.findCachedView(R.id.ll_net_error);
                if (null != llError) {
                    llError.setVisibility(View.VISIBLE);
                }
                ImageView ivEmpty = (ImageView) StateDetailActivity.this.findCachedView(R.id.iv_empty);
                if (null != ivEmpty) {
                    ivEmpty.setVisibility(View.GONE);
                }
                RelativeLayout contentView = (RelativeLayout) StateDetailActivity.this.findCachedView(R.id.rel_content);
                if (null != contentView) {
                    contentView.setVisibility(View.GONE);
                }
            }

            // Nothing runs after success or failure. Each outcome already updates the views inside
            // its own callback.
            @Override
            public void onAfter() {
            }
        });
    }

    /**
     * 加载前序航班数据
     */
    public final void loadPreviousFlights() {
        //请求数据
        Map<String, String> params = new HashMap<String, String>();
        // Only the flight number and date are sent. The server returns a list of legs, and
        // updatePreviousFlight finds where the current leg sits in it.
        params.put("fltNo", fltNo);
        params.put("fltDate", flightDate);
        RetrofitHelper.getInstance().getRetrofitServer().queryFltStaLineInfo(params).enqueue(new RetrofitCallback<List<FltStaLineInfoEntity>>() {
            @Override
            public void onSuccess(Call<List<FltStaLineInfoEntity>> call, Response<List<FltStaLineInfoEntity>> response) {
                // A null body is handled the same way as an empty list.
                List<FltStaLineInfoEntity> flightInfos = response.body();

                // A non-empty list goes on to the index search. An empty one shows the fallback
                // state directly.
                if (flightInfos != null && !flightInfos.isEmpty()) {
                    StateDetailActivity.this.updatePreviousFlight(flightInfos);
                } else {
                    // Fallback state: hides the state label and the arrow, and puts a fixed string
                    // resource into the summary text. updatePreviousFlight uses the same layout
                    // when it finds no predecessor.
                    TextView tvPreviousState = (TextView) StateDetailActivity.this.findCachedView(R.id.tv_previous_flight_state);
                    if (null != tvPreviousState) {
                        tvPreviousState.setVisibility(View.GONE);
                    }
                    TextView tvPreviousFlight = (TextView) StateDetailActivity.this.findCachedView(R.id.tv_previous_flight);
                    if (null != tvPreviousFlight) {
                        tvPreviousFlight.setText(StateDetailActivity.this.getString(2131820817));
                    }
                    ImageView ivPrevious = (ImageView) StateDetailActivity.this.findCachedView(R.id.iv_arrow_previous);
                    if (null != ivPrevious) {
                        ivPrevious.setVisibility(View.GONE);
                    }
                }
            }

            // Failures are ignored. The previous-flight row keeps whatever the layout or an
            // earlier bind left in it.
            @Override
            public void onFailure(Call<List<FltStaLineInfoEntity>> call, Throwable t) {
            }

            @Override
            public void onAfter() {
            }
        });
    }

    /**
     * Fills the four request fields from the launch intent. It must run before initTitleBar and
     * loadFlightInfo, because both read these fields.
     */
    public final void readIntentExtras() {
        Intent intent = getIntent();

        // When the intent has no extras at all, the fields keep their initial empty strings and
        // the request is sent with empty values.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // The keys match the ones openPreviousFlightDetail writes, so this activity can be
            // opened again for another flight.
            fltNo = bundle.getString("fltNo");
            flightDate = bundle.getString("flightDate");
            depAirport = bundle.getString("dep");
            arrAirport = bundle.getString("arr");
        }
    }

    /**
     * 初始化标题栏
     */
    public final void initTitleBar() {
        // Makes the status bar translucent and switches it to light mode before the title bar is
        // set up.
        com.statusbar.util.StatusBarHelper.translucent(this);
        com.statusbar.util.StatusBarHelper.setStatusBarLightMode(this);

        TitleBarView titleBarView = (TitleBarView) findCachedView(R.id.title_bar);
        if (null != titleBarView) {
            // The flight number is passed to setBackMode as the bar's text.
            titleBarView.setBackMode(fltNo);
        }
        // Lookup is by the same id, so findCachedView returns the view already cached above.
        TitleBarView titleBarView1 = (TitleBarView) findCachedView(R.id.title_bar);
        if (null != titleBarView1) {
            // Only back does something: it finishes this screen. The other slot callbacks are
            // empty.
            titleBarView1.setOnClickListener(new TitleBarListener() {
                @Override
                public void onClickSlot2() {
                }

                @Override
                public void onBackClick() {
                    StateDetailActivity.this.finish();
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
    }

    /**
     * 绑定航班数据
     */
    public final void bindFlightState() {
        // One try wraps the whole binding. Any exception, such as a null weather object or an
        // unparsable time, prints its stack and skips every later step, including the
        // previous-flight request at the end.
        try {
            // This local shadows the field of the same name. Every date below comes from the
            // response, not from the intent.
            final String flightDate = flightStateInfo.getFlightDate();//起飞日期
            final String ontimeRate = flightStateInfo.getOntimeRate();//准点率
            final String flightState = flightStateInfo.getFlightState();//航班状态
            final String flightDepTimePlan = flightStateInfo.getFlightDeptimePlanTime();//计划起飞时间
            final String flightArrTimePlan = flightStateInfo.getFlightArrtimePlanTime();//计划到达时间
            final String flightDepTimeAct = flightStateInfo.getFlightDeptimeTime();//实际起飞时间
            final String flightArrTimeAct = flightStateInfo.getFlightArrtimeTime();//实际到达时间


            // Each value from here to the weather objects may be null or empty. The text fields
            // below guard against that with the "- -" fallback.
            final String depCheckin = flightStateInfo.getCheckinTable();//出发-值机柜台
            final String depGate = flightStateInfo.getBoardGate();//出发-登机口
            final String arrBaggageCarousel = flightStateInfo.getBaggageID();//到达-行李转盘
            final String arrExit = flightStateInfo.getFlightArrTerminal();//到达-出口
            final String depAirportName = flightStateInfo.getFlightDepAirportName();//出发机场名称
            final String arrAirportName = flightStateInfo.getFlightArrAirportName();//到达机场名称
            final String model = flightStateInfo.getGeneric();//机型
            final FlightStateInfoEntity.DepWeatherInfo depWeather = flightStateInfo.getDepWeatherInfo();//出发机场天气
            final FlightStateInfoEntity.ArrWeatherInfo arrWeather = flightStateInfo.getArrWeatherInfo();//到达机场天气
            final String mileage = flightStateInfo.getTpm();//飞行里程

            // Reformats the response date with the patterns "yyyy-MM-dd" and "MM/dd" and appends
            // the planned time after a single space. The result fills the planned-departure format
            // string below.
            final String fltDepPlanTime = DateUtils.formatDate("yyyy-MM-dd", "MM/dd", flightDate) + " " + flightDepTimePlan;
            // Built the same way as the departure line, using the planned arrival time.
            final String fltArrPlanTime = DateUtils.formatDate("yyyy-MM-dd", "MM/dd", flightDate) + " " + flightArrTimePlan;


            //出发机场
            TextView tvDepAirport = (TextView) findCachedView(R.id.tv_dep_airport);
            if (null != tvDepAirport) {
                tvDepAirport.setText(depAirportName);
            }

            //出发计划时间
            TextView tvDepTime = (TextView) findCachedView(R.id.tv_dep_time);
            if (null != tvDepTime) {
                // The planned time is passed as the format argument of a string resource.
                tvDepTime.setText(getString(2131820748, fltDepPlanTime));
            }

            //到达机场
            TextView tvArrAirport = (TextView) findCachedView(R.id.tv_arr_airport);
            if (null != tvArrAirport) {
                tvArrAirport.setText(arrAirportName);
            }

            //到达计划时间
            TextView tvArrTime = (TextView) findCachedView(R.id.tv_arr_time);
            if (null != tvArrTime) {
                tvArrTime.setText(getString(2131820749, fltArrPlanTime));
            }


            // Each of the six optional text fields below shows "- -" when its value is null or has
            // length zero, and the value itself otherwise.
            if (depGate == null || depGate.length() == 0) {
                //登机口
                TextView tvDepCheckinTable = (TextView) findCachedView(R.id.tv_dep_checkin_table);
                if (null != tvDepCheckinTable) {
                    tvDepCheckinTable.setText("- -");
                }
            } else {
                TextView tvDepCheckinTable = (TextView) findCachedView(R.id.tv_dep_checkin_table);
                if (null != tvDepCheckinTable) {
                    tvDepCheckinTable.setText(depGate);
                }
            }
            if (depCheckin == null || depCheckin.length() == 0) {
                //值机柜台
                TextView tvDepCheckinGate = (TextView) findCachedView(R.id.tv_dep_boarding_gate);
                if (null != tvDepCheckinGate) {
                    tvDepCheckinGate.setText("- -");
                }
            } else {
                TextView tvDepCheckinGate = (TextView) findCachedView(R.id.tv_dep_boarding_gate);
                if (null != tvDepCheckinGate) {
                    tvDepCheckinGate.setText(depCheckin);
                }
            }
            // These two actual-time views get default values here. Most state branches below
            // overwrite the same views with planned or actual times, so the final text depends on
            // the branch.
            if (flightDepTimeAct == null || flightDepTimeAct.length() == 0) {
                //实际起飞时间
                TextView tvDepActTime = (TextView) findCachedView(R.id.tv_dep_actual_time);
                if (null != tvDepActTime) {
                    tvDepActTime.setText("- -");
                }
            } else {
                TextView tvDepActTime = (TextView) findCachedView(R.id.tv_dep_actual_time);
                if (null != tvDepActTime) {
                    tvDepActTime.setText(flightDepTimeAct);
                }
            }
            if (flightArrTimeAct == null || flightArrTimeAct.length() == 0) {
                //实际到达时间
                TextView tvArrActTime = (TextView) findCachedView(R.id.tv_arr_actual_time);
                if (null != tvArrActTime) {
                    tvArrActTime.setText("- -");
                }
            } else {
                TextView tvArrActTime = (TextView) findCachedView(R.id.tv_arr_actual_time);
                if (null != tvArrActTime) {
                    tvArrActTime.setText(flightArrTimeAct);
                }
            }

            // Same "- -" fallback for the baggage carousel field.
            if (arrBaggageCarousel == null || arrBaggageCarousel.length() == 0) {
                //行李转盘
                TextView tvArrBaggageTable = (TextView) findCachedView(R.id.tv_arr_baggage_id);
                if (null != tvArrBaggageTable) {
                    tvArrBaggageTable.setText("- -");
                }
            } else {
                TextView tvArrBaggageTable = (TextView) findCachedView(R.id.tv_arr_baggage_id);
                if (null != tvArrBaggageTable) {
                    tvArrBaggageTable.setText(arrBaggageCarousel);
                }
            }
            // Same "- -" fallback. The value comes from getFlightArrTerminal.
            if (arrExit == null || arrExit.length() == 0) {
                //出口
                TextView tvArrExit = (TextView) findCachedView(R.id.tv_arr_exit);
                if (null != tvArrExit) {
                    tvArrExit.setText("- -");
                }
            } else {
                TextView tvArrExit = (TextView) findCachedView(R.id.tv_arr_exit);
                if (null != tvArrExit) {
                    tvArrExit.setText(arrExit);
                }
            }


            //出发机场天气
            TextView tvDepWeather = (TextView) findCachedView(R.id.tv_dep_weather);
            if (null != tvDepWeather) {
                // A null depWeather throws here and ends binding through the catch. A null getter
                // result is concatenated as the text "null". The visibility, wind, weather type,
                // temperature and PM2.5 values are joined with ", ".
                tvDepWeather.setText(getString(2131820738) + depWeather.getVisib() + ", "
                        + depWeather.getWindDirection() + depWeather.getWindPower() + ", "
                        + depWeather.getType() + depWeather.getTemperature() + "°C" + ", " + "PM2.5 " + depWeather.getPm());
            }

            //到达机场天气
            TextView tvArrWeather = (TextView) findCachedView(R.id.tv_arr_weather);
            if (null != tvArrWeather) {
                // Built like the departure weather line, from arrWeather, with the same null
                // behaviour.
                tvArrWeather.setText(getString(2131820738) + arrWeather.getVisib() + ", "
                        + arrWeather.getWindDirection() + arrWeather.getWindPower() + ", "
                        + arrWeather.getType() + arrWeather.getTemperature() + "°C" + ", " + "PM2.5 " + arrWeather.getPm());
            }

            //机型
            TextView tvModel = (TextView) findCachedView(R.id.tv_flying_plane_model);
            if (null != tvModel) {
                // The aircraft model is passed as a format argument.
                tvModel.setText(getString(2131820736, model));
            }
            //航班状态
            TextView tvState = (TextView) findCachedView(R.id.tv_state);
            if (null != tvState) {
                // The raw state string is shown as it is. The branches below only choose colours,
                // titles and extra text from it.
                tvState.setText(flightState);
            }
            // Intrinsics.areEqual is null-safe equality, so a null state matches none of the named
            // states and falls through to the final else branch.
            if (Intrinsics.areEqual((Object) flightState, (Object) "计划")) {
                //已计划
                ImageView ivTypeBg = (ImageView) findCachedView(R.id.iv_type_bg);
                if (null != ivTypeBg) {
                    // The scheduled state colours the header with one colour resource. Its state
                    // description stays hidden and the mileage line shows only the distance.
                    ivTypeBg.setBackgroundColor(ContextCompat.getColor(StateDetailActivity.this, 2131099809));
                }

                //准点率
                TextView tvOnTimeRate = (TextView) findCachedView(R.id.tv_ontime_rate);
                if (null != tvOnTimeRate) {
                    // The on-time rate is formatted into a string resource. In every branch except
                    // cancellation and the final else, the rate view keeps its default visibility.
                    tvOnTimeRate.setText(getString(2131820735, ontimeRate));
                }
                LinearLayout llStateInfo = (LinearLayout) findCachedView(R.id.ll_state_info);
                if (null != llStateInfo) {
                    llStateInfo.setVisibility(View.VISIBLE);
                }
                View flStateInfo = (View) findCachedView(R.id.line);
                if (null != flStateInfo) {
                    flStateInfo.setVisibility(View.VISIBLE);
                }
                //状态描述
                TextView tvStateDesc = (TextView) findCachedView(R.id.tv_state_desc);
                if (null != tvStateDesc) {
                    tvStateDesc.setVisibility(View.GONE);
                }

                //航程
                TextView tvTotalFlightMileage = (TextView) findCachedView(R.id.tv_total_mileage);
                if (null != tvTotalFlightMileage) {
                    tvTotalFlightMileage.setVisibility(View.VISIBLE);
                }
                // The view is the same one as on the line above, because both lookups use
                // tv_total_mileage and share the cache.
                TextView tvFlightMileage = (TextView) findCachedView(R.id.tv_total_mileage);
                if (null != tvFlightMileage) {
                    tvFlightMileage.setText(getString(2131820739, mileage));
                }


                TextView tvDepTitle = (TextView) findCachedView(R.id.tv_dep_actual_time_title);
                if (null != tvDepTitle) {
                    // The time titles switch to the resources used for planned times, to match the
                    // values written below.
                    tvDepTitle.setText(getString(2131820751));
                }

                TextView tvArrTitle = (TextView) findCachedView(R.id.tv_arr_actual_time_title);
                if (null != tvArrTitle) {
                    tvArrTitle.setText(getString(2131820750));
                }

                //计划时间
                if (flightDepTimePlan == null || flightDepTimePlan.length() == 0) {
                    TextView tvDepTime1 = (TextView) findCachedView(R.id.tv_dep_actual_time);
                    if (null != tvDepTime1) {
                        tvDepTime1.setText("- -");
                    }
                } else {
                    TextView tvDepTime2 = (TextView) findCachedView(R.id.tv_dep_actual_time);
                    if (null != tvDepTime2) {
                        tvDepTime2.setText(flightDepTimePlan);
                    }
                }
                if (flightArrTimePlan == null || flightArrTimePlan.length() == 0) {
                    TextView tvArrTime1 = (TextView) findCachedView(R.id.tv_arr_actual_time);
                    if (null != tvArrTime1) {
                        tvArrTime1.setText("- -");
                    }
                } else {
                    TextView tvArrTime2 = (TextView) findCachedView(R.id.tv_arr_actual_time);
                    if (null != tvArrTime2) {
                        tvArrTime2.setText(flightArrTimePlan);
                    }
                }


            } else if (Intrinsics.areEqual((Object) flightState, (Object) "起飞")) {
                //已起飞
                ImageView ivTypeBg = (ImageView) findCachedView(R.id.iv_type_bg);
                if (null != ivTypeBg) {
                    // The takeoff state turns the description on. The mileage line then shows how
                    // far the actual departure is from the plan.
                    ivTypeBg.setBackgroundColor(ContextCompat.getColor(StateDetailActivity.this, 2131099810));
                }

                //准点率
                TextView tvOnTimeRate = (TextView) findCachedView(R.id.tv_ontime_rate);
                if (null != tvOnTimeRate) {
                    tvOnTimeRate.setText(getString(2131820735, ontimeRate));
                }
                LinearLayout llStateInfo = (LinearLayout) findCachedView(R.id.ll_state_info);
                if (null != llStateInfo) {
                    llStateInfo.setVisibility(View.VISIBLE);
                }
                View flStateInfo = (View) findCachedView(R.id.line);
                if (null != flStateInfo) {
                    flStateInfo.setVisibility(View.VISIBLE);
                }
                //状态描述
                TextView tvStateDesc = (TextView) findCachedView(R.id.tv_state_desc);
                if (null != tvStateDesc) {
                    tvStateDesc.setVisibility(View.VISIBLE);
                }

                //航程
                TextView tvTotalFlightMileage = (TextView) findCachedView(R.id.tv_total_mileage);
                if (null != tvTotalFlightMileage) {
                    tvTotalFlightMileage.setVisibility(View.VISIBLE);
                }

                TextView tvDepTitle = (TextView) findCachedView(R.id.tv_dep_actual_time_title);
                if (null != tvDepTitle) {
                    tvDepTitle.setText(getString(2131820702));
                }

                TextView tvArrTitle = (TextView) findCachedView(R.id.tv_arr_actual_time_title);
                if (null != tvArrTitle) {
                    tvArrTitle.setText(getString(2131820750));
                }

                // Rebuilds the full "yyyy/MM/dd HH:mm" form from the response date plus a time, so
                // it can be parsed back into a Date below. Actual and planned times share the same
                // date.
                final String flightDepTime = DateUtils.formatDate("yyyy-MM-dd", "yyyy/MM/dd", flightDate) + " " + flightDepTimeAct;
                final String fltDepTime = DateUtils.formatDate("yyyy-MM-dd", "yyyy/MM/dd", flightDate) + " " + flightDepTimePlan;

                //状态
                TextView tvStateDepDesc = (TextView) findCachedView(R.id.tv_state_desc);
                if (null != tvStateDepDesc) {
                    // The description shows the actual departure timestamp built above.
                    tvStateDepDesc.setText(getString(2131820742, flightDepTime));
                }

                // Parsing happens inside the outer try, so a malformed time ends binding through
                // the catch.
                Date flightDep = DateUtils.getDateFromString(flightDepTime, "yyyy/MM/dd HH:mm");
                Date fltDep = DateUtils.getDateFromString(fltDepTime, "yyyy/MM/dd HH:mm");

                long depStart = flightDep.getTime();
                long depEnd = fltDep.getTime();

                // Despite its name, "minute" holds milliseconds. Positive means the flight left
                // later than planned, zero means on time, and negative means earlier. Each sign
                // selects its own string resource.
                long minute = depStart - depEnd;
                if (minute > 0) {
                    // Integer division truncates. A 59-second difference gives intMin 0 but still
                    // takes the positive branch, and 45 minutes late gives "45".
                    int intMin = (int) (minute / (1000 * 60));
                    if (intMin < 60) {
                        TextView totalMileage = (TextView) findCachedView(R.id.tv_total_mileage);
                        if (null != totalMileage) {
                            totalMileage.setText(getString(2131820746, mileage, intMin + ""));
                        }
                    } else {
                        int int_h = intMin / 60;
                        // This equals intMin minus 60·int_h for any intMin of 60 or more. Example:
                        // 150 minutes gives int_h 2 and 150 % 120 = 30, so the text is "2小时30".
                        int int_m = intMin % (int_h * 60);
                        TextView totalMileage = (TextView) findCachedView(R.id.tv_total_mileage);
                        if (null != totalMileage) {
                            totalMileage.setText(getString(2131820746, mileage, int_h + "小时" + int_m));
                        }
                    }
                } else if (minute == 0) {
                    TextView totalMileage = (TextView) findCachedView(R.id.tv_total_mileage);
                    if (null != totalMileage) {
                        // An exact match on both times uses the zero-difference resource, with
                        // only the mileage as its argument.
                        totalMileage.setText(getString(2131820745, mileage));
                    }
                } else {
                    // The subtraction is reversed so the early-departure count is positive. The
                    // <60 and hour splits then work as in the late branch.
                    int intMin = (int) ((depEnd - depStart) / (1000 * 60));
                    if (intMin < 60) {
                        TextView totalMileage = (TextView) findCachedView(R.id.tv_total_mileage);
                        if (null != totalMileage) {
                            totalMileage.setText(getString(2131820747, mileage, intMin + ""));
                        }
                    } else {
                        int int_h = intMin / 60;
                        int int_m = intMin % (int_h * 60);
                        TextView totalMileage = (TextView) findCachedView(R.id.tv_total_mileage);
                        if (null != totalMileage) {
                            totalMileage.setText(getString(2131820747, mileage, int_h + "小时" + int_m));
                        }
                    }
                }


                // After takeoff the departure view shows the actual time and the arrival view
                // shows the planned time.
                if (flightDepTimeAct == null || flightDepTimeAct.length() == 0) {
                    //实际起飞时间
                    TextView tvDepTime1 = (TextView) findCachedView(R.id.tv_dep_actual_time);
                    if (null != tvDepTime1) {
                        tvDepTime1.setText("- -");
                    }
                } else {
                    TextView tvDepTime2 = (TextView) findCachedView(R.id.tv_dep_actual_time);
                    if (null != tvDepTime2) {
                        tvDepTime2.setText(flightDepTimeAct);
                    }
                }
                if (flightArrTimePlan == null || flightArrTimePlan.length() == 0) {
                    //计划到达时间
                    TextView tvArrTime1 = (TextView) findCachedView(R.id.tv_arr_actual_time);
                    if (null != tvArrTime1) {
                        tvArrTime1.setText("- -");
                    }
                } else {
                    TextView tvArrTime2 = (TextView) findCachedView(R.id.tv_arr_actual_time);
                    if (null != tvArrTime2) {
                        tvArrTime2.setText(flightArrTimePlan);
                    }
                }


            } else if (Intrinsics.areEqual((Object) flightState, (Object) "正在上升") || Intrinsics.areEqual((Object) flightState, (Object) "开始巡航") || Intrinsics.areEqual((Object) flightState, (Object) "备降起飞")
                    || Intrinsics.areEqual((Object) flightState, (Object) "返航起飞") || Intrinsics.areEqual((Object) flightState, (Object) "正在盘旋") || Intrinsics.areEqual((Object) flightState, (Object) "盘旋过") || Intrinsics.areEqual((Object) flightState, (Object) "开始下降")
                    || Intrinsics.areEqual((Object) flightState, (Object) "即将到达")) {
                //飞行中
                ImageView ivTypeBg = (ImageView) findCachedView(R.id.iv_type_bg);
                // All the airborne states listed above share the takeoff colour resource. They
                // hide the description and show the plain mileage line.
                if (null != ivTypeBg) {
                    ivTypeBg.setBackgroundColor(ContextCompat.getColor(StateDetailActivity.this, 2131099810));
                }

                //准点率
                TextView tvOnTimeRate = (TextView) findCachedView(R.id.tv_ontime_rate);
                if (null != tvOnTimeRate) {
                    tvOnTimeRate.setText(getString(2131820735, ontimeRate));
                }
                LinearLayout llStateInfo = (LinearLayout) findCachedView(R.id.ll_state_info);
                if (null != llStateInfo) {
                    llStateInfo.setVisibility(View.VISIBLE);
                }
                View flStateInfo = (View) findCachedView(R.id.line);
                if (null != flStateInfo) {
                    flStateInfo.setVisibility(View.VISIBLE);
                }
                //状态描述(隐藏)
                TextView tvStateDesc = (TextView) findCachedView(R.id.tv_state_desc);
                if (null != tvStateDesc) {
                    tvStateDesc.setVisibility(View.GONE);
                }

                //航程
                TextView tvTotalFlightMileage = (TextView) findCachedView(R.id.tv_total_mileage);
                if (null != tvTotalFlightMileage) {
                    tvTotalFlightMileage.setVisibility(View.VISIBLE);
                }
                TextView tvFlightMileage = (TextView) findCachedView(R.id.tv_total_mileage);
                if (null != tvFlightMileage) {
                    tvFlightMileage.setText(getString(2131820739, mileage));
                }

                TextView tvDepTitle = (TextView) findCachedView(R.id.tv_dep_actual_time_title);
                if (null != tvDepTitle) {
                    // The departure title switches to the resource used in every post-departure
                    // branch, while the arrival title keeps the planned-time resource.
                    tvDepTitle.setText(getString(2131820702));
                }

                TextView tvArrTitle = (TextView) findCachedView(R.id.tv_arr_actual_time_title);
                if (null != tvArrTitle) {
                    tvArrTitle.setText(getString(2131820750));
                }

                //实际起飞时间
                if (flightDepTimeAct == null || flightDepTimeAct.length() == 0) {
                    TextView tvDepTime1 = (TextView) findCachedView(R.id.tv_dep_actual_time);
                    if (null != tvDepTime1) {
                        tvDepTime1.setText("- -");
                    }
                } else {
                    TextView tvDepTime2 = (TextView) findCachedView(R.id.tv_dep_actual_time);
                    if (null != tvDepTime2) {
                        tvDepTime2.setText(flightDepTimeAct);
                    }
                }
                //计划到达时间
                if (flightArrTimePlan == null || flightArrTimePlan.length() == 0) {
                    TextView tvArrTime1 = (TextView) findCachedView(R.id.tv_arr_actual_time);
                    if (null != tvArrTime1) {
                        tvArrTime1.setText("- -");
                    }
                } else {
                    TextView tvArrTime2 = (TextView) findCachedView(R.id.tv_arr_actual_time);
                    if (null != tvArrTime2) {
                        tvArrTime2.setText(flightArrTimePlan);
                    }
                }
            } else if (Intrinsics.areEqual((Object) flightState, (Object) "备降") || Intrinsics.areEqual((Object) flightState, (Object) "返航")) {
                //备降或者返航
                ImageView ivTypeBg = (ImageView) findCachedView(R.id.iv_type_bg);
                if (null != ivTypeBg) {
                    // Diversion and return states use the colour resource that the delay branch
                    // also uses, and both time views show actual times.
                    ivTypeBg.setBackgroundColor(ContextCompat.getColor(StateDetailActivity.this, 2131099812));
                }

                //准点率
                TextView tvOnTimeRate = (TextView) findCachedView(R.id.tv_ontime_rate);
                if (null != tvOnTimeRate) {
                    tvOnTimeRate.setText(getString(2131820735, ontimeRate));
                }
                LinearLayout llStateInfo = (LinearLayout) findCachedView(R.id.ll_state_info);
                if (null != llStateInfo) {
                    llStateInfo.setVisibility(View.VISIBLE);
                }
                View flStateInfo = (View) findCachedView(R.id.line);
                if (null != flStateInfo) {
                    flStateInfo.setVisibility(View.VISIBLE);
                }
                //状态描述
                TextView tvStateDesc = (TextView) findCachedView(R.id.tv_state_desc);
                if (null != tvStateDesc) {
                    tvStateDesc.setVisibility(View.GONE);
                }

                //航程
                TextView tvTotalFlightMileage = (TextView) findCachedView(R.id.tv_total_mileage);
                if (null != tvTotalFlightMileage) {
                    tvTotalFlightMileage.setVisibility(View.VISIBLE);
                }
                TextView tvFlightMileage = (TextView) findCachedView(R.id.tv_total_mileage);
                if (null != tvFlightMileage) {
                    tvFlightMileage.setText(getString(2131820739, mileage));
                }


                TextView tvDepTitle = (TextView) findCachedView(R.id.tv_dep_actual_time_title);
                if (null != tvDepTitle) {
                    tvDepTitle.setText(getString(2131820702));
                }

                TextView tvArrTitle = (TextView) findCachedView(R.id.tv_arr_actual_time_title);
                if (null != tvArrTitle) {
                    // The arrival title uses the same resource as the arrival branch, so both
                    // views here are labelled as actual times.
                    tvArrTitle.setText(getString(2131820701));
                }

                if (flightDepTimeAct == null || flightDepTimeAct.length() == 0) {
                    //实际起飞时间
                    TextView tvDepTime1 = (TextView) findCachedView(R.id.tv_dep_actual_time);
                    if (null != tvDepTime1) {
                        tvDepTime1.setText("- -");
                    }
                } else {
                    TextView tvDepTime2 = (TextView) findCachedView(R.id.tv_dep_actual_time);
                    if (null != tvDepTime2) {
                        tvDepTime2.setText(flightDepTimeAct);
                    }
                }
                // Falls back to "- -" when the flight has not yet recorded an actual arrival.
                if (flightArrTimeAct == null || flightArrTimeAct.length() == 0) {
                    //实际到达时间
                    TextView tvArrTime1 = (TextView) findCachedView(R.id.tv_arr_actual_time);
                    if (null != tvArrTime1) {
                        tvArrTime1.setText("- -");
                    }
                } else {
                    TextView tvArrTime2 = (TextView) findCachedView(R.id.tv_arr_actual_time);
                    if (null != tvArrTime2) {
                        tvArrTime2.setText(flightArrTimeAct);
                    }
                }


            } else if (Intrinsics.areEqual((Object) flightState, (Object) "到达") || Intrinsics.areEqual((Object) flightState, (Object) "备降到达") || Intrinsics.areEqual((Object) flightState, (Object) "返航到达")) {
                //已到达
                ImageView ivTypeBg = (ImageView) findCachedView(R.id.iv_type_bg);
                if (null != ivTypeBg) {
                    // Arrival states use the takeoff colour. The description shows the actual
                    // arrival and the mileage line shows how far it is from the planned arrival.
                    ivTypeBg.setBackgroundColor(ContextCompat.getColor(StateDetailActivity.this, 2131099810));
                }

                //准点率
                TextView tvOnTimeRate = (TextView) findCachedView(R.id.tv_ontime_rate);
                if (null != tvOnTimeRate) {
                    tvOnTimeRate.setText(getString(2131820735, ontimeRate));
                }
                LinearLayout llStateInfo = (LinearLayout) findCachedView(R.id.ll_state_info);
                if (null != llStateInfo) {
                    llStateInfo.setVisibility(View.VISIBLE);
                }
                View flStateInfo = (View) findCachedView(R.id.line);
                if (null != flStateInfo) {
                    flStateInfo.setVisibility(View.VISIBLE);
                }
                //状态描述
                TextView tvStateDesc = (TextView) findCachedView(R.id.tv_state_desc);
                if (null != tvStateDesc) {
                    tvStateDesc.setVisibility(View.VISIBLE);
                }

                //航程
                TextView tvTotalFlightMileage = (TextView) findCachedView(R.id.tv_total_mileage);
                if (null != tvTotalFlightMileage) {
                    tvTotalFlightMileage.setVisibility(View.VISIBLE);
                }

                TextView tvDepTitle = (TextView) findCachedView(R.id.tv_dep_actual_time_title);
                if (null != tvDepTitle) {
                    tvDepTitle.setText(getString(2131820702));
                }

                TextView tvArrTitle = (TextView) findCachedView(R.id.tv_arr_actual_time_title);
                if (null != tvArrTitle) {
                    tvArrTitle.setText(getString(2131820701));
                }

                // Built like the takeoff strings, but from arrival times. Both strings reuse the
                // departure date from the response.
                final String flightDZTime = DateUtils.formatDate("yyyy-MM-dd", "yyyy/MM/dd", flightDate) + " " + flightArrTimeAct;
                final String fltDZTime = DateUtils.formatDate("yyyy-MM-dd", "yyyy/MM/dd", flightDate) + " " + flightArrTimePlan;

                //状态
                TextView tvStateDepDesc = (TextView) findCachedView(R.id.tv_state_desc);
                if (null != tvStateDepDesc) {
                    // The description receives two format arguments: the actual arrival timestamp
                    // and the arrival airport name.
                    tvStateDepDesc.setText(getString(2131820741, flightDZTime, arrAirportName));
                }

                Date flightDZ = DateUtils.getDateFromString(flightDZTime, "yyyy/MM/dd HH:mm");
                Date fltDZ = DateUtils.getDateFromString(fltDZTime, "yyyy/MM/dd HH:mm");

                long dzStart = flightDZ.getTime();
                long dzEnd = fltDZ.getTime();

                // Same millisecond sign test as in takeoff, now between actual and planned
                // arrival. Example: 30 minutes late selects the late resource with "30".
                long minute = dzStart - dzEnd;
                if (minute > 0) {
                    int intMin = (int) (minute / (1000 * 60));
                    if (intMin < 60) {
                        TextView totalMileage = (TextView) findCachedView(R.id.tv_total_mileage);
                        if (null != totalMileage) {
                            totalMileage.setText(getString(2131820746, mileage, "" + intMin));
                        }
                    } else {
                        int int_h = intMin / 60;
                        // For instance 75 minutes gives int_h 1 and 75 % 60 = 15, so the text is
                        // "1小时15".
                        int int_m = intMin % (int_h * 60);
                        TextView totalMileage = (TextView) findCachedView(R.id.tv_total_mileage);
                        if (null != totalMileage) {
                            totalMileage.setText(getString(2131820746, mileage, int_h + "小时" + int_m));
                        }
                    }
                } else if (minute == 0) {
                    TextView totalMileage = (TextView) findCachedView(R.id.tv_total_mileage);
                    if (null != totalMileage) {
                        totalMileage.setText(getString(2131820745, mileage));
                    }
                } else {
                    // Early arrival: the operands are reversed so the count is positive.
                    int intMin = (int) ((dzEnd - dzStart) / (1000 * 60));
                    if (intMin < 60) {
                        TextView totalMileage = (TextView) findCachedView(R.id.tv_total_mileage);
                        if (null != totalMileage) {
                            totalMileage.setText(getString(2131820747, mileage, "" + intMin));
                        }
                    } else {
                        int int_h = intMin / 60;
                        int int_m = intMin % (int_h * 60);
                        TextView totalMileage = (TextView) findCachedView(R.id.tv_total_mileage);
                        if (null != totalMileage) {
                            totalMileage.setText(getString(2131820747, mileage, int_h + "小时" + int_m));
                        }
                    }
                }

                // Once the flight has arrived, both time views show actual times with the usual "-
                // -" fallback.
                if (flightDepTimeAct == null || flightDepTimeAct.length() == 0) {
                    //实际起飞时间
                    TextView tvDepTime1 = (TextView) findCachedView(R.id.tv_dep_actual_time);
                    if (null != tvDepTime1) {
                        tvDepTime1.setText("- -");
                    }
                } else {
                    TextView tvDepTime2 = (TextView) findCachedView(R.id.tv_dep_actual_time);
                    if (null != tvDepTime2) {
                        tvDepTime2.setText(flightDepTimeAct);
                    }
                }
                if (flightArrTimeAct == null || flightArrTimeAct.length() == 0) {
                    //实际到达时间
                    TextView tvArrTime1 = (TextView) findCachedView(R.id.tv_arr_actual_time);
                    if (null != tvArrTime1) {
                        tvArrTime1.setText("- -");
                    }
                } else {
                    TextView tvArrTime2 = (TextView) findCachedView(R.id.tv_arr_actual_time);
                    if (null != tvArrTime2) {
                        tvArrTime2.setText(flightArrTimeAct);
                    }
                }


            } else if (Intrinsics.areEqual((Object) flightState, (Object) "取消") || Intrinsics.areEqual((Object) flightState, (Object) "提前取消") || Intrinsics.areEqual((Object) flightState, (Object) "备降取消") || Intrinsics.areEqual((Object) flightState, (Object) "返航取消")) {
                //取消
                ImageView ivTypeBg = (ImageView) findCachedView(R.id.iv_type_bg);
                if (null != ivTypeBg) {
                    // Cancellation colours the header with its own resource. It replaces the rate
                    // text with a fixed string and recolours both the rate and the state text.
                    ivTypeBg.setBackgroundColor(ContextCompat.getColor(StateDetailActivity.this, 2131099811));
                }

                //准点率
                TextView tvOnTimeRate = (TextView) findCachedView(R.id.tv_ontime_rate);
                if (null != tvOnTimeRate) {
                    tvOnTimeRate.setText(getString(2131820740));
                }

                //准点率(显示)
                TextView textView1 = (TextView) findCachedView(R.id.tv_ontime_rate);
                if (null != textView1) {
                    textView1.setVisibility(View.VISIBLE);
                }
                //准点率颜色
                TextView textView2 = (TextView) findCachedView(R.id.tv_ontime_rate);
                if (null != textView2) {
                    // No other branch sets a text colour on tv_ontime_rate or tv_state.
                    textView2.setTextColor(ContextCompat.getColor(StateDetailActivity.this, 2131099832));
                }
                //状态颜色
                TextView tvStateColor = (TextView) findCachedView(R.id.tv_state);
                if (null != tvStateColor) {
                    tvStateColor.setTextColor(ContextCompat.getColor(StateDetailActivity.this, 2131099832));
                }

                TextView tvDepTitle = (TextView) findCachedView(R.id.tv_dep_actual_time_title);
                if (null != tvDepTitle) {
                    tvDepTitle.setText(getString(2131820751));
                }

                TextView tvArrTitle = (TextView) findCachedView(R.id.tv_arr_actual_time_title);
                if (null != tvArrTitle) {
                    tvArrTitle.setText(getString(2131820750));
                }

                // A cancelled flight shows planned times under the planned-time titles.
                if (flightDepTimePlan == null || flightDepTimePlan.length() == 0) {
                    //计划起飞时间
                    TextView tvDepTime1 = (TextView) findCachedView(R.id.tv_dep_actual_time);
                    if (null != tvDepTime1) {
                        tvDepTime1.setText("- -");
                    }
                } else {
                    TextView tvDepTime2 = (TextView) findCachedView(R.id.tv_dep_actual_time);
                    if (null != tvDepTime2) {
                        tvDepTime2.setText(flightDepTimePlan);
                    }
                }
                if (flightArrTimePlan == null || flightArrTimePlan.length() == 0) {
                    //计划到达时间
                    TextView tvArrTime1 = (TextView) findCachedView(R.id.tv_arr_actual_time);
                    if (null != tvArrTime1) {
                        tvArrTime1.setText("- -");
                    }
                } else {
                    TextView tvArrTime2 = (TextView) findCachedView(R.id.tv_arr_actual_time);
                    if (null != tvArrTime2) {
                        tvArrTime2.setText(flightArrTimePlan);
                    }
                }


                // The whole state-info block and its divider are hidden for cancellations. Every
                // other branch sets them visible, so the block comes back on a later rebind.
                LinearLayout llStateInfo = (LinearLayout) findCachedView(R.id.ll_state_info);
                if (null != llStateInfo) {
                    llStateInfo.setVisibility(View.GONE);
                }
                View flStateInfo = (View) findCachedView(R.id.line);
                if (null != flStateInfo) {
                    flStateInfo.setVisibility(View.GONE);
                }
            } else if (Intrinsics.areEqual((Object) flightState, (Object) "延误")) {
                //已延误
                ImageView ivTypeBg = (ImageView) findCachedView(R.id.iv_type_bg);
                if (null != ivTypeBg) {
                    // Delay shares the diversion colour resource. It shows planned times and the
                    // plain mileage line, with the description hidden.
                    ivTypeBg.setBackgroundColor(ContextCompat.getColor(StateDetailActivity.this, 2131099812));
                }

                //准点率
                TextView tvOnTimeRate = (TextView) findCachedView(R.id.tv_ontime_rate);
                if (null != tvOnTimeRate) {
                    tvOnTimeRate.setText(getString(2131820735, ontimeRate));
                }
                LinearLayout llStateInfo = (LinearLayout) findCachedView(R.id.ll_state_info);
                if (null != llStateInfo) {
                    llStateInfo.setVisibility(View.VISIBLE);
                }
                View flStateInfo = (View) findCachedView(R.id.line);
                if (null != flStateInfo) {
                    flStateInfo.setVisibility(View.VISIBLE);
                }
                //状态描述
                TextView tvStateDesc = (TextView) findCachedView(R.id.tv_state_desc);
                if (null != tvStateDesc) {
                    tvStateDesc.setVisibility(View.GONE);
                }

                //航程
                TextView tvTotalFlightMileage = (TextView) findCachedView(R.id.tv_total_mileage);
                if (null != tvTotalFlightMileage) {
                    tvTotalFlightMileage.setVisibility(View.VISIBLE);
                }
                TextView tvFlightMileage = (TextView) findCachedView(R.id.tv_total_mileage);
                if (null != tvFlightMileage) {
                    tvFlightMileage.setText(getString(2131820739, mileage));
                }

                //计划时间
                TextView tvDepTitle = (TextView) findCachedView(R.id.tv_dep_actual_time_title);
                if (null != tvDepTitle) {
                    tvDepTitle.setText(getString(2131820751));
                }

                TextView tvArrTitle = (TextView) findCachedView(R.id.tv_arr_actual_time_title);
                if (null != tvArrTitle) {
                    tvArrTitle.setText(getString(2131820750));
                }


                if (flightDepTimePlan == null || flightDepTimePlan.length() == 0) {
                    //计划起飞时间
                    TextView tvDepTime1 = (TextView) findCachedView(R.id.tv_dep_actual_time);
                    if (null != tvDepTime1) {
                        tvDepTime1.setText("- -");
                    }
                } else {
                    TextView tvDepTime2 = (TextView) findCachedView(R.id.tv_dep_actual_time);
                    if (null != tvDepTime2) {
                        tvDepTime2.setText(flightDepTimePlan);
                    }
                }
                if (flightArrTimePlan == null || flightArrTimePlan.length() == 0) {
                    //计划到达时间
                    TextView tvArrTime1 = (TextView) findCachedView(R.id.tv_arr_actual_time);
                    if (null != tvArrTime1) {
                        tvArrTime1.setText("- -");
                    }
                } else {
                    TextView tvArrTime2 = (TextView) findCachedView(R.id.tv_arr_actual_time);
                    if (null != tvArrTime2) {
                        tvArrTime2.setText(flightArrTimePlan);
                    }
                }
            } else {
                //其他状态
                ImageView ivTypeBg = (ImageView) findCachedView(R.id.iv_type_bg);
                if (null != ivTypeBg) {
                    // Any unlisted or null state uses the takeoff colour and hides the on-time
                    // rate. It sets no time titles, so those keep their layout or earlier text.
                    ivTypeBg.setBackgroundColor(ContextCompat.getColor(StateDetailActivity.this, 2131099810));
                }

                //准点率(隐藏)
                TextView tvOnTimeRate = (TextView) findCachedView(R.id.tv_ontime_rate);
                if (null != tvOnTimeRate) {
                    // Only this branch hides the rate view, and only cancellation sets it visible
                    // again.
                    tvOnTimeRate.setVisibility(View.GONE);
                }
                LinearLayout llStateInfo = (LinearLayout) findCachedView(R.id.ll_state_info);
                if (null != llStateInfo) {
                    llStateInfo.setVisibility(View.VISIBLE);
                }
                View flStateInfo = (View) findCachedView(R.id.line);
                if (null != flStateInfo) {
                    flStateInfo.setVisibility(View.VISIBLE);
                }
                //状态描述
                TextView tvStateDesc = (TextView) findCachedView(R.id.tv_state_desc);
                if (null != tvStateDesc) {
                    tvStateDesc.setVisibility(View.GONE);
                }

                //航程
                TextView tvTotalFlightMileage = (TextView) findCachedView(R.id.tv_total_mileage);
                if (null != tvTotalFlightMileage) {
                    tvTotalFlightMileage.setVisibility(View.VISIBLE);
                }
                TextView tvFlightMileage = (TextView) findCachedView(R.id.tv_total_mileage);
                if (null != tvFlightMileage) {
                    tvFlightMileage.setText(getString(2131820739, mileage));
                }
            }

            //加载前序航班
            StateDetailActivity.this.loadPreviousFlights();

        } catch (Exception e) {
            // The error is printed and swallowed. The content layer stays visible even if binding
            // stopped partway.
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: setContentView comes before any cached lookup, and the extras are
        // read before the title and the request use them.
        super.onCreate(savedInstanceState);
        // The layout resource has to be set here. findViewById before it finds nothing, and
        // findCachedView would keep retrying null results.
        setContentView(2131492965);

        //读取传值
        StateDetailActivity.this.readIntentExtras();

        //初始化标题栏
        StateDetailActivity.this.initTitleBar();

        //加载航班数据
        StateDetailActivity.this.loadFlightInfo();


        // Retry repeats the whole load: the network check, the request and, on success, a rebind
        // plus a fresh previous-flight request.
        Button btnRetry = (Button) StateDetailActivity.this.findCachedView(R.id.btn_retry);
        if (null != btnRetry) {
            btnRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    StateDetailActivity.this.loadFlightInfo();
                }
            });
        }


        //出发机场
        RelativeLayout relDepFlight = (RelativeLayout) StateDetailActivity.this.findCachedView(R.id.rel_dep_flight);
        // Tapping the departure panel opens airport conditions with type 1.
        if (null != relDepFlight) {
            relDepFlight.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // The handler reads flightStateInfo at click time, so a tap before any
                    // response uses the empty initial entity.
                    StateDetailActivity.this.openAirportCondition(1);
                }
            });
        }

        //到达机场
        RelativeLayout relArrFlight = (RelativeLayout) StateDetailActivity.this.findCachedView(R.id.rel_arr_flight);
        // Tapping the arrival panel opens conditions with type 2. Any value other than 1 selects
        // arrival.
        if (null != relArrFlight) {
            relArrFlight.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    StateDetailActivity.this.openAirportCondition(2);
                }
            });
        }

        //前序航班
        RelativeLayout relPreviousFlight = (RelativeLayout) StateDetailActivity.this.findCachedView(R.id.rel_previous_flight);
        // Tapping the previous-flight row opens that flight only after updatePreviousFlight has
        // stored it.
        if (null != relPreviousFlight) {
            relPreviousFlight.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // Does nothing while previousFlight is null.
                    StateDetailActivity.this.openPreviousFlightDetail();
                }
            });
        }
    }

    /**
     * 打开机场状况
     *
     * @param type type==1 出发机场  type==2到达机场
     */
    public final void openAirportCondition(int type) {
        // Copies one side's city, airport, terminal, traffic counts and weather into an
        // AirportParamEntity and passes it to ConditionActivity as a Serializable extra. This
        // method has no catch, so a null info or weather object throws from here.
        Bundle bundle = new Bundle();
        AirportParamEntity param = new AirportParamEntity();

        // Type 1 reads the departure-side objects. Any other value falls to the arrival branch.
        if (type == 1) {//出发机场
            FlightStateInfoEntity.DepAirportInfo depAirportInfo = flightStateInfo.getDepAirportInfo();
            FlightStateInfoEntity.DepWeatherInfo depWeatherInfo = flightStateInfo.getDepWeatherInfo();
            param.setFlightCityName(flightStateInfo.getFlightDepCityName());
            param.setFlightAirportName(flightStateInfo.getFlightDepAirportName());
            param.setFlightTerminal(flightStateInfo.getFlightDepTerminal());


            // If getDepAirportInfo returned null, this first getter call throws.
            param.setAirportStatus(depAirportInfo.getAirportStatus());
            param.setLastInTime(depAirportInfo.getLastInTime());
            param.setLastOutTime(depAirportInfo.getLastOutTime());
            param.setOutFlightsTotal(depAirportInfo.getOutFlightsTotal());
            param.setInFlightsTotal(depAirportInfo.getInFlightsTotal());
            param.setInFlightsTotalPlan(depAirportInfo.getInFlightsTotalPlan());
            param.setOutFlightsTotalPlan(depAirportInfo.getOutFlightsTotalPlan());
            param.setInFrequency(depAirportInfo.getInFrequency());
            param.setOutFrequency(depAirportInfo.getOutFrequency());
            param.setInDelaySortiesTotal(depAirportInfo.getInDelaySortiesTotal());
            param.setOutDelaySortiesTotal(depAirportInfo.getOutDelaySortiesTotal());
            param.setInCancelSortiesTotal(depAirportInfo.getInCancelSortiesTotal());
            param.setOutCancelSortiesTotal(depAirportInfo.getOutCancelSortiesTotal());
            param.setInSorties(depAirportInfo.getInSorties());
            param.setOutSorties(depAirportInfo.getOutSorties());


            // The weather fields come from the departure weather object read above.
            param.setAirportCity(depWeatherInfo.getAirportCity());
            param.setType(depWeatherInfo.getType());
            param.setTemperature(depWeatherInfo.getTemperature());
            param.setVisib(depWeatherInfo.getVisib());
            param.setWindSpeed(depWeatherInfo.getWindSpeed());
            param.setWindPower(depWeatherInfo.getWindPower());
            param.setWindDirection(depWeatherInfo.getWindDirection());
            param.setReportTime(depWeatherInfo.getReportTime());
            param.setPm(depWeatherInfo.getPm());
            param.setAqi(depWeatherInfo.getAqi());
            param.setQuality(depWeatherInfo.getQuality());

            // "1" tags the copied data as the departure side. The arrival branch uses "2".
            param.setFlightType("1");
        } else {//到达地
            FlightStateInfoEntity.ArrAirportInfo arrAirportInfo = flightStateInfo.getArrAirportInfo();
            FlightStateInfoEntity.ArrWeatherInfo arrWeatherInfo = flightStateInfo.getArrWeatherInfo();
            param.setFlightCityName(flightStateInfo.getFlightArrCityName());
            param.setFlightAirportName(flightStateInfo.getFlightArrAirportName());
            // The terminal comes from getFlightArrTerminal, the same getter bindFlightState uses
            // for the exit field.
            param.setFlightTerminal(flightStateInfo.getFlightArrTerminal());


            // Field-for-field copy of the arrival airport statistics, in the same order as the
            // departure branch.
            param.setAirportStatus(arrAirportInfo.getAirportStatus());
            param.setLastInTime(arrAirportInfo.getLastInTime());
            param.setLastOutTime(arrAirportInfo.getLastOutTime());
            param.setOutFlightsTotal(arrAirportInfo.getOutFlightsTotal());
            param.setInFlightsTotal(arrAirportInfo.getInFlightsTotal());
            param.setInFlightsTotalPlan(arrAirportInfo.getInFlightsTotalPlan());
            param.setOutFlightsTotalPlan(arrAirportInfo.getOutFlightsTotalPlan());
            param.setInFrequency(arrAirportInfo.getInFrequency());
            param.setOutFrequency(arrAirportInfo.getOutFrequency());
            param.setInDelaySortiesTotal(arrAirportInfo.getInDelaySortiesTotal());
            param.setOutDelaySortiesTotal(arrAirportInfo.getOutDelaySortiesTotal());
            param.setInCancelSortiesTotal(arrAirportInfo.getInCancelSortiesTotal());
            param.setOutCancelSortiesTotal(arrAirportInfo.getOutCancelSortiesTotal());
            param.setInSorties(arrAirportInfo.getInSorties());
            param.setOutSorties(arrAirportInfo.getOutSorties());


            param.setAirportCity(arrWeatherInfo.getAirportCity());
            param.setType(arrWeatherInfo.getType());
            param.setTemperature(arrWeatherInfo.getTemperature());
            param.setVisib(arrWeatherInfo.getVisib());
            param.setWindSpeed(arrWeatherInfo.getWindSpeed());
            param.setWindPower(arrWeatherInfo.getWindPower());
            param.setWindDirection(arrWeatherInfo.getWindDirection());
            param.setReportTime(arrWeatherInfo.getReportTime());
            param.setPm(arrWeatherInfo.getPm());
            param.setAqi(arrWeatherInfo.getAqi());
            param.setQuality(arrWeatherInfo.getQuality());

            // "2" tags the data as the arrival side for ConditionActivity.
            param.setFlightType("2");
        }

        // The key "airportCondition" is the only extra this screen sends with the entity.
        bundle.putSerializable("airportCondition", param);
        ActivityNavigator.startActivity(this, ConditionActivity.class, bundle);
    }

    /**
     * 打开前序航班详情
     */
    public final void openPreviousFlightDetail() {
        // Guard for a tap made before updatePreviousFlight has found a predecessor.
        if (previousFlight == null) {
            return;
        }

        Bundle bundle = new Bundle();
        if (previousFlight == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The keys are the same four that readIntentExtras reads, so the new screen loads the
        // previous leg and its own predecessor in turn.
        bundle.putString("fltNo", previousFlight.getFlightNo());
        if (previousFlight == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        bundle.putString("flightDate", previousFlight.getFlightDate());
        if (previousFlight == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        bundle.putString("dep", previousFlight.getFlightDepAirportCode());
        if (previousFlight == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        bundle.putString("arr", previousFlight.getFlightArrAirportCode());
        // Starts a fresh instance of this same activity rather than updating the current one. Back
        // returns to this screen.
        ActivityNavigator.startActivity(this, StateDetailActivity.class, bundle);
    }

    /**
     * 前序航班
     */
    public final void updatePreviousFlight(List<FltStaLineInfoEntity> previousFlights) {
        try {
            // The current leg is identified from the response, not from the intent fields.
            // Matching needs equal flight number, departure code and arrival code.
            String fltNo = flightStateInfo.getFlightNo();
            String fltDep = flightStateInfo.getFlightDepAirportCode();
            String fltArr = flightStateInfo.getFlightArrAirportCode();

            int index = -1;
            if (previousFlights != null && !previousFlights.isEmpty()) {
                int count = previousFlights.size();
                // Linear scan that stops at the first matching entry. Entries are compared in list
                // order.
                for (int i = 0; i < count; i++) {
                    FltStaLineInfoEntity flightInfo = previousFlights.get(i);

                    String fltNo1 = flightInfo.getFlightNo();
                    String dep1 = flightInfo.getFlightDepAirportCode();
                    String arr1 = flightInfo.getFlightArrAirportCode();

                    if (Intrinsics.areEqual((Object) fltNo, (Object) fltNo1) && Intrinsics.areEqual((Object) fltDep, (Object) dep1) && Intrinsics.areEqual((Object) fltArr, (Object) arr1)) {
                        index = i;
                        break;
                    }
                }
            }
            // Index -1 means the current leg was not found, and 0 means it is the first leg. Both
            // show the fallback state and return without touching previousFlight.
            if (index <= 0) {
                TextView tvAirportName = (TextView) findCachedView(R.id.tv_previous_flight_state);
                if (null != tvAirportName) {
                    tvAirportName.setVisibility(View.GONE);
                }
                TextView tvTime = (TextView) findCachedView(R.id.tv_previous_flight);
                if (null != tvTime) {
                    tvTime.setText(getString(2131820817));
                }
                ImageView ivArrowPrevious = (ImageView) findCachedView(R.id.iv_arrow_previous);
                if (null != ivArrowPrevious) {
                    ivArrowPrevious.setVisibility(View.GONE);
                }

                return;
            }

            if (previousFlights == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // The leg just before the match is treated as the previous flight. Example: with legs
            // A, B, C and a match on C at index 2, previousFlight becomes B.
            FltStaLineInfoEntity flightInfo = previousFlights.get(index - 1);
            previousFlight = flightInfo;

            // The list entry itself may be null, in which case nothing further is shown.
            if (previousFlight == null) {
                return;
            }
            String fltNo2 = previousFlight.getFlightNo();

            if (previousFlight == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            String fltDate = previousFlight.getFlightDate();

            if (previousFlight == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // pDTPT and pATPT are the planned departure and arrival times. pDT and pAT are the
            // actual ones, read below.
            String pDTPT = previousFlight.getFlightDeptimePlanTime();

            if (previousFlight == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            String pATPT = previousFlight.getFlightArrtimePlanTime();

            if (previousFlight == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            String pDT = previousFlight.getFlightDeptimeTime();

            if (previousFlight == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            String pAT = previousFlight.getFlightArrtimeTime();

            if (previousFlight == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            String fState = previousFlight.getFlightState();

            if (previousFlight == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            String pDCN = previousFlight.getFlightDepCityName();

            if (previousFlight == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            String pACN = previousFlight.getFlightArrCityName();

            //前序航班号
            TextView tvPreNo = (TextView) findCachedView(R.id.tv_previous_flight_no);
            if (null != tvPreNo) {
                // A label string resource, then ": ", then the previous flight's number.
                tvPreNo.setText(getString(2131820722) + ": " + fltNo2);
            }

            //前序航班状态
            TextView tvAirportName1 = (TextView) findCachedView(R.id.tv_previous_flight_state);
            if (null != tvAirportName1) {
                // The state label and arrow are turned back on here because the fallback path
                // hides them.
                tvAirportName1.setVisibility(View.VISIBLE);
            }
            TextView tvAirportName2 = (TextView) findCachedView(R.id.tv_previous_flight_state);
            if (null != tvAirportName2) {
                tvAirportName2.setText(fState);
            }

            ImageView ivArrowPrevious = (ImageView) findCachedView(R.id.iv_arrow_previous);
            if (null != ivArrowPrevious) {
                ivArrowPrevious.setVisibility(View.VISIBLE);
            }

            // The state is compared against string resources, not literals. The first match shows
            // only the route "departure city-arrival city".
            if (Intrinsics.areEqual((Object) fState, (Object) getString(2131820732))) {
                TextView textView = (TextView) findCachedView(R.id.tv_previous_flight);
                if (null != textView) {
                    textView.setText(pDCN + "-" + pACN);
                }
            } else if (Intrinsics.areEqual((Object) fState, (Object) getString(2131820733))) {
                //比较实际起飞与计划起飞时间
                String actDepTime = DateUtils.formatDate("yyyy-MM-dd", "yyyy/MM/dd", fltDate) + " " + pDT;
                String fltDepTime = DateUtils.formatDate("yyyy-MM-dd", "yyyy/MM/dd", fltDate) + " " + pDTPT;

                Date actDep = DateUtils.getDateFromString(actDepTime, "yyyy/MM/dd HH:mm");
                Date planDep = DateUtils.getDateFromString(fltDepTime, "yyyy/MM/dd HH:mm");

                long onTime = actDep.getTime();
                long planTime = planDep.getTime();

                // The value is in milliseconds. Example: actual 10:45 against planned 10:00 gives
                // a positive 45-minute difference and "比计划延误45分钟".
                long minute = onTime - planTime;
                if (minute > 0) {
                    int intMin = (int) (minute / (1000 * 60));
                    if (intMin < 60) {
                        TextView tvTime2 = (TextView) findCachedView(R.id.tv_previous_flight);
                        if (null != tvTime2) {
                            tvTime2.setText(pDCN + "-" + pACN + "  比计划延误" + intMin + "分钟");
                        }
                    } else {
                        int int_h = intMin / 60;
                        // Example: 125 minutes late gives int_h 2 and 125 % 120 = 5, so the text
                        // reads "2小时5分钟".
                        int int_m = intMin % (int_h * 60);
                        TextView tvTime3 = (TextView) findCachedView(R.id.tv_previous_flight);
                        if (null != tvTime3) {
                            tvTime3.setText(pDCN + "-" + pACN + "  比计划延误" + int_h + "小时" + int_m + "分钟");
                        }
                    }

                } else if (minute == 0) {
                    TextView tvTime2 = (TextView) findCachedView(R.id.tv_previous_flight);
                    if (null != tvTime2) {
                        // Equal times produce the on-time departure text after the route.
                        tvTime2.setText(pDCN + "-" + pACN + " 准点起飞");
                    }
                } else {
                    // Reversed subtraction gives a positive number of minutes early.
                    int intMin = (int) ((planTime - onTime) / (1000 * 60));
                    if (intMin < 60) {
                        TextView tvTime2 = (TextView) findCachedView(R.id.tv_previous_flight);
                        if (null != tvTime2) {
                            tvTime2.setText(pDCN + "-" + pACN + "  比计划提前" + intMin + "分钟");
                        }
                    } else {
                        int int_h = intMin / 60;
                        int int_m = intMin % (int_h * 60);
                        TextView tvTime3 = (TextView) findCachedView(R.id.tv_previous_flight);
                        if (null != tvTime3) {
                            tvTime3.setText(pDCN + "-" + pACN + "  比计划提前" + int_h + "小时" + int_m + "分钟");
                        }
                    }
                }


            } else if (Intrinsics.areEqual((Object) fState, (Object) getString(2131820727))) {
                //比较实际到达与计划到达时间
                String actDepTime = DateUtils.formatDate("yyyy-MM-dd", "yyyy/MM/dd", fltDate) + " " + pAT;
                // Same comparison as the departure branch, using actual and planned arrival times.
                String fltDepTime = DateUtils.formatDate("yyyy-MM-dd", "yyyy/MM/dd", fltDate) + " " + pATPT;

                Date actDep = DateUtils.getDateFromString(actDepTime, "yyyy/MM/dd HH:mm");
                Date planDep = DateUtils.getDateFromString(fltDepTime, "yyyy/MM/dd HH:mm");

                long onTime = actDep.getTime();
                long planTime = planDep.getTime();

                long minute = onTime - planTime;
                if (minute > 0) {
                    int intMin = (int) (minute / (1000 * 60));
                    if (intMin < 60) {
                        TextView tvTime2 = (TextView) findCachedView(R.id.tv_previous_flight);
                        if (null != tvTime2) {
                            tvTime2.setText(pDCN + "-" + pACN + "  比计划延误" + intMin + "分钟");
                        }
                    } else {
                        int int_h = intMin / 60;
                        int int_m = intMin % (int_h * 60);
                        TextView tvTime3 = (TextView) findCachedView(R.id.tv_previous_flight);
                        if (null != tvTime3) {
                            tvTime3.setText(pDCN + "-" + pACN + "  比计划延误" + int_h + "小时" + int_m + "分钟");
                        }
                    }
                } else if (minute == 0) {
                    TextView tvTime2 = (TextView) findCachedView(R.id.tv_previous_flight);
                    if (null != tvTime2) {
                        // Equal arrival times produce the on-time arrival text.
                        tvTime2.setText(pDCN + "-" + pACN + "  准点到达");
                    }
                } else {
                    int intMin = (int) ((planTime - onTime) / (1000 * 60));
                    if (intMin < 60) {
                        TextView tvTime2 = (TextView) findCachedView(R.id.tv_previous_flight);
                        if (null != tvTime2) {
                            tvTime2.setText(pDCN + "-" + pACN + "  比计划提前" + intMin + "分钟");
                        }
                    } else {
                        int int_h = intMin / 60;
                        int int_m = intMin % (int_h * 60);
                        TextView tvTime3 = (TextView) findCachedView(R.id.tv_previous_flight);
                        if (null != tvTime3) {
                            tvTime3.setText(pDCN + "-" + pACN + "  比计划提前" + int_h + "小时" + int_m + "分钟");
                        }
                    }
                }

            } else if (Intrinsics.areEqual((Object) fState, (Object) getString(2131820728))) {
                TextView tvTime = (TextView) findCachedView(R.id.tv_previous_flight);
                if (null != tvTime) {
                    // This state shows only the route, like the first branch.
                    tvTime.setText(pDCN + "-" + pACN);
                }
            } else if (Intrinsics.areEqual((Object) fState, (Object) getString(2131820730))) {
                TextView tvTime = (TextView) findCachedView(R.id.tv_previous_flight);
                if (null != tvTime) {
                    // This state and every unmatched one show the same fallback string resource
                    // used when there is no predecessor.
                    tvTime.setText(getString(2131820817));
                }
            } else {
                TextView tvTime = (TextView) findCachedView(R.id.tv_previous_flight);
                if (null != tvTime) {
                    tvTime.setText(getString(2131820817));
                }
            }
        } catch (Exception e) {
            // Errors are printed and swallowed. Views already updated before the error keep their
            // new text.
            e.printStackTrace();
        }
    }

    /**
     * Returns a view by id and looks it up only once. Every UI access in this class goes through
     * here.
     */
    public View findCachedView(int viewId) {
        // The map is created on first use, so calls made at any point after construction work.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(Integer.valueOf(viewId));
        // A null entry and a missing key look the same here, so ids that are not in the layout are
        // looked up again on every call.
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(Integer.valueOf(viewId), view);
        }

        return view;
    }

    /**
     * Static entry point that forwards to updatePreviousFlight on the given activity.
     */
    public static final void access$updatePreviousFlight(StateDetailActivity activity, List list) {
        activity.updatePreviousFlight(list);
    }

    /**
     * Static entry point that forwards to loadFlightInfo, despite its name.
     */
    public static final void access$loadFlightState(StateDetailActivity activity) {
        activity.loadFlightInfo();
    }

    /**
     * Static entry point that forwards to openAirportCondition with the same type rule: 1 for
     * departure, anything else for arrival.
     */
    public static final void access$openAirportCondition(StateDetailActivity activity, int type) {
        activity.openAirportCondition(type);
    }

    /**
     * Replaces the stored flight data directly, without rebinding the views.
     */
    public static final void access$setFlightStateInfo(StateDetailActivity activity, FlightStateInfoEntity flightStateInfo) {
        activity.flightStateInfo = flightStateInfo;
    }

    /**
     * Static entry point that forwards to openPreviousFlightDetail, which returns early while
     * previousFlight is null.
     */
    public static final void access$openPreviousFlightDetail(StateDetailActivity activity) {
        activity.openPreviousFlightDetail();
    }

    /**
     * Static entry point that forwards to bindFlightState, which also starts the previous-flight
     * request when it finishes without error.
     */
    public static final void access$bindFlightState(StateDetailActivity activity) {
        activity.bindFlightState();
    }
}
