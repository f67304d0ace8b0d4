/*
 * Shows one job posting and its company in a header above a list of company reviews, and lets the
 * user sign up for the job. The EnteDetailBean passed to newMe is read back in handleArguments,
 * and createPresent builds the presenter from its company id, so the arguments must be handled
 * before the presenter is created. initView fills the header from the bean and starts the first
 * comment load, and the presenter returns the comments through onGetComment. The header's comment
 * link opens the review form; a successful result triggers a reload of the comments.
 */
package com.torrovan.anydoor.fragment.company;

import com.torrovan.anydoor.adapter.CompanyContactAdapter;
import java.util.Collections;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.activity.CompanyCommentActivity;
import com.torrovan.anydoor.adapter.CompanyCommentAdapter;
import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.bean.CommentBean;
import com.torrovan.anydoor.bean.EnteDetailBean;
import com.torrovan.anydoor.bean.User;
import com.torrovan.anydoor.frame.dialog.ProgressDialog;
import com.torrovan.anydoor.mvp.present.CompanyDetailPresenter;
import com.torrovan.anydoor.mvp.view.CompanyDetailView;
import com.torrovan.anydoor.widget.FullyLinearLayoutManager;
import com.torrovan.anydoor.widget.ItemTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meltefen.base.BaseFragment;
import net.meltefen.http.ApiRequest;
import net.meltefen.decoration.DividerDecoration;
import net.meltefen.mvp.present.BasePresent;
import net.meltefen.ptr.recycler.AutoLoadRecyclerView;
import net.meltefen.tips.ToastUtil;

/**
 *公司详情
 */
public class CompanyDetailFragment extends BaseFragment implements CompanyDetailView {

    /**
     * Bound by CompanyDetailFragment_ViewBinding and cleared again on unbind.
     */
    @BindView(R.id.rv_fragment_company_detail)
    AutoLoadRecyclerView mRv;
    private CompanyCommentAdapter mAdapter;
    private CompanyDetailPresenter mPresenter;

    /**
     * Holds the posting (recruitment), the company (ente_info) and the HR contact that every
     * header view reads from.
     */
    private EnteDetailBean mDate;

    //公司信息
    private ItemTextView mAddress;
    private RecyclerView mRvContact;

    //评论
    private TextView mCommentNum;
    private TextView mComment;
    private TextView  name,neednumber,salary,workplace,requirement,interviewnotes,reportnotes,introcontent,baoming;
    /**
     * Stores the bean under "date", the key handleArguments reads back.
     */
    public static CompanyDetailFragment newMe(EnteDetailBean date) {
        Bundle args = new Bundle();
        args.putSerializable("date", date);
        CompanyDetailFragment fragment = new CompanyDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BasePresent createPresent(Context context) {
        // The comment presenter for this company; comments are delivered through
        // CompanyDetailView.
        mPresenter = new CompanyDetailPresenter(context, this, mDate.ente_info.id);
        return mPresenter;
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        mDate = (EnteDetailBean) bundle.getSerializable("date");
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The adapter starts with no data; onGetComment supplies the rows.
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CompanyCommentAdapter(mContext, mRv, null);
        mRv.setAdapter(mAdapter);
        mRv.addDivider(R.color.c_bg3, R.dimen.line_05dp);

        //添加HeadView
        View head = LayoutInflater.from(mContext).inflate(R.layout.header_company_detail, mRv, false);
        //公司信息
        mAddress = (ItemTextView) head.findViewById(R.id.tv_head_company_address);
        mRvContact = (RecyclerView) head.findViewById(R.id.rv_head_company);
        //评论
        mCommentNum = (TextView) head.findViewById(R.id.tv_head_company_comment_num);
        mComment = (TextView) head.findViewById(R.id.tv_head_company_comment);
        name = (TextView)head.findViewById(R.id.name);
        neednumber = (TextView)head.findViewById(R.id.need_number);
        salary = (TextView)head.findViewById(R.id.salary);
        workplace = (TextView)head.findViewById(R.id.work_place);
        requirement = (TextView)head.findViewById(R.id.requirement);
        interviewnotes = (TextView)head.findViewById(R.id.interview_notes);
        reportnotes = (TextView)head.findViewById(R.id.report_notes);
        introcontent = (TextView)head.findViewById(R.id.intro_content);
        baoming = (Button)head.findViewById(R.id.baoming);

        // The header is inflated without attaching it to mRv and then added as a header row, so it
        // scrolls with the comments.
        mRv.addHeaderView(head);

        //绑定数据
        name.setText(mDate.recruitment.name);

        // A missing head count is written back into the bean as "0", so the label reads "招聘人数：0人".
        if(mDate.recruitment.need_number ==null){
            mDate.recruitment.need_number="0";
        }
        neednumber.setText("招聘人数："+mDate.recruitment.need_number+"人");
        salary.setText(mDate.recruitment.salary_scale);
        // Only a null city blanks the whole place; otherwise province, city, district and street
        // address are joined with no separator.
        if(mDate.recruitment.work_addr_city==null){
            workplace.setText("");
        }else {
            workplace.setText(mDate.recruitment.work_addr_province + mDate.recruitment.work_addr_city +mDate.recruitment.work_addr_district+ mDate.recruitment.address);
        }
        requirement.setText(mDate.recruitment.requirement);
        interviewnotes.setText(mDate.recruitment.interview_notes);
        reportnotes.setText(mDate.recruitment.report_notes);
        introcontent.setText(mDate.ente_info.intro_content);

        // Without a posting id there is nothing to sign up for, so the button is hidden.
        if(mDate.recruitment.id==null){
            baoming.setVisibility(View.GONE);
        }
        baoming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baoming();
            }
        });

        mRvContact.setLayoutManager(new FullyLinearLayoutManager(mContext));
        if (mDate.hr_contact_list != null) {
            // The contact is a single object, so it is wrapped as a one-row list for the adapter;
            // with no contact the list gets no adapter and stays empty.
            mRvContact.setAdapter(new CompanyContactAdapter(mContext, mRvContact, Collections.singletonList(mDate.hr_contact_list)));
        }

        mRvContact.addItemDecoration(new DividerDecoration.Builder(mContext).colorRes(R.color.c_bg3)
                .size(1).build());

        // A plain label until onGetComment replaces it with the count.
        mCommentNum.setText("评论");
        mPresenter.loadData();

        // The comment header opens the review form; a review written there reloads the comments.
        mComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CompanyCommentActivity.startMeFor(CompanyDetailFragment.this, mDate.ente_info.id,
                        mDate.recruitment.name, REQUEST_COMMENT);
            }
        });

        // Built last in initView; baoming() uses it, so a sign-up can only start once the view is
        // set up.
        progressDialog = new ProgressDialog(getActivity());
    }
    protected   ProgressDialog progressDialog;

    /**
     * Request code passed to the review form.
     */
    private static final int REQUEST_COMMENT = 1;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_company_detail;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request that ends with RESULT_OK reloads the comments; the request code is not
        // checked.
        if (resultCode == Activity.RESULT_OK) {
            mPresenter.loadData();
        }
    }

    @Override
    public void onGetComment(List<CommentBean> datas) {
        //绑定评论数据并显示评论数
        mAdapter.bindDatas(datas);
        // With three comments the label becomes "评论 (3)".
        mCommentNum.setText("评论 ("+datas.size()+")");
    }

    /**
     * Sends the user's access key and the posting id to the sign-up endpoint, with the progress
     * dialog shown while it runs; both the error and the success callbacks dismiss it before
     * showing a toast.
     */
    public void baoming(){
        System.out.println("---------------------onSuccess----2-----");

        progressDialog.setText("数据加载中");
        progressDialog.show();

        ApiRequest<User> req = new ApiRequest<User>(mContext) {

            @Override
            public void errCallBack(int mark, String message) {

                progressDialog.dismiss();
                ToastUtil.showError(mContext,message);
            }

            @Override
            public void onSuccess(User bean) {


                progressDialog.dismiss();
                System.out.println("---------------------onSuccess---------");
                ToastUtil.showSuccess(mContext,"报名成功");
            }

        };
        Map<String, String> params = new HashMap<>();
        params.put("ak", MyApplication.getInstance().getAk());
        params.put("recr_id",  mDate.recruitment.id);
        req.excute("https://api.service.example/recr/sign_up", params, this);
    }

}
