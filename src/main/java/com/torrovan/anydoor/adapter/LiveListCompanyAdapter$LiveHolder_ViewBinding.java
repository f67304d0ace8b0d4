/*
 * Connects a LiveListCompanyAdapter.LiveHolder to the views inside one list item and later lets go
 * of them. The constructor looks up eight views in the source view by resource id and stores each
 * one in the matching holder field, and unbind sets those fields back to null. The holder
 * reference is cleared first, so unbind can succeed only once and a second call throws
 * IllegalStateException.
 */
package com.torrovan.anydoor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;

import net.meltefen.round.RoundedImageView;
import net.meltefen.widget.SimpleRatingBar;

public class LiveListCompanyAdapter$LiveHolder_ViewBinding implements Unbinder {
  private LiveListCompanyAdapter.LiveHolder target;

  public LiveListCompanyAdapter$LiveHolder_ViewBinding(LiveListCompanyAdapter.LiveHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view found has another type; the
    // quoted field name appears in that error.
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", SimpleRatingBar.class);
    target.imgItemJob = Utils.findRequiredViewAsType(source, R.id.img_item_job, "field 'imgItemJob'", RoundedImageView.class);
    target.imgState = Utils.findRequiredViewAsType(source, R.id.img_state, "field 'imgState'", ImageView.class);
    target.tvLiveName = Utils.findRequiredViewAsType(source, R.id.tv_live_name, "field 'tvLiveName'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvCountRecruit = Utils.findRequiredViewAsType(source, R.id.tv_count_recruit, "field 'tvCountRecruit'", TextView.class);
    target.tvSalary = Utils.findRequiredViewAsType(source, R.id.tv_salary, "field 'tvSalary'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveListCompanyAdapter.LiveHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind hits the null check above instead of
    // running again.
    this.target = null;

    target.tvCompanyName = null;
    target.ratingBar = null;
    target.imgItemJob = null;
    target.imgState = null;
    target.tvLiveName = null;
    target.tvCity = null;
    target.tvCountRecruit = null;
    target.tvSalary = null;
  }
}
