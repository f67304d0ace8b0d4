package net.meltefen.mvp.view;

import java.util.List;

/**
 * A screen that shows pages of T: the list presenter hands it the first page or the next one.
 */
public interface BaseListView<T> extends BaseView {

    void onRefreshData(List<T> datas);

    void onLoadMoreData(List<T> datas);

    void hasMoreData(boolean hasMore);
}
