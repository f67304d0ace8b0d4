/*
 * Lists LaborFeeBean entries as rows that show a date, an amount and a count. The base adapter
 * holds the list and context. createHolder inflates item_servicedetail, and GoldHolder binds three
 * TextViews through ButterKnife. onBindViewHolder fills those views from the bean at that position
 * and adds a unit suffix to the two numeric values.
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
import com.torrovan.anydoor.bean.LaborFeeBean;

import java.util.List;

import net.meltefen.base.BaseRecyclerAdapter;

public class ServiceDetailListAdapter extends BaseRecyclerAdapter<LaborFeeBean,ServiceDetailListAdapter.GoldHolder> {
    public ServiceDetailListAdapter(Context context, RecyclerView recycler, List<LaborFeeBean> mDataset) {
        super(context, recycler, mDataset);
    }

    @Override
    protected void onItemClick(View v, GoldHolder holder, LaborFeeBean item, int position) {

    }

    @Override
    protected ServiceDetailListAdapter.GoldHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_servicedetail, parent, false);
        return new ServiceDetailListAdapter.GoldHolder(view);
    }

    @Override
    public void onBindViewHolder(ServiceDetailListAdapter.GoldHolder holder, int position) {
        LaborFeeBean entity = getItem(position);

        // Null or empty pdate shows "", so a reused row is always overwritten.
        holder.time.setText(TextUtils.isEmpty(entity.pdate)?"":entity.pdate);
        // The suffix is added only to a non-empty value. For example, money "12.5" shows as
        // "12.5元", while null or "" shows "" with no lone suffix. receipt_num on the next line
        // follows the same rule with "单".
        holder.money.setText(TextUtils.isEmpty(entity.money)?"":entity.money+"元");
        holder.numb.setText(TextUtils.isEmpty(entity.receipt_num)?"":entity.receipt_num+"单");
    }

    /**
     * ButterKnife.bind in the constructor assigns these package-private fields through the binding
     * class, so they are set before the first bind.
     */
    class GoldHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.time)
        TextView time;

        @BindView(R.id.money)
        TextView money;

        @BindView(R.id.numb)
        TextView numb;


        public GoldHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
