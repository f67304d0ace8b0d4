// Stand-in for the Umeng share SDK's UMImage: an image to share, given by its URL. Nothing is
// uploaded or shown here, so the URL is not kept.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, String url) {
    }
}
