/*
 * A null Uri gives null and a file Uri gives its own path. Any other Uri is looked up through the
 * content resolver, which returns the MediaStore DATA column of the first row.
 */
package com.torrovan.anydoor.frame.common.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * File paths behind content and file URIs.
 */
public class FileUtils {

    public static String getFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            // With no cursor from the provider, the URI's own path is returned, and it may not
            // point to a real file.
            return uri.getPath();
        }
        try {
            // An empty result gives null, and the finally block closes the cursor on every path.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
