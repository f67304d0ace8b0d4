/*
 * Opens ImagePagerActivity from the grid's activity with a one-element list holding the tapped
 * image's path, starting at index 0, with null as the last argument.
 */
package net.meltefen.imagepick;

import android.view.View;

import java.util.ArrayList;

class ImagePreviewClickListener implements View.OnClickListener {

    final ImageGridAdapter adapter;
    final String imagePath;

    ImagePreviewClickListener(ImageGridAdapter adapter, String imagePath) {
        this.adapter = adapter;
        this.imagePath = imagePath;
    }

    @Override
    public void onClick(View view) {
        ArrayList<String> list = new ArrayList<>();
        list.add(imagePath);
        ImagePagerActivity.start(adapter.activity, list, 0, null);
    }
}
