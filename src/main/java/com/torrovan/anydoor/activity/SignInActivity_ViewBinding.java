/*
 * Binds SignInActivity's many view fields by id and routes clicks on six of them, signin, signout,
 * item_signlist, item_gold_ti, daka and jiedan, to the single method onViewClicked(View). The
 * constructor finds each view in layout order, casts it to its declared type and attaches
 * debouncing listeners where needed. unbind reverses this: it nulls every field, detaches the six
 * listeners and throws if called twice.
 */
package com.torrovan.anydoor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.widget.CustomCalendar;
import com.torrovan.anydoor.widget.ItemTextView;

public class SignInActivity_ViewBinding implements Unbinder {
  private SignInActivity target;

  /**
   * Each of these six fields holds one clickable view so unbind can remove its listener; the other
   * bound views need no such reference.
   */
  private View signinClick;

  private View signoutClick;

  private View itemSignlistClick;

  private View itemGoldTiClick;

  private View dakaClick;

  private View jiedanClick;

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target) {
    // Searches the window's decor view when the caller gives no root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing, and castView fails if the view is not a
    // LinearLayout; both messages use the description text.
    view = Utils.findRequiredView(source, R.id.signin, "field 'signin' and method 'onViewClicked'");
    target.signin = Utils.castView(view, R.id.signin, "field 'signin'", LinearLayout.class);
    signinClick = view;
    // All six listeners pass the clicked view itself, so onViewClicked must tell them apart,
    // presumably by id, and each new clickable id has to be handled there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.signout, "field 'signout' and method 'onViewClicked'");
    target.signout = Utils.castView(view, R.id.signout, "field 'signout'", LinearLayout.class);
    signoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that only display data are found and cast in a single call, with no listener and no
    // saved reference.
    target.dosignin = Utils.findRequiredViewAsType(source, R.id.dosignin, "field 'dosignin'", ImageView.class);
    target.dosignout = Utils.findRequiredViewAsType(source, R.id.dosignout, "field 'dosignout'", TextView.class);
    target.normal = Utils.findRequiredViewAsType(source, R.id.normal, "field 'normal'", ImageView.class);
    target.normal2 = Utils.findRequiredViewAsType(source, R.id.normal2, "field 'normal2'", ImageView.class);
    target.sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'sign'", ImageView.class);
    target.intime = Utils.findRequiredViewAsType(source, R.id.intime, "field 'intime'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.outtime = Utils.findRequiredViewAsType(source, R.id.outtime, "field 'outtime'", TextView.class);
    target.stringdate = Utils.findRequiredViewAsType(source, R.id.stringdate, "field 'stringdate'", TextView.class);
    // The calendar is a custom widget type, so the cast checks for CustomCalendar instead of a
    // platform class.
    target.cal = Utils.findRequiredViewAsType(source, R.id.cal, "field 'cal'", CustomCalendar.class);
    // The field is spelled itemsignlist although its id is item_signlist; the description strings
    // use the field spelling.
    view = Utils.findRequiredView(source, R.id.item_signlist, "field 'itemsignlist' and method 'onViewClicked'");
    target.itemsignlist = Utils.castView(view, R.id.item_signlist, "field 'itemsignlist'", ItemTextView.class);
    itemSignlistClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same pattern for item_gold_ti, bound to the field itemgoldti.
    view = Utils.findRequiredView(source, R.id.item_gold_ti, "field 'itemgoldti' and method 'onViewClicked'");
    target.itemgoldti = Utils.castView(view, R.id.item_gold_ti, "field 'itemgoldti'", ItemTextView.class);
    itemGoldTiClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // item_product and item_order are bound but get no listener, so tapping them does not reach
    // onViewClicked.
    target.item_product = Utils.findRequiredViewAsType(source, R.id.item_product, "field 'item_product'", ItemTextView.class);
    target.item_order = Utils.findRequiredViewAsType(source, R.id.item_order, "field 'item_order'", ItemTextView.class);
    // daka and jiedan are Buttons, while signin and signout are LinearLayouts; each cast must
    // match the view type in the layout or binding throws.
    view = Utils.findRequiredView(source, R.id.daka, "field 'daka' and method 'onViewClicked'");
    target.daka = Utils.castView(view, R.id.daka, "field 'daka'", Button.class);
    dakaClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.jiedan, "field 'jiedan' and method 'onViewClicked'");
    target.jiedan = Utils.castView(view, R.id.jiedan, "field 'jiedan'", Button.class);
    jiedanClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining display-only views are bound here, the last one being select_time_tv2.
    target.incolor = Utils.findRequiredViewAsType(source, R.id.incolor, "field 'incolor'", TextView.class);
    target.incolor2 = Utils.findRequiredViewAsType(source, R.id.incolor2, "field 'incolor2'", TextView.class);
    target.outcolor = Utils.findRequiredViewAsType(source, R.id.outcolor, "field 'outcolor'", TextView.class);
    target.outcolor2 = Utils.findRequiredViewAsType(source, R.id.outcolor2, "field 'outcolor2'", TextView.class);
    target.jiesignin = Utils.findRequiredViewAsType(source, R.id.jiesignin, "field 'jiesignin'", TextView.class);
    target.jiesignout = Utils.findRequiredViewAsType(source, R.id.jiesignout, "field 'jiesignout'", TextView.class);
    target.rangeTextTv = Utils.findRequiredViewAsType(source, R.id.range_text_tv, "field 'rangeTextTv'", TextView.class);
    target.select_time_tv1 = Utils.findRequiredViewAsType(source, R.id.select_time_tv1, "field 'select_time_tv1'", TextView.class);
    target.select_time_tv2 = Utils.findRequiredViewAsType(source, R.id.select_time_tv2, "field 'select_time_tv2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInActivity target = this.target;
    // target is read into a local before it is nulled, so the field clearing below still has the
    // activity to work on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, including those with no listener, so a later use of one fails
    // with NullPointerException.
    target.signin = null;
    target.signout = null;
    target.dosignin = null;
    target.dosignout = null;
    target.normal = null;
    target.normal2 = null;
    target.sign = null;
    target.intime = null;
    target.company = null;
    target.outtime = null;
    target.stringdate = null;
    target.cal = null;
    target.itemsignlist = null;
    target.itemgoldti = null;
    target.item_product = null;
    target.item_order = null;
    target.daka = null;
    target.jiedan = null;
    target.incolor = null;
    target.incolor2 = null;
    target.outcolor = null;
    target.outcolor2 = null;
    target.jiesignin = null;
    target.jiesignout = null;
    target.rangeTextTv = null;
    target.select_time_tv1 = null;
    target.select_time_tv2 = null;

    // Each of the six clickable views has its listener removed and its reference dropped, in the
    // same order they were bound.
    signinClick.setOnClickListener(null);
    signinClick = null;
    signoutClick.setOnClickListener(null);
    signoutClick = null;
    itemSignlistClick.setOnClickListener(null);
    itemSignlistClick = null;
    itemGoldTiClick.setOnClickListener(null);
    itemGoldTiClick = null;
    dakaClick.setOnClickListener(null);
    dakaClick = null;
    jiedanClick.setOnClickListener(null);
    jiedanClick = null;
  }
}
