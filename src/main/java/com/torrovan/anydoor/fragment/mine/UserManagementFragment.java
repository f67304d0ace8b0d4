/*
 * Lists the jobseekers under a supplier in a pull-to-refresh view and, when a row's phone view is
 * tapped, offers to dial that number. The adapter reports item clicks back to this fragment, which
 * checks which child view was hit before reacting. The presenter is given the fixed type string
 * "11" rather than anything from the arguments.
 */
package com.torrovan.anydoor.fragment.mine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.adapter.UserManagementAdapter;
import com.torrovan.anydoor.mvp.present.UserManagmentPresent;

import net.meltefen.base.PtrRecyclerFragment;
import net.meltefen.base.BaseRecyclerAdapter;
import net.meltefen.listener.OnHolderItemClickListener;
import net.meltefen.viewmanager.ViewManagerCallback;
import net.meltefen.viewmanager.ViewManager;
import net.meltefen.mvp.present.ListPresent;
import net.meltefen.mvp.view.BaseListView;
import net.meltefen.util.TipDialog;

public class UserManagementFragment extends PtrRecyclerFragment<JobseekerBean, BaseListView<JobseekerBean>> implements OnHolderItemClickListener<JobseekerBean,UserManagementAdapter.GoldHolder> {
	public static final int Type_Wallet = 1010;
	public static final int Type_Vb = 1011;

	public static UserManagementFragment newInstance(Bundle bundle) {
		UserManagementFragment fragment = new UserManagementFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected void handleArguments(Bundle bundle) {
		super.handleArguments(bundle);
	}

	@Override
	protected BaseRecyclerAdapter<JobseekerBean, ? extends RecyclerView.ViewHolder> createAdapter(Context context) {
		UserManagementAdapter adapter = new UserManagementAdapter(context, getRecyclerView(), null);
		// Registering the fragment here is what routes row taps to onHolderItemClick below.
		adapter.setHolderItemClickListener(this);
		return adapter;
	}

	@Override
	protected void initView(View view, Bundle bundle) {
		super.initView(view, bundle);

		mTitleBar.setTitle("供应商下属求职者");

		mPresent.loadData();
		ptrAutoLoadRecyclerView.getRecyclerView().addDivider
				(R.color.c_bg3,R.dimen.line_05dp);
	}

	@Override
	protected ViewManager createViewManager() {
		return ViewManager.create(ptrAutoLoadRecyclerView, new ViewManagerCallback(this), false);
	}

	@Override
	protected int getLayoutId() {
		// This layout must contain a view with id number, because the generated binding requires
		// it.
		return R.layout.fragment_ptr_recyclerview3;
	}

	@Override
	protected ListPresent<JobseekerBean, BaseListView<JobseekerBean>> createListPresent(Context context) {
		UserManagmentPresent present = new UserManagmentPresent(context, this);
		present.setType("11");
		return present;
	}

	@Override
	public void onHolderItemClick(View view, UserManagementAdapter.GoldHolder holder, JobseekerBean bean, int position) {
		// The views are compared by identity, so only taps on that row's mobile view open the
		// dialog; taps elsewhere in the row do nothing.
		if (view == holder.mobile) {
			new TipDialog.Builder(mContext)
					.setTitle(bean.nick_name + "的联系电话是\n" + bean.mobile_phone)
					.setLeftTextColor(R.color.c_font1)
					.setLeftText("拨打电话")
					.setRightTextColor(R.color.c_font3)
					.setRightText("知道了")
					.setActionListener(integer -> {
						// Only action code 4 starts dialing; any other code does nothing here.
						if (integer == 4) {
							// ACTION_DIAL opens the dialer with the number filled in and leaves
							// placing the call to the user, so no call permission is needed.
							Intent intent1 = new Intent(Intent.ACTION_DIAL);
							intent1.setData(Uri.parse("tel:" + bean.mobile_phone));
							startActivity(intent1);
						}

					})
					.build()
					.show();
		}
	}
	@BindView(R.id.number)
	TextView number;
}
