/*
 * Backs a grid of reply images, where each item is an image URL. Each cell is an ImageView built
 * in code rather than inflated, given equal width and height from a size computed once in the
 * constructor, and filled by ImageLoader.
 */
package com.torrovan.anydoor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torrovan.anydoor.R;

import java.util.List;

import net.meltefen.base.BaseListAdapter;
import net.meltefen.image.ImageLoader;
import net.meltefen.util.SizeUtil;

//回复列表 图片网格
public class ResponseGridAdapter extends BaseListAdapter<String> {
    private int imageSize;

    public ResponseGridAdapter(Context context, List<String> list){
        super(context, list);
        this.imageSize = SizeUtil.computeItemSize(context, 42, 0.25f);
    }

    @Override
    public View bindView(LayoutInflater layoutInflater, int i, View view, ViewGroup viewGroup) {
        ViewHolder mHolder = null;
        // A null view means there is no recycled cell, so a new ImageView is made, set to
        // crop-fill and sized. Its holder is stored under a tag so that a reused cell skips this
        // setup and only gets a new image.
        if (view == null){
            mHolder = new ViewHolder();
            view = new ImageView(mContext);
            mHolder.imageView = (ImageView) view;
            mHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            SizeUtil.setViewSize(imageSize, imageSize, mHolder.imageView);
            view.setTag(R.id.view_tag_id_1, mHolder);
        }else{
            mHolder = (ViewHolder) view.getTag(R.id.view_tag_id_1);
        }

        String item = getItem(i);
        ImageLoader.loadImage(mContext, item, mHolder.imageView);
        return view;
    }

    private class ViewHolder{
        ImageView imageView;
    }
}
