/*
 * Resume preview screen. initView asks MyResumePresenter to load, and showDate writes the returned
 * MyInfo into the head image and the text views. Gender, education, birthday and phone go through
 * format string resources, with an empty string standing in for a missing value. Name and
 * signature are set directly.
 */
package com.torrovan.anydoor.fragment.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.hyphenate.easeui.widget.EaseImageView;
import com.torrovan.anydoor.R;
import com.torrovan.anydoor.bean.MyInfo;
import com.torrovan.anydoor.mvp.present.MyResumePresenter;
import com.torrovan.anydoor.mvp.view.MyResumeView;

import net.meltefen.base.BaseFragment;
import net.meltefen.image.ImageLoader;
import net.meltefen.mvp.present.BasePresent;
import net.meltefen.util.StringUtil;

public class MyResumeShowFragment extends BaseFragment implements MyResumeView {

    @BindView(R.id.im_my_resume_head)
    EaseImageView mImMyResumeHead;
    @BindView(R.id.tv_my_resume_name)
    TextView mTvMyResumeName;
    @BindView(R.id.tv_my_resume_sex)
    TextView mTvMyResumeSex;
    @BindView(R.id.tv_my_resume_graduate)
    TextView mTvMyResumeGraduate;
    @BindView(R.id.tv_my_resume_birth)
    TextView mTvMyResumeBirth;
    @BindView(R.id.tv_my_resume_phone)
    TextView mTvMyResumePhone;
    @BindView(R.id.tv_my_resume_signature)
    TextView mTvMyResumeSignature;
    @BindView(R.id.rv_my_resume_edu)
    RecyclerView mRvMyResumeEdu;
    @BindView(R.id.rv_my_resume_work)
    RecyclerView mRvMyResumeWork;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The presenter's result is delivered to showDate on this fragment.
        mTitleBar.setTitle("简历预览");
        mPresent.loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_resume_show;
    }

    @Override
    protected BasePresent createPresent(Context context) {
        return new MyResumePresenter(context, this);
    }

    @Override
    public void showDate(MyInfo myInfo) {
        //展示自己的预览信息
        ImageLoader.loadImageWithTransform(mContext, myInfo.head_img, mImMyResumeHead);
        // TextUtils.isEmpty is true for both null and "", so setText is always given a non-null
        // string.
        mTvMyResumeName.setText(TextUtils.isEmpty(myInfo.real_name) ? "" : myInfo.real_name);
        // gender becomes an int with -1 as the fallback. 2 shows 女, 1 shows 男, and any other
        // value, such as -1 or 0, leaves the slot empty.
        int val = StringUtil.toIntOrDefault(myInfo.gender, -1);
        // The chosen text is placed into the tv_my_resume_sex format string, so the row's label is
        // shown even when the value is empty.
        mTvMyResumeSex.setText(mContext.getResources().getString(R.string.tv_my_resume_sex, val == 2 ? "女" : (val == 1 ? "男" : "")));
        mTvMyResumeGraduate.setText(mContext.getResources().getString(R.string.tv_my_resume_graduate, TextUtils.isEmpty(myInfo.education_title) ? "" : myInfo.education_title));
        mTvMyResumeBirth.setText(mContext.getResources().getString(R.string.tv_my_resume_birth, TextUtils.isEmpty(myInfo.birthday_format) ? "" : myInfo.birthday_format));
        mTvMyResumePhone.setText(mContext.getResources().getString(R.string.tv_my_resume_phone, TextUtils.isEmpty(myInfo.mobile_phone) ? "" : myInfo.mobile_phone));
        mTvMyResumeSignature.setText(TextUtils.isEmpty(myInfo.signature) ? "" : myInfo.signature);
    }
}
