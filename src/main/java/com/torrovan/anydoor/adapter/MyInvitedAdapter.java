/*
 * Lists the users someone has invited, one row per InvitedUserBean showing display name, invite
 * code, company, registration time and a count. The type set through setType decides clickability:
 * only 2020 hands the item view to the base adapter for clicks, and onItemClick does nothing with
 * them here.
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
import com.torrovan.anydoor.bean.InvitedUserBean;

import java.util.List;

import net.meltefen.base.BaseRecyclerAdapter;

public class MyInvitedAdapter extends BaseRecyclerAdapter<InvitedUserBean, MyInvitedAdapter.InvitedHolder> {
    /**
     * Starts at 0, so getClickView returns null until setType(2020) is called.
     */
    private int type;
    public MyInvitedAdapter(Context context, RecyclerView recyclerView, List<InvitedUserBean> datas) {
        super(context, recyclerView, datas);
    }

    public void setType(int type){
        this.type=type;
    }

    @Override
    protected View getClickView(InvitedHolder holder) {
        if(type==2020){
            // 仅此类型下条目可点击
            return holder.itemView;
        }
        return null;
    }

    @Override
    protected void onItemClick(View view, InvitedHolder holder, InvitedUserBean data, int position) {
    }

    @Override
    protected InvitedHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_my_invite, parent, false);
        return new InvitedHolder(itemView);
    }

    @Override
    public void onBindViewHolder(InvitedHolder holder, int position) {
        InvitedUserBean data = getItem(position);
        // The nick name is preferred. When it is empty, real_name is used, and an empty real_name
        // gives "".
        if(!TextUtils.isEmpty(data.nick_name)){
            holder.tvName.setText(TextUtils.isEmpty(data.nick_name) ? "" : data.nick_name);
        }else {
            holder.tvName.setText(TextUtils.isEmpty(data.real_name) ? "" : data.real_name);
        }

        holder.tvCode.setText(data.my_invite_code);
        // A missing ente_info or an empty company name shows the fixed job-seeking label instead
        // of a company.
        if(null == data.ente_info || TextUtils.isEmpty(data.ente_info.name)){
            holder.tvCompany.setText("求职中");
        }else {
            holder.tvCompany.setText(data.ente_info.name);
        }
        holder.tvTime.setText(TextUtils.isEmpty(data.reg_time_format) ? "" : data.reg_time_format);
        holder.tvCount.setText(data.count);
    }

    /**
     * Fields are filled by ButterKnife.bind from layout_my_invite, and each id must exist there or
     * binding throws.
     */
    public class InvitedHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_code)
        TextView tvCode;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_count)
        TextView tvCount;

        InvitedHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
