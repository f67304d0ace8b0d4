/*
 * Lists service charge records. createHolder inflates item_fee_service and GoldHolder binds its
 * four views through ButterKnife. onBindViewHolder writes the bean's name, hand_in_money and
 * create_time into them and passes the btn_getVerify view to setItemClick.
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
import com.torrovan.anydoor.bean.ServiceChargeBean;

import java.util.List;

import net.meltefen.base.BaseRecyclerAdapter;

//服务费列表
public class ServiceChargeAdapter extends BaseRecyclerAdapter<ServiceChargeBean, ServiceChargeAdapter.GoldHolder>{
    public ServiceChargeAdapter(Context context, RecyclerView rv, List<ServiceChargeBean> data) {
        super(context, rv, data);
    }

    @Override
    protected void onItemClick(View v, GoldHolder holder, ServiceChargeBean data, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", data);
    }

    @Override
    protected GoldHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_fee_service, parent, false);
        return new GoldHolder(v);
    }

    @Override
    public void onBindViewHolder(GoldHolder holder, int position) {
        ServiceChargeBean bean = getItem(position);
        // A null or empty field becomes an empty string, so a recycled row never keeps the
        // previous row's text.
        holder.name.setText(TextUtils.isEmpty(bean.name) ? "" : bean.name);
        holder.money.setText(TextUtils.isEmpty(bean.hand_in_money) ? "" : bean.hand_in_money);
        // The view held as nickname shows create_time, not a name.
        holder.nickname.setText(TextUtils.isEmpty(bean.create_time) ? "" : bean.create_time);
        setItemClick(holder.btngetVerify,holder);
    }

    /**
     * This is a non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class GoldHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.nick_name)
        TextView nickname;
        @BindView(R.id.money)
        TextView money;
        /**
         * Unlike the other fields, this one is public, so code outside this package can reach it.
         */
        @BindView(R.id.btn_getVerify)
        public TextView btngetVerify;

        public GoldHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
