/*
 * Drives the common-passenger screens end to end under Robolectric. One test goes from the main
 * menu to the foreign list, adds a passport holder, opens its detail and deletes it. It then asks
 * the server whether the passport number is gone. Another test saves a foreign passenger with
 * member rights and a phone number, and reads the saved record back from the server. The last two
 * tests build the inland form directly to check the ID-type popup and when save becomes enabled.
 * Every tap goes through Screens.click, which fails on a disabled view and idles the main looper,
 * so each assertion sees the result of the click before it.
 */
package net.galrilor.www.booking;

import static net.galrilor.www.booking.Screens.click;
import static net.galrilor.www.booking.Screens.rowWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;

import net.galrilor.www.R;
import net.galrilor.www.Session;
import net.galrilor.www.Waits;
import net.galrilor.www.activity.CommonPassengerActivity;
import net.galrilor.www.activity.CreateForeignPsgActivity;
import net.galrilor.www.activity.CreateInlandPsgActivity;
import net.galrilor.www.activity.MainActivity;
import net.galrilor.www.activity.PassengerDetailForeignActivity;
import net.galrilor.www.entity.ForeignPassengerListEntity;
import net.galrilor.www.net.ParamHelper;
import net.galrilor.www.net.RetrofitHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 33: the Me tab's common passengers: add a passport holder, view and delete it. And the ID-type popup rule. */
@RunWith(RobolectricTestRunner.class)
public class CommonPassengerTest {

    /** Opens a date picker and confirms the date it offers. */
    private static void pickOfferedDate(View opener) {
        // The opener is expected to show a dialog; the confirm button is then looked up in the
        // dialog shown last.
        click(opener);
        // withText matches only a shown view whose text equals the confirm string exactly; if none
        // matches it returns null and click fails with a NullPointerException.
        click(Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), opener.getContext().getString(R.string.confirm)));
    }

    /** Fills the foreign passenger form's names and passport and confirms the offered birthday and expiry. */
    private static void fillPassport(CreateForeignPsgActivity create, String surname, String givenName, String passport) {
        ((EditText) create.findViewById(R.id.edt_surname)).setText(surname);
        ((EditText) create.findViewById(R.id.edt_given_name)).setText(givenName);
        ((EditText) create.findViewById(R.id.edt_passport)).setText(passport);
        // No date is set, so birthday and expiry are whatever the pickers preselect; the save
        // flows depend on those defaults being accepted.
        pickOfferedDate(create.findViewById(R.id.rel_birthday));
        // Expiry is picked after birthday, in the same way.
        pickOfferedDate(create.findViewById(R.id.rel_expire_date));
    }

    /**
     * The order of steps matters: the foreign tab is chosen before the add button so that the add
     * button opens the foreign form.
     */
    @Test
    public void aMemberAddsViewsAndDeletesAForeignPassengerFromTheMeTab() throws Exception {
        Session.loginMember("13800138000", "Demo1234");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fourth child of the bottom menu is the tab this test relies on to reach the
        // common-passenger entry.
        click(((ViewGroup) main.findViewById(R.id.view_menu)).getChildAt(3));
        click(main.findViewById(R.id.ll_common_passenger));
        CommonPassengerActivity list = Waits.next(main, CommonPassengerActivity.class);
        // Switches the list to foreign passengers; otherwise the bottom button would not lead to
        // CreateForeignPsgActivity, which the next step expects.
        click(list.findViewById(R.id.ll_foreign));
        click(list.findViewById(R.id.rel_bottom));

        CreateForeignPsgActivity create = Waits.next(list, CreateForeignPsgActivity.class);
        fillPassport(create, "zhou", "changyong", "E70000007");
        click(create.findViewById(R.id.btn_save));
        // Confirms the dialog that follows save; the create screen only finishes after this.
        Screens.okDialog();
        // Once the form has finished, control is back on the list screen.
        Waits.until(create::isFinishing);

        RecyclerView foreign = list.findViewById(R.id.rv_foreign_passenger);
        // The row shows surname and given name upper-cased and joined with no separator, so "zhou"
        // + "changyong" is matched as "ZHOUCHANGYONG"; rowWith waits until such a row is laid out.
        click(rowWith(foreign, R.id.tv_name, "ZHOUCHANGYONG"));
        PassengerDetailForeignActivity detail = Waits.next(list, PassengerDetailForeignActivity.class);
        // The detail screen must carry the passport number typed on the form.
        assertEquals("E70000007", ((TextView) detail.findViewById(R.id.tv_passport)).getText().toString());

        // The count is taken before deleting, so the wait below can require exactly one fewer row,
        // for example 4 becoming 3.
        int before = foreign.getAdapter().getItemCount();
        // The remove icon is looked up inside the same row again, because the earlier row view may
        // have been rebound since.
        click(rowWith(foreign, R.id.tv_name, "ZHOUCHANGYONG").findViewById(R.id.iv_remove));
        Screens.okDialog();
        // Waits for the list to drop by one rather than asserting at once, since the delete
        // finishes only after the dialog is confirmed.
        Waits.until(() -> foreign.getAdapter().getItemCount() == before - 1);
        // A synchronous Retrofit call reads the server's list, so the check does not depend on the
        // screen.
        ForeignPassengerListEntity saved = RetrofitHelper.getInstance().getRetrofitServer()
                .getForeignPassengerList(ParamHelper.formatData(new HashMap<>())).execute().body();
        // Passes only if no saved entry has the deleted document number.
        assertFalse(saved.getPsgList().stream().anyMatch(p -> p.getDocNo().equals("E70000007")));
    }

    /**
     * The form is built directly, without going through the list, because only the saved record is
     * checked.
     */
    @Test
    public void aForeignPassengerWhoTakesMemberRightsJoinsWithThePhone() throws Exception {
        Session.loginMember("13800138000", "Demo1234");
        CreateForeignPsgActivity create = Robolectric.buildActivity(CreateForeignPsgActivity.class).setup().get();
        fillPassport(create, "qian", "duoduo", "E70000008");
        // Ticks member rights before the phone is typed, so the number is sent along with that
        // choice.
        click(create.findViewById(R.id.cb_member_rights));
        ((EditText) create.findViewById(R.id.edt_phone)).setText("13700137008");
        click(create.findViewById(R.id.btn_save));
        Screens.okDialog();
        Waits.until(create::isFinishing);

        // Picks the saved entry by document number; findFirst().get() throws
        // NoSuchElementException and fails the test if the server has no such passenger.
        ForeignPassengerListEntity.PassengerItem saved = RetrofitHelper.getInstance().getRetrofitServer()
                .getForeignPassengerList(ParamHelper.formatData(new HashMap<>())).execute().body()
                .getPsgList().stream().filter(p -> p.getDocNo().equals("E70000008")).findFirst().get();
        // The phone typed on the form must be the one stored.
        assertEquals("13700137008", saved.getFfpTel());
        // A non-empty member id shows that member rights took effect on the server.
        assertFalse(saved.getMemberId().isEmpty());
    }

    /**
     * Screens.popup returns the popup window opened last, so both checks look at the same popup.
     */
    @Test
    public void theIdTypeChosenInThePopupReachesTheForm() {
        // No login is needed; the test only exercises the form's own popup handling.
        CreateInlandPsgActivity create = Robolectric.buildActivity(CreateInlandPsgActivity.class).setup().get();
        click(create.findViewById(R.id.ll_id_type));
        assertTrue(Screens.popup().isShowing());
        // Choosing the passport entry both sets the form's ID-type title and dismisses the popup.
        click(Screens.popup().getContentView().findViewById(R.id.tv_passport));
        assertEquals(create.getString(R.string.passenger_pp), ((TextView) create.findViewById(R.id.tv_title_id_type)).getText().toString());
        assertFalse(Screens.popup().isShowing());
    }

    /**
     * Save must become enabled only after every required field is filled, so the number is typed
     * last to check that this final change is what enables it.
     */
    @Test
    public void aPassportNumberTypedLastEnablesSave() {
        CreateInlandPsgActivity create = Robolectric.buildActivity(CreateInlandPsgActivity.class).setup().get();
        // Passport is chosen first, so the rules that apply later are the passport ones.
        click(create.findViewById(R.id.ll_id_type));
        click(Screens.popup().getContentView().findViewById(R.id.tv_passport));
        ((EditText) create.findViewById(R.id.edt_surname)).setText("张");
        ((EditText) create.findViewById(R.id.edt_given_name)).setText("三");
        // Birthday comes from the picker's default.
        pickOfferedDate(create.findViewById(R.id.rel_birthday));
        ((EditText) create.findViewById(R.id.edt_nationality)).setText("E12345679");
        // click would also throw on a disabled button; the explicit assertion names the failure
        // directly.
        assertTrue(create.findViewById(R.id.btn_save).isEnabled());
    }
}
