/*
 * Connects CompanyDetailActivity's annotated fields and click handler to views in its layout. The
 * constructor looks up each id under the given root view, casts the view to the field's type and
 * assigns it to the activity. The three tab labels and the follow button get click listeners that
 * all call onItem. unbind later nulls every field, removes those four listeners and refuses a
 * second call.
 */
package com.torrovan.anydoor.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;

import net.meltefen.round.RoundedImageView;
import net.meltefen.widget.SimpleRatingBar;

/**
 * An instance serves one activity, from binding in the constructor until unbind.
 */
public class CompanyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound-or-cleared marker: unbind sets it to null and checks it on entry.
   */
  private CompanyDetailActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners even after the activity's
   * fields have been nulled.
   */
  private View boundItem1View;
  private View boundItem2View;
  private View boundItem3View;
  private View boundFollowView;

  /**
   * Uses the window's decor view as the root, so every id anywhere in the activity's window can be
   * found.
   */
  public CompanyDetailActivity_ViewBinding(CompanyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with an exception when the id is absent or the view has the wrong type. The
   * description string names the field, and the method where there is one, for that error.
   */
  public CompanyDetailActivity_ViewBinding(final CompanyDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_company_detail_1, "field 'item1' and method 'onItem'");
    target.item1 = Utils.castView(view, R.id.tv_company_detail_1, "field 'item1'", TextView.class);
    boundItem1View = view;
    // The debouncing listener drops a repeat click that arrives before the earlier one has been
    // handled, so a fast double tap starts only one follow request or fragment swap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItem(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_company_detail_2, "field 'item2' and method 'onItem'");
    target.item2 = Utils.castView(view, R.id.tv_company_detail_2, "field 'item2'", TextView.class);
    boundItem2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItem(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_company_detail_3, "field 'item3' and method 'onItem'");
    target.item3 = Utils.castView(view, R.id.tv_company_detail_3, "field 'item3'", TextView.class);
    boundItem3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItem(v);
      }
    });
    // These views have no click binding, so lookup and cast are done in one call and no view
    // reference is kept.
    target.mImgCompanyLogo = Utils.findRequiredViewAsType(source, R.id.img_company_logo, "field 'mImgCompanyLogo'", RoundedImageView.class);
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'mRatingBar'", SimpleRatingBar.class);
    target.mTvScale = Utils.findRequiredViewAsType(source, R.id.tv_scale, "field 'mTvScale'", TextView.class);
    target.mTvSalary = Utils.findRequiredViewAsType(source, R.id.tv_salary, "field 'mTvSalary'", TextView.class);
    // The follow button also routes to onItem, where its id selects followCompany.
    view = Utils.findRequiredView(source, R.id.btn_follow, "field 'mBtnFollow' and method 'onItem'");
    target.mBtnFollow = Utils.castView(view, R.id.btn_follow, "field 'mBtnFollow'", Button.class);
    boundFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItem(v);
      }
    });
    target.mStubCompanyDetail = Utils.findRequiredViewAsType(source, R.id.stub_company_detail, "field 'mStubCompanyDetail'", FrameLayout.class);
    target.tvgirl = Utils.findRequiredViewAsType(source, R.id.tv_girl, "field 'tvgirl'", LinearLayout.class);
    target.tvhours = Utils.findRequiredViewAsType(source, R.id.tv_hours, "field 'tvhours'", LinearLayout.class);
    target.girlm = Utils.findRequiredViewAsType(source, R.id.girlm, "field 'girlm'", TextView.class);
    target.returntype = Utils.findRequiredViewAsType(source, R.id.return_type, "field 'returntype'", TextView.class);
    target.girld = Utils.findRequiredViewAsType(source, R.id.girld, "field 'girld'", TextView.class);
    target.tvboy = Utils.findRequiredViewAsType(source, R.id.tv_boy, "field 'tvboy'", LinearLayout.class);
    target.manm = Utils.findRequiredViewAsType(source, R.id.manm, "field 'manm'", TextView.class);
    target.mand = Utils.findRequiredViewAsType(source, R.id.mand, "field 'mand'", TextView.class);
    target.boymoney = Utils.findRequiredViewAsType(source, R.id.boymoney, "field 'boymoney'", TextView.class);
    target.girlmoney = Utils.findRequiredViewAsType(source, R.id.girlmoney, "field 'girlmoney'", TextView.class);
  }

  @Override
  public void unbind() {
    CompanyDetailActivity target = this.target;
    // A second unbind fails here instead of meeting null fields and null view references further
    // down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields means code that runs after unbind gets null instead of views
    // from a layout that is no longer bound.
    target.item1 = null;
    target.item2 = null;
    target.item3 = null;
    target.mImgCompanyLogo = null;
    target.mTvCompanyName = null;
    target.mRatingBar = null;
    target.mTvScale = null;
    target.mTvSalary = null;
    target.mBtnFollow = null;
    target.mStubCompanyDetail = null;
    target.tvgirl = null;
    target.tvhours = null;
    target.girlm = null;
    target.returntype = null;
    target.girld = null;
    target.tvboy = null;
    target.manm = null;
    target.mand = null;
    target.boymoney = null;
    target.girlmoney = null;

    // Removing the listeners drops the anonymous listeners' references to the activity held by the
    // views.
    boundItem1View.setOnClickListener(null);
    boundItem1View = null;
    boundItem2View.setOnClickListener(null);
    boundItem2View = null;
    boundItem3View.setOnClickListener(null);
    boundItem3View = null;
    boundFollowView.setOnClickListener(null);
    boundFollowView = null;
  }
}
