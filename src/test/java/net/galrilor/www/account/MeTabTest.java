/*
 * Exercises the Me tab (tab index 3): the version shown in settings and logout, sending feedback,
 * and the system message list. Each test starts logged out. The settings test logs in and stores a
 * country code row first, so it can see what logout clears. The feedback and message tests follow
 * each screen the previous one starts and check what the server sends back.
 */
package net.galrilor.www.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import net.galrilor.www.R;
import net.galrilor.www.Session;
import net.galrilor.www.Waits;
import net.galrilor.www.activity.FeedbackActivity;
import net.galrilor.www.activity.MainActivity;
import net.galrilor.www.activity.SettingsActivity;
import net.galrilor.www.activity.SystemMsgActivity;
import net.galrilor.www.activity.WebViewActivity;
import net.galrilor.www.dao.CountryCodeInfo;
import net.galrilor.www.helper.DaoManager;
import net.galrilor.www.paperdb.PaperUtils;
import net.galrilor.www.view.dialog.CommonDialog;
import net.galrilor.www.view.dialog.LogoutDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Me tab's settings (version, logout), feedback and system messages. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    @Before
    public void loggedOut() {
        PaperUtils.logout();
    }

    @Test
    public void settingsShowTheVersionAndLogoutEndsTheSessionAndDropsTheCodeCaches() throws Exception {
        // Logs the demo member in by card number, so that logout has a session to end.
        Session.loginMember("6000000001", "Demo1234");
        CountryCodeInfo japan = new CountryCodeInfo();
        japan.setCode("JP");
        japan.setCountry("日本");
        // A country code row is saved so that the empty list after logout shows it was cleared,
        // not that it was never filled.
        DaoManager.getInstance().saveCountryCodeInfo(japan);
        MainActivity main = Steps.tab(3).get();
        Steps.click(main, R.id.ll_settings);
        SettingsActivity settings = Waits.next(main, SettingsActivity.class);
        String version = main.getPackageManager().getPackageInfo(main.getPackageName(), 0).versionName;
        // versionName is null when the manifest gives none, which would make the label check
        // meaningless.
        assertNotNull("the manifest names no versionName", version);
        assertEquals(settings.getString(R.string.settings_current_ver, version), ((TextView) settings.findViewById(R.id.tv_current_ver)).getText().toString());

        Steps.click(settings, R.id.ll_logout);
        // Logout only happens once the confirm button of the logout dialog is pressed.
        Steps.dialog(LogoutDialog.class).findViewById(R.id.btn_continue).performClick();
        assertTrue(settings.isFinishing());
        assertFalse(PaperUtils.isLogin());
        // Logout also empties the stored country codes.
        assertTrue(DaoManager.getInstance().loadAllCountryCodes().isEmpty());
    }

    @Test
    public void feedbackOfTheChosenKindIsSentAndTheServersAnswerShown() {
        MainActivity main = Steps.tab(3).get();
        Steps.click(main, R.id.ll_feedback);
        FeedbackActivity feedback = Waits.next(main, FeedbackActivity.class);
        // Submitting is disabled while no kind is chosen and the text is empty.
        assertFalse(feedback.findViewById(R.id.btn_submit).isEnabled());
        Steps.click(feedback, R.id.rel_king);
        // The kind is picked in a popup window; the flight entry sets the label checked next.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_flight).performClick();
        assertEquals(feedback.getString(R.string.feedback_flight), ((TextView) feedback.findViewById(R.id.tv_kind)).getText().toString());
        Steps.type(feedback, R.id.edt_content, "航班延误时希望能及时推送通知");
        Steps.click(feedback, R.id.btn_submit);
        CommonDialog answer = Steps.dialog(CommonDialog.class);
        // Only the start of the server's reply is compared, so the rest of its wording can vary.
        assertTrue(answer.getContent().getText().toString().startsWith("感谢您的反馈"));
        answer.getBtnOk().performClick();
        // Pressing OK on the answer dialog closes the feedback screen.
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void systemMessagesAreListedNewestFirstAndOpenTheirText() {
        MainActivity main = Steps.tab(3).get();
        Steps.click(main, R.id.ll_message);
        SystemMsgActivity messages = Waits.next(main, SystemMsgActivity.class);
        RecyclerView list = messages.findViewById(R.id.rv_msg);
        // At least two messages are needed for newest-first ordering to mean anything.
        Waits.until(() -> list.getAdapter().getItemCount() >= 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        // The list is laid out by hand so that a view holder exists for position 0.
        list.layout(0, 0, 1080, 2000);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        // The newest message is expected at the top.
        assertEquals("航班时刻调整通知", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        // Loading the list moves the stored time value away from "0".
        assertNotEquals("0", PaperUtils.getTimeGt());
        first.performClick();
        WebViewActivity page = Waits.next(messages, WebViewActivity.class);
        // The message opens in the web page screen, titled with the message screen's label and
        // given the text as the content extra.
        assertEquals(messages.getString(R.string.me_message), page.getIntent().getStringExtra("title"));
        assertEquals("部分航班时刻将于下周调整，请以订单信息为准。", page.getIntent().getStringExtra("content"));
    }
}
