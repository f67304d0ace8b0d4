/*
 * Lists EnterpriseBean companies in a RecyclerView as item_ente_follow rows, held by
 * FavoriteEnteHoloder, which is an EnterPriseHolder built with true. onBindViewHolder fills the
 * logo, name, rating, scale, salary and follow label from the bean. It shows the latest-live line
 * only when the bean has a live start time. The follow button and the see-live view are handed to
 * setItemClick on every bind.
 */
package com.torrovan.anydoor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.adapter.holder.EnterPriseHolder;
import com.torrovan.anydoor.bean.EnterpriseBean;
import com.torrovan.anydoor.bean.LiveBean;

import java.util.List;

import net.meltefen.image.ImageLoader;
import net.meltefen.base.BaseRecyclerAdapter;
import net.meltefen.util.DateUtil;

public class FavoriteEnteAdapter extends BaseRecyclerAdapter<EnterpriseBean, FavoriteEnteAdapter.FavoriteEnteHoloder> {

    public FavoriteEnteAdapter(Context context, RecyclerView recyclerView, List<EnterpriseBean> list) {
        super(context, recyclerView, list);
    }

    @Override
    protected void onItemClick(View convertView, FavoriteEnteHoloder holder , EnterpriseBean bean, int position) {
    }

    @Override
    protected FavoriteEnteHoloder createHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_ente_follow, parent, false);
        return new FavoriteEnteHoloder(convertView);
    }

    @Override
    public void onBindViewHolder(final FavoriteEnteHoloder holder, int position) {
        final EnterpriseBean detailsInfo = getItem(position);
        ImageLoader.loadRoundedImage(this.mContext, detailsInfo.head_img, holder.imgCompanyLogo);
        holder.tvCompanyName.setText(detailsInfo.name);
        holder.ratingBar.setRating(Integer.valueOf(detailsInfo.star));
        holder.tvScale.setText(detailsInfo.scale);
        holder.tvSalary.setText(detailsInfo.avg_salary);
        // had_favorite 0 shows "关注". Any other value, not only 1, shows "已关注".
        holder.btnFollow.setText(detailsInfo.had_favorite == 0?"关注": "已关注");
        LiveBean item = detailsInfo.last_live_info;
        // The live line needs both a LiveBean and a non-empty start_format. Otherwise its
        // container is set to GONE, so it takes no space. Visibility is set on both branches
        // because a reused row may carry the previous company's state.
        if (item != null && !TextUtils.isEmpty(item.start_format)) {
            String startTime = DateUtil.trimToMinute(item.start_format);
            holder.tvLiveLast.setText(this.mContext.getString(R.string.format_live_recent, startTime));
            holder.llLiveLast.setVisibility(View.VISIBLE);
        } else {
            holder.llLiveLast.setVisibility(View.GONE);
        }
        setItemClick(holder.btnFollow, holder);
        setItemClick(holder.tvToSeeLive, holder);

    }

     /**
      * The company row of EnterPriseHolder, with its "latest live" line shown.
      */
     public class FavoriteEnteHoloder extends EnterPriseHolder {

        FavoriteEnteHoloder(View itemView) {
            super(itemView, true);
        }
    }
}
