/*
 * Shows a pull-to-refresh, auto-loading list of FeerecordCashBean rows, the same bean type
 * FeerecordCashDetailFragment displays. newInstance stores an int type in the arguments, and
 * handleArguments reads it back. createListPresent hands it to FeerecordCashPresent, and initView
 * then starts the first load and adds dividers.
 */
package com.torrovan.anydoor.fragment.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.adapter.FeerecordCashAdapter;
import com.torrovan.anydoor.bean.FeerecordCashBean;
import com.torrovan.anydoor.mvp.present.FeerecordCashPresent;

import net.meltefen.base.BaseRecyclerAdapter;
import net.meltefen.base.PtrRecyclerFragment;
import net.meltefen.mvp.present.ListPresent;
import net.meltefen.mvp.view.BaseListView;
import net.meltefen.viewmanager.ViewManager;
import net.meltefen.viewmanager.ViewManagerCallback;

public class FeerecordCashFragment extends PtrRecyclerFragment<FeerecordCashBean, BaseListView<FeerecordCashBean>> {
    /**
     * Args
     */
    private final static String ARG_TYPE = "type";

    /**
     * Type_Wallet is also the default when the arguments carry no type.
     */
    public static final int Type_Wallet = 1010;
    public static final int Type_Vb = 1011;
    private int type;

    /**
     * Keeping the type in the arguments Bundle lets it survive fragment recreation, because
     * Android restores the arguments.
     */
    public static FeerecordCashFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        FeerecordCashFragment fragment = new FeerecordCashFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        super.handleArguments(arguments);
        // A missing "type" key yields Type_Wallet, which is 1010.
        type = arguments.getInt(ARG_TYPE, Type_Wallet);
    }

    @Override
    protected void initView(View root, Bundle savedInstanceState) {
        super.initView(root, savedInstanceState);
        mTitleBar.setTitle("提现记录");
        // The first page is requested right after the view is set up.
        mPresent.loadData();
        ptrAutoLoadRecyclerView.getRecyclerView().addDivider(R.color.c_bg3, R.dimen.line_11dp);//增加分割线
    }

    @Override
    protected ListPresent<FeerecordCashBean, BaseListView<FeerecordCashBean>> createListPresent(Context context) {
        FeerecordCashPresent present = new FeerecordCashPresent(context, this);
        // The presenter gets a copy of type here, so this depends on handleArguments having
        // already run; otherwise it would receive 0.
        present.setType(type);
        return present;
    }

    @Override
    protected BaseRecyclerAdapter<FeerecordCashBean, ? extends RecyclerView.ViewHolder> createAdapter(Context context) {
        return  new FeerecordCashAdapter(context, getRecyclerView(),null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ptr_recyclerview;
    }

    @Override
    protected ViewManager createViewManager() {
        return ViewManager.create(ptrAutoLoadRecyclerView, new ViewManagerCallback(this), false);
    }
}
