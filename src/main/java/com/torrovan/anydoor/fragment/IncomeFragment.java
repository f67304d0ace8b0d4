/*
 * Shows the user's referral list with two totals above it, plus a search row that filters the list
 * by text chosen on a separate search screen. IncomePresent loads the list and calls back
 * onGetIncomeTotal to fill the totals, and initView starts that first load itself. Tapping the
 * search row starts SearchUserActivity for a result. onActivityResult hands the returned text to
 * the presenter as a search code and refreshes the list. The title bar's right button pushes
 * IncomeHistoryFragment.
 */
package com.torrovan.anydoor.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.adapter.IncomeAdapter;
import com.torrovan.anydoor.bean.IncomeBean;
import com.torrovan.anydoor.bean.IncomeTotalBean;
import com.torrovan.anydoor.frame.activity.SearchUserActivity;
import com.torrovan.anydoor.mvp.present.IncomePresent;
import com.torrovan.anydoor.mvp.view.IncomeView;

import java.util.Locale;

import net.meltefen.base.AutoLoadRecyclerFragment;
import net.meltefen.base.BaseRecyclerAdapter;
import net.meltefen.mvp.present.ListPresent;
import net.meltefen.viewmanager.ViewManagerCallback;
import net.meltefen.viewmanager.ViewManager;

public class IncomeFragment extends AutoLoadRecyclerFragment<IncomeBean, IncomeView> implements
		View.OnClickListener, IncomeView {
	@BindView(R.id.tv_income_money)
	TextView tvIncomeMoney;
	@BindView(R.id.tv_income_count)
	TextView tvIncomeCount;
	@BindView(R.id.search_tv)
	TextView searchTv;
	/**
	 * Not bound by annotation: initView finds it in rootView and sets this fragment as its click
	 * listener, which is how onClick is reached.
	 */
	LinearLayout searchLl;

	@Override
	protected void onRightClick(View view) {
		// The history screen is added through the base fragment's addFragment.
		addFragment(new IncomeHistoryFragment());
	}

	@Override
	protected void initView(View rootView, Bundle savedInstanceState) {
		super.initView(rootView, savedInstanceState);
		mTitleBar.setTitle("我的推荐");
		searchLl = (LinearLayout) rootView.findViewById(R.id.search_ll);
		searchLl.setOnClickListener(this);
		autoLoadRecyclerView.setDivider(R.color.c_bg3, R.dimen.line_11dp);
		// Auto-loading is turned off for this list before the first load starts.
		setCanAutoload(false);
		// The title bar's right button opens the settled history (onRightClick).
		mTitleBar.setRightText(R.string.referral_income_history);
		// Shows the loading state and loads the list with its totals (one /user/myRecommend request).
		showLoading();
		mPresent.loadData();
	}

	@Override
	protected ListPresent<IncomeBean, IncomeView> createListPresent(Context mContext) {
		return new IncomePresent(mContext, this);
	}

	@Override
	protected ViewManager createViewManager() {
		// The same callback object is passed to the manager and then given its empty-state text,
		// so the text is set on the instance the manager was built with.
		ViewManagerCallback emptyView = new ViewManagerCallback(this);
		ViewManager viewManager = ViewManager.create(autoLoadRecyclerView, emptyView, false);
		emptyView.setEmptyText("暂无相关数据");
		return viewManager;
	}

	@Override
	protected BaseRecyclerAdapter<IncomeBean, ? extends RecyclerView.ViewHolder> createAdapter(Context context) {
		return new IncomeAdapter(context, autoLoadRecyclerView, null);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_income;
	}

	@Override
	public void onGetIncomeTotal(IncomeTotalBean incomeTotalBean) {
		// Both totals are shown as a count followed by 人. For example, invite_number 12 shows as
		// 12人 in tvIncomeMoney, and next_invite_number 3 shows as 3人 in tvIncomeCount.
		tvIncomeMoney.setText(String.format(Locale.CHINA, "%s人",
				incomeTotalBean.invite_number));
		tvIncomeCount.setText(String.format(Locale.CHINA, "%s人",
				incomeTotalBean.next_invite_number));
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(getContext(), SearchUserActivity.class);
		// REQUEST_SEARCH_TEXT is the request code matched in onActivityResult.
		startActivityForResult(intent, SearchUserActivity.REQUEST_SEARCH_TEXT);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful return from the search screen with request code REQUEST_SEARCH_TEXT is handled.
		if (resultCode == Activity.RESULT_OK && requestCode == SearchUserActivity.REQUEST_SEARCH_TEXT) {
			// SEARCH_TEXT is the extra key the search screen's result is read from.
			String code = data.getStringExtra("SEARCH_TEXT");

			// The label is set before the empty check, so an empty result clears it and
			// reloads the list without a search code.
			searchTv.setText(code);
			// TextUtils.isEmpty treats both null and "" as empty, so either one clears the filter.
			if (TextUtils.isEmpty(code)) {
				((IncomePresent) mPresent).setSearchCode(null);
				((IncomePresent) mPresent).onRefresh();
				// Returning here keeps the empty code from reaching the code-setting steps below.
				return;
			}
			//修改搜索后从第一页开始
			((IncomePresent) mPresent).setSearchCode(code);
			((IncomePresent) mPresent).onRefresh();
		}
	}
}
