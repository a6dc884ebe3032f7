/*
 * Works out the screen x and y for a popup beside an anchor view. It places the popup below the
 * anchor when there is room and above it otherwise, aligned to the right screen edge in both
 * cases. Screen size comes from DeviceUtils.
 */
package net.galrilor.www.utils;

import android.view.View;

/**
 * 弹出窗口位置计算工具类
 */
public class WindowUtils {

    /**
     * 计算弹出窗口显示位置
     * @param anchorView 弹出窗的参照view
     * @param contentView 自定义的contentView
     * @return 返回xy坐标
     */
    public static int[] calculatePopWindowPos(View anchorView, View contentView) {
        final int windowPos[] = new int[2];
        //获取anchorView在屏幕上的坐标
        final int[] anchorLoc = new int[2];
        anchorView.getLocationOnScreen(anchorLoc);
        //anchorView的高度
        final int anchorHeight = anchorView.getHeight();
        //屏幕的高度
        final int screenHeight = DeviceUtils.getDeviceHeight(anchorView.getContext());
        //屏幕的宽度
        final int screenWidth = DeviceUtils.getDeviceWidth(anchorView.getContext());
        // Measuring with UNSPECIFIED gives the content's natural size before it is shown, so the
        // measured width and height read next are valid.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        //自定义的contentView的高度
        int contentHeight = contentView.getMeasuredHeight();
        int popupWidth = contentView.getMeasuredWidth();
        // Space below is the screen height minus the anchor's bottom edge. With a 1920 screen,
        // anchor top 1700 and height 100, that leaves 120, so a 300 tall popup goes above at y
        // 1400.
        boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < contentHeight);
        if (isNeedShowUp) {
            //如果需要在上方显示 则y坐标设置为anchorview的y坐标减去contentview的高度
            windowPos[0] = screenWidth - popupWidth;
            windowPos[1] = anchorLoc[1] - contentHeight;
        } else {
            //否则就在下方显示
            windowPos[0] = screenWidth - popupWidth;
            windowPos[1] = anchorLoc[1] + anchorHeight;
        }
        return windowPos;
    }
}
