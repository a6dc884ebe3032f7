/*
 * Wires clicks on a TitleBarView. The constructor puts a debouncing click listener on the source
 * view, and that listener forwards each click to the target's onClick. unbind removes the listener
 * and drops both references, so a second call throws.
 */
package net.galrilor.www.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

public class TitleBarView_ViewBinding implements Unbinder {
  private TitleBarView target;

  private View viewSource;

  @UiThread
  public TitleBarView_ViewBinding(TitleBarView target) {
    // The target itself serves as the view whose clicks are handled.
    this(target, target);
  }

  @UiThread
  public TitleBarView_ViewBinding(final TitleBarView target, View source) {
    this.target = target;

    viewSource = source;
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
