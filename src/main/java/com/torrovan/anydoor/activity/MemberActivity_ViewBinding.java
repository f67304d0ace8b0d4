/*
 * Binds MemberActivity's view fields by id from a root view and routes clicks on the shenqing
 * button to onViewClicked. The constructor fills the fields and installs the listener; unbind
 * clears both and may run only once per binding.
 */
package com.torrovan.anydoor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;

import net.meltefen.ptr.PtrFrameLayout;

public class MemberActivity_ViewBinding implements Unbinder {
  private MemberActivity target;

  private View shenqingClick;

  @UiThread
  public MemberActivity_ViewBinding(MemberActivity target) {
    // Uses the window's decor view as the root to search for ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberActivity_ViewBinding(final MemberActivity target, View source) {
    this.target = target;

    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptrFrame, "field 'ptrFrame'", PtrFrameLayout.class);
    View view;
    // Throws if the id is missing; the description names the field and method for that error
    // message.
    view = Utils.findRequiredView(source, R.id.shenqing, "field 'shenqing' and method 'onViewClicked'");
    target.shenqing = Utils.castView(view, R.id.shenqing, "field 'shenqing'", Button.class);
    // Kept so unbind can detach the click listener later.
    shenqingClick = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one has been
    // handled, so one tap opens BrokerActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberActivity target = this.target;
    // target is nulled below, so a second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbLoading = null;
    target.webView = null;
    target.ptrFrame = null;
    target.shenqing = null;

    shenqingClick.setOnClickListener(null);
    shenqingClick = null;
  }
}
