/*
 * Fills each @BindView field of FlightFragment from the inflated root using required lookups,
 * which fail when an id is missing or has the wrong type. It gives each of the six clickable views
 * a debounced listener that forwards to onViewClicked. The constructor runs from ButterKnife.bind
 * in FlightFragment.onCreateView. unbind, called from onDestroyView, nulls every field and
 * detaches the listeners, and may run only once. It keeps its own references to the clickable
 * views because the target's fields are cleared before the listeners are removed.
 */
package net.galrilor.www.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.galrilor.www.R;

public class FlightFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and a second unbind call detects that and
   * throws.
   */
  private FlightFragment target;

  /**
   * These six fields hold the clickable views so that unbind can remove their listeners after the
   * target's own fields are nulled.
   */
  private View llFlightRouteView;

  private View llFlightNoView;

  private View relDepartureCityView;

  private View relArrivalCityView;

  private View relDepartureDateView;

  private View btnSearchView;

  @UiThread
  public FlightFragment_ViewBinding(final FlightFragment target, View source) {
    this.target = target;

    // Reused for each clickable view. findRequiredView and castView give one View object that both
    // fills the typed field and receives the listener.
    View view;
    target.tvFlightRoute = Utils.findRequiredViewAsType(source, R.id.tv_flight_route, "field 'tvFlightRoute'", TextView.class);
    target.ivFlightRoute = Utils.findRequiredViewAsType(source, R.id.iv_flight_route, "field 'ivFlightRoute'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_flight_route, "field 'llFlightRoute' and method 'onViewClicked'");
    target.llFlightRoute = Utils.castView(view, R.id.ll_flight_route, "field 'llFlightRoute'", LinearLayout.class);
    llFlightRouteView = view;
    // The debouncing listener filters rapid repeat clicks before doClick forwards the View to the
    // fragment's switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFlightNo = Utils.findRequiredViewAsType(source, R.id.tv_flight_no, "field 'tvFlightNo'", TextView.class);
    target.ivFlightNo = Utils.findRequiredViewAsType(source, R.id.iv_flight_no, "field 'ivFlightNo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_flight_no, "field 'llFlightNo' and method 'onViewClicked'");
    target.llFlightNo = Utils.castView(view, R.id.ll_flight_no, "field 'llFlightNo'", LinearLayout.class);
    llFlightNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBgTitle = Utils.findRequiredViewAsType(source, R.id.ll_bg_title, "field 'llBgTitle'", LinearLayout.class);
    target.edtFlightNo = Utils.findRequiredViewAsType(source, R.id.edt_flight_no, "field 'edtFlightNo'", EditText.class);
    target.llSearchByNo = Utils.findRequiredViewAsType(source, R.id.ll_search_by_no, "field 'llSearchByNo'", LinearLayout.class);
    target.tvDepartureCity = Utils.findRequiredViewAsType(source, R.id.tv_departure_city, "field 'tvDepartureCity'", TextView.class);
    target.ivDepartureCity = Utils.findRequiredViewAsType(source, R.id.iv_departure_city, "field 'ivDepartureCity'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rel_departure_city, "field 'relDepartureCity' and method 'onViewClicked'");
    target.relDepartureCity = Utils.castView(view, R.id.rel_departure_city, "field 'relDepartureCity'", RelativeLayout.class);
    relDepartureCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvArrivalCity = Utils.findRequiredViewAsType(source, R.id.tv_arrival_city, "field 'tvArrivalCity'", TextView.class);
    target.ivArrivalCity = Utils.findRequiredViewAsType(source, R.id.iv_arrival_city, "field 'ivArrivalCity'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rel_arrival_city, "field 'relArrivalCity' and method 'onViewClicked'");
    target.relArrivalCity = Utils.castView(view, R.id.rel_arrival_city, "field 'relArrivalCity'", RelativeLayout.class);
    relArrivalCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llSearchByRoute = Utils.findRequiredViewAsType(source, R.id.ll_search_by_route, "field 'llSearchByRoute'", LinearLayout.class);
    target.tvDepartureDate = Utils.findRequiredViewAsType(source, R.id.tv_departure_date, "field 'tvDepartureDate'", TextView.class);
    target.ivCalendar = Utils.findRequiredViewAsType(source, R.id.iv_calendar, "field 'ivCalendar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rel_departure_date, "field 'relDepartureDate' and method 'onViewClicked'");
    target.relDepartureDate = Utils.castView(view, R.id.rel_departure_date, "field 'relDepartureDate'", RelativeLayout.class);
    relDepartureDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The week label is looked up last; it is display-only and gets no listener.
    target.tvDepartureWeek = Utils.findRequiredViewAsType(source, R.id.tv_departure_week, "field 'tvDepartureWeek'", TextView.class);
  }

  /**
   * Reads target into a local and clears the field first, so a repeat call throws instead of
   * nulling twice. It then nulls every view field; FlightFragment's late network callback checks
   * for this. Finally it detaches and drops each listener reference.
   */
  @Override
  @CallSuper
  public void unbind() {
    FlightFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFlightRoute = null;
    target.ivFlightRoute = null;
    target.llFlightRoute = null;
    target.tvFlightNo = null;
    target.ivFlightNo = null;
    target.llFlightNo = null;
    target.llBgTitle = null;
    target.edtFlightNo = null;
    target.llSearchByNo = null;
    target.tvDepartureCity = null;
    target.ivDepartureCity = null;
    target.relDepartureCity = null;
    target.tvArrivalCity = null;
    target.ivArrivalCity = null;
    target.relArrivalCity = null;
    target.llSearchByRoute = null;
    target.tvDepartureDate = null;
    target.ivCalendar = null;
    target.relDepartureDate = null;
    target.btnSearch = null;
    target.tvDepartureWeek = null;

    // Listeners are removed through the kept references because target.llFlightRoute and the other
    // fields are already null.
    llFlightRouteView.setOnClickListener(null);
    llFlightRouteView = null;
    llFlightNoView.setOnClickListener(null);
    llFlightNoView = null;
    relDepartureCityView.setOnClickListener(null);
    relDepartureCityView = null;
    relArrivalCityView.setOnClickListener(null);
    relArrivalCityView = null;
    relDepartureDateView.setOnClickListener(null);
    relDepartureDateView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
