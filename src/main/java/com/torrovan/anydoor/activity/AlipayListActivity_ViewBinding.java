/*
 * Binds AlipayListActivity's tixianList and addTixianzhanghu fields to their views and sends
 * clicks on both to onViewClicked through debouncing listeners. The constructor finds and casts
 * each view and keeps it. unbind then clears the fields and the listeners.
 */
package com.torrovan.anydoor.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.widget.ItemTextView;

public class AlipayListActivity_ViewBinding implements Unbinder {
  private AlipayListActivity target;

  private View tixianListView;
  private View addTixianzhanghuView;

  public AlipayListActivity_ViewBinding(AlipayListActivity target) {
    // The views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AlipayListActivity_ViewBinding(final AlipayListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tixian_list, "field 'tixianList' and method 'onViewClicked'");
    target.tixianList = Utils.castView(view, R.id.tixian_list, "field 'tixianList'", FrameLayout.class);
    tixianListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_tixianzhanghu, "field 'addTixianzhanghu' and method 'onViewClicked'");
    // The cast requires the view with this id to be an ItemTextView.
    target.addTixianzhanghu = Utils.castView(view, R.id.add_tixianzhanghu, "field 'addTixianzhanghu'", ItemTextView.class);
    addTixianzhanghuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AlipayListActivity target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tixianList = null;
    target.addTixianzhanghu = null;

    // Detaching the listeners lets the activity be released once unbinding is done.
    tixianListView.setOnClickListener(null);
    tixianListView = null;
    addTixianzhanghuView.setOnClickListener(null);
    addTixianzhanghuView = null;
  }
}
