/*
 * Runs the first refund step for a flight order. It reads the order fields from the launching
 * intent, asks the server which passengers and segments can be refunded, and lets the user pick
 * segments before moving on. onCreate binds views, reads extras, sets up the title bar and
 * attaches one of two adapters by trip type, then starts the request. The request's success
 * handler builds a summary header, copies each passenger into refundPassengers with an empty
 * selection list, and refills the shared passengers list. Both adapters draw one row per passenger
 * and write every tap into refundPassengers at adapter position minus one, since the header takes
 * position zero. Each change re-evaluates the Next button, and pressing it checks the
 * child-to-adult ratio per direction before handing refundPassengers to step 2; a refund-success
 * bus event closes this screen.
 */
package net.galrilor.www.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Response;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.galrilor.www.R;
import net.galrilor.www.entity.ArrAirportInfo;
import net.galrilor.www.entity.DepAirportInfo;
import net.galrilor.www.entity.MsgEvent;
import net.galrilor.www.entity.QueryOrderRefundInfoEntity;
import net.galrilor.www.helper.ActivityNavigator;
import net.galrilor.www.listener.TitleBarListener;
import net.galrilor.www.net.ParamHelper;
import net.galrilor.www.net.RetrofitCallback;
import net.galrilor.www.net.RetrofitHelper;
import net.galrilor.www.utils.DateUtils;
import net.galrilor.www.view.TitleBarView;
import net.galrilor.www.view.dialog.CommonDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 申请退票-退票第1步
 * <p>
 * 1.查询申请退票可以退票的乘客及对应的航段
 * <p>
 * 2.选中航段后才能点击“下一步”按钮
 */
public class RefundTicketStep1Activity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    /**
     * One list shows the header from addRefundHeader at adapter position 0, followed by one row
     * per passenger in response order.
     */
    @BindView(R.id.rv_refund)
    RecyclerView rvRefund;
    /**
     * Enabled only while at least one passenger copy has a selected segment; updateNextButton
     * re-evaluates it after every tap, select-all or deselect.
     */
    @BindView(R.id.btn_next)
    Button btnNext;
    private LinearLayoutManager layoutManager;
    /**
     * Log tag used by the failure callback and the row click handlers.
     */
    private final String TAG = RefundTicketStep1Activity.class.getCanonicalName();
    /**
     * Rows shown by whichever adapter is attached; both adapters are built on this same list
     * object, and updateAdapters refills it in place so it stays aligned by index with
     * refundPassengers.
     */
    private List<QueryOrderRefundInfoEntity.RefundPsgItem> passengers = new ArrayList<>();
    /**
     * Both adapters are always created, but only the one matching tripType is attached and later
     * receives the header and the data.
     */
    private OneWayAdapter oneWayAdapter;
    private RoundTripAdapter roundTripAdapter;
    /**
     * orderNo and orderType key the refund query and are passed on to step 2 together with
     * orderName and tripType.
     */
    private String orderNo;
    private String orderType;
    private String orderName;
    private String orgName;
    private String dstName;
    /**
     * "OW" selects the one-way layout and adapter; any other value, including a missing return
     * leg, selects the round-trip ones.
     */
    private String tripType;
    /**
     * Departure and return times arrive as yyyyMMddHHmm strings and are only reformatted for the
     * header.
     */
    private String depDateTime;
    private String arrDateTime;

    /**
     * 创建RecyclerView头部View
     *
     * @param entity
     */
    private void addRefundHeader(QueryOrderRefundInfoEntity entity) {
        // Inflates the summary header and fills it from the response passengers plus the route and
        // times read from the extras. With a null or empty passenger list nothing is added. Any
        // exception is printed and swallowed, leaving the list without a header.
        try {
            // Inflated without a parent because the adapter attaches it as a header view
            // afterwards.
            View headerView = getLayoutInflater().inflate(R.layout.layout_header_refund, null);
            TextView tvPsg = (TextView) headerView.findViewById(R.id.tv_psg);
            LinearLayout llReturn = (LinearLayout) headerView.findViewById(R.id.ll_return);
            TextView tvReturnTime = (TextView) headerView.findViewById(R.id.tv_return_time);
            TextView tvOrgTime = (TextView) headerView.findViewById(R.id.tv_org_time);
            TextView tvTripType = (TextView) headerView.findViewById(R.id.tv_trip_type);
            TextView tvOrgCity = (TextView) headerView.findViewById(R.id.tv_org_city);
            TextView tvDstCity = (TextView) headerView.findViewById(R.id.tv_dst_city);
            ImageView ivTripType = (ImageView) headerView.findViewById(R.id.iv_trip_type);

            List<QueryOrderRefundInfoEntity.RefundPsgItem> refundPsgList = entity.getRefundPsgList();
            if (refundPsgList != null && refundPsgList.size() > 0) {
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < refundPsgList.size(); i++) {
                    QueryOrderRefundInfoEntity.RefundPsgItem item = refundPsgList.get(i);
                    if (item != null) {
                        String psgName = item.getPsgName();
                        // Joins the names with 、 except after the last entry, so two passengers
                        // named A and B give "A、B 共2人". A null item adds no name but is still
                        // counted in the total.
                        if (i != (refundPsgList.size() - 1)) {
                            buffer.append(psgName).append("、");
                        } else {
                            buffer.append(psgName);
                        }
                    }
                }
                tvPsg.setText(buffer.toString() + " 共" + refundPsgList.size() + "人");
                tvOrgCity.setText(orgName);
                tvDstCity.setText(dstName);
                // Converts the yyyyMMddHHmm departure value into the yyyy/MM/dd HH:mm display
                // form.
                tvOrgTime.setText(DateUtils.formatDate("yyyyMMddHHmm", "yyyy/MM/dd HH:mm", depDateTime));
                // One-way hides the return row and uses the orange tag with the single-trip icon.
                // Any other trip type shows the return row with the blue tag and return icon.
                if (tripType.equals("OW")) {
                    llReturn.setVisibility(View.GONE);
                    tvTripType.setText(getString(R.string.order_single_trip));
                    tvTripType.setTextColor(ContextCompat.getColor(this, R.color.text_color_orange));// 文字颜色
                    tvTripType.setBackgroundResource(R.mipmap.icon_tag_pink);// 背景
                    ivTripType.setImageResource(R.mipmap.icon_go_gray);
                } else {
                    llReturn.setVisibility(View.VISIBLE);
                    tvTripType.setText(getString(R.string.order_round_trip));
                    tvTripType.setTextColor(ContextCompat.getColor(this, R.color.text_color_blue));// 文字颜色
                    tvTripType.setBackgroundResource(R.mipmap.icon_tag_blue);// 背景
                    ivTripType.setImageResource(R.mipmap.icon_return_gray);
                    // The return time is only written when the extra is present and non-empty;
                    // otherwise the return row keeps the layout's text.
                    if (arrDateTime != null && arrDateTime.length() > 0) {
                        tvReturnTime.setText(DateUtils.formatDate("yyyyMMddHHmm", "yyyy/MM/dd HH:mm", arrDateTime));
                    }
                }
                // 添加头部
                if (tripType.equals("OW")) {
                    oneWayAdapter.addHeaderView(headerView);
                } else {
                    roundTripAdapter.addHeaderView(headerView);
                }
            }
        } catch (Exception e) {
            // Failures here only cost the header; the passenger rows are still filled by the later
            // steps of onSuccess.
            e.printStackTrace();
        }
    }

    // 待退票乘客及其选中的航段
    private List<QueryOrderRefundInfoEntity.RefundPsgItem> refundPassengers = new ArrayList<>();

    /**
     * 复制待退票乘客
     *
     * @param entity
     */
    private void copyRefundPassengers(QueryOrderRefundInfoEntity entity) {
        // Builds refundPassengers as a fresh copy of every server passenger in the same order, so
        // index i here matches row i in passengers. Each copy starts with an empty segment list,
        // which the adapters and updateNextButton read as nothing selected.
        try {
            // Cleared first so a repeated response does not append a second set of copies behind
            // the first.
            if (refundPassengers != null) {
                refundPassengers.clear();
            }
            List<QueryOrderRefundInfoEntity.RefundPsgItem> refundPsgList = entity.getRefundPsgList();
            // A null passenger list throws here and the catch swallows it, leaving
            // refundPassengers empty.
            for (int i = 0; i < refundPsgList.size(); i++) {
                QueryOrderRefundInfoEntity.RefundPsgItem item = refundPsgList.get(i);
                // A new item rather than the server one, so that changing the selection never
                // touches the segment list the rows are drawn from.
                QueryOrderRefundInfoEntity.RefundPsgItem passenger = new QueryOrderRefundInfoEntity.RefundPsgItem();
                passenger.setPsgName(item.getPsgName());
                passenger.setPsgType(item.getPsgType());
                passenger.setDocType(item.getDocType());
                passenger.setDocNo(item.getDocNo());
                passenger.setBirthday(item.getBirthday());
                passenger.setFfp(item.isFfp());
                passenger.setTktNo(item.getTktNo());
                passenger.setRefundFltList(new ArrayList<QueryOrderRefundInfoEntity.RefundFlightItem>());
                refundPassengers.add(passenger);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新Adapter数据
     *
     * @param entity
     */
    private void updateAdapters(QueryOrderRefundInfoEntity entity) {
        // Refills the shared passengers list and hands it to the attached adapter. It runs after
        // copyRefundPassengers so that every row bound by the adapter finds its counterpart in
        // refundPassengers.
        try {
            if (passengers != null) {
                passengers.clear();
            }
            List<QueryOrderRefundInfoEntity.RefundPsgItem> refundPsgList = entity.getRefundPsgList();
            // The server items are added by reference, so the rows read each passenger's full
            // segment list, including segments that can no longer be refunded.
            passengers.addAll(refundPsgList);
            if (tripType.equals("OW")) {
                oneWayAdapter.setNewData(passengers);
                oneWayAdapter.notifyDataSetChanged();
            } else {
                roundTripAdapter.setNewData(passengers);
                roundTripAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取传值
     */
    private void readExtras() {
        // Every field stays null when the intent has no extras; initRecyclerView then calls
        // tripType.equals, so the launcher has to supply at least tripType.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderNo = bundle.getString("orderNo");
            orderType = bundle.getString("orderType");
            // The order list passes "国内"/"国际"; the later steps expect IN/OUT.
            if ("国内".equals(orderType)) {
                orderType = "IN";
            } else if ("国际".equals(orderType)) {
                orderType = "OUT";
            }
            orderName = bundle.getString("orderName");
            orgName = bundle.getString("orgName");
            dstName = bundle.getString("dstName");
            tripType = bundle.getString("tripType");
            depDateTime = bundle.getString("depDateTime");
            arrDateTime = bundle.getString("arrDateTime");
        }
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        // Makes the status bar translucent with dark icons, then shows a back-style title bar
        // whose back button just closes this step.
        com.statusbar.util.StatusBarHelper.translucent(this);
        com.statusbar.util.StatusBarHelper.setStatusBarLightMode(this);
        titleBar.setBackMode(getString(R.string.refund_ticket_2));
        titleBar.setOnClickListener(new TitleBarListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            // The remaining title bar slots have no action on this screen.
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
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        // Lets the user dismiss the loading dialog shown during the refund query with the back
        // key.
        loadingDialog.setCancelable(true);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvRefund.setLayoutManager(layoutManager);

        // Both adapters share the passengers list, so whichever one is attached sees the data from
        // updateAdapters. The choice uses the same "OW" test as the header and data code, and
        // tripType must already be set by readExtras.
        oneWayAdapter = new OneWayAdapter(R.layout.item_refund_psg_ow, passengers);
        roundTripAdapter = new RoundTripAdapter(R.layout.item_refund_psg_rt, passengers);
        if (tripType.equals("OW")) {
            rvRefund.setAdapter(oneWayAdapter);
        } else {
            rvRefund.setAdapter(roundTripAdapter);
        }
    }

    /**
     * 查询待退票的退票状态信息
     */
    private void requestRefundInfo() {
        // Sends orderType, already mapped to IN or OUT by readExtras, together with orderNo; the
        // map goes through ParamHelper.formatData before the service call.
        Map<String, String> params = new HashMap<>();
        params.put("orderType", orderType);
        params.put("orderNo", orderNo);

        // Loading is shown before the asynchronous call and hidden in both onSuccess and
        // onFailure.
        showLoading();

        Call<QueryOrderRefundInfoEntity> call = RetrofitHelper.getInstance().getRetrofitServer().queryOrderRefundInfo(ParamHelper.formatData(params));
        call.enqueue(new RetrofitCallback<QueryOrderRefundInfoEntity>() {
            @Override
            public void onSuccess(Call<QueryOrderRefundInfoEntity> call, Response<QueryOrderRefundInfoEntity> response) {
                hideLoading();
                // A null body leaves the list empty and the Next button in its layout state.
                QueryOrderRefundInfoEntity entity = response.body();
                // Order matters here: refundPassengers must be filled before updateAdapters starts
                // row binding, because each row looks up its selection at the same index in
                // refundPassengers.
                if (entity != null) {
                    // 头部
                    addRefundHeader(entity);
                    // 退票乘客
                    copyRefundPassengers(entity);
                    // RecyclerView
                    updateAdapters(entity);
                }
            }

            @Override
            public void onFailure(Call<QueryOrderRefundInfoEntity> call, Throwable t) {
                // A failure is only logged; the user is left with an empty list and no retry.
                Log.e(TAG, "-------->onFailure");
                hideLoading();
            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * 更新“下一步”按钮可用状态
     */
    private void updateNextButton() {
        // Scans every passenger copy and enables Next as soon as any one has a non-empty
        // selection. One selected segment among three passengers is enough; three empty lists
        // disable it.
        boolean canRefund = false;
        for (int k = 0; k < refundPassengers.size(); k++) {
            QueryOrderRefundInfoEntity.RefundPsgItem passenger = refundPassengers.get(k);
            if (passenger != null) {
                List<QueryOrderRefundInfoEntity.RefundFlightItem> refundFltList = passenger.getRefundFltList();
                if (refundFltList != null && refundFltList.size() > 0) {
                    canRefund = true;
                }
            }
        }
        if (canRefund) {
            btnNext.setEnabled(true);
        } else {
            btnNext.setEnabled(false);
        }
    }

    /**
     * 显示成人陪同提示弹窗
     */
    private void showAdultTipDialog() {
        // Builds a message-only dialog with the adult-accompaniment tip, no title and no cancel
        // button; its OK button dismisses it.
        final CommonDialog dialog = new CommonDialog(this);
        //标题
        dialog.getTitle().setVisibility(View.GONE);
        //说明
        dialog.getContent().setText(getText(R.string.adult_need_tips_2));
        //取消
        dialog.getBtnCancel().setVisibility(View.GONE);
        //确定
        dialog.getBtnOk().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 跳转到退票Step2
     */
    private void goToStep2() {
        // Passes the order keys and the whole refundPassengers list to step 2. Passengers with
        // nothing selected are included with empty segment lists.
        Bundle bundle = new Bundle();
        bundle.putString("orderNo", orderNo);
        bundle.putString("orderType", orderType);
        bundle.putString("orderName", orderName);
        bundle.putString("tripType", tripType);
        // The cast works because refundPassengers is an ArrayList, which is Serializable; its
        // items and their segment lists must be serializable too for the bundle to be written.
        bundle.putSerializable("data", (Serializable) refundPassengers);
        ActivityNavigator.startActivity(RefundTicketStep1Activity.this, RefundTicketStep2Activity.class, bundle);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // ButterKnife must bind before any init method touches the views, and readExtras must run
        // before initRecyclerView because tripType picks the adapter. The request comes last since
        // its callback writes into the adapters.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_refund_ticket_step_1);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy so the refund-success event can close this
        // step while it is in the back stack.
        EventBus.getDefault().register(this);

        readExtras();
        initTitleBar();
        initRecyclerView();
        requestRefundInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration in onCreate; a destroyed activity left registered would keep
        // receiving bus events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 退票结果通知处理
     *
     * @param msgEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent msgEvent) {
        // Delivered on the main thread. Only the "Event_Refund_Success" message is handled, and it
        // finishes this step so the user does not come back to it after a completed refund; other
        // messages are ignored.
        if (msgEvent != null) {
            switch (msgEvent.getMsg()) {
                case "Event_Refund_Success":
                    com.orhanobut.logger.Logger.d("------>申请退票-退票成功", new Object[0]);
                    finish();
                    break;
            }
        }
    }

    @OnClick(R.id.btn_next)
    public void onViewClicked() {
        // Counts selected segments per direction and passenger type. A selected segment with
        // segType "GO" counts toward the outbound totals and any other segType toward the return
        // totals. psgType "ADT" counts as adult and every other type as child.
        int goChildren = 0;
        int goAdults = 0;
        int returnChildren = 0;
        int returnAdults = 0;

        for (int i = 0; i < refundPassengers.size(); i++) {
            QueryOrderRefundInfoEntity.RefundPsgItem passenger = refundPassengers.get(i);
            if (passenger != null) {
                String psgType = passenger.getPsgType();
                // Reads the selection copy, not the server list, so only segments the user picked
                // are counted.
                List<QueryOrderRefundInfoEntity.RefundFlightItem> refundFltList = passenger.getRefundFltList();
                if (refundFltList != null && refundFltList.size() > 0) {
                    for (int k = 0; k < refundFltList.size(); k++) {
                        QueryOrderRefundInfoEntity.RefundFlightItem flight = refundFltList.get(k);
                        if (flight != null) {
                            if (flight.getSegType().equals("GO")) {
                                if (psgType.equals("ADT")) {
                                    goAdults++;
                                } else {
                                    goChildren++;
                                }
                            } else {
                                if (psgType.equals("ADT")) {
                                    returnAdults++;
                                } else {
                                    returnChildren++;
                                }
                            }
                        }
                    }
                }
            }
        }
        // 儿童与成人比例检查
        if (goChildren != 0 || returnChildren != 0) {
            // A direction with children is blocked when it has no adults or more than two children
            // per adult. For example, 3 children with 1 adult gives 3.0 > 2 and stops here, while
            // 2 children with 1 adult gives 2.0 and passes. Both checks return early so step 2 is
            // not opened.
            if (goChildren > 0) {
                if (goAdults == 0 || (((float) goChildren / (float) goAdults) > 2)) {
                    showAdultTipDialog();
                    return;
                }
            }
            // The return direction gets the same test on its own counts, so a valid outbound ratio
            // does not let an invalid return one through.
            if (returnChildren > 0) {
                if (returnAdults == 0 || (((float) returnChildren / (float) returnAdults) > 2)) {
                    showAdultTipDialog();
                    return;
                }
            } else if (goChildren == 0) {
                return;
            }
        }
        // Reached when no children are selected at all or every direction with children passes the
        // ratio test.
        goToStep2();
    }

    /**
     * 单程
     */
    private class OneWayAdapter extends BaseQuickAdapter {
        /**
         * Raw BaseQuickAdapter over the shared passengers list; convert casts each item to a
         * passenger and delegates to bindItem.
         */
        public OneWayAdapter(int layoutId, @Nullable List data) {
            super(layoutId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindItem(helper, (QueryOrderRefundInfoEntity.RefundPsgItem) item);
        }

        /**
         * Draws one passenger row for a one-way order. Only the first segment of the passenger's
         * list is read, and it decides whether the row can be selected.
         */
        protected void bindItem(final BaseViewHolder helper, final QueryOrderRefundInfoEntity.RefundPsgItem item) {
            RelativeLayout relItem = (RelativeLayout) helper.getView(R.id.rel_item);
            TextView tvName = (TextView) helper.getView(R.id.tv_name);
            ImageView ivTag = (ImageView) helper.getView(R.id.iv_tag);
            TextView tvRefunded = (TextView) helper.getView(R.id.tv_tag_refunded);
            final ImageView ivCheck = (ImageView) helper.getView(R.id.iv_check);

            try {
                // 乘客姓名
                String psgName = item.getPsgName();
                // Names in SURNAME/GIVEN form lose the slash: A/B becomes AB, and with more parts
                // only the first two are joined, so A/B/C becomes AB. If splitting yields no parts
                // the name is shown unchanged.
                if (psgName.contains("/")) {
                    String[] a = psgName.split("/");
                    if (a != null && a.length > 0) {
                        psgName = a.length > 1 ? a[0] + a[1] : a[0];
                    }
                }
                tvName.setText(psgName);

                // 成人/儿童标识
                try {
                    // Age comes from the yyyyMMdd birthday. Older than 12 shows the adult tag, so
                    // 13 is adult and 12 is child. A parse failure is caught here on its own so
                    // the rest of the row is still drawn.
                    Date birthday = DateUtils.getDateFromString(item.getBirthday(), "yyyyMMdd");
                    int years = DateUtils.getAge(birthday, RefundTicketStep1Activity.this);
                    if (years > 12) {
                        ivTag.setImageResource(R.mipmap.icon_tag_adult);
                    } else {
                        ivTag.setImageResource(R.mipmap.icon_tag_children);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // 航段信息
                final List<QueryOrderRefundInfoEntity.RefundFlightItem> refundFltList = item.getRefundFltList();
                if (refundFltList != null && refundFltList.size() > 0) {
                    final QueryOrderRefundInfoEntity.RefundFlightItem flight = refundFltList.get(0);
                    if (flight != null) {
                        // The segment counts as refundable only when status is "已出票" and segStatus
                        // is "OPEN FOR USE". Anything else draws the row grey with the refunded
                        // tag and no check mark.
                        String status = flight.getStatus();
                        String segStatus = flight.getSegStatus();

                        // 可以退票
                        if (status.equals("已出票") && segStatus.equals("OPEN FOR USE")) {
                            tvRefunded.setVisibility(View.GONE);// 已退标识
                            tvName.setTextColor(ContextCompat.getColor(RefundTicketStep1Activity.this, R.color.text_color_deep));// 文字颜色
                            ivCheck.setVisibility(View.VISIBLE);
                            // Clickable is set on every binding because rows are recycled, and
                            // this row may last have been drawn as refunded.
                            relItem.setClickable(true);

                            // Row position minus one skips the header and gives the same passenger
                            // index in refundPassengers. The check mark is on when that copy's
                            // selection list holds this segment.
                            List<QueryOrderRefundInfoEntity.RefundFlightItem> selected = refundPassengers.get(helper.getPosition() - 1).getRefundFltList();
                            if (selected == null) {
                                ivCheck.setImageResource(R.mipmap.icon_check_off_pink);
                            } else {
                                if (selected.contains(flight)) {
                                    ivCheck.setImageResource(R.mipmap.icon_check_on_red);
                                } else {
                                    ivCheck.setImageResource(R.mipmap.icon_check_off_pink);
                                }
                            }

                            // 点击事件
                            relItem.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Toggles this segment in the passenger's selection, so a
                                    // second tap removes it. The row position is read again at
                                    // click time, so the lookup follows the row's current place in
                                    // the list.
                                    Log.e(TAG, "--------->单程选中");
                                    QueryOrderRefundInfoEntity.RefundPsgItem passenger = refundPassengers.get(helper.getPosition() - 1);
                                    List<QueryOrderRefundInfoEntity.RefundFlightItem> flights = passenger.getRefundFltList();
                                    if (flights == null) {
                                        List<QueryOrderRefundInfoEntity.RefundFlightItem> flightsCache = new ArrayList<>();
                                        flightsCache.add(flight);
                                        passenger.setRefundFltList(flightsCache);
                                        refundPassengers.add(passenger);
                                    } else {
                                        if (flights.contains(flight)) {
                                            flights.remove(flight);
                                        } else {
                                            flights.add(flight);
                                        }
                                        passenger.setRefundFltList(flights);
                                        refundPassengers.set(helper.getPosition() - 1, passenger);
                                    }
                                    // Redraws all rows so the check mark shows the toggle, then
                                    // re-evaluates the Next button.
                                    notifyDataSetChanged();
                                    updateNextButton();
                                }
                            });
                        } else {
                            // 已退票
                            tvRefunded.setVisibility(View.VISIBLE);// 已退标识
                            tvName.setTextColor(ContextCompat.getColor(RefundTicketStep1Activity.this, R.color.text_color_gray));// 文字颜色
                            ivCheck.setVisibility(View.GONE);
                            // Disabling clicks leaves any listener from an earlier binding
                            // attached but stops it from firing.
                            relItem.setClickable(false);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 往返
     */
    private class RoundTripAdapter extends BaseQuickAdapter {
        /**
         * Uses the same shared list and the same delegation as the one-way adapter. Each row shows
         * separate outbound and return buttons plus a select-all check.
         */
        public RoundTripAdapter(int layoutId, @Nullable List data) {
            super(layoutId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindItem(helper, (QueryOrderRefundInfoEntity.RefundPsgItem) item);
        }

        /**
         * Walks every segment of the passenger. segType "GO" fills the outbound button and any
         * other type fills the return button, so with several segments of one type the last one
         * drawn sets that button's text and state. A second pass over the segments then decides
         * the select-all check.
         */
        protected void bindItem(final BaseViewHolder helper, final QueryOrderRefundInfoEntity.RefundPsgItem item) {
            TextView tvName = (TextView) helper.getView(R.id.tv_name);
            ImageView ivTag = (ImageView) helper.getView(R.id.iv_tag);
            TextView tvSelectAll = (TextView) helper.getView(R.id.tv_all);
            final ImageView ivCheck = (ImageView) helper.getView(R.id.iv_check);
            RelativeLayout relGo = (RelativeLayout) helper.getView(R.id.rel_go);
            RelativeLayout relReturn = (RelativeLayout) helper.getView(R.id.rel_return);
            final TextView tvGo = (TextView) helper.getView(R.id.tv_trip_go);
            TextView tvTagGoRefunded = (TextView) helper.getView(R.id.tv_tag_go_refunded);
            final TextView tvReturn = (TextView) helper.getView(R.id.tv_trip_return);
            TextView tvTagReturnRefunded = (TextView) helper.getView(R.id.tv_tag_return_refunded);

            try {
                // 乘客姓名
                String psgName = item.getPsgName();
                // Same slash handling as the one-way row: A/B shows as AB.
                if (psgName.contains("/")) {
                    String[] a = psgName.split("/");
                    if (a != null && a.length > 0) {
                        psgName = a.length > 1 ? a[0] + a[1] : a[0];
                    }
                }
                tvName.setText(psgName);

                // 成人/儿童标识
                try {
                    // Same age rule as the one-way row: older than 12 is tagged adult.
                    Date birthday = DateUtils.getDateFromString(item.getBirthday(), "yyyyMMdd");
                    int years = DateUtils.getAge(birthday, RefundTicketStep1Activity.this);
                    if (years > 12) {
                        ivTag.setImageResource(R.mipmap.icon_tag_adult);
                    } else {
                        ivTag.setImageResource(R.mipmap.icon_tag_children);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // 航段信息
                final List<QueryOrderRefundInfoEntity.RefundFlightItem> refundFltList = item.getRefundFltList();
                if (refundFltList != null && refundFltList.size() > 0) {
                    for (int k = 0; k < refundFltList.size(); k++) {
                        final QueryOrderRefundInfoEntity.RefundFlightItem flight = refundFltList.get(k);
                        if (flight != null) {
                            if (flight.getSegType().equals("GO")) {
                                DepAirportInfo depAirport = flight.getDepAirportInfo();
                                ArrAirportInfo arrAirport = flight.getArrAirportInfo();
                                // The label joins the departure and arrival city names after the
                                // outbound prefix.
                                tvGo.setText("去程: " + depAirport.getCityName() + "-" + arrAirport.getCityName());

                                // A ticketed, open outbound segment gets a white outlined button,
                                // which turns into the red selected image when the passenger's
                                // copy holds it. Any other outbound segment gets a grey button
                                // with the refunded tag and no clicks.
                                String status = flight.getStatus();
                                String segStatus = flight.getSegStatus();
                                // 可以退票
                                if (status.equals("已出票") && segStatus.equals("OPEN FOR USE")) {
                                    tvTagGoRefunded.setVisibility(View.GONE);// 已退标识
                                    tvGo.setTextColor(ContextCompat.getColor(RefundTicketStep1Activity.this, R.color.text_color_deep));// 文字颜色
                                    tvGo.setBackgroundResource(R.drawable.corner_btn_stroke_gray_bg_white);// 背景
                                    relGo.setClickable(true);

                                    // Selection lookup uses the row position minus the header,
                                    // matching the index in refundPassengers.
                                    List<QueryOrderRefundInfoEntity.RefundFlightItem> selected = refundPassengers.get(helper.getPosition() - 1).getRefundFltList();
                                    if (selected == null) {
                                        tvGo.setBackgroundResource(R.drawable.corner_btn_stroke_gray_bg_white);
                                    } else {
                                        if (selected.contains(flight)) {
                                            tvGo.setBackgroundResource(R.mipmap.icon_btn_selected_red);
                                        } else {
                                            tvGo.setBackgroundResource(R.drawable.corner_btn_stroke_gray_bg_white);
                                        }
                                    }

                                    // 去程 点击
                                    relGo.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Toggles the outbound segment the same way as the
                                            // one-way row, then redraws every row so the
                                            // select-all check is worked out again.
                                            Log.e(TAG, "----->去程选中");
                                            QueryOrderRefundInfoEntity.RefundPsgItem passenger = refundPassengers.get(helper.getPosition() - 1);
                                            List<QueryOrderRefundInfoEntity.RefundFlightItem> flights = passenger.getRefundFltList();
                                            if (flights == null) {
                                                List<QueryOrderRefundInfoEntity.RefundFlightItem> flightsCache = new ArrayList<>();
                                                flightsCache.add(flight);
                                                passenger.setRefundFltList(flightsCache);
                                                refundPassengers.add(passenger);
                                            } else {
                                                if (flights.contains(flight)) {
                                                    flights.remove(flight);
                                                } else {
                                                    flights.add(flight);
                                                }
                                                passenger.setRefundFltList(flights);
                                                refundPassengers.set(helper.getPosition() - 1, passenger);
                                            }
                                            notifyDataSetChanged();
                                            updateNextButton();
                                        }
                                    });
                                } else {
                                    tvTagGoRefunded.setVisibility(View.VISIBLE);// 已退标识
                                    tvGo.setTextColor(ContextCompat.getColor(RefundTicketStep1Activity.this, R.color.text_color_gray));// 文字颜色
                                    tvGo.setBackgroundResource(R.drawable.corner_btn_stroke_gray_bg_gray);// 背景
                                    relGo.setClickable(false);
                                }
                            } else {
                                // Any segType other than "GO" is treated as the return leg.
                                DepAirportInfo depAirport = flight.getDepAirportInfo();
                                ArrAirportInfo arrAirport = flight.getArrAirportInfo();
                                tvReturn.setText("返程: " + depAirport.getCityName() + "-" + arrAirport.getCityName());

                                // Return segments follow the same refundable test and drawing
                                // rules as outbound ones.
                                String status = flight.getStatus();
                                String segStatus = flight.getSegStatus();
                                // 可以退票
                                if (status.equals("已出票") && segStatus.equals("OPEN FOR USE")) {
                                    tvTagReturnRefunded.setVisibility(View.GONE);// 已退标识
                                    tvReturn.setTextColor(ContextCompat.getColor(RefundTicketStep1Activity.this, R.color.text_color_deep));// 文字颜色
                                    tvReturn.setBackgroundResource(R.drawable.corner_btn_stroke_gray_bg_white);// 背景
                                    relReturn.setClickable(true);

                                    List<QueryOrderRefundInfoEntity.RefundFlightItem> selected = refundPassengers.get(helper.getPosition() - 1).getRefundFltList();
                                    if (selected == null) {
                                        tvReturn.setBackgroundResource(R.drawable.corner_btn_stroke_gray_bg_white);
                                    } else {
                                        if (selected.contains(flight)) {
                                            tvReturn.setBackgroundResource(R.mipmap.icon_btn_selected_red);
                                        } else {
                                            tvReturn.setBackgroundResource(R.drawable.corner_btn_stroke_gray_bg_white);
                                        }
                                    }

                                    // 返程 点击
                                    relReturn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Toggles the return segment; the full redraw that
                                            // follows also refreshes this row's select-all check.
                                            Log.e(TAG, "----->返程选中");
                                            QueryOrderRefundInfoEntity.RefundPsgItem passenger = refundPassengers.get(helper.getPosition() - 1);
                                            List<QueryOrderRefundInfoEntity.RefundFlightItem> flights = passenger.getRefundFltList();
                                            if (flights == null) {
                                                List<QueryOrderRefundInfoEntity.RefundFlightItem> flightsCache = new ArrayList<>();
                                                flightsCache.add(flight);
                                                passenger.setRefundFltList(flightsCache);
                                                refundPassengers.add(passenger);
                                            } else {
                                                if (flights.contains(flight)) {
                                                    flights.remove(flight);
                                                } else {
                                                    flights.add(flight);
                                                }
                                                passenger.setRefundFltList(flights);
                                                refundPassengers.set(helper.getPosition() - 1, passenger);
                                            }
                                            notifyDataSetChanged();
                                            updateNextButton();
                                        }
                                    });
                                } else {
                                    tvTagReturnRefunded.setVisibility(View.VISIBLE);// 已退标识
                                    tvReturn.setTextColor(ContextCompat.getColor(RefundTicketStep1Activity.this, R.color.text_color_gray));// 文字颜色
                                    tvReturn.setBackgroundResource(R.drawable.corner_btn_stroke_gray_bg_gray);// 背景
                                    relReturn.setClickable(false);
                                }
                            }
                        }
                    }
                }

                // 去程、返程可退状态处理（以各自最后一个航段为准）
                boolean goCanRefund = true;
                // goCanRefund and returnCanRefund are overwritten by each segment of their type,
                // so the last one decides, and they look only at segStatus being "OPEN FOR USE".
                // The StatusCanRefund flags turn true if any ticketed, open segment of that
                // direction is selected. A direction with no segments keeps its defaults:
                // refundable and unselected.
                boolean returnCanRefund = true;
                boolean goStatusCanRefund = false;
                boolean returnStatusCanRefund = false;
                if (refundFltList != null && refundFltList.size() > 0) {
                    for (int k = 0; k < refundFltList.size(); k++) {
                        QueryOrderRefundInfoEntity.RefundFlightItem flight = refundFltList.get(k);
                        if (flight != null) {
                            String type = flight.getSegType();
                            String status = flight.getStatus();
                            String segStatus = flight.getSegStatus();
                            if (type.equals("GO")) {
                                if (!segStatus.equals("OPEN FOR USE")) {
                                    goCanRefund = false;
                                } else {
                                    // 可以退票
                                    if (status.equals("已出票")) {
                                        // Looked up by row position minus one, the same index the
                                        // segment buttons use.
                                        List<QueryOrderRefundInfoEntity.RefundFlightItem> selected = refundPassengers.get(helper.getPosition() - 1).getRefundFltList();
                                        if (selected != null && selected.contains(flight)) {
                                            goStatusCanRefund = true;
                                        }
                                    }
                                    goCanRefund = true;
                                }
                            } else {
                                if (!segStatus.equals("OPEN FOR USE")) {
                                    returnCanRefund = false;
                                } else {
                                    // 可以退票
                                    if (status.equals("已出票")) {
                                        List<QueryOrderRefundInfoEntity.RefundFlightItem> selected = refundPassengers.get(helper.getPosition() - 1).getRefundFltList();
                                        if (selected != null && selected.contains(flight)) {
                                            returnStatusCanRefund = true;
                                        }
                                    }
                                    returnCanRefund = true;
                                }
                            }
                        }
                    }
                }

                // 获取对应的全选CheckBox状态
                if (!goCanRefund && !returnCanRefund) {
                    // 都不能退票状态
                    ivCheck.setImageResource(R.mipmap.icon_check_off_pink);
                    // Both directions closed: the check stays off, and the empty listeners replace
                    // any select or deselect action left on this recycled row.
                    tvSelectAll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    ivCheck.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                } else if (goCanRefund && returnCanRefund) {
                    // 都可以退票
                    if (goStatusCanRefund && returnStatusCanRefund) {
                        // 去程返程都选中了
                        ivCheck.setImageResource(R.mipmap.icon_check_on_red);
                        // Every refundable direction is already selected, so tapping the check or
                        // its label runs deselectFlights and clears this passenger's selection.
                        tvSelectAll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deselectFlights(helper.getPosition(), item);// 反选
                            }
                        });
                        ivCheck.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deselectFlights(helper.getPosition(), item);// 反选
                            }
                        });
                    } else {
                        // At least one refundable direction is not selected, so tapping the check
                        // or its label selects every ticketed, open segment of this passenger.
                        ivCheck.setImageResource(R.mipmap.icon_check_off_pink);
                        tvSelectAll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selectFlights(helper.getPosition(), item);// 全选（选中此人所有航段信息）
                            }
                        });
                        ivCheck.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selectFlights(helper.getPosition(), item);// 全选（选中此人所有航段信息）
                            }
                        });
                    }
                } else if (goCanRefund && !returnCanRefund) {
                    // 返程不能退
                    if (goStatusCanRefund) {
                        // 去程已选中
                        ivCheck.setImageResource(R.mipmap.icon_check_on_red);
                        // Only the outbound leg is refundable, so the check counts as on as soon
                        // as an outbound segment is selected.
                        tvSelectAll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deselectFlights(helper.getPosition(), item);// 反选
                            }
                        });
                        ivCheck.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deselectFlights(helper.getPosition(), item);// 反选
                            }
                        });
                    } else {
                        // Outbound not yet selected: the check is off and a tap runs
                        // selectFlights.
                        ivCheck.setImageResource(R.mipmap.icon_check_off_pink);
                        tvSelectAll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selectFlights(helper.getPosition(), item);// 全选（选中此人所有航段信息）
                            }
                        });
                        ivCheck.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selectFlights(helper.getPosition(), item);// 全选（选中此人所有航段信息）
                            }
                        });
                    }
                } else if (!goCanRefund && returnCanRefund) {
                    // 去程不能退
                    if (returnStatusCanRefund) {
                        // 返程已选中
                        ivCheck.setImageResource(R.mipmap.icon_check_on_red);
                        // Only the return leg is refundable; this mirrors the outbound-only case,
                        // keyed on returnStatusCanRefund.
                        tvSelectAll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deselectFlights(helper.getPosition(), item);// 反选
                            }
                        });
                        ivCheck.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deselectFlights(helper.getPosition(), item);// 反选
                            }
                        });
                    } else {
                        // Return not yet selected: the check is off and a tap runs selectFlights.
                        ivCheck.setImageResource(R.mipmap.icon_check_off_pink);
                        tvSelectAll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selectFlights(helper.getPosition(), item);// 全选（选中此人所有航段信息）
                            }
                        });
                        ivCheck.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selectFlights(helper.getPosition(), item);// 全选（选中此人所有航段信息）
                            }
                        });
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 选择所选乘客所有可退航段
         *
         * @param position RecyclerView中的位置（含头部，减1为乘客下标）
         */
        private void selectFlights(int position, QueryOrderRefundInfoEntity.RefundPsgItem item) {
            // Adds every ticketed, open segment of the passenger to its copy in refundPassengers.
            // Segments already present are skipped, so repeated taps never add duplicates, and a
            // null selection list is replaced by a new one. Both segment types go through the same
            // steps, then all rows and the Next button are refreshed.
            position -= 1;// 减去头部
            try {
                List<QueryOrderRefundInfoEntity.RefundFlightItem> refundFltList = item.getRefundFltList();
                if (refundFltList != null && refundFltList.size() > 0) {
                    for (int k = 0; k < refundFltList.size(); k++) {
                        QueryOrderRefundInfoEntity.RefundFlightItem flight = refundFltList.get(k);
                        if (flight != null) {
                            String type = flight.getSegType();
                            String status = flight.getStatus();
                            String segStatus = flight.getSegStatus();
                            if (type.equals("GO")) {
                                // 可以退票
                                if (status.equals("已出票") && segStatus.equals("OPEN FOR USE")) {
                                    // The copy is read at the header-adjusted index; if that index
                                    // is out of range the catch swallows the error and nothing is
                                    // refreshed.
                                    QueryOrderRefundInfoEntity.RefundPsgItem passenger = refundPassengers.get(position);
                                    List<QueryOrderRefundInfoEntity.RefundFlightItem> flights = passenger.getRefundFltList();
                                    if (flights == null) {
                                        flights = new ArrayList<>();
                                    }
                                    if (!flights.contains(flight)) {
                                        flights.add(flight);
                                    }
                                    passenger.setRefundFltList(flights);
                                    refundPassengers.set(position, passenger);
                                }
                            } else {
                                // 可以退票
                                if (status.equals("已出票") && segStatus.equals("OPEN FOR USE")) {
                                    QueryOrderRefundInfoEntity.RefundPsgItem passenger = refundPassengers.get(position);
                                    List<QueryOrderRefundInfoEntity.RefundFlightItem> flights = passenger.getRefundFltList();
                                    if (flights == null) {
                                        flights = new ArrayList<>();
                                    }
                                    if (!flights.contains(flight)) {
                                        flights.add(flight);
                                    }
                                    passenger.setRefundFltList(flights);
                                    refundPassengers.set(position, passenger);
                                }
                            }
                        }
                    }
                }
                // Refreshing every row works out both segment buttons and the select-all check
                // again from the new selection.
                notifyDataSetChanged();
                updateNextButton();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 反选所选乘客所有可退航段
         *
         * @param position RecyclerView中的位置（含头部，减1为乘客下标）
         */
        private void deselectFlights(int position, QueryOrderRefundInfoEntity.RefundPsgItem item) {
            // For each ticketed, open segment it swaps the passenger's selection for a new empty
            // list. One such segment is enough to clear every selection of that passenger, and a
            // passenger with none is left unchanged.
            position -= 1;// 减去头部
            try {
                List<QueryOrderRefundInfoEntity.RefundFlightItem> refundFltList = item.getRefundFltList();
                if (refundFltList != null && refundFltList.size() > 0) {
                    for (int k = 0; k < refundFltList.size(); k++) {
                        QueryOrderRefundInfoEntity.RefundFlightItem flight = refundFltList.get(k);
                        if (flight != null) {
                            String type = flight.getSegType();
                            String status = flight.getStatus();
                            String segStatus = flight.getSegStatus();
                            if (type.equals("GO")) {
                                // 可以退票
                                if (status.equals("已出票") && segStatus.equals("OPEN FOR USE")) {
                                    QueryOrderRefundInfoEntity.RefundPsgItem passenger = refundPassengers.get(position);
                                    List<QueryOrderRefundInfoEntity.RefundFlightItem> flights = passenger.getRefundFltList();
                                    // The list read on the previous line is discarded. The fresh
                                    // empty list marks the passenger as having nothing selected,
                                    // which updateNextButton and onViewClicked both read.
                                    flights = new ArrayList<>();
                                    passenger.setRefundFltList(flights);
                                    refundPassengers.set(position, passenger);
                                }
                            } else {
                                // 可以退票
                                if (status.equals("已出票") && segStatus.equals("OPEN FOR USE")) {
                                    QueryOrderRefundInfoEntity.RefundPsgItem passenger = refundPassengers.get(position);
                                    List<QueryOrderRefundInfoEntity.RefundFlightItem> flights = passenger.getRefundFltList();
                                    flights = new ArrayList<>();
                                    passenger.setRefundFltList(flights);
                                    refundPassengers.set(position, passenger);
                                }
                            }
                        }
                    }
                }
                // Same refresh as selectFlights; it disables Next when this was the only passenger
                // with a selection.
                notifyDataSetChanged();
                updateNextButton();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
