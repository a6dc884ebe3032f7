/*
 * A zero-argument Kotlin function singleton whose invoke runs an empty run and returns Unit.
 * showLimitDialog installs it as the shared dialog's confirm listener, replacing any earlier one.
 */
package net.galrilor.www.activity;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class DialogCancelAction extends Lambda implements Function0 {
    public static final DialogCancelAction INSTANCE = new DialogCancelAction();

    @Override
    public Object invoke() {
        this.run();
        return Unit.INSTANCE;
    }

    public final void run() {
    }

    public DialogCancelAction() {
        super(0);
    }
}
