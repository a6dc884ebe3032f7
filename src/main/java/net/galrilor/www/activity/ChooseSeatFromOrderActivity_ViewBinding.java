/*
 * Wires a ChooseSeatFromOrderActivity to its layout and undoes the wiring later. The constructor
 * looks up each required view under source by id, stores it in the matching activity field, and
 * sends clicks on the back and confirm buttons to the activity's onViewClicked. unbind reverses
 * all of this and may run only once after construction.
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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.galrilor.www.R;

/**
 * 从订单机选择座位页
 */
public class ChooseSeatFromOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private ChooseSeatFromOrderActivity target;

  /**
   * Kept only so unbind can detach the click listener; the activity's own field for this view is
   * cleared separately.
   */
  private View btnBackView;
  private View btnConfirmView;

  @UiThread
  public ChooseSeatFromOrderActivity_ViewBinding(final ChooseSeatFromOrderActivity target,
      View source) {
    this.target = target;

    View view;
    // Fetched as a plain View first so the same reference can be cast into the field and also
    // receive the listener; a missing id throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // Both buttons share one handler, and the activity tells them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOrgCity = Utils.findRequiredViewAsType(source, R.id.tv_org_city, "field 'tvOrgCity'", TextView.class);
    target.tvDstCity = Utils.findRequiredViewAsType(source, R.id.tv_dst_city, "field 'tvDstCity'", TextView.class);
    target.tvFlightDate = Utils.findRequiredViewAsType(source, R.id.tv_flight_date, "field 'tvFlightDate'", TextView.class);
    target.rvSeat = Utils.findRequiredViewAsType(source, R.id.rv_seat, "field 'rvSeat'", RecyclerView.class);
    target.llGuide = Utils.findRequiredViewAsType(source, R.id.ll_guide, "field 'llGuide'", LinearLayout.class);
    target.rvPsg = Utils.findRequiredViewAsType(source, R.id.rv_psg, "field 'rvPsg'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseSeatFromOrderActivity target = this.target;
    // A second call throws rather than passing silently, because every field below was already
    // nulled by the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.btnBack = null;
    target.tvOrgCity = null;
    target.tvDstCity = null;
    target.tvFlightDate = null;
    target.rvSeat = null;
    target.llGuide = null;
    target.rvPsg = null;
    target.btnConfirm = null;
    target.swipeRefresh = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the target.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
