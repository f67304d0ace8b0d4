/*
 * Binds CompanyRecruitListFragment's mRv to the required RecyclerView in its layout and sets it
 * back to null on unbind. Calling unbind a second time throws.
 */
package com.torrovan.anydoor.fragment.company;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;

public class CompanyRecruitListFragment_ViewBinding implements Unbinder {
  private CompanyRecruitListFragment target;

  public CompanyRecruitListFragment_ViewBinding(CompanyRecruitListFragment target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_fragment, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CompanyRecruitListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
  }
}
