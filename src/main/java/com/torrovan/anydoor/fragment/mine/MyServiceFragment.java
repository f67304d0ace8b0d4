/*
 * Pull-to-refresh list of the user's earnings for a type chosen at creation. newInstance stores
 * the type under "type", handleArguments reads it back, and createListPresent passes it to
 * ServiceListPresent. initView sets the title and the right button and starts the first load. The
 * right button opens settlement records through DetailActivity.
 */
package com.torrovan.anydoor.fragment.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.activity.DetailActivity;
import com.torrovan.anydoor.adapter.ServiceListAdapter;
import com.torrovan.anydoor.bean.LaborFeeBean;
import com.torrovan.anydoor.mvp.present.ServiceListPresent;
import com.torrovan.anydoor.util.Demo;

import net.meltefen.base.BaseRecyclerAdapter;
import net.meltefen.base.PtrRecyclerFragment;
import net.meltefen.viewmanager.ViewManagerCallback;
import net.meltefen.viewmanager.ViewManager;
import net.meltefen.mvp.present.ListPresent;
import net.meltefen.mvp.view.BaseListView;

public class MyServiceFragment extends PtrRecyclerFragment<LaborFeeBean, BaseListView<LaborFeeBean>>
{

    /**
     * These are type codes for the list. Type_Wallet is used when no "type" argument is present.
     */
    public static final int Type_Wallet = 1010;
    public static final int Type_Vb = 1011;
    private int type;

    /**
     * 初始化,创建
     */
    public static MyServiceFragment newInstance(int type)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        MyServiceFragment fragment = new MyServiceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void handleArguments(Bundle args)
    {
        super.handleArguments(args);
        // For example, a fragment whose arguments lack "type" gets 1010, while
        // newInstance(Type_Vb) gives 1011.
        type = args.getInt("type", Type_Wallet);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState)
    {
        super.initView(view, savedInstanceState);
        // 设置标题
        mTitleBar.setTitle("我的所得");
        mTitleBar.setRightText("结算记录");
        mPresent.loadData();
        ptrAutoLoadRecyclerView.getRecyclerView().setDivider(R.color.c_bg3, R.dimen.line_11dp);
    }

    @Override
    protected void onRightClick(View view) {
        super.onRightClick(view);
        // Opens the settlement records screen with an empty string as its extra argument.
        DetailActivity.startMe(mContext, Demo.SettlementRecords, "");
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_ptr_recyclerview;
    }

    @Override
    protected ListPresent<LaborFeeBean, BaseListView<LaborFeeBean>> createListPresent(Context context)
    {
        ServiceListPresent present = new ServiceListPresent(context, this);
        // Passes on the type that handleArguments stored.
        present.setType(type);
        return present;
    }

    @Override
    protected BaseRecyclerAdapter<LaborFeeBean, ? extends RecyclerView.ViewHolder> createAdapter(Context context)
    {
        // The adapter is built over the base class's RecyclerView, and its third argument is null.
        return new ServiceListAdapter(context, getRecyclerView(), null);
    }

    @Override
    protected ViewManager createViewManager()
    {
        // Pull-to-refresh events go to this fragment through ViewManagerCallback.
        return ViewManager.create(ptrAutoLoadRecyclerView, new ViewManagerCallback(this), false);
    }
}
