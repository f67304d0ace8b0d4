/*
 * Shows the electronic wallet records in a swipe-to-load list, paged by a cursor taken from the
 * last record of each response. setListData passes each response to the adapter and stores four
 * HS_ fields of its last item, and onLoadMore sends them back to the presenter. An empty response
 * clears the cursor, so the next load-more ends with a no-more-data toast instead of a request.
 * The first load and reload call getData(true), while pull-to-refresh calls getData(false).
 */
package com.torrovan.anydoor.frame.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.frame.activity.presenter.ElectronicWalletRecordPresenter;
import com.torrovan.anydoor.frame.activity.view.IElectronicWalletRecordView;
import com.torrovan.anydoor.frame.adapter.ElectronicWalletRecordAdapter;
import com.torrovan.anydoor.frame.common.activity.BaseMVPActivity;
import com.torrovan.anydoor.frame.entity.ElectronicWalletRecordData;
import com.torrovan.anydoor.frame.entity.ElectronicWalletRecordItemData;
import com.torrovan.anydoor.frame.manager.SwipeToLoadManager;
import com.torrovan.anydoor.frame.manager.SwipeToLoadManagerListener;

import net.meltefen.util.StringUtil;

public class ElectronicWalletRecordActivity extends BaseMVPActivity<ElectronicWalletRecordPresenter>
        implements IElectronicWalletRecordView {

    private ElectronicWalletRecordAdapter mAdapter;
    private SwipeToLoadManager swipeToLoadManager;
    /**
     * Paging cursor copied from HS_RELD, HS_INPD, HS_INPT and HS_TRNN of the last record; an empty
     * nx_reld means there is no further page.
     */
    private String nx_reld;
    private String nx_inpd;
    private String nx_inpt;
    private String nx_trnn;

    @Override
    protected ElectronicWalletRecordPresenter createPresenter() {
        return new ElectronicWalletRecordPresenter(this);
    }

    @Override
    protected int onContentView() {
        return R.layout.activity_electronic_wallet_recode;
    }

    @Override
    protected void initView() {
        ((ImageButton) findViewById(R.id.back_ib)).setOnClickListener(this);
        mAdapter = new ElectronicWalletRecordAdapter(getActivity());
        SwipeToLoadListener mListener = new SwipeToLoadListener();
        swipeToLoadManager = new SwipeToLoadManager(getContext(), getContentView(), mListener, mAdapter);
        swipeToLoadManager.setScrollLoadingMore();
        swipeToLoadManager.showRecyclerView();
        mPresenter.getData(true);

    }

    @Override
    public void setPage(int page) {

    }

    @Override
    public void setRecyclerRefreshing(boolean refresh) {
        // Both indicators are set together, so whichever of refresh or load-more is running is
        // stopped or started.
        swipeToLoadManager.setLoadingMore(refresh);
        swipeToLoadManager.setRefreshing(refresh);
    }

    @Override
    public void setListData(ElectronicWalletRecordData data) {

        mAdapter.setData(data);
        // An empty SUBPACKS list resets all four cursor fields to "", which ends paging.
        if (data.getSUBPACKS().size() != 0) {
            ElectronicWalletRecordItemData itemData = data.getSUBPACKS().get(data.getSUBPACKS().size() - 1);
            nx_reld = itemData.getHS_RELD();
            nx_inpd = itemData.getHS_INPD();
            nx_inpt = itemData.getHS_INPT();
            nx_trnn = itemData.getHS_TRNN();
        } else {
            nx_reld = "";
            nx_inpd = "";
            nx_inpt = "";
            nx_trnn = "";
        }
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
            mPresenter.getData(false);
        }

        @Override
        public void onLoadMore() {

            // Only nx_reld is checked; the other three fields are sent exactly as stored.
            if (!StringUtil.isEmpty(nx_reld)) {
                mPresenter.getData(nx_reld, nx_inpd, nx_inpt, nx_trnn);
            } else {
                // No request will follow, so the load-more spinner must be stopped here.
                swipeToLoadManager.setLoadingMore(false);
                Toast.makeText(getContext(), "没有更多数据", Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        public void onReload() {
            // Reload repeats the first-load call, not the refresh variant.
            mPresenter.getData(true);
        }
    }
}
