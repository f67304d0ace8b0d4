// Stand-in for the Umeng share SDK's ShareContent: what one share carries (title, text, link,
// image). The app's share.ShareContentBuilder fills these public fields.
package com.umeng.socialize;

import com.umeng.socialize.media.UMImage;

public class ShareContent {
    public String mTitle;
    public String mText;
    public String mTargetUrl;
    public UMImage mMedia;
}
