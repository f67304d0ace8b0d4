/*
 * Fills ExtensionCashDetailFragment's six ItemTextView fields from the inflated layout and clears
 * them again on unbind. No click listeners are attached.
 */
package com.torrovan.anydoor.fragment.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.widget.ItemTextView;

public class ExtensionCashDetailFragment_ViewBinding implements Unbinder {
  private ExtensionCashDetailFragment target;

  /**
   * A missing id or a view of the wrong type throws here, when the view is bound, rather than
   * later in initView.
   */
  public ExtensionCashDetailFragment_ViewBinding(ExtensionCashDetailFragment target,
      View source) {
    this.target = target;

    target.itemId = Utils.findRequiredViewAsType(source, R.id.item_id, "field 'itemId'", ItemTextView.class);
    target.itemType = Utils.findRequiredViewAsType(source, R.id.item_type, "field 'itemType'", ItemTextView.class);
    target.itemAmount = Utils.findRequiredViewAsType(source, R.id.item_amount, "field 'itemAmount'", ItemTextView.class);
    target.itemMethod = Utils.findRequiredViewAsType(source, R.id.item_method, "field 'itemMethod'", ItemTextView.class);
    target.itemTime = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'itemTime'", ItemTextView.class);
    target.itemBalance = Utils.findRequiredViewAsType(source, R.id.item_balance, "field 'itemBalance'", ItemTextView.class);
  }

  @Override
  public void unbind() {
    ExtensionCashDetailFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemId = null;
    target.itemType = null;
    target.itemAmount = null;
    target.itemMethod = null;
    target.itemTime = null;
    target.itemBalance = null;
  }
}
