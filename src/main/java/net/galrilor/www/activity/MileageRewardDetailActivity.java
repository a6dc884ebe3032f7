/*
 * Shows a paged list of extra-mileage reward records for the mileage summary passed in the
 * launching intent, with pull-to-refresh and a time-range filter. onCreate binds the views, reads
 * the summary, builds the adapter over the shared itemList and starts the first load. Refresh,
 * retry and the filter each reset to page 1, clear itemList and call loadRewardRecords again.
 * loadRewardRecords posts the page request, and showRewardData appends the returned rows and
 * updates currentPage and hasMore, which the load-more listener reads to decide whether to fetch
 * the next page. requestSeq lets only the latest request's callback change the views.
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.galrilor.www.R;
import net.galrilor.www.entity.MileageDetailEntity;
import net.galrilor.www.entity.MileageRewardEntity;
import net.galrilor.www.entity.MileageRewardItemEntity;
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
 * 飞行里程奖励记录
 *
 */
public class MileageRewardDetailActivity extends BaseActivity {

    private final String tag = MileageRewardDetailActivity.class.getCanonicalName();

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

    // 当前页
    private int currentPage = 1;
    /**
     * Bumped by every call to loadRewardRecords and captured by that call's callback, so a refresh
     * or filter change started while an earlier page is in flight turns the earlier response into
     * a no-op.
     */
    private int requestSeq = 0;
    // 每页的条数
    private int pageSize = 10;
    // 是否有更多
    private boolean hasMore = true;

    /**
     * Created once in initViews and reused for every opening; onDestroy dismisses and clears it.
     */
    private ChooseTimeScopePopup timeScopePopup;
    private WrapContentLinearLayoutManager layoutManager;
    private MileageRewardAdapter adapter;
    /**
     * One list shared with the adapter from construction on: resets clear it in place and
     * showRewardData appends to it, so the activity and the adapter work on this same instance.
     */
    private List<MileageRewardItemEntity> itemList = new ArrayList<>();
    /**
     * Filled from the intent extra "data"; initViews reads its extra miles into the header value.
     */
    private MileageDetailEntity detailEntity;
    private Calendar calendar;
    // 开始时间
    private String fromDate = "1970-01-01";
    // 结束时间
    private String toDate = "";

    /**
     * Asked by the adapter when the list nears its end. hasMore was set by the last
     * showRewardData, so once a short page has arrived, further requests only tell the adapter
     * there is nothing more to load.
     */
    private BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            if (hasMore) {
                loadRewardRecords();
            } else {
                adapter.loadMoreEnd();
            }
        }
    };

    /**
     * Tracks the visible range on each scroll so the list's enabled state can follow whether the
     * top row is showing.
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
            firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            // Enables the RecyclerView only while row 0 is on screen; for example, scrolling until
            // row 3 is topmost disables it.
            rvDetail.setEnabled(firstVisiblePosition == 0);
        }
    };

    /**
     * Appends one page to itemList and sets the paging state. With pageSize 10, a first page of 4
     * rows takes the first branch, sets hasMore false and shows the list. A first page of 0 rows
     * shows the empty image instead. A first page of 10 rows takes the else branch, keeps hasMore
     * true and moves currentPage to 2, and a later page of 3 rows then sets hasMore false. Null
     * rows are skipped, and any exception is printed and otherwise ignored.
     */
    private void showRewardData(MileageRewardEntity rewardEntity) {
        try {
            List<MileageRewardItemEntity> dataList = rewardEntity.getMemberExtraInfoArr();
            if (dataList != null) {
                if (dataList.size() < pageSize && currentPage == 1) {
                    hasMore = false;
                    adapter.loadMoreEnd();
                    if (dataList.size() == 0) {
                        relError.setVisibility(View.VISIBLE);
                        llNetError.setVisibility(View.GONE);
                        ivEmpty.setVisibility(View.VISIBLE);
                        rvDetail.setVisibility(View.GONE);
                    } else {
                        relError.setVisibility(View.GONE);
                        rvDetail.setVisibility(View.VISIBLE);
                        for (int i = 0; i < dataList.size(); i++) {
                            MileageRewardItemEntity rewardItemEntity = dataList.get(i);
                            if (rewardItemEntity != null) {
                                itemList.add(rewardItemEntity);
                            }
                        }
                    }
                } else {
                    relError.setVisibility(View.GONE);
                    rvDetail.setVisibility(View.VISIBLE);
                    if (dataList.size() < pageSize) {
                        hasMore = false;
                        adapter.loadMoreEnd();
                    } else {
                        // currentPage advances only on a full page, so the next load-more asks for
                        // the following page; after a short page it stays put.
                        hasMore = true;
                        currentPage++;
                        adapter.loadMoreComplete();
                    }
                    for (int i = 0; i < dataList.size(); i++) {
                        MileageRewardItemEntity rewardItemEntity = dataList.get(i);
                        if (rewardItemEntity != null) {
                            itemList.add(rewardItemEntity);
                        }
                    }
                }
                // Passes the adapter the same itemList it was built with and redraws, so the rows
                // just appended appear.
                adapter.setNewData(itemList);
                adapter.notifyDataSetChanged();
            } else {
                // A missing row list is treated as no data: the error container shows the empty
                // image with its network-error part hidden.
                relError.setVisibility(View.VISIBLE);
                llNetError.setVisibility(View.GONE);
                ivEmpty.setVisibility(View.VISIBLE);
                rvDetail.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves detailEntity null when the intent has no extras; otherwise it takes the Serializable
     * stored under the key "data".
     */
    private void readIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            detailEntity = (MileageDetailEntity) bundle.getSerializable("data");
        }
    }

    private void initTitleBar() {
        StatusBarHelper.setStatusBarLightMode(this);
        StatusBarHelper.setStatusBarDarkMode(this);
        titleBar.setBackMode(getString(R.string.mileage_detail_title_reward));
        // Only the back action does anything here, and it closes the screen; the other title slots
        // are left empty.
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
     * toDate is fixed here to today's date as yyyy-MM-dd and the filter never changes it, so every
     * request ends on the day the screen was opened.
     */
    private void initViews() {
        tvValue1.setText(detailEntity.getExtraMiles());
        calendar = Calendar.getInstance();
        toDate = DateUtils.formatDate2String(calendar.getTime(), "yyyy-MM-dd");
        timeScopePopup = new ChooseTimeScopePopup(this);
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        // Pull-to-refresh restarts from page 1 with an emptied list, so the fresh first page
        // replaces the old rows instead of being appended to them.
        swipeRefresh.setOnRefreshListener(() -> {
            currentPage = 1;
            if (itemList != null) {
                itemList.clear();
            }
            adapter.notifyDataSetChanged();
            loadRewardRecords();
        });
        layoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        adapter = new MileageRewardAdapter(R.layout.item_mileage_reward, itemList);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Sets the adapter's preload threshold to the page size (10), tying the load-more trigger
        // to the number of rows in one page.
        adapter.setPreLoadNumber(pageSize);
        // The load-more listener is registered against rvDetail, the same RecyclerView that gets
        // this adapter below.
        adapter.setOnLoadMoreListener(loadMoreListener, rvDetail);
        rvDetail.setLayoutManager(layoutManager);
        rvDetail.addOnScrollListener(scrollListener);
        rvDetail.setAdapter(adapter);
    }

    /**
     * Loads the page named by currentPage for the fromDate to toDate range. Without a network it
     * stops the spinner and shows the network-error panel without sending anything. The sequence
     * number is bumped before that check, so an older request that returns later is discarded as
     * well.
     */
    private void loadRewardRecords() {
        // Only the newest request may touch the list; responses to earlier ones are ignored.
        final int seq = ++requestSeq;
        if (!NetWorkUtils.isNetAvailable(this)) {
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(false);
            }
            // 网络错误
            relError.setVisibility(View.VISIBLE);
            llNetError.setVisibility(View.VISIBLE);
            ivEmpty.setVisibility(View.GONE);
            rvDetail.setVisibility(View.GONE);
            return;
        }
        // searchType is fixed to "extraMileage", and the paging numbers go out as decimal strings;
        // for example, page 2 with size 10 becomes "2" and "10".
        Map<String, String> params = new HashMap<>();
        params.put("searchType", "extraMileage");
        params.put("fromDate", fromDate);
        params.put("toDate", toDate);
        params.put("pageNo", "" + currentPage);
        params.put("pageSize", "" + pageSize);
        // The spinner is shown for every load, including load-more, and each path of the newest
        // request turns it off again.
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(true);
        }

        RetrofitHelper.getInstance().getRetrofitServer().getRewardMileageRecords(ParamHelper.formatData(params)).enqueue(new RetrofitCallback<MileageRewardEntity>() {
            @Override
            public void onFailure(Call<MileageRewardEntity> call, Throwable t) {
                if (seq != requestSeq) {
                    return;
                }
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false);
                }
                // 网络错误
                relError.setVisibility(View.VISIBLE);
                llNetError.setVisibility(View.VISIBLE);
                ivEmpty.setVisibility(View.GONE);
                rvDetail.setVisibility(View.GONE);
            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onSuccess(Call<MileageRewardEntity> call, Response<MileageRewardEntity> response) {
                if (seq != requestSeq) {
                    return;
                }
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false);
                }
                // An empty response body shows the empty image rather than the network-error
                // panel.
                MileageRewardEntity rewardEntity = response.body();
                if (rewardEntity != null) {
                    // 数据处理
                    showRewardData(rewardEntity);
                } else {
                    // 无数据
                    relError.setVisibility(View.VISIBLE);
                    llNetError.setVisibility(View.GONE);
                    ivEmpty.setVisibility(View.VISIBLE);
                    rvDetail.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Points the arrow up while the popup is open and back down on dismiss. Each choice moves
     * fromDate back from now: code 2 by one month, code 3 by six and code 4 by twelve, formatted
     * yyyy-MM-dd, while code 1 restores the initial fromDate. Any other code leaves fromDate and
     * the label unchanged but still reloads from page 1.
     */
    private void showTimeScopePopup() {
        ivArrow.setImageResource(R.mipmap.icon_arrow_black_up);
        timeScopePopup.setOnTimeScopeClickListener(code -> {
            // A fresh Calendar is used for each choice, so the shift counts from the current
            // moment and does not add to an earlier choice's shift.
            calendar = Calendar.getInstance();
            if (code == 1) {
                fromDate = "1970-01-01";
                tvDateType.setText(R.string.mileage_detail_all);
            } else if (code == 2) {
                calendar.add(Calendar.MONTH, -1);
                fromDate = DateUtils.formatDate2String(calendar.getTime(), "yyyy-MM-dd");
                tvDateType.setText(R.string.mileage_detail_half_month);
            } else if (code == 3) {
                calendar.add(Calendar.MONTH, -6);
                fromDate = DateUtils.formatDate2String(calendar.getTime(), "yyyy-MM-dd");
                tvDateType.setText(R.string.mileage_detail_half_year);
            } else if (code == 4) {
                calendar.add(Calendar.MONTH, -12);
                fromDate = DateUtils.formatDate2String(calendar.getTime(), "yyyy-MM-dd");
                tvDateType.setText(R.string.mileage_detail_a_year);
            }
            currentPage = 1;
            if (itemList != null) {
                itemList.clear();
            }
            adapter.notifyDataSetChanged();
            loadRewardRecords();
        });
        timeScopePopup.setOnDismissListener(() -> ivArrow.setImageResource(R.mipmap.icon_arrow_black_down));
        // Anchored to llContent at the bottom, horizontally centred.
        timeScopePopup.showAtLocation(llContent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_mileage_detail_reward);
        ButterKnife.bind(this);
        readIntentData();
        initTitleBar();
        initViews();
        currentPage = 1;
        if (itemList != null) {
            itemList.clear();
        }
        adapter.notifyDataSetChanged();
        loadRewardRecords();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The popup is dismissed before the reference is dropped, so it is not left on screen
        // after the activity ends.
        if (timeScopePopup != null) {
            timeScopePopup.dismiss();
            timeScopePopup = null;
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

    @OnClick({R.id.rel_option, R.id.btn_retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rel_option:
                // 查看时间段
                showTimeScopePopup();
                break;
            case R.id.btn_retry:
                // 重试
                currentPage = 1;
                if (itemList != null) {
                    itemList.clear();
                }
                adapter.notifyDataSetChanged();
                loadRewardRecords();
                break;
        }
    }

    /**
     * Binds each reward row to the item_mileage_reward layout from the shared itemList.
     */
    private class MileageRewardAdapter extends BaseQuickAdapter<MileageRewardItemEntity, BaseViewHolder> {

        public MileageRewardAdapter(int layoutResId, @Nullable List<MileageRewardItemEntity> data) {
            super(layoutResId, data);
        }

        /**
         * Fills one row: the description as the title, extraMiles through the mileage_item_mileage
         * format string, and activeDate passed to DateUtils.formatDate with the patterns
         * yyyy-MM-dd and yyyy/MM/dd before it goes into mileage_item_reward_date.
         */
        protected void convertItem(BaseViewHolder helper, MileageRewardItemEntity item) {
            TextView tvTitle = helper.getView(R.id.tv_title);
            TextView tvMileage = helper.getView(R.id.tv_mileage);
            TextView tvDate = helper.getView(R.id.tv_date);
            // 数据
            String description = item.getDescription();
            String activeDate = item.getActiveDate();
            String extraMiles = item.getExtraMiles();
            // 填值
            tvTitle.setText(description);
            tvMileage.setText(getString(R.string.mileage_item_mileage, extraMiles));
            tvDate.setText(getString(R.string.mileage_item_reward_date, DateUtils.formatDate("yyyy-MM-dd", "yyyy/MM/dd", activeDate)));
        }

        @Override
        protected void convert(BaseViewHolder helper, MileageRewardItemEntity item) {
            // The adapter's convert callback hands every row to convertItem, so the row filling
            // lives in one place.
            convertItem(helper, item);
        }
    }
}
