/*
 * Finds the five TextViews of a fee row by id (nick_name, name, status, day and money), stores
 * them in a FeeListAdapter.GoldHolder, and clears them on unbind. ButterKnife.bind in GoldHolder
 * finds this class by its name.
 */
package com.torrovan.anydoor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;

public class FeeListAdapter$GoldHolder_ViewBinding implements Unbinder {
  private FeeListAdapter.GoldHolder target;

  public FeeListAdapter$GoldHolder_ViewBinding(FeeListAdapter.GoldHolder target, View source) {
    this.target = target;

    target.nickname = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickname'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
  }

  @Override
  public void unbind() {
    FeeListAdapter.GoldHolder target = this.target;
    // Calling unbind twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nickname = null;
    target.name = null;
    target.status = null;
    target.day = null;
    target.money = null;
  }
}
