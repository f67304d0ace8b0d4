package com.tortator.storm.glide.progress;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.e.f;
import com.bumptech.glide.e_2;
import com.bumptech.glide.k;
import com.bumptech.glide.load.resource.d.c;
import com.bumptech.glide.manager.i;
import com.bumptech.glide.manager.n;

import java.io.File;

/**
 * Extension of the {@link k} class for Glide's generated API.
 */
public class GlideRequests extends k {

    public GlideRequests(e_2 glide, i lifecycle, n requestTracker) {
        super(glide, lifecycle, requestTracker);
    }

    /**
     * The casts in the as, load and download methods below hold only if the parent creates its
     * requests through this method.
     */
    @Override
    public <ResourceType> GlideRequest<ResourceType> as(Class<ResourceType> resourceClass) {
        return new GlideRequest<>(glide, this, resourceClass);
    }

    @Override
    public GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @Override
    public GlideRequest<c> asGif() {
        return (GlideRequest<c>) super.asGif();
    }

    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @Override
    public GlideRequest<Drawable> load(Object p0) {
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
    protected void setRequestOptions(f toSet) {
        // Options that are already GlideOptions are kept as given. Anything else is copied into a
        // new GlideOptions, so requests start on the instanceof branch in GlideRequest.
        if (toSet instanceof GlideOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions(new GlideOptions().apply(toSet));
        }
    }
}
