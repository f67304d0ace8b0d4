/*
 * Lists TransactionBean entries as rows of title, time and amount, and opens a transaction detail
 * page on tap. createHolder inflates item_gold_detail, and GoldHolder binds three TextViews via
 * ButterKnife. onBindViewHolder fills them from the bean at each position. onItemClick hands the
 * tapped bean itself to DetailActivity under "bean" with Demo.TransactionDetail.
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
import com.torrovan.anydoor.bean.TransactionBean;
import com.torrovan.anydoor.util.Demo;

import java.util.List;

import net.meltefen.base.BaseRecyclerAdapter;

public class TransactionHistoryAdapter extends BaseRecyclerAdapter<TransactionBean,TransactionHistoryAdapter.GoldHolder> {
    public TransactionHistoryAdapter(Context context, RecyclerView recycler, List<TransactionBean> mDataset) {
        super(context, recycler, mDataset);
    }

    @Override
    protected void onItemClick(View v, TransactionHistoryAdapter.GoldHolder holder, TransactionBean item, int position) {
        Bundle bundle = new Bundle();
        // putSerializable needs a Serializable, so TransactionBean must stay Serializable for this
        // call to compile.
        bundle.putSerializable("bean", item);
        DetailActivity.startMe(mContext, Demo.TransactionDetail, bundle);

    }

    @Override
    protected TransactionHistoryAdapter.GoldHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_gold_detail, parent, false);
        return new TransactionHistoryAdapter.GoldHolder(view);
    }

    @Override
    public void onBindViewHolder(GoldHolder holder, int position) {
        TransactionBean entity = getItem(position);

        // Null or empty title and time become "", so a reused row shows no old text.
        holder.type.setText(TextUtils.isEmpty(entity.trans_title)?"":entity.trans_title);
        holder.time.setText(TextUtils.isEmpty(entity.trans_time)?"":entity.trans_time);
        // Unlike the two lines above, trans_amount gets no empty check and goes to setText exactly
        // as stored.
        holder.fee.setText(entity.trans_amount);
    }

    /**
     * Package-private fields let TransactionHistoryAdapter$GoldHolder_ViewBinding assign them when
     * ButterKnife.bind runs in the constructor.
     */
    class GoldHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_gold_detail_type)
        TextView type;

        @BindView(R.id.tv_gold_detail_time)
        TextView time;

        @BindView(R.id.tv_gold_detail_fee)
        TextView fee;

        public GoldHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
