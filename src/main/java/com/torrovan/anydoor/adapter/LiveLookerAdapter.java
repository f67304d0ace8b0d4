/*
 * Shows a short row of viewer avatars for a live session, where addData drops the item at index 0
 * whenever the count passes four. Rows offer no click view, and onItemClick is empty. Each row
 * only loads the user's head image, with a default picture passed alongside.
 */
package com.torrovan.anydoor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.bean.SimpleUser;

import java.util.List;

import net.meltefen.base.BaseRecyclerAdapter;
import net.meltefen.image.ImageLoader;
import net.meltefen.round.RoundedImageView;

public class LiveLookerAdapter extends BaseRecyclerAdapter<SimpleUser, LiveLookerAdapter.LookerHolder> {

    public LiveLookerAdapter(Context context, RecyclerView recyclerView, List<SimpleUser> datas) {
        super(context, recyclerView, datas);
    }

    @Override
    protected View getClickView(LookerHolder holder) {
        // Returns null rather than a view, matching the empty onItemClick below, so no item view
        // is offered for clicks.
        return null;
    }

    @Override
    public void addData(SimpleUser data) {
        super.addData(data);
        // After the add, a count above four removes index 0. For example, with four avatars shown,
        // a fifth gives 5 > 4, so the item at index 0 is dropped. At four or fewer, the whole list
        // is refreshed instead.
        if (getItemCount() > 4) {
            removeData(0);
        }else {
            notifyDataSetChanged();
        }
    }

    @Override
    protected void onItemClick(View view, LookerHolder holder, SimpleUser data, int position) {

    }

    @Override
    protected LookerHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_live_looker, parent, false);
        return new LookerHolder(itemView);
    }

    @Override
    public void onBindViewHolder(LookerHolder holder, int position) {
        final SimpleUser data = getItem(position);
        ImageLoader.loadImageWithDefault(mContext, data.head_img, holder.imgLookerAvatar,R.mipmap.head_default);
    }

    static class LookerHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_looker_avatar)
        RoundedImageView imgLookerAvatar;

        LookerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
