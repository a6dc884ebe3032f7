/*
 * Connects the two bound view fields of ChooseDateByCalendarActivity to views in the inflated
 * layout and clears them again. The constructor looks up title_bar and v_calendar_pick under the
 * source view and checks each type. unbind drops the target and nulls both fields.
 */
package net.galrilor.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.galrilor.www.R;
import net.galrilor.www.view.TitleBarView;
import net.galrilor.www.view.calendar.CalendarPickView;

public class ChooseDateByCalendarActivity_ViewBinding implements Unbinder {
  private ChooseDateByCalendarActivity target;

  @UiThread
  public ChooseDateByCalendarActivity_ViewBinding(ChooseDateByCalendarActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.calendarPickView = Utils.findRequiredViewAsType(source, R.id.v_calendar_pick, "field 'calendarPickView'", CalendarPickView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseDateByCalendarActivity target = this.target;
    // A cleared target means the bindings are already gone, so a second unbind call throws instead
    // of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.calendarPickView = null;
  }
}
