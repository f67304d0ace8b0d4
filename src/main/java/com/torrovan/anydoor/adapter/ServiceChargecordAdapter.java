/*
 * Shows fee cash records as RecyclerView rows and opens a detail screen when a row is tapped. The
 * base adapter supplies the list, mContext and getItem. createHolder inflates item_fee_recordcash,
 * and GoldHolder binds its TextViews through ButterKnife. onBindViewHolder then fills those views
 * from the FeerecordCashBean at that position. A tap hands the whole bean to DetailActivity under
 * "bean" together with Demo.ServiceChargecordDetail.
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

public class ServiceChargecordAdapter extends BaseRecyclerAdapter<FeerecordCashBean, ServiceChargecordAdapter.GoldHolder> {
    public ServiceChargecordAdapter(Context context, RecyclerView recycler, List<FeerecordCashBean> mDataset) {
        super(context, recycler, mDataset);
    }

    @Override
    protected void onItemClick(View v, GoldHolder holder, FeerecordCashBean item, int position) {
        Bundle bundle = new Bundle();
        // putSerializable takes a Serializable, so FeerecordCashBean has to stay Serializable for
        // this line to compile.
        bundle.putSerializable("bean", item);
        DetailActivity.startMe(mContext, Demo.ServiceChargecordDetail, bundle);
    }

    @Override
    protected ServiceChargecordAdapter.GoldHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the row comes back unattached for the RecyclerView to add
        // itself, while parent still supplies the layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_fee_recordcash, parent, false);
        return new ServiceChargecordAdapter.GoldHolder(view);
    }

    @Override
    public void onBindViewHolder(ServiceChargecordAdapter.GoldHolder holder, int position) {
        FeerecordCashBean entity = getItem(position);

        // A null or empty value becomes "", so every field is overwritten on each bind and a
        // recycled row keeps no text from its previous item.
        holder.username.setText(TextUtils.isEmpty(entity.user_name) ? "" : entity.user_name);
        holder.company.setText(TextUtils.isEmpty(entity.name) ? "" : entity.name);
        holder.day.setText(TextUtils.isEmpty(entity.create_time) ? "" : entity.create_time);
        holder.money.setText(TextUtils.isEmpty(entity.money) ? "" : entity.money);

        // The literal comes first, so a null status makes no NullPointerException. "0", "1" and
        // "-1" each get their own fixed label. Any other value, null included, sets "" so a
        // recycled row shows no stale label.
        if ("0".equals(entity.status)){
            holder.fee.setText("待处理");
        }else if ("1".equals(entity.status)){
            holder.fee.setText("已打款");
        }else if ("-1".equals(entity.status)){
            holder.fee.setText("已拒绝");
        }else {
            holder.fee.setText("");
        }
    }

    /**
     * The fields are package-private so the binding class in this package can assign them.
     * ButterKnife.bind fills them when the holder is built, before any onBindViewHolder call.
     */
    class GoldHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.user_name)
        TextView username;

        @BindView(R.id.company)
        TextView company;

        @BindView(R.id.tv_gold_detail_fee)
        TextView fee;

        @BindView(R.id.day)
        TextView day;

        @BindView(R.id.money)
        TextView money;

        public GoldHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
