/*
 * Shows the refund, date-change and endorsement rules and the fare of one international flight
 * cabin, then starts booking from it. onCreate reads the flight, the chosen leg type and the
 * return date from the Intent. It fills the cabin name and price from the last non-null fare entry
 * and asks the server for fee rules using that same entry's price; the response fills the rule
 * views. The booking button, once the user is logged in, merges this flight into the stored order
 * request, then opens either the return-flight list or the order form and closes this page.
 */
package net.galrilor.www.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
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

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.galrilor.www.R;
import net.galrilor.www.entity.CalINRefundFeeEntity;
import net.galrilor.www.entity.FlightInDataEntity;
import net.galrilor.www.entity.InAvCabinInfo;
import net.galrilor.www.entity.InAvFbcInfo;
import net.galrilor.www.entity.InAvTax;
import net.galrilor.www.entity.OrderInReqParam;
import net.galrilor.www.helper.ActivityNavigator;
import net.galrilor.www.net.ParamHelper;
import net.galrilor.www.net.RetrofitCallback;
import net.galrilor.www.net.RetrofitHelper;
import net.galrilor.www.paperdb.OrderRequestParamPaper;
import net.galrilor.www.paperdb.PaperUtils;
import net.galrilor.www.utils.CommonUtils;
import net.galrilor.www.utils.DateUtils;

/**
 * 类描述：退改签规则页面(国际)
 */
public class RefundFeeRuleInActivity extends BaseActivity {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_refund_ticket)
    TextView tvRefundTicket;
    @BindView(R.id.ll_refund_ticket)
    LinearLayout llRefundTicket;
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
    @BindView(R.id.sv_container)
    ScrollView svContainer;

    /**
     * Log tag used when printing the received leg type and return date.
     */
    private final String tag = RefundFeeRuleInActivity.class.getCanonicalName();

    private FlightInDataEntity.FlightDataItem flightData;//航班数据
    /**
     * Compared with "GO" to detect an outbound choice on a round trip; for trips whose type is not
     * "OW" it must be non-null before booking.
     */
    private String selectType;//选择航班类型
    /**
     * Only forwarded to the next-leg flight list in openFlightList and not read anywhere else
     * here.
     */
    private String returnDate;//返程日期

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_refund_fee_in);

        // Binding must follow setContentView so the views exist; every @BindView field is null
        // until this call.
        ButterKnife.bind(this);

        loadIntentExtras();//获取跳转数据
        // Runs after the extras are read because both this and the request read flightData; it
        // also makes cancelable the loading dialog that the request then shows.
        showCabinAndPrice();//显示舱位名称和价格
        requestRefundFee();//请求退改签规则
    }

    /**
     * Both bound views reach this handler through the generated binding class.
     */
    @OnClick(value = {R.id.iv_close, R.id.btn_booking})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.btn_booking://立即预定
                // Without a login no booking data is saved; the login screen opens and this page
                // stays open, so booking needs another tap afterwards.
                if (PaperUtils.isLogin()) {
                    proceedBooking();
                } else {
                    ActivityNavigator.startLogin(this);
                }
                break;
        }
    }

    //显示退改签信息
    private void showFeeRules(CalINRefundFeeEntity data){
        // The first fee entry decides whether each of the three sections shows a single fixed text
        // or a rule list; when a section shows a list, every non-null entry adds one line with its
        // time rule description and fee. Any exception, such as a null rate or time rule, is
        // printed and leaves the later sections unfilled.
        try{
            // The container is made visible before the empty-list check, so an empty or null fee
            // list still shows the section views as they were.
            svContainer.setVisibility(View.VISIBLE);
            List<CalINRefundFeeEntity.Fee> feeList = data.getFeeList();//规则费用列表
            if(feeList == null ||feeList.size() == 0) return;
            // Only this first entry's refund, change and endorse rates are read; the other entries
            // contribute only their fee lines.
            CalINRefundFeeEntity.Fee feeInfo = feeList.get(0);//获取费用信息
            if (feeInfo==null) return;

            //退票规则
            if (feeInfo.getRefundRate().equals("-1")) {
                // A refund rate of "-1" shows one fixed text and adds no per-time lines.
                tvRefundTicket.setText(getString(R.string.refund_str_5));
            } else {
                tvRefundTicket.setText(getString(R.string.refund_str_1));
                //显示收费时间点和收费规则
                llRefundTicket.removeAllViews();
                //RefundFee 退票费规则
                for(int i =0;i<feeList.size();i++){
                    // The container was cleared above so repeated calls do not stack lines; for
                    // example entries (description A, fee 100) and (B, 200) give "A, 收取退票手续费:
                    // ￥100/人" followed by the same line for B.
                    CalINRefundFeeEntity.Fee feeRefundItem = feeList.get(i);
                    if(feeRefundItem!=null){
                        String refundFee = feeRefundItem.getRefundFee();
                        String refundTime = feeRefundItem.getTimeRule().getDescription();
                        String refundFeeInfo = refundTime+", 收取退票手续费: ￥"+refundFee+"/人";
                        // Each rule line is a plain TextView built in code, using the app text
                        // color and a 12sp size.
                        TextView tvFeeInfo = new TextView(this);
                        tvFeeInfo.setText(refundFeeInfo);
                        tvFeeInfo.setTextColor(ContextCompat.getColor(this,R.color.text_color));
                        tvFeeInfo.setTextSize(12f);

                        llRefundTicket.addView(tvFeeInfo);
                    }
                }
            }

            //改期规则
            if (feeInfo.getChangeRate().equals("-1")) {
                // Same scheme as refunds: "-1" in the first entry shows one fixed text, otherwise
                // each entry lists its change fee on its own line.
                tvChangeTicket.setText(getString(R.string.refund_str_6));
            } else {
                tvChangeTicket.setText(getString(R.string.refund_str_2));
                //显示收费时间点和收费规则
                llChangeTicket.removeAllViews();
                //ChangeFee 改期费规则
                for(int i =0;i<feeList.size();i++){
                    CalINRefundFeeEntity.Fee feeRefundItem = feeList.get(i);
                    if(feeRefundItem!=null){
                        String changeFee = feeRefundItem.getChangeFee();
                        String changeTime = feeRefundItem.getTimeRule().getDescription();
                        String changeFeeInfo = changeTime+", 收取同舱改期费: ￥"+changeFee+"/人";
                        TextView tvFeeInfo = new TextView(this);
                        tvFeeInfo.setText(changeFeeInfo);
                        tvFeeInfo.setTextColor(ContextCompat.getColor(this,R.color.text_color));
                        tvFeeInfo.setTextSize(12f);

                        llChangeTicket.addView(tvFeeInfo);
                    }
                }
            }

            //签转规则
            if(feeInfo.getEndorseRate().equals("1"))
                tvEndorse.setText(getString(R.string.refund_str_4));
            else
                tvEndorse.setText(getString(R.string.refund_str_3));
        } catch (Exception e) {
            // Exceptions are only printed; views already filled keep their text and later ones
            // stay unchanged.
            e.printStackTrace();
        }
    }

    //打开下一程机票列表
    private void openFlightList(FlightInDataEntity.FlightDataItem selectedFlight) {
        // Passes the chosen outbound flight's endpoints, flight number, times and the return date
        // to the return-flight list; the airport info objects must be non-null to read the city
        // names.
        Bundle args = new Bundle();
        args.putString("org", selectedFlight.getDep());
        args.putString("orgCity", selectedFlight.getDepAirportInfo().getCityName());
        args.putString("dst", selectedFlight.getArr());
        args.putString("dstCity", selectedFlight.getArrAirportInfo().getCityName());
        args.putString("flightNo", selectedFlight.getFltNo());
        args.putString("depDate", selectedFlight.getDepDate());//出发日期
        args.putString("depTime", selectedFlight.getDepTime());//出发时间
        args.putString("arrDate", selectedFlight.getArrDate());//到达日期
        args.putString("arrTime", selectedFlight.getArrTime());//到达时间
        args.putString("returnDate", returnDate);//返程日期
        ActivityNavigator.startActivity(this, FlightListInBackActivity.class, args);//打开下一段行程航班列表
    }

    //获取跳转数据
    private void loadIntentExtras(){
        // Extras are optional; with none, all three fields stay null, requestRefundFee returns
        // early and showCabinAndPrice throws on the lookup and catches it.
        Bundle extras = getIntent().getExtras();
        if(extras != null){
            flightData = (FlightInDataEntity.FlightDataItem) extras.getSerializable("data");
            selectType = extras.getString("selectType");
            returnDate = extras.getString("returnDate");
            Log.e(tag, "----->选择航班类型："+selectType);
            Log.e(tag, "----->返程日期："+returnDate);
        }
    }

    //显示舱位名称和价格
    private void showCabinAndPrice(){
        try{
            // Lets the user dismiss the loading dialog that requestRefundFee shows right after
            // this.
            loadingDialog.setCancelable(true);
            // A null flightData throws here and is caught below, leaving both cabin and price
            // empty.
            InAvCabinInfo avCabinInfo =flightData.getAvCabinInfo();
            if(avCabinInfo!=null){
                String cabinName = avCabinInfo.getCabinName();//舱位名称
                tvCabin.setText(cabinName);//显示舱位名称

                List<InAvFbcInfo> priceList = avCabinInfo.getFbcList();
                if(priceList!=null&&priceList.size()>0){
                    InAvFbcInfo avFbcItem = null;
                    InAvFbcInfo avFbcInfo = null;
                    // Keeps the last non-null fare entry; requestRefundFee makes the same choice,
                    // so the shown price matches the price sent in the request.
                    for(int i =0;i<priceList.size();i++){
                        avFbcItem = priceList.get(i);
                        if(avFbcItem != null){
                            //价格类型的判断结果不参与选择,取最后一个价格
                            avFbcItem.getPriceType().equals("HY");
                            avFbcInfo = avFbcItem;
                        }
                    }

                    // If every fare entry is null, no price text is set.
                    if(avFbcInfo != null){
                        String adPrice = CommonUtils.formatFloatNumber(avFbcInfo.getAdPrice());//票面价(舱位价)
                        String priceStr;
                        List<InAvTax> taxList = avFbcInfo.getTaxList();
                        if(taxList!=null&&taxList.size()>0){
                            // Only adult (ADT) taxes with code CN or YQ are summed; other types
                            // and codes are ignored. Example: CN "90" and YQ "300" give 390, shown
                            // as "￥" plus the formatted fare, then " + ￥" plus the formatted 390.
                            float taxPrice = 0;
                            InAvTax inAvTaxItem = null;
                            for(int i =0;i<taxList.size();i++){
                                inAvTaxItem = taxList.get(i);
                                if(inAvTaxItem!=null){
                                    String taxType = inAvTaxItem.getTaxType();//税费类型
                                    String taxCode = inAvTaxItem.getTaxCode();//税费代码
                                    String taxAmount = inAvTaxItem.getTaxPrice();
                                    if(taxType.equals("ADT")){
                                        if(taxCode.equals("CN")){
                                            // A non-numeric amount throws NumberFormatException,
                                            // which the outer catch takes, so the price text stays
                                            // unset.
                                            taxPrice += Float.parseFloat(taxAmount);
                                        }
                                        if(taxCode.equals("YQ")){
                                            taxPrice += Float.parseFloat(taxAmount);
                                        }
                                    }
                                }
                            }
                            //格式化附加费用
                            priceStr = "￥" + adPrice + " + ￥" + CommonUtils.formatFloatNumber(""+taxPrice);
                        }else{
                            // Without a tax list only the fare is shown, with no second amount.
                            priceStr = "￥" + adPrice;
                        }
                        tvPrice.setText(priceStr);//显示价格
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //请求退改签规则信息
    private void requestRefundFee(){
        // Needs flight data, cabin info and at least one non-null fare entry; otherwise no request
        // is sent and no loading dialog appears.
        if(flightData == null) return;
        //舱位信息
        InAvCabinInfo avCabinInfo = flightData.getAvCabinInfo();
        //舱位价格
        InAvFbcInfo avFbcItem = null, avFbcInfo = null;
        if (avCabinInfo == null) return;
        List<InAvFbcInfo> priceList = avCabinInfo.getFbcList();
        if (priceList != null && priceList.size() > 0) {
            // Same last-non-null selection as in showCabinAndPrice.
            for (int i = 0; i < priceList.size(); i++) {
                avFbcItem = priceList.get(i);
                if (avFbcItem != null) {
                    //价格类型的判断结果不参与选择,取最后一个价格
                    avFbcItem.getPriceType().equals("HY");
                    avFbcInfo = avFbcItem;
                }
            }
        }

        if (avFbcInfo == null) return;
        showLoading();
        // The cabin code comes from getAdClass and the cabin price from the selected fare entry,
        // while the base cabin code and base price come from the cabin info; the map is passed
        // through ParamHelper.formatData before sending.
        Map<String,String> map = new HashMap<>();
        map.put("cabinCode", avCabinInfo.getAdClass());
        map.put("baseCabinCode", avCabinInfo.getBaseCabinCode());
        map.put("cabinPrice", avFbcInfo.getAdPrice());
        map.put("baseCabinPrice", avCabinInfo.getBaseCabinPrice());
        RetrofitHelper.getInstance().getRetrofitServer()
                .calINRefundFee(ParamHelper.formatData(map))
                .enqueue(new RetrofitCallback<CalINRefundFeeEntity>() {
                    @Override
                    public void onSuccess(Call<CalINRefundFeeEntity> call, Response<CalINRefundFeeEntity> response) {
                        RefundFeeRuleInActivity.this.hideLoading();
                        CalINRefundFeeEntity respBody = response.body();
                        // A null body leaves the rule views untouched.
                        if (respBody != null) {//返回成功
                            showFeeRules(respBody);//显示退改签信息
                        }
                    }

                    @Override
                    public void onAfter() {
                    }

                    @Override
                    public void onFailure(Call<CalINRefundFeeEntity> call, Throwable t) {
                        // On failure only the dialog is hidden; no message is shown.
                        RefundFeeRuleInActivity.this.hideLoading();
                    }
                });
    }

    /**
     * Both paths save the order request before starting the next screen and close this page
     * afterwards. A round trip with the outbound leg chosen continues to the return-flight list,
     * while one-way trips and return-leg choices go to the order form. Needs a non-null flightData
     * and, when the trip type is not "OW", a non-null selectType.
     */
    private void proceedBooking(){
        // 判断是往返还是单程和选择的是去程航班
        if (!flightData.getTripType().equals("OW") && selectType.equals("GO")) {//往返/选择去程航班
            saveBookingRequest();
            openFlightList(flightData);//打开下一段行程航班列表
        } else {//单程/选择返程航班
            saveBookingRequest();
            // The order form is started without extras.
            ActivityNavigator.startActivity(this, OrderWriteInActivity.class);//打开填写订单页面
        }
        finish();
    }

    // 保存预订请求参数
    private void saveBookingRequest() {
        // Reuses any stored request so that legs saved earlier are kept, and creates a new
        // OrderInReqParam only when none is stored. Each branch replaces the leg list for one
        // direction with a single FlightInfo, and the whole request is written back at the end. If
        // any step throws, the exception is printed and nothing is saved.
        try {
            if(flightData == null){
                return;
            }

            OrderInReqParam requestParam;
            if (flightData.getTripType().equals("OW")) {//单程
                requestParam = OrderRequestParamPaper.getRequestParam();
                if (requestParam == null) {
                    requestParam = new OrderInReqParam();
                }
                requestParam.setOrg(flightData.getDep());
                requestParam.setDst(flightData.getArr());
                requestParam.setTripType(flightData.getTripType());
                requestParam.setDepartDate(flightData.getDepDate());
                // For one-way trips the return date is filled with this flight's arrival date.
                requestParam.setReturnDate(flightData.getArrDate());

                List<OrderInReqParam.FlightInfo> flightInfoList = new ArrayList<>();
                OrderInReqParam.FlightInfo flightInfo;
                flightInfo = new OrderInReqParam.FlightInfo();
                flightInfo.setSegIndex(flightData.getSegIndex());
                flightInfo.setOrg(flightData.getDep());
                flightInfo.setDst(flightData.getArr());
                flightInfo.setFltNo(flightData.getFltNo());
                flightInfo.setTakeOffDate(flightData.getDepDate());//出发日期
                flightInfo.setDepTime(flightData.getDepTime());//出发时间
                flightInfo.setLandDate(flightData.getArrDate());//到达日期
                flightInfo.setArrTime(flightData.getArrTime());//到达时间
                flightInfo.setAcType(flightData.getAcType());//机型
                flightInfo.setIfGo("GO");//是否为去程
                flightInfo.setAvKey(flightData.getAvKey());
                flightInfo.setArrad(flightData.getArrad());
                //计算飞行时长
                String depDate = flightData.getDepDate();//出发日期
                String depTime = flightData.getDepTime();//出发时间
                String depDay = depDate + depTime;
                String arrDate = flightData.getArrDate();//到达日期
                String arrTime = flightData.getArrTime();//到达时间
                String arrDay = arrDate + arrTime;
                Date dpDate = DateUtils.getDateFromString(depDay, "yyyyMMddHHmm");
                Date acDate = DateUtils.getDateFromString(arrDay, "yyyyMMddHHmm");
                // Departure and arrival are parsed from concatenated date and time strings as
                // yyyyMMddHHmm, and the millisecond difference is cut down to whole minutes.
                long mMin = (acDate.getTime() - dpDate.getTime()) / ((long) 1000 * 60);
                String duration;
                // Example: 45 minutes gives "45分".
                if (mMin < 60) {//小于1小时
                    duration = mMin + "分";
                } else {
                    int split = (int) mMin / 60;
                    // Because mMin is below (split+1)*60, the modulo equals mMin minus split*60;
                    // for example 150 gives split 2 and remainder 30, so "2小时30分".
                    mMin = mMin % (split * 60);
                    duration = split + "小时" + mMin + "分";
                }
                flightInfo.setDuration(duration);//飞行时长
                flightInfo.setIfMeal(flightData.getIfMeal());//是否有餐食
                flightInfo.setStop(flightData.getStop());//经停
                flightInfo.setAvCabinInfo(flightData.getAvCabinInfo());//舱位信息
                flightInfo.setDepAirportInfo(flightData.getDepAirportInfo());//出发机场信息
                flightInfo.setArrAirportInfo(flightData.getArrAirportInfo());//降落机场信息
                flightInfo.setArrTerm(flightData.getArrTerm());//降落航站楼
                flightInfo.setDepTerm(flightData.getDepTerm());//起飞航站楼
                flightInfo.setTpm(flightData.getTpm());
                flightInfoList.add(flightInfo);
                //去程
                requestParam.setBookFltLegInfoGo(flightInfoList);
            } else {//往返
                requestParam = OrderRequestParamPaper.getRequestParam();
                if (requestParam == null) {
                    requestParam = new OrderInReqParam();
                }
                // On a round trip, "GO" sets the route, trip type, departure date and outbound
                // list; any other value is treated as the return leg.
                if (selectType.equals("GO")) {//选择去程
                    requestParam.setOrg(flightData.getDep());
                    requestParam.setDst(flightData.getArr());
                    requestParam.setTripType(flightData.getTripType());
                    requestParam.setDepartDate(flightData.getDepDate());

                    List<OrderInReqParam.FlightInfo> flightInfoList = new ArrayList<>();
                    OrderInReqParam.FlightInfo flightInfo;
                    flightInfo = new OrderInReqParam.FlightInfo();
                    flightInfo.setSegIndex(flightData.getSegIndex());
                    flightInfo.setOrg(flightData.getDep());
                    flightInfo.setDst(flightData.getArr());
                    flightInfo.setFltNo(flightData.getFltNo());
                    flightInfo.setTakeOffDate(flightData.getDepDate());//出发日期
                    flightInfo.setDepTime(flightData.getDepTime());//出发时间
                    flightInfo.setLandDate(flightData.getArrDate());//到达日期
                    flightInfo.setArrTime(flightData.getArrTime());//到达时间
                    flightInfo.setAcType(flightData.getAcType());//机型
                    flightInfo.setIfGo("GO");//是否为去程
                    flightInfo.setAvKey(flightData.getAvKey());
                    flightInfo.setArrad(flightData.getArrad());
                    //计算飞行时长
                    String depDate = flightData.getDepDate();//出发日期
                    String depTime = flightData.getDepTime();//出发时间
                    String depDay = depDate + depTime;
                    String arrDate = flightData.getArrDate();//到达日期
                    String arrTime = flightData.getArrTime();//到达时间
                    String arrDay = arrDate + arrTime;
                    Date dpDate = DateUtils.getDateFromString(depDay, "yyyyMMddHHmm");
                    Date acDate = DateUtils.getDateFromString(arrDay, "yyyyMMddHHmm");
                    long mMin = (acDate.getTime() - dpDate.getTime()) / ((long) 1000 * 60);
                    String duration;
                    if (mMin < 60) {//小于1小时
                        duration = mMin + "分";
                    } else {
                        int split = (int) mMin / 60;
                        mMin = mMin % (split * 60);
                        duration = split + "小时" + mMin + "分";
                    }
                    flightInfo.setDuration(duration);//飞行时长
                    flightInfo.setIfMeal(flightData.getIfMeal());//是否有餐食
                    flightInfo.setStop(flightData.getStop());//经停
                    flightInfo.setAvCabinInfo(flightData.getAvCabinInfo());//舱位信息
                    flightInfo.setDepAirportInfo(flightData.getDepAirportInfo());//出发机场信息
                    flightInfo.setArrAirportInfo(flightData.getArrAirportInfo());//降落机场信息
                    flightInfo.setArrTerm(flightData.getArrTerm());//降落航站楼
                    flightInfo.setDepTerm(flightData.getDepTerm());//起飞航站楼
                    flightInfo.setTpm(flightData.getTpm());
                    flightInfoList.add(flightInfo);
                    //去程
                    requestParam.setBookFltLegInfoGo(flightInfoList);
                } else {//选择返程
                    // The return leg sets only the return date and the back list, keeping the
                    // route and outbound list already in the stored request.
                    requestParam.setReturnDate(flightData.getArrDate());

                    List<OrderInReqParam.FlightInfo> flightInfoList = new ArrayList<>();
                    OrderInReqParam.FlightInfo flightInfo;
                    flightInfo = new OrderInReqParam.FlightInfo();
                    flightInfo.setSegIndex(flightData.getSegIndex());
                    flightInfo.setOrg(flightData.getDep());
                    flightInfo.setDst(flightData.getArr());
                    flightInfo.setFltNo(flightData.getFltNo());
                    flightInfo.setTakeOffDate(flightData.getDepDate());//出发日期
                    flightInfo.setDepTime(flightData.getDepTime());//出发时间
                    flightInfo.setLandDate(flightData.getArrDate());//到达日期
                    flightInfo.setArrTime(flightData.getArrTime());//到达时间
                    flightInfo.setAcType(flightData.getAcType());//机型
                    // Marks the leg as "BACK", where the other branches use "GO".
                    flightInfo.setIfGo("BACK");//是否为去程
                    flightInfo.setAvKey(flightData.getAvKey());
                    flightInfo.setArrad(flightData.getArrad());
                    //计算飞行时长
                    String depDate = flightData.getDepDate();//出发日期
                    String depTime = flightData.getDepTime();//出发时间
                    String depDay = depDate + depTime;
                    String arrDate = flightData.getArrDate();//到达日期
                    String arrTime = flightData.getArrTime();//到达时间
                    String arrDay = arrDate + arrTime;
                    Date dpDate = DateUtils.getDateFromString(depDay, "yyyyMMddHHmm");
                    Date acDate = DateUtils.getDateFromString(arrDay, "yyyyMMddHHmm");
                    long mMin = (acDate.getTime() - dpDate.getTime()) / ((long) 1000 * 60);
                    String duration;
                    if (mMin < 60) {//小于1小时
                        duration = mMin + "分";
                    } else {
                        int split = (int) mMin / 60;
                        mMin = mMin % (split * 60);
                        duration = split + "小时" + mMin + "分";
                    }
                    flightInfo.setDuration(duration);//飞行时长
                    flightInfo.setIfMeal(flightData.getIfMeal());//是否有餐食
                    flightInfo.setStop(flightData.getStop());//经停
                    flightInfo.setAvCabinInfo(flightData.getAvCabinInfo());//舱位信息
                    flightInfo.setDepAirportInfo(flightData.getDepAirportInfo());//出发机场信息
                    flightInfo.setArrAirportInfo(flightData.getArrAirportInfo());//降落机场信息
                    flightInfo.setArrTerm(flightData.getArrTerm());//降落航站楼
                    flightInfo.setDepTerm(flightData.getDepTerm());//起飞航站楼
                    flightInfo.setTpm(flightData.getTpm());
                    flightInfoList.add(flightInfo);
                    //返程
                    requestParam.setBookFltLegInfoBack(flightInfoList);
                }
            }
            // Reached only when no earlier step threw.
            OrderRequestParamPaper.saveRequestParam(requestParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
