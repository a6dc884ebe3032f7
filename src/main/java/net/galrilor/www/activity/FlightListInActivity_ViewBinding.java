/*
 * Finds the views of a flight-list screen under a root view and assigns them to the activity's
 * fields. Clicks on the back button, retry button and calendar row are all forwarded to the
 * activity's onViewClicked. Binding happens entirely in the constructor, and unbind reverses it,
 * throwing if it is called again on the same instance. Private copies of the three clickable views
 * outlive the activity's fields, so their listeners can be removed last.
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

public class FlightListInActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses its null state to reject a repeated
   * call.
   */
  private FlightListInActivity activity;

  /**
   * Kept separately from activity.btnBack, which unbind clears before it detaches listeners.
   */
  private View backView;

  private View retryView;

  private View calendarView;

  /**
   * Must be called on the main thread. Each Utils lookup throws when the id is absent or the view
   * has another class, leaving earlier fields assigned and later ones unset.
   */
  @UiThread
  public FlightListInActivity_ViewBinding(final FlightListInActivity activity, View source) {
    this.activity = activity;

    View view;
    // Fetched untyped because the same view is needed as a typed field, as a listener target, and
    // later by unbind.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    activity.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    backView = view;
    // The debouncing wrapper lets one click through and then ignores clicks until the main thread
    // re-arms it, so rapid taps call the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Shared by all three targets; the handler receives the clicked view so it can branch on
        // its id.
        activity.onViewClicked(v);
      }
    });
    activity.tvOrgCity = Utils.findRequiredViewAsType(source, R.id.tv_org_city, "field 'tvOrgCity'", TextView.class);
    activity.tvDstCity = Utils.findRequiredViewAsType(source, R.id.tv_dst_city, "field 'tvDstCity'", TextView.class);
    activity.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    activity.relTitleBar = Utils.findRequiredViewAsType(source, R.id.rel_title_bar, "field 'relTitleBar'", RelativeLayout.class);
    activity.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'onViewClicked'");
    activity.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", Button.class);
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.llNetError = Utils.findRequiredViewAsType(source, R.id.ll_net_error, "field 'llNetError'", LinearLayout.class);
    activity.relError = Utils.findRequiredViewAsType(source, R.id.rel_error, "field 'relError'", RelativeLayout.class);
    activity.rvFlight = Utils.findRequiredViewAsType(source, R.id.rv_flight, "field 'rvFlight'", RecyclerView.class);
    activity.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    activity.ivGo = Utils.findRequiredViewAsType(source, R.id.iv_go, "field 'ivGo'", ImageView.class);
    activity.tvGo = Utils.findRequiredViewAsType(source, R.id.tv_go, "field 'tvGo'", TextView.class);
    activity.tvFlightGo = Utils.findRequiredViewAsType(source, R.id.tv_flight_go, "field 'tvFlightGo'", TextView.class);
    activity.relFlightGo = Utils.findRequiredViewAsType(source, R.id.rel_flight_go, "field 'relFlightGo'", RelativeLayout.class);
    activity.rvCalendar = Utils.findRequiredViewAsType(source, R.id.rv_calendar, "field 'rvCalendar'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_calendar, "field 'llCalendar' and method 'onViewClicked'");
    activity.llCalendar = Utils.castView(view, R.id.ll_calendar, "field 'llCalendar'", LinearLayout.class);
    calendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FlightListInActivity activity = this.activity;
    // Guards against a double unbind, which would otherwise repeat the cleanup.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before anything else, so a failure further down still leaves the binding marked
    // as released.
    this.activity = null;

    // Mirrors the constructor's assignments one for one and drops the activity's references to the
    // views.
    activity.btnBack = null;
    activity.tvOrgCity = null;
    activity.tvDstCity = null;
    activity.tvDate = null;
    activity.relTitleBar = null;
    activity.ivEmpty = null;
    activity.btnRetry = null;
    activity.llNetError = null;
    activity.relError = null;
    activity.rvFlight = null;
    activity.swipeRefresh = null;
    activity.ivGo = null;
    activity.tvGo = null;
    activity.tvFlightGo = null;
    activity.relFlightGo = null;
    activity.rvCalendar = null;
    activity.llCalendar = null;

    // The listeners capture the activity; clearing them stops the views from keeping it reachable.
    backView.setOnClickListener(null);
    backView = null;
    retryView.setOnClickListener(null);
    retryView = null;
    calendarView.setOnClickListener(null);
    calendarView = null;
  }
}
