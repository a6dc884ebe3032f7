package net.galrilor.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import net.galrilor.www.R;

/**
 * Binds the views of FlightStateSearchResultByNoActivity to its fields by id and routes clicks on
 * iv_back and btn_retry to onViewClicked; unbind reverses all of it.
 */
public class FlightStateSearchResultByNoActivity_ViewBinding implements Unbinder {
  private FlightStateSearchResultByNoActivity target;

  /**
   * The two clickable views are kept only so unbind can remove their listeners.
   */
  private View ivBackView;

  private View btnRetryView;

  @UiThread
  public FlightStateSearchResultByNoActivity_ViewBinding(FlightStateSearchResultByNoActivity target, View source) {
    this.target = target;

    View view;
    target.ivBack = b_2.b(
        view = b_2.a(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'"),
        R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSubTitle = b_2.a(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    target.relTitleBar = b_2.a(source, R.id.rel_title_bar, "field 'relTitleBar'", RelativeLayout.class);
    target.rvFlight = b_2.a(source, R.id.rv_flight, "field 'rvFlight'", RecyclerView.class);
    target.llTitle = b_2.a(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.ivEmpty = b_2.a(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.btnRetry = b_2.b(
        view = b_2.a(source, R.id.btn_retry, "field 'btnRetry' and method 'onViewClicked'"),
        R.id.btn_retry, "field 'btnRetry'", Button.class);
    btnRetryView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llNetError = b_2.a(source, R.id.ll_net_error, "field 'llNetError'", LinearLayout.class);
    target.relError = b_2.a(source, R.id.rel_error, "field 'relError'", RelativeLayout.class);
    target.tvFlightNo = b_2.a(source, R.id.tv_flight_no, "field 'tvFlightNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlightStateSearchResultByNoActivity target = this.target;
    // A second unbind call throws IllegalStateException, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvSubTitle = null;
    target.relTitleBar = null;
    target.rvFlight = null;
    target.llTitle = null;
    target.ivEmpty = null;
    target.btnRetry = null;
    target.llNetError = null;
    target.relError = null;
    target.tvFlightNo = null;

    // Removing the listeners drops their references to the activity through the anonymous classes.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnRetryView.setOnClickListener(null);
    btnRetryView = null;
  }
}
