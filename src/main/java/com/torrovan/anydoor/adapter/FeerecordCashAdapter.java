/*
 * Shows cash-out records in a RecyclerView list. createHolder inflates item_fee_recordcash and
 * GoldHolder binds its four text views. onBindViewHolder fills them from the FeerecordCashBean at
 * that position. onItemClick, an override of the base adapter, opens DetailActivity with that bean
 * and Demo.FeerecordCashDetail.
 */
package com.torrovan.anydoor.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.activity.DetailActivity;
import com.torrovan.anydoor.bean.FeerecordCashBean;
import com.torrovan.anydoor.util.Demo;

import java.util.List;

import net.meltefen.base.BaseRecyclerAdapter;

public class FeerecordCashAdapter extends BaseRecyclerAdapter<FeerecordCashBean,FeerecordCashAdapter.GoldHolder> {
    public FeerecordCashAdapter(Context context, RecyclerView recyclerView, List<FeerecordCashBean> dataList) {
        super(context, recyclerView, dataList);
    }

    @Override
    protected void onItemClick(View v, GoldHolder holder, FeerecordCashBean bean, int position) {
        Bundle bundle = new Bundle();
        // The bean travels under the key "bean", and whatever reads the bundle must use that same
        // key.
        bundle.putSerializable("bean", bean);
        DetailActivity.startMe(mContext, Demo.FeerecordCashDetail, bundle);
    }

    @Override
    protected GoldHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: parent only supplies the layout params, and the RecyclerView
        // attaches the row itself.
        return new GoldHolder(LayoutInflater.from(mContext).inflate(R.layout.item_fee_recordcash, parent, false));
    }

    @Override
    public void onBindViewHolder(GoldHolder holder, int position) {
        FeerecordCashBean bean = getItem(position);
        // Empty or null fields are written as empty text rather than skipped, so a recycled row
        // never keeps the previous record's values.
        holder.username.setText(TextUtils.isEmpty(bean.user_name) ? "" : bean.user_name);
        holder.day.setText(TextUtils.isEmpty(bean.create_time) ? "" : bean.create_time);
        holder.money.setText(TextUtils.isEmpty(bean.money) ? "" : bean.money);
        // "0" shows pending, "1" shows paid out and "-1" shows rejected.
        // Any other value, null too, clears the fee text.
        if ("0".equals(bean.status)) {
            holder.fee.setText("待处理");
        } else if ("1".equals(bean.status)) {
            holder.fee.setText("已打款");
        }else if ("-1".equals(bean.status)){
            holder.fee.setText("已拒绝");
        }else {
            holder.fee.setText("");
        }


    }

    class GoldHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_name)
        TextView username;
        @BindView(R.id.tv_gold_detail_fee)
        TextView fee;
        @BindView(R.id.day)
        TextView day;
        @BindView(R.id.money)
        TextView money;

        public GoldHolder(View itemView) {
            super(itemView);
            // Fills the four @BindView fields from itemView through the matching _ViewBinding
            // class. It must run before onBindViewHolder touches them.
            ButterKnife.bind(this, itemView);
        }
    }
}
