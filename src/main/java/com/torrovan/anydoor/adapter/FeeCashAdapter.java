/*
 * Shows FeeCashBean entries in a RecyclerView as item_fee_cash rows with a name, a real name and a
 * pay amount, plus a btn_getVerify view. createHolder inflates a row and GoldHolder binds its
 * views through ButterKnife. onBindViewHolder copies the bean's text fields into those views and
 * hands btngetVerify to setItemClick.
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
import com.torrovan.anydoor.bean.FeeCashBean;

import java.util.List;

import net.meltefen.base.BaseRecyclerAdapter;

public class FeeCashAdapter extends BaseRecyclerAdapter<FeeCashBean, FeeCashAdapter.GoldHolder> {

    public FeeCashAdapter(Context context, RecyclerView recyclerView, List<FeeCashBean> list) {
        super(context, recyclerView, list);
    }

    @Override
    protected void onItemClick(View convertView, GoldHolder holder, FeeCashBean bean, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean",bean);

    }

    @Override
    protected GoldHolder createHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching lets the row take its layout params from the
        // RecyclerView, which attaches the row later.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_fee_cash, parent, false);
        return new GoldHolder(convertView);
    }

    @Override
    public void onBindViewHolder(final GoldHolder holder, int position) {
        final FeeCashBean lotinfo = getItem(position);
        // The nickname view shows real_name. Each text falls back to an empty string, so a
        // recycled row never shows the last bean's values.
        holder.name.setText(TextUtils.isEmpty(lotinfo.name)?"":lotinfo.name);
        holder.money.setText(TextUtils.isEmpty(lotinfo.paymoney)?"":lotinfo.paymoney);
        holder.nickname.setText(TextUtils.isEmpty(lotinfo.real_name)?"":lotinfo.real_name);

        setItemClick(holder.btngetVerify, holder);
    }

    public class GoldHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.nick_name)
        TextView nickname;
        @BindView(R.id.money)
        TextView money;

        /**
         * This is the only public field, so code outside this package can reach it through the
         * holder.
         */
        @BindView(R.id.btn_getVerify)
        public TextView btngetVerify;

        public GoldHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
