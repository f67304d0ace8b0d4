package net.meltefen.widget;

import android.view.View;

import net.meltefen.callback.RefreshLoadCallback;

/**
 * @PackageName: net.meltefen.widget
 */

class AutoLoadFooterListener implements net.meltefen.ptr.a_2 {

    final PtrAutoLoadRecyclerView recyclerView;
    final RefreshLoadCallback callback;

    /**
     * Relays both footer callbacks to RefreshLoadCallback with no null check, so callback must be
     * non-null.
     */
    AutoLoadFooterListener(PtrAutoLoadRecyclerView recyclerView, RefreshLoadCallback callback) {
        this.recyclerView = recyclerView;
        this.callback = callback;
    }

    @Override
    public void a(View footView) {
        callback.onLoad();
    }

    @Override
    public void a() {
        callback.onErrorClick();
    }
}
