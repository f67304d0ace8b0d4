/*
 * Lists invite records in a RecyclerView. createHolder inflates item_income and IncomeHolder binds
 * six text views. onBindViewHolder fills four of those views from the IncomeBean at that position
 * and leaves the fee and account-status views as the layout has them. onItemClick opens
 * DetailActivity with the bean and Demo.Incomeago.
 */
package com.torrovan.anydoor.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.activity.DetailActivity;
import com.torrovan.anydoor.bean.IncomeBean;
import com.torrovan.anydoor.util.Demo;

import java.util.List;

import net.meltefen.base.BaseRecyclerAdapter;

public class IncomeAdapter extends BaseRecyclerAdapter<IncomeBean, IncomeAdapter.IncomeHolder> {
    public IncomeAdapter(Context context, RecyclerView recyclerView, List<IncomeBean> dataList) {
        super(context, recyclerView, dataList);
    }

    @Override
    protected void onItemClick(View v, IncomeHolder holder, IncomeBean bean, int position) {
        Bundle bundle = new Bundle();
        // The bean is passed under the key "bean", and the screen that reads the bundle must use
        // that same key.
        bundle.putSerializable("bean", bean);
        DetailActivity.startMe(mContext, Demo.Incomeago, bundle);
    }

    @Override
    protected IncomeHolder createHolder(ViewGroup parent, int viewType) {
        return new IncomeHolder(LayoutInflater.from(mContext).inflate(R.layout.item_income, parent, false));
    }

    @Override
    public void onBindViewHolder(IncomeHolder holder, int position) {
        IncomeBean bean = getItem(position);
        // The nick name is shown when it has text; an empty nick name falls back to real_name.
        if (!bean.nick_name.isEmpty()) {
            holder.tvName.setText(bean.nick_name);
        } else
            holder.tvName.setText(bean.real_name);
        // The settlement-type and job-status views are reused here to show the invite code and the
        // registration time.
        holder.tvSettlementType.setText(bean.my_invite_code);
        holder.tvJobStatus.setText(bean.reg_time);
        // Example: a count of 3 shows as 已推荐3人.
        holder.tvSettlementStatus.setText("已推荐" + bean.count + "人");
    }

    class IncomeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_settlement_type)
        TextView tvSettlementType;
        @BindView(R.id.tv_job_status)
        TextView tvJobStatus;
        @BindView(R.id.tv_settlement_fee)
        TextView tvSettlementFee;
        @BindView(R.id.tv_settlement_status)
        TextView tvSettlementStatus;
        @BindView(R.id.tv_account_status)
        TextView tvAccountStatus;

        IncomeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
