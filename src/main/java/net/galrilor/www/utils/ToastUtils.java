/*
 * Keeps one lazily created Toast per instance, so repeated calls replace the visible message
 * instead of queueing new toasts. All four showToast overloads share the toast field. The first
 * call creates it with the stored context and the given duration, and later calls only change its
 * text and show it again.
 */
package net.galrilor.www.utils;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.StringRes;
import android.widget.Toast;

/**
 * 显示toast工具类,在切换不同的页面toast时，不用再关闭上一个页面的toast,也不用在多创建一个toast
 */
public class ToastUtils {

    private Toast toast;
    private Context context;

    public ToastUtils(Context context) {
        this.context = context;
    }

    public void showToast(@StringRes int resid) {
        showToast(resid, Toast.LENGTH_SHORT);
    }

    /**
     * 显示toast
     *
     * @param resid    toast的内容
     * @param duration toast显示时间（调用系统值）：取Toast类里面的值
     */
    public void showToast(int resid, int duration) throws Resources.NotFoundException {
        if (toast == null) {
            // Duration is applied only here, so later calls reuse the first toast and their
            // duration argument has no effect.
            toast = Toast.makeText(context, resid, duration);
        } else {
            // Per the declared throws clause, an unknown resource id raises
            // Resources.NotFoundException.
            toast.setText(resid);
        }
        toast.show();
    }

    /**
     * 显示toast
     *
     * @param text 　toast的内容
     */
    public void showToast(String text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    /**
     * 显示toast
     *
     * @param text     toast的内容
     * @param duration int toast显示时间（调用系统值）:Toast.LENGTH_LONG、Toast.LENGTH_SHORT
     */
    public void showToast(String text, int duration) {
        if (toast == null) {
            toast = Toast.makeText(context, text, duration);
        } else {
            toast.setText(text);
        }
        toast.show();
    }
}
