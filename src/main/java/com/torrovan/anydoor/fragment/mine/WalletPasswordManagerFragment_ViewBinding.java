/*
 * Connects both menu rows of WalletPasswordManagerFragment to its onViewClicked method through
 * debouncing click listeners, and removes those listeners on unbind. The two view fields exist
 * only so that unbind can reach the same views again.
 */
package com.torrovan.anydoor.fragment.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;

public class WalletPasswordManagerFragment_ViewBinding implements Unbinder {
  private WalletPasswordManagerFragment target;

  /**
   * Change-password row, kept so that unbind can detach its listener.
   */
  private View view2131296735;

  /**
   * Reset-password row, kept for the same reason.
   */
  private View view2131296736;

  public WalletPasswordManagerFragment_ViewBinding(final WalletPasswordManagerFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.item_password_manager_change, "method 'onViewClicked'");
    view2131296735 = view;
    // DebouncingOnClickListener filters out rapid repeat taps, so a quick double tap does not
    // start the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_password_manager_reset, "method 'onViewClicked'");
    view2131296736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Target is cleared before the listeners are removed, so any later call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296735.setOnClickListener(null);
    view2131296735 = null;
    view2131296736.setOnClickListener(null);
    view2131296736 = null;
  }
}
