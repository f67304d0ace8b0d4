/*
 * Binds the name, time, status and money TextViews of a ServiceListAdapter.GoldHolder to the
 * same-named ids in a row view, and nulls them again on unbind. The constructor fails with
 * IllegalStateException, naming the field, if an id is missing or is not a TextView. unbind nulls
 * the stored target first, so a second call throws instead of clearing twice.
 */
package com.torrovan.anydoor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;

public class ServiceListAdapter$GoldHolder_ViewBinding implements Unbinder {
  private ServiceListAdapter.GoldHolder target;

  public ServiceListAdapter$GoldHolder_ViewBinding(ServiceListAdapter.GoldHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
  }

  @Override
  public void unbind() {
    ServiceListAdapter.GoldHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.time = null;
    target.status = null;
    target.money = null;
  }
}
