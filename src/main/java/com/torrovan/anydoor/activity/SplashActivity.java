/*
 * Shows the splash screen, asks the version-check presenter to check for an update, and when it
 * reports none, waits two seconds on a worker thread and routes the user onward. If the stored
 * version code differs from the installed one, the user goes to the guide pages. Otherwise the
 * stored logout flag chooses login or the main screen. A volatile flag set in onDestroy stops
 * routing from a splash that is already gone.
 */
package com.torrovan.anydoor.activity;

import android.content.pm.PackageManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.frame.common.activity.BaseActivity;
import com.torrovan.anydoor.frame.common.util.StatusBarUtil;
import com.torrovan.anydoor.mvp.present.VersionCheckPresent;

import net.meltefen.util.DeviceUtil;
import net.meltefen.util.PreferenceUtil;

public class SplashActivity extends BaseActivity {
    /**
     * Written on the main thread in onDestroy and read on the delay thread, so volatile makes the
     * write visible there after the sleep.
     */
    volatile boolean isDestroy = false;
    private VersionCheckPresent checkPresent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtil.setRootViewFitsSystemWindows(this,true);
        StatusBarUtil.setTranslucentStatus(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int onContentView() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        // Reuses the presenter if this activity already made one, so a second initView call does
        // not create another.
        if (checkPresent == null) {
            checkPresent = new VersionCheckPresent(this);
        }
        checkPresent.setPermissionManager(mPermissionManager);
        checkPresent.checkVersion(true, new VersionCheckPresent.VersionCheckCallback() {
            @Override
            public void upData() {
            }

            @Override
            public void noData() {
                // Only the no-update path starts routing; upData adds no navigation of its own.
                startIndex();
            }
        });
    }

    final void startIndex() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                int v = 0;
                try {
                    // An interrupt is only logged, so routing then goes ahead without waiting the
                    // full two seconds.
                    sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Stops here if the splash was destroyed during the delay, so no screen is opened
                // on top of a closed one.
                if (isDestroy) {
                    return;
                }
                // Version code stored when the guide pages were last shown
                int nowversion = (int) PreferenceUtil.get(SplashActivity.this, "versionCode", 0);
                try {
                    // If the lookup fails, v stays 0. With nothing stored (default 0), this counts
                    // as a match and skips the guide.
                    v = DeviceUtil.getVersionCode(SplashActivity.this);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent();
                // For example, a fresh install of version 5 reads 0 from preferences, 5 != 0, so
                // the guide opens; once 5 is stored, later launches go to the login check.
                if (v != nowversion) {
                    intent.setClass(getApplicationContext(), GuideActivity.class);
                    startActivity(intent);
                } else {
                    // The flag defaults to true, so with no stored value the user is sent to
                    // login.
                    boolean isLogout = (boolean) PreferenceUtil.get(getApplicationContext(), "logOut", true);
                    if (isLogout) {
                        intent.setClass(getApplicationContext(), LoginActivity.class);
                        startActivity(intent);
                    }else{
                        intent.setClass(getApplicationContext(), MainActivity.class);
                        startActivity(intent);
                    }
                }
                // Closes the splash after starting the next screen, so Back does not return to it.
                finish();
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestroy = true;
    }

    @Override
    public void onClick(View v) {

    }
}
