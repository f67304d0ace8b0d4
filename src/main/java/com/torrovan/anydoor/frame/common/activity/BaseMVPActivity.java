/*
 * Creates the subclass's presenter before the parent onCreate runs, so code reached from
 * super.onCreate can already use mPresenter. On destroy, it detaches the view.
 */
package com.torrovan.anydoor.frame.common.activity;

import android.os.Bundle;

import com.torrovan.anydoor.frame.common.mvp.BasePresenter;

/**
 * Base activity with an MVP presenter
 */

public abstract class BaseMVPActivity<T extends BasePresenter> extends BaseActivity {


    public T mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mPresenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    /**
     * create presenter
     *
     * @return T
     */
    protected abstract T createPresenter();


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a createPresenter that returned null.
        if (null != mPresenter)
            mPresenter.detachView();
    }
}
