/*
 * Shows refund, change and endorsement rules for a round-trip order, one leg at a time, chosen by
 * two tabs. onCreate binds the views, reads the order from the intent, highlights the outbound tab
 * and requests fees for the GO leg. Each tab click repeats the highlight and the request for its
 * own leg. Requests are asynchronous, so selectedSegType records the last leg asked for, and the
 * success callback renders a reply only while it still matches; late replies for the other leg are
 * dropped. showRefundFees rebuilds the refund and change rows and the endorsement line from a
 * reply.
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

public class RefundRuleInRTActivity extends BaseActivity {
  @BindView(R.id.iv_close)
  ImageView ivClose;
  @BindView(R.id.tv_title_go)
  TextView tvTitleGo;
  @BindView(R.id.iv_focus_go)
  ImageView ivFocusGo;
  @BindView(R.id.ll_ow)
  LinearLayout llOw;
  @BindView(R.id.tv_title_back)
  TextView tvTitleBack;
  @BindView(R.id.iv_focus_back)
  ImageView ivFocusBack;
  @BindView(R.id.ll_rt)
  LinearLayout llRt;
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

  private final String className = RefundRuleInRTActivity.class.getCanonicalName();
  /**
   * Compared with each flight's segment type to pick the flights for a tab; the match is exact and
   * case-sensitive.
   */
  private final String goSegType = "GO";
  private final String backSegType = "BACK";
  private OrderDetailEntity orderDetail;
  /** Segment of the tab selected last; only its responses fill the view. */
  private String selectedSegType = goSegType;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_refund_rule_in_rt);
    ButterKnife.bind(this);
    //接收数据
    loadOrderFromIntent();
    //默认选中
    updateTabFocus(R.id.ll_ow);
    // The GO request starts at creation so the first tab has content without a tap.
    fetchRefundFeeForSegment(goSegType);
  }

  @OnClick({R.id.iv_close, R.id.ll_ow, R.id.ll_rt})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_close:
        finish();
        break;
      // Tapping a tab, even the one already selected, sends a new request for that leg.
      case R.id.ll_ow:
        //更新标题选中状态
        updateTabFocus(R.id.ll_ow);
        //显示退改签费用规则
        fetchRefundFeeForSegment(goSegType);
        break;
      case R.id.ll_rt:
        //更新标题选中状态
        updateTabFocus(R.id.ll_rt);
        //显示退改签费用规则
        fetchRefundFeeForSegment(backSegType);
        break;
    }
  }


  private void loadOrderFromIntent() {
    Bundle bundle = getIntent().getExtras();
    if (null != bundle) {
      orderDetail = (OrderDetailEntity) bundle.getSerializable("data");
    }
  }

  /**
   * Takes a tab container id. The selected tab gets deep text and a visible marker, and the other
   * tab gets gray text and a marker set invisible, so it still holds its space. Any other id
   * changes nothing.
   */
  private void updateTabFocus(int type){
    switch (type){
      //去程
      case R.id.ll_ow:
        tvTitleGo.setTextColor(ContextCompat.getColor(this, R.color.text_color_deep));
        ivFocusGo.setVisibility(View.VISIBLE);
        tvTitleBack.setTextColor(ContextCompat.getColor(this, R.color.text_color_gray));
        ivFocusBack.setVisibility(View.INVISIBLE);
        break;
      //返程
      case R.id.ll_rt:
        tvTitleGo.setTextColor(ContextCompat.getColor(this, R.color.text_color_gray));
        ivFocusGo.setVisibility(View.INVISIBLE);
        tvTitleBack.setTextColor(ContextCompat.getColor(this, R.color.text_color_deep));
        ivFocusBack.setVisibility(View.VISIBLE);
        break;
    }
  }

  private void fetchRefundFeeForSegment(final String segType) {
    // Recorded before the null check, so a tab tap makes its leg the only one whose replies may
    // render even when no request can be sent.
    selectedSegType = segType;
    if (null == orderDetail) {
      return;
    }
    try {
      List<OrderDetailEntity.FlightItem> flights = orderDetail.getFltList();
      if(null != flights && flights.size() > 0){
        // Every flight whose segment type equals segType gets its own request, so two GO flights
        // send two calls and the reply rendered last wins.
        for(int i = 0; i < flights.size(); i++){
          OrderDetailEntity.FlightItem nextFlight = flights.get(i);
          if(null != nextFlight){
            if(nextFlight.getSegType().equals(segType)){
              List<OrderDetailEntity.PassengerItem> passengers = nextFlight.getPsgList();
              if(null != passengers && passengers.size() > 0){
                // Only the first passenger's cabin codes and prices are sent, and they stand for
                // all passengers on that flight.
                OrderDetailEntity.PassengerItem firstPassenger = passengers.get(0);
                Map<String, String> params = new HashMap<String, String>();
                params.put("cabinCode", firstPassenger.getCabin());
                params.put("baseCabinCode", firstPassenger.getBaseCabinCode());
                params.put("cabinPrice", firstPassenger.getPrice());
                params.put("baseCabinPrice", firstPassenger.getBaseCabinPrice());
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
                            // Drops stale replies: after tapping GO and then BACK, a GO reply that
                            // arrives late finds selectedSegType equal to "BACK" and is ignored.
                            if(null != data && segType.equals(selectedSegType)){
                              showRefundFees(data);
                            }
                          }
                        });
              }
            }
          }
        }
      }
    }catch (Exception ex){
      // Failures while reading the order or building a request hide the whole scroll container.
      ex.printStackTrace();
      svContainer.setVisibility(View.GONE);
    }
  }

  private void showRefundFees(CalINRefundFeeEntity data) {
    try{
      List<CalINRefundFeeEntity.Fee> feeList = data.getFeeList();
      if(null != feeList && feeList.size() > 0){
        // The first fee's refund and change rates decide whether fee rows are listed at all; the
        // rows themselves come from every fee.
        CalINRefundFeeEntity.Fee fee = feeList.get(0);
        if(null != fee){
          // Cleared before the rate check, so switching to a leg that disallows refunds also
          // removes the previous leg's rows.
          llRefundTicket.removeAllViews();
          // "-1" selects refund_str_5 with no rows. Any other rate shows refund_str_1 and one row
          // per fee; for example, a refund fee of "80" ends its row with ￥80/人.
          if(fee.getRefundRate().equals("-1")){
            tvRefundTicket.setText(getString(R.string.refund_str_5));
          }else{
            tvRefundTicket.setText(getString(R.string.refund_str_1));
            for(int i = 0; i < feeList.size(); i++){
              CalINRefundFeeEntity.Fee nextFee = feeList.get(i);
              if(null != nextFee){
                String refundFee = nextFee.getRefundFee();
                String itemDesc = nextFee.getTimeRule().getDescription() + ", 收取退票手续费: ￥" + refundFee + "/人";

                TextView tvRefundFee = new TextView(this);
                tvRefundFee.setText(itemDesc);
                tvRefundFee.setTextColor(ContextCompat.getColor(this, R.color.text_color));
                tvRefundFee.setTextSize(12);
                llRefundTicket.addView(tvRefundFee);
              }
            }
          }
          // Cleared for the same reason as the refund rows; here "-1" selects refund_str_6, and
          // otherwise the rows show the change fee.
          llChangeTicket.removeAllViews();
          if(fee.getChangeRate().equals("-1")){
            tvChangeTicket.setText(getString(R.string.refund_str_6));
          }else{
            tvChangeTicket.setText(getString(R.string.refund_str_2));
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
          // Only an endorse rate of exactly "1" picks refund_str_4; anything else picks
          // refund_str_3.
          if(fee.getEndorseRate().equals("1")){
            tvEndorse.setText(getString(R.string.refund_str_4));
          }else{
            tvEndorse.setText(getString(R.string.refund_str_3));
          }
        }
      }
    }catch (Exception ex){
      // A missing rate or time rule ends rendering here, and any sections already updated stay in
      // place.
      ex.printStackTrace();
    }
  }
}
