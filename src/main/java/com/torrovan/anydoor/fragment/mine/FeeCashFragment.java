/*
 * Pull-to-refresh list of fee returns that can be withdrawn, held as FeeCashBean rows. The int
 * type from newInstance goes through the arguments into FeeCashPresent, which initView asks for
 * the first load. FeeCashAdapter draws the rows and reports taps back to this fragment. A tap on a
 * row's withdraw view opens AlipayListActivity with that row's amount and id, and the title bar's
 * right text opens the withdrawal records.
 */
package com.torrovan.anydoor.fragment.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.activity.AlipayListActivity;
import com.torrovan.anydoor.activity.DetailActivity;
import com.torrovan.anydoor.adapter.FeeCashAdapter;
import com.torrovan.anydoor.bean.FeeCashBean;
import com.torrovan.anydoor.mvp.present.FeeCashPresent;
import com.torrovan.anydoor.util.Demo;

import net.meltefen.base.PtrRecyclerFragment;
import net.meltefen.base.BaseRecyclerAdapter;
import net.meltefen.listener.OnHolderItemClickListener;
import net.meltefen.viewmanager.ViewManagerCallback;
import net.meltefen.mvp.present.ListPresent;
import net.meltefen.mvp.view.BaseListView;

public class FeeCashFragment extends PtrRecyclerFragment<FeeCashBean, BaseListView<FeeCashBean>>
        implements OnHolderItemClickListener<FeeCashBean, FeeCashAdapter.GoldHolder> {

    /**
     * Type_Wallet doubles as the default when the arguments hold no "type".
     */
    public static final int Type_Wallet = 1010;
    public static final int Type_Vb = 1011;

    private int type;
    public static FeeCashFragment newInstance(int type) {
        Bundle bundle = new Bundle();
                bundle.putInt("type", type);
                FeeCashFragment frag = new FeeCashFragment();
                frag.setArguments(bundle);
                return frag;
            }

    @Override
    protected void handleArguments(Bundle bundle) {
        super.handleArguments(bundle);
        // A missing "type" key gives 1010. createListPresent copies this field, so it relies on
        // arguments being handled before the presenter is built.
        type = bundle.getInt("type", Type_Wallet);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ptr_recyclerview;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        mTitleBar.setTitle("返费提现");
        mTitleBar.setRightText("提现记录");
        mPresent.loadData();
        ptrAutoLoadRecyclerView.getRecyclerView().addDivider(R.color.c_bg3, R.dimen.line_11dp);
    }

    @Override
    protected void onRightClick(View v) {
        super.onRightClick(v);
        // Opens the Demo.FeeRecordCash page in DetailActivity with an empty string as its extra.
        DetailActivity.startMe(mContext,Demo.FeeRecordCash,"");
    }

    @Override
    protected ListPresent<FeeCashBean, BaseListView<FeeCashBean>> createListPresent(Context context) {
        FeeCashPresent present=new FeeCashPresent(context, this);
        present.setType(type);
        return present;
    }

    @Override
    protected BaseRecyclerAdapter<FeeCashBean, ? extends RecyclerView.ViewHolder> createAdapter(Context context) {

        FeeCashAdapter adapter = new FeeCashAdapter(context, getRecyclerView(), null);
        // Registering this fragment is what routes row taps into onHolderItemClick; without it,
        // the withdraw button would do nothing.
        adapter.setHolderItemClickListener(this);
        return adapter;
    }

    @Override
    protected net.meltefen.viewmanager.ViewManager createViewManager() {
        return net.meltefen.viewmanager.ViewManager.create(ptrAutoLoadRecyclerView, new ViewManagerCallback(this), false);
    }

    @Override
    public void onHolderItemClick(View view, FeeCashAdapter.GoldHolder holder, FeeCashBean data, int position) {
        // Only a tap on the row's btngetVerify view reacts: it withdraws the row's amount to a
        // payout account (AlipayAccounts type "2" leads to CashWithdrawalActivity).
        if (view == holder.btngetVerify) {
            // Passes the row's paymoney and id, followed by the fixed strings "2" and "0".
            AlipayListActivity.startMe(mContext, data.paymoney, data.id, "2", "0");
        }

    }
}
