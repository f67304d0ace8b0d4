/*
 * Connects MyShareFragment's view fields and share buttons to a layout, and undoes that on unbind.
 * The constructor looks up five TextViews and stores them in the fragment, then gives each of the
 * five share layouts a debouncing click listener that forwards to onViewClicked. unbind clears the
 * fragment's fields and the listeners, and can succeed only once.
 */
package com.torrovan.anydoor.fragment.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;

public class MyShareFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private MyShareFragment target;

  /**
   * Kept so unbind can remove the click listeners set on them.
   */
  private View viewWx;
  private View viewCircle;
  private View viewQq;
  private View viewWb;
  private View viewZone;

  public MyShareFragment_ViewBinding(final MyShareFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the view is missing or of the wrong type, and the quoted
    // text names the field in that error.
    target.code = Utils.findRequiredViewAsType(source, R.id.tv_my_invite_code, "field 'code'", TextView.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.tv_my_invite_input, "field 'input'", TextView.class);
    target.had = Utils.findRequiredViewAsType(source, R.id.tv_my_invite_had, "field 'had'", TextView.class);
    target.nice = Utils.findRequiredViewAsType(source, R.id.tv_my_invite_nice, "field 'nice'", TextView.class);
    target.ago = Utils.findRequiredViewAsType(source, R.id.tv_my_invite_ago, "field 'ago'", TextView.class);
    viewWx = Utils.findRequiredView(source, R.id.ll_my_invite_wx, "method 'onViewClicked'");
    // DebouncingOnClickListener drops a click that comes right after another, so quick taps do not
    // start several shares.
    viewWx.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    viewCircle = Utils.findRequiredView(source, R.id.ll_my_invite_circle, "method 'onViewClicked'");
    viewCircle.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    viewQq = Utils.findRequiredView(source, R.id.ll_my_invite_qq, "method 'onViewClicked'");
    viewQq.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    viewWb = Utils.findRequiredView(source, R.id.ll_my_invite_wb, "method 'onViewClicked'");
    viewWb.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    viewZone = Utils.findRequiredView(source, R.id.ll_my_invite_zone, "method 'onViewClicked'");
    viewZone.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    MyShareFragment target = this.target;
    // A second call throws rather than touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.code = null;
    target.input = null;
    target.had = null;
    target.nice = null;
    target.ago = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the fragment.
    viewWx.setOnClickListener(null);
    viewWx = null;
    viewCircle.setOnClickListener(null);
    viewCircle = null;
    viewQq.setOnClickListener(null);
    viewQq = null;
    viewWb.setOnClickListener(null);
    viewWb = null;
    viewZone.setOnClickListener(null);
    viewZone = null;
  }
}
