/*
 * Wraps a CancelConfirmDialog's back-press handling as a no-argument callback, which
 * RefundCallback sets as the confirm action of its re-login notice, so the button behaves like
 * pressing back on that dialog.
 */
package net.galrilor.www.activity;

import net.galrilor.www.view.dialog.CancelConfirmDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GoBackAction extends Lambda<Unit> implements Function0<Unit> {
    public final CancelConfirmDialog dialog;

    @Override
    public Unit invoke() {
        this.goBack();
        return Unit.INSTANCE;
    }

    public final void goBack() {
        dialog.onBackPressed();
    }

    public GoBackAction(CancelConfirmDialog confirmDialog) {
        super(0);
        this.dialog = confirmDialog;
    }
}
