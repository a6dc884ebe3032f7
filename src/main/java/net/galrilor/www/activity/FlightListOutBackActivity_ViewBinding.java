/*
 * Finds a flight-list screen's views in a root view, assigns them to the activity's fields, and
 * forwards clicks on the back and retry buttons to onViewClicked. The constructor binds everything
 * at once. Unbind clears the fields and both listeners, and throws if it is called a second time
 * on the same instance. Only two click targets are wired here. The calendar row is bound as a
 * plain field, so only two private view handles exist.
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

public class FlightListOutBackActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which treats null as already released.
   */
  private FlightListOutBackActivity activity;

  /**
   * Kept so unbind can detach the back listener after activity.btnBack has been set to null.
   */
  private View backView;

  private View retryView;

  /**
   * Main-thread only. Every lookup is required and throws when the id is missing or the view has
   * the wrong class, ending the constructor with only the earlier fields set.
   */
  @UiThread
  public FlightListOutBackActivity_ViewBinding(final FlightListOutBackActivity activity,
      View source) {
    this.activity = activity;

    View view;
    // Fetched untyped so the same reference can be cast for the field, given a listener, and kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    activity.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    backView = view;
    // The debouncing wrapper passes one click and then ignores more until the main thread
    // re-enables it, so rapid taps call the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The back and retry buttons share this handler, which receives the tapped view and can
        // tell them apart by id.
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
    // Unlike the back and retry views, the calendar row gets a typed field only, with no listener
    // and no private handle, so unbind has just two listeners to remove.
    activity.llCalendar = Utils.findRequiredViewAsType(source, R.id.ll_calendar, "field 'llCalendar'", LinearLayout.class);
    activity.tvEmptyMsg = Utils.findRequiredViewAsType(source, R.id.tv_empty_msg, "field 'tvEmptyMsg'", TextView.class);
    activity.relCalendar = Utils.findRequiredViewAsType(source, R.id.rel_calendar, "field 'relCalendar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlightListOutBackActivity activity = this.activity;
    // A second call finds the field already null and throws instead of clearing again.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so the binding is marked released even if a later step fails.
    this.activity = null;

    // Clears every field the constructor assigned, dropping the activity's references to the
    // views.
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
    activity.tvEmptyMsg = null;
    activity.relCalendar = null;

    // The listeners capture the activity; detaching them removes the views' route back to it.
    backView.setOnClickListener(null);
    backView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
