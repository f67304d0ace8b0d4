/*
 * Wires RecrListDialogFragment's views. It finds the close button and the list by id, stores them
 * in the fragment's fields, and sends debounced clicks on the close button to close(). unbind
 * undoes this once.
 */
package com.torrovan.anydoor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;

public class RecrListDialogFragment_ViewBinding implements Unbinder {
  private RecrListDialogFragment target;

  private View ibCloseView;

  @UiThread
  public RecrListDialogFragment_ViewBinding(final RecrListDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no such id; the description names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.ib_close, "field 'ibClose' and method 'close'");
    target.ibClose = Utils.castView(view, R.id.ib_close, "field 'ibClose'", ImageButton.class);
    ibCloseView = view;
    // The debouncing listener drops repeated taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecrListDialogFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibClose = null;
    target.recyclerView = null;

    // The saved button reference is used to remove the listener, because the fragment's field was
    // already nulled above.
    ibCloseView.setOnClickListener(null);
    ibCloseView = null;
  }
}
