/*
 * Banner image loader that expects each entry as a BannerBean. It resolves the entry's img_url
 * through HttpClient.url and has Glide fit it to a fixed width and height, center-cropped, in the
 * banner's ImageView.
 */
package com.torrovan.anydoor.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torrovan.anydoor.bean.BannerBean;

import net.meltefen.banner.loader.ImageLoader;
import net.meltefen.http.HttpClient;

/**
 * Loads a banner entry's picture (BannerBean.img_url), cropped to the banner's size.
 */
public class BannerImageLoader extends ImageLoader {

    private final int width;
    private final int height;

    /**
     * The context argument is not stored; only the target size is kept for every load.
     */
    public BannerImageLoader(Context context, int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // path must be a BannerBean; any other object throws ClassCastException here.
        String url = ((BannerBean) path).img_url;
        Glide.with(context)
                .load(HttpClient.url(url))
                .apply(new RequestOptions().override(width, height).centerCrop())
                .into(imageView);
    }
}
