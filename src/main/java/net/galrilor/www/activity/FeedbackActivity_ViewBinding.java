/*
 * Binds FeedbackActivity's seven annotated fields to views in its layout and routes clicks on
 * rel_king and btn_submit to the one onViewClicked(View) method. Each lookup goes through Utils,
 * which fails if the id is missing or the view has another type, using the given field text in its
 * message. unbind nulls the fields and removes both click listeners, and it may be called only
 * once.
 */
package net.galrilor.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.galrilor.www.R;
import net.galrilor.www.view.TitleBarView;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * The two clickable views are held here so unbind can clear the listeners it set on them.
   */
  private View relKingView;
  private View btnSubmitView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.tvKind = Utils.findRequiredViewAsType(source, R.id.tv_kind, "field 'tvKind'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    View view;
    // Found as a plain View so the same object serves both the cast field and setOnClickListener.
    view = Utils.findRequiredView(source, R.id.rel_king, "field 'relKing' and method 'onViewClicked'");
    target.relKing = Utils.castView(view, R.id.rel_king, "field 'relKing'", RelativeLayout.class);
    relKingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View source) {
        // The clicked view is passed through so the shared onViewClicked can tell the two sources
        // apart by id.
        target.onViewClicked(source);
      }
    });
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    // The local view variable is reused for the second clickable view; relKingView already holds
    // the first.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View source) {
        target.onViewClicked(source);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @CallSuper
  @Override public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the fields means a repeated call hits the null check above and
    // throws.
    this.target = null;

    target.titleBar = null;
    target.tvKind = null;
    target.ivArrow = null;
    target.relKing = null;
    target.edtContent = null;
    target.btnSubmit = null;
    target.llContent = null;

    // Removing the listeners stops these views from calling into the activity after unbinding.
    relKingView.setOnClickListener(null);
    relKingView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
