/*
 * Sets a view's layout width and height from code, and scales a size by a ratio.
 */
package net.meltefen.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes views from code.
 */
public class ViewUtil {

    public static void setSize(int width, int height, View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view not yet in a layout gets plain ViewGroup params.
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        view.setLayoutParams(params);
    }

    public static int scale(int size, float ratio) {
        // Truncates: 100 at ratio 0.333 gives 33.
        return (int) (size * ratio);
    }
}
