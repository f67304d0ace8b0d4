/*
 * Fills and clears the six view fields of one MySendHolder row from its inflated layout. The
 * constructor binds each field by id and type. unbind drops the holder reference first and then
 * nulls the fields, so a second call throws.
 */
package com.torrovan.anydoor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;

public class MySendAdapter$MySendHolder_ViewBinding implements Unbinder {
  private MySendAdapter.MySendHolder target;

  public MySendAdapter$MySendHolder_ViewBinding(MySendAdapter.MySendHolder target, View source) {
    this.target = target;

    target.job = Utils.findRequiredViewAsType(source, R.id.tv_my_send_job, "field 'job'", TextView.class);
    target.salary = Utils.findRequiredViewAsType(source, R.id.tv_my_send_salary, "field 'salary'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.tv_my_send_company, "field 'company'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_my_send_time, "field 'time'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.tv_my_send_address, "field 'address'", TextView.class);
    // cancel_bt is bound as a TextView, and the adapter only toggles its visibility and click
    // listener.
    target.cancel_bt = Utils.findRequiredViewAsType(source, R.id.cancel_bt, "field 'cancel_bt'", TextView.class);
  }

  @Override
  public void unbind() {
    MySendAdapter.MySendHolder target = this.target;
    // This guard throws IllegalStateException if unbind runs twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.job = null;
    target.salary = null;
    target.company = null;
    target.time = null;
    target.address = null;
    target.cancel_bt = null;
  }
}
