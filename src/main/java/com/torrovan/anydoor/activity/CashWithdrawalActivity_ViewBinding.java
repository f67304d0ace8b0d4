/*
 * Connects CashWithdrawalActivity's nine view fields to its layout. Clicks on the amount, the
 * all-withdraw label, the withdraw button and the payee row all go to the same
 * onViewClicked(View), which tells them apart by id. The four clickable views are also kept in
 * their own fields, so unbind can detach their listeners after clearing the activity's references.
 */
package com.torrovan.anydoor.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;

public class CashWithdrawalActivity_ViewBinding implements Unbinder {
  private CashWithdrawalActivity target;

  private View view2131296888;

  private View view2131296308;

  private View view2131296868;

  private View view2131297222;

  public CashWithdrawalActivity_ViewBinding(CashWithdrawalActivity target) {
    // When no source view is passed, lookups use the window's decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  public CashWithdrawalActivity_ViewBinding(final CashWithdrawalActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or if the view has a
    // different type, so the layout and these fields must stay in step.
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", EditText.class);
    view = Utils.findRequiredView(source, R.id.money, "field 'money' and method 'onViewClicked'");
    target.money = Utils.castView(view, R.id.money, "field 'money'", TextView.class);
    view2131296868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view itself is passed on, because one handler serves all four views.
        target.onViewClicked(v);
      }
    });
    target.yu = Utils.findRequiredViewAsType(source, R.id.yu, "field 'yu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.all_ti, "field 'allTi' and method 'onViewClicked'");
    target.allTi = Utils.castView(view, R.id.all_ti, "field 'allTi'", TextView.class);
    view2131296308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tixian, "field 'tixian' and method 'onViewClicked'");
    target.tixian = Utils.castView(view, R.id.tixian, "field 'tixian'", Button.class);
    view2131297222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.namecount, "field 'namecount' and method 'onViewClicked'");
    target.namecount = Utils.castView(view, R.id.namecount, "field 'namecount'", RelativeLayout.class);
    view2131296888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.namec = Utils.findRequiredViewAsType(source, R.id.namec, "field 'namec'", TextView.class);
    target.tix = Utils.findRequiredViewAsType(source, R.id.tix, "field 'tix'", TextView.class);
    target.imagev = Utils.findRequiredViewAsType(source, R.id.imagev, "field 'imagev'", ImageView.class);
  }

  @Override
  public void unbind() {
    CashWithdrawalActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.count = null;
    target.money = null;
    target.yu = null;
    target.allTi = null;
    target.tixian = null;
    target.namecount = null;
    target.namec = null;
    target.tix = null;
    target.imagev = null;

    // After all nine fields are nulled, detaching the listeners releases the anonymous classes
    // that hold the activity.
    view2131296868.setOnClickListener(null);
    view2131296868 = null;
    view2131296308.setOnClickListener(null);
    view2131296308 = null;
    view2131297222.setOnClickListener(null);
    view2131297222 = null;
    view2131296888.setOnClickListener(null);
    view2131296888 = null;
  }
}
