/*
 * Shows a full-width popup with three ID-type rows and a cancel row, and reports the chosen row to
 * a registered listener as one of the TYPE_ constants. The constructor inflates the layout and
 * wires the row clicks before it configures the window, so the content view already exists when
 * setContentView runs. showAtLocation dims the host window to half opacity, and dismiss fades it
 * back.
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
import android.widget.PopupWindow;

import net.galrilor.www.R;

public class ChooseRegisterIDTypePopup extends PopupWindow implements View.OnClickListener {
    private Context mContext;
    private View view;
    private OnIDTypeClickListener onIDTypeClickListener;
    /**
     * These codes are passed to OnIDTypeClickListener: 1 for the tv_id row, 2 for tv_passport and
     * 3 for tv_tw.
     */
    public static final int TYPE_ID = 0x001;//身份证
    public static final int TYPE_PASSPORT = 0x002;//护照
    public static final int TYPE_OTHER = 0x003;

    public ChooseRegisterIDTypePopup(Context context) {
        super(context);
        mContext = context;
        initPopup();
        setPopupWindow();
    }
    /**
     * Animates the host window's alpha from one value to the other over 550 ms by rewriting its
     * layout params on every frame. mContext must be an Activity, or the cast throws
     * ClassCastException.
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
        view = LayoutInflater.from(mContext).inflate(R.layout.popup_choose_register_id_type, null);
        view.findViewById(R.id.tv_id).setOnClickListener(this);
        view.findViewById(R.id.tv_passport).setOnClickListener(this);
        view.findViewById(R.id.tv_tw).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);

    }
    private void setPopupWindow() {
        setContentView(view);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // The popup is focusable and accepts outside touches, so a tap outside the content can
        // close it through the platform's dismiss path. That path still runs the overridden
        // dismiss and its fade-back.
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
    public void onClick(View v) {
        // Every click reaches the dismiss below, including tv_cancel, which has no case here. A
        // choice is reported only when a listener has been set.
        switch (v.getId()) {
            case R.id.tv_id:
                if (onIDTypeClickListener != null) {
                    onIDTypeClickListener.onIDTypeClick(TYPE_ID);
                }
                break;
            case R.id.tv_passport:
                if (onIDTypeClickListener != null) {
                    onIDTypeClickListener.onIDTypeClick(TYPE_PASSPORT);
                }
                break;
            case R.id.tv_tw:
                if (onIDTypeClickListener != null) {
                    onIDTypeClickListener.onIDTypeClick(TYPE_OTHER);
                }
                break;
        }
        dismiss();
    }

    /**
     * The listener is read at click time, so it can be set any time before the user taps.
     */
    public void setOnIDTypeClickListener(OnIDTypeClickListener onIDTypeClickListener) {
        this.onIDTypeClickListener = onIDTypeClickListener;
    }

    public interface OnIDTypeClickListener {
        void onIDTypeClick(int type);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        changeBackground(1.0f, 0.5f);
    }
}
