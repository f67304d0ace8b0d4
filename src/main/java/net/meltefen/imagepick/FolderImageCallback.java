/*
 * Applies a bitmap loaded for a folder cover only when the returned path still equals the cover
 * view's tag, so a recycled row does not show another folder's cover. Null views or bitmaps, and
 * path mismatches, are logged under the popup's tag.
 */
package net.meltefen.imagepick;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

class FolderImageCallback implements ImageLoader.ImageCallback {

    final ImagePopupWindow.FolderAdapter adapter;

    FolderImageCallback(ImagePopupWindow.FolderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onImageLoaded(ImageView iv, Bitmap bmp, Object... param) {
        if (iv != null && bmp != null) {
            String url = (String) param[0];
            if (url != null && url.equals((String) iv.getTag())) {
                iv.setImageBitmap(bmp);
            } else {
                Log.e(adapter.popupWindow.tag, "callback, bmp not match");
            }
        } else {
            Log.e(adapter.popupWindow.tag, "callback, bmp null");
        }
    }
}
