/*
 * Runnable that starts a refresh on the wrapped view's pull frame, so that the refresh can be
 * posted to run later.
 */
package net.meltefen.widget;

/**
 * @PackageName: net.meltefen.widget
 */

class AutoLoadStarter implements Runnable {

    final PtrAutoLoadRecyclerView recyclerView;

    AutoLoadStarter(PtrAutoLoadRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void run() {
        recyclerView.ptrFrame.autoRefresh();
    }
}
