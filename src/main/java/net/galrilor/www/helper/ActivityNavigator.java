package net.galrilor.www.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import net.galrilor.www.activity.LoginActivity;
import net.galrilor.www.activity.MemberLoginActivity;

/**
 * Starts the app's screens (optionally with extras), the login screens and the phone dialer.
 */
public class ActivityNavigator {

    public static void startActivity(Context context, Class<?> cls) {
        startActivity(context, cls, null);
    }

    public static void startActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    public static void startLogin(Context context) {
        startActivity(context, LoginActivity.class);
    }

    public static void startMemberLogin(Context context) {
        startActivity(context, MemberLoginActivity.class);
    }

    /** Opens the dialer with the number filled in; the user places the call. */
    public static void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }
}
