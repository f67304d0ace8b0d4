/*
 * Connects a LiveListAdapter.LiveHolder to eight views of its row: five text views, a
 * SimpleRatingBar and two ImageViews. They are stored in the constructor and cleared in unbind.
 * moneyTv and titleTv are not touched here, because the holder finds them itself. ButterKnife.bind
 * finds this class from the holder's binary name plus _ViewBinding.
 */
package com.torrovan.anydoor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;

import net.meltefen.widget.SimpleRatingBar;

public class LiveListAdapter$LiveHolder_ViewBinding implements Unbinder {
  private LiveListAdapter.LiveHolder target;

  public LiveListAdapter$LiveHolder_ViewBinding(LiveListAdapter.LiveHolder target, View source) {
    this.target = target;

    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    // Type checks apply per field: ratingBar must be a SimpleRatingBar and the two image fields
    // must be ImageViews, or the lookup throws and names the field.
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", SimpleRatingBar.class);
    target.imgItemJob = Utils.findRequiredViewAsType(source, R.id.img_item_job, "field 'imgItemJob'", ImageView.class);
    target.imgState = Utils.findRequiredViewAsType(source, R.id.img_state, "field 'imgState'", ImageView.class);
    target.tvLiveName = Utils.findRequiredViewAsType(source, R.id.tv_live_name, "field 'tvLiveName'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvCountRecruit = Utils.findRequiredViewAsType(source, R.id.tv_count_recruit, "field 'tvCountRecruit'", TextView.class);
    target.tvSalary = Utils.findRequiredViewAsType(source, R.id.tv_salary, "field 'tvSalary'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveListAdapter.LiveHolder target = this.target;
    // target doubles as the bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the eight bound fields are cleared; moneyTv and titleTv keep their views.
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
