/*
 * Glide request listener for one pager page. When a load of the url is ready, it caps very tall
 * images at 4096 px of view height, starts a load of the same url into the photo view, and hides
 * the progress bar. A failed load only hides the progress bar. Both callbacks return false, so
 * Glide still delivers the result to its target as usual.
 */
package net.meltefen.imagepick;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import net.meltefen.photoview.EasePhotoView;

class ImageLoadListener implements RequestListener<Drawable> {

    final String url;
    final ImagePagerActivity.ImagePagerAdapter adapter;
    final ProgressBar progressBar;
    final EasePhotoView photoView;

    ImageLoadListener(ImagePagerActivity.ImagePagerAdapter adapter, ProgressBar progressBar, EasePhotoView photoView, String url) {
        this.adapter = adapter;
        this.progressBar = progressBar;
        this.photoView = photoView;
        this.url = url;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return showImage(resource, model, target, dataSource, isFirstResource);
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        progressBar.setVisibility(View.GONE);
        return false;
    }

    public boolean showImage(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Example: a drawable 5000 px tall sets the view to full width and 4096 px high before
        // loading. One 4096 px tall keeps the existing layout params.
        if (resource.getIntrinsicHeight() > 4096) { //最大显示高度
            ViewGroup.LayoutParams layoutParams = photoView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = 4096;
            photoView.setLayoutParams(layoutParams);
            Glide.with(adapter.context).load(url).into(photoView);
        } else {
            Glide.with(adapter.context).load(url).into(photoView);
        }
        // The progress bar is hidden only after the second load into photoView has been started.
        progressBar.setVisibility(View.GONE);

        return false;
    }
}
