/*
 * Read-only resume view. It uses the same layout and presenter as the editable screen, but fills
 * the list with MyResumeLookAdapter, which receives no action callback, so items trigger no edits.
 * Loading starts in initView and the result arrives in showDate. The title bar's right button
 * opens MyResumeShowFragment.
 */
package com.torrovan.anydoor.fragment.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.adapter.MyResumeLookAdapter;
import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.bean.MyInfo;
import com.torrovan.anydoor.bean.User;
import com.torrovan.anydoor.mvp.present.MyResumePresenter;
import com.torrovan.anydoor.mvp.view.MyResumeView;

import net.meltefen.base.BaseFragment;
import net.meltefen.mvp.present.BasePresent;

public class MyResumeLookFragment extends BaseFragment implements MyResumeView {

    @BindView(R.id.rv_my_resume_edu)
    RecyclerView mRvMyResumeEdu;
    /**
     * Replaced with a new adapter on every showDate call.
     */
    private MyResumeLookAdapter mAdapter;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mTitleBar.setTitle("简历");
        mTitleBar.setRightText("预览");
        mPresent.loadData();
    }

    /**
     * The short preview of the header (MyResumeShowFragment).
     */
    @Override
    protected void onRightClick(View view) {
        addFragment(new MyResumeShowFragment());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_resume;
    }

    @Override
    protected BasePresent createPresent(Context context) {
        return new MyResumePresenter(context, this);
    }

    @Override
    public void showDate(MyInfo myInfo) {
        // Only head_img is copied into the cached user here. The chat contact and push tags are
        // left as they are.
        User user = MyApplication.getInstance().getCurrentUser();
        user.head_img = myInfo.head_img;
        System.out.println("------------showDate-----5-------");
        MyApplication.getInstance().setUser(user);
        // A new manager and adapter per load means each result replaces the whole list.
        mRvMyResumeEdu.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new MyResumeLookAdapter(getContext(), myInfo);
        mRvMyResumeEdu.setAdapter(mAdapter);
    }
}
