/*
 * Routes a PtrAutoLoadRecyclerView footer's events to the screen's OnRefreshListener. Both
 * reaching the end of the list and tapping the footer's error state call onLoadMore, so a retry
 * repeats the same page request.
 */
package net.meltefen.widget;

import android.view.View;

import net.meltefen.listener.OnRefreshListener;
import net.meltefen.ptr.recycler.AutoLoadListener;

/**
 * Load-more side of PtrAutoLoadRecyclerView.setOnRefreshListener.
 */
class LoadMoreHandler implements AutoLoadListener {

    final PtrAutoLoadRecyclerView recyclerView;
    final OnRefreshListener listener;

    LoadMoreHandler(PtrAutoLoadRecyclerView recyclerView, OnRefreshListener listener) {
        this.recyclerView = recyclerView;
        this.listener = listener;
    }

    @Override
    public void onLoad(View footerView) {
        listener.onLoadMore();
    }

    @Override
    public void onErrorClick() {
        listener.onLoadMore();
    }
}
