/*
 * Shows settlement history rows in a RecyclerView. createHolder inflates item_incomehistory,
 * IncomeHolder binds six text views, and onBindViewHolder fills all six from the IncomeBean at
 * that position. account_status then sets the color and size of the status text and decides
 * whether the settlement-status line shows. onItemClick is empty, so tapping a row opens nothing.
 */
package com.torrovan.anydoor.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.bean.IncomeBean;

import java.util.List;
import java.util.Locale;

import net.meltefen.base.BaseRecyclerAdapter;

public class IncomeHistoryAdapter extends BaseRecyclerAdapter<IncomeBean, IncomeHistoryAdapter.IncomeHolder> {
    public IncomeHistoryAdapter(Context context, RecyclerView recyclerView, List<IncomeBean> dataList) {
        super(context, recyclerView, dataList);
    }

    @Override
    protected void onItemClick(View v, IncomeHolder holder, IncomeBean bean, int position) {

    }

    @Override
    protected IncomeHolder createHolder(ViewGroup parent, int viewType) {
        return new IncomeHolder(LayoutInflater.from(mContext).inflate(R.layout.item_incomehistory, parent, false));
    }

    @Override
    public void onBindViewHolder(IncomeHolder holder, int position) {
        IncomeBean bean = getItem(position);
        holder.tvName.setText(bean.nick_name);
        holder.tvSettlementType.setText(bean.settlement_type);
        holder.tvJobStatus.setText(bean.company);
        // The fee is turned into a Float for the %.2f pattern, so 12.5 shows as ￥12.50.
        // Locale.CHINA keeps '.' as the decimal mark whatever the device locale is.
        holder.tvSettlementFee.setText(String.format(Locale.CHINA, "￥%.2f", Float.valueOf(bean.settlement_fee)));
        holder.tvSettlementStatus.setText(bean.settlement_status);
        holder.tvAccountStatus.setText(bean.account_status_text);
        // Each branch sets color, size and visibility together, so a recycled row never keeps the
        // look of another status. Status 0 uses c_font3 and s_font5 with the settlement status
        // shown. Status 1 uses c_font8 and s_font5, also shown. Status 2 uses c_font8 and s_font3
        // with the line hidden. Any other value uses c_font3 and s_font3, hidden.
        if (bean.account_status == 0) {
            holder.tvAccountStatus.setTextColor(ContextCompat.getColor(mContext, R.color.c_font3));
            // getDimensionPixelSize already returns pixels, hence COMPLEX_UNIT_PX; passing the
            // size as sp would scale it a second time.
            holder.tvAccountStatus.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.s_font5));
            holder.tvSettlementStatus.setVisibility(View.VISIBLE);
        } else if (bean.account_status == 1) {
            holder.tvAccountStatus.setTextColor(ContextCompat.getColor(mContext, R.color.c_font8));
            holder.tvAccountStatus.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.s_font5));
            holder.tvSettlementStatus.setVisibility(View.VISIBLE);
        } else if (bean.account_status == 2) {
            holder.tvAccountStatus.setTextColor(ContextCompat.getColor(mContext, R.color.c_font8));
            holder.tvAccountStatus.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.s_font3));
            // GONE rather than INVISIBLE, so the hidden line gives up its space in the row.
            holder.tvSettlementStatus.setVisibility(View.GONE);
        } else {
            holder.tvAccountStatus.setTextColor(ContextCompat.getColor(mContext, R.color.c_font3));
            holder.tvAccountStatus.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.s_font3));
            holder.tvSettlementStatus.setVisibility(View.GONE);
        }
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
