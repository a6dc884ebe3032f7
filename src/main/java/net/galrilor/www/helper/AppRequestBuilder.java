/*
 * Extends Glide's request builder so that its option methods and load overloads return this
 * subclass, and chains can keep using it. Each option method makes sure the options are a
 * GlideOptions: it reuses the mutable options when they already are one, or wraps the current
 * requestOptions in a new GlideOptions. It then applies one change, stores the result back in
 * requestOptions and returns this same builder. The load overloads and copy forward to the base
 * class and cast its result. AppRequestManager.as creates the instances.
 */
package net.galrilor.www.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Subclass whose load(...), clone() and option methods hand back this class's type. clone()
 * forwards to copy().
 */
public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType>
        implements Cloneable {

    /**
     * Package-private; AppRequestManager.as builds instances through it, passing its own glide,
     * itself as the request manager, and its context.
     */
    AppRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager,
                      @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> placeholder(@DrawableRes int resourceId) {
        // current options are wrapped in GlideOptions before the change is applied
        requestOptions = (getMutableOptions() instanceof GlideOptions ? (GlideOptions) getMutableOptions() : new GlideOptions().apply(requestOptions)).placeholder(resourceId);
        // Hands back the builder it just changed rather than a new one, so every chained call acts
        // on one instance; take copy() first to branch into requests with different options.
        return this;
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        requestOptions = (getMutableOptions() instanceof GlideOptions ? (GlideOptions) getMutableOptions() : new GlideOptions().apply(requestOptions)).diskCacheStrategy(strategy);
        return this;
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    public AppRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap>... transformations) {
        // All given transformations go into one transforms call, which Glide applies as a single
        // multi-step transformation in argument order.
        requestOptions = (getMutableOptions() instanceof GlideOptions ? (GlideOptions) getMutableOptions() : new GlideOptions().apply(requestOptions)).transforms(transformations);
        return this;
    }

    @NonNull
    @CheckResult
    @SuppressWarnings("unchecked")
    public AppRequestBuilder<TranscodeType> load(@Nullable Uri uri) {
        // This must call super.load, not load, or the call would never end.
        // The cast throws ClassCastException if the result is not an AppRequestBuilder.
        return (AppRequestBuilder<TranscodeType>) super.load(uri);
    }

    @NonNull
    @CheckResult
    @SuppressWarnings("unchecked")
    public AppRequestBuilder<TranscodeType> load(@NonNull RequestOptions requestOptions) {
        // Though named load, this sets no model: it merges the given options into the builder's
        // own through super.apply and returns the same builder.
        return (AppRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    @NonNull
    @CheckResult
    @SuppressWarnings("unchecked")
    public AppRequestBuilder<TranscodeType> load(@Nullable Object object) {
        // The base load hands back the builder it was called on, which here is this
        // AppRequestBuilder, so the cast holds.
        return (AppRequestBuilder<TranscodeType>) super.load(object);
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    public AppRequestBuilder<TranscodeType> load(@Nullable String string) {
        return (AppRequestBuilder<TranscodeType>) super.load(string);
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> dontAnimate() {
        requestOptions = (getMutableOptions() instanceof GlideOptions ? (GlideOptions) getMutableOptions() : new GlideOptions().apply(requestOptions)).dontAnimate();
        return this;
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> dontTransform() {
        // Drops transformations set earlier on these options, for example by centerCrop or
        // transform.
        requestOptions = (getMutableOptions() instanceof GlideOptions ? (GlideOptions) getMutableOptions() : new GlideOptions().apply(requestOptions)).dontTransform();
        return this;
    }

    @Override
    @SuppressWarnings("CheckResult")
    @CheckResult
    public AppRequestBuilder<TranscodeType> clone() {
        // Returns copy(), so the clone is an AppRequestBuilder as well.
        return copy();
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> centerCrop() {
        requestOptions = (getMutableOptions() instanceof GlideOptions ? (GlideOptions) getMutableOptions() : new GlideOptions().apply(requestOptions)).centerCrop();
        return this;
    }

    /**
     * Object.clone keeps the runtime class, so super.clone yields an AppRequestBuilder and the
     * unchecked cast holds.
     */
    @CheckResult
    @SuppressWarnings("unchecked")
    public AppRequestBuilder<TranscodeType> copy() {
        // This must call super.clone(): clone() routes to copy(), so calling clone() here would
        // recurse.
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }

}
