/*
 * Asks whether a refund is voluntary or involuntary in a full-width pop-up and reports
 * TYPE_VOLUNTARY or TYPE_INVOLUNTARY to a listener. The constructor inflates the layout and then
 * configures the window. Showing and dismissing fade the hosting Activity window between full and
 * half alpha, and every click closes the pop-up.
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
 * 退票选择自愿/非自愿
 */

public class ChooseRefundReasonPopup extends PopupWindow implements View.OnClickListener {

    /**
     * The only two values onRefundReasonClick receives from this class.
     */
    public static final int TYPE_VOLUNTARY = 1;
    public static final int TYPE_INVOLUNTARY = 2;
    private Context mContext;
    private View view;

    private OnReasonClickListener onReasonClickListener;

    public ChooseRefundReasonPopup(Context context) {
        super(context);
        mContext = context;
        initPopup();
        // Needs initPopup first, since it creates the view that setPopupWindow installs as
        // content.
        setPopupWindow();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Starts the fade to 0.5 only after the pop-up is shown.
        changeBackground(1.0f, 0.5f);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        changeBackground(0.5f, 1.0f);
    }

    private void changeBackground(float source, float target) {
        // The Activity cast ties this pop-up to an Activity context. Each frame writes only alpha
        // back to the window, so during a show the alpha is 0.75 when the animated fraction is one
        // half.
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
                R.layout.popup_choose_refund_reason, null);
        view.findViewById(R.id.tv_voluntary).setOnClickListener(this);
        view.findViewById(R.id.tv_involuntary).setOnClickListener(this);
        // Cancel has no case in onClick, so it only dismisses, with no callback.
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
        // The listener runs before dismiss; with none registered, either choice just closes the
        // pop-up.
        switch (v.getId()) {
            case R.id.tv_voluntary:
                if (onReasonClickListener != null) {
                    onReasonClickListener.onRefundReasonClick(TYPE_VOLUNTARY);
                }
                break;

            case R.id.tv_involuntary:
                if (onReasonClickListener != null) {
                    onReasonClickListener.onRefundReasonClick(TYPE_INVOLUNTARY);
                }
                break;

        }
        dismiss();
    }

    public interface OnReasonClickListener {
        /**
         * type
         * @param reason 退票原因 1.自愿 2.非自愿
         */
        void onRefundReasonClick(int reason);
    }

    public void setOnReasonClickListener(OnReasonClickListener onReasonClickListener) {
        // Can be called before or after showing, because the field is read on each click.
        this.onReasonClickListener = onReasonClickListener;
    }

}
