/*
 * Binds the views of a MyResponseFragment into its fields and routes taps on the response button
 * to the fragment's clic method. unbind reverses every assignment, and it can run only once,
 * because the stored target is cleared first.
 */
package com.torrovan.anydoor.fragment.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.widget.GridViewInView;

public class MyResponseFragment_ViewBinding implements Unbinder {
  private MyResponseFragment target;

  /**
   * Kept so that unbind can still reach this button and detach its listener after the target
   * reference is gone.
   */
  private View btnResponseView;

  public MyResponseFragment_ViewBinding(final MyResponseFragment target, View source) {
    this.target = target;

    View view;
    target.des = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'des'", EditText.class);
    target.grid = Utils.findRequiredViewAsType(source, R.id.grid_image, "field 'grid'", GridViewInView.class);
    view = Utils.findRequiredView(source, R.id.btn_response, "field 'btn' and method 'clic'");
    target.btn = Utils.castView(view, R.id.btn_response, "field 'btn'", Button.class);
    btnResponseView = view;
    // The anonymous listener holds the final target, so it keeps the fragment reachable until
    // unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clic(v);
      }
    });
    target.count_tv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'count_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    MyResponseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.des = null;
    target.grid = null;
    target.btn = null;
    target.count_tv = null;

    // Clearing the listener drops the last reference this binding has to the fragment through the
    // click handler.
    btnResponseView.setOnClickListener(null);
    btnResponseView = null;
  }
}
