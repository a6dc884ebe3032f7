/*
 * Binds each flight status item to one row. The date is reformatted to MM/dd and put before the
 * planned times, and terminals are appended to airport names. For departure and for arrival, the
 * actual time is shown with its label when present; otherwise the planned time is shown with the
 * planned label.
 */
package net.galrilor.www.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.galrilor.www.R;
import net.galrilor.www.entity.FlightItemEntity;
import net.galrilor.www.utils.DateUtils;

/**
 * Flight status rows of StateListActivity: number, state, planned and actual (else planned) times
 * and airports. A row tap passes the flight to the click listener.
 */
public class FlightListAdapter extends BaseQuickAdapter<FlightItemEntity, BaseViewHolder> {
    private final Context context;
    private final Function1<FlightItemEntity, Unit> onClick;

    public FlightListAdapter(Context context, Function1<FlightItemEntity, Unit> onClick) {
        super(R.layout.item_flight_result_by_route, new ArrayList<FlightItemEntity>());
        this.context = context;
        this.onClick = onClick;
    }

    public void setData(List<FlightItemEntity> flights) {
        setNewData(flights);
    }

    @Override
    protected void convert(BaseViewHolder helper, final FlightItemEntity item) {
        // A yyyy-MM-dd date loses its year, so a date ending -03-05 becomes 03/05.
        String date = DateUtils.formatDate("yyyy-MM-dd", "MM/dd", item.getFlightDate());
        ((TextView) helper.getView(R.id.tv_flight_no)).setText(item.getFlightNo());
        ((TextView) helper.getView(R.id.tv_flight_state)).setText(item.getFlightState());
        ((TextView) helper.getView(R.id.tv_plan_dep_time)).setText(context.getString(R.string.flight_plan_dep_time, date + " " + item.getFlightDeptimePlanTime()));
        ((TextView) helper.getView(R.id.tv_plan_arr_time)).setText(context.getString(R.string.flight_plan_arr_time, date + " " + item.getFlightArrtimePlanTime()));
        ((TextView) helper.getView(R.id.tv_dep_airport)).setText(item.getFlightDepAirportName() + nonNull(item.getFlightDepTerminal()));
        ((TextView) helper.getView(R.id.tv_arr_airport)).setText(item.getFlightArrAirportName() + nonNull(item.getFlightArrTerminal()));
        // A null or empty actual time counts as absent, and the label and time then fall back to
        // the planned ones together.
        boolean depActual = !nonNull(item.getFlightDeptimeTime()).isEmpty();
        boolean arrActual = !nonNull(item.getFlightArrtimeTime()).isEmpty();
        ((TextView) helper.getView(R.id.tv_actual_dep_time)).setText(depActual ? R.string.flight_actual_dep : R.string.flight_title_plan_dep_time);
        ((TextView) helper.getView(R.id.tv_actual_arr_time)).setText(arrActual ? R.string.flight_actual_arr : R.string.flight_title_plan_arr_time);
        ((TextView) helper.getView(R.id.tv_dep_time)).setText(depActual ? item.getFlightDeptimeTime() : item.getFlightDeptimePlanTime());
        ((TextView) helper.getView(R.id.tv_arr_time)).setText(arrActual ? item.getFlightArrtimeTime() : item.getFlightArrtimePlanTime());
        // The click listener comes from the constructor and is invoked without a null check.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.invoke(item);
            }
        });
    }

    /**
     * This keeps a null terminal or time from being concatenated as the word null or failing in
     * isEmpty.
     */
    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
