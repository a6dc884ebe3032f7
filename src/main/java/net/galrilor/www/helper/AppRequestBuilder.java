package net.galrilor.www.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.e_2;
import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.bumptech.glide.load.b.i;
import com.bumptech.glide.load.m;

/**
 * Subclass whose a(...) and b() overrides hand back this class's type. They forward to load(...)
 * and copy().
 */
public class AppRequestBuilder<TranscodeType> extends k<TranscodeType>
        implements Cloneable {

    /**
     * Package-private, so only this package can create it. AppRequestManager.as does so.
     */
    AppRequestBuilder(@NonNull e_2 glide, @NonNull l requestManager,
                      @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    @NonNull
    @CheckResult
    @SuppressWarnings("unchecked")
    public k a(@Nullable Uri uri) {
        return load(uri);
    }

    @Override
    @NonNull
    @CheckResult
    public k a(@NonNull com.bumptech.glide.e.e requestOptions) {
        return load(requestOptions);
    }

    @Override
    @NonNull
    @CheckResult
    public k a(@Nullable Object object) {
        return load(object);
    }

    @Override
    @NonNull
    @CheckResult
    public k a(@Nullable String string) {
        return load(string);
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> placeholder(@DrawableRes int resourceId) {
        // current options are wrapped in GlideOptions before the change is applied
        b = (a() instanceof GlideOptions ? (GlideOptions) a() : new GlideOptions().b(b)).b(resourceId);
        return this;
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull i strategy) {
        // Same in-place pattern as placeholder: reuse the GlideOptions if present, otherwise build
        // one first.
        b = (a() instanceof GlideOptions ? (GlideOptions) a() : new GlideOptions().b(b)).c(strategy);
        return this;
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    public AppRequestBuilder<TranscodeType> transform(@NonNull m<Bitmap>... transformations) {
        b = (a() instanceof GlideOptions ? (GlideOptions) a() : new GlideOptions().b(b)).b(transformations);
        return this;
    }

    @Override
    @CheckResult
    public k b() {
        return copy();
    }

    @NonNull
    @CheckResult
    @SuppressWarnings("unchecked")
    public AppRequestBuilder<TranscodeType> load(@Nullable Uri uri) {
        // This must call super.a, not a: a(Uri) here calls load(Uri), so the loop would never end.
        // The cast throws ClassCastException if the result is not an AppRequestBuilder.
        return (AppRequestBuilder<TranscodeType>) super.a(uri);
    }

    @NonNull
    @CheckResult
    @SuppressWarnings("unchecked")
    public AppRequestBuilder<TranscodeType> load(@NonNull com.bumptech.glide.e.e requestOptions) {
        return (AppRequestBuilder<TranscodeType>) super.a(requestOptions);
    }

    @NonNull
    @CheckResult
    @SuppressWarnings("unchecked")
    public AppRequestBuilder<TranscodeType> load(@Nullable Object object) {
        return (AppRequestBuilder<TranscodeType>) super.a(object);
    }

    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    public AppRequestBuilder<TranscodeType> load(@Nullable String string) {
        return (AppRequestBuilder<TranscodeType>) super.a(string);
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> dontTransform() {
        b = (a() instanceof GlideOptions ? (GlideOptions) a() : new GlideOptions().b(b)).K();
        return this;
    }

    @Override
    @SuppressWarnings("CheckResult")
    @CheckResult
    public Object clone() throws CloneNotSupportedException {
        // Returns copy() rather than Object.clone(), so this body itself never throws
        // CloneNotSupportedException.
        return copy();
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> centerCrop() {
        b = (a() instanceof GlideOptions ? (GlideOptions) a() : new GlideOptions().b(b)).N();
        return this;
    }

    @CheckResult
    @SuppressWarnings("unchecked")
    public AppRequestBuilder<TranscodeType> copy() {
        // This must call super.b(): b() and clone() both route to copy(), so calling b() here
        // would recurse.
        return (AppRequestBuilder<TranscodeType>) super.b();
    }

}
