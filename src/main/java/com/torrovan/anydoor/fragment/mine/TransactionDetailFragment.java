/*
 * Shows one transaction's id, amount, time and resulting balance, taken from a TransactionBean
 * that the caller puts in the arguments bundle under "bean". There is no presenter; all values are
 * set once in initView.
 */
package com.torrovan.anydoor.fragment.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.bean.TransactionBean;
import com.torrovan.anydoor.widget.ItemTextView;

import net.meltefen.base.BaseFragment;
import net.meltefen.mvp.present.BasePresent;

/**
 * Describe:交易详情
 * <p>
 */
public class TransactionDetailFragment extends BaseFragment {
	private TransactionBean transactionBean;

	public static TransactionDetailFragment newInstance(Bundle bundle) {
		TransactionDetailFragment fragment = new TransactionDetailFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected void handleArguments(Bundle bundle) {
		super.handleArguments(bundle);
		// Callers must put a TransactionBean under "bean", because initView reads its fields
		// without a null check.
		transactionBean = (TransactionBean) bundle.getSerializable("bean");
	}

	@Override
	protected void initView(View view, Bundle bundle) {
		mTitleBar.setTitle("交易详情");
		itemId.setRightStr(transactionBean.trans_id);
		// Every minus sign is removed, so the amount is shown unsigned: "-25.00" becomes "25.00",
		// while "25.00" is shown as is.
		itemAmount.setRightStr(transactionBean.trans_amount.contains("-") ? transactionBean.trans_amount.replace("-", "") : transactionBean.trans_amount);
		itemTime.setRightStr(transactionBean.trans_time);
		itemBalance.setRightStr(transactionBean.current_balance);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_trans_detail;
	}

	@BindView(R.id.item_id)
	ItemTextView itemId;
	@BindView(R.id.item_amount)
	ItemTextView itemAmount;
	@BindView(R.id.item_time)
	ItemTextView itemTime;
	@BindView(R.id.item_balance)
	ItemTextView itemBalance;
    @BindView(R.id.textdaozhang)
    ItemTextView textdaozhang;
	@Override
	protected BasePresent createPresent(Context context) {
		return null;
	}
}
