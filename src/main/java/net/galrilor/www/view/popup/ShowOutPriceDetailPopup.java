/*
 * Builds the same price-breakdown popup from the request parameter returned by
 * OrderRequestParamPaper.getOutRequestParam() instead of from an order entity. Only the first
 * outbound flight is used: each ADT or CNN traveler raises a count and adds that flight's total
 * money for its type to the displayed total. The data is read once in the constructor. Show and
 * dismiss dim and restore the host window, and the pay button can be relabelled, disabled and
 * wired to an OnClickCallback.
 */
package net.galrilor.www.view.popup;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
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
import net.galrilor.www.entity.OrderOutReqParam;
import net.galrilor.www.paperdb.OrderRequestParamPaper;
import net.galrilor.www.utils.CommonUtils;

/**
 * 显示机票价格详情
 */

public class ShowOutPriceDetailPopup extends PopupWindow {

	
	/*--------------------------------------------成员属性-----------------------------------------------*/

    private Context mContext;
    /**
     * Inflated once in initPopup and installed as the content by setPopupWindow; the public
     * setters reach into it afterwards.
     */
    private View view;

    private TextView tv_adult_price, tv_adult_tax_price, tv_child_price, tv_child_tax_price, tv_total_price, tv_total_price2;
    private RelativeLayout rel_adult_price, rel_child_price, rel_adult_tax_price, rel_child_tax_price;
    private Button btn_next;
    private LinearLayout ll_price_detail;
    /**
     * Optional; checked on every click of the pay button.
     */
    private OnClickCallback onClickCallback;

	
	/*--------------------------------------interface----------------------------------------*/

    public interface OnClickCallback {
        void onPayClick();
    }

	
	/*--------------------------------------------构造函数-----------------------------------------------*/

    public ShowOutPriceDetailPopup(Context mContext) {
        super(mContext);
        this.mContext = mContext;

        // initPopup must come first, because setPopupWindow installs the view it creates.
        initPopup();
        setPopupWindow();
    }

	
	/*---------------------------------------private method--------------------------------------------*/


    /**
     * 改变背景透明度
     *
     * @param start 开始透明度
     * @param end   结束透明度
     */
    private void changeBackground(float start, float end) {
        // Requires the constructor's context to be an Activity, otherwise the cast throws on show
        // or dismiss.
        final Window mWindow = ((Activity) mContext).getWindow();
        ValueAnimator widthAnim = ValueAnimator.ofFloat(start, end);
        widthAnim.setDuration(550);
        // Writes each animated value into the window's alpha, fading the whole activity window
        // over 550 ms.
        widthAnim.addUpdateListener((ValueAnimator animation) ->
        {
            WindowManager.LayoutParams lp = mWindow.getAttributes();
            lp.alpha = (float) animation.getAnimatedValue();
            mWindow.setAttributes(lp);
        });
        widthAnim.start();
    }

    @SuppressLint("InflateParams")
    private void initPopup() {
        // Uses the same layout as ShowOutOrderPayPriceDetailPopup, so both classes share the same
        // view ids.
        view = LayoutInflater.from(mContext).inflate(R.layout.popup_show_price_detail_out, null);
        tv_adult_price = (TextView) view.findViewById(R.id.tv_adult_price);
        tv_adult_tax_price = (TextView) view.findViewById(R.id.tv_adult_tax_price);
        tv_child_price = (TextView) view.findViewById(R.id.tv_child_price);
        tv_child_tax_price = (TextView) view.findViewById(R.id.tv_child_tax_price);
        tv_total_price = (TextView) view.findViewById(R.id.tv_total_price);
        tv_total_price2 = (TextView) view.findViewById(R.id.tv_total_price2);
        rel_adult_price = (RelativeLayout) view.findViewById(R.id.rel_adult_price);
        rel_child_price = (RelativeLayout) view.findViewById(R.id.rel_child_price);
        rel_adult_tax_price = (RelativeLayout) view.findViewById(R.id.rel_adult_tax_price);
        rel_child_tax_price = (RelativeLayout) view.findViewById(R.id.rel_child_tax_price);
        btn_next = (Button) view.findViewById(R.id.btn_next);
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Evaluated at click time, so a callback set after construction still receives the
                // click.
                if (onClickCallback != null)
                    onClickCallback.onPayClick();
            }
        });

        ll_price_detail = (LinearLayout) view.findViewById(R.id.ll_price_detail);
        ll_price_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        // Any exception, such as a null traveler list or a money string that Float.parseFloat
        // rejects, is printed and leaves the views not yet set as the layout defines them.
        try {
            OrderOutReqParam outRequestParam = OrderRequestParamPaper.getOutRequestParam();
            // These early returns happen before any text is set, so even the totals keep their
            // layout values.
            if (outRequestParam == null) return;
            List<OrderOutReqParam.Flight> flightList_go = outRequestParam.getFlightListGo();
            if (flightList_go == null || flightList_go.size() <= 0) return;
            // Only the first GO flight is read; later flights are not consulted.
            OrderOutReqParam.Flight flight = flightList_go.get(0);
            if (flight == null) return;
            List<OrderOutReqParam.Traveler> travelerList = flight.getTravelerList();


            int adultNum = 0;
            int childNum = 0;
            int adultTaxNum = 0;
            int childTaxNum = 0;
            float price = 0;
            float money = 0;
            String adultBase = "0";
            String childBase = "0";
            String adultTax = "0";
            String childTax = "0";
            for (int i = 0; i < travelerList.size(); i++) {
                OrderOutReqParam.Traveler traveler = travelerList.get(i);
                if (traveler == null) continue;


                String psgType = traveler.getPsgType();
                if (psgType == null) continue;
                // Reset for each traveler, so a traveler whose type is neither ADT nor CNN adds 0
                // to price.
                money = 0;

                if (psgType.equals("ADT")) {
                    adultNum++;
                    // Fare and tax come from the flight's adult totals, not from the traveler, so
                    // every adult yields the same figures and only the counts grow.
                    adultBase = flight.getAdTotalBase();
                    // Tax is IATA plus YQYR; e.g. "120" and "30" give 150.0. The adult counts
                    // toward the tax row only when the formatted result is not the string "0".
                    float tax = Float.parseFloat(flight.getAdTotalTaxIata()) + Float.parseFloat(flight.getAdTotalTaxYqyr());
                    adultTax = CommonUtils.formatFloatNumber(tax + "");
                    if (!adultTax.equals("0")) adultTaxNum++;
                    // Adds the flight's adult total money once per adult; e.g. AdTotalMoney "1000"
                    // with two adults and ChTotalMoney "600" with one child give a price of
                    // 2600.0.
                    money = Float.parseFloat(flight.getAdTotalMoney());
                } else if (psgType.equals("CNN")) {
                    childNum++;
                    childBase = flight.getChTotalBase();
                    float tax = Float.parseFloat(flight.getChTotalTaxIata()) + Float.parseFloat(flight.getChTotalTaxYqyr());
                    childTax = CommonUtils.formatFloatNumber(tax + "");
                    if (!childTax.equals("0")) childTaxNum++;
                    money = Float.parseFloat(flight.getChTotalMoney());
                }
                price = price + money;
            }

            //------------------------------------ 数据准备完毕-----------------------------------------//

            String total_price = CommonUtils.formatFloatNumber(price + "");
            // The summed price drives both total views, unlike the order-based popup, which uses a
            // stored total.
            tv_total_price.setText(mContext.getString(R.string.order_price_total, total_price));
            tv_total_price2.setText("￥" + total_price);

            // The base strings go through the formatter as they were read; for a type with no
            // travelers they stay "0", and its row is hidden anyway.
            String adult_ll = CommonUtils.formatFloatNumber(adultBase + "");
            String adult_tax2 = CommonUtils.formatFloatNumber(adultTax + "");
            String child_ll = CommonUtils.formatFloatNumber(childBase + "");
            String child_tax2 = CommonUtils.formatFloatNumber(childTax + "");

            // Rows follow the counters: zero hides a row, otherwise the row shows the formatted
            // amount times the count.
            if (adultNum == 0) {
                rel_adult_price.setVisibility(View.GONE);
            } else {
                rel_adult_price.setVisibility(View.VISIBLE);
                tv_adult_price.setText("￥" + adult_ll + "  x" + adultNum + "人");
            }
            if (adultTaxNum == 0) {
                rel_adult_tax_price.setVisibility(View.GONE);
            } else {
                rel_adult_tax_price.setVisibility(View.VISIBLE);
                tv_adult_tax_price.setText("￥" + adult_tax2 + "  x" + adultTaxNum + "份");
            }
            if (childNum == 0) {
                rel_child_price.setVisibility(View.GONE);
            } else {
                rel_child_price.setVisibility(View.VISIBLE);
                tv_child_price.setText("￥" + child_ll + "  x" + childNum + "人");
            }
            if (childTaxNum == 0) {
                rel_child_tax_price.setVisibility(View.GONE);
            } else {
                rel_child_tax_price.setVisibility(View.VISIBLE);
                tv_child_tax_price.setText("￥" + child_tax2 + "  x" + childTaxNum + "份");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setPopupWindow() {
        this.setContentView(view);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Focusable and outside-touchable, so a tap outside closes the popup through the
        // overridden dismiss.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setAnimationStyle(R.style.popWindow_anim_style);
    }

	
	/*---------------------------------------override method----------------------------------------------*/

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Dims the host window to half opacity once the popup is shown.
        changeBackground(1f, 0.5f);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Restores full window opacity on every close path.
        changeBackground(0.5f, 1f);
    }

	
	/*--------------------------------------public method-------------------------------------------*/

    public void setBtnEnable(boolean isEnable) {
        // A disabled button delivers no clicks, so the callback cannot fire until it is enabled
        // again.
        btn_next.setEnabled(isEnable);
    }

    public void setBtnText(String text) {
        // Replaces the label from the layout; the click behaviour is unchanged.
        btn_next.setText(text);
    }

    public void setClickCallback(OnClickCallback onClickCallback) {
        // Replaces any earlier callback; passing null silences the pay button.
        this.onClickCallback = onClickCallback;
    }
}
