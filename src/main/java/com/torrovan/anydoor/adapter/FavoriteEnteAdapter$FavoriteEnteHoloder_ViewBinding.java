/*
 * Looks up nine views of a company row by id, assigns them to a
 * FavoriteEnteAdapter.FavoriteEnteHoloder, and clears them on unbind. Unlike the text-only rows,
 * the lookups mix widget types: a RoundedImageView, a SimpleRatingBar, a LinearLayout and a
 * Button. Each id must therefore refer to a view of that class or a subclass.
 */
package com.torrovan.anydoor.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;

import net.meltefen.round.RoundedImageView;
import net.meltefen.widget.SimpleRatingBar;

public class FavoriteEnteAdapter$FavoriteEnteHoloder_ViewBinding implements Unbinder {
  private FavoriteEnteAdapter.FavoriteEnteHoloder target;

  public FavoriteEnteAdapter$FavoriteEnteHoloder_ViewBinding(FavoriteEnteAdapter.FavoriteEnteHoloder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes the lookup throw, with the quoted field name
    // in the message.
    target.imgCompanyLogo = Utils.findRequiredViewAsType(source, R.id.img_company_logo, "field 'imgCompanyLogo'", RoundedImageView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", SimpleRatingBar.class);
    target.tvScale = Utils.findRequiredViewAsType(source, R.id.tv_scale, "field 'tvScale'", TextView.class);
    target.tvSalary = Utils.findRequiredViewAsType(source, R.id.tv_salary, "field 'tvSalary'", TextView.class);
    target.tvLiveLast = Utils.findRequiredViewAsType(source, R.id.tv_live_last, "field 'tvLiveLast'", TextView.class);
    target.tvToSeeLive = Utils.findRequiredViewAsType(source, R.id.tv_toSeeLive, "field 'tvToSeeLive'", TextView.class);
    target.llLiveLast = Utils.findRequiredViewAsType(source, R.id.ll_live_last, "field 'llLiveLast'", LinearLayout.class);
    target.btnFollow = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'btnFollow'", Button.class);
  }

  @Override
  public void unbind() {
    FavoriteEnteAdapter.FavoriteEnteHoloder target = this.target;
    // A second call throws here. The first call nulls target and every view field, so neither the
    // binding nor the holder keeps the row's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCompanyLogo = null;
    target.tvCompanyName = null;
    target.ratingBar = null;
    target.tvScale = null;
    target.tvSalary = null;
    target.tvLiveLast = null;
    target.tvToSeeLive = null;
    target.llLiveLast = null;
    target.btnFollow = null;
  }
}
