/*
 * Binds V-coin exchange templates to rows of title and value text. Rows are inflated from
 * item_vb_template, and getClickView hands the base adapter the exchange text view as each row's
 * click view.
 */
package com.torrovan.anydoor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.bean.VbtemplateBean;

import java.util.List;

import net.meltefen.base.BaseRecyclerAdapter;

/**
 * V-coin exchange templates: title, price and an exchange button; only the button is the click view.
 */
public class VbTempAdapter extends BaseRecyclerAdapter<VbtemplateBean, VbTempAdapter.VbHolder> {

    public VbTempAdapter(Context context, RecyclerView recyclerView, List<VbtemplateBean> datas) {
        super(context, recyclerView, datas);
    }

    @Override
    protected VbHolder createHolder(ViewGroup parent, int viewType) {
        return new VbHolder(LayoutInflater.from(mContext).inflate(R.layout.item_vb_template, parent, false));
    }

    @Override
    protected View getClickView(VbHolder holder) {
        return holder.tvExchange;
    }

    @Override
    public void onBindViewHolder(VbHolder holder, int position) {
        // getItem comes from the base adapter and is indexed by the bound position.
        VbtemplateBean bean = getItem(position);
        holder.tvTitle.setText(bean.vcoin_title);
        holder.tvValue.setText(bean.vcoin_value);
    }

    public static class VbHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvValue;
        /**
         * This field is public, unlike the other two, so code outside the package can reach the
         * exchange view.
         */
        public TextView tvExchange;

        VbHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_vb_title);
            tvValue = (TextView) itemView.findViewById(R.id.tv_vb_value);
            tvExchange = (TextView) itemView.findViewById(R.id.tv_exchange);
        }
    }
}
