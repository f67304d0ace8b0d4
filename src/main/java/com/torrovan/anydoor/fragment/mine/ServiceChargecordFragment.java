/*
 * Shows a pull-to-refresh list of FeerecordCashBean rows. ServiceChargecordPresent supplies the
 * rows and ServiceChargecordAdapter draws them, and the base class wires the two together through
 * the create methods. initView starts the first load itself.
 */
package com.torrovan.anydoor.fragment.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.adapter.ServiceChargecordAdapter;
import com.torrovan.anydoor.bean.FeerecordCashBean;
import com.torrovan.anydoor.mvp.present.ServiceChargecordPresent;

import net.meltefen.base.BaseRecyclerAdapter;
import net.meltefen.base.PtrRecyclerFragment;
import net.meltefen.mvp.present.ListPresent;
import net.meltefen.mvp.view.BaseListView;
import net.meltefen.viewmanager.ViewManager;
import net.meltefen.viewmanager.ViewManagerCallback;

/**
 * Withdrawal records of the labour income (提现记录); a row opens its detail.
 */
public class ServiceChargecordFragment extends PtrRecyclerFragment<FeerecordCashBean, BaseListView<FeerecordCashBean>> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ptr_recyclerview;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The lines after this use mPresent and ptrAutoLoadRecyclerView, so the base setup runs
        // first.
        super.initView(view, savedInstanceState);
        mTitleBar.setTitle("提现记录");
        // The first page is requested as soon as the view is built, without waiting for a pull.
        mPresent.loadData();
        ptrAutoLoadRecyclerView.getRecyclerView().addDivider(R.color.c_bg3, R.dimen.line_11dp);
    }

    @Override
    protected ListPresent<FeerecordCashBean, BaseListView<FeerecordCashBean>> createListPresent(Context context) {
        // The fragment itself is the list view the presenter reports to.
        return new ServiceChargecordPresent(context, this);
    }

    @Override
    protected BaseRecyclerAdapter<FeerecordCashBean, ? extends RecyclerView.ViewHolder> createAdapter(Context context) {
        return new ServiceChargecordAdapter(context, getRecyclerView(), null);
    }

    @Override
    protected ViewManager createViewManager() {
        // A plain callback with no empty text of its own, unlike the invitee list.
        return ViewManager.create(ptrAutoLoadRecyclerView, new ViewManagerCallback(this), false);
    }
}
