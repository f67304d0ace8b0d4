/*
 * Binds the type, time and fee TextViews of a TransactionHistoryAdapter.GoldHolder to the
 * tv_gold_detail_* ids in a row view, and nulls them on unbind. A missing or wrongly typed view
 * makes the constructor throw IllegalStateException naming the field. unbind nulls the stored
 * target first, so it works once and a repeat call throws.
 */
package com.torrovan.anydoor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;

public class TransactionHistoryAdapter$GoldHolder_ViewBinding implements Unbinder {
  private TransactionHistoryAdapter.GoldHolder target;

  public TransactionHistoryAdapter$GoldHolder_ViewBinding(TransactionHistoryAdapter.GoldHolder target,
      View source) {
    this.target = target;

    target.type = Utils.findRequiredViewAsType(source, R.id.tv_gold_detail_type, "field 'type'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_gold_detail_time, "field 'time'", TextView.class);
    target.fee = Utils.findRequiredViewAsType(source, R.id.tv_gold_detail_fee, "field 'fee'", TextView.class);
  }

  @Override
  public void unbind() {
    TransactionHistoryAdapter.GoldHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.type = null;
    target.time = null;
    target.fee = null;
  }
}
