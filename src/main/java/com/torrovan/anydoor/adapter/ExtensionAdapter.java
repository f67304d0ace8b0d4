/*
 * Lists FeeListBean records, one row per item inflated from item_fee_extension. Each row shows the
 * hand-in amount, the name and the real name. Row taps do nothing. Rows are filled fresh on every
 * bind, so text from a reused holder is always overwritten for the three views set.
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
import com.torrovan.anydoor.bean.FeeListBean;

import java.util.List;

import net.meltefen.base.BaseRecyclerAdapter;

/*
 * 推广
 * */
public class ExtensionAdapter extends BaseRecyclerAdapter<FeeListBean, ExtensionAdapter.GoldHolder> {


    public ExtensionAdapter(Context mContext, RecyclerView recyclerView, List<FeeListBean> data) {
        super(mContext, recyclerView, data);
    }


    @Override
    protected void onItemClick(View view, GoldHolder holder, FeeListBean bean, int position) {

    }

    @Override
    protected GoldHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_fee_extension, parent, false);
        return new GoldHolder(view);
    }

    @Override
    public void onBindViewHolder(GoldHolder holder, int position) {
        FeeListBean bean = getItem(position);
        // Null or empty amounts and names become an empty string.
        holder.money.setText(TextUtils.isEmpty(bean.hand_in_money) ? "" : bean.hand_in_money);
        holder.name.setText(TextUtils.isEmpty(bean.name) ? "" : bean.name);
        // real_name goes into the nickname view without the empty check; TextView.setText treats
        // null as empty text.
        holder.nickname.setText(bean.real_name);
    }

    /**
     * Row view holder; package-private fields let the binding class in this package assign them
     * during ButterKnife.bind.
     */
    class GoldHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.nick_name)
        TextView nickname;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.money)
        TextView money;

        public GoldHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
