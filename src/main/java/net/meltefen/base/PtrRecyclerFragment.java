/*
 * Works like AutoLoadRecyclerFragment, but with a single PtrAutoLoadRecyclerView that owns both
 * the pull-down and the end-of-list triggers and reports them through OnRefreshListener. onRefresh
 * and onLoadMore go to the list presenter, whose answers stop the matching indicator and then
 * replace or extend the adapter's rows. hasMoreData passes the presenter's last-page decision to
 * the view.
 */
package net.meltefen.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.meltefen.listener.OnRefreshListener;
import net.meltefen.mvp.present.BasePresent;
import net.meltefen.mvp.present.ListPresent;
import net.meltefen.mvp.view.BaseListView;
import net.meltefen.ptr.recycler.AutoLoadRecyclerView;
import net.meltefen.widget.PtrAutoLoadRecyclerView;

import java.util.List;

/**
 * A list screen with pull to refresh and load more: its layout holds a PtrAutoLoadRecyclerView, the
 * list presenter loads pages and this fragment shows them.
 */
public abstract class PtrRecyclerFragment<T, V extends BaseListView<T>> extends LazyFragment
        implements BaseListView<T>, OnRefreshListener {

    protected PtrAutoLoadRecyclerView ptrAutoLoadRecyclerView;
    protected BaseRecyclerAdapter<T, ? extends RecyclerView.ViewHolder> adapter;

    protected abstract ListPresent<T, V> createListPresent(Context context);

    protected abstract BaseRecyclerAdapter<T, ? extends RecyclerView.ViewHolder> createAdapter(Context context);

    @Override
    protected BasePresent createPresent(Context context) {
        return createListPresent(context);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The layout must hold a PtrAutoLoadRecyclerView: first() returns null otherwise, and
        // setAdapter would throw.
        ptrAutoLoadRecyclerView = BaseActivity.first(view, PtrAutoLoadRecyclerView.class);
        adapter = createAdapter(mContext);
        ptrAutoLoadRecyclerView.setAdapter(adapter);
        ptrAutoLoadRecyclerView.setOnRefreshListener(this);
    }

    public AutoLoadRecyclerView getRecyclerView() {
        return ptrAutoLoadRecyclerView.getRecyclerView();
    }

    public List<T> getListDatas() {
        return adapter.getDatas();
    }

    public void setCanAutoload(boolean canAutoload) {
        ptrAutoLoadRecyclerView.setCanAutoLoad(canAutoload);
    }

    @SuppressWarnings("unchecked")
    private ListPresent<T, V> listPresent() {
        // The cast holds because createPresent returns createListPresent's result.
        return (ListPresent<T, V>) mPresent;
    }

    @Override
    public void onRefresh() {
        if (mPresent != null) {
            listPresent().onRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        if (mPresent != null) {
            listPresent().loadMore();
        }
    }

    @Override
    public void onRefreshData(List<T> datas) {
        // Stops the pull-down indicator before the rows are replaced.
        ptrAutoLoadRecyclerView.stopRefresh();
        adapter.bindDatas(datas);
    }

    @Override
    public void onLoadMoreData(List<T> datas) {
        ptrAutoLoadRecyclerView.setLoadingMore(false);
        adapter.addDatas(datas);
    }

    @Override
    public void hasMoreData(boolean hasMore) {
        ptrAutoLoadRecyclerView.setHasMore(hasMore);
    }

    @Override
    public void showError(int code, String msg) {
        // Both indicators are stopped, since the failure may belong to a refresh or to a page
        // load. A non-empty list keeps its rows and only shows a toast, while an empty one gets
        // the full error state.
        ptrAutoLoadRecyclerView.stopRefresh();
        ptrAutoLoadRecyclerView.setLoadingMore(false);
        if (adapter.getItemCount() > 0) {
            net.meltefen.tips.ToastUtil.show(mContext, msg);
        } else {
            super.showError(code, msg);
        }
    }
}
