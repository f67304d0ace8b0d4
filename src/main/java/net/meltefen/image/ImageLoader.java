/*
 * Static helpers that pass an image URL to GlideUtils.loadImage or loadCropImage, along with color
 * resource ids and, in some cases, a glide-transformations transformation. When url is null, a
 * resource id is passed in its place. loadImageWithTransform and loadImageWithDefault crop to a
 * circle, and the rounded variants round the corners.
 */
package net.meltefen.image;

import android.content.Context;
import android.widget.ImageView;

import com.tortator.storm.glide.GlideUtils;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import jp.wasabeef.glide.transformations.CropCircleTransformation;

import net.meltefen.base.R;
import net.meltefen.util.DeviceUtil;

public class ImageLoader {
    public static void loadImage(Context context, String url, ImageView imageView) {
        // A null url is replaced by the c_bg_white_pressed color id, boxed so both branches of the
        // conditional yield an object for the call.
        GlideUtils.loadImage(context, url == null ? Integer.valueOf(R.color.c_bg_white_pressed) : url, imageView,
                R.color.c_bg_white_pressed, 0);
    }

    public static void loadImageWithTransform(Context context, String url, ImageView imageView) {
        GlideUtils.loadImage(context, url == null ? Integer.valueOf(R.color.c_bg_white_pressed) : url, imageView,
                R.color.c_bg_white_pressed, R.color.c_bg_white_pressed,
                new CropCircleTransformation());
    }

    public static void loadImageWithDefault(Context context, String url, ImageView imageView, int defaultRes) {
        // Here the caller's defaultRes replaces a null url and is also passed as the fifth
        // argument.
        GlideUtils.loadImage(context, url == null ? Integer.valueOf(defaultRes) : url, imageView,
                R.color.c_bg_white_pressed, defaultRes,
                new CropCircleTransformation());
    }

    public static void loadRoundedImage(Context context, String url, ImageView imageView) {
        // Uses a fixed radius of 4.0f, which loadRoundedCropImage passes through DeviceUtil.dp2px
        // before it reaches the transformation.
        loadRoundedCropImage(context, url, imageView, 4.0f);
    }

    public static void loadRoundedCropImage(Context context, String url, ImageView imageView, float radius) {
        GlideUtils.loadCropImage(context, url == null ? Integer.valueOf(R.color.c_bg_white_pressed) : url, imageView,
                R.color.c_bg_white_pressed, R.color.c_bg_white_pressed,
                new RoundedCornersTransformation(DeviceUtil.dp2px(context, radius), 0));
    }
}
