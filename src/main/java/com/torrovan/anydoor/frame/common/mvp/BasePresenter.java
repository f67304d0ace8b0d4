/*
 * Holds the view weakly so a presenter that outlives its screen does not keep it in memory. The
 * model is built in the constructor.
 */
package com.torrovan.anydoor.frame.common.mvp;

import java.lang.ref.WeakReference;

/**
 * 需要继承的Presenter
 **/
public abstract class BasePresenter<V, M> {

    //对view的弱引用
    protected WeakReference<V> mReference;
    public M model;

    public BasePresenter(V view) {
        mReference = new WeakReference<V>(view);
        model = createModel();
    }

    protected abstract M createModel();
    
    public void detachView() {
        if (mReference != null) {
            // After detachView, mReference is null, so subclasses must null-check it before
            // calling get().
            mReference.clear();
            mReference = null;
        }
    }
}
