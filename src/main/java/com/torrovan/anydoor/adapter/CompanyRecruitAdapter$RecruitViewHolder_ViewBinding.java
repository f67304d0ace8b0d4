/*
 * Finds the title, salary, address and count views of one recruit row by id and assigns them to
 * the RecruitViewHolder's fields. unbind nulls them again and can run only once. A missing view,
 * or one of the wrong class, makes the lookup fail with the quoted field name in the error.
 */
package com.torrovan.anydoor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;

public class CompanyRecruitAdapter$RecruitViewHolder_ViewBinding implements Unbinder {
  private CompanyRecruitAdapter.RecruitViewHolder target;

  public CompanyRecruitAdapter$RecruitViewHolder_ViewBinding(
      CompanyRecruitAdapter.RecruitViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_item_recruit_title, "field 'title'", TextView.class);
    target.salary = Utils.findRequiredViewAsType(source, R.id.tv_item_recruit_salary, "field 'salary'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.tv_item_recruit_address, "field 'address'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.tv_item_recruit_num, "field 'num'", TextView.class);
  }

  @Override
  public void unbind() {
    CompanyRecruitAdapter.RecruitViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.salary = null;
    target.address = null;
    target.num = null;
  }
}
