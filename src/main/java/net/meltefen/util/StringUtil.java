/*
 * Static string helpers: blank checks, lenient numeric parsing, and hex-encoded SHA-1 and MD5
 * digests of a string's default-charset bytes.
 */
package net.meltefen.util;

import android.content.Context;

import java.security.MessageDigest;
import java.util.Locale;

public class StringUtil {
    /**
     * Whitespace-only strings count as empty, so "  " returns true.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().equals("");
    }
    /**
     * Blank input and the literal text "null" give 0, and an unparseable string such as "12a" also
     * gives 0 after printing the stack trace.
     */
    public static int toInt(String str) {
        if (isEmpty(str) || str.equals("null")) return 0;
        int i = 0;
        try {
            i = Integer.parseInt(str);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return i;
    }
    /**
     * Same rules as toInt, but each fallback case returns def instead of 0.
     */
    public static int toIntOrDefault(String str, int def) {
        if (isEmpty(str) || str.equals("null")) return def;
        int i = 0;
        try {
            i = Integer.parseInt(str);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return def;
        }
        return i;
    }
    /**
     * Only blank input is caught; text such as "abc" throws NumberFormatException to the caller.
     */
    public static float toFloat(String str) {
        return isEmpty(str) ? 0 : Float.parseFloat(str);
    }
    /**
     * Same handling as toFloat: blank gives 0 and non-numeric text throws NumberFormatException.
     */
    public static long toLong(String str) {
        return isEmpty(str) ? 0 : Long.parseLong(str);
    }

    /**
     * Produces 40 lowercase hex characters, two per digest byte, and returns null if hashing
     * fails.
     */
    public static String sha1(Context context, String str) {
        try {
            byte[] instanceStart = str.getBytes();
            MessageDigest instance = MessageDigest.getInstance("SHA1");
            byte[] digest = instance.digest(instanceStart);
            StringBuilder builder = new StringBuilder();
            for (byte hV : digest) {
                // Masking with 0xFF makes negative bytes positive and single-digit results get a
                // leading zero, so byte 0x0A becomes "0a" and -1 becomes "ff".
                String hStr = Integer.toHexString(hV & 0xFF).toLowerCase(Locale.US);
                if (hStr.length() == 1) {
                    builder.append("0");
                }
                builder.append(hStr);
            }
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Produces 32 lowercase hex characters, high nibble first for each byte; unlike sha1, a
     * failure returns an empty string rather than null.
     */
    public static String md5(String str) {
        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        try {
            byte[] bytes = str.getBytes();
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(bytes);
            byte[] digest = messageDigest.digest();
            char[] hexChars = new char[2 * digest.length];
            int i = 0;
            for (byte b : digest) {
                int lowIndex = i + 1;
                // Sign extension is harmless because of the mask: byte -1 gives (0xFFFFFFFF >>> 4)
                // & 15 = 15, which maps to 'F' before lowercasing.
                hexChars[i] = hexDigits[(b >>> 4) & 15];
                i = lowIndex + 1;
                hexChars[lowIndex] = hexDigits[b & 15];
            }
            return new String(hexChars).toLowerCase(Locale.CHINA);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
