/*
 * Lets Glide request options be chained while keeping the GlideOptions type. Each RequestOptions
 * method overridden under the same name either calls super and casts, or hands off to a
 * differently named wrapper that calls super and casts, so no path leads back into the override.
 * The casts rely on those super methods returning this object or a copy of it.
 */
package net.galrilor.www.helper;

import android.graphics.Bitmap;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Each override of a RequestOptions method forwards to a typed wrapper, and each wrapper calls the
 * matching super method and casts. Chained calls therefore keep returning GlideOptions.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {

    /**
     * An object-level copy keeps the runtime class GlideOptions, which is what lets the cast
     * succeed.
     */
    @CheckResult
    public final GlideOptions copy() {
        return (GlideOptions) super.clone();
    }

    @CheckResult
    @Override
    public GlideOptions clone() {
        // Calls copy rather than super so the result goes through the typed path. copy itself must
        // call super.clone(), or the two would recurse.
        return this.copy();
    }

    /**
     * The override keeps the inherited RequestOptions return type, so a caller holding a
     * RequestOptions still reaches the typed path. A caller holding a GlideOptions uses
     * setAnimationPoolEnabled to keep the GlideOptions type in the chain.
     */
    @Override
    @CheckResult
    @NonNull
    public RequestOptions useAnimationPool(boolean b) {
        return setAnimationPoolEnabled(b);
    }

    /**
     * Path for a size: override(100, 200) calls overrideSize(100, 200), which calls
     * super.override(100, 200). Calling override there instead of super.override would land back
     * here and recurse.
     */
    @CheckResult
    @Override
    @NonNull
    public RequestOptions override(int width, int height) {
        return overrideSize(width, height);
    }

    /**
     * Goes through applyOptions, which merges the given options by super.apply and returns the
     * cast result.
     */
    @CheckResult
    @Override
    @NonNull
    public RequestOptions apply(@NonNull RequestOptions options) {
        return applyOptions(options);
    }

    /**
     * Called decode in RequestOptions but resourceClass here; that wrapper is the one that calls
     * super.decode.
     */
    @CheckResult
    @Override
    @NonNull
    public RequestOptions decode(@NonNull Class resourceClass) {
        return resourceClass(resourceClass);
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions skipMemoryCache(boolean b) {
        return setSkipCacheEnabled(b);
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return downsampleStrategy(strategy);
    }

    /**
     * signature forwards to key, which calls super.signature, so the two names set one value.
     */
    @CheckResult
    @Override
    @NonNull
    public RequestOptions signature(@NonNull Key key) {
        return key(key);
    }

    /**
     * A same-name override with a covariant return: calling super directly already avoids
     * recursion, so no differently named wrapper is needed.
     */
    @CheckResult
    @NonNull
    public final GlideOptions dontAnimate() {
        return (GlideOptions) super.dontAnimate();
    }

    @CheckResult
    @NonNull
    public final GlideOptions dontTransform() {
        return (GlideOptions) super.dontTransform();
    }

    @CheckResult
    @NonNull
    public final GlideOptions disallowHardwareConfig() {
        return (GlideOptions) super.disallowHardwareConfig();
    }

    @CheckResult
    @NonNull
    public final GlideOptions fitCenter() {
        return (GlideOptions) super.fitCenter();
    }

    @CheckResult
    @NonNull
    public final GlideOptions centerCrop() {
        return (GlideOptions) super.centerCrop();
    }

    @NonNull
    public final GlideOptions optionalCenterCrop() {
        return (GlideOptions) super.optionalCenterCrop();
    }

    @NonNull
    public final GlideOptions optionalFitCenter() {
        return (GlideOptions) super.optionalFitCenter();
    }

    /**
     * The FloatRange annotation asks for a value from 0 to 1, checked at lint time; for example,
     * 0.5 requests the image at half the target size.
     */
    @CheckResult
    @NonNull
    public final GlideOptions sizeMultiplier(@FloatRange(from = 0.0D, to = 1.0D) float sizeMultiplier) {
        return (GlideOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    public final GlideOptions placeholder(@DrawableRes int resourceId) {
        return (GlideOptions) super.placeholder(resourceId);
    }

    @CheckResult
    @NonNull
    public final GlideOptions overrideSize(int width, int height) {
        return (GlideOptions) super.override(width, height);
    }

    /**
     * T ties value to the option's own type. Named set, as it overrides RequestOptions.set: the
     * name option is RequestOptions' static factory, which an instance method can't take.
     */
    @CheckResult
    @NonNull
    public final <T> GlideOptions set(@NonNull Option<T> option, @NonNull T value) {
        return (GlideOptions) super.set(option, value);
    }

    @CheckResult
    @NonNull
    public final GlideOptions resourceClass(@NonNull Class<?> resourceClass) {
        return (GlideOptions) super.decode(resourceClass);
    }

    @SafeVarargs
    @CheckResult
    @NonNull
    public final GlideOptions transforms(@NonNull Transformation<Bitmap>... transforms) {
        return (GlideOptions) super.transforms(transforms);
    }

    @CheckResult
    @NonNull
    public final GlideOptions transform(@NonNull Transformation<Bitmap> transform) {
        return (GlideOptions) super.transform(transform);
    }

    @CheckResult
    @NonNull
    public final GlideOptions key(@NonNull Key key) {
        return (GlideOptions) super.signature(key);
    }

    @CheckResult
    @NonNull
    public final GlideOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideOptions) super.diskCacheStrategy(strategy);
    }

    @CheckResult
    @NonNull
    public final GlideOptions applyOptions(@NonNull RequestOptions requestOptions) {
        return (GlideOptions) super.apply(requestOptions);
    }

    @CheckResult
    @NonNull
    public final GlideOptions downsampleStrategy(@NonNull DownsampleStrategy strategy) {
        return (GlideOptions) super.downsample(strategy);
    }

    @CheckResult
    @NonNull
    public final GlideOptions priority(@NonNull Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    /**
     * Skips only the memory cache; disk caching is still governed by diskCacheStrategy.
     */
    @CheckResult
    @NonNull
    public final GlideOptions setSkipCacheEnabled(boolean skip) {
        return (GlideOptions) super.skipMemoryCache(skip);
    }

    @CheckResult
    @NonNull
    public final GlideOptions setAnimationPoolEnabled(boolean animPool) {
        return (GlideOptions) super.useAnimationPool(animPool);
    }
}
