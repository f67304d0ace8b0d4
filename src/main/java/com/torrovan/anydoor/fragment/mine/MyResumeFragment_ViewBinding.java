/*
 * Finds the resume RecyclerView under the source view and stores it in MyResumeFragment. unbind
 * clears it, and a second unbind throws IllegalStateException.
 */
package com.torrovan.anydoor.fragment.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;

public class MyResumeFragment_ViewBinding implements Unbinder {
  private MyResumeFragment target;

  public MyResumeFragment_ViewBinding(MyResumeFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view there is not a RecyclerView.
    target.mRvMyResumeEdu = Utils.findRequiredViewAsType(source, R.id.rv_my_resume_edu, "field 'mRvMyResumeEdu'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyResumeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvMyResumeEdu = null;
  }
}
