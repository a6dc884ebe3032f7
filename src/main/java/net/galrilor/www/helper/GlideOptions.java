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
 * Each short-named override forwards to a typed wrapper, and each wrapper calls the matching super
 * method and casts. Chained calls therefore keep returning GlideOptions.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {

    /**
     * The cast holds only if the base call returns an object of this runtime class.
     */
    @CheckResult
    public final GlideOptions copy() {
        return (GlideOptions) super.a();
    }

    @CheckResult
    @Override
    public RequestOptions a() {
        // Calls copy rather than super so the result goes through the typed path. copy itself must
        // call super.a(), or the two would recurse.
        return this.copy();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions a(boolean b) {
        // Overrides like this one turn base-class chains into the typed wrappers below. Any
        // wrapper must call super, never this, or it would loop back here.
        return setAnimationPoolEnabled(b);
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions a(@FloatRange(from = 0.0D, to = 1.0D) float v) {
        return sizeMultiplier(v);
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions a(@DrawableRes int resourceId) {
        return placeholder(resourceId);
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions a(int width, int height) {
        return overrideSize(width, height);
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions a(@NonNull RequestOptions options) {
        return applyOptions(options);
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions b(@NonNull Class resourceClass) {
        return resourceClass(resourceClass);
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions b(boolean b) {
        return setSkipCacheEnabled(b);
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions a(@NonNull Priority priority) {
        return priority(priority);
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions a(@NonNull DownsampleStrategy strategy) {
        return downsampleStrategy(strategy);
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions a(@NonNull Option option, @NonNull Object value) {
        return option(option, value);
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions b(@NonNull DiskCacheStrategy strategy) {
        return diskCacheStrategy(strategy);
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions b(@NonNull Key key) {
        return key(key);
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions a(@NonNull Transformation transformation) {
        return transform(transformation);
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions a(@NonNull Transformation[] transformations) {
        return transforms(transformations);
    }

    @Override
    @CheckResult
    public Object clone() throws CloneNotSupportedException {
        // clone is routed through copy, so it yields a GlideOptions as well.
        return copy();
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions e() {
        return dontTransform();
    }


    @CheckResult
    @Override
    @NonNull
    public RequestOptions d() {
        return dontAnimate();
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions f() {
        return disallowHardwareConfig();
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions g() {
        return fitCenter();
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions h() {
        return centerCrop();
    }

    @Override
    @NonNull
    public RequestOptions i() {
        return optionalCenterCrop();
    }

    @Override
    @NonNull
    public RequestOptions j() {
        return optionalFitCenter();
    }

    @CheckResult
    @NonNull
    public final GlideOptions dontAnimate() {
        return (GlideOptions) super.d();
    }

    @CheckResult
    @NonNull
    public final GlideOptions dontTransform() {
        return (GlideOptions) super.e();
    }

    @CheckResult
    @NonNull
    public final GlideOptions disallowHardwareConfig() {
        return (GlideOptions) super.f();
    }

    @CheckResult
    @NonNull
    public final GlideOptions fitCenter() {
        return (GlideOptions) super.g();
    }

    @CheckResult
    @NonNull
    public final GlideOptions centerCrop() {
        return (GlideOptions) super.h();
    }

    @NonNull
    public final GlideOptions optionalCenterCrop() {
        return (GlideOptions) super.i();
    }

    @NonNull
    public final GlideOptions optionalFitCenter() {
        return (GlideOptions) super.j();
    }

    @CheckResult
    @NonNull
    public final GlideOptions sizeMultiplier(@FloatRange(from = 0.0D, to = 1.0D) float sizeMultiplier) {
        return (GlideOptions) super.a(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    public final GlideOptions placeholder(@DrawableRes int resourceId) {
        return (GlideOptions) super.a(resourceId);
    }

    @CheckResult
    @NonNull
    public final GlideOptions overrideSize(int width, int height) {
        return (GlideOptions) super.a(width, height);
    }

    /**
     * T ties value to the option's own type. The raw override above passes any Object through
     * unchecked.
     */
    @CheckResult
    @NonNull
    public final <T> GlideOptions option(@NonNull Option<T> option, @NonNull T value) {
        return (GlideOptions) super.a(option, value);
    }

    @CheckResult
    @NonNull
    public final GlideOptions resourceClass(@NonNull Class<?> resourceClass) {
        return (GlideOptions) super.b(resourceClass);
    }


    @SafeVarargs
    @CheckResult
    @NonNull
    public final GlideOptions transforms(@NonNull Transformation<Bitmap>... transforms) {
        return (GlideOptions) super.a(transforms);
    }

    @CheckResult
    @NonNull
    public final GlideOptions transform(@NonNull Transformation<Bitmap> transform) {
        return (GlideOptions) super.a(transform);
    }

    @CheckResult
    @NonNull
    public final GlideOptions key(@NonNull Key key) {
        return (GlideOptions) super.b(key);
    }

    @CheckResult
    @NonNull
    public final GlideOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideOptions) super.b(strategy);
    }

    @CheckResult
    @NonNull
    public final GlideOptions applyOptions(@NonNull RequestOptions requestOptions) {
        return (GlideOptions) super.a(requestOptions);
    }

    @CheckResult
    @NonNull
    public final GlideOptions downsampleStrategy(@NonNull DownsampleStrategy strategy) {
        return (GlideOptions) super.a(strategy);
    }

    @CheckResult
    @NonNull
    public final GlideOptions priority(@NonNull Priority priority) {
        return (GlideOptions) super.a(priority);
    }

    @CheckResult
    @NonNull
    public final GlideOptions setSkipCacheEnabled(boolean skip) {
        return (GlideOptions) super.b(skip);
    }

    @CheckResult
    @NonNull
    public final GlideOptions setAnimationPoolEnabled(boolean animPool) {
        return (GlideOptions) super.a(animPool);
    }
}
