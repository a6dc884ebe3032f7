/*
 * Shows the refund, change and endorsement rules for one leg of an order. onCreate binds the
 * views, reads the order passed in the intent extras, and posts one fee request built from the
 * first flight's first passenger. The success callback hands the response to showRefundFees, which
 * fills the refund and change sections and the endorsement line. The order must be loaded before
 * the request is built, and nothing is requested when no order was passed.
 */
package net.galrilor.www.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.galrilor.www.R;
import net.galrilor.www.entity.CalINRefundFeeEntity;
import net.galrilor.www.entity.OrderDetailEntity;
import net.galrilor.www.net.ParamHelper;
import net.galrilor.www.net.RetrofitCallback;
import net.galrilor.www.net.RetrofitHelper;

public class RefundRuleInOWActivity extends BaseActivity {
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
  @BindView(R.id.sv_container)
  ScrollView svContainer;

  private final String className = RefundRuleInOWActivity.class.getCanonicalName();
  /**
   * Set only from the launching intent; it stays null when there are no extras or no "data" entry,
   * and then fetchRefundFee does nothing.
   */
  private OrderDetailEntity orderDetail;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_refund_rule_in_ow);
    ButterKnife.bind(this);
    //接收数据
    loadOrderFromIntent();
    //请求数据
    fetchRefundFee();
  }

  private void loadOrderFromIntent() {
    Bundle bundle = getIntent().getExtras();
    if (null != bundle) {
      orderDetail = (OrderDetailEntity) bundle.getSerializable("data");
    }
  }

  /**
   * 取单程去程舱位
   */
  private void fetchRefundFee() {
    // Without an order there is nothing to price, so the screen keeps its layout defaults.
    if (null == orderDetail) {
      return;
    }
    try {
      List<OrderDetailEntity.FlightItem> flights = orderDetail.getFltList();
      if(null != flights && flights.size() > 0){
        // Only the first flight and its first passenger are used; their cabin codes and prices
        // stand for the whole order.
        List<OrderDetailEntity.PassengerItem> passengers = flights.get(0).getPsgList();
        if(null != passengers && passengers.size() > 0){
          OrderDetailEntity.PassengerItem firstPassenger = passengers.get(0);
          Map<String, String> params = new HashMap<String, String>();
          params.put("cabinCode", firstPassenger.getCabin());
          params.put("baseCabinCode", firstPassenger.getBaseCabinCode());
          params.put("cabinPrice", firstPassenger.getPrice());
          params.put("baseCabinPrice", firstPassenger.getBaseCabinPrice());
          // The request is asynchronous and the failure and completion callbacks do nothing, so
          // after a failed call the sections keep whatever the layout shows.
          RetrofitHelper.getInstance().getRetrofitServer()
                  .calINRefundFee(ParamHelper.formatData(params)).
                  enqueue(new RetrofitCallback<CalINRefundFeeEntity>() {
                    @Override public void onFailure(
                            Call<CalINRefundFeeEntity> call,
                            Throwable t) {
                    }

                    @Override public void onAfter() {
                    }

                    @Override public void onSuccess(
                            Call<CalINRefundFeeEntity> call,
                            Response<CalINRefundFeeEntity> response) {
                      CalINRefundFeeEntity data = response.body();
                      if(null != data){
                        showRefundFees(data);
                      }
                    }
                  });
        }
      }
    }catch (Exception ex){
      // An exception while reading the order or building the request hides the whole scroll
      // container rather than showing partial rules.
      ex.printStackTrace();
      svContainer.setVisibility(View.GONE);
    }
  }

  private void showRefundFees(CalINRefundFeeEntity data) {
    try{
      List<CalINRefundFeeEntity.Fee> feeList = data.getFeeList();
      if(null != feeList && feeList.size() > 0){
        // The first fee's rates decide, for all rows, whether refund and change are allowed; the
        // rows themselves come from every fee in the list.
        CalINRefundFeeEntity.Fee fee = feeList.get(0);
        if(null != fee){
          // A refund rate of "-1" shows refund_str_5 and no fee rows; any other value shows
          // refund_str_1 followed by one row per fee.
          if(fee.getRefundRate().equals("-1")){
            tvRefundTicket.setText(getString(R.string.refund_str_5));
          }else{
            tvRefundTicket.setText(getString(R.string.refund_str_1));
            // Clearing first keeps a repeated call from stacking a second set of rows.
            llRefundTicket.removeAllViews();
            for(int i = 0; i < feeList.size(); i++){
              CalINRefundFeeEntity.Fee nextFee = feeList.get(i);
              if(null != nextFee){
                String refundFee = nextFee.getRefundFee();
                // Each row joins the fee's time-rule description with its refund fee per person;
                // for example, a fee of "50" ends the row with ￥50/人.
                String itemDesc = nextFee.getTimeRule().getDescription() + ", 收取退票手续费: ￥" + refundFee + "/人";

                TextView tvRefundFee = new TextView(this);
                tvRefundFee.setText(itemDesc);
                tvRefundFee.setTextColor(ContextCompat.getColor(this, R.color.text_color));
                // setTextSize with a bare number is in scaled pixels, so the rows follow the
                // user's font scale.
                tvRefundFee.setTextSize(12);
                llRefundTicket.addView(tvRefundFee);
              }
            }
          }
          // The change section mirrors the refund one: "-1" selects refund_str_6, and otherwise
          // each row shows the change fee.
          if(fee.getChangeRate().equals("-1")){
            tvChangeTicket.setText(getString(R.string.refund_str_6));
          }else{
            tvChangeTicket.setText(getString(R.string.refund_str_2));
            llChangeTicket.removeAllViews();
            for(int i = 0; i < feeList.size(); i++){
              CalINRefundFeeEntity.Fee nextFee = feeList.get(i);
              if(null != nextFee){
                String changeFee = nextFee.getChangeFee();
                String itemDesc = nextFee.getTimeRule().getDescription() + ", 收取同舱改期费: ￥" + changeFee + "/人";

                TextView tvChangeFee = new TextView(this);
                tvChangeFee.setText(itemDesc);
                tvChangeFee.setTextColor(ContextCompat.getColor(this, R.color.text_color));
                tvChangeFee.setTextSize(12);
                llChangeTicket.addView(tvChangeFee);
              }
            }
          }
          // Only an endorse rate of exactly "1" selects refund_str_4; any other value selects
          // refund_str_3.
          if(fee.getEndorseRate().equals("1")){
            tvEndorse.setText(getString(R.string.refund_str_4));
          }else{
            tvEndorse.setText(getString(R.string.refund_str_3));
          }
        }
      }
    }catch (Exception ex){
      // A missing rate or time rule throws and ends here, and any sections already filled stay on
      // screen.
      ex.printStackTrace();
    }
  }


  @OnClick(R.id.iv_close)
  public void onViewClicked() {
    finish();
  }
}
