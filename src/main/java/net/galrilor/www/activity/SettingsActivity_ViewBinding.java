/*
 * Binds SettingsActivity's title bar, version text, logout divider and logout row, and sends
 * clicks on the logout and version rows to the activity's onViewClicked. The version row only gets
 * a listener and is not stored on the activity, so this class alone tracks it. unbind clears the
 * four activity fields and detaches both listeners, and it can run only once.
 */
package net.galrilor.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.galrilor.www.R;
import net.galrilor.www.view.TitleBarView;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  private View llLogoutView;
  private View llVersionView;

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.tvCurrentVer = Utils.findRequiredViewAsType(source, R.id.tv_current_ver, "field 'tvCurrentVer'", TextView.class);
    // The divider is taken as a plain View, so no type cast is checked for it.
    target.vLogoutDivider = Utils.findRequiredView(source, R.id.v_logout_divider, "field 'vLogoutDivider'");
    view = Utils.findRequiredView(source, R.id.ll_logout, "field 'llLogout' and method 'onViewClicked'");
    target.llLogout = Utils.castView(view, R.id.ll_logout, "field 'llLogout'", LinearLayout.class);
    llLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // This view is only a click target. Its description mentions just the method because no
    // activity field receives this view.
    view = Utils.findRequiredView(source, R.id.ll_version, "method 'onViewClicked'");
    llVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvCurrentVer = null;
    target.vLogoutDivider = null;
    target.llLogout = null;

    llLogoutView.setOnClickListener(null);
    llLogoutView = null;
    llVersionView.setOnClickListener(null);
    llVersionView = null;
  }
}
