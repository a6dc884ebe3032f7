/*
 * Connects RefundTicketDetailActivity's view fields to the views in its inflated layout and later
 * releases them. The constructor looks up each id in the source view and casts it to the field's
 * type; unbind clears every field so the activity no longer holds the views. The target reference
 * is the shared state: the constructor sets it and unbind nulls it.
 */
package net.galrilor.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.galrilor.www.R;
import net.galrilor.www.view.TitleBarView;

public class RefundTicketDetailActivity_ViewBinding implements Unbinder {
  private RefundTicketDetailActivity target;

  @UiThread
  public RefundTicketDetailActivity_ViewBinding(RefundTicketDetailActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id is missing or the view has
    // another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvTitleTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_title_total_price, "field 'tvTitleTotalPrice'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvTitleDeduction = Utils.findRequiredViewAsType(source, R.id.tv_title_deduction, "field 'tvTitleDeduction'", TextView.class);
    target.tvDeduction = Utils.findRequiredViewAsType(source, R.id.tv_deduction, "field 'tvDeduction'", TextView.class);
    target.tvTitleResult = Utils.findRequiredViewAsType(source, R.id.tv_title_result, "field 'tvTitleResult'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundTicketDetailActivity target = this.target;
    // Nulling target before clearing fields makes a second unbind call throw here instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.llContent = null;
    target.tvTitleTotalPrice = null;
    target.tvTotalPrice = null;
    target.tvTitleDeduction = null;
    target.tvDeduction = null;
    target.tvTitleResult = null;
    target.tvResult = null;
  }
}
