/*
 * Finds the four TextViews of a fee-cash row by id and stores them in a FeeCashAdapter.GoldHolder:
 * three labels and the btn_getVerify view. unbind nulls them and rejects a second call with
 * IllegalStateException.
 */
package com.torrovan.anydoor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;

public class FeeCashAdapter$GoldHolder_ViewBinding implements Unbinder {
  private FeeCashAdapter.GoldHolder target;

  public FeeCashAdapter$GoldHolder_ViewBinding(FeeCashAdapter.GoldHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickname'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    // btngetVerify is bound as a TextView even though its id suggests a button. The view under
    // btn_getVerify only has to be a TextView or a subclass of it, such as Button.
    target.btngetVerify = Utils.findRequiredViewAsType(source, R.id.btn_getVerify, "field 'btngetVerify'", TextView.class);
  }

  @Override
  public void unbind() {
    FeeCashAdapter.GoldHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.nickname = null;
    target.money = null;
    target.btngetVerify = null;
  }
}
