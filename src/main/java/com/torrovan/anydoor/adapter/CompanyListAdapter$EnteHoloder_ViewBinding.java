/*
 * Looks up the twelve child views of one company row in source by resource id and stores each in
 * the matching field of the given EnteHoloder, then clears them all again in unbind. The
 * constructor has to run before any of those fields are read, and unbind can run only once.
 * Utils.findRequiredViewAsType fails when an id is absent from source or its view has another
 * class, and the quoted field description is used in that error.
 */
package com.torrovan.anydoor.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;

import net.meltefen.flowlayout.TagFlowLayout;
import net.meltefen.round.RoundedImageView;
import net.meltefen.widget.SimpleRatingBar;

public class CompanyListAdapter$EnteHoloder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it is set to null by unbind, which is how a second unbind is
   * detected.
   */
  private CompanyListAdapter.EnteHoloder target;

  public CompanyListAdapter$EnteHoloder_ViewBinding(CompanyListAdapter.EnteHoloder target,
      View source) {
    this.target = target;

    target.logo = Utils.findRequiredViewAsType(source, R.id.img_company_logo, "field 'logo'", RoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'name'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", SimpleRatingBar.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'address'", TextView.class);
    target.scale = Utils.findRequiredViewAsType(source, R.id.tv_scale, "field 'scale'", TextView.class);
    target.salary = Utils.findRequiredViewAsType(source, R.id.tv_salary, "field 'salary'", TextView.class);
    target.tagFlowEnte = Utils.findRequiredViewAsType(source, R.id.tag_flow_ente, "field 'tagFlowEnte'", TagFlowLayout.class);
    target.tvEnteCount = Utils.findRequiredViewAsType(source, R.id.tv_ente_count, "field 'tvEnteCount'", TextView.class);
    target.boy = Utils.findRequiredViewAsType(source, R.id.boy, "field 'boy'", TextView.class);
    target.girl = Utils.findRequiredViewAsType(source, R.id.girl, "field 'girl'", TextView.class);
    target.returntype = Utils.findRequiredViewAsType(source, R.id.return_type, "field 'returntype'", TextView.class);
    // tvhours is looked up as a LinearLayout to match the field's declared type, so the layout
    // must hold a LinearLayout under tv_hours.
    target.tvhours = Utils.findRequiredViewAsType(source, R.id.tv_hours, "field 'tvhours'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CompanyListAdapter.EnteHoloder target = this.target;
    // A repeated unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later unbind call fails fast
    // even if clearing is interrupted.
    this.target = null;

    target.logo = null;
    target.name = null;
    target.ratingBar = null;
    target.address = null;
    target.scale = null;
    target.salary = null;
    target.tagFlowEnte = null;
    target.tvEnteCount = null;
    target.boy = null;
    target.girl = null;
    target.returntype = null;
    target.tvhours = null;
  }
}
