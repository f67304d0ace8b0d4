/*
 * Binds the time, money and numb TextViews of a ServiceDetailListAdapter.GoldHolder to views with
 * the same ids in a row, and nulls them on unbind. unbind clears the stored target first, so it
 * can succeed once only. A later call throws IllegalStateException. Any missing or non-TextView id
 * makes the constructor throw, with the quoted field name in the message.
 */
package com.torrovan.anydoor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;

public class ServiceDetailListAdapter$GoldHolder_ViewBinding implements Unbinder {
  private ServiceDetailListAdapter.GoldHolder target;

  public ServiceDetailListAdapter$GoldHolder_ViewBinding(ServiceDetailListAdapter.GoldHolder target,
      View source) {
    this.target = target;

    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.numb = Utils.findRequiredViewAsType(source, R.id.numb, "field 'numb'", TextView.class);
  }

  @Override
  public void unbind() {
    ServiceDetailListAdapter.GoldHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.money = null;
    target.numb = null;
  }
}
