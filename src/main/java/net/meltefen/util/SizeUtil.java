package net.meltefen.util;

import android.content.Context;
import android.view.View;

/**
 * Grid cells: the width of one cell when a share of the screen, less a margin in dp, is given to it.
 */
public class SizeUtil {

    public static int computeItemSize(Context context, int marginDp, float share) {
        return (int) ((DeviceUtil.getScreenWidth(context) - DeviceUtil.dp2px(context, marginDp)) * share);
    }

    public static void setViewSize(int width, int height, View view) {
        ViewUtil.setSize(width, height, view);
    }
}
