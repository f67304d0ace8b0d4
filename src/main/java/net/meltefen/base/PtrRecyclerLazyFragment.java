package net.meltefen.base;

import net.meltefen.mvp.view.BaseListView;

/**
 * A PtrRecyclerFragment used as a pager page: it loads in lazyLoad() when first shown.
 */
public abstract class PtrRecyclerLazyFragment<T, V extends BaseListView<T>> extends PtrRecyclerFragment<T, V> {
}
