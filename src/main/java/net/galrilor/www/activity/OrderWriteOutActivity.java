/*
 * Drives the contact-and-passenger form for booking a flight, either one-way or round trip, before
 * the order confirmation screen opens. It reads a cached order request to show the first outbound
 * flight and, for round trips, the first return flight, and it prefills the contact phone from the
 * stored user. Passengers arrive as an EventBus event from the picker screen. Each change rebuilds
 * the passenger rows, writes traveler lists into the cached request and recomputes the totals from
 * per-type fares. A typed phone that differs from the stored one needs a verification code,
 * fetched with Retrofit and throttled by a 60-second Handler countdown, and the next button saves
 * the contact details and totals into the cached request before opening the confirmation screen.
 */
package net.galrilor.www.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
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

import retrofit2.Call;
import retrofit2.Response;

import com.statusbar.util.StatusBarHelper;
import com.daimajia.swipe.SwipeLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.galrilor.www.MainApp;
import net.galrilor.www.R;
import net.galrilor.www.entity.ArrAirportInfo;
import net.galrilor.www.entity.ArrangerInfo;
import net.galrilor.www.entity.DepAirportInfo;
import net.galrilor.www.entity.ForeignPassengerListEntity;
import net.galrilor.www.entity.MsgEvent;
import net.galrilor.www.entity.OrderOutReqParam;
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
import net.galrilor.www.view.dialog.CommonDialog;
import net.galrilor.www.view.popup.ShowOutPriceDetailPopup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单填写页（境外航班，支持单程和往返）
 */
public class OrderWriteOutActivity extends BaseActivity {
    /**
     * Log tag built from the canonical class name, used by the Log.e calls in calculateTotalPrice,
     * in the passenger delete handler and in loadTripType.
     */
    private final String TAG = OrderWriteOutActivity.class.getCanonicalName();

    @BindView(R.id.title_bar)
    TitleBarView                titleBar;
    @BindView(R.id.btn_next)
    Button                      btnNext;
    @BindView(R.id.rel_bottom)
    RelativeLayout              relBottom;
    @BindView(R.id.edt_contact_name)
    EditText                    edtContactName;
    @BindView(R.id.edt_contact_phone)
    EditText                    edtContactPhone;
    @BindView(R.id.edt_contact_code)
    EditText                    edtContactCode;
    @BindView(R.id.tv_get_code)
    TextView                    tvGetCode;
    @BindView(R.id.rel_verify_code)
    RelativeLayout              relVerifyCode;
    @BindView(R.id.cb_agreement)
    CheckBox                    cbAgreement;
    @BindView(R.id.tv_agreement)
    TextView                    tvAgreement;
    @BindView(R.id.tv_total_price)
    TextView                    tvTotalPrice;
    @BindView(R.id.iv_arrow_price_detail)
    ImageView                   ivArrowPriceDetail;
    @BindView(R.id.relContent)
    RelativeLayout              relContent;
    @BindView(R.id.ll_price_detail)
    LinearLayout                llPriceDetail;
    @BindView(R.id.btn_choose_psg)
    Button                      btnChoosePsg;
    @BindView(R.id.llPsg)
    LinearLayout                llPsg;
    @BindView(R.id.tv_dep_city)
    TextView                    tvDepCity;
    @BindView(R.id.iv_trip_arrow)
    ImageView                   ivTripArrow;
    @BindView(R.id.tv_arr_city)
    TextView                    tvArrCity;
    @BindView(R.id.tv_title_price)
    TextView                    tvTitlePrice;
    @BindView(R.id.tv_title_code)
    TextView                    tvTitleCode;
    //去程
    @BindView(R.id.ll_ow)
    LinearLayout                llOw;
    @BindView(R.id.tv_ow_dep_time)
    TextView                    tvOwDepTime;
    @BindView(R.id.tv_ow_arr_time)
    TextView                    tvOwArrTime;
    @BindView(R.id.tv_tag_ow)
    TextView                    tvTagOw;

    //返程
    @BindView(R.id.ll_rt)
    LinearLayout                llRt;
    @BindView(R.id.tv_rt_dep_time)
    TextView                    tvRtDepTime;
    @BindView(R.id.tv_rt_arr_time)
    TextView                    tvRtArrTime;
    @BindView(R.id.tv_tag_rt)
    TextView                    tvTagRt;

    /**
     * Read from the cached order request in loadTripType. "OW" selects the one-way layout and
     * traveler handling. Any other value takes the round-trip branch, which also fills the
     * return-leg views and builds travelers for the back flight.
     */
    private String                       tripType;
    private       ShowOutPriceDetailPopup priceDetailPopup;
    /**
     * The four totals are kept as formatted strings. calculateTotalPrice writes them from the
     * selected passengers, and saveContactInfo copies them into the cached order request. They
     * stay null until calculateTotalPrice has completed at least once.
     */
    private       String                  totalTickMoney;
    private       String                  totalIataMoney;
    private       String                  totalYqyrMoney;
    private       String                  totalMoney;
    /**
     * Message code for a countdown tick. It is a final int with a constant initializer, so it can
     * serve as the case label in the handler's switch and as the message code in startCountdown
     * and stopCountdown.
     */
    private final int                     defaultValue     = 1;
    /**
     * Seconds left on the resend countdown. The value 60 also means "no countdown running", and
     * the phone watcher checks for it before it re-enables the get-code button.
     */
    private       int                     countdownSeconds = 60;
    /**
     * The handler is created on the main thread, so its ticks run on the UI thread and may update
     * tvGetCode directly. Each tick reschedules the next one a second later through
     * startCountdown, until the tick that finds 1 ends the cycle.
     */
    private       Handler                 countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case defaultValue:
                    // Trace after a successful send: the value is 60 and "60s" shows. The first
                    // tick makes it 59 and shows "59s", and so on down to "1s". The next tick
                    // finds 1, stops, restores 60 and re-enables the button with the resend text,
                    // so the button stays disabled for about 60 seconds across 60 ticks.
                    if (countdownSeconds == 1) {
                        stopCountdown();
                        countdownSeconds = 60;
                        tvGetCode.setEnabled(true);
                        tvGetCode.setText(getString(R.string.order_booking_resend));
                        return;
                    }
                    countdownSeconds--;
                    tvGetCode.setText(countdownSeconds + "s");
                    startCountdown();
                    break;
            }
        }
    };
    /**
     * Passengers chosen in the picker screen. The selection event replaces the list wholesale and
     * the per-row delete action shrinks it. It feeds the totals, the traveler lists, the button
     * state and the price popup. It can become null if an event carries no object, so the button,
     * form-check and popup paths test for null.
     */
    private List<ForeignPassengerListEntity.PassengerItem>selectedPassengers = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters here. Views must be bound before anything touches them, and the trip type
        // must be loaded before initViews, which branches on it. The EventBus registration is
        // paired with the unregister call in onDestroy.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_order_write_out);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        loadTripType();

        //设置 titleBar 属性
        initTitleBar();

        //数据初始化
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops further selection or order events from reaching a destroyed screen.
        EventBus.getDefault().unregister(this);
        // stopCountdown is called before the field is cleared, because both countdown helpers do
        // nothing once it is null. Removing all callbacks drops any pending tick, so none can
        // reach tvGetCode after destruction.
        if (countdownHandler != null) {
            stopCountdown();
            countdownHandler.removeCallbacksAndMessages(null);
            countdownHandler = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent msgEvent) {
        // Events are delivered on the main thread, so the handlers may touch views. Only the two
        // message strings below are acted on, and any other message is ignored.
        if (msgEvent != null) {
            switch (msgEvent.getMsg()) {
                case "Event_Select_Passenger_Success":
                    com.orhanobut.logger.Logger.d("------>选择乘客成功回调");
                    // The payload replaces the list outright through an unchecked cast. An empty
                    // or null payload skips the row rebuild and the total, but refreshNextButton
                    // still runs and disables the next button because no passenger is selected.
                    selectedPassengers = (List<ForeignPassengerListEntity.PassengerItem>) msgEvent.getObj();
                    //重构已选乘客列表
                    if (selectedPassengers != null && selectedPassengers.size() > 0) {
                        com.orhanobut.logger.Logger.d("------>selectedPsgList size =" + selectedPassengers.size());
                        refreshPassengerList();
                        //计算总金额
                        calculateTotalPrice();
                    }
                    refreshNextButton();
                    break;
                // An order completed on a later screen closes this form as well.
                case "Event_Order_Success":
                    com.orhanobut.logger.Logger.d("------>订单提交成功，关闭订单填写页面");
                    finish();
                    break;
            }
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

    /**
     * A single ButterKnife-bound click handler serves four views and dispatches on the view id.
     */
    @OnClick({R.id.tv_get_code, R.id.btn_choose_psg, R.id.btn_next, R.id.ll_price_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                //发送验证码
                requestVerifyCode();
                break;
            case R.id.btn_choose_psg:
                //选择乘机人
                openPassengerPicker();
                break;
            // The contact details and totals are written to the cached request before the confirm
            // screen opens, so that screen reads the latest values.
            case R.id.btn_next:
                //保存联系人信息
                saveContactInfo();
                //跳转确认页面
                goToOrderConfirm();
                break;
            case R.id.ll_price_detail:
                //显示价格明细
                showPriceDetail();
                break;
            default:
                break;
        }
    }

    /**
     * 初始化 titleBar 属性
     */
    private void initTitleBar() {
        // The status bar is made translucent and then tinted with the same orange used for the
        // title bar background set below.
        StatusBarHelper.translucent(this);
        StatusBarHelper.setColor(this, getResources().getColor(R.color.bg_orange), 50);
        titleBar.getTvTitle().setTextColor(ContextCompat.getColor(this, R.color.txt_white));
        titleBar.setLeftIvBg(R.mipmap.icon_back_white);
        titleBar.getBgLayout().setBackgroundColor(ContextCompat.getColor(this, R.color.bg_orange));
        // Only the back action is handled, and it closes the form. The four slot callbacks are
        // left empty.
        titleBar.setBackMode(getString(R.string.order_booking_title));
        titleBar.setOnClickListener(new TitleBarListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onClickSlot5() {

            }

            @Override
            public void onClickSlot2() {

            }

            @Override
            public void onClickSlot3() {

            }

            @Override
            public void onClickSlot4() {

            }
        });
    }

    /**
     * 初始化控件属性
     */
    private void initViews() {
        // All of the setup below runs inside one try block. Any exception is printed and the
        // remaining steps are skipped, so views after the failure point keep their layout defaults
        // and listeners after it are not attached.
        try {
            String customerName = getCustomerName();
            int    length       = customerName.length();
            String contactPhone = getContactPhone();
            // The phone is filled in before contactPhoneWatcher is attached, so this setText does
            // not trigger the watcher. A stored phone means no code is needed, so the code row is
            // hidden. Otherwise the row is shown.
            if (contactPhone.length() > 0) {
                edtContactPhone.setText(contactPhone);
                relVerifyCode.setVisibility(View.GONE);
            } else {
                relVerifyCode.setVisibility(View.VISIBLE);
            }

            //配置同意条款内容
            tvAgreement.setText(buildAgreementSpan());
            // LinkMovementMethod is required for the clickable spans from buildAgreementSpan to
            // receive taps. Without it the links would only be colored.
            tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());

            //联系人输入框监听
            edtContactName.addTextChangedListener(contactInputWatcher);

            //手机号码输入框监听
            edtContactPhone.addTextChangedListener(contactPhoneWatcher);

            //验证码监听
            edtContactCode.addTextChangedListener(contactInputWatcher);

            //条款勾选监听
            cbAgreement.setOnCheckedChangeListener(agreementCheckListener);

            //获取航班行程信息
            TextView tvArrTime;
            // "OW" hides the return block and the outbound tag and uses the one-way arrow. Any
            // other value shows both, uses the return arrow and also fills the return views from
            // the back flight list.
            if (tripType.equals("OW")) {
                //单程
                ivTripArrow.setImageResource(R.mipmap.icon_go_arrow_white);
                llRt.setVisibility(View.GONE);
                tvTagOw.setVisibility(View.GONE);
                // Only the first flight of the outbound list is shown. If there is no cached
                // request, setup ends early through the return below, with the flight views left
                // at their defaults.
                OrderOutReqParam paramOw = OrderRequestParamPaper.getOutRequestParam();
                if (paramOw != null) {
                    List<OrderOutReqParam.Flight> flightListGoSingle = paramOw.getFlightListGo();
                    if (flightListGoSingle != null && flightListGoSingle.size() > 0) {
                        OrderOutReqParam.Flight go = flightListGoSingle.get(0);
                        if (go != null) {
                            DepAirportInfo  depAirportInfo = go.getDepAirportInfo();
                            ArrAirportInfo  arrAirportInfo = go.getArrAirportInfo();
                            String          takeOffDate    = go.getTakeOffDate();
                            String          depTime        = go.getDepTime();
                            String          landDate       = go.getLandDate();
                            String          arrTime        = go.getArrTime();
                            // Dates arrive as yyyyMMdd and times as HHmm, and both are reformatted
                            // for display. For example, a time of "1405" becomes "14:05", and an
                            // eight-digit day gains slashes between year, month and day.
                            String          depDate        = DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", takeOffDate);
                            String          arrDate        = DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", landDate);
                            String          depTime1       = DateUtils.formatDate("HHmm", "HH:mm", depTime);
                            String          arrTime1       = DateUtils.formatDate("HHmm", "HH:mm", arrTime);
                            tvDepCity.setText(depAirportInfo.getCityName());
                            tvArrCity.setText(arrAirportInfo.getCityName());
                            String depTerm = go.getDepTerm();
                            // A missing terminal is replaced with an empty string, so the airport
                            // name shows alone instead of being followed by "null" from string
                            // concatenation.
                            if (depTerm == null) {
                                depTerm = "";
                            }
                            String arrTerm = go.getArrTerm();
                            if (arrTerm == null) {
                                arrTerm = "";
                            }
                            tvOwDepTime.setText(
                                    getString(R.string.order_booking_dep_time,
                                            depDate + " " + depTime1,
                                            depAirportInfo.getAirportName() + depTerm));
                            // tvArrTime only aliases the arrival view of the leg being filled.
                            tvArrTime = tvOwArrTime;
                            tvArrTime.setText(getString(R.string.order_booking_arr_time, arrDate + " " + arrTime1,
                                    arrAirportInfo.getAirportName() + arrTerm));
                        }
                    }
                } else {
                    return;
                }
            } else {
                //往返
                ivTripArrow.setImageResource(R.mipmap.icon_arrow_return_white);
                llRt.setVisibility(View.VISIBLE);
                tvTagOw.setVisibility(View.VISIBLE);
                // The round trip reads the same cached request. The outbound flight fills the city
                // labels and the Ow views. The back list's first flight then fills the Rt views
                // but not the city labels.
                OrderOutReqParam paramRt = OrderRequestParamPaper.getOutRequestParam();
                if (paramRt != null) {
                    List<OrderOutReqParam.Flight> flightListGo = paramRt.getFlightListGo();
                    if (flightListGo != null && flightListGo.size() > 0) {
                        OrderOutReqParam.Flight go = flightListGo.get(0);
                        if (go != null) {
                            DepAirportInfo  depAirportInfo = go.getDepAirportInfo();
                            ArrAirportInfo  arrAirportInfo = go.getArrAirportInfo();
                            String          takeOffDate    = go.getTakeOffDate();
                            String          depTime        = go.getDepTime();
                            String          landDate       = go.getLandDate();
                            String          arrTime        = go.getArrTime();
                            String          depDate        = DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", takeOffDate);
                            String          arrDate        = DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", landDate);
                            String          depTime1       = DateUtils.formatDate("HHmm", "HH:mm", depTime);
                            String          arrTime1       = DateUtils.formatDate("HHmm", "HH:mm", arrTime);
                            tvDepCity.setText(depAirportInfo.getCityName());
                            tvArrCity.setText(arrAirportInfo.getCityName());
                            String depTerm = go.getDepTerm();
                            if (depTerm == null) {
                                depTerm = "";
                            }
                            String arrTerm = go.getArrTerm();
                            if (arrTerm == null) {
                                arrTerm = "";
                            }
                            tvOwDepTime.setText(
                                    getString(R.string.order_booking_dep_time,
                                            depDate + " " + depTime1,
                                            depAirportInfo.getAirportName() + depTerm));
                            tvOwArrTime.setText(getString(R.string.order_booking_arr_time, arrDate + " " + arrTime1,
                                    arrAirportInfo.getAirportName() + arrTerm));
                        }
                    }
                    // The return leg is checked independently, so a missing or empty back list
                    // still leaves the outbound leg displayed.
                    List<OrderOutReqParam.Flight> flightListBack = paramRt.getFlightListBack();
                    if (flightListBack != null && flightListBack.size() > 0) {
                        OrderOutReqParam.Flight rt = flightListBack.get(0);
                        if (rt != null) {
                            DepAirportInfo  depAirportInfo = rt.getDepAirportInfo();
                            ArrAirportInfo  arrAirportInfo = rt.getArrAirportInfo();
                            String          takeOffDate    = rt.getTakeOffDate();
                            String          depTime        = rt.getDepTime();
                            String          landDate       = rt.getLandDate();
                            String          arrTime        = rt.getArrTime();
                            String          depDate        = DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", takeOffDate);
                            String          arrDate        = DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", landDate);
                            String          depTime1       = DateUtils.formatDate("HHmm", "HH:mm", depTime);
                            String          arrTime1       = DateUtils.formatDate("HHmm", "HH:mm", arrTime);
                            String depTerm = rt.getDepTerm();
                            if (depTerm == null) {
                                depTerm = "";
                            }
                            String arrTerm = rt.getArrTerm();
                            if (arrTerm == null) {
                                arrTerm = "";
                            }
                            // Same formatting as the outbound leg, applied to the first return
                            // flight's times, airports and terminals.
                            tvRtDepTime.setText(
                                    getString(R.string.order_booking_dep_time,
                                            depDate + " " + depTime1,
                                            depAirportInfo.getAirportName() + depTerm));
                            tvArrTime = tvRtArrTime;
                            tvArrTime.setText(getString(R.string.order_booking_arr_time, arrDate + " " + arrTime1,
                                    arrAirportInfo.getAirportName() + arrTerm));
                        }
                    }
                } else {
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the display name as the last name followed by the first name, with no separator. It
     * returns "" when no user or customer info is cached.
     */
    private String getCustomerName() {
        UserInfoEntity userInfo = PaperUtils.getUserInfo();
        if (userInfo != null) {
            UserInfoEntity.CustomerInfo customerInfo = userInfo.getCustomerInfo();
            if (customerInfo != null) {
                String cFirstName = customerInfo.getCFirstName();
                String cLastName  = customerInfo.getCLastName();
                return cLastName + cFirstName;
            }
        }

        return "";
    }

    /**
     * Resolves the phone that counts as already known. For role "guest" it is the stored
     * non-member phone. Otherwise it is the value of the first contact entry whose type value is
     * "Mobile". It returns "" when none is found. The phone watcher, refreshNextButton and
     * isFormValid compare the typed phone with this value to decide whether a code is required.
     */
    private String getContactPhone() {
        String user = PaperUtils.getRole();
        if (user.equals("guest")) {
            return PaperUtils.getNonMemberPhone();
        } else {
            UserInfoEntity userInfo = PaperUtils.getUserInfo();
            if (userInfo != null) {
                List<UserInfoEntity.CustomerContactInfo> customerContactInfo = userInfo.getCustomerContactInfo();
                if (customerContactInfo != null && customerContactInfo.size() > 0) {
                    // The scan stops at the first matching contact, so any later "Mobile" entries
                    // are ignored. Null entries are skipped.
                    for (int i = 0; i < customerContactInfo.size(); i++) {
                        UserInfoEntity.CustomerContactInfo contactInfo = customerContactInfo.get(i);
                        if (contactInfo != null) {
                            String value = contactInfo.getContactType().getValue();
                            if (value.equals("Mobile")) {
                                return contactInfo.getContactValue();
                            }
                        }
                    }
                }
            }
        }


        return "";
    }

    /**
     * Colors and links fixed character ranges of the agreement resource text. Everything from
     * index 8 to the end is orange, and four clickable spans cover 8 to 23, 24 to 36, 37 to 48 and
     * 49 to the end, each opening a terms page in the web view. These offsets must line up with
     * the wording of the resource text, and a text shorter than 49 characters makes setSpan throw.
     */
    private SpannableString buildAgreementSpan() {
        SpannableString spannableString = new SpannableString(getString(R.string.order_booking_agreement_out));
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_color_orange));
        spannableString.setSpan(colorSpan, 8, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        NoLineClickSpan span = new NoLineClickSpan() {
            @Override
            public void onClick(View widget) {
                openWebView("https://static.example/reserve/cabinOUT.html",
                        getString(R.string.service_terms));
            }
        };
        // The one-character gaps at 23, 36 and 48 separate consecutive links. Those characters are
        // orange but not clickable.
        spannableString.setSpan(span, 8, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        NoLineClickSpan span2 = new NoLineClickSpan() {
            @Override
            public void onClick(View widget) {
                openWebView("https://static.example/reserve/transferOut.html",
                        getString(R.string.service_terms));
            }
        };
        spannableString.setSpan(span2, 24, 36, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        NoLineClickSpan span3 = new NoLineClickSpan() {
            @Override
            public void onClick(View widget) {
                openWebView("https://static.example/help/details/delay.html",
                        getString(R.string.service_terms));
            }
        };
        spannableString.setSpan(span3, 37, 48, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        NoLineClickSpan span4 = new NoLineClickSpan() {
            @Override
            public void onClick(View widget) {
                openWebView("https://static.example/checkin/danger.html",
                        getString(R.string.service_terms));
            }
        };
        spannableString.setSpan(span4, 49, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    //UI 相关监听
    //姓名和验证码输入框监听
    private TextWatcher contactInputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // Any edit to the name or code field re-evaluates the next button. The same watcher
        // instance is shared by both fields.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            refreshNextButton();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    //手机号码输入框监听
    private TextWatcher contactPhoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // Decides the code row's visibility on each edit. An empty phone shows the row with
        // get-code disabled, and the stored phone hides the row. Any other phone shows the row and
        // enables get-code only when the number passes validation and no countdown is running,
        // that is, when countdownSeconds is 60.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String phone = edtContactPhone.getText().toString().trim();
            if (phone.length() == 0) {
                relVerifyCode.setVisibility(View.VISIBLE);
                tvGetCode.setEnabled(false);
            } else if (phone.equals(getContactPhone())) {
                relVerifyCode.setVisibility(View.GONE);
            } else {
                relVerifyCode.setVisibility(View.VISIBLE);
                // Without the 60 check, editing the phone during a countdown would re-enable
                // get-code while the count is still running.
                if (CommonUtils.isPhoneNumValid(phone) && countdownSeconds == 60) {
                    tvGetCode.setEnabled(true);
                } else {
                    tvGetCode.setEnabled(false);
                }
            }
            // This runs after the visibility change, so the next button reflects the new phone.
            refreshNextButton();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    //条款勾选监听
    private CompoundButton.OnCheckedChangeListener agreementCheckListener = (buttonView, isChecked) -> refreshNextButton();

    //刷新下一个按钮状态
    private void refreshNextButton() {
        // Checks run in order, and the first failing one disables the button. The name must be
        // present, the phone present and valid, a code present when the phone differs from the
        // stored one, the terms checked and at least one passenger selected. Example: a filled
        // name, the stored phone, an empty code, checked terms and one passenger enable the
        // button.
        String contactName  = edtContactName.getText().toString().trim();
        String contactPhone = edtContactPhone.getText().toString().trim();
        String verifyCode   = edtContactCode.getText().toString().trim();
        if (contactName.length() == 0) {
            btnNext.setEnabled(false);
        } else if (contactPhone.length() == 0) {
            btnNext.setEnabled(false);
        } else if (!CommonUtils.isPhoneNumValid(contactPhone)) {
            btnNext.setEnabled(false);
        } else if (!contactPhone.equals(getContactPhone()) && verifyCode.length() == 0) {
            btnNext.setEnabled(false);
        } else if (!cbAgreement.isChecked()) {
            btnNext.setEnabled(false);
        } else if (selectedPassengers == null || selectedPassengers.size() == 0) {
            btnNext.setEnabled(false);
        } else {
            btnNext.setEnabled(true);
        }
    }

    /**
     * Applies the same rules as refreshNextButton but returns a boolean instead of setting
     * btnNext. The price-detail popup uses it to enable its own button.
     */
    private boolean isFormValid() {
        String contactName  = edtContactName.getText().toString().trim();
        String contactPhone = edtContactPhone.getText().toString().trim();
        String verifyCode   = edtContactCode.getText().toString().trim();
        if (contactName.length() == 0) {
            return false;
        }
            if (contactPhone.length() == 0) {
                return false;
            }
            if (!CommonUtils.isPhoneNumValid(contactPhone)) {
                return false;
            }
            if (!contactPhone.equals(getContactPhone()) && verifyCode.length() == 0) {
                return false;
            }
            if (!cbAgreement.isChecked()) {
                return false;
            }
            if (selectedPassengers != null) {
                if (selectedPassengers.size() == 0) {
                    return false;
                } else {
                    return true;
                }
            } else {
                return false;
            }
    }

    //开启倒计时
    private void startCountdown() {
        // Removing any queued tick first keeps at most one tick pending, so repeated calls from
        // the handler or from a fresh send cannot make the count run faster.
        if (countdownHandler != null) {
            countdownHandler.removeMessages(defaultValue);
            countdownHandler.sendEmptyMessageDelayed(defaultValue, 1000);
        }
    }

    //停止倒计时
    private void stopCountdown() {
        // Only drops the queued tick. countdownSeconds is not reset here; the handler and the send
        // callback set it to 60 themselves.
        if (countdownHandler != null) {
            countdownHandler.removeMessages(defaultValue);
        }
    }

    //显示价格明细
    private void showPriceDetail() {
        // Does nothing until at least one passenger is selected. A new popup is built on every
        // call. The arrow points down while the popup is open, and the dismiss listener restores
        // it.
        if (selectedPassengers != null && selectedPassengers.size() > 0) {
            ivArrowPriceDetail.setImageResource(R.mipmap.icon_arrow_black_down);
            priceDetailPopup = new ShowOutPriceDetailPopup(this);
            priceDetailPopup.setClickCallback(new ShowOutPriceDetailPopup.OnClickCallback() {
                @Override
                public void onPayClick() {
                    // The popup's button follows the same save-then-confirm path as btn_next,
                    // after closing the popup.
                    priceDetailPopup.dismiss();
                    //保存联系人信息
                    saveContactInfo();
                    goToOrderConfirm();
                }
            });
            priceDetailPopup.setBtnText(getString(R.string.btn_next));
            // The popup's button state is captured once when the popup opens. Form edits made
            // while it is shown do not update it.
            priceDetailPopup.setBtnEnable(isFormValid());

            priceDetailPopup.setOnDismissListener(() -> {
                ivArrowPriceDetail.setImageResource(R.mipmap.icon_arrow_black_up);
            });
            priceDetailPopup.showAtLocation(relContent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * 保存联系人信息
     */
    private void saveContactInfo() {
        // Reads the three fields and stores the contact (with a blank email), the totals and the
        // code into the cached order request, then saves that request back. Any exception, such as
        // a missing cached request, is printed and the save is skipped, while the caller still
        // goes on to open the confirm screen.
        try {
            String contactName  = edtContactName.getText().toString().trim();
            String contactPhone = edtContactPhone.getText().toString().trim();
            String verifyCode   = edtContactCode.getText().toString().trim();

            ArrangerInfo arrangerInfo = new ArrangerInfo();
            arrangerInfo.setContactEmail("");
            arrangerInfo.setContactName(contactName);
            arrangerInfo.setContactPhone(contactPhone);

            OrderOutReqParam orderReqParam = OrderRequestParamPaper.getOutRequestParam();

            //计算费用
            orderReqParam.setTotalMoney(totalMoney);
            // These are the last values computed by calculateTotalPrice for the current
            // passengers.
            orderReqParam.setTotalTickMoney(totalTickMoney);
            orderReqParam.setTotalIataMoney(totalIataMoney);
            orderReqParam.setTotalYqyrMoney(totalYqyrMoney);

            orderReqParam.setArranger(arrangerInfo);
            orderReqParam.setCode(verifyCode);
            // Writing the request back makes the contact, totals and code available to the
            // confirmation screen, which opens next.
            OrderRequestParamPaper.saveOutRequestParam(orderReqParam);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //跳转订单确认页面
    private void goToOrderConfirm() {
        ActivityNavigator.startActivity(this, OrderConfirmOutActivity.class);
    }

    //打开乘机人选择
    private void openPassengerPicker() {
        // The current selection is passed so the picker can show it. The picker's answer comes
        // back as the selection event handled in onMessageEvent. The Serializable cast needs a
        // serializable list, which the initial ArrayList is.
        Bundle bundle = new Bundle();
        bundle.putString("segType", "OUT");
        bundle.putSerializable("selectedOutList", (Serializable) selectedPassengers);
        ActivityNavigator.startActivity(this, ChoosePassengerActivity.class, bundle);
    }

    //发送验证码
    private void requestVerifyCode() {
        // No request is made without a network, and a toast reports the problem instead.
        if (!NetWorkUtils.isNetAvailable(this)) {
            MainApp.getInstance().showToast(getString(R.string.network_not_available));
            return;
        }
        String phone = edtContactPhone.getText().toString().trim();

        // Sends the typed phone and the scene "contact", encoded by ParamHelper, and the call is
        // queued asynchronously.
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("scene", "contact");

        RetrofitHelper.getInstance().getRetrofitServer().verifyCode(ParamHelper.formatData(params))
                .enqueue(new RetrofitCallback<VerifyCodeEntity>() {
                    @Override
                    public void onSuccess(Call<VerifyCodeEntity> call, Response<VerifyCodeEntity> response) {
                        VerifyCodeEntity verifyCodeEntity = response.body();
                        // Any non-null body shows its message as a toast, disables get-code and
                        // starts the 60-second countdown. onFailure and onAfter do nothing here,
                        // so a failed call leaves the button as it was.
                        if (verifyCodeEntity != null) {
                            String message = verifyCodeEntity.getMessage();
                            MainApp.getInstance().showToast(message);
                            countdownSeconds = 60;
                            tvGetCode.setEnabled(false);
                            tvGetCode.setText(countdownSeconds + "s");
                            startCountdown();
                        }
                    }

                    @Override
                    public void onFailure(Call<VerifyCodeEntity> call, Throwable t) {

                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }

    //计算总价
    private void calculateTotalPrice() {
        // Sums per-passenger fares taken from the first outbound flight of the cached request, for
        // both one-way and round trip. "CNN" passengers add the child amounts, "ADT" passengers
        // add the adult ones, and other types add nothing. Example: two "ADT" and one "CNN" give
        // twice the adult value plus the child value for each of the four sums. A non-numeric
        // price makes parseFloat throw, leaving the previous totals and label unchanged.
        try {
            OrderOutReqParam param = OrderRequestParamPaper.getOutRequestParam();
            if (param != null) {
                List<OrderOutReqParam.Flight> flightListGo = param.getFlightListGo();
                if (flightListGo != null && flightListGo.size() > 0) {
                    OrderOutReqParam.Flight flight = flightListGo.get(0);
                    if (flight != null) {
                        float     totalTickMoney1 = 0;
                        float     totalMoney1     = 0;
                        float     totalIataMoney1 = 0;
                        float     totalYqyrMoney1 = 0;
                        for (int i = 0; i < selectedPassengers.size(); i++) {
                            ForeignPassengerListEntity.PassengerItem passenger = selectedPassengers.get(i);
                            if (passenger != null) {
                                String psgType = passenger.getPsgType();
                                if (psgType != null) {
                                    if (psgType.equals("CNN")) {
                                        totalMoney1 += Float.parseFloat(flight.getChTotalMoney());
                                        totalTickMoney1 += Float.parseFloat(flight.getChTotalBase());
                                        totalIataMoney1 += Float.parseFloat(flight.getChTotalTaxIata());
                                        totalYqyrMoney1 += Float.parseFloat(flight.getChTotalTaxYqyr());
                                    } else if (psgType.equals("ADT")) {
                                        totalMoney1 += Float.parseFloat(flight.getAdTotalMoney());
                                        totalTickMoney1 += Float.parseFloat(flight.getAdTotalBase());
                                        totalIataMoney1 += Float.parseFloat(flight.getAdTotalTaxIata());
                                        totalYqyrMoney1 += Float.parseFloat(flight.getAdTotalTaxYqyr());
                                    }
                                }
                            }
                        }

                        // The float sums are turned into strings by concatenation and then
                        // formatted by CommonUtils. saveContactInfo reads these fields later.
                        totalTickMoney = CommonUtils.formatFloatNumber(totalTickMoney1 + "");
                        totalIataMoney = CommonUtils.formatFloatNumber(totalIataMoney1 + "");
                        totalYqyrMoney = CommonUtils.formatFloatNumber(totalYqyrMoney1 + "");
                        totalMoney = CommonUtils.formatFloatNumber(totalMoney1 + "");

                        Log.e(TAG, "----->totalTickMoney =" + totalTickMoney);
                        Log.e(TAG, "----->totalIataMoney =" + totalIataMoney);
                        Log.e(TAG, "----->totalYqyrMoney =" + totalYqyrMoney);
                        Log.e(TAG, "----->totalMoney =" + totalMoney);

                        // The label shows only the grand total, prefixed with a fixed character.
                        // The breakdown is kept in the fields.
                        tvTotalPrice.setText("\uffe5" + totalMoney);
                    }
                }
            }
        } catch (Exception e) {e.printStackTrace();}
    }

    //乘机人列表重构
    private void refreshPassengerList() {
        // Rebuilds every row from scratch, so it must be called after any change to
        // selectedPassengers, as both the selection event and the delete action do.
        llPsg.removeAllViews();
        for (int i = 0; i < selectedPassengers.size(); i++) {
            View itemView = getLayoutInflater().inflate(R.layout.item_order_write_psg, null);
            final ImageView         psg_del       = (ImageView) itemView.findViewById(R.id.iv_delete);
            TextView                name          = (TextView) itemView.findViewById(R.id.tv_name);
            ImageView               psg_type      = (ImageView) itemView.findViewById(R.id.iv_psg_type);
            ImageView               common_psg    = (ImageView) itemView.findViewById(R.id.iv_common_passenger);
            TextView                id_number     = (TextView) itemView.findViewById(R.id.tv_id_card);
            LinearLayout            ll_psg        = (LinearLayout) itemView.findViewById(R.id.ll_item);
            TextView                item_del      = itemView.findViewById(R.id.tv_item_del);
            LinearLayout            swipe_content = itemView.findViewById(R.id.bottom_wrapper);
            ImageView               iv_detail     = itemView.findViewById(R.id.iv_detail);
            final SwipeLayout       swipeLayout   = itemView.findViewById(R.id.swipe);
            // Rows swipe only programmatically. The delete icon opens the swipe to reveal the
            // delete action, and tapping the row body closes it.
            swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
            swipeLayout.setSwipeEnabled(false);
            ForeignPassengerListEntity.PassengerItem item = selectedPassengers.get(i);
            final String psName         = item.getPsgName();
            String       memberId       = item.getMemberId();
            String       foreignPsgId   = item.getForeignPsgId();
            final String psType         = item.getPsgType();
            String       docType        = item.getDocType();
            final String docNo          = item.getDocNo();
            String       Ffp            = item.isFfp();
            try {
                String[] split;
                // Example: "AB/CD" displays as "ABCD". With more than one slash, only the first
                // two parts are joined.
                String   psgName = psName;
                if (psgName.contains("/")) {
                    //去掉英文名中的 /
                    split = psName.split("/");
                    if (split != null && split.length > 0) {
                        psgName = split.length > 1 ? split[0] + split[1] : split[0];
                    }
                }
                name.setText(psgName);
                psg_type.setVisibility(View.VISIBLE);
                // "INF" rows hide the tag, and "CNN" and "ADT" rows get the child and adult tags.
                // Any other type keeps the tag view visible with whatever image the layout gives
                // it.
                if (psType != null) {
                    if (psType.equals("INF")) {
                        //婴儿不需要显示儿童标签
                        psg_type.setVisibility(View.GONE);
                    } else if (psType.equals("CNN")) {
                        psg_type.setImageResource(R.mipmap.icon_tag_children);
                    } else if (psType.equals("ADT")) {
                        psg_type.setImageResource(R.mipmap.icon_tag_adult);
                    }
                }
                if (Ffp != null && Ffp.equals("Y")) {
                    common_psg.setVisibility(View.VISIBLE);
                } else {
                    common_psg.setVisibility(View.GONE);
                }

                //常旅客标识始终隐藏
                common_psg.setVisibility(View.GONE);
                //显示护照号码
                id_number.setText(getString(R.string.passenger_pp) + " " + docNo);


                psg_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        swipeLayout.open();
                    }
                });

                // Tapping the row body closes the swipe so that the delete action is hidden again.
                ll_psg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        swipeLayout.close();
                    }
                });

                // The detail icon opens the read-only detail screen for this passenger, passing
                // the item captured for the row.
                iv_detail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openPassengerDetail(item);
                    }
                });
                //删除操作
                item_del.setOnClickListener(new View.OnClickListener() {
                    // Deleting an "ADT" first checks the list as it would be afterwards. If any
                    // children remain, at least one adult must remain and there may be at most two
                    // children per adult. Example: removing one of two adults with three children
                    // leaves 3/1 = 3 > 2, so the tips path runs and nothing is removed. With two
                    // children, 2/1 = 2 is allowed. Deleting any other type skips the check.
                    @Override
                    public void onClick(View v) {
                        //删除成人时，需要判断成人和儿童的人数
                        String temp = item.getPsgType();
                        //删除后的剩余乘客
                        List<ForeignPassengerListEntity.PassengerItem> remainPassengers = new ArrayList<>();
                        // Working on a copy keeps selectedPassengers unchanged when the deletion
                        // is refused.
                        remainPassengers.addAll(selectedPassengers);
                        remainPassengers.remove(item);
                        if (temp.equals("ADT")) {
                            int childNum = 0;
                            int adultNum = 0;
                            //遍历列表，判断成人和儿童的数量
                            for (int i = 0; i < remainPassengers.size(); i++) {
                                ForeignPassengerListEntity.PassengerItem passenger = remainPassengers.get(i);
                                if (passenger != null) {
                                    String psgType = passenger.getPsgType();
                                    if (psgType.equals("CNN")) {
                                        childNum++;
                                    } else if (psgType.equals("ADT")) {
                                        adultNum++;
                                    }
                                }
                            }

                            Log.e(TAG, "----->儿童数量：" + childNum);
                            Log.e(TAG, "----->成人数量:" + adultNum);
                            if (childNum != 0) {
                                //限制购票时候，儿童和成人的数量与比例
                                if (adultNum == 0 || (float) childNum / (float) adultNum > 2.0F) {
                                    //儿童数量不能大于成人数量的2倍
                                    showAdultNeedTips();
                                    return;
                                }
                            }
                        }
                        //移除当前项
                        selectedPassengers.remove(item);
                        // After the removal, the rows (and with them the cached traveler lists),
                        // the total and the next button are refreshed in that order.
                        refreshPassengerList();
                        //重新计算总票价
                        calculateTotalPrice();
                        refreshNextButton();
                    }
                });

                // The row is attached before the cached request is updated, so an exception in the
                // update still leaves the row visible.
                llPsg.addView(itemView);

                // For each row built, the cached request is read again. Its first outbound flight,
                // and for a round trip its first return flight, gets a traveler list built from
                // the whole current selection, and the request is saved. Each save therefore
                // writes the complete list for the current passengers.
                OrderOutReqParam orderReaParam = OrderRequestParamPaper.getOutRequestParam();
                if (tripType.equals("OW")) {
                    List<OrderOutReqParam.Flight> flightListGo = orderReaParam.getFlightListGo();
                    if (flightListGo != null && flightListGo.size() > 0) {
                        OrderOutReqParam.Flight flight = flightListGo.get(0);
                        if (flight != null) {
                            flight.setTravelerList(buildTravelers(flight));
                            //缓存参数
                            OrderRequestParamPaper.saveOutRequestParam(orderReaParam);
                        }
                    }
                } else {
                    List<OrderOutReqParam.Flight> flightListGo = orderReaParam.getFlightListGo();
                    if (flightListGo != null && flightListGo.size() > 0) {
                        OrderOutReqParam.Flight flight = flightListGo.get(0);
                        if (flight != null) {
                            flight.setTravelerList(buildTravelers(flight));
                            //缓存参数
                            OrderRequestParamPaper.saveOutRequestParam(orderReaParam);
                        }
                    }
                    List<OrderOutReqParam.Flight> flightListBack = orderReaParam.getFlightListBack();
                    if (flightListBack != null && flightListBack.size() > 0) {
                        OrderOutReqParam.Flight flight = flightListBack.get(0);
                        if (flight != null) {
                            flight.setTravelerList(buildTravelers(flight));
                            //缓存参数
                            OrderRequestParamPaper.saveOutRequestParam(orderReaParam);
                        }
                    }
                }
            } catch (Exception e) {e.printStackTrace();}
        }
    }

    /**
     * Builds a single-button dialog with no title that carries the adult-needed message, and its
     * OK button dismisses it.
     */
    private void showAdultNeedTips() {
        CommonDialog dialog = new CommonDialog(this);
        dialog.getTitle().setVisibility(View.GONE);

        dialog.getContent().setText(getText(R.string.adult_need_tips));
        dialog.getBtnCancel().setVisibility(View.GONE);

        dialog.getBtnOk().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    //根据已选乘客生成航班的乘机人列表
    private List buildTravelers(OrderOutReqParam.Flight flight) {
        // Maps each non-null selected passenger to a traveler. Identity, document and Ffp fields
        // come from the passenger, and fare fields come from the given flight, so the outbound and
        // return flights each carry their own prices. The middle name is always blank.
        List<OrderOutReqParam.Traveler> travelerList = new ArrayList<>();

        try {
            for (int i = 0; i < selectedPassengers.size(); i++) {
                ForeignPassengerListEntity.PassengerItem item = selectedPassengers.get(i);
                if (item != null) {
                    OrderOutReqParam.Traveler traveler = new OrderOutReqParam.Traveler();

                    String foreignPsgId = item.getForeignPsgId();
                    String memberId     = item.getMemberId();
                    String psgName      = item.getPsgName();
                    String psgType      = item.getPsgType();
                    String docType      = item.getDocType();
                    String docNo        = item.getDocNo();
                    String birthDay     = item.getBirthDay();
                    String gender       = item.getGender();
                    String ffp_tel      = item.getFfpTel();
                    String ffp          = item.isFfp();

                    traveler.setForeignPsgId(foreignPsgId);
                    traveler.setMemberId(memberId);
                    traveler.setPsgName(psgName);
                    traveler.setPsgType(psgType);
                    traveler.setDocType(docType);
                    traveler.setIssueCountry(item.getIssueCountry());
                    traveler.setDocNo(docNo);
                    traveler.setNationality(item.getNationality());
                    traveler.setBirthDate(birthDay);
                    traveler.setGender(gender);
                    traveler.setExpiry_date(item.getExpiryDate());
                    traveler.setInfant(item.getInfant());
                    traveler.setSurName(item.getSurName());
                    traveler.setFirstName(item.getFirstName());
                    traveler.setMidName("");
                    traveler.setFfpTel(ffp_tel);
                    traveler.setFfp(ffp);
                    String baseCabinPrice;
                    // Ticket price and base cabin price are set only for "CNN" and "ADT", and
                    // other types leave them unset. A null type throws here, the catch ends the
                    // loop, and the travelers built so far are returned.
                    if (psgType.equals("CNN")) {
                        traveler.setTktPrice(flight.getChTotalMoney());

                        baseCabinPrice = flight.getChPrice();
                        traveler.setBaseCabinPrice(baseCabinPrice);
                    } else if (psgType.equals("ADT")) {
                        traveler.setTktPrice(flight.getAdTotalMoney());

                        baseCabinPrice = flight.getAdPrice();
                        traveler.setBaseCabinPrice(baseCabinPrice);
                    }
                    // Cabin, fare, price-type and currency fields are copied from the flight for
                    // every traveler, whatever the passenger type.
                    traveler.setFbc(flight.getFbc());
                    traveler.setCabin(flight.getCabin());
                    traveler.setBaseCabinCode(flight.getBaseCabinCode());
                    traveler.setPriceType(flight.getPriceType());
                    traveler.setCurrency(flight.getCurrency());

                    travelerList.add(traveler);
                }
            }

        } catch (Exception e) {e.printStackTrace();}
        // Returns an empty list when no passengers are selected.
        return travelerList;
    }

    /**
     * Opens the in-app web view, passing the page address and title under the "url" and "title"
     * keys.
     */
    private void openWebView(String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        ActivityNavigator.startActivity(this, WebViewActivity.class, bundle);
    }

    /**
     * 跳转乘机人详情
     * @param item
     */
    private void openPassengerDetail(ForeignPassengerListEntity.PassengerItem item) {
        // The passenger object is handed to the detail screen under the "Info" key.
        Bundle bundle = new Bundle();
        bundle.putSerializable("Info", item);
        ActivityNavigator.startActivity(this, PassengerDetailForeignActivity.class, bundle);
    }

    //获取当前是往返还是单程
    private void loadTripType() {
        // Leaves tripType null when no cached request exists. Otherwise it copies the request's
        // trip type for initViews and refreshPassengerList.
        OrderOutReqParam orderReqParam = OrderRequestParamPaper.getOutRequestParam();
        if (orderReqParam != null) {
            tripType = orderReqParam.getTripType();
            Log.e(TAG, "----->单程还是往返？：" + tripType);
        }
    }
}
