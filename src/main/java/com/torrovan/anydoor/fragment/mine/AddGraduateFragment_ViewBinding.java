/*
 * Binds AddGraduateFragment's four education rows and its delete button to views in its inflated
 * layout and sends clicks on all five to onViewClicked. The constructor finds each view by id,
 * stores it in the fragment's field after a type check, and keeps its own reference so unbind can
 * later remove the listener it installed. unbind clears the fragment's fields and the listeners
 * once; a second call throws.
 */
package com.torrovan.anydoor.fragment.mine;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.widget.ItemTextView;

public class AddGraduateFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target means the bindings are already gone.
   */
  private AddGraduateFragment target;

  private View viewItemAddEduSchool;

  private View viewItemAddEduMajor;

  private View viewItemAddEduTime;

  private View viewItemAddEduGraduate;

  private View viewBtnAddEduDelete;

  /**
   * A required id missing from source raises an exception naming the described field, so a missing
   * view fails here instead of leaving a field null.
   */
  public AddGraduateFragment_ViewBinding(final AddGraduateFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.item_add_edu_school, "field 'mItemAddEduSchool' and method 'onViewClicked'");
    target.mItemAddEduSchool = Utils.castView(view, R.id.item_add_edu_school, "field 'mItemAddEduSchool'", ItemTextView.class);
    viewItemAddEduSchool = view;
    // The debounced listener forwards the clicked view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_add_edu_major, "field 'mItemAddEduMajor' and method 'onViewClicked'");
    target.mItemAddEduMajor = Utils.castView(view, R.id.item_add_edu_major, "field 'mItemAddEduMajor'", ItemTextView.class);
    viewItemAddEduMajor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_add_edu_time, "field 'mItemAddEduTime' and method 'onViewClicked'");
    target.mItemAddEduTime = Utils.castView(view, R.id.item_add_edu_time, "field 'mItemAddEduTime'", ItemTextView.class);
    viewItemAddEduTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_add_edu_graduate, "field 'mItemAddEduGraduate' and method 'onViewClicked'");
    target.mItemAddEduGraduate = Utils.castView(view, R.id.item_add_edu_graduate, "field 'mItemAddEduGraduate'", ItemTextView.class);
    viewItemAddEduGraduate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_edu_delete, "field 'mBtnAddEduDelete' and method 'onViewClicked'");
    target.mBtnAddEduDelete = Utils.castView(view, R.id.btn_add_edu_delete, "field 'mBtnAddEduDelete'", Button.class);
    viewBtnAddEduDelete = view;
    // The fragment's initView also sets a listener on this same button when its mode is not 0, and
    // a view keeps only the last OnClickListener set.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AddGraduateFragment target = this.target;
    // Reading and clearing target first makes any later unbind call fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemAddEduSchool = null;
    target.mItemAddEduMajor = null;
    target.mItemAddEduTime = null;
    target.mItemAddEduGraduate = null;
    target.mBtnAddEduDelete = null;

    // Detaching the listeners ends their hold on the fragment through the captured target.
    viewItemAddEduSchool.setOnClickListener(null);
    viewItemAddEduSchool = null;
    viewItemAddEduMajor.setOnClickListener(null);
    viewItemAddEduMajor = null;
    viewItemAddEduTime.setOnClickListener(null);
    viewItemAddEduTime = null;
    viewItemAddEduGraduate.setOnClickListener(null);
    viewItemAddEduGraduate = null;
    viewBtnAddEduDelete.setOnClickListener(null);
    viewBtnAddEduDelete = null;
  }
}
