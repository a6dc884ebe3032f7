package net.galrilor.www.booking;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import net.galrilor.www.R;
import net.galrilor.www.Waits;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Small steps the booking tests share: list rows, the shown dialog and popup, dates. */
final class Screens {
    private Screens() {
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

    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses OK on the dialog shown last. */
    static void okDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        click(d.findViewById(R.id.tv_common_dialog_ok));
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
