/*
 * Shows a paged list of electronic contracts of one kind, taking the title and the type constant
 * from the launching intent. Paging works as in the withdrawal record list: SwipeToLoadManager
 * gestures go to the inner listener, which calls the presenter with the type and page. The
 * presenter answers through setPage, setListData and the show methods. A successful result coming
 * back to this activity passes a contract id to the adapter's setSign.
 */
package com.torrovan.anydoor.frame.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.bean.ElectronicContractBean;
import com.torrovan.anydoor.frame.activity.presenter.ElectronicContractListPresenter;
import com.torrovan.anydoor.frame.activity.view.IElectronicContractListView;
import com.torrovan.anydoor.frame.adapter.ElectronicContractAdapter;
import com.torrovan.anydoor.frame.common.activity.BaseMVPActivity;
import com.torrovan.anydoor.frame.entity.PageData;
import com.torrovan.anydoor.frame.manager.SwipeToLoadManager;
import com.torrovan.anydoor.frame.manager.SwipeToLoadManagerListener;

/**
 * 电子合同记录界面
 *
 */

public class ElectronicContractListActivity extends BaseMVPActivity<ElectronicContractListPresenter> implements IElectronicContractListView {

    private int page = 1;
    /**
     * One of the CONTRACT_LIST_TYPE constants, as sent by ElectronicContractActivity; it goes to
     * the adapter and to every page request.
     */
    private String contractListType;
    private ElectronicContractAdapter mAdapter;
    private SwipeToLoadManager swipeToLoadManager;

    /**
     * 不同类型的电子合同
     */
    // 劳动合同
    public static final String CONTRACT_LIST_TYPE_CONTRACT = "0";
    // 任一门推广协议
    public static final String CONTRACT_LIST_TYPE_AGENT = "1";
    // 人力输送协议
    public static final String CONTRACT_LIST_TYPE_MANPOWER = "2";

    @Override
    protected ElectronicContractListPresenter createPresenter() {
        return new ElectronicContractListPresenter(this);
    }

    @Override
    protected int onContentView() {
        return R.layout.activity_electronic_contract_list;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        contractListType = intent.getStringExtra("type");
        ((ImageButton)findViewById(R.id.back_ib)).setOnClickListener(this);
        ((TextView)findViewById(R.id.title_tv)).setText(title);
        // The adapter also receives the type, so the same adapter class can serve all three
        // contract kinds.
        mAdapter = new ElectronicContractAdapter(getActivity(),contractListType);
        SwipeToLoadListener mSwipeToLoadListener = new SwipeToLoadListener();
        swipeToLoadManager = new SwipeToLoadManager(getContext(), getContentView(), mSwipeToLoadListener, mAdapter);
        swipeToLoadManager.setScrollLoadingMore();
        swipeToLoadManager.showRecyclerView();
        swipeToLoadManager.addItemDecoration(R.drawable.electronic_device,10);
        // The initial load asks for page 1 through the three-argument call, the same one onReload
        // uses.
        mPresenter.getData(contractListType,page + "",true);
    }

    @Override
    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public void setRecyclerRefreshing(boolean isRefreshing) {
        // Both indicators are toggled together so that either refresh or load-more finishes
        // cleanly.
        swipeToLoadManager.setLoadingMore(isRefreshing);
        swipeToLoadManager.setRefreshing(isRefreshing);
    }

    @Override
    public void setListData(PageData<ElectronicContractBean> listData) {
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any successful result that carries data hands its
        // "id" extra to mAdapter.setSign.
        if(resultCode == RESULT_OK && data!=null){
            String id = data.getStringExtra("id");
            mAdapter.setSign(id);
        }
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
            mPresenter.getData(contractListType, 1 + "");
        }

        @Override
        public void onLoadMore() {
            // 调接口，加载更多
            mPresenter.getData(contractListType, page + "");
        }

        @Override
        public void onReload() {
            // The page is reset before requesting, so a reload after an error starts from the
            // first page.
            page = 1;
            mPresenter.getData(contractListType, page + "", true);
        }
    }
}
