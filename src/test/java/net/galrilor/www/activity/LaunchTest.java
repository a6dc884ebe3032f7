/*
 * Covers the launch sequence from LoadingActivity: granting or refusing permissions, the guide on
 * first start, the splash when the server's ad switch is on, and a main screen with four menu
 * entries. State kept in Paper storage (the IS_NEED_GUIDE flag, the device id, the login) decides
 * which path a launch takes. Each test therefore writes or clears that state before launching.
 * setUp turns ads on before every test, and the no-ad test turns them off itself.
 */
package net.galrilor.www.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.yanzhenjie.permission.PermissionActivity;

import io.paperdb.Paper;

import net.galrilor.www.Backend;
import net.galrilor.www.R;
import net.galrilor.www.Session;
import net.galrilor.www.Waits;
import net.galrilor.www.fragment.HomeFragment;
import net.galrilor.www.helper.DaoManager;
import net.galrilor.www.paperdb.PaperUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The launch job: permissions, guide once, splash ad when the server has one, main screen with four tabs. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() {
        // Ads are switched back on before every test, so a test does not inherit the off state
        // from another.
        Backend.SERVER.setAdEnabled(true);
    }

    private static LoadingActivity launch() {
        return Robolectric.buildActivity(LoadingActivity.class).setup().get();
    }

    private static void assertMainScreen(MainActivity main) {
        LinearLayout tabs = main.findViewById(R.id.view_menu);
        assertEquals(4, tabs.getChildCount());
        // The main screen counts as shown when it has four menu children and a HomeFragment among
        // its fragments.
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HomeFragment));
    }

    @Test
    public void firstStartGoesThroughTheGuideToTheMainScreenAndFillsTheAddressData() {
        // Destroying the default book removes the guide flag and the device id, so the launch
        // behaves as a first start.
        Paper.book().destroy();
        Waits.grantAll();
        LoadingActivity loading = launch();
        GuideActivity guide = Waits.next(loading, GuideActivity.class);
        assertTrue(loading.isFinishing());
        // The device id is already written by the time the guide opens.
        assertFalse(PaperUtils.getDeviceId().isEmpty());

        ViewPager pager = guide.findViewById(R.id.vp_guide);
        // Jumps to the fourth page (index 3) without animation, and the idle that follows lets its
        // page view be created.
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        View lastPage = ((FragmentPagerAdapter) pager.getAdapter()).getItem(3).getView();
        lastPage.findViewById(R.id.btn_go).performClick();
        MainActivity main = Waits.next(guide, MainActivity.class);
        assertMainScreen(main);

        // The address data is filled in the background, so the test waits for the city under code
        // 440100 before reading it.
        Waits.until(() -> !DaoManager.getInstance().queryCityByCode("440100").isEmpty());
        assertEquals("广州市", DaoManager.getInstance().queryCityByCode("440100").get(0).getDesc());
        assertEquals("广东省", DaoManager.getInstance().queryProvinceByCode("440000").get(0).getDesc());

        guide.finish();
        Robolectric.buildActivity(GuideActivity.class).setup().stop();
        Waits.grantAll();
        // The default of true means a missing flag fails the check, so the flag has to have been
        // stored as false.
        assertFalse(Paper.book().read("IS_NEED_GUIDE", true));
    }

    @Test
    public void laterStartsShowTheServersSplashAdThenTheMainScreen() {
        Waits.grantAll();
        Paper.book().write("IS_NEED_GUIDE", false);
        SplashActivity splash = Waits.next(launch(), SplashActivity.class);
        splash.findViewById(R.id.btn_skip).performClick();
        assertMainScreen(Waits.next(splash, MainActivity.class));
    }

    @Test
    public void withoutAnAdTheMainScreenOpensDirectlyAndStoresTheMembersCheck() throws Exception {
        Waits.grantAll();
        Backend.SERVER.setAdEnabled(false);
        Paper.book().write("IS_NEED_GUIDE", false);
        // Logging out first and then in as a member gives this launch a known login whose check
        // info can be stored.
        PaperUtils.logout();
        Session.loginMember("6000000001", "Demo1234");
        assertMainScreen(Waits.next(launch(), MainActivity.class));
        // The check info arrives after the main screen opens, and the second logout leaves no
        // login for other tests.
        Waits.until(() -> PaperUtils.getCheckUserInfo() != null);
        PaperUtils.logout();
    }

    @Test
    public void refusingThePermissionsShowsWhyAndClosesTheScreen() {
        // No grantAll here, so the loading screen has to ask for permissions.
        LoadingActivity loading = launch();
        Waits.until(() -> shadowOf(loading).peekNextStartedActivity() != null);
        Intent request = shadowOf(loading).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), request.getComponent().getClassName());
        // The requested PermissionActivity is built by hand from the captured intent, because
        // Robolectric does not launch started activities.
        PermissionActivity dialog = Robolectric.buildActivity(PermissionActivity.class, request).setup().get();
        String[] asked = shadowOf(dialog).getLastRequestedPermission().requestedPermissions;
        // A new int array is all zeros, which equals PERMISSION_GRANTED, so every entry is filled
        // with PERMISSION_DENIED.
        int[] refused = new int[asked.length];
        java.util.Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        dialog.onRequestPermissionsResult(shadowOf(dialog).getLastRequestedPermission().requestCode, asked, refused);

        Waits.until(loading::isFinishing);
        // Refusal is expected to finish the loading screen and toast the need_permission text.
        assertEquals(loading.getString(R.string.need_permission), ShadowToast.getTextOfLatestToast());
    }
}
