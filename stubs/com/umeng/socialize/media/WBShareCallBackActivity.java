// Stand-in for the Umeng share SDK's WBShareCallBackActivity: the activity Weibo shares return to.
// Nothing returns to it here, since sharing does not leave the app.
package com.umeng.socialize.media;

import android.app.Activity;

public class WBShareCallBackActivity extends Activity {
}
