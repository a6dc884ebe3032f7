/*
 * Links the activity's annotated view fields to views in the given layout and wires the back
 * button's click to onViewClicked through a debouncing listener. unbind clears these links and the
 * listener, and throws if called a second time.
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

public class FlightDetailOutActivity_ViewBinding implements Unbinder {
  private FlightDetailOutActivity target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View btnBackView;

  @UiThread
  public FlightDetailOutActivity_ViewBinding(final FlightDetailOutActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the exception raised when the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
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
    FlightDetailOutActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvOrgCity = null;
    target.tvDstCity = null;
    target.rvFlight = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
