/*
 * Offers office, home and other as choices in a full-width pop-up and reports the tapped one to a
 * listener as a TYPE_ constant. The constructor inflates the layout before configuring the window.
 * showAtLocation dims the hosting Activity window and dismiss restores it, both through one shared
 * fade. Every click, cancel included, ends in dismiss.
 */
package net.galrilor.www.view.popup;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import net.galrilor.www.R;

/**
 * 选择地址类型
 */

public class ChooseAddressTypePopup extends PopupWindow implements View.OnClickListener {

    public static final int TYPE_OFFICE = 1;
    public static final int TYPE_HOME = 2;
    public static final int TYPE_OTHER = 3;
    /**
     * Must be an Activity, because changeBackground casts it to reach the window it dims.
     */
    private Context mContext;
    private View view;

    private OnAddressTypeClickListener onAddressTypeClickListener;

    public ChooseAddressTypePopup(Context context) {
        super(context);
        mContext = context;
        // Runs before setPopupWindow, which passes the inflated view to setContentView; in the
        // other order the content view would be null.
        initPopup();
        setPopupWindow();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        changeBackground(1.0f, 0.5f);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Outside taps and the back key also close the pop-up through this override, so the
        // brightness is restored however it closes.
        changeBackground(0.5f, 1.0f);
    }

    /**
     * Fades the Activity window alpha from source to target over 550 ms and rewrites only alpha on
     * each frame; during a show, when the animated fraction is one half, the alpha is 0.75.
     */
    private void changeBackground(float source, float target) {
        final Window window = ((Activity) mContext).getWindow();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(source, target);
        valueAnimator.setDuration(550);
        valueAnimator.addUpdateListener(animation -> {
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = (float) animation.getAnimatedValue();
            window.setAttributes(params);
        });
        valueAnimator.start();
    }

    private void initPopup() {
        view = LayoutInflater.from(mContext).inflate(
                R.layout.popup_choose_address_type, null);
        view.findViewById(R.id.tv_office).setOnClickListener(this);
        view.findViewById(R.id.tv_home).setOnClickListener(this);
        view.findViewById(R.id.tv_other).setOnClickListener(this);
        // Cancel has no case in onClick, so its click only reaches the final dismiss.
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    private void setPopupWindow() {
        this.setContentView(view);
        this.setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setAnimationStyle(R.style.popWindow_anim_style);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_office:
                // With no listener registered, a choice just closes the pop-up.
                if (onAddressTypeClickListener != null) {
                    onAddressTypeClickListener.onAddressTypeClick(TYPE_OFFICE);
                }
                break;

            case R.id.tv_home:
                if (onAddressTypeClickListener != null) {
                    onAddressTypeClickListener.onAddressTypeClick(TYPE_HOME);
                }
                break;

            case R.id.tv_other:
                if (onAddressTypeClickListener != null) {
                    onAddressTypeClickListener.onAddressTypeClick(TYPE_OTHER);
                }
                break;
        }
        dismiss();
    }

    public interface OnAddressTypeClickListener {
        /**
         * type
         * @param type 1.公司 2.家 3.其他
         */
        void onAddressTypeClick(int type);
    }

    public void setOnAddressTypeClickListener(OnAddressTypeClickListener onAddressTypeClickListener) {
        this.onAddressTypeClickListener = onAddressTypeClickListener;
    }

}
