/*
 * Shows the cabin and price of one selected flight and lets a logged-in user book it for the order
 * type passed in. onCreate reads the flight item, the leg choice (selectType), the order type and
 * a return date from the intent, then fills the cabin and price views. Booking merges the chosen
 * leg into an order request object kept in storage through OrderRequestParamPaper, so successive
 * screens build one request together. A non-one-way GO leg leads on to the return flight list,
 * while a one-way flight or a later leg goes to the order form, and the activity finishes on
 * either route.
 */
package net.galrilor.www.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.galrilor.www.R;
import net.galrilor.www.entity.FlightInDataEntity;
import net.galrilor.www.entity.InAvCabinInfo;
import net.galrilor.www.entity.InAvFbcInfo;
import net.galrilor.www.entity.InAvTax;
import net.galrilor.www.entity.OrderInReqParam;
import net.galrilor.www.helper.ActivityNavigator;
import net.galrilor.www.paperdb.OrderRequestParamPaper;
import net.galrilor.www.paperdb.PaperUtils;
import net.galrilor.www.utils.CommonUtils;
import net.galrilor.www.utils.DateUtils;

/**
 * 机票退改签费用规则
 * 军残警残特殊退改签规则
 */
public class RefundFeeRuleGMJCActivity extends BaseActivity {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_refund_ticket)
    TextView tvRefundTicket;
    @BindView(R.id.tv_change_ticket)
    TextView tvChangeTicket;
    @BindView(R.id.ll_change_ticket)
    LinearLayout llChangeTicket;
    @BindView(R.id.tv_endorse)
    TextView tvEndorse;
    @BindView(R.id.btn_booking)
    Button btnBooking;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_cabin)
    TextView tvCabin;
    @BindView(R.id.rel_bottom)
    RelativeLayout relBottom;

    /**
     * Set from the "data" extra. showPrice and booking both assume it is non-null.
     */
    private FlightInDataEntity.FlightDataItem flightItem;
    /**
     * Which leg this flight fills. "GO" sends a non-one-way booking on to the return flight list;
     * any other value is stored as the BACK leg.
     */
    private String selectType;
    private String orderType;
    /**
     * Only passed through to the return flight list.
     */
    private String returnDate;

    /**
     * Log tag for the diagnostic lines in readIntentExtras.
     */
    private final String tag = RefundFeeRuleGMJCActivity.class.getCanonicalName();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_refund_fee_gmjc);
        ButterKnife.bind(this);
        // readIntentExtras must run before showPrice, which reads flightItem.
        readIntentExtras();
        showPrice();
    }

    /**
     * Forwards the outbound leg's airport codes, city names, flight number, dates and times, plus
     * returnDate and orderType, to the return flight list. It does not finish this activity;
     * proceedBooking does that afterwards.
     */
    private void goToFlightList(FlightInDataEntity.FlightDataItem flightItem){
        Bundle bundle = new Bundle();
        bundle.putString("org", flightItem.getDep());
        bundle.putString("orgCity", flightItem.getDepAirportInfo().getCityName());
        bundle.putString("dst", flightItem.getArr());
        bundle.putString("dstCity", flightItem.getArrAirportInfo().getCityName());
        bundle.putString("flightNo", flightItem.getFltNo());
        bundle.putString("depDate", flightItem.getDepDate());
        bundle.putString("depTime", flightItem.getDepTime());
        bundle.putString("arrDate", flightItem.getArrDate());
        bundle.putString("arrTime", flightItem.getArrTime());
        bundle.putString("returnDate", returnDate);
        bundle.putString("orderType", orderType);
        ActivityNavigator.startActivity(this, FlightListGMJCBackActivity.class, bundle);
    }

    //构造基本信息
    private void buildRequestParam(FlightInDataEntity.FlightDataItem flightItem){
        // Reads the request saved by earlier steps (or starts a new one), writes this flight into
        // it and saves it back, so the stored object accumulates legs across screens. Each call
        // replaces the relevant leg list with a one-element list rather than appending to it.
        try {
            //组织请求数据
            OrderInReqParam orderInReqParam;
            //单程
            if (flightItem.getTripType().equals("OW")) {
                orderInReqParam = OrderRequestParamPaper.getRequestParam();
                if (orderInReqParam == null) {
                    orderInReqParam = new OrderInReqParam();
                }
                orderInReqParam.setOrg(flightItem.getDep());
                orderInReqParam.setDst(flightItem.getArr());
                orderInReqParam.setTripType(flightItem.getTripType());
                orderInReqParam.setDepartDate(flightItem.getDepDate());
                // For one-way, the same flight's arrival date is stored as the return date.
                orderInReqParam.setReturnDate(flightItem.getArrDate());
                orderInReqParam.setOrderName(orderType);
                //单程
                List<OrderInReqParam.FlightInfo> listGo = new ArrayList<>();
                OrderInReqParam.FlightInfo fltInfoGo = new OrderInReqParam.FlightInfo();
                fltInfoGo.setSegIndex(flightItem.getSegIndex());
                fltInfoGo.setOrg(flightItem.getDep());
                fltInfoGo.setDst(flightItem.getArr());
                fltInfoGo.setFltNo(flightItem.getFltNo());
                fltInfoGo.setTakeOffDate(flightItem.getDepDate());
                fltInfoGo.setDepTime(flightItem.getDepTime());
                fltInfoGo.setLandDate(flightItem.getArrDate());
                fltInfoGo.setArrTime(flightItem.getArrTime());
                fltInfoGo.setAcType(flightItem.getAcType());
                fltInfoGo.setIfGo("GO");
                fltInfoGo.setAvKey(flightItem.getAvKey());
                fltInfoGo.setArrad(flightItem.getArrad());
                String depDate = flightItem.getDepDate();
                String depTime = flightItem.getDepTime();
                String arrDate = flightItem.getArrDate();
                String arrTime = flightItem.getArrTime();
                String startTime = depDate + depTime;
                String endTime = arrDate + arrTime;
                Date sdate = DateUtils.getDateFromString(startTime,"yyyyMMddHHmm");
                Date edate = DateUtils.getDateFromString(endTime,"yyyyMMddHHmm");
                // Whole minutes between departure and arrival, parsed from the concatenated date
                // and time strings.
                int minite = (int) ((edate.getTime() - sdate.getTime()) / (60 * 1000));
                String duration = "";
                // Under an hour shows minutes only, otherwise hours plus the remainder. Because
                // minite is below 2*hour*60 once hour is at least 1, the modulo equals minite -
                // hour*60. For example, 135 minutes gives hour 2 and 135 % 120 = 15, so "2小时15分",
                // while 45 minutes gives "45分".
                if (minite < 60){
                    duration = minite + "分";
                }else {
                    int hour = minite / 60;
                    int minitu = minite % (hour * 60);
                    duration = hour + "小时" + minitu + "分";
                }
                fltInfoGo.setDuration(duration);
                fltInfoGo.setIfMeal(flightItem.getIfMeal());
                fltInfoGo.setStop(flightItem.getStop());
                fltInfoGo.setAvCabinInfo(flightItem.getAvCabinInfo());
                fltInfoGo.setDepAirportInfo(flightItem.getDepAirportInfo());
                fltInfoGo.setArrAirportInfo(flightItem.getArrAirportInfo());
                fltInfoGo.setArrTerm(flightItem.getArrTerm());
                fltInfoGo.setDepTerm(flightItem.getDepTerm());
                fltInfoGo.setTpm(flightItem.getTpm());
                listGo.add(fltInfoGo);
                orderInReqParam.setBookFltLegInfoGo(listGo);
            }else {//往返和联程
                // Round trip and multi-segment share this path, and the leg is chosen by
                // selectType. A null selectType throws here and lands in the catch, so nothing is
                // saved.
                orderInReqParam = OrderRequestParamPaper.getRequestParam();
                if (orderInReqParam == null) {
                    orderInReqParam = new OrderInReqParam();
                }
                // Only the GO leg writes the header fields (org, dst, trip type, depart date,
                // order name).
                if (selectType.equals("GO")){
                    orderInReqParam.setOrg(flightItem.getDep());
                    orderInReqParam.setDst(flightItem.getArr());
                    orderInReqParam.setTripType(flightItem.getTripType());
                    orderInReqParam.setDepartDate(flightItem.getDepDate());
                    orderInReqParam.setOrderName(orderType);
                    //单程（往返时的去程和多程时的第一个单程）；
                    List<OrderInReqParam.FlightInfo> listGo = new ArrayList<>();
                    OrderInReqParam.FlightInfo fltInfoGo = new OrderInReqParam.FlightInfo();
                    fltInfoGo.setSegIndex(flightItem.getSegIndex());
                    fltInfoGo.setOrg(flightItem.getDep());
                    fltInfoGo.setDst(flightItem.getArr());
                    fltInfoGo.setFltNo(flightItem.getFltNo());
                    fltInfoGo.setTakeOffDate(flightItem.getDepDate());
                    fltInfoGo.setDepTime(flightItem.getDepTime());
                    fltInfoGo.setLandDate(flightItem.getArrDate());
                    fltInfoGo.setArrTime(flightItem.getArrTime());
                    fltInfoGo.setAcType(flightItem.getAcType());
                    fltInfoGo.setIfGo("GO");
                    fltInfoGo.setAvKey(flightItem.getAvKey());
                    fltInfoGo.setArrad(flightItem.getArrad());
                    String depDate = flightItem.getDepDate();
                    String depTime = flightItem.getDepTime();
                    String arrDate = flightItem.getArrDate();
                    String arrTime = flightItem.getArrTime();
                    String startTime = depDate + depTime;
                    String endTime = arrDate + arrTime;
                    Date sdate = DateUtils.getDateFromString(startTime,"yyyyMMddHHmm");
                    Date edate = DateUtils.getDateFromString(endTime,"yyyyMMddHHmm");
                    int minite = (int) ((edate.getTime() - sdate.getTime()) / (60 * 1000));
                    String duration = "";
                    if (minite < 60){
                        duration = minite + "分";
                    }else {
                        int hour = minite / 60;
                        int minitu = minite % (hour * 60);
                        duration = hour + "小时" + minitu + "分";
                    }
                    fltInfoGo.setDuration(duration);
                    fltInfoGo.setIfMeal(flightItem.getIfMeal());
                    fltInfoGo.setStop(flightItem.getStop());
                    fltInfoGo.setAvCabinInfo(flightItem.getAvCabinInfo());
                    fltInfoGo.setDepAirportInfo(flightItem.getDepAirportInfo());
                    fltInfoGo.setArrAirportInfo(flightItem.getArrAirportInfo());
                    fltInfoGo.setArrTerm(flightItem.getArrTerm());
                    fltInfoGo.setDepTerm(flightItem.getDepTerm());
                    fltInfoGo.setTpm(flightItem.getTpm());
                    listGo.add(fltInfoGo);
                    orderInReqParam.setBookFltLegInfoGo(listGo);
                }else {
                    //回程（往返）或多程时第二个单程
                    orderInReqParam.setReturnDate(flightItem.getArrDate());
                    // The BACK path sets only the return date and the BACK list. It relies on the
                    // header and GO list already stored when the outbound leg was booked on an
                    // earlier pass.
                    List<OrderInReqParam.FlightInfo> listBack = new ArrayList<>();
                    OrderInReqParam.FlightInfo fltInfoBack = new OrderInReqParam.FlightInfo();
                    fltInfoBack.setSegIndex(flightItem.getSegIndex());
                    fltInfoBack.setOrg(flightItem.getDep());
                    fltInfoBack.setDst(flightItem.getArr());
                    fltInfoBack.setFltNo(flightItem.getFltNo());
                    fltInfoBack.setTakeOffDate(flightItem.getDepDate());
                    fltInfoBack.setDepTime(flightItem.getDepTime());
                    fltInfoBack.setLandDate(flightItem.getArrDate());
                    fltInfoBack.setArrTime(flightItem.getArrTime());
                    fltInfoBack.setAcType(flightItem.getAcType());
                    fltInfoBack.setIfGo("BACK");
                    fltInfoBack.setAvKey(flightItem.getAvKey());
                    fltInfoBack.setArrad(flightItem.getArrad());
                    String depDate = flightItem.getDepDate();
                    String depTime = flightItem.getDepTime();
                    String arrDate = flightItem.getArrDate();
                    String arrTime = flightItem.getArrTime();
                    String startTime = depDate + depTime;
                    String endTime = arrDate + arrTime;
                    Date sdate = DateUtils.getDateFromString(startTime,"yyyyMMddHHmm");
                    Date edate = DateUtils.getDateFromString(endTime,"yyyyMMddHHmm");
                    int minite = (int) ((edate.getTime() - sdate.getTime()) / (60 * 1000));
                    String duration = "";
                    if (minite < 60){
                        duration = minite + "分";
                    }else {
                        int hour = minite / 60;
                        int minitu = minite % (hour * 60);
                        duration = hour + "小时" + minitu + "分";
                    }
                    fltInfoBack.setDuration(duration);
                    fltInfoBack.setIfMeal(flightItem.getIfMeal());
                    fltInfoBack.setStop(flightItem.getStop());
                    fltInfoBack.setAvCabinInfo(flightItem.getAvCabinInfo());
                    fltInfoBack.setDepAirportInfo(flightItem.getDepAirportInfo());
                    fltInfoBack.setArrAirportInfo(flightItem.getArrAirportInfo());
                    fltInfoBack.setArrTerm(flightItem.getArrTerm());
                    fltInfoBack.setDepTerm(flightItem.getDepTerm());
                    fltInfoBack.setTpm(flightItem.getTpm());
                    listBack.add(fltInfoBack);
                    orderInReqParam.setBookFltLegInfoBack(listBack);
                }
            }
            //保存订单填写参数
            OrderRequestParamPaper.saveRequestParam(orderInReqParam);
        }catch (Exception e){
            // Any exception, such as an unparsable date in the duration step, skips the save, so
            // the stored request keeps its earlier contents.
            e.printStackTrace();
        }
    }


    /**
     * Missing extras leave all four fields null. Log.e only prints their values.
     */
    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getSerializable's result is cast to FlightDataItem here, outside any try, so an
            // object of another type under "data" would throw ClassCastException during onCreate.
            flightItem = (FlightInDataEntity.FlightDataItem) bundle.getSerializable("data");
            selectType = bundle.getString("selectType");
            orderType = bundle.getString("orderType");
            returnDate = bundle.getString("returnDate");
            Log.e(tag,"----->选择航班类型：" + selectType);
            Log.e(tag,"----->军残警残类型：" + orderType);
            Log.e(tag,"----->返程日期：" + returnDate);
        }
    }

    /**
     * Fills the cabin name and a price line. Any null along the way (a null price type, tax type,
     * code or amount) or an unparsable amount is caught, and the remaining views stay as the
     * layout set them.
     */
    private void showPrice(){
        try {
            //显示舱位和价格
            InAvCabinInfo cabinInfo = flightItem.getAvCabinInfo();
            // Without cabin info neither the cabin nor the price is shown.
            if (cabinInfo != null) {
                String cabinName = cabinInfo.getCabinName();
                tvCabin.setText(cabinName);
                List<InAvFbcInfo> fbcList = cabinInfo.getFbcList();
                InAvFbcInfo currFbc = null;
                if (fbcList != null && fbcList.size() > 0) {
                    // Both branches assign the entry, so after the loop currFbc is the last
                    // non-null fare entry in the list, whatever its price type.
                    for (int k=0; k<fbcList.size(); k++){
                        InAvFbcInfo fbcInfo = fbcList.get(k);
                        if (fbcInfo != null){
                            String cabinCabinType = fbcInfo.getPriceType();
                            if (cabinCabinType.equals("HY")){
                                currFbc = fbcInfo;
                            }else {
                                currFbc = fbcInfo;
                            }
                        }
                    }
                    // An empty fare list, or one holding only null entries, leaves tvPrice
                    // untouched.
                    if (currFbc != null){
                        String price = CommonUtils.formatFloatNumber(currFbc.getAdPrice());
                        //税金及附加费信息
                        List<InAvTax> taxPriceList = currFbc.getTaxList();
                        if (taxPriceList != null && taxPriceList.size()>0){
                            // Only adult ("ADT") entries with code CN or YQ are summed. For
                            // example, CN 50 and YQ 20 give 70, shown as the fare plus 70 with
                            // each amount prefixed by the currency sign escape.
                            float taxTotalPrice = 0f;
                            for (int i=0; i<taxPriceList.size(); i++){
                                InAvTax taxPrice = taxPriceList.get(i);
                                if (taxPrice != null){
                                    String taxType =  taxPrice.getTaxType();
                                    String taxCode = taxPrice.getTaxCode();
                                    String taxAmount = taxPrice.getTaxPrice();
                                    if (taxType.equals("ADT")){
                                        if (taxCode.equals("CN")){
                                            taxTotalPrice += Float.parseFloat(taxAmount);
                                        }
                                        if (taxCode.equals("YQ")){
                                            taxTotalPrice += Float.parseFloat(taxAmount);
                                        }
                                    }
                                }
                            }
                            //票价 + 税费
                            String total = "\uffe5" + price  + " + " + "\uffe5" + CommonUtils.formatFloatNumber(taxTotalPrice + "");
                            tvPrice.setText(total);
                        }else {
                            // With no tax list, the fare alone is shown.
                            String ticketPrice = "\uffe5" + price;
                            tvPrice.setText(ticketPrice);
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /***
     * 订票
     */
    private void proceedBooking() {
        //非单程且选择去程时，继续选择回程航班；否则直接填写订单
        if (!flightItem.getTripType().equals("OW") && selectType.equals("GO")){
            // The request is saved before navigating. OrderWriteGMJCActivity is started without a
            // bundle, so this flight's details are handed on through the saved request.
            buildRequestParam(flightItem);
            goToFlightList(flightItem);
        }else {
            buildRequestParam(flightItem);
            ActivityNavigator.startActivity(this, OrderWriteGMJCActivity.class);
        }
        // Finishes on both paths, so backing out of the next screen skips this one.
        finish();
    }


    @OnClick({R.id.iv_close, R.id.btn_booking})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            // A logged-in user books at once. Otherwise the login screen opens and this activity
            // stays, so booking can be tapped again on return.
            case R.id.btn_booking:
                //订票
                if (PaperUtils.isLogin()) {
                    proceedBooking();
                } else {
                    ActivityNavigator.startLogin(this);
                }
                break;
        }
    }
}
