/*
 * Shows a pull-to-refresh list of TransactionBean entries whose title depends on a type code
 * passed through the arguments bundle. The type is read in handleArguments and given to
 * TransactionHistoryPresent in createListPresent. It is used again in initView, which starts both
 * the list load and a separate citydata request on the same presenter.
 */
package com.torrovan.anydoor.fragment.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.adapter.TransactionHistoryAdapter;
import com.torrovan.anydoor.bean.TransactionBean;
import com.torrovan.anydoor.mvp.present.TransactionHistoryPresent;

import net.meltefen.base.PtrRecyclerFragment;
import net.meltefen.base.BaseRecyclerAdapter;
import net.meltefen.viewmanager.ViewManagerCallback;
import net.meltefen.viewmanager.ViewManager;
import net.meltefen.mvp.present.ListPresent;
import net.meltefen.mvp.view.BaseListView;

public class TransactionHistoryFragment extends PtrRecyclerFragment<TransactionBean, BaseListView<TransactionBean>> {
	public static final int Type_Wallet = 1010;
	public static final int Type_Vb = 1011;
	private int type;

	public static TransactionHistoryFragment newInstance(int type) {
		Bundle bundle = new Bundle();
		bundle.putInt("type", type);
		TransactionHistoryFragment fragment = new TransactionHistoryFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected void handleArguments(Bundle bundle) {
		super.handleArguments(bundle);
		// Without a "type" entry the list is treated as the wallet bill list.
		type = bundle.getInt("type", Type_Wallet);
	}

	@Override
	protected BaseRecyclerAdapter<TransactionBean, ? extends RecyclerView.ViewHolder> createAdapter(Context context) {
		return new TransactionHistoryAdapter(context, getRecyclerView(), null);
	}

	@Override
	protected void initView(View view, Bundle bundle) {
		super.initView(view, bundle);
		// Only Type_Wallet gets the first title; Type_Vb and any other value get the second. Both
		// branches apply the same status bar setup.
		if (type == Type_Wallet) {
			mTitleBar.setTitle("账单");
			setStatusBar();
		} else {
			mTitleBar.setTitle("交易记录");
			setStatusBar();
		}
		mPresent.loadData();
		((TransactionHistoryPresent) mPresent).citydata();
		ptrAutoLoadRecyclerView.getRecyclerView().addDivider
				(R.color.c_bg3,R.dimen.line_05dp);
	}

	@Override
	protected ViewManager createViewManager() {
		return ViewManager.create(ptrAutoLoadRecyclerView, new ViewManagerCallback(this), false);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_ptr_recyclerview;
	}

	@Override
	protected ListPresent<TransactionBean, BaseListView<TransactionBean>> createListPresent(Context context) {
		TransactionHistoryPresent present = new TransactionHistoryPresent(context, this);
		present.setType(type);
		return present;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
}
