/*
 * Returns Glide's request manager for the context, cast to AppRequestManager; the cast fails if
 * Glide builds another type.
 */
package net.galrilor.www.helper;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;

public final class GlideHelper {

    @NonNull
    public static AppRequestManager with(@NonNull Context context) {
        return (AppRequestManager) Glide.with(context);
    }
}
