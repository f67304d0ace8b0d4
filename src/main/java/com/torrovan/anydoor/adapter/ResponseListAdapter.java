/*
 * Lists SuggestionBean entries. Each row shows a time, optional text, an optional image grid and
 * an optional second text taken from op_contents. createHolder inflates item_responselist and
 * ResponseHolder binds its views through ButterKnife. onBindViewHolder fills them and hands the
 * image URLs to a new ResponseGridAdapter.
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
import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.bean.SuggestionBean;
import com.torrovan.anydoor.widget.GridViewInView;

import java.util.Arrays;
import java.util.List;

import net.meltefen.base.BaseRecyclerAdapter;
import net.meltefen.image.ImageLoader;
import net.meltefen.round.RoundedImageView;

//回复列表界面
public class ResponseListAdapter extends BaseRecyclerAdapter<SuggestionBean, ResponseListAdapter.ResponseHolder> {
    public ResponseListAdapter(Context context, RecyclerView rv, List<SuggestionBean> data) {
        super(context, rv, data);
    }

    @Override
    protected ResponseListAdapter.ResponseHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_responselist, parent, false);
        return new ResponseListAdapter.ResponseHolder(v);
    }

    @Override
    protected View getClickView(ResponseHolder holder) {
        // Returns null rather than a view for the base adapter to attach clicks to.
        return null;
    }

    @Override
    protected void onItemClick(View v, ResponseHolder holder, SuggestionBean data, int position) {
    }

    @Override
    public void onBindViewHolder(ResponseHolder holder, int position) {
        SuggestionBean bean = getItem(position);
        // The avatar comes from the current user for every row, not from the bean.
        String headImg = MyApplication.getInstance().getCurrentUser().head_img;
        ImageLoader.loadImageWithTransform(mContext,headImg,holder.imgHead);
        holder.tvTime.setText(bean.created_time_formart);

        // Each optional part is shown or hidden on every bind, because a recycled holder keeps the
        // visibility left by its previous row.
        if (TextUtils.isEmpty(bean.contents)){
            holder.tvContent.setVisibility(View.GONE);
        }else{
            holder.tvContent.setVisibility(View.VISIBLE);
            holder.tvContent.setText(bean.contents);
        }

        if (TextUtils.isEmpty(bean.images_url)){
            holder.gridview.setVisibility(View.GONE);
        }else{
            holder.gridview.setVisibility(View.VISIBLE);
            // The pipe is escaped because split takes a regex. "a.jpg|b.jpg" gives two cells, and
            // trailing empty pieces are dropped, so "a.jpg|" gives one.
            String[] temp = bean.images_url.split("\\|");
            holder.gridview.setAdapter(new ResponseGridAdapter(mContext, Arrays.asList(temp)));
        }

        if (TextUtils.isEmpty(bean.op_contents)){
            holder.tvMsgContent.setVisibility(View.GONE);
        }else{
            holder.tvMsgContent.setVisibility(View.VISIBLE);
            holder.tvMsgContent.setText(bean.op_contents);
        }
    }

    /**
     * The fields are non-private so the generated binding class can assign them.
     */
    class ResponseHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_head)
        RoundedImageView imgHead;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.gridview)
        GridViewInView gridview;
        @BindView(R.id.tv_msg_content)
        TextView tvMsgContent;

        ResponseHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }
}
