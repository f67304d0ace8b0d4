/*
 * Loads bitmaps into image views. displayImage picks a path and returns at once with the cached
 * bitmap if its soft reference still holds one. Otherwise it clears the view and starts one
 * ImageLoadTask thread per request. The task calls decodeSampled and cacheBitmap, then posts its
 * result through mainHandler. The cache map is guarded by this object's monitor, because tasks
 * write to it from their own threads while displayImage reads it on the caller's thread.
 */
package net.meltefen.imagepick;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;

import net.meltefen.util.ImageUtils;

public class ImageLoader {
    /**
     * Soft references let the system reclaim cached bitmaps under memory pressure. A cleared entry
     * is treated as a miss.
     */
    private HashMap<String, SoftReference<Bitmap>> bitmapCache = new HashMap<>();
    /**
     * The no-argument constructor binds the handler to the looper of the thread that creates the
     * loader, so that thread must have one.
     */
    Handler mainHandler = new Handler();
    public final String tag = getClass().getSimpleName();

    public synchronized void cacheBitmap(String src, Bitmap bmp) {
        // Empty keys and null bitmaps are skipped, so a failed decode never adds or replaces an
        // entry.
        if (!TextUtils.isEmpty(src) && bmp != null) {
            bitmapCache.put(src, new SoftReference<>(bmp));
        }
    }

    public void displayImage(final ImageView iv, final String imgPath, final String thumbPath, final ImageCallback callback) {
        if (TextUtils.isEmpty(imgPath) && TextUtils.isEmpty(thumbPath)) {
            Log.e(tag, "no paths pass in");
            return;
        }

        final String path;
        boolean useImgPath = false; //是否使用 imgPath
        // imgPath wins when both paths are set, and it then also makes the task decode that path
        // directly at full size.
        if (!TextUtils.isEmpty(imgPath)) {
            path = imgPath;
            useImgPath = true;
        } else if (!TextUtils.isEmpty(thumbPath)) {
            path = thumbPath;
        } else {
            return;
        }
        SoftReference<Bitmap> reference;
        synchronized (this) {
            reference = bitmapCache.get(path);
        }
        if (reference != null) {
            Bitmap bitmap = reference.get();
            if (bitmap != null) {
                if (callback != null) {
                    // On a cache hit, the callback receives thumbPath as its parameter, the same
                    // value the asynchronous path passes.
                    callback.onImageLoaded(iv, bitmap, thumbPath);
                }
                iv.setImageBitmap(bitmap);
                Log.d(tag, "hit cache");
                return;
            }
        }

        // Clearing first stops a recycled view from showing its previous bitmap while the new one
        // loads.
        iv.setImageBitmap(null);

        final boolean finalUseImgPath = useImgPath;
        // The chosen path is the cache key, so a later call with the same first non-empty path can
        // hit the cache.
        ImageLoadTask iml = new ImageLoadTask(this, finalUseImgPath, imgPath, thumbPath, path, callback, iv);
        iml.start();
    }

    final Bitmap decodeSampled(String path) throws IOException {
        // The rotation is read before decoding and applied to the sampled bitmap afterwards.
        int rotation = ImageUtils.readRotation(path);

        //inSampleSize表示缩略图大小为原始图片大小的几分之一，若该值为3，则取出的缩略图的宽和高都是原始图片的1/3
        BufferedInputStream bis = new BufferedInputStream(new FileInputStream(new File(path)));
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the bounds. The stream is then closed and reopened for the
        // real decode, because the first pass has consumed it.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(bis, null, options);
        bis.close();

        // Finds the smallest shift that brings both sides to 384 px or less. Example: 4000 x 3000
        // needs shift 4 (4000>>3 is 500, 4000>>4 is 250), giving inSampleSize 16.
        int sample = 0;
        while ((options.outWidth >> sample) > 384
                || options.outHeight >> sample > 384) {
            sample++;
        }
        bis = new BufferedInputStream(new FileInputStream(new File(path)));
        options.inSampleSize = (int) Math.pow(2d, sample);
        options.inJustDecodeBounds = false;
        Bitmap bmp = null;
        try {
            bmp = BitmapFactory.decodeStream(bis, null, options);
            bmp = ImageUtils.rotateBitmap(rotation, bmp);
        } catch (OutOfMemoryError t) {
            if (null != bmp) {
                bmp.recycle();
                bmp = null;
            }
            System.gc();
        } finally {
            bis.close();
        }
        return bmp;
    }

    public interface ImageCallback {
        void onImageLoaded(final ImageView iv, final Bitmap bmp, Object... param);
    }
}
