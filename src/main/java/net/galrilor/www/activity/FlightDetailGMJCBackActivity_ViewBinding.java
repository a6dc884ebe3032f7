/*
 * Binds the activity's back button, the two city labels and the flight list by id, and sends
 * back-button clicks to onViewClicked through a debouncing listener. unbind nulls those fields and
 * removes the listener, and a second call throws IllegalStateException.
 */
package net.galrilor.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.galrilor.www.R;

public class FlightDetailGMJCBackActivity_ViewBinding implements Unbinder {
    private FlightDetailGMJCBackActivity target;

    private View sourceView;

    @UiThread
    public FlightDetailGMJCBackActivity_ViewBinding(FlightDetailGMJCBackActivity target, View sourceView) {
        this.target = target;

        View view;
        // Throws if the id is missing; the description string names the field and method in that
        // error.
        view = Utils.findRequiredView(sourceView, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
        target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
        // Kept so unbind can remove the click listener later.
        this.sourceView = view;
        // The debouncing listener keeps a rapid double tap from calling onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
        target.tvOrgCity = Utils.findRequiredViewAsType(sourceView, R.id.tv_org_city, "field 'tvOrgCity'", TextView.class);
        target.tvDstCity = Utils.findRequiredViewAsType(sourceView, R.id.tv_dst_city, "field 'tvDstCity'", TextView.class);
        target.rvFlight = Utils.findRequiredViewAsType(sourceView, R.id.rv_flight, "field 'rvFlight'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FlightDetailGMJCBackActivity target = this.target;
        // Clearing target first makes any second unbind fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.tvOrgCity = null;
        target.tvDstCity = null;
        target.rvFlight = null;

        sourceView.setOnClickListener(null);
        sourceView = null;
    }
}
