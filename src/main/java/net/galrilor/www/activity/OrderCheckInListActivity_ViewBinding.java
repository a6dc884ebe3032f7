/*
 * Binds OrderCheckInListActivity's view fields to the inflated layout and wires the retry button,
 * then undoes both in unbind. Each required id is looked up and assigned to its field, and
 * ButterKnife's required lookups throw when an id is missing or mistyped. The retry button calls
 * onViewClicked through a debouncing listener. The refresh layout is looked up under id
 * swipeRefresh, not swipe_refresh. unbind nulls every field, detaches the listener and throws on a
 * second call.
 */
package net.galrilor.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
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

@SuppressWarnings(value = {"deprecation", "unchecked"})
public class OrderCheckInListActivity_ViewBinding implements Unbinder {
    private OrderCheckInListActivity target;

    // Held only so unbind can detach the listener set on it.
    private View retryView;

    @UiThread
    public OrderCheckInListActivity_ViewBinding(final OrderCheckInListActivity target, View view) {
        this.target = target;
        target.titleBar = Utils.findRequiredViewAsType(view, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
        target.ivEmpty = Utils.findRequiredViewAsType(view, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
        // The shared message names both the field and the handler, since both depend on this one
        // id.
        retryView = Utils.findRequiredView(view, R.id.btn_retry, "field 'btnRetry' and method 'onViewClicked'");
        target.btnRetry = Utils.castView(retryView, R.id.btn_retry, "field 'btnRetry'", Button.class);
        // Debouncing keeps rapid repeat taps from triggering more than one onViewClicked call.
        retryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });

        target.llNetError = Utils.findRequiredViewAsType(view, R.id.ll_net_error, "field 'llNetError'", LinearLayout.class);
        target.relError = Utils.findRequiredViewAsType(view, R.id.rel_error, "field 'relError'", RelativeLayout.class);
        target.rvCheckIn = Utils.findRequiredViewAsType(view, R.id.rv_check_in, "field 'rvCheckIn'", RecyclerView.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(view, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        target.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvEmptyMsg = Utils.findRequiredViewAsType(view, R.id.tv_empty_msg, "field 'tvEmptyMsg'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderCheckInListActivity target = this.target;
        if (target == null) {
            // A null target means bindings were already cleared; the exception stops a repeated
            // unbind.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleBar = null;
        target.ivEmpty = null;
        target.btnRetry = null;
        target.llNetError = null;
        target.relError = null;
        target.rvCheckIn = null;
        target.swipeRefresh = null;
        target.tvName = null;
        target.tvEmptyMsg = null;

        // Detaching the listener drops its reference to the activity once the views are released.
        retryView.setOnClickListener(null);
        retryView = null;
    }
}
