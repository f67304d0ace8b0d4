/*
 * Pull-to-refresh list of the user's promotion fees held as FeeListBean rows. The int type from
 * newInstance travels through the arguments into handleArguments and then into ExtensionPresent,
 * which initView asks for the first load. ExtensionAdapter draws the rows. The title bar's right
 * text opens the withdrawal page for these fees.
 */
package com.torrovan.anydoor.fragment.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.activity.DetailActivity;
import com.torrovan.anydoor.adapter.ExtensionAdapter;
import com.torrovan.anydoor.bean.FeeListBean;
import com.torrovan.anydoor.mvp.present.ExtensionPresent;
import com.torrovan.anydoor.util.Demo;

import net.meltefen.base.PtrRecyclerFragment;
import net.meltefen.base.BaseRecyclerAdapter;
import net.meltefen.viewmanager.ViewManagerCallback;
import net.meltefen.mvp.present.ListPresent;
import net.meltefen.mvp.view.BaseListView;

public class ExtensionFragment extends PtrRecyclerFragment<FeeListBean, BaseListView<FeeListBean>> {

    /**
     * Type_Wallet is also the fallback when no "type" argument was given.
     */
    public static final int Type_Wallet = 1010;
    public static final int Type_Vb = 1011;

    private int type;
    public static ExtensionFragment newInstance(int type) {
        Bundle bundle = new Bundle();
                bundle.putInt("type", type);
                ExtensionFragment frag = new ExtensionFragment();
                frag.setArguments(bundle);
                return frag;
            }

    @Override
    protected void handleArguments(Bundle bundle) {
        super.handleArguments(bundle);
        // A bundle without "type" yields 1010. createListPresent copies this field into the
        // presenter, so arguments must be handled before the presenter is created for the passed
        // type to apply.
        type = bundle.getInt("type", Type_Wallet);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ptr_recyclerview;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        mTitleBar.setTitle("我的项目推广费");
        // The right-hand label comes from a string resource, and onRightClick below acts on it.
        mTitleBar.setRightText(R.string.earnings_withdraw);
        // Data loading starts right after the base view setup, before the divider is added.
        mPresent.loadData();
        ptrAutoLoadRecyclerView.getRecyclerView().addDivider(R.color.c_bg3, R.dimen.line_11dp);
    }

    @Override
    protected void onRightClick(View v) {
        super.onRightClick(v);
        // The promotion fees are withdrawn from their balance on ExtensionCashFragment.
        DetailActivity.startMe(mContext, Demo.ExtensionCash, "");
    }

    @Override
    protected ListPresent<FeeListBean, BaseListView<FeeListBean>> createListPresent(Context context) {
        ExtensionPresent present=new ExtensionPresent(context, this);
        present.setType(type);
        return present;
    }

    @Override
    protected BaseRecyclerAdapter<FeeListBean, ? extends RecyclerView.ViewHolder> createAdapter(Context context) {
        // Rows carry no click listener, because null is passed as the adapter's third argument.
        return new ExtensionAdapter(context, getRecyclerView(), null);
    }

    @Override
    protected net.meltefen.viewmanager.ViewManager createViewManager() {
        // The view manager wraps the pull-to-refresh list, uses a ViewManagerCallback on this
        // fragment and passes false as its last flag.
        return net.meltefen.viewmanager.ViewManager.create(ptrAutoLoadRecyclerView, new ViewManagerCallback(this), false);
    }
}
