/*
 * Shows a price breakdown for an order: the adult fare with its head count, the combined adult
 * tax, and the order total. A button forwards to an OnClickCallback for payment. The constructor
 * keeps the OrderDetailEntity, and initPopup then binds the views and fills the price texts in one
 * pass over the flight segments. Tapping the ll_price_detail area closes the popup, but the pay
 * button does not dismiss it by itself. Showing and dismissing fade the host window's alpha
 * between 1.0 and 0.5.
 */
package net.galrilor.www.view.popup;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import net.galrilor.www.R;
import net.galrilor.www.entity.OrderDetailEntity;
import net.galrilor.www.utils.CommonUtils;

public class ShowGMJCOrderPayPriceDetailPopup extends PopupWindow {
    private final String TAG = ShowGMJCOrderPayPriceDetailPopup.class.getCanonicalName();
    private Context mContext;
    private View view;
    private Button btn_next;
    private OrderDetailEntity mData;
    private LinearLayout ll_price_detail;
    private RelativeLayout rel_adult_price;
    private TextView tv_adult_price;
    private RelativeLayout rel_adult_tax_price;
    private TextView tv_adult_tax_price;
    private TextView tv_total_price;
    private TextView tv_total_price2;
    private OnClickCallback onClickCallback;

    public ShowGMJCOrderPayPriceDetailPopup(Context context, OrderDetailEntity data) {
        super(context);
        mContext = context;
        // mData must already be filled in, because initPopup reads it straight away inside the
        // constructor.
        mData = data;
        initPopup();
        setPopupWindow();
    }

    /**
     * mContext must be an Activity. The window alpha moves between the two values over 550 ms.
     */
    private void changeBackground(float from, float to) {
        final Window window = ((Activity) mContext).getWindow();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(from, to);
        valueAnimator.setDuration(550);
        valueAnimator.addUpdateListener(valueAnimator1 -> {
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = (Float) valueAnimator1.getAnimatedValue();
            window.setAttributes(params);
        });
        valueAnimator.start();
    }

    private void initPopup() {
        view = LayoutInflater.from(mContext).inflate(R.layout.popup_show_price_detail_gmjc, null);
        tv_adult_price = (TextView) view.findViewById(R.id.tv_adult_price);
        tv_adult_tax_price = (TextView) view.findViewById(R.id.tv_adult_tax_price);
        tv_total_price = (TextView) view.findViewById(R.id.tv_total_price);
        tv_total_price2 = (TextView) view.findViewById(R.id.tv_total_price2);
        rel_adult_price = (RelativeLayout) view.findViewById(R.id.rel_adult_price);
        rel_adult_tax_price = (RelativeLayout) view.findViewById(R.id.rel_adult_tax_price);
        btn_next = (Button) view.findViewById(R.id.btn_next);
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickCallback != null) {
                    onClickCallback.onPayClick();
                }
            }
        });
        ll_price_detail = (LinearLayout) view.findViewById(R.id.ll_price_detail);
        ll_price_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Any failure while reading or parsing the order is printed, such as a null list, a null
        // segType or a non-numeric price. The texts not yet set are then left as they are in the
        // layout.
        try {
            List<OrderDetailEntity.FlightItem> fltList = mData.getFltList();
            // adultPrice and the two tax values hold the last adult seen, not a sum. adtCount
            // counts only the adults on GO segments.
            float adultPrice = 0f;
            float adultTaxPrice = 0f;
            int adtCount = 0;
            float backAdultTaxPrice = 0f;
            for (int i = 0; i < fltList.size(); i++) {
                OrderDetailEntity.FlightItem item = fltList.get(i);
                if (item != null) {
                    // 成人票价与税费：去程计人数，返程累加税费
                    String segType = item.getSegType();
                    List<OrderDetailEntity.PassengerItem> psgList = item.getPsgList();
                    // Each GO adult overwrites the fare and the tax and adds one to the count. For
                    // example, two GO adults with an 800 fare and 50 tax give 800, 50 and a count
                    // of 2.
                    if (segType.equals("GO")) {
                        for (int j = 0; j < psgList.size(); j++) {
                            OrderDetailEntity.PassengerItem passengerItem = psgList.get(j);
                            if (passengerItem.getPsgType().equals("ADT")) {
                                String tktPrice = passengerItem.getTktPrice();
                                String tax = passengerItem.getTax();
                                adultPrice = Float.parseFloat(tktPrice);
                                adultTaxPrice = Float.parseFloat(tax);
                                adtCount++;
                            }
                        }
                    }
                    // One BACK adult's tax is added to the GO tax after the loop. For example, GO
                    // tax 50 and BACK tax 60 show a tax of 110 per adult.
                    if (segType.equals("BACK")) {
                        for (int k = 0; k < psgList.size(); k++) {
                            OrderDetailEntity.PassengerItem passengerItem = psgList.get(k);
                            if (passengerItem.getPsgType().equals("ADT")) {
                                String tktPrice = passengerItem.getTktPrice();
                                String tax = passengerItem.getTax();
                                // A BACK adult's fare also overwrites adultPrice, so when a return
                                // segment follows the outbound one, the fare shown is the return
                                // fare.
                                adultPrice = Float.parseFloat(tktPrice);
                                backAdultTaxPrice = Float.parseFloat(tax);
                            }
                        }
                    }
                }
            }
            // The return tax is added once, after every segment has been read.
            adultTaxPrice = adultTaxPrice + backAdultTaxPrice;
            // The floats are turned into strings and passed through CommonUtils.formatFloatNumber,
            // and the same formatted strings feed the zero check below.
            String adultPriceStr = CommonUtils.formatFloatNumber(adultPrice + "");
            String adultTaxPriceStr = CommonUtils.formatFloatNumber(adultTaxPrice + "");
            String totalPrice = mData.getTotalMoney() + "";
            totalPrice = CommonUtils.formatFloatNumber(totalPrice);
            tv_adult_price.setText("￥" + adultPriceStr + "  x" + adtCount + "人");
            // The tax row is hidden when the formatted tax reads exactly "0". This happens, for
            // example, when no adult is found on any segment and the tax stays at 0f.
            if (adultTaxPriceStr.equals("0")) {
                rel_adult_tax_price.setVisibility(View.GONE);
            } else {
                rel_adult_tax_price.setVisibility(View.VISIBLE);
                // The tax line shows the per-adult sum times the GO adult count, for example 110
                // x2 for two outbound adults.
                tv_adult_tax_price.setText("￥" + adultTaxPriceStr + "  x" + adtCount + "份");
            }
            // The total comes from getTotalMoney, not from the fare and tax worked out above.
            tv_total_price.setText(mContext.getString(R.string.order_price_total, totalPrice));
            tv_total_price2.setText("￥" + totalPrice);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setPopupWindow() {
        setContentView(view);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setFocusable(true);
        setOutsideTouchable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.popWindow_anim_style);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        changeBackground(0.5f, 1.0f);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        changeBackground(1.0f, 0.5f);
    }

    /**
     * The callback is read when the button is clicked, so it can be set after construction.
     */
    public void setClickCallback(OnClickCallback callback) {
        onClickCallback = callback;
    }

    public interface OnClickCallback {
        void onPayClick();
    }
}
