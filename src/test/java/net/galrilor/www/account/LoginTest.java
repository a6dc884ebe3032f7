/*
 * Checks each way into an account against the backend: password login from the Me tab with one
 * wrong try, SMS-code login as a guest, member-card login from the member tab, password reset and
 * registration. Each test starts logged out, and the state is read back through PaperUtils. SMS
 * codes come from Backend.smsCode for a phone and scene after the app has asked for one. The reset
 * and registration tests log out at the end and log in again with the new password through
 * Session.loginMember.
 */
package net.galrilor.www.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.TextView;

import net.galrilor.www.Backend;
import net.galrilor.www.R;
import net.galrilor.www.Session;
import net.galrilor.www.Waits;
import net.galrilor.www.activity.ForgotPwdActivity;
import net.galrilor.www.activity.LoginActivity;
import net.galrilor.www.activity.MainActivity;
import net.galrilor.www.activity.MemberLoginActivity;
import net.galrilor.www.activity.RegisterActivity;
import net.galrilor.www.activity.UserInfoActivity;
import net.galrilor.www.paperdb.PaperUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Login by password or SMS code, member-card login, forgotten password and registration. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void loggedOut() {
        // Clears any session a previous test left in storage, so every test starts logged out.
        PaperUtils.logout();
    }

    private static String mobile() {
        // Reads the first contact entry of the stored user info. It fails if no user info is
        // stored or the contact list is empty.
        return PaperUtils.getUserInfo().getCustomerContactInfo().get(0).getContactValue();
    }

    @Test
    public void theAccountEntryAsksForALoginAndThePasswordGoesAsTheDoubleMd5TheServerChecks() {
        // The controller is kept so that the main screen can be paused and resumed after the login
        // screen closes.
        ActivityController<MainActivity> tab = Steps.tab(3);
        MainActivity main = tab.get();
        Steps.click(main, R.id.ll_account_manager);
        LoginActivity login = Waits.next(main, LoginActivity.class);
        Steps.type(login, R.id.edt_account, "13800138000");
        Steps.type(login, R.id.edt_pwd, "Demo1235");
        Steps.click(login, R.id.btn_login);
        // Demo1235 is one digit off the real password, and the test waits for the server's refusal
        // toast before retrying.
        Steps.waitToast("账号或密码错误");
        Steps.type(login, R.id.edt_pwd, "Demo1234");
        Steps.click(login, R.id.btn_login);
        // A successful login finishes the login screen.
        Waits.until(login::isFinishing);

        assertEquals("member", PaperUtils.getRole());
        assertEquals("13800138000", mobile());
        // The check-user info arrives after login by a separate request, so the test waits for it.
        Waits.until(() -> PaperUtils.getCheckUserInfo() != null);
        // Cycling through pause and resume lets the Me tab show the state the login saved.
        tab.pause().resume();
        assertEquals(main.getString(R.string.me_logged_in), ((TextView) main.findViewById(R.id.tv_login_state)).getText().toString());
    }

    @Test
    public void smsLoginRefusesAWrongCodeThenLogsTheGuestInAndKeepsThePhone() {
        // Calling baseUrl() before the activity is built makes Backend ready before the app's
        // first request.
        Backend.SERVER.baseUrl();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Steps.click(login, R.id.tv_change_login_type);
        Steps.type(login, R.id.edt_phone, "13700137026");
        Steps.click(login, R.id.tv_get_code);
        // The toast masks the middle four digits: 13700137026 is shown as 137****7026.
        Steps.waitToast("验证码已发送至137****7026");
        String code = Backend.smsCode("13700137026", "login");
        // The wrong code is chosen to differ from the real one: 111111 if the server issued
        // 000000, otherwise 000000.
        Steps.type(login, R.id.edt_code, code.equals("000000") ? "111111" : "000000");
        Steps.click(login, R.id.btn_login);
        Steps.waitToast("验证码错误或已过期");
        // A refused code keeps the login screen open.
        assertFalse(login.isFinishing());

        Steps.type(login, R.id.edt_code, code);
        Steps.click(login, R.id.btn_login);
        Waits.until(login::isFinishing);
        // SMS login leaves the role "guest" while isLogin() is true, and stores the phone as the
        // non-member phone.
        assertEquals("guest", PaperUtils.getRole());
        assertTrue(PaperUtils.isLogin());
        assertEquals("13700137026", PaperUtils.getNonMemberPhone());
    }

    @Test
    public void memberCardLoginFromTheMemberTab() {
        // Tab index 2 holds the member-card login entry.
        MainActivity main = Steps.tab(2).get();
        Steps.click(main, R.id.tv_member_login);
        MemberLoginActivity login = Waits.next(main, MemberLoginActivity.class);
        Steps.type(login, R.id.edt_account, "6000000002");
        Steps.type(login, R.id.edt_pwd, "Test5678");
        Steps.click(login, R.id.btn_login);
        Waits.until(login::isFinishing);
        assertEquals("member", PaperUtils.getRole());
        assertEquals("13900139000", mobile());
    }

    @Test
    public void aForgottenPasswordIsResetWithAnSmsCodeAndTheMemberIsLoggedIn() throws Exception {
        // The member is created straight through the API, so the reset has an account with a known
        // old password.
        Steps.newMember("13600136028", "Old12345");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Steps.click(login, R.id.tv_forget_pwd);
        ForgotPwdActivity forgot = Waits.next(login, ForgotPwdActivity.class);
        Steps.type(forgot, R.id.edt_account, "13600136028");
        Steps.click(forgot, R.id.tv_get_code);
        Steps.waitToast("验证码已发送至136****6028");
        Steps.type(forgot, R.id.edt_code, Backend.smsCode("13600136028", "reset_password"));
        Steps.type(forgot, R.id.edt_pwd, "New12345");
        // The submit button is only checked once account, code and new password are all filled.
        assertTrue(forgot.findViewById(R.id.btnPost).isEnabled());
        Steps.click(forgot, R.id.btnPost);

        // After a reset the app goes to the main screen already logged in.
        Waits.next(forgot, MainActivity.class);
        assertEquals("member", PaperUtils.getRole());
        assertEquals("13600136028", mobile());
        PaperUtils.logout();
        // Logging in again with New12345 through the API checks that the server stored the new
        // password.
        Session.loginMember("13600136028", "New12345");
    }

    @Test
    public void aNewMemberRegistersWithAnSmsCodeAndIsLoggedIn() throws Exception {
        Backend.SERVER.baseUrl();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Steps.click(login, R.id.tv_register);
        RegisterActivity reg = Waits.next(login, RegisterActivity.class);
        Steps.type(reg, R.id.edt_family_name, "孙");
        Steps.type(reg, R.id.edt_name, "小美");
        Steps.click(reg, R.id.ll_voucher_type);
        // The document type is chosen from a popup window; picking the passport entry makes the
        // number field a passport number.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_passport).performClick();
        Steps.type(reg, R.id.edt_voucher_num, "G48213577");
        Steps.click(reg, R.id.rb_female);
        Steps.click(reg, R.id.ll_choose_date);
        // Confirming the picker unchanged keeps its default date, which is read back on the next
        // line.
        Steps.clickInDialog(reg.getString(R.string.confirm));
        // The birthday label is split on '-' into year, month and day for the final comparison.
        String[] born = ((TextView) reg.findViewById(R.id.tv_birthday)).getText().toString().split("-");
        Steps.type(reg, R.id.edt_phone, "13500135029");
        Steps.click(reg, R.id.tv_get_code);
        Steps.waitToast("验证码已发送至135****5029");
        Steps.type(reg, R.id.edt_code, Backend.smsCode("13500135029", "register"));
        Steps.type(reg, R.id.edt_pwd, "Reg12345");
        Steps.click(reg, R.id.btn_register);
        // The first submit is refused because the agreement box is unchecked.
        Steps.waitToast(reg.getString(R.string.register_need_agreement));
        ((CheckBox) reg.findViewById(R.id.cb_agreement)).setChecked(true);
        Steps.click(reg, R.id.btn_register);

        // Once registered, the app goes to the main screen logged in as a member.
        Waits.next(reg, MainActivity.class);
        assertEquals("member", PaperUtils.getRole());
        assertEquals("孙", PaperUtils.getUserInfo().getCustomerInfo().getCLastName());
        assertEquals("Female", PaperUtils.getUserInfo().getCustomerInfo().getSex().getValue());
        assertEquals("13500135029", mobile());
        MainActivity main = Steps.tab(2).get();
        Steps.click(main, R.id.tv_name);
        // The profile screen is reached through the name on the member tab.
        UserInfoActivity info = Steps.open(main, UserInfoActivity.class).get();
        assertEquals("G48213577", ((TextView) info.findViewById(R.id.tv_passport_num)).getText().toString());
        // Registering with a passport leaves the ID-card number empty.
        assertEquals("", ((TextView) info.findViewById(R.id.tv_id_card_num)).getText().toString());
        // For example "1990-5-7" becomes "1990年05月07日", because parseInt and %02d pad month and
        // day to two digits.
        assertEquals(String.format("%s年%02d月%02d日", born[0], Integer.parseInt(born[1]), Integer.parseInt(born[2])),
                ((TextView) info.findViewById(R.id.tv_birthday)).getText().toString());
        PaperUtils.logout();
        // The final login through the API checks that the server accepted Reg12345 as the
        // password.
        Session.loginMember("13500135029", "Reg12345");
    }
}
