/*
 * Connects MileageRewardDetailActivity to its layout for ButterKnife. The constructor finds each
 * annotated view in the source view, casts it to the field's type and stores it on the activity.
 * It also wires the option row and the retry button to the activity's onViewClicked. unbind
 * reverses this, clearing every view field and both click listeners, and it may run only once per
 * binding.
 */
package net.galrilor.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.galrilor.www.R;
import net.galrilor.www.view.TitleBarView;

public class MileageRewardDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind, and doubles as the "still bound" flag.
   */
  private MileageRewardDetailActivity target;

  /**
   * The two clickable views are kept here so unbind can remove the listeners set on them.
   */
  private View relOptionView;
  private View btnRetryView;

  @UiThread
  public MileageRewardDetailActivity_ViewBinding(MileageRewardDetailActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different type; the
    // quoted text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.tvDateType = Utils.findRequiredViewAsType(source, R.id.tv_date_type, "field 'tvDateType'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rel_option, "field 'relOption' and method 'onViewClicked'");
    target.relOption = Utils.castView(view, R.id.rel_option, "field 'relOption'", RelativeLayout.class);
    relOptionView = view;
    // DebouncingOnClickListener drops a click that comes right after another, then passes the
    // clicked view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'tvTitle1'", TextView.class);
    target.tvValue1 = Utils.findRequiredViewAsType(source, R.id.tv_value_1, "field 'tvValue1'", TextView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'onViewClicked'");
    target.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", Button.class);
    btnRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llNetError = Utils.findRequiredViewAsType(source, R.id.ll_net_error, "field 'llNetError'", LinearLayout.class);
    target.relError = Utils.findRequiredViewAsType(source, R.id.rel_error, "field 'relError'", RelativeLayout.class);
    target.rvDetail = Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'rvDetail'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MileageRewardDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvDateType = null;
    target.ivArrow = null;
    target.relOption = null;
    target.tvTitle1 = null;
    target.tvValue1 = null;
    target.ivEmpty = null;
    target.btnRetry = null;
    target.llNetError = null;
    target.relError = null;
    target.rvDetail = null;
    target.swipeRefresh = null;
    target.llContent = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the activity.
    relOptionView.setOnClickListener(null);
    relOptionView = null;
    btnRetryView.setOnClickListener(null);
    btnRetryView = null;
  }
}
