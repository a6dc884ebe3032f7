/*
 * Assigns the frameMain container and the tab bar of a MainFragment from its layout, throwing if
 * either id is missing or has another type, and unbind() nulls both fields and rejects a second
 * call.
 */
package net.galrilor.www.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;

import net.galrilor.www.R;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind(), which is how a repeated call is detected.
   */
  private MainFragment target;

  @UiThread
  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    target.frameMain = Utils.findRequiredViewAsType(source, R.id.frameMain, "field 'frameMain'", FrameLayout.class);
    target.viewMenu = Utils.findRequiredViewAsType(source, R.id.view_menu, "field 'viewMenu'", CommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameMain = null;
    target.viewMenu = null;
  }
}
