/*
 * Connects a LoginInputFragment to its inflated layout. The constructor looks up each view in
 * source, stores it in the fragment's fields, and attaches debounced click listeners to three
 * views that call getVerify, login and loginWX. unbind may run only once after construction: it
 * nulls those fields and then detaches the three listeners through the views kept here.
 */
package com.torrovan.anydoor.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;

public class LoginInputFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared flag.
   */
  private LoginInputFragment target;

  /**
   * Kept only so unbind can detach the click listener. It is the same view object as
   * target.btnGetVerify, which unbind nulls first.
   */
  private View viewGetVerify;

  private View viewLogin;

  private View viewLoginWx;

  /**
   * findRequiredView and findRequiredViewAsType throw when an id is missing from source or has the
   * wrong type. The description strings name the field and method in that error.
   */
  public LoginInputFragment_ViewBinding(final LoginInputFragment target, View source) {
    this.target = target;

    View view;
    target.flBind = Utils.findRequiredViewAsType(source, R.id.fl_bind, "field 'flBind'", FrameLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'etVerify'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_getVerify, "field 'btnGetVerify' and method 'getVerify'");
    target.btnGetVerify = Utils.castView(view, R.id.btn_getVerify, "field 'btnGetVerify'", TextView.class);
    viewGetVerify = view;
    // DebouncingOnClickListener drops a click that follows right after another click handled by
    // any such listener, so a double tap calls getVerify once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getVerify();
      }
    });
    target.checkboxAgreement = Utils.findRequiredViewAsType(source, R.id.checkbox_agreement, "field 'checkboxAgreement'", CheckBox.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'login'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_login_wx, "field 'ibLoginWx' and method 'loginWX'");
    target.ibLoginWx = Utils.castView(view, R.id.ib_login_wx, "field 'ibLoginWx'", ImageButton.class);
    viewLoginWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginWX();
      }
    });
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    target.imgPhone = Utils.findRequiredViewAsType(source, R.id.img_phone, "field 'imgPhone'", ImageView.class);
    target.imgVerify = Utils.findRequiredViewAsType(source, R.id.img_verify, "field 'imgVerify'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoginInputFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flBind = null;
    target.etPhone = null;
    target.etVerify = null;
    target.btnGetVerify = null;
    target.checkboxAgreement = null;
    target.tvAgreement = null;
    target.btnLogin = null;
    target.ibLoginWx = null;
    target.llLogin = null;
    target.imgPhone = null;
    target.imgVerify = null;

    // Listeners are removed through the retained views, because the fragment's own fields were set
    // to null just above.
    viewGetVerify.setOnClickListener(null);
    viewGetVerify = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewLoginWx.setOnClickListener(null);
    viewLoginWx = null;
  }
}
