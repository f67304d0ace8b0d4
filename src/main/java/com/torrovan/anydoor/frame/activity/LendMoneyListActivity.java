/*
 * Shows lending records in a paged list, where SwipeToLoadManager drives the adapter and switches
 * between list, progress, reload and no-data panels. The first load and a reload ask the presenter
 * for page 1 with the flag set to true. Pull-to-refresh asks for page 1 and load-more for the
 * stored page, which the presenter can change through setPage. The remaining view methods pass
 * loading state and panel choice straight to the manager.
 */
package com.torrovan.anydoor.frame.activity;

import android.view.View;
import android.widget.ImageButton;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.bean.LendMoneyBean;
import com.torrovan.anydoor.frame.activity.presenter.LendMoneyListPresenter;
import com.torrovan.anydoor.frame.activity.view.ILendMoneyListView;
import com.torrovan.anydoor.frame.adapter.LendMoneyListAdapter;
import com.torrovan.anydoor.frame.common.activity.BaseMVPActivity;
import com.torrovan.anydoor.frame.entity.PageData;
import com.torrovan.anydoor.frame.manager.SwipeToLoadManager;
import com.torrovan.anydoor.frame.manager.SwipeToLoadManagerListener;

/**
 * 划款记录
 */
public class LendMoneyListActivity extends BaseMVPActivity<LendMoneyListPresenter>
        implements ILendMoneyListView
{
    private LendMoneyListAdapter mAdapter;
    private SwipeToLoadManager swipeToLoadManager;
    /**
     * Page number used by load-more; it starts at 1 and changes only through setPage or onReload.
     */
    private int page = 1;
    @Override
    protected LendMoneyListPresenter createPresenter() {
        return new LendMoneyListPresenter(this);
    }

    @Override
    protected int onContentView() {
        return R.layout.activity_lend_money_list;
    }

    @Override
    protected void initView() {
        ImageButton backIb = (ImageButton) findViewById(R.id.back_ib);
        backIb.setOnClickListener(this);

        mAdapter = new LendMoneyListAdapter(getActivity());
        swipeToLoadManager = new SwipeToLoadManager(getContext(), getContentView(), new SwipeToLoadListener(), mAdapter);
        // Scroll-triggered load-more is enabled before the first request goes out.
        swipeToLoadManager.setScrollLoadingMore();
        swipeToLoadManager.showRecyclerView();
        // Only this first load and onReload pass the extra true flag; refresh and load-more use
        // the one-argument call.
        mPresenter.getData(String.valueOf(page), true);
    }

    @Override
    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public void setRecyclerRefreshing(boolean isRefreshing) {
        // Both indicators get the same value, so one call from the presenter stops whichever of
        // them is running.
        swipeToLoadManager.setLoadingMore(isRefreshing);
        swipeToLoadManager.setRefreshing(isRefreshing);
    }

    @Override
    public void setListData(PageData<LendMoneyBean> data) {
        mAdapter.setData(data);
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
            case R.id.back_ib:// 返回
                finish();
                break;
        }
    }

    class SwipeToLoadListener implements SwipeToLoadManagerListener {
        @Override
        public void onRefresh() {
            // Refresh always asks for page 1 but leaves the page field as it was.
            mPresenter.getData(String.valueOf(1));
        }

        @Override
        public void onLoadMore() {
            mPresenter.getData(String.valueOf(page));
        }

        @Override
        public void onReload() {
            // The page is reset to 1 before the request, so a later load-more starts from there.
            page = 1;
            mPresenter.getData(String.valueOf(page), true);
        }
    }
}
