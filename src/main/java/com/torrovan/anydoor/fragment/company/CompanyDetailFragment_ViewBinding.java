/*
 * Binds CompanyDetailFragment's mRv to the required view in the layout and clears it again on
 * unbind. A second unbind throws, because the target reference is cleared after the first.
 */
package com.torrovan.anydoor.fragment.company;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;

import net.meltefen.ptr.recycler.AutoLoadRecyclerView;

public class CompanyDetailFragment_ViewBinding implements Unbinder {
  private CompanyDetailFragment target;

  public CompanyDetailFragment_ViewBinding(CompanyDetailFragment target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_fragment_company_detail, "field 'mRv'", AutoLoadRecyclerView.class);
  }

  @Override
  public void unbind() {
    CompanyDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
  }
}
