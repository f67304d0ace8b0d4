/*
 * Binds EditPhoneFragment's six views to its fields and sends clicks on btn_getVerify and shenqing
 * to its onViewClicked, which tells them apart by view id. Both clickable views are remembered so
 * unbind can detach their listeners; unbind works once and throws on a second call.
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

public class EditPhoneFragment_ViewBinding implements Unbinder {
  private EditPhoneFragment target;

  private View btnGetVerifyClickView;
  private View shenqingClickView;

  public EditPhoneFragment_ViewBinding(final EditPhoneFragment target, View source) {
    this.target = target;

    View view;
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.newPhone = Utils.findRequiredViewAsType(source, R.id.new_phone, "field 'newPhone'", EditText.class);
    target.numb = Utils.findRequiredViewAsType(source, R.id.numb, "field 'numb'", EditText.class);
    // The clicked view p0 is passed on so onViewClicked can switch on its id; both listeners share
    // that one handler.
    view = Utils.findRequiredView(source, R.id.btn_getVerify, "field 'btnGetVerify' and method 'onViewClicked'");
    target.btnGetVerify = Utils.castView(view, R.id.btn_getVerify, "field 'btnGetVerify'", TextView.class);
    btnGetVerifyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pay = Utils.findRequiredViewAsType(source, R.id.pay, "field 'pay'", EditText.class);
    view = Utils.findRequiredView(source, R.id.shenqing, "field 'shenqing' and method 'onViewClicked'");
    target.shenqing = Utils.castView(view, R.id.shenqing, "field 'shenqing'", Button.class);
    shenqingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditPhoneFragment target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.newPhone = null;
    target.numb = null;
    target.btnGetVerify = null;
    target.pay = null;
    target.shenqing = null;

    // The listeners capture target, so removing them ends the views' hold on the fragment.
    btnGetVerifyClickView.setOnClickListener(null);
    btnGetVerifyClickView = null;
    shenqingClickView.setOnClickListener(null);
    shenqingClickView = null;
  }
}
