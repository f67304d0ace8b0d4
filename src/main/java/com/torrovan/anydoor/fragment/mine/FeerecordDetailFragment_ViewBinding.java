/*
 * Connects FeerecordDetailFragment's twelve view fields to the views in its inflated layout by
 * resource id, and clears them again on unbind. Each lookup is required, so binding fails as soon
 * as an id is missing from the layout or its view is not of the expected class.
 */
package com.torrovan.anydoor.fragment.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.widget.ItemTextView;

public class FeerecordDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private FeerecordDetailFragment target;

  public FeerecordDetailFragment_ViewBinding(FeerecordDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view has
    // the wrong type.
    target.itemId = Utils.findRequiredViewAsType(source, R.id.item_id, "field 'itemId'", ItemTextView.class);
    target.itemType = Utils.findRequiredViewAsType(source, R.id.item_type, "field 'itemType'", ItemTextView.class);
    target.itemAmount = Utils.findRequiredViewAsType(source, R.id.item_amount, "field 'itemAmount'", ItemTextView.class);
    target.itemMethod = Utils.findRequiredViewAsType(source, R.id.item_method, "field 'itemMethod'", ItemTextView.class);
    target.itemTime = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'itemTime'", ItemTextView.class);
    target.itemBalance = Utils.findRequiredViewAsType(source, R.id.item_balance, "field 'itemBalance'", ItemTextView.class);
      target.textdaozhang = Utils.findRequiredViewAsType(source, R.id.textdaozhang, "field 'textdaozhang'", ItemTextView.class);
      target.textdaozhang1 = Utils.findRequiredViewAsType(source, R.id.textdaozhang1, "field 'textdaozhang1'", ItemTextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", ItemTextView.class);
      target.fou = Utils.findRequiredViewAsType(source, R.id.fou, "field 'fou'", ItemTextView.class);
    // on is a plain TextView, which the fragment fills with setText rather than setRightStr.
    target.on = Utils.findRequiredViewAsType(source, R.id.on, "field 'on'", TextView.class);
      target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", RelativeLayout.class);
  }

  /**
   * A second call finds target already null and throws, so each binding can be released only once.
   */
  @Override
  public void unbind() {
    FeerecordDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a failure partway through still counts as unbound.
    this.target = null;

    target.itemId = null;
    target.itemType = null;
    target.itemAmount = null;
    target.itemMethod = null;
    target.itemTime = null;
    target.itemBalance = null;
    target.textdaozhang = null;
    target.textdaozhang1= null;
    target.status = null;
    target.fou = null;
    target.on = null;
    target.detail= null;
  }
}
