/*
 * Binds the five TextView fields of a ServiceChargecordAdapter.GoldHolder to the views with
 * matching ids in a row view, and clears them again. The constructor does every lookup at once.
 * unbind works once per instance: it nulls the stored target before clearing the fields, so a
 * second call finds null and throws IllegalStateException.
 */
package com.torrovan.anydoor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;

public class ServiceChargecordAdapter$GoldHolder_ViewBinding implements Unbinder {
  private ServiceChargecordAdapter.GoldHolder target;

  public ServiceChargecordAdapter$GoldHolder_ViewBinding(ServiceChargecordAdapter.GoldHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the row has no view with that id or the view is
    // not a TextView; the quoted text names the field in that error.
    target.username = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'username'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.fee = Utils.findRequiredViewAsType(source, R.id.tv_gold_detail_fee, "field 'fee'", TextView.class);
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
  }

  @Override
  public void unbind() {
    ServiceChargecordAdapter.GoldHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.username = null;
    target.company = null;
    target.fee = null;
    target.day = null;
    target.money = null;
  }
}
