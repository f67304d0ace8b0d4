/*
 * Binds head, name, go and status of CompanyContactAdapter.CommentHolder to views in a row, as the
 * ButterKnife Unbinder for that holder. It clears them on unbind, which may run only once.
 */
package com.torrovan.anydoor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hyphenate.easeui.widget.EaseImageView;
import com.torrovan.anydoor.R;

public class CompanyContactAdapter$CommentHolder_ViewBinding implements Unbinder {
  private CompanyContactAdapter.CommentHolder target;

  public CompanyContactAdapter$CommentHolder_ViewBinding(CompanyContactAdapter.CommentHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, quoting the field name, if the id is missing or the view is of another
    // type.
    target.head = Utils.findRequiredViewAsType(source, R.id.im_item_company_contact, "field 'head'", EaseImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_item_company_contact_name, "field 'name'", TextView.class);
    target.go = Utils.findRequiredViewAsType(source, R.id.tv_item_company_contact_go, "field 'go'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.tv_item_company_contact_status, "field 'status'", TextView.class);
  }

  @Override
  public void unbind() {
    CompanyContactAdapter.CommentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw above.
    this.target = null;

    target.head = null;
    target.name = null;
    target.go = null;
    target.status = null;
  }
}
