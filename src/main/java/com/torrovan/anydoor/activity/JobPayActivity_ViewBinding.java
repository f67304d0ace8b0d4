/*
 * Connects JobPayActivity's seven label fields and four payment rows to views found under a root
 * view. It routes every row's taps to onViewClicked through DebouncingOnClickListener. unbind
 * clears those fields and detaches the listeners, and a second unbind call throws.
 */
package com.torrovan.anydoor.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;

public class JobPayActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private JobPayActivity target;

  /**
   * The row views are kept only so unbind can remove their listeners.
   */
  private View viewWx;
  private View viewAli;
  private View viewGold;
  private View viewWallet;

  public JobPayActivity_ViewBinding(JobPayActivity target) {
    // Searching from the window's decor view requires the activity's content view to be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public JobPayActivity_ViewBinding(final JobPayActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view is not a TextView.
    target.mTvJob = Utils.findRequiredViewAsType(source, R.id.tv_job_pay_job, "field 'mTvJob'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_job_pay_num, "field 'mTvNum'", TextView.class);
    target.mTvFee = Utils.findRequiredViewAsType(source, R.id.tv_job_pay_fee, "", TextView.class);
    target.tvFeeV = Utils.findRequiredViewAsType(source, R.id.tv_fee_v, "", TextView.class);
    target.tvFeeWechat = Utils.findRequiredViewAsType(source, R.id.tv_fee_wechat, "field 'tvFeeWechat'", TextView.class);
    target.tvFeeAli = Utils.findRequiredViewAsType(source, R.id.tv_fee_ali, "", TextView.class);
    target.tvFeeWallet = Utils.findRequiredViewAsType(source, R.id.tv_fee_wallet, "field 'tvFeeWallet'", TextView.class);
    View view;
    // All four rows call the same onViewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.item_job_pay_wx, "method 'onViewClicked'");
    viewWx = view;
    // ButterKnife's debouncing filters rapid repeat taps before the activity's own one-second
    // check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_job_pay_ali, "method 'onViewClicked'");
    viewAli = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_job_pay_gold, "method 'onViewClicked'");
    viewGold = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_job_pay_wallet, "method 'onViewClicked'");
    viewWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    JobPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvJob = null;
    target.mTvNum = null;
    target.mTvFee = null;
    target.tvFeeV = null;
    target.tvFeeWechat = null;
    target.tvFeeAli = null;
    target.tvFeeWallet = null;

    // Removing the listeners stops the rows from holding the activity after unbinding.
    viewWx.setOnClickListener(null);
    viewWx = null;
    viewAli.setOnClickListener(null);
    viewAli = null;
    viewGold.setOnClickListener(null);
    viewGold = null;
    viewWallet.setOnClickListener(null);
    viewWallet = null;
  }
}
