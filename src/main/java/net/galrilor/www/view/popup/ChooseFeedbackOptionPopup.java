/*
 * Lets the user pick a feedback category in a full-width pop-up. The listener gets the category's
 * display text, read from string resources, rather than a numeric code. Construction inflates the
 * layout and then configures the window. Showing dims the hosting Activity window to half alpha,
 * dismissing fades it back, and every handled click ends in dismiss.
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
import android.widget.TextView;

import net.galrilor.www.R;

/**
 * 选择反馈选项弹框
 */

public class ChooseFeedbackOptionPopup extends PopupWindow implements View.OnClickListener {

    /**
     * Needs to be an Activity, since changeBackground casts it to get the window to dim.
     */
    private Context mContext;
    private View view;
    private TextView tv_app;
    private TextView tv_flight;
    private TextView tv_offline;

    private OnClickListener onClickListener;

    public ChooseFeedbackOptionPopup(Context context) {
        super(context);
        mContext = context;
        initPopup();
        setPopupWindow();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Only this show path dims; the other PopupWindow show methods are not overridden and
        // leave the window at full alpha.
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
            // Each frame reads the current attributes and writes back only alpha, so other window
            // settings stay as they were.
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = (float) animation.getAnimatedValue();
            window.setAttributes(params);
        });
        valueAnimator.start();
    }

    private void initPopup() {
        // Inflated with no parent, so the pop-up's size comes from setWidth and setHeight rather
        // than the layout root.
        view = LayoutInflater.from(mContext).inflate(
                R.layout.popup_choose_feedback_option, null);
        tv_app = view.findViewById(R.id.tv_app);
        tv_flight = view.findViewById(R.id.tv_flight);
        tv_offline = view.findViewById(R.id.tv_offline);
        tv_app.setOnClickListener(this);
        tv_flight.setOnClickListener(this);
        tv_offline.setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        // Cancel and the content container are registered here but have no case in onClick, so
        // tapping them only dismisses.
        view.findViewById(R.id.rel_content).setOnClickListener(this);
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
            case R.id.tv_app:
                if (onClickListener != null) {
                    // The string is resolved at click time, so the listener receives the text for
                    // the current resource configuration.
                    onClickListener.onClick(mContext.getString(R.string.feedback_app));
                }
                break;

            case R.id.tv_flight:
                if (onClickListener != null) {
                    onClickListener.onClick(mContext.getString(R.string.feedback_flight));
                }
                break;

            case R.id.tv_offline:
                if (onClickListener != null) {
                    onClickListener.onClick(mContext.getString(R.string.feedback_offline));
                }
                break;
        }
        // Runs after the listener, so the callback sees the pop-up still showing.
        dismiss();
    }

    public interface OnClickListener {
        void onClick(String name);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


}
