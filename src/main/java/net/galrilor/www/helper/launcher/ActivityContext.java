/*
 * Wraps either an Activity or a support Fragment, so callers can get a Context and start an
 * activity for a result without knowing which one they hold. For a Fragment, the Context is its
 * host activity, which is null while the fragment is detached, and the result is delivered to the
 * Fragment.
 */
package net.galrilor.www.helper.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

public class ActivityContext {

    private Object target;

    public ActivityContext(@NonNull Activity target) {
        this.target = target;
    }

    public ActivityContext(@NonNull Fragment target) {
        this.target = target;
    }

    @Nullable
    public Context getContext() {
        if (target instanceof Fragment) {
            return ((Fragment) target).getActivity();
        } else if (target instanceof Activity) {
            return (Activity) target;
        } else if (target instanceof Context) {
            return (Context) target;
        }
        return null;
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        if (target instanceof Fragment) {
            ((Fragment) target).startActivityForResult(intent, requestCode);
        } else if (target instanceof Activity) {
            ((Activity) target).startActivityForResult(intent, requestCode);
        }
    }
}
