/*
 * Closes the image pager: a tap anywhere on a photo view finishes the adapter's activity, whatever
 * the tap coordinates.
 */
package net.meltefen.imagepick;

import android.view.View;

import net.meltefen.photoview.PhotoViewAttacher;

class PhotoTapListener implements PhotoViewAttacher.PhotoViewTapListener {

    final ImagePagerActivity.ImagePagerAdapter adapter;

    PhotoTapListener(ImagePagerActivity.ImagePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onViewTap(View v, float x, float y) {
        adapter.activity.finish();
    }
}
