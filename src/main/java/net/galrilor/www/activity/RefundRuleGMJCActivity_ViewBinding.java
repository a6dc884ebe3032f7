/*
 * Connects a RefundRuleGMJCActivity to its layout. The constructor finds each required view by id
 * under source and stores it in the matching activity field, and it sends clicks on the close
 * image to onViewClicked with the clicked view. unbind clears those fields and the close listener
 * and can run only once.
 */
package net.galrilor.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.galrilor.www.R;

public class RefundRuleGMJCActivity_ViewBinding implements Unbinder {
  private RefundRuleGMJCActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity's ivClose field has been
   * nulled.
   */
  private View closeView;

  @UiThread
  public RefundRuleGMJCActivity_ViewBinding(final RefundRuleGMJCActivity target, View source) {
    this.target = target;

    View view;
    // A missing iv_close makes findRequiredView throw with this description, which stops the bind
    // before any field is set.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRefundTicket = Utils.findRequiredViewAsType(source, R.id.tv_refund_ticket, "field 'tvRefundTicket'", TextView.class);
    target.tvChangeTicket = Utils.findRequiredViewAsType(source, R.id.tv_change_ticket, "field 'tvChangeTicket'", TextView.class);
    target.llChangeTicket = Utils.findRequiredViewAsType(source, R.id.ll_change_ticket, "field 'llChangeTicket'", LinearLayout.class);
    target.tvEndorse = Utils.findRequiredViewAsType(source, R.id.tv_endorse, "field 'tvEndorse'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundRuleGMJCActivity target = this.target;
    // this.target doubles as the bound flag, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvTitle = null;
    target.tvRefundTicket = null;
    target.tvChangeTicket = null;
    target.llChangeTicket = null;
    target.tvEndorse = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
