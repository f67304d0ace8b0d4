/*
 * Pull-to-refresh list of sign-up records. It hands PtrRecyclerFragment its layout,
 * MySendPresenter as the list presenter and MySendAdapter as the adapter, and it starts the first
 * load itself. The view manager over ptrAutoLoadRecyclerView receives a ViewManagerCallback built
 * from this fragment.
 */
package com.torrovan.anydoor.fragment.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.adapter.MySendAdapter;
import com.torrovan.anydoor.bean.RecruitBean;
import com.torrovan.anydoor.mvp.present.MySendPresenter;
import com.torrovan.anydoor.mvp.view.MySendView;

import net.meltefen.base.BaseRecyclerAdapter;
import net.meltefen.base.PtrRecyclerFragment;
import net.meltefen.viewmanager.ViewManagerCallback;
import net.meltefen.viewmanager.ViewManager;
import net.meltefen.mvp.present.ListPresent;

public class MySendFragment extends PtrRecyclerFragment<RecruitBean, MySendView> implements MySendView {

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // super.initView runs first, so the title and divider are set only after the base setup
        // completes.
        super.initView(view, savedInstanceState);
        mTitleBar.setTitle("报名记录");
        ptrAutoLoadRecyclerView.getRecyclerView().setDivider(R.color.c_line5, R.dimen.line_05dp);
        // Only the first load is started here. Later refreshes go through the ViewManagerCallback built in
        // createViewManager.
        mPresent.loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ptr_recyclerview;
    }

    @Override
    protected ListPresent<RecruitBean, MySendView> createListPresent(Context context) {
        return new MySendPresenter(context, this);
    }

    @Override
    protected BaseRecyclerAdapter<RecruitBean, ? extends RecyclerView.ViewHolder> createAdapter(Context context) {
        // The adapter is built over the base class's RecyclerView, and its third argument is null.
        return new MySendAdapter(context, getRecyclerView(), null);
    }

    @Override
    protected ViewManager createViewManager() {
        // Wraps ptrAutoLoadRecyclerView together with a callback bound to this fragment. The last
        // argument is passed as false.
        return ViewManager.create(ptrAutoLoadRecyclerView, new ViewManagerCallback(this), false);
    }
}
