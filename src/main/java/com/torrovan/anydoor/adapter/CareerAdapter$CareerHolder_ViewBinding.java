/*
 * Fills the edit, title, content and des TextViews of CareerAdapter.CareerHolder from a row view
 * and empties them again, as the ButterKnife Unbinder for that holder. unbind may run only once.
 */
package com.torrovan.anydoor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;

public class CareerAdapter$CareerHolder_ViewBinding implements Unbinder {
  private CareerAdapter.CareerHolder target;

  public CareerAdapter$CareerHolder_ViewBinding(CareerAdapter.CareerHolder target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view is not a
    // TextView.
    target.edit = Utils.findRequiredViewAsType(source, R.id.tv_item_edu_list_edit, "field 'edit'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_item_edu_list_title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.tv_item_edu_list_content, "field 'content'", TextView.class);
    target.des = Utils.findRequiredViewAsType(source, R.id.tv_item_edu_list_des, "field 'des'", TextView.class);
  }

  @Override
  public void unbind() {
    CareerAdapter.CareerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call throw above.
    this.target = null;

    target.edit = null;
    target.title = null;
    target.content = null;
    target.des = null;
  }
}
