/*
 * Drives the home tab of the main screen against the backend and checks where its content leads.
 * It waits for the banner pager to fill, clicks the first page and checks the URL of the web page
 * it opens. It then opens an event from the home list, and another from the full event list, and
 * waits for each detail screen to show the expected text. Waits.until polls a condition and
 * Waits.next takes the screen the given activity started.
 */
package net.galrilor.www.account;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.galrilor.www.Backend;
import net.galrilor.www.R;
import net.galrilor.www.Waits;
import net.galrilor.www.activity.EventDetailActivity;
import net.galrilor.www.activity.EventListActivity;
import net.galrilor.www.activity.MainActivity;
import net.galrilor.www.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Home content: the server's banners open their pages, the events open their details (from home and from the list). */
@RunWith(RobolectricTestRunner.class)
public class HomeContentTest {

    private static View row(RecyclerView list, int position) {
        // A RecyclerView only creates and binds view holders while it is laid out, so a fixed 1080
        // by 3000 pass is forced first. A position that falls outside that height has no holder,
        // and the call then fails with a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void bannersOpenTheirPagesAndEventsOpenTheirDetails() {
        MainActivity main = Steps.tab(0).get();
        ViewGroup banner = main.findViewById(R.id.banner_home);
        // The banner pager is filled from the server after start-up, so the test waits for both an
        // adapter and at least one page before clicking.
        Waits.until(() -> ((ViewPager) banner.getChildAt(0)).getAdapter() != null && ((ViewPager) banner.getChildAt(0)).getChildCount() > 0);
        ((ViewPager) banner.getChildAt(0)).getChildAt(0).performClick();
        WebViewActivity page = Waits.next(main, WebViewActivity.class);
        String title = page.getIntent().getStringExtra("title");
        // The first page may be any banner, so the page name comes from its title. Any title other
        // than the first two maps to "checkin-guide".
        String pageName = title.equals("春季特惠，低至3折") ? "spring-sale" : title.equals("会员积分翻倍") ? "member-double" : "checkin-guide";
        // For example, the title 会员积分翻倍 gives baseUrl() + "pages/member-double".
        assertEquals(Backend.SERVER.baseUrl() + "pages/" + pageName, page.getIntent().getStringExtra("url"));

        RecyclerView homeEvents = main.findViewById(R.id.rv_event);
        // All three events must be listed before row 1, the second event, is laid out and clicked.
        Waits.until(() -> homeEvents.getAdapter().getItemCount() == 3);
        row(homeEvents, 1).performClick();
        EventDetailActivity detail = Waits.next(main, EventDetailActivity.class);
        // The detail fills its title after a request, so this waits instead of asserting at once.
        Waits.until(() -> text(detail, R.id.tv_title).equals("会员日专享特价"));

        Steps.click(main, R.id.rel_event);
        EventListActivity list = Waits.next(main, EventListActivity.class);
        RecyclerView events = list.findViewById(R.id.rv_event);
        Waits.until(() -> events.getAdapter().getItemCount() == 3);
        row(events, 0).performClick();
        // The detail is started by the list screen, so it is taken from list rather than from
        // main.
        EventDetailActivity island = Waits.next(list, EventDetailActivity.class);
        Waits.until(() -> text(island, R.id.tv_title).equals("周末海岛游"));
        // The content is only asserted once the title has arrived.
        assertEquals("机票+酒店组合产品，三亚、海口多条航线可选。", text(island, R.id.tv_content));
    }
}
