/*
 * Connects an IncomeAdapter.IncomeHolder to the six text views in its row. The constructor looks
 * each one up in source by id and stores it on the holder, and unbind clears them all once.
 * ButterKnife.bind finds this class from the holder's binary name, IncomeAdapter$IncomeHolder,
 * plus _ViewBinding.
 */
package com.torrovan.anydoor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;

public class IncomeAdapter$IncomeHolder_ViewBinding implements Unbinder {
  private IncomeAdapter.IncomeHolder target;

  public IncomeAdapter$IncomeHolder_ViewBinding(IncomeAdapter.IncomeHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the row or the view is not a
    // TextView. The item_income layout must therefore hold all six ids.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSettlementType = Utils.findRequiredViewAsType(source, R.id.tv_settlement_type, "field 'tvSettlementType'", TextView.class);
    target.tvJobStatus = Utils.findRequiredViewAsType(source, R.id.tv_job_status, "field 'tvJobStatus'", TextView.class);
    target.tvSettlementFee = Utils.findRequiredViewAsType(source, R.id.tv_settlement_fee, "field 'tvSettlementFee'", TextView.class);
    target.tvSettlementStatus = Utils.findRequiredViewAsType(source, R.id.tv_settlement_status, "field 'tvSettlementStatus'", TextView.class);
    target.tvAccountStatus = Utils.findRequiredViewAsType(source, R.id.tv_account_status, "field 'tvAccountStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    IncomeAdapter.IncomeHolder target = this.target;
    // target doubles as the bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvSettlementType = null;
    target.tvJobStatus = null;
    target.tvSettlementFee = null;
    target.tvSettlementStatus = null;
    target.tvAccountStatus = null;
  }
}
