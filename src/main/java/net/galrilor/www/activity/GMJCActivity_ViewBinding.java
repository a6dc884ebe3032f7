/*
 * Connects an activity's layout to its fields: the constructor looks up each required view by id
 * in the given root view, stores it in the matching field of the target activity, and attaches
 * click handlers to nine of those views. Every click handler calls the target's single
 * onViewClicked(View), so that method must tell the views apart by the View it receives. unbind()
 * reverses this work by clearing the target's fields and detaching the nine listeners. Once
 * unbind() has run, the binder cannot be reused.
 */
package net.galrilor.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.galrilor.www.R;
import net.galrilor.www.view.TitleBarView;

public class GMJCActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind() sets it to null, and that null value is how
   * a second unbind() call is detected.
   */
  private GMJCActivity target;

  /**
   * These nine fields keep the clickable views so unbind() can remove their listeners. They are
   * needed because the target's own fields are nulled first, which would leave no other way to
   * reach those views.
   */
  private View depCityView;
  private View cityView;
  private View arrCityView;
  private View singleTripDateView;
  private View onwardDateView;
  private View roundTripDateView;
  private View searchView;
  private View singleTripView;
  private View roundTripView;

  /**
   * Must run on the UI thread. The layout under source must contain every id used below with a
   * view of the expected class. Otherwise the Utils lookups throw, and the message names the
   * field, so the constructor fails partway through.
   */
  @UiThread
  public GMJCActivity_ViewBinding(GMJCActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    // Reused for each view that needs both a field and a click handler. Looking up the plain View
    // first and then casting it lets the same reference be kept and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_dep_city, "field 'tvDepCity' and method 'onViewClicked'");
    target.tvDepCity = Utils.castView(view, R.id.tv_dep_city, "field 'tvDepCity'", TextView.class);
    depCityView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances. After one click
    // on any bound view, further clicks are dropped until the main thread re-enables the flag, so
    // two of these buttons cannot both fire in the same burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_city, "field 'ivCity' and method 'onViewClicked'");
    target.ivCity = Utils.castView(view, R.id.iv_city, "field 'ivCity'", ImageView.class);
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_arr_city, "field 'tvArrCity' and method 'onViewClicked'");
    target.tvArrCity = Utils.castView(view, R.id.tv_arr_city, "field 'tvArrCity'", TextView.class);
    arrCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These title, date and week texts are only assigned to fields. No reference is kept here and
    // no listener is attached, so unbind() only has to null them.
    target.tvTitleDep = Utils.findRequiredViewAsType(source, R.id.tv_title_dep, "field 'tvTitleDep'", TextView.class);
    target.tvDepartureDate = Utils.findRequiredViewAsType(source, R.id.tv_departure_date, "field 'tvDepartureDate'", TextView.class);
    target.tvDepartureWeek = Utils.findRequiredViewAsType(source, R.id.tv_departure_week, "field 'tvDepartureWeek'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_single_trip_date, "field 'relSingleTripDate' and method 'onViewClicked'");
    target.relSingleTripDate = Utils.castView(view, R.id.rel_single_trip_date, "field 'relSingleTripDate'", RelativeLayout.class);
    singleTripDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitleOnward = Utils.findRequiredViewAsType(source, R.id.tv_title_onward, "field 'tvTitleOnward'", TextView.class);
    target.tvTitleReturn = Utils.findRequiredViewAsType(source, R.id.tv_title_return, "field 'tvTitleReturn'", TextView.class);
    target.tvOnwardDate = Utils.findRequiredViewAsType(source, R.id.tv_onward_date, "field 'tvOnwardDate'", TextView.class);
    target.tvOnwardWeek = Utils.findRequiredViewAsType(source, R.id.tv_onward_week, "field 'tvOnwardWeek'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_round_onward_date, "field 'llRoundOnwardDate' and method 'onViewClicked'");
    target.llRoundOnwardDate = Utils.castView(view, R.id.ll_round_onward_date, "field 'llRoundOnwardDate'", LinearLayout.class);
    onwardDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvReturnDate = Utils.findRequiredViewAsType(source, R.id.tv_return_date, "field 'tvReturnDate'", TextView.class);
    target.tvReturnWeek = Utils.findRequiredViewAsType(source, R.id.tv_return_week, "field 'tvReturnWeek'", TextView.class);
    // The return-date container gets a field but no click handler. Among the round-trip date
    // views, only the onward-date container and the outer round-trip container forward clicks.
    target.llRoundReturnDate = Utils.findRequiredViewAsType(source, R.id.ll_round_return_date, "field 'llRoundReturnDate'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rel_round_trip_date, "field 'relRoundTripDate' and method 'onViewClicked'");
    target.relRoundTripDate = Utils.castView(view, R.id.rel_round_trip_date, "field 'relRoundTripDate'", RelativeLayout.class);
    roundTripDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two radio buttons and their group are bound as fields only. No listener is attached to
    // them here.
    target.rbGm = Utils.findRequiredViewAsType(source, R.id.rb_gm, "field 'rbGm'", RadioButton.class);
    target.rbJc = Utils.findRequiredViewAsType(source, R.id.rb_jc, "field 'rbJc'", RadioButton.class);
    target.rgGmjc = Utils.findRequiredViewAsType(source, R.id.rg_gmjc, "field 'rgGmjc'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSingleTrip = Utils.findRequiredViewAsType(source, R.id.tv_single_trip, "field 'tvSingleTrip'", TextView.class);
    target.ivSingleTrip = Utils.findRequiredViewAsType(source, R.id.iv_single_trip, "field 'ivSingleTrip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_single_trip, "field 'llSingleTrip' and method 'onViewClicked'");
    target.llSingleTrip = Utils.castView(view, R.id.ll_single_trip, "field 'llSingleTrip'", LinearLayout.class);
    singleTripView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRoundTrip = Utils.findRequiredViewAsType(source, R.id.tv_round_trip, "field 'tvRoundTrip'", TextView.class);
    target.ivRoundTrip = Utils.findRequiredViewAsType(source, R.id.iv_round_trip, "field 'ivRoundTrip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_round_trip, "field 'llRoundTrip' and method 'onViewClicked'");
    target.llRoundTrip = Utils.castView(view, R.id.ll_round_trip, "field 'llRoundTrip'", LinearLayout.class);
    roundTripView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBgTitle = Utils.findRequiredViewAsType(source, R.id.ll_bg_title, "field 'llBgTitle'", LinearLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GMJCActivity target = this.target;
    // A second call finds the target already null and throws instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field means the activity no longer holds references into the inflated
    // layout.
    target.titleBar = null;
    target.tvDepCity = null;
    target.ivCity = null;
    target.tvArrCity = null;
    target.tvTitleDep = null;
    target.tvDepartureDate = null;
    target.tvDepartureWeek = null;
    target.relSingleTripDate = null;
    target.tvTitleOnward = null;
    target.tvTitleReturn = null;
    target.tvOnwardDate = null;
    target.tvOnwardWeek = null;
    target.llRoundOnwardDate = null;
    target.tvReturnDate = null;
    target.tvReturnWeek = null;
    target.llRoundReturnDate = null;
    target.relRoundTripDate = null;
    target.rbGm = null;
    target.rbJc = null;
    target.rgGmjc = null;
    target.btnSearch = null;
    target.tvSingleTrip = null;
    target.ivSingleTrip = null;
    target.llSingleTrip = null;
    target.tvRoundTrip = null;
    target.ivRoundTrip = null;
    target.llRoundTrip = null;
    target.llBgTitle = null;
    target.tvTips = null;

    // Each anonymous listener holds the target activity, so removing it breaks the path from these
    // views back to the activity. Each field is then set to null.
    depCityView.setOnClickListener(null);
    depCityView = null;
    cityView.setOnClickListener(null);
    cityView = null;
    arrCityView.setOnClickListener(null);
    arrCityView = null;
    singleTripDateView.setOnClickListener(null);
    singleTripDateView = null;
    onwardDateView.setOnClickListener(null);
    onwardDateView = null;
    roundTripDateView.setOnClickListener(null);
    roundTripDateView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    singleTripView.setOnClickListener(null);
    singleTripView = null;
    roundTripView.setOnClickListener(null);
    roundTripView = null;
  }
}
