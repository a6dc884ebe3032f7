/*
 * Shows a pull-to-refresh list of home events fetched from the server and opens a detail screen
 * for the tapped event. onCreate binds the views, sets up the title bar and the list, then calls
 * loadEvents. The swipe gesture and the retry button repeat the same clear, notify and load
 * sequence. The adapter holds the events list by reference, so clearing or appending to it and
 * then calling notifyDataSetChanged is what changes the screen. loadEvents chooses one of three
 * states: the list, the network error panel, or the empty image inside the same error container.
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

import retrofit2.Response;

import com.statusbar.util.StatusBarHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.galrilor.www.R;
import net.galrilor.www.entity.HomeEventItemEntity;
import net.galrilor.www.helper.ActivityNavigator;
import net.galrilor.www.helper.ImageHelper;
import net.galrilor.www.listener.TitleBarListener;
import net.galrilor.www.net.ParamHelper;
import net.galrilor.www.net.RetrofitCallback;
import net.galrilor.www.net.RetrofitHelper;
import net.galrilor.www.utils.NetWorkUtils;
import net.galrilor.www.view.GlideRoundedCornersTransform;
import net.galrilor.www.view.TitleBarView;
import net.galrilor.www.view.WrapContentLinearLayoutManager;

public class EventListActivity extends BaseActivity {

  private final String tag = EventListActivity.class.getCanonicalName();

  @BindView(R.id.title_bar) TitleBarView titleBar;
  @BindView(R.id.iv_empty) ImageView ivEmpty;
  @BindView(R.id.btn_retry) Button btnRetry;
  @BindView(R.id.ll_net_error) LinearLayout llNetError;
  @BindView(R.id.rel_error) RelativeLayout relError;
  @BindView(R.id.rv_event) RecyclerView rvEvent;
  @BindView(R.id.swipe_refresh) SwipeRefreshLayout swipeRefresh;

  /**
   * Kept in a field so the scroll listener can ask it for visible positions.
   */
  private WrapContentLinearLayoutManager layoutManager;

  private EventListAdapter adapter;
  /**
   * Created once and never reassigned; the adapter holds this same instance, so positions in it
   * match adapter positions.
   */
  private List<HomeEventItemEntity> events = new ArrayList<>();

  /**
   * Appends rather than replaces, so callers clear events first; otherwise a reload would show
   * each event twice. Any exception from the add or the notify is printed and swallowed.
   */
  private void addEvents(List<HomeEventItemEntity> es) {
    try {
      events.addAll(es);
      adapter.notifyDataSetChanged();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Only the product id goes to the detail screen, under the "productId" key.
   */
  private void openDetail(HomeEventItemEntity entity) {
    Bundle bundle = new Bundle();
    bundle.putString("productId", entity.getProductId());
    ActivityNavigator.startActivity(this, EventDetailActivity.class, bundle);
  }

  private void initTitleBar() {
    StatusBarHelper.translucent(this);
    StatusBarHelper.setStatusBarLightMode(this);
    titleBar.setBackMode(getString(R.string.home_event));
    titleBar.setOnClickListener(new TitleBarListener() {
      @Override public void onBackClick() {
        finish();
      }

      @Override public void onClickSlot3() {

      }

      @Override public void onClickSlot4() {

      }

      @Override public void onClickSlot2() {

      }

      @Override public void onClickSlot5() {

      }
    });
  }

  /**
   * Must run before any adapter.notifyDataSetChanged call, since adapter is assigned here and is
   * null until then.
   */
  private void initRecyclerView() {
    /* (set properties of recyclerView) */
    swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_light,
            android.R.color.holo_red_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_green_light);
    swipeRefresh.setOnRefreshListener(() -> {
      /* 下拉刷新请求数据 */
      if (events != null) {
        // Cleared before notifying so the list empties at once while the new request runs.
        events.clear();
      }
      adapter.notifyDataSetChanged();
      loadEvents();
    });
    layoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    rvEvent.setLayoutManager(layoutManager);
    /* (set adapter) */
    adapter = new EventListAdapter(R.layout.item_event_list, events);
    adapter.setOnItemClickListener(itemClickListener);
    rvEvent.setAdapter(adapter);
    /* (listen to scroll position) */
    rvEvent.addOnScrollListener(scrollListener);
  }

  private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

    int firstVisiblePosition;
    int lastVisiblePosition;

    @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      super.onScrollStateChanged(recyclerView, newState);
    }

    @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      super.onScrolled(recyclerView, dx, dy);
      // When nothing is visible the layout manager returns RecyclerView.NO_POSITION (-1), so the
      // check below is false.
      firstVisiblePosition = EventListActivity.this.layoutManager.findFirstVisibleItemPosition();
      lastVisiblePosition = EventListActivity.this.layoutManager.findLastVisibleItemPosition();
      /* the list is enabled only while its first item is visible */
      rvEvent.setEnabled(firstVisiblePosition == 0);
    }
  };

  /**
   * Requests the event list and switches the visible panel by the outcome; the spinner is stopped
   * on every path that returns or calls back.
   */
  private void loadEvents() {
    // When offline, no request is made, the spinner is stopped and the network error panel
    // replaces the list.
    if (!NetWorkUtils.isNetAvailable(this)) {
      if (swipeRefresh != null) {
        swipeRefresh.setRefreshing(false);
      }
      relError.setVisibility(View.VISIBLE);
      llNetError.setVisibility(View.VISIBLE);
      ivEmpty.setVisibility(View.GONE);
      rvEvent.setVisibility(View.GONE);
      return;
    }
    // The request carries no filters; the empty map is still formatted and sent.
    HashMap<String, String> params = new HashMap<>();
        /* (start loading data) */
    if (swipeRefresh != null) {
      // The spinner is turned on here too, so loads from onCreate and from retry also show
      // progress, not only pull-to-refresh.
      swipeRefresh.setRefreshing(true);
    }
    retrofit2.Call<List<HomeEventItemEntity>> call =
            RetrofitHelper.getInstance().getRetrofitServer().getHomeEventList(ParamHelper.formatData(params));
    call.enqueue(new RetrofitCallback<List<HomeEventItemEntity>>() {
      @Override public void onFailure(retrofit2.Call<List<HomeEventItemEntity>> call2, Throwable t) {
        if (swipeRefresh != null) {
          swipeRefresh.setRefreshing(false);
        }

        // A failed request shows the same network error panel as the offline case.
        relError.setVisibility(View.VISIBLE);
        llNetError.setVisibility(View.VISIBLE);
        ivEmpty.setVisibility(View.GONE);
        rvEvent.setVisibility(View.GONE);
      }

      @Override public void onAfter() {

      }

      @Override
      public void onSuccess(retrofit2.Call<List<HomeEventItemEntity>> call2, Response<List<HomeEventItemEntity>> response) {
        if (swipeRefresh != null) {
          swipeRefresh.setRefreshing(false);
        }

        List<HomeEventItemEntity> list = response.body();
        // A null body and an empty list are treated alike: the list is hidden and the empty image
        // shown, with the network error part hidden.
        if (list != null && list.size() > 0) {
          // ll_net_error is left as it was here; hiding its container rel_error is enough to hide
          // it.
          relError.setVisibility(View.GONE);
          rvEvent.setVisibility(View.VISIBLE);
          addEvents(list);
        } else {
          relError.setVisibility(View.VISIBLE);
          llNetError.setVisibility(View.GONE);
          ivEmpty.setVisibility(View.VISIBLE);
          rvEvent.setVisibility(View.GONE);
        }
      }
    });
  }

  /**
   * The adapter position indexes events directly because both share one list; an out-of-range
   * index is caught and printed rather than crashing.
   */
  private BaseQuickAdapter.OnItemClickListener itemClickListener = (baseQuickAdapter, view, position) -> {

    try {
      if (events != null && events.size() > 0) {
        HomeEventItemEntity entity = events.get(position);
        if (entity != null) {
          openDetail(entity);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  };

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout is set before ButterKnife.bind, which looks up the annotated views in it; bind
    // must finish before initTitleBar and initRecyclerView touch those fields.
    setContentView(R.layout.act_event);
    ButterKnife.bind(this);
    initTitleBar();
    initRecyclerView();
    if (events!=null) {
        events.clear();
    }
    adapter.notifyDataSetChanged();
    loadEvents();
  }

  @OnClick({ R.id.btn_retry})
  public void onViewClicked() {
      if (events!=null) {
          events.clear();
      }
      adapter.notifyDataSetChanged();
      loadEvents();
  }

  /**
   * BaseQuickAdapter is used as a raw type, so items arrive as Object and convert casts each one;
   * every item in events must be a HomeEventItemEntity.
   */
  private class EventListAdapter extends BaseQuickAdapter {

    public EventListAdapter(int layoutResId, @Nullable List<HomeEventItemEntity> data) {
      super(layoutResId, data);
    }

    protected void bindEvent(BaseViewHolder holder, HomeEventItemEntity entity) {
      /* (bind widget) */
      ImageView ivCover = holder.getView(R.id.iv_cover);
      TextView tvTitle = holder.getView(R.id.tv_title);
      TextView tvDate = holder.getView(R.id.tv_date);
      /* (set values) */
      tvTitle.setText(entity.getProName());
      // The cover is loaded with a corner radius of 5 applied to all corners.
      ImageHelper.loadRoundedImage(EventListActivity.this,
              entity.getPictureLarge(),
              ivCover,
              5,
              GlideRoundedCornersTransform.CornerType.ALL);
    }

    @Override protected void convert(BaseViewHolder helper, Object item) {
      bindEvent(helper, (HomeEventItemEntity) item);
    }
  }
}
