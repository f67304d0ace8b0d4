/*
 * Binds EditActivity's views for ButterKnife: it looks up the head image view and the four action
 * buttons in the given root view and routes each button's clicks to onViewClicked. It keeps a
 * reference to each button so unbind can detach the listeners and clear the fields.
 */
package com.torrovan.anydoor.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;

public class EditActivity_ViewBinding implements Unbinder {
  private EditActivity target;

  private View viewEditTake;
  private View viewEditChoose;
  private View viewEditSave;
  private View viewEditCancel;

  public EditActivity_ViewBinding(EditActivity target) {
    // Without an explicit root view, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public EditActivity_ViewBinding(final EditActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups fail with the quoted field or method description when the id is
    // missing from the layout or the view has the wrong type.
    target.mImEditHead = Utils.findRequiredViewAsType(source, R.id.im_edit_head, "field 'mImEditHead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit_take, "method 'onViewClicked'");
    viewEditTake = view;
    // The debouncing listener ignores repeated clicks in quick succession before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_choose, "method 'onViewClicked'");
    viewEditChoose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_save, "method 'onViewClicked'");
    viewEditSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_cancel, "method 'onViewClicked'");
    viewEditCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    EditActivity target = this.target;
    // Clearing target first makes any second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImEditHead = null;

    // Listeners are removed so the buttons no longer hold the activity.
    viewEditTake.setOnClickListener(null);
    viewEditTake = null;
    viewEditChoose.setOnClickListener(null);
    viewEditChoose = null;
    viewEditSave.setOnClickListener(null);
    viewEditSave = null;
    viewEditCancel.setOnClickListener(null);
    viewEditCancel = null;
  }
}
