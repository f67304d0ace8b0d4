/*
 * Lists recruitment posts in a RecyclerView. Each row shows the post name, salary range and head
 * count, plus an apply button whose label and enabled state follow the row's signup info. The base
 * adapter supplies the data list, getItem and setItemClick. createHolder inflates a row,
 * RecrHolder's constructor binds its views through ButterKnife, and onBindViewHolder fills them. A
 * flag set by hideApplyButton hides the whole button area for every row.
 */
package com.torrovan.anydoor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.bean.RecruitBean;

import java.util.List;

import net.meltefen.base.BaseRecyclerAdapter;

//招聘岗位列表，带报名按钮
public class RecrAdapter extends BaseRecyclerAdapter<RecruitBean, RecrAdapter.RecrHolder> {

    private boolean isHideButton = false;
    public RecrAdapter(Context context, RecyclerView rv, List<RecruitBean> data) {
        super(context, rv, data);
    }

    /**
     * This method only stores the flag and asks for no rebind, so rows already on screen change
     * only when they are next bound.
     */
    public void hideApplyButton(boolean hide){
        isHideButton = hide;
    }


    @Override
    protected RecrAdapter.RecrHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_quarters_live, parent, false);
        return new RecrAdapter.RecrHolder(v);
    }

    @Override
    public void onBindViewHolder(RecrAdapter.RecrHolder holder, int position) {
        RecruitBean bean = getItem(position);
        holder.llApplyBtn.setVisibility(isHideButton ? View.GONE : View.VISIBLE);
        holder.tvQuartersName.setText(bean.name);
        holder.tvSalary.setText(bean.salary_scale);
        // With need_number 5 the row reads 招聘：5人.
        holder.tvCountRecruit.setText("招聘："+bean.need_number+"人");
        if (!isHideButton){
            // A post counts as not yet applied when it has no signup info or a signup time of
            // zero: the button reads 报名 and stays enabled. Any other time disables it and shows
            // 已报名.
            if (bean.signup_info == null || Long.valueOf(bean.signup_info.signup_time) == 0){
                holder.btnApply.setText("报名");
                holder.btnApply.setEnabled(true);
            }else{
                holder.btnApply.setText("已报名");
                holder.btnApply.setEnabled(false);
            }
            holder.llApplyBtn.setVisibility(View.VISIBLE);
            setItemClick(holder.btnApply, holder);
        }else{
            holder.llApplyBtn.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onItemClick(View v, RecrAdapter.RecrHolder holder, RecruitBean data, int position) {

    }

    /**
     * The fields are not private because the generated binding class in this package assigns them
     * directly.
     */
    public static class RecrHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_quarters_name)
        TextView tvQuartersName;
        @BindView(R.id.tv_area)
        TextView tvArea;
        @BindView(R.id.tv_salary)
        TextView tvSalary;
        @BindView(R.id.tv_count_recruit)
        TextView tvCountRecruit;
        @BindView(R.id.btn_apply)
        public Button btnApply;
        @BindView(R.id.ll_apply_btn)
        LinearLayout llApplyBtn;

        RecrHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }
}
