/*
 * Wires RefundRuleInRTActivity's layout into its fields through ButterKnife. The constructor looks
 * up each required view by id in the source view, casts it to the declared widget type and assigns
 * it to the activity; unbind later nulls those same fields. Three views, the close icon and the
 * ll_ow and ll_rt rows, also get click listeners that pass the clicked view to
 * target.onViewClicked(View), so one handler can tell them apart by the view it receives. The
 * constructor must run before the activity reads any bound field, and unbind may run only once.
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

public class RefundRuleInRTActivity_ViewBinding implements Unbinder {
	private RefundRuleInRTActivity target;

	/**
	 * Kept only so unbind can remove the listener set on it; viewLlOw and viewLlRt serve the same
	 * purpose for their rows.
	 */
	private View viewIvClose;

	private View viewLlOw;

	private View viewLlRt;

	@UiThread
	public RefundRuleInRTActivity_ViewBinding(final RefundRuleInRTActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws with this description in its message if the layout lacks the id,
		// so a missing view fails at binding time rather than leaving a null field for later code.
		view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
		target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
		viewIvClose = view;
		// The debouncing listener drops a second tap that arrives before its reset runs, so a fast
		// double tap on close reaches onViewClicked only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.tvTitleGo = Utils.findRequiredViewAsType(source, R.id.tv_title_go, "field 'tvTitleGo'", TextView.class);
		target.ivFocusGo = Utils.findRequiredViewAsType(source, R.id.iv_focus_go, "field 'ivFocusGo'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.ll_ow, "field 'llOw' and method 'onViewClicked'");
		target.llOw = Utils.castView(view, R.id.ll_ow, "field 'llOw'", LinearLayout.class);
		viewLlOw = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.tvTitleBack = Utils.findRequiredViewAsType(source, R.id.tv_title_back, "field 'tvTitleBack'", TextView.class);
		target.ivFocusBack = Utils.findRequiredViewAsType(source, R.id.iv_focus_back, "field 'ivFocusBack'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.ll_rt, "field 'llRt' and method 'onViewClicked'");
		target.llRt = Utils.castView(view, R.id.ll_rt, "field 'llRt'", LinearLayout.class);
		viewLlRt = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.tvRefundTicket = Utils.findRequiredViewAsType(source, R.id.tv_refund_ticket, "field 'tvRefundTicket'", TextView.class);
		target.llRefundTicket = Utils.findRequiredViewAsType(source, R.id.ll_refund_ticket, "field 'llRefundTicket'", LinearLayout.class);
		target.tvChangeTicket = Utils.findRequiredViewAsType(source, R.id.tv_change_ticket, "field 'tvChangeTicket'", TextView.class);
		target.llChangeTicket = Utils.findRequiredViewAsType(source, R.id.ll_change_ticket, "field 'llChangeTicket'", LinearLayout.class);
		target.tvEndorse = Utils.findRequiredViewAsType(source, R.id.tv_endorse, "field 'tvEndorse'", TextView.class);
		target.svContainer = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'svContainer'", ScrollView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		RefundRuleInRTActivity target = this.target;
		// A second unbind throws instead of silently repeating; clearing this.target first is what
		// marks the binding as spent.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		target.ivClose = null;
		target.tvTitleGo = null;
		target.ivFocusGo = null;
		target.llOw = null;
		target.tvTitleBack = null;
		target.ivFocusBack = null;
		target.llRt = null;
		target.tvRefundTicket = null;
		target.llRefundTicket = null;
		target.tvChangeTicket = null;
		target.llChangeTicket = null;
		target.tvEndorse = null;
		target.svContainer = null;

		// Removing the listeners drops the views' references to the anonymous classes, which hold
		// the activity.
		viewIvClose.setOnClickListener(null);
		viewIvClose = null;
		viewLlOw.setOnClickListener(null);
		viewLlOw = null;
		viewLlRt.setOnClickListener(null);
		viewLlRt = null;
	}
}
