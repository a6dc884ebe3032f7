package net.galrilor.www.booking;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import net.galrilor.www.R;
import net.galrilor.www.Waits;
import net.galrilor.www.activity.ChoosePassengerActivity;
import net.galrilor.www.activity.FlightDetailInActivity;
import net.galrilor.www.activity.FlightListInActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Small steps the booking tests share: list rows, the shown dialog and popup, dates. */
final class Screens {
    private Screens() {
    }

    /** The domestic one-way search from Beijing as the home screen starts it, its first flight opened. */
    static FlightDetailInActivity domesticDetail(String dst, String dstCity, int days) {
        Intent search = new Intent(RuntimeEnvironment.getApplication(), FlightListInActivity.class)
                .putExtra("tripType", "OW").putExtra("org", "PEK").putExtra("orgCity", "北京")
                .putExtra("dst", dst).putExtra("dstCity", dstCity).putExtra("fltDate", day(days));
        FlightListInActivity list = Robolectric.buildActivity(FlightListInActivity.class, search).setup().get();
        click(row(list.findViewById(R.id.rv_flight), 0));
        return Waits.next(list, FlightDetailInActivity.class);
    }

    /** Presses the book button of a detail screen's first cabin. */
    static void book(Activity detail) {
        click(row(detail.findViewById(R.id.rv_flight), 1).findViewById(R.id.btn_booking));
    }

    /** Opens the passenger picker of an order form, ticks the named passengers and presses finish. */
    static ChoosePassengerActivity choose(Activity write, String... names) {
        click(write.findViewById(R.id.btn_choose_psg));
        ChoosePassengerActivity choose = Waits.next(write, ChoosePassengerActivity.class);
        for (String name : names) {
            click(rowWith(choose.findViewById(R.id.rv_passenger), R.id.tv_name, name).findViewById(R.id.iv_check));
        }
        click(choose.findViewById(R.id.tv_title_bar_right));
        return choose;
    }

    static String day(int fromToday) {
        return LocalDate.now().plusDays(fromToday).format(DateTimeFormatter.BASIC_ISO_DATE);
    }

    /** The row at adapter position pos, once the list has it laid out. */
    static View row(RecyclerView list, int pos) {
        return rowWhere(list, v -> list.getChildAdapterPosition(v) == pos);
    }

    /** The first row whose text view id shows text containing part, once the list has it. */
    static View rowWith(RecyclerView list, int id, String part) {
        return rowWhere(list, v -> v.findViewById(id) instanceof TextView
                && ((TextView) v.findViewById(id)).getText().toString().contains(part));
    }

    private static View rowWhere(RecyclerView list, java.util.function.Predicate<View> match) {
        View[] found = new View[1];
        Waits.until(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 20000);
            for (int i = 0; i < list.getChildCount() && found[0] == null; i++) {
                found[0] = match.test(list.getChildAt(i)) ? list.getChildAt(i) : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Clicks as a user can: only an enabled view. */
    static void click(View v) {
        if (!v.isEnabled()) {
            throw new AssertionError("disabled: " + v);
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses OK on the dialog shown last. */
    static void okDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        click(d.findViewById(R.id.tv_common_dialog_ok));
    }

    /** The shown view under root whose text is text. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
