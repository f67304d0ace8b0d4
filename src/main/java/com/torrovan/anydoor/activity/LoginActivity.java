/*
 * Login screen built on AppActivity: it supplies the layout, the fragment container id and
 * LoginMainFragment as the first fragment. It creates no presenter and makes the status bar
 * translucent while setting up views.
 */
package com.torrovan.anydoor.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.fragment.LoginMainFragment;
import com.torrovan.anydoor.frame.common.util.StatusBarUtil;

import net.meltefen.base.AppActivity;
import net.meltefen.mvp.present.BasePresent;

public class LoginActivity extends AppActivity {

    @Override
    protected int getContentViewId() {
        return  R.layout.activity_login2;
    }

    @Override
    protected int getFragmentContentId() {
        return R.id.fl_fragment;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected BasePresent createPresent(Context context) {
        // No presenter is created, so code in this activity must not assume one exists.
        return null;
    }

    @Override
    protected void setupViews() {
        StatusBarUtil. setRootViewFitsSystemWindows(LoginActivity.this, false);
        StatusBarUtil. setTranslucentStatus(LoginActivity.this);
    }

    @Override
    protected Fragment getFirstFragment() {
        return new LoginMainFragment();
    }

}
