/*
 * Wraps dialing as a no-argument callback: invoking it opens the phone dialer on a fixed tel:
 * number from the RefundCallback's activity, which sets it as the confirm action of its error
 * dialog.
 */
package net.galrilor.www.activity;

import android.content.Intent;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DialHotlineAction extends Lambda<Unit> implements Function0<Unit> {


    public final RefundCallback refundCallback;
    public final String message;

    @Override
    public Unit invoke() {
        this.dialHotline();
        return Unit.INSTANCE;
    }

    public final void dialHotline() {
        // ACTION_DIAL only fills in the number; the user still has to place the call.
        Intent intent = new Intent("android.intent.action.DIAL");
        intent.setData(Uri.parse("tel:12345"));
        refundCallback.activity.startActivity(intent);
    }

    public DialHotlineAction(RefundCallback refundCallback, String message) {
        super(0);
        this.refundCallback = refundCallback;
        this.message = message;
    }
}
