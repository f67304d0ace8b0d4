/*
 * Fills and clears the five view fields of an ItemHolder (the section title and closing row) from
 * its inflated layout, with a one-shot unbind.
 */
package com.torrovan.anydoor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;

public class MyResumeLookAdapter$ItemHolder_ViewBinding implements Unbinder {
  private MyResumeLookAdapter.ItemHolder target;

  public MyResumeLookAdapter$ItemHolder_ViewBinding(MyResumeLookAdapter.ItemHolder target,
      View source) {
    this.target = target;

    // add and ll are looked up untyped with findRequiredView because their fields are plain Views.
    // The other three are cast to TextView.
    target.add = Utils.findRequiredView(source, R.id.tv_my_resume_add_edu, "field 'add'");
    target.ll = Utils.findRequiredView(source, R.id.ll_my_resume, "field 'll'");
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_my_resume_title, "field 'title'", TextView.class);
    target.need = Utils.findRequiredViewAsType(source, R.id.tv_my_resume_neeed, "field 'need'", TextView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.tv_my_resume_edit_work, "field 'edit'", TextView.class);
  }

  @Override
  public void unbind() {
    MyResumeLookAdapter.ItemHolder target = this.target;
    // Once target is null, any later unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.add = null;
    target.ll = null;
    target.title = null;
    target.need = null;
    target.edit = null;
  }
}
