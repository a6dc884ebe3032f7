/*
 * Fills OrderConfirmOutActivity's view fields from a source view tree and releases them again on
 * unbind. Each field is looked up by its resource id. The next button and the price-detail row
 * also receive debounced listeners that forward clicks to the activity's onViewClicked. References
 * to those two views are kept here so that their listeners can be removed during unbind. A single
 * unbind is allowed, and a repeat throws.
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

public class OrderConfirmOutActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, and that null value is the guard against
     * unbinding twice.
     */
    private OrderConfirmOutActivity target;

    private View btnNextView;
    private View priceDetailView;

    /**
     * Runs on the main thread. Each required lookup throws IllegalStateException with the quoted
     * field text if the id is not in source or the found view cannot be cast to the requested
     * class.
     */
    @UiThread
    public OrderConfirmOutActivity_ViewBinding(final OrderConfirmOutActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
        target.llFlightInfo = Utils.findRequiredViewAsType(source, R.id.ll_flight_info, "field 'llFlightInfo'", LinearLayout.class);
        target.llPsgInfo = Utils.findRequiredViewAsType(source, R.id.ll_psg_info, "field 'llPsgInfo'", LinearLayout.class);
        target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
        target.tvHodo = Utils.findRequiredViewAsType(source, R.id.tv_hodo, "field 'tvHodo'", TextView.class);
        target.tvHodoContent = Utils.findRequiredViewAsType(source, R.id.tv_hodo_content, "field 'tvHodoContent'", TextView.class);
        target.llHodo = Utils.findRequiredViewAsType(source, R.id.ll_hodo, "field 'llHodo'", LinearLayout.class);
        target.tvTitlePrice = Utils.findRequiredViewAsType(source, R.id.tv_title_price, "field 'tvTitlePrice'", TextView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        // The view is kept as a plain View so it can serve as the field value, the unbind handle
        // and the listener owner.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        btnNextView = view;
        // The debouncer swallows clicks until the main thread re-enables them, so a double tap on
        // next yields one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The same method serves both clickable views, and v identifies which one was
                // clicked.
                target.onViewClicked(v);
            }
        });
        target.ivArrowPriceDetail = Utils.findRequiredViewAsType(source, R.id.iv_arrow_price_detail, "field 'ivArrowPriceDetail'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_price_detail, "field 'llPriceDetail' and method 'onViewClicked'");
        target.llPriceDetail = Utils.castView(view, R.id.ll_price_detail, "field 'llPriceDetail'", LinearLayout.class);
        priceDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.relBottom = Utils.findRequiredViewAsType(source, R.id.rel_bottom, "field 'relBottom'", RelativeLayout.class);
        target.relContent = Utils.findRequiredViewAsType(source, R.id.rel_content, "field 'relContent'", RelativeLayout.class);
        target.viewHodoLine = Utils.findRequiredView(source, R.id.view_hodo_line, "field 'viewHodoLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderConfirmOutActivity target = this.target;
        // Clearing target first means a second unbind throws at once instead of nulling fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.llFlightInfo = null;
        target.llPsgInfo = null;
        target.tvContact = null;
        target.tvHodo = null;
        target.tvHodoContent = null;
        target.llHodo = null;
        target.tvTitlePrice = null;
        target.tvTotalPrice = null;
        target.btnNext = null;
        target.ivArrowPriceDetail = null;
        target.llPriceDetail = null;
        target.relBottom = null;
        target.relContent = null;
        target.viewHodoLine = null;

        // The listeners reference the activity via the captured target, so removing them breaks
        // that link from the views.
        btnNextView.setOnClickListener(null);
        btnNextView = null;
        priceDetailView.setOnClickListener(null);
        priceDetailView = null;
    }
}
