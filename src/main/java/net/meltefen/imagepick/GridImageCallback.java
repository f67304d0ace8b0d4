/*
 * Sets a loaded bitmap on a grid cell only when the first extra parameter equals the view's tag,
 * so a cell reused for another image keeps its newer content. Null inputs and mismatches are
 * logged under the adapter's tag.
 */
package net.meltefen.imagepick;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

class GridImageCallback implements ImageLoader.ImageCallback {

    final ImageGridAdapter adapter;

    GridImageCallback(ImageGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onImageLoaded(ImageView iv, Bitmap bmp, Object... param) {
        if (iv != null && bmp != null) {
            String url = (String) param[0];
            if (url != null && url.equals(iv.getTag())) {
                iv.setImageBitmap(bmp);
            } else {
                Log.e(adapter.tag, "callback, bmp not match");
            }
        } else {
            Log.e(adapter.tag, "callback, bmp null");
        }
    }
}
