/*
 * Returns the given Context's external cache directory, a call annotated as targeting the Froyo
 * API level.
 */
package net.meltefen.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import java.io.File;

class CacheDirHelper {
    @TargetApi(Build.VERSION_CODES.FROYO)
    static File getExternalCacheDir(Context context) {
        return context.getExternalCacheDir();
    }
}
