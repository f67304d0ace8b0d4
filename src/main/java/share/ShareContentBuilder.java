/*
 * Fills an umeng ShareContent's public fields with the given title, text and link. It adds the
 * image as a UMImage only when imageUrl is non-empty, so a null or empty URL leaves the share
 * without media.
 */
package share;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.socialize.ShareContent;
import com.umeng.socialize.media.UMImage;

/**
 * Builds the content of one share (title, text, link and image) for a ShareAction.
 */
public class ShareContentBuilder {

    private final Activity activity;

    public ShareContentBuilder(Activity activity) {
        this.activity = activity;
    }

    public ShareContent build(String title, String text, String url, String imageUrl) {
        ShareContent content = new ShareContent();
        content.mTitle = title;
        content.mText = text;
        content.mTargetUrl = url;
        if (!TextUtils.isEmpty(imageUrl)) {
            content.mMedia = new UMImage(activity, imageUrl);
        }
        return content;
    }
}
