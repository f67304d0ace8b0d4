/*
 * Binds ShareMoneyActivity's share button and idViewpager from a root view, routing share clicks
 * to onViewClicked. unbind nulls both fields, detaches the listener and throws if the binding was
 * already cleared.
 */
package com.torrovan.anydoor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;

public class ShareMoneyActivity_ViewBinding implements Unbinder {
  private ShareMoneyActivity target;

  private View shareClick;

  @UiThread
  public ShareMoneyActivity_ViewBinding(ShareMoneyActivity target) {
    // The decor view serves as the root searched for ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareMoneyActivity_ViewBinding(final ShareMoneyActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing; the text names the field and method to report in that error.
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", Button.class);
    // Stored only so unbind can remove the listener again.
    shareClick = view;
    // Repeat clicks that arrive before the previous click is handled are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // Checks both that the view exists and that it is a ViewPager, failing with the field name
    // otherwise.
    target.idViewpager = Utils.findRequiredViewAsType(source, R.id.id_viewpager, "field 'idViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareMoneyActivity target = this.target;
    // The binding works once: after the first unbind, target is null and any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.share = null;
    target.idViewpager = null;

    // Detaching the listener stops it from reaching an activity whose fields are already null.
    shareClick.setOnClickListener(null);
    shareClick = null;
  }
}
