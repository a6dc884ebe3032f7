/*
 * Runs the second step of a flight refund request. It shows each passenger's refundable flight and
 * fees, lets the user choose a voluntary or non-voluntary refund, takes a description and, for
 * non-voluntary refunds, photos, then submits everything as JSON. Order data comes from the
 * launching Intent and must be read before any view is filled. The chosen refund kind drives both
 * showFlightDetails and updateTotalPrice, and updateConfirmButton re-checks the submit rules after
 * every change. The description and replacement media lists arrive through EventBus messages or
 * the picker result, and submission goes to a domestic or an international endpoint depending on
 * orderType, closing the screen on success.
 */
package net.galrilor.www.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit2.Response;

import com.statusbar.util.StatusBarHelper;
import com.orhanobut.logger.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.image.OnCompressListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.galrilor.www.MainApp;
import net.galrilor.www.R;
import net.galrilor.www.adapter.MediaPickerAdapter;
import net.galrilor.www.entity.ArrAirportInfo;
import net.galrilor.www.entity.DepAirportInfo;
import net.galrilor.www.entity.ErrorEntity;
import net.galrilor.www.entity.MsgEvent;
import net.galrilor.www.entity.QueryOrderRefundInfoEntity;
import net.galrilor.www.helper.ActivityNavigator;
import net.galrilor.www.listener.TitleBarListener;
import net.galrilor.www.net.RetrofitHelper;
import net.galrilor.www.net.RetrofitPayCallback;
import net.galrilor.www.paperdb.PaperUtils;
import net.galrilor.www.utils.CommonUtils;
import net.galrilor.www.utils.FileUtils;
import net.galrilor.www.utils.NetWorkUtils;
import net.galrilor.www.view.TitleBarView;
import net.galrilor.www.view.dialog.ShowTipsDialog;
import net.galrilor.www.view.popup.ChooseRefundReasonPopup;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.tungdx.mediapicker.MediaItem;
import vn.tungdx.mediapicker.MediaOptions;
import vn.tungdx.mediapicker.activities.MediaPickerActivity;

/**
 * 申请退票第二步
 */
public class RefundTicketStep2Activity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.tv_title_result)
    TextView tvTitleResult;
    @BindView(R.id.tv_result)
    TextView tvResult;
    /**
     * Tapping this row opens the popup that switches between voluntary and non-voluntary refund
     * (see showReasonPopup).
     */
    @BindView(R.id.rel_reason)
    RelativeLayout relReason;
    @BindView(R.id.iv_arrow_reason)
    ImageView ivArrowReason;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    /**
     * Tapping this row opens the description page. The text typed there comes back through the
     * Event_Write_Refund_Desc_Success event and is written into tvDesc.
     */
    @BindView(R.id.rel_desc)
    RelativeLayout relDesc;
    /**
     * Its trimmed text must be non-empty before updateConfirmButton enables submission. Only
     * onMessageEvent writes to it here.
     */
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    /**
     * Tapping this opens the tips dialog about proof documents, through showDelayTipsDialog.
     */
    @BindView(R.id.ll_upload_doubt)
    LinearLayout llUploadDoubt;
    /**
     * Grid of picked photos, driven by uploadAdapter. initViews lays it out as four vertical
     * columns.
     */
    @BindView(R.id.rv_upload)
    RecyclerView rvUpload;
    /**
     * Its enabled state is set only by updateConfirmButton, after each change to the reason, the
     * description or the media list.
     */
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.tv_title_reason)
    TextView tvTitleReason;
    @BindView(R.id.tv_title_desc)
    TextView tvTitleDesc;
    @BindView(R.id.tv_title_deduction)
    TextView tvTitleDeduction;
    @BindView(R.id.tv_title_total_price)
    TextView tvTitleTotalPrice;
    @BindView(R.id.tv_deduction)
    TextView tvDeduction;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    /**
     * Wraps the upload area. It is made visible only while the non-voluntary reason is selected,
     * and hidden again for a voluntary one.
     */
    @BindView(R.id.ll_media)
    LinearLayout llMedia;
    /**
     * Root content view, used as the anchor when the reason popup is shown at the bottom of the
     * screen.
     */
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    /**
     * Row showing the overall total. updateTotalPrice hides it for non-"IN" round-trip passengers
     * with two segments, and for "OUT" passengers with one segment.
     */
    @BindView(R.id.rel_total_money)
    RelativeLayout relTotalMoney;
    /**
     * Outer container that showFlightDetails empties and refills with one row per passenger.
     * Inside that method a local variable with the same name shadows it, so the field is reached
     * as this.llFlight.
     */
    @BindView(R.id.ll_flight)
    LinearLayout llFlight;

    /**
     * Tag used for every Log.e call in the two submit methods and their callbacks.
     */
    private final String logTag = RefundTicketStep2Activity.class.getCanonicalName();

    /**
     * Sent as "orderNo" to the international endpoint and as "ibeOrderNo" to the domestic one.
     */
    private String orderNo;
    /**
     * "IN" selects the domestic submit and the per-segment fee sums; every other value takes the
     * international path. It must not be null, because .equals is called on it directly.
     */
    private String orderType;//IN,OUT
    /**
     * "OW" selects the one-way branches and every other value the round-trip ones. Like orderType
     * and orderName, it must be non-null before showFlightDetails or updateTotalPrice runs.
     */
    private String tripType;//OW：单程，其他：往返
    /**
     * Only the value "PT" allows the layout that shows a real deduction, and only for a voluntary
     * refund. Any other value always shows a zero deduction.
     */
    private String orderName;
    /**
     * Passengers with their refundable segments. readIntentExtras replaces this list with the
     * "data" extra, so it stays the empty default only when the Intent carries no extras bundle.
     */
    private List<QueryOrderRefundInfoEntity.RefundPsgItem> psgItems = new ArrayList<>();
    /**
     * Created once in initViews and reused on every tap of the reason row. onDestroy drops the
     * reference.
     */
    private ChooseRefundReasonPopup reasonPopup;
    /**
     * Sent as-is in the request body. It is also compared against "非自愿退票" to decide whether photos
     * are required and whether they get attached.
     */
    private String refundType = "自愿退票";//退票类型
    /**
     * Null until the description event arrives. That event sets this field and tvDesc together,
     * and the confirm button stays disabled while tvDesc is empty.
     */
    private String refundReason;//退票描述

    /**
     * Paths of compressed images, shared by reference with uploadAdapter. Event_Get_Medias_Ok
     * replaces the whole list, and later additions go to that new list.
     */
    private ArrayList<String> mediaPaths = new ArrayList<>();//最终提交的文件数据集合

    private StaggeredGridLayoutManager layoutManager;

    private MediaPickerAdapter uploadAdapter;

    /**
     * 显示航班行程信息
     * @param which 1:自愿退票，2：非自愿退票
     */
    private void showFlightDetails(int which) {
        // The whole rebuild runs inside one try. A failure on any passenger, such as a null
        // airport or fee object or a fee string that Float cannot parse, stops the loop at that
        // point and leaves the rows already added on screen. Each passenger gets one row holding a
        // single flight line, built from the first segment, plus a deduction label and a refund
        // label.
        try {
            // Emptied first, so switching between voluntary and non-voluntary replaces the rows
            // instead of appending a second set.
            llFlight.removeAllViews();
            // Only orderName "PT" with which == 1 shows the real deduction. PT with which == 2,
            // and any other orderName whatever which is, shows a deduction of ￥0 and a refund
            // equal to deduction plus netrefund.
            if(orderName.equals("PT")){
                if(which==1){
                    // One-way trip: each passenger's first segment alone supplies the cities and
                    // fees, and any further segments are ignored.
                    if(tripType.equals("OW")){
                        for (int i = 0; i < psgItems.size(); i++) {
                            QueryOrderRefundInfoEntity.RefundPsgItem psgItem = psgItems.get(i);
                            if(psgItem!=null){
                                // Inflated without a parent and attached to this.llFlight only
                                // after its flight data checks out. A passenger with no usable
                                // first segment is simply left out.
                                View flightInfoView = getLayoutInflater().inflate(R.layout.item_issue_ticket_refund_info, null);
                                TextView tvName = (TextView) flightInfoView.findViewById(R.id.tv_name);
                                // This local shadows the field: it is the small flight container
                                // inside the passenger row, not the screen-wide list.
                                LinearLayout llFlight = (LinearLayout) flightInfoView.findViewById(R.id.ll_flight);
                                TextView tvDeductionFee = (TextView) flightInfoView.findViewById(R.id.tv_deduction_fee);
                                TextView tvRefundFee = (TextView) flightInfoView.findViewById(R.id.tv_refund_fee);
                                View viewLine = (View) flightInfoView.findViewById(R.id.view_line);
                                String psgName = psgItem.getPsgName();
                                // Keeps at most the first two slash-separated parts, joined
                                // without a separator. For example, "ZHANG/SAN" becomes
                                // "ZHANGSAN", "A/B/C" becomes "AB", and "/X" becomes "X", because
                                // split yields ["", "X"].
                                if(psgName.contains("/")){
                                    String[] temps = psgName.split("/");
                                    if(temps!=null&&temps.length>0){
                                        psgName = temps.length>1?temps[0]+temps[1]:temps[0];
                                    }
                                }
                                tvName.setText(psgName);

                                List<QueryOrderRefundInfoEntity.RefundFlightItem> refundFltList = psgItem.getRefundFltList();
                                // A null or empty segment list, or a null first segment, means
                                // this passenger gets no row at all. The divider setting below
                                // still runs on the discarded view.
                                if(refundFltList!=null && refundFltList.size()>0){
                                    QueryOrderRefundInfoEntity.RefundFlightItem refundFlightItem = refundFltList.get(0);
                                    if(refundFlightItem!=null){
                                        // The freshly inflated row's inner container is cleared
                                        // before its single flight line is added.
                                        llFlight.removeAllViews();
                                        View itemRefundFlightInfoView = getLayoutInflater().inflate(R.layout.item_refund_info_flight, null);
                                        TextView tvTime = (TextView) itemRefundFlightInfoView.findViewById(R.id.tv_trip_type);
                                        TextView tvFromCity = (TextView) itemRefundFlightInfoView.findViewById(R.id.tv_dep_city);
                                        TextView tvToCity = (TextView) itemRefundFlightInfoView.findViewById(R.id.tv_arr_city);
                                        DepAirportInfo depAirportInfo = refundFlightItem.getDepAirportInfo();
                                        ArrAirportInfo arrAirportInfo = refundFlightItem.getArrAirportInfo();
                                        String depCityName = depAirportInfo.getCityName();
                                        String arrCityName = arrAirportInfo.getCityName();
                                        tvTime.setText("单程:");
                                        tvFromCity.setText(depCityName);
                                        tvToCity.setText(arrCityName);

                                        QueryOrderRefundInfoEntity.RefundFeeInfo refundFeeInfo = refundFlightItem.getRefundFeeInfo();
                                        String deduction = refundFeeInfo.getDeduction();
                                        String netrefund = refundFeeInfo.getNetrefund();

                                        // The voluntary one-way case shows the server's deduction
                                        // and netrefund strings raw, without parsing or
                                        // formatting, so no parse error can occur here.
                                        tvDeductionFee.setText("￥"+deduction);
                                        tvRefundFee.setText("￥"+netrefund);

                                        llFlight.addView(itemRefundFlightInfoView);
                                        // The passenger row joins the screen list only at this
                                        // point, after its flight line is in place.
                                        this.llFlight.addView(flightInfoView);
                                    }
                                }

                                // The last passenger by index hides its divider so the list has no
                                // trailing line. Every other row shows one.
                                if(i==psgItems.size()-1){
                                    viewLine.setVisibility(View.INVISIBLE);
                                }else {
                                    viewLine.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }else {
                        // Round trip: passengers with exactly two segments get one combined "往返"
                        // line, one-segment passengers get a "去程" or "返程" line, and any other
                        // count produces no row.
                        for (int i = 0; i < psgItems.size(); i++) {
                            QueryOrderRefundInfoEntity.RefundPsgItem psgItem = psgItems.get(i);
                            if(psgItem!=null){
                                View flightInfoView = getLayoutInflater().inflate(R.layout.item_issue_ticket_refund_info, null);
                                TextView tvName = (TextView) flightInfoView.findViewById(R.id.tv_name);
                                LinearLayout llFlight = (LinearLayout) flightInfoView.findViewById(R.id.ll_flight);
                                TextView tvDeductionFee = (TextView) flightInfoView.findViewById(R.id.tv_deduction_fee);
                                TextView tvRefundFee = (TextView) flightInfoView.findViewById(R.id.tv_refund_fee);
                                View viewLine = (View) flightInfoView.findViewById(R.id.view_line);

                                String psgName = psgItem.getPsgName();
                                if(psgName.contains("/")){
                                    String[] temps = psgName.split("/");
                                    if(temps!=null&&temps.length>0){
                                        psgName = temps.length>1?temps[0]+temps[1]:temps[0];
                                    }
                                }
                                tvName.setText(psgName);

                                List<QueryOrderRefundInfoEntity.RefundFlightItem> refundFltList = psgItem.getRefundFltList();
                                if(refundFltList!=null && refundFltList.size()>0){
                                    if(refundFltList.size()==2){
                                        //往返
                                        QueryOrderRefundInfoEntity.RefundFlightItem refundFlightItem = refundFltList.get(0);
                                        // The combined line takes its cities from the first
                                        // segment only. The fees below, however, come from both
                                        // segments.
                                        if(refundFlightItem!=null) {
                                            llFlight.removeAllViews();
                                            View itemRefundFlightInfoView = getLayoutInflater().inflate(R.layout.item_refund_info_flight, null);
                                            TextView tvTime = (TextView) itemRefundFlightInfoView.findViewById(R.id.tv_trip_type);
                                            TextView tvFromCity = (TextView) itemRefundFlightInfoView.findViewById(R.id.tv_dep_city);
                                            TextView tvToCity = (TextView) itemRefundFlightInfoView.findViewById(R.id.tv_arr_city);

                                            DepAirportInfo depAirportInfo = refundFlightItem.getDepAirportInfo();
                                            ArrAirportInfo arrAirportInfo = refundFlightItem.getArrAirportInfo();
                                            String depCityName = depAirportInfo.getCityName();
                                            String arrCityName = arrAirportInfo.getCityName();
                                            tvTime.setText("往返:");
                                            tvFromCity.setText(depCityName);
                                            tvToCity.setText(arrCityName);

                                            float totalDeduction = 0f;//总的手续费
                                            float totalRefundFee = 0f;//总的退款

                                            // With orderType "IN" both segments add up. For
                                            // example, deductions 50 and 30 with netrefunds 450
                                            // and 270 give 80 and 720. For other types each pass
                                            // overwrites the totals, so the figures shown are the
                                            // last segment's rtDeduction and rtNetrefund.
                                            for (int j = 0; j < refundFltList.size(); j++) {
                                                QueryOrderRefundInfoEntity.RefundFlightItem item = refundFltList.get(j);
                                                QueryOrderRefundInfoEntity.RefundFeeInfo refundFeeInfo = item.getRefundFeeInfo();
                                                String deduction = refundFeeInfo.getDeduction();
                                                String netrefund = refundFeeInfo.getNetrefund();
                                                String rtDeduction = refundFeeInfo.getRtDeduction();
                                                String rtNetrefund = refundFeeInfo.getRtNetrefund();
                                                if(orderType.equals("IN")){
                                                    totalDeduction += Float.parseFloat(deduction);
                                                    totalRefundFee += Float.parseFloat(netrefund);
                                                }else {
                                                    totalDeduction = Float.parseFloat(rtDeduction);
                                                    totalRefundFee = Float.parseFloat(rtNetrefund);
                                                }
                                            }

                                            // The float sums are turned into strings and passed
                                            // through CommonUtils.formatFloatNumber before being
                                            // shown with the ￥ prefix.
                                            String totalDeductionStr = CommonUtils.formatFloatNumber(totalDeduction+"");
                                            String totalRefundFeeStr = CommonUtils.formatFloatNumber(totalRefundFee+"");

                                            tvDeductionFee.setText("￥" + totalDeductionStr);
                                            tvRefundFee.setText("￥" + totalRefundFeeStr);

                                            llFlight.addView(itemRefundFlightInfoView);
                                            this.llFlight.addView(flightInfoView);
                                        }
                                    }else if(refundFltList.size()==1){
                                        //单程
                                        QueryOrderRefundInfoEntity.RefundFlightItem refundFlightItem = refundFltList.get(0);
                                        // A single remaining segment is labelled by its segType:
                                        // "GO" shows "去程:" and any other value shows "返程:". Its
                                        // fees are shown raw, as in the one-way case.
                                        if(refundFlightItem!=null) {
                                            llFlight.removeAllViews();
                                            View itemRefundFlightInfoView = getLayoutInflater().inflate(R.layout.item_refund_info_flight, null);
                                            TextView tvTime = (TextView) itemRefundFlightInfoView.findViewById(R.id.tv_trip_type);
                                            TextView tvFromCity = (TextView) itemRefundFlightInfoView.findViewById(R.id.tv_dep_city);
                                            TextView tvToCity = (TextView) itemRefundFlightInfoView.findViewById(R.id.tv_arr_city);

                                            String segType = refundFlightItem.getSegType();
                                            DepAirportInfo depAirportInfo = refundFlightItem.getDepAirportInfo();
                                            ArrAirportInfo arrAirportInfo = refundFlightItem.getArrAirportInfo();
                                            String depCityName = depAirportInfo.getCityName();
                                            String arrCityName = arrAirportInfo.getCityName();
                                            tvTime.setText(segType.equals("GO") ? "去程:" : "返程:");
                                            tvFromCity.setText(depCityName);
                                            tvToCity.setText(arrCityName);

                                            QueryOrderRefundInfoEntity.RefundFeeInfo refundFeeInfo = refundFlightItem.getRefundFeeInfo();
                                            String deduction = refundFeeInfo.getDeduction();
                                            String netrefund = refundFeeInfo.getNetrefund();

                                            tvDeductionFee.setText("￥" + deduction);
                                            tvRefundFee.setText("￥" + netrefund);

                                            llFlight.addView(itemRefundFlightInfoView);
                                            this.llFlight.addView(flightInfoView);
                                        }
                                    }
                                }

                                if(i==psgItems.size()-1){
                                    viewLine.setVisibility(View.INVISIBLE);
                                }else {
                                    viewLine.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }else {
                    // Non-voluntary PT branch. The layout mirrors the voluntary one, but the
                    // deduction is always shown as ￥0 and the refund as the full sum.
                    if (tripType.equals("OW")) {
                        for (int i = 0; i < psgItems.size(); i++) {
                            QueryOrderRefundInfoEntity.RefundPsgItem psgItem = psgItems.get(i);
                            if (psgItem != null) {
                                View flightInfoView = getLayoutInflater().inflate(R.layout.item_issue_ticket_refund_info, null);
                                TextView tvName = (TextView) flightInfoView.findViewById(R.id.tv_name);
                                LinearLayout llFlight = (LinearLayout) flightInfoView.findViewById(R.id.ll_flight);
                                TextView tvDeductionFee = (TextView) flightInfoView.findViewById(R.id.tv_deduction_fee);
                                TextView tvRefundFee = (TextView) flightInfoView.findViewById(R.id.tv_refund_fee);
                                View viewLine = (View) flightInfoView.findViewById(R.id.view_line);

                                String psgName = psgItem.getPsgName();
                                if (psgName.contains("/")) {
                                    String[] temps = psgName.split("/");
                                    if (temps != null && temps.length > 0) {
                                        psgName = temps.length > 1 ? temps[0] + temps[1] : temps[0];
                                    }
                                }
                                tvName.setText(psgName);

                                List<QueryOrderRefundInfoEntity.RefundFlightItem> refundFltList = psgItem.getRefundFltList();
                                if (refundFltList != null && refundFltList.size() > 0) {
                                    QueryOrderRefundInfoEntity.RefundFlightItem refundFlightItem = refundFltList.get(0);
                                    if (refundFlightItem != null) {
                                        llFlight.removeAllViews();
                                        View itemRefundFlightInfoView = getLayoutInflater().inflate(R.layout.item_refund_info_flight, null);
                                        TextView tvTime = (TextView) itemRefundFlightInfoView.findViewById(R.id.tv_trip_type);
                                        TextView tvFromCity = (TextView) itemRefundFlightInfoView.findViewById(R.id.tv_dep_city);
                                        TextView tvToCity = (TextView) itemRefundFlightInfoView.findViewById(R.id.tv_arr_city);
                                        DepAirportInfo depAirportInfo = refundFlightItem.getDepAirportInfo();
                                        ArrAirportInfo arrAirportInfo = refundFlightItem.getArrAirportInfo();
                                        String depCityName = depAirportInfo.getCityName();
                                        String arrCityName = arrAirportInfo.getCityName();
                                        tvTime.setText("单程:");
                                        tvFromCity.setText(depCityName);
                                        tvToCity.setText(arrCityName);

                                        QueryOrderRefundInfoEntity.RefundFeeInfo refundFeeInfo = refundFlightItem.getRefundFeeInfo();
                                        String deduction = refundFeeInfo.getDeduction();
                                        String netrefund = refundFeeInfo.getNetrefund();

                                        // A non-voluntary refund waives the fee on screen. For
                                        // example, deduction 50 and netrefund 450 show ￥0 and
                                        // ￥500. The inner try means a bad number leaves only the
                                        // refund label unset while the row is still added.
                                        tvDeductionFee.setText("￥0");
                                        try {
                                            tvRefundFee.setText("￥" + CommonUtils.formatFloatNumber((Float.parseFloat(netrefund) + Float.parseFloat(deduction)) + ""));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        llFlight.addView(itemRefundFlightInfoView);
                                        this.llFlight.addView(flightInfoView);
                                    }
                                }

                                if (i == psgItems.size() - 1) {
                                    viewLine.setVisibility(View.INVISIBLE);
                                } else {
                                    viewLine.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    } else {
                        // Round-trip, non-voluntary PT: the same segment-count split as the
                        // voluntary round trip, with every deduction folded into the refund.
                        for (int i = 0; i < psgItems.size(); i++) {
                            QueryOrderRefundInfoEntity.RefundPsgItem psgItem = psgItems.get(i);
                            if (psgItem != null) {
                                View flightInfoView = getLayoutInflater().inflate(R.layout.item_issue_ticket_refund_info, null);
                                TextView tvName = (TextView) flightInfoView.findViewById(R.id.tv_name);
                                LinearLayout llFlight = (LinearLayout) flightInfoView.findViewById(R.id.ll_flight);
                                TextView tvDeductionFee = (TextView) flightInfoView.findViewById(R.id.tv_deduction_fee);
                                TextView tvRefundFee = (TextView) flightInfoView.findViewById(R.id.tv_refund_fee);
                                View viewLine = (View) flightInfoView.findViewById(R.id.view_line);

                                String psgName = psgItem.getPsgName();
                                if (psgName.contains("/")) {
                                    String[] temps = psgName.split("/");
                                    if (temps != null && temps.length > 0) {
                                        psgName = temps.length > 1 ? temps[0] + temps[1] : temps[0];
                                    }
                                }
                                tvName.setText(psgName);

                                List<QueryOrderRefundInfoEntity.RefundFlightItem> refundFltList = psgItem.getRefundFltList();
                                if (refundFltList != null && refundFltList.size() > 0) {
                                    if (refundFltList.size() == 2) {
                                        //往返
                                        QueryOrderRefundInfoEntity.RefundFlightItem refundFlightItem = refundFltList.get(0);
                                        // The two segments are combined as in the voluntary
                                        // branch, "IN" summing and other types keeping the last
                                        // segment's rt values, before the fee is moved into the
                                        // refund.
                                        if (refundFlightItem != null) {
                                            llFlight.removeAllViews();
                                            View itemRefundFlightInfoView = getLayoutInflater().inflate(R.layout.item_refund_info_flight, null);
                                            TextView tvTime = (TextView) itemRefundFlightInfoView.findViewById(R.id.tv_trip_type);
                                            TextView tvFromCity = (TextView) itemRefundFlightInfoView.findViewById(R.id.tv_dep_city);
                                            TextView tvToCity = (TextView) itemRefundFlightInfoView.findViewById(R.id.tv_arr_city);

                                            DepAirportInfo depAirportInfo = refundFlightItem.getDepAirportInfo();
                                            ArrAirportInfo arrAirportInfo = refundFlightItem.getArrAirportInfo();
                                            String depCityName = depAirportInfo.getCityName();
                                            String arrCityName = arrAirportInfo.getCityName();
                                            tvTime.setText("往返:");
                                            tvFromCity.setText(depCityName);
                                            tvToCity.setText(arrCityName);

                                            float totalDeduction = 0f;//总的手续费
                                            float totalRefundFee = 0f;//总的退款

                                            for (int j = 0; j < refundFltList.size(); j++) {
                                                QueryOrderRefundInfoEntity.RefundFlightItem item = refundFltList.get(j);
                                                QueryOrderRefundInfoEntity.RefundFeeInfo refundFeeInfo = item.getRefundFeeInfo();
                                                String deduction = refundFeeInfo.getDeduction();
                                                String netrefund = refundFeeInfo.getNetrefund();
                                                String rtDeduction = refundFeeInfo.getRtDeduction();
                                                String rtNetrefund = refundFeeInfo.getRtNetrefund();
                                                if (orderType.equals("IN")) {
                                                    totalDeduction += Float.parseFloat(deduction);
                                                    totalRefundFee += Float.parseFloat(netrefund);
                                                } else {
                                                    totalDeduction = Float.parseFloat(rtDeduction);
                                                    totalRefundFee = Float.parseFloat(rtNetrefund);
                                                }
                                            }

                                            String totalDeductionStr = CommonUtils.formatFloatNumber(totalDeduction + "");
                                            String totalRefundFeeStr = CommonUtils.formatFloatNumber(totalRefundFee + "");

                                            tvDeductionFee.setText("￥0");
                                            // The formatted strings are parsed back and added. For
                                            // example, "80" and "720" show a refund of ￥800 beside
                                            // a deduction of ￥0. A result of formatFloatNumber
                                            // that Float cannot parse ends the whole rebuild
                                            // through the outer catch.
                                            tvRefundFee.setText("￥" + CommonUtils.formatFloatNumber((Float.parseFloat(totalDeductionStr) + Float.parseFloat(totalRefundFeeStr)) + ""));

                                            llFlight.addView(itemRefundFlightInfoView);
                                            this.llFlight.addView(flightInfoView);
                                        }
                                    } else if (refundFltList.size() == 1) {
                                        //单程
                                        QueryOrderRefundInfoEntity.RefundFlightItem refundFlightItem = refundFltList.get(0);
                                        // One-segment passenger in a non-voluntary round trip:
                                        // labelled by segType, with deduction plus netrefund shown
                                        // as the refund.
                                        if (refundFlightItem != null) {
                                            llFlight.removeAllViews();
                                            View itemRefundFlightInfoView = getLayoutInflater().inflate(R.layout.item_refund_info_flight, null);
                                            TextView tvTime = (TextView) itemRefundFlightInfoView.findViewById(R.id.tv_trip_type);
                                            TextView tvFromCity = (TextView) itemRefundFlightInfoView.findViewById(R.id.tv_dep_city);
                                            TextView tvToCity = (TextView) itemRefundFlightInfoView.findViewById(R.id.tv_arr_city);

                                            String segType = refundFlightItem.getSegType();
                                            DepAirportInfo depAirportInfo = refundFlightItem.getDepAirportInfo();
                                            ArrAirportInfo arrAirportInfo = refundFlightItem.getArrAirportInfo();
                                            String depCityName = depAirportInfo.getCityName();
                                            String arrCityName = arrAirportInfo.getCityName();
                                            tvTime.setText(segType.equals("GO") ? "去程:" : "返程:");
                                            tvFromCity.setText(depCityName);
                                            tvToCity.setText(arrCityName);

                                            QueryOrderRefundInfoEntity.RefundFeeInfo refundFeeInfo = refundFlightItem.getRefundFeeInfo();
                                            String deduction = refundFeeInfo.getDeduction();
                                            String netrefund = refundFeeInfo.getNetrefund();

                                            tvDeductionFee.setText("￥0");
                                            // No inner try here, unlike the one-way branch, so a
                                            // bad fee string stops the whole rebuild.
                                            tvRefundFee.setText("￥" + CommonUtils.formatFloatNumber((Float.parseFloat(deduction) + Float.parseFloat(netrefund)) + ""));

                                            llFlight.addView(itemRefundFlightInfoView);
                                            this.llFlight.addView(flightInfoView);
                                        }
                                    }
                                }

                                if (i == psgItems.size() - 1) {
                                    viewLine.setVisibility(View.INVISIBLE);
                                } else {
                                    viewLine.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }
            }else {
                // orderName other than "PT": the same zero-deduction layout as PT non-voluntary,
                // applied whatever the value of which.
                if (tripType.equals("OW")) {
                    for (int i = 0; i < psgItems.size(); i++) {
                        QueryOrderRefundInfoEntity.RefundPsgItem psgItem = psgItems.get(i);
                        if (psgItem != null) {
                            View flightInfoView = getLayoutInflater().inflate(R.layout.item_issue_ticket_refund_info, null);
                            TextView tvName = (TextView) flightInfoView.findViewById(R.id.tv_name);
                            LinearLayout llFlight = (LinearLayout) flightInfoView.findViewById(R.id.ll_flight);
                            TextView tvDeductionFee = (TextView) flightInfoView.findViewById(R.id.tv_deduction_fee);
                            TextView tvRefundFee = (TextView) flightInfoView.findViewById(R.id.tv_refund_fee);
                            View viewLine = (View) flightInfoView.findViewById(R.id.view_line);

                            String psgName = psgItem.getPsgName();
                            if (psgName.contains("/")) {
                                String[] temps = psgName.split("/");
                                if (temps != null && temps.length > 0) {
                                    psgName = temps.length > 1 ? temps[0] + temps[1] : temps[0];
                                }
                            }
                            tvName.setText(psgName);

                            List<QueryOrderRefundInfoEntity.RefundFlightItem> refundFltList = psgItem.getRefundFltList();
                            if (refundFltList != null && refundFltList.size() > 0) {
                                QueryOrderRefundInfoEntity.RefundFlightItem refundFlightItem = refundFltList.get(0);
                                if (refundFlightItem != null) {
                                    llFlight.removeAllViews();
                                    View itemRefundFlightInfoView = getLayoutInflater().inflate(R.layout.item_refund_info_flight, null);
                                    TextView tvTime = (TextView) itemRefundFlightInfoView.findViewById(R.id.tv_trip_type);
                                    TextView tvFromCity = (TextView) itemRefundFlightInfoView.findViewById(R.id.tv_dep_city);
                                    TextView tvToCity = (TextView) itemRefundFlightInfoView.findViewById(R.id.tv_arr_city);
                                    DepAirportInfo depAirportInfo = refundFlightItem.getDepAirportInfo();
                                    ArrAirportInfo arrAirportInfo = refundFlightItem.getArrAirportInfo();
                                    String depCityName = depAirportInfo.getCityName();
                                    String arrCityName = arrAirportInfo.getCityName();
                                    tvTime.setText("单程:");
                                    tvFromCity.setText(depCityName);
                                    tvToCity.setText(arrCityName);

                                    QueryOrderRefundInfoEntity.RefundFeeInfo refundFeeInfo = refundFlightItem.getRefundFeeInfo();
                                    String deduction = refundFeeInfo.getDeduction();
                                    String netrefund = refundFeeInfo.getNetrefund();

                                    tvDeductionFee.setText("￥0");
                                    try {
                                        // The refund is the sum of netrefund and deduction. A
                                        // parse failure leaves just this label unset, and the row
                                        // is still added.
                                        tvRefundFee.setText("￥" + CommonUtils.formatFloatNumber((Float.parseFloat(netrefund) + Float.parseFloat(deduction)) + ""));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    llFlight.addView(itemRefundFlightInfoView);
                                    this.llFlight.addView(flightInfoView);
                                }
                            }

                            if (i == psgItems.size() - 1) {
                                viewLine.setVisibility(View.INVISIBLE);
                            } else {
                                viewLine.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else {
                    // Round trip for orderName other than "PT". It handles two-segment and
                    // one-segment passengers exactly as the PT non-voluntary round-trip branch
                    // does.
                    for (int i = 0; i < psgItems.size(); i++) {
                        QueryOrderRefundInfoEntity.RefundPsgItem psgItem = psgItems.get(i);
                        if (psgItem != null) {
                            View flightInfoView = getLayoutInflater().inflate(R.layout.item_issue_ticket_refund_info, null);
                            TextView tvName = (TextView) flightInfoView.findViewById(R.id.tv_name);
                            LinearLayout llFlight = (LinearLayout) flightInfoView.findViewById(R.id.ll_flight);
                            TextView tvDeductionFee = (TextView) flightInfoView.findViewById(R.id.tv_deduction_fee);
                            TextView tvRefundFee = (TextView) flightInfoView.findViewById(R.id.tv_refund_fee);
                            View viewLine = (View) flightInfoView.findViewById(R.id.view_line);

                            String psgName = psgItem.getPsgName();
                            if (psgName.contains("/")) {
                                String[] temps = psgName.split("/");
                                if (temps != null && temps.length > 0) {
                                    psgName = temps.length > 1 ? temps[0] + temps[1] : temps[0];
                                }
                            }
                            tvName.setText(psgName);

                            List<QueryOrderRefundInfoEntity.RefundFlightItem> refundFltList = psgItem.getRefundFltList();
                            if (refundFltList != null && refundFltList.size() > 0) {
                                if (refundFltList.size() == 2) {
                                    //往返
                                    QueryOrderRefundInfoEntity.RefundFlightItem refundFlightItem = refundFltList.get(0);
                                    // Both segments are combined, then shown as a zero deduction
                                    // and a refund equal to the combined deduction plus netrefund.
                                    if (refundFlightItem != null) {
                                        llFlight.removeAllViews();
                                        View itemRefundFlightInfoView = getLayoutInflater().inflate(R.layout.item_refund_info_flight, null);
                                        TextView tvTime = (TextView) itemRefundFlightInfoView.findViewById(R.id.tv_trip_type);
                                        TextView tvFromCity = (TextView) itemRefundFlightInfoView.findViewById(R.id.tv_dep_city);
                                        TextView tvToCity = (TextView) itemRefundFlightInfoView.findViewById(R.id.tv_arr_city);

                                        DepAirportInfo depAirportInfo = refundFlightItem.getDepAirportInfo();
                                        ArrAirportInfo arrAirportInfo = refundFlightItem.getArrAirportInfo();
                                        String depCityName = depAirportInfo.getCityName();
                                        String arrCityName = arrAirportInfo.getCityName();
                                        tvTime.setText("往返:");
                                        tvFromCity.setText(depCityName);
                                        tvToCity.setText(arrCityName);

                                        float totalDeduction = 0f;//总的手续费
                                        float totalRefundFee = 0f;//总的退款

                                        for (int j = 0; j < refundFltList.size(); j++) {
                                            QueryOrderRefundInfoEntity.RefundFlightItem item = refundFltList.get(j);
                                            QueryOrderRefundInfoEntity.RefundFeeInfo refundFeeInfo = item.getRefundFeeInfo();
                                            String deduction = refundFeeInfo.getDeduction();
                                            String netrefund = refundFeeInfo.getNetrefund();
                                            String rtDeduction = refundFeeInfo.getRtDeduction();
                                            String rtNetrefund = refundFeeInfo.getRtNetrefund();
                                            if (orderType.equals("IN")) {
                                                totalDeduction += Float.parseFloat(deduction);
                                                totalRefundFee += Float.parseFloat(netrefund);
                                            } else {
                                                totalDeduction = Float.parseFloat(rtDeduction);
                                                totalRefundFee = Float.parseFloat(rtNetrefund);
                                            }
                                        }

                                        String totalDeductionStr = CommonUtils.formatFloatNumber(totalDeduction + "");
                                        String totalRefundFeeStr = CommonUtils.formatFloatNumber(totalRefundFee + "");

                                        tvDeductionFee.setText("￥0");
                                        tvRefundFee.setText("￥" + CommonUtils.formatFloatNumber((Float.parseFloat(totalDeductionStr) + Float.parseFloat(totalRefundFeeStr)) + ""));

                                        llFlight.addView(itemRefundFlightInfoView);
                                        this.llFlight.addView(flightInfoView);
                                    }
                                } else if (refundFltList.size() == 1) {
                                    //单程
                                    QueryOrderRefundInfoEntity.RefundFlightItem refundFlightItem = refundFltList.get(0);
                                    // Single segment: labelled by segType and shown as a zero
                                    // deduction with the full sum as the refund.
                                    if (refundFlightItem != null) {
                                        llFlight.removeAllViews();
                                        View itemRefundFlightInfoView = getLayoutInflater().inflate(R.layout.item_refund_info_flight, null);
                                        TextView tvTime = (TextView) itemRefundFlightInfoView.findViewById(R.id.tv_trip_type);
                                        TextView tvFromCity = (TextView) itemRefundFlightInfoView.findViewById(R.id.tv_dep_city);
                                        TextView tvToCity = (TextView) itemRefundFlightInfoView.findViewById(R.id.tv_arr_city);

                                        String segType = refundFlightItem.getSegType();
                                        DepAirportInfo depAirportInfo = refundFlightItem.getDepAirportInfo();
                                        ArrAirportInfo arrAirportInfo = refundFlightItem.getArrAirportInfo();
                                        String depCityName = depAirportInfo.getCityName();
                                        String arrCityName = arrAirportInfo.getCityName();
                                        tvTime.setText(segType.equals("GO") ? "去程:" : "返程:");
                                        tvFromCity.setText(depCityName);
                                        tvToCity.setText(arrCityName);

                                        QueryOrderRefundInfoEntity.RefundFeeInfo refundFeeInfo = refundFlightItem.getRefundFeeInfo();
                                        String deduction = refundFeeInfo.getDeduction();
                                        String netrefund = refundFeeInfo.getNetrefund();

                                        tvDeductionFee.setText("￥0");
                                        tvRefundFee.setText("￥" + CommonUtils.formatFloatNumber((Float.parseFloat(deduction) + Float.parseFloat(netrefund)) + ""));

                                        llFlight.addView(itemRefundFlightInfoView);
                                        this.llFlight.addView(flightInfoView);
                                    }
                                }
                            }

                            if (i == psgItems.size() - 1) {
                                viewLine.setVisibility(View.INVISIBLE);
                            } else {
                                viewLine.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        }catch (Exception e){
            // Any exception inside the rebuild is only printed, and the partly filled list stays
            // as it is.
            e.printStackTrace();
        }
    }

    private void previewMedia(ArrayList<String> paths, int position) {
        Bundle data = new Bundle();
        data.putSerializable("data", paths);
        data.putInt("position", position);// 图片的位置
        ActivityNavigator.startActivity(this, MediaPreviewActivity.class, data);
    }

    /**
     *
     * @param which 1:自愿退票，2：非自愿退票
     */
    private void updateTotalPrice(int which) {
        // Writes three labels: tvDeduction, tvResult (the refund), and tvTotalPrice. Only PT with
        // which == 1 shows a real deduction. Every other case shows "-￥0" and puts deduction plus
        // refund into both tvResult and tvTotalPrice. Unlike showFlightDetails this has no try, so
        // an unparsable fee string or null fee object throws out to the caller.
        if(orderName.equals("PT")){
            if(which==1){
                // Running totals across all passengers and segments.
                float totalDeduction = 0f;//总的手续费
                float totalRefundFee = 0f;//总的退款
                // One-way: every non-null segment of every passenger counts, whatever the
                // orderType. Null passengers, segments or fee objects are skipped.
                if(tripType.equals("OW")){
                    //单程
                    if(psgItems!=null&&psgItems.size()>0){
                        for (int i = 0; i < psgItems.size(); i++) {
                            QueryOrderRefundInfoEntity.RefundPsgItem psgItem = psgItems.get(i);
                            if (psgItem != null) {
                                List<QueryOrderRefundInfoEntity.RefundFlightItem> refundFlightList = psgItem.getRefundFltList();
                                if (refundFlightList != null && refundFlightList.size() > 0) {
                                    for (int j = 0; j < refundFlightList.size(); j++) {
                                        QueryOrderRefundInfoEntity.RefundFlightItem refundFlightItem = refundFlightList.get(j);
                                        if (refundFlightItem != null) {
                                            QueryOrderRefundInfoEntity.RefundFeeInfo refundFeeInfo = refundFlightItem.getRefundFeeInfo();
                                            if (refundFeeInfo != null) {
                                                String deduction = refundFeeInfo.getDeduction();
                                                String netrefund = refundFeeInfo.getNetrefund();
                                                // For example, two passengers each with deduction 50
                                                // and netrefund 450 give totals of 100 and 900.
                                                totalDeduction += Float.parseFloat(deduction);
                                                totalRefundFee += Float.parseFloat(netrefund);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }else {
                    //往返
                    for (int i = 0; i < psgItems.size(); i++) {
                        // Round trip: unlike the one-way loop, a null segment or fee object here
                        // throws, because their fields are read without a check.
                        QueryOrderRefundInfoEntity.RefundPsgItem psgItem = psgItems.get(i);
                        if(psgItem!=null){
                            List<QueryOrderRefundInfoEntity.RefundFlightItem> refundFlightList = psgItem.getRefundFltList();
                            if(refundFlightList!=null&&refundFlightList.size()>0){
                                // Two segments: "IN" orders sum both segments' plain fields. Other
                                // types add the rt pair once per passenger, as the comment below
                                // states.
                                if(refundFlightList.size()==2){
                                    //往返
                                    for (int j = 0; j < refundFlightList.size(); j++) {
                                        QueryOrderRefundInfoEntity.RefundFlightItem refundFlightItem = refundFlightList.get(j);
                                        QueryOrderRefundInfoEntity.RefundFeeInfo refundFeeInfo = refundFlightItem.getRefundFeeInfo();
                                        String deduction = refundFeeInfo.getDeduction();
                                        String netrefund = refundFeeInfo.getNetrefund();
                                        String rtDeduction = refundFeeInfo.getRtDeduction();
                                        String rtNetrefund = refundFeeInfo.getRtNetrefund();
                                        if(orderType.equals("IN")){
                                            totalDeduction += Float.parseFloat(deduction);
                                            totalRefundFee += Float.parseFloat(netrefund);
                                        }else {
                                            // For non-"IN" orders each two-segment passenger's rt
                                            // values are taken once, from the last segment, and
                                            // added to the totals.
                                            if (j == refundFlightList.size() - 1) {
                                                // For example, two non-"IN" passengers whose last
                                                // segments have rtDeduction 120 and rtNetrefund 880
                                                // give totals of 240 and 1760.
                                                totalDeduction += Float.parseFloat(rtDeduction);
                                                totalRefundFee += Float.parseFloat(rtNetrefund);
                                            }
                                            // Hidden on every non-"IN" pass through this loop, not
                                            // only on the last segment. Nothing in this class
                                            // shows the row again.
                                            relTotalMoney.setVisibility(View.GONE);
                                        }
                                    }
                                }else if(refundFlightList.size()==1){
                                    //单程
                                    for (int j = 0; j < refundFlightList.size(); j++) {
                                        // One segment: plain deduction and netrefund are added
                                        // whatever the orderType.
                                        QueryOrderRefundInfoEntity.RefundFlightItem refundFlightItem = refundFlightList.get(j);
                                        QueryOrderRefundInfoEntity.RefundFeeInfo refundFeeInfo = refundFlightItem.getRefundFeeInfo();
                                        String deduction = refundFeeInfo.getDeduction();
                                        String netrefund = refundFeeInfo.getNetrefund();

                                        totalDeduction = totalDeduction + Float.parseFloat(deduction);
                                        totalRefundFee = totalRefundFee + Float.parseFloat(netrefund);
                                        // "OUT" is checked here with the constant first, so a null
                                        // orderType does not throw at this point.
                                        if ("OUT".equals(orderType)) {
                                            relTotalMoney.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // The total shown is deduction plus refund. For example, 80 and 720 give "-￥80",
                // "￥720" and "￥800".
                String totalDeductionStr = CommonUtils.formatFloatNumber(totalDeduction+"");
                String totalRefundFeeStr = CommonUtils.formatFloatNumber(totalRefundFee+"");
                String totalPriceStr = CommonUtils.formatFloatNumber((totalDeduction+totalRefundFee) + "");

                tvDeduction.setText("-￥"+totalDeductionStr);
                tvResult.setText("￥"+totalRefundFeeStr);
                tvTotalPrice.setText("￥"+totalPriceStr);
            }else {
                // Non-voluntary PT: the same summing as the voluntary case, but the fee is not
                // shown separately.
                float totalDeduction = 0f;//总的手续费
                float totalRefundFee = 0f;//总的退款
                if(tripType.equals("OW")){
                    //单程
                    if(psgItems!=null&&psgItems.size()>0){
                        // One-way: every segment's deduction and netrefund are added.
                        for (int i = 0; i < psgItems.size(); i++) {
                            QueryOrderRefundInfoEntity.RefundPsgItem psgItem = psgItems.get(i);
                            if (psgItem != null) {
                                List<QueryOrderRefundInfoEntity.RefundFlightItem> refundFlightList = psgItem.getRefundFltList();
                                if (refundFlightList != null && refundFlightList.size() > 0) {
                                    for (int j = 0; j < refundFlightList.size(); j++) {
                                        QueryOrderRefundInfoEntity.RefundFlightItem refundFlightItem = refundFlightList.get(j);
                                        if (refundFlightItem != null) {
                                            QueryOrderRefundInfoEntity.RefundFeeInfo refundFeeInfo = refundFlightItem.getRefundFeeInfo();
                                            if (refundFeeInfo != null) {
                                                String deduction = refundFeeInfo.getDeduction();
                                                String netrefund = refundFeeInfo.getNetrefund();
                                                totalDeduction += Float.parseFloat(deduction);
                                                totalRefundFee += Float.parseFloat(netrefund);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }else {
                    //往返
                    for (int i = 0; i < psgItems.size(); i++) {
                        QueryOrderRefundInfoEntity.RefundPsgItem psgItem = psgItems.get(i);
                        if(psgItem!=null){
                            List<QueryOrderRefundInfoEntity.RefundFlightItem> refundFlightList = psgItem.getRefundFltList();
                            if(refundFlightList!=null&&refundFlightList.size()>0){
                                // Two segments: "IN" sums both segments, and other types take the
                                // rt values from the last segment and hide the total row.
                                if(refundFlightList.size()==2){
                                    //往返
                                    for (int j = 0; j < refundFlightList.size(); j++) {
                                        QueryOrderRefundInfoEntity.RefundFlightItem refundFlightItem = refundFlightList.get(j);
                                        QueryOrderRefundInfoEntity.RefundFeeInfo refundFeeInfo = refundFlightItem.getRefundFeeInfo();
                                        String deduction = refundFeeInfo.getDeduction();
                                        String netrefund = refundFeeInfo.getNetrefund();
                                        String rtDeduction = refundFeeInfo.getRtDeduction();
                                        String rtNetrefund = refundFeeInfo.getRtNetrefund();
                                        if(orderType.equals("IN")){
                                            totalDeduction += Float.parseFloat(deduction);
                                            totalRefundFee += Float.parseFloat(netrefund);
                                        }else {
                                            // Each two-segment passenger's rt values are taken once,
                                            // from the last segment, and added to the totals.
                                            if (j == refundFlightList.size() - 1) {
                                                totalDeduction += Float.parseFloat(rtDeduction);
                                                totalRefundFee += Float.parseFloat(rtNetrefund);
                                            }
                                            relTotalMoney.setVisibility(View.GONE);
                                        }
                                    }
                                }else if(refundFlightList.size()==1){
                                    //单程
                                    for (int j = 0; j < refundFlightList.size(); j++) {
                                        // One segment: its plain fees are added, and "OUT" orders
                                        // hide the total row.
                                        QueryOrderRefundInfoEntity.RefundFlightItem refundFlightItem = refundFlightList.get(j);
                                        QueryOrderRefundInfoEntity.RefundFeeInfo refundFeeInfo = refundFlightItem.getRefundFeeInfo();
                                        String deduction = refundFeeInfo.getDeduction();
                                        String netrefund = refundFeeInfo.getNetrefund();

                                        totalDeduction = totalDeduction + Float.parseFloat(deduction);
                                        totalRefundFee = totalRefundFee + Float.parseFloat(netrefund);
                                        if ("OUT".equals(orderType)) {
                                            relTotalMoney.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // The fee is folded into the refund. For example, totals of 80 and 720 show "-￥0",
                // "￥800" and "￥800".
                String totalStr = CommonUtils.formatFloatNumber((totalDeduction+totalRefundFee) + "");

                tvDeduction.setText("-￥0");
                tvResult.setText("￥"+totalStr);
                tvTotalPrice.setText("￥"+totalStr);
            }
        }else {
            // Any orderName other than "PT": the summing matches the PT branches and the display
            // matches the non-voluntary case, whatever the value of which.
            float totalDeduction = 0f;//总的手续费
            float totalRefundFee = 0f;//总的退款
            if(tripType.equals("OW")){
                //单程
                if(psgItems!=null&&psgItems.size()>0){
                    // One-way: every non-null segment fee is summed.
                    for (int i = 0; i < psgItems.size(); i++) {
                        QueryOrderRefundInfoEntity.RefundPsgItem psgItem = psgItems.get(i);
                        if (psgItem != null) {
                            List<QueryOrderRefundInfoEntity.RefundFlightItem> refundFlightList = psgItem.getRefundFltList();
                            if (refundFlightList != null && refundFlightList.size() > 0) {
                                for (int j = 0; j < refundFlightList.size(); j++) {
                                    QueryOrderRefundInfoEntity.RefundFlightItem refundFlightItem = refundFlightList.get(j);
                                    if (refundFlightItem != null) {
                                        QueryOrderRefundInfoEntity.RefundFeeInfo refundFeeInfo = refundFlightItem.getRefundFeeInfo();
                                        if (refundFeeInfo != null) {
                                            String deduction = refundFeeInfo.getDeduction();
                                            String netrefund = refundFeeInfo.getNetrefund();
                                            totalDeduction += Float.parseFloat(deduction);
                                            totalRefundFee += Float.parseFloat(netrefund);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }else {
                //往返
                for (int i = 0; i < psgItems.size(); i++) {
                    QueryOrderRefundInfoEntity.RefundPsgItem psgItem = psgItems.get(i);
                    if(psgItem!=null){
                        List<QueryOrderRefundInfoEntity.RefundFlightItem> refundFlightList = psgItem.getRefundFltList();
                        if(refundFlightList!=null&&refundFlightList.size()>0){
                            // Two segments: "IN" sums both segments, and other types add the last
                            // segment's rt pair and hide the total row.
                            if(refundFlightList.size()==2){
                                //往返
                                for (int j = 0; j < refundFlightList.size(); j++) {
                                    QueryOrderRefundInfoEntity.RefundFlightItem refundFlightItem = refundFlightList.get(j);
                                    QueryOrderRefundInfoEntity.RefundFeeInfo refundFeeInfo = refundFlightItem.getRefundFeeInfo();
                                    String deduction = refundFeeInfo.getDeduction();
                                    String netrefund = refundFeeInfo.getNetrefund();
                                    String rtDeduction = refundFeeInfo.getRtDeduction();
                                    String rtNetrefund = refundFeeInfo.getRtNetrefund();
                                    if(orderType.equals("IN")){
                                        totalDeduction += Float.parseFloat(deduction);
                                        totalRefundFee += Float.parseFloat(netrefund);
                                    }else {
                                        // Each two-segment passenger's rt values are taken once,
                                        // from the last segment, and added to the totals.
                                        if (j == refundFlightList.size() - 1) {
                                            totalDeduction += Float.parseFloat(rtDeduction);
                                            totalRefundFee += Float.parseFloat(rtNetrefund);
                                        }
                                        relTotalMoney.setVisibility(View.GONE);
                                    }
                                }
                            }else if(refundFlightList.size()==1){
                                //单程
                                for (int j = 0; j < refundFlightList.size(); j++) {
                                    // One segment: its fees are summed, and "OUT" hides the total
                                    // row.
                                    QueryOrderRefundInfoEntity.RefundFlightItem refundFlightItem = refundFlightList.get(j);
                                    QueryOrderRefundInfoEntity.RefundFeeInfo refundFeeInfo = refundFlightItem.getRefundFeeInfo();
                                    String deduction = refundFeeInfo.getDeduction();
                                    String netrefund = refundFeeInfo.getNetrefund();

                                    totalDeduction = totalDeduction + Float.parseFloat(deduction);
                                    totalRefundFee = totalRefundFee + Float.parseFloat(netrefund);
                                    if ("OUT".equals(orderType)) {
                                        relTotalMoney.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Deduction and refund are shown as one refund amount, with a zero deduction.
            String totalStr = CommonUtils.formatFloatNumber((totalDeduction+totalRefundFee) + "");

            tvDeduction.setText("-￥0");
            tvResult.setText("￥"+totalStr);
            tvTotalPrice.setText("￥"+totalStr);
        }
    }

    /**
     * One ButterKnife handler for five views, bound in onCreate. The back button and the title-bar
     * back action both simply finish the screen.
     */
    @OnClick({R.id.rel_reason, R.id.rel_desc, R.id.ll_upload_doubt, R.id.btn_confirm, R.id.btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rel_reason:
                //选择退票原因
                showReasonPopup();
                break;
            case R.id.rel_desc:
                //填写描述
                openWriteDescPage();
                break;
            case R.id.ll_upload_doubt:
                //上传疑问
                showDelayTipsDialog();
                break;
            case R.id.btn_confirm:
                //确认
                submitRefund();
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

    /**
     * Must run before initViews, because showFlightDetails and updateTotalPrice read these fields.
     * Without an extras bundle the strings stay null and psgItems stays empty. A missing "data"
     * extra sets psgItems to null.
     */
    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderNo = bundle.getString("orderNo");
            orderType = bundle.getString("orderType");
            tripType = bundle.getString("tripType");
            orderName = bundle.getString("orderName");
            // Unchecked cast of a Serializable extra. The launching screen must put a List of
            // RefundPsgItem under "data".
            psgItems = (List<QueryOrderRefundInfoEntity.RefundPsgItem>) bundle.getSerializable("data");
        }
    }

    /**
     * Makes the status bar translucent with dark icons and shows the step title with a back arrow.
     * Only the back action does anything; the other title-bar slots are empty.
     */
    private void initTitleBar() {
        StatusBarHelper.translucent(this);
        StatusBarHelper.setStatusBarLightMode(this);
        titleBar.setBackMode(getString(R.string.refund_ticket_2));
        titleBar.setOnClickListener(new TitleBarListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onClickSlot2() {
            }

            @Override
            public void onClickSlot4() {
            }

            @Override
            public void onClickSlot3() {
            }

            @Override
            public void onClickSlot5() {
            }
        });
    }

    /**
     * Starts the screen in the voluntary state. The popup is created, the voluntary label is
     * shown, the upload area is hidden, and the flight list and totals are drawn with which == 1.
     */
    private void initViews() {
        reasonPopup = new ChooseRefundReasonPopup(this);
        // loadingDialog comes from the base class. Making it cancelable lets the user dismiss it
        // with the back key while a submit is running.
        loadingDialog.setCancelable(true);
        tvTitleReason.setText(Html.fromHtml(getString(R.string.refund_ticket_4)));
        refundType = "自愿退票";
        tvReason.setText(getString(R.string.refund_ticket_16));
        llMedia.setVisibility(View.GONE);
        // Flight rows come first, then totals. Both read fields set by readIntentExtras.
        showFlightDetails(1);
        updateTotalPrice(1);
        // The adapter receives the same list object as mediaPaths, so changes made through either
        // reference are seen by both.
        this.uploadAdapter = new MediaPickerAdapter(this, mediaPaths, 8);
        // Four spans, with orientation 1, which is StaggeredGridLayoutManager.VERTICAL.
        this.layoutManager = new StaggeredGridLayoutManager(4, 1);
        this.rvUpload.setLayoutManager(layoutManager);
        this.uploadAdapter.setListener(uploadListener);
        this.rvUpload.setAdapter(uploadAdapter);//图片选择
    }

    /**
     * Enabled only when refundType is non-empty and tvDesc holds non-blank text. A non-voluntary
     * refund additionally needs at least one media path. Empty description, or non-voluntary with
     * no photos, keeps the button disabled.
     */
    private void updateConfirmButton(){
        if(refundType.length()==0||tvDesc.getText().toString().trim().length()==0){
            btnConfirm.setEnabled(false);
        }else {
            if(!refundType.equals("非自愿退票")){
                btnConfirm.setEnabled(true);
            }else {
                if(mediaPaths==null||mediaPaths.size()==0){
                    btnConfirm.setEnabled(false);
                }else {
                    btnConfirm.setEnabled(true);
                }
            }
        }
    }

    /**
     * 提交退款申请
     */
    private void submitRefund() {
        // Picks the endpoint by orderType. Only "IN" goes to the domestic request; any other
        // value, including unknown ones, goes to the international request.
        if(orderType.equals("IN")){
            //国内票
            submitRefundIn();
        }else {
            //国际票
            submitRefundOut();
        }
    }

    /**
     * Builds the international request. The top level holds orderNo, refundType, refundReason and
     * a "ticketNos" array. Each passenger contributes ticketNo, a "tktNoDatas" list of
     * segIndex/ifGo pairs and a "refundFlights" list of segIndex values. Photos are attached as
     * base64 only for a non-voluntary refund.
     */
    private void submitRefundOut(){
        JsonObject mJson = new JsonObject();
        mJson.addProperty("orderNo",orderNo);
        mJson.addProperty("refundType",refundType);
        mJson.addProperty("refundReason",refundReason);

        JsonArray refundArray = new JsonArray();
        for (int i = 0; i < psgItems.size(); i++) {
            QueryOrderRefundInfoEntity.RefundPsgItem item = psgItems.get(i);
            if(item!=null){
                JsonObject refundJson = new JsonObject();
                refundJson.addProperty("ticketNo",item.getTktNo());

                // Two parallel lists per passenger: segIndex with segType for each leg, and the
                // bare segIndex values.
                JsonArray refundTicketNos = new JsonArray();//退的 Leg
                JsonArray refundFlights = new JsonArray();//乘机人可退航班列表

                List<QueryOrderRefundInfoEntity.RefundFlightItem> refundFltList = item.getRefundFltList();
                if(refundFltList!=null&&refundFltList.size()>0){
                    for (int j = 0; j < refundFltList.size(); j++) {
                        QueryOrderRefundInfoEntity.RefundFlightItem refundFlightItem = refundFltList.get(j);
                        if(refundFlightItem!=null){
                            String segIndex = refundFlightItem.getSegIndex();
                            String segType = refundFlightItem.getSegType();
                            JsonObject refundLegJson = new JsonObject();
                            refundLegJson.addProperty("segIndex",segIndex);
                            refundLegJson.addProperty("ifGo",segType);
                            refundTicketNos.add(refundLegJson);
                            refundFlights.add(segIndex);
                        }
                    }
                }
                // Passengers without any non-null segment are left out of the request entirely.
                if(refundTicketNos.size()>0) {
                    refundJson.add("tktNoDatas", refundTicketNos);
                    refundArray.add(refundJson);
                }

                if(refundFlights.size()>0){
                    // Added after refundJson is already in refundArray. Gson arrays hold the
                    // element object itself, so the field still appears in the serialized body.
                    refundJson.add("refundFlights",refundFlights);
                }
            }
        }
        mJson.add("ticketNos",refundArray);

        // Each existing file becomes a fileName, fileType and base64 fileStr object. Paths whose
        // file no longer exists are skipped without notice.
        JsonArray fileItems = new JsonArray();
        try {
            for (int i = 0; i < mediaPaths.size(); i++) {
                String filePath = mediaPaths.get(i);
                File file = new File(filePath);
                if (file.exists()) {
                    JsonObject fileJson = new JsonObject();
                    String fileType = FileUtils.getFileExtension(filePath);
                    String fileName = file.getName();
                    // Only the last extension is removed. For example, "IMG_1.jpeg" becomes
                    // "IMG_1" and "a.b.png" becomes "a.b". A name starting with a dot, such as
                    // ".x", keeps its dot because index 0 fails the index > 0 test.
                    int index = fileName.lastIndexOf(".");
                    if(index>0){
                        fileName = fileName.substring(0,index);
                    }
                    fileJson.addProperty("fileName", fileName);
                    // png maps to "png", and jpg or jpeg in any case maps to "jpg". Any other
                    // extension gets no fileType property at all.
                    if(fileType.equalsIgnoreCase("png")){
                        fileJson.addProperty("fileType", "png");
                    }else if(fileType.equalsIgnoreCase("jpg")||fileType.equalsIgnoreCase("jpeg")){
                        fileJson.addProperty("fileType", "jpg");
                    }
                    fileJson.addProperty("fileStr", FileUtils.encodeBase64File(filePath));
                    fileItems.add(fileJson);
                }
            }
        } catch (Exception e) {
            // One exception ends the loop. Files encoded before it stay in fileItems, and the rest
            // are dropped.
            e.printStackTrace();
        }


        // Photos are attached only for a non-voluntary refund. A voluntary refund sends none even
        // if paths are present, and an empty list adds no "fileItem" key.
        if(this.refundType.equals("非自愿退票")){
            if(fileItems.size()>0){
                mJson.add("fileItem",fileItems);
            }
        }

        // The logged body includes the base64 image data, so it can be very long.
        Log.e(logTag, "----->请求提交参数 : " + mJson.toString());

        // showLoading is matched by hideLoading in both the failure callback and the result
        // callback.
        showLoading();

        // The JSON text is sent as the raw request body with a UTF-8 JSON media type, not as form
        // fields.
        MediaType type = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(type, mJson.toString());
        RetrofitHelper
                .getInstance()
                .getRetrofitServer()
                .refundTicketsOut(requestBody)
                .enqueue(new RetrofitPayCallback<JsonObject>() {
                    @Override
                    public void onFailure(retrofit2.Call<JsonObject> call, Throwable t) {
                        // On a transport failure the loader is hidden but nothing is shown to the
                        // user, and the screen stays open for another try.
                        Log.e(logTag, "------>onFailure");
                        hideLoading();
                    }

                    @Override
                    public void onResult(retrofit2.Call<JsonObject> call, Response<JsonObject> response) {
                        Log.e(logTag, "------>onResult");
                        hideLoading();
                        try {
                            // Success needs both an HTTP 2xx status and a non-null body. A 2xx
                            // response with an empty body hides the loader and does nothing else.
                            if (response.isSuccessful()) {
                                JsonObject JResult = response.body();
                                if (JResult != null) {
                                    //1.提交成功
                                    postRefundSuccessEvent();
                                    openSuccessPage();
                                    finish();
                                }
                            } else {
                                // The error body is parsed into ErrorEntity. Any failure while
                                // reading or parsing it, or a null error inside it, is caught
                                // below and only printed.
                                String json = response.errorBody().string();
                                if (json != null) {
                                    Gson gson = new Gson();
                                    ErrorEntity errorEntity = gson.fromJson(json, ErrorEntity.class);
                                    if (errorEntity != null) {
                                        //2.处理错误信息
                                        final String message = errorEntity.getError().getMessage();
                                        String errorType = errorEntity.getError().getType();
                                        errorEntity.getError().getCode();
                                        if (errorType != null) {
                                            // These three token errors clear all locally saved
                                            // data through PaperUtils.logout and add a hint to log
                                            // in again.
                                            if (errorType.equals("invalid_token_error") || errorType.equals("invalid_signature_error") || errorType.equals("token_expired_error")) {
                                                Logger.d("------>已登出");
                                                //清除本地保存的所有数据
                                                PaperUtils.logout();
                                                // The toast is posted to the UI thread, so it works
                                                // whichever thread delivers this callback.
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        MainApp.getInstance().showToast(message + ",请重新登录");
                                                    }
                                                });
                                            } else if (errorType.equals("galrilor_api_error")) {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        MainApp.getInstance().showToast(message);
                                                    }
                                                });
                                            } else {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        MainApp.getInstance().showToast(message);
                                                    }
                                                });
                                            }
                                        } else {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    MainApp.getInstance().showToast(message);
                                                }
                                            });
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Exceptions from result handling are swallowed, so a malformed error
                            // response shows no message.
                            e.printStackTrace();
                        }
                    }

                    // Left empty. The loader is already hidden in both onFailure and onResult.
                    @Override
                    public void onAfter() {

                    }
                });
    }

    /**
     * Builds the domestic request, which differs from the international one in its keys. The order
     * number goes under "ibeOrderNo", each passenger's ticket under "tktNo", and the list under
     * "tktnoItem", with no refundFlights array. The file encoding, the non-voluntary-only
     * attachment and the response handling are the same.
     */
    private void submitRefundIn() {
        JsonObject mJson = new JsonObject();
        mJson.addProperty("ibeOrderNo",orderNo);
        mJson.addProperty("refundType",refundType);
        mJson.addProperty("refundReason",refundReason);

        JsonArray refundArray = new JsonArray();
        for (int i = 0; i < psgItems.size(); i++) {
            QueryOrderRefundInfoEntity.RefundPsgItem item = psgItems.get(i);
            if(item!=null){
                JsonObject refundJson = new JsonObject();
                refundJson.addProperty("tktNo",item.getTktNo());

                // One segIndex/ifGo object per non-null segment. A passenger is added only when at
                // least one is present.
                JsonArray ticketNos = new JsonArray();
                List<QueryOrderRefundInfoEntity.RefundFlightItem> refundFltList = item.getRefundFltList();
                if(refundFltList!=null&&refundFltList.size()>0){
                    for (int j = 0; j < refundFltList.size(); j++) {
                        QueryOrderRefundInfoEntity.RefundFlightItem refundFlightItem = refundFltList.get(j);
                        if(refundFlightItem!=null){
                            String segIndex = refundFlightItem.getSegIndex();
                            String segType = refundFlightItem.getSegType();
                            JsonObject flightJson = new JsonObject();
                            flightJson.addProperty("segIndex",segIndex);
                            flightJson.addProperty("ifGo",segType);
                            ticketNos.add(flightJson);
                        }
                    }
                }
                if(ticketNos.size()>0){
                    refundJson.add("tktNoDatas",ticketNos);
                    refundArray.add(refundJson);
                }
            }
        }
        mJson.add("tktnoItem",refundArray);

        JsonArray fileItems = new JsonArray();
        try {
            // Here a null mediaPaths is tolerated and sends no files.
            if(mediaPaths!=null) {
                for (int i = 0; i < mediaPaths.size(); i++) {
                    String filePath = mediaPaths.get(i);
                    File file = new File(filePath);
                    if (file.exists()) {
                        JsonObject fileJson = new JsonObject();
                        String fileType = FileUtils.getFileExtension(filePath);
                        String fileName = file.getName();
                        int index = fileName.lastIndexOf(".");
                        if(index>0){
                            fileName = fileName.substring(0,index);
                        }
                        fileJson.addProperty("fileName", fileName);
                        if(fileType.equalsIgnoreCase("png")){
                            fileJson.addProperty("fileType", "png");
                        }else if(fileType.equalsIgnoreCase("jpg")||fileType.equalsIgnoreCase("jpeg")){
                            fileJson.addProperty("fileType", "jpg");
                        }
                        fileJson.addProperty("fileStr", FileUtils.encodeBase64File(filePath));
                        fileItems.add(fileJson);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        if(this.refundType.equals("非自愿退票")){
            if(fileItems.size()>0){
                mJson.add("fileItem",fileItems);
            }
        }

        Log.e(logTag, "----->请求提交参数 : " + mJson.toString());

        // Paired with hideLoading in both onFailure and onResult below.
        showLoading();

        MediaType type = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(type, mJson.toString());
        RetrofitHelper
                .getInstance()
                .getRetrofitServer()
                .refundTicketsIn(requestBody)
                .enqueue(new RetrofitPayCallback<JsonObject>() {
                    @Override
                    public void onFailure(retrofit2.Call<JsonObject> call, Throwable t) {
                        Log.e(logTag, "------>onFailure");
                        hideLoading();
                    }

                    @Override
                    public void onResult(retrofit2.Call<JsonObject> call, Response<JsonObject> response) {
                        Log.e(logTag, "------>onResult");
                        hideLoading();
                        try {
                            if (response.isSuccessful()) {
                                JsonObject JResult = response.body();
                                // On success the event is posted first, then the success page
                                // opens and this screen closes.
                                if (JResult != null) {
                                    //1.提交成功
                                    postRefundSuccessEvent();
                                    openSuccessPage();
                                    finish();
                                }
                            } else {
                                // Error handling is the same as for international orders: token
                                // errors log out and ask for a new login, and every other error
                                // shows the server message.
                                String json = response.errorBody().string();
                                if (json != null) {
                                    Gson gson = new Gson();
                                    ErrorEntity errorEntity = gson.fromJson(json, ErrorEntity.class);
                                    if (errorEntity != null) {
                                        //2.处理错误信息
                                        final String message = errorEntity.getError().getMessage();
                                        String errorType = errorEntity.getError().getType();
                                        errorEntity.getError().getCode();
                                        if (errorType != null) {
                                            if (errorType.equals("invalid_token_error") || errorType.equals("invalid_signature_error") || errorType.equals("token_expired_error")) {
                                                Logger.d("------>已登出");
                                                //清除本地保存的所有数据
                                                PaperUtils.logout();
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        MainApp.getInstance().showToast(message + ",请重新登录");
                                                    }
                                                });
                                            } else if (errorType.equals("galrilor_api_error")) {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        MainApp.getInstance().showToast(message);
                                                    }
                                                });
                                            } else {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        MainApp.getInstance().showToast(message);
                                                    }
                                                });
                                            }
                                        } else {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    MainApp.getInstance().showToast(message);
                                                }
                                            });
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Exceptions from result handling are only printed, and no message is
                            // shown.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }

    /**
     * Order matters. The layout is set before ButterKnife binds the views, and EventBus
     * registration happens before anything can post to this screen. The Intent extras are read
     * before initViews draws rows from them.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_refund_ticket_step_2);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        readIntentExtras();
        initTitleBar();
        initViews();
    }

    /**
     * Handles only request code 300, the code openMediaPicker passes, and only when the picker
     * returns RESULT_OK. Any other result is left to the base class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 300：选择图片的请求码
        if (requestCode == 300
                && resultCode == RESULT_OK) {
            // Null means the picker returned no usable selection. That case is only logged.
            List<MediaItem> mediaItems = MediaPickerActivity.getMediaItemSelected(data);
            if (mediaItems != null) {
                try {
                    for (MediaItem item : mediaItems) {
                        if (item != null) {
                            // A picked item with an empty path is skipped silently.
                            final String mediaPath = item.getPathOrigin(this);
                            Logger.d("------>mediaPath= " + mediaPath, new Object[0]);
                            if (!TextUtils.isEmpty(mediaPath)) {
                                String cachePath = FileUtils.getImageCache();
                                // Each image is compressed into the image cache directory with
                                // ignoreBy(200), and the compressed file's path is added rather
                                // than the original one.
                                app.image.ImageCompressBuilder.with(this).load(mediaPath).ignoreBy(200).setTargetDir(cachePath).setCompressListener(new OnCompressListener() {
                                    @Override
                                    public void onStart() {
                                        Logger.d("----->压缩开始");
                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        if (file != null) {
                                            Logger.d("----->压缩成功 :" + file.getPath());
                                            // The path is added to the current mediaPaths, which
                                            // may be a list received from Event_Get_Medias_Ok.
                                            // Then the adapter and button state are refreshed.
                                            mediaPaths.add(file.getPath());
                                            uploadAdapter.setPaths(mediaPaths);
                                            updateConfirmButton();
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable throwable) {
                                        // On a compression failure the image is dropped and only a
                                        // log line is written.
                                        Logger.d("----->压缩失败");
                                    }
                                }).launch();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Logger.d("Error to get media, NULL", new Object[0]);
            }
        }
    }

    /**
     * Unregisters from EventBus so no more events reach this screen once it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if(reasonPopup!=null){
            reasonPopup=null;
        }
    }

    /**
     * Events are delivered on the main thread, so the views can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        if(event!=null){
            switch (event.getMsg()){
                case "Event_Write_Refund_Desc_Success":
                    //填写说明成功
                    Logger.d("------>申请退票-填写说明成功", new Object[0]);
                    // The description is stored for the request and shown in tvDesc. Its text then
                    // feeds updateConfirmButton.
                    this.refundReason = event.getData();
                    this.tvDesc.setText(refundReason);
                    updateConfirmButton();
                    break;
                case "Event_Get_Medias_Ok":
                    //获取图片成功
                    Logger.d("------>申请退票-获取图片成功", new Object[0]);
                    // The whole list is replaced by the one the event carries, and the adapter is
                    // pointed at it. The event object must hold an ArrayList of String, or the
                    // cast throws.
                    this.mediaPaths = (ArrayList<String>)event.getObj();
                    this.uploadAdapter.setPaths(mediaPaths);
                    updateConfirmButton();
                    break;
            }
        }
    }

    /**
     * Callbacks from the photo grid: the add tile opens the picker, the select action removes a
     * photo, and tapping a photo previews it.
     */
    private MediaPickerAdapter.OnMediaActionListener uploadListener = new MediaPickerAdapter.OnMediaActionListener() {
        @Override
        public void onAddClick(MediaPickerAdapter.MediaViewHolder mediaViewHolder, int i) {
            //1.选择图片
            requestPermissionAndPick();
        }

        @Override
        public void onSelectClick(MediaPickerAdapter.MediaViewHolder mediaViewHolder, int i) {
            Logger.d("------>申请退票-获取图片成功", new Object[0]);
            try {
                // Removes the item at the tapped position. An index past the end throws
                // IndexOutOfBoundsException, which the catch only prints, leaving the list
                // unchanged.
                if (mediaPaths.size() > 0) {
                    mediaPaths.remove(i);
                }
                uploadAdapter.setPaths(mediaPaths);
                updateConfirmButton();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPhotoClick(MediaPickerAdapter.MediaViewHolder mediaViewHolder, int i) {
            Logger.d("----->position = " + i, new Object[0]);
            try {
                // Opens the preview only for a position inside the list. This guards taps on a
                // tile that has no image behind it.
                if (mediaPaths != null && i < mediaPaths.size()) {
                    previewMedia(mediaPaths, i);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 选择退票原因
     */
    private void showReasonPopup() {
        // A new listener is set on every open, replacing the previous one. Choice 1 selects
        // voluntary, and any other value selects non-voluntary. Both paths redraw rows and totals
        // with the matching which, then re-check the button, since photos become required or
        // optional.
        reasonPopup.setOnReasonClickListener(new ChooseRefundReasonPopup.OnReasonClickListener() {
            @Override
            public void onRefundReasonClick(int which) {
                if (which == 1) {
                    //1.自愿
                    refundType = "自愿退票";
                    tvReason.setText(getString(R.string.refund_ticket_16));
                    llMedia.setVisibility(View.GONE);
                    showFlightDetails(1);
                    updateTotalPrice(1);
                } else {
                    //2.非自愿
                    refundType = "非自愿退票";
                    tvReason.setText(getString(R.string.refund_ticket_17));
                    llMedia.setVisibility(View.VISIBLE);
                    showFlightDetails(2);
                    updateTotalPrice(2);
                }
                updateConfirmButton();
            }
        });
        // Shown at the bottom centre of the screen, anchored to the content root, with no offset.
        reasonPopup.showAtLocation(llContent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 填写描述
     */
    private void openWriteDescPage() {
        // The description typed on that page returns through the Event_Write_Refund_Desc_Success
        // event handled in onMessageEvent.
        ActivityNavigator.startActivity(this, RefundTicketWriteDescActivity.class);
    }

    private void showDelayTipsDialog(){
        // Builds a tips dialog. Its HTML body explains the proof documents a non-voluntary refund
        // needs, and warns that a failed review turns the request into a voluntary refund that
        // charges the fee.
        ShowTipsDialog showTipsDialog = new ShowTipsDialog(this);
        showTipsDialog.setTitle(getString(R.string.refund_ticket_10));
        showTipsDialog.setHtmlContent("*若是航班延误等被动原因，需要提供不正常航班延误证明文件，可前往官网 <font color='#FD4518'>www.airline.example</font> 点击【自助服务-不正常航班延误证明】下载。" +
                "<br>*若是生病原因申请退票，需要同时提供具有县级及以上等级的医院证明、机打 200 元（含）以上医院费单据及处方单的证明文件。" +
                "凭证的签发与打印日期必须在出票后、航班规定离站／截载前。" +
                "<br>*提交退票前请确认非自愿退票的证明文件无误，提交退票后若是相关资料审核不通过，系统将会为您转为自愿退票处理并收取对应的退票手续费。");
    }

    /**
     *
     * 判断并请求 拍照、存储权限
     */
    private void requestPermissionAndPick() {
        // The picker is not opened without a network connection. A toast is shown instead.
        if (!NetWorkUtils.isNetAvailable(this)) {
            MainApp.getInstance().showToast(getString(R.string.network_not_available));
            return;
        }
        // CAMERA and WRITE_EXTERNAL_STORAGE are requested at runtime. The picker opens only when
        // both are granted; a denial is only logged.
        com.yanzhenjie.permission.AndPermission.with(this)
                .runtime()
                .permission("android.permission.CAMERA",
                        "android.permission.WRITE_EXTERNAL_STORAGE")
                .onGranted(permissions -> {
                    Logger.d("权限申请成功!", new Object[0]);
                    openMediaPicker();
                })
                .onDenied(permissions -> Logger.d("权限申请失败!", new Object[0])).start();
    }

    private void openMediaPicker() {
        // Only one photo can be picked per open. Adding several means repeated trips through the
        // add tile.
        MediaOptions options = new MediaOptions.Builder().canSelectMultiPhoto(false).build();
        if (options != null) {
            // Request code 300 must match the check in onActivityResult, or the result is ignored.
            MediaPickerActivity.open(this, 300, options);
        }
    }

    /**
     * 发送申请退票成功的事件
     */
    private void postRefundSuccessEvent() {
        // Event carrying only the "Event_Refund_Success" message with no data. Subscribers
        // elsewhere match on that string.
        MsgEvent event = new MsgEvent();
        event.setMsg("Event_Refund_Success");
        EventBus.getDefault().post(event);
    }

    /**
     * 打开申请成功页面
     */
    private void openSuccessPage() {
        // Called before finish in both submit callbacks, so the success page is started while this
        // screen is closing.
        ActivityNavigator.startActivity(this, RefundTicketSuccessActivity.class);
    }

}
