package net.meltefen.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads the image of one banner entry into the page's ImageView.
 */
public abstract class ImageLoader {

    /**
     * path is the entry of the list passed to Banner.update, as it is.
     */
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /**
     * The view of one page; a centre-cropped ImageView unless overridden.
     */
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
