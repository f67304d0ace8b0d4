/*
 * Shows the adapter's selected-image count on the first grid activity's done button as
 * 完成(count/max), using that activity's static maxCount.
 */
package net.meltefen.imagepick;

class ImageGridCountListener implements ImageGridAdapter.OnSelectedCountListener {

    final ImageGridActivity activity;

    ImageGridCountListener(ImageGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountChanged(int count) {
        activity.doneView.setText("完成(" + count + "/" + ImageGridActivity.maxCount + ")");
    }
}
