/*
 * Connects MyResumeAdapter.HeadHolder to the views of the resume header layout and later releases
 * them. The constructor looks up each view by its layout id in the inflated source view and
 * assigns it to the matching holder field. unbind clears those same fields. ButterKnife.bind
 * creates this object from the HeadHolder constructor, so the fields are filled before the adapter
 * binds any data.
 */
package com.torrovan.anydoor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hyphenate.easeui.widget.EaseImageView;
import com.torrovan.anydoor.R;

/**
 * Holds the target between the constructor and unbind; a null target marks the bindings as
 * cleared.
 */
public class MyResumeAdapter$HeadHolder_ViewBinding implements Unbinder {
  private MyResumeAdapter.HeadHolder target;

  /**
   * Utils.findRequiredViewAsType throws if an id is absent or the view is not of the given class,
   * and the quoted field name only labels that error. The holder's edit field is read from
   * tv_my_resume_edit.
   */
  public MyResumeAdapter$HeadHolder_ViewBinding(MyResumeAdapter.HeadHolder target, View source) {
    this.target = target;

    target.mImMyResumeHead = Utils.findRequiredViewAsType(source, R.id.im_my_resume_head, "field 'mImMyResumeHead'", EaseImageView.class);
    target.mTvMyResumeName = Utils.findRequiredViewAsType(source, R.id.tv_my_resume_name, "field 'mTvMyResumeName'", TextView.class);
    target.mTvMyResumeSex = Utils.findRequiredViewAsType(source, R.id.tv_my_resume_sex, "field 'mTvMyResumeSex'", TextView.class);
    target.mTvMyResumeGraduate = Utils.findRequiredViewAsType(source, R.id.tv_my_resume_graduate, "field 'mTvMyResumeGraduate'", TextView.class);
    target.mTvMyResumeBirth = Utils.findRequiredViewAsType(source, R.id.tv_my_resume_birth, "field 'mTvMyResumeBirth'", TextView.class);
    target.mTvMyResumePhone = Utils.findRequiredViewAsType(source, R.id.tv_my_resume_phone, "field 'mTvMyResumePhone'", TextView.class);
    target.mTvMyResumeSignature = Utils.findRequiredViewAsType(source, R.id.tv_my_resume_signature, "field 'mTvMyResumeSignature'", TextView.class);
    target.mTvMyResumeAddress = Utils.findRequiredViewAsType(source, R.id.tv_my_resume_address, "field 'mTvMyResumeAddress'", TextView.class);
    target.mTvMyResumeIdcard = Utils.findRequiredViewAsType(source, R.id.tv_my_resume_idcard, "field 'mTvMyResumeIdcard'", TextView.class);
    target.mTvMyResumeIdtype = Utils.findRequiredViewAsType(source, R.id.tv_my_resume_idtype, "field 'mTvMyResumeIdtype'", TextView.class);
    target.mTvMyResumeBody = Utils.findRequiredViewAsType(source, R.id.tv_my_resume_body, "field 'mTvMyResumeBody'", TextView.class);
    target.mTvMyResumeDanger = Utils.findRequiredViewAsType(source, R.id.tv_my_resume_danger, "field 'mTvMyResumeDanger'", TextView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.tv_my_resume_edit, "field 'edit'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies this.target and nulls it before clearing the fields, so a second unbind call hits the
    // null check and throws IllegalStateException instead of clearing twice.
    MyResumeAdapter.HeadHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImMyResumeHead = null;
    target.mTvMyResumeName = null;
    target.mTvMyResumeSex = null;
    target.mTvMyResumeGraduate = null;
    target.mTvMyResumeBirth = null;
    target.mTvMyResumePhone = null;
    target.mTvMyResumeSignature = null;
    target.mTvMyResumeAddress = null;
    target.mTvMyResumeIdcard = null;
    target.mTvMyResumeIdtype = null;
    target.mTvMyResumeBody = null;
    target.mTvMyResumeDanger = null;
    target.edit = null;
  }
}
