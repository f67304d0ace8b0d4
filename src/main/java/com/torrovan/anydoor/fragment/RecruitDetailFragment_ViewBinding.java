/*
 * Wires RecruitDetailFragment's views. It finds eight views by id and stores each one in the
 * matching fragment field. The company name and address also get debounced click listeners that
 * call toCompanyDetail and onAddressClick. unbind nulls every field and removes both listeners,
 * and can run only once.
 */
package com.torrovan.anydoor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;

import net.meltefen.flowlayout.TagFlowLayout;

public class RecruitDetailFragment_ViewBinding implements Unbinder {
  private RecruitDetailFragment target;

  private View tvCompanyNameView;

  private View tvAddressView;

  @UiThread
  public RecruitDetailFragment_ViewBinding(final RecruitDetailFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is not of the requested type,
    // naming the field in the error.
    target.tvSalary = Utils.findRequiredViewAsType(source, R.id.tv_salary, "field 'tvSalary'", TextView.class);
    target.tvQuartersName = Utils.findRequiredViewAsType(source, R.id.tv_quarters_name, "field 'tvQuartersName'", TextView.class);
    target.tvCountRecruit = Utils.findRequiredViewAsType(source, R.id.tv_count_recruit, "field 'tvCountRecruit'", TextView.class);
    // Found and cast in two steps because the plain view is also kept so its listener can be
    // removed in unbind.
    view = Utils.findRequiredView(source, R.id.tv_company_name, "field 'tvCompanyName' and method 'toCompanyDetail'");
    target.tvCompanyName = Utils.castView(view, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    tvCompanyNameView = view;
    // The debounced listener ignores rapid repeat taps, so one tap opens one company page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCompanyDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onAddressClick'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddressClick();
      }
    });
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // The raw TagFlowLayout class is used because the field's generic type cannot be given as a
    // class literal.
    target.tflTags = Utils.findRequiredViewAsType(source, R.id.tfl_tags, "field 'tflTags'", TagFlowLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecruitDetailFragment target = this.target;
    // Guards against a second unbind; target is cleared before the fields so any later call fails
    // fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSalary = null;
    target.tvQuartersName = null;
    target.tvCountRecruit = null;
    target.tvCompanyName = null;
    target.tvAddress = null;
    target.tvDesc = null;
    target.tflTags = null;
    target.scrollView = null;

    // Listeners are removed through the saved views, so the views no longer call back into the
    // released fragment.
    tvCompanyNameView.setOnClickListener(null);
    tvCompanyNameView = null;
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
  }
}
