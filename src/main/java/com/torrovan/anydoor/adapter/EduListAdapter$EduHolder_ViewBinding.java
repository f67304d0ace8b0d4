/*
 * Finds the edit, title and description views of one education row by id and stores them in the
 * EduHolder's fields, clearing them again in unbind. A missing or mistyped view makes the lookup
 * fail and names the field. A second unbind throws because target is already null.
 */
package com.torrovan.anydoor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;

public class EduListAdapter$EduHolder_ViewBinding implements Unbinder {
  private EduListAdapter.EduHolder target;

  public EduListAdapter$EduHolder_ViewBinding(EduListAdapter.EduHolder target, View source) {
    this.target = target;

    target.edit = Utils.findRequiredViewAsType(source, R.id.tv_item_edu_list_edit, "field 'edit'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_item_edu_list_title, "field 'title'", TextView.class);
    target.des = Utils.findRequiredViewAsType(source, R.id.tv_item_edu_list_des, "field 'des'", TextView.class);
  }

  @Override
  public void unbind() {
    EduListAdapter.EduHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit = null;
    target.title = null;
    target.des = null;
  }
}
