/*
 * Wires AddAlipayActivity's name, zhifub and queding fields to their views and routes clicks on
 * all three to onViewClicked. The constructor looks up each view by id, casts it into the
 * activity's field, keeps the view, and installs a debouncing click listener. unbind reverses that
 * work: it clears the fields and removes the listeners.
 */
package com.torrovan.anydoor.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;

public class AddAlipayActivity_ViewBinding implements Unbinder {
  private AddAlipayActivity target;

  private View nameView;
  private View zhifubView;
  private View quedingView;

  /**
   * Uses the window's decor view as the root for finding the views.
   */
  public AddAlipayActivity_ViewBinding(AddAlipayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddAlipayActivity_ViewBinding(final AddAlipayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent.
    view = Utils.findRequiredView(source, R.id.name, "field 'name' and method 'onViewClicked'");
    target.name = Utils.castView(view, R.id.name, "field 'name'", EditText.class);
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhifub, "field 'zhifub' and method 'onViewClicked'");
    target.zhifub = Utils.castView(view, R.id.zhifub, "field 'zhifub'", EditText.class);
    zhifubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.queding, "field 'queding' and method 'onViewClicked'");
    target.queding = Utils.castView(view, R.id.queding, "field 'queding'", Button.class);
    quedingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddAlipayActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.zhifub = null;
    target.queding = null;

    // Removing the listeners drops their references to the activity.
    nameView.setOnClickListener(null);
    nameView = null;
    zhifubView.setOnClickListener(null);
    zhifubView = null;
    quedingView.setOnClickListener(null);
    quedingView = null;
  }
}
