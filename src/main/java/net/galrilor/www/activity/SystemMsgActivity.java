/*
 * Shows a paged list of system messages fetched from the server, with pull-to-refresh, load-more
 * and an error or empty panel. onCreate binds the views, sets up the title bar and the list, then
 * calls loadMsgList for page 1. Each successful response goes to showMsgList, which appends the
 * rows to msgList, advances pageNo and opens or closes load-more. Pulling to refresh, tapping
 * retry and onCreate all reset pageNo to 1 and clear msgList before loading, so each reload starts
 * again from the first page. Tapping a row that has content opens that content in a web view.
 */
package net.galrilor.www.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.galrilor.www.R;
import net.galrilor.www.entity.SystemMsgItemEntity;
import net.galrilor.www.helper.ActivityNavigator;
import net.galrilor.www.listener.TitleBarListener;
import net.galrilor.www.net.RetrofitCallback;
import net.galrilor.www.net.RetrofitHelper;
import net.galrilor.www.paperdb.PaperUtils;
import net.galrilor.www.utils.DateUtils;
import net.galrilor.www.utils.NetWorkUtils;
import net.galrilor.www.view.CustomLoadMoreView;
import net.galrilor.www.view.TitleBarView;
import net.galrilor.www.view.WrapContentLinearLayoutManager;

/**
 * Desc: <系统消息>
 */

public class SystemMsgActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.btn_retry)
    Button btnRetry;
    @BindView(R.id.ll_net_error)
    LinearLayout llNetError;
    @BindView(R.id.rel_error)
    RelativeLayout relError;
    @BindView(R.id.rv_msg)
    RecyclerView rvMsg;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Page number sent with the next request. It starts at 1 and is advanced in showMsgList only
     * after a page of a full pageSize items arrives.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Cleared once a page comes back with fewer than pageSize items. While it is false, the
     * load-more callback ends paging instead of sending a request.
     */
    private boolean hasMore = true;
    /**
     * Backing list shared with msgAdapter, which receives it in its constructor, and read by the
     * click listener. The refresh paths clear it in place.
     */
    private List<SystemMsgItemEntity> msgList = new ArrayList<>();
    private WrapContentLinearLayoutManager layoutManager;
    private SystemMsgAdapter msgAdapter;

    /**
     * Called by the adapter as the list nears its end. It requests the next page while hasMore
     * holds; otherwise it marks loading as finished so the footer stops asking.
     */
    private BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = () -> {
        if (hasMore) {
            loadMsgList();
        } else {
            msgAdapter.loadMoreEnd();
        }
    };

    /**
     * The position is checked against msgList.size() before reading, so an index outside the list
     * is ignored rather than thrown. Rows with null or empty content do nothing.
     */
    private BaseQuickAdapter.OnItemClickListener itemClickListener = (adapter, view, position) -> {
        try {
            if (position < msgList.size()) {
                SystemMsgItemEntity entity = msgList.get(position);
                if (entity != null) {
                    String content = entity.getContent();
                    if (content != null && content.length() > 0) {
                        openMsgDetail(content);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    };


    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        int firstVisibleItem,lastVisiblepos;
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

        }
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            firstVisibleItem = layoutManager.findFirstVisibleItemPosition(); // 获取第一个可见view的位置
            lastVisiblepos = layoutManager.findLastVisibleItemPosition(); // 获取最后一个可见view的位置
            // Enables the list only while the first visible row is position 0, that is, while it
            // is scrolled to the top.
            rvMsg.setEnabled((firstVisibleItem != 0 ? false : true));
        }
    };

    /**
     * Passes the message's content string to WebViewActivity under "content", with the messages
     * title under "title".
     */
    private void openMsgDetail(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("content", url);
        bundle.putString("title", getString(R.string.me_message));
        ActivityNavigator.startActivity(this, WebViewActivity.class, bundle);
    }


    /**
     * Example with pageSize 10: page 1 returning 10 items appends them, sets pageNo to 2 and keeps
     * load-more open. Page 2 returning 4 items appends them and ends load-more, with pageNo still
     * 2. A first page of 0 items shows the empty image instead of the list. A short first page
     * shows its rows but never advances pageNo. Null entries are skipped in every case.
     */
    private void showMsgList(List<SystemMsgItemEntity> list) {
        try {
            if (list != null) {
                // Only a first page can switch to the empty image. A later empty page falls into
                // the else branch, which just ends load-more and keeps the existing rows visible.
                if ((list.size() < pageSize) && pageNo == 1) {
                    hasMore = false;
                    msgAdapter.loadMoreEnd();
                    if (list.size() == 0) {
                        relError.setVisibility(View.VISIBLE);
                        llNetError.setVisibility(View.GONE);
                        ivEmpty.setVisibility(View.VISIBLE);
                        rvMsg.setVisibility(View.GONE);
                    } else {
                        relError.setVisibility(View.GONE);
                        rvMsg.setVisibility(View.VISIBLE);
                        for (int i = 0; i < list.size(); i++) {
                            SystemMsgItemEntity entity = list.get(i);
                            if (entity != null)
                                msgList.add(entity);
                        }
                    }
                } else {
                    relError.setVisibility(View.GONE);
                    rvMsg.setVisibility(View.VISIBLE);
                    if (list.size() < pageSize) {
                        hasMore = false;
                        msgAdapter.loadMoreEnd();
                    } else {
                        pageNo++;
                        hasMore = true;
                        msgAdapter.loadMoreComplete();
                    }
                    for (int i = 0; i < list.size(); i++) {
                        SystemMsgItemEntity entity = list.get(i);
                        if (entity != null)
                            msgList.add(entity);
                    }
                }
                // After every page, the time of the first stored item is saved through PaperUtils.
                if (msgList != null && msgList.size() > 0) {
                    SystemMsgItemEntity entity = msgList.get(0);
                    if (entity != null) {
                        String time = entity.getTime();
                        PaperUtils.saveTimeGt(time);
                    }
                }
                msgAdapter.setNewData(msgList);
                msgAdapter.notifyDataSetChanged();
            } else { //没有系统消息
                relError.setVisibility(View.VISIBLE);
                llNetError.setVisibility(View.GONE);
                ivEmpty.setVisibility(View.VISIBLE);
                rvMsg.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Makes the status bar translucent in light mode and shows the back-mode title. Back calls
     * finish(); the other slots do nothing.
     */
    private void initTitleBar() {
        StatusBarHelper.translucent(this);
        StatusBarHelper.setStatusBarLightMode(this);
        titleBar.setBackMode(getString(R.string.me_message));
        titleBar.setOnClickListener(new TitleBarListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onClickSlot3() {

            }

            @Override
            public void onClickSlot4() {

            }

            @Override
            public void onClickSlot2() {

            }

            @Override
            public void onClickSlot5() {

            }
        });
    }

    private void initRecyclerView() {
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        // Pull-to-refresh restarts at page 1. The list is cleared and redrawn empty before the
        // request, so old rows do not mix with the new first page.
        swipeRefresh.setOnRefreshListener(() -> {
            pageNo = 1;
            if (msgList != null)
                msgList.clear();
            msgAdapter.notifyDataSetChanged();
            loadMsgList();
        });

        layoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvMsg.setLayoutManager(layoutManager);
        msgAdapter = new SystemMsgAdapter(R.layout.item_system_msg, msgList);
        msgAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Sets the adapter's preload distance to pageSize, so loading the next page can start
        // before the last row is reached.
        msgAdapter.setPreLoadNumber(pageSize);
        // Binding to rvMsg lets the adapter watch this list's scrolling and fire loadMoreListener.
        msgAdapter.setOnLoadMoreListener(loadMoreListener, rvMsg);
        msgAdapter.setOnItemClickListener(itemClickListener);
        rvMsg.addOnScrollListener(scrollListener);
        rvMsg.setAdapter(msgAdapter);
    }

    /**
     * 增量请求时间 time_gt 默认为0
     */
    private void loadMsgList() {
        // When offline, the network-error panel is shown and no request is made. A spinner
        // started by the pull gesture is stopped.
        if (!NetWorkUtils.isNetAvailable(this)) {
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(false);
            }
            relError.setVisibility(View.VISIBLE);
            llNetError.setVisibility(View.VISIBLE);
            rvMsg.setVisibility(View.GONE);
            ivEmpty.setVisibility(View.GONE);
            return;
        }
        // page_no and page_size come from the current paging state. pageNo is never changed here,
        // only in showMsgList after a response.
        Map<String, Object> map = new HashMap<>();
        map.put("page_no", pageNo);
        map.put("page_size", pageSize);
        map.put("time_gt", 0);
        // The spinner is shown for load-more requests too, not only for the pull gesture. Both
        // callbacks stop it.
        if (swipeRefresh != null)
            swipeRefresh.setRefreshing(true);
        RetrofitHelper.getInstance().getRetrofitServer()
                .getNoticeList(map)
                .enqueue(new RetrofitCallback<List<SystemMsgItemEntity>>() {
                    @Override
                    public void onSuccess(Call<List<SystemMsgItemEntity>> call, Response<List<SystemMsgItemEntity>> response) {
                        if (swipeRefresh != null)
                            swipeRefresh.setRefreshing(false);
                        List<SystemMsgItemEntity> list = response.body();
                        // A null body with rows already shown ends load-more and keeps those rows.
                        // With no rows shown, it falls back to the empty image.
                        if (list != null) {
                            showMsgList(list);
                        } else {
                            if (msgList.size() > 0) {
                                //空白(刷新未出现本地内容)
                                msgAdapter.loadMoreEnd();
                            } else {
                                relError.setVisibility(View.VISIBLE);
                                llNetError.setVisibility(View.GONE);
                                ivEmpty.setVisibility(View.VISIBLE);
                                rvMsg.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onAfter() {

                    }

                    @Override
                    public void onFailure(Call<List<SystemMsgItemEntity>> call, Throwable t) {
                        // Any failure replaces the list with the network-error panel and its retry
                        // button, even when earlier pages were loaded.
                        if (swipeRefresh != null)
                            swipeRefresh.setRefreshing(false);
                        relError.setVisibility(View.VISIBLE);
                        llNetError.setVisibility(View.VISIBLE);
                        ivEmpty.setVisibility(View.GONE);
                        rvMsg.setVisibility(View.GONE);

                    }
                });
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must run after setContentView and before initTitleBar and
        // initRecyclerView, because both use the bound views.
        setContentView(R.layout.act_system_msg);
        ButterKnife.bind(this);

        initTitleBar();
        initRecyclerView();

        // Same reset as pull-to-refresh and retry, so the first load starts at page 1 with an
        // empty list.
        pageNo = 1;
        if (msgList != null)
            msgList.clear();
        msgAdapter.notifyDataSetChanged();
        loadMsgList();
    }


    /**
     * Retry from the network-error panel restarts paging from page 1 with a cleared list.
     */
    @OnClick(R.id.btn_retry)
    public void onViewClicked() {
        pageNo = 1;
        if (msgList != null)
            msgList.clear();
        msgAdapter.notifyDataSetChanged();
        loadMsgList();
    }


    /**
     * Row adapter over msgList. convert delegates each row to bindItem.
     */
    private class SystemMsgAdapter extends BaseQuickAdapter<SystemMsgItemEntity, BaseViewHolder> {

        SystemMsgAdapter(int layoutResId, @Nullable List<SystemMsgItemEntity> data) {
            super(layoutResId, data);
        }

        protected void bindItem(BaseViewHolder helper, SystemMsgItemEntity item) {

            TextView dateTv = (TextView) helper.getView(R.id.tv_date);
            TextView titleTv = (TextView) helper.getView(R.id.tv_title);
            TextView descTv = (TextView) helper.getView(R.id.tv_desc);
            RelativeLayout detailRel = (RelativeLayout) helper.getView(R.id.rel_detail);
            titleTv.setText(item.getTitle());
            descTv.setText(item.getDescription());
            // getTime holds seconds since the epoch as a decimal string, multiplied by 1000 to get
            // milliseconds; for example "1500000000" becomes 1500000000000. Long.parseLong throws
            // NumberFormatException on null or non-numeric text, and nothing here catches it.
            String dateStr = DateUtils
                    .formatDate2String(
                            DateUtils.formatTimeStamp2Date(Long.parseLong(item.getTime()) * 1000
                            ), "yyyy/MM/dd HH:mm:ss");
            dateTv.setText(dateStr);
            String content = item.getContent();
            // The detail row is shown only when content is non-empty, which is the same test the
            // click listener uses before opening a row.
            detailRel.setVisibility((content != null && content.length() > 0) ? View.VISIBLE : View.GONE);
        }

        @Override
        protected void convert(BaseViewHolder holder, SystemMsgItemEntity item) {
            bindItem(holder, item);
        }
    }
}
