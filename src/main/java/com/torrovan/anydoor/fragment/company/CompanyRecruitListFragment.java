/*
 * Shows the job postings passed in through the arguments as a static list with dividers, with no
 * presenter or network load. newMe wraps the bean in a list under "data", handleArguments reads it
 * back, and initView hands it to the adapter together with this fragment as its action callback.
 * When the adapter reports a posting id through handleAction, the posting's detail screen opens.
 */
package com.torrovan.anydoor.fragment.company;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.activity.DetailActivity;
import com.torrovan.anydoor.adapter.CompanyRecruitAdapter;
import com.torrovan.anydoor.bean.RecruitBean;
import com.torrovan.anydoor.util.Demo;

import java.util.ArrayList;

import net.meltefen.base.BaseFragment;
import net.meltefen.callback.ActionCallback;
import net.meltefen.decoration.DividerDecoration;
import net.meltefen.mvp.present.BasePresent;

/**
 *宣讲--招聘列表
 */
public class CompanyRecruitListFragment extends BaseFragment implements ActionCallback<String> {
    @BindView(R.id.rv_fragment)
    RecyclerView mRv;
    /**
     * Zero or one posting when built through newMe.
     */
    private ArrayList<RecruitBean> mList;

    /**
     * Stores the job as a one-row list under "data", the key and the type handleArguments reads
     * back; a company without a job (no id) gives an empty list.
     */
    public static CompanyRecruitListFragment newMe(RecruitBean bean) {
        ArrayList<RecruitBean> list = new ArrayList<>();
        if (bean != null && bean.id != null) {
            list.add(bean);
        }
        Bundle args = new Bundle();
        args.putSerializable("data", list);
        CompanyRecruitListFragment fragment = new CompanyRecruitListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BasePresent createPresent(Context context) {
        // No presenter: all data comes from the arguments.
        return null;
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        mList = (ArrayList<RecruitBean>) bundle.getSerializable("data");
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        mRv.addItemDecoration(new DividerDecoration.Builder(getContext()).colorRes(R.color.c_line6)
                .sizeRes(R.dimen.line_05dp).build());
        // The fragment is passed as the callback, so row actions arrive in handleAction.
        CompanyRecruitAdapter adapter = new CompanyRecruitAdapter(mContext, mRv, mList, this);
        mRv.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recyclerview;
    }

    @Override
    public void handleAction(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("recr_id", id);
        DetailActivity.startMe(getContext(), Demo.RecruitDetail, bundle);
    }
}
