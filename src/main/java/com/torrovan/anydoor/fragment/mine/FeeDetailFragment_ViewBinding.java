/*
 * Butter Knife binding for FeeDetailFragment. The constructor looks up the eight ItemTextView
 * rows, the on label and the detail layout in the inflated view and assigns them to the fragment's
 * fields. unbind clears all ten fields and may be called only once. No click listeners are set
 * here; the fragment wires the detail click itself.
 */
package com.torrovan.anydoor.fragment.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.widget.ItemTextView;

public class FeeDetailFragment_ViewBinding implements Unbinder {
  private FeeDetailFragment target;

  public FeeDetailFragment_ViewBinding(FeeDetailFragment target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing or has the wrong view type, naming the
    // field from its description string.
    target.itemId = Utils.findRequiredViewAsType(source, R.id.item_id, "field 'itemId'", ItemTextView.class);
    target.itemType = Utils.findRequiredViewAsType(source, R.id.item_type, "field 'itemType'", ItemTextView.class);
    target.itemAmount = Utils.findRequiredViewAsType(source, R.id.item_amount, "field 'itemAmount'", ItemTextView.class);
    target.itemMethod = Utils.findRequiredViewAsType(source, R.id.item_method, "field 'itemMethod'", ItemTextView.class);
    target.itemTime = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'itemTime'", ItemTextView.class);
    target.itemBalance = Utils.findRequiredViewAsType(source, R.id.item_balance, "field 'itemBalance'", ItemTextView.class);
    target.textdaozhang = Utils.findRequiredViewAsType(source, R.id.textdaozhang, "field 'textdaozhang'", ItemTextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", ItemTextView.class);
    target.on = Utils.findRequiredViewAsType(source, R.id.on, "field 'on'", TextView.class);
    // The detail layout is typed as RelativeLayout, so changing its tag in the layout file breaks
    // this cast.
    target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FeeDetailFragment target = this.target;
    // A repeated unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the fragment from holding views after they are torn down.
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
