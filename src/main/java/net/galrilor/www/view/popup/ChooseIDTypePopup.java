/*
 * Offers five document types in a full-width pop-up and reports the tapped one to a listener as a
 * TYPE_ constant from 1 to 5. The constructor inflates the layout and then configures the window.
 * showAtLocation dims the hosting Activity window to half alpha, and dismiss fades it back through
 * a shared helper. Every click, the cancel entry included, ends in dismiss, so a caller only
 * registers a listener and shows the pop-up.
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
 * 选择证件类型
 */

public class ChooseIDTypePopup extends PopupWindow implements View.OnClickListener {

    /**
     * Numbered 1 to 5 in the same order as their views are registered in initPopup.
     */
    public static final int TYPE_ID_CARD = 1;
    public static final int TYPE_PASSPORT = 2;
    public static final int TYPE_TW = 3;
    public static final int TYPE_HK_MACAO_TW = 4;
    public static final int TYPE_OTHERS = 5;
    /**
     * Cast to Activity in changeBackground, so building the pop-up with any other context fails
     * once showAtLocation or dismiss runs.
     */
    private Context mContext;
    private View view;

    private OnIDTypeClickListener onIDTypeClickListener;

    public ChooseIDTypePopup(Context context) {
        super(context);
        mContext = context;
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
        changeBackground(0.5f, 1.0f);
    }

    private void changeBackground(float source, float target) {
        final Window window = ((Activity) mContext).getWindow();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(source, target);
        valueAnimator.setDuration(550);
        valueAnimator.addUpdateListener(animation -> {
            WindowManager.LayoutParams params = window.getAttributes();
            // Only alpha is replaced, and the attributes are read afresh on each frame, so other
            // window settings stay intact.
            params.alpha = (float) animation.getAnimatedValue();
            window.setAttributes(params);
        });
        valueAnimator.start();
    }

    private void initPopup() {
        // Passing no parent drops the root's layout size attributes, so setPopupWindow supplies
        // the width and height instead.
        view = LayoutInflater.from(mContext).inflate(
                R.layout.popup_choose_id_type, null);
        view.findViewById(R.id.tv_id).setOnClickListener(this);
        view.findViewById(R.id.tv_passport).setOnClickListener(this);
        view.findViewById(R.id.tv_tw).setOnClickListener(this);
        view.findViewById(R.id.tv_hk_macao_tw).setOnClickListener(this);
        view.findViewById(R.id.tv_others).setOnClickListener(this);
        // Cancel gets this listener only so that its click reaches the dismiss at the end of
        // onClick.
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    private void setPopupWindow() {
        this.setContentView(view);
        this.setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // Full width and content height, so the pop-up grows with its five rows.
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setAnimationStyle(R.style.popWindow_anim_style);
    }

    @Override
    public void onClick(View v) {
        // Each case checks for a missing listener before reporting; unmatched ids skip straight to
        // dismiss.
        switch (v.getId()) {
            case R.id.tv_id:
                if (onIDTypeClickListener != null) {
                    onIDTypeClickListener.onIDTypeClick(TYPE_ID_CARD);
                }
                break;

            case R.id.tv_passport:
                if (onIDTypeClickListener != null) {
                    onIDTypeClickListener.onIDTypeClick(TYPE_PASSPORT);
                }
                break;

            case R.id.tv_tw:
                if (onIDTypeClickListener != null) {
                    onIDTypeClickListener.onIDTypeClick(TYPE_TW);
                }
                break;

            case R.id.tv_hk_macao_tw:
                if (onIDTypeClickListener != null) {
                    onIDTypeClickListener.onIDTypeClick(TYPE_HK_MACAO_TW);
                }
                break;

            case R.id.tv_others:
                if (onIDTypeClickListener != null) {
                    onIDTypeClickListener.onIDTypeClick(TYPE_OTHERS);
                }
                break;
        }
        dismiss();
    }

    public interface OnIDTypeClickListener {
        /**
         * type
         * @param type 1.身份证 2.护照 3.TW 4.HK/MACAO/TW 5.OTHERS
         */
        void onIDTypeClick(int type);
    }

    /**
     * Replaces any earlier listener, so only the last one set receives clicks.
     */
    public void setOnIDTypeClickListener(OnIDTypeClickListener onIDTypeClickListener) {
        this.onIDTypeClickListener = onIDTypeClickListener;
    }

}
