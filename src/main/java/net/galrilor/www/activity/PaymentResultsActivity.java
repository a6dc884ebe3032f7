/*
 * Shows the confirmation screen after a flight order is paid. onCreate binds the views, copies
 * trip and order details from the launching intent into fields, and builds a one-line booking
 * message from them. The back key is swallowed, so the user can leave only through the two
 * buttons. One button opens the order detail screen with the order number and type, the other
 * returns to the main screen, and both finish this activity.
 */
package net.galrilor.www.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.galrilor.www.R;
import net.galrilor.www.helper.ActivityNavigator;
import net.galrilor.www.utils.DateUtils;

public class PaymentResultsActivity extends BaseActivity {

    @BindView(R.id.tv_pay_result)
    TextView tvPayResult;
    @BindView(R.id.btn_check_order)
    Button btnCheckOrder;
    @BindView(R.id.btn_go_main)
    Button btnGoMain;

    private String tripTypeFrom;
    private String tripType;

    /**
     * Outbound leg values. showBookingMessage replaces the date and time with their display
     * strings.
     */
    private String depDate;
    private String depTime;
    private String depCity;
    private String arrCity;

    /**
     * Return leg values, shown only when tripType is anything other than "OW".
     */
    private String rtDepDate;
    private String rtDepTime;
    private String rtDepCity;
    private String rtArrCity;

    /**
     * Both are passed on unchanged to the order detail screen.
     */
    private String orderNo;
    private String orderType;

    /**
     * Copies each extra into its field. With no extras bundle every field stays null, and
     * showBookingMessage then fails on tripType inside its try block, so the result text is never
     * set.
     */
    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            tripTypeFrom = bundle.getString("from");
            tripType = bundle.getString("tripType");
            depDate = bundle.getString("depDate");
            depTime = bundle.getString("depTime");
            depCity = bundle.getString("depCity");
            arrCity = bundle.getString("arrCity");

            rtDepDate = bundle.getString("rtDepData");
            rtDepTime = bundle.getString("rtDepTime");
            rtDepCity = bundle.getString("rtDepCity");
            rtArrCity = bundle.getString("rtArrCity");

            orderNo = bundle.getString("orderNo");
            orderType = bundle.getString("orderType");
        }
    }

    private void showBookingMessage(){
        //拼接所预订航班的提示信息
        try {
            StringBuffer sb = new StringBuffer();
            sb.append("您预订了");
            // Only "OW" gives a single leg; every other trip type takes the else branch and prints
            // the outbound leg followed by the return leg.
            if (tripType.equals("OW")){

                // Overwrites the raw fields with display strings. depTime is handled with the
                // twelve-digit yyyyMMddHHmm pattern, so that extra is expected to carry its date
                // as well, and only HH:mm is kept.
                depDate = DateUtils.formatDate("yyyyMMdd","yyyy/MM/dd",depDate);
                depTime = DateUtils.formatDate("yyyyMMddHHmm","HH:mm",depTime);
                sb.append(" " + depDate + " " + depTime);
                sb.append(" " + depCity);
                sb.append("飞往");
                sb.append(arrCity + " ");

            }else {

                depDate = DateUtils.formatDate("yyyyMMdd","yyyy/MM/dd",depDate);
                depTime = DateUtils.formatDate("yyyyMMddHHmm","HH:mm",depTime);
                sb.append(" " + depDate + " " + depTime);
                sb.append(" " + depCity);
                sb.append("飞往");
                sb.append(arrCity + " ");

                rtDepDate = DateUtils.formatDate("yyyyMMdd","yyyy/MM/dd",rtDepDate);
                rtDepTime = DateUtils.formatDate("yyyyMMddHHmm","HH:mm",rtDepTime);
                sb.append(" " + rtDepDate + " " + rtDepTime);
                sb.append(" " + rtDepCity);
                sb.append("飞往");
                sb.append(rtArrCity + " ");

            }

            sb.append("的航班，我们正在为您出票，请留意系统和短信通知~");

            tvPayResult.setText(sb.toString());

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Hands orderType and orderNo to the detail screen under the same keys they arrived with, then
     * finishes so this screen is not returned to.
     */
    private void goToOrderDetail(){
        Bundle bundle = new Bundle();
        bundle.putString("orderType", orderType);
        bundle.putString("orderNo", orderNo);
        ActivityNavigator.startActivity(this, MyOrderDetailActivity.class, bundle);
        finish();
    }

    private void goToMain(){
        ActivityNavigator.startActivity(this, MainActivity.class);
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_payment_results);
        ButterKnife.bind(this);
        // Extras must be read after binding and before showBookingMessage, which needs both the
        // fields and tvPayResult.
        readIntentExtras();
        showBookingMessage();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back press, so the activity stays open and the two buttons
        // are its only exits. Other keys take the default path.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            //屏蔽返回键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.btn_check_order, R.id.btn_go_main})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_check_order:
                goToOrderDetail();
                break;
            case R.id.btn_go_main:
                goToMain();
                break;
        }
    }
}
