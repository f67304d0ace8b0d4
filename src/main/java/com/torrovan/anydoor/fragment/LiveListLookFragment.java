/*
 * Shows a two-column grid of live broadcasts, with two buttons that switch it between live-now and
 * past broadcasts. The LiveListPresent made in createListPresent is kept in present as well as
 * returned, so both initView and the button handler can set its status before loading. The first
 * load uses status 2, the past list. Each button tap sets status 1 or 2, reloads, and swaps the
 * two buttons' background and text colour so the tapped one looks selected.
 */
package com.torrovan.anydoor.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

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

/**
 *used for 看直播列表
 */
public class LiveListLookFragment extends PtrRecyclerFragment<LiveBean, BaseListView<LiveBean>> {
    @BindView(R.id.look_histroy)
    Button lookHistroy;
    @BindView(R.id.look_now)
    Button lookNow;
    /**
     * Starts at -2 and is set to 1 or 2 by the buttons; each load in this file takes its status
     * from the presenter through setLiveStatus.
     */
    private String live_status = "-2";
    /**
     * The same object createListPresent returns as the list presenter, kept with its concrete type
     * so setLiveStatus can be called on it.
     */
    private LiveListPresent present;

    public static LiveListLookFragment newInstance(String live_status) {
        Bundle args = new Bundle();
        args.putString("live_status", live_status);
        LiveListLookFragment fragment = new LiveListLookFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
             mTitleBar.setTitle("看直播");

        getRecyclerView().setWithoutHeadFootDivider(R.drawable
                .divider_line6_left15);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        getRecyclerView().setLayoutManager(gridLayoutManager);
        // present must already have been set by createListPresent here; the first load shows past
        // broadcasts, status 2.
        if (isFirstLoad) {
            showLoading();
            present.setLiveStatus("2");
            mPresent.loadData();
        }

    }

    @Override
    protected ListPresent<LiveBean, BaseListView<LiveBean>> createListPresent(Context context) {
        present = new LiveListPresent(context, this);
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
        return R.layout.fragment_ptr_recyclerview_look;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Both buttons share this handler. The tapped one gets shape_bg1_resume with c_bg5 text, and
     * the other gets shape_bg2_resume with c_bg1 text.
     */
    @OnClick({R.id.look_now, R.id.look_histroy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.look_histroy:
                live_status = "2";
                present.setLiveStatus(live_status);
                // The status is set before loadData so that the reload uses it.
                present.loadData();
                lookNow.setBackgroundResource(R.drawable.shape_bg2_resume);
                lookNow.setTextColor(getResources().getColor(R.color.c_bg1));
                lookHistroy.setBackgroundResource(R.drawable.shape_bg1_resume);
                lookHistroy.setTextColor(getResources().getColor(R.color.c_bg5));
                break;
            case R.id.look_now:
                live_status = "1";
                present.setLiveStatus(live_status);
                present.loadData();
                lookHistroy.setBackgroundResource(R.drawable.shape_bg2_resume);
                lookHistroy.setTextColor(getResources().getColor(R.color.c_bg1));
                lookNow.setBackgroundResource(R.drawable.shape_bg1_resume);
                lookNow.setTextColor(getResources().getColor(R.color.c_bg5));

                break;
        }
    }
}
