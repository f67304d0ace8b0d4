/*
 * Looks up the five text views of a cash-record row by id, stores them in an
 * ExtensionCashListAdapter.GoldHolder, and clears them again on unbind. ButterKnife.bind in
 * GoldHolder finds this class by name: the holder's binary name followed by _ViewBinding. Renaming
 * either class breaks that link.
 */
package com.torrovan.anydoor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;

public class ExtensionCashListAdapter$GoldHolder_ViewBinding implements Unbinder {
  private ExtensionCashListAdapter.GoldHolder target;

  public ExtensionCashListAdapter$GoldHolder_ViewBinding(ExtensionCashListAdapter.GoldHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing from the source view or is
    // not a TextView.
    target.username = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'username'", TextView.class);
    target.fee = Utils.findRequiredViewAsType(source, R.id.tv_gold_detail_fee, "field 'fee'", TextView.class);
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
  }

  @Override
  public void unbind() {
    ExtensionCashListAdapter.GoldHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.username = null;
    target.fee = null;
    target.day = null;
    target.company = null;
    target.money = null;
  }
}
