/*
 * Fills the dian and addZhifu text fields of WithdrawalsFragment.ViewHolder from a given view and
 * sets them back to null on unbind. Unlike the fragment's own binding, it attaches no click
 * listeners.
 */
package com.torrovan.anydoor.fragment.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;

public class WithdrawalsFragment$ViewHolder_ViewBinding implements Unbinder {
  private WithdrawalsFragment.ViewHolder target;

  public WithdrawalsFragment$ViewHolder_ViewBinding(WithdrawalsFragment.ViewHolder target,
      View source) {
    this.target = target;

    // Both ids must exist in the passed view and both views must be TextViews; otherwise binding
    // fails with the field name in the message.
    target.dian = Utils.findRequiredViewAsType(source, R.id.dian, "field 'dian'", TextView.class);
    target.addZhifu = Utils.findRequiredViewAsType(source, R.id.add_zhifu, "field 'addZhifu'", TextView.class);
  }

  @Override
  public void unbind() {
    WithdrawalsFragment.ViewHolder target = this.target;
    // Clearing target first makes any repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dian = null;
    target.addZhifu = null;
  }
}
