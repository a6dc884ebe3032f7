/*
 * Binds RefundRuleOutActivity's views through ButterKnife. The constructor finds each required id
 * in the source view, casts it and stores it in the activity's fields, and unbind nulls those
 * fields again. Only the close icon gets a click listener, which calls the activity's no-argument
 * onViewClicked; the icon is kept in viewIvClose so unbind can detach that listener. unbind may be
 * called once, and a second call throws.
 */
package net.galrilor.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.galrilor.www.R;

public class RefundRuleOutActivity_ViewBinding implements Unbinder {
	private RefundRuleOutActivity target;

	private View viewIvClose;

	@UiThread
	public RefundRuleOutActivity_ViewBinding(final RefundRuleOutActivity target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
		target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
		viewIvClose = view;
		// The listener is debounced, so a fast double tap on close calls onViewClicked only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked();
			}
		});
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.tvRefundTicket = Utils.findRequiredViewAsType(source, R.id.tv_refund_ticket, "field 'tvRefundTicket'", TextView.class);
		target.llRefundTicket = Utils.findRequiredViewAsType(source, R.id.ll_refund_ticket, "field 'llRefundTicket'", LinearLayout.class);
		target.tvChangeTicket = Utils.findRequiredViewAsType(source, R.id.tv_change_ticket, "field 'tvChangeTicket'", TextView.class);
		target.llChangeTicket = Utils.findRequiredViewAsType(source, R.id.ll_change_ticket, "field 'llChangeTicket'", LinearLayout.class);
		target.svContainer = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'svContainer'", ScrollView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		RefundRuleOutActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		target.ivClose = null;
		target.tvTitle = null;
		target.tvRefundTicket = null;
		target.llRefundTicket = null;
		target.tvChangeTicket = null;
		target.llChangeTicket = null;
		target.svContainer = null;

		// Detaching the listener, after the fields are cleared, removes the view's reference to
		// the anonymous class that holds the activity.
		viewIvClose.setOnClickListener(null);
		viewIvClose = null;
	}
}
