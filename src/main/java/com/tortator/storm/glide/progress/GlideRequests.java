/*
 * Hands out GlideRequest builders in place of plain RequestBuilders, so every request started from
 * this manager offers GlideRequest's chaining setters. The as method is the only place that
 * constructs them; the other overrides call the parent and cast, relying on the parent going
 * through as. Default options are kept as GlideOptions.
 */
package com.tortator.storm.glide.progress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Extension of the {@link RequestManager} class for Glide's generated API.
 */
public class GlideRequests extends RequestManager {

    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        // The lifecycle lets requests be started, paused and cleared along with the owning
        // component.
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public <ResourceType> GlideRequest<ResourceType> as(Class<ResourceType> resourceClass) {
        // Each request shares this manager's glide instance and context.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @Override
    public GlideRequest<Bitmap> asBitmap() {
        // The parent's asBitmap goes through the overridden as, so the result is already a
        // GlideRequest and the cast only narrows its type.
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @Override
    public GlideRequest<GifDrawable> asGif() {
        return (GlideRequest<GifDrawable>) super.asGif();
    }

    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @Override
    public GlideRequest<Drawable> load(Object p0) {
        // Loading without choosing a type delivers a Drawable.
        return (GlideRequest<Drawable>) super.load(p0);
    }

    @Override
    public GlideRequest<File> downloadOnly() {
        return (GlideRequest<File>) super.downloadOnly();
    }

    @Override
    public GlideRequest<File> download(Object p0) {
        return (GlideRequest<File>) super.download(p0);
    }

    @Override
    public GlideRequest<File> asFile() {
        return (GlideRequest<File>) super.asFile();
    }

    /**
     * Sets the default request options, wrapping them in {@link GlideOptions} when needed.
     */
    @Override
    protected void setRequestOptions(RequestOptions toSet) {
        // GlideOptions pass through unchanged; anything else is applied onto a new GlideOptions,
        // so the defaults always have that type.
        if (toSet instanceof GlideOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions(new GlideOptions().apply(toSet));
        }
    }
}
