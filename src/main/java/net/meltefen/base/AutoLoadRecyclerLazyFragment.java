package net.meltefen.base;

import net.meltefen.mvp.view.BaseListView;

/**
 * An AutoLoadRecyclerFragment used as a pager page: it loads in lazyLoad() when first shown.
 */
public abstract class AutoLoadRecyclerLazyFragment<T, V extends BaseListView<T>> extends AutoLoadRecyclerFragment<T, V> {
}
