/*
 * Lists service-charge items for withdrawal in a pull-to-refresh list and answers taps on each
 * row's withdraw button. newInstance stores a type in the arguments, handleArguments reads it back
 * and createListPresent hands it to ServiceChargePresent, so the type decides what the presenter
 * loads. The title bar's right text opens the withdrawal record page.
 */
package com.torrovan.anydoor.fragment.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.activity.DetailActivity;
import com.torrovan.anydoor.adapter.ServiceChargeAdapter;
import com.torrovan.anydoor.bean.ServiceChargeBean;
import com.torrovan.anydoor.mvp.present.ServiceChargePresent;
import com.torrovan.anydoor.util.Demo;

import net.meltefen.base.BaseRecyclerAdapter;
import net.meltefen.base.PtrRecyclerFragment;
import net.meltefen.listener.OnHolderItemClickListener;
import net.meltefen.viewmanager.ViewManagerCallback;
import net.meltefen.viewmanager.ViewManager;
import net.meltefen.mvp.present.ListPresent;
import net.meltefen.mvp.view.BaseListView;
import net.meltefen.tips.ToastUtil;

/**服务费提现
 */

public class ServiceChargeFragment extends PtrRecyclerFragment<ServiceChargeBean,BaseListView<ServiceChargeBean>>
        implements OnHolderItemClickListener<ServiceChargeBean, ServiceChargeAdapter.GoldHolder>{
    /**
     * Set from the arguments; holds the default 0 if createListPresent runs before
     * handleArguments.
     */
    private int type;
    public static final int Type_Wallet=1010;
    public static final int Type_Vb=1011;

    /**
     * For example newInstance(Type_Vb) stores 1011 under "type", which handleArguments reads back.
     */
    public static ServiceChargeFragment newInstance(int type){
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        ServiceChargeFragment fragment = new ServiceChargeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected void handleArguments(Bundle bundle) {
        super.handleArguments(bundle);
        // A bundle without "type" gives Type_Wallet, 1010.
        type = bundle.getInt("type",Type_Wallet);
    }
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        mTitleBar.setTitle("我的所得提现");
        mTitleBar.setRightText("提现记录");
        // Loading starts as soon as the view is set up.
        mPresent.loadData();
        ptrAutoLoadRecyclerView.getRecyclerView().addDivider(R.color.c_bg3, R.dimen.line_11dp);
    }

    @Override
    protected void onRightClick(View v) {
        super.onRightClick(v);
        // Opens the withdrawal record page through DetailActivity with an empty string as its
        // extra.
        DetailActivity.startMe(mContext, Demo.ServiceChargecord,"");
    }

    @Override
    protected ListPresent<ServiceChargeBean, BaseListView<ServiceChargeBean>> createListPresent(Context mContext) {
        ServiceChargePresent present= new ServiceChargePresent(mContext, this);
        present.setType(type);
        return present;
    }

    @Override
    protected BaseRecyclerAdapter<ServiceChargeBean, ? extends RecyclerView.ViewHolder> createAdapter(Context mContext) {
        // This fragment listens to holder clicks, which arrive in onHolderItemClick.
        ServiceChargeAdapter adapter = new ServiceChargeAdapter(mContext, getRecyclerView(), null);
        adapter.setHolderItemClickListener(this);
        return adapter;
    }

    @Override
    protected ViewManager createViewManager() {
        return ViewManager.create(ptrAutoLoadRecyclerView, new ViewManagerCallback(this), false);
    }
    @Override
    public void onHolderItemClick(View v, ServiceChargeAdapter.GoldHolder holder, ServiceChargeBean bean, int position) {
        // Only the btngetVerify button is handled. A status of "1" or "2" shows a toast and stops;
        // "0" or any other value reaches the end with no further action here.
        if (v==holder.btngetVerify){
            if (!bean.is_apply.equals("0")){//0,不可提现；1，提现中；2，已提现
                if (bean.is_apply.equals("1")){
                    ToastUtil.show(mContext,"正在提现中，请勿重复操作");
                    return;
                }
                if (bean.is_apply.equals("2")){
                    ToastUtil.show(mContext,"已提现成功，请勿重复操作");
                    return;
                }
            }

        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ptr_recyclerview;
    }
}
