/*
 * Shows a paged, filterable list of promotional mileage records for the member. onCreate binds
 * views, reads the summary entity from the intent, builds the list and calls loadData. loadData
 * requests one page for the current date range and pageNo, and its callback passes the body to
 * showPromotionList, which appends rows and decides whether more pages remain. Pull-to-refresh,
 * the retry button and the time-scope popup all go back to page 1, clear the shared itemList and
 * reload, while the adapter's load-more callback asks for the next page only while hasMore is
 * true. Tapping a row toggles its detail panel in place.
 */
package net.galrilor.www.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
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
import net.galrilor.www.entity.MileagePromotionEntity;
import net.galrilor.www.entity.MileagePromotionItemEntity;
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
 * 里程明细---促销性
 */
public class MileagePromotionDetailActivity extends BaseActivity {
    private final String className = MileagePromotionDetailActivity.class.getCanonicalName();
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

    /**
     * Next page to request. It starts at 1 and only advances after a full page arrives, so after a
     * short page it stays on the last page fetched.
     */
    private int pageNo = 1;
    /**
     * Page size sent to the server, and also the test for the last page: any page with fewer rows
     * than this ends loading.
     */
    private int pageSize = 10;
    /**
     * Read by the load-more listener; showPromotionList sets it false on a short page and true on
     * a full one.
     */
    private boolean hasMore = true;
    private int requestSeq = 0;
    /**
     * Backing list handed to the adapter by reference. Resets clear it, responses append to it,
     * and row clicks write into it by position.
     */
    private List<MileagePromotionItemEntity> itemList = new ArrayList();
    private WrapContentLinearLayoutManager layoutManager;
    private MileageDetailEntity detailEntity;
    private ChooseTimeScopePopup timeScopePopup;
    /**
     * Start of the range sent as fromDate, used for the "all" scope; toDate is filled with today's
     * date in initViews.
     */
    private String fromDate = "1970-01-01";
    private String toDate = "";
    private PromotionAdapter adapter;
    private Calendar calendar;

    /**
     * The adapter calls this when the list nears its end. After a full page another request is
     * sent; otherwise the footer is switched to its finished state.
     */
    private BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            if (hasMore) {
                loadData();
            } else {
                adapter.loadMoreEnd();
            }
        }
    };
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
            // Enables the RecyclerView only while its first item is visible, that is, when it is
            // scrolled back to the top.
            rvDetail.setEnabled(firstVisiblePosition == 0);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_mileage_detail_promotion);
        ButterKnife.bind(this);
        // readExtras must run before initViews, because initViews reads the promotion miles from
        // detailEntity; initViews in turn creates the adapter used a few lines below.
        readExtras();
        initTitleBar();
        initViews();
        // Same reset sequence as refresh, retry and scope change: back to page 1, empty the list,
        // redraw, then request.
        pageNo = 1;
        if (itemList != null) {
            itemList.clear();
        }
        adapter.notifyDataSetChanged();
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timeScopePopup != null) {
            timeScopePopup.dismiss();
            timeScopePopup = null;
        }
    }

    /**
     * 显示促销性里程明细列表
     */
    private void showPromotionList(MileagePromotionEntity tData) {
        // Exceptions while handling the response are only printed, so the views keep the state
        // they had before this call.
        try {
            List<MileagePromotionItemEntity> promotionArr = tData.getMemberPromotionInfoArr();
            if (promotionArr != null) {
                // A short first page means the whole result fit in one page, so loading ends
                // there. Example with pageSize 10: 7 rows on page 1 are appended and no further
                // page is requested, while 0 rows shows the empty image instead of the list.
                if (promotionArr.size() < pageSize && pageNo == 1) {
                    hasMore = false;
                    adapter.loadMoreEnd();
                    if (promotionArr.size() == 0) {
                        relError.setVisibility(View.VISIBLE);
                        llNetError.setVisibility(View.GONE);
                        ivEmpty.setVisibility(View.VISIBLE);
                        rvDetail.setVisibility(View.GONE);
                    } else {
                        relError.setVisibility(View.GONE);
                        rvDetail.setVisibility(View.VISIBLE);
                        for (int i = 0; i < promotionArr.size(); i++) {
                            MileagePromotionItemEntity itemEntity = promotionArr.get(i);
                            if (itemEntity != null) {
                                itemList.add(itemEntity);
                            }
                        }
                    }
                } else {
                    // Covers a full first page or any later page. The list stays visible even if a
                    // later page is empty, because earlier rows are already shown.
                    relError.setVisibility(View.GONE);
                    rvDetail.setVisibility(View.VISIBLE);
                    // Example: page 1 returns 10 rows, so pageNo becomes 2 and load-more stays
                    // active; page 2 then returns 4 rows, so hasMore turns false and the footer
                    // shows the end.
                    if (promotionArr.size() < pageSize) {
                        hasMore = false;
                        adapter.loadMoreEnd();
                    } else {
                        pageNo++;
                        hasMore = true;
                        adapter.loadMoreComplete();
                    }
                    for (int i = 0; i < promotionArr.size(); i++) {
                        MileagePromotionItemEntity itemEntity = promotionArr.get(i);
                        if (itemEntity != null) {
                            itemList.add(itemEntity);
                        }
                    }
                }
                // setNewData receives the same itemList instance the adapter was built with; null
                // entries were skipped while appending.
                adapter.setNewData(itemList);
                adapter.notifyDataSetChanged(); // 刷新
            } else {
                // A missing record array is shown as an empty result, not as a network error.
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
     * Reads the summary entity passed under the key "data"; without extras detailEntity stays
     * null.
     */
    private void readExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            detailEntity = (MileageDetailEntity) extras.getSerializable("data");
        }
    }

    private void initTitleBar() {
        StatusBarHelper.setStatusBarLightMode(this);
        StatusBarHelper.setStatusBarDarkMode(this);
        titleBar.setBackMode(getString(R.string.mileage_detail_title_promotion));
        // Only the back action does anything, and it closes the screen; the other slot callbacks
        // are empty.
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

    private void initViews() {
        tvValue1.setText(detailEntity.getPromotionMiles());
        // 获取当前的日期
        calendar = Calendar.getInstance();
        // toDate is set once, to the date at creation, and later scope choices or refreshes do not
        // change it.
        toDate = DateUtils.formatDate2String(calendar.getTime(), "yyyy-MM-dd");
        timeScopePopup = new ChooseTimeScopePopup(this);
        // 设置刷新控件颜色
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // Pull-to-refresh restarts from page 1 with the current date range.
        swipeRefresh.setOnRefreshListener(() -> {
            pageNo = 1;
            if (itemList != null) {
                itemList.clear();
            }
            adapter.notifyDataSetChanged();
            loadData();
        });
        layoutManager = new WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false);
        // The adapter wraps itemList itself, so clearing it or appending to it changes what is
        // shown after the next notify.
        adapter = new PromotionAdapter(R.layout.item_mileage_promotion, itemList);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // BaseQuickAdapter asks for the next page once this many items remain before the end, here
        // one page's worth.
        adapter.setPreLoadNumber(pageSize);
        adapter.setOnLoadMoreListener(loadMoreListener, rvDetail);
        rvDetail.setLayoutManager(layoutManager);
        rvDetail.addOnScrollListener(scrollListener);
        rvDetail.setAdapter(adapter);
    }

    /**
     * 获取里程查询
     */
    private void loadData() {
        // Only the newest request may touch the list; responses to earlier ones are ignored.
        final int seq = ++requestSeq;
        // Offline: stop the spinner and show the network-error panel instead of the list, without
        // sending a request.
        if (!NetWorkUtils.isNetAvailable(this)) {
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(false);
            }
            relError.setVisibility(View.VISIBLE);
            llNetError.setVisibility(View.VISIBLE);
            ivEmpty.setVisibility(View.GONE);
            rvDetail.setVisibility(View.GONE);
            return;
        }
        // Dates are yyyy-MM-dd strings and the paging values are sent as strings;
        // ParamHelper.formatData converts the map before the service call.
        Map params = new HashMap();
        params.put("searchType", "promotionMileage");
        params.put("fromDate", fromDate);
        params.put("toDate", toDate);
        params.put("pageNo", "" + pageNo);
        params.put("pageSize", "" + pageSize);
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(true); // 设置刷新的状态
        }
        // The call is asynchronous; its result arrives in onSuccess or onFailure below.
        RetrofitHelper.getInstance().getRetrofitServer().getPromotionMileageRecords(ParamHelper.formatData(params)).enqueue(new RetrofitCallback<MileagePromotionEntity>() {
            @Override
            public void onFailure(retrofit2.Call<MileagePromotionEntity> call, Throwable throwable) {
                // Example: a refresh starts request 1, then a scope change starts request 2. If
                // request 1 fails after that, its seq of 1 differs from requestSeq 2, so the
                // failure is ignored.
                if (seq != requestSeq) {
                    return;
                }
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false); // 关闭刷新的状态
                }
                relError.setVisibility(View.VISIBLE);
                llNetError.setVisibility(View.VISIBLE);
                ivEmpty.setVisibility(View.GONE);
                rvDetail.setVisibility(View.GONE);
            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onSuccess(retrofit2.Call<MileagePromotionEntity> call, Response<MileagePromotionEntity> result) {
                if (seq != requestSeq) {
                    return;
                }
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false); // 关闭刷新的状态
                }
                // A response without a body is shown as an empty result rather than as an error.
                MileagePromotionEntity mileagePromotionEntity = result.body();
                if (mileagePromotionEntity != null) {
                    showPromotionList(mileagePromotionEntity);
                } else {
                    relError.setVisibility(View.VISIBLE);
                    llNetError.setVisibility(View.GONE);
                    ivEmpty.setVisibility(View.VISIBLE);
                    rvDetail.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.rel_option, R.id.btn_retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rel_option:
                showTimeScopePopup();
                break;
            case R.id.btn_retry:
                // Retry fetches the first page again with the current range.
                pageNo = 1;
                if (itemList != null) {
                    itemList.clear();
                }
                adapter.notifyDataSetChanged();
                loadData();
                break;
        }
    }

    /**
     * 显示时间范围弹窗
     */
    private void showTimeScopePopup() {
        // The arrow points up while the popup is open; the dismiss listener below points it down
        // again.
        ivArrow.setImageResource(R.mipmap.icon_arrow_black_up);
        timeScopePopup.setOnTimeScopeClickListener(scope -> {
            calendar = Calendar.getInstance();
            // Scope 1 uses the fixed default start, and scopes 2, 3 and 4 move the start back one,
            // six and twelve months from today. Any other value leaves fromDate unchanged but
            // still reloads.
            if (scope == 1) {
                fromDate = "1970-01-01";
                tvDateType.setText(R.string.mileage_detail_all);
            } else if (scope == 2) {
                calendar.add(Calendar.MONTH, -1);
                fromDate = DateUtils.formatDate2String(calendar.getTime(), "yyyy-MM-dd");
                tvDateType.setText(R.string.mileage_detail_half_month);
            } else if (scope == 3) {
                calendar.add(Calendar.MONTH, -6);
                fromDate = DateUtils.formatDate2String(calendar.getTime(), "yyyy-MM-dd");
                tvDateType.setText(R.string.mileage_detail_half_year);
            } else if (scope == 4) {
                calendar.add(Calendar.MONTH, -12);
                fromDate = DateUtils.formatDate2String(calendar.getTime(), "yyyy-MM-dd");
                tvDateType.setText(R.string.mileage_detail_a_year);
            }
            // Every selection restarts paging from page 1 with the new range.
            pageNo = 1;
            if (itemList != null) {
                itemList.clear();
            }
            adapter.notifyDataSetChanged();
            loadData();
        });
        timeScopePopup.setOnDismissListener(() -> ivArrow.setImageResource(R.mipmap.icon_arrow_black_down));
        timeScopePopup.showAtLocation(llContent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Untyped BaseQuickAdapter over MileagePromotionItemEntity rows. It is also the click listener
     * for every row layout.
     */
    private class PromotionAdapter extends BaseQuickAdapter implements View.OnClickListener {

        public PromotionAdapter(int layoutResId, @Nullable List<MileagePromotionItemEntity> data) {
            super(layoutResId, data);
        }

        /**
         * Binds one row. The expand state sets the detail panel's visibility and the arrow, the
         * texts come from formatted string resources, and a tag records the entity and position
         * for onClick.
         */
        protected void bindItemView(final BaseViewHolder helper, final MileagePromotionItemEntity itemEntity) {
            LinearLayout itemLayout = (LinearLayout) helper.getView(R.id.ll_item);
            TextView tvTitle = (TextView) helper.getView(R.id.tv_title);
            TextView tvMileage = (TextView) helper.getView(R.id.tv_mileage);
            TextView tvDate = (TextView) helper.getView(R.id.tv_date);
            ImageView ivArrow = (ImageView) helper.getView(R.id.iv_arrow);
            LinearLayout llSubContent = (LinearLayout) helper.getView(R.id.ll_sub_content);
            TextView tvPromotionType = (TextView) helper.getView(R.id.tv_promotion_type);
            TextView tvPromotionDate = (TextView) helper.getView(R.id.tv_promotion_date);

            String accountDate = itemEntity.getAccountMonth(); // 入帐日期
            String activityDate = itemEntity.getActiveDate(); // 奖励日期
            String descrption = itemEntity.getDescription(); // 描述
            String memberID = itemEntity.getMemberID(); // 会员卡ID
            String mileage = itemEntity.getPromotionMiles(); // 里程数
            String promotionType = itemEntity.getPromotionType(); // 促销类型
            String supplierCode = itemEntity.getSupplierCode(); // 供应商编号
            String supplierName = itemEntity.getSupplierDesc(); // 供应商名称
            int expandState = itemEntity.getExpandState(); // 展开/收起状态

            if (expandState == 1) { // 展开
                llSubContent.setVisibility(View.VISIBLE);
                ivArrow.setImageResource(R.mipmap.icon_arrow_black_up);
            } else { // 收起
                llSubContent.setVisibility(View.GONE);
                ivArrow.setImageResource(R.mipmap.icon_arrow_black_down);
            }

            tvTitle.setText(descrption);
            tvMileage.setText(getString(R.string.mileage_item_mileage, mileage));
            // The reward date is reformatted from yyyy-MM-dd to yyyy/MM/dd before display.
            tvDate.setText(getString(R.string.mileage_item_reward_date, DateUtils.formatDate("yyyy-MM-dd", "yyyy/MM/dd", activityDate)));
            tvPromotionType.setText(getString(R.string.mileage_item_promotion_type, promotionType));
            tvPromotionDate.setText(getString(R.string.mileage_item_promotion_date, accountDate));

            // A new tag is set on every bind, so the tag holds the item and adapter position from
            // the latest bind.
            ItemTag itemTag = new ItemTag();
            itemTag.itemEntity = itemEntity;
            itemTag.position = helper.getPosition();
            itemLayout.setTag(itemTag);
            itemLayout.setOnClickListener(this);
        }

        /**
         * Items are stored untyped, so each one is cast to MileagePromotionItemEntity here.
         */
        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindItemView(helper, (MileagePromotionItemEntity) item);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_item:
                    ItemTag itemTag = (ItemTag) v.getTag();
                    if (itemTag != null) {
                        int position = itemTag.position;
                        MileagePromotionItemEntity itemEntity = itemTag.itemEntity;
                        // Toggles between 1 (expanded) and 0 (collapsed); any value other than 1
                        // counts as collapsed and becomes 1.
                        int state = itemEntity.getExpandState();
                        // 先更新当前item的展开/关闭状态
                        if (state == 1) { // 展开
                            itemEntity.setExpandState(0);
                        } else { // 收起
                            itemEntity.setExpandState(1);
                        }
                        // 更新集合中的状态
                        if (itemList != null) {
                            // Writes the same entity back at its recorded position.
                            // notifyItemChanged then rebinds that row, so bindItemView applies the
                            // new state.
                            itemList.set(position, itemEntity);
                        }
                        notifyItemChanged(position);
                    }
                    break;
            }
        }

        /**
         * Carries the row's position and entity from bindItemView to the click handler.
         */
        public class ItemTag implements Serializable {
            private int position;
            private MileagePromotionItemEntity itemEntity;
        }
    }
}
