/*
 * Binds OnlineCheckInListActivity's view fields to the inflated layout and wires the retry button,
 * then undoes both in unbind. The constructor looks up each required id and assigns it to the
 * matching field. ButterKnife's required lookups throw when an id is missing or has the wrong
 * type. The retry button gets a debouncing listener that calls onViewClicked. unbind nulls every
 * field and detaches that listener, and a second call throws.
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
public class OnlineCheckInListActivity_ViewBinding implements Unbinder {
    private OnlineCheckInListActivity target;

    // Kept separately so unbind can remove the click listener it set.
    private View retryView;

    @UiThread
    public OnlineCheckInListActivity_ViewBinding(final OnlineCheckInListActivity target, View view) {
        this.target = target;
        target.titleBar = Utils.findRequiredViewAsType(view, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
        target.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivEmpty = Utils.findRequiredViewAsType(view, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);

        // One lookup serves both the field and the click handler; the message names both so a
        // missing id points to each of them.
        retryView = Utils.findRequiredView(view, R.id.btn_retry, "field 'btnRetry' and method 'onViewClicked'");
        target.btnRetry = Utils.castView(retryView, R.id.btn_retry, "field 'btnRetry'", Button.class);
        // The debouncing listener drops repeat taps that arrive in quick succession, so one tap
        // starts one reload.
        retryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });

        target.llNetError = Utils.findRequiredViewAsType(view, R.id.ll_net_error, "field 'llNetError'", LinearLayout.class);
        target.relError = Utils.findRequiredViewAsType(view, R.id.rel_error, "field 'relError'", RelativeLayout.class);
        target.rvCheckIn = Utils.findRequiredViewAsType(view, R.id.rv_check_in, "field 'rvCheckIn'", RecyclerView.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(view, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        target.tvEmptyMsg = Utils.findRequiredViewAsType(view, R.id.tv_empty_msg, "field 'tvEmptyMsg'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OnlineCheckInListActivity target = this.target;
        if (target == null) {
            // this.target doubles as the bound flag, so a second unbind fails instead of silently
            // doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleBar = null;
        target.tvName = null;
        target.ivEmpty = null;
        target.btnRetry = null;
        target.llNetError = null;
        target.relError = null;
        target.rvCheckIn = null;
        target.swipeRefresh = null;
        target.tvEmptyMsg = null;

        // Clears the listener so the button no longer holds the activity.
        retryView.setOnClickListener(null);
        retryView = null;
    }
}
