/*
 * Base for helper objects that act on behalf of a BaseActivity. The constructor stores the
 * activity and builds the presenter through the subclass factory, and most other methods forward
 * navigation and result calls to that activity.
 */
package com.torrovan.anydoor.frame.common.manager;

import android.content.Context;
import android.content.Intent;

import com.torrovan.anydoor.frame.common.activity.BaseActivity;
import com.torrovan.anydoor.frame.common.mvp.BasePresenter;

public abstract class BaseMVPManager<T extends BasePresenter> {

    protected BaseActivity mActivity;
    public T mPresenter;

    public BaseMVPManager(BaseActivity activity) {
        super();
        mActivity = activity;
        // createPresenter runs inside this superclass constructor, before subclass fields are
        // initialised, so implementations must not read them.
        mPresenter = createPresenter();
    }

    protected abstract T createPresenter();

    public void onDestroy() {
        // Call once when the screen is destroyed so the presenter drops its view reference.
        mPresenter.detachView();
    }

    public Context getContext() {
        return mActivity.getContext();
    }

    public void showToast(String msg) {
        mActivity.getContext();
    }

    public void finish() {
        mActivity.finish();
    }

    public void startActivity(Intent intent) {
        mActivity.startActivity(intent);
    }

    public void setResult(int result) {
        mActivity.setResult(result);
    }

    public BaseActivity getBaseActivity() {
        return mActivity;
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        mActivity.startActivityForResult(intent, requestCode);
    }
}
