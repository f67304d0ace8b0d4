/*
 * Shows the user's Alipay withdrawal accounts in a pull-to-refresh list loaded by
 * AlipayAccountsPresenter, and lets the user add, delete or pick one. The ReturnListBean passed
 * under "bean" is shared by every action. Picking an account routes by its type: "2" opens the
 * cash withdrawal screen, "3" fills the bean with the account and opens a detail screen, and "1"
 * does nothing. Adding passes the same bean on to the add screen. Deleting asks for confirmation
 * first and then goes through the presenter.
 */
package com.torrovan.anydoor.fragment.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.activity.AddAlipayActivity;
import com.torrovan.anydoor.activity.CashWithdrawalActivity;
import com.torrovan.anydoor.activity.DetailActivity;
import com.torrovan.anydoor.adapter.AlipayAdapter;
import com.torrovan.anydoor.bean.AlipayBean;
import com.torrovan.anydoor.bean.ReturnListBean;
import com.torrovan.anydoor.mvp.present.AlipayAccountsPresenter;
import com.torrovan.anydoor.mvp.view.AlipayAccountsView;
import com.torrovan.anydoor.util.Demo;

import net.meltefen.base.PtrRecyclerFragment;
import net.meltefen.base.BaseRecyclerAdapter;
import net.meltefen.listener.OnHolderItemClickListener;
import net.meltefen.viewmanager.ViewManagerCallback;
import net.meltefen.viewmanager.ViewManager;
import net.meltefen.mvp.present.ListPresent;
import net.meltefen.mvp.view.BaseListView;
import net.meltefen.util.TipDialog;

/**
 * 支付宝账号管理
 *
 * @see AlipayAccountsPresenter
 */

public class AlipayAccountsFragment extends PtrRecyclerFragment<AlipayBean, BaseListView<AlipayBean>> implements AlipayAccountsView, OnHolderItemClickListener<AlipayBean, AlipayAdapter.ZhifuViewHolder> {

    public static final int Type_Wallet = 0x03f2;
    public static final int Type_Vb = 0x03f3;
    private ReturnListBean returnListBean;

    /**
     * The args are expected to carry a serialized ReturnListBean under "bean"; any other bundle
     * leaves the field null until onCreate replaces it.
     */
    public static AlipayAccountsFragment newInstance(Bundle args) {
        AlipayAccountsFragment fragment = new AlipayAccountsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleArguments(Bundle args) {
        super.handleArguments(args);
        // getSerializable returns null when the key is absent, which onCreate covers with an empty
        // bean.
        returnListBean = (ReturnListBean) args.getSerializable("bean");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened without a bean (no arguments) it lists the accounts with no withdrawal to choose for.
        if (returnListBean == null) {
            returnListBean = new ReturnListBean();
        }
    }

    /**
     * No arguments are set, so returnListBean ends up as the empty bean built in onCreate.
     */
    public static AlipayAccountsFragment newMe() {
        return new AlipayAccountsFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ptr_recyclerview1;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        mTitleBar.setTitle("提现账户管理");
        mTitleBar.setRightText("添加账号");
        // The first page is requested as soon as the view exists, with no wait for a pull.
        mPresent.loadData();
        ptrAutoLoadRecyclerView.getRecyclerView().addDivider(R.color.c_bg3, R.dimen.line_05dp);
    }

    /**
     * The bean is forwarded unchanged to the add screen, and this list is removed, so it is not on
     * the back stack when that screen finishes.
     */
    @Override
    protected void onRightClick(View view) {
        super.onRightClick(view);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", returnListBean);
        Intent intent = new Intent(mContext, AddAlipayActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        removeFragment();
    }

    @Override
    protected ListPresent<AlipayBean, BaseListView<AlipayBean>> createListPresent(Context context) {
        return new AlipayAccountsPresenter(context, this);
    }

    @Override
    protected BaseRecyclerAdapter<AlipayBean, ? extends RecyclerView.ViewHolder> createAdapter(Context context) {
        AlipayAdapter alipayAdapter = new AlipayAdapter(context, getRecyclerView(), null);
        alipayAdapter.setHolderItemClickListener(this);
        return alipayAdapter;
    }

    @Override
    protected ViewManager createViewManager() {
        return ViewManager.create(ptrAutoLoadRecyclerView, new ViewManagerCallback(this), false);
    }

    @Override
    public void onHolderItemClick(View v, AlipayAdapter.ZhifuViewHolder holder, final AlipayBean data, int position) {
        if (v == holder.delete) {
            new TipDialog.Builder(getAttachedActivity()).setTitle("确认删除该账户？").setLeftText("确认").setRightText("取消").setActionListener(position1 -> {
                // Only action code 4 leads to deletion; every other code leaves the account in
                // place.
                if (position1 == 4) {
                    // The cast holds because createListPresent builds an AlipayAccountsPresenter.
                    AlipayAccountsPresenter present = (AlipayAccountsPresenter) mPresent;
                    present.deleteZhi(data);
                }
            }).build().show();
        }
        if (v == holder.xuan) {
            // A null or unrecognised type matches no branch, so the click does nothing.
            if ("1".equals(returnListBean.type)) {

            } else if ("2".equals(returnListBean.type)) {
                CashWithdrawalActivity.startMe(mContext, data.realname, data.account, returnListBean.money, data.id, returnListBean.id, returnListBean.typetype);
                removeFragment();
            } else if ("3".equals(returnListBean.type)) {
                Bundle bundle = new Bundle();
                // The bean is overwritten with the chosen account: for example, a bean with id 7
                // and an account with id 12 leaves with id 12, name set to the real name, and
                // count set to the account.
                returnListBean.name = data.realname;
                returnListBean.count = data.account;
                returnListBean.id = data.id;
                bundle.putSerializable("bean", returnListBean);
                DetailActivity.startMe(mContext, Demo.ExtensionCashCash, bundle);
                removeFragment();
            }
        }
    }


}
