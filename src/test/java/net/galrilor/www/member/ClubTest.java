/*
 * Drives the main screen's member tab through Robolectric as a logged-in member. Before each
 * assertion it waits for the lists and figures to fill, then checks the card, the balance and the
 * notice rows, and the web pages that the notices and the handbook link open. The before-each step
 * grants permissions, and each test logs in before memberTab() builds the screen, so the tab loads
 * as that member. MileageTest reuses the package-level helpers text, memberTab and row.
 */
package net.galrilor.www.member;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.galrilor.www.Backend;
import net.galrilor.www.R;
import net.galrilor.www.Session;
import net.galrilor.www.Waits;
import net.galrilor.www.activity.MainActivity;
import net.galrilor.www.activity.MemberNewsActivity;
import net.galrilor.www.activity.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Club home (member tab: card, balance, notices, info pages) and member news. */
@RunWith(RobolectricTestRunner.class)
public class ClubTest {

    /** The permissions were granted at the app's first start; the app talks to the stand-in server. */
    @Before
    public void setUp() {
        Waits.grantAll();
        Backend.SERVER.baseUrl();
    }

    /**
     * Reads a TextView's text by id under any root view, so the same helper works on decor views,
     * list rows and dialogs. It throws ClassCastException when the id belongs to a view that is
     * not a TextView.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The main screen on its member tab, as the user taps it. */
    static MainActivity memberTab() {
        // setup() takes the activity through create, start and resume. Child 2 of view_menu is the
        // third tab item, and idling the main looper runs the work posted by the tab click before
        // the caller reads any views.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((LinearLayout) main.findViewById(R.id.view_menu)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Lays the list out on a tall screen and gives the row view at an adapter position. */
    static View row(RecyclerView list, int position) {
        // A RecyclerView with no size binds no rows. Measuring and laying it out at an exact
        // 1080×5000 binds enough rows that findViewHolderForAdapterPosition returns a holder for
        // the position. Without this step it returns null, and reading itemView throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String shownHtml(WebViewActivity page) {
        // The WebView shadow records the last loadDataWithBaseURL call, so a page's HTML can be
        // compared as a plain string without rendering it.
        return shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void memberTabShowsTheCardAndBalanceAndOpensNoticesAndInfoPages() throws Exception {
        Session.loginMember("6000000001", "Demo1234");
        MainActivity main = memberTab();
        RecyclerView list = main.findViewById(R.id.rv_member);
        // Waits for both conditions together: 5 adapter items and a non-empty balance. Asserting
        // as soon as only one of them is filled would read empty fields.
        Waits.until(() -> list.getAdapter().getItemCount() == 5 && !text(main.getWindow().getDecorView(), R.id.tv_mileage_balance).isEmpty());

        View root = main.getWindow().getDecorView();
        assertEquals("李明", text(root, R.id.tv_name));
        assertEquals(main.getString(R.string.member_golden), text(root, R.id.tv_card_type));
        assertEquals("6000000001", text(root, R.id.tv_card_num));
        assertEquals("11928", text(root, R.id.tv_mileage_balance));

        // Position 1 is treated as the first notice row in the member list.
        View firstNotice = row(list, 1);
        assertEquals("会员日活动开启", text(firstNotice, R.id.tv_title));
        firstNotice.performClick();
        WebViewActivity news = Waits.next(main, WebViewActivity.class);
        assertEquals(main.getString(R.string.member_news_detail), text(news.getWindow().getDecorView(), R.id.tv_title_bar_title));
        // Notice pages are loaded as HTML data, while the handbook below is checked by the URL its
        // WebView loaded.
        assertEquals("本月会员日，指定航线会员专享价低至5折。", shownHtml(news));

        root.findViewById(R.id.ll_handbook).performClick();
        WebViewActivity handbook = Waits.next(main, WebViewActivity.class);
        assertEquals(main.getString(R.string.member_handbook), text(handbook.getWindow().getDecorView(), R.id.tv_title_bar_title));
        assertEquals("https://static.example/club/memberHandbook.html", shadowOf((WebView) handbook.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void memberNewsListsTheClubNoticesAndOpensOne() throws Exception {
        Session.loginMember("6000000001", "Demo1234");
        MainActivity main = memberTab();
        main.findViewById(R.id.rel_news).performClick();
        MemberNewsActivity newsList = Waits.next(main, MemberNewsActivity.class);
        RecyclerView list = newsList.findViewById(R.id.rv_member_news);
        // Waits for at least 4 items, because the row at position 3 is read below.
        Waits.until(() -> list.getAdapter().getItemCount() >= 4);
        assertEquals(main.getString(R.string.member_news), text(newsList.getWindow().getDecorView(), R.id.tv_title_bar_title));

        View row = row(list, 3);
        assertEquals("金卡会员权益升级", text(row, R.id.tv_title));
        row.performClick();
        WebViewActivity page = Waits.next(newsList, WebViewActivity.class);
        assertEquals("金卡会员可享受优先值机、优先登机及额外行李额。", shownHtml(page));
    }
}
