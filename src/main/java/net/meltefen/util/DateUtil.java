/*
 * Static helpers that parse and format dates with SimpleDateFormat under Locale.CHINA, building a
 * new formatter on every call, plus a fixed-position substring trim.
 */
package net.meltefen.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    private static String[] weekNames = new String[]{
            "日", "一", "二", "三", "四", "五", "六"
    };
    private static String defaultPattern = "yyyy-MM-dd HH:mm:ss";

    /**
     * Keeps characters 5 to 15, so a "yyyy-MM-dd HH:mm:ss" string yields "MM-dd HH:mm"; input
     * shorter than 16 characters throws StringIndexOutOfBoundsException.
     */
    public static String trimToMinute(String source) {
        return source.substring(5, 16);
    }

    public static Date parse(String pattern, String dateStr) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        try {
            return format.parse(dateStr);
        } catch (Exception e) {
            e.printStackTrace();
            return new Date();
        }
    }

    public static String format2(String pattern, Date date) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        return format.format(date);
    }

    public static String formatMillis(String pattern, long millis) {
        return format2(pattern, new Date(millis));
    }
}
