/*
 * Forwards a click on the grid's camera cell to the adapter's handler as an empty message with
 * code 222.
 */
package net.meltefen.imagepick;

import android.view.View;

class CameraClickListener implements View.OnClickListener {

    final ImageGridAdapter adapter;

    CameraClickListener(ImageGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.handler.sendEmptyMessage(222);
    }
}
