/*
 * Drives the flight-search screens end to end under Robolectric, from the city and date pickers
 * through list, cabin detail and refund-rule screens to the order form. Each test restores a
 * stored route or picks one, taps views with click, which drains the main looper so the next
 * screen has started, then checks what the app wrote through PaperUtils and
 * OrderRequestParamPaper. The Paper store and the main field are shared state: startFresh clears
 * the store before each test, home() sets main, and answer() needs main, so home() must run before
 * a date picker is answered. Helpers such as rowWhere, nth, hotCity, refuse and tomorrow poll with
 * Waits.until, so a step does not act before its rows or tags exist.
 */
package net.galrilor.www.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import com.yanzhenjie.permission.PermissionActivity;

import net.galrilor.www.Backend;
import net.galrilor.www.R;
import net.galrilor.www.Session;
import net.galrilor.www.Waits;
import net.galrilor.www.activity.ChooseCityActivity;
import net.galrilor.www.activity.ChooseDateByCalendarGOActivity;
import net.galrilor.www.activity.ChooseDateByCalendarReturnActivity;
import net.galrilor.www.activity.DiscountAirlineActivity;
import net.galrilor.www.activity.DiscountFlightListActivity;
import net.galrilor.www.activity.FlightDetailInActivity;
import net.galrilor.www.activity.FlightDetailInBackActivity;
import net.galrilor.www.activity.FlightDetailGMJCActivity;
import net.galrilor.www.activity.FlightDetailGMJCBackActivity;
import net.galrilor.www.activity.FlightDetailOutActivity;
import net.galrilor.www.activity.FlightDetailOutBackActivity;
import net.galrilor.www.activity.FlightListInActivity;
import net.galrilor.www.activity.FlightListInBackActivity;
import net.galrilor.www.activity.FlightListGMJCActivity;
import net.galrilor.www.activity.FlightListGMJCBackActivity;
import net.galrilor.www.activity.FlightListOutActivity;
import net.galrilor.www.activity.FlightListOutBackActivity;
import net.galrilor.www.activity.GMJCActivity;
import net.galrilor.www.activity.MainActivity;
import net.galrilor.www.activity.OrderWriteGMJCActivity;
import net.galrilor.www.activity.OrderWriteInActivity;
import net.galrilor.www.activity.OrderWriteOutActivity;
import net.galrilor.www.activity.RefundFeeRuleGMJCActivity;
import net.galrilor.www.activity.RefundFeeRuleInActivity;
import net.galrilor.www.activity.RefundFeeRuleOutActivity;
import net.galrilor.www.entity.OrderInReqParam;
import net.galrilor.www.entity.OrderOutReqParam;
import net.galrilor.www.entity.UseRecordInfo;
import net.galrilor.www.fragment.HomeFragment;
import net.galrilor.www.paperdb.OrderRequestParamPaper;
import net.galrilor.www.paperdb.PaperUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Search jobs 3-6, 8, 10, 11: city and date pickers, domestic, international, discount and GMJC fare searches, up to where booking starts. */
@RunWith(RobolectricTestRunner.class)
public class FlightSearchTest {
    /**
     * The MainActivity built by the latest home() call. It stays null in tests that build another
     * screen directly. answer() and the Waits.next calls that take main depend on it.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        // Runs before every test, so a route, login or chosen flight saved by an earlier test
        // cannot change what the home screen restores.
        startFresh();
    }

    /** Paper's store outlives a test: start logged out, with no last route and no chosen flights. */
    static void startFresh() {
        Backend.SERVER.baseUrl();
        Waits.grantAll();
        // Clears both the domestic and the international request params, since tests write to each
        // and then read them back.
        PaperUtils.logout();
        PaperUtils.removeUseRecord();
        OrderRequestParamPaper.clearRequestParam();
        OrderRequestParamPaper.clearOutRequestParam();
    }

    @Test
    public void theCityPickerSetsATypedDepartureAndAHotArrivalCity() {
        View home = home();
        TextView dep = home.findViewById(R.id.tv_dep_city), arr = home.findViewById(R.id.tv_arr_city);
        click(dep);
        ChooseCityActivity picker = Waits.next(main, ChooseCityActivity.class);
        hotCity(picker, "北京PEK"); // the city list has loaded
        ((EditText) picker.findViewById(R.id.edt_search)).setText("广州");
        // The search results show the name and code in one view, so the match is on "广州CAN" and
        // not on the bare name.
        click(rowWhere(picker.findViewById(R.id.rv_result), v -> text(v, R.id.tv_city).equals("广州CAN")));
        // The picker finishes itself once a row is picked. A still-open picker means the pick was
        // not taken.
        assertTrue(picker.isFinishing());
        click(arr);
        click(hotCity(Waits.next(main, ChooseCityActivity.class), "北京PEK"));
        // The home fields show only the city names, without codes.
        assertEquals("广州 北京", dep.getText() + " " + arr.getText());

        // Tapping iv_city swaps the two cities and saves the route. The record then reads Beijing
        // to Guangzhou, although Guangzhou was picked first as the departure.
        click(home.findViewById(R.id.iv_city));
        UseRecordInfo saved = PaperUtils.getUseRecord();
        assertEquals("北京 PEK IN -> 广州 CAN IN", saved.getDepCityName() + " " + saved.getDepCode() + " " + saved.getDepSegType()
                + " -> " + saved.getArrCityName() + " " + saved.getArrCode() + " " + saved.getArrSegType());
    }

    @Test
    public void theDatePickersShowTheRoutesFaresAndSetTheRoundTripDates() {
        // Pre-saving the route lets the home screen start on PEK to CAN without going through the
        // city picker.
        route("PEK", "北京", "CAN", "广州");
        View home = home();
        // Switching to round trip first makes the onward-date field and the return picker part of
        // the flow.
        click(home.findViewById(R.id.ll_round_trip));
        click(home.findViewById(R.id.ll_round_onward_date));
        ChooseDateByCalendarGOActivity go = Waits.next(main, ChooseDateByCalendarGOActivity.class);
        // Index 3 counts from the first pickable day. The later asserts expect it to land on today
        // plus 3, so the first pickable day is today.
        click(day(go, 3));
        // The picker's result is handed to main through receiveResult before the return picker is
        // awaited.
        answer(go);
        ChooseDateByCalendarReturnActivity back = Waits.next(main, ChooseDateByCalendarReturnActivity.class);
        // The return picker is told the day after the chosen outbound date, as yyyyMMdd.
        assertEquals(date(4), back.getIntent().getStringExtra("EXTRA_CUR_DATE"));
        // Index 2 here yields today plus 5 in the asserts below, so this calendar's first pickable
        // day is the outbound day, today plus 3.
        click(day(back, 2));
        answer(back);

        assertEquals(shown(3), ((TextView) home.findViewById(R.id.tv_onward_date)).getText().toString());
        assertEquals(shown(5), ((TextView) home.findViewById(R.id.tv_return_date)).getText().toString());
        // The stored dates are the unformatted yyyyMMdd strings, not the text shown on screen.
        assertEquals(date(3) + "-" + date(5), PaperUtils.getUseRecord().getSelectedDepDate() + "-" + PaperUtils.getUseRecord().getSelectedArrDate());
    }

    @Test
    public void aOneWaySearchListsTheFlightsCabinsAndRefundRulesThenBooks() throws Exception {
        route("PEK", "北京", "CAN", "广州");
        click(home().findViewById(R.id.btn_search));
        FlightListInActivity list = Waits.next(main, FlightListInActivity.class);
        // The later asserts compare against date(1), which holds only because this switches the
        // list to tomorrow.
        tomorrow(list);
        click(rowWhere(list.findViewById(R.id.rv_flight), v -> text(v, R.id.tv_flight_no).contains("GL1303")));
        FlightDetailInActivity detail = Waits.next(list, FlightDetailInActivity.class);
        // The click targets the economy row's refund-rule link, not the row itself, which would do
        // something else.
        click(rowWhere(detail.findViewById(R.id.rv_flight), v -> text(v, R.id.tv_cabin_type).equals("经济舱")).findViewById(R.id.tv_refund_rule));
        RefundFeeRuleInActivity rule = Waits.next(detail, RefundFeeRuleInActivity.class);
        LinearLayout fees = rule.findViewById(R.id.ll_refund_ticket);
        // Rule lines are added as child views once the rules load, so the test waits for at least
        // one.
        Waits.until(() -> fees.getChildCount() > 0);
        assertTrue(((TextView) fees.getChildAt(0)).getText().toString().contains("收取退票手续费: ￥"));

        // The login comes after the rule screen and just before booking, so the search flow itself
        // runs logged out.
        Session.loginMember("13800138000", "Demo1234");
        click(rule.findViewById(R.id.btn_booking));
        Waits.next(rule, OrderWriteInActivity.class);
        OrderInReqParam order = OrderRequestParamPaper.getRequestParam();
        // Trip type OW, first outbound leg GL1303 and depart date tomorrow all come from the
        // request the booking step stored.
        assertEquals("OW GL1303 " + date(1), order.getTripType() + " " + order.getBookFltLegInfoGo().get(0).getFltNo() + " " + order.getDepartDate());
    }

    @Test
    public void aRoundTripSearchPicksTheOutwardThenTheReturnFlight() throws Exception {
        Session.loginMember("13800138000", "Demo1234");
        route("PEK", "北京", "CAN", "广州");
        View home = home();
        click(home.findViewById(R.id.ll_round_trip));
        click(home.findViewById(R.id.btn_search));
        FlightListInActivity list = Waits.next(main, FlightListInActivity.class);
        tomorrow(list);
        click(rowWhere(list.findViewById(R.id.rv_flight), v -> text(v, R.id.tv_flight_no).contains("GL1301")));
        FlightDetailInActivity detail = Waits.next(list, FlightDetailInActivity.class);
        // The first cabin row that has a booking button; rows without one are skipped.
        click(rowWhere(detail.findViewById(R.id.rv_flight), v -> v.findViewById(R.id.btn_booking) != null).findViewById(R.id.btn_booking));
        FlightListInBackActivity backList = Waits.next(detail, FlightListInBackActivity.class);
        // The return list is not moved along its date strip. The assert below still expects GL1306
        // one day after the outbound flight.
        click(rowWhere(backList.findViewById(R.id.rv_flight), v -> text(v, R.id.tv_flight_no).contains("GL1306")));
        FlightDetailInBackActivity backDetail = Waits.next(backList, FlightDetailInBackActivity.class);
        click(rowWhere(backDetail.findViewById(R.id.rv_flight), v -> v.findViewById(R.id.btn_booking) != null).findViewById(R.id.btn_booking));
        Waits.next(backDetail, OrderWriteInActivity.class);

        OrderInReqParam order = OrderRequestParamPaper.getRequestParam();
        // Trip type RT, and each leg's flight number and take-off date, are read from separate go
        // and back leg lists.
        assertEquals("RT GL1301 " + date(1) + " GL1306 " + date(2), order.getTripType() + " " + order.getBookFltLegInfoGo().get(0).getFltNo() + " "
                + order.getBookFltLegInfoGo().get(0).getTakeOffDate() + " " + order.getBookFltLegInfoBack().get(0).getFltNo() + " "
                + order.getBookFltLegInfoBack().get(0).getTakeOffDate());
    }

    @Test
    public void anInternationalRoundTripTakesTheGoLegWithItsRulesThenTheReturnLeg() throws Exception {
        Session.loginMember("13800138000", "Demo1234");
        route("PEK", "北京", "CAN", "广州");
        View home = home();
        click(home.findViewById(R.id.tv_arr_city));
        ChooseCityActivity picker = Waits.next(main, ChooseCityActivity.class);
        hotCity(picker, "北京PEK"); // the city list has loaded
        // The foreign tab is on the same picker, so the wait above for the domestic tags also
        // covers its loading.
        click(picker.findViewById(R.id.ll_foreign));
        // Foreign hot-city tags show the name alone, unlike "北京PEK", so the match is on the bare
        // name.
        click(hotCity(picker, "东京"));
        click(home.findViewById(R.id.ll_round_trip));
        click(home.findViewById(R.id.ll_round_onward_date));
        ChooseDateByCalendarGOActivity go = Waits.next(main, ChooseDateByCalendarGOActivity.class);
        // Index 2 and, on the return calendar, index 1 give today plus 2 and plus 3 in the final
        // assert. The return calendar's first pickable day is again the outbound day.
        click(day(go, 2));
        answer(go);
        ChooseDateByCalendarReturnActivity back = Waits.next(main, ChooseDateByCalendarReturnActivity.class);
        click(day(back, 1));
        answer(back);
        click(home.findViewById(R.id.btn_search));

        FlightListOutActivity list = Waits.next(main, FlightListOutActivity.class);
        // The international list is not moved to tomorrow; the dates come from the calendar picks
        // above.
        click(rowWhere(list.findViewById(R.id.rv_flight), v -> text(v, R.id.tv_flight_no).contains("901")));
        FlightDetailOutActivity detail = Waits.next(list, FlightDetailOutActivity.class);
        click(rowWhere(detail.findViewById(R.id.rv_flight), v -> v.findViewById(R.id.tv_refund_rule) != null).findViewById(R.id.tv_refund_rule));
        RefundFeeRuleOutActivity rule = Waits.next(detail, RefundFeeRuleOutActivity.class);
        LinearLayout fees = rule.findViewById(R.id.ll_refund_ticket);
        Waits.until(() -> fees.getChildCount() > 0);
        // Unlike the domestic flow, booking from the international rule screen opens the return
        // list, not the order form.
        click(rule.findViewById(R.id.btn_booking));
        FlightListOutBackActivity backList = Waits.next(rule, FlightListOutBackActivity.class);
        click(rowWhere(backList.findViewById(R.id.rv_flight), v -> text(v, R.id.tv_flight_no).contains("904")));
        FlightDetailOutBackActivity backDetail = Waits.next(backList, FlightDetailOutBackActivity.class);
        click(rowWhere(backDetail.findViewById(R.id.rv_flight), v -> v.findViewById(R.id.btn_booking) != null).findViewById(R.id.btn_booking));
        Waits.next(backDetail, OrderWriteOutActivity.class);

        OrderOutReqParam order = OrderRequestParamPaper.getOutRequestParam();
        OrderOutReqParam.Flight goLeg = order.getFlightListGo().get(0), backLeg = order.getFlightListBack().get(0);
        // The destination is stored as TYO even though the hot tag showed only the name.
        assertEquals("RT PEK-TYO 901 " + date(2) + " 904 " + date(3), order.getTripType() + " " + order.getOrgCity() + "-" + order.getDstCity() + " "
                + goLeg.getFlightNo() + " " + goLeg.getTakeOffDate() + " " + backLeg.getFlightNo() + " " + backLeg.getTakeOffDate());
    }

    @Test
    public void withoutLocationTheHubsSalesLeadToThatDaysFlightAtTheShownDiscount() {
        // With fine location denied, the home screen falls back to showing sales from the hubs.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        View home = home();
        // Answers the permission screen that main starts.
        refuse(main);
        View sale = rowWhere(home.findViewById(R.id.rv_discount_flight), v -> true);
        // Prices in these sale rows start with "¥", while the calendars are matched on the
        // full-width "￥".
        assertTrue(text(sale, R.id.tv_price).startsWith("¥"));

        click(home.findViewById(R.id.rel_discount_flight));
        DiscountAirlineActivity all = Waits.next(main, DiscountAirlineActivity.class);
        refuse(all);
        View pekCan = rowWhere(all.findViewById(R.id.rv_flight), v -> (text(v, R.id.tv_org_city) + text(v, R.id.tv_dst_city)).equals("北京广州"));
        // The sale row shows a bare integer price; parseInt would throw on a currency sign.
        int fare = Integer.parseInt(text(pekCan, R.id.tv_price));
        String discount = text(pekCan, R.id.tv_discount), date = text(pekCan, R.id.tv_date);
        click(pekCan.findViewById(R.id.btn_booking));
        DiscountFlightListActivity flights = Waits.next(all, DiscountFlightListActivity.class);
        // The flight picked is the one whose price text equals the sale fare, so the detail is
        // that day's discounted flight.
        click(rowWhere(flights.findViewById(R.id.rv_flight), v -> text(v, R.id.tv_price).equals("" + fare)));
        FlightDetailInActivity detail = Waits.next(flights, FlightDetailInActivity.class);
        RecyclerView cabins = detail.findViewById(R.id.rv_flight);
        // The detail's departure date must appear inside the sale row's date text.
        assertTrue(date.contains(text(rowWhere(cabins, v -> v.findViewById(R.id.tv_dep_date) != null), R.id.tv_dep_date)));
        // substring(1) drops the one-character currency sign before the full-fare number.
        int full = Integer.parseInt(text(rowWhere(cabins, v -> text(v, R.id.tv_cabin_type).equals("全价经济舱")), R.id.tv_original_price).substring(1));
        // The discount is fare/full in tenths, rounded to one decimal. For example, fare 680 and
        // full 1700 give round(40.0)=40, then 4.0, shown as "4.0折".
        assertEquals(Math.round(fare * 100f / full) / 10f + "折", discount);
    }

    @Test
    public void aDisabledPoliceRoundTripSearchPicksBothLegsAtTheGmjcFare() throws Exception {
        Session.loginMember("13800138000", "Demo1234");
        // Opening ll_enable_police starts GMJCActivity, which has its own city fields and trip
        // switch.
        click(home().findViewById(R.id.ll_enable_police));
        GMJCActivity gmjc = Waits.next(main, GMJCActivity.class);
        click(gmjc.findViewById(R.id.tv_dep_city));
        click(hotCity(Waits.next(gmjc, ChooseCityActivity.class), "北京PEK"));
        click(gmjc.findViewById(R.id.tv_arr_city));
        ChooseCityActivity picker = Waits.next(gmjc, ChooseCityActivity.class);
        hotCity(picker, "北京PEK"); // the city list has loaded
        ((EditText) picker.findViewById(R.id.edt_search)).setText("成都");
        click(rowWhere(picker.findViewById(R.id.rv_result), v -> text(v, R.id.tv_city).equals("成都CTU")));
        // Selecting rb_jc is what makes the assert below expect price type "JC" on the outbound
        // fare.
        click(gmjc.findViewById(R.id.rb_jc));
        click(gmjc.findViewById(R.id.ll_round_trip));
        click(gmjc.findViewById(R.id.btn_search));

        FlightListGMJCActivity list = Waits.next(gmjc, FlightListGMJCActivity.class);
        tomorrow(list);
        click(rowWhere(list.findViewById(R.id.rv_flight), v -> text(v, R.id.tv_flight_no).contains("GL1315")));
        FlightDetailGMJCActivity detail = Waits.next(list, FlightDetailGMJCActivity.class);
        click(rowWhere(detail.findViewById(R.id.rv_flight), v -> text(v, R.id.tv_cabin_type).equals("警残优待")).findViewById(R.id.tv_refund_rule));
        RefundFeeRuleGMJCActivity rule = Waits.next(detail, RefundFeeRuleGMJCActivity.class);
        click(rule.findViewById(R.id.btn_booking));
        FlightListGMJCBackActivity backList = Waits.next(rule, FlightListGMJCBackActivity.class);
        click(rowWhere(backList.findViewById(R.id.rv_flight), v -> text(v, R.id.tv_flight_no).contains("GL1318")));
        FlightDetailGMJCBackActivity backDetail = Waits.next(backList, FlightDetailGMJCBackActivity.class);
        click(rowWhere(backDetail.findViewById(R.id.rv_flight), v -> v.findViewById(R.id.btn_booking) != null).findViewById(R.id.btn_booking));
        Waits.next(backDetail, OrderWriteGMJCActivity.class);

        OrderInReqParam order = OrderRequestParamPaper.getRequestParam();
        // The price type is read from the first fare entry of the outbound leg's cabin info.
        assertEquals("RT GL1315 " + date(1) + " JC GL1318 " + date(2), order.getTripType() + " " + order.getBookFltLegInfoGo().get(0).getFltNo() + " "
                + order.getBookFltLegInfoGo().get(0).getTakeOffDate() + " " + order.getBookFltLegInfoGo().get(0).getAvCabinInfo().getFbcList().get(0).getPriceType()
                + " " + order.getBookFltLegInfoBack().get(0).getFltNo() + " " + order.getBookFltLegInfoBack().get(0).getTakeOffDate());
    }

    @Test
    public void aGmjcSearchFromASavedForeignDepartureItNeverShowedAsksForTheDepartureCity() {
        UseRecordInfo abroad = new UseRecordInfo();
        abroad.setDepCode("TYO");
        abroad.setDepCityName("东京");
        abroad.setDepSegType("OUT");
        abroad.setArrCode("PEK");
        abroad.setArrCityName("北京");
        abroad.setArrSegType("IN");
        PaperUtils.saveUseRecord(abroad);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Built directly, without MainActivity, so main stays null and answer() must not be used
        // here.
        GMJCActivity gmjc = Robolectric.buildActivity(GMJCActivity.class).setup().get();
        refuse(gmjc);
        // A saved departure with segment type OUT is not carried over: the departure field starts
        // empty.
        assertEquals("", text(gmjc.getWindow().getDecorView(), R.id.tv_dep_city));
        click(gmjc.findViewById(R.id.tv_arr_city));
        click(hotCity(Waits.next(gmjc, ChooseCityActivity.class), "北京PEK"));
        click(gmjc.findViewById(R.id.btn_search));

        // The search is refused with the "choose departure city" toast.
        assertEquals(gmjc.getString(R.string.please_choose_dep_city), ShadowToast.getTextOfLatestToast());
        // Drains every activity the screen started. Intents without a component pass; none may
        // open the GMJC flight list.
        for (Intent started; (started = shadowOf(gmjc).getNextStartedActivity()) != null; ) {
            assertTrue(started.getComponent() == null || !started.getComponent().getClassName().equals(FlightListGMJCActivity.class.getName()));
        }
    }

    // --- steps

    /** The route the user searched last, which the home screen restores. */
    static void route(String dep, String depName, String arr, String arrName) {
        UseRecordInfo r = new UseRecordInfo();
        r.setDepCode(dep);
        r.setDepCityName(depName);
        // Both segment types are IN, which keeps searches from this route on the domestic screens.
        r.setDepSegType("IN");
        r.setArrCode(arr);
        r.setArrCityName(arrName);
        r.setArrSegType("IN");
        PaperUtils.saveUseRecord(r);
    }

    View home() {
        // setup() takes the new activity through create, start and resume. Each call replaces main
        // with a fresh MainActivity.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return homeOf(main);
    }

    static View homeOf(MainActivity main) {
        // Returns the view of the first attached HomeFragment; get() throws NoSuchElementException
        // if none is attached.
        return main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomeFragment).findFirst().get().getView();
    }

    /** The picker's hot-city tag with this text, once the city list has loaded. */
    static View hotCity(Activity picker, String name) {
        ViewGroup tags = picker.findViewById(R.id.fl_tab);
        // Only waits until some tags exist, not until this name appears.
        Waits.until(() -> tags.getChildCount() > 0);
        // An exact match on the tag text, including any code suffix such as "北京PEK".
        for (int i = 0; i < tags.getChildCount(); i++) if (((TextView) tags.getChildAt(i)).getText().toString().equals(name)) return tags.getChildAt(i);
        // Reached only when the tags have loaded and none has this text.
        throw new AssertionError("no hot city " + name);
    }

    /** The user refuses the location request the screen makes. */
    static void refuse(Activity asker) {
        // The location request shows as an activity started by the screen, so the test waits until
        // one is queued.
        Waits.until(() -> shadowOf(asker).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes that intent, and the dialog is built from it so the
        // dialog sees the request's extras.
        PermissionActivity dialog = Robolectric.buildActivity(PermissionActivity.class, shadowOf(asker).getNextStartedActivity()).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(dialog).getLastRequestedPermission();
        // One denial per requested permission, returned with the same request code, as if the user
        // refused all of them.
        int[] refused = new int[asked.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        dialog.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);
    }

    public static void click(View v) {
        v.performClick();
        // Running the main looper's due tasks lets the click's effects, such as a started activity
        // or an updated view, land before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View row, int id) {
        View v = row.findViewById(id);
        // Returns "" for a missing or non-text view, so a predicate over mixed rows fails instead
        // of throwing.
        return v instanceof TextView ? ((TextView) v).getText().toString() : "";
    }

    static String date(int fromToday) {
        // Eight digits, year, month and day with no separators, in the system's default time zone.
        return LocalDate.now().plusDays(fromToday).format(DateTimeFormatter.BASIC_ISO_DATE);
    }

    static String shown(int fromToday) {
        // Month and day are zero-padded, which matches how the home screen shows dates.
        return LocalDate.now().plusDays(fromToday).format(DateTimeFormatter.ofPattern("yyyy年MM月dd日"));
    }

    /** The first laid-out row that matches, in list order, once the list shows it. */
    static View rowWhere(RecyclerView list, Predicate<View> match) {
        // Index 0 and a readiness check that always passes.
        return nth(list, match, 0, v -> true);
    }

    /** The n-th laid-out row of a kind (counting from 0), once the list shows it and it is ready. */
    static View nth(RecyclerView list, Predicate<View> kind, int n, Predicate<View> ready) {
        // A one-element array, because the lambda cannot assign a local variable.
        View[] found = new View[1];
        Waits.until(() -> {
            // Uses 1080 px when the list has not been laid out yet (width 0), so measuring still
            // gives rows a width.
            int width = list.getWidth() > 0 ? list.getWidth() : 1080;
            list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), 0);
            // A 20000 px tall layout makes the RecyclerView bind and attach many rows at once;
            // rows beyond that height are never returned.
            list.layout(list.getLeft(), list.getTop(), list.getLeft() + width, list.getTop() + 20000);
            List<View> hits = rows(list).stream().filter(kind).collect(Collectors.toList());
            // Only the n-th match is checked for readiness. If it is not ready yet, polling goes
            // on instead of moving to a later row.
            found[0] = hits.size() > n && ready.test(hits.get(n)) ? hits.get(n) : null;
            return found[0] != null;
        });
        return found[0];
    }

    static List<View> rows(RecyclerView list) {
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(list.getChildAt(i));
        // Attached children need not follow adapter order. A child with no adapter position (-1)
        // sorts first.
        out.sort((a, b) -> list.getChildAdapterPosition(a) - list.getChildAdapterPosition(b));
        return out;
    }

    /** Taps tomorrow on a flight list's date strip, once it shows tomorrow's fare (today's flights may all have left). */
    /** Picks tomorrow in the list's date strip, once today's fares are in, and waits for tomorrow's. */
    static void tomorrow(Activity list) {
        RecyclerView days = list.findViewById(R.id.rv_calendar);
        SwipeRefreshLayout loading = list.findViewById(R.id.swipe_refresh);
        Waits.until(() -> !loading.isRefreshing());
        // Adapter position 1 is the strip's second cell. Waiting for its "￥" price makes sure
        // fares have filled in before the tap.
        click(rowWhere(days, v -> days.getChildAdapterPosition(v) == 1 && text(v, R.id.tv_price).startsWith("￥")));
        // The tap reloads the list, so this waits for that refresh before the caller reads rows.
        Waits.until(() -> !loading.isRefreshing());
    }

    /** The n-th day the calendar lets the user pick (counting from 0), once it shows its fare. */
    static View day(Activity picker, int n) {
        // A day counts as ready once its bottom label shows a "￥" fare.
        return openDay(picker.findViewById(R.id.rv_month_day), n, v -> text(v, R.id.tv_bottom).startsWith("￥"));
    }

    /** The n-th enabled day cell of a calendar (counting from 0), once it is ready. */
    public static View openDay(RecyclerView days, int n, Predicate<View> ready) {
        // Disabled cells and cells whose tv_center is missing or hidden are not counted, so n
        // indexes only days the user can pick.
        return nth(days, v -> v.isEnabled() && v.findViewById(R.id.tv_center) != null && v.findViewById(R.id.tv_center).getVisibility() == View.VISIBLE, n, ready);
    }

    /** Hands the picker's result back to the screen that asked for it. */
    void answer(Activity picker) {
        // The picker must already have called finish after the pick, or it has no final result to
        // hand back.
        assertTrue(picker.isFinishing());
        // Passes the picker's own launching intent, so main can match the result to the request
        // that started the picker.
        shadowOf(main).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Runs main's result handling so the home fields and saved route update before the next
        // step.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
