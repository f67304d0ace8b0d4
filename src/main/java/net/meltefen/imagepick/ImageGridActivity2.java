package net.meltefen.imagepick;

import android.content.Intent;

/**
 * The same picker with its own copy of the limit, which its done label (ImageGrid2CountListener)
 * shows. Nothing in the app opens it.
 */
public class ImageGridActivity2 extends ImageGridActivity {

    static int maxCount = 9;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        maxCount = ImageGridActivity.maxCount;
    }

    @Override
    ImageGridAdapter.OnSelectedCountListener createCountListener() {
        return new ImageGrid2CountListener(this);
    }
}
