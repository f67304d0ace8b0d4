/*
 * Butter Knife view binder for FeerecordCashDetailFragment's cousin screen. The constructor looks
 * up each view by id in source, casts it to the declared type and stores it in the fragment's
 * package-private fields. unbind clears those fields and can run once.
 */
package com.torrovan.anydoor.fragment.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.widget.ItemTextView;

public class FeerecordCashCashDetailFragment_ViewBinding implements Unbinder {
  /**
   * target doubles as the bound flag: it is non-null only between construction and the first
   * unbind.
   */
  private FeerecordCashCashDetailFragment target;

  public FeerecordCashCashDetailFragment_ViewBinding(FeerecordCashCashDetailFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type. The quoted
    // description names the field in that error.
    target.itemId = Utils.findRequiredViewAsType(source, R.id.item_id, "field 'itemId'", ItemTextView.class);
    target.itemType = Utils.findRequiredViewAsType(source, R.id.item_type, "field 'itemType'", ItemTextView.class);
    target.itemAmount = Utils.findRequiredViewAsType(source, R.id.item_amount, "field 'itemAmount'", ItemTextView.class);
    target.itemMethod = Utils.findRequiredViewAsType(source, R.id.item_method, "field 'itemMethod'", ItemTextView.class);
    target.itemTime = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'itemTime'", ItemTextView.class);
    target.itemBalance = Utils.findRequiredViewAsType(source, R.id.item_balance, "field 'itemBalance'", ItemTextView.class);
    target.textdaozhang = Utils.findRequiredViewAsType(source, R.id.textdaozhang, "field 'textdaozhang'", ItemTextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", ItemTextView.class);
    target.on = Utils.findRequiredViewAsType(source, R.id.on, "field 'on'", TextView.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FeerecordCashCashDetailFragment target = this.target;
    // A second unbind reaches this line with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree after unbinding.
    target.itemId = null;
    target.itemType = null;
    target.itemAmount = null;
    target.itemMethod = null;
    target.itemTime = null;
    target.itemBalance = null;
    target.textdaozhang = null;
    target.status = null;
    target.on = null;
    target.detail = null;
  }
}
