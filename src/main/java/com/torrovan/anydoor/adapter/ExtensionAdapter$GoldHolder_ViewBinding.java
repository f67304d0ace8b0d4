/*
 * Finds the nickname, name, status and money views of one fee row by id and assigns them to the
 * GoldHolder's fields. unbind sets them back to null. It can run only once, because a second call
 * finds target null and throws. A missing or mistyped view makes the lookup fail, naming the
 * field.
 */
package com.torrovan.anydoor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;

public class ExtensionAdapter$GoldHolder_ViewBinding implements Unbinder {
  private ExtensionAdapter.GoldHolder target;

  public ExtensionAdapter$GoldHolder_ViewBinding(ExtensionAdapter.GoldHolder target, View source) {
    this.target = target;

    target.nickname = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickname'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
  }

  @Override
  public void unbind() {
    ExtensionAdapter.GoldHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nickname = null;
    target.name = null;
    target.status = null;
    target.money = null;
  }
}
