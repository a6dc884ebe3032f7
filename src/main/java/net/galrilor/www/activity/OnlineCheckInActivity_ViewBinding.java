/*
 * Binds OnlineCheckInActivity's views by id and sends clicks on the confirm button and the rule
 * row to its onViewClicked. unbind nulls the eight view fields, then removes both listeners.
 */
package net.galrilor.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.galrilor.www.R;
import net.galrilor.www.view.TitleBarView;

public class OnlineCheckInActivity_ViewBinding implements Unbinder {
  private OnlineCheckInActivity target;

  /**
   * Both clickable views are kept here as well, so unbind can detach their listeners after the
   * target fields are nulled.
   */
  private View viewBtnConfirm;

  private View viewRelRule;

  @UiThread
  public OnlineCheckInActivity_ViewBinding(final OnlineCheckInActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtDocNo = Utils.findRequiredViewAsType(source, R.id.edt_doc_no, "field 'edtDocNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    viewBtnConfirm = view;
    // A debounced listener forwards the confirm tap to onViewClicked, which starts the check-in
    // query.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rel_rule, "field 'relRule' and method 'onViewClicked'");
    target.relRule = Utils.castView(view, R.id.rel_rule, "field 'relRule'", RelativeLayout.class);
    viewRelRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWarmTips = Utils.findRequiredViewAsType(source, R.id.tv_warm_tips, "field 'tvWarmTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulls target first, so a second unbind throws "Bindings already cleared." instead of running
    // twice.
    OnlineCheckInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.edtName = null;
    target.edtPhone = null;
    target.edtDocNo = null;
    target.btnConfirm = null;
    target.ivArrow = null;
    target.relRule = null;
    target.tvWarmTips = null;

    // Both view fields were set by the constructor, so they are non-null here. Their listeners are
    // removed before the fields are dropped.
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewRelRule.setOnClickListener(null);
    viewRelRule = null;
  }
}
