/*
 * Shows the detail of one wage record, identified by the "id" string extra. initView sets up the
 * adapter and SwipeToLoadManager before asking the presenter for the record. The presenter answers
 * with setData, which fills the adapter and switches to the list, or with the show methods for the
 * progress, empty and reload views. Pull-to-refresh and load-more are turned off, so the reload
 * view is the only way to retry, and it requests the same id again.
 */
package com.torrovan.anydoor.frame.activity;

import android.view.View;
import android.widget.ImageButton;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.frame.activity.presenter.WagesDetailPresenter;
import com.torrovan.anydoor.frame.activity.view.IWagesDetailView;
import com.torrovan.anydoor.frame.adapter.WagesDetailAdapter;
import com.torrovan.anydoor.frame.common.activity.BaseMVPActivity;
import com.torrovan.anydoor.frame.entity.WagesDetailData;
import com.torrovan.anydoor.frame.manager.SwipeToLoadManager;
import com.torrovan.anydoor.frame.manager.SwipeToLoadManagerListener;

public class WagesDetailActivity extends BaseMVPActivity<WagesDetailPresenter> implements IWagesDetailView {
    private String id;
    private int page = 1;
    private SwipeToLoadManager swipeToLoadManager;
    private WagesDetailAdapter mAdapter;

    @Override
    protected WagesDetailPresenter createPresenter() {
        return new WagesDetailPresenter(this);
    }

    @Override
    protected int onContentView() {
        return R.layout.activity_wages_detail;
    }

    @Override
    protected void initView() {
        ((ImageButton) findViewById(R.id.back_ib)).setOnClickListener(this);

        mAdapter = new WagesDetailAdapter(getActivity());
        SwipeToLoadListener swipeToLoadListener = new SwipeToLoadListener();
        swipeToLoadManager = new SwipeToLoadManager(getContext(), getContentView(), swipeToLoadListener, mAdapter);
        swipeToLoadManager.setScrollLoadingMore();
        swipeToLoadManager.showRecyclerView();
        // Both gestures are disabled, which matches the empty onRefresh and onLoadMore below.
        swipeToLoadManager.setRefreshEnabled(false);
        swipeToLoadManager.setLoadMoreEnabled(false);

        // Read after the manager is built so presenter callbacks find it ready. If the extra is
        // absent, the id is null and is passed on to the presenter as is.
        id = getIntent().getStringExtra("id");

        mPresenter.getData(id);
    }

    @Override
    public void setData(WagesDetailData wagesDetailData) {
        mAdapter.setData(wagesDetailData);
        // setData switches to the list itself, so the presenter does not also need to call
        // showRecyclerView.
        swipeToLoadManager.showRecyclerView();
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
        }

        @Override
        public void onLoadMore() {
        }

        @Override
        public void onReload() {
            // Retries with the same id read in initView.
            mPresenter.getData(id);
        }

    }
}
