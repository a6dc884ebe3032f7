/*
 * Shows a paged list of notices fetched through Retrofit, with pull-to-refresh, load-more and one
 * shared error area. onCreate, the refresh gesture and the retry button each reset currentPage to
 * 1, clear newsList and call loadNotices. The adapter's load-more callback calls loadNotices for
 * the next page while hasMoreData holds. loadNotices either shows the no-network panel or sends a
 * request whose result goes to showNotices. showNotices appends to newsList, moves currentPage and
 * hasMoreData, and picks between the list, the empty image and the error panel. Tapping a row
 * opens that notice's HTML in WebViewActivity.
 */
package net.galrilor.www.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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
import net.galrilor.www.entity.NoticeItemEntity;
import net.galrilor.www.entity.NoticeListEntity;
import net.galrilor.www.helper.ActivityNavigator;
import net.galrilor.www.helper.ImageHelper;
import net.galrilor.www.listener.TitleBarListener;
import net.galrilor.www.net.ParamHelper;
import net.galrilor.www.net.RetrofitCallback;
import net.galrilor.www.net.RetrofitHelper;
import net.galrilor.www.utils.DateUtils;
import net.galrilor.www.utils.NetWorkUtils;
import net.galrilor.www.view.CustomLoadMoreView;
import net.galrilor.www.view.TitleBarView;
import net.galrilor.www.view.WrapContentLinearLayoutManager;

public class MemberNewsActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.rv_member_news)
    RecyclerView rvMemberNews;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * These views make three states: no network is relError with llNetError, no data is relError
     * with ivEmpty, and otherwise relError is hidden and rvMemberNews is shown.
     */
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.btn_retry)
    Button btnRetry;
    @BindView(R.id.ll_net_error)
    LinearLayout llNetError;
    @BindView(R.id.rel_error)
    RelativeLayout relError;

    /**
     * Next page to request, counting from 1; only showNotices advances it, and only after a full
     * page arrives.
     */
    private int currentPage = 1;

    /**
     * Items per request. It is also the adapter's pre-load distance and the size below which a
     * page counts as the last one.
     */
    private int pageSize = 10;

    /**
     * Cleared when a page comes back shorter than pageSize; while it is false, load-more ends at
     * once without calling the server.
     */
    private boolean hasMoreData = true;

    private MemberNewsAdapter adapter;

    private WrapContentLinearLayoutManager layoutManager;

    /**
     * The adapter shares this list: it is passed to the constructor and again to setNewData, so
     * clearing or appending here changes what the adapter shows.
     */
    private List<NoticeItemEntity> newsList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_member_news);
        // Views must be bound before initTitleBar and initRecyclerView use them, and
        // initRecyclerView must build the adapter before notifyDataSetChanged below calls it.
        ButterKnife.bind(this);
        initTitleBar();
        initRecyclerView();
        currentPage = 1;
        if (newsList != null) {
            newsList.clear();
        }
        adapter.notifyDataSetChanged();
        loadNotices();
    }

    /**
     * 加载更多
     */
    private BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = () -> {
        // Runs when the adapter reaches its load-more point; once the last page is in, it only
        // shows the end footer.
        if (hasMoreData) {
            loadNotices();
        } else {
            adapter.loadMoreEnd();
        }
    };

    private BaseQuickAdapter.OnItemClickListener itemClickListener = (adapter, view, position) -> {
        try {
            // The size check skips positions past the data. Any exception, for example from null
            // content, is printed and the tap is ignored.
            if (position < newsList.size()) {
                NoticeItemEntity data = newsList.get(position);
                if (data != null) {
                    // Adds a style to each img tag so images fill the page width and keep their
                    // aspect ratio. The page gets the HTML itself, not an address.
                    openWebPage(data.getContent().replace("<img", "<img style='width:100%;height:auto'"), getString(R.string.member_news_detail));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    };


    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        int lastVisiblePosition;
        int firstVisiblePosition;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Only firstVisiblePosition is used below; the view is enabled only while the first
            // row is on screen.
            firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

            rvMemberNews.setEnabled(firstVisiblePosition == 0);
        }
    };

    private void openWebPage(String content, String title) {
        // WebViewActivity receives the HTML under the content key and the header text under the
        // title key.
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putString("title", title);
        ActivityNavigator.startActivity(this, WebViewActivity.class, bundle);
    }

    /**
     * 加载通知
     */
    private void loadNotices() {
        if (!NetWorkUtils.isNetAvailable(this)) { //当网络不可用的时候，显示无网络视图
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(false);
            }
            // The list is hidden in this state, so rows already loaded stay out of sight until a
            // later load succeeds.
            relError.setVisibility(View.VISIBLE);
            llNetError.setVisibility(View.VISIBLE);
            ivEmpty.setVisibility(View.GONE);
            rvMemberNews.setVisibility(View.GONE);
            return;
        }
        Map<String, String> params = new HashMap<>();
        // Asks for notice type 1 at currentPage with pageSize items, all as strings, formatted by
        // ParamHelper before the call.
        params.put("noticType", "1");
        params.put("pageNo", "" + currentPage);
        params.put("pageSize", "" + pageSize);
        if (swipeRefresh != null) {
            // The spinner is turned off again in both onSuccess and onFailure.
            swipeRefresh.setRefreshing(true);
        }
        // enqueue sends the request asynchronously; the result arrives in onSuccess or onFailure
        // below.
        RetrofitHelper.getInstance().getRetrofitServer().queryNotices(ParamHelper.formatData(params)).enqueue(new RetrofitCallback<NoticeListEntity>() {

            @Override
            public void onSuccess(Call<NoticeListEntity> call, Response<NoticeListEntity> response) {
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false);
                }
                NoticeListEntity resultEntity = response.body();
                // A response without a parsed body counts as no data, so it shows the empty image
                // rather than the network panel.
                if (resultEntity != null) {
                    showNotices(resultEntity.getNotices());
                } else {
                    relError.setVisibility(View.VISIBLE);
                    llNetError.setVisibility(View.GONE);
                    ivEmpty.setVisibility(View.VISIBLE);
                    rvMemberNews.setVisibility(View.GONE);
                }
            }


            @Override
            public void onAfter() {

            }

            @Override
            public void onFailure(Call<NoticeListEntity> call, Throwable t) {
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false);
                }
                // Every failure reported here shows the same panel as the offline check.
                relError.setVisibility(View.VISIBLE);
                llNetError.setVisibility(View.VISIBLE);
                ivEmpty.setVisibility(View.GONE);
                rvMemberNews.setVisibility(View.GONE);
            }
        });

    }

    /**
     * 显示通知
     */
    private void showNotices(List<NoticeItemEntity> list) {
        try {
            // With pageSize 10, a first page of 7 takes the first branch, ends paging and shows 7
            // rows. A first page of 10 takes the second branch and sets currentPage to 2; a second
            // page of 4 then ends paging with 14 rows in all.
            if (list != null) {
                if (list.size() < pageSize && currentPage == 1) { //当页面长度不满，且为第一页时
                    hasMoreData = false;
                    adapter.loadMoreEnd();
                    if (list.size() == 0) {  //当返回的没有数据的时候显示无数据ImageView
                        relError.setVisibility(View.VISIBLE);
                        llNetError.setVisibility(View.GONE);
                        ivEmpty.setVisibility(View.VISIBLE);
                        rvMemberNews.setVisibility(View.GONE);
                    } else {
                        relError.setVisibility(View.GONE);
                        rvMemberNews.setVisibility(View.VISIBLE);
                        // Null items are dropped, so the row count can be lower than list.size().
                        for (int i = 0; i < list.size(); i++) {
                            NoticeItemEntity item = list.get(i);
                            if (item != null) {
                                newsList.add(item);
                            }
                        }
                    }
                } else {//页面长度足够或不是第一页的时候
                    relError.setVisibility(View.GONE);
                    rvMemberNews.setVisibility(View.VISIBLE);
                    // A short later page, even an empty one, ends paging but still shows the rows
                    // already loaded.
                    if (list.size() < pageSize) {
                        hasMoreData = false;
                        adapter.loadMoreEnd();
                    } else {
                        // The page number moves only after a full page, so the next load asks for
                        // the page that follows this one.
                        currentPage += 1;
                        hasMoreData = true;
                        adapter.loadMoreComplete();
                    }
                    for (int i = 0; i < list.size(); i++) {
                        NoticeItemEntity item = list.get(i);
                        if (item != null) {
                            newsList.add(item);
                        }
                    }
                }
                // The adapter gets back the same newsList instance it already holds and is then
                // redrawn.
                adapter.setNewData(newsList);
                adapter.notifyDataSetChanged();
            } else { //返回为null时显示无数据
                relError.setVisibility(View.VISIBLE);
                llNetError.setVisibility(View.GONE);
                ivEmpty.setVisibility(View.VISIBLE);
                rvMemberNews.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Exceptions are printed and swallowed, so the views stay in whatever state they had
            // reached.
            e.printStackTrace();
        }
    }


    private void initTitleBar() {
        StatusBarHelper.translucent(this);
        StatusBarHelper.setStatusBarLightMode(this);
        titleBar.setBackMode(getString(R.string.member_news));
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

    private void initRecyclerView() {
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // Pull-to-refresh restarts at page 1 with an emptied list, the same reset that onCreate
        // and the retry button perform.
        swipeRefresh.setOnRefreshListener(() -> {
            currentPage = 1;
            if (newsList != null) {
                newsList.clear();
            }
            adapter.notifyDataSetChanged();
            loadNotices();
        });
        layoutManager = new WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvMemberNews.setLayoutManager(layoutManager);
        adapter = new MemberNewsAdapter(R.layout.item_member_notice, newsList);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // The adapter asks for more once scrolling comes within pageSize rows of the end, and then
        // calls loadMoreListener.
        adapter.setPreLoadNumber(pageSize);
        adapter.setOnLoadMoreListener(loadMoreListener, rvMemberNews);
        adapter.setOnItemClickListener(itemClickListener);
        rvMemberNews.addOnScrollListener(scrollListener);
        rvMemberNews.setAdapter(adapter);
    }

    /**
     * A raw BaseQuickAdapter, so convert receives Object and casts each item to NoticeItemEntity.
     */
    private class MemberNewsAdapter extends BaseQuickAdapter {

        MemberNewsAdapter(int layoutResId, @Nullable List<NoticeItemEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindNotice(helper, (NoticeItemEntity) item);
        }

        protected void bindNotice(BaseViewHolder baseViewHolder, NoticeItemEntity itemEntity) {

            ImageView img;
            TextView tvTitle;
            TextView tvContent;
            TextView tvDate;
            img = baseViewHolder.getView(R.id.iv_cover);
            tvTitle = baseViewHolder.getView(R.id.tv_title);
            tvContent = baseViewHolder.getView(R.id.tv_content);
            tvDate = baseViewHolder.getView(R.id.tv_date);

            String cover_url = itemEntity.getCover_url();
            tvTitle.setText(itemEntity.getTitle());
            // The HTML content is rendered into tvContent, but the view is then hidden, so a row
            // shows only the cover, title and date.
            tvContent.setText(Html.fromHtml(itemEntity.getContent()));
            tvContent.setVisibility(View.GONE);
            ImageHelper.loadImageWithPlaceholderNoAnimation(MemberNewsActivity.this, cover_url, img, R.mipmap.bg_default_img);
            // Reads issuedate in the first pattern and writes it in the second, which drops the
            // time of day.
            tvDate.setText(DateUtils.formatDate("yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd", itemEntity.getIssuedate()));
        }
    }

    @OnClick({R.id.btn_retry})
    public void onViewClicked() {
        currentPage = 1;
        if (newsList != null) {
            newsList.clear();
        }
        adapter.notifyDataSetChanged();
        loadNotices();
    }
}
