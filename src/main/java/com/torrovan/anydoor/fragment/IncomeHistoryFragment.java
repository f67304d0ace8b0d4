/*
 * Shows the income history as a pull-to-refresh list loaded by IncomeHistoryPresent. initView sets
 * the title and divider, turns auto-loading off, and starts the first load at once with the
 * loading view showing. The presenter, adapter and view manager are supplied through the
 * overridden factory methods.
 */
package com.torrovan.anydoor.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.adapter.IncomeHistoryAdapter;
import com.torrovan.anydoor.bean.IncomeBean;
import com.torrovan.anydoor.mvp.present.IncomeHistoryPresent;

import net.meltefen.base.BaseRecyclerAdapter;
import net.meltefen.base.PtrRecyclerFragment;
import net.meltefen.mvp.present.ListPresent;
import net.meltefen.mvp.view.BaseListView;
import net.meltefen.viewmanager.ViewManagerCallback;
import net.meltefen.viewmanager.ViewManager;

/**
 * for 收益历史
 */

public class IncomeHistoryFragment extends PtrRecyclerFragment<IncomeBean, BaseListView<IncomeBean>> {
	@Override
	protected void initView(View rootView, Bundle savedInstanceState) {
		super.initView(rootView, savedInstanceState);
		mTitleBar.setTitle("历史记录");
		// The divider is set on the inner recycler view of the pull-to-refresh container, using a
		// colour resource and a dimension resource.
		ptrAutoLoadRecyclerView.getRecyclerView().setDivider(R.color.c_bg3, R.dimen.line_11dp);
		setCanAutoload(false);
		showLoading();
		// mPresent is used here, so createListPresent must have run before initView.
		mPresent.loadData();
	}

	@Override
	protected ListPresent<IncomeBean, BaseListView<IncomeBean>> createListPresent(Context mContext) {
		return new IncomeHistoryPresent(mContext, this);
	}

	@Override
	protected ViewManager createViewManager() {
		return ViewManager.create(ptrAutoLoadRecyclerView, new ViewManagerCallback
				(this), false);
	}

	@Override
	protected BaseRecyclerAdapter<IncomeBean, ? extends RecyclerView.ViewHolder> createAdapter(Context context) {
		return new IncomeHistoryAdapter(context, getRecyclerView(), null);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_ptr_recyclerview;
	}
}
