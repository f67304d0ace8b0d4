/*
 * Lists withdrawable items for one of four fund types, chosen by the TYPE_TAX intent extra. The
 * type sets the title, the screen the more button opens, and which amount field is sent when an
 * item is tapped. The presenter loads pages and reports back through the ITaxDrawView methods:
 * setPage stores the next page, setListData fills the adapter, and the show methods switch the
 * SwipeToLoadManager's views. Tapping an item opens DrawCashApplyActivity with that item's amount
 * and id. The record button opens DrawRecordActivity for the same type.
 */
package com.torrovan.anydoor.frame.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.activity.DetailActivity;
import com.torrovan.anydoor.frame.activity.presenter.TaxDrawPresenter;
import com.torrovan.anydoor.frame.activity.view.ITaxDrawView;
import com.torrovan.anydoor.frame.adapter.TaxDrawAdapter;
import com.torrovan.anydoor.frame.common.activity.BaseMVPActivity;
import com.torrovan.anydoor.frame.entity.MyTaxData;
import com.torrovan.anydoor.frame.entity.PageData;
import com.torrovan.anydoor.frame.manager.SwipeToLoadManager;
import com.torrovan.anydoor.frame.manager.SwipeToLoadManagerListener;
import com.torrovan.anydoor.util.Demo;

/**
 * 代扣缴税款提现界面
 */
public class TaxDrawActivity extends BaseMVPActivity<TaxDrawPresenter> implements ITaxDrawView{
    /**
     * Intent extra key for the fund type. It is also forwarded to DrawRecordActivity and
     * DrawCashApplyActivity so those screens get the same type.
     */
    public static final String TYPE_TAX="TYPE_TAX";

    public static final int TYPE_TAX_PROJECT_MONEY=0;//项目资金提现
    public static final int TYPE_TAX_DRAW=1;//代收代缴资金提现
    public static final int TYPE_TAX_AGENCY_FEE=2;//返费提现
    public static final int TYPE_TAX_INDIVIDUAL=3;//我的所得提现

    /**
     * Page number sent by load-more and reload. It starts at 1, onReload resets it to 1, and
     * otherwise only the presenter's setPage changes it.
     */
    private int page = 1;
    private SwipeToLoadManager swipeToLoadManager;
    private TaxDrawAdapter mAdapter;
    private int typeTax;
    /**
     * The fragment screen of the same income that more_bt opens (see initView).
     */
    private Demo more;

    @Override
    protected TaxDrawPresenter createPresenter() {
        return new TaxDrawPresenter(this);
    }

    @Override
    protected int onContentView() {
        return R.layout.activity_tax_draw;
    }

    @Override
    protected void initView() {
        // A missing extra defaults to project money. A value outside 0 to 3 matches no case below:
        // the title is left as laid out, more stays null and its button is hidden, and item taps
        // send an empty amount.
        typeTax=getIntent().getIntExtra(TYPE_TAX,TYPE_TAX_PROJECT_MONEY);
        ((ImageButton) findViewById(R.id.back_ib)).setOnClickListener(this);
        ((Button) findViewById(R.id.draw_record_bt)).setOnClickListener(this);
        Button moreBt = (Button) findViewById(R.id.more_bt);
        moreBt.setOnClickListener(this);

        TextView title=(TextView)findViewById(R.id.title_tv);

        // The adapter also gets the type, and MyOnClickListener handles taps on its items.
        mAdapter = new TaxDrawAdapter(new MyOnClickListener(),typeTax,getActivity());
        SwipeToLoadListener swipeToLoadListener = new SwipeToLoadListener();
        // The manager must exist before getData runs at the end of initView, because the
        // presenter's callbacks go straight to swipeToLoadManager.
        swipeToLoadManager = new SwipeToLoadManager(getContext(), getContentView(), swipeToLoadListener, mAdapter);
        swipeToLoadManager.setScrollLoadingMore();
        swipeToLoadManager.showRecyclerView();

        switch (typeTax){
            case TYPE_TAX_PROJECT_MONEY:
                title.setText("项目推广费提现");
                more = Demo.Extension;
                moreBt.setText(R.string.earnings_promotion_fees);
                break;
            case TYPE_TAX_DRAW:
                title.setText("代收代缴税款提现");
                more = Demo.UserManagement;
                moreBt.setText(R.string.earnings_jobseekers);
                break;
            case TYPE_TAX_AGENCY_FEE:
                title.setText("返费提现");
                more = Demo.Fee;
                moreBt.setText(R.string.earnings_return_fees);
                break;
            case TYPE_TAX_INDIVIDUAL:
                title.setText("我的所得提现");
                more = Demo.MyService;
                moreBt.setText(R.string.earnings_labour_income);
                break;
        }
        // The income's own list (and, for collected taxes, the supplier's jobseekers) opens from the
        // title bar; other types have none.
        moreBt.setVisibility(more == null ? View.GONE : View.VISIBLE);

        // Initial load of page 1 uses the three-argument form, the same one onReload uses; refresh
        // and load-more call the two-argument form.
        mPresenter.getData(typeTax,String.valueOf(page),true);
    }

    @Override
    public void setPage(int page) {
        this.page=page;
    }

    @Override
    public void setRecyclerRefreshing(boolean refreshing) {
        // Both indicators are cleared or set together, so whichever gesture started the load has
        // its spinner stopped.
        swipeToLoadManager.setLoadingMore(refreshing);
        swipeToLoadManager.setRefreshing(refreshing);
    }

    @Override
    public void setListData(PageData<MyTaxData> pageData) {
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
        switch (v.getId()){
            case R.id.back_ib:
                finish();
                break;
            case R.id.draw_record_bt:
                Intent intent=new Intent();
                intent.putExtra(TYPE_TAX,typeTax);
                intent.setClass(getContext(),DrawRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.more_bt:
                // more is non-null whenever this button can be tapped, since the button is GONE
                // when more is null.
                DetailActivity.startMe(getContext(), more, "");
                break;
        }
    }

    class SwipeToLoadListener implements SwipeToLoadManagerListener {
        @Override
        public void onRefresh() {
            // Always asks for page 1 but leaves the page field unchanged; only setPage updates it.
            mPresenter.getData(typeTax,String.valueOf(1));
        }

        @Override
        public void onLoadMore() {
            // Requests the page last stored through setPage or by onReload.
            mPresenter.getData(typeTax,String.valueOf(page));
        }

        @Override
        public void onReload() {
            // The page is reset before the request so later load-more calls continue from the
            // first page.
            page=1;
            mPresenter.getData(typeTax,String.valueOf(page),true);
        }

    }

    class MyOnClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            // The tapped view's tag must hold an Integer list position; the cast throws if it is
            // missing or of another type.
            int position = (int) v.getTag();
            String money="";//提现金额
            String hand_id="";//对应条目id
            hand_id=mAdapter.getList().get(position).getId();

            // Each type keeps its amount in a different field: project money and personal income
            // use hand_in_money, collected tax uses money, and agency fee uses paymoney.
            switch (typeTax){
                case TYPE_TAX_PROJECT_MONEY:
                    money=mAdapter.getList().get(position).getHand_in_money();
                    break;
                case TYPE_TAX_DRAW:
                    money=mAdapter.getList().get(position).getMoney();
                    break;
                case TYPE_TAX_AGENCY_FEE:
                    money=mAdapter.getList().get(position).getPaymoney();
                    break;
                case TYPE_TAX_INDIVIDUAL:
                    money=mAdapter.getList().get(position).getHand_in_money();
                    break;
            }

            Intent intent=new Intent();
            intent.setClass(getContext(),DrawCashApplyActivity.class);
            // The plain keys "money" and "id" are used here rather than constants, so the
            // receiving screen must read exactly these strings.
            intent.putExtra("money",money);
            intent.putExtra("id",hand_id);
            intent.putExtra(TYPE_TAX,typeTax);
            startActivity(intent);
        }
    }
}
