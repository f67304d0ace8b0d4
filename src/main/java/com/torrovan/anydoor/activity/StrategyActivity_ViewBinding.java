/*
 * Binds StrategyActivity's progress bar, WebView and refresh frame to views in its layout, and
 * clears those fields again on unbind.
 */
package com.torrovan.anydoor.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;

import net.meltefen.ptr.PtrFrameLayout;

public class StrategyActivity_ViewBinding implements Unbinder {
  private StrategyActivity target;

  public StrategyActivity_ViewBinding(StrategyActivity target) {
    // With no source view given, it searches from the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public StrategyActivity_ViewBinding(StrategyActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type; the quoted text names the
    // field in the error raised if the view is absent.
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptrFrame, "field 'ptrFrame'", PtrFrameLayout.class);
  }

  @Override
  public void unbind() {
    StrategyActivity target = this.target;
    // A second unbind is rejected because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to its views after unbinding.
    target.pbLoading = null;
    target.webView = null;
    target.ptrFrame = null;
  }
}
