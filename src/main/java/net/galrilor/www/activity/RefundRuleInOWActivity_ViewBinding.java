/*
 * Connects a RefundRuleInOWActivity to its layout. The constructor finds each required view by id
 * under source and casts it into the matching activity field. It routes clicks on the close image
 * to the activity's no-argument onViewClicked. unbind reverses this by nulling each of those
 * fields and detaching the close listener, and it throws if called a second time.
 */
package net.galrilor.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.galrilor.www.R;

public class RefundRuleInOWActivity_ViewBinding implements Unbinder {
  private RefundRuleInOWActivity target;

  /**
   * Retained so unbind can detach the listener after ivClose on the activity has been cleared.
   */
  private View closeView;

  @UiThread
  public RefundRuleInOWActivity_ViewBinding(final RefundRuleInOWActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the layout lacks iv_close, so binding stops before any field
    // is set.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The target's handler takes no view, so the clicked view is dropped here.
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRefundTicket = Utils.findRequiredViewAsType(source, R.id.tv_refund_ticket, "field 'tvRefundTicket'", TextView.class);
    target.llRefundTicket = Utils.findRequiredViewAsType(source, R.id.ll_refund_ticket, "field 'llRefundTicket'", LinearLayout.class);
    target.tvChangeTicket = Utils.findRequiredViewAsType(source, R.id.tv_change_ticket, "field 'tvChangeTicket'", TextView.class);
    target.llChangeTicket = Utils.findRequiredViewAsType(source, R.id.ll_change_ticket, "field 'llChangeTicket'", LinearLayout.class);
    target.tvEndorse = Utils.findRequiredViewAsType(source, R.id.tv_endorse, "field 'tvEndorse'", TextView.class);
    target.svContainer = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'svContainer'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundRuleInOWActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvTitle = null;
    target.tvRefundTicket = null;
    target.llRefundTicket = null;
    target.tvChangeTicket = null;
    target.llChangeTicket = null;
    target.tvEndorse = null;
    target.svContainer = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
