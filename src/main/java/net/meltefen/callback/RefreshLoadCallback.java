package net.meltefen.callback;

/**
 * Pull-to-refresh and load-more events of a list.
 */
public interface RefreshLoadCallback {

    void onRefresh();

    void onLoad();

    /**
     * The load-more row was tapped after a failed load.
     */
    void onErrorClick();
}
