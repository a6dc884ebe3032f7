package net.galrilor.www;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.galrilor.www.activity.LoadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start example (README, "Start"): not a test. It does the host's part: starts the stand-in backend, points
 * the app at it (api.base.url), grants the runtime permissions as the phone's user does and launches the
 * manifest's launcher activity twice (first start through the guide, then a later start with the splash ad),
 * then opens each of the four tabs. Each screen is saved as a PNG under target/screens/ and its texts printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp {
    private static final StubServer SERVER = startServer();
    private final Map<Activity, ActivityController<? extends Activity>> running = new HashMap<>();
    private int shot;

    private static StubServer startServer() {
        try {
            StubServer server = StubServer.start(0);
            System.setProperty("api.base.url", server.baseUrl());
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void run() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.CAMERA");
        System.out.println("== first start (stand-in backend at " + SERVER.baseUrl() + ")");
        Activity loading = launcher();
        show(loading, "loading");
        Activity guide = next(loading);
        ViewPager pages = guide.findViewById(R.id.vp_guide);
        for (int page = 0; page < pages.getAdapter().getCount(); page++) {
            pages.setCurrentItem(page, false);
            settle(300);
            show(guide, "guide-" + (page + 1));
        }
        ((FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem()).getView().findViewById(R.id.btn_go).performClick();
        Activity main = next(guide);
        show(main, "main");
        close(main);

        System.out.println("== later start (guide seen)");
        loading = launcher();
        Activity splash = next(loading);
        settle(1500);
        show(splash, "splash-ad");
        splash.findViewById(R.id.btn_skip).performClick();
        main = next(splash);
        ViewGroup tabs = main.findViewById(R.id.view_menu);
        String[] names = {"home", "flight", "member", "me"};
        for (int tab = 0; tab < tabs.getChildCount(); tab++) {
            tabs.getChildAt(tab).performClick();
            settle(1500);
            show(main, "tab-" + names[tab]);
        }
        SERVER.stop();
    }

    private Activity launcher() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return open(LoadingActivity.class, intent);
    }

    private Activity open(Class<? extends Activity> type, Intent intent) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        running.put(controller.get(), controller);
        return controller.get();
    }

    /** The screen goes to the background (or away, when it finished itself), as on a phone. */
    private void close(Activity activity) {
        ActivityController<? extends Activity> controller = running.remove(activity);
        controller.pause().stop();
        if (activity.isFinishing()) {
            controller.destroy();
        }
    }

    /** Runs the main looper (and its clock) while the backend answers, for about the given time. */
    private static void settle(long millis) {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Waits until the activity starts the next screen, then creates and shows it. */
    private Activity next(Activity from) {
        for (int i = 0; i < 200 && shadowOf(from).peekNextStartedActivity() == null; i++) {
            settle(100);
        }
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = open(type, intent);
            close(from);
            settle(1500);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void show(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, String.format("%02d-%s.png", ++shot, name));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = new ArrayList<>();
        collectTexts(decor, texts);
        System.out.println("-- " + activity.getClass().getSimpleName() + " (" + file + "): " + String.join(" | ", texts));
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
