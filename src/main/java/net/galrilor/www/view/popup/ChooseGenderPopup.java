/*
 * Lets the user pick male or female in a full-width pop-up, marks the tapped option as selected
 * and reports it to a listener as 1 for male or 2 for female. Construction inflates the layout and
 * then configures the window. Showing and dismissing fade the hosting Activity window between full
 * and half alpha, and every click ends in dismiss.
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
 * 性别选择
 */

public class ChooseGenderPopup extends PopupWindow implements View.OnClickListener {

    private Context mContext;
    private View view;
    /**
     * Kept as fields because setGenderSelected toggles their selected state after inflation.
     */
    private TextView tv_female;
    private TextView tv_male;

    private OnGenderClickListener onGenderClickListener;

    public ChooseGenderPopup(Context context) {
        super(context);
        mContext = context;
        initPopup();
        // Must follow initPopup, which creates the view and fields that setPopupWindow and
        // setGenderSelected use.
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
        // Restores full alpha however the pop-up closes, since outside taps and the back key also
        // call dismiss.
        changeBackground(0.5f, 1.0f);
    }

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
                R.layout.popup_choose_gender, null);
        tv_female = view.findViewById(R.id.tv_female);
        tv_male = view.findViewById(R.id.tv_male);
        tv_female.setOnClickListener(this);
        tv_male.setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        // Cancel and the content container have no case in onClick, so they close the pop-up
        // without changing the selection.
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
            case R.id.tv_female:
                // The option is marked before the callback, and the mark stays on these views if
                // the same instance is shown again.
                setGenderSelected(2);
                if (onGenderClickListener != null) {
                    onGenderClickListener.onGenderClick(2);
                }
                break;

            case R.id.tv_male:
                setGenderSelected(1);
                if (onGenderClickListener != null) {
                    onGenderClickListener.onGenderClick(1);
                }
                break;
        }
        dismiss();
    }

    /**
     * Public so a caller can preselect a gender before showing. For example, 1 selects male and
     * clears female, while 0 or any value other than 1 and 2 clears both.
     */
    public void setGenderSelected(int sex) {
        if (sex == 1) {
            tv_male.setSelected(true);
            tv_female.setSelected(false);
        } else if (sex == 2) {
            tv_male.setSelected(false);
            tv_female.setSelected(true);
        } else {
            tv_male.setSelected(false);
            tv_female.setSelected(false);
        }
    }

    public interface OnGenderClickListener {
        /**
         * @param sex 1.男 2.女
         */
        void onGenderClick(int sex);
    }

    public void setOnGenderClickListener(OnGenderClickListener onGenderClickListener) {
        this.onGenderClickListener = onGenderClickListener;
    }

}
