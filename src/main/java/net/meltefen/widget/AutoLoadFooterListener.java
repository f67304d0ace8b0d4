/*
 * Bridges the footer's auto-load events to a RefreshLoadCallback: a load request and a tap on the
 * error footer are each forwarded as they are, and the footer view passed to onLoad is not used.
 */
package net.meltefen.widget;

import android.view.View;

import net.meltefen.callback.RefreshLoadCallback;
import net.meltefen.ptr.recycler.AutoLoadListener;

/**
 * @PackageName: net.meltefen.widget
 */

class AutoLoadFooterListener implements AutoLoadListener {

    final PtrAutoLoadRecyclerView recyclerView;
    final RefreshLoadCallback callback;

    AutoLoadFooterListener(PtrAutoLoadRecyclerView recyclerView, RefreshLoadCallback callback) {
        this.recyclerView = recyclerView;
        this.callback = callback;
    }

    @Override
    public void onLoad(View footView) {
        callback.onLoad();
    }

    @Override
    public void onErrorClick() {
        callback.onErrorClick();
    }
}
