/*
 * Connects AddExpericendFragment's fields to views in its inflated layout and sends clicks on four
 * ItemTextView rows and the add button to the fragment's onViewClicked. The constructor looks up
 * each view by id, casts it into the matching target field and, for each clickable view, keeps a
 * private reference so unbind can detach the listener later. The work EditText and TextView are
 * only assigned, with no listener. unbind may run once, after which the fragment's view fields are
 * null.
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
import com.torrovan.anydoor.widget.ItemTextView;

public class AddExpericendFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private AddExpericendFragment target;

  /**
   * Held only so unbind can remove the click listener from the same view object it was set on.
   */
  private View viewItemAddExpEnte;

  private View viewItemAddExpJob;

  private View viewItemAddExpBegin;

  private View viewItemAddExpEnd;

  private View viewBtnAddExp;

  /**
   * Each required lookup throws an exception naming the described field if the id is absent from
   * source, so a layout missing any of these ids cannot be bound.
   */
  public AddExpericendFragment_ViewBinding(final AddExpericendFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.item_add_exp_ente, "field 'mItemAddExpEnte' and method 'onViewClicked'");
    target.mItemAddExpEnte = Utils.castView(view, R.id.item_add_exp_ente, "field 'mItemAddExpEnte'", ItemTextView.class);
    viewItemAddExpEnte = view;
    // DebouncingOnClickListener drops rapid repeat clicks, then forwards the clicked view so
    // onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_add_exp_job, "field 'mItemAddExpJob' and method 'onViewClicked'");
    target.mItemAddExpJob = Utils.castView(view, R.id.item_add_exp_job, "field 'mItemAddExpJob'", ItemTextView.class);
    viewItemAddExpJob = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_add_exp_begin, "field 'mItemAddExpBegin' and method 'onViewClicked'");
    target.mItemAddExpBegin = Utils.castView(view, R.id.item_add_exp_begin, "field 'mItemAddExpBegin'", ItemTextView.class);
    viewItemAddExpBegin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_add_exp_end, "field 'mItemAddExpEnd' and method 'onViewClicked'");
    target.mItemAddExpEnd = Utils.castView(view, R.id.item_add_exp_end, "field 'mItemAddExpEnd'", ItemTextView.class);
    viewItemAddExpEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These two views take no clicks, so they need no stored reference or listener.
    target.mEtAddExpWork = Utils.findRequiredViewAsType(source, R.id.et_add_exp_work, "field 'mEtAddExpWork'", EditText.class);
    target.mTvAddExpWork = Utils.findRequiredViewAsType(source, R.id.tv_add_exp_work, "field 'mTvAddExpWork'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_exp, "field 'mBtnAddExp' and method 'onViewClicked'");
    target.mBtnAddExp = Utils.castView(view, R.id.btn_add_exp, "field 'mBtnAddExp'", Button.class);
    viewBtnAddExp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AddExpericendFragment target = this.target;
    // A second unbind is rejected; target is cleared before the fields so the check holds for any
    // later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemAddExpEnte = null;
    target.mItemAddExpJob = null;
    target.mItemAddExpBegin = null;
    target.mItemAddExpEnd = null;
    target.mEtAddExpWork = null;
    target.mTvAddExpWork = null;
    target.mBtnAddExp = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the fragment.
    viewItemAddExpEnte.setOnClickListener(null);
    viewItemAddExpEnte = null;
    viewItemAddExpJob.setOnClickListener(null);
    viewItemAddExpJob = null;
    viewItemAddExpBegin.setOnClickListener(null);
    viewItemAddExpBegin = null;
    viewItemAddExpEnd.setOnClickListener(null);
    viewItemAddExpEnd = null;
    viewBtnAddExp.setOnClickListener(null);
    viewBtnAddExp = null;
  }
}
