/*
 * Looks up the same five TextView ids as the FeeListAdapter row binding, but for
 * FeerecordAdapter.GoldHolder, and nulls them on unbind. The holder's ButterKnife.bind call finds
 * this class by name, so the name must stay the holder's binary name plus _ViewBinding.
 */
package com.torrovan.anydoor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;

public class FeerecordAdapter$GoldHolder_ViewBinding implements Unbinder {
  private FeerecordAdapter.GoldHolder target;

  public FeerecordAdapter$GoldHolder_ViewBinding(FeerecordAdapter.GoldHolder target, View source) {
    this.target = target;

    // Any id absent from the source view, or not a TextView, throws with the quoted field name in
    // the message.
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickname'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
  }

  @Override
  public void unbind() {
    FeerecordAdapter.GoldHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nickname = null;
    target.name = null;
    target.status = null;
    target.day = null;
    target.money = null;
  }
}
