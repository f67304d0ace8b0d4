/*
 * Fills the three connector-line views and three text views of MyResumeAdapter.MyResumeHolder from
 * an experience-entry layout, and clears them in unbind. Each lookup throws if its id is absent,
 * so the layout must contain all six views.
 */
package com.torrovan.anydoor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;

public class MyResumeAdapter$MyResumeHolder_ViewBinding implements Unbinder {
  private MyResumeAdapter.MyResumeHolder target;

  public MyResumeAdapter$MyResumeHolder_ViewBinding(MyResumeAdapter.MyResumeHolder target,
      View source) {
    this.target = target;

    // The line views only have their visibility changed, so they are bound as plain View without a
    // type check.
    target.line1 = Utils.findRequiredView(source, R.id.item_experience_line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.item_experience_line2, "field 'line2'");
    target.line3 = Utils.findRequiredView(source, R.id.item_experience_line3, "field 'line3'");
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_item_experience_tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_item_experience_tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_item_experience_tv3, "field 'tv3'", TextView.class);
  }

  @Override
  public void unbind() {
    MyResumeAdapter.MyResumeHolder target = this.target;
    // A null target means unbind already ran; this.target is cleared before the fields so that a
    // repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line1 = null;
    target.line2 = null;
    target.line3 = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
  }
}
