/*
 * Lists FeeListBean records as item_fee_record rows and opens DetailActivity on
 * Demo.FeerecordDetail with the tapped bean. It shares FeeListAdapter's bean type and status
 * labels, with three differences. It shows settle_time instead of create_time and shows only
 * paymoney as the amount. It also passes the whole bean under "bean" instead of a MyTaxData that
 * holds just the id.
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
import com.torrovan.anydoor.util.Demo;

import java.util.List;

import net.meltefen.base.BaseRecyclerAdapter;

public class FeerecordAdapter extends BaseRecyclerAdapter<FeeListBean, FeerecordAdapter.GoldHolder> {

    public FeerecordAdapter(Context context, RecyclerView recyclerView, List<FeeListBean> list) {
        super(context, recyclerView, list);
    }

    @Override
    protected void onItemClick(View convertView, GoldHolder holder, FeeListBean bean, int position) {
        Bundle bundle = new Bundle();
        // The whole bean goes under the key "bean". putSerializable accepts it only because
        // FeeListBean is Serializable.
        bundle.putSerializable("bean",bean);
        DetailActivity.startMe(mContext, Demo.FeerecordDetail, bundle);
    }

    @Override
    protected GoldHolder createHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_fee_record, parent, false);
        return new GoldHolder(convertView);
    }

    @Override
    public void onBindViewHolder(final GoldHolder holder, int position) {
        final FeeListBean lotinfo = getItem(position);

        // Status "1" and "-1" each get their own label, and any other non-empty code becomes
        // "待核算". An empty or null status clears the label, so a reused row does not keep an old
        // status.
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
        // The date comes from settle_time. When settle_time is empty the row shows nothing, even
        // if create_time is set.
        holder.day.setText(TextUtils.isEmpty(lotinfo.settle_time)?"":lotinfo.settle_time);
        holder.money.setText(TextUtils.isEmpty(lotinfo.paymoney)?"":lotinfo.paymoney);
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
