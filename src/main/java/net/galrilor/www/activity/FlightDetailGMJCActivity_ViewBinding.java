/*
 * Connects FlightDetailGMJCActivity's annotated fields to views in the inflated layout. It also
 * wires the back button to onViewClicked. unbind nulls those fields and removes the click
 * listener.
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

public class FlightDetailGMJCActivity_ViewBinding implements Unbinder {
    private FlightDetailGMJCActivity target;

    private View btnBackView;

    @UiThread
    public FlightDetailGMJCActivity_ViewBinding(final FlightDetailGMJCActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout has no view with this id. The message names the
        // field and method that need it.
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
        target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
        btnBackView = view;
        // A debouncing listener drops taps that arrive in quick succession, so onViewClicked is
        // not run twice for one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvOrgCity = Utils.findRequiredViewAsType(source, R.id.tv_org_city, "field 'tvOrgCity'", TextView.class);
        target.tvDstCity = Utils.findRequiredViewAsType(source, R.id.tv_dst_city, "field 'tvDstCity'", TextView.class);
        target.rvFlight = Utils.findRequiredViewAsType(source, R.id.rv_flight, "field 'rvFlight'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FlightDetailGMJCActivity target = this.target;
        // A second unbind call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.tvOrgCity = null;
        target.tvDstCity = null;
        target.rvFlight = null;

        // The listener is removed so the button no longer holds a reference to the activity.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
    }
}
