package net.meltefen.listener;

/**
 * Listener of PtrAutoLoadRecyclerView: a pull-to-refresh, or the list reaching its end.
 */
public interface OnRefreshListener {

    void onRefresh();

    void onLoadMore();
}
