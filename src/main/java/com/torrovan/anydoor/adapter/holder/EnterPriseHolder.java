package com.torrovan.anydoor.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrovan.anydoor.R;

import net.meltefen.round.RoundedImageView;
import net.meltefen.widget.SimpleRatingBar;

/**
 * A company row over item_ente_follow: logo, name, rating, scale, salary, follow button and the
 * "latest live" line. Search results and the followed-companies list (FavoriteEnteAdapter) use it.
 */
public class EnterPriseHolder extends RecyclerView.ViewHolder {

    public RoundedImageView imgCompanyLogo;
    public TextView tvCompanyName;
    public SimpleRatingBar ratingBar;
    public TextView tvScale;
    public TextView tvSalary;
    public TextView tvLiveLast;
    public TextView tvToSeeLive;
    public LinearLayout llLiveLast;
    public Button btnFollow;

    /**
     * showLive false hides the "latest live" line for good.
     */
    public EnterPriseHolder(View itemView, boolean showLive) {
        super(itemView);
        imgCompanyLogo = (RoundedImageView) itemView.findViewById(R.id.img_company_logo);
        tvCompanyName = (TextView) itemView.findViewById(R.id.tv_company_name);
        ratingBar = (SimpleRatingBar) itemView.findViewById(R.id.ratingBar);
        tvScale = (TextView) itemView.findViewById(R.id.tv_scale);
        tvSalary = (TextView) itemView.findViewById(R.id.tv_salary);
        tvLiveLast = (TextView) itemView.findViewById(R.id.tv_live_last);
        tvToSeeLive = (TextView) itemView.findViewById(R.id.tv_toSeeLive);
        llLiveLast = (LinearLayout) itemView.findViewById(R.id.ll_live_last);
        btnFollow = (Button) itemView.findViewById(R.id.btn_follow);
        if (!showLive) {
            llLiveLast.setVisibility(View.GONE);
        }
    }
}
