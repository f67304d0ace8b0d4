/*
 * Butter Knife binder for FeerecordCashDetailFragment. It assigns six view fields and makes taps
 * on item_method call onViewClicked through a DebouncingOnClickListener. unbind clears the fields
 * and removes that listener, and can run only once.
 */
package com.torrovan.anydoor.fragment.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.widget.ItemTextView;

public class FeerecordCashDetailFragment_ViewBinding implements Unbinder {
  private FeerecordCashDetailFragment target;

  /**
   * The clicked view is kept here so unbind can detach the listener, which holds a reference to
   * the fragment.
   */
  private View itemMethodClickView;

  public FeerecordCashDetailFragment_ViewBinding(FeerecordCashDetailFragment target,
      View source) {
    this.target = target;

    target.itemId = Utils.findRequiredViewAsType(source, R.id.item_id, "field 'itemId'", ItemTextView.class);
    target.itemType = Utils.findRequiredViewAsType(source, R.id.item_type, "field 'itemType'", ItemTextView.class);
    target.itemAmount = Utils.findRequiredViewAsType(source, R.id.item_amount, "field 'itemAmount'", ItemTextView.class);
    View view;
    // One lookup serves both the field and the click handler, so the error text names both.
    view = Utils.findRequiredView(source, R.id.item_method, "field 'itemMethod' and method 'onViewClicked'");
    target.itemMethod = Utils.castView(view, R.id.item_method, "field 'itemMethod'", ItemTextView.class);
    itemMethodClickView = view;
    // DebouncingOnClickListener drops repeat taps that arrive before the first tap has been
    // handled, so a quick double tap opens the detail page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.itemTime = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'itemTime'", ItemTextView.class);
    target.itemBalance = Utils.findRequiredViewAsType(source, R.id.item_balance, "field 'itemBalance'", ItemTextView.class);
  }

  @Override
  public void unbind() {
    FeerecordCashDetailFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemId = null;
    target.itemType = null;
    target.itemAmount = null;
    target.itemMethod = null;
    target.itemTime = null;
    target.itemBalance = null;

    // Clearing the listener releases the anonymous class's captured target, so the fragment is not
    // kept alive through the view.
    itemMethodClickView.setOnClickListener(null);
    itemMethodClickView = null;
  }
}
