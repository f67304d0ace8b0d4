package net.meltefen.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * A fragment in a pager that loads when it is first shown (lazyLoad), or each time it is shown once
 * setIsforceLoad(true) was called; onVisible / onInvisible follow the page's visibility.
 */
public abstract class LazyFragment extends BaseFragment {

    private boolean viewCreated;
    private boolean loaded;
    private boolean forceLoad;

    protected void lazyLoad() {
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    public void setIsforceLoad(boolean forceLoad) {
        this.forceLoad = forceLoad;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        if (getUserVisibleHint()) {
            shown();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!viewCreated) {
            return;
        }
        if (isVisibleToUser) {
            shown();
        } else {
            onInvisible();
        }
    }

    private void shown() {
        onVisible();
        if (!loaded || forceLoad) {
            loaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
    }
}
