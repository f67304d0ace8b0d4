/*
 * Wires a list screen's views once, at construction, and then switches between them on request.
 * The constructor finds the five views by id in the given content view. It gives the RecyclerView
 * a vertical LinearLayoutManager and the adapter, and routes pull and reload gestures to the
 * listener. The loadingMore flag is shared between the caller and the scroll listener: it is set
 * when a page load fires, and the caller must clear it with setLoadingMore(false), or no further
 * page is asked for.
 */
package com.torrovan.anydoor.frame.manager;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.frame.adapter.SimpleDividerItemDecoration;

/**
 * Drives a list screen's layout: a SwipeRefreshLayout (swipe_refresh) around a RecyclerView
 * (recyclerView), plus the progress_ll, reload_ll and no_data_ll views, of which one is shown at
 * a time. Pulling down calls onRefresh, scrolling to the last row calls onLoadMore (after
 * setScrollLoadingMore), tapping the reload view calls onReload.
 */
public class SwipeToLoadManager {

    /**
     * Kept so addItemDecoration can resolve drawables and build the divider later.
     */
    private Context context;
    private SwipeToLoadManagerListener listener;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private View progressView;
    private View reloadView;
    private View noDataView;
    /**
     * Starts true; setLoadMoreEnabled(false) makes the scroll listener stop calling onLoadMore
     * until it is enabled again.
     */
    private boolean loadMoreEnabled = true;
    private boolean loadingMore;

    /**
     * With no listener, pulling only ends the spinner, reload taps do nothing, and the scroll
     * listener never fires.
     */
    public SwipeToLoadManager(Context context, View contentView, RecyclerView.Adapter adapter) {
        this(context, contentView, null, adapter);
    }

    public SwipeToLoadManager(Context context, View contentView, SwipeToLoadManagerListener listener,
                              RecyclerView.Adapter adapter) {
        this.context = context;
        this.listener = listener;
        // All five ids must exist in contentView. A missing one leaves null here, and the calls
        // below or show() then throw NullPointerException.
        swipeRefreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.swipe_refresh);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        progressView = contentView.findViewById(R.id.progress_ll);
        reloadView = contentView.findViewById(R.id.reload_ll);
        noDataView = contentView.findViewById(R.id.no_data_ll);

        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (SwipeToLoadManager.this.listener != null) {
                    SwipeToLoadManager.this.listener.onRefresh();
                } else {
                    // Ends the spinner at once, because with no listener nothing else would ever
                    // stop it.
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        reloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SwipeToLoadManager.this.listener != null) {
                    SwipeToLoadManager.this.listener.onReload();
                }
            }
        });
    }

    /**
     * Loads the next page when the list is scrolled down to its last row.
     */
    public void setScrollLoadingMore() {
        // Call this once per manager. Each call adds one more scroll listener, and each added
        // listener calls onLoadMore on its own.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Downward scrolls only. A page load is also refused while one is pending or a
                // refresh is running, so a refresh and a page load never overlap.
                if (dy <= 0 || !loadMoreEnabled || loadingMore || swipeRefreshLayout.isRefreshing()
                        || listener == null) {
                    return;
                }
                int count = layoutManager.getItemCount();
                // Triggers once the last adapter row is visible. For example, with 20 rows it
                // fires when the last visible position reaches 19. An empty list never triggers.
                if (count > 0 && layoutManager.findLastVisibleItemPosition() >= count - 1) {
                    // The flag is set before the call, so the scroll events that follow are
                    // ignored until the caller clears it.
                    loadingMore = true;
                    listener.onLoadMore();
                }
            }
        });
    }

    public void showRecyclerView() {
        show(swipeRefreshLayout);
    }

    public void showProgressView() {
        show(progressView);
    }

    public void showReloadView() {
        show(reloadView);
    }

    public void showNoDataView() {
        show(noDataView);
    }

    /**
     * Shows exactly one view and hides the other three with GONE. The list itself is shown through
     * its SwipeRefreshLayout parent, so hiding that parent hides the RecyclerView too.
     */
    private void show(View view) {
        swipeRefreshLayout.setVisibility(view == swipeRefreshLayout ? View.VISIBLE : View.GONE);
        progressView.setVisibility(view == progressView ? View.VISIBLE : View.GONE);
        reloadView.setVisibility(view == reloadView ? View.VISIBLE : View.GONE);
        noDataView.setVisibility(view == noDataView ? View.VISIBLE : View.GONE);
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    /**
     * Only moves the spinner; setting it this way does not call onRefresh.
     */
    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    /**
     * When disabled, the pull-down gesture no longer starts a refresh.
     */
    public void setRefreshEnabled(boolean enabled) {
        swipeRefreshLayout.setEnabled(enabled);
    }

    /**
     * Draws the given drawable, heightPx high, under every row.
     */
    public void addItemDecoration(int drawableRes, int heightPx) {
        // The drawable is looked up from the resource id at call time. Each call adds one more
        // decoration on top of any already added.
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(context,
                ContextCompat.getDrawable(context, drawableRes), heightPx));
    }

    /**
     * Scrolls so that the row at this adapter position is at the top.
     */
    public void setPosition(int position) {
        layoutManager.scrollToPositionWithOffset(position, 0);
    }
}
