/*
 * Shows live broadcasts in a RecyclerView using the item_main_job row. createHolder inflates the
 * row and LiveHolder binds its views. onBindViewHolder fills the company, rating, title, cover
 * image, status icon, industry, recruit count and salary from the LiveBean at that position. A
 * click opens LivePlayActivity for the bean's id. ente_info and recruitment are dereferenced
 * directly, so every bean must carry both.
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
import net.meltefen.widget.SimpleRatingBar;

public class LiveListAdapter extends BaseRecyclerAdapter<LiveBean, LiveListAdapter.LiveHolder> {
    public LiveListAdapter(Context context, RecyclerView recyclerView, List<LiveBean> dataList) {
        super(context, recyclerView, dataList);
    }

    @Override
    protected void onItemClick(View v, LiveHolder holder, LiveBean bean, int position) {
        // Only the id goes to the player screen, not the whole bean.
        LivePlayActivity.startMe(mContext, bean.id);
    }

    @Override
    protected LiveHolder createHolder(ViewGroup parent, int viewType) {
        return new LiveHolder(LayoutInflater.from(mContext).inflate(R.layout.item_main_job, parent, false));
    }

    @Override
    public void onBindViewHolder(LiveHolder holder, int position) {
        LiveBean liveBean = getItem(position);
        holder.tvCompanyName.setText(liveBean.ente_info.name);
        // The bar is given five stars on every bind.
        holder.ratingBar.setNumberOfStars(5);
        // A missing star count becomes "0" and is written back into the bean, so later binds of
        // this item also see "0". Integer.valueOf then parses it, and a non-integer string throws.
        if (liveBean.ente_info.star == null){
            liveBean.ente_info.star = "0";
        }
        holder.ratingBar.setRating(Integer.valueOf(liveBean.ente_info.star));
        // The title is shown twice, in titleTv here and in tvLiveName below.
        holder.titleTv.setText(liveBean.title);
        // avg_salary goes into moneyTv, while tvSalary below gets the salary_scale of the first
        // recruitment entry.
        holder.moneyTv.setText(liveBean.ente_info.avg_salary);
        ImageLoader.loadRoundedImage(mContext, liveBean.live_head_url, holder.imgItemJob);

        // Any status other than 0 or 1, negatives included, shows the history icon.
        if (liveBean.status == 0) {//即将直播
            holder.imgState.setImageResource(R.mipmap.icon_live_becoming);
        } else if (liveBean.status == 1) {//直播中
            holder.imgState.setImageResource(R.mipmap.icon_liviing);
        } else {//历史记录
            holder.imgState.setImageResource(R.mipmap.icon_live_history);
        }
        holder.tvLiveName.setText(liveBean.title);
        // The city view shows the company's industry.
        holder.tvCity.setText(liveBean.ente_info.industry);
        // format_count_recruit receives the need total as an Integer argument.
        holder.tvCountRecruit.setText(mContext.getString(R.string.format_count_recruit, Integer.valueOf(liveBean.recruitment_need_total)));
        // recruitment must be non-null. The salary comes only from its first entry. With no
        // entries, the salary text is cleared.
        if (liveBean.recruitment.size() > 0) {
            holder.tvSalary.setText(liveBean.recruitment.get(0).salary_scale);
        } else {
            holder.tvSalary.setText("");
        }

    }

    public static class LiveHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_company_name)
        TextView tvCompanyName;
        TextView moneyTv;
        TextView titleTv;
        @BindView(R.id.ratingBar)
        SimpleRatingBar ratingBar;
        @BindView(R.id.img_item_job)
        ImageView imgItemJob;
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
            moneyTv = (TextView) itemView.findViewById(R.id.money_tv);
            titleTv = (TextView) itemView.findViewById(R.id.title_tv);
            // titleTv is made visible once, when the holder is created, so every row built here
            // shows the title line.
            titleTv.setVisibility(View.VISIBLE);
        }
    }
}
