/*
 * Wires a SettingFragment to its inflated view. The constructor looks up each required view by id,
 * stores it in the fragment's field, and attaches a listener that forwards checks or clicks to a
 * fragment method. Each view that gets a listener is also kept in a private field here, so unbind
 * can detach that listener later. The constructor runs once per view hierarchy, and unbind may be
 * called at most once afterwards, when the fragment's views go away.
 */
package com.torrovan.anydoor.fragment.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.widget.ItemTextView;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private SettingFragment target;

  /**
   * These private fields hold the same views as the fragment's fields, typed as plain View, so
   * unbind can still remove listeners after the fragment's fields are nulled.
   */
  private View cbDetailView;

  private View cbNoticeView;

  private View itemSettingPhoneView;

  private View itemSettingCleanView;

  private View itemSettingAboutView;

  private View tvSettingLogoutView;

  private View itemSettingUpdateView;

  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this id,
    // so a renamed or removed id shows up at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.cb_detail, "field 'mCbDetail' and method 'setIsShowDetail'");
    target.mCbDetail = Utils.castView(view, R.id.cb_detail, "field 'mCbDetail'", CheckBox.class);
    cbDetailView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Passes the new checked state straight through; the listener fires on programmatic
        // setChecked calls as well as on user taps.
        target.setIsShowDetail(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_notice, "field 'mCbNotice' and method 'setIsNotice'");
    target.mCbNotice = Utils.castView(view, R.id.cb_notice, "field 'mCbNotice'", CheckBox.class);
    cbNoticeView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.setIsNotice(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_setting_phone, "field 'mItemSettingPhone' and method 'onViewClicked'");
    target.mItemSettingPhone = Utils.castView(view, R.id.item_setting_phone, "field 'mItemSettingPhone'", ItemTextView.class);
    itemSettingPhoneView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the current one has been
    // handled, so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Four rows share onViewClicked, so the fragment has to tell them apart by the id of the
        // view passed in.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_setting_clean, "field 'mItemSettingClean' and method 'onViewClicked'");
    target.mItemSettingClean = Utils.castView(view, R.id.item_setting_clean, "field 'mItemSettingClean'", ItemTextView.class);
    itemSettingCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_setting_about, "field 'mItemSettingAbout' and method 'onViewClicked'");
    target.mItemSettingAbout = Utils.castView(view, R.id.item_setting_about, "field 'mItemSettingAbout'", ItemTextView.class);
    itemSettingAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_logout, "field 'mTvSettingLogout' and method 'onViewClicked'");
    target.mTvSettingLogout = Utils.castView(view, R.id.tv_setting_logout, "field 'mTvSettingLogout'", TextView.class);
    tvSettingLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The update row has no fragment field; it is looked up only to attach the click handler, so
    // this class holds its only reference.
    view = Utils.findRequiredView(source, R.id.item_setting_update, "method 'checkUpdate'");
    itemSettingUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkUpdate();
      }
    });
  }

  @Override
  public void unbind() {
    SettingFragment target = this.target;
    // Clearing target first means a second unbind call throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the old view hierarchy be collected while the fragment
    // instance itself stays alive.
    target.mCbDetail = null;
    target.mCbNotice = null;
    target.mItemSettingPhone = null;
    target.mItemSettingClean = null;
    target.mItemSettingAbout = null;
    target.mTvSettingLogout = null;

    ((CompoundButton) cbDetailView).setOnCheckedChangeListener(null);
    cbDetailView = null;
    ((CompoundButton) cbNoticeView).setOnCheckedChangeListener(null);
    cbNoticeView = null;
    // As with the two check boxes above, each listener is detached before the stored view is
    // dropped, so the views stop holding listeners that point back at the fragment.
    itemSettingPhoneView.setOnClickListener(null);
    itemSettingPhoneView = null;
    itemSettingCleanView.setOnClickListener(null);
    itemSettingCleanView = null;
    itemSettingAboutView.setOnClickListener(null);
    itemSettingAboutView = null;
    tvSettingLogoutView.setOnClickListener(null);
    tvSettingLogoutView = null;
    itemSettingUpdateView.setOnClickListener(null);
    itemSettingUpdateView = null;
  }
}
