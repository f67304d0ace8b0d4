/*
 * Shows a paged list of tax and fee records in one activity, whose mode comes from the "page type"
 * intent extra. initView reads the mode, builds the adapter and swipe manager, and asks the
 * presenter for page 1. The presenter reports back through the IMyTaxView methods, which forward
 * to the adapter or the swipe manager. The inner listener's refresh, load-more and reload
 * callbacks request data again with the shared pageType and page fields. In modes 2 and 3 the
 * record button reopens this same activity in mode 4 or 5.
 */
package com.torrovan.anydoor.frame.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.frame.activity.presenter.MyTaxPresenter;
import com.torrovan.anydoor.frame.activity.view.IMyTaxView;
import com.torrovan.anydoor.frame.adapter.MyTaxAdapter;
import com.torrovan.anydoor.frame.common.activity.BaseMVPActivity;
import com.torrovan.anydoor.frame.entity.MyTaxData;
import com.torrovan.anydoor.frame.entity.PageData;
import com.torrovan.anydoor.frame.manager.SwipeToLoadManager;
import com.torrovan.anydoor.frame.manager.SwipeToLoadManagerListener;

public class MyTaxActivity extends BaseMVPActivity<MyTaxPresenter> implements IMyTaxView {

    /**
     * Mode values read from the PAGE_TYPE extra. A value outside 0..5 hits the empty default
     * branch in initView, so the layout's own title and button visibility stay.
     */
    public static final int TYPE_MY_TAX_DRAW=1;//提取
    public static final int TYPE_MY_AGENCY_FEE=2;//我的返费
    public static final int TYPE_MY_INDIVIDUAL=3;//我的所得
    public static final int TYPE_MY_AGENCY_FEE_RECORD=4;//我的代理费记录
    public static final int TYPE_MY_INDIVIDUAL_RECORD=5;//记录
    public static final int TYPE_MY_PROJECT_MONEY=0;
    public static final String PAGE_TYPE="page type";
    /**页码*/
    private int page=1;
    /**页面类型*/
    private int pageType;
    /**适配器*/
    private MyTaxAdapter mAdapter;
    /**
     * Switches between the list, progress, reload and empty views. It is created in initView, and
     * every IMyTaxView callback below goes through it.
     */
    private SwipeToLoadManager swipeToLoadManager;


    @Override
    protected MyTaxPresenter createPresenter() {
        return new MyTaxPresenter(this);
    }

    @Override
    protected int onContentView() {
        return R.layout.activity_my_tax;
    }

    @Override
    protected void initView() {
        // With no extra the mode falls back to 0, TYPE_MY_PROJECT_MONEY.
        pageType=this.getIntent().getIntExtra(PAGE_TYPE,TYPE_MY_PROJECT_MONEY);
        ((ImageButton)findViewById(R.id.back_ib)).setOnClickListener(this);
        TextView titleTv=(TextView)findViewById(R.id.title_tv);
        Button recordBt=(Button)findViewById(R.id.record_bt);
        recordBt.setOnClickListener(this);
        // The adapter gets the same mode value that picks the title and the requests below.
        mAdapter=new MyTaxAdapter(getActivity(),pageType);
        swipeToLoadManager=new SwipeToLoadManager(getContext(),getContentView(),new SwipeToLoadListener(),mAdapter);
        swipeToLoadManager.setScrollLoadingMore();//滑动到底部自动加载
        swipeToLoadManager.showRecyclerView();
        // The first request uses page 1 with the flag true, the same call that onReload makes.
        mPresenter.getData(pageType,String.valueOf(page),true);
        // Modes 4 and 5 share one title and hide the record button, so a record screen offers no
        // further record screen.
        switch (pageType){
            case TYPE_MY_PROJECT_MONEY:
                recordBt.setVisibility(View.GONE);
                titleTv.setText("我的项目推广费");
                break;
            case TYPE_MY_TAX_DRAW:
                recordBt.setVisibility(View.GONE);
                titleTv.setText("我的代收代缴税款");
                break;
            case TYPE_MY_AGENCY_FEE:
                titleTv.setText("我的返费");
                recordBt.setVisibility(View.VISIBLE);
                break;
            case TYPE_MY_INDIVIDUAL:
                recordBt.setVisibility(View.VISIBLE);
                titleTv.setText("我的所得");
                break;
            case TYPE_MY_AGENCY_FEE_RECORD:
            case TYPE_MY_INDIVIDUAL_RECORD:
                titleTv.setText("结算记录");
                recordBt.setVisibility(View.GONE);
                break;
                default:
                    break;
        }
    }

    @Override
    public void setPage(int page){
        this.page=page;
    }

    @Override
    public void setRecyclerRefreshing(boolean isEmpty) {
        swipeToLoadManager.setLoadingMore(isEmpty);
        swipeToLoadManager.setRefreshing(isEmpty);
    }

    @Override
    public void setListData(PageData<MyTaxData> data) {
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
        switch (v.getId()){
            case R.id.back_ib:
                finish();
                break;
            case R.id.record_bt:
                Intent intent=new Intent();
                // Only modes 2 and 3 show this button. Example: mode 2 starts a new MyTaxActivity
                // with extra 4, which shows "结算记录" and hides its own button.
                switch (pageType){
                    case TYPE_MY_AGENCY_FEE:
                        intent.putExtra(PAGE_TYPE,TYPE_MY_AGENCY_FEE_RECORD);
                        intent.setClass(getContext(),MyTaxActivity.class);
                        startActivity(intent);
                        break;
                    case TYPE_MY_INDIVIDUAL:
                        intent.putExtra(PAGE_TYPE,TYPE_MY_INDIVIDUAL_RECORD);
                        intent.setClass(getContext(),MyTaxActivity.class);
                        startActivity(intent);
                        break;
                }
                break;
        }
    }

    /**滑动刷新，加载更多回调接口*/
    class SwipeToLoadListener implements SwipeToLoadManagerListener {
        @Override
        public void onRefresh() {
            // Refresh always asks for page 1 but leaves the page field unchanged.
            mPresenter.getData(pageType,String.valueOf(1));
        }

        @Override
        public void onLoadMore() {
            // Sends the page last stored by setPage or onReload; nothing here increments it.
            mPresenter.getData(pageType,String.valueOf(page));
        }

        @Override
        public void onReload() {
            // Reset before the request so the reload and later load-more calls start from page 1.
            page=1;
            mPresenter.getData(pageType,String.valueOf(page),true);
        }
    }
}
