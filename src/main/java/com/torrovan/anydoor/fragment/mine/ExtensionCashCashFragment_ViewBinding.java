/*
 * Connects ExtensionCashCashFragment's fields to views in its inflated layout and routes clicks on
 * the account row and the submit button to onViewClicked. The constructor fills the fields, and
 * unbind clears them. Only the two clickable views are kept, so their listeners can be removed
 * later.
 */
package com.torrovan.anydoor.fragment.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;

public class ExtensionCashCashFragment_ViewBinding implements Unbinder {
  private ExtensionCashCashFragment target;

  private View namecountView;

  private View tixianView;

  /**
   * Each lookup fails at once if a required id is missing or has the wrong type, so a layout
   * change is caught when the view is bound, not on first use.
   */
  public ExtensionCashCashFragment_ViewBinding(final ExtensionCashCashFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.namecount, "field 'namecount' and method 'onViewClicked'");
    target.namecount = Utils.castView(view, R.id.namecount, "field 'namecount'", RelativeLayout.class);
    namecountView = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap does not open the
    // account list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", EditText.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tixian, "field 'tixian' and method 'onViewClicked'");
    target.tixian = Utils.castView(view, R.id.tixian, "field 'tixian'", Button.class);
    tixianView = view;
    // The submit button goes through the same debounced path, which keeps a double tap from
    // posting the request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.namec = Utils.findRequiredViewAsType(source, R.id.namec, "field 'namec'", TextView.class);
    target.tix = Utils.findRequiredViewAsType(source, R.id.tix, "field 'tix'", TextView.class);
    target.imagev = Utils.findRequiredViewAsType(source, R.id.imagev, "field 'imagev'", ImageView.class);
  }

  @Override
  public void unbind() {
    ExtensionCashCashFragment target = this.target;
    // unbind works only once; a second call fails fast because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.namecount = null;
    target.money = null;
    target.count = null;
    target.tixian = null;
    target.namec = null;
    target.tix = null;
    target.imagev = null;

    // The listeners hold the fragment, so removing them lets it be freed while the views still
    // exist.
    namecountView.setOnClickListener(null);
    namecountView = null;
    tixianView.setOnClickListener(null);
    tixianView = null;
  }
}
