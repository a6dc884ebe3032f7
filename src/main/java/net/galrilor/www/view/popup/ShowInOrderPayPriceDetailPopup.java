/*
 * Builds a price breakdown popup for an existing order from the OrderDetailEntity passed to the
 * constructor. It fills member and regular fare rows and tax rows for adults and children, plus
 * the total. initPopup inflates the layout and wires the buttons. It then writes the total
 * straight from the order and derives per-person prices from the first go and first back flight
 * items, which reorderList picks out and puts in order. setPopupWindow applies the window settings
 * afterwards. showAtLocation dims the host activity window to half alpha, dismiss fades it back,
 * and the pay button forwards to a callback set through setClickCallback.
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.galrilor.www.R;
import net.galrilor.www.entity.OrderDetailEntity;
import net.galrilor.www.utils.CommonUtils;

/**
 * 自定义弹出层，显示机票详情
 */
public class ShowInOrderPayPriceDetailPopup extends PopupWindow {

    //自定义接口
    public interface OnClickCallback {
        /**
         * Invoked when the next button is tapped, and only if a callback has been set.
         */
        void onPayClick();
    }

    private final String TAG = ShowInOrderPayPriceDetailPopup.class.getCanonicalName();
    private Context mContext;
    private View view;

    private OnClickCallback onClickCallback;
    /**
     * Order data is read once in initPopup; later changes to the object do not update the rows
     * shown.
     */
    private OrderDetailEntity mData;

    private TextView tv_adult_member_price,tv_adult_price,tv_child_member_price,tv_child_price,tv_adult_tax_price,tv_child_tax_price,tv_total_price,tv_total_price2;

    private Button btn_next;
    private LinearLayout ll_price_detail;
    private RelativeLayout rel_adult_member_price,rel_adult_price,rel_child_member_price,rel_child_price;
    private RelativeLayout rel_adult_tax_price,rel_child_tax_price;

    /**
     * The context must be an Activity for the cast in changeBackground. A null data object makes
     * initPopup throw, and that exception is caught there.
     */
    public ShowInOrderPayPriceDetailPopup(Context context, OrderDetailEntity data){
        super(context);

        this.mContext = context;
        this.mData = data;
        initPopup();
        setPopupWindow();
    }



    //改变背景
    private void changeBackground(float f1,float f2){
        // Animates the host window's alpha from f1 to f2 over 550 ms, rewriting the window
        // attributes on every frame. A context that is not an Activity fails this cast.
        Activity activity = (Activity)mContext;
        Window window = activity.getWindow();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(f1,f2);
        valueAnimator.setDuration(550);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.alpha = (float)animation.getAnimatedValue();
                window.setAttributes(params);
            }
        });
        valueAnimator.start();
    }

    private void initPopup(){
        view = LayoutInflater.from(mContext).inflate(R.layout.popup_show_price_detail_in,null);
        tv_adult_member_price = (TextView)view.findViewById(R.id.tv_adult_member_price);
        tv_adult_price = (TextView)view.findViewById(R.id.tv_adult_price);
        tv_child_member_price = (TextView)view.findViewById(R.id.tv_child_member_price);
        tv_child_price = (TextView)view.findViewById(R.id.tv_child_price);
        tv_adult_tax_price = (TextView)view.findViewById(R.id.tv_adult_tax_price);
        tv_child_tax_price = (TextView)view.findViewById(R.id.tv_child_tax_price);
        tv_total_price = (TextView)view.findViewById(R.id.tv_total_price);
        tv_total_price2 = (TextView)view.findViewById(R.id.tv_total_price2);
        rel_adult_member_price = (RelativeLayout)view.findViewById(R.id.rel_adult_member_price);
        rel_adult_price = (RelativeLayout)view.findViewById(R.id.rel_adult_price);
        rel_child_member_price = (RelativeLayout)view.findViewById(R.id.rel_child_member_price);
        rel_child_price = (RelativeLayout)view.findViewById(R.id.rel_child_price);
        rel_adult_tax_price = (RelativeLayout)view.findViewById(R.id.rel_adult_tax_price);
        rel_child_tax_price = (RelativeLayout)view.findViewById(R.id.rel_child_tax_price);
        btn_next = (Button)view.findViewById(R.id.btn_next);
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickCallback != null){
                    onClickCallback.onPayClick();
                }
            }
        });
        ll_price_detail = (LinearLayout)view.findViewById(R.id.ll_price_detail);
        ll_price_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //设置价格详情
        try {

            // The total comes from the order rather than from the rows below. It is written first,
            // so it still shows if the breakdown throws later.
            tv_total_price.setText(mContext.getString(R.string.order_price_total,CommonUtils.formatFloatNumber(mData.getTotalMoney())));
            tv_total_price2.setText("￥"+CommonUtils.formatFloatNumber(mData.getTotalMoney()));

            List<OrderDetailEntity.FlightItem> itemList = mData.getFltList();
            // Only the first go item and the first back item are read. Each leg keeps one
            // person's prices, and the back ones are added to the go ones after the loop.
            itemList = reorderList(itemList);

            float adult_member_price_sum = 0, adult_price_sum = 0, child_member_price_sum = 0, child_price_sum = 0, adult_tax_price_sum = 0, child_tax_price_sum = 0;
            int adult_member_num = 0, adult_num = 0, child_member_num = 0, child_num = 0, adult_tax_num = 0, child_tax_num = 0;
            float back_adult_member_price = 0, back_adult_price = 0, back_child_member_price = 0, back_child_price = 0, back_adult_tax_price = 0, back_child_tax_price = 0;
            // After reorderList the loop sees at most two items, GO first and then BACK.
            for (int i = 0; i < itemList.size(); i++) {
                OrderDetailEntity.FlightItem fltItem = itemList.get(i);
                if (fltItem == null) {
                    continue;
                }
                String segType = fltItem.getSegType();
                List<OrderDetailEntity.PassengerItem> psgItemList = fltItem.getPsgList();
                //segType=GO 去程，记录价格并统计人数
                if (segType.equals("GO")) {
                    for (int k = 0; k < psgItemList.size(); k++) {
                        OrderDetailEntity.PassengerItem psgItem = psgItemList.get(k);
                        //成人会员（psgType=ADT,priceType=HY）
                        String psgType = psgItem.getPsgType();
                        String priceType = psgItem.getPriceType();
                        String tktPrice = psgItem.getTktPrice();
                        String tax = psgItem.getTax();
                        if (psgType.equals("ADT")) {
                            //成人会员
                            if (priceType.equals("HY")) {
                                adult_member_price_sum = Float.parseFloat(tktPrice);
                                adult_member_num++;
                            } else {
                                //成人
                                adult_price_sum = Float.parseFloat(tktPrice);
                                adult_num++;
                            }
                            // Tax is counted for every adult, member or not, so the adult tax
                            // row's count equals the total number of adults.
                            adult_tax_price_sum = Float.parseFloat(tax);
                            adult_tax_num++;
                        } else if (psgType.equals("CHD")) {
                            //儿童
                            if (priceType.equals("HY")) {
                                child_member_price_sum = Float.parseFloat(tktPrice);
                                child_member_num++;
                            } else {
                                child_price_sum = Float.parseFloat(tktPrice);
                                child_num++;
                            }
                            child_tax_price_sum = Float.parseFloat(tax);
                            child_tax_num++;
                        }
                    }
                }
                //segType=BACK 返程，只累加价格
                if (segType.equals("BACK")) {
                    for (int k = 0; k < psgItemList.size(); k++) {
                        OrderDetailEntity.PassengerItem psgItem = psgItemList.get(k);
                        //成人会员（psgType=ADT,priceType=HY）
                        String psgType = psgItem.getPsgType();
                        String priceType = psgItem.getPriceType();
                        String tktPrice = psgItem.getTktPrice();
                        String tax = psgItem.getTax();
                        if (psgType.equals("ADT")) {
                            //成人会员
                            if (priceType.equals("HY")) {
                                back_adult_member_price = Float.parseFloat(tktPrice);
                            } else {
                                //成人
                                back_adult_price = Float.parseFloat(tktPrice);
                            }
                            back_adult_tax_price = Float.parseFloat(tax);
                        } else if (psgType.equals("CHD")) {
                            //儿童
                            if (priceType.equals("HY")) {
                                back_child_member_price = Float.parseFloat(tktPrice);
                            } else {
                                back_child_price = Float.parseFloat(tktPrice);
                            }
                            back_child_tax_price = Float.parseFloat(tax);
                        }
                    }
                }
            }
            // Adds one person's back values to the go values. Example: two member adults at 800 go
            // and 700 back, with taxes of 50 and 40, give the rows ￥1500 x2人 and ￥90 x2份. With no
            // back item the back_ values stay 0.
            adult_member_price_sum += back_adult_member_price;
            adult_price_sum += back_adult_price;
            child_member_price_sum += back_child_member_price;
            child_price_sum += back_child_price;
            adult_tax_price_sum += back_adult_tax_price;
            child_tax_price_sum += back_child_tax_price;

            String adult_member_price = CommonUtils.formatFloatNumber(""+adult_member_price_sum);
            String child_member_price = CommonUtils.formatFloatNumber(""+child_member_price_sum);
            String adult_price = CommonUtils.formatFloatNumber(""+adult_price_sum);
            String adult_tax_price = CommonUtils.formatFloatNumber(""+adult_tax_price_sum);
            String child_price = CommonUtils.formatFloatNumber(""+child_price_sum);
            String child_tax_price = CommonUtils.formatFloatNumber(""+child_tax_price_sum);

            //是否有需要显示或隐藏的
            if (adult_member_num == 0){
                rel_adult_member_price.setVisibility(View.GONE);
            } else {
                rel_adult_member_price.setVisibility(View.VISIBLE);
                tv_adult_member_price.setText("￥"+adult_member_price+" x"+adult_member_num+"人");
            }
            if (adult_num == 0){
                rel_adult_price.setVisibility(View.GONE);
            } else {
                rel_adult_price.setVisibility(View.VISIBLE);
                tv_adult_price.setText("￥"+adult_price+" x"+adult_num+"人");
            }
            if (child_member_num == 0){
                rel_child_member_price.setVisibility(View.GONE);
            } else {
                rel_child_member_price.setVisibility(View.VISIBLE);
                tv_child_member_price.setText("￥"+child_member_price+" x"+child_member_num+"人");
            }
            if (child_num == 0){
                rel_child_price.setVisibility(View.GONE);
            } else {
                rel_child_price.setVisibility(View.VISIBLE);
                tv_child_price.setText("￥"+child_price+" x"+child_num+"人");
            }
            if (adult_tax_num == 0){
                rel_adult_tax_price.setVisibility(View.GONE);
            } else {
                rel_adult_tax_price.setVisibility(View.VISIBLE);
                tv_adult_tax_price.setText("￥"+adult_tax_price+" x"+adult_tax_num+"份");
            }
            if (child_tax_num == 0){
                rel_child_tax_price.setVisibility(View.GONE);
            } else {
                rel_child_tax_price.setVisibility(View.VISIBLE);
                tv_child_tax_price.setText("￥"+child_tax_price+" x"+child_tax_num+"份");
            }
        } catch (Exception e){
            // A failure such as a null segType or a price that will not parse is printed and
            // swallowed. The total stays set, and the breakdown rows keep their layout state.
            e.printStackTrace();
            return;
        }
    }

    /**
     * 重新调整顺序，去程在前，返程在后
     */
    private List<OrderDetailEntity.FlightItem> reorderList(List<OrderDetailEntity.FlightItem> itemList){
        // Picks the first item whose segType is GO, then the first whose segType is BACK. Other
        // items and later duplicates are dropped, so the result holds zero to two items in that
        // order. Example: [BACK, GO, GO] becomes [first GO, BACK].
        List<String> segTypeList = Arrays.asList("GO","BACK");
        List<OrderDetailEntity.FlightItem> newList = new ArrayList<>();
        for (int i=0; i<segTypeList.size(); i++){
            String segType = segTypeList.get(i);
            for (OrderDetailEntity.FlightItem fltItem : itemList){
                // equals is called on the constant, so an item with a null segType is passed over
                // instead of throwing.
                if (segType.equals(fltItem.getSegType())){
                    newList.add(fltItem);
                    break;
                }
            }
        }
        return newList;
    }

    private void setPopupWindow(){
        //设置View
        this.setContentView(view);
        //设置背景
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        //点击外部是否可以关闭
        this.setFocusable(true);
        // Together with the background drawable and the focus set above, this lets a tap outside
        // close the popup through dismiss, which restores the window alpha.
        this.setOutsideTouchable(true);
        //设置宽度
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置高度
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置动画
        this.setAnimationStyle(R.style.popWindow_anim_style);
    }

    @Override
    public void dismiss() {
        // Fades the host window from half alpha back to full on every dismissal, including outside
        // taps and taps on the detail area.
        super.dismiss();
        changeBackground(0.5f,1f);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Only this show method dims the window. Other ways of showing the popup leave the window
        // at full alpha, while dismiss still animates from 0.5.
        super.showAtLocation(parent, gravity, x, y);
        changeBackground(1f,0.5f);
    }

    //设置回调
    public void setClickCallback(OnClickCallback onClickCallback){
        // Replaces any earlier callback. Passing null makes the pay button do nothing.
        this.onClickCallback = onClickCallback;
    }
}
