/*
 * Locates a flight-list screen's views inside a root view and writes them into the activity's
 * fields. Taps on the back button, retry button and calendar row are routed to onViewClicked. The
 * constructor binds everything, including a calendar container and an empty-message text, and
 * unbind reverses it once per instance. A second unbind throws. Private handles to the three
 * clickable views let unbind detach their listeners after the activity's own fields are nulled.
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

public class FlightListOutActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between construction and unbind; a null value means the binding is spent.
   */
  private FlightListOutActivity activity;

  /**
   * Private handle to the back button, still needed after activity.btnBack is nulled so unbind can
   * detach its listener.
   */
  private View backView;

  private View retryView;

  private View calendarView;

  /**
   * Main-thread only. Each Utils lookup throws if the id is missing or the view is of another
   * class, so the constructor stops with only the earlier fields set.
   */
  @UiThread
  public FlightListOutActivity_ViewBinding(final FlightListOutActivity activity, View source) {
    this.activity = activity;

    View view;
    // One untyped lookup serves three uses: the cast field, the listener target, and the handle
    // unbind needs.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    activity.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    backView = view;
    // The debouncing wrapper ignores clicks after the first until the main thread re-arms it, so a
    // fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three click targets share this handler, which is given the tapped view and can
        // switch on its id.
        activity.onViewClicked(v);
      }
    });
    activity.tvOrgCity = Utils.findRequiredViewAsType(source, R.id.tv_org_city, "field 'tvOrgCity'", TextView.class);
    activity.tvDstCity = Utils.findRequiredViewAsType(source, R.id.tv_dst_city, "field 'tvDstCity'", TextView.class);
    activity.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    activity.relTitleBar = Utils.findRequiredViewAsType(source, R.id.rel_title_bar, "field 'relTitleBar'", RelativeLayout.class);
    activity.ivGo = Utils.findRequiredViewAsType(source, R.id.iv_go, "field 'ivGo'", ImageView.class);
    activity.tvGo = Utils.findRequiredViewAsType(source, R.id.tv_go, "field 'tvGo'", TextView.class);
    activity.tvFlightGo = Utils.findRequiredViewAsType(source, R.id.tv_flight_go, "field 'tvFlightGo'", TextView.class);
    activity.relFlightGo = Utils.findRequiredViewAsType(source, R.id.rel_flight_go, "field 'relFlightGo'", RelativeLayout.class);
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
    // These two lookups come after the calendar listener is attached, so a missing rel_calendar or
    // tv_empty_msg throws only after all three click handlers are already in place.
    activity.relCalendar = Utils.findRequiredViewAsType(source, R.id.rel_calendar, "field 'relCalendar'", RelativeLayout.class);
    activity.tvEmptyMsg = Utils.findRequiredViewAsType(source, R.id.tv_empty_msg, "field 'tvEmptyMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlightListOutActivity activity = this.activity;
    // A repeated call finds the field already null and throws here.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even a failure further on leaves the binding counted as released.
    this.activity = null;

    // Nulls the same nineteen fields the constructor assigned, including relCalendar and
    // tvEmptyMsg.
    activity.btnBack = null;
    activity.tvOrgCity = null;
    activity.tvDstCity = null;
    activity.tvDate = null;
    activity.relTitleBar = null;
    activity.ivGo = null;
    activity.tvGo = null;
    activity.tvFlightGo = null;
    activity.relFlightGo = null;
    activity.ivEmpty = null;
    activity.btnRetry = null;
    activity.llNetError = null;
    activity.relError = null;
    activity.rvFlight = null;
    activity.swipeRefresh = null;
    activity.rvCalendar = null;
    activity.llCalendar = null;
    activity.relCalendar = null;
    activity.tvEmptyMsg = null;

    // The anonymous listeners capture the activity; removing them severs the views' link back to
    // it.
    backView.setOnClickListener(null);
    backView = null;
    retryView.setOnClickListener(null);
    retryView = null;
    calendarView.setOnClickListener(null);
    calendarView = null;
  }
}
