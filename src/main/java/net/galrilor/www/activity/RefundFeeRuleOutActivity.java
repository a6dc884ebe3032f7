/*
 * Shows the refund and change-ticket rules for one flight choice and lets the user go on to book
 * it. onCreate binds the views, reads the intent extras into fields, fills in the price and cabin
 * from the passed FlightDataItem, then posts a refund-fee request built from that same item and
 * fills the rule panel when the reply arrives. The booking button checks login, writes the choice
 * into the order parameters kept by OrderRequestParamPaper, and then either opens the order form
 * or goes back to the flight list to pick a return flight. Every later step reads the four fields
 * set once by readIntentExtras, so it must run before anything else reads them.
 */
package net.galrilor.www.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Response;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import net.galrilor.www.R;
import net.galrilor.www.entity.CalOUTRefundFeeEntity;
import net.galrilor.www.entity.FlightOutDataEntity.FlightDataItem;
import net.galrilor.www.entity.OrderOutReqParam;
import net.galrilor.www.entity.OrderOutReqParam.Flight;
import net.galrilor.www.entity.QueryOutFareEntity;
import net.galrilor.www.entity.QueryOutFareEntity.OutAvClass;
import net.galrilor.www.entity.QueryOutFareEntity.OutAvFltWay;
import net.galrilor.www.entity.QueryOutFareEntity.OutAvSegment;
import net.galrilor.www.helper.ActivityNavigator;
import net.galrilor.www.net.RetrofitCallback;
import net.galrilor.www.net.RetrofitHelper;
import net.galrilor.www.paperdb.OrderRequestParamPaper;
import net.galrilor.www.paperdb.PaperUtils;
import net.galrilor.www.utils.CommonUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * loadingDialog, showLoading and hideLoading are not declared here, so they come from
 * BaseActivity. This screen uses them to block input while the refund-fee call is in flight.
 */
public class RefundFeeRuleOutActivity extends BaseActivity {
    /**
     * Every view field is filled by ButterKnife.bind in onCreate and is null before that call.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.sv_container)
    ScrollView svContainer;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_refund_ticket)
    TextView tvRefundTicket;
    @BindView(R.id.ll_refund_ticket)
    LinearLayout llRefundTicket;
    @BindView(R.id.tv_change_ticket)
    TextView tvChangeTicket;
    @BindView(R.id.ll_change_ticket)
    LinearLayout llChangeTicket;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_cabin)
    TextView tvCabin;
    @BindView(R.id.btn_booking)
    Button btnBooking;
    @BindView(R.id.rel_bottom)
    RelativeLayout relBottom;

    /**
     * Comes from the "data" extra and stays null when the intent has no extras. requestRefundFee
     * checks for that and returns early. showPriceAndCabin relies on its catch block instead.
     */
    private FlightDataItem flightItem;
    /**
     * The code only ever compares this with "GO". Any other value, including a missing extra,
     * takes the return-leg path: origin and destination are swapped in the fee request, and the
     * booking goes straight to the order form.
     */
    private String selectType;
    /**
     * fltDate and returnDate are never read here except to forward them unchanged to the flight
     * list in goToFlightList.
     */
    private String fltDate;
    private String returnDate;
    private final String tag = RefundFeeRuleInActivity.class.getCanonicalName();
    /**
     * The setTextSize(float) overload is used with this value, so it is taken as scaled pixels. It
     * is set to 12 in onCreate, before any rule line is built.
     */
    private float textSize;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_refund_fee_out);
        // Binding must come first: all three calls below touch bound views, directly or through
        // the network callback.
        ButterKnife.bind(this);
        textSize = 12;
        // Extras are read before the next two steps because both depend on flightItem and
        // selectType.
        readIntentExtras();
        showPriceAndCabin();
        // The request is asynchronous. The rule area is made visible only later, in
        // showRefundRule, once a non-null body arrives.
        requestRefundFee();
    }

    /**
     * Handles both the close icon and the booking button. Any other id does nothing.
     */
    @OnClick({R.id.iv_close, R.id.btn_booking})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.btn_booking:
                // If the user is not logged in, the login screen opens and this activity stays
                // open, so the user can tap booking again after logging in.
                if (PaperUtils.isLogin()) {
                    goToBooking();
                } else {
                    ActivityNavigator.startLogin(RefundFeeRuleOutActivity.this);
                }
                break;
        }
    }

    /**
     * Fills the rule area from the fee reply. Only the isRefund flag is read. The rule texts are
     * fixed strings, not values from the reply.
     */
    private void showRefundRule(CalOUTRefundFeeEntity data) {
        try {
            svContainer.setVisibility(View.VISIBLE);
            // The constant is compared first, so a null flag falls into the else branch instead of
            // throwing.
            if ("Y".equals(data.isRefund())) {
                tvRefundTicket.setText(getString(R.string.refund_str_1));
                // The containers are cleared before adding, so a second call does not stack
                // duplicate lines.
                llRefundTicket.removeAllViews();
                tvChangeTicket.setText(getString(R.string.refund_str_2));
                llChangeTicket.removeAllViews();

                // The rule lines are built in code. They take the shared text color and textSize
                // so they match the layout text.
                TextView tvItem = new TextView(RefundFeeRuleOutActivity.this);
                tvItem.setText("退票手续费请以退票时为准");
                tvItem.setTextColor(ContextCompat.getColor(RefundFeeRuleOutActivity.this, R.color.text_color));
                tvItem.setTextSize(textSize);
                llRefundTicket.addView(tvItem);

                TextView tvItem_1 = new TextView(RefundFeeRuleOutActivity.this);
                tvItem_1.setText("改签手续费请以改签时为准");
                tvItem_1.setTextColor(ContextCompat.getColor(RefundFeeRuleOutActivity.this, R.color.text_color));
                tvItem_1.setTextSize(textSize);
                llChangeTicket.addView(tvItem_1);
            } else {
                // This branch only changes the two headings. It leaves any child views already in
                // the containers.
                tvRefundTicket.setText(getString(R.string.refund_str_5));
                tvChangeTicket.setText(getString(R.string.refund_str_6));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Opens the flight list with the same route, so the user can choose the return flight. Airport
     * codes go in "org"/"dst" and city names in "orgCity"/"dstCity". The two dates are the ones
     * this screen received.
     */
    private void goToFlightList(FlightDataItem data) {
        Bundle bundle = new Bundle();
        bundle.putString("org", data.getDepartureAirport());
        bundle.putString("orgCity", data.getDepAirportInfo().getCityName());

        bundle.putString("dst", data.getArrivalAirport());
        bundle.putString("dstCity", data.getArrAirportInfo().getCityName());

        bundle.putString("fltDate", fltDate);
        bundle.putString("returnDate", returnDate);
        ActivityNavigator.startActivity(this, FlightListOutBackActivity.class, bundle);
    }

    /**
     * Without extras all four fields stay null. Later callers either check for null or rely on
     * their catch blocks.
     */
    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            flightItem = (FlightDataItem) bundle.getSerializable("data");
            selectType = bundle.getString("selectType");
            fltDate = bundle.getString("fltDate");
            returnDate = bundle.getString("returnDate");
        }
    }

    /**
     * The price text is the base fare plus the sum of the two tax strings. For example, base
     * "1200" with taxes "300.5" and "100" gives tax_value 400.5. That float becomes the string
     * "400.5" before formatting, and the text starts "￥1200 +  ￥".
     */
    private void showPriceAndCabin() {
        try {
            // The dialog is made cancelable here, before requestRefundFee shows it, so back can
            // dismiss the loading state.
            loadingDialog.setCancelable(true);
            String str_adTotalBase = flightItem.getAdTotalBase();
            String str_adTotalTaxIata = flightItem.getAdTotalTaxIata();
            String str_adTotalTaxYqyr = flightItem.getAdTotalTaxYqyr();
            String str_baseCabinCode = flightItem.getBaseCabinCode();
            // A null tax string throws NullPointerException and a non-numeric one throws
            // NumberFormatException. Both are caught below, leaving price and cabin unset.
            float tax_value = Float.parseFloat(str_adTotalTaxIata) + Float.parseFloat(str_adTotalTaxYqyr);
            tvPrice.setText("￥" + str_adTotalBase + " +  ￥" + CommonUtils.formatFloatNumber(tax_value + ""));
            String cabinText = "";
            // The price is already shown by this point, so a null cabin code throws only after the
            // price was set. The cabin text then stays as in the layout.
            if (str_baseCabinCode.equals("W")) {
                cabinText = "高端经济舱";
            } else if (str_baseCabinCode.equals("F")) {
                cabinText = "头等舱";
            } else if (str_baseCabinCode.equals("Y")) {
                cabinText = "全价经济舱";
            } else if (str_baseCabinCode.equals("P")) {
                cabinText = "官方专享";
            } else {
                cabinText = "全价经济舱";
            }
            tvCabin.setText(cabinText);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the JSON body for calOUTRefundFee from flightItem and posts it. The top level holds
     * the trip fields, and "refundSegList" holds one segment object for "OW" or two for any other
     * trip type.
     */
    private void requestRefundFee() {
        if (flightItem == null) {
            return;
        }
        String tripType = flightItem.getTripType();
        String takeOffDate = flightItem.getDepartureDate();
        String org = flightItem.getDepartureAirport();
        String dst = flightItem.getArrivalAirport();
        String accountCode = flightItem.getAccountCode();
        String addOn = flightItem.getAddon();
        QueryOutFareEntity queryOutFareEntity = flightItem.getOutFareEntity();

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("tripType", tripType);
        jsonObject.addProperty("takeOffDate", takeOffDate);
        // For a non-GO selection the route is reversed, so the request describes travel from the
        // item's arrival airport to its departure airport. The per-segment "org"/"dst" below are
        // not swapped.
        if (selectType.equals("GO")) {
            jsonObject.addProperty("org", org);
            jsonObject.addProperty("dst", dst);
        } else {
            jsonObject.addProperty("org", dst);
            jsonObject.addProperty("dst", org);
        }
        jsonObject.addProperty("accountCode", accountCode);
        jsonObject.addProperty("addOn", addOn);

        JsonArray jsonArray = new JsonArray();
        // A one-way trip uses flightItem itself as its only segment. Any other trip type takes its
        // segments from the attached QueryOutFareEntity.
        if (tripType.equals("OW")) {
            JsonObject jsonBean = new JsonObject();
            String index = flightItem.getSegIndex();
            String seg_type = flightItem.getSegType();
            String str_flightId = flightItem.getFlightNumber();
            String fltDate = flightItem.getDepartureDate();
            String fltTime = flightItem.getDepartureTime();
            String landDate = flightItem.getArrivalDate();
            String landTime = flightItem.getArrivalTime();
            String cabin = flightItem.getCabin();
            String fbc = flightItem.getFbc();
            String str_chPrice = flightItem.getCn_chPrice();
            String str_adPrice = flightItem.getCn_adPrice();

            jsonBean.addProperty("org", org);
            jsonBean.addProperty("dst", dst);
            jsonBean.addProperty("segIndex", index);
            jsonBean.addProperty("segType", seg_type);
            jsonBean.addProperty("fltNo", str_flightId);
            jsonBean.addProperty("fltDate", fltDate);
            jsonBean.addProperty("fltTime", fltTime);
            jsonBean.addProperty("landDate", landDate);
            jsonBean.addProperty("landTime", landTime);
            jsonBean.addProperty("cabin", cabin);
            jsonBean.addProperty("fbc", fbc);
            //儿童成人价格
            jsonBean.addProperty("cn_adPrice", str_adPrice);
            jsonBean.addProperty("cn_chPrice", str_chPrice);
            jsonArray.add(jsonBean);
        } else {
            List<OutAvSegment> segmentList = queryOutFareEntity.getSegment();
            JsonObject jsonBean_go = new JsonObject();
            JsonObject jsonBean_back = new JsonObject();
            if (segmentList != null && segmentList.size() > 0) {
                // Each segment fills the go or the back object depending on its segType. If two
                // segments share a type, the later one writes the same keys again and replaces the
                // earlier values.
                for (OutAvSegment segmentItem : segmentList) {
                    if (segmentItem == null) continue;
                    String str_seg_type = segmentItem.getSegType();
                    String str_flightId = segmentItem.getFlightId();
                    String str_segIndex = segmentItem.getSegIndex();
                    String segType = segmentItem.getSegType();
                    String str_flightNumber = segmentItem.getFlightNumber();
                    String depDate = segmentItem.getDepartureDate();
                    String depTime = segmentItem.getDepartureTime();
                    String arrDate = segmentItem.getArrivalDate();
                    String arrTime = segmentItem.getArrivalTime();
                    String segOrg = segmentItem.getDepartureAirport();
                    String segDst = segmentItem.getArrivalAirport();

                    //儿童成人价格
                    String str_chPrice = flightItem.getCn_chPrice();
                    String str_adPrice = flightItem.getCn_adPrice();

                    // Only the exact value "GO" fills jsonBean_go. Any other segType, including
                    // null, fills jsonBean_back.
                    if ("GO".equals(str_seg_type)) {
                        List<OutAvFltWay> cabinTypeList = queryOutFareEntity.getCabinType();
                        for (OutAvFltWay cabinTypeItem : cabinTypeList) {
                            if (cabinTypeItem == null) continue;
                            List<OutAvClass> classItemList = cabinTypeItem.getFlightOutClass();
                            if (classItemList == null || classItemList.size() <= 0) continue;
                            for (int i = 0; i < classItemList.size(); i++) {
                                OutAvClass classItem = classItemList.get(i);
                                if (classItem == null) continue;
                                // A class entry belongs to this segment when its flightId equals
                                // the segment's flightId. Only then are cabin and fbc copied.
                                if (classItem.getFlightId().equals(str_flightId)) {
                                    String cabin = classItem.getCabin();
                                    String fbc = classItem.getFbc();
                                    jsonBean_go.addProperty("org", segOrg);
                                    jsonBean_go.addProperty("dst", segDst);
                                    jsonBean_go.addProperty("segIndex", str_segIndex);
                                    jsonBean_go.addProperty("segType", segType);
                                    jsonBean_go.addProperty("fltNo", str_flightNumber);
                                    jsonBean_go.addProperty("fltDate", depDate);
                                    jsonBean_go.addProperty("fltTime", depTime);
                                    jsonBean_go.addProperty("landDate", arrDate);
                                    jsonBean_go.addProperty("landTime", arrTime);
                                    jsonBean_go.addProperty("cabin", cabin);
                                    jsonBean_go.addProperty("fbc", fbc);
                                    //儿童成人价格
                                    jsonBean_go.addProperty("cn_chPrice", str_chPrice);
                                    jsonBean_go.addProperty("cn_adPrice", str_adPrice);
                                    // This break leaves only the class loop. The loop over cabin
                                    // types goes on, and a match in a later cabin type replaces
                                    // the same keys, because addProperty overwrites an existing
                                    // member.
                                    break;
                                }
                            }
                        }
                    } else {
                        // Mirrors the GO branch with indexed loops and writes into jsonBean_back
                        // under the same matching rule.
                        List<OutAvFltWay> cabinTypeList = queryOutFareEntity.getCabinType();
                        for (int i = 0; i < cabinTypeList.size(); i++) {
                            OutAvFltWay cabinTypeItem = cabinTypeList.get(i);
                            if (cabinTypeItem == null) continue;
                            List<OutAvClass> classItemList = cabinTypeItem.getFlightOutClass();
                            if (classItemList == null || classItemList.size() <= 0) continue;
                            for (int j = 0; j < classItemList.size(); j++) {
                                OutAvClass classItem = classItemList.get(j);
                                if (classItem == null) continue;
                                if (classItem.getFlightId().equals(str_flightId)) {
                                    String cabin = classItem.getCabin();
                                    String fbc = classItem.getFbc();
                                    jsonBean_back.addProperty("org", segOrg);
                                    jsonBean_back.addProperty("dst", segDst);
                                    jsonBean_back.addProperty("segIndex", str_segIndex);
                                    jsonBean_back.addProperty("segType", segType);
                                    jsonBean_back.addProperty("fltNo", str_flightNumber);
                                    jsonBean_back.addProperty("fltDate", depDate);
                                    jsonBean_back.addProperty("fltTime", depTime);
                                    jsonBean_back.addProperty("landDate", arrDate);
                                    jsonBean_back.addProperty("landTime", arrTime);
                                    jsonBean_back.addProperty("cabin", cabin);
                                    jsonBean_back.addProperty("fbc", fbc);
                                    //儿童成人价格
                                    jsonBean_back.addProperty("cn_chPrice", str_chPrice);
                                    jsonBean_back.addProperty("cn_adPrice", str_adPrice);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            // Both objects are added even if nothing matched. A non-OW request therefore always
            // has exactly two entries, go first, and an unmatched entry is an empty object.
            jsonArray.add(jsonBean_go);
            jsonArray.add(jsonBean_back);
        }
        jsonObject.add("refundSegList", jsonArray);
        // Loading is shown just before the call. Both success and failure hide it, so every
        // completed call ends the loading state.
        showLoading();
        // The body is the serialized JsonObject, sent as UTF-8 JSON.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitHelper.getInstance().getRetrofitServer().calOUTRefundFee(body).enqueue(new RetrofitCallback<CalOUTRefundFeeEntity>() {
            @Override
            public void onSuccess(Call<CalOUTRefundFeeEntity> call, Response<CalOUTRefundFeeEntity> response) {
                RefundFeeRuleOutActivity.this.hideLoading();
                // A null body is ignored after loading is hidden. The rule area then stays as the
                // layout left it.
                CalOUTRefundFeeEntity data = response.body();
                if (data != null) {
                    showRefundRule(data);
                }
            }

            @Override
            public void onFailure(Call<CalOUTRefundFeeEntity> call, Throwable t) {
                // On failure only the loading state is cleared. No message is shown and the rule
                // area is not made visible.
                RefundFeeRuleOutActivity.this.hideLoading();
            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * Saves the order parameters, then routes. A one-way trip or a return-leg selection goes to
     * the order form. An outbound leg of a round trip goes back to the flight list to pick the
     * return flight.
     */
    private void goToBooking() {
        if (flightItem.getTripType().equals("OW") || !selectType.equals("GO")) {
            saveOrderParams();
            ActivityNavigator.startActivity(RefundFeeRuleOutActivity.this, OrderWriteOutActivity.class);
        } else {
            saveOrderParams();
            goToFlightList(flightItem);
        }
        // This screen closes in every branch, so back navigation from the next screen skips it.
        finish();
    }

    /**
     * Reads the stored OrderOutReqParam (or a new one), updates it for the current leg, and writes
     * it back. A return-leg selection sets only flightListBack, so it relies on the trip-level
     * fields and flightListGo saved earlier, when the outbound leg went through this method.
     */
    private void saveOrderParams() {
        try {
            if (flightItem == null) {
                return;
            }
            OrderOutReqParam requestParamBean = OrderRequestParamPaper.getOutRequestParam();
            // With nothing stored yet, a fresh object is filled in, so a first call still saves.
            if (requestParamBean == null) {
                requestParamBean = new OrderOutReqParam();
            }

            List<Flight> flightListGo = null;
            List<Flight> flightListBack = null;
            // The one-way case sets the trip-level fields and a single "GO" flight. It leaves
            // flightListBack as stored.
            if (flightItem.getTripType().equals("OW")) {
                requestParamBean.setTripType(flightItem.getTripType());
                requestParamBean.setOrgCity(flightItem.getDepartureAirport());
                requestParamBean.setDstCity(flightItem.getArrivalAirport());
                requestParamBean.setTakeOffDate(flightItem.getDepartureDate());
                // backDate takes this flight's arrival date, because a one-way trip has no
                // separate return date in the item.
                requestParamBean.setBackDate(flightItem.getArrivalDate());
                requestParamBean.setAccountCode(flightItem.getAccountCode());
                requestParamBean.setTourCode(flightItem.getTourCode());

                flightListGo = new ArrayList<>();
                Flight flightItem_go = new Flight();
                flightItem_go.setOrgCity(flightItem.getDepartureAirport());
                flightItem_go.setDstCity(flightItem.getArrivalAirport());
                flightItem_go.setTakeOffDate(flightItem.getDepartureDate());
                flightItem_go.setLandDate(flightItem.getArrivalDate());
                flightItem_go.setCarrier(flightItem.getCarrier());
                flightItem_go.setFlightNo(flightItem.getFlightNumber());
                flightItem_go.setDepTime(flightItem.getDepartureTime());
                flightItem_go.setArrTime(flightItem.getArrivalTime());
                flightItem_go.setAcType(flightItem.getAirCraftTypeCode());
                flightItem_go.setSegIndex(flightItem.getSegIndex());
                // The segment type is fixed to "GO" here, whatever the item's own segType holds.
                flightItem_go.setSegType("GO");
                flightItem_go.setIfMeal(flightItem.getMealService());
                flightItem_go.setStop(flightItem.getStopQuantity());
                flightItem_go.setTpm(flightItem.getMileage());
                flightItem_go.setDepTerm(flightItem.getDepartureTerminal());
                flightItem_go.setArrTerm(flightItem.getArrivalTerminal());
                flightItem_go.setDepAirportInfo(flightItem.getDepAirportInfo());
                flightItem_go.setArrAirportInfo(flightItem.getArrAirportInfo());
                flightItem_go.setCabinType(flightItem.getCabinType());
                flightItem_go.setAdTotalMoney(flightItem.getAdTotalMoney());
                flightItem_go.setAdTotalBase(flightItem.getAdTotalBase());
                flightItem_go.setAdTotalTaxIata(flightItem.getAdTotalTaxIata());
                flightItem_go.setAdTotalTaxYqyr(flightItem.getAdTotalTaxYqyr());
                flightItem_go.setChTotalMoney(flightItem.getChTotalMoney());
                flightItem_go.setChTotalBase(flightItem.getChTotalBase());
                flightItem_go.setChTotalTaxIata(flightItem.getChTotalTaxIata());
                flightItem_go.setChTotalTaxYqyr(flightItem.getChTotalTaxYqyr());

                flightItem_go.setCabin(flightItem.getCabin());
                flightItem_go.setBaseCabinCode(flightItem.getBaseCabinCode());
                flightItem_go.setFbc(flightItem.getFbc());
                flightItem_go.setAdPrice(flightItem.getAdPrice());
                flightItem_go.setChPrice(flightItem.getChPrice());
                flightItem_go.setCn_adPrice(flightItem.getCn_adPrice());
                flightItem_go.setCn_chPrice(flightItem.getCn_chPrice());
                flightItem_go.setCurrency(flightItem.getCurrency());
                flightItem_go.setPriceType(flightItem.getPriceType());
                flightItem_go.setFareTypeCode(flightItem.getFareTypeCode());

                flightListGo.add(flightItem_go);

                requestParamBean.setFlightListGo(flightListGo);
            } else {
                // A non-GO selection is treated as the return leg of a round trip and fills only
                // the back list.
                if (!selectType.equals("GO")) {
                    flightListBack = new ArrayList<>();
                    Flight flightItem_back = new Flight();
                    flightItem_back.setOrgCity(flightItem.getDepartureAirport());
                    flightItem_back.setDstCity(flightItem.getArrivalAirport());
                    flightItem_back.setTakeOffDate(flightItem.getDepartureDate());
                    flightItem_back.setLandDate(flightItem.getArrivalDate());
                    flightItem_back.setCarrier(flightItem.getCarrier());
                    flightItem_back.setFlightNo(flightItem.getFlightNumber());
                    flightItem_back.setDepTime(flightItem.getDepartureTime());
                    flightItem_back.setArrTime(flightItem.getArrivalTime());
                    flightItem_back.setAcType(flightItem.getAirCraftTypeCode());
                    flightItem_back.setSegIndex(flightItem.getSegIndex());
                    // The segment type is fixed to "BACK" so later screens can tell the two legs
                    // apart.
                    flightItem_back.setSegType("BACK");
                    flightItem_back.setIfMeal(flightItem.getMealService());
                    flightItem_back.setStop(flightItem.getStopQuantity());
                    flightItem_back.setTpm(flightItem.getMileage());
                    flightItem_back.setDepTerm(flightItem.getDepartureTerminal());
                    flightItem_back.setArrTerm(flightItem.getArrivalTerminal());
                    flightItem_back.setDepAirportInfo(flightItem.getDepAirportInfo());
                    flightItem_back.setArrAirportInfo(flightItem.getArrAirportInfo());
                    // The return-leg copy also carries the duration, which neither "GO" copy sets.
                    flightItem_back.setDuration(flightItem.getDuration());
                    flightItem_back.setCabinType(flightItem.getCabinType());
                    flightItem_back.setAdTotalMoney(flightItem.getAdTotalMoney());
                    flightItem_back.setAdTotalBase(flightItem.getAdTotalBase());
                    flightItem_back.setAdTotalTaxIata(flightItem.getAdTotalTaxIata());
                    flightItem_back.setAdTotalTaxYqyr(flightItem.getAdTotalTaxYqyr());

                    flightItem_back.setChTotalMoney(flightItem.getChTotalMoney());
                    flightItem_back.setChTotalBase(flightItem.getChTotalBase());
                    flightItem_back.setChTotalTaxIata(flightItem.getChTotalTaxIata());
                    flightItem_back.setChTotalTaxYqyr(flightItem.getChTotalTaxYqyr());

                    flightItem_back.setCabin(flightItem.getCabin());
                    flightItem_back.setBaseCabinCode(flightItem.getBaseCabinCode());
                    flightItem_back.setFbc(flightItem.getFbc());
                    flightItem_back.setAdPrice(flightItem.getAdPrice());
                    flightItem_back.setChPrice(flightItem.getChPrice());
                    flightItem_back.setCn_adPrice(flightItem.getCn_adPrice());
                    flightItem_back.setCn_chPrice(flightItem.getCn_chPrice());
                    flightItem_back.setCurrency(flightItem.getCurrency());
                    flightItem_back.setPriceType(flightItem.getPriceType());
                    flightItem_back.setFareTypeCode(flightItem.getFareTypeCode());

                    flightListBack.add(flightItem_back);

                    // Only the back list is replaced. Trip type, cities, dates, codes and
                    // flightListGo stay as previously stored.
                    requestParamBean.setFlightListBack(flightListBack);
                } else {
                    // The outbound leg of a round trip also sets the trip-level fields, which the
                    // later return-leg save keeps unchanged.
                    requestParamBean.setTripType(flightItem.getTripType());
                    requestParamBean.setOrgCity(flightItem.getDepartureAirport());
                    requestParamBean.setDstCity(flightItem.getArrivalAirport());
                    requestParamBean.setTakeOffDate(flightItem.getDepartureDate());
                    requestParamBean.setBackDate(flightItem.getArrivalDate());
                    requestParamBean.setAccountCode(flightItem.getAccountCode());
                    requestParamBean.setTourCode(flightItem.getTourCode());

                    //保存去程数据
                    flightListGo = new ArrayList<>();
                    Flight flightItem_go = new Flight();
                    flightItem_go.setOrgCity(flightItem.getDepartureAirport());
                    flightItem_go.setDstCity(flightItem.getArrivalAirport());
                    flightItem_go.setTakeOffDate(flightItem.getDepartureDate());
                    flightItem_go.setLandDate(flightItem.getArrivalDate());
                    flightItem_go.setCarrier(flightItem.getCarrier());
                    flightItem_go.setFlightNo(flightItem.getFlightNumber());
                    flightItem_go.setDepTime(flightItem.getDepartureTime());
                    flightItem_go.setArrTime(flightItem.getArrivalTime());
                    flightItem_go.setAcType(flightItem.getAirCraftTypeCode());
                    flightItem_go.setSegIndex(flightItem.getSegIndex());
                    flightItem_go.setSegType("GO");
                    flightItem_go.setIfMeal(flightItem.getMealService());
                    flightItem_go.setStop(flightItem.getStopQuantity());
                    flightItem_go.setTpm(flightItem.getMileage());
                    flightItem_go.setDepTerm(flightItem.getDepartureTerminal());
                    flightItem_go.setArrTerm(flightItem.getArrivalTerminal());
                    flightItem_go.setDepAirportInfo(flightItem.getDepAirportInfo());
                    flightItem_go.setArrAirportInfo(flightItem.getArrAirportInfo());
                    flightItem_go.setCabinType(flightItem.getCabinType());
                    flightItem_go.setAdTotalMoney(flightItem.getAdTotalMoney());
                    flightItem_go.setAdTotalBase(flightItem.getAdTotalBase());
                    flightItem_go.setAdTotalTaxIata(flightItem.getAdTotalTaxIata());
                    flightItem_go.setAdTotalTaxYqyr(flightItem.getAdTotalTaxYqyr());

                    flightItem_go.setChTotalMoney(flightItem.getChTotalMoney());
                    flightItem_go.setChTotalBase(flightItem.getChTotalBase());
                    flightItem_go.setChTotalTaxIata(flightItem.getChTotalTaxIata());
                    flightItem_go.setChTotalTaxYqyr(flightItem.getChTotalTaxYqyr());

                    flightItem_go.setCabin(flightItem.getCabin());
                    flightItem_go.setBaseCabinCode(flightItem.getBaseCabinCode());
                    flightItem_go.setFbc(flightItem.getFbc());
                    flightItem_go.setAdPrice(flightItem.getAdPrice());
                    flightItem_go.setChPrice(flightItem.getChPrice());
                    flightItem_go.setCn_adPrice(flightItem.getCn_adPrice());
                    flightItem_go.setCn_chPrice(flightItem.getCn_chPrice());
                    flightItem_go.setCurrency(flightItem.getCurrency());
                    flightItem_go.setPriceType(flightItem.getPriceType());
                    flightItem_go.setFareTypeCode(flightItem.getFareTypeCode());

                    flightListGo.add(flightItem_go);

                    // flightListBack is left as stored here and is only replaced when the return
                    // leg passes through this method.
                    requestParamBean.setFlightListGo(flightListGo);

                }
            }

            // Writes the updated object back, so the order form or the next pass through this
            // screen reads these values.
            OrderRequestParamPaper.saveOutRequestParam(requestParamBean);
        } catch (Exception ex) {
            // Any failure, such as a null selectType or trip type, is only printed. Booking still
            // goes on, without saving.
            ex.printStackTrace();
        }
    }
}
