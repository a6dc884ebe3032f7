/*
 * Shows flight-status results for one flight number and date. readIntentParam takes a
 * FlightSearchByNoParam from the launching intent. setupFlightList fills the header and attaches a
 * RecyclerView with FlightItemAdapter over the shared flightItems list. loadFlightList then sends
 * an asynchronous Retrofit query, whose callback either appends the results to that list or
 * switches to the error panel. onCreate runs the three in that order, and the retry button clears
 * the list and runs loadFlightList again. Tapping a row opens FlightStateDetailActivity for that
 * flight, while FlightItemAdapter uses each row's status string to choose its colour, time labels
 * and pair of times.
 */
package net.galrilor.www.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.OrientationHelper;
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
import net.galrilor.www.entity.FlightSearchByNoParam;
import net.galrilor.www.helper.ActivityNavigator;
import net.galrilor.www.net.ParamHelper;
import net.galrilor.www.net.RetrofitHelper;
import net.galrilor.www.utils.DateUtils;
import net.galrilor.www.utils.NetWorkUtils;
import net.galrilor.www.view.WrapContentLinearLayoutManager;

/**
 *
 * Description: 航班结果页面
 */
public class FlightStateSearchResultByNoActivity extends BaseActivity {

    /**
     * Tag for the log line written when the query response arrives.
     */
    private static final String TAG = FlightStateSearchResultByNoActivity.class.getCanonicalName();

    /**
     * These view fields are filled by ButterKnife.bind in onCreate through
     * FlightStateSearchResultByNoActivity_ViewBinding, which also routes clicks on iv_back and
     * btn_retry to onViewClicked; they are null before bind and after unbind.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R.id.rel_title_bar)
    RelativeLayout relTitleBar;
    @BindView(R.id.rv_flight)
    RecyclerView rvFlight;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.btn_retry)
    Button btnRetry;
    @BindView(R.id.ll_net_error)
    LinearLayout llNetError;
    @BindView(R.id.rel_error)
    RelativeLayout relError;
    @BindView(R.id.tv_flight_no)
    TextView tvFlightNo;

    /**
     * Search input read from the intent; it stays null when the intent carries no extras, and
     * loadFlightList then returns without querying.
     */
    private FlightSearchByNoParam searchParam;
    /**
     * Kept as a field because the scroll listener asks it for visible positions, so it must be
     * assigned before the listener is attached.
     */
    private WrapContentLinearLayoutManager layoutManager;
    /**
     * Created once in setupFlightList; onCreate, the retry handler and the response callback all
     * use it, so setupFlightList has to run before any of them.
     */
    private FlightItemAdapter flightAdapter;
    /**
     * The one backing list: the adapter is built over it, the response callback appends to it, and
     * onCreate and the retry handler clear it, so a row position from the click listener indexes
     * it directly.
     */
    private List<FlightItemEntity> flightItems = new ArrayList<>();

    /**
     * Row tap handler. A position not below the list size, e.g. 3 when the list holds 3 items, is
     * ignored instead of indexed, null entries are skipped, and any exception from opening the
     * detail screen is printed, not thrown.
     */
    private BaseQuickAdapter.OnItemClickListener itemClickListener =
            (adapter, view, position) ->
            {
                try {
                    if (position < flightItems.size()) {
                        FlightItemEntity itemEntity = flightItems.get(position);
                        if (itemEntity != null) {
                            openFlightDetail(itemEntity);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            };

    /**
     * Scroll listener; onScrollStateChanged only passes through to the base class.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        int firstVisiblePosition, lastVisiblePosition;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Both positions are recomputed after every scroll event, so the enabled state follows
            // the list as it moves.
            firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            // 第一个item可见时才启用列表
            rvFlight.setEnabled(firstVisiblePosition == 0);
        }
    };

    /**
     * 打开航班详情
     */
    private void openFlightDetail(FlightItemEntity itemEntity) {
        // Passes four string extras under the keys fltNo, flightDate, dep and arr, with the
        // airports as codes rather than names; a screen reading them has to use the same keys.
        Bundle bundle = new Bundle();
        bundle.putString("fltNo", itemEntity.getFlightNo());
        bundle.putString("flightDate", itemEntity.getFlightDate());
        bundle.putString("dep", itemEntity.getFlightDepAirportCode());
        bundle.putString("arr", itemEntity.getFlightArrAirportCode());
        ActivityNavigator.startActivity(this, FlightStateDetailActivity.class, bundle);
    }

    /**
     * 获取输入的参数值
     */
    private void readIntentParam() {
        // getExtras returns null when the intent has no extras, leaving searchParam null; a
        // Serializable of another type stored under flightParam would make the cast throw
        // ClassCastException.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            searchParam = (FlightSearchByNoParam) bundle.getSerializable("flightParam");
        }
    }

    /**
     * 设置列表默认参数
     */
    private void setupFlightList() {
        // Expects readIntentParam to have set searchParam, since unlike loadFlightList there is no
        // null check here.
        String fltNo = searchParam.getFltNo();
        String fltDate = searchParam.getFltDate();

        // The subtitle is the search date, stored as yyyyMMdd and rewritten as yyyy/MM/dd,
        // followed by the current clock time, so opening the screen at 09:30 appends " 09:30"; it
        // marks when the screen was opened, not a flight time.
        String currentTime = DateUtils.formatDate2String(Calendar.getInstance().getTime(), "HH:mm");

        fltDate = DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", fltDate) + " " + currentTime;
        // The number is shown with a fixed BK prefix, while the query sends the number without it.
        tvFlightNo.setText("BK" + fltNo);
        tvSubTitle.setText(fltDate);
        // Vertical, not reversed.
        layoutManager = new WrapContentLinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        rvFlight.setLayoutManager(layoutManager);
        // The adapter receives flightItems itself, the same list the click listener and the
        // response callback work on.
        flightAdapter = new FlightItemAdapter(R.layout.item_flight_result_by_no, flightItems);
        flightAdapter.setOnItemClickListener(itemClickListener);
        rvFlight.setAdapter(flightAdapter);
        rvFlight.addOnScrollListener(scrollListener);
    }

    /**
     * 加载航班数据
     */
    private void loadFlightList() {

        // The network check comes first: when offline, relError is shown together with llNetError,
        // which holds the retry button, the empty image and the list are hidden, and no request is
        // made.
        boolean isNetAvailable = NetWorkUtils.isNetAvailable(this);
        if (!isNetAvailable) {
            //网络连接错误，显示重新加载界面
            relError.setVisibility(View.VISIBLE);
            llNetError.setVisibility(View.VISIBLE);
            ivEmpty.setVisibility(View.GONE);
            rvFlight.setVisibility(View.GONE);
            return;
        }

        // With no search parameters the screen is left unchanged and no loading indicator is
        // shown.
        if (searchParam == null) {
            return;
        }

        // Each of the two callbacks calls hideLoading once, so every completed request clears this
        // indicator.
        showLoading();
        Call<List<FlightItemEntity>> call;
        // Query fields: type is always FLTNO, and the number and date are sent as read from the
        // intent, the date still in yyyyMMdd form rather than the reformatted subtitle text.
        Map<String, String> dataMaps = new HashMap<>();
        dataMaps.put("type", "FLTNO");
        dataMaps.put("fltNo", searchParam.getFltNo());
        dataMaps.put("fltDate", searchParam.getFltDate());

        call = RetrofitHelper.getInstance().getRetrofitServer().queryFlightList(ParamHelper.formatData(dataMaps));

        // The request runs asynchronously; Retrofit on Android delivers these callbacks on the
        // main thread, which is why they can change view visibility directly.
        call.enqueue(new Callback<List<FlightItemEntity>>() {
            @Override
            public void onResponse(Call<List<FlightItemEntity>> call, Response<List<FlightItemEntity>> response) {
                Log.e(TAG, "------>onResponse");
                hideLoading();
                // A false response.isSuccessful(), an empty or null list and the failure callback all end in
                // the same state: the empty image, with the network-error panel hidden.
                if (response.isSuccessful()) {
                    List<FlightItemEntity> flightItemResultList = response.body();

                    // Only a non-null, non-empty body shows the list. addAll appends rather than
                    // replaces, so the list must be empty beforehand, which onCreate and the retry
                    // handler ensure by clearing it; otherwise a second load would list each
                    // flight twice.
                    if (flightItemResultList != null && flightItemResultList.size() > 0) {
                        relError.setVisibility(View.GONE);
                        rvFlight.setVisibility(View.VISIBLE);
                        flightItems.addAll(flightItemResultList);
                        flightAdapter.setNewData(flightItems);
                        flightAdapter.notifyDataSetChanged();
                    } else {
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
            }

            @Override
            public void onFailure(Call<List<FlightItemEntity>> call, Throwable throwable) {
                hideLoading();
                relError.setVisibility(View.VISIBLE);
                llNetError.setVisibility(View.GONE);
                ivEmpty.setVisibility(View.VISIBLE);
                rvFlight.setVisibility(View.GONE);
            }
        });

    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters: setContentView before bind so the views exist, bind and readIntentParam
        // before setupFlightList, which touches views and searchParam, and setupFlightList before
        // the notify and loadFlightList, which use flightAdapter.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_flight_search_result_by_no);
        ButterKnife.bind(this);
        //获取输入参数
        readIntentParam();
        //设置航班列表参数
        setupFlightList();
        //清空原有的航班列表数据
        if (flightItems != null) {
            flightItems.clear();
        }
        flightAdapter.notifyDataSetChanged();
        //加载航班列表数据
        loadFlightList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the reference in the context field inherited from BaseActivity once the activity
        // is destroyed.
        if (context != null) {
            context = null;
        }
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
     * Dispatches both bound clicks by view id. Back finishes the activity. Retry empties the list
     * and refreshes the adapter so the old rows disappear while the request runs and the reload
     * appends to an empty list. The error panel itself is only changed again by loadFlightList or
     * its callbacks.
     */
    @OnClick({R.id.iv_back, R.id.btn_retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_retry:
                //清空原有的航班列表数据
                if (flightItems != null) {
                    flightItems.clear();
                }
                flightAdapter.notifyDataSetChanged();
                //重新加载
                loadFlightList();
                break;
        }
    }

    /**
     * Row adapter: BaseQuickAdapter inflates item_flight_result_by_no for each row and calls
     * convert, which forwards to bindItem.
     */
    private class FlightItemAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<FlightItemEntity, BaseViewHolder> {

        public FlightItemAdapter(int layoutResId, @Nullable List<FlightItemEntity> data) {
            super(layoutResId, data);
        }

        /**
         * Every row gets cities, status, the two planned-time lines and airport plus terminal; the
         * status string then picks the status colour, the labels of the two lower time lines and
         * which pair of times fills them.
         */
        protected void bindItem(BaseViewHolder baseViewHolder, FlightItemEntity flightItem) {

            TextView tvDepCity = baseViewHolder.getView(R.id.tv_dep_city);
            TextView tvArrCity = baseViewHolder.getView(R.id.tv_arr_city);
            TextView tvFlightState = baseViewHolder.getView(R.id.tv_flight_state);
            TextView tvPlanDepTime = baseViewHolder.getView(R.id.tv_plan_dep_time);
            TextView tvPlanArrTime = baseViewHolder.getView(R.id.tv_plan_arr_time);
            TextView tvDepTime = baseViewHolder.getView(R.id.tv_dep_time);
            TextView tvArrTime = baseViewHolder.getView(R.id.tv_arr_time);
            TextView tvDepAirport = baseViewHolder.getView(R.id.tv_dep_airport);
            TextView tvArrAirport = baseViewHolder.getView(R.id.tv_arr_airport);

            TextView tvActualDepTime = baseViewHolder.getView(R.id.tv_actual_dep_time);
            TextView tvActualArrTime = baseViewHolder.getView(R.id.tv_actual_arr_time);

            String flightNo = flightItem.getFlightNo();
            String flightDepCityName = flightItem.getFlightDepCityName();
            String flightArrCityName = flightItem.getFlightArrCityName();
            String flightState = flightItem.getFlightState();
            String flightDate = flightItem.getFlightDate();
            String flightDepTimePlanTime = flightItem.getFlightDeptimePlanTime();
            String flightArrTimePlanTime = flightItem.getFlightArrtimePlanTime();
            String flightDepTime = flightItem.getFlightDeptimeTime();
            String flightArrTime = flightItem.getFlightArrtimeTime();
            String flightDepTimeReadyTime = flightItem.getFlightDepTimeReadyTime();
            String flightArrReadyTime = flightItem.getFlightArrtimeReadyTime();
            String flightDepAirportName = flightItem.getFlightDepAirportName();
            String flightArrAirportName = flightItem.getFlightArrAirportName();
            String flightDepTerminal = flightItem.getFlightDepTerminal();
            String flightArrTerminal = flightItem.getFlightArrTerminal();

            // Row dates arrive as yyyy-MM-dd, unlike the yyyyMMdd search date, and are cut to
            // MM/dd and put before the planned times, so a planned departure of 08:15 becomes
            // MM/dd 08:15 inside flight_plan_dep_time.
            String fltDate2 = DateUtils.formatDate("yyyy-MM-dd", "MM/dd", flightDate);
            tvDepCity.setText(flightDepCityName);
            tvArrCity.setText(flightArrCityName);
            tvFlightState.setText(flightState);
            tvPlanDepTime.setText(FlightStateSearchResultByNoActivity.this.getString(R.string.flight_plan_dep_time, fltDate2 + " " + flightDepTimePlanTime));
            tvPlanArrTime.setText(FlightStateSearchResultByNoActivity.this.getString(R.string.flight_plan_arr_time, fltDate2 + " " + flightArrTimePlanTime));
            // Airport name and terminal are joined with no separator.
            tvDepAirport.setText(flightDepAirportName + flightDepTerminal);
            tvArrAirport.setText(flightArrAirportName + flightArrTerminal);
            // Scratch value reused for both departure and arrival placeholders; it is not read
            // after the branches.
            String strFlightArrTime = "";
            // Statuses are matched against fixed strings in order and the first match wins; in
            // every branch except the cancellation one, an empty time is replaced by the
            // flight_state_wait text. 计划 shows both planned times in green under planned-time
            // labels.
            if (flightState.equals("计划")) {
                tvFlightState.setTextColor(ContextCompat.getColor(FlightStateSearchResultByNoActivity.this, R.color.state_green));
                tvActualDepTime.setText(FlightStateSearchResultByNoActivity.this.getString(R.string.flight_title_plan_dep_time));
                tvActualArrTime.setText(FlightStateSearchResultByNoActivity.this.getString(R.string.flight_title_plan_arr_time));
                if (flightDepTimePlanTime.length() == 0) {
                    strFlightArrTime = FlightStateSearchResultByNoActivity.this.getString(R.string.flight_state_wait);
                    tvDepTime.setText(strFlightArrTime);
                } else {
                    tvDepTime.setText(flightDepTimePlanTime);
                }
                if (flightArrTimePlanTime.length() == 0) {
                    strFlightArrTime = FlightStateSearchResultByNoActivity.this.getString(R.string.flight_state_wait);
                    tvArrTime.setText(strFlightArrTime);
                } else {
                    tvArrTime.setText(flightArrTimePlanTime);
                }

            } else if (flightState.equals("起飞")) {//起飞
                tvFlightState.setTextColor(ContextCompat.getColor(FlightStateSearchResultByNoActivity.this, R.color.state_orange));
                tvActualDepTime.setText(FlightStateSearchResultByNoActivity.this.getString(R.string.flight_actual_dep));
                tvActualArrTime.setText(FlightStateSearchResultByNoActivity.this.getString(R.string.flight_state_arr_expect));
                if (flightDepTime.length() == 0) {
                    strFlightArrTime = FlightStateSearchResultByNoActivity.this.getString(R.string.flight_state_wait);
                    tvDepTime.setText(strFlightArrTime);
                } else {
                    tvDepTime.setText(flightDepTime);
                }
                if (flightArrTimePlanTime.length() == 0) {
                    strFlightArrTime = FlightStateSearchResultByNoActivity.this.getString(R.string.flight_state_wait);
                    tvArrTime.setText(strFlightArrTime);
                } else {
                    tvArrTime.setText(flightArrTimePlanTime);
                }
            } else if (flightState.equals("正在上升") || flightState.equals("开始巡航") || flightState.equals("备降起飞")
                    || flightState.equals("返航起飞") || flightState.equals("正在盘旋") || flightState.equals("盘旋过") || flightState.equals("开始下降") || flightState.equals("即将到达")) {
                tvFlightState.setTextColor(ContextCompat.getColor(FlightStateSearchResultByNoActivity.this, R.color.state_orange));
                tvActualDepTime.setText(FlightStateSearchResultByNoActivity.this.getString(R.string.flight_actual_dep));
                tvActualArrTime.setText(FlightStateSearchResultByNoActivity.this.getString(R.string.flight_state_arr_expect));
                if (flightDepTime.length() == 0) {
                    strFlightArrTime = FlightStateSearchResultByNoActivity.this.getString(R.string.flight_state_wait);
                    tvDepTime.setText(strFlightArrTime);
                } else {
                    tvDepTime.setText(flightDepTime);
                }
                if (flightArrTimePlanTime.length() == 0) {
                    strFlightArrTime = FlightStateSearchResultByNoActivity.this.getString(R.string.flight_state_wait);
                    tvArrTime.setText(strFlightArrTime);
                } else {
                    tvArrTime.setText(flightArrTimePlanTime);
                }
            } else if (flightState.equals("备降") || flightState.equals("返航")) {
                tvFlightState.setTextColor(ContextCompat.getColor(FlightStateSearchResultByNoActivity.this, R.color.state_red));
                tvActualDepTime.setText(FlightStateSearchResultByNoActivity.this.getString(R.string.flight_actual_dep));
                tvActualArrTime.setText(FlightStateSearchResultByNoActivity.this.getString(R.string.flight_actual_arr));
                if (flightDepTime.length() == 0) {
                    strFlightArrTime = FlightStateSearchResultByNoActivity.this.getString(R.string.flight_state_wait);
                    tvDepTime.setText(strFlightArrTime);
                } else {
                    tvDepTime.setText(flightDepTime);
                }
                if (flightArrTime.length() == 0) {
                    strFlightArrTime = FlightStateSearchResultByNoActivity.this.getString(R.string.flight_state_wait);
                    tvArrTime.setText(strFlightArrTime);
                } else {
                    tvArrTime.setText(flightArrTime);
                }
            } else if (flightState.equals("到达") || flightState.equals("备降到达") || flightState.equals("返航到达")) {
                tvFlightState.setTextColor(ContextCompat.getColor(FlightStateSearchResultByNoActivity.this, R.color.state_orange));
                tvActualDepTime.setText(FlightStateSearchResultByNoActivity.this.getString(R.string.flight_actual_dep));
                tvActualArrTime.setText(FlightStateSearchResultByNoActivity.this.getString(R.string.flight_actual_arr));
                if (flightDepTime.length() == 0) {
                    strFlightArrTime = FlightStateSearchResultByNoActivity.this.getString(R.string.flight_state_wait);
                    tvDepTime.setText(strFlightArrTime);
                } else {
                    tvDepTime.setText(flightDepTime);
                }
                if (flightArrTime.length() == 0) {
                    strFlightArrTime = FlightStateSearchResultByNoActivity.this.getString(R.string.flight_state_wait);
                    tvArrTime.setText(strFlightArrTime);
                } else {
                    tvArrTime.setText(flightArrTime);
                }
            } else if (flightState.equals("取消") || flightState.equals("提前取消") || flightState.equals("备降取消") || flightState.equals("返航取消")) {
                tvFlightState.setTextColor(ContextCompat.getColor(FlightStateSearchResultByNoActivity.this, R.color.state_red));
                tvActualDepTime.setText(FlightStateSearchResultByNoActivity.this.getString(R.string.flight_state_dep_expect));
                tvActualArrTime.setText(FlightStateSearchResultByNoActivity.this.getString(R.string.flight_state_arr_expect));
                strFlightArrTime = "- -";

                tvDepTime.setText(strFlightArrTime);
                tvArrTime.setText(strFlightArrTime);
            } else if (flightState.equals("延误")) {
                tvFlightState.setTextColor(ContextCompat.getColor(FlightStateSearchResultByNoActivity.this, R.color.state_red));
                tvActualDepTime.setText(FlightStateSearchResultByNoActivity.this.getString(R.string.flight_state_dep_expect));
                tvActualArrTime.setText(FlightStateSearchResultByNoActivity.this.getString(R.string.flight_state_arr_expect));
                if (flightDepTimeReadyTime.length() == 0) {
                    strFlightArrTime = FlightStateSearchResultByNoActivity.this.getString(R.string.flight_state_wait);

                    tvDepTime.setText(strFlightArrTime);
                } else {
                    tvDepTime.setText(flightDepTimeReadyTime);
                }
                if (flightArrReadyTime.length() == 0) {
                    strFlightArrTime = FlightStateSearchResultByNoActivity.this.getString(R.string.flight_state_wait);
                    tvArrTime.setText(strFlightArrTime);
                } else {
                    tvArrTime.setText(flightArrReadyTime);
                }
            } else {
                tvFlightState.setTextColor(ContextCompat.getColor(FlightStateSearchResultByNoActivity.this, R.color.state_orange));
                tvActualDepTime.setText(FlightStateSearchResultByNoActivity.this.getString(R.string.flight_actual_dep));
                tvActualArrTime.setText(FlightStateSearchResultByNoActivity.this.getString(R.string.flight_actual_arr));
                if (flightDepTime.length() == 0) {
                    strFlightArrTime = FlightStateSearchResultByNoActivity.this.getString(R.string.flight_state_wait);
                    tvDepTime.setText(strFlightArrTime);
                } else {
                    tvDepTime.setText(flightDepTime);
                }
                if (flightArrTime.length() == 0) {
                    strFlightArrTime = FlightStateSearchResultByNoActivity.this.getString(R.string.flight_state_wait);
                    tvArrTime.setText(strFlightArrTime);
                } else {
                    tvArrTime.setText(flightArrTime);
                }
            }
        }

        /**
         * BaseQuickAdapter calls this for each bound row, and the work is done in bindItem.
         */
        @Override
        protected void convert(BaseViewHolder baseViewHolder, FlightItemEntity flightItem) {
            bindItem(baseViewHolder, flightItem);
        }
    }
}
