/*
 * Shows the flights found for one route and date. onCreate calls loadParams to read a
 * FlightSearchByRouteParam from the intent extras, then initViews to fill the title bar and set up
 * the list, then loadFlights to ask the server over Retrofit. That order is required: initViews
 * reads searchParam and creates the adapter that onCreate and the retry button later notify.
 * flightList is one list shared by the adapter, the row click listener and the response callback;
 * it is cleared before each request and filled when a non-empty list comes back. When no list is
 * shown, relError appears with either llNetError (no network) or ivEmpty (failed request or empty
 * result), and the inner adapter picks each row's colour, labels and times from its state string.
 */
package net.galrilor.www.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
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
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.galrilor.www.R;
import net.galrilor.www.entity.FlightItemEntity;
import net.galrilor.www.entity.FlightSearchByRouteParam;
import net.galrilor.www.helper.ActivityNavigator;
import net.galrilor.www.net.ParamHelper;
import net.galrilor.www.net.RetrofitHelper;
import net.galrilor.www.utils.DateUtils;
import net.galrilor.www.utils.NetWorkUtils;
import net.galrilor.www.view.WrapContentLinearLayoutManager;

public class FlightStateSearchResultByRouteActivity extends BaseActivity {

    private static final String TAG = FlightStateSearchResultByRouteActivity.class.getCanonicalName();

    @BindView(R.id.rel_title_bar)
    RelativeLayout relTitleBar;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.rv_flight)
    RecyclerView rvFlight;

    @BindView(R.id.tv_dep_city)
    TextView tvDepCity;

    @BindView(R.id.tv_arr_city)
    TextView tvArrCity;

    @BindView(R.id.ll_title)
    LinearLayout llTitle;

    @BindView(R.id.btn_retry)
    Button btnRetry;

    @BindView(R.id.tv_sub_title)
    TextView tvSubTitle;

    @BindView(R.id.ll_net_error)
    LinearLayout llNetError;

    @BindView(R.id.rel_error)
    RelativeLayout relError;

    @BindView(R.id.iv_empty)
    ImageView ivEmpty;

    private FlightSearchByRouteParam searchParam;

    private WrapContentLinearLayoutManager layoutManager;

    private FlightItemAdapter adapter;

    /**
     * The one list instance behind the adapter (passed to it at 157), the click listener and the
     * callback. It is never reassigned, so clearing it and notifying the adapter empties the
     * screen.
     */
    private List<FlightItemEntity> flightList = new ArrayList<>();

    /**
     * Positions past the end of the list and null entries are ignored. Any exception thrown while
     * opening the detail screen is printed and not rethrown.
     */
    private BaseQuickAdapter.OnItemClickListener itemClickListener = (adapter, view, position) -> {
        // 打开信息详情
        try {
            if (position < flightList.size()) {
                FlightItemEntity flightItem = flightList.get(position);
                if (flightItem != null) {
                    openDetail(flightItem);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    };

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        int firstVisible;
        int lastVisible;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Both positions are refreshed on every scroll event from the layout manager created
            // in initViews, so this listener must not fire before initViews has run.
            firstVisible = layoutManager.findFirstVisibleItemPosition();
            lastVisible = layoutManager.findLastVisibleItemPosition();
            // The RecyclerView stays enabled only while row 0 is the first visible row. For
            // example, scrolling so that row 3 is at the top disables it until the list is back at
            // the top.
            rvFlight.setEnabled(firstVisible == 0);
        }
    };

    /**
     * 航班详情
     */
    private void openDetail(FlightItemEntity flight) {

        // The detail screen gets the airport codes, not the airport names, under the keys fltNo,
        // flightDate, dep and arr. Whatever reads this bundle must use the same keys.
        Bundle bundle = new Bundle();
        bundle.putString("fltNo", flight.getFlightNo());
        bundle.putString("flightDate", flight.getFlightDate());
        bundle.putString("dep", flight.getFlightDepAirportCode());
        bundle.putString("arr", flight.getFlightArrAirportCode());
        ActivityNavigator.startActivity(this, FlightStateDetailActivity.class, bundle);
    }

    private void loadParams() {

        // Without extras, searchParam stays null. initViews calls its getters directly, and
        // loadFlights then skips the request.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The cast assumes the "flightParam" extra holds a FlightSearchByRouteParam.
            searchParam = (FlightSearchByRouteParam) extras.getSerializable("flightParam");
        }
    }

    private void initViews() {

        String depCity = searchParam.getDep_city();
        String arrCity = searchParam.getArr_city();

        String date = searchParam.getFltDate();
        String time = DateUtils.formatDate2String(Calendar.getInstance().getTime(), "HH:mm");
        // The subtitle joins the search date with the device's current clock time. A yyyyMMdd
        // fltDate is rewritten as yyyy/MM/dd, then a space and the current HH:mm are appended.
        String dateStr = DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", date) + " " + time;

        tvDepCity.setText(depCity);
        tvArrCity.setText(arrCity);
        tvSubTitle.setText(dateStr);

        // Kept in a field because scrollListener asks it for the visible positions.
        layoutManager = new WrapContentLinearLayoutManager(this, WrapContentLinearLayoutManager.VERTICAL, false);
        rvFlight.setLayoutManager(layoutManager);
        // The adapter gets flightList itself, so later changes to that list appear after a notify.
        adapter = new FlightItemAdapter(R.layout.item_flight_result_by_route, flightList);
        adapter.setOnItemClickListener(itemClickListener);
        rvFlight.setAdapter(adapter);
        rvFlight.addOnScrollListener(scrollListener);
    }

    private void loadFlights() {

        // 判断网络是否可用
        if(!NetWorkUtils.isNetAvailable(this)) {
            // Offline: the error block shows the network message and hides the empty image and the
            // list. No request is sent and the loading indicator is never shown.
            relError.setVisibility(View.VISIBLE);
            llNetError.setVisibility(View.VISIBLE);
            ivEmpty.setVisibility(View.GONE);
            rvFlight.setVisibility(View.GONE);
            return;
        }

        // This check comes after the network check, so a missing search parameter still shows the
        // offline message when there is no network.
        if (searchParam == null) {
            return;
        }

        // Every callback path below calls hideLoading, so the indicator is always dismissed once
        // the call ends.
        showLoading();

        Map<String, String> params = new HashMap<>();
        // The request is the segment type plus the dep, arr and fltDate codes, turned into one
        // map by ParamHelper.formatData.
        params.put("type", "SEGMENT");
        params.put("dep", searchParam.getDep());
        params.put("arr", searchParam.getArr());
        params.put("fltDate", searchParam.getFltDate());

        Map<String, String> json = ParamHelper.formatData(params);

        // enqueue returns at once. The result arrives later in onResponse or onFailure, which by
        // Retrofit's Android default run on the main thread and may touch views.
        Call<List<FlightItemEntity>> call = RetrofitHelper.getInstance().getRetrofitServer().queryFlightList(json);
        call.enqueue(new Callback<List<FlightItemEntity>>() {
            @Override
            public void onResponse(Call<List<FlightItemEntity>> call, Response<List<FlightItemEntity>> response) {
                Log.e(TAG, "------>onResponse");
                hideLoading();
                if (response.isSuccessful()) {
                    // This local list shadows the field, which is why the field is reached through
                    // the outer-class qualifier below.
                    List<FlightItemEntity> flightList = response.body();
                    if (flightList != null && flightList.size() > 0) {
                        relError.setVisibility(View.GONE);
                        rvFlight.setVisibility(View.VISIBLE);
                        // The rows are appended to the shared list. Because onCreate and the retry
                        // button clear it before loading, it normally holds one response's rows.
                        FlightStateSearchResultByRouteActivity.this.flightList.addAll(flightList);
                        // setNewData is handed the same list instance the adapter already holds,
                        // followed by a full refresh.
                        adapter.setNewData(FlightStateSearchResultByRouteActivity.this.flightList);
                        adapter.notifyDataSetChanged();
                    } else {
                        // A successful response with an empty or null body shows the empty image,
                        // not the network message.
                        relError.setVisibility(View.VISIBLE);
                        llNetError.setVisibility(View.GONE);
                        ivEmpty.setVisibility(View.VISIBLE);
                        rvFlight.setVisibility(View.GONE);
                    }
                } else {
                    // A non-success HTTP status is treated like an empty result.
                    relError.setVisibility(View.VISIBLE);
                    llNetError.setVisibility(View.GONE);
                    ivEmpty.setVisibility(View.VISIBLE);
                    rvFlight.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<List<FlightItemEntity>> call, Throwable t) {
                Log.e(TAG, "------>onFailure");
                hideLoading();
                // A transport failure also shows the empty image. The network message only comes
                // from the availability check at the start of loadFlights.
                relError.setVisibility(View.VISIBLE);
                llNetError.setVisibility(View.GONE);
                ivEmpty.setVisibility(View.VISIBLE);
                rvFlight.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_flight_search_result);
        ButterKnife.bind(this);

        loadParams();

        initViews();

        // The list is emptied and the adapter refreshed before the first load, so the screen
        // starts without rows.
        if (flightList != null) {
            flightList.clear();
        }
        adapter.notifyDataSetChanged();
        loadFlights();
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
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Both bound views share this handler, which branches on the clicked view's id.
     */
    @OnClick({R.id.iv_back, R.id.btn_retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_retry:
                // Retry repeats onCreate's steps: clear the rows, refresh, then run loadFlights
                // again, including its network check.
                if (flightList != null) {
                    flightList.clear();
                }
                adapter.notifyDataSetChanged();
                loadFlights();
                break;
        }
    }

    /**
     * A non-static inner class, so rows can use the activity's getString and pass it as the
     * Context for colours.
     */
    private class FlightItemAdapter extends BaseQuickAdapter<FlightItemEntity, BaseViewHolder> {

        public FlightItemAdapter(int layoutResId, @Nullable List<FlightItemEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, FlightItemEntity flightItemEntity) {

            bindFlightItem(baseViewHolder, flightItemEntity);
        }

        protected void bindFlightItem(BaseViewHolder baseViewHolder, FlightItemEntity flightItemEntity) {

            TextView tvFlightNo = baseViewHolder.getView(R.id.tv_flight_no);
            TextView tvFlightState = baseViewHolder.getView(R.id.tv_flight_state);
            TextView tvPlanDepTime = baseViewHolder.getView(R.id.tv_plan_dep_time);
            TextView tvPlanArrTime = baseViewHolder.getView(R.id.tv_plan_arr_time);
            TextView tvDepTime = baseViewHolder.getView(R.id.tv_dep_time);
            TextView tvArrTime = baseViewHolder.getView(R.id.tv_arr_time);
            TextView tvDepAirport = baseViewHolder.getView(R.id.tv_dep_airport);
            TextView tvArrAirport = baseViewHolder.getView(R.id.tv_arr_airport);
            TextView tvActualDepTime = baseViewHolder.getView(R.id.tv_actual_dep_time);
            TextView tvActualArrTime = baseViewHolder.getView(R.id.tv_actual_arr_time);

            String flightNo = flightItemEntity.getFlightNo();
            String flightState = flightItemEntity.getFlightState();
            String flightDate = flightItemEntity.getFlightDate();

            String flightDepTimePlanTime = flightItemEntity.getFlightDeptimePlanTime();
            String flightArrTimePlanTime = flightItemEntity.getFlightArrtimePlanTime();
            String flightDepTime = flightItemEntity.getFlightDeptimeTime();
            String flightArrTime = flightItemEntity.getFlightArrtimeTime();
            String flightDepTimeReadyTime = flightItemEntity.getFlightDepTimeReadyTime();
            String flightArrReadyTime = flightItemEntity.getFlightArrtimeReadyTime();

            String flightDepAirportName = flightItemEntity.getFlightDepAirportName();
            String flightArrAirportName = flightItemEntity.getFlightArrAirportName();

            String flightDepTerminal = flightItemEntity.getFlightDepTerminal();
            String flightArrTerminal = flightItemEntity.getFlightArrTerminal();

            // The server's flightDate in yyyy-MM-dd becomes MM/dd and is put before both planned
            // times. For example, a planned departure of 08:30 is formatted into
            // flight_plan_dep_time as "MM/dd 08:30".
            String date = DateUtils.formatDate("yyyy-MM-dd", "MM/dd",flightDate);

            tvFlightNo.setText(flightNo);
            tvFlightState.setText(flightState);
            tvPlanDepTime.setText(getString(R.string.flight_plan_dep_time, date + " " + flightDepTimePlanTime));
            tvPlanArrTime.setText(getString(R.string.flight_plan_arr_time, date + " " + flightArrTimePlanTime));
            // The airport name and terminal are joined with no separator between them.
            tvDepAirport.setText(flightDepAirportName + flightDepTerminal);
            tvArrAirport.setText(flightArrAirportName + flightArrTerminal);

            // Branches on the exact state string. Each branch sets the state colour, the two time
            // labels, and which pair of times is shown. Wherever a chosen time is empty,
            // flight_state_wait is shown instead.
            if (flightState.equals("计划")) {
                tvFlightState.setTextColor(ContextCompat.getColor(FlightStateSearchResultByRouteActivity.this, R.color.state_green));
                tvActualDepTime.setText(getString(R.string.flight_title_plan_dep_time));
                tvActualArrTime.setText(getString(R.string.flight_title_plan_arr_time));
                // Planned state: green, with the planned departure and arrival times.
                tvDepTime.setText(flightDepTimePlanTime.length() == 0 ? getString(R.string.flight_state_wait) : flightDepTimePlanTime);
                tvArrTime.setText(flightArrTimePlanTime.length() == 0 ? getString(R.string.flight_state_wait) : flightArrTimePlanTime);
            } else if (flightState.equals("起飞")) {
                // Departed state: the actual departure time is shown with the planned arrival time
                // as the expected arrival.
                tvFlightState.setTextColor(ContextCompat.getColor(FlightStateSearchResultByRouteActivity.this, R.color.state_orange));
                tvActualDepTime.setText(getString(R.string.flight_actual_dep));
                tvActualArrTime.setText(getString(R.string.flight_state_arr_expect));
                tvDepTime.setText(flightDepTime.length() == 0 ? getString(R.string.flight_state_wait) : flightDepTime);
                tvArrTime.setText(flightArrTimePlanTime.length() == 0 ? getString(R.string.flight_state_wait) : flightArrTimePlanTime);
            } else if (flightState.equals("正在上升") || flightState.equals("开始巡航") || flightState.equals("备降起飞") || flightState.equals("返航起飞") || flightState.equals("正在盘旋") || flightState.equals("盘旋过") || flightState.equals("开始下降") || flightState.equals("即将到达")) {
                tvFlightState.setTextColor(ContextCompat.getColor(FlightStateSearchResultByRouteActivity.this, R.color.state_orange));
                tvActualDepTime.setText(getString(R.string.flight_actual_dep));
                tvActualArrTime.setText(getString(R.string.flight_state_arr_expect));
                tvDepTime.setText(flightDepTime.length() == 0 ? getString(R.string.flight_state_wait) : flightDepTime);
                tvArrTime.setText(flightArrTimePlanTime.length() == 0 ? getString(R.string.flight_state_wait) : flightArrTimePlanTime);
            } else if (flightState.equals("备降") || flightState.equals("返航")) {
                // These two states are red and show the actual departure and arrival times.
                tvFlightState.setTextColor(ContextCompat.getColor(FlightStateSearchResultByRouteActivity.this, R.color.state_red));
                tvActualDepTime.setText(getString(R.string.flight_actual_dep));
                tvActualArrTime.setText(getString(R.string.flight_actual_arr));
                tvDepTime.setText(flightDepTime.length() == 0 ? getString(R.string.flight_state_wait) : flightDepTime);
                tvArrTime.setText(flightArrTime.length() == 0 ? getString(R.string.flight_state_wait) : flightArrTime);
            } else if (flightState.equals("到达") || flightState.equals("备降到达") || flightState.equals("返航到达")) {
                tvFlightState.setTextColor(ContextCompat.getColor(FlightStateSearchResultByRouteActivity.this, R.color.state_orange));
                tvActualDepTime.setText(getString(R.string.flight_actual_dep));
                tvActualArrTime.setText(getString(R.string.flight_actual_arr));
                tvDepTime.setText(flightDepTime.length() == 0 ? getString(R.string.flight_state_wait) : flightDepTime);
                tvArrTime.setText(flightArrTime.length() == 0 ? getString(R.string.flight_state_wait) : flightArrTime);
            } else if (flightState.equals("取消") || flightState.equals("提前取消") || flightState.equals("备降取消") || flightState.equals("返航取消")) {
                // Cancellation states are red and show the literal "- -" instead of any time.
                tvFlightState.setTextColor(ContextCompat.getColor(FlightStateSearchResultByRouteActivity.this, R.color.state_red));
                tvActualDepTime.setText(getString(R.string.flight_state_dep_expect));
                tvActualArrTime.setText(getString(R.string.flight_state_arr_expect));
                tvDepTime.setText("- -");
                tvArrTime.setText("- -"); 
            } else if (flightState.equals("延误")) {
                tvFlightState.setTextColor(ContextCompat.getColor(FlightStateSearchResultByRouteActivity.this, R.color.state_red));
                tvActualDepTime.setText(getString(R.string.flight_state_dep_expect));
                tvActualArrTime.setText(getString(R.string.flight_state_arr_expect));
                tvDepTime.setText(flightDepTimeReadyTime.length() == 0 ? getString(R.string.flight_state_wait) : flightDepTimeReadyTime);
                tvArrTime.setText(flightArrReadyTime.length() == 0 ? getString(R.string.flight_state_wait) : flightArrReadyTime);
            } else {
                tvFlightState.setTextColor(ContextCompat.getColor(FlightStateSearchResultByRouteActivity.this, R.color.state_orange));
                tvActualDepTime.setText(getString(R.string.flight_actual_dep));
                tvActualArrTime.setText(getString(R.string.flight_actual_arr));
                tvDepTime.setText(flightDepTime.length() == 0 ? getString(R.string.flight_state_wait) : flightDepTime);
                tvArrTime.setText(flightArrTime.length() == 0 ? getString(R.string.flight_state_wait) : flightArrTime);
            }
        }
    }
}
