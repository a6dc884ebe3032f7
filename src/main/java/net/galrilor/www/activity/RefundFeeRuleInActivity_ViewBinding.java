/*
 * Connects RefundFeeRuleInActivity's view fields to the views of its layout and sends clicks on
 * the close icon and the booking button to onViewClicked; unbind later clears those fields and
 * listeners.
 */
package net.galrilor.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.galrilor.www.R;

/**
 * Keeps the activity and the two clickable views so that unbind can detach their listeners.
 */
public class RefundFeeRuleInActivity_ViewBinding implements Unbinder {
    private RefundFeeRuleInActivity target;
    private View viewIvClose;
    private View viewBtnBooking;

    @UiThread
    public RefundFeeRuleInActivity_ViewBinding(RefundFeeRuleInActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the given description when the id is missing, so every view
        // listed here must exist in the inflated layout.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        viewIvClose = view;
        // DebouncingOnClickListener forwards to onViewClicked and drops rapid repeat clicks, so a
        // double tap does not finish or book twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRefundTicket = Utils.findRequiredViewAsType(source, R.id.tv_refund_ticket, "field 'tvRefundTicket'", TextView.class);
        target.llRefundTicket = Utils.findRequiredViewAsType(source, R.id.ll_refund_ticket, "field 'llRefundTicket'", LinearLayout.class);
        target.tvChangeTicket = Utils.findRequiredViewAsType(source, R.id.tv_change_ticket, "field 'tvChangeTicket'", TextView.class);
        target.llChangeTicket = Utils.findRequiredViewAsType(source, R.id.ll_change_ticket, "field 'llChangeTicket'", LinearLayout.class);
        target.tvEndorse = Utils.findRequiredViewAsType(source, R.id.tv_endorse, "field 'tvEndorse'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_booking, "field 'btnBooking' and method 'onViewClicked'");
        target.btnBooking = Utils.castView(view, R.id.btn_booking, "field 'btnBooking'", Button.class);
        viewBtnBooking = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvCabin = Utils.findRequiredViewAsType(source, R.id.tv_cabin, "field 'tvCabin'", TextView.class);
        target.relBottom = Utils.findRequiredViewAsType(source, R.id.rel_bottom, "field 'relBottom'", RelativeLayout.class);
        target.svContainer = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'svContainer'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RefundFeeRuleInActivity target = this.target;
        // A second call throws, because target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivClose = null;
        target.tvTitle = null;
        target.tvRefundTicket = null;
        target.llRefundTicket = null;
        target.tvChangeTicket = null;
        target.llChangeTicket = null;
        target.tvEndorse = null;
        target.btnBooking = null;
        target.tvPrice = null;
        target.tvCabin = null;
        target.relBottom = null;
        target.svContainer = null;

        // Listeners are removed so the views no longer hold references back to the activity.
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
        viewBtnBooking.setOnClickListener(null);
        viewBtnBooking = null;
    }
}
