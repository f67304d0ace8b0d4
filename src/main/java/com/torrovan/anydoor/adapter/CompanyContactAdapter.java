/*
 * Lists EnteUserBean contacts as item_company_contact rows with an avatar, a name and a title. It
 * opens a chat screen for the contact when that row is clicked. getClickView hands the go view to
 * the base adapter as the holder's click view. The overridden onItemClick builds an Intent for
 * ChatActivity from the bean it receives and starts it from mContext.
 */
package com.torrovan.anydoor.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hyphenate.easeui.widget.EaseImageView;
import com.torrovan.anydoor.R;
import com.torrovan.anydoor.bean.EnteUserBean;
import com.torrovan.hxim.ui.ChatActivity;

import java.util.List;

import net.meltefen.base.BaseRecyclerAdapter;
import net.meltefen.image.ImageLoader;

public class CompanyContactAdapter extends BaseRecyclerAdapter<EnteUserBean, CompanyContactAdapter.CommentHolder> {
    public CompanyContactAdapter(Context context, RecyclerView view, List<EnteUserBean> list) {
        super(context, view, list);
    }

    @Override
    protected View getClickView(CommentHolder holder) {
        return holder.go;
    }

    @Override
    protected void onItemClick(View view, CommentHolder commentHolder, EnteUserBean user, int i) {
        Intent intent2 = new Intent(mContext, ChatActivity.class);
        // Passes chatType 1, together with the contact's user_id and contact_name, to ChatActivity
        // as extras.
        intent2.putExtra("chatType", 1);
        intent2.putExtra("userId", user.user_id);
        intent2.putExtra("nickName", user.contact_name);
        // Started from mContext, the context given to the constructor.
        mContext.startActivity(intent2);
    }

    @Override
    protected CommentHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_company_contact,parent,false);
        return new CommentHolder(view);
    }

    @Override
    public void onBindViewHolder(CommentHolder holder, int position) {
        EnteUserBean user = getItem(position);
        // The avatar comes from head_img and is loaded with ImageLoader's transform.
        ImageLoader.loadImageWithTransform(mContext,user.head_img,holder.head);

        // A null or empty name or title shows as blank text.
        holder.name.setText(TextUtils.isEmpty(user.contact_name) ? "" : user.contact_name);
        holder.status.setText(TextUtils.isEmpty(user.contact_title) ? "" : user.contact_title);
    }

    class CommentHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.im_item_company_contact)
        EaseImageView head;
        @BindView(R.id.tv_item_company_contact_name)
        TextView name;
        @BindView(R.id.tv_item_company_contact_go)
        TextView go;
        @BindView(R.id.tv_item_company_contact_status)
        TextView status;
        CommentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
