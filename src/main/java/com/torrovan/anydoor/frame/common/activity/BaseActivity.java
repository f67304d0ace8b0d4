/*
 * Fixes the start-up order of each frame screen. onCreate builds a new PermissionManager, sets the
 * layout from onContentView(), then calls initView(), so views and the manager are ready inside
 * initView. The activity also acts as the BaseView for presenters, with one progress dialog built
 * on first use that the user cannot cancel. Permission and activity results that carry
 * PermissionManager's codes are forwarded to the manager.
 */
package com.torrovan.anydoor.frame.common.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.torrovan.anydoor.frame.common.manager.PermissionManager;
import com.torrovan.anydoor.frame.common.mvp.BaseView;

/**
 * Base of the frame screens: onContentView() gives the layout, initView() sets it up, and clicks on
 * views given this as listener come to onClick. Permission answers go to mPermissionManager.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, BaseView {

    protected PermissionManager mPermissionManager;
    private ProgressDialog progressDialog;

    protected abstract int onContentView();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before initView, so subclasses can already ask for permissions while setting up.
        mPermissionManager = new PermissionManager();
        setContentView(onContentView());
        initView();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    public Context getContext() {
        return this;
    }

    /**
     * The screen's own layout (the root of onContentView()).
     */
    public View getContentView() {
        // Child 0 of android.R.id.content is the view that setContentView put there.
        return ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
    }

    @Override
    public void showProgressDialog() {
        showProgressDialog("加载中...");
    }

    @Override
    public void showProgressDialog(String message) {
        // Showing a dialog on a window that is closing can throw, so nothing is shown once the
        // activity is finishing.
        if (isFinishing()) {
            return;
        }
        // The same dialog is reused, and each call only replaces its message.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    @Override
    public void dismissProgressDialog() {
        // Does nothing when the dialog was never built or is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermissionManager.REQUEST_CODE) {
            mPermissionManager.onRequestPermissionsResult(this, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code are left to subclasses that override this method.
        if (requestCode == PermissionManager.RESULT_CODE) {
            mPermissionManager.onActivityResult(this);
        }
    }
}
