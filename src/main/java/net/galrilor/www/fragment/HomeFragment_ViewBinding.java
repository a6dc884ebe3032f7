/*
 * Connects a HomeFragment to its inflated layout: each of 44 ids is looked up in source and cast
 * into a fragment field, and 18 of those views also get a listener that forwards the click to
 * target.onViewClicked(v). unbind() reverses both steps, nulling every field and detaching every
 * listener, so the fragment stops holding views of a layout that is being torn down. The
 * constructor must run once per inflated view, and unbind() at most once per constructor call.
 */
package net.galrilor.www.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;

import net.galrilor.www.R;

/**
 * Returned to the caller as an Unbinder, and one call to unbind() releases everything the
 * constructor set up.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), and unbind() uses the null value to detect a
   * repeated call.
   */
  private HomeFragment target;

  /**
   * One field per clickable view, kept only so unbind() can clear each listener after the
   * fragment's own fields have already been set to null.
   */
  private View viewTvDepCity;

  private View viewIvCity;

  private View viewTvArrCity;

  private View viewRelSingleTripDate;

  private View viewBtnSearch;

  private View viewLlSingleTrip;

  private View viewLlRoundTrip;

  private View viewLlBgTitle;

  private View viewLlFlightState;

  private View viewLlOnlineCheckIn;

  private View viewLlInfoService;

  private View viewLlSpecialPassenger;

  private View viewLlEnablePolice;

  private View viewRelDiscountFlight;

  private View viewRelJoinClub;

  private View viewRelEvent;

  /**
   * The onward and return date rows get their own listeners, while relRoundTripDate, which the
   * constructor also binds, gets none.
   */
  private View viewLlRoundOnwardDate;

  private View viewLlRoundReturnDate;

  /**
   * Must run after the layout is inflated; a missing id or a view of the wrong class makes
   * butterknife throw IllegalStateException with the quoted description, and fields assigned
   * before that point stay set.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for every clickable lookup and overwritten each time, so the stored view fields are
    // what keep the individual references.
    View view;
    // Plain lookups like this one assign the field directly and attach no listener.
    target.bannerHome = Utils.findRequiredViewAsType(source, R.id.banner_home, "field 'bannerHome'", ConvenientBanner.class);
    // The description string names both the field and the handler method, so a failure message
    // points at both.
    view = Utils.findRequiredView(source, R.id.tv_dep_city, "field 'tvDepCity' and method 'onViewClicked'");
    target.tvDepCity = Utils.castView(view, R.id.tv_dep_city, "field 'tvDepCity'", TextView.class);
    viewTvDepCity = view;
    // butterknife's debouncing listener drops a click that arrives right after one it has just
    // accepted, then passes the accepted click to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed as v, so the single onViewClicked(View) handler shared by all
        // 18 listeners can tell them apart by id.
        target.onViewClicked(v);
      }
    });
    // Bound through the same find, cast, store and listen sequence as the text fields, with
    // ImageView as the class that castView checks.
    view = Utils.findRequiredView(source, R.id.iv_city, "field 'ivCity' and method 'onViewClicked'");
    target.ivCity = Utils.castView(view, R.id.iv_city, "field 'ivCity'", ImageView.class);
    viewIvCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_arr_city, "field 'tvArrCity' and method 'onViewClicked'");
    target.tvArrCity = Utils.castView(view, R.id.tv_arr_city, "field 'tvArrCity'", TextView.class);
    viewTvArrCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three labels get no listener, so the constructor delivers no clicks from them to the
    // fragment.
    target.tvTitleDep = Utils.findRequiredViewAsType(source, R.id.tv_title_dep, "field 'tvTitleDep'", TextView.class);
    target.tvDepartureDate = Utils.findRequiredViewAsType(source, R.id.tv_departure_date, "field 'tvDepartureDate'", TextView.class);
    target.tvDepartureWeek = Utils.findRequiredViewAsType(source, R.id.tv_departure_week, "field 'tvDepartureWeek'", TextView.class);
    // Cast to RelativeLayout: castView checks the found view against this class, so changing that
    // element in the layout to another view type makes this line throw.
    view = Utils.findRequiredView(source, R.id.rel_single_trip_date, "field 'relSingleTripDate' and method 'onViewClicked'");
    target.relSingleTripDate = Utils.castView(view, R.id.rel_single_trip_date, "field 'relSingleTripDate'", RelativeLayout.class);
    viewRelSingleTripDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The round-trip labels and their container are plain lookups, and only the two date rows
    // bound near the end of the constructor receive clicks.
    target.tvTitleOnward = Utils.findRequiredViewAsType(source, R.id.tv_title_onward, "field 'tvTitleOnward'", TextView.class);
    target.tvTitleReturn = Utils.findRequiredViewAsType(source, R.id.tv_title_return, "field 'tvTitleReturn'", TextView.class);
    target.tvOnwardDate = Utils.findRequiredViewAsType(source, R.id.tv_onward_date, "field 'tvOnwardDate'", TextView.class);
    target.tvOnwardWeek = Utils.findRequiredViewAsType(source, R.id.tv_onward_week, "field 'tvOnwardWeek'", TextView.class);
    target.tvReturnDate = Utils.findRequiredViewAsType(source, R.id.tv_return_date, "field 'tvReturnDate'", TextView.class);
    target.tvReturnWeek = Utils.findRequiredViewAsType(source, R.id.tv_return_week, "field 'tvReturnWeek'", TextView.class);
    target.relRoundTripDate = Utils.findRequiredViewAsType(source, R.id.rel_round_trip_date, "field 'relRoundTripDate'", RelativeLayout.class);
    // The search button reaches the same handler as the rows, so the handler relies on the view id
    // and not on the listener to tell it apart.
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
    viewBtnSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each trip-type row is bound as a text, an icon and a clickable LinearLayout, and only the
    // layout gets the listener.
    target.tvSingleTrip = Utils.findRequiredViewAsType(source, R.id.tv_single_trip, "field 'tvSingleTrip'", TextView.class);
    target.ivSingleTrip = Utils.findRequiredViewAsType(source, R.id.iv_single_trip, "field 'ivSingleTrip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_single_trip, "field 'llSingleTrip' and method 'onViewClicked'");
    target.llSingleTrip = Utils.castView(view, R.id.ll_single_trip, "field 'llSingleTrip'", LinearLayout.class);
    viewLlSingleTrip = view;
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
    viewLlRoundTrip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llBgTitle is clickable in its own right and is detached in unbind() like the others.
    view = Utils.findRequiredView(source, R.id.ll_bg_title, "field 'llBgTitle' and method 'onViewClicked'");
    target.llBgTitle = Utils.castView(view, R.id.ll_bg_title, "field 'llBgTitle'", LinearLayout.class);
    viewLlBgTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The four rows that follow repeat the find, cast, store and listen sequence; a new clickable
    // row needs all four steps, a new view field, and a matching field reset plus listener removal
    // in unbind().
    view = Utils.findRequiredView(source, R.id.ll_flight_state, "field 'llFlightState' and method 'onViewClicked'");
    target.llFlightState = Utils.castView(view, R.id.ll_flight_state, "field 'llFlightState'", LinearLayout.class);
    viewLlFlightState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_online_check_in, "field 'llOnlineCheckIn' and method 'onViewClicked'");
    target.llOnlineCheckIn = Utils.castView(view, R.id.ll_online_check_in, "field 'llOnlineCheckIn'", LinearLayout.class);
    viewLlOnlineCheckIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_info_service, "field 'llInfoService' and method 'onViewClicked'");
    target.llInfoService = Utils.castView(view, R.id.ll_info_service, "field 'llInfoService'", LinearLayout.class);
    viewLlInfoService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_special_passenger, "field 'llSpecialPassenger' and method 'onViewClicked'");
    target.llSpecialPassenger = Utils.castView(view, R.id.ll_special_passenger, "field 'llSpecialPassenger'", LinearLayout.class);
    viewLlSpecialPassenger = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_enable_police, "field 'llEnablePolice' and method 'onViewClicked'");
    target.llEnablePolice = Utils.castView(view, R.id.ll_enable_police, "field 'llEnablePolice'", LinearLayout.class);
    viewLlEnablePolice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The section container is clickable, while the RecyclerView bound right after it gets no
    // listener from this class.
    view = Utils.findRequiredView(source, R.id.rel_discount_flight, "field 'relDiscountFlight' and method 'onViewClicked'");
    target.relDiscountFlight = Utils.castView(view, R.id.rel_discount_flight, "field 'relDiscountFlight'", RelativeLayout.class);
    viewRelDiscountFlight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This class attaches no item click handling to any of the RecyclerViews it binds.
    target.rvDiscountFlight = Utils.findRequiredViewAsType(source, R.id.rv_discount_flight, "field 'rvDiscountFlight'", RecyclerView.class);
    target.tvJoinTitle = Utils.findRequiredViewAsType(source, R.id.tv_join_title, "field 'tvJoinTitle'", TextView.class);
    target.tvJoinContent = Utils.findRequiredViewAsType(source, R.id.tv_join_content, "field 'tvJoinContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_join_club, "field 'relJoinClub' and method 'onViewClicked'");
    target.relJoinClub = Utils.castView(view, R.id.rel_join_club, "field 'relJoinClub'", RelativeLayout.class);
    viewRelJoinClub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_event, "field 'relEvent' and method 'onViewClicked'");
    target.relEvent = Utils.castView(view, R.id.rel_event, "field 'relEvent'", RelativeLayout.class);
    viewRelEvent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rvEvent is bound the same way as rvDiscountFlight, as a plain lookup without a listener.
    target.rvEvent = Utils.findRequiredViewAsType(source, R.id.rv_event, "field 'rvEvent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_round_onward_date, "field 'llRoundOnwardDate' and method 'onViewClicked'");
    target.llRoundOnwardDate = Utils.castView(view, R.id.ll_round_onward_date, "field 'llRoundOnwardDate'", LinearLayout.class);
    viewLlRoundOnwardDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_round_return_date, "field 'llRoundReturnDate' and method 'onViewClicked'");
    target.llRoundReturnDate = Utils.castView(view, R.id.ll_round_return_date, "field 'llRoundReturnDate'", LinearLayout.class);
    viewLlRoundReturnDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The progress bars and empty-state images that end the constructor are plain lookups, and the
    // constructor gives them no initial visibility.
    target.progressDiscountFlight = Utils.findRequiredViewAsType(source, R.id.progress_discount_flight, "field 'progressDiscountFlight'", ProgressBar.class);
    target.progressEvent = Utils.findRequiredViewAsType(source, R.id.progress_event, "field 'progressEvent'", ProgressBar.class);
    target.ivEmptyDiscountFlight = Utils.findRequiredViewAsType(source, R.id.iv_empty_discount_flight, "field 'ivEmptyDiscountFlight'", ImageView.class);
    target.ivEmptyEvent = Utils.findRequiredViewAsType(source, R.id.iv_empty_event, "field 'ivEmptyEvent'", ImageView.class);
    target.progressBanner = Utils.findRequiredViewAsType(source, R.id.progress_banner, "field 'progressBanner'", ProgressBar.class);
    target.rvDot = Utils.findRequiredViewAsType(source, R.id.rv_dot, "field 'rvDot'", RecyclerView.class);
    // Last lookup; if any earlier lookup threw, this line and every listener after the failure are
    // never reached.
    target.svContainer = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'svContainer'", ScrollView.class);
  }

  /**
   * The fragment fields are cleared before the listeners are detached; the order does not matter,
   * because the listeners are reached through this class's own view fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Guards a repeated call: the first call left target null, so a second one fails with a clear
    // message instead of a NullPointerException on an already nulled view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every one of the 44 fragment fields is nulled, plain lookups included, so the fragment keeps
    // no view from the layout it was bound to.
    target.bannerHome = null;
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
    target.tvReturnDate = null;
    target.tvReturnWeek = null;
    target.relRoundTripDate = null;
    target.btnSearch = null;
    target.tvSingleTrip = null;
    target.ivSingleTrip = null;
    target.llSingleTrip = null;
    target.tvRoundTrip = null;
    target.ivRoundTrip = null;
    target.llRoundTrip = null;
    target.llBgTitle = null;
    target.llFlightState = null;
    target.llOnlineCheckIn = null;
    target.llInfoService = null;
    target.llSpecialPassenger = null;
    target.llEnablePolice = null;
    target.relDiscountFlight = null;
    target.rvDiscountFlight = null;
    target.tvJoinTitle = null;
    target.tvJoinContent = null;
    target.relJoinClub = null;
    target.relEvent = null;
    target.rvEvent = null;
    target.llRoundOnwardDate = null;
    target.llRoundReturnDate = null;
    target.progressDiscountFlight = null;
    target.progressEvent = null;
    target.ivEmptyDiscountFlight = null;
    target.ivEmptyEvent = null;
    target.progressBanner = null;
    target.rvDot = null;
    target.svContainer = null;

    // Removing each listener releases the anonymous listener that captured target, so the detached
    // view no longer holds a reference to the fragment.
    viewTvDepCity.setOnClickListener(null);
    viewTvDepCity = null;
    viewIvCity.setOnClickListener(null);
    viewIvCity = null;
    viewTvArrCity.setOnClickListener(null);
    viewTvArrCity = null;
    viewRelSingleTripDate.setOnClickListener(null);
    viewRelSingleTripDate = null;
    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;
    viewLlSingleTrip.setOnClickListener(null);
    viewLlSingleTrip = null;
    viewLlRoundTrip.setOnClickListener(null);
    viewLlRoundTrip = null;
    viewLlBgTitle.setOnClickListener(null);
    viewLlBgTitle = null;
    viewLlFlightState.setOnClickListener(null);
    viewLlFlightState = null;
    viewLlOnlineCheckIn.setOnClickListener(null);
    viewLlOnlineCheckIn = null;
    viewLlInfoService.setOnClickListener(null);
    viewLlInfoService = null;
    viewLlSpecialPassenger.setOnClickListener(null);
    viewLlSpecialPassenger = null;
    viewLlEnablePolice.setOnClickListener(null);
    viewLlEnablePolice = null;
    viewRelDiscountFlight.setOnClickListener(null);
    viewRelDiscountFlight = null;
    viewRelJoinClub.setOnClickListener(null);
    viewRelJoinClub = null;
    viewRelEvent.setOnClickListener(null);
    viewRelEvent = null;
    viewLlRoundOnwardDate.setOnClickListener(null);
    viewLlRoundOnwardDate = null;
    viewLlRoundReturnDate.setOnClickListener(null);
    viewLlRoundReturnDate = null;
  }
}
