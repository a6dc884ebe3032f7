/*
 * Looks up the three views of a GuideStepFragment layout, stores them in the fragment's fields and
 * wires two of them to one shared click handler, and unbind() undoes both steps.
 */
package net.galrilor.www.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.galrilor.www.R;

/**
 * Binds GuideStepFragment's views from source and sends iv_body and btn_go clicks to its onViewClicked().
 * Every lookup throws if the id is missing or has another type.
 */
public class GuideStepFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind(), and its null value marks the bindings as already cleared.
   */
  private GuideStepFragment target;

  /**
   * The clickable views are kept here as well as in the fragment, so unbind() can still remove
   * their listeners after the fragment fields have been nulled.
   */
  private View viewIvBody;

  private View viewBtnGo;

  @UiThread
  public GuideStepFragment_ViewBinding(final GuideStepFragment target, View source) {
    this.target = target;

    View view;
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    // Fetched as a plain View first so that one reference serves the field cast, the stored copy
    // and the listener.
    view = Utils.findRequiredView(source, R.id.iv_body, "field 'ivBody' and method 'onViewClicked'");
    target.ivBody = Utils.castView(view, R.id.iv_body, "field 'ivBody'", ImageView.class);
    viewIvBody = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both clickable views call the no-argument onViewClicked(), so the handler is not told
        // which of them was pressed.
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go, "field 'btnGo' and method 'onViewClicked'");
    target.btnGo = Utils.castView(view, R.id.btn_go, "field 'btnGo'", Button.class);
    viewBtnGo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideStepFragment target = this.target;
    // A second call throws, because the first one sets target to null before it clears anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTop = null;
    target.ivBody = null;
    target.btnGo = null;

    viewIvBody.setOnClickListener(null);
    viewIvBody = null;
    viewBtnGo.setOnClickListener(null);
    viewBtnGo = null;
  }
}
