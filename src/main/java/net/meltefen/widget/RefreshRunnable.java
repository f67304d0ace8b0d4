package net.meltefen.widget;

/**
 * Posted by PtrAutoLoadRecyclerView.startRefresh: pulls the header in and starts a refresh.
 */
class RefreshRunnable implements Runnable {

    final PtrAutoLoadRecyclerView recyclerView;

    RefreshRunnable(PtrAutoLoadRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void run() {
        recyclerView.ptrFrame.autoRefresh();
    }
}
