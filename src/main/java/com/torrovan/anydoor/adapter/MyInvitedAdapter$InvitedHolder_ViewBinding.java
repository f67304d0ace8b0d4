/*
 * Binds the five text views of a MyInvitedAdapter.InvitedHolder by resource id and sets them back
 * to null on unbind. The constructor stores the holder so unbind can reach it. Unbind clears that
 * reference before the fields, so only the first call succeeds and any later one throws
 * IllegalStateException.
 */
package com.torrovan.anydoor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;

public class MyInvitedAdapter$InvitedHolder_ViewBinding implements Unbinder {
  private MyInvitedAdapter.InvitedHolder target;

  public MyInvitedAdapter$InvitedHolder_ViewBinding(MyInvitedAdapter.InvitedHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is not in source or the view found is not a TextView; the
    // quoted field name goes into that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    MyInvitedAdapter.InvitedHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvCode = null;
    target.tvCompany = null;
    target.tvTime = null;
    target.tvCount = null;
  }
}
