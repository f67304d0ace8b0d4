/*
 * Narrows the return type of each overridden RequestOptions setter to GlideOptions, so a chain
 * that starts on GlideOptions keeps that type through every call. Each override only calls the
 * superclass method and casts the result. The class adds no state of its own, so all option values
 * live in RequestOptions. The casts hold only while the superclass returns an object whose runtime
 * class is GlideOptions, such as this instance or a clone of it.
 */
package com.tortator.storm.glide.progress;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * The request options of the generated API: each setter that {@link GlideRequest} and
 * {@link GlideRequests} call returns GlideOptions, so options stay of this type when chained.
 */
public final class GlideOptions extends RequestOptions {

    @Override
    public GlideOptions sizeMultiplier(float p0) {
        // Scales the target size by this factor; the superclass rejects values outside 0 to 1.
        return (GlideOptions) super.sizeMultiplier(p0);
    }

    @Override
    public GlideOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (GlideOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @Override
    public GlideOptions onlyRetrieveFromCache(boolean flag) {
        // With true, the load fails instead of fetching the source when neither cache holds the
        // image.
        return (GlideOptions) super.onlyRetrieveFromCache(flag);
    }

    @Override
    public GlideOptions diskCacheStrategy(DiskCacheStrategy p0) {
        return (GlideOptions) super.diskCacheStrategy(p0);
    }

    @Override
    public GlideOptions priority(Priority p0) {
        return (GlideOptions) super.priority(p0);
    }

    @Override
    public GlideOptions placeholder(Drawable p0) {
        return (GlideOptions) super.placeholder(p0);
    }

    @Override
    public GlideOptions placeholder(int p0) {
        // The int overloads take a resource id, while the Drawable overloads take the drawable
        // itself.
        return (GlideOptions) super.placeholder(p0);
    }

    @Override
    public GlideOptions fallback(Drawable p0) {
        // The fallback is shown when the model is null, unlike error, which is shown when the load
        // fails.
        return (GlideOptions) super.fallback(p0);
    }

    @Override
    public GlideOptions fallback(int p0) {
        return (GlideOptions) super.fallback(p0);
    }

    @Override
    public GlideOptions error(Drawable p0) {
        return (GlideOptions) super.error(p0);
    }

    @Override
    public GlideOptions error(int p0) {
        return (GlideOptions) super.error(p0);
    }

    @Override
    public GlideOptions theme(Resources.Theme p0) {
        return (GlideOptions) super.theme(p0);
    }

    @Override
    public GlideOptions skipMemoryCache(boolean flag) {
        return (GlideOptions) super.skipMemoryCache(flag);
    }

    @Override
    public GlideOptions override(int p0, int p1) {
        // Sets a fixed target width and height in pixels in place of the view's measured size.
        return (GlideOptions) super.override(p0, p1);
    }

    @Override
    public GlideOptions override(int p0) {
        // The single-argument form uses one value for both sides, so 200 gives a 200 by 200
        // target.
        return (GlideOptions) super.override(p0);
    }

    @Override
    public GlideOptions signature(Key p0) {
        // The key becomes part of the cache key, so changing it forces a fresh load of the same
        // model.
        return (GlideOptions) super.signature(p0);
    }

    @Override
    public <T> GlideOptions set(Option<T> p0, T p1) {
        // The type parameter ties the value's type to the option's type.
        return (GlideOptions) super.set(p0, p1);
    }

    @Override
    public GlideOptions decode(Class<?> p0) {
        return (GlideOptions) super.decode(p0);
    }

    @Override
    public GlideOptions encodeFormat(Bitmap.CompressFormat p0) {
        return (GlideOptions) super.encodeFormat(p0);
    }

    @Override
    public GlideOptions encodeQuality(int p0) {
        return (GlideOptions) super.encodeQuality(p0);
    }

    @Override
    public GlideOptions format(DecodeFormat p0) {
        return (GlideOptions) super.format(p0);
    }

    @Override
    public GlideOptions frame(long p0) {
        return (GlideOptions) super.frame(p0);
    }

    @Override
    public GlideOptions downsample(DownsampleStrategy p0) {
        return (GlideOptions) super.downsample(p0);
    }

    @Override
    public GlideOptions optionalCenterCrop() {
        // The optional variants skip the transformation for resource types that have none
        // registered, while plain variants such as centerCrop require one.
        return (GlideOptions) super.optionalCenterCrop();
    }

    @Override
    public GlideOptions centerCrop() {
        return (GlideOptions) super.centerCrop();
    }

    @Override
    public GlideOptions optionalFitCenter() {
        return (GlideOptions) super.optionalFitCenter();
    }

    @Override
    public GlideOptions fitCenter() {
        return (GlideOptions) super.fitCenter();
    }

    @Override
    public GlideOptions optionalCenterInside() {
        return (GlideOptions) super.optionalCenterInside();
    }

    @Override
    public GlideOptions centerInside() {
        return (GlideOptions) super.centerInside();
    }

    @Override
    public GlideOptions optionalCircleCrop() {
        return (GlideOptions) super.optionalCircleCrop();
    }

    @Override
    public GlideOptions circleCrop() {
        return (GlideOptions) super.circleCrop();
    }

    @Override
    public GlideOptions transform(Transformation<Bitmap> p0) {
        return (GlideOptions) super.transform(p0);
    }

    @Override
    public GlideOptions optionalTransform(Transformation<Bitmap> p0) {
        return (GlideOptions) super.optionalTransform(p0);
    }

    @Override
    public <T> GlideOptions optionalTransform(Class<T> p0, Transformation<T> p1) {
        return (GlideOptions) super.optionalTransform(p0, p1);
    }

    @Override
    public <T> GlideOptions transform(Class<T> p0, Transformation<T> p1) {
        return (GlideOptions) super.transform(p0, p1);
    }

    @Override
    public GlideOptions dontTransform() {
        // Clears the transformations set earlier, including those from the crop methods above.
        return (GlideOptions) super.dontTransform();
    }

    @Override
    public GlideOptions dontAnimate() {
        return (GlideOptions) super.dontAnimate();
    }

    @Override
    public GlideOptions apply(RequestOptions p0) {
        // Merges the values explicitly set in p0 into this object; values that p0 does not set are
        // kept.
        return (GlideOptions) super.apply(p0);
    }
}
