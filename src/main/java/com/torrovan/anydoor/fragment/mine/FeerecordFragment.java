/*
 * Shows a pull-to-refresh list of FeeListBean records whose kind is chosen by the "type" argument.
 * handleArguments stores the type, createListPresent hands it to FeerecordPresent, and
 * FeerecordAdapter renders the rows the presenter loads. initView starts the first load, and the
 * title bar's right button opens the cash screen through DetailActivity. type is read when the
 * presenter is created, so it carries the argument value only if the arguments were handled first.
 */
package com.torrovan.anydoor.fragment.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.activity.DetailActivity;
import com.torrovan.anydoor.adapter.FeerecordAdapter;
import com.torrovan.anydoor.bean.FeeListBean;
import com.torrovan.anydoor.mvp.present.FeerecordPresent;
import com.torrovan.anydoor.util.Demo;

import net.meltefen.base.BaseRecyclerAdapter;
import net.meltefen.base.PtrRecyclerFragment;
import net.meltefen.mvp.present.BaseListPresent;
import net.meltefen.mvp.view.BaseListView;
import net.meltefen.viewmanager.ViewManager;
import net.meltefen.viewmanager.ViewManagerCallback;

public class FeerecordFragment extends PtrRecyclerFragment<FeeListBean, BaseListView<FeeListBean>> {

    /**
     * Holds one of the Type_ constants; the presenter is given this value in createListPresent.
     */
    private int type;

    public static final int Type_Wallet = 1010;
    public static final int Type_Vb = 1011;

    /**
     * The "type" key written here is the one handleArguments reads back.
     */
    public static FeerecordFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        FeerecordFragment fragment = new FeerecordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        super.handleArguments(bundle);
        // A missing "type" key falls back to Type_Wallet.
        type = bundle.getInt("type", Type_Wallet);
    }

    @Override
    protected void initView(View contentView, Bundle saveInstanceState) {
        // Base setup runs first; the lines below use mTitleBar, mPresent and
        // ptrAutoLoadRecyclerView from the base class.
        super.initView(contentView, saveInstanceState);

        mTitleBar.setTitle("");
        mTitleBar.setRightText(R.string.earnings_withdraw);

        mPresent.loadData();

        // Separates rows with a divider using the c_bg3 color and the line_11dp size.
        ptrAutoLoadRecyclerView.getRecyclerView().addDivider(R.color.c_bg3, R.dimen.line_11dp);

    }

    @Override
    protected void onRightClick(View v) {
        super.onRightClick(v);
        // Settled return fees are withdrawn on FeeCashFragment.
        DetailActivity.startMe(mContext, Demo.FeeCash, "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ptr_recyclerview;
    }

    @Override
    protected BaseListPresent<FeeListBean, BaseListView<FeeListBean>> createListPresent(Context context) {
        // The fragment passes itself as the presenter's list view, so loaded pages come back to
        // this fragment.
        FeerecordPresent present = new FeerecordPresent(context,this);
        present.setType(type);
        return present;
    }

    @Override
    protected BaseRecyclerAdapter<FeeListBean, ? extends RecyclerView.ViewHolder> createAdapter(Context context) {
        return new FeerecordAdapter(context,getRecyclerView(),null);
    }

    @Override
    protected ViewManager createViewManager() {
        return ViewManager.create(ptrAutoLoadRecyclerView, new ViewManagerCallback(this), false);
    }


}
