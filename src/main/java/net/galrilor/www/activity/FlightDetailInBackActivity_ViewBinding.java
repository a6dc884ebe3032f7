/*
 * Connects FlightDetailInBackActivity to its layout. The constructor looks up the back button,
 * both city labels and the flight list by id, stores them in the activity's fields, and routes
 * back-button clicks to onViewClicked through a debouncing listener. unbind reverses this by
 * clearing those fields and the click listener, and a second call throws because target is already
 * null.
 */
package net.galrilor.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.galrilor.www.R;

public class FlightDetailInBackActivity_ViewBinding implements Unbinder {
  private FlightDetailInBackActivity target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View backButtonView;

  @UiThread
  public FlightDetailInBackActivity_ViewBinding(FlightDetailInBackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the message names the field
    // and method that need it.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    this.backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvOrgCity = Utils.findRequiredViewAsType(source, R.id.tv_org_city, "field 'tvOrgCity'", TextView.class);
    target.tvDstCity = Utils.findRequiredViewAsType(source, R.id.tv_dst_city, "field 'tvDstCity'", TextView.class);
    target.rvFlight = Utils.findRequiredViewAsType(source, R.id.rv_flight, "field 'rvFlight'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlightDetailInBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvOrgCity = null;
    target.tvDstCity = null;
    target.rvFlight = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
