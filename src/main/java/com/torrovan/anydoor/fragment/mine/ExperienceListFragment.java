/*
 * Lists the user's work-history entries in a pull-to-refresh list, with a footer for adding one
 * and item actions for editing one. It follows the same flow as the education list: the presenter
 * loads the entries, and add and edit both open AddExpericendFragment for a result. An OK result
 * reloads the list and is passed back to the caller.
 */
package com.torrovan.anydoor.fragment.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.adapter.CareerAdapter;
import com.torrovan.anydoor.bean.Career;
import com.torrovan.anydoor.mvp.present.CareerListPresenter;
import com.torrovan.anydoor.mvp.view.CareerListView;

import net.meltefen.base.BaseRecyclerAdapter;
import net.meltefen.base.PtrRecyclerFragment;
import net.meltefen.callback.ActionCallback;
import net.meltefen.viewmanager.ViewManager;
import net.meltefen.viewmanager.ViewManagerCallback;
import net.meltefen.mvp.present.ListPresent;

public class ExperienceListFragment extends PtrRecyclerFragment<Career, CareerListView> implements CareerListView, ActionCallback<Career> {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ptr_recyclerview;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // This must run before mTitleBar and the list are used below.
        super.initView(rootView, savedInstanceState);
        mTitleBar.setTitle("工作经历");

        // The footer layout is shared with the education list. Its label is replaced below, and
        // its click target keeps the same id.
        View footerView = LayoutInflater.from(mContext).inflate(R.layout.footer_education_list, getRecyclerView(), false);
        TextView textView = footerView.findViewById(R.id.tv_footer_education_list);
        textView.setText("添加工作经历");
        footerView.findViewById(R.id.fl_footer_education_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mode 0 with a null entry means adding a new entry; handleAction passes mode 1
                // with the entry to edit.
                AddExpericendFragment addExpericendFragment = AddExpericendFragment.newMe(0, null);
                addFragmentForResult(addExpericendFragment, 0);
            }
        });
        ptrAutoLoadRecyclerView.addFooterView(footerView);
        ptrAutoLoadRecyclerView.getRecyclerView().addDivider(R.color.c_bg3, R.dimen.line_05dp);
        // Loading starts after the footer and divider are added.
        mPresent.loadData();
    }

    @Override
    protected ListPresent<Career, CareerListView> createListPresent(Context context) {
        // This fragment acts as the presenter's view, so paging results arrive through
        // hasMoreData.
        return new CareerListPresenter(context,this);
    }

    @Override
    protected BaseRecyclerAdapter<Career, ? extends RecyclerView.ViewHolder> createAdapter(Context context) {
        // Item actions from the adapter come back through handleAction, because this fragment is
        // the callback.
        return new CareerAdapter(context, getRecyclerView(), null,this);
    }

    @Override
    protected ViewManager createViewManager() {
        return ViewManager.create(ptrAutoLoadRecyclerView, new ViewManagerCallback(this), false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // requestCode is not checked, so adds and edits are handled the same way. Results other
        // than OK change nothing.
        if(resultCode==Activity.RESULT_OK){
            setFragmentResult(Activity.RESULT_OK);
            // Reloading refreshes the list so it shows the added or edited entry.
            mPresent.loadData();
        }
    }

    @Override
    public void hasMoreData(boolean hasMore) {
        ptrAutoLoadRecyclerView.setHasMore(hasMore);
    }

    @Override
    public void handleAction(Career object) {
        // The tapped entry is passed with mode 1, so the form opens for editing under request code
        // 1.
        AddExpericendFragment addExpericendFragment = AddExpericendFragment.newMe(1, object);
        addFragmentForResult(addExpericendFragment, 1);
    }
}
