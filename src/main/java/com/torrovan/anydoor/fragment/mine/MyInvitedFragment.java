/*
 * Lists the invitees of one user and shows two counters above the list. handleArguments stores the
 * IncomeBean from the arguments. createListPresent reads it to give MyInvitedPresenter a search
 * user, so the filter only applies if the arguments were handled before the presenter is built.
 * initView turns autoload off, shows the loading state and asks the presenter for data. The
 * presenter then fills the adapter and reports the totals through showDate.
 */
package com.torrovan.anydoor.fragment.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.adapter.MyInvitedAdapter;
import com.torrovan.anydoor.bean.IncomeBean;
import com.torrovan.anydoor.bean.InvitedUserBean;
import com.torrovan.anydoor.bean.InvitedUserListBean;
import com.torrovan.anydoor.mvp.present.MyInvitedPresenter;
import com.torrovan.anydoor.mvp.view.MyInvitedView;

import net.meltefen.base.AutoLoadRecyclerFragment;
import net.meltefen.base.BaseRecyclerAdapter;
import net.meltefen.mvp.present.ListPresent;
import net.meltefen.viewmanager.ViewManager;
import net.meltefen.viewmanager.ViewManagerCallback;

/**
 * The users one referral (the IncomeBean under "bean") has invited, with their counts on top.
 */
public class MyInvitedFragment extends AutoLoadRecyclerFragment<InvitedUserBean, MyInvitedView> implements MyInvitedView {

    private IncomeBean incomeBean;
    private TextView tvCount;
    private TextView tvNext;

    /**
     * Callers put an IncomeBean under the key "bean" in the bundle.
     */
    public static MyInvitedFragment newInstance(Bundle bundle) {
        MyInvitedFragment fragment = new MyInvitedFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        // If "bean" is absent, getSerializable gives null and no search user is set later.
        incomeBean = (IncomeBean) arguments.getSerializable("bean");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_invited;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        mTitleBar.setTitle(getString(R.string.wallet_my_invited_title));
        tvCount = (TextView) view.findViewById(R.id.tv_invited_count);
        tvNext = (TextView) view.findViewById(R.id.tv_invited_next);
        // The divider goes on before loading starts, so the first rows already show it.
        autoLoadRecyclerView.setDivider(R.color.c_bg3, R.dimen.line_11dp);
        // The presenter loads every row in one request.
        setCanAutoload(false);
        // Loading is shown before the request so the view manager covers the list until the
        // presenter answers.
        showLoading();
        mPresent.loadData();
    }

    @Override
    protected ListPresent<InvitedUserBean, MyInvitedView> createListPresent(Context context) {
        MyInvitedPresenter presenter = new MyInvitedPresenter(context, this);
        if (incomeBean != null) {
            // Only the bean's user_id is passed on; without a bean the presenter keeps its own
            // default search.
            presenter.setSearchUser(incomeBean.user_id);
        }
        return presenter;
    }

    @Override
    protected BaseRecyclerAdapter<InvitedUserBean, ? extends RecyclerView.ViewHolder> createAdapter(Context context) {
        return new MyInvitedAdapter(context, autoLoadRecyclerView, null);
    }

    @Override
    protected ViewManager createViewManager() {
        ViewManagerCallback callback = new ViewManagerCallback(this);
        // The empty text is what the view manager shows when the request returns no rows.
        callback.setEmptyText(getString(R.string.wallet_empty));
        return ViewManager.create(autoLoadRecyclerView, callback, false);
    }

    @Override
    public void showDate(InvitedUserListBean bean) {
        // Both totals use the same format string, with null falling back to "0"; for example,
        // count "5" and next null show the string filled with 5 and with 0.
        tvCount.setText(getString(R.string.wallet_people_count, bean.count == null ? "0" : bean.count));
        tvNext.setText(getString(R.string.wallet_people_count, bean.next == null ? "0" : bean.next));
    }
}
