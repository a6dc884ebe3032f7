package net.galrilor.www;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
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
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The start example (README, "Start"): not a test. It does the host's part: starts the stand-in backend, points
 * the app at it (api.base.url), grants the runtime permissions as the phone's user does and launches the
 * manifest's launcher activity twice (first start through the guide, then a later start with the splash ad),
 * then opens each of the four tabs. Each screen is saved as a PNG under target/screens/ and its texts printed.
 * The device stands in Chengdu (成都, a city the stand-in serves): its GPS and network give that position and its
 * geocoder (ChengduGeocoder) that place's address.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi", shadows = StartApp.ChengduGeocoder.class)
public class StartApp {
    private static final double CHENGDU_LAT = 30.66, CHENGDU_LNG = 104.07;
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
        LocationManager locationManager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location fix = new Location(provider);
            fix.setLatitude(CHENGDU_LAT);
            fix.setLongitude(CHENGDU_LNG);
            fix.setAccuracy(LocationManager.GPS_PROVIDER.equals(provider) ? 10 : 50);
            fix.setTime(System.currentTimeMillis());
            shadowOf(locationManager).simulateLocation(fix);
        }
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
            if (tab == 0) {
                showList(main.findViewById(R.id.rv_discount_flight), "特价机票");
            }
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

    /**
     * The device's geocoder: the address of Chengdu for positions near it (within half a degree), none elsewhere.
     * Robolectric's ShadowGeocoder holds its answer per Geocoder object, while the AMap stand-in asks a new one
     * each round.
     */
    @Implements(Geocoder.class)
    public static class ChengduGeocoder {
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            if (maxResults < 1 || Math.abs(latitude - CHENGDU_LAT) > 0.5 || Math.abs(longitude - CHENGDU_LNG) > 0.5) {
                return Collections.emptyList();
            }
            Address address = new Address(Locale.CHINA);
            address.setCountryName("中国");
            address.setAdminArea("四川省");
            address.setLocality("成都市");
            address.setSubLocality("锦江区");
            address.setAddressLine(0, "四川省成都市锦江区天府广场");
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            return Collections.singletonList(address);
        }
    }

    /** Prints every entry of a list, also those a horizontal strip does not show on the screen. */
    @SuppressWarnings("unchecked")
    private static void showList(RecyclerView list, String name) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<String> entries = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            List<String> texts = new ArrayList<>();
            collectTexts(holder.itemView, texts);
            entries.add(String.join(" ", texts));
        }
        System.out.println("   " + name + " (" + entries.size() + "): " + String.join(" | ", entries));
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
