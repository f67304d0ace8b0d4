/*
 * Fills all nine view fields of MyResumeShowFragment by id from the source view when constructed,
 * and nulls the same nine in unbind. Each lookup requires the id to exist with the expected type,
 * so removing or retyping any of these views in the layout makes construction throw. unbind clears
 * target before the fields, so a second call throws IllegalStateException.
 */
package com.torrovan.anydoor.fragment.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hyphenate.easeui.widget.EaseImageView;
import com.torrovan.anydoor.R;

public class MyResumeShowFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and the first unbind. Null afterwards means the bindings are
   * cleared.
   */
  private MyResumeShowFragment target;

  public MyResumeShowFragment_ViewBinding(MyResumeShowFragment target, View source) {
    this.target = target;

    // Lookups run in order. If one throws, the fields assigned before it stay set on the fragment.
    target.mImMyResumeHead = Utils.findRequiredViewAsType(source, R.id.im_my_resume_head, "field 'mImMyResumeHead'", EaseImageView.class);
    target.mTvMyResumeName = Utils.findRequiredViewAsType(source, R.id.tv_my_resume_name, "field 'mTvMyResumeName'", TextView.class);
    target.mTvMyResumeSex = Utils.findRequiredViewAsType(source, R.id.tv_my_resume_sex, "field 'mTvMyResumeSex'", TextView.class);
    target.mTvMyResumeGraduate = Utils.findRequiredViewAsType(source, R.id.tv_my_resume_graduate, "field 'mTvMyResumeGraduate'", TextView.class);
    target.mTvMyResumeBirth = Utils.findRequiredViewAsType(source, R.id.tv_my_resume_birth, "field 'mTvMyResumeBirth'", TextView.class);
    target.mTvMyResumePhone = Utils.findRequiredViewAsType(source, R.id.tv_my_resume_phone, "field 'mTvMyResumePhone'", TextView.class);
    target.mTvMyResumeSignature = Utils.findRequiredViewAsType(source, R.id.tv_my_resume_signature, "field 'mTvMyResumeSignature'", TextView.class);
    target.mRvMyResumeEdu = Utils.findRequiredViewAsType(source, R.id.rv_my_resume_edu, "field 'mRvMyResumeEdu'", RecyclerView.class);
    target.mRvMyResumeWork = Utils.findRequiredViewAsType(source, R.id.rv_my_resume_work, "field 'mRvMyResumeWork'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyResumeShowFragment target = this.target;
    // Checking target first keeps a repeated unbind from touching the fragment twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImMyResumeHead = null;
    target.mTvMyResumeName = null;
    target.mTvMyResumeSex = null;
    target.mTvMyResumeGraduate = null;
    target.mTvMyResumeBirth = null;
    target.mTvMyResumePhone = null;
    target.mTvMyResumeSignature = null;
    target.mRvMyResumeEdu = null;
    target.mRvMyResumeWork = null;
  }
}
