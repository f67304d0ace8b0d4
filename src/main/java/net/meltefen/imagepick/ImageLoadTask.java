/*
 * Background thread that decodes one bitmap for ImageLoader and stores it in the loader's cache
 * under cacheKey. When a callback was given, it posts a LoadResultNotifier to the loader's main
 * handler, so the callback runs on that handler's thread. The notifier reads the fields later,
 * which is why they are kept on the task.
 */
package net.meltefen.imagepick;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

class ImageLoadTask extends Thread {

    boolean fromFile;
    String imagePath;
    String thumbnailPath;
    String cacheKey;
    ImageLoader.ImageCallback callback;
    ImageView imageView;
    Bitmap bitmap;

    final ImageLoader loader;

    ImageLoadTask(ImageLoader loader, boolean fromFile, String imagePath, String thumbnailPath, String cacheKey, ImageLoader.ImageCallback callback, ImageView imageView) {
        this.loader = loader;
        this.fromFile = fromFile;
        this.imagePath = imagePath;
        this.thumbnailPath = thumbnailPath;
        this.cacheKey = cacheKey;
        this.callback = callback;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        try {
            // With fromFile set, imagePath is decoded at full size as RGB_565. If that yields
            // null, the sampled decode of thumbnailPath is tried.
            if (fromFile) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = false;
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                options.inDither = true;
                bitmap = BitmapFactory.decodeFile(imagePath, options);
                if (bitmap == null) {
                    bitmap = loader.decodeSampled(thumbnailPath);
                }
            } else {
                bitmap = loader.decodeSampled(thumbnailPath);
            }
        } catch (Exception e) {
            // An exception leaves bitmap null. The cache ignores null, but the callback still runs
            // and receives it.
            e.printStackTrace();
        }

        loader.cacheBitmap(cacheKey, bitmap);
        if (callback != null) {
            loader.mainHandler.post(new LoadResultNotifier(this));
        }
    }
}
