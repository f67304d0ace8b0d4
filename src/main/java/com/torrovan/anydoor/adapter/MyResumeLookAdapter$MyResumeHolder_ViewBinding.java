/*
 * Fills and clears the six view fields of a MyResumeHolder (one resume entry row) from its
 * inflated layout, with a one-shot unbind.
 */
package com.torrovan.anydoor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;

public class MyResumeLookAdapter$MyResumeHolder_ViewBinding implements Unbinder {
  private MyResumeLookAdapter.MyResumeHolder target;

  public MyResumeLookAdapter$MyResumeHolder_ViewBinding(MyResumeLookAdapter.MyResumeHolder target,
      View source) {
    this.target = target;

    // The three line views are fetched as plain Views, since only their visibility is changed. The
    // tv fields are cast to TextView because their text is set.
    target.line1 = Utils.findRequiredView(source, R.id.item_experience_line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.item_experience_line2, "field 'line2'");
    target.line3 = Utils.findRequiredView(source, R.id.item_experience_line3, "field 'line3'");
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_item_experience_tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_item_experience_tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_item_experience_tv3, "field 'tv3'", TextView.class);
  }

  @Override
  public void unbind() {
    MyResumeLookAdapter.MyResumeHolder target = this.target;
    // A second unbind throws here, because target was already nulled by the first.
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
