/*
 * Shows the list of companies the user follows as a pull-to-refresh list, where each row can open
 * the company, follow or unfollow it, or open its last live broadcast. FavoriteEntePresent, made
 * in createListPresent, loads the list. Following and unfollowing go through a second presenter,
 * FollowEntePresent, which is created on the first follow-button tap and kept in followPresent.
 * That presenter calls back onFollowSuccess with the row position, which updates the bean's
 * had_favorite flag in place and redraws only that row. Clicks reach onHolderItemClick because
 * createAdapter registers this fragment as the adapter's holder listener.
 */
package com.torrovan.anydoor.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.activity.CompanyDetailActivity;
import com.torrovan.anydoor.activity.LivePlayActivity;
import com.torrovan.anydoor.adapter.FavoriteEnteAdapter;
import com.torrovan.anydoor.bean.EnterpriseBean;
import com.torrovan.anydoor.mvp.present.FavoriteEntePresent;
import com.torrovan.anydoor.mvp.present.FollowEntePresent;
import com.torrovan.anydoor.mvp.view.FollowEnteView;

import net.meltefen.base.BaseRecyclerAdapter;
import net.meltefen.base.PtrRecyclerFragment;
import net.meltefen.listener.OnHolderItemClickListener;
import net.meltefen.mvp.present.ListPresent;
import net.meltefen.mvp.view.BaseListView;
import net.meltefen.viewmanager.ViewManagerCallback;
import net.meltefen.viewmanager.ViewManager;

/**
 * for 关注的公司列表
 */
public class FavoriteEnteFragment extends PtrRecyclerFragment<EnterpriseBean, BaseListView<EnterpriseBean>>
        implements FollowEnteView, OnHolderItemClickListener<EnterpriseBean, FavoriteEnteAdapter.FavoriteEnteHoloder> {

    /**
     * Null until the first follow-button tap, then reused for every later follow or unfollow from
     * this fragment.
     */
    private FollowEntePresent<FollowEnteView> followPresent;

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        mTitleBar.setTitle("关注公司");
        getRecyclerView().setWithoutHeadFootDivider(R.drawable
                .divider_line6_left15);
    }

    @Override
    protected ListPresent<EnterpriseBean, BaseListView<EnterpriseBean>> createListPresent(Context context) {
        return new FavoriteEntePresent(context, this);
    }

    @Override
    protected BaseRecyclerAdapter<EnterpriseBean, ? extends RecyclerView.ViewHolder> createAdapter(
            Context context) {
        FavoriteEnteAdapter adapter = new FavoriteEnteAdapter(context, getRecyclerView(), null);
        adapter.setHolderItemClickListener(this);
        return adapter;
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
        // The first load starts here, with the loading view shown first, and only while the base
        // class reports isFirstLoad.
        if (isFirstLoad) {
            showLoading();
            mPresent.loadData();
        }
    }

    @Override
    public void onFollowSuccess(int position, boolean follow) {
        // position is the one passed to follow or unFollow, so it must still index the same row in
        // the list data; follow true stores 1 and false stores 0.
        getListDatas().get(position).had_favorite = follow ? 1 : 0;
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onHolderItemClick(View view, FavoriteEnteAdapter.FavoriteEnteHoloder holoder,
                                  EnterpriseBean bean, int position) {
        String entpriseId = bean.id;
        // The clicked view is compared against the holder's views, so only the branch for the
        // tapped part of the row runs.
        if (view == holoder.itemView) {//查看公司详情
            CompanyDetailActivity.startMe(mContext, entpriseId, "", "", "", "", "");
        } else if (view == holoder.btnFollow) {//关注或者取消关注
            if (null == followPresent) {
                followPresent = new FollowEntePresent<FollowEnteView>(mContext, this);
            }
            // A had_favorite of 0 means the company is not followed, so the tap follows it; any
            // other value unfollows.
            if (bean.had_favorite == 0) {
                followPresent.follow(entpriseId, position);
            } else {
                followPresent.unFollow(entpriseId, position);
            }
        } else if (view == holoder.tvToSeeLive) {//查看最后一场直播
            LivePlayActivity.startMe(mContext, bean.last_live_info.id);
        }
    }
}
