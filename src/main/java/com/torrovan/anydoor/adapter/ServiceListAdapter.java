/*
 * Lists LaborFeeBean settlement entries with a name, settle date, amount and status label, and
 * opens a detail page for the tapped entry. createHolder inflates item_lao, and GoldHolder binds
 * four TextViews through ButterKnife. onBindViewHolder formats the bean at each position. A tap
 * does not pass the bean itself: onItemClick copies two of its fields into a new MyTaxData and
 * starts DetailActivity with Demo.MyServiceDetail.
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
import com.torrovan.anydoor.bean.LaborFeeBean;
import com.torrovan.anydoor.frame.entity.MyTaxData;
import com.torrovan.anydoor.util.Demo;

import java.util.List;

import net.meltefen.base.BaseRecyclerAdapter;

public class ServiceListAdapter extends BaseRecyclerAdapter<LaborFeeBean,ServiceListAdapter.GoldHolder> {
    public ServiceListAdapter(Context context, RecyclerView recycler, List<LaborFeeBean> mDataset) {
        super(context, recycler, mDataset);
    }

    @Override
    protected void onItemClick(View v, GoldHolder holder, LaborFeeBean item, int position) {
        // MyServiceDetailFragment reads a MyTaxData under "bean" and loads the days by its
        // enterprise id and settle date.
        MyTaxData data = new MyTaxData();
        // The bundle carries a MyTaxData, not the LaborFeeBean, so no field of the item beyond
        // these two reaches the detail page.
        data.setEnte_id(item.ente_id);
        data.setSettle_date(item.settle_date);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", data);
        DetailActivity.startMe(mContext, Demo.MyServiceDetail, bundle);

    }

    @Override
    protected ServiceListAdapter.GoldHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_lao, parent, false);
        return new ServiceListAdapter.GoldHolder(view);
    }

    @Override
    public void onBindViewHolder(ServiceListAdapter.GoldHolder holder, int position) {
        LaborFeeBean entity = getItem(position);
        // Show only the part after the first "-" when the name has a prefix
        if (!TextUtils.isEmpty(entity.name) && entity.name.contains("-")){
            // indexOf finds the first dash, so "A-B-C" shows "B-C", "-B" shows "B", and "A-" shows
            // an empty string.
            holder.name.setText(entity.name.substring(entity.name.indexOf("-")+1,entity.name.length()));
        }else {
            // Reached for a null or empty name as well as for one without a dash, so a null name
            // shows "".
            holder.name.setText(TextUtils.isEmpty(entity.name)?"":entity.name);
        }

        holder.time.setText(TextUtils.isEmpty(entity.settle_date)?"":entity.settle_date);
        holder.money.setText(TextUtils.isEmpty(entity.money)?"":entity.money);

        // Unlike ServiceChargecordAdapter, an unknown non-empty status still gets a label. "1" and
        // "-1" have their own labels, and every other non-empty value, "0" included, falls to the
        // third. Only a null or empty status leaves the view blank.
        if (!TextUtils.isEmpty(entity.status)){
            if (entity.status.equals("1")){
                holder.status.setText("已结算");
            }else if (entity.status.equals("-1")){
                holder.status.setText("已失效");
            }else {
                holder.status.setText("待结算");
            }
        }else {
            holder.status.setText("");
        }

    }

    /**
     * Fields stay package-private so ServiceListAdapter$GoldHolder_ViewBinding can assign them
     * when ButterKnife.bind runs in the constructor.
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
