/*
 * Tests the mileage screens reached from the member tab: the account figures and the three kinds
 * of records, a retro claim for a past flight, and the rules pages with the calculator. Tests open
 * screens by clicking and pick up each started activity with Waits.next. Lists are read through
 * ClubTest's row() only after records() has waited for enough adapter items. The retro test checks
 * its result twice, once in the UI and once by querying the server through the app's own Retrofit
 * client. The calculator test first logs out, so that it can see the login gate before logging in.
 */
package net.galrilor.www.member;

import static net.galrilor.www.member.ClubTest.memberTab;
import static net.galrilor.www.member.ClubTest.row;
import static net.galrilor.www.member.ClubTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

import net.galrilor.www.Backend;
import net.galrilor.www.R;
import net.galrilor.www.Session;
import net.galrilor.www.Waits;
import net.galrilor.www.activity.ChooseCityActivity;
import net.galrilor.www.activity.ChooseDateByCalendarActivity;
import net.galrilor.www.activity.LoginActivity;
import net.galrilor.www.activity.MainActivity;
import net.galrilor.www.activity.MileageAccumulationActivity;
import net.galrilor.www.activity.MileageCalculatorActivity;
import net.galrilor.www.activity.MileageRetroActivity;
import net.galrilor.www.activity.MileageFlyDetailActivity;
import net.galrilor.www.activity.MileagePromotionDetailActivity;
import net.galrilor.www.activity.MileageRewardDetailActivity;
import net.galrilor.www.activity.MyMileageActivity;
import net.galrilor.www.activity.WebViewActivity;
import net.galrilor.www.entity.MileageFlyItemEntity;
import net.galrilor.www.net.ParamHelper;
import net.galrilor.www.net.RetrofitHelper;
import net.galrilor.www.paperdb.PaperUtils;
import net.galrilor.www.view.dialog.CommonDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Mileage account and records, retro claim, rules and calculator. */
@RunWith(RobolectricTestRunner.class)
public class MileageTest {

    /** The permissions were granted at the app's first start; the app talks to the stand-in server. */
    @Before
    public void setUp() {
        Waits.grantAll();
        Backend.SERVER.baseUrl();
    }

    private static String daysAgo(int days) {
        // Formats the date that lies the given number of days before today as yyyy/MM/dd, with a
        // zero-padded month and day. For example, daysAgo(1) gives yesterday in that form. The
        // record rows show their dates this way.
        return LocalDate.now().minusDays(days).format(DateTimeFormatter.ofPattern("yyyy/MM/dd"));
    }

    private static MyMileageActivity openMyMileage() {
        MainActivity main = memberTab();
        // The check-mileage link opens MyMileageActivity. Waiting for a non-empty total means the
        // account figures have loaded before any caller asserts on them.
        main.findViewById(R.id.tv_check_mileage).performClick();
        MyMileageActivity mine = Waits.next(main, MyMileageActivity.class);
        Waits.until(() -> !text(mine.getWindow().getDecorView(), R.id.tv_mileage_total).isEmpty());
        return mine;
    }

    private static RecyclerView records(Activity screen, int count) {
        // Waits only until there are at least count items, so that row() can lay out and read any
        // position below count.
        RecyclerView list = screen.findViewById(R.id.rv_detail);
        Waits.until(() -> list.getAdapter().getItemCount() >= count);
        return list;
    }

    @Test
    public void myMileageShowsTheAccountAndEachKindOfRecord() throws Exception {
        Session.loginMember("6000000001", "Demo1234");
        MyMileageActivity mine = openMyMileage();
        View root = mine.getWindow().getDecorView();
        // Checks the four account figures in turn: total, used, reward and promotion.
        assertEquals("11928", text(root, R.id.tv_mileage_total));
        assertEquals("2000", text(root, R.id.tv_mileage_used));
        assertEquals("1300", text(root, R.id.tv_reward_mileage));
        assertEquals("1600", text(root, R.id.tv_promotion));

        mine.findViewById(R.id.ll_fly_mileage).performClick();
        MileageFlyDetailActivity fly = Waits.next(mine, MileageFlyDetailActivity.class);
        // At least 6 flight records must load, and the first one is GL1302, dated 16 days ago.
        View flight = row(records(fly, 6), 0);
        assertEquals("GL1302", text(flight, R.id.tv_flight_no));
        assertEquals(fly.getString(R.string.mileage_item_fly_date, daysAgo(16)), text(flight, R.id.tv_date));
        // Flight rows start collapsed. After ll_item is clicked, the row at position 0 is looked
        // up again rather than reusing the old view, and its sub content must now be visible.
        assertEquals(View.GONE, flight.findViewById(R.id.ll_sub_content).getVisibility());
        flight.findViewById(R.id.ll_item).performClick();
        assertEquals(View.VISIBLE, row(fly.findViewById(R.id.rv_detail), 0).findViewById(R.id.ll_sub_content).getVisibility());

        mine.findViewById(R.id.ll_reward_mileage).performClick();
        MileageRewardDetailActivity reward = Waits.next(mine, MileageRewardDetailActivity.class);
        assertEquals("1300", text(reward.getWindow().getDecorView(), R.id.tv_value_1));
        // The test reads the second of at least two reward records: the hotel partner reward of
        // 800.
        View extra = row(records(reward, 2), 1);
        assertEquals("酒店住宿合作奖励", text(extra, R.id.tv_title));
        assertEquals(reward.getString(R.string.mileage_item_mileage, "800"), text(extra, R.id.tv_mileage));

        mine.findViewById(R.id.ll_promotion_mileage).performClick();
        MileagePromotionDetailActivity promotion = Waits.next(mine, MileagePromotionDetailActivity.class);
        // The first promotion record is the birthday-month one, dated 16 days ago.
        View birthday = row(records(promotion, 2), 0);
        assertEquals("生日月乘机双倍里程", text(birthday, R.id.tv_title));
        assertEquals(promotion.getString(R.string.mileage_item_reward_date, daysAgo(16)), text(birthday, R.id.tv_date));
    }

    /** Picks a city in ChooseCityActivity by its search box, as the user types it. */
    static void chooseCity(Activity from, String name) {
        // The caller must have just clicked the view that starts ChooseCityActivity. The name is
        // set inside the wait lambda, so each poll types it again until the results list has an
        // item. Row 0 of the results is then clicked.
        ChooseCityActivity cities = Waits.next(from, ChooseCityActivity.class);
        RecyclerView results = cities.findViewById(R.id.rv_result);
        Waits.until(() -> {
            ((EditText) cities.findViewById(R.id.edt_search)).setText(name);
            return results.getAdapter().getItemCount() > 0;
        });
        row(results, 0).performClick();
        // Picking a result must finish the chooser, which hands the city back to the caller's
        // screen.
        assertTrue(cities.isFinishing());
    }

    @Test
    public void retroClaimForAFlightTakenYesterdayAddsItsMiles() throws Exception {
        // Uses the second member account, not the one from the account test.
        Session.loginMember("6000000002", "Test5678");
        MyMileageActivity mine = openMyMileage();
        mine.findViewById(R.id.tv_retro_mileage).performClick();
        MileageRetroActivity retro = Waits.next(mine, MileageRetroActivity.class);
        Button submit = retro.findViewById(R.id.btn_submit);

        ((EditText) retro.findViewById(R.id.edt_flight_no)).setText("GL1301");
        EditText seat = retro.findViewById(R.id.edt_seat);
        seat.setText("A32");
        retro.findViewById(R.id.rel_org_city).performClick();
        chooseCity(retro, "北京");
        // Submit stays disabled while only the origin is chosen, even with a flight number and
        // seat filled. Once the destination is chosen it becomes enabled, before any flight date
        // is set.
        assertFalse(submit.isEnabled());
        retro.findViewById(R.id.rel_dst_city).performClick();
        chooseCity(retro, "广州");
        assertTrue(submit.isEnabled());

        retro.findViewById(R.id.rel_flight_date).performClick();
        ChooseDateByCalendarActivity calendar = Waits.next(retro, ChooseDateByCalendarActivity.class);
        LocalDate yesterday = LocalDate.now().minusDays(1);
        RecyclerView days = calendar.findViewById(R.id.rv_month_day);
        // Scrolls to the last cell and lays the list out, so that the days near today, yesterday
        // among them, are the ones bound as children.
        days.scrollToPosition(days.getAdapter().getItemCount() - 1);
        row(days, days.getAdapter().getItemCount() - 1);
        String month = calendar.getString(R.string.format_month_title, yesterday.getYear(), yesterday.getMonthValue());
        View day = null;
        boolean inMonth = false;
        // Walks the bound children in order. TextView children are month titles, and they set
        // inMonth according to whether the title matches yesterday's month. Other cells count only
        // while inMonth is set, and the first one whose tv_center equals yesterday's day number is
        // chosen. For example, if yesterday was the 5th, the chosen cell is the first "5" after
        // that month's title.
        for (int i = 0; i < days.getChildCount() && day == null; i++) {
            View cell = days.getChildAt(i);
            TextView center = cell.findViewById(R.id.tv_center);
            if (cell instanceof TextView) inMonth = month.equals(((TextView) cell).getText().toString());
            else if (inMonth && center != null && center.getText().toString().equals(String.valueOf(yesterday.getDayOfMonth()))) day = cell;
        }
        day.performClick();
        assertTrue(calendar.isFinishing());
        // Robolectric does not pass a finished activity's result back on its own. This line hands
        // the calendar's result code and intent to the retro screen's result handler.
        shadowOf(retro).receiveResult(calendar.getIntent(), shadowOf(calendar).getResultCode(), shadowOf(calendar).getResultIntent());
        // The ISO yyyy-MM-dd form is both what the retro screen shows and what the server query
        // below sends as its dates.
        String sent = yesterday.toString();
        assertEquals(sent, text(retro.getWindow().getDecorView(), R.id.tv_flight_date));

        submit.performClick();
        // The seat "A32" is rejected with a toast and no success dialog appears. "32A" is then
        // accepted, and the success dialog shows.
        Waits.until(() -> "座位号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog() instanceof CommonDialog);
        seat.setText("32A");
        submit.performClick();
        Waits.until(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals(retro.getString(R.string.mileage_retro_success), text(done.getWindow().getDecorView(), R.id.tv_common_dialog_content));
        done.findViewById(R.id.tv_common_dialog_ok).performClick();
        // Tapping OK on the success dialog finishes the retro screen.
        assertTrue(retro.isFinishing());

        // Asks the server directly for flight activity records from the claimed day only, page 1
        // of 10. The newest claim must be stored with flight number "1301" (from GL1301) and class
        // "Y".
        Map<String, String> query = new HashMap<>();
        query.put("searchType", "activityFlight");
        query.put("fromDate", sent);
        query.put("toDate", sent);
        query.put("pageNo", "1");
        query.put("pageSize", "10");
        MileageFlyItemEntity claimed = RetrofitHelper.getInstance().getRetrofitServer().getFlyMileageRecords(ParamHelper.formatData(query))
                .execute().body().getMemberFlightActivityInfoArr().get(0);
        assertEquals("1301", claimed.getFlightNum());
        assertEquals("Y", claimed.getClassCode());
    }

    @Test
    public void rulesPagesAndTheCalculatorWhichAsksForALoginFirst() throws Exception {
        PaperUtils.logout(); // Paper's store outlives a test: start as a user who is not logged in
        MainActivity main = memberTab();
        main.findViewById(R.id.rel_mileage_total).performClick();
        MileageAccumulationActivity rules = Waits.next(main, MileageAccumulationActivity.class);
        rules.findViewById(R.id.rel_validity).performClick();
        WebViewActivity page = Waits.next(rules, WebViewActivity.class);
        assertEquals(rules.getString(R.string.mileage_validity), text(page.getWindow().getDecorView(), R.id.tv_title_bar_title));

        rules.findViewById(R.id.tv_mileage_calculate).performClick();
        MileageCalculatorActivity calc = Waits.next(rules, MileageCalculatorActivity.class);
        calc.findViewById(R.id.rel_org_city).performClick();
        chooseCity(calc, "北京");
        calc.findViewById(R.id.rel_dst_city).performClick();
        chooseCity(calc, "广州");
        calc.findViewById(R.id.rel_space).performClick();
        // The cabin-class chooser is a PopupWindow, so the test reaches it through the application
        // shadow's latest popup.
        PopupWindow spaces = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        row(spaces.getContentView().findViewById(R.id.rv_space), 0).performClick();
        assertFalse(spaces.isShowing());
        // Picking the popup's first row must close the popup and set the class to "F".
        assertEquals("F", text(calc.getWindow().getDecorView(), R.id.tv_freight_space));
        shadowOf(Looper.getMainLooper()).idle();

        calc.findViewById(R.id.btn_query).performClick();
        // While logged out, the query opens LoginActivity instead of a result. After
        // Session.loginMember, the same button shows the result block.
        Waits.next(calc, LoginActivity.class);
        Session.loginMember("6000000001", "Demo1234");
        calc.findViewById(R.id.btn_query).performClick();
        View result = calc.findViewById(R.id.ll_result);
        Waits.until(() -> result.getVisibility() == View.VISIBLE);
        assertEquals("北京", text(result, R.id.tv_result_org_city));
        assertEquals("广州", text(result, R.id.tv_result_dst_city));
        int km = Integer.parseInt(text(result, R.id.tv_result_distance));
        // The distance must fall between 1500 and 2500 km, and the total must be the distance
        // times 1.5, rounded. For example, 1967 km gives Math.round(2950.5), which is 2951.
        assertTrue(km > 1500 && km < 2500);
        assertEquals(String.valueOf(Math.round(km * 1.5)), text(result, R.id.tv_result_total));
    }
}
