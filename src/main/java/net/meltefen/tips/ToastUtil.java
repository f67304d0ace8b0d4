/*
 * Static methods that all show the message as a short toast through show; the named kinds differ
 * only by name.
 */
package net.meltefen.tips;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short messages for the user. The kinds (tip, success, error, ...) look alike: a toast.
 */
public class ToastUtil {

    public static void show(Context context, String msg) {
        // A null context or a null or empty message is dropped silently.
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // The application context is used so the toast does not hold the calling activity.
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String msg) {
        show(context, msg);
    }

    public static void showTip(Context context, String msg) {
        show(context, msg);
    }

    public static void showTipView(Context context, String msg) {
        show(context, msg);
    }

    public static void showMessage(Context context, String msg) {
        show(context, msg);
    }

    public static void showSuccess(Context context, String msg) {
        show(context, msg);
    }

    public static void showError(Context context, String msg) {
        show(context, msg);
    }

    public static void showInfo(Context context, String msg) {
        show(context, msg);
    }

    public static void showWarning(Context context, String msg) {
        show(context, msg);
    }

    public static void showCancelableTip(Context context, String msg) {
        show(context, msg);
    }
}
