/*
 * Shows a list of live sessions, one card per LiveBean, reusing a job-card layout with the company
 * name and rating hidden. createHolder inflates the card, and LiveHolder binds its views through
 * ButterKnife. onBindViewHolder then fills the cover image, status icon, title, industry, recruit
 * count and salary from the bean at that position. Tapping a card opens LivePlayActivity with that
 * live's id, through the onItemClick hook of BaseRecyclerAdapter.
 */
package com.torrovan.anydoor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.activity.LivePlayActivity;
import com.torrovan.anydoor.bean.LiveBean;

import java.util.List;

import net.meltefen.base.BaseRecyclerAdapter;
import net.meltefen.image.ImageLoader;
import net.meltefen.round.RoundedImageView;
import net.meltefen.widget.SimpleRatingBar;

public class LiveListCompanyAdapter extends BaseRecyclerAdapter<LiveBean, LiveListCompanyAdapter.LiveHolder> {

    public LiveListCompanyAdapter(Context context, RecyclerView recyclerView, List<LiveBean> datas) {
        super(context, recyclerView, datas);

    }

    @Override
    protected void onItemClick(View view, LiveHolder holder, LiveBean data, int position) {
        LivePlayActivity.startMe(mContext,data.id);

    }

    @Override
    protected LiveHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view itself; parent is
        // still passed so the layout params from the XML apply.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_main_job, parent, false);
        return new LiveHolder(itemView);
    }

    @Override
    public void onBindViewHolder(LiveHolder holder, int position) {
        LiveBean data = getItem(position);

        // Hidden on every bind and never made visible again, so recycled holders always keep both
        // views hidden.
        holder.tvCompanyName.setVisibility(View.GONE);
        holder.ratingBar.setVisibility(View.GONE);

        ImageLoader.loadRoundedImage(mContext,data.live_head_url,holder.imgItemJob);
        // Status picks the badge: 0 gives the becoming icon, 1 the living icon, and any other
        // value, such as 2 or -1, the history icon.
        if (data.status==0){
            holder.imgState.setImageResource(R.mipmap.icon_live_becoming);
        }else if (data.status==1){
            holder.imgState.setImageResource(R.mipmap.icon_liviing);
        }else{
            holder.imgState.setImageResource(R.mipmap.icon_live_history);
        }

        holder.tvLiveName.setText(data.title);
        // The industry from ente_info goes into the city view, so ente_info must not be null here.
        holder.tvCity.setText(data.ente_info.industry);

        holder.tvCountRecruit.setText(mContext.getString(R.string.format_count_recruit,data.recruitment_need_total));
        // Only the first recruitment entry's salary scale is shown. An empty list clears the
        // salary text.
        if (data.recruitment.size()>0){
            holder.tvSalary.setText(data.recruitment.get(0).salary_scale);
        }else{
            holder.tvSalary.setText("");
        }
    }

    /**
     * Holds the card's views. Its fields are filled by ButterKnife.bind in the constructor, and
     * each id must exist in item_main_job or binding throws.
     */
    static class LiveHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_company_name)
        TextView tvCompanyName;
        @BindView(R.id.ratingBar)
        SimpleRatingBar ratingBar;
        @BindView(R.id.img_item_job)
        RoundedImageView imgItemJob;
        @BindView(R.id.img_state)
        ImageView imgState;
        @BindView(R.id.tv_live_name)
        TextView tvLiveName;
        @BindView(R.id.tv_city)
        TextView tvCity;
        @BindView(R.id.tv_count_recruit)
        TextView tvCountRecruit;
        @BindView(R.id.tv_salary)
        TextView tvSalary;

        LiveHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }

}
