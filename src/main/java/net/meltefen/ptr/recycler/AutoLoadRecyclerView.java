/*
 * Presents one flat list to RecyclerView: header views, then the wrapped adapter's items, then
 * footer views, then an optional load-more row. WrapAdapter maps positions and view types between
 * the flat list and the inner adapter, and relays the inner adapter's changes shifted by the
 * header count. Each setter that affects the load-more row recomputes showsLoadMoreRow to decide
 * whether the row is shown. startLoad fires when the row is bound or when a downward scroll shows
 * the last row, guarded by a loadingMore flag that the listener must clear. ItemDivider draws
 * separators between inner items only, and observation of the inner adapter pauses while the view
 * is detached.
 */
package net.meltefen.ptr.recycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView with header views, footer views and a load-more row. setAdapter wraps the given
 * adapter: getAdapter() returns the wrapper, and a holder's adapter position is the wrapped
 * position plus getHeaderCount().
 * <p>
 * The load-more row is shown while loading is allowed (setCanAutoLoad, default true) and there is
 * more to load (setCanLoad, default false). When it comes into view the AutoLoadListener is told
 * once, until setLoadingMore(false).
 */
public class AutoLoadRecyclerView extends RecyclerView {

    /**
     * Reserved view types: header i is -1000 - i, footer i is -2000 - i, and the load-more row is
     * -3000. Inner adapter types from -3000 to -1000 would be created as header, footer or
     * load-more rows.
     */
    private static final int TYPE_HEADER = -1000;
    private static final int TYPE_FOOTER = -2000;
    private static final int TYPE_LOAD_MORE = -3000;

    /**
     * Each view serves as the item view of a single holder, with one view type per index.
     */
    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();
    /**
     * Built once and reused as the load-more row's item view; it is also the view passed to
     * onLoad.
     */
    private final View loadMoreView;
    private WrapAdapter wrapAdapter;
    private AutoLoadListener autoLoadListener;
    private boolean canAutoLoad = true;
    private boolean canLoad;
    /**
     * Set when onLoad or onErrorClick is called. Only setLoadingMore(false) clears it, and no
     * further load starts until then.
     */
    private boolean loadingMore;
    /**
     * The divider owned by setDivider and setWithoutHeadFootDivider; decorations added by
     * addDivider are not tracked here.
     */
    private ItemDecoration divider;

    /**
     * Posted when the load-more row is bound, so the listener runs after the current layout pass.
     * It is removed on detach.
     */
    private final Runnable loadRunnable = new Runnable() {
        @Override
        public void run() {
            startLoad();
        }
    };

    public AutoLoadRecyclerView(Context context) {
        this(context, null);
    }

    public AutoLoadRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoLoadRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadMoreView = createLoadMoreView(context);
        // A LinearLayoutManager is set only when none was set during construction, for example
        // from XML attributes.
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(context));
        }
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Scrolling down with the last row on screen also starts a load, in addition to
                // the load-more row's bind. startLoad ignores the call while loading or while the
                // row is hidden.
                if (dy > 0 && isLastItemVisible()) {
                    startLoad();
                }
            }
        });
    }

    private View createLoadMoreView(Context context) {
        FrameLayout view = new FrameLayout(context);
        int padding = Math.round(8 * getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        // A small indeterminate spinner centred in a full-width row with 8 dp of vertical padding.
        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        view.addView(progressBar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        view.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A tap retries only when no load is running. loadingMore is set before onErrorClick, so
        // further taps and scroll loads wait for setLoadingMore(false).
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!loadingMore && autoLoadListener != null) {
                    loadingMore = true;
                    autoLoadListener.onErrorClick();
                }
            }
        });
        return view;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The old wrapper stops listening to its inner adapter, so it no longer relays changes to
        // this list.
        if (wrapAdapter != null) {
            wrapAdapter.setObserving(false);
        }
        // Null clears the adapter. Otherwise the new wrapper registers with the inner adapter in
        // its constructor.
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
        // Also called from setLayoutManager, so the full-span lookup applies whichever of the two
        // is set last.
        applySpanSizeLookup();
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        applySpanSizeLookup();
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        if (wrapAdapter != null) {
            // The new header is the last header, just before the first inner item. With 2 headers
            // already present, the third goes in at position 2.
            wrapAdapter.notifyItemInserted(headerViews.size() - 1);
        }
    }

    public void addFooterView(View view) {
        footerViews.add(view);
        if (wrapAdapter != null) {
            // The new footer goes after the items and older footers but before the load-more row.
            // With 2 headers, 10 items and this first footer, it goes in at position 12.
            wrapAdapter.notifyItemInserted(headerViews.size() + wrapAdapter.inner.getItemCount() + footerViews.size() - 1);
        }
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    public void setAutoLoadListener(AutoLoadListener autoLoadListener) {
        this.autoLoadListener = autoLoadListener;
        // Each of these setters calls updateLoadMoreRow, which adds or removes the row only when
        // its visibility actually changes.
        updateLoadMoreRow();
    }

    /**
     * False turns load-more off altogether.
     */
    public void setCanAutoLoad(boolean canAutoLoad) {
        this.canAutoLoad = canAutoLoad;
        updateLoadMoreRow();
    }

    /**
     * True when there is a further page to load.
     */
    public void setCanLoad(boolean canLoad) {
        this.canLoad = canLoad;
        updateLoadMoreRow();
    }

    public void setLoadingMore(boolean loadingMore) {
        // Must be set back to false after each load ends, or the list never asks for another page.
        this.loadingMore = loadingMore;
    }

    /**
     * Adds a line of the given color and thickness (a dimension resource) under every item.
     */
    public void addDivider(int colorRes, int dimenRes) {
        // Each call adds one more decoration, and setDivider never removes these.
        addItemDecoration(new ItemDivider(new ColorDrawable(ContextCompat.getColor(getContext(), colorRes)),
                getResources().getDimensionPixelSize(dimenRes)));
    }

    /**
     * Like addDivider, but replaces the divider set before by setDivider or setWithoutHeadFootDivider.
     */
    public void setDivider(int colorRes, int dimenRes) {
        replaceDivider(new ItemDivider(new ColorDrawable(ContextCompat.getColor(getContext(), colorRes)),
                getResources().getDimensionPixelSize(dimenRes)));
    }

    /**
     * Draws the drawable under every item (never under header, footer or load-more rows),
     * replacing the divider set before.
     */
    public void setWithoutHeadFootDivider(int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), drawableRes);
        // The drawable's intrinsic height sets the thickness. A drawable that reports -1 gets 1
        // px, since ItemDivider raises anything below 1 to 1.
        replaceDivider(new ItemDivider(drawable, drawable.getIntrinsicHeight()));
    }

    private void replaceDivider(ItemDecoration decoration) {
        if (divider != null) {
            removeItemDecoration(divider);
        }
        divider = decoration;
        addItemDecoration(decoration);
    }

    private boolean showsLoadMoreRow() {
        // All three conditions must hold, and the row also needs an adapter before it can appear.
        return canAutoLoad && canLoad && autoLoadListener != null;
    }

    private void updateLoadMoreRow() {
        if (wrapAdapter == null) {
            return;
        }
        boolean show = showsLoadMoreRow();
        // An unchanged visibility triggers no notify, so repeated setter calls cost nothing.
        if (show == wrapAdapter.loadMoreShown) {
            return;
        }
        wrapAdapter.loadMoreShown = show;
        // Computed after loadMoreShown changes, so it is the row's index in both cases. 13 rows
        // becoming 14 inserts at 13, and 14 becoming 13 removes at 13.
        int position = wrapAdapter.getItemCount() - (show ? 1 : 0);
        if (show) {
            wrapAdapter.notifyItemInserted(position);
        } else {
            wrapAdapter.notifyItemRemoved(position);
        }
    }

    private void startLoad() {
        // Both the load-more row's bind and the scroll listener end up here. loadingMore makes any
        // later call a no-op until setLoadingMore(false).
        if (!loadingMore && showsLoadMoreRow()) {
            loadingMore = true;
            autoLoadListener.onLoad(loadMoreView);
        }
    }

    private boolean isLastItemVisible() {
        LayoutManager layoutManager = getLayoutManager();
        // Only linear layouts are checked, which includes grids since GridLayoutManager extends
        // LinearLayoutManager. Other managers load only when the row is bound.
        if (wrapAdapter == null || !(layoutManager instanceof LinearLayoutManager)) {
            return false;
        }
        int last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        // Compares against the last row of the whole list, with footers and the load-more row
        // included.
        return last >= wrapAdapter.getItemCount() - 1;
    }

    private void applySpanSizeLookup() {
        LayoutManager layoutManager = getLayoutManager();
        if (wrapAdapter != null && layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layoutManager;
            // Header, footer and load-more rows span the full grid width; items take one span
            // each.
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Reads wrapAdapter at call time, so an adapter set later is used without
                    // installing a new lookup.
                    return wrapAdapter != null && !wrapAdapter.isItem(position) ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Changes made to the inner adapter while detached were not relayed, so the whole list is
        // rebound after observing resumes.
        if (wrapAdapter != null && !wrapAdapter.observing) {
            wrapAdapter.setObserving(true);
            wrapAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A pending load posted by a bind is dropped, along with the observation.
        removeCallbacks(loadRunnable);
        if (wrapAdapter != null) {
            wrapAdapter.setObserving(false);
        }
    }

    /**
     * Holder for header, footer and load-more views; the inner adapter never receives one.
     */
    private static class FixedHolder extends ViewHolder {
        FixedHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Puts the header views before and the footer views and load-more row after the items of
     * the wrapped adapter, and passes the wrapped adapter's changes on with shifted positions.
     */
    private class WrapAdapter extends Adapter<ViewHolder> {

        /**
         * The wrapped adapter, held as a raw type, so its holders are passed through with
         * unchecked calls.
         */
        final Adapter inner;
        /**
         * Whether getItemCount includes the load-more row. updateLoadMoreRow keeps it equal to
         * showsLoadMoreRow and notifies each change.
         */
        boolean loadMoreShown;
        private final AdapterDataObserver observer;
        private boolean observing;

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            // Starts out matching the current settings, so a new adapter shows the row without any
            // notify.
            loadMoreShown = showsLoadMoreRow();
            observer = new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    // Inner positions shift down by the header count: with 2 headers, inner item 0
                    // is list position 2.
                    notifyItemRangeChanged(positionStart + headerViews.size(), itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(positionStart + headerViews.size(), itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + headerViews.size(), itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + headerViews.size(), itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyItemMoved(fromPosition + headerViews.size(), toPosition + headerViews.size());
                }
            };
            // Registers at once. setObserving skips the call when the state is already set, so the
            // observer is never registered twice.
            setObserving(true);
        }

        private void setObserving(boolean observe) {
            if (observe == observing) {
                return;
            }
            observing = observe;
            if (observe) {
                inner.registerAdapterDataObserver(observer);
            } else {
                inner.unregisterAdapterDataObserver(observer);
            }
        }

        boolean isItem(int position) {
            // For example, with 2 headers and 5 items, positions 2 to 6 are items.
            int inPosition = position - headerViews.size();
            return inPosition >= 0 && inPosition < inner.getItemCount();
        }

        @Override
        public int getItemCount() {
            return headerViews.size() + inner.getItemCount() + footerViews.size() + (loadMoreShown ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headerViews.size()) {
                // Each header gets its own type, so RecyclerView never reuses one header's holder
                // at another header's position.
                return TYPE_HEADER - position;
            }
            position -= headerViews.size();
            if (position < inner.getItemCount()) {
                return inner.getItemViewType(position);
            }
            position -= inner.getItemCount();
            if (position < footerViews.size()) {
                return TYPE_FOOTER - position;
            }
            // Whatever remains after the headers, items and footers is the load-more row.
            return TYPE_LOAD_MORE;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_LOAD_MORE) {
                return new FixedHolder(loadMoreView);
            }
            // Header types run from -1000 down to -1999, and footer types from -2000 down to
            // -2999.
            if (viewType <= TYPE_HEADER && viewType > TYPE_FOOTER) {
                return new FixedHolder(headerViews.get(TYPE_HEADER - viewType));
            }
            if (viewType <= TYPE_FOOTER && viewType > TYPE_LOAD_MORE) {
                return new FixedHolder(footerViews.get(TYPE_FOOTER - viewType));
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Only inner items are bound, through the inner adapter with the position shifted
            // back. Header and footer views have nothing to bind.
            if (isItem(position)) {
                inner.onBindViewHolder(holder, position - headerViews.size());
            } else if (holder.itemView == loadMoreView) {
                // The row came into view: load, but not in the middle of a layout pass.
                post(loadRunnable);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (isItem(position)) {
                inner.onBindViewHolder(holder, position - headerViews.size(), payloads);
            } else {
                // Non-items ignore payloads and take the plain path, so the load-more row still
                // posts its load.
                onBindViewHolder(holder, position);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewRecycled(ViewHolder holder) {
            // Fixed holders were not created by the inner adapter, so this callback and the attach
            // and detach callbacks below skip them.
            if (!(holder instanceof FixedHolder)) {
                inner.onViewRecycled(holder);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewAttachedToWindow(ViewHolder holder) {
            if (!(holder instanceof FixedHolder)) {
                inner.onViewAttachedToWindow(holder);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewDetachedFromWindow(ViewHolder holder) {
            if (!(holder instanceof FixedHolder)) {
                inner.onViewDetachedFromWindow(holder);
            }
        }
    }

    /**
     * Draws a drawable of the given height under each item of the wrapped adapter but the last;
     * header, footer and load-more rows get none.
     */
    private class ItemDivider extends ItemDecoration {

        private final Drawable drawable;
        private final int size;

        ItemDivider(Drawable drawable, int size) {
            this.drawable = drawable;
            // Thickness is at least 1 px, even when the given size is 0 or negative.
            this.size = Math.max(1, size);
        }

        private boolean hasDivider(RecyclerView parent, View child) {
            int position = parent.getChildAdapterPosition(child);
            // Only inner items other than the last get a divider: with 5 items, items 0 to 3 get
            // one and item 4 does not. NO_POSITION (-1) fails isItem, so it gets none.
            return wrapAdapter != null && wrapAdapter.isItem(position)
                    && position - headerViews.size() < wrapAdapter.inner.getItemCount() - 1;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            // Space is reserved below the item only; the other sides stay 0.
            outRect.set(0, 0, 0, hasDivider(parent, view) ? size : 0);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, State state) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (!hasDivider(parent, child)) {
                    continue;
                }
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                // Uses the item's bottom margin and translation, so the line moves along with item
                // animations.
                int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
                // Drawn in onDraw, beneath the item views, across the child's full width.
                drawable.setBounds(child.getLeft(), top, child.getRight(), top + size);
                drawable.draw(c);
            }
        }
    }
}
