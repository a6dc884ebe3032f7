/*
 * Converts dp to pixels by the screen density, rounding to the nearest pixel: 10dp at density 2.75
 * gives 28.
 */
package net.galrilor.www.utils;

import android.content.Context;

/**
 * 尺寸转换工具类
 */
public class SizeUtils {

    public static int dp2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
