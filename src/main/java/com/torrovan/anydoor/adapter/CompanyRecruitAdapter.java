/*
 * Lists a company's job openings, one RecruitBean per row inflated from item_company_recruit. Each
 * row shows the job name, the salary range, a single address part and the needed head count. A row
 * tap hands only the item's id to the ActionCallback given at construction, so what happens next
 * is decided by the caller.
 */
package com.torrovan.anydoor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.bean.RecruitBean;

import java.util.List;

import net.meltefen.base.BaseRecyclerAdapter;
import net.meltefen.callback.ActionCallback;

public class CompanyRecruitAdapter extends BaseRecyclerAdapter<RecruitBean, CompanyRecruitAdapter.RecruitViewHolder> {

    /**
     * Receives the tapped opening's id. It is not null-checked, so it must be non-null whenever
     * rows can be clicked.
     */
    private final ActionCallback<String> mCallBack;

    public CompanyRecruitAdapter(Context mContext, RecyclerView recyclerView, List<RecruitBean> data, ActionCallback<String> callback) {
        super(mContext, recyclerView, data);
        this.mCallBack = callback;
    }

    @Override
    protected void onItemClick(View view, RecruitViewHolder holder, RecruitBean bean, int position) {

        // Only bean.id is passed on; the callback gets no position or bean.
        mCallBack.handleAction(bean.id);
    }

    @Override
    protected RecruitViewHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_company_recruit, parent, false);
        return new RecruitViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecruitViewHolder holder, int position) {
        RecruitBean bean = getItem(position);

        holder.title.setText(TextUtils.isEmpty(bean.name) ? "" : bean.name);
        holder.salary.setText(TextUtils.isEmpty(bean.salary_scale) ? "" : bean.salary_scale);


        String addr = "";
        // Only one address part is shown, the first non-empty of province, city and district. For
        // example, an empty province with city "X" shows "X", and when all three are empty the
        // text is blank.
        if (!TextUtils.isEmpty(bean.work_addr_province))
            addr += bean.work_addr_province;
        else if (!TextUtils.isEmpty(bean.work_addr_city))
            addr += bean.work_addr_city;
        else if (!TextUtils.isEmpty(bean.work_addr_district))
            addr += bean.work_addr_district;
        holder.address.setText(addr);
        // need_number is turned into a string and passed as the format argument of the
        // tv_job_apply resource, so that resource must take one string placeholder.
        holder.num.setText(mContext.getString(R.string.tv_job_apply, String.valueOf(bean.need_number)));
    }

    class RecruitViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_recruit_title)
        TextView title;
        @BindView(R.id.tv_item_recruit_salary)
        TextView salary;
        @BindView(R.id.tv_item_recruit_address)
        TextView address;
        @BindView(R.id.tv_item_recruit_num)
        TextView num;

        public RecruitViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
