package net.meltefen.util;

/**
 * Heights from widths: a box whose width is ratio times its height.
 */
public class ScaleUtil {

    public static int getHeightByRatio(int width, float ratio) {
        return (int) (width / ratio);
    }
}
