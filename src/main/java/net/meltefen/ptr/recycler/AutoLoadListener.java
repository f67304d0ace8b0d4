package net.meltefen.ptr.recycler;

import android.view.View;

/**
 * Load-more callback of AutoLoadRecyclerView.
 */
public interface AutoLoadListener {

    /**
     * The list reached its load-more row; footerView is that row. Load the next page, then call
     * setLoadingMore(false) and setCanLoad(hasMore) on the list.
     */
    void onLoad(View footerView);

    /**
     * The load-more row was tapped while no load was running (after a failed load): load again.
     * The list counts as loading from here, as for onLoad.
     */
    void onErrorClick();
}
