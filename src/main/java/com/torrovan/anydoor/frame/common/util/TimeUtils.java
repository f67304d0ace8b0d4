/*
 * Formats the current time with the caller's SimpleDateFormat pattern; an invalid pattern throws
 * IllegalArgumentException.
 */
package com.torrovan.anydoor.frame.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as text.
 */
public class TimeUtils {

    public static String getCurrentFormatDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }
}
