/*
 * Binds the two views IssueTicketActivity reads, the title bar and the content column, from the
 * inflated layout by id, and fails if either is missing or of the wrong type. unbind clears both
 * fields, and a second unbind throws.
 */
package net.galrilor.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.galrilor.www.R;
import net.galrilor.www.view.TitleBarView;

public class IssueTicketActivity_ViewBinding implements Unbinder {
  private IssueTicketActivity target;

  @UiThread
  public IssueTicketActivity_ViewBinding(IssueTicketActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IssueTicketActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail the null check above.
    this.target = null;

    target.titleBar = null;
    target.llContent = null;
  }
}
