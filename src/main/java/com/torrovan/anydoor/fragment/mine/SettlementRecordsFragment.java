/*
 * Shows a pull-to-refresh list of settlement fee records (FeeListBean), with a fixed title and a
 * right-hand withdraw button. A type code goes from newInstance into the arguments bundle, is read
 * back in handleArguments, and is handed to SettlementRecordsPresent when the list presenter is
 * created. The first load starts from initView.
 */
package com.torrovan.anydoor.fragment.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.activity.DetailActivity;
import com.torrovan.anydoor.adapter.SettlementRecordsAdapter;
import com.torrovan.anydoor.bean.FeeListBean;
import com.torrovan.anydoor.mvp.present.SettlementRecordsPresent;
import com.torrovan.anydoor.util.Demo;

import net.meltefen.base.PtrRecyclerFragment;
import net.meltefen.base.BaseRecyclerAdapter;
import net.meltefen.viewmanager.ViewManagerCallback;
import net.meltefen.viewmanager.ViewManager;
import net.meltefen.mvp.present.ListPresent;
import net.meltefen.mvp.view.BaseListView;

public class SettlementRecordsFragment extends PtrRecyclerFragment<FeeListBean, BaseListView<FeeListBean>> {
	/**
	 * Type codes accepted by newInstance; handleArguments falls back to Type_Wallet when the
	 * bundle has no "type" entry.
	 */
	public static final int Type_Wallet = 1010;
	public static final int Type_Vb = 1011;
	private int type;

	public static SettlementRecordsFragment newInstance(int type) {
		Bundle bundle = new Bundle();
		bundle.putInt("type", type);
		SettlementRecordsFragment fragment = new SettlementRecordsFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected void handleArguments(Bundle bundle) {
		super.handleArguments(bundle);
		type = bundle.getInt("type", Type_Wallet);
	}

	@Override
	protected BaseRecyclerAdapter<FeeListBean, ? extends RecyclerView.ViewHolder> createAdapter(Context context) {
		return new SettlementRecordsAdapter(context, getRecyclerView(), null);
	}

	@Override
	protected void initView(View view, Bundle bundle) {
		super.initView(view, bundle);
		mTitleBar.setTitle("结算记录");
		mTitleBar.setRightText(R.string.earnings_withdraw);
		// Title and right button are the same for every type; only the presenter receives the
		// type.
		mPresent.loadData();
		ptrAutoLoadRecyclerView.getRecyclerView().addDivider
				(R.color.c_bg3,R.dimen.line_11dp);
	}

	@Override
	protected void onRightClick(View v) {
		super.onRightClick(v);
		// Settled labour income is withdrawn on ServiceChargeFragment.
		DetailActivity.startMe(mContext, Demo.ServiceCharge, "");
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
	protected ListPresent<FeeListBean, BaseListView<FeeListBean>> createListPresent(Context context) {
		// The type field has to be filled by handleArguments before this runs; otherwise the
		// presenter receives the field's default of 0.
		SettlementRecordsPresent present = new SettlementRecordsPresent(context, this);
		present.setType(type);
		return present;
	}
}
