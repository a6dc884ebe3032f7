package net.galrilor.www.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import butterknife.internal.DebouncingOnClickListener;

import net.galrilor.www.Backend;
import net.galrilor.www.R;
import net.galrilor.www.Waits;
import net.galrilor.www.activity.MainActivity;
import net.galrilor.www.net.ApiService;
import net.galrilor.www.net.ParamHelper;
import net.galrilor.www.net.RetrofitHelper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Small steps the account tests share: a fresh member of their own, the Me tab, dialogs, toasts. */
final class Steps {
    private Steps() {
    }

    /** Registers a member with this phone and password on the server (not logged in in the app). */
    static void newMember(String phone, String pwd) throws IOException {
        Backend.SERVER.baseUrl();
        ApiService api = RetrofitHelper.getInstance().getRetrofitServer();
        Map<String, String> p = new HashMap<>();
        p.put("phone", phone);
        p.put("scene", "register");
        api.verifyCode(ParamHelper.formatData(p)).execute();
        p.put("code", Backend.smsCode(phone, "register"));
        p.put("loginPwd", pwd);
        p.put("lastName", "赵");
        p.put("firstName", "一");
        p.put("certNo", "11010119880512" + phone.substring(7));
        if (!api.registerMember(ParamHelper.formatData(p)).execute().isSuccessful()) {
            throw new AssertionError("registration refused");
        }
    }

    /** The main screen on one of its tabs (its controller, to pause and resume it). */
    static ActivityController<MainActivity> tab(int index) {
        Backend.SERVER.baseUrl();
        Waits.grantAll();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((LinearLayout) main.get().findViewById(R.id.view_menu)).getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Clicks a view of the screen. ButterKnife ignores a click until the looper ran after the one before; its
     * static flag outlives a test that ended before that, so it is set back first.
     */
    static void click(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
            debounce.setAccessible(true);
            debounce.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** As Waits.next, but gives the controller, so the screen can be paused and resumed when a later one closes. */
    static <T extends Activity> ActivityController<T> open(Activity from, Class<T> expected) {
        Waits.until(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    static void waitToast(String text) {
        Waits.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for the latest shown dialog of this type. */
    static <T extends Dialog> T dialog(Class<T> type) {
        Waits.until(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    /** Clicks the view showing this text in the latest dialog (e.g. a picker's submit). */
    static void clickInDialog(String text) {
        View found = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        if (found == null) {
            throw new AssertionError("no '" + text + "' in the dialog");
        }
        found.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
