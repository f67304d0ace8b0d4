/*
 * View contract for paged list screens, with state switches for progress, empty, reload and
 * content, plus paging and data.
 */
package com.torrovan.anydoor.frame.common.mvp;

public interface BaseListView<T> {

    void showNoDataView();

    void showProgressView();

    void setPage(int page);

    void setRecyclerRefreshing(boolean isLoadMore);

    void showReloadView();

    void showRecyclerView();

    void setListData(T data);



}
