/*
 * Runs the booking-form step for a GM/JC order. It reads the cached order request to show the
 * outbound leg and, for round trips, the return leg. It collects a contact name and phone, plus an
 * SMS code when that phone differs from the stored one, a hodo delivery option, the agreement tick
 * and the passengers, then writes them into the cached request before opening the confirm screen.
 * Passenger picks and courier edits arrive as EventBus MsgEvents; each passenger change rebuilds
 * the list rows, rewrites every leg's traveler entries in the cache and recomputes the total. A
 * Handler drives a 60-second resend countdown.
 */
package net.galrilor.www.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.statusbar.util.StatusBarHelper;
import com.daimajia.swipe.SwipeLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.galrilor.www.MainApp;
import net.galrilor.www.R;
import net.galrilor.www.dao.GMJCUserInfo;
import net.galrilor.www.entity.ArrAirportInfo;
import net.galrilor.www.entity.ArrangerInfo;
import net.galrilor.www.entity.DepAirportInfo;
import net.galrilor.www.entity.ExpressUserEntity;
import net.galrilor.www.entity.InAvCabinInfo;
import net.galrilor.www.entity.InAvFbcInfo;
import net.galrilor.www.entity.InAvTax;
import net.galrilor.www.entity.MsgEvent;
import net.galrilor.www.entity.OrderHodo;
import net.galrilor.www.entity.OrderInReqParam;
import net.galrilor.www.entity.PassengerItemGmjcEntity;
import net.galrilor.www.entity.UserInfoEntity;
import net.galrilor.www.entity.VerifyCodeEntity;
import net.galrilor.www.helper.ActivityNavigator;
import net.galrilor.www.listener.TitleBarListener;
import net.galrilor.www.net.ParamHelper;
import net.galrilor.www.net.RetrofitCallback;
import net.galrilor.www.net.RetrofitHelper;
import net.galrilor.www.paperdb.OrderRequestParamPaper;
import net.galrilor.www.paperdb.PaperUtils;
import net.galrilor.www.utils.CommonUtils;
import net.galrilor.www.utils.DateUtils;
import net.galrilor.www.utils.NetWorkUtils;
import net.galrilor.www.view.NoLineClickSpan;
import net.galrilor.www.view.TitleBarView;
import net.galrilor.www.view.dialog.ShowTipsDialog;
import net.galrilor.www.view.popup.ShowGMJCPriceDetailPopup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen state lives in the fields below and in the cached OrderInReqParam, which several methods
 * read again and save back rather than holding a copy. onCreate must call loadRequestParam before
 * initOrderInfo, because initOrderInfo branches on tripType.
 */
public class OrderWriteGMJCActivity extends BaseActivity {


    private final String tag = OrderWriteGMJCActivity.class.getCanonicalName();

    @BindView(R.id.titleBar)
    TitleBarView titleBar;
    @BindView(R.id.rel_content)
    RelativeLayout relContent;
    @BindView(R.id.btn_choose_psg)
    Button btnChoosePsg;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.edt_contact_name)
    EditText edtContactName;
    @BindView(R.id.edt_contact_phone)
    EditText edtContactPhone;
    @BindView(R.id.edt_contact_code)
    EditText edtContactCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.rel_verify_code)
    RelativeLayout relVerifyCode;
    @BindView(R.id.tv_dep_city)
    TextView tvDepCity;
    @BindView(R.id.iv_trip_arrow)
    ImageView ivTripArrow;
    @BindView(R.id.tv_arr_city)
    TextView tvArrCity;
    @BindView(R.id.tv_tag_ow)
    TextView tvTagOw;
    @BindView(R.id.tv_ow_dep_time)
    TextView tvOwDepTime;
    @BindView(R.id.tv_ow_arr_time)
    TextView tvOwArrTime;
    @BindView(R.id.tv_tag_rt)
    TextView tvTagRt;
    @BindView(R.id.tv_rt_dep_time)
    TextView tvRtDepTime;
    @BindView(R.id.tv_rt_arr_time)
    TextView tvRtArrTime;
    @BindView(R.id.ll_rt)
    LinearLayout llRt;
    @BindView(R.id.ll_ow)
    LinearLayout llOw;
    @BindView(R.id.tv_title_hodo_1)
    TextView tvTitleHodo1;
    @BindView(R.id.iv_doubt_hodo_1)
    ImageView ivDoubtHodo1;
    @BindView(R.id.iv_hodo_1)
    ImageView ivHodo1;
    @BindView(R.id.rel_hodo_1)
    RelativeLayout relHodo1;
    @BindView(R.id.tv_title_hodo_2)
    TextView tvTitleHodo2;
    @BindView(R.id.iv_doubt_hodo_2)
    ImageView ivDoubtHodo2;
    @BindView(R.id.iv_hodo_2)
    ImageView ivHodo2;
    @BindView(R.id.rel_hodo_2)
    RelativeLayout relHodo2;
    @BindView(R.id.tv_title_hodo_3)
    TextView tvTitleHodo3;
    @BindView(R.id.iv_doubt_hodo_3)
    ImageView ivDoubtHodo3;
    @BindView(R.id.iv_hodo_3)
    ImageView ivHodo3;
    @BindView(R.id.rel_hodo_3)
    RelativeLayout relHodo3;
    @BindView(R.id.tv_title_express_3)
    TextView tvTitleExpress3;
    @BindView(R.id.rel_express_3)
    RelativeLayout relExpress3;
    @BindView(R.id.tv_title_hodo_4)
    TextView tvTitleHodo4;
    @BindView(R.id.iv_doubt_hodo_4)
    ImageView ivDoubtHodo4;
    @BindView(R.id.iv_hodo_4)
    ImageView ivHodo4;
    @BindView(R.id.rel_hodo_4)
    RelativeLayout relHodo4;
    @BindView(R.id.tv_title_express_4)
    TextView tvTitleExpress4;
    @BindView(R.id.rel_express_4)
    RelativeLayout relExpress4;
    @BindView(R.id.ll_hodo)
    LinearLayout llHodo;
    @BindView(R.id.ll_psg)
    LinearLayout llPsg;
    @BindView(R.id.rel_bottom)
    RelativeLayout relBottom;
    @BindView(R.id.tv_title_code)
    TextView tvTitleCode;
    @BindView(R.id.iv_arrow_express_3)
    ImageView ivArrowExpress3;
    @BindView(R.id.tv_express_name_3)
    TextView tvExpressName3;
    @BindView(R.id.tv_express_address_3)
    TextView tvExpressAddress3;
    @BindView(R.id.iv_arrow_express_4)
    ImageView ivArrowExpress4;
    @BindView(R.id.tv_express_name_4)
    TextView tvExpressName4;
    @BindView(R.id.tv_express_address_4)
    TextView tvExpressAddress4;
    @BindView(R.id.tv_title_price)
    TextView tvTitlePrice;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.iv_arrow_price_detail)
    ImageView ivArrowPriceDetail;
    @BindView(R.id.ll_price_detail)
    LinearLayout llPriceDetail;
    @BindView(R.id.iv_line_hodo_3)
    View ivLineHodo3;

    /**
     * Stays null until a hodo option row is tapped or a courier edit event arrives; the form
     * counts as incomplete while it is null. Its recipient fields are filled only for options 3
     * and 4.
     */
    private OrderHodo orderHodo;
    /**
     * Holds the R.id of the last tapped hodo row, or -1 before any tap. The validators and the
     * courier-edit event compare it with rel_hodo_3 and rel_hodo_4 to decide whether a recipient
     * phone is needed and which row to update.
     */
    private int selectedHodoId = -1;
    /**
     * Formatted total set by updateTotalPrice and copied into the cached request by
     * saveOrderParams; it stays null if no total has been computed yet.
     */
    private String totalPrice; // 订单总金额
    private ShowGMJCPriceDetailPopup priceDetailPopup;

    /**
     * Passed unchanged to the passenger picker as "orderType".
     */
    private String orderName; // 军残，警残
    /**
     * Compared with "OW" for one-way; any other value is treated as a round trip.
     */
    private String tripType; // 单程还是往返

    /**
     * The handler's switch tests the literal 1, so this value and that case must match.
     */
    private final int MSG_COUNTDOWN_TICK = 1;
    /**
     * A value of 60 doubles as "no countdown running": phoneTextWatcher enables the get-code link
     * only at 60, and the handler puts it back to 60 when a countdown ends.
     */
    private int countdownSeconds = 60;
    /**
     * Each delayed message ticks once. Above 1 it decrements, shows the new value and schedules
     * the next tick; at 1 it resets to 60 and re-enables the link with the resend text. Trace:
     * after a send shows "60s", ticks show 59s down to 1s, and the tick after 1s restores the
     * link, about 60 seconds in all. Created with no Looper argument, it uses the looper of the
     * thread that builds the activity, so ticks run where the views can be touched.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (countdownSeconds == 1) {
                        stopCountdown();
                        countdownSeconds = 60;
                        tvGetCode.setEnabled(true);
                        tvGetCode.setText(getString(R.string.order_booking_resend));
                    } else {
                        countdownSeconds--;
                        tvGetCode.setText(countdownSeconds + "s");
                        startCountdown();
                    }
                    break;
            }
        }
    };

    /**
     * Replaced wholesale by the list carried in Event_Select_Passenger_Success and shrunk by the
     * row delete action. Fare totals, traveler entries and validation all read it.
     */
    private List<GMJCUserInfo> selectedPassengers = new ArrayList<>();

    // ------------------------------------------------------
    // 生命周期方法
    // ------------------------------------------------------

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Views must be bound before the EventBus registration, because subscriber callbacks write
        // to bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_order_write_in);
        ButterKnife.bind(this);
        // Registration matches the unregister in onDestroy; in between, events from the picker,
        // courier editor and confirm screen reach onMessageEvent.
        EventBus.getDefault().register(this);
        loadRequestParam();
        initTitleBar();
        initOrderInfo();
    }

    /**
     * Besides unregistering from EventBus, clears pending ticks and nulls the handler. A
     * verify-code response that arrives later then finds startCountdown a no-op, since
     * startCountdown checks for null.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (countdownHandler != null) {
            stopCountdown();
            countdownHandler.removeCallbacksAndMessages(null);
            countdownHandler = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    // ------------------------------------------------------
    // 初始化方法
    // ------------------------------------------------------

    private void loadRequestParam() {
        // Copies only the trip type and GM/JC name out of the cached request. When no request is
        // cached, both fields stay null.
        OrderInReqParam request;
        request = OrderRequestParamPaper.getRequestParam();
        if (request != null) {
            tripType = request.getTripType();
            orderName = request.getOrderName();
            Log.e(tag, "----->单程还是往返？：" + tripType);
            Log.e(tag, "----->军残，警残（GM/JC）：" + orderName);
        }
    }

    private void initTitleBar() {
        // 设置状态栏颜色
        StatusBarHelper.translucent(this);
        // Tints the status bar to the same orange as the title bar background set below; the last
        // argument is passed straight to StatusBarHelper.
        StatusBarHelper.setColor(this, getResources().getColor(R.color.bg_orange), 50);
        titleBar.getTvTitle().setTextColor(ContextCompat.getColor(this, R.color.txt_white));
        titleBar.setLeftIvBg(R.mipmap.icon_back_white);
        titleBar.getBgLayout().setBackgroundColor(ContextCompat.getColor(this, R.color.bg_orange));
        titleBar.setBackMode(getString(R.string.order_booking_title));
        // Only the back action does anything (it closes the screen); the other slot callbacks are
        // left empty.
        titleBar.setOnClickListener(new TitleBarListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onClickSlot2() {

            }

            @Override
            public void onClickSlot3() {

            }

            @Override
            public void onClickSlot5() {

            }

            @Override
            public void onClickSlot4() {

            }
        });
    }

    // 初始化联系人、协议和航班行程信息
    private void initOrderInfo() {

        // The whole setup runs in one try block, so an exception in any step, such as a missing
        // cached field, stops the remaining setup and leaves those views at their layout defaults.
        try {
            getCustomerName().length();
            // A stored phone is shown in the field and the code row is hidden, because a stored
            // phone needs no SMS code. With no stored phone the code row is shown.
            String phone = getCustomerPhone();
            if (phone.length() > 0) {
                // The text watchers are attached only below this line, so this setText does not
                // fire phoneTextWatcher; that is why the code row's visibility is set by hand
                // here.
                edtContactPhone.setText(phone);
                relVerifyCode.setVisibility(View.GONE);
            } else {
                relVerifyCode.setVisibility(View.VISIBLE);
            }
            // 配置协议
            tvAgreement.setText(buildAgreementText());
            // LinkMovementMethod is what lets the NoLineClickSpan ranges in the agreement text
            // receive taps.
            tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
            // The name and code fields share one watcher that only re-runs validation; the phone
            // field has its own watcher, which also switches the code row.
            edtContactName.addTextChangedListener(commonTextWatcher);
            edtContactPhone.addTextChangedListener(phoneTextWatcher);
            edtContactCode.addTextChangedListener(commonTextWatcher);
            cbAgreement.setOnCheckedChangeListener(agreementCheckListener);
            if (tripType.equals("OW")) {
                // 如果是单程
                ivTripArrow.setImageResource(R.mipmap.icon_go_arrow_white);
                llRt.setVisibility(View.GONE);
                tvTagOw.setVisibility(View.GONE);
                // 配置航班信息
                // 去程
                OrderInReqParam orderParam = OrderRequestParamPaper.getRequestParam();
                if (orderParam == null) {
                    return;
                }
                // 取去程行程
                List<OrderInReqParam.FlightInfo> goFlightList;
                goFlightList = orderParam.getBookFltLegInfoGo();
                if (goFlightList != null && goFlightList.size() > 0) {
                    // Only the first leg of the list is displayed. A null first leg ends setup for
                    // the one-way case.
                    OrderInReqParam.FlightInfo flightInfo = goFlightList.get(0);
                    if (flightInfo == null) {
                        return;
                    }
                    DepAirportInfo depAirportInfo = flightInfo.getDepAirportInfo();    // 起飞机场信息
                    ArrAirportInfo arrAirportInfo = flightInfo.getArrAirportInfo();    // 到达机场信息
                    String takeOffDate = flightInfo.getTakeOffDate();                    // 起飞日期
                    String depTime = flightInfo.getDepTime();                            // 起飞时间
                    String landDate = flightInfo.getLandDate();                            // 到达日期
                    String arrTime = flightInfo.getArrTime();                            // 到达时间
                    String goDepDateTime = "";
                    String goArrDateTime = "";
                    // Each value is converted from the first pattern to the second; for example, a
                    // HHmm time of 0830 becomes 08:30. The date and time are then joined with a
                    // single space.
                    takeOffDate = DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", takeOffDate);
                    depTime = DateUtils.formatDate("HHmm", "HH:mm", depTime);
                    landDate = DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", landDate);
                    arrTime = DateUtils.formatDate("HHmm", "HH:mm", arrTime);
                    goDepDateTime = takeOffDate + " " + depTime;
                    goArrDateTime = landDate + " " + arrTime;
                    tvDepCity.setText(depAirportInfo.getCityName());
                    tvArrCity.setText(arrAirportInfo.getCityName());

                    String depTerm = flightInfo.getDepTerm();
                    String arrTerm = flightInfo.getArrTerm();
                    // A null terminal is turned into an empty string so the airport label does not
                    // end in the literal text null from string concatenation.
                    if (depTerm == null) {
                        depTerm = "";
                    }
                    if (arrTerm == null) {
                        arrTerm = "";
                    }
                    // The formatted string resource receives two arguments: the date-time and the
                    // airport name with its terminal.
                    tvOwDepTime.setText(getString(R.string.order_booking_dep_time,
                            goDepDateTime,
                            depAirportInfo.getAirportName() + depTerm));
                    tvOwArrTime.setText(getString(R.string.order_booking_arr_time,
                            goArrDateTime,
                            arrAirportInfo.getAirportName() + arrTerm));

                }

            } else {
                // 如果是往返
                ivTripArrow.setImageResource(R.mipmap.icon_arrow_return_white);
                llRt.setVisibility(View.VISIBLE);
                tvTagOw.setVisibility(View.VISIBLE);
                // 配置航班信息
                // 去程
                OrderInReqParam orderParam = OrderRequestParamPaper.getRequestParam();
                if (orderParam == null) {
                    return;
                }
                // 取去程行程
                List<OrderInReqParam.FlightInfo> goFlightList;
                String goDepDateTime = "";
                String goArrDateTime = "";
                goFlightList = orderParam.getBookFltLegInfoGo();
                if (goFlightList != null && goFlightList.size() > 0) {
                    OrderInReqParam.FlightInfo flightInfo = goFlightList.get(0);
                    // Unlike the one-way branch, a null outbound leg here only skips the outbound
                    // views, so the return leg is still shown.
                    if (flightInfo != null) {
                        DepAirportInfo depAirportInfo = flightInfo.getDepAirportInfo();    // 起飞机场信息
                        ArrAirportInfo arrAirportInfo = flightInfo.getArrAirportInfo();    // 到达机场信息
                        String takeOffDate = flightInfo.getTakeOffDate();                    // 起飞日期
                        String depTime = flightInfo.getDepTime();                            // 起飞时间
                        String landDate = flightInfo.getLandDate();                            // 到达日期
                        String arrTime = flightInfo.getArrTime();                            // 到达时间

                        takeOffDate = DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", takeOffDate);
                        depTime = DateUtils.formatDate("HHmm", "HH:mm", depTime);
                        landDate = DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", landDate);
                        arrTime = DateUtils.formatDate("HHmm", "HH:mm", arrTime);
                        goDepDateTime = takeOffDate + " " + depTime;
                        goArrDateTime = landDate + " " + arrTime;
                        tvDepCity.setText(depAirportInfo.getCityName());
                        tvArrCity.setText(arrAirportInfo.getCityName());

                        String depTerm = flightInfo.getDepTerm();
                        String arrTerm = flightInfo.getArrTerm();
                        if (depTerm == null) {
                            depTerm = "";
                        }
                        if (arrTerm == null) {
                            arrTerm = "";
                        }
                        tvOwDepTime.setText(getString(R.string.order_booking_dep_time,
                                goDepDateTime,
                                depAirportInfo.getAirportName() + depTerm));
                        tvOwArrTime.setText(getString(R.string.order_booking_arr_time,
                                goArrDateTime,
                                arrAirportInfo.getAirportName() + arrTerm));
                    }
                }
                // 取返程行程
                List<OrderInReqParam.FlightInfo> backFlightList;
                String backDepDateTime = "";
                String backArrDateTime = "";
                backFlightList = orderParam.getBookFltLegInfoBack();
                if (backFlightList != null && backFlightList.size() > 0) {
                    // A null first return leg ends setup. The city labels are not set from the
                    // return leg; they keep the outbound departure and arrival cities.
                    OrderInReqParam.FlightInfo flightInfo = backFlightList.get(0);
                    if (flightInfo == null) {
                        return;
                    }
                    DepAirportInfo depAirportInfo = flightInfo.getDepAirportInfo();    // 起飞机场信息
                    ArrAirportInfo arrAirportInfo = flightInfo.getArrAirportInfo();    // 到达机场信息
                    String takeOffDate = flightInfo.getTakeOffDate();                    // 起飞日期
                    String depTime = flightInfo.getDepTime();                            // 起飞时间
                    String landDate = flightInfo.getLandDate();                            // 到达日期
                    String arrTime = flightInfo.getArrTime();                            // 到达时间

                    takeOffDate = DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", takeOffDate);
                    depTime = DateUtils.formatDate("HHmm", "HH:mm", depTime);
                    landDate = DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", landDate);
                    arrTime = DateUtils.formatDate("HHmm", "HH:mm", arrTime);
                    backDepDateTime = takeOffDate + " " + depTime;
                    backArrDateTime = landDate + " " + arrTime;

                    String depTerm = flightInfo.getDepTerm();
                    String arrTerm = flightInfo.getArrTerm();
                    if (depTerm == null) {
                        depTerm = "";
                    }
                    if (arrTerm == null) {
                        arrTerm = "";
                    }
                    tvRtDepTime.setText(getString(R.string.order_booking_dep_time,
                            backDepDateTime,
                            depAirportInfo.getAirportName() + depTerm));
                    tvRtArrTime.setText(getString(R.string.order_booking_arr_time,
                            backArrDateTime,
                            arrAirportInfo.getAirportName() + arrTerm));
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Joins last name then first name with no separator, and returns an empty string when no user
     * or customer info is stored.
     */
    private String getCustomerName() {
        UserInfoEntity user;
        user = PaperUtils.getUserInfo();
        if (user != null) {
            UserInfoEntity.CustomerInfo customerInfo;
            customerInfo = user.getCustomerInfo();
            if (customerInfo != null) {
                String firstName = customerInfo.getCFirstName();
                String lastName = customerInfo.getCLastName();
                return lastName + firstName;
            }
        }
        return "";
    }

    /**
     * A guest role returns the stored non-member phone. Otherwise it returns the value of the
     * first contact entry whose type value is "Mobile", or an empty string. Storage is read on
     * every call, and both validators and phoneTextWatcher call it on each keystroke.
     */
    private String getCustomerPhone() {
        boolean isGuest = false;
        String role = PaperUtils.getRole();
        if (role.equals("guest")) {
            isGuest = true;
        }
        if (isGuest) {
            return PaperUtils.getNonMemberPhone();
        } else {
            UserInfoEntity user;
            user = PaperUtils.getUserInfo();
            if (user != null) {
                List<UserInfoEntity.CustomerContactInfo> contactInfoList;
                contactInfoList = user.getCustomerContactInfo();
                if (contactInfoList != null && contactInfoList.size() > 0) {
                    for (int i = 0; i < contactInfoList.size(); i++) {
                        UserInfoEntity.CustomerContactInfo contactInfo = contactInfoList.get(i);
                        if (contactInfo != null) {
                            if (contactInfo.getContactType().getValue().equals("Mobile")) {
                                return contactInfo.getContactValue();
                            }
                        }
                    }
                }
            }
        }
        return "";
    }

    // 构建订单相关协议文本
    private SpannableString buildAgreementText() {
        // The colour and click spans use fixed character offsets into the order_booking_agreement
        // string, so editing that string's text or translations means moving these offsets with
        // it. The orange colour covers offset 8 to the end; four click ranges (8–23, 24–36, 37–48,
        // 49–end) each open a terms page.
        int color;
        SpannableString ss = new SpannableString(getString(R.string.order_booking_agreement));
        // 橙色
        color = ContextCompat.getColor(this, R.color.text_color_orange);
        ss.setSpan(new ForegroundColorSpan(color), 8, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        NoLineClickSpan directionOnlyDialogAtvty;
        // Each span opens a different web page under the same service-terms title. The variable is
        // reused, so each span object is created before its setSpan call.
        directionOnlyDialogAtvty = new NoLineClickSpan() {
            @Override
            public void onClick(View v) {
                String url = "https://static.example/reserve/cabinIN.html";
                String title = getString(R.string.service_terms);
                openWebPage(url, title);
            }
        };
        ss.setSpan(directionOnlyDialogAtvty, 8, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        directionOnlyDialogAtvty = new NoLineClickSpan() {
            @Override
            public void onClick(View v) {
                String url = "https://static.example/reserve/transferIn.html";
                String title = getString(R.string.service_terms);
                openWebPage(url, title);
            }
        };
        ss.setSpan(directionOnlyDialogAtvty, 24, 36, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        directionOnlyDialogAtvty = new NoLineClickSpan() {
            @Override
            public void onClick(View v) {
                String url = "https://static.example/help/details/delay.html";
                String title = getString(R.string.service_terms);
                openWebPage(url, title);
            }
        };
        ss.setSpan(directionOnlyDialogAtvty, 37, 48, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        directionOnlyDialogAtvty = new NoLineClickSpan() {
            @Override
            public void onClick(View v) {
                String url = "https://static.example/checkin/danger.html";
                String title = getString(R.string.service_terms);
                openWebPage(url, title);
            }
        };
        ss.setSpan(directionOnlyDialogAtvty, 49, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    // ------------------------------------------------------
    // 逻辑方法
    // ------------------------------------------------------

    private float calculatePassengerFare(GMJCUserInfo gmjcUserInfo, List<InAvFbcInfo> fbcList) {

        // Gives one passenger's fare for one leg as base price plus the CN and YQ taxes whose tax
        // type equals the passenger type. Only the ADT type gets a fare; any other type returns 0.
        // Example: adPrice "1000", CN "50", YQ "20" and another tax code "10" give 1070, because
        // the other code is ignored. A value Float.parseFloat cannot read throws to the caller.
        float fare = 0;
        String psgType = gmjcUserInfo.getPsgType();

        // 根据乘客类型取机票票面价
        if (psgType.equals("ADT")) {
            // 成人
            InAvFbcInfo adtFbc = null;
            // The loop does not break, so the last non-null entry whose price type is not "HY" is
            // the one used.
            for (int fbcIndex = 0; fbcIndex < fbcList.size(); fbcIndex++) {
                InAvFbcInfo fbc = fbcList.get(fbcIndex);
                if (fbc == null) {
                    continue;
                }
                if (fbc.getPriceType().equals("HY")) {
                    continue;
                }
                adtFbc = fbc;
            }
            String adPrice = adtFbc.getAdPrice();
            // 取出机建费和燃油费
            List<InAvTax> taxList = adtFbc.getTaxList();
            if (taxList != null && taxList.size() > 0) {
                for (int i = 0; i < taxList.size(); i++) {
                    InAvTax tax = taxList.get(i);
                    if (tax == null) {
                        continue;
                    }
                    if (!tax.getTaxType().equals(psgType)) {
                        // 排除其它乘客类型的费用
                        continue;
                    }
                    String taxCode = tax.getTaxCode();

                    if (taxCode.equals("CN")) {
                        // 机建费
                        fare = fare + Float.parseFloat(tax.getTaxPrice());
                    }
                    if (taxCode.equals("YQ")) {
                        // 燃油费
                        fare = fare + Float.parseFloat(tax.getTaxPrice());
                    }
                }
            }
            fare = fare + Float.parseFloat(adPrice);
        }
        Log.e(tag, "----->一个乘客的费用 =" + fare);
        return fare;
    }

    /**
     * Builds one TravelerInfo per non-null selected passenger for the given leg, combining
     * personal fields with the leg's cabin, fare basis and taxes. Any exception ends the loop and
     * returns the travelers built so far. The caller stores the result as that leg's traveler
     * list.
     */
    private List buildBookTravelers(OrderInReqParam.FlightInfo flightInfo) {
        List<OrderInReqParam.TravelerInfo> travelerInfoList = new ArrayList<>();
        try {
            for (int i = 0; i < selectedPassengers.size(); i++) {
                GMJCUserInfo gmjcUserInfo = selectedPassengers.get(i);
                if (gmjcUserInfo == null) {
                    continue;
                }

                OrderInReqParam.TravelerInfo travelerInfo;
                travelerInfo = new OrderInReqParam.TravelerInfo();
                String gmjcPsgName = gmjcUserInfo.getPsgName();
                String psgType = gmjcUserInfo.getPsgType();
                String docType = gmjcUserInfo.getDocType();
                String docNo = gmjcUserInfo.getDocNo();
                String birthDay = gmjcUserInfo.getBirthDay();
                String gender = gmjcUserInfo.getGender();
                String ffpTel = gmjcUserInfo.getFfpTel();
                String ifRegFfp = gmjcUserInfo.getIfRegFfp();
                String gmjcType = gmjcUserInfo.getGmjcType();
                String gmjcNo = gmjcUserInfo.getGmjcNo();
                // 去掉名字斜杠
                if (gmjcPsgName.contains("/")) {
                    String[] namePart;
                    namePart = gmjcPsgName.split("/");
                    if (namePart != null && namePart.length > 0) {
                        gmjcPsgName = namePart.length > 1 ? namePart[0] + namePart[1] : namePart[0];
                    }
                }
                travelerInfo.setPsgName(gmjcPsgName);
                travelerInfo.setPsgType(psgType);
                travelerInfo.setDocId(docNo);
                travelerInfo.setDocType(docType);
                travelerInfo.setBirthDate(birthDay);
                travelerInfo.setFfpTel(ffpTel);
                travelerInfo.setFfp(ifRegFfp);
                travelerInfo.setGender(gender);
                travelerInfo.setGmjcType(gmjcType);
                travelerInfo.setGmjcNo(gmjcNo);
                // 设置舱位信息
                InAvCabinInfo cabinInfo;
                cabinInfo = flightInfo.getAvCabinInfo();
                travelerInfo.setBaseCabinCode(cabinInfo.getBaseCabinCode());
                travelerInfo.setBaseCabinPrice(cabinInfo.getBaseCabinPrice());
                travelerInfo.setCabin(cabinInfo.getAdClass());
                // 取出最后一个舱位等级
                List<InAvFbcInfo> fbcList;
                fbcList = cabinInfo.getFbcList();
                // The fare entry is chosen as in calculatePassengerFare, the last non-null entry
                // that is not "HY". With an empty or null list, no price, Ei, price type or tax is
                // set on the traveler.
                if (fbcList != null && fbcList.size() > 0) {
                    InAvFbcInfo fbcInfo = null;
                    for (int j = 0; j < fbcList.size(); j++) {
                        InAvFbcInfo fbc = fbcList.get(j);
                        if (fbc == null) {
                            continue;
                        }
                        if (fbc.getPriceType().equals("HY")) {
                            continue;
                        }
                        fbcInfo = fbc;

                    }
                    // Price and fare basis are filled only for ADT; other passenger types get only
                    // Ei, price type and taxes from this block.
                    if (psgType.equals("ADT")) {
                        // 成人
                        travelerInfo.setPrice(fbcInfo.getAdPrice());
                        travelerInfo.setFbc(fbcInfo.getAdFbc());
                    }
                    // ADT takes the Ei from the cabin; other types take the child Ei from the
                    // chosen fare entry.
                    travelerInfo.setEi(psgType.equals("ADT") ? cabinInfo.getAdEi() : fbcInfo.getChEi());
                    travelerInfo.setPriceType(fbcInfo.getPriceType());
                    // 设置税
                    List<OrderInReqParam.TaxInfo> taxInfoList = new ArrayList<>();
                    List<InAvTax> taxList;
                    taxList = fbcInfo.getTaxList();
                    if (taxList != null && taxList.size() > 0) {
                        for (int k = 0; k < taxList.size(); k++) {
                            OrderInReqParam.TaxInfo taxInfo;
                            InAvTax tax;
                            tax = taxList.get(k);
                            if (tax == null) {
                                continue;
                            }
                            // Every tax code whose type matches the passenger type is copied,
                            // whereas calculatePassengerFare adds only CN and YQ to the displayed
                            // total.
                            if (!tax.getTaxType().equals(psgType)) {
                                continue;
                            }
                            taxInfo = new OrderInReqParam.TaxInfo();
                            taxInfo.setTaxCode(tax.getTaxCode());
                            taxInfo.setTaxPrice(tax.getTaxPrice());
                            taxInfo.setTaxType(tax.getTaxType());
                            taxInfoList.add(taxInfo);
                        }
                    }

                    travelerInfo.setTaxList(taxInfoList);
                }
                travelerInfoList.add(travelerInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return travelerInfoList;
    }

    /**
     * Records the tapped row, sets the checked icon on that row and the unchecked icon on the
     * other three, and shows the courier block only for options 3 and 4. It then builds a new
     * OrderHodo with the post type for that option. Options 1 and 2 return before the recipient
     * fields at the end are set.
     */
    private void selectHodoOption(int viewId) {

        OrderHodo hodo;
        // The id is recorded before any early return, so it changes even when the OrderHodo is not
        // replaced.
        selectedHodoId = viewId;

        String hodoExpressName = "";
        String hodoExpressPhone= "";
        String hodoExpressAddress= "";
        String expressPostCode= "";
        switch (viewId) {
            case R.id.rel_hodo_1:
                relExpress3.setVisibility(View.GONE);
                relExpress4.setVisibility(View.GONE);
                ivHodo1.setImageResource(R.mipmap.icon_check_on_red);
                ivHodo2.setImageResource(R.mipmap.icon_check_off_pink);
                ivHodo3.setImageResource(R.mipmap.icon_check_off_pink);
                ivHodo4.setImageResource(R.mipmap.icon_check_off_pink);
                ivLineHodo3.setVisibility(View.VISIBLE);
                orderHodo = new OrderHodo();
                orderHodo.setHodoType("行程单");
                orderHodo.setPostType("不需要行程单");
                return;
            case R.id.rel_hodo_2:
                relExpress3.setVisibility(View.GONE);
                relExpress4.setVisibility(View.GONE);
                ivHodo1.setImageResource(R.mipmap.icon_check_off_pink);
                ivHodo2.setImageResource(R.mipmap.icon_check_on_red);
                ivHodo3.setImageResource(R.mipmap.icon_check_off_pink);
                ivHodo4.setImageResource(R.mipmap.icon_check_off_pink);
                ivLineHodo3.setVisibility(View.VISIBLE);
                orderHodo = new OrderHodo();
                orderHodo.setHodoType("行程单");
                orderHodo.setPostType("自取行程单");
                return;
            case R.id.rel_hodo_3:
                relExpress3.setVisibility(View.VISIBLE);
                relExpress4.setVisibility(View.GONE);
                ivHodo1.setImageResource(R.mipmap.icon_check_off_pink);
                ivHodo2.setImageResource(R.mipmap.icon_check_off_pink);
                ivHodo3.setImageResource(R.mipmap.icon_check_on_red);
                ivHodo4.setImageResource(R.mipmap.icon_check_off_pink);
                // The divider under option 3 is hidden only while option 3's courier block is
                // visible.
                ivLineHodo3.setVisibility(View.GONE);
                ExpressUserEntity expressUser;
                expressUser = PaperUtils.getExpressUser();
                // With no stored courier user, the method returns before building a new OrderHodo.
                // The previous option's object, or null, remains while selectedHodoId already
                // names option 3, and with no recipient phone the form stays invalid.
                if (expressUser == null) {
                    return;
                }
                 hodoExpressName = expressUser.getRecName();
                 hodoExpressPhone = expressUser.getRecPhone();
                 hodoExpressAddress = expressUser.getRecAddress();
                 expressPostCode = expressUser.getRecPostCode();
                tvExpressName3.setText(hodoExpressName + "  " + hodoExpressPhone);
                tvExpressAddress3.setText(hodoExpressAddress);
                orderHodo = new OrderHodo();
                orderHodo.setHodoType("行程单");
                orderHodo.setPostType("快递行程单");
                break;
            case R.id.rel_hodo_4:
                relExpress3.setVisibility(View.GONE);
                relExpress4.setVisibility(View.VISIBLE);
                ivHodo1.setImageResource(R.mipmap.icon_check_off_pink);
                ivHodo2.setImageResource(R.mipmap.icon_check_off_pink);
                ivHodo3.setImageResource(R.mipmap.icon_check_off_pink);
                ivHodo4.setImageResource(R.mipmap.icon_check_on_red);
                ivLineHodo3.setVisibility(View.VISIBLE);
                // Reuses the variable declared in the option-3 case; in a Java switch, a
                // declaration is in scope for the cases that follow it.
                expressUser = PaperUtils.getExpressUser();
                if (expressUser == null) {
                    return;
                }
                 hodoExpressName = expressUser.getRecName();
                 hodoExpressPhone = expressUser.getRecPhone();
                 hodoExpressAddress= expressUser.getRecAddress();
                 expressPostCode= expressUser.getRecPostCode();
                tvExpressName4.setText(hodoExpressName + "  " + hodoExpressPhone);
                tvExpressAddress4.setText(hodoExpressAddress);
                orderHodo = new OrderHodo();
                orderHodo.setHodoType("行程单");
                orderHodo.setPostType("平邮行程单");
                break;
            default:
                return;
        }
        // 配置行程单信息
        orderHodo.setRecAddress(hodoExpressAddress);
        orderHodo.setRecName(hodoExpressName);
        orderHodo.setRecPhone(hodoExpressPhone);
        orderHodo.setRecPostCode(expressPostCode);
    }

    /**
     * WebViewActivity receives the page through the "url" and "title" bundle keys.
     */
    private void openWebPage(String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        ActivityNavigator.startActivity(this, WebViewActivity.class, bundle);
    }

    /**
     * Copies each GMJCUserInfo field into a serializable PassengerItemGmjcEntity and passes it
     * under the "Info" key to the detail screen.
     */
    private void openPassengerDetail(GMJCUserInfo gmjcUserInfo) {
        Bundle bundle = new Bundle();
        PassengerItemGmjcEntity passenger;
        passenger = new PassengerItemGmjcEntity();
        passenger.setId(gmjcUserInfo.getId());
        passenger.setPsgName(gmjcUserInfo.getPsgName());
        passenger.setPsgType(gmjcUserInfo.getPsgType());
        passenger.setDocType(gmjcUserInfo.getDocType());
        passenger.setDocNo(gmjcUserInfo.getDocNo());
        passenger.setBirthDay(gmjcUserInfo.getBirthDay());
        passenger.setGender(gmjcUserInfo.getGender());
        passenger.setIfRegFfp(gmjcUserInfo.getIfRegFfp());
        passenger.setFfpTel(gmjcUserInfo.getFfpTel());
        passenger.setGmjcType(gmjcUserInfo.getGmjcType());
        passenger.setGmjcNo(gmjcUserInfo.getGmjcNo());
        passenger.setUserId(gmjcUserInfo.getUserId());
        bundle.putSerializable("Info", passenger);
        ActivityNavigator.startActivity(this, PassengerDetailGMJCActivity.class, bundle);
    }

    /**
     * Chooses the title and explanation strings for whichever question icon was tapped and sets
     * them on a new ShowTipsDialog. Ids other than the four icons return without building a
     * dialog.
     */
    private void showHodoTips(int viewId) {
        ShowTipsDialog dialog;
        switch (viewId) {
            case R.id.iv_doubt_hodo_1:
                dialog = new ShowTipsDialog(this);
                dialog.setTitle(getString(R.string.order_booking_hodo_1));
                dialog.setContent(getString(R.string.order_booking_hodo_1_tips));
                break;
            case R.id.iv_doubt_hodo_2:
                dialog = new ShowTipsDialog(this);
                dialog.setTitle(getString(R.string.order_booking_hodo_2));
                dialog.setContent(getString(R.string.order_booking_hodo_2_tips));
                break;
            case R.id.iv_doubt_hodo_3:
                dialog = new ShowTipsDialog(this);
                dialog.setTitle(getString(R.string.order_booking_hodo_3));
                dialog.setContent(getString(R.string.order_booking_hodo_3_tips));
                break;
            case R.id.iv_doubt_hodo_4:
                dialog = new ShowTipsDialog(this);
                dialog.setTitle(getString(R.string.order_booking_hodo_4));
                dialog.setContent(getString(R.string.order_booking_hodo_4_tips));
                break;
            default:
                return;
        }
    }

    /**
     * The do/while(false) block lets each failed check break straight to the final setEnabled, so
     * the button is enabled only if every check passes. The checks are: non-empty name; a
     * non-empty, valid phone; a code when the phone differs from the stored one; a chosen
     * OrderHodo; a recipient phone for options 3 and 4; the agreement ticked; and at least one
     * passenger. isFormValid repeats these checks and must stay in step.
     */
    private void updateNextButton() {
        boolean enable = false;
        String name = edtContactName.getText().toString().trim();
        String phone = edtContactPhone.getText().toString().trim();
        String code = edtContactCode.getText().toString().trim();
        do {
            if (name.length() == 0) {
                break;
            }
            if (phone.length() == 0) {
                break;
            }
            if (!CommonUtils.isPhoneNumValid(phone)) {
                break;
            }
            // 当联系人手机号码与游客不匹时，验证码校验
            if (!phone.equals(getCustomerPhone())) {
                if (code.length() == 0) {
                    break;
                }
            }
            if (orderHodo == null) {
                break;
            }
            if (selectedHodoId == R.id.rel_hodo_3 || selectedHodoId == R.id.rel_hodo_4) {
                String recPhone = orderHodo.getRecPhone();
                if (recPhone == null) {
                    break;
                }
                if (recPhone.length() == 0) {
                    break;
                }
            }
            if (!cbAgreement.isChecked()) {
                break;
            }
            if (selectedPassengers == null) {
                break;
            }
            if (selectedPassengers.size() == 0) {
                break;
            }
            enable = true;
        } while (false);
        btnNext.setEnabled(enable);
    }

    /**
     * Returns the same verdict updateNextButton applies to the button, for the price popup's
     * button; any change to one check list belongs in both.
     */
    private boolean isFormValid() {
        do {
            String name = edtContactName.getText().toString().trim();
            String phone = edtContactPhone.getText().toString().trim();
            String code = edtContactCode.getText().toString().trim();
            if (name.length() == 0) {
                break;
            }
            if (phone.length() == 0) {
                break;
            }
            if (!CommonUtils.isPhoneNumValid(phone)) {
                break;
            }
            // 当联系人手机号码与游客不匹时，验证码校验
            if (!phone.equals(getCustomerPhone())) {
                if (code.length() == 0) {
                    break;
                }
            }
            if (orderHodo == null) {
                break;
            }
            if (selectedHodoId == R.id.rel_hodo_3 || selectedHodoId == R.id.rel_hodo_4) {
                String recPhone = orderHodo.getRecPhone();
                if (recPhone == null) {
                    break;
                }
                if (recPhone.length() == 0) {
                    break;
                }
            }
            if (!cbAgreement.isChecked()) {
                break;
            }
            if (selectedPassengers == null) {
                break;
            }
            if (selectedPassengers.size() == 0) {
                break;
            }
            return true;
        } while (false);
        return false;
    }

    /**
     * Pending ticks are removed first so that only one is ever queued, even when this is called
     * while a countdown is already running.
     */
    private void startCountdown() {
        if (countdownHandler != null) {
            countdownHandler.removeMessages(MSG_COUNTDOWN_TICK);
            countdownHandler.sendEmptyMessageDelayed(MSG_COUNTDOWN_TICK, 1000);
        }
    }

    private void stopCountdown() {
        if (countdownHandler != null) {
            countdownHandler.removeMessages(MSG_COUNTDOWN_TICK);
        }
    }

    /**
     * Does nothing until at least one passenger is selected. The arrow points down while the popup
     * is open and back up on dismiss. The popup's button state comes from isFormValid once, when
     * the popup opens, and later edits do not change it. Its pay action saves and navigates the
     * same way btn_next does.
     */
    private void showPriceDetail() {

        if (selectedPassengers != null && selectedPassengers.size() > 0) {
            ivArrowPriceDetail.setImageResource(R.mipmap.icon_arrow_black_down);
            priceDetailPopup = new ShowGMJCPriceDetailPopup(this);
            priceDetailPopup.setClickCallback(new ShowGMJCPriceDetailPopup.OnClickCallback() {
                // 付款按钮点击事件
                @Override
                public void onPayClick() {
                    priceDetailPopup.dismiss();
                    saveOrderParams();
                    gotoOrderConfirm();
                }
            });
            priceDetailPopup.setBtnText(getString(R.string.btn_next));
            // 判断下一步按钮是否可以使用
            boolean enable = isFormValid();
            priceDetailPopup.setBtnEnable(enable);
            priceDetailPopup.setOnDismissListener(() -> ivArrowPriceDetail.setImageResource(R.mipmap.icon_arrow_black_up));
            priceDetailPopup.showAtLocation(relContent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Reads the cached request fresh and overwrites its total, hodo, contact and SMS code, then
     * saves it back. The contact email is always empty. If no request is cached, the exception is
     * caught and nothing is saved, but callers still navigate next.
     */
    private void saveOrderParams() {
        try {
            String contactName = edtContactName.getText().toString().trim();
            String contactPhone = edtContactPhone.getText().toString().trim();
            String contactPhoneCode = edtContactCode.getText().toString().trim();
            ArrangerInfo arrangerInfo;
            arrangerInfo = new ArrangerInfo();
            arrangerInfo.setContactEmail("");
            arrangerInfo.setContactName(contactName);
            arrangerInfo.setContactPhone(contactPhone);

            OrderInReqParam requestParam = OrderRequestParamPaper.getRequestParam();
            // totalPrice is null here if updateTotalPrice has never produced a total.
            requestParam.setTotalMoney(totalPrice);
            requestParam.setOrderHodo(orderHodo);
            requestParam.setBookArrangerInfo(arrangerInfo);
            requestParam.setCode(contactPhoneCode);
            OrderRequestParamPaper.saveRequestParam(requestParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes no extras, so callers run saveOrderParams first to put the form data into the cached
     * request.
     */
    private void gotoOrderConfirm() {
        ActivityNavigator.startActivity(this, OrderConfirmGMJCActivity.class);
    }

    // ------------------------------------------------------
    // 监听回调方法
    // ------------------------------------------------------

    private CompoundButton.OnCheckedChangeListener agreementCheckListener = (buttonView, isChecked) -> {
        // Ticking or unticking the agreement changes one of the validation checks, so the button
        // state is recomputed.
        updateNextButton();
    };

    /**
     * Shared by the name and code fields; any text change re-runs validation.
     */
    private TextWatcher commonTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateNextButton();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Reads the field's full text instead of the callback arguments, so the logic always
            // sees the whole current number.
            String phone = edtContactPhone.getText().toString().trim();
            // An empty phone shows the code row but disables the link, because there is no number
            // to send a code to.
            if (phone.length() == 0) {
                // 显示验证码区域，禁用获取验证码
                relVerifyCode.setVisibility(View.VISIBLE);
                tvGetCode.setEnabled(false);
            } else {
                if (phone.equals(getCustomerPhone())) {
                    // 隐藏验证码区域
                    relVerifyCode.setVisibility(View.GONE);
                } else {
                    // 显示验证码区域
                    relVerifyCode.setVisibility(View.VISIBLE);
                    // The link is enabled only for a valid number while no countdown is running
                    // (seconds back at 60), so editing the number mid-countdown cannot allow an
                    // early resend.
                    if (CommonUtils.isPhoneNumValid(phone) && countdownSeconds == 60) {
                        tvGetCode.setEnabled(true);
                    } else {
                        tvGetCode.setEnabled(false);
                    }
                }
            }
            updateNextButton();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    // ------------------------------------------------------
    // 事件回调方法
    // ------------------------------------------------------

    @OnClick({R.id.btn_choose_psg, R.id.btn_next, R.id.tv_get_code,
            R.id.rel_hodo_1, R.id.rel_hodo_2, R.id.rel_hodo_3, R.id.rel_hodo_4,
            R.id.rel_express_3, R.id.rel_express_4,
            R.id.iv_doubt_hodo_1, R.id.iv_doubt_hodo_2, R.id.iv_doubt_hodo_3, R.id.iv_doubt_hodo_4,
            R.id.ll_price_detail,
    })
    public void onViewClicked(View view) {
        // Each click is routed by view id; hodo rows also re-run validation because they change
        // orderHodo and selectedHodoId.
        switch (view.getId()) {
            case R.id.btn_choose_psg:
                choosePassengers();
                break;
            case R.id.rel_hodo_1:
            case R.id.rel_hodo_2:
            case R.id.rel_hodo_3:
            case R.id.rel_hodo_4:
                selectHodoOption(view.getId());
                updateNextButton();
                break;
            case R.id.rel_express_3:
            case R.id.rel_express_4:
                editExpress();
                break;
            case R.id.btn_next:
                // NOTE:跳转到下一页之前先保存当前主要填充信息到文件缓存中
                saveOrderParams();
                gotoOrderConfirm();
                break;
            case R.id.tv_get_code:
                requestVerifyCode();
                break;
            case R.id.iv_doubt_hodo_1:
            case R.id.iv_doubt_hodo_2:
            case R.id.iv_doubt_hodo_3:
            case R.id.iv_doubt_hodo_4:
                showHodoTips(view.getId());
                break;
            case R.id.ll_price_detail:
                showPriceDetail();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the current selection to the picker as JSON under "selectedPsgJson", so it can show
     * those passengers as already chosen. The key is omitted when nothing is selected. TypeToken
     * keeps the List<GMJCUserInfo> element type for Gson. The picker answers through
     * Event_Select_Passenger_Success.
     */
    private void choosePassengers() {
        String jsonPsg = null;
        try {
            if (selectedPassengers != null) {
                if (selectedPassengers.size() > 0) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<GMJCUserInfo>>() {
                    }.getType();
                    jsonPsg = gson.toJson(selectedPassengers, type);
                }
            }
            Bundle bundle = new Bundle();
            bundle.putString("orderType", orderName);
            if (jsonPsg != null) {
                if (jsonPsg.length() > 0) {
                    bundle.putString("selectedPsgJson", jsonPsg);
                }
            }
            ActivityNavigator.startActivity(this, ChooseGMJCPsgActivity.class, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 请求获取验证码
    private void requestVerifyCode() {
        // Without a network connection, shows a toast and sends nothing. Otherwise it posts the
        // typed phone with scene "contact" through ParamHelper.formatData.
        if (!NetWorkUtils.isNetAvailable(this)) {
            MainApp.getInstance().showToast(getString(R.string.network_not_available));
            return;
        }
        String phone = edtContactPhone.getText().toString().trim();
        Map<String, String> body = new HashMap<>();
        body.put("phone", phone);
        body.put("scene", "contact");
        Map<String, String> data = ParamHelper.formatData(body);
        RetrofitHelper.getInstance().getRetrofitServer()
                .verifyCode(data)
                .enqueue(new RetrofitCallback<VerifyCodeEntity>() {
                    // Failure is not handled, so the link stays enabled and the user can tap
                    // again.
                    @Override
                    public void onFailure(retrofit2.Call<VerifyCodeEntity> call, Throwable t) {
                    }

                    @Override
                    public void onAfter() {

                    }

                    @Override
                    public void onSuccess(retrofit2.Call<VerifyCodeEntity> call, retrofit2.Response<VerifyCodeEntity> response) {
                        VerifyCodeEntity codeEntity;
                        codeEntity = response.body();
                        // Any non-null response body counts as sent: its message is shown as a
                        // toast and the countdown starts from 60 with the link disabled.
                        if (codeEntity != null) {
                            // 成功发送验证码
                            String msg = codeEntity.getMessage();
                            MainApp.getInstance().showToast(msg);
                            // 开始倒计时
                            countdownSeconds = 60;
                            tvGetCode.setEnabled(false);
                            tvGetCode.setText(countdownSeconds + "s");
                            startCountdown();
                        }
                    }
                });
    }

    // 编辑快递信息
    private void editExpress() {
        // The edited courier details come back through the Event_Edit_Express_Success event, not
        // through an activity result.
        ActivityNavigator.startActivity(this, EditExpressActivity.class);
    }

    // 修改总价格
    private void updateTotalPrice() {

        // Sums calculatePassengerFare over the selected passengers for the first leg of each
        // direction, then formats and shows the total with a yuan sign. It branches on the cached
        // request's trip type, not the tripType field. Example, round trip with two adults at 1070
        // outbound and 900 return: 2×1070 + 2×900 = 3940. Any exception, including a fare that
        // cannot be parsed, leaves the previous totalPrice and label unchanged.
        try {
            float totalFare;
            totalFare = 0f;
            OrderInReqParam requestParam;
            requestParam = OrderRequestParamPaper.getRequestParam();
            if (requestParam == null) {
                return;
            }
            InAvCabinInfo cabinInfo;
            if (requestParam.getTripType().equals("OW")) {
                // 如果是单程
                // 取去程行程
                List<OrderInReqParam.FlightInfo> goFlightList;
                goFlightList = requestParam.getBookFltLegInfoGo();
                if (goFlightList != null && goFlightList.size() > 0) {
                    OrderInReqParam.FlightInfo flightInfo = goFlightList.get(0);
                    // In one-way mode, a missing or null first leg returns before totalPrice is
                    // touched.
                    if (flightInfo == null) {
                        return;
                    }
                    cabinInfo = flightInfo.getAvCabinInfo();
                } else {
                    return;
                }
                List<InAvFbcInfo> fbcList;
                fbcList = cabinInfo.getFbcList();
                for (int i = 0; i < selectedPassengers.size(); i++) {
                    GMJCUserInfo gmjcUserInfo = selectedPassengers.get(i);
                    if (gmjcUserInfo == null) {
                        continue;
                    }
                    totalFare = totalFare + calculatePassengerFare(gmjcUserInfo, fbcList);
                }
                totalPrice = CommonUtils.formatFloatNumber("" + totalFare);
                tvTotalPrice.setText("￥" + totalPrice);
            } else {
                // 如果是往返
                // 取去程行程
                List<OrderInReqParam.FlightInfo> goFlightList;
                // Outbound and return fares are added into the same running total; a missing leg
                // just adds nothing.
                goFlightList = requestParam.getBookFltLegInfoGo();
                if (goFlightList != null && goFlightList.size() > 0) {
                    OrderInReqParam.FlightInfo flightInfo = goFlightList.get(0);
                    if (flightInfo != null) {
                        cabinInfo = flightInfo.getAvCabinInfo();
                        List<InAvFbcInfo> fbcList;
                        fbcList = cabinInfo.getFbcList();
                        for (int i = 0; i < selectedPassengers.size(); i++) {
                            GMJCUserInfo gmjcUserInfo = selectedPassengers.get(i);
                            if (gmjcUserInfo == null) {
                                continue;
                            }
                            totalFare = totalFare + calculatePassengerFare(gmjcUserInfo, fbcList);
                        }
                        Log.e(tag, "----->去程费用:" + totalFare);
                    }
                }
                // 取返程行程
                List<OrderInReqParam.FlightInfo> backFlightList;
                backFlightList = requestParam.getBookFltLegInfoBack();
                if (backFlightList != null && backFlightList.size() > 0) {
                    OrderInReqParam.FlightInfo flightInfo = backFlightList.get(0);
                    if (flightInfo != null) {
                        cabinInfo = flightInfo.getAvCabinInfo();
                        List<InAvFbcInfo> fbcList;
                        fbcList = cabinInfo.getFbcList();
                        for (int i = 0; i < selectedPassengers.size(); i++) {
                            GMJCUserInfo gmjcUserInfo = selectedPassengers.get(i);
                            if (gmjcUserInfo == null) {
                                continue;
                            }
                            totalFare = totalFare + calculatePassengerFare(gmjcUserInfo, fbcList);
                        }
                        Log.e(tag, "----->返程费用:" + totalFare);
                    }
                }
                totalPrice = CommonUtils.formatFloatNumber("" + totalFare);
                tvTotalPrice.setText("￥" + totalPrice);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds every passenger row from scratch. Rows start with swipe disabled, so only the
     * delete icon opens the pull-out and tapping the row closes it. The birthday and GM/JC rows
     * are filled but then hidden.
     */
    private void refreshPassengerList() {
        // 清空旧的乘客列表
        llPsg.removeAllViews();

        for (int i = 0; i < selectedPassengers.size(); i++) {
            View itemView;
            itemView = getLayoutInflater().inflate(R.layout.item_order_write_psg_gmjc, null);
            ImageView ivDelete = (ImageView) itemView.findViewById(R.id.iv_delete);
            TextView tvName = (TextView) itemView.findViewById(R.id.tv_name);
            TextView tvTitle1 = (TextView) itemView.findViewById(R.id.tv_title_1);
            TextView tvValue1 = (TextView) itemView.findViewById(R.id.tv_value_1);
            TextView tvTitle2 = (TextView) itemView.findViewById(R.id.tv_title_2);
            TextView tvValue2 = (TextView) itemView.findViewById(R.id.tv_value_2);
            TextView tvTitle3 = (TextView) itemView.findViewById(R.id.tv_title_3);
            TextView tvValue3 = (TextView) itemView.findViewById(R.id.tv_value_3);
            LinearLayout llGmjcValue = (LinearLayout) itemView.findViewById(R.id.ll_gmjc_value);
            LinearLayout llItem = (LinearLayout) itemView.findViewById(R.id.ll_item);
            TextView tvItemDel = (TextView) itemView.findViewById(R.id.tv_item_del);
            ImageView ivDetail = (ImageView) itemView.findViewById(R.id.iv_detail);
            final SwipeLayout swipe;
            swipe = (SwipeLayout) itemView.findViewById(R.id.swipe);
            swipe.setShowMode(SwipeLayout.ShowMode.PullOut);
            swipe.setSwipeEnabled(false);


            String name = "";
            // Only personal fields are read here; null entries are not skipped in this loop,
            // unlike in the fare and traveler loops.
            final GMJCUserInfo gmjcUserInfo = selectedPassengers.get(i);
            name = gmjcUserInfo.getPsgName();
            String psgType = gmjcUserInfo.getPsgType();
            String docType = gmjcUserInfo.getDocType();
            String docNo = gmjcUserInfo.getDocNo();
            String ifRegFfp = gmjcUserInfo.getIfRegFfp();
            String birthDay = gmjcUserInfo.getBirthDay();
            birthDay = DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", birthDay);
            String gmjcType = gmjcUserInfo.getGmjcType();
            String gmjcNo = gmjcUserInfo.getGmjcNo();

            try {
                // 转换姓名形式（去掉斜杠）
                if (name.contains("/")) {
                    String[] nameInfo = name.split("/");
                    if (nameInfo != null && nameInfo.length > 0) {
                        name = nameInfo.length > 1 ? nameInfo[0] + nameInfo[1] : nameInfo[0];
                    }
                }
                tvName.setText(name);
                tvTitle1.setText(getString(R.string.passenger_birthday) + ":");
                tvValue1.setText(birthDay);
                tvValue2.setText(docNo);
                // Chooses the document label by code: NI, PP, MTP, RP or OTHERS. Any other code
                // keeps the title text from the layout.
                if (docType.equals("NI")) {
                    tvTitle2.setText(getString(R.string.passenger_nt) + ":");
                } else if (docType.equals("PP")) {
                    tvTitle2.setText(getString(R.string.passenger_pp) + ":");
                } else if (docType.equals("MTP")) {
                    tvTitle2.setText(getString(R.string.passenger_mtp) + ":");
                } else if (docType.equals("RP")) {
                    tvTitle2.setText(getString(R.string.passenger_rp) + ":");
                } else if (docType.equals("OTHERS")) {
                    tvTitle2.setText(getString(R.string.passenger_other) + ":");
                }

                if (gmjcType != null) {
                    // Only "GM" picks the GM label; any other non-null type gets the JC label.
                    if (gmjcType.equals("GM")) {
                        tvTitle3.setText(getString(R.string.passenger_title_gm) + ":");
                    } else {
                        tvTitle3.setText(getString(R.string.passenger_title_jc) + ":");
                    }
                    tvValue3.setText(gmjcNo);
                }


                tvTitle1.setVisibility(View.GONE);
                tvValue1.setVisibility(View.GONE);
                llGmjcValue.setVisibility(View.GONE);
                ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        swipe.open();
                    }
                });
                llItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        swipe.close();
                    }
                });
                ivDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openPassengerDetail(gmjcUserInfo);
                    }
                });
                tvItemDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removing the passenger rebuilds all rows, which also rewrites the cached
                        // traveler entries, then recomputes the total and the button state.
                        selectedPassengers.remove(gmjcUserInfo);
                        refreshPassengerList();
                        // 更新乘客总价格
                        updateTotalPrice();
                        // 更新按钮状态
                        updateNextButton();
                    }
                });

                llPsg.addView(itemView);

                // 处理乘客信息并且保存到缓存中
                OrderInReqParam requestParam = OrderRequestParamPaper.getRequestParam();
                if (tripType.equals("OW")) {
                    // 单程
                    List<OrderInReqParam.FlightInfo> goFlightList;
                    goFlightList = requestParam.getBookFltLegInfoGo();
                    if (goFlightList != null && goFlightList.size() > 0) {
                        OrderInReqParam.FlightInfo goFlight = goFlightList.get(0);
                        if (goFlight != null) {
                            // 每个乘客信息
                            List bookTravelerInfo;
                            bookTravelerInfo = buildBookTravelers(goFlight);
                            goFlight.setBookTravelerInfo(bookTravelerInfo);
                            OrderRequestParamPaper.saveRequestParam(requestParam);  // 更新一次缓存
                        }
                    }
                } else {
                    // 往返
                    List<OrderInReqParam.FlightInfo> goFlightList;
                    goFlightList = requestParam.getBookFltLegInfoGo();
                    if (goFlightList != null && goFlightList.size() > 0) {
                        OrderInReqParam.FlightInfo goFlight = goFlightList.get(0);
                        if (goFlight != null) {
                            // 每个乘客信息
                            List bookTravelerInfo;
                            bookTravelerInfo = buildBookTravelers(goFlight);
                            goFlight.setBookTravelerInfo(bookTravelerInfo);
                            OrderRequestParamPaper.saveRequestParam(requestParam);  // 更新一次缓存
                        }
                    }
                    List<OrderInReqParam.FlightInfo> backFlightList;
                    backFlightList = requestParam.getBookFltLegInfoBack();
                    if (backFlightList != null && backFlightList.size() > 0) {
                        OrderInReqParam.FlightInfo backFlight = backFlightList.get(0);
                        if (backFlight != null) {
                            // 每个乘客信息
                            List bookTravelerInfo;
                            bookTravelerInfo = buildBookTravelers(backFlight);
                            backFlight.setBookTravelerInfo(bookTravelerInfo);
                            OrderRequestParamPaper.saveRequestParam(requestParam);  // 更新一次缓存
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // ------------------------------------------------------
    // Message 方法
    // ------------------------------------------------------

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        // Subscribed with ThreadMode.MAIN, so handlers run on the main thread and can update views
        // directly. Each handled case except order success falls through to updateNextButton at
        // the end.
        if (event != null) {
            String msg = event.getMsg();
            switch (msg) {
                case "Event_Edit_Express_Success":
                    // 编辑快递成功回调
                    com.orhanobut.logger.Logger.d("------>编辑快递单成功回调");
                    // The event object is cast without a type check, so this event must carry an
                    // ExpressUserEntity.
                    ExpressUserEntity expressUserEntity = (ExpressUserEntity) event.getObj();
                    if (expressUserEntity != null) {
                        String hodoExpressName = expressUserEntity.getRecName();
                        String hodoExpressPhone = expressUserEntity.getRecPhone();
                        String hodoExpressAddress = expressUserEntity.getRecAddress();
                        String expressPostCode = expressUserEntity.getRecPostCode();
                        // Applies the edit only when option 3 or 4 is selected; for any other
                        // selection the break skips both the OrderHodo update and the button
                        // refresh.
                        if (selectedHodoId == R.id.rel_hodo_3) {
                            // 快递行程单
                            tvExpressName3.setText(hodoExpressName + "  " + hodoExpressPhone);
                            tvExpressAddress3.setText(hodoExpressAddress);
                            orderHodo = new OrderHodo();
                            orderHodo.setHodoType("行程单");
                            orderHodo.setPostType("快递行程单");
                        } else if (selectedHodoId == R.id.rel_hodo_4) {
                            // 平邮行程单
                            tvExpressName4.setText(hodoExpressName + "  " + hodoExpressPhone);
                            tvExpressAddress4.setText(hodoExpressAddress);
                            orderHodo = new OrderHodo();
                            orderHodo.setHodoType("行程单");
                            orderHodo.setPostType("平邮行程单");
                        } else {
                            break;
                        }
                        // 行程单
                        orderHodo.setRecAddress(hodoExpressAddress);
                        orderHodo.setRecName(hodoExpressName);
                        orderHodo.setRecPhone(hodoExpressPhone);
                        orderHodo.setRecPostCode(expressPostCode);
                    }
                    break;
                case "Event_Select_Passenger_Success":
                    // 选择乘客结束草能够回调
                    com.orhanobut.logger.Logger.d("------>选择乘客成功回调");
                    // The field is replaced by the event's list even when that list is null or
                    // empty. In that case the rows and total are not refreshed and validation then
                    // fails.
                    selectedPassengers = (List<GMJCUserInfo>) event.getObj();
                    if (selectedPassengers != null && selectedPassengers.size() > 0) {
                        com.orhanobut.logger.Logger.d("------>selectedPsgList size =" + selectedPassengers.size());
                        // 刷新乘客列表
                        refreshPassengerList();
                        // 更新乘客总价格
                        updateTotalPrice();
                    }
                    break;
                case "Event_Order_Success":
                    // 订单提交成功回调
                    com.orhanobut.logger.Logger.d("------>订单提交成功");
                    // Closes this screen once the order has been submitted; the return skips the
                    // button update because the screen is finishing.
                    finish();
                    return;
                default:
                    return;
            }
            updateNextButton();
        }
    }
}
