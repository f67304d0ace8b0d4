/*
 * Fills the six ItemTextView fields of the target in its constructor and keeps btn_feecash_detail
 * only as a click source, whose debounced listener calls onViewClicked with no arguments. unbind
 * nulls the fields and removes that listener. Because target is set to null in unbind, a second
 * call throws.
 */
package com.torrovan.anydoor.fragment.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.widget.ItemTextView;

/**
 * Binds the six ItemTextView rows of ServiceChargecordDetailFragment and sends clicks on
 * btn_feecash_detail to onViewClicked.
 */
public class ServiceChargecordDetailFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what the check in unbind tests.
   */
  private ServiceChargecordDetailFragment target;

  private View btnFeecashDetailClickView;

  public ServiceChargecordDetailFragment_ViewBinding(final ServiceChargecordDetailFragment target,
      View source) {
    this.target = target;

    // Each row is required: a missing id or a view that is not an ItemTextView fails the binding
    // here.
    target.itemId = Utils.findRequiredViewAsType(source, R.id.item_id, "field 'itemId'", ItemTextView.class);
    target.itemType = Utils.findRequiredViewAsType(source, R.id.item_type, "field 'itemType'", ItemTextView.class);
    target.itemAmount = Utils.findRequiredViewAsType(source, R.id.item_amount, "field 'itemAmount'", ItemTextView.class);
    target.itemMethod = Utils.findRequiredViewAsType(source, R.id.item_method, "field 'itemMethod'", ItemTextView.class);
    target.itemTime = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'itemTime'", ItemTextView.class);
    target.itemBalance = Utils.findRequiredViewAsType(source, R.id.item_balance, "field 'itemBalance'", ItemTextView.class);
    View view;
    // btn_feecash_detail is no field: it is looked up only as the click source.
    view = Utils.findRequiredView(source, R.id.btn_feecash_detail, "method 'onViewClicked'");
    btnFeecashDetailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // No view is passed, because this one button is the only click source routed to
        // onViewClicked.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ServiceChargecordDetailFragment target = this.target;
    // Guards against a second unbind, when btnFeecashDetailClickView would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemId = null;
    target.itemType = null;
    target.itemAmount = null;
    target.itemMethod = null;
    target.itemTime = null;
    target.itemBalance = null;

    // The listener captures target, so it is removed to drop the button's link to the fragment.
    btnFeecashDetailClickView.setOnClickListener(null);
    btnFeecashDetailClickView = null;
  }
}
