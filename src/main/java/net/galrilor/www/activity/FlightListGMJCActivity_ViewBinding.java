/*
 * Binds FlightListGMJCActivity's title bar, calendar, flight list, error and refresh views to its
 * fields by id. The back button, the calendar row and the retry button share one click path into
 * onViewClicked(View). Each of those clickable views is also kept in a field here, so unbind() can
 * take its listener off again. unbind() nulls every bound field and then the listeners; a second
 * call throws.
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

public class FlightListGMJCActivity_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor and null after unbind().
   */
  private FlightListGMJCActivity target;

  /**
   * The three stored views match the three click bindings below, one field each.
   */
  private View viewBtnBack;

  private View viewLlCalendar;

  private View viewBtnRetry;

  @UiThread
  public FlightListGMJCActivity_ViewBinding(final FlightListGMJCActivity target, View source) {
    this.target = target;

    View view;
    // Found first as a plain View and then cast to ImageView, so the same instance receives both
    // the field and the listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three handlers pass the clicked view, so onViewClicked must switch on its id to tell
        // back, calendar and retry apart.
        target.onViewClicked(p0);
      }
    });
    target.tvFlightGo = Utils.findRequiredViewAsType(source, R.id.tv_flight_go, "field 'tvFlightGo'", TextView.class);
    target.relFlightGo = Utils.findRequiredViewAsType(source, R.id.rel_flight_go, "field 'relFlightGo'", RelativeLayout.class);
    target.ivGo = Utils.findRequiredViewAsType(source, R.id.iv_go, "field 'ivGo'", ImageView.class);
    target.tvGo = Utils.findRequiredViewAsType(source, R.id.tv_go, "field 'tvGo'", TextView.class);
    target.relTitleBar = Utils.findRequiredViewAsType(source, R.id.rel_title_bar, "field 'relTitleBar'", RelativeLayout.class);
    // A layout row can be clickable too; the cast checks that it is a LinearLayout and throws with
    // the field name if it is not.
    view = Utils.findRequiredView(source, R.id.ll_calendar, "field 'llCalendar' and method 'onViewClicked'");
    target.llCalendar = Utils.castView(view, R.id.ll_calendar, "field 'llCalendar'", LinearLayout.class);
    viewLlCalendar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.rvCalendar = Utils.findRequiredViewAsType(source, R.id.rv_calendar, "field 'rvCalendar'", RecyclerView.class);
    target.rvFlight = Utils.findRequiredViewAsType(source, R.id.rv_flight, "field 'rvFlight'", RecyclerView.class);
    target.llNetError = Utils.findRequiredViewAsType(source, R.id.ll_net_error, "field 'llNetError'", LinearLayout.class);
    target.relError = Utils.findRequiredViewAsType(source, R.id.rel_error, "field 'relError'", RelativeLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'onViewClicked'");
    target.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", Button.class);
    viewBtnRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrgCity = Utils.findRequiredViewAsType(source, R.id.tv_org_city, "field 'tvOrgCity'", TextView.class);
    target.tvDstCity = Utils.findRequiredViewAsType(source, R.id.tv_dst_city, "field 'tvDstCity'", TextView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlightListGMJCActivity target = this.target;
    // Stops a second unbind once the target has been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same order they were bound.
    target.btnBack = null;
    target.tvFlightGo = null;
    target.relFlightGo = null;
    target.ivGo = null;
    target.tvGo = null;
    target.relTitleBar = null;
    target.llCalendar = null;
    target.tvDate = null;
    target.rvCalendar = null;
    target.rvFlight = null;
    target.llNetError = null;
    target.relError = null;
    target.ivEmpty = null;
    target.btnRetry = null;
    target.tvOrgCity = null;
    target.tvDstCity = null;
    target.swipeRefresh = null;

    // Listeners are removed last, after the target's fields, and each stored view is then dropped.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewLlCalendar.setOnClickListener(null);
    viewLlCalendar = null;
    viewBtnRetry.setOnClickListener(null);
    viewBtnRetry = null;
  }
}
