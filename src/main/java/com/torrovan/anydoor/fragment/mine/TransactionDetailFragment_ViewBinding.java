/*
 * Looks up the five ItemTextView rows of the detail layout, stores them in the fragment's fields,
 * and clears them again on unbind. No listeners are attached, so unbind only drops references.
 */
package com.torrovan.anydoor.fragment.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.widget.ItemTextView;

public class TransactionDetailFragment_ViewBinding implements Unbinder {
  private TransactionDetailFragment target;

  public TransactionDetailFragment_ViewBinding(TransactionDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is missing or the view is
    // not an ItemTextView.
    target.itemId = Utils.findRequiredViewAsType(source, R.id.item_id, "field 'itemId'", ItemTextView.class);
    target.itemAmount = Utils.findRequiredViewAsType(source, R.id.item_amount, "field 'itemAmount'", ItemTextView.class);
    target.itemTime = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'itemTime'", ItemTextView.class);
    target.itemBalance = Utils.findRequiredViewAsType(source, R.id.item_balance, "field 'itemBalance'", ItemTextView.class);
      target.textdaozhang = Utils.findRequiredViewAsType(source, R.id.textdaozhang, "field 'textdaozhang'", ItemTextView.class);

  }

  @Override
  public void unbind() {
    TransactionDetailFragment target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemId = null;
    target.itemAmount = null;
    target.itemTime = null;
    target.itemBalance = null;
    target.textdaozhang = null;
  }
}
