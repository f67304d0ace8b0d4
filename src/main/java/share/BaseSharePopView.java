/*
 * A full-screen PopupWindow that shares a title, text, link and image through the umeng social
 * SDK's ShareAction. The subclass's initViewAndListener supplies the content view, and its buttons
 * call share(platform). share shows mProgressbar, and the single shareListener hides it and
 * dismisses the window on success, error or cancel. The context must be an Activity, since showing
 * and sharing both cast it.
 */
package share;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * A share panel shown at the bottom of an activity. Subclasses build its view (and set mProgressbar)
 * in initViewAndListener and call share(platform) for the platform tapped. Without a link only the
 * image is shared.
 */
public abstract class BaseSharePopView extends PopupWindow {

    protected Context context;
    protected ProgressBar mProgressbar;

    private final String title;
    private final String content;
    private final String targetUrl;
    private final String imageUrl;

    public BaseSharePopView(Context context, String title, String content, String targetUrl, String imageUrl) {
        super(context);
        this.context = context;
        this.title = title;
        this.content = content;
        this.targetUrl = targetUrl;
        this.imageUrl = imageUrl;
        // initViewAndListener runs inside this constructor, before a subclass's own field
        // initializers and constructor body, so it cannot rely on them.
        setContentView(initViewAndListener());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // A ColorDrawable of 0 is fully transparent, so the full-screen window shows through
        // wherever the content view does not cover it.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public abstract View initViewAndListener();

    /**
     * Shows the panel over the activity it was made with.
     */
    public void showShareView() {
        View parent = ((Activity) context).getWindow().getDecorView();
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    protected void share(SHARE_MEDIA platform) {
        Activity activity = (Activity) context;
        if (mProgressbar != null) {
            mProgressbar.setVisibility(View.VISIBLE);
        }
        ShareAction action = new ShareAction(activity).setPlatform(platform).setCallback(shareListener);
        if (TextUtils.isEmpty(targetUrl)) {
            // With no link, whether null or empty, only the image goes out; the title and content
            // are dropped.
            action.withMedia(new UMImage(activity, imageUrl));
        } else {
            action.setShareContent(new ShareContentBuilder(activity).build(title, content, targetUrl, imageUrl));
        }
        action.share();
    }

    private final UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
            finish();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(context, "分享失败！", Toast.LENGTH_SHORT).show();
            finish();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            finish();
        }
    };

    /**
     * Called alike for success, failure and cancel: hides the progress bar if a subclass set one,
     * then dismisses the panel.
     */
    private void finish() {
        if (mProgressbar != null) {
            mProgressbar.setVisibility(View.GONE);
        }
        dismiss();
    }
}
