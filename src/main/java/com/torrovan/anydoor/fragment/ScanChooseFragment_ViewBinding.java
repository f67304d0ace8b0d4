/*
 * Wires ScanChooseFragment's two scan images to scanSign and scanEntry through debounced click
 * listeners. No view fields are stored on the fragment. unbind removes both listeners and can run
 * only once.
 */
package com.torrovan.anydoor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;

public class ScanChooseFragment_ViewBinding implements Unbinder {
  private ScanChooseFragment target;

  private View imgScanSignView;

  private View imgScanEntryView;

  @UiThread
  public ScanChooseFragment_ViewBinding(final ScanChooseFragment target, View source) {
    this.target = target;

    View view;
    // Only a click method is bound here, so the view is kept locally and no fragment field is set.
    view = Utils.findRequiredView(source, R.id.img_scan_sign, "method 'scanSign'");
    imgScanSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanSign();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_scan_entry, "method 'scanEntry'");
    imgScanEntryView = view;
    // The debounced listener keeps a quick double tap from asking for the camera twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanEntry();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanChooseFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The saved image views are the only handles left for removing their listeners.
    imgScanSignView.setOnClickListener(null);
    imgScanSignView = null;
    imgScanEntryView.setOnClickListener(null);
    imgScanEntryView = null;
  }
}
