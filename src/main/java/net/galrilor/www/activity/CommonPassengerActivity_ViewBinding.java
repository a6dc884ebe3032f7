/*
 * Binds CommonPassengerActivity's layout. The constructor resolves every required view under
 * source by id into the activity's fields. It also gives a debounced click listener to the retry
 * button, the bottom bar and the inland and foreign tabs, and each of these calls the activity's
 * onViewClicked. The four clickable views are also kept in this object, so unbind can detach their
 * listeners after it nulls every activity field. Construction needs an inflated layout on the UI
 * thread, and unbind may run only once.
 */
package net.galrilor.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.galrilor.www.R;
import net.galrilor.www.view.TitleBarView;

/**
 * 常用乘机人管理
 */

public class CommonPassengerActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; a null value marks the binding as already
   * cleared.
   */
  private CommonPassengerActivity target;

  /**
   * These four fields hold the only views given click listeners, so unbind can still reach them
   * after the activity's fields are nulled.
   */
  private View btnRetryView;
  private View relBottomView;
  private View llInlandView;
  private View llForeignView;

  @UiThread
  public CommonPassengerActivity_ViewBinding(final CommonPassengerActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: looked up once, cast into the activity field, then given a
    // listener.
    View view;
    // findRequiredViewAsType looks up and casts in one step, so a missing id or a wrong view type
    // fails at bind time rather than at first use.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'onViewClicked'");
    target.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", Button.class);
    btnRetryView = view;
    // DebouncingOnClickListener drops repeat taps that arrive in quick succession; every clickable
    // view here forwards to the same onViewClicked, which must switch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llNetError = Utils.findRequiredViewAsType(source, R.id.ll_net_error, "field 'llNetError'", LinearLayout.class);
    target.relError = Utils.findRequiredViewAsType(source, R.id.rel_error, "field 'relError'", RelativeLayout.class);
    // The whole bottom container takes the click, not a child view inside it.
    view = Utils.findRequiredView(source, R.id.rel_bottom, "field 'relBottom' and method 'onViewClicked'");
    target.relBottom = Utils.castView(view, R.id.rel_bottom, "field 'relBottom'", RelativeLayout.class);
    relBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.tvInland = Utils.findRequiredViewAsType(source, R.id.tv_inland, "field 'tvInland'", TextView.class);
    target.tvForeign = Utils.findRequiredViewAsType(source, R.id.tv_foreign, "field 'tvForeign'", TextView.class);
    target.rvInlandPassenger = Utils.findRequiredViewAsType(source, R.id.rv_inland_passenger, "field 'rvInlandPassenger'", RecyclerView.class);
    target.rvForeignPassenger = Utils.findRequiredViewAsType(source, R.id.rv_foreign_passenger, "field 'rvForeignPassenger'", RecyclerView.class);
    target.relList = Utils.findRequiredViewAsType(source, R.id.rel_list, "field 'relList'", RelativeLayout.class);
    target.ivInland = Utils.findRequiredViewAsType(source, R.id.iv_inland, "field 'ivInland'", ImageView.class);
    // The inland and foreign containers take the click, not their inner text and image views, so a
    // tap anywhere in a tab's area counts.
    view = Utils.findRequiredView(source, R.id.ll_inland, "field 'llInland' and method 'onViewClicked'");
    target.llInland = Utils.castView(view, R.id.ll_inland, "field 'llInland'", LinearLayout.class);
    llInlandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivForeign = Utils.findRequiredViewAsType(source, R.id.iv_foreign, "field 'ivForeign'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_foreign, "field 'llForeign' and method 'onViewClicked'");
    target.llForeign = Utils.castView(view, R.id.ll_foreign, "field 'llForeign'", LinearLayout.class);
    llForeignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonPassengerActivity target = this.target;
    // Throws on a second unbind because the first one already nulled target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so the binding counts as unbound from this point on.
    this.target = null;

    // Nulling each field lets the activity drop its view references once unbound.
    target.titleBar = null;
    target.ivEmpty = null;
    target.btnRetry = null;
    target.llNetError = null;
    target.relError = null;
    target.relBottom = null;
    target.swipeRefresh = null;
    target.tvInland = null;
    target.tvForeign = null;
    target.rvInlandPassenger = null;
    target.rvForeignPassenger = null;
    target.relList = null;
    target.ivInland = null;
    target.llInland = null;
    target.ivForeign = null;
    target.llForeign = null;

    // Detaching the listeners breaks the link from each view back to the activity through the
    // anonymous listener.
    btnRetryView.setOnClickListener(null);
    btnRetryView = null;
    relBottomView.setOnClickListener(null);
    relBottomView = null;
    llInlandView.setOnClickListener(null);
    llInlandView = null;
    llForeignView.setOnClickListener(null);
    llForeignView = null;
  }
}
