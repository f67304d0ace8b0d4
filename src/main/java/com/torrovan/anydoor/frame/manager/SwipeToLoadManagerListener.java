package com.torrovan.anydoor.frame.manager;

/**
 * What a list screen does when the user pulls to refresh, scrolls to the end, or taps the reload
 * view.
 */
public interface SwipeToLoadManagerListener {

    void onRefresh();

    void onLoadMore();

    void onReload();
}
