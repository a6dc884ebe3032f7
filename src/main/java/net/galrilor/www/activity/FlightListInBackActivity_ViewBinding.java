/*
 * Binds a flight-list screen's views, found under a supplied root, into the activity's fields, and
 * sends clicks on the back button, retry button and calendar row to its onViewClicked. The
 * constructor binds everything at once, and unbind undoes it. Unbind works once per instance: it
 * nulls the stored activity, so a second call throws. The three clickable views are also held
 * privately, so their listeners can be detached after the activity's fields are gone.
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

public class FlightListInBackActivity_ViewBinding implements Unbinder {
  /**
   * Live reference until unbind sets it to null; that null is what marks the binding as released.
   */
  private FlightListInBackActivity activity;

  /**
   * Needed by unbind to remove the listener, because activity.btnBack is already null by the time
   * listeners are detached.
   */
  private View backView;

  private View retryView;

  private View calendarView;

  /**
   * Intended for the main thread. Lookups are mandatory: a missing id or a view of the wrong class
   * throws from Utils, aborting the constructor after only the earlier fields have been set.
   */
  @UiThread
  public FlightListInBackActivity_ViewBinding(final FlightListInBackActivity activity,
      View source) {
    this.activity = activity;

    View view;
    // The view is fetched untyped once, then cast for the field, and the same reference serves as
    // listener target and unbind handle.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    activity.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    backView = view;
    // The debouncing wrapper passes one click and then ignores more until the main thread
    // re-enables it, so a quick double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The back, retry and calendar views all land in this handler, which can distinguish them
        // by the id of the view it is passed.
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
    FlightListInBackActivity activity = this.activity;
    // Rejects a second unbind instead of running the cleanup twice.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a later exception still leaves the instance marked as released.
    this.activity = null;

    // Clears the same fields the constructor set, letting go of the activity's references to the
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

    // Each listener captures the activity, so detaching them removes the views' path back to it.
    backView.setOnClickListener(null);
    backView = null;
    retryView.setOnClickListener(null);
    retryView = null;
    calendarView.setOnClickListener(null);
    calendarView = null;
  }
}
