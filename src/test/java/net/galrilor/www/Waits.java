/*
 * Polling helpers for Robolectric tests. until advances the paused main looper in steps and sleeps
 * between checks, so responses from background HTTP threads get posted and handled. next uses
 * until to follow the activity a screen starts. grantAll grants runtime permissions to the whole
 * application.
 */
package net.galrilor.www;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Runs the main looper (and its clock) while the stand-in backend answers on OkHttp's threads. */
public final class Waits {
    private Waits() {
    }

    public static void until(BooleanSupplier condition) {
        // At most 200 rounds, that is 20 s of looper clock and at least 4 s of real sleep, before
        // the test fails.
        for (int i = 0; i < 200; i++) {
            // Runs due tasks and moves the scheduler clock ahead 100 ms, so delayed posts such as
            // timers fire. The condition is checked only after this, so even a condition that is
            // already true costs one step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("condition not met in time");
    }

    /** Waits until the activity starts another one, then creates and shows that one. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the intent, so a later call sees the activity started
        // after this one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Only the target class name is compared; a mismatch fails with both names.
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName() + ", expected " + expected.getName());
        }
        // setup() drives the new activity through create, start and resume with the recorded
        // intent. The idle afterwards runs whatever those callbacks posted.
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    public static void grantAll() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.CAMERA");
    }
}
