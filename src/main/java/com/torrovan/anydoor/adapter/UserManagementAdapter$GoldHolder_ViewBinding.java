/*
 * Binds the nickname, workstatus and mobile TextViews of a UserManagementAdapter.GoldHolder to the
 * nick_name, workstatus and mobile ids in a row view, and nulls them again on unbind. A missing or
 * non-TextView id makes the constructor throw IllegalStateException naming the field. unbind
 * clears the stored target first, so a second call throws.
 */
package com.torrovan.anydoor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;

public class UserManagementAdapter$GoldHolder_ViewBinding implements Unbinder {
  private UserManagementAdapter.GoldHolder target;

  public UserManagementAdapter$GoldHolder_ViewBinding(UserManagementAdapter.GoldHolder target,
      View source) {
    this.target = target;

    target.nickname = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickname'", TextView.class);
    target.workstatus = Utils.findRequiredViewAsType(source, R.id.workstatus, "field 'workstatus'", TextView.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
  }

  @Override
  public void unbind() {
    UserManagementAdapter.GoldHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nickname = null;
    target.workstatus = null;
    target.mobile = null;
  }
}
