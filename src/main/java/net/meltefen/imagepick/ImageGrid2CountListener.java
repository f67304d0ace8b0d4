/*
 * Shows the adapter's selected-image count on the second grid activity's done button as
 * 完成(count/max), using that activity's static maxCount.
 */
package net.meltefen.imagepick;

class ImageGrid2CountListener implements ImageGridAdapter.OnSelectedCountListener {

    final ImageGridActivity2 activity;

    ImageGrid2CountListener(ImageGridActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onCountChanged(int count) {
        activity.doneView.setText("完成(" + count + "/" + ImageGridActivity2.maxCount + ")");
    }
}
