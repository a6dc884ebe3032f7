/*
 * Offers four time ranges (all, recent month, recent half year, recent year) and a cancel row, and
 * keeps one range visually selected. The chosen range goes to an OnTimeScopeClickListener as a
 * TYPE_RECENT_ code. Clicks arrive in onClick, which marks the chosen TextView through
 * setTimeSelected, then fires the callback, and then always dismisses. setTimeSelected is public,
 * so a caller can preset the highlight before showing the popup. Showing the popup dims the host
 * window to half alpha, and dismissing it restores the window.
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
import android.widget.TextView;

import net.galrilor.www.R;

public class ChooseTimeScopePopup extends PopupWindow implements View.OnClickListener {
    private Context mContext;
    private View view;
    private OnTimeScopeClickListener onTimeScopeClickListener;
    /**
     * The four range rows are kept as fields so that setTimeSelected can toggle their selected
     * state.
     */
    private TextView tv_all;
    private TextView tv_month;
    private TextView tv_half_year;
    private TextView tv_year;
    /**
     * The range codes run from 1 to 4; they are passed to the listener and accepted by
     * setTimeSelected.
     */
    public static final int TYPE_RECENT_ALL = 0x001;
    public static final int TYPE_RECENT_MONTH = 0x002;
    public static final int TYPE_RECENT_HALF_YEAR = 0x003;
    public static final int TYPE_RECENT_YEAR = 0x004;

    public ChooseTimeScopePopup(Context context) {
        super(context);
        mContext = context;
        initPopup();
        setPopupWindow();
    }


    /**
     * 改变 activity 背景
     */
    private void changeBackground(float from, float to) {
        // mContext must be an Activity. The window alpha moves between the two values over 550 ms.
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
        view = LayoutInflater.from(mContext).inflate(R.layout.popup_choose_time_scope, null);
        // The row ids differ from the field names: tv_month is R.id.tv_recent_month, tv_half_year
        // is R.id.tv_recent_half_year and tv_year is R.id.tv_recent_year. onClick switches on
        // these ids.
        tv_all = (TextView) view.findViewById(R.id.tv_all);
        tv_month = (TextView) view.findViewById(R.id.tv_recent_month);
        tv_half_year = (TextView) view.findViewById(R.id.tv_recent_half_year);
        tv_year = (TextView) view.findViewById(R.id.tv_recent_year);

        tv_all.setOnClickListener(this);
        tv_month.setOnClickListener(this);
        tv_half_year.setOnClickListener(this);
        tv_year.setOnClickListener(this);

        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    private void setPopupWindow() {
        setContentView(view);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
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
        // The highlight and the callback change only when a listener is set. tv_cancel has no case
        // and simply reaches dismiss.
        switch (v.getId()) {
            case R.id.tv_all:
                if (onTimeScopeClickListener != null) {
                    setTimeSelected(TYPE_RECENT_ALL);
                    onTimeScopeClickListener.onTimeScopeClick(TYPE_RECENT_ALL);
                }
                break;
            case R.id.tv_recent_month:
                if (onTimeScopeClickListener != null) {
                    setTimeSelected(TYPE_RECENT_MONTH);
                    onTimeScopeClickListener.onTimeScopeClick(TYPE_RECENT_MONTH);
                }
                break;
            case R.id.tv_recent_half_year:
                if (onTimeScopeClickListener != null) {
                    setTimeSelected(TYPE_RECENT_HALF_YEAR);
                    onTimeScopeClickListener.onTimeScopeClick(TYPE_RECENT_HALF_YEAR);
                }
                break;
            case R.id.tv_recent_year:
                if (onTimeScopeClickListener != null) {
                    setTimeSelected(TYPE_RECENT_YEAR);
                    onTimeScopeClickListener.onTimeScopeClick(TYPE_RECENT_YEAR);
                }
                break;
        }
        // The popup closes after every click. If the same instance is shown again, it reuses its
        // content view, so the highlight set above is still visible.
        dismiss();
    }


    /**
     * The listener must be set before the user taps; otherwise the ranges neither report nor
     * highlight.
     */
    public void setOnTimeScopeClickListener(OnTimeScopeClickListener onTimeScopeClickListener) {
        this.onTimeScopeClickListener = onTimeScopeClickListener;
    }

    public interface OnTimeScopeClickListener {
        void onTimeScopeClick(int type);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        changeBackground(1.0f, 0.5f);
    }

    /**
     * Selects exactly one of the four rows and clears the other three. For example,
     * TYPE_RECENT_HALF_YEAR (3) selects only tv_half_year. Any other value leaves all four rows
     * unchanged.
     */
    public void setTimeSelected(int type) {
        switch (type) {
            case TYPE_RECENT_ALL:
                tv_all.setSelected(true);
                tv_month.setSelected(false);
                tv_half_year.setSelected(false);
                tv_year.setSelected(false);
                break;
            case TYPE_RECENT_MONTH:
                tv_all.setSelected(false);
                tv_month.setSelected(true);
                tv_half_year.setSelected(false);
                tv_year.setSelected(false);
                break;
            case TYPE_RECENT_HALF_YEAR:
                tv_all.setSelected(false);
                tv_month.setSelected(false);
                tv_half_year.setSelected(true);
                tv_year.setSelected(false);
                break;
            case TYPE_RECENT_YEAR:
                tv_all.setSelected(false);
                tv_month.setSelected(false);
                tv_half_year.setSelected(false);
                tv_year.setSelected(true);
                break;
        }
    }
}
