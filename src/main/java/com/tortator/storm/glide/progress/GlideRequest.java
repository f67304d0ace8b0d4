/*
 * Builds Glide image requests whose option calls can be chained without losing this subtype. Each
 * option method replaces requestOptions with a GlideOptions instance: it reuses the object from
 * getMutableOptions when that is already a GlideOptions, otherwise it creates a new GlideOptions
 * and applies the current requestOptions to it, then calls the setter of the same name and stores
 * the result. The parent's builder methods are overridden only to narrow their return type by
 * casting. GlideRequests creates instances through the four-argument constructor, and
 * getDownloadOnlyRequest uses the copying constructor to turn a request into one that delivers a
 * File.
 */
package com.tortator.storm.glide.progress;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * Extension of the {@link com.bumptech.glide.RequestBuilder} class for Glide's generated API.
 *
 * @param <TranscodeType> The type of resource that will be delivered (for example {@link Bitmap},
 *                        {@link Drawable} or {@link File}).
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {

    /**
     * Copies another builder's state under a new resource class; getDownloadOnlyRequest relies on
     * it to retarget this request to File.
     */
    GlideRequest(Class<TranscodeType> transcodeClass, RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    /**
     * Starts a fresh request bound to a request manager; GlideRequests.as calls this for every
     * resource type it hands out.
     */
    GlideRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    protected GlideRequest<File> getDownloadOnlyRequest() {
        // The File request keeps this builder's model and state; chaining apply here yields a
        // GlideRequest because apply is overridden below to return that type.
        return new GlideRequest<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
    }

    /**
     * Every setter from here on has this shape: GlideOptions from getMutableOptions are updated
     * and reassigned, otherwise the current requestOptions are applied onto a new GlideOptions
     * first so earlier options carry over; the setter's result is stored and this builder is
     * returned. Here p0 scales the target size, so 0.5 on a 200x100 target asks for about 100x50.
     */
    public GlideRequest<TranscodeType> sizeMultiplier(float p0) {
        if (getMutableOptions() instanceof GlideOptions) {
            this.requestOptions = ((GlideOptions) getMutableOptions()).sizeMultiplier(p0);
        } else {
            this.requestOptions = new GlideOptions().apply(requestOptions).sizeMultiplier(p0);
        }
        return this;
    }

    /**
     * The flag chooses whether source loads may run on the unbounded source thread pool instead of
     * the regular one.
     */
    public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
        if (getMutableOptions() instanceof GlideOptions) {
            this.requestOptions = ((GlideOptions) getMutableOptions()).useUnlimitedSourceGeneratorsPool(flag);
        } else {
            this.requestOptions = new GlideOptions().apply(requestOptions).useUnlimitedSourceGeneratorsPool(flag);
        }
        return this;
    }

    /**
     * With true the load is served only from the memory or disk caches and fails rather than
     * fetching from the source.
     */
    public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean flag) {
        if (getMutableOptions() instanceof GlideOptions) {
            this.requestOptions = ((GlideOptions) getMutableOptions()).onlyRetrieveFromCache(flag);
        } else {
            this.requestOptions = new GlideOptions().apply(requestOptions).onlyRetrieveFromCache(flag);
        }
        return this;
    }

    /**
     * Decides which data, original or decoded, is written to and read from the disk cache.
     */
    public GlideRequest<TranscodeType> diskCacheStrategy(DiskCacheStrategy p0) {
        if (getMutableOptions() instanceof GlideOptions) {
            this.requestOptions = ((GlideOptions) getMutableOptions()).diskCacheStrategy(p0);
        } else {
            this.requestOptions = new GlideOptions().apply(requestOptions).diskCacheStrategy(p0);
        }
        return this;
    }

    /**
     * Orders this load relative to other pending loads.
     */
    public GlideRequest<TranscodeType> priority(Priority p0) {
        if (getMutableOptions() instanceof GlideOptions) {
            this.requestOptions = ((GlideOptions) getMutableOptions()).priority(p0);
        } else {
            this.requestOptions = new GlideOptions().apply(requestOptions).priority(p0);
        }
        return this;
    }

    /**
     * Drawable shown while the load is in progress.
     */
    public GlideRequest<TranscodeType> placeholder(Drawable p0) {
        if (getMutableOptions() instanceof GlideOptions) {
            this.requestOptions = ((GlideOptions) getMutableOptions()).placeholder(p0);
        } else {
            this.requestOptions = new GlideOptions().apply(requestOptions).placeholder(p0);
        }
        return this;
    }

    /**
     * Same as the Drawable variant, with p0 as an Android resource id.
     */
    public GlideRequest<TranscodeType> placeholder(int p0) {
        if (getMutableOptions() instanceof GlideOptions) {
            this.requestOptions = ((GlideOptions) getMutableOptions()).placeholder(p0);
        } else {
            this.requestOptions = new GlideOptions().apply(requestOptions).placeholder(p0);
        }
        return this;
    }

    /**
     * Drawable shown when the model given to load is null.
     */
    public GlideRequest<TranscodeType> fallback(Drawable p0) {
        if (getMutableOptions() instanceof GlideOptions) {
            this.requestOptions = ((GlideOptions) getMutableOptions()).fallback(p0);
        } else {
            this.requestOptions = new GlideOptions().apply(requestOptions).fallback(p0);
        }
        return this;
    }

    /**
     * Resource id form of the fallback.
     */
    public GlideRequest<TranscodeType> fallback(int p0) {
        if (getMutableOptions() instanceof GlideOptions) {
            this.requestOptions = ((GlideOptions) getMutableOptions()).fallback(p0);
        } else {
            this.requestOptions = new GlideOptions().apply(requestOptions).fallback(p0);
        }
        return this;
    }

    /**
     * Drawable shown when the load fails.
     */
    public GlideRequest<TranscodeType> error(Drawable p0) {
        if (getMutableOptions() instanceof GlideOptions) {
            this.requestOptions = ((GlideOptions) getMutableOptions()).error(p0);
        } else {
            this.requestOptions = new GlideOptions().apply(requestOptions).error(p0);
        }
        return this;
    }

    /**
     * Resource id form of the error image.
     */
    public GlideRequest<TranscodeType> error(int p0) {
        if (getMutableOptions() instanceof GlideOptions) {
            this.requestOptions = ((GlideOptions) getMutableOptions()).error(p0);
        } else {
            this.requestOptions = new GlideOptions().apply(requestOptions).error(p0);
        }
        return this;
    }

    /**
     * Theme used to resolve the placeholder, error and fallback resource ids.
     */
    public GlideRequest<TranscodeType> theme(Resources.Theme p0) {
        if (getMutableOptions() instanceof GlideOptions) {
            this.requestOptions = ((GlideOptions) getMutableOptions()).theme(p0);
        } else {
            this.requestOptions = new GlideOptions().apply(requestOptions).theme(p0);
        }
        return this;
    }

    /**
     * True bypasses the memory cache for this request only; disk caching still follows
     * diskCacheStrategy.
     */
    public GlideRequest<TranscodeType> skipMemoryCache(boolean flag) {
        if (getMutableOptions() instanceof GlideOptions) {
            this.requestOptions = ((GlideOptions) getMutableOptions()).skipMemoryCache(flag);
        } else {
            this.requestOptions = new GlideOptions().apply(requestOptions).skipMemoryCache(flag);
        }
        return this;
    }

    /**
     * Fixed width p0 and height p1 in pixels used instead of the target's measured size, e.g.
     * override(300, 200).
     */
    public GlideRequest<TranscodeType> override(int p0, int p1) {
        if (getMutableOptions() instanceof GlideOptions) {
            this.requestOptions = ((GlideOptions) getMutableOptions()).override(p0, p1);
        } else {
            this.requestOptions = new GlideOptions().apply(requestOptions).override(p0, p1);
        }
        return this;
    }

    /**
     * One value serves as both width and height, so override(300) asks for the same size as
     * override(300, 300).
     */
    public GlideRequest<TranscodeType> override(int p0) {
        if (getMutableOptions() instanceof GlideOptions) {
            this.requestOptions = ((GlideOptions) getMutableOptions()).override(p0);
        } else {
            this.requestOptions = new GlideOptions().apply(requestOptions).override(p0);
        }
        return this;
    }

    /**
     * The key is mixed into cache keys, so changing it makes earlier cached results miss.
     */
    public GlideRequest<TranscodeType> signature(Key p0) {
        if (getMutableOptions() instanceof GlideOptions) {
            this.requestOptions = ((GlideOptions) getMutableOptions()).signature(p0);
        } else {
            this.requestOptions = new GlideOptions().apply(requestOptions).signature(p0);
        }
        return this;
    }

    /**
     * Stores a typed option value that decoders and encoders look up by the option; T ties the
     * value's type to the option's type.
     */
    public <T> GlideRequest<TranscodeType> set(Option<T> p0, T p1) {
        if (getMutableOptions() instanceof GlideOptions) {
            this.requestOptions = ((GlideOptions) getMutableOptions()).set(p0, p1);
        } else {
            this.requestOptions = new GlideOptions().apply(requestOptions).set(p0, p1);
        }
        return this;
    }

    /**
     * Limits decoding to resources of the given class.
     */
    public GlideRequest<TranscodeType> decode(Class<?> p0) {
        if (getMutableOptions() instanceof GlideOptions) {
            this.requestOptions = ((GlideOptions) getMutableOptions()).decode(p0);
        } else {
            this.requestOptions = new GlideOptions().apply(requestOptions).decode(p0);
        }
        return this;
    }

    /**
     * Format used when bitmaps are encoded for the disk cache.
     */
    public GlideRequest<TranscodeType> encodeFormat(Bitmap.CompressFormat p0) {
        if (getMutableOptions() instanceof GlideOptions) {
            this.requestOptions = ((GlideOptions) getMutableOptions()).encodeFormat(p0);
        } else {
            this.requestOptions = new GlideOptions().apply(requestOptions).encodeFormat(p0);
        }
        return this;
    }

    /**
     * Compression quality from 0 to 100 that goes with encodeFormat.
     */
    public GlideRequest<TranscodeType> encodeQuality(int p0) {
        if (getMutableOptions() instanceof GlideOptions) {
            this.requestOptions = ((GlideOptions) getMutableOptions()).encodeQuality(p0);
        } else {
            this.requestOptions = new GlideOptions().apply(requestOptions).encodeQuality(p0);
        }
        return this;
    }

    /**
     * Preferred bitmap format for decoding.
     */
    public GlideRequest<TranscodeType> format(DecodeFormat p0) {
        if (getMutableOptions() instanceof GlideOptions) {
            this.requestOptions = ((GlideOptions) getMutableOptions()).format(p0);
        } else {
            this.requestOptions = new GlideOptions().apply(requestOptions).format(p0);
        }
        return this;
    }

    /**
     * Selects which video frame to decode, by time position.
     */
    public GlideRequest<TranscodeType> frame(long p0) {
        if (getMutableOptions() instanceof GlideOptions) {
            this.requestOptions = ((GlideOptions) getMutableOptions()).frame(p0);
        } else {
            this.requestOptions = new GlideOptions().apply(requestOptions).frame(p0);
        }
        return this;
    }

    /**
     * Strategy that decides how an image is scaled down while decoding.
     */
    public GlideRequest<TranscodeType> downsample(DownsampleStrategy p0) {
        if (getMutableOptions() instanceof GlideOptions) {
            this.requestOptions = ((GlideOptions) getMutableOptions()).downsample(p0);
        } else {
            this.requestOptions = new GlideOptions().apply(requestOptions).downsample(p0);
        }
        return this;
    }

    /**
     * The optional forms apply the transformation only when one exists for the decoded resource
     * type and skip it otherwise, while the required forms fail instead.
     */
    public GlideRequest<TranscodeType> optionalCenterCrop() {
        if (getMutableOptions() instanceof GlideOptions) {
            this.requestOptions = ((GlideOptions) getMutableOptions()).optionalCenterCrop();
        } else {
            this.requestOptions = new GlideOptions().apply(requestOptions).optionalCenterCrop();
        }
        return this;
    }

    /**
     * Scales to fill the target and crops whatever overflows.
     */
    public GlideRequest<TranscodeType> centerCrop() {
        if (getMutableOptions() instanceof GlideOptions) {
            this.requestOptions = ((GlideOptions) getMutableOptions()).centerCrop();
        } else {
            this.requestOptions = new GlideOptions().apply(requestOptions).centerCrop();
        }
        return this;
    }

    public GlideRequest<TranscodeType> optionalFitCenter() {
        if (getMutableOptions() instanceof GlideOptions) {
            this.requestOptions = ((GlideOptions) getMutableOptions()).optionalFitCenter();
        } else {
            this.requestOptions = new GlideOptions().apply(requestOptions).optionalFitCenter();
        }
        return this;
    }

    /**
     * Scales to fit inside the target while keeping the aspect ratio.
     */
    public GlideRequest<TranscodeType> fitCenter() {
        if (getMutableOptions() instanceof GlideOptions) {
            this.requestOptions = ((GlideOptions) getMutableOptions()).fitCenter();
        } else {
            this.requestOptions = new GlideOptions().apply(requestOptions).fitCenter();
        }
        return this;
    }

    public GlideRequest<TranscodeType> optionalCenterInside() {
        if (getMutableOptions() instanceof GlideOptions) {
            this.requestOptions = ((GlideOptions) getMutableOptions()).optionalCenterInside();
        } else {
            this.requestOptions = new GlideOptions().apply(requestOptions).optionalCenterInside();
        }
        return this;
    }

    /**
     * Like fitCenter but only ever shrinks, never enlarges.
     */
    public GlideRequest<TranscodeType> centerInside() {
        if (getMutableOptions() instanceof GlideOptions) {
            this.requestOptions = ((GlideOptions) getMutableOptions()).centerInside();
        } else {
            this.requestOptions = new GlideOptions().apply(requestOptions).centerInside();
        }
        return this;
    }

    public GlideRequest<TranscodeType> optionalCircleCrop() {
        if (getMutableOptions() instanceof GlideOptions) {
            this.requestOptions = ((GlideOptions) getMutableOptions()).optionalCircleCrop();
        } else {
            this.requestOptions = new GlideOptions().apply(requestOptions).optionalCircleCrop();
        }
        return this;
    }

    /**
     * Crops to a circle within the target bounds.
     */
    public GlideRequest<TranscodeType> circleCrop() {
        if (getMutableOptions() instanceof GlideOptions) {
            this.requestOptions = ((GlideOptions) getMutableOptions()).circleCrop();
        } else {
            this.requestOptions = new GlideOptions().apply(requestOptions).circleCrop();
        }
        return this;
    }

    /**
     * Applies the given bitmap transformation as required, replacing transformations set before.
     */
    public GlideRequest<TranscodeType> transform(Transformation<Bitmap> p0) {
        if (getMutableOptions() instanceof GlideOptions) {
            this.requestOptions = ((GlideOptions) getMutableOptions()).transform(p0);
        } else {
            this.requestOptions = new GlideOptions().apply(requestOptions).transform(p0);
        }
        return this;
    }

    public GlideRequest<TranscodeType> optionalTransform(Transformation<Bitmap> p0) {
        if (getMutableOptions() instanceof GlideOptions) {
            this.requestOptions = ((GlideOptions) getMutableOptions()).optionalTransform(p0);
        } else {
            this.requestOptions = new GlideOptions().apply(requestOptions).optionalTransform(p0);
        }
        return this;
    }

    /**
     * Binds the transformation to resource class p0 and skips it when that class is not decoded.
     */
    public <T> GlideRequest<TranscodeType> optionalTransform(Class<T> p0, Transformation<T> p1) {
        if (getMutableOptions() instanceof GlideOptions) {
            this.requestOptions = ((GlideOptions) getMutableOptions()).optionalTransform(p0, p1);
        } else {
            this.requestOptions = new GlideOptions().apply(requestOptions).optionalTransform(p0, p1);
        }
        return this;
    }

    /**
     * Required form of the class-bound transformation.
     */
    public <T> GlideRequest<TranscodeType> transform(Class<T> p0, Transformation<T> p1) {
        if (getMutableOptions() instanceof GlideOptions) {
            this.requestOptions = ((GlideOptions) getMutableOptions()).transform(p0, p1);
        } else {
            this.requestOptions = new GlideOptions().apply(requestOptions).transform(p0, p1);
        }
        return this;
    }

    /**
     * Clears transformations set earlier on these options.
     */
    public GlideRequest<TranscodeType> dontTransform() {
        if (getMutableOptions() instanceof GlideOptions) {
            this.requestOptions = ((GlideOptions) getMutableOptions()).dontTransform();
        } else {
            this.requestOptions = new GlideOptions().apply(requestOptions).dontTransform();
        }
        return this;
    }

    /**
     * Turns off transition animations for this load.
     */
    public GlideRequest<TranscodeType> dontAnimate() {
        if (getMutableOptions() instanceof GlideOptions) {
            this.requestOptions = ((GlideOptions) getMutableOptions()).dontAnimate();
        } else {
            this.requestOptions = new GlideOptions().apply(requestOptions).dontAnimate();
        }
        return this;
    }

    // Override methods in RequestBuilder<TranscodeType> and return GlideRequest<TranscodeType>.

    @Override
    public GlideRequest<TranscodeType> apply(RequestOptions p0) {
        // Each override below calls the parent and casts the result; the parent returns this
        // builder, so the cast only narrows the static type and keeps the setters above reachable
        // in chains such as load(url).centerCrop().
        return (GlideRequest<TranscodeType>) super.apply(p0);
    }

    @Override
    public GlideRequest<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> p0) {
        return (GlideRequest<TranscodeType>) super.transition(p0);
    }

    @Override
    public GlideRequest<TranscodeType> listener(RequestListener<TranscodeType> p0) {
        return (GlideRequest<TranscodeType>) super.listener(p0);
    }

    /**
     * The thumbnail request loads in parallel and is shown until the full request finishes.
     */
    @Override
    public GlideRequest<TranscodeType> thumbnail(RequestBuilder<TranscodeType> p0) {
        return (GlideRequest<TranscodeType>) super.thumbnail(p0);
    }

    @Override
    public GlideRequest<TranscodeType> thumbnail(float p0) {
        // Loads the same model at a fraction of the target size, e.g. 0.25 of a 400x400 target
        // gives 100x100.
        return (GlideRequest<TranscodeType>) super.thumbnail(p0);
    }

    @Override
    public GlideRequest<TranscodeType> load(Object p0) {
        // Any model type with a registered loader is accepted here.
        return (GlideRequest<TranscodeType>) super.load(p0);
    }

    @Override
    public GlideRequest<TranscodeType> load(String p0) {
        return (GlideRequest<TranscodeType>) super.load(p0);
    }

    @Override
    public GlideRequest<TranscodeType> load(Uri p0) {
        return (GlideRequest<TranscodeType>) super.load(p0);
    }

    @Override
    public GlideRequest<TranscodeType> load(File p0) {
        return (GlideRequest<TranscodeType>) super.load(p0);
    }

    @Override
    public GlideRequest<TranscodeType> load(Integer p0) {
        return (GlideRequest<TranscodeType>) super.load(p0);
    }

    @Override
    public GlideRequest<TranscodeType> load(URL p0) {
        return (GlideRequest<TranscodeType>) super.load(p0);
    }

    @Override
    public GlideRequest<TranscodeType> load(byte[] p0) {
        // Loads the image from bytes already in memory.
        return (GlideRequest<TranscodeType>) super.load(p0);
    }

    // Clone in RequestBuilder<TranscodeType> returns RequestBuilder<TranscodeType> which means it
    // won't recognize new options methods in GlideOptions.
    @Override
    public GlideRequest<TranscodeType> clone() {
        // Object.clone keeps the runtime class, so the copy is a GlideRequest and can be changed
        // without affecting this builder.
        return (GlideRequest<TranscodeType>) super.clone();
    }
}
