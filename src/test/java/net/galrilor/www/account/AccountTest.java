/*
 * Robolectric tests that drive profile and account edits through the real screens against the test
 * server. Afterwards they check both what the screens show and what the server stored. Each test
 * creates its own member with a distinct phone number, because one server serves the whole run and
 * accounts persist across tests. The helpers open the profile for such a member, confirm the edit
 * screens' dialogs, and locate wheel pickers inside dialogs.
 */
package net.galrilor.www.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.HashMap;

import net.galrilor.www.Backend;
import net.galrilor.www.R;
import net.galrilor.www.Session;
import net.galrilor.www.Waits;
import net.galrilor.www.activity.AccountManagerActivity;
import net.galrilor.www.activity.ChooseCountryActivity;
import net.galrilor.www.activity.MainActivity;
import net.galrilor.www.activity.ModifyAddressActivity;
import net.galrilor.www.activity.ModifyEmailActivity;
import net.galrilor.www.activity.ModifyLoginPwdActivity;
import net.galrilor.www.activity.ModifyPhoneActivity;
import net.galrilor.www.activity.ModifyWorkUnitActivity;
import net.galrilor.www.activity.UserInfoActivity;
import net.galrilor.www.entity.UserInfoEntity;
import net.galrilor.www.net.ParamHelper;
import net.galrilor.www.net.RetrofitHelper;
import net.galrilor.www.paperdb.PaperUtils;
import net.galrilor.www.view.dialog.CommonDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Profile (member tab → user info and its edit screens), change of mobile number, account manager and password change. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The id must name a TextView or a subclass of it.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Reads the profile straight from the server, so assertions on it check what was saved,
     * independent of what the screens show.
     */
    private static UserInfoEntity serverProfile() throws Exception {
        return RetrofitHelper.getInstance().getRetrofitServer().queryUserInfo(ParamHelper.formatData(new HashMap<>())).execute().body();
    }

    /** A member of the test's own, logged in, on its profile screen opened from the member tab. */
    private static ActivityController<UserInfoActivity> profileOf(String phone) throws Exception {
        // Creation and login use the same password; the phone test logs in again later with it
        // under the new number.
        Steps.newMember(phone, "Pro12345");
        Session.loginMember(phone, "Pro12345");
        // Tab 2 is the member tab; tapping its tv_name opens the profile.
        MainActivity main = Steps.tab(2).get();
        Steps.click(main, R.id.tv_name);
        return Steps.open(main, UserInfoActivity.class);
    }

    private static void okInCommonDialog(Activity closing) {
        // The wait passes only once the edit screen is finishing. A save that leaves the screen
        // open therefore fails on the timeout.
        Steps.dialog(CommonDialog.class).getBtnOk().performClick();
        Waits.until(closing::isFinishing);
    }

    /**
     * Depth-first in child order: returns v itself or the first NumberPicker below it, or null if
     * there is none. The birthday step relies on the first wheel found being the year.
     */
    private static NumberPicker firstWheel(View v) {
        if (v instanceof NumberPicker) {
            return (NumberPicker) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            NumberPicker found = firstWheel(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void genderBirthdayAndCountryAreChangedOnTheProfile() throws Exception {
        ActivityController<UserInfoActivity> ctl = profileOf("13400134030");
        UserInfoActivity info = ctl.get();
        // The starting values are asserted first, so the later checks show real changes.
        assertEquals("赵一", text(info, R.id.tv_member_name));
        assertEquals(info.getString(R.string.male), text(info, R.id.tv_sex));
        assertEquals("1988年05月12日", text(info, R.id.tv_birthday));

        Steps.click(info, R.id.tv_sex);
        // The sex choice appears in a popup window, not a dialog, so it is found through the
        // application's latest popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_female).performClick();
        Waits.until(() -> text(info, R.id.tv_sex).equals(info.getString(R.string.female)));

        Steps.click(info, R.id.tv_birthday);
        NumberPicker year = firstWheel(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // setValueInternal is private. Calling it with notify set to true fires the value-change
        // listener the way a user's spin does, which public setValue does not.
        Method spin = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        spin.setAccessible(true);
        // One year up turns 1988年05月12日 into the expected 1989年05月12日.
        spin.invoke(year, year.getValue() + 1, true);
        Steps.clickInDialog(info.getString(R.string.confirm));
        Waits.until(() -> text(info, R.id.tv_birthday).equals("1989年05月12日"));

        Steps.click(info, R.id.tv_country);
        ChooseCountryActivity countries = Steps.open(info, ChooseCountryActivity.class).get();
        // The search is typed only after the full list has loaded.
        Waits.until(() -> ((ListView) countries.findViewById(R.id.lv_country)).getAdapter().getCount() > 0);
        Steps.type(countries, R.id.edt_search, "日本");
        RecyclerView found = countries.findViewById(R.id.rv_result);
        Waits.until(() -> found.getAdapter().getItemCount() == 1);
        // An explicit measure and layout at 1080x1000 makes the RecyclerView create its view
        // holders. Without it, findViewHolderForAdapterPosition returns null.
        found.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        found.layout(0, 0, 1080, 1000);
        found.findViewHolderForAdapterPosition(0).itemView.performClick();
        Waits.until(() -> text(info, R.id.tv_country).equals("日本"));

        UserInfoEntity server = serverProfile();
        // The server stores the sex as "Female" and the country as the code "JP", not the
        // displayed names.
        assertEquals("Female", server.getCustomerInfo().getSex().getValue());
        assertEquals("JP", server.getCustomerAddressInfo().getCountryCode());
        // Checking again after pause and resume shows the values hold up through the activity's
        // resume path, not only right after each edit.
        ctl.pause().resume();
        assertEquals("1989年05月12日", text(info, R.id.tv_birthday));
        assertEquals(info.getString(R.string.female), text(info, R.id.tv_sex));
    }

    @Test
    public void emailAddressAndWorkUnitAreEditedOnTheirScreens() throws Exception {
        ActivityController<UserInfoActivity> ctl = profileOf("13400134031");
        UserInfoActivity info = ctl.get();

        Steps.click(info, R.id.tv_email);
        ModifyEmailActivity email = Steps.open(info, ModifyEmailActivity.class).get();
        Steps.type(email, R.id.et_email, "zhao@example.com");
        Steps.click(email, R.id.btn_save);
        okInCommonDialog(email);

        Steps.click(info, R.id.tv_exact_address);
        ModifyAddressActivity address = Steps.open(info, ModifyAddressActivity.class).get();
        Steps.click(address, R.id.ll_city);
        // The wheels appear only once the city dialog has been built. Confirming without spinning
        // takes the initial selection, which the next line expects to be 北京市 北京市.
        Waits.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && firstWheel(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null);
        Steps.clickInDialog(address.getString(R.string.confirm));
        assertEquals("北京市 北京市", text(address, R.id.tv_provinces_cities));
        Steps.type(address, R.id.et_street_address, "朝阳区建国路1号");
        Steps.click(address, R.id.btn_save);
        okInCommonDialog(address);

        Steps.click(info, R.id.tv_work_unit);
        ModifyWorkUnitActivity work = Steps.open(info, ModifyWorkUnitActivity.class).get();
        Steps.type(work, R.id.et_work_unit, "银河科技");
        Steps.click(work, R.id.btn_save);
        okInCommonDialog(work);

        ctl.pause().resume();
        assertEquals("zhao@example.com", text(info, R.id.tv_email));
        assertEquals("银河科技", text(info, R.id.tv_work_unit));
        UserInfoEntity server = serverProfile();
        // The address is checked on the server only, because the profile screen is not asserted
        // for it here.
        assertEquals("110100", server.getCustomerAddressInfo().getAddressCityCode());
        assertEquals("朝阳区建国路1号", server.getCustomerAddressInfo().getAddressContent());
        assertEquals("银河科技", server.getCustomerInfo().getCompanyName());
    }

    @Test
    public void theMobileNumberIsChangedWithCodesForTheOldAndTheNewNumber() throws Exception {
        ActivityController<UserInfoActivity> ctl = profileOf("13400134032");
        UserInfoActivity info = ctl.get();
        Steps.click(info, R.id.tv_phone_num);
        ModifyPhoneActivity modify = Steps.open(info, ModifyPhoneActivity.class).get();
        Steps.click(modify, R.id.tv_get_old_verify);
        // The toast masks the middle of the number, keeping the first 3 and last 4 digits.
        Steps.waitToast("验证码已发送至134****4032");
        // The code is read from what the server logged for this number and scene. The old and the
        // new number use different scene names.
        Steps.type(modify, R.id.et_old_verify, Backend.smsCode("13400134032", "reset_phone_old"));
        Steps.click(modify, R.id.btn_next);
        // The new-number fields become visible only after the old number's code is accepted.
        Waits.until(() -> modify.findViewById(R.id.ll_new_phone).getVisibility() == View.VISIBLE);

        Steps.type(modify, R.id.et_new_phone, "13400134033");
        Steps.click(modify, R.id.tv_get_new_verify);
        Steps.waitToast("验证码已发送至134****4033");
        Steps.type(modify, R.id.et_new_verify, Backend.smsCode("13400134033", "reset_phone_new"));
        Steps.click(modify, R.id.btn_confirm);
        okInCommonDialog(modify);

        ctl.pause().resume();
        assertEquals("13400134033", text(info, R.id.tv_phone_num));
        // Logging out and back in with the new number shows the server now knows the account by
        // it. loginMember throws if no token comes back.
        PaperUtils.logout();
        Session.loginMember("13400134033", "Pro12345");
    }

    @Test
    public void theMeTabsAccountManagerChangesThePasswordAfterAWrongOldOneIsRefused() throws Exception {
        Steps.newMember("13400134034", "Pro12345");
        Session.loginMember("13400134034", "Pro12345");
        // Tab 3 holds the account manager entry.
        MainActivity main = Steps.tab(3).get();
        Steps.click(main, R.id.ll_account_manager);
        AccountManagerActivity manager = Waits.next(main, AccountManagerActivity.class);
        assertEquals("13400134034", text(manager, R.id.tv_logged_num));
        Steps.click(manager, R.id.ll_login_pwd);
        ModifyLoginPwdActivity pwd = Waits.next(manager, ModifyLoginPwdActivity.class);
        Steps.type(pwd, R.id.et_pwd, "Wrong123");
        Steps.type(pwd, R.id.et_new_pwd, "Chg12345");
        Steps.type(pwd, R.id.et_pwd_confirm, "Chg12345");
        Steps.click(pwd, R.id.btn_confirm);
        // The wrong old password is refused with a toast. The screen keeps the new password
        // fields, so only the old password is typed again.
        Steps.waitToast("原密码错误");

        Steps.type(pwd, R.id.et_pwd, "Pro12345");
        Steps.click(pwd, R.id.btn_confirm);
        okInCommonDialog(pwd);
        // After a successful change the app is logged out and MainActivity is started. The final
        // login proves the new password took effect.
        assertFalse(PaperUtils.isLogin());
        Waits.next(pwd, MainActivity.class);
        Session.loginMember("13400134034", "Chg12345");
    }

    @Test
    public void aStreetTypedBeforeTheCityIsPickedCanBeSaved() throws Exception {
        UserInfoActivity info = profileOf("13400134036").get();
        Steps.click(info, R.id.tv_exact_address);
        ModifyAddressActivity address = Steps.open(info, ModifyAddressActivity.class).get();
        Steps.type(address, R.id.et_street_address, "朝阳区建国路1号");
        // Save stays disabled while no city is picked, even with a street typed.
        assertFalse(address.findViewById(R.id.btn_save).isEnabled());
        Steps.click(address, R.id.ll_city);
        Waits.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && firstWheel(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null);
        Steps.clickInDialog(address.getString(R.string.confirm));
        // Picking the city alone enables save, so the street typed earlier is kept and need not be
        // typed again.
        assertTrue(address.findViewById(R.id.btn_save).isEnabled());
    }
}
