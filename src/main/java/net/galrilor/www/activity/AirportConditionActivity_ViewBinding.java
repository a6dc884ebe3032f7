/*
 * Assigns AirportConditionActivity's seventeen annotated view fields from the inflated layout and
 * clears them again on unbind. No click listeners are attached, so the only state it keeps is the
 * target activity.
 */
package net.galrilor.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.galrilor.www.R;
import net.galrilor.www.view.TitleBarView;

public class AirportConditionActivity_ViewBinding implements Unbinder {
  /**
   * This is set in the constructor and nulled on unbind. A null value means the bindings were
   * already released.
   */
  private AirportConditionActivity target;

  @UiThread
  public AirportConditionActivity_ViewBinding(AirportConditionActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has the wrong view type. The quoted text names
    // the field in that error, so a layout lacking any of these ids fails at bind time.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tvWeather'", TextView.class);
    target.tvVisible = Utils.findRequiredViewAsType(source, R.id.tv_visible, "field 'tvVisible'", TextView.class);
    target.tvWindPower = Utils.findRequiredViewAsType(source, R.id.tv_wind_power, "field 'tvWindPower'", TextView.class);
    target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
    target.tvPm = Utils.findRequiredViewAsType(source, R.id.tv_pm, "field 'tvPm'", TextView.class);
    target.tvLeavePort = Utils.findRequiredViewAsType(source, R.id.tv_leave_port, "field 'tvLeavePort'", TextView.class);
    target.tvFrequency = Utils.findRequiredViewAsType(source, R.id.tv_frequency, "field 'tvFrequency'", TextView.class);
    target.tvLastLeave = Utils.findRequiredViewAsType(source, R.id.tv_last_leave, "field 'tvLastLeave'", TextView.class);
    target.tvAnalyze = Utils.findRequiredViewAsType(source, R.id.tv_analyze, "field 'tvAnalyze'", TextView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'btnRetry'", Button.class);
    target.llNetError = Utils.findRequiredViewAsType(source, R.id.ll_net_error, "field 'llNetError'", LinearLayout.class);
    target.relError = Utils.findRequiredViewAsType(source, R.id.rel_error, "field 'relError'", RelativeLayout.class);
    target.svContainer = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'svContainer'", ScrollView.class);
    target.tvTitleFrequency = Utils.findRequiredViewAsType(source, R.id.tv_title_frequency, "field 'tvTitleFrequency'", TextView.class);
    target.tvLastLeavePort = Utils.findRequiredViewAsType(source, R.id.tv_last_leave_port, "field 'tvLastLeavePort'", TextView.class);
  }

  /**
   * This nulls every bound field so the activity no longer holds its views. Because the target is
   * cleared first, a second call throws instead of silently repeating the work.
   */
  @Override
  @CallSuper
  public void unbind() {
    AirportConditionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvWeather = null;
    target.tvVisible = null;
    target.tvWindPower = null;
    target.tvTemperature = null;
    target.tvPm = null;
    target.tvLeavePort = null;
    target.tvFrequency = null;
    target.tvLastLeave = null;
    target.tvAnalyze = null;
    target.ivEmpty = null;
    target.btnRetry = null;
    target.llNetError = null;
    target.relError = null;
    target.svContainer = null;
    target.tvTitleFrequency = null;
    target.tvLastLeavePort = null;
  }
}
