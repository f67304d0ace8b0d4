/*
 * Binds SubmitFinishActivity's finish button and routes its clicks to onViewClicked. unbind
 * removes both the field and the click listener.
 */
package com.torrovan.anydoor.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;

public class SubmitFinishActivity_ViewBinding implements Unbinder {
  private SubmitFinishActivity target;

  /**
   * Keeps the bound button so that unbind can later remove its click listener.
   */
  private View viewFinish;

  public SubmitFinishActivity_ViewBinding(SubmitFinishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubmitFinishActivity_ViewBinding(final SubmitFinishActivity target, View source) {
    this.target = target;

    View view;
    // A missing view is an error; the message names both the field and the click method that need
    // this id.
    view = Utils.findRequiredView(source, R.id.finish, "field 'finish' and method 'onViewClicked'");
    target.finish = Utils.castView(view, R.id.finish, "field 'finish'", Button.class);
    viewFinish = view;
    // The debouncing listener drops repeat taps that arrive in quick succession, so the broker
    // screen is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SubmitFinishActivity target = this.target;
    // Only the first unbind is allowed; target is null after it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.finish = null;

    // The listener refers to target, so it is removed from the view as well.
    viewFinish.setOnClickListener(null);
    viewFinish = null;
  }
}
