/*
 * Shows a flight order's summary and lets the user pay it with Alipay or WeChat, then moves to the
 * payment result screen. onCreate reads the order number and type from the intent, maps the type
 * to "IN" or "OUT", and fetches the order detail, which showOrderInfo uses to fill the header.
 * Tapping a payment row sets payType. The pay button, or the pay action inside the price-detail
 * popup, calls doPay, which asks the server for a payment request and hands it to the matching
 * SDK. Success arrives through payHandler for Alipay or an EventBus message. Both paths end in
 * openPaymentResult, which uses pendingPaymentResult to wait if orderDetail has not loaded yet.
 */
package net.galrilor.www.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Response;

import com.alipay.sdk.app.PayTask;
import com.statusbar.util.StatusBarHelper;
import com.orhanobut.logger.Logger;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.galrilor.www.MainApp;
import net.galrilor.www.R;
import net.galrilor.www.entity.AliPayRecordEntity;
import net.galrilor.www.entity.CheckUserInfoEntity;
import net.galrilor.www.entity.MsgEvent;
import net.galrilor.www.entity.OrderDetailEntity;
import net.galrilor.www.entity.PayResult;
import net.galrilor.www.helper.ActivityNavigator;
import net.galrilor.www.listener.TitleBarListener;
import net.galrilor.www.net.ParamHelper;
import net.galrilor.www.net.RetrofitCallback;
import net.galrilor.www.net.RetrofitHelper;
import net.galrilor.www.paperdb.PaperUtils;
import net.galrilor.www.utils.CommonUtils;
import net.galrilor.www.utils.DateUtils;
import net.galrilor.www.view.TitleBarView;
import net.galrilor.www.view.dialog.ShowPayTipsDialog;
import net.galrilor.www.view.popup.ShowGMJCOrderPayPriceDetailPopup;
import net.galrilor.www.view.popup.ShowInOrderPayPriceDetailPopup;
import net.galrilor.www.view.popup.ShowOutOrderPayPriceDetailPopup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单支付
 */
public class OrderPayActivity extends BaseActivity {

    private final String tag = OrderPayActivity.class.getCanonicalName();
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.ll_price_detail)
    LinearLayout llPriceDetail;
    @BindView(R.id.tv_trip_type)
    TextView tvTripType;
    @BindView(R.id.tv_org_city)
    TextView tvOrgCity;
    @BindView(R.id.tv_dst_city)
    TextView tvDstCity;
    @BindView(R.id.tv_org_time)
    TextView tvOrgTime;
    @BindView(R.id.tv_dst_time)
    TextView tvDstTime;
    @BindView(R.id.tv_psg)
    TextView tvPsg;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_title_price)
    TextView tvTitlePrice;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.rel_bottom)
    RelativeLayout relBottom;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.iv_trip_type)
    ImageView ivTripType;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.rel_wechat)
    RelativeLayout relWechat;
    @BindView(R.id.rel_alipay)
    RelativeLayout relAlipay;
    @BindView(R.id.rel_bank)
    RelativeLayout relBank;
    @BindView(R.id.iv_check_alipay)
    ImageView ivCheckAlipay;
    @BindView(R.id.iv_check_wechat)
    ImageView ivCheckWechat;
    @BindView(R.id.iv_check_bank)
    ImageView ivCheckBank;
    @BindView(R.id.rel_content)
    RelativeLayout relContent;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.iv_alipay)
    ImageView ivAlipay;
    @BindView(R.id.iv_bank)
    ImageView ivBank;


    /**
     * Read from the intent extras in initData. It is sent both to the detail request and to the
     * payment-record requests, so it must be set before loadOrderDetail runs.
     */
    private String orderNo;
    /**
     * After initData, "国内" becomes "IN" and "国际" becomes "OUT". Any other value is passed through
     * unchanged.
     */
    private String orderType;
    /**
     * Stays null until loadOrderDetail gets a non-null body. openPaymentResult and the
     * price-detail click check it before using it.
     */
    private OrderDetailEntity orderDetail;
    /**
     * Cached user info, read once in initData. initTips uses it only to choose the bottom hint
     * text.
     */
    private CheckUserInfoEntity checkUserInfo;
    /**
     * A new popup is built each time the price detail opens. It is kept in a field so its own pay
     * callback can dismiss it before paying.
     */
    private ShowInOrderPayPriceDetailPopup inPriceDetailPopup;
    private ShowOutOrderPayPriceDetailPopup outPriceDetailPopup;
    private ShowGMJCOrderPayPriceDetailPopup gmjcPriceDetailPopup;
    /**
     * Created in doPay on each WeChat attempt. payWechat's callback sends the request through this
     * field, so doPay has to set it before payWechat is called.
     */
    private IWXAPI wxApi;
    /**
     * Set when payment succeeds before the order detail has loaded; the result page opens once it
     * arrives.
     */
    private boolean pendingPaymentResult;
    /**
     * 1 is Alipay, 2 is WeChat and 3 is the bank row. The value drives both the check icons in
     * refreshPayTypeCheck and the branch taken in doPay.
     */
    private int payType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_order_pay);
        // Views must be bound before the init methods below, because they write to titleBar,
        // tvTips and the check icons.
        ButterKnife.bind(this);
        // Registering here lets onMessageEvent receive the payment-success message. onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);

        // The order matters: initData sets orderNo, orderType and checkUserInfo before initTips
        // reads the user info and loadOrderDetail sends the order fields.
        initData();
        initTitleBar();
        initTips();

        loadOrderDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering success events to a destroyed activity.
        EventBus.getDefault().unregister(this);

        if (null != inPriceDetailPopup) {
            inPriceDetailPopup.dismiss();
            inPriceDetailPopup = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Logger.d("-------->onKeyDown");
        // The back key is routed to the exit confirmation and consumed by returning true. The
        // activity therefore closes only through the confirmation, never directly.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * MAIN thread mode lets openPaymentResult start the next activity and finish this one on the
     * UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        if (null != event) {
            String msg = event.getMsg();
            // Only the order-pay-success message is handled. Any other message is ignored.
            switch (msg) {
                case "Event_Order_Pay_Success": {//订单支付成功回调
                    Logger.d("------>订单支付成功回调", new Object[0]);
                    openPaymentResult();
                    break;
                }
            }
        }
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderNo = bundle.getString("orderNo");
            orderType = bundle.getString("orderType");
            // The server expects "IN" or "OUT", so the domestic and international labels are
            // translated here. The two checks run in sequence, so a value changed by the first no
            // longer matches the second.
            if (orderType.equals("国内")) {
                orderType = "IN";
            }
            if (orderType.equals("国际")) {
                orderType = "OUT";
            }
            Log.e(tag, "------->orderType = " + orderType);
        }

        //获取缓存的用户信息
        checkUserInfo = PaperUtils.getCheckUserInfo();
    }

    private void initTitleBar() {
        StatusBarHelper.translucent(this);
        StatusBarHelper.setColor(this, getResources().getColor(R.color.bg_orange), 50);

        //设置标题文字为白色
        titleBar.getTvTitle().setTextColor(ContextCompat.getColor(this, R.color.txt_white));
        //设置返回按钮图标
        titleBar.setLeftIvBg(R.mipmap.icon_back_white);
        //设置标题栏背景颜色
        titleBar.getBgLayout().setBackgroundColor(ContextCompat.getColor(this, R.color.bg_orange));

        titleBar.setBackMode(getString(R.string.order_checkout));
        titleBar.setOnClickListener(new TitleBarListener() {
            @Override
            public void onBackClick() {
                confirmExit();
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

            @Override
            public void onClickSlot5() {

            }
        });
    }

    /**
     * @Description 底部支付提示
     */
    private void initTips() {
        // If there is no cached user info, or its credit flag is "N", the low-credit hint is
        // shown. Otherwise the standard hint string is rendered as HTML.
        if (null == checkUserInfo || checkUserInfo.getCreditFlag().equals("N")) {
            tvTips.setText(getString(R.string.order_hint_low_credit));
        } else {
            tvTips.setText(Html.fromHtml(getString(R.string.order_hint)));
        }

        //默认支付宝支付
        payType = 1;
        refreshPayTypeCheck();
    }

    /**
     * @description 请求订单详情
     */
    private void loadOrderDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("orderType", orderType);
        params.put("orderNo", orderNo);

        // The loading indicator is hidden in both onFailure and onSuccess, so it cannot stay up
        // after the request ends.
        showLoading();

        RetrofitHelper.getInstance().getRetrofitServer().getOrderDetail(ParamHelper.formatData(params)).enqueue(new RetrofitCallback<OrderDetailEntity>() {
            @Override
            public void onFailure(Call<OrderDetailEntity> call, Throwable t) {
                hideLoading();
            }

            @Override
            public void onSuccess(Call<OrderDetailEntity> call, Response<OrderDetailEntity> response) {
                hideLoading();

                // If the body is null, the header views keep their layout defaults.
                orderDetail = response.body();
                if (null != orderDetail) {
                    showOrderInfo();
                    // A payment success that arrived before the detail loaded was deferred by
                    // openPaymentResult. It is replayed here now that orderDetail is set.
                    if (pendingPaymentResult) {
                        openPaymentResult();
                    }
                }
            }

            @Override
            public void onAfter() {

            }
        });
    }

    private void showOrderInfo() {
        // The whole fill is wrapped in a try block. A missing field logs a stack trace and leaves
        // the views already set as they are.
        try {
            String totalMoney = orderDetail.getTotalMoney();
            String tripType = orderDetail.getTripType();
            List<OrderDetailEntity.FlightItem> fltList = orderDetail.getFltList();

            // The price is shown behind the fullwidth yuan sign, after CommonUtils formats the
            // amount.
            tvTotalPrice.setText("\uffe5" + (CommonUtils.formatFloatNumber(totalMoney)));
            // Only "OW" gets the single-trip label and arrow. Every other trip type is shown as a
            // round trip.
            if (tripType.equals("OW")) {
                tvTripType.setText(getString(R.string.order_single_trip));
                ivTripType.setImageResource(R.mipmap.icon_go_arrow_white);
            } else {
                tvTripType.setText(getString(R.string.order_round_trip));
                ivTripType.setImageResource(R.mipmap.icon_arrow_return_white);
            }

            // Each segment is handled by its segType. "GO" fills the cities, the outbound time and
            // the passengers; "BACK" reveals and fills the return time. If there are several GO
            // segments, the last one wins.
            if (fltList != null && fltList.size() > 0) {
                for (int i = 0; i < fltList.size(); i++) {
                    OrderDetailEntity.FlightItem entity = fltList.get(i);
                    String segType = entity.getSegType();

                    //去程
                    if (segType.equals("GO")) {
                        String orgCity = entity.getOrgCityInfo().getCityName();
                        tvOrgCity.setText(orgCity);
                        String dstCity = entity.getDstCityInfo().getCityName();
                        tvDstCity.setText(dstCity);

                        String depDateTime = entity.getDepDateTime();
                        // depDateTime is parsed as "yyyyMMddHHmm" and split into a "yyyy/MM/dd"
                        // date and an "HH:mm" time for the ticket_date string.
                        String date = DateUtils.formatDate("yyyyMMddHHmm", "yyyy/MM/dd", depDateTime);
                        String time = DateUtils.formatDate("yyyyMMddHHmm", "HH:mm", depDateTime);
                        tvOrgTime.setText(getString(R.string.ticket_date, date, time));

                        StringBuffer allPsg = new StringBuffer();
                        List<OrderDetailEntity.PassengerItem> psgList = entity.getPsgList();
                        for (int k = 0; k < psgList.size(); k++) {
                            OrderDetailEntity.PassengerItem passenger = psgList.get(k);
                            String psgName = passenger.getPsgName();
                            // A name with slashes keeps only its first two parts, joined together.
                            // For example, "AA/BB" becomes "AABB" and "A/B/C" becomes "AB".
                            if (psgName.contains("/")) {
                                String[] splits = psgName.split("/");
                                if (splits != null && splits.length > 0) {
                                    psgName = splits.length > 1 ? splits[0] + splits[1] : splits[0];
                                }
                            }
                            // Each name is followed by "、". For names X and Y this builds "X、Y、",
                            // and the trailing mark is stripped below to give "X、Y".
                            allPsg.append(psgName + "、");
                        }

                        String strPsg = allPsg.toString().trim();
                        if (strPsg.endsWith("、")) {
                            strPsg = strPsg.substring(0, strPsg.length() - 1);
                        }

                        // The count shown is the size of the GO segment's passenger list.
                        tvPsg.setText(getString(R.string.passenger_info, strPsg, "" + psgList.size()));
                    }

                    //返回
                    if (segType.equals("BACK")) {
                        String depDateTime = entity.getDepDateTime();
                        // tvDstTime becomes visible only when a BACK segment exists.
                        tvDstTime.setVisibility(View.VISIBLE);
                        String date = DateUtils.formatDate("yyyyMMddHHmm", "yyyy/MM/dd", depDateTime);
                        String time = DateUtils.formatDate("yyyyMMddHHmm", "HH:mm", depDateTime);
                        tvDstTime.setText(getString(R.string.ticket_back, date, time));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * All three popups follow the same pattern. The arrow points down while the popup is open and
     * back up on dismiss. The pay button inside closes the popup and runs doPay with the current
     * payType.
     */
    private void showOutPricePopup() {
        ivArrow.setImageResource(R.mipmap.icon_arrow_black_down);
        outPriceDetailPopup = new ShowOutOrderPayPriceDetailPopup(this, orderDetail);
        outPriceDetailPopup.setClickCallback(new ShowOutOrderPayPriceDetailPopup.OnClickCallback() {
            @Override
            public void onPayClick() {
                outPriceDetailPopup.dismiss();
                doPay();
            }
        });
        outPriceDetailPopup.setOnDismissListener(() -> ivArrow.setImageResource(R.mipmap.icon_arrow_black_up));
        outPriceDetailPopup.showAtLocation(relContent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void showInPricePopup() {
        ivArrow.setImageResource(R.mipmap.icon_arrow_black_down);
        inPriceDetailPopup = new ShowInOrderPayPriceDetailPopup(this, orderDetail);
        inPriceDetailPopup.setClickCallback(new ShowInOrderPayPriceDetailPopup.OnClickCallback() {
            @Override
            public void onPayClick() {
                inPriceDetailPopup.dismiss();
                doPay();
            }
        });
        inPriceDetailPopup.setOnDismissListener(() -> ivArrow.setImageResource(R.mipmap.icon_arrow_black_up));
        inPriceDetailPopup.showAtLocation(relContent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void showGmjcPricePopup() {
        ivArrow.setImageResource(R.mipmap.icon_arrow_black_down);
        gmjcPriceDetailPopup = new ShowGMJCOrderPayPriceDetailPopup(this, orderDetail);
        gmjcPriceDetailPopup.setClickCallback(new ShowGMJCOrderPayPriceDetailPopup.OnClickCallback() {
            @Override
            public void onPayClick() {
                gmjcPriceDetailPopup.dismiss();
                doPay();
            }
        });
        gmjcPriceDetailPopup.setOnDismissListener(() -> ivArrow.setImageResource(R.mipmap.icon_arrow_black_up));
        gmjcPriceDetailPopup.showAtLocation(relContent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Exactly one check icon is turned on for payTypes 1 to 3. Any other value leaves the icons
     * unchanged.
     */
    private void refreshPayTypeCheck() {
        if (payType == 1) {
            ivCheckAlipay.setImageResource(R.mipmap.icon_check_on_red);
            ivCheckWechat.setImageResource(R.mipmap.icon_check_off_pink);
            ivCheckBank.setImageResource(R.mipmap.icon_check_off_pink);
        } else if (payType == 2) {
            ivCheckAlipay.setImageResource(R.mipmap.icon_check_off_pink);
            ivCheckWechat.setImageResource(R.mipmap.icon_check_on_red);
            ivCheckBank.setImageResource(R.mipmap.icon_check_off_pink);
        } else if (payType == 3) {
            ivCheckAlipay.setImageResource(R.mipmap.icon_check_off_pink);
            ivCheckWechat.setImageResource(R.mipmap.icon_check_off_pink);
            ivCheckBank.setImageResource(R.mipmap.icon_check_on_red);
        }
    }

    /**
     * @description 返回是为确认是否取消支付
     */
    private void confirmExit() {
        // The dialog's button dismisses it and finishes the activity. Without that click, the user
        // stays on this screen.
        ShowPayTipsDialog payTipsDialog = new ShowPayTipsDialog(this);
        payTipsDialog.setOnBtnClick(() -> {
            payTipsDialog.dismiss();
            finish();
        });
    }

    /**
     * @description 支付
     */
    private void doPay() {
        if (payType == 1) {
            payAlipay();
        } else if (payType == 2) {
            // A fresh IWXAPI is created and registered on each WeChat attempt, before the install
            // and support check below uses it.
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
            wxApi.registerApp("YOUR_WECHAT_APP_ID");

            // When this check passes, a toast is shown and no server request is made. Otherwise
            // payWechat fetches the payment parameters.
            if (!wxApi.isWXAppInstalled() && wxApi.getWXAppSupportAPI() < com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT) {
                MainApp.getInstance().showToast("请您先安装微信客户端！");
                return;
            } else {
                payWechat();
            }
        } else if (payType == 3) {

        }
    }

    /**
     * @description 微信支付
     */
    private void payWechat() {
        // The payment endpoints use snake_case keys, unlike the camelCase keys in loadOrderDetail.
        // pay_type tells the server which SDK the record is for.
        Map<String, String> params = new HashMap<>();
        params.put("order_type", orderType);
        params.put("order_no", orderNo);
        params.put("pay_type", "WXPAY");

        showLoading();

        RetrofitHelper.getInstance().getRetrofitServer().payRecordWechat(ParamHelper.formatData(params)).enqueue(new RetrofitCallback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                hideLoading();
            }

            @Override
            public void onSuccess(Call<JsonObject> call, Response<JsonObject> response) {
                hideLoading();
                // The server returns every field PayReq needs. They are copied one to one, and
                // sendReq hands the request to the WeChat client. The outcome is not reported back
                // through this callback.
                JsonObject data = response.body();
                if (null != data) {
                    String appid = data.get("appid").getAsString();
                    String partnerid = data.get("partnerid").getAsString();
                    String prepayid = data.get("prepayid").getAsString();
                    String packageStr = data.get("package").getAsString();
                    String noncestr = data.get("noncestr").getAsString();
                    String timestamp = data.get("timestamp").getAsString();
                    String sign = data.get("sign").getAsString();

                    Log.e(tag, "------>appid =" + appid + ";");
                    Log.e(tag, "------>partnerid =" + partnerid + ";");
                    Log.e(tag, "------>prepayid =" + prepayid + ";");
                    Log.e(tag, "------>packageStr =" + packageStr + ";");
                    Log.e(tag, "------>noncestr =" + noncestr + ";");
                    Log.e(tag, "------>timestamp =" + timestamp + ";");
                    Log.e(tag, "------>sign =" + sign + ";");

                    PayReq request = new PayReq();
                    request.appId = appid;
                    request.partnerId = partnerid;
                    request.prepayId = prepayid;
                    request.packageValue = packageStr;
                    request.nonceStr = noncestr;
                    request.timeStamp = timestamp;
                    request.sign = sign;

                    // wxApi must already have been set by doPay. payWechat is called only from
                    // there.
                    wxApi.sendReq(request);
                }
            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * 处理支付宝支付结果
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            // The handler is created as a field while the activity is being constructed, so it
            // runs on the main thread. Messages with what 1 come from startAlipay's worker thread,
            // and msg.obj is the result map from payV2.
            switch (msg.what) {
                case 1: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(OrderPayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();

                        // A successful Alipay payment follows the same route as the EventBus
                        // success message. Any other status only shows a failure toast.
                        openPaymentResult();
                    } else {
                        Toast.makeText(OrderPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }
        }
    };

    /**
     * @description 支付宝支付
     */
    private void payAlipay() {
        Map<String, String> params = new HashMap<>();
        params.put("order_type", orderType);
        params.put("order_no", orderNo);
        params.put("pay_type", "ALIPAY");

        showLoading();

        // The request goes to the Alipay record endpoint. On success it yields the signed order
        // string that the SDK needs.
        RetrofitHelper.getInstance().getRetrofitServer().payRecordAliPay(ParamHelper.formatData(params)).enqueue(new RetrofitCallback<AliPayRecordEntity>() {
            @Override
            public void onFailure(Call<AliPayRecordEntity> call, Throwable t) {
                hideLoading();
            }

            @Override
            public void onSuccess(Call<AliPayRecordEntity> call, Response<AliPayRecordEntity> response) {
                hideLoading();
                AliPayRecordEntity entity = response.body();
                if (null != entity) {
                    String orderStr = entity.getOrderStr();
                    // A null or empty order string ends the flow quietly, after the loading
                    // indicator has been hidden.
                    if (orderStr != null && orderStr.length() > 0) {
                        startAlipay(orderStr);
                    }
                }
            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * payV2 blocks until the payment flow returns, so it runs on a new thread. The result is
     * passed to payHandler to be handled on the main thread.
     */
    public void startAlipay(String orderStr) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(OrderPayActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderStr, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                // what 1 matches the only case handled in payHandler.
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void openPaymentResult() {
        // If payment succeeds before the detail has loaded, the navigation is deferred.
        // loadOrderDetail's onSuccess calls this method again once orderDetail is set.
        if (null == orderDetail) {
            pendingPaymentResult = true;
            return;
        }
        // The flag is cleared so that a later detail load does not open the result page a second
        // time.
        pendingPaymentResult = false;
        try {
            String tripType =orderDetail.getTripType();
            List<OrderDetailEntity.FlightItem> fltList = orderDetail.getFltList();
            String depTime = null;
            String depCity = null;
            String arrCity = null;
            String rtDepTime = null;
            String rtDepCity = null;
            String rtArrCity = null;
            // A one-way trip collects only the GO segment. Other trip types also collect the BACK
            // segment, so the return values stay null for one-way orders.
            if (tripType.equals("OW")) {
                for (int i = 0; i < fltList.size(); i++) {
                    OrderDetailEntity.FlightItem entity = fltList.get(i);
                    if (null != entity) {
                        String segType = entity.getSegType();
                        if (segType.equals("GO")) {
                            String fltDepDateTime = entity.getDepDateTime();
                            depTime = DateUtils.formatDate("yyyyMMddHHmm", "HH:mm", fltDepDateTime);
                            depCity = entity.getOrgCityInfo().getCityName();
                            arrCity = entity.getDstCityInfo().getCityName();
                        }
                    }
                }
            } else {
                for (int i = 0; i < fltList.size(); i++) {
                    OrderDetailEntity.FlightItem entity = fltList.get(i);
                    if (null != entity) {
                        String segType = entity.getSegType();
                        if (segType.equals("GO")) {
                            String fltDepDateTime = entity.getDepDateTime();
                            depTime = DateUtils.formatDate("yyyyMMddHHmm", "HH:mm", fltDepDateTime);
                            depCity = entity.getOrgCityInfo().getCityName();
                            arrCity = entity.getDstCityInfo().getCityName();
                        }
                        if (segType.equals("BACK")) {
                            String fltDepDateTime = entity.getDepDateTime();
                            rtDepTime = DateUtils.formatDate("yyyyMMddHHmm", "HH:mm", fltDepDateTime);
                            rtDepCity = entity.getOrgCityInfo().getCityName();
                            rtArrCity = entity.getDstCityInfo().getCityName();
                        }
                    }
                }
            }
            // These keys are passed to PaymentResultsActivity. For a one-way order, rtDepTime,
            // rtDepCity and rtArrCity are null.
            Bundle bundle = new Bundle();
            bundle.putString("from", "OrderPayActivity");
            bundle.putString("tripType", tripType);
            bundle.putString("depDate", orderDetail.getFltDate());
            bundle.putString("depTime", depTime);
            bundle.putString("depCity", depCity);
            bundle.putString("arrCity", arrCity);
            bundle.putString("rtDepData", orderDetail.getBackDate());
            bundle.putString("rtDepTime", rtDepTime);
            bundle.putString("rtDepCity", rtDepCity);
            bundle.putString("rtArrCity", rtArrCity);
            bundle.putString("orderNo", orderDetail.getOrderNo());
            bundle.putString("orderType", orderDetail.getOrderType());

            // Finishing after starting the result page means pressing back there does not return
            // to this payment screen.
            ActivityNavigator.startActivity(OrderPayActivity.this, PaymentResultsActivity.class, bundle);
            finish();
        } catch (Exception e) {
            // Any exception while building the bundle skips navigation and leaves the user on this
            // screen.
            e.printStackTrace();
        }
    }

    @OnClick({R.id.ll_price_detail, R.id.btn_next, R.id.rel_wechat, R.id.rel_alipay, R.id.rel_bank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_price_detail: {
                // 订单详情尚未加载时不显示价格明细
                if (null == orderDetail) {
                    break;
                }
                String orderType = orderDetail.getOrderType();
                // For "PT" orders, the detail's orderType picks the domestic or international
                // popup. It accepts "IN" or "国内", since the detail may carry either form. Any
                // other orderName uses the third popup. The local orderType here shadows the
                // field.
                if (orderDetail.getOrderName().equals("PT")) {
                    if (orderType.equals("IN") || orderType.equals("国内")) {//国内
                        showInPricePopup();
                    } else {//国际
                        showOutPricePopup();
                    }
                } else {
                    showGmjcPricePopup();
                }
                break;
            }
            case R.id.btn_next: {
                // Pays directly with the selected payType, without opening the price popup.
                doPay();
                break;
            }
            case R.id.rel_wechat: {
                // The payment-row taps only change payType and refresh the icons. Payment starts
                // only from the pay button or the popup.
                payType = 2;
                refreshPayTypeCheck();
                break;
            }
            case R.id.rel_alipay: {
                payType = 1;
                refreshPayTypeCheck();
                break;
            }
            case R.id.rel_bank: {
                payType = 3;
                refreshPayTypeCheck();
                break;
            }
        }
    }
}
