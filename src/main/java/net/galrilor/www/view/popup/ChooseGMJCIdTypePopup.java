/*
 * Presents three document choices in a full-width pop-up and reports the tapped one to a
 * registered listener as TYPE_ID_CARD, TYPE_OFFICER or TYPE_RETIREMENT. The constructor inflates
 * the layout and then configures the window. showAtLocation and dismiss drive a shared 550 ms fade
 * of the hosting Activity window between full and half alpha, and every click closes the pop-up.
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
 * 选择证件类型（身份证/军官证/退休证）
 */

public class ChooseGMJCIdTypePopup extends PopupWindow implements View.OnClickListener {

    /**
     * These values, 1 to 3, are the only ones onIDTypeClick receives from this pop-up.
     */
    public static final int TYPE_ID_CARD = 1;
    public static final int TYPE_OFFICER = 2;
    public static final int TYPE_RETIREMENT = 3;
    private Context mContext;
    private View view;

    private OnIDTypeClickListener onIDTypeClickListener;

    public ChooseGMJCIdTypePopup(Context context) {
        super(context);
        mContext = context;
        initPopup();
        setPopupWindow();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Goes from 1.0 to 0.5 after the pop-up is on screen, darkening everything behind it.
        changeBackground(1.0f, 0.5f);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        changeBackground(0.5f, 1.0f);
    }

    private void changeBackground(float source, float target) {
        // Throws ClassCastException if the pop-up was built with a context that is not an
        // Activity, such as the application context.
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
                R.layout.popup_choose_gmjc_id_type, null);
        view.findViewById(R.id.tv_id).setOnClickListener(this);
        view.findViewById(R.id.tv_officer).setOnClickListener(this);
        view.findViewById(R.id.tv_retirement).setOnClickListener(this);
        // Cancel has no switch case; its click falls through to dismiss without a callback.
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    private void setPopupWindow() {
        this.setContentView(view);
        this.setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        // Focusable gives the pop-up the back key; with outside touch enabled and a background
        // drawable set, a tap outside the content also closes it through dismiss.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setAnimationStyle(R.style.popWindow_anim_style);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_id:
                if (onIDTypeClickListener != null) {
                    onIDTypeClickListener.onIDTypeClick(TYPE_ID_CARD);
                }
                break;

            case R.id.tv_officer:
                if (onIDTypeClickListener != null) {
                    onIDTypeClickListener.onIDTypeClick(TYPE_OFFICER);
                }
                break;

            case R.id.tv_retirement:
                if (onIDTypeClickListener != null) {
                    onIDTypeClickListener.onIDTypeClick(TYPE_RETIREMENT);
                }
                break;
        }
        // Reached for every registered view, whether or not a listener exists.
        dismiss();
    }

    public interface OnIDTypeClickListener {
        /**
         * type
         * @param type 1.身份证 2.军官证 3.退休证
         */
        void onIDTypeClick(int type);
    }

    /**
     * A null listener is allowed; clicks then only close the pop-up.
     */
    public void setOnIDTypeClickListener(OnIDTypeClickListener onIDTypeClickListener) {
        this.onIDTypeClickListener = onIDTypeClickListener;
    }

}
