/*
 * Shows a pull-to-refresh, auto-loading list of FeeListBean rows that FeeListPresent fetches.
 * newInstance writes an int type into the fragment arguments. handleArguments reads it back, and
 * createListPresent then copies it into the presenter. initView starts the first load and adds row
 * dividers. A tap on the title bar's right text opens DetailActivity on the Demo.FeeRecord page.
 */
package com.torrovan.anydoor.fragment.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.activity.DetailActivity;
import com.torrovan.anydoor.adapter.FeeListAdapter;
import com.torrovan.anydoor.bean.FeeListBean;
import com.torrovan.anydoor.mvp.present.FeeListPresent;
import com.torrovan.anydoor.util.Demo;

import net.meltefen.base.BaseRecyclerAdapter;
import net.meltefen.base.PtrRecyclerFragment;
import net.meltefen.mvp.present.ListPresent;
import net.meltefen.mvp.view.BaseListView;
import net.meltefen.viewmanager.ViewManager;
import net.meltefen.viewmanager.ViewManagerCallback;

public class FeeListFragment extends PtrRecyclerFragment<FeeListBean, BaseListView<FeeListBean>> {
    /**
     * Args
     */
    private final static String ARG_TYPE = "type";

    /**
     * Type_Wallet is also the fallback when no type argument is present.
     */
    public static final int Type_Wallet = 1010;
    public static final int Type_Vb = 1011;
    private int type;

    /**
     * Putting the type in the arguments Bundle, not a field, keeps it when Android recreates the
     * fragment, because the framework restores the arguments.
     */
    public static FeeListFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        FeeListFragment fragment = new FeeListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        super.handleArguments(arguments);
        // A fragment built without a "type" entry gets Type_Wallet, which is 1010.
        type = arguments.getInt(ARG_TYPE, Type_Wallet);
    }

    @Override
    protected void initView(View root, Bundle savedInstanceState) {
        super.initView(root, savedInstanceState);
        mTitleBar.setTitle("我的返费");
        mTitleBar.setRightText("结算记录");
        // The list is requested once the view is set up, with no wait for a pull gesture.
        mPresent.loadData();
        ptrAutoLoadRecyclerView.getRecyclerView().addDivider(R.color.c_bg3, R.dimen.line_11dp);//增加分割线
    }

    @Override
    protected void onRightClick(View v) {
        super.onRightClick(v);
        // The empty string is passed as the page's extra, so the record page gets no id or bean
        // from this screen.
        DetailActivity.startMe(mContext, Demo.FeeRecord,"");
    }

    @Override
    protected ListPresent<FeeListBean, BaseListView<FeeListBean>> createListPresent(Context context) {
        // createListPresent reads type, so it depends on handleArguments having run first;
        // otherwise the presenter would get the int default 0.
        FeeListPresent present = new FeeListPresent(context, this);
        present.setType(type);
        return present;
    }

    @Override
    protected BaseRecyclerAdapter<FeeListBean, ? extends RecyclerView.ViewHolder> createAdapter(Context context) {
        return  new FeeListAdapter(context, getRecyclerView(),null);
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
