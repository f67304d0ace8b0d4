/*
 * Shows a paged list of wage records. initView builds the adapter and SwipeToLoadManager, then
 * asks the presenter for page 1. The presenter reports back through setPage, setListData,
 * setRecyclerRefreshing and the show methods, which switch the manager between list, progress,
 * empty and reload views. Pull-to-refresh always asks for page 1, load-more asks for the stored
 * page, and reload resets the page to 1 first.
 */
package com.torrovan.anydoor.frame.activity;

import android.view.View;
import android.widget.ImageButton;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.frame.activity.presenter.WagesListPresenter;
import com.torrovan.anydoor.frame.activity.view.IWagesListView;
import com.torrovan.anydoor.frame.adapter.WagesListAdapter;
import com.torrovan.anydoor.frame.common.activity.BaseMVPActivity;
import com.torrovan.anydoor.frame.entity.PageData;
import com.torrovan.anydoor.frame.entity.WagesListData;
import com.torrovan.anydoor.frame.manager.SwipeToLoadManager;
import com.torrovan.anydoor.frame.manager.SwipeToLoadManagerListener;

public class WagesListActivity extends BaseMVPActivity<WagesListPresenter> implements IWagesListView {
    /**
     * Page number sent by load-more and reload. It starts at 1 and changes only through setPage or
     * onReload.
     */
    private int page = 1;
    private SwipeToLoadManager swipeToLoadManager;
    private WagesListAdapter mAdapter;

    @Override
    protected WagesListPresenter createPresenter() {
        return new WagesListPresenter(this);
    }

    @Override
    protected int onContentView() {
        return R.layout.activity_wages_list;
    }

    @Override
    protected void initView() {
        ((ImageButton) findViewById(R.id.back_ib)).setOnClickListener(this);

        mAdapter = new WagesListAdapter(getActivity());
        SwipeToLoadListener swipeToLoadListener = new SwipeToLoadListener();
        // Must be built before the getData call below, because presenter callbacks use
        // swipeToLoadManager directly.
        swipeToLoadManager = new SwipeToLoadManager(getContext(), getContentView(), swipeToLoadListener, mAdapter);
        swipeToLoadManager.setScrollLoadingMore();
        swipeToLoadManager.showRecyclerView();

        // The first load uses the three-argument form, as onReload does; refresh and load-more use
        // the two-argument form.
        mPresenter.getData(String.valueOf(page), true);
    }

    @Override
    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public void setRecyclerRefreshing(boolean refreshing) {
        // Clears or sets both indicators at once, whichever gesture started the load.
        swipeToLoadManager.setLoadingMore(refreshing);
        swipeToLoadManager.setRefreshing(refreshing);
    }

    @Override
    public void setListData(PageData<WagesListData> pageData) {
        mAdapter.setData(pageData);
    }

    @Override
    public void showRecyclerView() {
        swipeToLoadManager.showRecyclerView();
    }

    @Override
    public void showReloadView() {
        swipeToLoadManager.showReloadView();
    }

    @Override
    public void showProgressView() {
        swipeToLoadManager.showProgressView();
    }

    @Override
    public void showNoDataView() {
        swipeToLoadManager.showNoDataView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ib:
                finish();
                break;
        }
    }

    class SwipeToLoadListener implements SwipeToLoadManagerListener {
        @Override
        public void onRefresh() {
            // Requests page 1 without resetting the page field; only setPage changes it on this
            // path.
            mPresenter.getData(String.valueOf(1));
        }

        @Override
        public void onLoadMore() {
            // Uses the page stored by the presenter's last setPage call.
            mPresenter.getData(String.valueOf(page));
        }

        @Override
        public void onReload() {
            // Resetting first makes later load-more calls start again from the first page.
            page = 1;
            mPresenter.getData(String.valueOf(page), true);
        }

    }
}
