/*
 * Static helpers that read display metrics, package and build facts, the screen size class,
 * process and keyboard state, and that make folders, save JPEGs and start the camera. getLocalPath
 * gives the folder that takePhoto writes into; takePhoto returns its target file before the camera
 * has written it, so the caller keeps it for when the result for requestCode arrives.
 */
package net.meltefen.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Facts about the device and the app on it, and a few file helpers.
 */
public class DeviceUtil {

    public enum LocalPathType {
        iCache, images
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to nearest for positive values: 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Gives 0 when the platform has no such dimension resource.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Throws if the package manager cannot find the app's own package.
     */
    public static int getVersionCode(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
    }

    public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    /**
     * "phone" or "pad", by the screen's size class.
     */
    public static String getDeviceType(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        // Large and extra-large size classes count as pad; small, normal and undefined count as
        // phone.
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE ? "pad" : "phone";
    }

    public static Map<String, Object> getDeviceInfo(Context context) {
        Map<String, Object> info = new HashMap<>();
        info.put("IMEI", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        info.put("MODEL", Build.MODEL);
        return info;
    }

    /**
     * A folder of the app's own, ending with a separator.
     */
    public static String getLocalPath(Context context, LocalPathType type) {
        // Both types use an images subfolder: iCache under the internal cache dir, images under
        // the external files dir, or under the internal files dir when no external storage is
        // available.
        File dir = type == LocalPathType.iCache ? new File(context.getCacheDir(), "images")
                : new File(context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null) : context.getFilesDir(), "images");
        dir.mkdirs();
        // The trailing separator lets callers append a file name directly.
        return dir.getAbsolutePath() + File.separator;
    }

    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return false;
        }
        // The stream is closed by try-with-resources; any failure, such as an unwritable path,
        // yields false.
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Opens the camera to take a photo into a new file, which is returned.
     */
    public static File takePhoto(Activity activity, int requestCode) {
        File file = new File(getLocalPath(activity, LocalPathType.images), System.currentTimeMillis() + ".jpg");
        // The authority is the package name plus .provider, which must match a FileProvider
        // declared by the app, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write to the content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
        return file;
    }

    public static boolean isRunningForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo p : processes) {
            // Only a process named exactly like the package counts; no match or a null process
            // list gives false.
            if (p.processName.equals(context.getPackageName())) {
                return p.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /**
     * The soft keyboard is taken as showing when it covers more than a fifth of the window.
     */
    public static boolean isKeyboardShowing(Activity activity) {
        View root = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        // Compares the hidden strip below the visible frame with a fifth of the root height: a
        // 2000 px root with visible bottom at 1200 hides 800 > 400, so it counts as showing.
        return root.getHeight() - visible.bottom > root.getHeight() / 5;
    }

    public static void showSoftInput(View view) {
        // Focus comes first since the input method serves the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
