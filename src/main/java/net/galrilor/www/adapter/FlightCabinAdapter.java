/*
 * Each row shows one flight item's cabin. convert first resets the price, original-price and tax
 * views, then walks the cabin's fare list. HY entries go to the member price, and each other entry
 * goes to the original price and the tax. Click listeners are set after construction, and a tap
 * does nothing while its listener is null.
 */
package net.galrilor.www.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import net.galrilor.www.R;
import net.galrilor.www.entity.FlightInDataEntity;
import net.galrilor.www.entity.InAvCabinInfo;
import net.galrilor.www.entity.InAvFbcInfo;
import net.galrilor.www.entity.InAvTax;
import net.galrilor.www.utils.CommonUtils;

/**
 * Cabin rows of FlightDetailActivity (layout of FlightDetailInActivity's rows): cabin name,
 * mileage, fare with its CN/YQ adult tax, the member (HY) fare when there is one, seats left. The
 * refund-rule text, the booking button and the honour row go to their listeners.
 */
public class FlightCabinAdapter extends BaseQuickAdapter<FlightInDataEntity.FlightDataItem, BaseViewHolder> {
    private final Context context;
    private Function2<String, String, Unit> onTipClick;
    private Function1<FlightInDataEntity.FlightDataItem, Unit> onRefundRuleClick;
    private Function1<FlightInDataEntity.FlightDataItem, Unit> onBookClick;
    /**
     * A null or empty value shows member fares, and any other value hides them.
     */
    private String orderType;

    public FlightCabinAdapter(Context context, int mode) {
        super(R.layout.item_flight_detail, new ArrayList<FlightInDataEntity.FlightDataItem>());
        this.context = context;
    }

    public void setOnTipClickListener(Function2<String, String, Unit> onTipClick) {
        this.onTipClick = onTipClick;
    }

    public void setOnRefundRuleClickListener(Function1<FlightInDataEntity.FlightDataItem, Unit> onRefundRuleClick) {
        this.onRefundRuleClick = onRefundRuleClick;
    }

    public void setOnBookClickListener(Function1<FlightInDataEntity.FlightDataItem, Unit> onBookClick) {
        this.onBookClick = onBookClick;
    }

    /** A GMJC order type shows the fares without the member price row. */
    public void setOrderType(String orderType) {
        this.orderType = orderType;
        notifyDataSetChanged();
    }

    public void setFlightData(FlightInDataEntity flightData) {
        // A null flight data passes null to setNewData, which the quick-adapter library turns into
        // an empty list.
        setNewData(flightData == null ? null : flightData.getFlightDataItems());
    }

    @Override
    protected void convert(BaseViewHolder helper, final FlightInDataEntity.FlightDataItem item) {
        InAvCabinInfo cabin = item.getAvCabinInfo();
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvPriceType = helper.getView(R.id.tv_price_type);
        ((TextView) helper.getView(R.id.tv_cabin_type)).setText(cabin == null ? "" : cabin.getCabinName());
        ((TextView) helper.getView(R.id.tv_mileage)).setText(context.getString(R.string.order_mileage, cabin == null ? "" : cabin.getMileage()));
        ((TextView) helper.getView(R.id.tv_remain)).setText(cabin == null || cabin.getAdRemain() == null ? "" : "剩" + cabin.getAdRemain() + "张");
        // The honour row appears only for cabins whose adult class is W.
        helper.getView(R.id.ll_honour).setVisibility(cabin != null && "W".equals(cabin.getAdClass()) ? View.VISIBLE : View.GONE);
        // These views are reset first because row views are recycled. Without the reset, a row
        // lacking an HY fare would keep an earlier row's member price.
        tvPrice.setVisibility(View.GONE);
        tvPriceType.setVisibility(View.GONE);
        ((TextView) helper.getView(R.id.tv_original_price)).setText("");
        ((TextView) helper.getView(R.id.tv_tax)).setText("");
        if (cabin != null && cabin.getFbcList() != null) {
            for (InAvFbcInfo fbc : cabin.getFbcList()) {
                if ("HY".equals(fbc.getPriceType())) {
                    // Any non-empty order type keeps the member price hidden, even when an HY fare
                    // exists.
                    if (orderType == null || orderType.isEmpty()) {
                        tvPrice.setVisibility(View.VISIBLE);
                        tvPriceType.setVisibility(View.VISIBLE);
                        tvPrice.setText("￥" + CommonUtils.formatFloatNumber(fbc.getAdPrice()));
                    }
                } else {
                    ((TextView) helper.getView(R.id.tv_original_price)).setText("￥" + CommonUtils.formatFloatNumber(fbc.getAdPrice()));
                    // With several non-HY entries the last one wins, since each entry overwrites
                    // the original-price and tax text.
                    float tax = 0f;
                    if (fbc.getTaxList() != null) {
                        for (InAvTax t : fbc.getTaxList()) {
                            // Only adult CN and YQ taxes are summed. For example, CN 50 and YQ 20
                            // give 70, which becomes the text "70.0" before formatting.
                            if ("ADT".equals(t.getTaxType()) && ("CN".equals(t.getTaxCode()) || "YQ".equals(t.getTaxCode()))) {
                                tax += Float.parseFloat(t.getTaxPrice());
                            }
                        }
                    }
                    ((TextView) helper.getView(R.id.tv_tax)).setText(context.getString(R.string.order_tax, "￥" + CommonUtils.formatFloatNumber(tax + "")));
                }
            }
        }
        // Listeners are read at tap time, so setting them after rows are bound still takes effect.
        helper.getView(R.id.tv_refund_rule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRefundRuleClick != null) onRefundRuleClick.invoke(item);
            }
        });
        helper.getView(R.id.btn_booking).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBookClick != null) onBookClick.invoke(item);
            }
        });
        helper.getView(R.id.ll_honour).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTipClick != null) {
                    onTipClick.invoke(context.getString(R.string.order_honour_tips_title), context.getString(R.string.order_honour_tips_content));
                }
            }
        });
    }
}
