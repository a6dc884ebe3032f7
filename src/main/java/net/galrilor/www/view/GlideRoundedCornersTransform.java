/*
 * Glide bitmap transformation that rounds the corners of the loaded bitmap by a fixed pixel
 * radius, through Glide's TransformationUtils. equals, hashCode and updateDiskCacheKey are all
 * built from the radius and the corner type. So Glide reuses cached results only for transforms
 * with the same settings.
 */
package net.galrilor.www.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the image's corners by a radius in pixels.
 */
public class GlideRoundedCornersTransform extends BitmapTransformation {
    private static final String ID = "net.galrilor.www.view.GlideRoundedCornersTransform";

    private final int radius;
    private final CornerType cornerType;

    public GlideRoundedCornersTransform(Context context, int radius, CornerType cornerType) {
        this.radius = radius;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundedCornersTransform
                && ((GlideRoundedCornersTransform) o).radius == radius
                && ((GlideRoundedCornersTransform) o).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        // Combines the class id, the radius and the corner ordinal; this agrees with equals, so
        // equal transforms share a memory-cache entry.
        return ID.hashCode() + radius * 31 + cornerType.ordinal();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The disk-cache key bytes are the id followed by the radius and the enum name; radius 8
        // with ALL appends "8ALL".
        messageDigest.update((ID + radius + cornerType).getBytes(Charset.forName("UTF-8")));
    }

    /** Which corners are rounded. */
    public enum CornerType {
        ALL
    }
}
