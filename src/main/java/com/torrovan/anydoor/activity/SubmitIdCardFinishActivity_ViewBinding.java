/*
 * Binds SubmitIdCardFinishActivity's finish button and routes its clicks to onViewClicked. unbind
 * later releases both the field and the listener.
 */
package com.torrovan.anydoor.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;

public class SubmitIdCardFinishActivity_ViewBinding implements Unbinder {
  private SubmitIdCardFinishActivity target;

  /**
   * Holds the clicked view so that unbind can remove the listener it set.
   */
  private View viewFinish;

  public SubmitIdCardFinishActivity_ViewBinding(SubmitIdCardFinishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubmitIdCardFinishActivity_ViewBinding(final SubmitIdCardFinishActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails with a message naming the field and method if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.finish, "field 'finish' and method 'onViewClicked'");
    // The found view is cast to Button for the field; a view of another type is an error.
    target.finish = Utils.castView(view, R.id.finish, "field 'finish'", Button.class);
    viewFinish = view;
    // Debouncing drops taps that follow each other too closely, so finish is not triggered twice
    // by one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SubmitIdCardFinishActivity target = this.target;
    // A second unbind is rejected, since target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.finish = null;

    // The listener refers to target, so it is removed before the view reference is dropped.
    viewFinish.setOnClickListener(null);
    viewFinish = null;
  }
}
