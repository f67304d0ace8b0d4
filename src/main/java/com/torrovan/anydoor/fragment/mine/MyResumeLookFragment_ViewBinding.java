/*
 * Finds the resume RecyclerView under the source view and assigns it to MyResumeLookFragment.
 * unbind nulls it, and a second unbind throws IllegalStateException because target is already
 * cleared.
 */
package com.torrovan.anydoor.fragment.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;

public class MyResumeLookFragment_ViewBinding implements Unbinder {
  private MyResumeLookFragment target;

  public MyResumeLookFragment_ViewBinding(MyResumeLookFragment target, View source) {
    this.target = target;

    // Fails at construction if this id is missing from the layout or is not a RecyclerView.
    target.mRvMyResumeEdu = Utils.findRequiredViewAsType(source, R.id.rv_my_resume_edu, "field 'mRvMyResumeEdu'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyResumeLookFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvMyResumeEdu = null;
  }
}
