/*
 * Binds WithdrawalsFragment's dian and addZhifu fields and sends clicks on both to onViewClicked
 * through debouncing listeners. Each view is looked up once, cast into its field and kept in its
 * own member. That lets unbind set the fields to null and detach the listeners.
 */
package com.torrovan.anydoor.fragment.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;

public class WithdrawalsFragment_ViewBinding implements Unbinder {
  private WithdrawalsFragment target;

  private View view2131296470;

  private View view2131296298;

  public WithdrawalsFragment_ViewBinding(final WithdrawalsFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding, and the message names both, so a
    // missing id points to each of them.
    view = Utils.findRequiredView(source, R.id.dian, "field 'dian' and method 'onViewClicked'");
    // castView fails if the view found is not a TextView.
    target.dian = Utils.castView(view, R.id.dian, "field 'dian'", TextView.class);
    view2131296470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_zhifu, "field 'addZhifu' and method 'onViewClicked'");
    target.addZhifu = Utils.castView(view, R.id.add_zhifu, "field 'addZhifu'", TextView.class);
    view2131296298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawalsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dian = null;
    target.addZhifu = null;

    // Listeners are detached after the fields are cleared; the saved views still reach the same
    // widgets.
    view2131296470.setOnClickListener(null);
    view2131296470 = null;
    view2131296298.setOnClickListener(null);
    view2131296298 = null;
  }
}
