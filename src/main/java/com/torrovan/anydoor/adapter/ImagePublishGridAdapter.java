/*
 * Backs a grid of picked images that ends in an add tile, capped at maxIndexNum cells. getCount
 * adds one cell for the add tile while there are fewer than maxIndexNum images. getItemViewType
 * marks that last cell as type 0, and bindView draws either the add icon or the image at img_path.
 * Every cell shares this adapter as its click listener, and any tap sends a Message carrying
 * requestCode to the callback.
 */
package com.torrovan.anydoor.adapter;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.oss.ImageBean;

import java.util.ArrayList;
import java.util.List;

import net.meltefen.base.BaseListAdapter;
import net.meltefen.image.ImageLoader;
import net.meltefen.util.SizeUtil;

/**
 * 发布图片适配器
 */
public class ImagePublishGridAdapter extends BaseListAdapter<ImageBean> implements View.OnClickListener {

    private final ImagePublicCallBack callBack;
    private List<String> urlList;
    private int imageSize;
    private int maxIndexNum;
    private int requestCode;

    public ImagePublishGridAdapter(Context context, List<ImageBean> data, int maxNum, int requestCode, ImagePublicCallBack callBack) {
        super(context, data);
        this.maxIndexNum = maxNum;
        this.requestCode = requestCode;
        this.callBack = callBack;
        // The same size is used for both width and height in bindView, so each cell is square.
        this.imageSize = SizeUtil.computeItemSize(context, 32, 0.25f);
    }

    @Override
    public int getCount() {
        // Example with maxIndexNum 9: 3 images give 4 cells (3 images plus the add tile), and 9 or
        // more images give exactly 9 cells with no add tile.
        int count = super.getCount();
        return count < maxIndexNum ? super.getCount() + 1 : maxIndexNum;
    }

    @Override
    public View bindView(LayoutInflater inflater, int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            ImageView imageView = new ImageView(mContext);
            holder.imageView = imageView;
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            SizeUtil.setViewSize(imageSize, imageSize, holder.imageView);
            convertView = imageView;
            // The holder is kept under view_tag_id_1, so a recycled view reuses its ImageView
            // instead of building a new one.
            convertView.setTag(R.id.view_tag_id_1, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(R.id.view_tag_id_1);
        }
        // The position is re-tagged on every bind because a recycled view may have shown a
        // different cell before.
        convertView.setTag(R.id.view_tag_id_2, position);
        if (getItemViewType(position) == 0) {
            holder.imageView.setImageResource(R.mipmap.icon_addimg);
        } else {
            // Only image cells reach this branch, and their positions are below the data size, so
            // getItem stays in range.
            ImageLoader.loadImage(mContext, ((ImageBean) getItem(position)).img_path, holder.imageView);
        }
        convertView.setOnClickListener(this);
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 applies only to the last cell, and only while the add tile exists. With 3 images
        // and a maximum of 9, position 3 is type 0 and positions 0 to 2 are type 1. With 9 images,
        // every cell is type 1.
        return position == getCount() - 1 && super.getCount() < maxIndexNum ? 0 : 1;
    }

    @Override
    public void onClick(View v) {
        // The Message carries only requestCode, not which cell was tapped.
        Message msg = new Message();
        msg.what = requestCode;
        callBack.back(msg);
    }

    /**
     * Reuses one list, which is cleared and refilled with each image's img_path in data order on
     * every call.
     */
    private List<String> getUrlList(){
        if(urlList == null){
            urlList = new ArrayList<>();
        }
        urlList.clear();
        for (ImageBean bean : getDatas()) {
            urlList.add(bean.img_path);
        }
        return urlList;
    }


    private class ViewHolder {
        ImageView imageView;
    }

    public interface ImagePublicCallBack {
        void back(Message msg);
    }
}
