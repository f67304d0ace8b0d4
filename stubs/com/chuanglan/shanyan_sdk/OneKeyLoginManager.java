// Stand-in for the Shanyan one-key login SDK's OneKeyLoginManager. One-key login is a sign-in service
// of the mobile operators that is not reachable here: openLoginAuth answers that the sign-in page
// could not open (a non-1000 code with a message, on the main thread), so the app stays on its own
// login choices.
package com.chuanglan.shanyan_sdk;

import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class OneKeyLoginManager {
    private static final int CODE_UNAVAILABLE = 1023;

    private static OneKeyLoginManager instance;

    private OpenLoginAuthListener openListener;

    public static synchronized OneKeyLoginManager getInstance() {
        if (instance == null) {
            instance = new OneKeyLoginManager();
        }
        return instance;
    }

    public void setAuthThemeConfig(ShanYanUIConfig config) {
    }

    public void openLoginAuth(boolean autoFinish, OpenLoginAuthListener openListener,
                              OneKeyLoginListener loginListener) {
        this.openListener = openListener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // removeAllListener() before this runs means nobody waits for the answer.
                if (OneKeyLoginManager.this.openListener != null) {
                    OneKeyLoginManager.this.openListener.getOpenLoginAuthStatus(CODE_UNAVAILABLE,
                            "one-key login unavailable: no operator sign-in service on this device");
                }
            }
        });
    }

    public void finishAuthActivity() {
    }

    public void removeAllListener() {
        openListener = null;
    }
}
