/*
 * Shows a paged list of withdrawal records for the tax type given in the launching intent. A
 * SwipeToLoadManager wraps the content view and the adapter, and its pull-to-refresh, scroll
 * load-more and reload events call back into the inner listener. That listener asks the presenter
 * for a page. The presenter pushes results back through the view methods: page number, list data,
 * loading state, and which of the list, progress, empty or reload views is visible.
 */
package com.torrovan.anydoor.frame.activity;

import android.view.View;
import android.widget.ImageButton;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.frame.activity.presenter.DrawRecordPresenter;
import com.torrovan.anydoor.frame.activity.view.IDrawRecordView;
import com.torrovan.anydoor.frame.adapter.DrawRecodeAdapter;
import com.torrovan.anydoor.frame.common.activity.BaseMVPActivity;
import com.torrovan.anydoor.frame.entity.DrawRecordData;
import com.torrovan.anydoor.frame.entity.PageData;
import com.torrovan.anydoor.frame.manager.SwipeToLoadManager;
import com.torrovan.anydoor.frame.manager.SwipeToLoadManagerListener;

/**
 * 提现记录
 *
 */

public class DrawRecordActivity extends BaseMVPActivity<DrawRecordPresenter> implements IDrawRecordView {
    /**
     * Next page to request on load-more; the presenter advances it through setPage, and onReload
     * resets it to 1.
     */
    private int page = 1;
    private int typeTax;
    private DrawRecodeAdapter mAdapter;
    private SwipeToLoadManager swipeToLoadManager;

    @Override
    protected DrawRecordPresenter createPresenter() {
        return new DrawRecordPresenter(this);
    }

    @Override
    protected int onContentView() {
        return R.layout.activity_draw_recode;
    }

    @Override
    protected void initView() {
        // Defaults to 0 when absent and is sent with every page request.
        typeTax = getIntent().getIntExtra("TYPE_TAX",0);
        ((ImageButton) findViewById(R.id.back_ib)).setOnClickListener(this);
        mAdapter = new DrawRecodeAdapter(getActivity());
        SwipeToLoadListener mSwipeToLoadListener = new SwipeToLoadListener();
        swipeToLoadManager = new SwipeToLoadManager(getContext(), getContentView(), mSwipeToLoadListener, mAdapter);
        swipeToLoadManager.setScrollLoadingMore();
        swipeToLoadManager.showRecyclerView();
        // The first load uses the same three-argument call as onReload, starting from page 1.
        mPresenter.getData(typeTax,page + "",true);
    }

    @Override
    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public void setRecyclerRefreshing(boolean isRefreshing) {
        // Both indicators are cleared or set together, so whichever gesture triggered the load
        // stops spinning.
        swipeToLoadManager.setLoadingMore(isRefreshing);
        swipeToLoadManager.setRefreshing(isRefreshing);
    }

    @Override
    public void setListData(PageData<DrawRecordData> listData) {
        mAdapter.setData(listData);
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
        switch (v.getId()){
            case R.id.back_ib:
                finish();
                break;
        }

    }

    /**
     * 列表分页滑动事件
     */
    class SwipeToLoadListener implements SwipeToLoadManagerListener {

        @Override
        public void onRefresh() {
            // 调接口，刷新界面
            mPresenter.getData(typeTax, 1 + "");
        }

        @Override
        public void onLoadMore() {
            // 调接口，加载更多
            mPresenter.getData(typeTax, page + "");
        }

        @Override
        public void onReload() {
            // Reset before requesting, so the load that follows a reload starts again from the
            // first page.
            page = 1;
            mPresenter.getData(typeTax, page + "", true);
        }
    }
}
