/*
 * Connects MyMileageActivity's annotated fields to the views in its layout and routes taps back to
 * the activity. The constructor looks up every id in source, fails at once if one is missing or of
 * the wrong type, and writes each result into the activity's fields. For the four clickable views
 * it also installs a listener that calls onViewClicked. It keeps its own references to those four
 * views so that unbind can detach their listeners and clear every field, after which this object
 * cannot be used again.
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

public class MyMileageActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null here marks the binding as already released.
   */
  private MyMileageActivity target;

  /**
   * These four view references exist only so that unbind can remove each view's click listener.
   */
  private View retroMileageView;

  private View flyMileageView;

  private View rewardMileageView;

  private View promotionMileageView;

  /**
   * Must run on the UI thread after the activity's layout is set, since every id is looked up in
   * source.
   */
  @UiThread
  public MyMileageActivity_ViewBinding(final MyMileageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is missing from the layout, and
    // the message includes this description naming the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_retro_mileage, "field 'tvRetroMileage' and method 'onViewClicked'");
    // castView throws if the view is not a TextView; the same view object then receives the click
    // listener.
    target.tvRetroMileage = Utils.castView(view, R.id.tv_retro_mileage, "field 'tvRetroMileage'", TextView.class);
    retroMileageView = view;
    // The debouncing listener ignores a second click that arrives before the main thread has run
    // again, so a rapid double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are not clickable use findRequiredViewAsType, which does the lookup and the type
    // check in a single call.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.tvTitleMileageBalance = Utils.findRequiredViewAsType(source, R.id.tv_title_mileage_balance, "field 'tvTitleMileageBalance'", TextView.class);
    target.tvMileageBalance = Utils.findRequiredViewAsType(source, R.id.tv_mileage_balance, "field 'tvMileageBalance'", TextView.class);
    target.tvTitleMileageTotal = Utils.findRequiredViewAsType(source, R.id.tv_title_mileage_total, "field 'tvTitleMileageTotal'", TextView.class);
    target.tvMileageTotal = Utils.findRequiredViewAsType(source, R.id.tv_mileage_total, "field 'tvMileageTotal'", TextView.class);
    target.tvFlyMileage = Utils.findRequiredViewAsType(source, R.id.tv_fly_mileage, "field 'tvFlyMileage'", TextView.class);
    // Follows the same steps as the retro view: look up, cast, keep a reference, then attach a
    // listener that forwards to the shared onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_fly_mileage, "field 'llFlyMileage' and method 'onViewClicked'");
    target.llFlyMileage = Utils.castView(view, R.id.ll_fly_mileage, "field 'llFlyMileage'", LinearLayout.class);
    flyMileageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRewardMileage = Utils.findRequiredViewAsType(source, R.id.tv_reward_mileage, "field 'tvRewardMileage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_reward_mileage, "field 'llRewardMileage' and method 'onViewClicked'");
    target.llRewardMileage = Utils.castView(view, R.id.ll_reward_mileage, "field 'llRewardMileage'", LinearLayout.class);
    rewardMileageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_promotion_mileage, "field 'llPromotionMileage' and method 'onViewClicked'");
    target.llPromotionMileage = Utils.castView(view, R.id.ll_promotion_mileage, "field 'llPromotionMileage'", LinearLayout.class);
    promotionMileageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleExpire1 = Utils.findRequiredViewAsType(source, R.id.tv_title_expire_1, "field 'tvTitleExpire1'", TextView.class);
    target.tvExpire1 = Utils.findRequiredViewAsType(source, R.id.tv_expire_1, "field 'tvExpire1'", TextView.class);
    target.tvTitleExpire2 = Utils.findRequiredViewAsType(source, R.id.tv_title_expire_2, "field 'tvTitleExpire2'", TextView.class);
    target.tvExpire2 = Utils.findRequiredViewAsType(source, R.id.tv_expire_2, "field 'tvExpire2'", TextView.class);
    target.tvTitleExpire3 = Utils.findRequiredViewAsType(source, R.id.tv_title_expire_3, "field 'tvTitleExpire3'", TextView.class);
    target.tvExpire3 = Utils.findRequiredViewAsType(source, R.id.tv_expire_3, "field 'tvExpire3'", TextView.class);
    target.tvTitleMileageUsed = Utils.findRequiredViewAsType(source, R.id.tv_title_mileage_used, "field 'tvTitleMileageUsed'", TextView.class);
    target.tvMileageUsed = Utils.findRequiredViewAsType(source, R.id.tv_mileage_used, "field 'tvMileageUsed'", TextView.class);
    target.tvTitleMileageExpiry = Utils.findRequiredViewAsType(source, R.id.tv_title_mileage_expiry, "field 'tvTitleMileageExpiry'", TextView.class);
    target.tvMileageExpiry = Utils.findRequiredViewAsType(source, R.id.tv_mileage_expiry, "field 'tvMileageExpiry'", TextView.class);
    target.tvTitleMileageLock = Utils.findRequiredViewAsType(source, R.id.tv_title_mileage_lock, "field 'tvTitleMileageLock'", TextView.class);
    target.tvMileageLock = Utils.findRequiredViewAsType(source, R.id.tv_mileage_lock, "field 'tvMileageLock'", TextView.class);
    target.tvPromotion = Utils.findRequiredViewAsType(source, R.id.tv_promotion, "field 'tvPromotion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMileageActivity target = this.target;
    // A second call throws instead of running the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the guard above trips on any later call.
    this.target = null;

    // Every bound field on the activity is set to null, so any code that runs after unbind finds
    // no views.
    target.tvRetroMileage = null;
    target.titleBar = null;
    target.tvTitleMileageBalance = null;
    target.tvMileageBalance = null;
    target.tvTitleMileageTotal = null;
    target.tvMileageTotal = null;
    target.tvFlyMileage = null;
    target.llFlyMileage = null;
    target.tvRewardMileage = null;
    target.llRewardMileage = null;
    target.llPromotionMileage = null;
    target.tvTitleExpire1 = null;
    target.tvExpire1 = null;
    target.tvTitleExpire2 = null;
    target.tvExpire2 = null;
    target.tvTitleExpire3 = null;
    target.tvExpire3 = null;
    target.tvTitleMileageUsed = null;
    target.tvMileageUsed = null;
    target.tvTitleMileageExpiry = null;
    target.tvMileageExpiry = null;
    target.tvTitleMileageLock = null;
    target.tvMileageLock = null;
    target.tvPromotion = null;

    // Removes each listener, whose anonymous class holds the activity, so the views no longer keep
    // the activity reachable.
    retroMileageView.setOnClickListener(null);
    retroMileageView = null;
    flyMileageView.setOnClickListener(null);
    flyMileageView = null;
    rewardMileageView.setOnClickListener(null);
    rewardMileageView = null;
    promotionMileageView.setOnClickListener(null);
    promotionMileageView = null;
  }
}
