/*
 * Lists FeeListBean fee records as item_fee rows and opens DetailActivity on Demo.FeeDetail when a
 * row is tapped. onBindViewHolder turns the status code into a label and fills in the date,
 * amount, name and real name. onItemClick does not send the whole bean. It sends only the record's
 * id, wrapped in a new MyTaxData.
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
import com.torrovan.anydoor.bean.FeeListBean;
import com.torrovan.anydoor.frame.entity.MyTaxData;
import com.torrovan.anydoor.util.Demo;

import java.util.List;

import net.meltefen.base.BaseRecyclerAdapter;

public class FeeListAdapter extends BaseRecyclerAdapter<FeeListBean, FeeListAdapter.GoldHolder> {

    public FeeListAdapter(Context context, RecyclerView recyclerView, List<FeeListBean> list) {
        super(context, recyclerView, list);
    }

    @Override
    protected void onItemClick(View convertView, GoldHolder holder, FeeListBean bean, int position) {
        // FeeDetailFragment reads a MyTaxData under "bean" and looks the record up by its id.
        MyTaxData data = new MyTaxData();
        // Only id is copied. Every other MyTaxData field stays as the no-argument constructor left
        // it.
        data.setId(bean.id);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean",data);
        DetailActivity.startMe(mContext, Demo.FeeDetail, bundle);
    }

    @Override
    protected GoldHolder createHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_fee, parent, false);
        return new GoldHolder(convertView);
    }

    @Override
    public void onBindViewHolder(final GoldHolder holder, int position) {
        final FeeListBean lotinfo = getItem(position);

        // An empty or null status gives an empty label. Any non-empty value other than "1" or
        // "-1", for example "0" or "2", falls through to "待核算".
        if(!TextUtils.isEmpty(lotinfo.status)) {
            if (lotinfo.status.equals("1")) {
                holder.status.setText("已结算");
            } else if(lotinfo.status.equals("-1")){
                holder.status.setText("已失效");
            }else{
                holder.status.setText("待核算");
            }
        }else{
            holder.status.setText("");
        }
        holder.day.setText(TextUtils.isEmpty(lotinfo.create_time)?"":lotinfo.create_time);
        // The amount prefers paymoney. When paymoney is empty, the money field is shown as it is,
        // with no empty-string fallback. For example, paymoney "" and money "12.50" shows 12.50.
        holder.money.setText(TextUtils.isEmpty(lotinfo.paymoney)?lotinfo.money:lotinfo.paymoney);
        holder.name.setText(TextUtils.isEmpty(lotinfo.name)?"":lotinfo.name);
        holder.nickname.setText(lotinfo.real_name);

    }

     class GoldHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.nick_name)
         TextView nickname;
         @BindView(R.id.name)
         TextView name;
         @BindView(R.id.status)
         TextView status;
        @BindView(R.id.day)
        TextView day;
        @BindView(R.id.money)
        TextView money;



        public GoldHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
