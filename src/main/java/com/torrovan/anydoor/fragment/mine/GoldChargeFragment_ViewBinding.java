/*
 * Binds GoldChargeFragment's amount field and its two pay layouts, and routes clicks on both
 * layouts to onClickPay. unbind clears the fields and removes both click listeners, so the views
 * stop calling into the fragment.
 */
package com.torrovan.anydoor.fragment.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;

public class GoldChargeFragment_ViewBinding implements Unbinder {
  private GoldChargeFragment target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View view2131296812;

  private View view2131296811;

  public GoldChargeFragment_ViewBinding(final GoldChargeFragment target, View source) {
    this.target = target;

    View view;
      //填写充值金币数量
    target.et = Utils.findRequiredViewAsType(source, R.id.et_charge, "field 'et'", EditText.class);
      //微信支付
    view = Utils.findRequiredView(source, R.id.ll_charge_wx, "field 'wx' and method 'onClickPay'");
    target.wx = Utils.castView(view, R.id.ll_charge_wx, "field 'wx'", LinearLayout.class);
    view2131296812 = view;
    // Butter Knife's debouncing listener drops rapid repeated clicks, which limits duplicate order
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPay(v);
      }
    });
      //支付宝支付
    view = Utils.findRequiredView(source, R.id.ll_charge_ali, "field 'ali' and method 'onClickPay'");
    // castView reuses the view already looked up, so the field and the click target are the same
    // view.
    target.ali = Utils.castView(view, R.id.ll_charge_ali, "field 'ali'", LinearLayout.class);
    view2131296811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPay(v);
      }
    });
  }

  /**
   * Throws if called twice, because target is null after the first call.
   */
  @Override
  public void unbind() {
    GoldChargeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et = null;
    target.wx = null;
    target.ali = null;

    // Removing the listeners stops later clicks from reaching a fragment whose fields are now
    // null.
    view2131296812.setOnClickListener(null);
    view2131296812 = null;
    view2131296811.setOnClickListener(null);
    view2131296811 = null;
  }
}
