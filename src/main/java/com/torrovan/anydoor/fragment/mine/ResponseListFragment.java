/*
 * Shows the user's feedback records as a pull-to-refresh list of SuggestionBean items, with list
 * loading handled through PtrRecyclerFragment. The fragment supplies its presenter, adapter,
 * layout and view manager, adds a divider between rows, and starts the first load from onResume.
 */
package com.torrovan.anydoor.fragment.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.adapter.ResponseListAdapter;
import com.torrovan.anydoor.bean.SuggestionBean;
import com.torrovan.anydoor.mvp.present.ResponseListPresent;

import net.meltefen.base.BaseRecyclerAdapter;
import net.meltefen.base.PtrRecyclerFragment;
import net.meltefen.viewmanager.ViewManagerCallback;
import net.meltefen.viewmanager.ViewManager;
import net.meltefen.mvp.present.ListPresent;
import net.meltefen.mvp.view.BaseListView;

/**问题反馈记录
 */

public class ResponseListFragment extends PtrRecyclerFragment<SuggestionBean, BaseListView<SuggestionBean>> {
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        mTitleBar.setTitle("反馈记录");
        ptrAutoLoadRecyclerView.getRecyclerView().addDivider(R.color.c_line5, R.dimen.line_05dp);
    }

    @Override
    protected ListPresent<SuggestionBean, BaseListView<SuggestionBean>> createListPresent(Context mContext) {
        // The presenter receives this fragment as its list view, so loaded rows come back to the
        // base list.
        return new ResponseListPresent(mContext, this);
    }

    @Override
    protected BaseRecyclerAdapter<SuggestionBean, ? extends RecyclerView.ViewHolder> createAdapter(Context context) {
        return new ResponseListAdapter(mContext, getRecyclerView(), null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ptr_recyclerview;
    }

    @Override
    protected ViewManager createViewManager() {
        return ViewManager.create(ptrAutoLoadRecyclerView, new ViewManagerCallback(this), false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The load runs only while the base class's isFirstLoad flag is set, so coming back to
        // this screen does not reload; the loading view is shown first.
        if (isFirstLoad) {
            showLoading();
            mPresent.loadData();
        }
    }
}
