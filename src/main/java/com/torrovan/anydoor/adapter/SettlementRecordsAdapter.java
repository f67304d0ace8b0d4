/*
 * Lists FeeListBean settlement records as rows of name, settle date, amount and a status label.
 * createHolder inflates item_lao_record, and GoldHolder binds four TextViews through ButterKnife.
 * onBindViewHolder fills them from the bean at each position. The amount comes from hand_in_money,
 * and null or empty text becomes "" so recycled rows are fully overwritten.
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
import com.torrovan.anydoor.bean.FeeListBean;

import java.util.List;

import net.meltefen.base.BaseRecyclerAdapter;

public class SettlementRecordsAdapter extends BaseRecyclerAdapter<FeeListBean,SettlementRecordsAdapter.GoldHolder> {
    public SettlementRecordsAdapter(Context context, RecyclerView recycler, List<FeeListBean> mDataset) {
        super(context, recycler, mDataset);
    }

    @Override
    protected void onItemClick(View v, GoldHolder holder, FeeListBean item, int position) {

    }

    @Override
    protected SettlementRecordsAdapter.GoldHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_lao_record, parent, false);
        return new SettlementRecordsAdapter.GoldHolder(view);
    }

    @Override
    public void onBindViewHolder(SettlementRecordsAdapter.GoldHolder holder, int position) {
        FeeListBean entity = getItem(position);

        holder.name.setText(TextUtils.isEmpty(entity.name)?"":entity.name);
        holder.time.setText(TextUtils.isEmpty(entity.settle_date)?"":entity.settle_date);
        holder.money.setText(TextUtils.isEmpty(entity.hand_in_money)?"":entity.hand_in_money);
        // The label is the same for every row, and no field of the bean is read for it. It is the
        // text ServiceListAdapter shows for status "1".
        holder.status.setText("已结算");

    }

    /**
     * ButterKnife.bind in the constructor assigns these package-private fields through
     * SettlementRecordsAdapter$GoldHolder_ViewBinding.
     */
    class GoldHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name)
        TextView name;

        @BindView(R.id.time)
        TextView time;

        @BindView(R.id.status)
        TextView status;

        @BindView(R.id.money)
        TextView money;


        public GoldHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
