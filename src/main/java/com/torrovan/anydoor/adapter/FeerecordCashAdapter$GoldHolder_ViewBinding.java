/*
 * Connects a GoldHolder to the four text views of its row: the constructor stores the holder and
 * fills each field from the row view, and unbind clears them. ButterKnife.bind finds this class
 * from the holder's binary name, FeerecordCashAdapter$GoldHolder, plus _ViewBinding, so renaming
 * either class breaks the lookup.
 */
package com.torrovan.anydoor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;

public class FeerecordCashAdapter$GoldHolder_ViewBinding implements Unbinder {
  private FeerecordCashAdapter.GoldHolder target;

  public FeerecordCashAdapter$GoldHolder_ViewBinding(FeerecordCashAdapter.GoldHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view is not a TextView, and the
    // quoted field name goes into that error.
    target.username = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'username'", TextView.class);
    target.fee = Utils.findRequiredViewAsType(source, R.id.tv_gold_detail_fee, "field 'fee'", TextView.class);
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
  }

  @Override
  public void unbind() {
    FeerecordCashAdapter.GoldHolder target = this.target;
    // target doubles as the bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.username = null;
    target.fee = null;
    target.day = null;
    target.money = null;
  }
}
