/*
 * Pull-to-refresh list of withdrawal records held as FeerecordCashBean rows. newInstance stores an
 * int type in the arguments, handleArguments reads it back, and createListPresent hands it to
 * ExtensionCashListPresent. initView asks that presenter for its first load, and
 * ExtensionCashListAdapter draws the rows.
 */
package com.torrovan.anydoor.fragment.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.adapter.ExtensionCashListAdapter;
import com.torrovan.anydoor.bean.FeerecordCashBean;
import com.torrovan.anydoor.mvp.present.ExtensionCashListPresent;

import net.meltefen.base.PtrRecyclerFragment;
import net.meltefen.base.BaseRecyclerAdapter;
import net.meltefen.viewmanager.ViewManagerCallback;
import net.meltefen.mvp.present.ListPresent;
import net.meltefen.mvp.view.BaseListView;

public class ExtensionCashListFragment extends PtrRecyclerFragment<FeerecordCashBean, BaseListView<FeerecordCashBean>> {

    /**
     * Type_Wallet is also the fallback when the arguments hold no "type" key.
     */
    public static final int Type_Wallet = 1010;
    public static final int Type_Vb = 1011;

    private int type;
    public static ExtensionCashListFragment newInstance(int type) {
        Bundle bundle = new Bundle();
                bundle.putInt("type", type);
                ExtensionCashListFragment frag = new ExtensionCashListFragment();
                frag.setArguments(bundle);
                return frag;
            }

    @Override
    protected void handleArguments(Bundle bundle) {
        super.handleArguments(bundle);
        // A bundle without "type" yields 1010, Type_Wallet. createListPresent copies this field,
        // so it sees the passed value only if arguments are handled before the presenter is
        // created.
        type = bundle.getInt("type", Type_Wallet);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ptr_recyclerview;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        mTitleBar.setTitle("提现记录");
        // The first load is requested as soon as the view is set up, and the row divider is added
        // after it.
        mPresent.loadData();
        ptrAutoLoadRecyclerView.getRecyclerView().addDivider(R.color.c_bg3, R.dimen.line_11dp);
    }

    @Override
    protected ListPresent<FeerecordCashBean, BaseListView<FeerecordCashBean>> createListPresent(Context context) {
        ExtensionCashListPresent present=new ExtensionCashListPresent(context, this);
        present.setType(type);
        return present;
    }

    @Override
    protected BaseRecyclerAdapter<FeerecordCashBean, ? extends RecyclerView.ViewHolder> createAdapter(Context context) {
        // The adapter is bound to the fragment's RecyclerView, with null as its third argument.
        return new ExtensionCashListAdapter(context, getRecyclerView(), null);
    }

    @Override
    protected net.meltefen.viewmanager.ViewManager createViewManager() {
        // The view manager wraps the pull-to-refresh list, uses a ViewManagerCallback on this
        // fragment and passes false as its last flag.
        return net.meltefen.viewmanager.ViewManager.create(ptrAutoLoadRecyclerView, new ViewManagerCallback(this), false);
    }
}
