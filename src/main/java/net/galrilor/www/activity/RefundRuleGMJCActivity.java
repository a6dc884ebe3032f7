/*
 * Shows a fixed screen of refund and change rules from the act_refund_rule_gmjc layout. onCreate
 * sets the layout and then binds the annotated fields, and the only interaction is the close
 * image, which finishes the activity.
 */
package net.galrilor.www.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.galrilor.www.R;

public class RefundRuleGMJCActivity extends BaseActivity {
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

  private final String className = RefundRuleGMJCActivity.class.getCanonicalName();

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_refund_rule_gmjc);
    // Binding must follow setContentView, because the views are looked up in the layout that was
    // just set.
    ButterKnife.bind(this);
  }

  @OnClick(R.id.iv_close)
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_close:
        finish();
        break;
    }
  }
}
