/*
 * Confirms a submitted refund request and offers two exits. One closes this screen, returning to
 * whatever screen is beneath it; the other opens MainActivity and then closes this screen. Both
 * buttons are routed through onViewClicked, which picks the action by view id.
 */
package net.galrilor.www.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.galrilor.www.R;
import net.galrilor.www.helper.ActivityNavigator;

/**
 * 退票申请递交成功
 */
public class RefundTicketSuccessActivity extends BaseActivity {

    private final String className = RefundTicketSuccessActivity.class.getCanonicalName();
    @BindView(R.id.btn_check_order)
    Button btnCheckOrder;
    @BindView(R.id.btn_go_main)
    Button btnGoMain;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_refund_ticket_success);
        ButterKnife.bind(this);
    }

    private void closeActivity() {
        finish();
    }

    private void goToMain() {
        // Finishing after the start keeps this confirmation off the back stack once the main
        // screen is shown.
        ActivityNavigator.startActivity(this, MainActivity.class);
        finish();
    }

    @OnClick({R.id.btn_check_order, R.id.btn_go_main})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_check_order:
                closeActivity();
                break;
            case R.id.btn_go_main:
                goToMain();
                break;
        }

    }
}
