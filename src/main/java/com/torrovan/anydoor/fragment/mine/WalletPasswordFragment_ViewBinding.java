/*
 * Looks up the ViewStub for WalletPasswordFragment's mStub field in the given root view, and
 * clears that field again on unbind.
 */
package com.torrovan.anydoor.fragment.mine;

import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;

public class WalletPasswordFragment_ViewBinding implements Unbinder {
  private WalletPasswordFragment target;

  public WalletPasswordFragment_ViewBinding(WalletPasswordFragment target, View source) {
    this.target = target;

    // Fails at once, with the field name in the message, if the id is missing or the view is not a
    // ViewStub.
    target.mStub = Utils.findRequiredViewAsType(source, R.id.stub_wallet_password, "field 'mStub'", ViewStub.class);
  }

  @Override
  public void unbind() {
    WalletPasswordFragment target = this.target;
    // A second unbind throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStub = null;
  }
}
