/*
 * Runs a paged list screen. initView finds the list view and an optional pull-to-refresh frame in
 * the inflated layout, then gives the list view the adapter and this fragment as its
 * AutoLoadListener. The list view calls onLoad, which asks the list presenter for the next page.
 * The presenter answers through onRefreshData, onLoadMoreData and showError, which stop the
 * matching progress indicator before updating rows, and through hasMoreData, which decides whether
 * more can be loaded.
 */
package net.meltefen.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.meltefen.mvp.present.BasePresent;
import net.meltefen.mvp.present.ListPresent;
import net.meltefen.mvp.view.BaseListView;
import net.meltefen.ptr.PtrFrameLayout;
import net.meltefen.ptr.recycler.AutoLoadListener;
import net.meltefen.ptr.recycler.AutoLoadRecyclerView;
import net.meltefen.tips.ToastUtil;

import java.util.List;

/**
 * A list screen that loads more at the end of its AutoLoadRecyclerView; when the layout also has a
 * PtrFrameLayout (ptrFrame), the subclass wires pull to refresh to onRefresh().
 */
public abstract class AutoLoadRecyclerFragment<T, V extends BaseListView<T>> extends LazyFragment
        implements BaseListView<T>, AutoLoadListener {

    protected AutoLoadRecyclerView autoLoadRecyclerView;
    protected PtrFrameLayout ptrFrame;
    protected BaseRecyclerAdapter<T, ? extends RecyclerView.ViewHolder> adapter;

    protected abstract ListPresent<T, V> createListPresent(Context context);

    protected abstract BaseRecyclerAdapter<T, ? extends RecyclerView.ViewHolder> createAdapter(Context context);

    @Override
    protected BasePresent createPresent(Context context) {
        return createListPresent(context);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // first() returns null when the layout has no AutoLoadRecyclerView, and the lines after
        // this one would then throw, so every subclass layout needs one; ptrFrame may stay null,
        // and each use of it is guarded.
        autoLoadRecyclerView = BaseActivity.first(view, AutoLoadRecyclerView.class);
        ptrFrame = BaseActivity.first(view, PtrFrameLayout.class);
        adapter = createAdapter(mContext);
        autoLoadRecyclerView.setAdapter(adapter);
        autoLoadRecyclerView.setAutoLoadListener(this);
    }

    public AutoLoadRecyclerView getRecyclerView() {
        return autoLoadRecyclerView;
    }

    public List<T> getListDatas() {
        return adapter.getDatas();
    }

    public void setCanAutoload(boolean canAutoload) {
        autoLoadRecyclerView.setCanAutoLoad(canAutoload);
    }

    @SuppressWarnings("unchecked")
    private ListPresent<T, V> listPresent() {
        // The cast holds because createPresent fills mPresent with createListPresent's result.
        return (ListPresent<T, V>) mPresent;
    }

    public void onRefresh() {
        if (mPresent != null) {
            listPresent().onRefresh();
        }
    }

    @Override
    public void onLoad(View footerView) {
        // Set before the request; onLoadMoreData and showError set it back to false.
        autoLoadRecyclerView.setLoadingMore(true);
        if (mPresent != null) {
            listPresent().loadMore();
        }
    }

    @Override
    public void onErrorClick() {
        // Retrying a failed page reuses onLoad; no footer view is needed, as onLoad ignores its
        // argument.
        onLoad(null);
    }

    @Override
    public void onRefreshData(List<T> datas) {
        if (ptrFrame != null) {
            ptrFrame.refreshComplete();
        }
        adapter.bindDatas(datas);
    }

    @Override
    public void onLoadMoreData(List<T> datas) {
        autoLoadRecyclerView.setLoadingMore(false);
        adapter.addDatas(datas);
    }

    @Override
    public void hasMoreData(boolean hasMore) {
        autoLoadRecyclerView.setCanLoad(hasMore);
    }

    @Override
    public void showError(int code, String msg) {
        if (ptrFrame != null) {
            ptrFrame.refreshComplete();
        }
        autoLoadRecyclerView.setLoadingMore(false);
        // With rows already on screen, a toast reports the failure and the list stays; an empty
        // list gets the full error state from BaseFragment, which is the view manager or a toast
        // when there is none.
        if (adapter.getItemCount() > 0) {
            ToastUtil.show(mContext, msg);
        } else {
            super.showError(code, msg);
        }
    }
}
