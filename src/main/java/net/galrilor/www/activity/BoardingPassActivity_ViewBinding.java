/*
 * Assigns BoardingPassActivity's title bar and pager fields from the inflated layout, throwing if
 * either id is missing or of the wrong type. unbind clears them and refuses a second call.
 */
package net.galrilor.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.galrilor.www.R;
import net.galrilor.www.view.TitleBarView;
import net.galrilor.www.view.WrapContentHeightViewPager;

public class BoardingPassActivity_ViewBinding implements Unbinder {
  private BoardingPassActivity target;

  @UiThread
  public BoardingPassActivity_ViewBinding(BoardingPassActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.vpBoarding = Utils.findRequiredViewAsType(source, R.id.vp_boarding, "field 'vpBoarding'", WrapContentHeightViewPager.class);
  }

  /**
   * Clearing the target first makes any later unbind throw, and nulling both fields releases the
   * activity's hold on its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    BoardingPassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.vpBoarding = null;
  }
}
