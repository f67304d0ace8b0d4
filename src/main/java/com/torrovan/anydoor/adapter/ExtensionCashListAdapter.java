/*
 * Shows FeerecordCashBean cash records in a RecyclerView as item_fee_recordcash rows and opens
 * DetailActivity on Demo.ExtensionCashDetail when a row is tapped. createHolder inflates a row and
 * wraps it in a GoldHolder, whose views ButterKnife binds. onBindViewHolder fills those views from
 * the bean at the given position. onItemClick hands the tapped bean on in a Bundle.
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

public class ExtensionCashListAdapter extends BaseRecyclerAdapter<FeerecordCashBean, ExtensionCashListAdapter.GoldHolder> {

    public ExtensionCashListAdapter(Context context, RecyclerView recyclerView, List<FeerecordCashBean> list) {
        super(context, recyclerView, list);
    }

    @Override
    protected void onItemClick(View convertView, GoldHolder holder, FeerecordCashBean bean, int position) {
        // The whole bean goes under the key "bean". putSerializable accepts it only because
        // FeerecordCashBean is Serializable.
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean",bean);
        DetailActivity.startMe(mContext, Demo.ExtensionCashDetail, bundle);
    }

    @Override
    protected GoldHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself. Passing parent
        // still lets the row's layout params be built for it.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_fee_recordcash, parent, false);
        return new GoldHolder(convertView);
    }

    @Override
    public void onBindViewHolder(final GoldHolder holder, int position) {
        final FeerecordCashBean lotinfo = getItem(position);
        // Every view is set on each bind, including to an empty string, because holders are
        // reused. Without this, a recycled row would keep the previous bean's text.
        holder.username.setText(TextUtils.isEmpty(lotinfo.user_name)?"":lotinfo.user_name);
        holder.company.setText(TextUtils.isEmpty(lotinfo.name)?"":lotinfo.name);
        holder.day.setText(TextUtils.isEmpty(lotinfo.create_time)?"":lotinfo.create_time);
        holder.money.setText(TextUtils.isEmpty(lotinfo.money)?"":lotinfo.money);
        // Status maps "0" to pending, "1" to paid out and "-1" to rejected. Any other value clears
        // the label.
        if("0".equals(lotinfo.status)) {
            holder.fee.setText("待处理");
        } else if("1".equals(lotinfo.status)){
            holder.fee.setText("已打款");
        }else if("-1".equals(lotinfo.status)){
            holder.fee.setText("已拒绝");
        }else {
            // A null status also ends up here, because each equals is called on the literal and
            // not on the field.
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
        @BindView(R.id.company)
        TextView company;
        @BindView(R.id.money)
        TextView money;



        public GoldHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
