/*
 * Connects MileageAccumulationActivity's fields to its layout. The title bar is only looked up.
 * Each of the eight clickable rows is looked up, cast, stored and given a debouncing listener that
 * passes the tapped view to onViewClicked. unbind clears the fields and the listeners and may run
 * only once.
 */
package net.galrilor.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.galrilor.www.R;
import net.galrilor.www.view.TitleBarView;

public class MileageAccumulationActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null here means the bindings were already released.
   */
  private MileageAccumulationActivity target;

  /**
   * Each clickable view is also stored here so that unbind can remove its listener after the
   * activity's fields are nulled.
   */
  private View viewTvMileageCalculate;

  private View viewRelStandard;

  private View viewRelRoad;

  private View viewRelMethod;

  private View viewRelValidity;

  private View viewRelQueryMethod;

  private View viewRelAttention;

  private View viewRelBaoxiao;

  @UiThread
  public MileageAccumulationActivity_ViewBinding(final MileageAccumulationActivity target,
      View source) {
    this.target = target;

    View view;
    // A lookup fails at once when an id is missing or the view has a different type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    // findRequiredView followed by castView lets one view serve both the field and the click
    // listener; the description names both for the error text.
    view = Utils.findRequiredView(source, R.id.tv_mileage_calculate, "field 'tvMileageCalculate' and method 'onViewClicked'");
    target.tvMileageCalculate = Utils.castView(view, R.id.tv_mileage_calculate, "field 'tvMileageCalculate'", TextView.class);
    viewTvMileageCalculate = view;
    // Passing v lets onViewClicked choose the destination by id. The debouncing base class ignores
    // a tap that comes too soon after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_standard, "field 'relStandard' and method 'onViewClicked'");
    target.relStandard = Utils.castView(view, R.id.rel_standard, "field 'relStandard'", RelativeLayout.class);
    viewRelStandard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each remaining row follows the same pattern, and all of them share onViewClicked.
    view = Utils.findRequiredView(source, R.id.rel_road, "field 'relRoad' and method 'onViewClicked'");
    target.relRoad = Utils.castView(view, R.id.rel_road, "field 'relRoad'", RelativeLayout.class);
    viewRelRoad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_method, "field 'relMethod' and method 'onViewClicked'");
    target.relMethod = Utils.castView(view, R.id.rel_method, "field 'relMethod'", RelativeLayout.class);
    viewRelMethod = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_validity, "field 'relValidity' and method 'onViewClicked'");
    target.relValidity = Utils.castView(view, R.id.rel_validity, "field 'relValidity'", RelativeLayout.class);
    viewRelValidity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_query_method, "field 'relQueryMethod' and method 'onViewClicked'");
    target.relQueryMethod = Utils.castView(view, R.id.rel_query_method, "field 'relQueryMethod'", RelativeLayout.class);
    viewRelQueryMethod = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_attention, "field 'relAttention' and method 'onViewClicked'");
    target.relAttention = Utils.castView(view, R.id.rel_attention, "field 'relAttention'", RelativeLayout.class);
    viewRelAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_baoxiao, "field 'relBaoxiao' and method 'onViewClicked'");
    target.relBaoxiao = Utils.castView(view, R.id.rel_baoxiao, "field 'relBaoxiao'", RelativeLayout.class);
    viewRelBaoxiao = view;
    // This is the last clickable row; the title bar, bound at the top, gets no listener.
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
    MileageAccumulationActivity target = this.target;
    // A second call throws, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity no longer refers to views that have been torn down.
    target.titleBar = null;
    target.tvMileageCalculate = null;
    target.relStandard = null;
    target.relRoad = null;
    target.relMethod = null;
    target.relValidity = null;
    target.relQueryMethod = null;
    target.relAttention = null;
    target.relBaoxiao = null;

    // Listeners are removed from the stored views, since each listener refers to the activity.
    viewTvMileageCalculate.setOnClickListener(null);
    viewTvMileageCalculate = null;
    viewRelStandard.setOnClickListener(null);
    viewRelStandard = null;
    viewRelRoad.setOnClickListener(null);
    viewRelRoad = null;
    viewRelMethod.setOnClickListener(null);
    viewRelMethod = null;
    viewRelValidity.setOnClickListener(null);
    viewRelValidity = null;
    viewRelQueryMethod.setOnClickListener(null);
    viewRelQueryMethod = null;
    viewRelAttention.setOnClickListener(null);
    viewRelAttention = null;
    viewRelBaoxiao.setOnClickListener(null);
    // After this the binding holds no view and no activity.
    viewRelBaoxiao = null;
  }
}
