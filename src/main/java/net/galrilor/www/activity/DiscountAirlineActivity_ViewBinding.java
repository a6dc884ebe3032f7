/*
 * Fills DiscountAirlineActivity's view fields by id from a source view and routes retry-button
 * clicks to its onViewClicked(). unbind() clears the fields and the listener. Every lookup is
 * required, so a missing id fails in the constructor instead of leaving a field null.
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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.galrilor.www.R;
import net.galrilor.www.view.TitleBarView;

public class DiscountAirlineActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(); a second unbind() sees null and throws.
   */
  private DiscountAirlineActivity target;

  /**
   * Kept only so unbind() can take the click listener off again.
   */
  private View viewBtnRetry;

  @UiThread
  public DiscountAirlineActivity_ViewBinding(final DiscountAirlineActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.rvFlight = Utils.findRequiredViewAsType(source, R.id.rv_flight, "field 'rvFlight'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    // The retry view is looked up once, cast into btnRetry, and then given the click handler.
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'onViewClicked'");
    target.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", Button.class);
    viewBtnRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onViewClicked, since retry is the only clickable binding here.
        target.onViewClicked();
      }
    });
    target.llNetError = Utils.findRequiredViewAsType(source, R.id.ll_net_error, "field 'llNetError'", LinearLayout.class);
    target.relError = Utils.findRequiredViewAsType(source, R.id.rel_error, "field 'relError'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountAirlineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so any repeated call stops at the check above.
    this.target = null;

    target.titleBar = null;
    target.rvFlight = null;
    target.swipeRefresh = null;
    target.ivEmpty = null;
    target.btnRetry = null;
    target.llNetError = null;
    target.relError = null;

    // Taking the listener off releases the anonymous class that captured the activity.
    viewBtnRetry.setOnClickListener(null);
    viewBtnRetry = null;
  }
}
