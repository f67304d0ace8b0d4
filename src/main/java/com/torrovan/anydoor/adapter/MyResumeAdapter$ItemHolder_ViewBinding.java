/*
 * Fills the five view fields of MyResumeAdapter.ItemHolder from a section-row layout and clears
 * them in unbind. The target is nulled first, so a second unbind throws IllegalStateException.
 */
package com.torrovan.anydoor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;

public class MyResumeAdapter$ItemHolder_ViewBinding implements Unbinder {
  private MyResumeAdapter.ItemHolder target;

  public MyResumeAdapter$ItemHolder_ViewBinding(MyResumeAdapter.ItemHolder target, View source) {
    this.target = target;

    target.add = Utils.findRequiredViewAsType(source, R.id.tv_my_resume_add_edu, "field 'add'", TextView.class);
    // ll is bound as a plain View through findRequiredView, which checks only that the id exists,
    // not the view's class.
    target.ll = Utils.findRequiredView(source, R.id.ll_my_resume, "field 'll'");
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_my_resume_title, "field 'title'", TextView.class);
    target.need = Utils.findRequiredViewAsType(source, R.id.tv_my_resume_neeed, "field 'need'", TextView.class);
    // This edit field reads tv_my_resume_edit_work, a different id from the header's edit button.
    target.edit = Utils.findRequiredViewAsType(source, R.id.tv_my_resume_edit_work, "field 'edit'", TextView.class);
  }

  @Override
  public void unbind() {
    MyResumeAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.add = null;
    target.ll = null;
    target.title = null;
    target.need = null;
    target.edit = null;
  }
}
