/*
 * Wires the views of a flight-state detail screen into fields of a FlightStateDetailActivity and
 * later releases them. It uses Butter Knife's Unbinder contract. The constructor looks up each
 * view by resource id inside a source view, casts it and stores it on the activity. It hooks four
 * of those views to the activity's single onViewClicked handler. unbind() reverses this by nulling
 * every activity field and detaching the four click listeners, and it works only once per binding.
 */
package net.galrilor.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class FlightStateDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind() runs; a null value marks the binding as already
     * cleared.
     */
    private FlightStateDetailActivity target;

    /**
     * These four references keep the clickable views so unbind() can remove their listeners even
     * after the matching activity fields have been nulled.
     */
    private View viewBtnRetry;
    private View viewRelDepFlight;
    private View viewRelArrFlight;
    private View viewRelPreviousFlight;

    /**
     * Must run on the UI thread; source is the root whose subtree holds every id looked up below.
     */
    @UiThread
    public FlightStateDetailActivity_ViewBinding(final FlightStateDetailActivity target, View source) {
        this.target = target;

        // Reused for each clickable view, so it holds the plain View lookup result before the
        // typed cast is stored on the activity.
        View view;
        // A required lookup throws an exception naming the quoted field if the id is absent from
        // source, so a layout missing any of these ids fails here rather than later with a null
        // field.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
        target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
        // The description names both the field and the method so a failed lookup reports both
        // bindings that depend on this id.
        view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'onViewClicked'");
        // castView checks the found view against Button and throws with the given description if
        // it is some other widget type.
        target.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", Button.class);
        // Kept separately because the listener is set on this exact view object and must be
        // cleared from it in unbind().
        viewBtnRetry = view;
        // The debouncing listener drops further taps until its reset has run, so a quick double
        // tap on retry calls onViewClicked once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four clickable views forward to this same method, so the activity must tell
                // them apart by the clicked view, for example by its id.
                target.onViewClicked(v);
            }
        });
        target.llNetError = Utils.findRequiredViewAsType(source, R.id.ll_net_error, "field 'llNetError'", LinearLayout.class);
        target.relError = Utils.findRequiredViewAsType(source, R.id.rel_error, "field 'relError'", RelativeLayout.class);
        target.ivTypeBg = Utils.findRequiredViewAsType(source, R.id.iv_type_bg, "field 'ivTypeBg'", ImageView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        target.tvOntimeRate = Utils.findRequiredViewAsType(source, R.id.tv_ontime_rate, "field 'tvOntimeRate'", TextView.class);
        target.tvStateDesc = Utils.findRequiredViewAsType(source, R.id.tv_state_desc, "field 'tvStateDesc'", TextView.class);
        target.tvTotalMileage = Utils.findRequiredViewAsType(source, R.id.tv_total_mileage, "field 'tvTotalMileage'", TextView.class);
        target.llStateInfo = Utils.findRequiredViewAsType(source, R.id.ll_state_info, "field 'llStateInfo'", LinearLayout.class);
        target.tvDepAirport = Utils.findRequiredViewAsType(source, R.id.tv_dep_airport, "field 'tvDepAirport'", TextView.class);
        target.tvDepTime = Utils.findRequiredViewAsType(source, R.id.tv_dep_time, "field 'tvDepTime'", TextView.class);
        target.tvDepActualTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_dep_actual_time_title, "field 'tvDepActualTimeTitle'", TextView.class);
        target.tvDepActualTime = Utils.findRequiredViewAsType(source, R.id.tv_dep_actual_time, "field 'tvDepActualTime'", TextView.class);
        target.tvDepCheckinTable = Utils.findRequiredViewAsType(source, R.id.tv_dep_checkin_table, "field 'tvDepCheckinTable'", TextView.class);
        target.tvDepBoardingGate = Utils.findRequiredViewAsType(source, R.id.tv_dep_boarding_gate, "field 'tvDepBoardingGate'", TextView.class);
        target.llDepInfo = Utils.findRequiredViewAsType(source, R.id.ll_dep_info, "field 'llDepInfo'", LinearLayout.class);
        // No cast is done here, so lineDep stays a plain View and any view type with this id is
        // accepted.
        target.lineDep = Utils.findRequiredView(source, R.id.line_dep, "field 'lineDep'");
        target.tvDepWeather = Utils.findRequiredViewAsType(source, R.id.tv_dep_weather, "field 'tvDepWeather'", TextView.class);
        target.ivArrowDep = Utils.findRequiredViewAsType(source, R.id.iv_arrow_dep, "field 'ivArrowDep'", ImageView.class);
        target.relDepWeather = Utils.findRequiredViewAsType(source, R.id.rel_dep_weather, "field 'relDepWeather'", RelativeLayout.class);
        // The departure block follows the same lookup, cast, store and listen sequence as the
        // retry button, sharing the one handler.
        view = Utils.findRequiredView(source, R.id.rel_dep_flight, "field 'relDepFlight' and method 'onViewClicked'");
        target.relDepFlight = Utils.castView(view, R.id.rel_dep_flight, "field 'relDepFlight'", RelativeLayout.class);
        viewRelDepFlight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvArrAirport = Utils.findRequiredViewAsType(source, R.id.tv_arr_airport, "field 'tvArrAirport'", TextView.class);
        target.tvArrTime = Utils.findRequiredViewAsType(source, R.id.tv_arr_time, "field 'tvArrTime'", TextView.class);
        target.tvArrActualTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_arr_actual_time_title, "field 'tvArrActualTimeTitle'", TextView.class);
        target.tvArrActualTime = Utils.findRequiredViewAsType(source, R.id.tv_arr_actual_time, "field 'tvArrActualTime'", TextView.class);
        target.tvArrBaggageId = Utils.findRequiredViewAsType(source, R.id.tv_arr_baggage_id, "field 'tvArrBaggageId'", TextView.class);
        target.tvArrExit = Utils.findRequiredViewAsType(source, R.id.tv_arr_exit, "field 'tvArrExit'", TextView.class);
        target.llArrInfo = Utils.findRequiredViewAsType(source, R.id.ll_arr_info, "field 'llArrInfo'", LinearLayout.class);
        target.lineArr = Utils.findRequiredView(source, R.id.line_arr, "field 'lineArr'");
        target.tvArrWeather = Utils.findRequiredViewAsType(source, R.id.tv_arr_weather, "field 'tvArrWeather'", TextView.class);
        target.ivArrowArr = Utils.findRequiredViewAsType(source, R.id.iv_arrow_arr, "field 'ivArrowArr'", ImageView.class);
        target.relArrWeather = Utils.findRequiredViewAsType(source, R.id.rel_arr_weather, "field 'relArrWeather'", RelativeLayout.class);
        // The arrival block repeats the departure wiring with the arrival ids.
        view = Utils.findRequiredView(source, R.id.rel_arr_flight, "field 'relArrFlight' and method 'onViewClicked'");
        target.relArrFlight = Utils.castView(view, R.id.rel_arr_flight, "field 'relArrFlight'", RelativeLayout.class);
        viewRelArrFlight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvPreviousFlightNo = Utils.findRequiredViewAsType(source, R.id.tv_previous_flight_no, "field 'tvPreviousFlightNo'", TextView.class);
        target.tvPreviousFlightState = Utils.findRequiredViewAsType(source, R.id.tv_previous_flight_state, "field 'tvPreviousFlightState'", TextView.class);
        target.tvPreviousFlight = Utils.findRequiredViewAsType(source, R.id.tv_previous_flight, "field 'tvPreviousFlight'", TextView.class);
        target.ivArrowPrevious = Utils.findRequiredViewAsType(source, R.id.iv_arrow_previous, "field 'ivArrowPrevious'", ImageView.class);
        // This is the last of the four clickable views; each one added here needs a matching field
        // above and a matching clear in unbind().
        view = Utils.findRequiredView(source, R.id.rel_previous_flight, "field 'relPreviousFlight' and method 'onViewClicked'");
        target.relPreviousFlight = Utils.castView(view, R.id.rel_previous_flight, "field 'relPreviousFlight'", RelativeLayout.class);
        viewRelPreviousFlight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvFlyingPlane = Utils.findRequiredViewAsType(source, R.id.tv_flying_plane, "field 'tvFlyingPlane'", TextView.class);
        target.tvFlyingPlaneModel = Utils.findRequiredViewAsType(source, R.id.tv_flying_plane_model, "field 'tvFlyingPlaneModel'", TextView.class);
        target.tvPlaneNo = Utils.findRequiredViewAsType(source, R.id.tv_plane_no, "field 'tvPlaneNo'", TextView.class);
        target.tvPlaneAge = Utils.findRequiredViewAsType(source, R.id.tv_plane_age, "field 'tvPlaneAge'", TextView.class);
        target.tvPlaneSeatNum = Utils.findRequiredViewAsType(source, R.id.tv_plane_seat_num, "field 'tvPlaneSeatNum'", TextView.class);
        target.llPlane = Utils.findRequiredViewAsType(source, R.id.ll_plane, "field 'llPlane'", LinearLayout.class);
        target.relContent = Utils.findRequiredViewAsType(source, R.id.rel_content, "field 'relContent'", RelativeLayout.class);
        // Bindings are assigned in layout-independent order, so a failure partway through leaves
        // earlier fields set and later ones still unset.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local before the field is cleared so the steps below can still reach the
        // activity.
        FlightStateDetailActivity target = this.target;
        // A second call to unbind() finds target null and throws, so callers must unbind at most
        // once per binding instance.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the views are released so a re-entrant or repeated call is rejected by
        // the check above.
        this.target = null;

        // Nulling each field lets the views be collected even while the activity object lives on,
        // and any later use of these fields in the activity will see null.
        target.titleBar = null;
        target.ivEmpty = null;
        target.btnRetry = null;
        target.llNetError = null;
        target.relError = null;
        target.ivTypeBg = null;
        target.tvState = null;
        target.tvOntimeRate = null;
        target.tvStateDesc = null;
        target.tvTotalMileage = null;
        target.llStateInfo = null;
        target.tvDepAirport = null;
        target.tvDepTime = null;
        target.tvDepActualTimeTitle = null;
        target.tvDepActualTime = null;
        target.tvDepCheckinTable = null;
        target.tvDepBoardingGate = null;
        target.llDepInfo = null;
        target.lineDep = null;
        target.tvDepWeather = null;
        target.ivArrowDep = null;
        target.relDepWeather = null;
        target.relDepFlight = null;
        target.tvArrAirport = null;
        target.tvArrTime = null;
        target.tvArrActualTimeTitle = null;
        target.tvArrActualTime = null;
        target.tvArrBaggageId = null;
        target.tvArrExit = null;
        target.llArrInfo = null;
        target.lineArr = null;
        target.tvArrWeather = null;
        target.ivArrowArr = null;
        target.relArrWeather = null;
        target.relArrFlight = null;
        target.tvPreviousFlightNo = null;
        target.tvPreviousFlightState = null;
        target.tvPreviousFlight = null;
        target.ivArrowPrevious = null;
        target.relPreviousFlight = null;
        target.tvFlyingPlane = null;
        target.tvFlyingPlaneModel = null;
        target.tvPlaneNo = null;
        target.tvPlaneAge = null;
        target.tvPlaneSeatNum = null;
        target.llPlane = null;
        target.relContent = null;
        target.line = null;

        // Each listener captures the target activity, so removing it from the view breaks the
        // view-to-activity reference; the saved views are then dropped as well.
        viewBtnRetry.setOnClickListener(null);
        viewBtnRetry = null;
        viewRelDepFlight.setOnClickListener(null);
        viewRelDepFlight = null;
        viewRelArrFlight.setOnClickListener(null);
        viewRelArrFlight = null;
        viewRelPreviousFlight.setOnClickListener(null);
        viewRelPreviousFlight = null;
    }
}
