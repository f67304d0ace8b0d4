/*
 * Connects CashFinishActivity's three view fields and the finish button's click to the views in
 * its layout, and undoes that on unbind. The constructor fills the fields and attaches the
 * listener. unbind nulls the fields and detaches the listener, and it may be called only once.
 */
package com.torrovan.anydoor.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;

public class CashFinishActivity_ViewBinding implements Unbinder {
  private CashFinishActivity target;

  private View view2131296538;

  public CashFinishActivity_ViewBinding(CashFinishActivity target) {
    // With no source view given, lookups run against the activity window's decor view, so the
    // content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CashFinishActivity_ViewBinding(final CashFinishActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.finish, "field 'finish' and method 'onViewClicked'");
    target.finish = Utils.castView(view, R.id.finish, "field 'finish'", Button.class);
    view2131296538 = view;
    // The debouncing listener drops clicks that come in quick succession, so one tap runs
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.account = Utils.findRequiredViewAsType(source, R.id.account1, "field 'account'", TextView.class);
  }

  @Override
  public void unbind() {
    CashFinishActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.finish = null;
    target.money = null;
    target.account = null;

    view2131296538.setOnClickListener(null);
    view2131296538 = null;
  }
}
