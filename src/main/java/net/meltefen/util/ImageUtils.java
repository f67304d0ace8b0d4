/*
 * Bitmap helpers for photos: decodeBitmap bounds the decode with a power-of-two sample size,
 * compressBitmap shrinks a bitmap until its JPEG fits a kilobyte budget, and readRotation with
 * rotateBitmap turns the EXIF orientation into an upright bitmap. compress hands a path to a
 * background thread.
 */
package net.meltefen.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap helpers: decode at a bounded size, shrink to a byte budget, honour the photo's rotation.
 */
public class ImageUtils {

    /**
     * Compresses the image at path into the cache on a background thread; the result comes back
     * through handler (see ImageCacheTask).
     */
    public static void compress(Context context, String path, Handler handler) {
        new Thread(new ImageCacheTask(path, context, handler)).start();
    }

    public static Bitmap decodeBitmap(String path, float maxWidth, float maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass only reads width and height into options, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample while the halved size is still at least the bound on either side:
        // 4000x3000 with bounds 1000x1000 goes 1, 2, 4 and decodes at 1000x750.
        while (options.outWidth / (sample * 2) >= maxWidth || options.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Scales the image down until it fits in maxKb kilobytes as the JPEG that
     * DeviceUtil.saveBitmap writes (quality 90).
     */
    public static Bitmap compressBitmap(Bitmap bitmap, int maxKb) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        // Sizes are whole kilobytes by integer division, so up to maxKb*1024 + 1023 bytes pass;
        // the side checks stop the loop before a scale could reach zero.
        while (out.size() / 1024 > maxKb && bitmap.getWidth() > 1 && bitmap.getHeight() > 1) {
            out.reset();
            // Each pass keeps 9/10 of each side, rounded down, so about 81% of the pixels.
            bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * 9 / 10, bitmap.getHeight() * 9 / 10, true);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return bitmap;
    }

    public static int readRotation(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    // Flipped and transposed orientations also map to 0, as does any failure
                    // reading the file.
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    public static Bitmap rotateBitmap(int degrees, Bitmap bitmap) {
        if (degrees == 0 || bitmap == null) {
            // Returns the same instance when no turn is needed.
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
