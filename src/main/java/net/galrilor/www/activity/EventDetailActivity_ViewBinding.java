/*
 * Looks up five views of EventDetailActivity by id and stores them in its fields; unbind() nulls
 * them again. There are no click handlers, so no listeners or extra views are kept, only the
 * target.
 */
package net.galrilor.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.galrilor.www.R;
import net.galrilor.www.view.TitleBarView;

/**
 * Binds EventDetailActivity's title bar, picture and texts. Every lookup is required.
 */
public class EventDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind(); once it is cleared, a second unbind() throws.
   */
  private EventDetailActivity target;

  /**
   * source is the view tree that is searched; each of the five ids must exist in it, or the lookup
   * throws.
   */
  @UiThread
  public EventDetailActivity_ViewBinding(EventDetailActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind fails at the check above instead of running again.
    this.target = null;

    target.titleBar = null;
    target.ivCover = null;
    target.tvTitle = null;
    target.tvDate = null;
    target.tvContent = null;
  }
}
