/*
 * Shows a member's flight-mileage change records as a paged, pull-to-refresh list, with a total at
 * the top and a selectable start date. Every reload path (first show, retry, pull, new scope)
 * resets pageNo to 1, clears the shared items list and calls requestRecords, which posts the date
 * range and page to the service. appendRecords then adds the returned page to items, advances
 * pageNo and tells the adapter whether more pages exist. The adapter renders items directly and
 * toggles each row's detail section on tap, and requestSeq makes sure only the newest response
 * changes the screen.
 */
package net.galrilor.www.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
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

import com.statusbar.util.StatusBarHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.galrilor.www.R;
import net.galrilor.www.entity.MileageDetailEntity;
import net.galrilor.www.entity.MileageFlyEntity;
import net.galrilor.www.entity.MileageFlyItemEntity;
import net.galrilor.www.listener.TitleBarListener;
import net.galrilor.www.net.ParamHelper;
import net.galrilor.www.net.RetrofitCallback;
import net.galrilor.www.net.RetrofitHelper;
import net.galrilor.www.utils.DateUtils;
import net.galrilor.www.utils.NetWorkUtils;
import net.galrilor.www.view.CustomLoadMoreView;
import net.galrilor.www.view.TitleBarView;
import net.galrilor.www.view.WrapContentLinearLayoutManager;
import net.galrilor.www.view.popup.ChooseTimeScopePopup;

/**
 * 里程异动明细-飞行里程界面
 */
public class MileageFlyDetailActivity extends BaseActivity {
    private final String tag = MileageFlyDetailActivity.class.getCanonicalName();
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.tv_date_type)
    TextView tvDateType;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.rel_option)
    RelativeLayout relOption;
    @BindView(R.id.tv_title_1)
    TextView tvTitle1;
    @BindView(R.id.tv_value_1)
    TextView tvValue1;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.btn_retry)
    Button btnRetry;
    @BindView(R.id.ll_net_error)
    LinearLayout llNetError;
    @BindView(R.id.rel_error)
    RelativeLayout relError;
    @BindView(R.id.rv_detail)
    RecyclerView rvDetail;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    private WrapContentLinearLayoutManager layoutManager;
    /**
     * 1-based page number sent with the next request; appendRecords increments it only when a page
     * comes back full.
     */
    private int pageNo = 1;
    /**
     * Page size sent to the server and also the end-of-data threshold: a page shorter than this
     * ends paging. It is reused as the adapter's preload distance.
     */
    private int pageSize = 10;
    /**
     * Whether another page may exist; loadMoreListener checks it before requesting. It is only set
     * back to true when a full page arrives.
     */
    private boolean hasMore = true;
    /**
     * Counter raised by each requestRecords call; every callback compares the value it captured
     * against it.
     */
    private int requestSeq = 0;

    /**
     * Backing list shared with the adapter: the adapter is built on this same instance and
     * appendRecords hands it back through setNewData, so clearing or appending here changes what
     * is shown after a notify.
     */
    private List<MileageFlyItemEntity> items = new ArrayList<>();
    private MileageFlyAdapter adapter;
    private ChooseTimeScopePopup timeScopePopup;
    /**
     * Start of the queried range; the default covers all records and showTimeScopePopup rewrites
     * it.
     */
    private String fromDate = "1970-01-01";
    /**
     * End of the range, set to today as yyyy-MM-dd by initViews and not changed afterwards.
     */
    private String toDate = "";
    /**
     * Recreated on each scope pick so that the month offset always counts back from today.
     */
    private Calendar calendar;
    /**
     * Summary passed in by the caller under the "data" key; only its flight-mile total is shown.
     */
    private MileageDetailEntity detailEntity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_mileage_detail_fly);
        ButterKnife.bind(this);
        readExtras();
        initTitleBar();
        initViews();
        pageNo = 1;
        if (items != null) {
            items.clear();
        }
        adapter.notifyDataSetChanged();
        requestRecords();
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses and drops the popup when the screen is destroyed.
        if(timeScopePopup != null) {
            timeScopePopup.dismiss();
            timeScopePopup = null;
        }
    }

    /**
     * Both bound clicks arrive here: the scope row opens the popup, and retry reloads from page 1
     * by the same steps a pull refresh uses.
     */
    @OnClick({R.id.rel_option, R.id.btn_retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rel_option:
                showTimeScopePopup();
                break;
            case R.id.btn_retry:
                pageNo = 1;
                if (items != null) {
                    items.clear();
                }
                adapter.notifyDataSetChanged();
                requestRecords();
                break;
        }
    }
    /**
     * 把部分实体内容绑定到item布局中
     * */
    private class MileageFlyAdapter extends BaseQuickAdapter implements View.OnClickListener {

        public MileageFlyAdapter(int layoutResId, @Nullable List<MileageFlyItemEntity> data) {
            super(layoutResId, data);
        }

        /**
         * Row state stored as the row view's tag so onClick knows which entity and list slot was
         * tapped; the position is the one captured at bind time.
         */
        public class ItemTag implements Serializable {
            int position;
            MileageFlyItemEntity itemEntity;
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindItem(helper, (MileageFlyItemEntity)item);
        }

        /**
         * Fills one row. The detail section and the arrow follow the entity's expand state, so
         * rebinding after a toggle is what opens or closes it.
         */
        protected void bindItem(BaseViewHolder helper, MileageFlyItemEntity itemEntity) {
            LinearLayout llItem = helper.getView(R.id.ll_item);
            TextView tvOrgCity = helper.getView(R.id.tv_org_city);
            TextView tvDstCity = helper.getView(R.id.tv_dst_city);
            TextView tvFlightNo = helper.getView(R.id.tv_flight_no);
            ImageView ivArrow = helper.getView(R.id.iv_arrow);
            TextView tvMileage = helper.getView(R.id.tv_mileage);
            TextView tvDate = helper.getView(R.id.tv_date);
            LinearLayout llSubContent = helper.getView(R.id.ll_sub_content);
            TextView tvSubTitle1 = helper.getView(R.id.tv_sub_title_1);
            TextView tvSubTitle2 = helper.getView(R.id.tv_sub_title_2);

            itemEntity.getAccountMonth();
            itemEntity.getAdjustMiles();
            String airlineCode = itemEntity.getAirlineCode();
            itemEntity.getClassCode();
            String clubMiles = itemEntity.getClubMiles();
            itemEntity.getClubSegmentNum();
            itemEntity.getDestination();
            String destinationName = itemEntity.getDestinationName();
            String flightDate = itemEntity.getFlightDate();
            String flightNum = itemEntity.getFlightNum();
            itemEntity.getMemberID();
            itemEntity.getOptAirlineCode();
            itemEntity.getOptFlightNum();
            itemEntity.getOrigination();
            String originationName = itemEntity.getOriginationName();
            String promotionMiles = itemEntity.getPromotionMiles();
            itemEntity.getStatuteMiles();
            itemEntity.getSupplierMiles();
            itemEntity.getTicketNum();
            //获取折叠状态，0-收起，1-展开
            int expandState = itemEntity.getExpandState();
            String className = itemEntity.getClassName();
            if(expandState == 1) {
                llSubContent.setVisibility(View.VISIBLE);
                ivArrow.setImageResource(R.mipmap.icon_arrow_black_up);
            } else {
                llSubContent.setVisibility(View.GONE);
                ivArrow.setImageResource(R.mipmap.icon_arrow_black_down);
            }
            tvOrgCity.setText(originationName);
            tvDstCity.setText(destinationName);
            // The flight number is the two codes joined with no separator, e.g. "AB" and "123"
            // give "AB123".
            tvFlightNo.setText(airlineCode + flightNum);
            tvMileage.setText(getString(R.string.mileage_item_mileage, clubMiles));
            // The flight date arrives with dashes and is shown with slashes, converted by
            // DateUtils.formatDate from the first pattern to the second.
            tvDate.setText(getString(R.string.mileage_item_fly_date, DateUtils.formatDate("yyyy-MM-dd","yyyy/MM/dd", flightDate)));

            tvSubTitle1.setText(getString(R.string.mileage_item_fly_space, className, clubMiles));
            tvSubTitle2.setText(getString(R.string.mileage_item_fly_promotion, promotionMiles));

            // A fresh tag and the adapter as listener are set on every bind, because a recycled
            // row view may still carry another row's tag.
            ItemTag tag = new ItemTag();
            tag.itemEntity = itemEntity;
            tag.position = helper.getPosition();
            llItem.setTag(tag);
            llItem.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_item:
                    ItemTag tag = (ItemTag) v.getTag();
                    if(tag != null) {
                        int position = tag.position;
                        MileageFlyItemEntity itemEntity = tag.itemEntity;
                        //获取折叠状态，0-收起，1-展开
                        int expandState = itemEntity.getExpandState();
                        if(expandState == 1) {
                            itemEntity.setExpandState(0);
                        } else {
                            itemEntity.setExpandState(1);
                        }
                        if(items != null) {
                            items.set(position, itemEntity);
                        }
                        notifyItemChanged(position);
                    }
                    break;
            }
        }
    }

    /**
     * Called by the adapter when the list nears its end; with no more pages it only tells the
     * adapter to show the end footer.
     */
    private BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = () -> {
        if(hasMore) {
            requestRecords();
        } else {
            adapter.loadMoreEnd();
        }
    };
    /**
     * 解析并填充数据
     */
    private void appendRecords(MileageFlyEntity response) {
        // Appends one page of records to items and switches between the empty panel and the list;
        // any exception on the way is printed and the screen keeps its current state.
        try {
            List<MileageFlyItemEntity> records = response.getMemberFlightActivityInfoArr();
            //数据为空
            if (records == null) {
                // A null record array shows the empty image and leaves items and paging untouched.
                relError.setVisibility(View.VISIBLE);
                llNetError.setVisibility(View.GONE);
                ivEmpty.setVisibility(View.VISIBLE);
                rvDetail.setVisibility(View.GONE);
                return;
            }

            // Worked example with pageSize 10: page 1 returning 3 records lands here, shows them
            // and ends paging with pageNo still 1. Page 1 returning 10 goes to the else branch and
            // raises pageNo to 2, and a later page returning 4 then ends paging there.
            if (records.size() < pageSize && pageNo == 1) {
                hasMore = false;
                adapter.loadMoreEnd();
                //第一页且数量为0不显示记录
                if(records.size() == 0) {
                    relError.setVisibility(View.VISIBLE);
                    llNetError.setVisibility(View.GONE);
                    ivEmpty.setVisibility(View.VISIBLE);
                    rvDetail.setVisibility(View.GONE);
                } else {
                    relError.setVisibility(View.GONE);
                    rvDetail.setVisibility(View.VISIBLE);
                    for (int i = 0; i < records.size(); i++) {
                        MileageFlyItemEntity item = records.get(i);
                        // Null entries in the array are skipped rather than shown.
                        if (item != null) {
                            items.add(item);
                        }
                    }
                }
            } else {
                relError.setVisibility(View.GONE);
                rvDetail.setVisibility(View.VISIBLE);
                if (records.size() < pageSize) {//已经加载完毕
                    hasMore = false;
                    adapter.loadMoreEnd();
                } else {
                    pageNo++;
                    hasMore = true;
                    adapter.loadMoreComplete();
                }
                for (int i = 0; i < records.size(); i++) {
                    MileageFlyItemEntity item = records.get(i);
                    if (item != null) {
                        items.add(item);
                    }
                }
            }
            // items is handed to setNewData as the adapter's data list, followed by a full
            // refresh.
            adapter.setNewData(items);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 获取上一个界面传递过来的参数
     */
    private void readExtras() {
        // Leaves detailEntity null when the starting intent carries no extras; initViews reads it
        // right after.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            detailEntity = (MileageDetailEntity) bundle.getSerializable("data");
        }
    }

    private void initTitleBar() {
        StatusBarHelper.setStatusBarLightMode(this);
        StatusBarHelper.setStatusBarDarkMode(this);
        titleBar.setBackMode(getString(R.string.mileage_detail_title_fly));

        // Only the back action does anything; the other slots are left empty.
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
     * Sets the header total, fixes toDate to today and wires the popup, pull refresh and list. The
     * adapter is created here, so nothing may use adapter before this runs.
     */
    private void initViews() {
        //飞行总里程
        tvValue1.setText(detailEntity.getFlightMiles());

        //当前日期，日历用
        calendar = Calendar.getInstance();
        //当前日期，用于请求接口
        toDate = DateUtils.formatDate2String(calendar.getTime(), "yyyy-MM-dd");

        timeScopePopup = new ChooseTimeScopePopup(this);

        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        // A pull gesture reloads from page 1 by the same steps as retry.
        swipeRefresh.setOnRefreshListener(()->{
            pageNo = 1;
            if (items != null) {
                items.clear();
            }
            adapter.notifyDataSetChanged();
            requestRecords();
        });
        layoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        adapter = new MileageFlyAdapter(R.layout.item_mileage_fly, items);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // The adapter starts load-more when a row within the last pageSize positions is bound, so
        // the next page is requested before the user reaches the bottom.
        adapter.setPreLoadNumber(pageSize);
        adapter.setOnLoadMoreListener(loadMoreListener, rvDetail);
        rvDetail.setLayoutManager(layoutManager);
        rvDetail.addOnScrollListener(scrollListener);
        rvDetail.setAdapter(adapter);
    }

    /**
     * Records the visible range on every scroll and enables rvDetail only while the very first row
     * is on screen, disabling it at any other scroll position.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        int firstVisiblePosition;
        int lastVisiblePosition;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            //可见部分从顶部第一项开始，说明已经回滚完毕
            if(firstVisiblePosition == 0) {
                rvDetail.setEnabled(true);
            } else {
                rvDetail.setEnabled(false);
            }
        }
    };

    /**
     * Sends one page request for the current fromDate, toDate, pageNo and pageSize and routes the
     * result: a body goes to appendRecords, a missing body to the empty panel, a failure to the
     * network-error panel. Callers set pageNo and clear items beforehand when starting over.
     */
    private void requestRecords() {
        // Only the newest request may touch the list; responses to earlier ones are ignored.
        final int seq = ++requestSeq;
        // When offline, the network-error panel with its retry button is shown. No request is sent
        // and a spinner started by the pull gesture is stopped.
        if(!NetWorkUtils.isNetAvailable(this)) {
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(false);
            }
            relError.setVisibility(View.VISIBLE);
            llNetError.setVisibility(View.VISIBLE);
            ivEmpty.setVisibility(View.GONE);
            rvDetail.setVisibility(View.GONE);
            return;
        }
        //*******http参数****************************start
        Map<String, String> params = new HashMap<>();
        params.put("searchType", "activityFlight");
        params.put("fromDate", fromDate);
        params.put("toDate", toDate);
        // Numbers go out as strings, e.g. page 2 is sent as "2".
        params.put("pageNo", "" + pageNo);
        params.put("pageSize", "" + pageSize);
        //*******http参数****************************end

        if(swipeRefresh != null) {
            // The spinner shows for every request, including load-more ones, and the callback for
            // the newest request turns it off.
            swipeRefresh.setRefreshing(true);
        }
        Call<MileageFlyEntity> call = RetrofitHelper.getInstance().getRetrofitServer().getFlyMileageRecords(ParamHelper.formatData(params));
        call.enqueue(new RetrofitCallback<MileageFlyEntity>() {

            @Override
            public void onSuccess(Call<MileageFlyEntity> call, Response<MileageFlyEntity> response) {
                // Example: a scope change while page 2 is loading raises requestSeq from 2 to 3,
                // so the callback holding 2 returns here and cannot append rows from the old
                // range.
                if(seq != requestSeq) {
                    return;
                }
                if(swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false);
                }
                MileageFlyEntity entity = response.body();
                if(entity != null) {
                    appendRecords(entity);
                } else {//数据为空
                    relError.setVisibility(View.VISIBLE);
                    llNetError.setVisibility(View.GONE);
                    ivEmpty.setVisibility(View.VISIBLE);
                    rvDetail.setVisibility(View.GONE);
                    return;
                }
            }

            @Override
            public void onAfter() {
            }

            @Override
            public void onFailure(Call<MileageFlyEntity> call, Throwable t) {
                // Stale failures are dropped too, so they cannot hide a newer list.
                if(seq != requestSeq) {
                    return;
                }
                if(swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false);
                }
                // The network-error panel holds the retry button, which reloads from page 1.
                relError.setVisibility(View.VISIBLE);
                llNetError.setVisibility(View.VISIBLE);
                ivEmpty.setVisibility(View.GONE);
                rvDetail.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Turns the arrow up, shows the popup at the bottom of the content, and on a pick recomputes
     * fromDate and reloads from page 1; the dismiss listener turns the arrow back down. Both
     * listeners are set anew each time it opens.
     */
    private void showTimeScopePopup() {
        ivArrow.setImageResource(R.mipmap.icon_arrow_black_up);
        timeScopePopup.setOnTimeScopeClickListener(scope -> {
            //当前日期，日历用，前面调整月份，这里必须重置一份
            calendar = Calendar.getInstance();

            // Scope 1 restores the all-records start; scopes 2, 3 and 4 move today back by 1, 6
            // and 12 months, so scope 3 gives the same day six months earlier as yyyy-MM-dd. Any
            // other value keeps the previous fromDate but still reloads.
            if(scope == 1) {
                fromDate = "1970-01-01";
                tvDateType.setText(R.string.mileage_detail_all);
            } else if(scope == 2) {
                calendar.add(Calendar.MONTH, -1);
                fromDate = DateUtils.formatDate2String(calendar.getTime(), "yyyy-MM-dd");
                tvDateType.setText(R.string.mileage_detail_half_month);
            } else if(scope == 3) {
                calendar.add(Calendar.MONTH, -6);
                fromDate = DateUtils.formatDate2String(calendar.getTime(), "yyyy-MM-dd");
                tvDateType.setText(R.string.mileage_detail_half_year);
            } else if(scope == 4) {
                calendar.add(Calendar.MONTH, -12);
                fromDate = DateUtils.formatDate2String(calendar.getTime(), "yyyy-MM-dd");
                tvDateType.setText(R.string.mileage_detail_a_year);
            }

            pageNo = 1;
            if (items != null) {
                items.clear();
            }
            adapter.notifyDataSetChanged();
            requestRecords();
        });
        timeScopePopup.setOnDismissListener(() -> {
            ivArrow.setImageResource(R.mipmap.icon_arrow_black_down);
        });
        timeScopePopup.showAtLocation(llContent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
