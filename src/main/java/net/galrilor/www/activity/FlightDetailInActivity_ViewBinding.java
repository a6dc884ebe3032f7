/*
 * Finds FlightDetailInActivity's four view fields in a source view and routes back-button taps to
 * onViewClicked through a DebouncingOnClickListener. unbind clears those fields and the listener.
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

public class FlightDetailInActivity_ViewBinding implements Unbinder {
  private FlightDetailInActivity target;

  private View btnBackView;

  @UiThread
  public FlightDetailInActivity_ViewBinding(final FlightDetailInActivity target, View source) {
    this.target = target;

    View view;
    // The description names the field and method in the error that is reported when the id is not
    // found in source.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
    FlightDetailInActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvOrgCity = null;
    target.tvDstCity = null;
    target.rvFlight = null;

    // Removing the listener drops the anonymous listener, which still refers to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
