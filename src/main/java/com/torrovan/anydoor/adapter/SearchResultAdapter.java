/*
 * Shows mixed search results in one RecyclerView. Each SearchResultBean is either an enterprise or
 * a recruitment post, according to its result_type. getItemViewType maps that string to a view
 * type, and createHolder picks the layout and holder for it. onBindViewHolder recomputes the type
 * and casts the holder to match, so both methods must use the same constants. Enterprise rows fill
 * EnterPriseHolder from result_ente, and post rows fill RecruitHolder from result_recr.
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
import com.torrovan.anydoor.adapter.holder.RecruitHolder;
import com.torrovan.anydoor.bean.EnterpriseBean;
import com.torrovan.anydoor.bean.RecruitBean;
import com.torrovan.anydoor.bean.SearchResultBean;

import java.util.List;

import net.meltefen.base.BaseRecyclerAdapter;
import net.meltefen.image.ImageLoader;

//搜索结果列表：企业与招聘两种条目
public class SearchResultAdapter extends BaseRecyclerAdapter<SearchResultBean, RecyclerView.ViewHolder> {


    private final int ItemType_Ente = 1;
    private final int ItemType_Recr = 2;
    private static final String Ente = "ente";
    private static final String Recr = "recr";

    public SearchResultAdapter(Context context, RecyclerView rv, List<SearchResultBean> data) {
        super(context, rv, data);
    }


    @Override
    protected RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == ItemType_Ente){
            View view = inflater.inflate(R.layout.item_ente_follow,parent,false);
            return new EnterPriseHolder(view,false);
        }else if(viewType == ItemType_Recr){
            View view = inflater.inflate(R.layout.include_recruit_detail,parent,false);
            return new RecruitHolder(view);
        }

        // Any other view type gets an anonymous holder around an empty View, because ViewHolder is
        // abstract. Such rows are never bound.
        return new RecyclerView.ViewHolder(new View(mContext)) {};
    }

    @Override
    public int getItemViewType(int position) {
        SearchResultBean item = getItem(position);
        // "ente" gives 1, "recr" gives 2, and any other value, including null, gives 0.
        return TextUtils.equals(item.result_type,Ente) ? ItemType_Ente
                : TextUtils.equals(item.result_type,Recr) ? ItemType_Recr : 0 ;
    }

    @Override
    protected void onItemClick(View v, RecyclerView.ViewHolder holder, SearchResultBean data, int position) {
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        SearchResultBean item = getItem(position);

        // Type 0 falls through both branches, so placeholder rows are left untouched.
        if (itemViewType == ItemType_Ente){
            bindEnterView((EnterPriseHolder) holder, item.result_ente);
        }else if (itemViewType == ItemType_Recr){
            bindRecrView((RecruitHolder) holder,item.result_recr);
        }
    }

    private void bindEnterView(EnterPriseHolder holder, EnterpriseBean bean){
        ImageLoader.loadRoundedImage(mContext,bean.logo,holder.imgCompanyLogo);
        holder.tvCompanyName.setText(bean.name);
        holder.ratingBar.setRating(Integer.valueOf(bean.star));
        holder.tvScale.setText(bean.scale);
        holder.tvSalary.setText(bean.avg_salary);

        // A had_favorite of 0 shows 关注; any other value shows 已关注.
        holder.btnFollow.setText(bean.had_favorite == 0 ? "关注" : "已关注");
        setItemClick(holder.btnFollow, holder);
    }

    private void bindRecrView(RecruitHolder holder, RecruitBean bean){
        holder.tvQuartersName.setText(bean.name);
        holder.tvSalary.setText(bean.salary_scale);
        // ente_info must be present, because both the company name and the address read from it.
        holder.tvCompanyName.setText(bean.ente_info.name);
        holder.tvCountRecruit.setText(mContext.getString(R.string.format_recruit,bean.need_number));
        // Passing id 0 in each slot removes all four compound drawables from the address view.
        holder.tvAddress.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        holder.tvAddress.setText(mContext.getString(R.string.format_recruit_address,bean.ente_info.address));
    }

}
