package net.galrilor.www.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.e_2;
import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.bumptech.glide.manager.h;

/**
 * The a(...), f() and g() overrides forward to the typed methods below. Callers holding the base
 * type then get AppRequestBuilder results.
 */
public class AppRequestManager extends l {

    public AppRequestManager(@NonNull e_2 glide, @NonNull h requestTracker,
                             @NonNull com.bumptech.glide.manager.l lifecycle, @NonNull Context context) {
        super(glide, requestTracker, lifecycle, context);
    }

    @NonNull
    @CheckResult
    @Override
    public k a(@Nullable Uri uri) {
        return load(uri);
    }

    @NonNull
    @CheckResult
    @Override
    public k a(@NonNull Class resourceClass) {
        return as(resourceClass);
    }

    @NonNull
    @CheckResult
    @Override
    public k a(@Nullable String string) {
        return load(string);
    }

    @Override
    protected void a(@NonNull com.bumptech.glide.e.e requestOptions) {
        // Any other options type is wrapped first, so super.a only ever receives a GlideOptions.
        if (!(requestOptions instanceof GlideOptions)) {
            requestOptions = new GlideOptions().b(requestOptions);
        }
        super.a(requestOptions);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<Drawable> load(@Nullable Uri uri) {
        // This must call super.a: a(Uri) here calls load(Uri), which would recurse without end.
        return (AppRequestBuilder<Drawable>) super.a(uri);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<Drawable> load(@Nullable String string) {
        return (AppRequestBuilder<Drawable>) super.a(string);
    }

    @NonNull
    @CheckResult
    public <ResourceType> AppRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Built directly instead of through super, so every requested class gets an
        // AppRequestBuilder.
        return new AppRequestBuilder<>(a, this, resourceClass, b);
    }

    @NonNull
    @CheckResult
    @Override
    public k f() {
        return asBitmap();
    }

    @NonNull
    @CheckResult
    @Override
    public k g() {
        return asDrawable();
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<Bitmap> asBitmap() {
        // This must call super.f(): f() here calls asBitmap(), so calling f() would recurse.
        return (AppRequestBuilder<Bitmap>) super.f();
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<Drawable> asDrawable() {
        return (AppRequestBuilder<Drawable>) super.g();
    }

}
