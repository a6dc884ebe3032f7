/*
 * Shows the result of a ticket refund. For each passenger passed in the launching intent, it
 * inflates a row with the name, the route taken from the order's trip type, the deduction and the
 * net refund. It also sums those fees into the total, deduction and refund lines at the bottom.
 * onCreate binds the views, then reads the extras, then sets up the title bar, then builds the
 * rows; building the rows needs both the bound container and the loaded extras, so this order
 * matters.
 */
package net.galrilor.www.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.statusbar.util.StatusBarHelper;

import java.util.List;

import net.galrilor.www.R;
import net.galrilor.www.entity.OrderDetailEntity;
import net.galrilor.www.entity.QueryRefundOrderInfoEntity.FlightItem;
import net.galrilor.www.entity.QueryRefundOrderInfoEntity.PassengerItem;
import net.galrilor.www.listener.TitleBarListener;
import net.galrilor.www.utils.CommonUtils;
import net.galrilor.www.view.TitleBarView;

/**
 * 退票详情
 */
public class RefundTicketDetailActivity extends BaseActivity {

    private final String className = RefundTicketDetailActivity.class.getCanonicalName();
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    @BindView(R.id.tv_title_total_price)
    TextView tvTitleTotalPrice;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_title_deduction)
    TextView tvTitleDeduction;
    @BindView(R.id.tv_deduction)
    TextView tvDeduction;
    @BindView(R.id.tv_title_result)
    TextView tvTitleResult;
    @BindView(R.id.tv_result)
    TextView tvResult;

    /**
     * Order whose trip type picks the route layout for every passenger row; read from the "data"
     * extra.
     */
    private OrderDetailEntity orderDetail;
    /**
     * Passengers from the "psgList" extra; each non-null entry becomes one row in llContent.
     */
    private List<PassengerItem> passengers;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_refund_ticket_detail);
        ButterKnife.bind(this);

        loadExtras();
        initTitleBar();
        populatePassengers();
    }

    private void loadExtras() {
        // With no extras both fields stay null, and populatePassengers then fails inside its try
        // block, so no rows are added and the total lines keep their layout text.
        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            passengers = (List<PassengerItem>) bd.getSerializable("psgList");
            orderDetail = (OrderDetailEntity) bd.getSerializable("data");
        }
    }

    private void initTitleBar() {
        StatusBarHelper.setStatusBarDarkMode(this);
        StatusBarHelper.setStatusBarLightMode(this);
        titleBar.setBackMode(getString(R.string.issue_ticket_refund));
        // Only the back action does anything here: it closes the screen; the other slots have
        // empty bodies.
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
            public void onClickSlot4() {

            }

            @Override
            public void onClickSlot5() {

            }
        });
    }

    private void populatePassengers() {
        try {
            // Cleared first so calling this again rebuilds the list instead of appending duplicate
            // rows.
            llContent.removeAllViews();
            // Running sums of all passengers' fees, kept as float; e.g. deductions "50" and "30"
            // with refunds "450" and "270" end at 80 and 720, giving a total of 800.
            float totalDeductionValue = 0;
            float totalNetRefundValue = 0;
            for (int i = 0; i < passengers.size(); i++) {
                PassengerItem psg = passengers.get(i);
                if (psg != null) {
                    View view = getLayoutInflater().inflate(R.layout.item_issue_ticket_refund_info, null);
                    TextView tvName = view.findViewById(R.id.tv_name);
                    LinearLayout llFlight = view.findViewById(R.id.ll_flight);
                    TextView tvDeductionFee = view.findViewById(R.id.tv_deduction_fee);
                    TextView tvRefundFee = view.findViewById(R.id.tv_refund_fee);
                    View viewLine = view.findViewById(R.id.view_line);

                    String name = psg.getPsgName();
                    String deductions = psg.getDeduction();
                    String netrefund = psg.getNetrefund();
                    List<FlightItem> fltList = psg.getFltList();
                    // Float.parseFloat throws on a null or non-numeric fee, which the outer catch
                    // swallows, stopping the loop with only the earlier rows shown.
                    totalDeductionValue += Float.parseFloat(deductions);
                    totalNetRefundValue += Float.parseFloat(netrefund);

                    // Joins the two halves of a slash-separated name, e.g. "A/B" becomes "AB";
                    // "A/" splits to ["A"] and becomes "A"; only the first two parts are kept, so
                    // "A/B/C" becomes "AB".
                    if (name.contains("/")) {
                        String[] temp = name.split("/");
                        if (temp != null && temp.length > 0) {
                            name = temp[0] + (temp.length > 1 ? temp[1] : "");
                        }
                    }

                    tvName.setText(name);
                    tvDeductionFee.setText("￥" + deductions);
                    tvRefundFee.setText("￥" + netrefund);

                    // Cleared before adding, so each row holds at most one route view.
                    llFlight.removeAllViews();
                    if (fltList != null && fltList.size() > 0) {
                        // Any trip type other than "OW" or "RT" adds no route view; a null trip
                        // type throws and ends the loop through the catch.
                        String tripType = orderDetail.getTripType();
                        // For "OW" only the first segment is read, and it is shown only when its
                        // segType is "GO"; otherwise the row has no route.
                        if (tripType.equals("OW")) {
                            FlightItem item = fltList.get(0);
                            if (item != null) {
                                String depCityName = item.getDepCityName();
                                String arrCityName = item.getArrCityName();
                                if (item.getSegType().equals("GO")) {
                                    View view2 = getLayoutInflater().inflate(R.layout.item_refund_info_flight_ow, null);
                                    TextView tvDepCity = view2.findViewById(R.id.tv_dep_city);
                                    TextView tvArrCity = view2.findViewById(R.id.tv_arr_city);
                                    tvDepCity.setText("单程:" + depCityName);
                                    tvArrCity.setText(arrCityName);
                                    llFlight.addView(view2);
                                }
                            }
                        } else if (tripType.equals("RT")) {
                            // For "RT" with at least two segments, the "GO" segment fills the
                            // outbound cities and every other segment fills the return cities;
                            // when several segments share a kind, the last one wins.
                            if (fltList.size() > 1) {
                                View view2 = getLayoutInflater().inflate(R.layout.item_refund_info_flight_rt, null);
                                TextView tvDepCity = view2.findViewById(R.id.tv_dep_city);
                                TextView tvArrCity = view2.findViewById(R.id.tv_arr_city);
                                TextView tvRtDepCity = view2.findViewById(R.id.tv_rt_dep_city);
                                TextView tvRtArrCity = view2.findViewById(R.id.tv_rt_arr_city);

                                for (int k = 0; k < fltList.size(); k++) {
                                    FlightItem item = fltList.get(k);
                                    if (item != null) {
                                        String depCityName = item.getDepCityName();
                                        String arrCityName = item.getArrCityName();

                                        if (item.getSegType().equals("GO")) {
                                            tvDepCity.setText("往返:" + depCityName);
                                            tvArrCity.setText(arrCityName);
                                        } else {
                                            tvRtDepCity.setText("，" + depCityName);
                                            tvRtArrCity.setText(arrCityName);
                                        }

                                    }
                                }

                                llFlight.addView(view2);
                            } else {
                                // An "RT" order with a single segment falls back to the one-way
                                // layout, labelled as outbound or return by its segType.
                                View view2 = getLayoutInflater().inflate(R.layout.item_refund_info_flight_ow, null);
                                TextView tvDepCity = view2.findViewById(R.id.tv_dep_city);
                                TextView tvArrCity = view2.findViewById(R.id.tv_arr_city);

                                for (int k = 0; k < fltList.size(); k++) {
                                    FlightItem item = fltList.get(k);
                                    if (item != null) {
                                        String depCityName = item.getDepCityName();
                                        String arrCityName = item.getArrCityName();
                                        if (item.getSegType().equals("GO")) {
                                            tvDepCity.setText("去程:" + depCityName);
                                        } else {
                                            tvDepCity.setText("返程:" + depCityName);
                                        }
                                        tvArrCity.setText(arrCityName);
                                    }
                                }

                                llFlight.addView(view2);
                            }

                        }
                    }
                    llContent.addView(view);

                    // Totals are reformatted after every passenger, so the bottom lines show the
                    // sums up to the latest row and end with the full sums; the total price is
                    // deduction plus net refund.
                    String TotalDeduction = CommonUtils.formatFloatNumber(totalDeductionValue + "");
                    String NetRefund = CommonUtils.formatFloatNumber(totalNetRefundValue + "");
                    String TotalMoney = CommonUtils.formatFloatNumber((totalDeductionValue + totalNetRefundValue) + "");

                    tvTotalPrice.setText("￥" + TotalMoney);
                    tvDeduction.setText("-￥" + TotalDeduction);
                    tvResult.setText("￥" + NetRefund);

                    // Hides the divider on the last entry of the list so no line trails the final
                    // row.
                    if (i == passengers.size() - 1) {
                        viewLine.setVisibility(View.GONE);
                    } else {
                        viewLine.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while building rows is only printed; rows already added stay on screen.
            e.printStackTrace();
        }
    }
}
