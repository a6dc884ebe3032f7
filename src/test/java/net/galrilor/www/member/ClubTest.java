package net.galrilor.www.member;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.galrilor.www.R;
import net.galrilor.www.Session;
import net.galrilor.www.Waits;
import net.galrilor.www.activity.MainActivity;
import net.galrilor.www.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Club home (member tab: card, balance, notices, info pages) and member news. */
@RunWith(RobolectricTestRunner.class)
public class ClubTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void memberTabShowsTheCardAndBalanceAndOpensNoticesAndInfoPages() throws Exception {
        Session.loginMember("6000000001", "Demo1234");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((LinearLayout) main.findViewById(R.id.view_menu)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.rv_member);
        Waits.until(() -> list.getAdapter().getItemCount() == 5 && !text(main.getWindow().getDecorView(), R.id.tv_mileage_balance).isEmpty());

        View root = main.getWindow().getDecorView();
        assertEquals("李明", text(root, R.id.tv_name));
        assertEquals(main.getString(R.string.member_golden), text(root, R.id.tv_card_type));
        assertEquals("6000000001", text(root, R.id.tv_card_num));
        assertEquals("11928", text(root, R.id.tv_mileage_balance));

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        View firstNotice = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("会员日活动开启", text(firstNotice, R.id.tv_title));
        firstNotice.performClick();
        WebViewActivity news = Waits.next(main, WebViewActivity.class);
        assertEquals(main.getString(R.string.member_news_detail), news.getIntent().getStringExtra("title"));
        assertEquals("本月会员日，指定航线会员专享价低至5折。", news.getIntent().getStringExtra("content"));

        root.findViewById(R.id.ll_handbook).performClick();
        WebViewActivity handbook = Waits.next(main, WebViewActivity.class);
        assertEquals(main.getString(R.string.member_handbook), handbook.getIntent().getStringExtra("title"));
    }
}
