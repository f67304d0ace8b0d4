/*
 * Shows a two-column grid of live broadcasts filtered by one status passed in at creation.
 * newInstance stores the status in the arguments, and handleArguments reads it back into
 * live_status. That value then picks the title and is handed to LiveListPresent in
 * createListPresent. Loading starts in onResume on the first load.
 */
package com.torrovan.anydoor.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.adapter.LiveListAdapter;
import com.torrovan.anydoor.bean.LiveBean;
import com.torrovan.anydoor.mvp.present.LiveListPresent;

import net.meltefen.base.BaseRecyclerAdapter;
import net.meltefen.base.PtrRecyclerFragment;
import net.meltefen.mvp.present.ListPresent;
import net.meltefen.mvp.view.BaseListView;
import net.meltefen.viewmanager.ViewManagerCallback;
import net.meltefen.viewmanager.ViewManager;

public class LiveListFragment extends PtrRecyclerFragment<LiveBean, BaseListView<LiveBean>> {
	/**
	 * A status string: 0 titles the list as previews, 1 as live now and 2 as past broadcasts; it
	 * is -1 when the arguments lack it.
	 */
	private String live_status;

	public static LiveListFragment newInstance(String live_status) {
		Bundle args = new Bundle();
		args.putString("live_status", live_status);
		LiveListFragment fragment = new LiveListFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected void handleArguments(Bundle arguments) {
		super.handleArguments(arguments);
		// A missing key gives -1, which matches none of the title cases in initView, so the title
		// is left unset.
		live_status = arguments.getString("live_status", "-1");
	}

	@Override
	protected void initView(View rootView, Bundle savedInstanceState) {
		super.initView(rootView, savedInstanceState);
		if (TextUtils.equals(live_status, "0")) {
			mTitleBar.setTitle("直播预告");
		} else if (TextUtils.equals(live_status, "1")) {
			mTitleBar.setTitle("正在直播");
		} else if (TextUtils.equals(live_status, "2")) {
			mTitleBar.setTitle("历史直播");
		}
		getRecyclerView().setWithoutHeadFootDivider(R.drawable
				.divider_line6_left15);
		GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
		gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
		// The grid manager replaces the recycler view's layout manager; with 2 spans, each row
		// holds two broadcasts.
		getRecyclerView().setLayoutManager(gridLayoutManager);

	}

	@Override
	protected ListPresent<LiveBean, BaseListView<LiveBean>> createListPresent(Context context) {
		LiveListPresent present = new LiveListPresent(context, this);
		// live_status must already have been read from the arguments at this point, or the
		// presenter receives null.
		present.setLiveStatus(live_status);
		return present;
	}

	@Override
	protected BaseRecyclerAdapter<LiveBean, ? extends RecyclerView.ViewHolder> createAdapter(Context context) {
		return new LiveListAdapter(mContext, getRecyclerView(), null);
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
	public void onResume() {
		super.onResume();
		if (isFirstLoad) {
			showLoading();
			mPresent.loadData();
		}
	}

}
