/*
 * Pull-to-refresh handler for PtrAutoLoadRecyclerView: a pull is allowed only when refreshing is
 * enabled and the list sits at its top, and a starting refresh turns off loading before the
 * callback runs.
 */
package net.meltefen.widget;

import android.support.v4.view.ViewCompat;
import android.view.View;

import net.meltefen.callback.RefreshLoadCallback;
import net.meltefen.ptr.PtrFrameLayout;
import net.meltefen.ptr.PtrHandler;

/**
 * @PackageName: net.meltefen.widget
 */

class AutoLoadRefreshListener implements PtrHandler {

    final PtrAutoLoadRecyclerView recyclerView;
    final RefreshLoadCallback callback;

    AutoLoadRefreshListener(PtrAutoLoadRecyclerView recyclerView, RefreshLoadCallback callback) {
        this.recyclerView = recyclerView;
        this.callback = callback;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // canScrollVertically with -1 asks whether the list can still scroll up, so false means
        // the top is already reached.
        return recyclerView.canRefresh && !ViewCompat.canScrollVertically(recyclerView.recyclerView, -1);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        recyclerView.recyclerView.setCanLoad(false);
        callback.onRefresh();
    }

}
