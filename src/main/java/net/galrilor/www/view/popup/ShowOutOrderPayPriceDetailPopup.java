/*
 * Builds a full-width price-breakdown popup for an existing order. At construction it reads an
 * OrderDetailEntity and fills the total, adult and child fare and tax rows, hiding each row whose
 * counter stays zero. initPopup must run before setPopupWindow, because the latter installs the
 * view the former inflates and fills. The entity is read only once, so later changes to it do not
 * reach the popup. Showing and dismissing animate the host window's alpha between 1 and 0.5, and
 * the pay button forwards to an optional OnClickCallback set through setClickCallback.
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
import net.galrilor.www.entity.OrderDetailEntity;
import net.galrilor.www.utils.CommonUtils;

/**
 * 显示机票价格详情
 */

public class ShowOutOrderPayPriceDetailPopup extends PopupWindow {

    private final String TAG = ShowOutOrderPayPriceDetailPopup.class.getCanonicalName();

    private Context mContext;
    private View view;

    private TextView tv_adult_price, tv_adult_tax_price, tv_child_price, tv_child_tax_price, tv_total_price, tv_total_price2;
    /**
     * Each container is shown or hidden as a whole in initPopup, based on its own counter, while
     * the matching TextView carries the amount and count.
     */
    private RelativeLayout rel_adult_price, rel_child_price, rel_adult_tax_price, rel_child_tax_price;
    private Button btn_next;
    private LinearLayout ll_price_detail;
    /**
     * May stay null: the pay button checks it on every click, so it can be set at any time after
     * construction.
     */
    private OnClickCallback onClickCallback;

    /**
     * Read only inside initPopup, which runs during the constructor.
     */
    private OrderDetailEntity mData;

	
	/*--------------------------------------interface----------------------------------------*/

    public interface OnClickCallback {
        void onPayClick();
    }

	
	/*--------------------------------------------构造函数-----------------------------------------------*/

    public ShowOutOrderPayPriceDetailPopup(Context context, OrderDetailEntity orderDetailEntity) {
        super(context);
        this.mContext = context;
        this.mData = orderDetailEntity;

        // Order matters: initPopup inflates view and fills it from mData, and setPopupWindow then
        // installs that same view as the content.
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
        // The cast requires the context given to the constructor to be an Activity; any other
        // Context throws ClassCastException when the popup is shown or dismissed.
        final Window mWindow = ((Activity) mContext).getWindow();
        ValueAnimator widthAnim = ValueAnimator.ofFloat(start, end);
        widthAnim.setDuration(550);
        // Each animation frame writes the interpolated value into the window's alpha, so over 550
        // ms the whole activity window fades, e.g. from 1 to 0.5 on show.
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
        // Inflated without a parent, hence the suppressed lint warning; width and height come from
        // setPopupWindow instead.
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
                // Checked at click time, so a callback registered after construction still fires;
                // with none set, the click does nothing.
                if (onClickCallback != null)
                    onClickCallback.onPayClick();
            }
        });

        ll_price_detail = (LinearLayout) view.findViewById(R.id.ll_price_detail);
        ll_price_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the overridden dismiss below, which also restores the window alpha.
                dismiss();
            }
        });


        // Any exception in here, such as a null segment list or segment type, or a price that
        // Float.parseFloat rejects, is only printed; views set before it keep their values, and
        // the rest keep their layout defaults.
        try {
            // Both totals are set first and come straight from getTotalMoney, not from the fares
            // summed below, so they still show if the loop later fails.
            tv_total_price.setText(mContext.getString(R.string.order_price_total, CommonUtils.formatFloatNumber(mData.getTotalMoney())));
            tv_total_price2.setText("￥" + CommonUtils.formatFloatNumber(mData.getTotalMoney()));

            List<OrderDetailEntity.FlightItem> fltList = mData.getFltList();

            float adult_price = 0l;
            float adult_tax_price = 0l;
            float child_price = 0l;
            float child_tax_price = 0l;
            int adultNum = 0;
            int childNum = 0;
            int adultTaxNum = 0;
            int childTaxNum = 0;
            float back_adult_price = 0l, back_adult_tax_price = 0l, back_child_price = 0l, back_child_tax_price = 0l;
            // GO segments supply outbound fares and set every counter; BACK segments only supply
            // return fares, which are added after the loop. Null segments are skipped.
            for (int i = 0; i < fltList.size(); i++) {
                OrderDetailEntity.FlightItem item = fltList.get(i);
                if (item == null) continue;

                String type = item.getSegType();
                List<OrderDetailEntity.PassengerItem> psgList = item.getPsgList();

                if (type.equals("GO")) {//去
                    for (int j = 0; j < psgList.size(); j++) {
                        OrderDetailEntity.PassengerItem passengerItem = psgList.get(j);
                        String psgType = passengerItem.getPsgType();
                        if (psgType.equals("ADT")) {//成人
                            String tktPrice = passengerItem.getTktPrice();
                            String tax = passengerItem.getTax();


                            // Each adult overwrites the price instead of adding to it, so after
                            // the loop adult_price holds the last adult's outbound fare, while
                            // adultNum counts adults across all GO segments.
                            adult_price = Float.parseFloat(tktPrice);
                            adultNum++;

                            adult_tax_price = Float.parseFloat(tax);
                            // An adult counts toward the tax row only when its formatted tax is
                            // not the string "0".
                            if (!CommonUtils.formatFloatNumber(adult_tax_price + "").equals("0"))
                                adultTaxNum++;

                        } else if (psgType.equals("CNN")) {//儿童
                            String tktPrice = passengerItem.getTktPrice();
                            String tax = passengerItem.getTax();

                            // Same rule as for adults, applied to CNN passengers: the last child's
                            // fare is kept and every child is counted.
                            child_price = Float.parseFloat(tktPrice);
                            childNum++;

                            child_tax_price = Float.parseFloat(tax);
                            if (!CommonUtils.formatFloatNumber(child_tax_price + "").equals("0"))
                                childTaxNum++;
                        }
                    }
                }

                if (type.equals("BACK")) {//回
                    for (int j = 0; j < psgList.size(); j++) {
                        OrderDetailEntity.PassengerItem passengerItem = psgList.get(j);
                        String psgType = passengerItem.getPsgType();
                        if (psgType.equals("ADT")) {//成人
                            String tktPrice = passengerItem.getTktPrice();
                            String tax = passengerItem.getTax();

                            // Return fares are also overwritten per passenger and never touch the
                            // counters, so an order with only BACK segments leaves every fare and
                            // tax row hidden.
                            back_adult_price = Float.parseFloat(tktPrice);
                            back_adult_tax_price = Float.parseFloat(tax);

                        } else if (psgType.equals("CNN")) {//儿童
                            String tktPrice = passengerItem.getTktPrice();
                            String tax = passengerItem.getTax();

                            back_child_price = Float.parseFloat(tktPrice);
                            back_child_tax_price = Float.parseFloat(tax);
                        }
                    }
                }
            }
            // Combines the last outbound and the last return fare of each type; e.g. a GO adult at
            // 800 and a BACK adult at 700 give 1500.0, which is shown as one amount times
            // adultNum.
            adult_price = adult_price + back_adult_price;
            adult_tax_price = adult_tax_price + back_adult_tax_price;
            child_price = child_price + back_child_price;
            child_tax_price = child_tax_price + back_child_tax_price;
            //------------------------------------ 数据准备完毕-----------------------------------------//

            String adult_ll = CommonUtils.formatFloatNumber(adult_price + "");
            String adult_tax = CommonUtils.formatFloatNumber(adult_tax_price + "");
            String child_ll = CommonUtils.formatFloatNumber(child_price + "");
            String child_tax = CommonUtils.formatFloatNumber(child_tax_price + "");

            // A row is hidden when its counter is zero; e.g. two adults and no children show the
            // adult row with x2人 and hide the child price row.
            if (adultNum == 0) {
                rel_adult_price.setVisibility(View.GONE);
            } else {
                rel_adult_price.setVisibility(View.VISIBLE);
                tv_adult_price.setText("￥" + adult_ll + "  x" + adultNum + "人");
            }
            // Tax rows use their own counters, so an adult fare row can appear while its tax row
            // stays hidden.
            if (adultTaxNum == 0) {
                rel_adult_tax_price.setVisibility(View.GONE);
            } else {
                rel_adult_tax_price.setVisibility(View.VISIBLE);
                tv_adult_tax_price.setText("￥" + adult_tax + "  x" + adultTaxNum + "份");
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
                tv_child_tax_price.setText("￥" + child_tax + "  x" + childTaxNum + "份");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setPopupWindow() {
        this.setContentView(view);
        // The transparent background, together with focusable and outside-touchable, lets taps
        // outside close the popup through dismiss.
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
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
        // Dims the host window after the popup appears; dismiss animates it back to full opacity.
        changeBackground(1f, 0.5f);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs on every close path, including outside taps and the detail area, so the window
        // brightness is restored however the popup closes.
        changeBackground(0.5f, 1f);
    }

    /**
     * Replaces any previous callback; passing null makes the pay button a no-op.
     */
    public void setClickCallback(OnClickCallback onClickCallback) {
        this.onClickCallback = onClickCallback;
    }
}
