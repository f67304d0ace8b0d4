/*
 * Butter Knife binding for ExtensionCashFragment. The constructor finds money and finish in the
 * inflated view and routes finish clicks to onViewClicked through a DebouncingOnClickListener.
 * unbind clears the fragment's references and the listener, and may run only once.
 */
package com.torrovan.anydoor.fragment.mine;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;

public class ExtensionCashFragment_ViewBinding implements Unbinder {
  private ExtensionCashFragment target;

  private View view2131296538;

  public ExtensionCashFragment_ViewBinding(final ExtensionCashFragment target, View source) {
    this.target = target;

    View view;
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.finish, "field 'finish' and method 'onViewClicked'");
    target.finish = Utils.castView(view, R.id.finish, "field 'finish'", Button.class);
    // The finish view is kept so unbind can detach its click listener.
    view2131296538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ExtensionCashFragment target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.money = null;
    target.finish = null;

    view2131296538.setOnClickListener(null);
    view2131296538 = null;
  }
}
