/*
 * Shows a list of AlipayBean accounts in a RecyclerView, one item_zhifubao row each, on top of
 * BaseRecyclerAdapter, which supplies getItem, mContext and setItemClick. createHolder inflates a
 * row and the holder binds its views. onBindViewHolder then fills the row from the bean at that
 * position and registers the delete and xuan views for clicks.
 */
package com.torrovan.anydoor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.bean.AlipayBean;

import java.util.List;

import net.meltefen.base.BaseRecyclerAdapter;

public class AlipayAdapter extends BaseRecyclerAdapter<AlipayBean, AlipayAdapter.ZhifuViewHolder> {
    public AlipayAdapter(Context context, RecyclerView view, List<AlipayBean> list) {
        super(context, view, list);
    }


    /**
     * The body is empty, so any click the base class routes here has no effect.
     */
    @Override
    protected void onItemClick(View view, ZhifuViewHolder holder, AlipayBean alipayBean, int i) {

    }

    @Override
    protected ZhifuViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_zhifubao, parent, false);
        return new ZhifuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ZhifuViewHolder holder, int position) {
        AlipayBean zhifu = getItem(position);
        // A null or empty account shows as blank text.
        holder.count.setText(TextUtils.isEmpty(zhifu.account) ? "" : zhifu.account);
        // Both labels are fixed text and are set again on every bind.
        holder.daozhang.setText("到账账户");
        holder.delete.setText("删除");
        // These are registered again on each bind because holders are reused for other positions.
        setItemClick(holder.delete, holder);
        setItemClick(holder.xuan, holder);
    }


    public static class ZhifuViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.count)
        TextView count;
        @BindView(R.id.daozhang)
        public TextView daozhang;
        @BindView(R.id.delete_text)
        public TextView delete;
        @BindView(R.id.xuan)
        public LinearLayout xuan;

        ZhifuViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
