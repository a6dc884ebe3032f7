/*
 * Connects ModifyWorkUnitActivity's fields to views in the layout by id and routes clicks on the
 * save button and the clear icon to onViewClicked through debouncing listeners. Those two views
 * are kept so that unbind can detach their listeners after clearing every activity field; a second
 * unbind throws.
 */
package net.galrilor.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.galrilor.www.R;
import net.galrilor.www.view.TitleBarView;

public class ModifyWorkUnitActivity_ViewBinding implements Unbinder {
  private ModifyWorkUnitActivity target;

  private View viewSave;

  private View viewClear;

  @UiThread
  public ModifyWorkUnitActivity_ViewBinding(final ModifyWorkUnitActivity target, View source) {
    this.target = target;

    View view;
    target.etWorkUnit = Utils.findRequiredViewAsType(source, R.id.et_work_unit, "field 'etWorkUnit'", EditText.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    // The lookup throws if the id is missing or the view is not the declared type.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    viewSave = view;
    // Debouncing drops a second quick tap, so one click sends one save request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyWorkUnitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etWorkUnit = null;
    target.titleBar = null;
    target.btnSave = null;
    target.ivClear = null;

    // Removing the listeners breaks the views' references back to the activity.
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
  }
}
