package net.meltefen.widget;

import android.view.View;

import net.meltefen.listener.OnRefreshListener;
import net.meltefen.ptr.PtrFrameLayout;
import net.meltefen.ptr.PtrHandler;

/**
 * Pull-to-refresh side of PtrAutoLoadRecyclerView.setOnRefreshListener.
 */
class RefreshHandler implements PtrHandler {

    final PtrAutoLoadRecyclerView recyclerView;
    final OnRefreshListener listener;

    RefreshHandler(PtrAutoLoadRecyclerView recyclerView, OnRefreshListener listener) {
        this.recyclerView = recyclerView;
        this.listener = listener;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Only while refreshing is allowed and the list sits at its top.
        return recyclerView.canRefresh && !recyclerView.recyclerView.canScrollVertically(-1);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // No load-more during a refresh; setHasMore turns it back on when the first page is in.
        recyclerView.recyclerView.setCanLoad(false);
        listener.onRefresh();
    }
}
