/*
 * Fills RefundTicketWriteDescActivity's title bar, description field, save button and five tip
 * texts from a view tree. Save-button clicks go to its no-argument onViewClicked(). One
 * constructor takes the tree to search; the other searches the activity's own window.
 */
package net.galrilor.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.galrilor.www.R;
import net.galrilor.www.view.TitleBarView;

/**
 * Binds the views of RefundTicketWriteDescActivity to its fields by id and routes clicks on
 * btn_save to onViewClicked; unbind reverses all of it.
 */
public class RefundTicketWriteDescActivity_ViewBinding implements Unbinder {
  /**
   * Released by unbind(); its being null is the guard against unbinding twice.
   */
  private RefundTicketWriteDescActivity target;

  /**
   * Kept only so unbind() can remove the save button's listener.
   */
  private View btnSaveView;

  @UiThread
  public RefundTicketWriteDescActivity_ViewBinding(RefundTicketWriteDescActivity target) {
    // The decor view is the window's root, so views set by setContentView are found inside it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundTicketWriteDescActivity_ViewBinding(final RefundTicketWriteDescActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.edtDesc = Utils.findRequiredViewAsType(source, R.id.edt_desc, "field 'edtDesc'", EditText.class);
    // Found once and used both for the btnSave field and for the listener.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, since save is the only clickable binding.
        target.onViewClicked();
      }
    });
    target.tvTips1 = Utils.findRequiredViewAsType(source, R.id.tv_tips_1, "field 'tvTips1'", TextView.class);
    target.tvTips2 = Utils.findRequiredViewAsType(source, R.id.tv_tips_2, "field 'tvTips2'", TextView.class);
    target.tvTips3 = Utils.findRequiredViewAsType(source, R.id.tv_tips_3, "field 'tvTips3'", TextView.class);
    target.tvTips4 = Utils.findRequiredViewAsType(source, R.id.tv_tips_4, "field 'tvTips4'", TextView.class);
    target.tvTips5 = Utils.findRequiredViewAsType(source, R.id.tv_tips_5, "field 'tvTips5'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundTicketWriteDescActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so a repeated call throws at the check above.
    this.target = null;

    target.titleBar = null;
    target.edtDesc = null;
    target.btnSave = null;
    target.tvTips1 = null;
    target.tvTips2 = null;
    target.tvTips3 = null;
    target.tvTips4 = null;
    target.tvTips5 = null;

    // Removing the listener frees the anonymous class that captured the activity.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
