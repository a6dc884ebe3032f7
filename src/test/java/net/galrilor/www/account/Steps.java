package net.galrilor.www.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.galrilor.www.Backend;
import net.galrilor.www.R;
import net.galrilor.www.Waits;
import net.galrilor.www.activity.MainActivity;
import net.galrilor.www.net.ApiService;
import net.galrilor.www.net.ParamHelper;
import net.galrilor.www.net.RetrofitHelper;

import org.robolectric.Robolectric;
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
        p.put("certNo", "110101198805120018");
        if (!api.registerMember(ParamHelper.formatData(p)).execute().isSuccessful()) {
            throw new AssertionError("registration refused");
        }
    }

    static MainActivity tab(int index) {
        Backend.SERVER.baseUrl();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((LinearLayout) main.findViewById(R.id.view_menu)).getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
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
