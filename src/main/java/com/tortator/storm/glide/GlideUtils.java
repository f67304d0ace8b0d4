package com.tortator.storm.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import net.meltefen.http.HttpClient;

/**
 * The app's image loading on Glide. String models are URLs or file paths; URLs go through
 * {@link HttpClient#url(String)} so they follow the {@code anydoor.server} setting.
 */
public class GlideUtils {

    public interface DrawableCallback {
        void onBitmap(Bitmap bitmap);
    }

    public static void loadImage(Context context, Object model, ImageView imageView, int placeholder, int error) {
        Glide.with(context).load(model(model))
                .apply(new RequestOptions().placeholder(placeholder).error(error))
                .into(imageView);
    }

    public static void loadImage(Context context, Object model, ImageView imageView, int placeholder, int error,
                                 Transformation<Bitmap> transformation) {
        Glide.with(context).load(model(model))
                .apply(new RequestOptions().placeholder(placeholder).error(error).transform(transformation))
                .into(imageView);
    }

    /**
     * Crops the image to the view's shape first, then applies the transformation.
     */
    public static void loadCropImage(Context context, Object model, ImageView imageView, int placeholder, int error,
                                     Transformation<Bitmap> transformation) {
        Glide.with(context).load(model(model))
                .apply(new RequestOptions().placeholder(placeholder).error(error)
                        .transforms(new CenterCrop(), transformation))
                .into(imageView);
    }

    /**
     * Loads the image on a background thread, so it may be called from any thread; the callback
     * comes on that background thread, with null when the image cannot be loaded.
     */
    public static void getBitmap(Context context, String url, DrawableCallback callback) {
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    bitmap = Glide.with(appContext).asBitmap().load(HttpClient.url(url)).submit().get();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callback.onBitmap(bitmap);
            }
        }).start();
    }

    private static Object model(Object model) {
        return model instanceof String ? HttpClient.url((String) model) : model;
    }
}
