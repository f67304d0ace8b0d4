/*
 * Lists the user's payout accounts in a RecyclerView managed by SwipeToLoadManager, which switches
 * among the list, reload, progress and no-data views. The presenter drives the screen through
 * setListData, the view-state methods and setRecyclerRefreshing. Pull-to-refresh calls
 * getData(false) and the reload view calls getData(true). The add button opens AddAlipayIDActivity
 * for a result, and a returned account is appended to the adapter before the list is fetched
 * again. deleteAccount forwards to the presenter, which reports back through deleteOK so that the
 * adapter drops that row.
 */
package com.torrovan.anydoor.frame.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.frame.activity.presenter.AlipayIDManagerPresenter;
import com.torrovan.anydoor.frame.activity.view.IAlipayIDManagerView;
import com.torrovan.anydoor.frame.adapter.AlipayIDManagemenAdapter;
import com.torrovan.anydoor.frame.common.activity.BaseMVPActivity;
import com.torrovan.anydoor.frame.entity.AlipayAccountData;
import com.torrovan.anydoor.frame.manager.SwipeToLoadManager;
import com.torrovan.anydoor.frame.manager.SwipeToLoadManagerListener;

import java.util.ArrayList;

import net.meltefen.util.StringUtil;

public class AlipayIDManagerActivity extends BaseMVPActivity<AlipayIDManagerPresenter> implements IAlipayIDManagerView {
    private AlipayIDManagemenAdapter mAdapter;
    private SwipeToLoadManager swipeToLoadManager;

    @Override
    protected AlipayIDManagerPresenter createPresenter() {
        return new AlipayIDManagerPresenter(this);
    }

    @Override
    protected int onContentView() {
        return R.layout.activity_alipay_id_manager;
    }

    @Override
    protected void initView() {
        ImageButton back = (ImageButton) findViewById(R.id.back_ib);
        back.setOnClickListener(this);

        TextView addAccountTv = (TextView) this.findViewById(R.id.add_account_tv);
        addAccountTv.setOnClickListener(this);

        TextView titleTv = (TextView) this.findViewById(R.id.title_tv);

        // An optional "title" extra replaces the layout's title when it is non-empty.
        String title = this.getIntent().getStringExtra("title");
        System.out.println("--------------title------- " + title);
        if (!StringUtil.isEmpty(title))
            titleTv.setText(title);

        SwipeToLoadManagerListener listener = new SwipeToLoadListener();
        mAdapter = new AlipayIDManagemenAdapter(this.getActivity());
        // The adapter must exist before the manager, which receives it together with the content
        // view and the listener.
        swipeToLoadManager = new SwipeToLoadManager(this.getContext(), this.getContentView(), listener, mAdapter);

        // Scroll loading is set up but load-more is then disabled, and onLoadMore and setPage are
        // empty, so the list comes from a single fetch.
        swipeToLoadManager.setScrollLoadingMore();
        swipeToLoadManager.showRecyclerView();
        // 不显示加载更多
        swipeToLoadManager.setLoadMoreEnabled(false);
        //添加刷新数据
        mPresenter.getData(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_ib:
                finish();
                break;
            case R.id.add_account_tv:
                Intent intent = new Intent();
                intent.setClass(getContext(), AddAlipayIDActivity.class);
                startActivityForResult(intent, AddAlipayIDActivity.REQUEST_CODE);
                break;

        }
    }

    @Override
    public void setRecyclerRefreshing(boolean refreshing) {
        // Both indicators are switched together, so a single call ends either a refresh or a
        // load-more.
        swipeToLoadManager.setLoadingMore(refreshing);
        swipeToLoadManager.setRefreshing(refreshing);

    }

    @Override
    public void setPage(int page) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 这里进行刷新
         */
        if (requestCode == AddAlipayIDActivity.REQUEST_CODE && data != null) {
            AlipayAccountData accountData = new AlipayAccountData();
            accountData.setAccount(data.getStringExtra(AddAlipayIDActivity.ACCOUNT));
            accountData.setRealname(data.getStringExtra(AddAlipayIDActivity.REALNAME));

            // The new account appears at once from the returned extras, and getData(false) then
            // fetches the list again the same way a pull-to-refresh does.
            mAdapter.addData(accountData);
            /**
             * 去加载数据
             */
            mPresenter.getData(false);
        }

    }

    @Override
    public void setListData(ArrayList<AlipayAccountData> data) {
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

    class SwipeToLoadListener implements SwipeToLoadManagerListener {

        @Override
        public void onRefresh() {
            // Refresh passes false and reload passes true, the same flag that initView uses for
            // the first load.
            mPresenter.getData(false);
        }

        @Override
        public void onLoadMore() {

        }

        @Override
        public void onReload() {
            mPresenter.getData(true);
        }
    }


    /**
     * Public so that other code holding the activity can request a removal. The row stays until
     * the presenter calls deleteOK.
     */
    public void deleteAccount(String account) {
        mPresenter.deleteAccount(account);
    }

    @Override
    public void deleteOK(String account) {
        // Removes by account string, so the adapter matches rows on that value.
        mAdapter.removeData(account);
    }
}
