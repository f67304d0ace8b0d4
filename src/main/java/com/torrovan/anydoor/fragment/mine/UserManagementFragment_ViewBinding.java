/*
 * Binds the fragment's number TextView from the inflated layout and clears it on unbind; a second
 * unbind call throws because the target reference is already null.
 */
package com.torrovan.anydoor.fragment.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;

public class UserManagementFragment_ViewBinding implements Unbinder {
  private UserManagementFragment target;

  public UserManagementFragment_ViewBinding(UserManagementFragment target, View source) {
    this.target = target;

    // Fails with the quoted field name if the layout lacks this id.
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
  }

  @Override
  public void unbind() {
    UserManagementFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.number = null;
  }
}
