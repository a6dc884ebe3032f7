/*
 * Shows a paged list of orders filtered by a status tab, and lets each order be opened, paid,
 * cancelled, refunded or checked in. loadOrders sends orderStatus, pageNo and pageSize, and
 * showOrderList appends the returned rows to orderItems, the list the adapter displays, advancing
 * pageNo only after a full page. Each reload resets pageNo to 1, clears orderItems and requests
 * again: creation, tab change, pull-to-refresh, retry, a successful cancel and three EventBus
 * messages. The in-flight Call is kept in a field so a page-1 reload or a tab change can cancel
 * it, and a cancelled call's failure is ignored. OrderAdapter binds each row from its status and
 * routes row and button clicks, through an ItemTag, back to the activity's navigation and cancel
 * methods.
 */
package net.galrilor.www.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import java.util.HashMap;
import java.util.List;

import net.galrilor.www.R;
import net.galrilor.www.dialog.LoadingDialog;
import net.galrilor.www.entity.CancelOrderEntity;
import net.galrilor.www.entity.CancelOrderOutEntity;
import net.galrilor.www.entity.MsgEvent;
import net.galrilor.www.entity.OrderItemEntity;
import net.galrilor.www.entity.OrderListEntity;
import net.galrilor.www.helper.ActivityNavigator;
import net.galrilor.www.listener.TitleBarListener;
import net.galrilor.www.net.ParamHelper;
import net.galrilor.www.net.RetrofitCallback;
import net.galrilor.www.net.RetrofitHelper;
import net.galrilor.www.utils.DateUtils;
import net.galrilor.www.utils.NetWorkUtils;
import net.galrilor.www.view.CustomLoadMoreView;
import net.galrilor.www.view.TitleBarView;
import net.galrilor.www.view.WrapContentLinearLayoutManager;
import net.galrilor.www.view.dialog.CommonDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的订单界面
 */
public class MyOrderActivity extends BaseActivity {
    private final String TAG = MyOrderActivity.class.getCanonicalName();

    /**
     * The five tabs each have a row (ll_), a label (tv_) and an indicator image (iv_). selectTab
     * clears all five labels and images, then marks the chosen label selected and shows its image.
     */
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.ll_wait_pay)
    LinearLayout llWaitPay;
    @BindView(R.id.ll_wait_ticket)
    LinearLayout llWaitTicket;
    @BindView(R.id.ll_complete)
    LinearLayout llComplete;
    @BindView(R.id.ll_cancel)
    LinearLayout llCancel;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_wait_pay)
    TextView tvWaitPay;
    @BindView(R.id.tv_wait_ticket)
    TextView tvWaitTicket;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.iv_all)
    ImageView ivAll;
    @BindView(R.id.iv_wait_pay)
    ImageView ivWaitPay;
    @BindView(R.id.iv_wait_ticket)
    ImageView ivWaitTicket;
    @BindView(R.id.iv_complete)
    ImageView ivComplete;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    /**
     * relError holds two alternative messages: llNetError for an offline or failed first page and
     * ivEmpty for no orders. Wherever the code switches between the error area and the list, it
     * sets relError and rvOrder to opposite visibilities.
     */
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    @BindView(R.id.btn_retry)
    Button btnRetry;
    @BindView(R.id.rel_error)
    RelativeLayout relError;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.ll_net_error)
    LinearLayout llNetError;

    /**
     * Kept in a field so the scroll listener can ask it for the visible row positions.
     */
    private WrapContentLinearLayoutManager layoutManager;
    private OrderAdapter adapter;

    /**
     * Status code sent as the orderStatus request parameter. The default "ALL" matches the tab
     * that initRecyclerView marks selected, and selectTab replaces it with the code of the tapped
     * tab.
     */
    private String orderStatus = "ALL";
    /**
     * Rows shown by the adapter. It is passed to the adapter's constructor and again through
     * setNewData. Every reload clears it before the first page arrives, and showOrderList appends
     * the non-null rows of each page.
     */
    private List<OrderItemEntity> orderItems = new ArrayList<>();
    /**
     * Page to request next. It starts at 1, every reload resets it to 1, and it is raised only
     * when a page returns a full pageSize rows. So pageNo > 1 means at least one full page is on
     * screen and the current request is a load-more.
     */
    private int pageNo = 1;
    /**
     * Rows per page. It is also the threshold showOrderList uses to decide that no further page
     * exists, and the adapter's preload count.
     */
    private int pageSize = 10;
    /**
     * Cleared when a page comes back shorter than pageSize; loadMoreListener then ends loading
     * instead of calling loadOrders.
     */
    private boolean hasMore = true;
    /**
     * Latest order-list request, kept so loadOrders (on page 1) and selectTab can cancel it before
     * starting a new one. This keeps a late reply from an earlier tab or refresh from appending
     * rows to the new list.
     */
    private Call<OrderListEntity> call;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_order);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initTitleBar();
        initRecyclerView();
        // Same reset sequence as every other reload: page 1, empty list, notify, then request.
        pageNo = 1;
        if (orderItems != null) {
            orderItems.clear();
        }
        adapter.notifyDataSetChanged();
        loadOrders();
    }

    @Override
    protected void onDestroy() {
        // Unregistering pairs with the registration in onCreate, so the bus stops delivering
        // messages to a destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        if(event != null){
            String action = event.getMsg();
            switch (action) {
                /**
                 * 支付成功
                 */
                case "Event_Order_Pay_Success": {
                    try {
                        pageNo = 1;
                        if (orderItems != null) {
                            orderItems.clear();
                        }
                        adapter.notifyDataSetChanged();
                        loadOrders();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                /**
                 * 订单取消成功
                 */
                case "Event_Order_Cancel_Success": {
                    try {
                        pageNo = 1;
                        if (orderItems != null) {
                            orderItems.clear();
                        }
                        adapter.notifyDataSetChanged();
                        loadOrders();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                /**
                 * 退票成功
                 */
                case "Event_Refund_Success": {
                    try {
                        pageNo = 1;
                        if (orderItems != null) {
                            orderItems.clear();
                        }
                        adapter.notifyDataSetChanged();
                        loadOrders();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        }
    }

    @OnClick({R.id.ll_all, R.id.ll_wait_pay, R.id.ll_wait_ticket, R.id.ll_complete, R.id.ll_cancel, R.id.btn_retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_all:
                selectTab(R.id.tv_all);
                break;
            case R.id.ll_wait_pay:
                selectTab(R.id.tv_wait_pay);
                break;
            case R.id.ll_wait_ticket:
                selectTab(R.id.tv_wait_ticket);
                break;
            case R.id.ll_complete:
                selectTab(R.id.tv_complete);
                break;
            case R.id.ll_cancel:
                selectTab(R.id.tv_cancel);
                break;
            case R.id.btn_retry:
                pageNo = 1;
                if (orderItems != null) {
                    orderItems.clear();
                }
                adapter.notifyDataSetChanged();
                loadOrders();
                break;
        }
    }

    /**
     * Switches the filter. It first deselects all labels and hides all indicators, then selects
     * the one matching tabId and sets orderStatus to that tab's code (ALL, DZF, CPZ, YCP or YQX).
     * An id matching none of the five leaves every tab cleared and orderStatus unchanged, but the
     * list still reloads.
     */
    private void selectTab(int tabId) {
        tvAll.setSelected(false);
        tvWaitPay.setSelected(false);
        tvWaitTicket.setSelected(false);
        tvComplete.setSelected(false);
        tvCancel.setSelected(false);

        ivAll.setVisibility(View.INVISIBLE);
        ivWaitPay.setVisibility(View.INVISIBLE);
        ivWaitTicket.setVisibility(View.INVISIBLE);
        ivComplete.setVisibility(View.INVISIBLE);
        ivCancel.setVisibility(View.INVISIBLE);

        if (tabId == R.id.tv_all) {
            orderStatus = "ALL";
            tvAll.setSelected(true);
            ivAll.setVisibility(View.VISIBLE);
        } else if (tabId == R.id.tv_wait_pay) {
            orderStatus = "DZF";
            tvWaitPay.setSelected(true);
            ivWaitPay.setVisibility(View.VISIBLE);
        } else if (tabId == R.id.tv_wait_ticket) {
            orderStatus = "CPZ";
            tvWaitTicket.setSelected(true);
            ivWaitTicket.setVisibility(View.VISIBLE);
        } else if (tabId == R.id.tv_complete) {
            orderStatus = "YCP";
            tvComplete.setSelected(true);
            ivComplete.setVisibility(View.VISIBLE);
        } else if (tabId == R.id.tv_cancel) {
            orderStatus = "YQX";
            tvCancel.setSelected(true);
            ivCancel.setVisibility(View.VISIBLE);
        }

        // Cancelling the previous request before reloading keeps its reply, which would carry rows
        // for the old status, from reaching showOrderList; onFailure ignores the cancellation.
        if (call != null) {
            call.cancel();
        }
        pageNo = 1;
        if (orderItems != null) {
            orderItems.clear();
        }
        // Hands the now-empty list to the adapter before the first page of the new status is
        // requested.
        adapter.setNewData(orderItems);
        adapter.notifyDataSetChanged();
        loadOrders();
    }

    /**
     * Puts the status bar into translucent light mode through StatusBarHelper and gives the title
     * bar a back-style title. Back finishes the activity; the other four slot callbacks do
     * nothing.
     */
    private void initTitleBar() {
        com.statusbar.util.StatusBarHelper.translucent(this);
        com.statusbar.util.StatusBarHelper.setStatusBarLightMode(this);
        titleBar.setBackMode(getString(R.string.order_title));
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

    /**
     * Creates the cancelable loading dialog used while an order is being cancelled, wires
     * pull-to-refresh to the reload sequence, and builds the adapter on orderItems with a custom
     * load-more footer. tvAll is marked selected here so the first highlight matches the default
     * orderStatus of ALL.
     */
    private void initRecyclerView() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(true);

        // 刷新
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color
                .holo_orange_light, android.R.color.holo_green_light);
        // Pull-to-refresh restarts from page 1 for the current orderStatus. It does not cancel an
        // in-flight request itself; loadOrders does that because pageNo is 1.
        swipeRefresh.setOnRefreshListener(() -> {
            pageNo = 1;
            if (orderItems != null) {
                orderItems.clear();
            }
            adapter.notifyDataSetChanged();
            loadOrders();
        });

        tvAll.setSelected(true);
        layoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvOrder.setLayoutManager(layoutManager);
        adapter = new OrderAdapter(R.layout.item_order, orderItems);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Uses pageSize (10) as the adapter's preload count, so load-more can be requested before
        // the user reaches the very last row.
        adapter.setPreLoadNumber(pageSize);
        // Load-more requests go to loadMoreListener, which calls loadOrders with the pageNo
        // already advanced by showOrderList.
        adapter.setOnLoadMoreListener(loadMoreListener, rvOrder);
        rvOrder.addOnScrollListener(scrollListener);
        rvOrder.setAdapter(adapter);
    }

    /**
     * 加载订单
     */
    private void loadOrders() {
        // When offline, no request is sent and the network-error view replaces the list. Any
        // refresh spinner is stopped in this case.
        if (!NetWorkUtils.isNetAvailable(this)) {
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(false);
            }
            // With pageNo above 1, rows are already shown, so only the load-more footer is marked
            // failed and the list stays visible.
            if (pageNo > 1) {
                adapter.loadMoreFail();
                return;
            }
            relError.setVisibility(View.VISIBLE);
            llNetError.setVisibility(View.VISIBLE);
            ivEmpty.setVisibility(View.GONE);
            rvOrder.setVisibility(View.GONE);
            return;
        }

        // The request carries the status code and page as strings, for example orderStatus=ALL,
        // pageNo=2, pageSize=10. ParamHelper.formatData turns the map into the call's argument.
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("orderStatus", orderStatus);
        paramsMap.put("pageNo", pageNo + "");
        paramsMap.put("pageSize", pageSize + "");
        // The refresh spinner is shown for every request, load-more ones included, and is stopped
        // on success or on a failure that was not a cancellation.
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(true);
        }
        // Only a page-1 request cancels the call held in the field; a load-more request simply
        // replaces the field.
        if (pageNo == 1 && call != null) {
            call.cancel();
        }
        call = RetrofitHelper.getInstance().getRetrofitServer().getOrderList(ParamHelper.formatData(paramsMap));
        call.enqueue(new RetrofitCallback<OrderListEntity>() {
            @Override
            public void onSuccess(Call<OrderListEntity> call, Response<OrderListEntity> response) {
                OrderListEntity body = response.body();
                if (body != null) {
                	showOrderList(body.getOrderList());
                } else {
                    // A missing body is shown as the empty-orders view rather than the
                    // network-error view.
                    relError.setVisibility(View.VISIBLE);
                    llNetError.setVisibility(View.GONE);
                    ivEmpty.setVisibility(View.VISIBLE);
                    rvOrder.setVisibility(View.GONE);
                }
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false);
                }
            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onFailure(Call<OrderListEntity> call, Throwable throwable) {
                // Here call is the callback's parameter, the request that failed. If a newer
                // reload or tab change cancelled it, nothing is touched, so the newer request
                // keeps control of the spinner and views.
                if (call != null && call.isCanceled()) {
                    return;
                }
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false);
                }
                // A failed load-more marks the footer failed (tap to retry) and keeps the rows.
                if (pageNo > 1) {
                    adapter.loadMoreFail();
                    return;
                }
                relError.setVisibility(View.VISIBLE);
                llNetError.setVisibility(View.VISIBLE);
                ivEmpty.setVisibility(View.GONE);
                rvOrder.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Appends one page to orderItems and chooses what to show. A first page shorter than pageSize
     * ends paging at once and shows either the empty view (0 rows) or the rows; any other page
     * advances pageNo only when it is full. With pageSize 10, page 1 with 10 rows sets pageNo to 2
     * and leaves load-more open; page 2 with 4 rows then ends paging and pageNo stays 2. Null
     * entries are skipped, and a null list shows the empty view.
     */
    private void showOrderList(List<OrderItemEntity> orderList) {
    	try
        {
	        if (orderList != null) {
	            // A full first page (pageSize rows or more) falls to the else branch, where it
	            // advances pageNo like any later page.
	            if (orderList.size() < pageSize && pageNo == 1) {
	                hasMore = false;
	                adapter.loadMoreEnd();
	                if (orderList.size() == 0) {
	                    relError.setVisibility(View.VISIBLE);
	                    llNetError.setVisibility(View.GONE);
	                    ivEmpty.setVisibility(View.VISIBLE);
	                    rvOrder.setVisibility(View.GONE);
	                } else {
	                    relError.setVisibility(View.GONE);
	                    rvOrder.setVisibility(View.VISIBLE);
	                    for (int i = 0, size = orderList.size(); i < size; i++) {
	                        OrderItemEntity tempBean = orderList.get(i);
	                        if (tempBean != null) {
	                            orderItems.add(tempBean);
	                        }
	                    }
	                }
	            } else {
	                relError.setVisibility(View.GONE);
	                rvOrder.setVisibility(View.VISIBLE);
	                // A later page of 0 rows also lands here: paging ends and nothing is appended,
	                // so the rows already shown remain.
	                if (orderList.size() < pageSize) {
	                    hasMore = false;
	                    adapter.loadMoreEnd();
	                } else {
	                    pageNo++;
	                    hasMore = true;
	                    adapter.loadMoreComplete();
	                }
	                for (int i = 0, size = orderList.size(); i < size; i++) {
	                    OrderItemEntity tempBean = orderList.get(i);
	                    if (tempBean != null) {
	                        orderItems.add(tempBean);
	                    }
	                }
	            }
	            // Passing orderItems back to the adapter after appending keeps the adapter's data
	            // on the same list that reloads clear.
	            adapter.setNewData(orderItems);
	            adapter.notifyDataSetChanged();
	        } else {
	            relError.setVisibility(View.VISIBLE);
	            llNetError.setVisibility(View.GONE);
	            ivEmpty.setVisibility(View.VISIBLE);
	            rvOrder.setVisibility(View.GONE);
	        }
        }catch (Exception e){
        	// An exception while showing the page is printed, and the views stay as they were set
        	// up to that point.
        	e.printStackTrace();
        }
    }

    /**
     * Builds a confirmation dialog with no title and the cancel-order prompt as its text. Its OK
     * button dismisses the dialog and passes the same ItemTag to cancelOrder2, which sends the
     * actual request.
     */
    private void showCancelConfirm(OrderAdapter.ItemTag tag) {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.getTitle().setVisibility(View.GONE);
        dialog.getContent().setText(getString(R.string.confirm_cancel_order_tips));
        dialog.getBtnOk().setOnClickListener(v -> {
            dialog.dismiss();
            //取消订单
            cancelOrder2(tag);
        });
    }

    /**
     * Opens the order detail screen, passing the order type and number under "orderType" and
     * "orderNo".
     */
    private void goToDetail(OrderItemEntity bean) {
        Bundle bundle = new Bundle();
        bundle.putString("orderType", bean.getOrderType());
        bundle.putString("orderNo", bean.getOrderNo());
        ActivityNavigator.startActivity(MyOrderActivity.this, MyOrderDetailActivity.class, bundle);
    }

    /**
     * Sends the cancel request for the tagged order. A success with a non-null body reloads page 1
     * so the order's new status appears; a failure only hides the loading dialog. A tag whose item
     * is null does nothing.
     */
    private void cancelOrder2(OrderAdapter.ItemTag tag) {
        OrderItemEntity bean = tag.item;
        if (bean != null) {
            String orderType = bean.getOrderType();
            String orderNo = bean.getOrderNo();
            HashMap<String, String> paramsMap;
            // The raw Call and RetrofitCallback types let the two branches build requests with
            // different response types and share the single enqueue at the end.
            Call call;
            RetrofitCallback callback;
            // Domestic orders ("IN", or "国内" as the list gives it) are cancelled through
            // cancelOrder with the number under "ibeOrderNo". Every other type goes through
            // cancelOrderOut with the number under "orderNo".
            if (orderType.equals("IN") || orderType.equals("国内")) {
                paramsMap = new HashMap<>();
                paramsMap.put("ibeOrderNo", orderNo);
                // showLoading before the request pairs with hideLoading in both onSuccess and
                // onFailure.
                showLoading();
                call = RetrofitHelper.getInstance().getRetrofitServer().cancelOrder(ParamHelper.formatData(paramsMap));
                callback = new RetrofitCallback<CancelOrderEntity>() {
                    @Override
                    public void onSuccess(Call<CancelOrderEntity> call, Response<CancelOrderEntity> response) {
                        hideLoading();
                        CancelOrderEntity body = response.body();
                        // A null body leaves the list as it is, with no reload and no message.
                        if (body != null) {
                            try {
                                pageNo = 1;
                                if(orderItems != null){
                                    orderItems.clear();
                                }
                                adapter.notifyDataSetChanged();
                                loadOrders();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onAfter() {

                    }

                    @Override
                    public void onFailure(Call<CancelOrderEntity> call, Throwable throwable) {
                        hideLoading();
                    }
                };
            } else {
                paramsMap = new HashMap<>();
                paramsMap.put("orderNo", orderNo);
                showLoading();
                call = RetrofitHelper.getInstance().getRetrofitServer().cancelOrderOut(ParamHelper.formatData(paramsMap));
                callback = new RetrofitCallback<CancelOrderOutEntity>() {
                    @Override
                    public void onSuccess(Call<CancelOrderOutEntity> call, Response<CancelOrderOutEntity> response) {
                        hideLoading();
                        CancelOrderOutEntity body = response.body();
                        if (body != null) {
                            try {
                                pageNo = 1;
                                if(orderItems != null){
                                    orderItems.clear();
                                }
                                adapter.notifyDataSetChanged();
                                loadOrders();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onAfter() {

                    }

                    @Override
                    public void onFailure(Call<CancelOrderOutEntity> call, Throwable throwable) {
                        hideLoading();
                    }
                };
            }
            // Reached only after one branch has set both call and callback.
            call.enqueue(callback);
        }
    }

    /**
     * Opens the payment screen for this order with "orderNo" and "orderType".
     */
    private void goToPay(OrderItemEntity bean) {
        Bundle bundle = new Bundle();
        bundle.putString("orderNo", bean.getOrderNo());
        bundle.putString("orderType", bean.getOrderType());
        ActivityNavigator.startActivity(MyOrderActivity.this, OrderPayActivity.class, bundle);
    }

    /**
     * Collects what the first refund step needs and opens it. For a one-way trip ("OW"),
     * depDateTime is fltDate and depTime concatenated and arrDateTime is empty. Otherwise both
     * fields are read as outbound/return pairs, so fltDate "D1/D2" and depTime "T1/T2" give
     * depDateTime "D1T1" and arrDateTime "D2T2". A round trip lacking a slash in either field
     * sends both as empty strings. Any exception is printed and no screen opens.
     */
    private void goToRefund(OrderItemEntity bean) {
        try {
            String orderNo = bean.getOrderNo();
            String orderType = bean.getOrderType();
            String orgCity = bean.getOrgName();
            String dstCity = bean.getDstName();
            String tripType = bean.getTripType();
            String orderName = bean.getOrderName();
            String depDateTime = "";
            String arrDateTime = "";
            String fltDate = bean.getFltDate();
            String depTime = bean.getDepTime();
            if (tripType.equals("OW")) {
                depDateTime = fltDate + depTime;
                arrDateTime = "";
            } else {
                if (fltDate.contains("/") && depTime.contains("/")) {
                    String[] dateArray = fltDate.split("/");
                    String[] timeArray = depTime.split("/");

                    depDateTime = dateArray[0] + timeArray[0];
                    arrDateTime = dateArray[1] + timeArray[1];
                }
            }

            Bundle bundle = new Bundle();
            bundle.putString("orderNo", orderNo);
            bundle.putString("orderType", orderType);
            bundle.putString("orderName", orderName);
            bundle.putString("orgName", orgCity);
            bundle.putString("dstName", dstCity);
            bundle.putString("tripType", tripType);
            bundle.putString("depDateTime", depDateTime);
            bundle.putString("arrDateTime", arrDateTime);
            ActivityNavigator.startActivity(MyOrderActivity.this, RefundTicketStep1Activity.class, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the check-in list for this order, passing "orderNo" and "orderType".
     */
    private void goToCheckIn(OrderItemEntity bean) {
        Bundle bundle = new Bundle();
        bundle.putString("orderNo", bean.getOrderNo());
        bundle.putString("orderType", bean.getOrderType());
        ActivityNavigator.startActivity(MyOrderActivity.this, OrderCheckInListActivity.class, bundle);
    }

    /**
     * Called by the adapter as the user nears the end of the list. While hasMore is true it
     * requests the page in pageNo; otherwise it tells the adapter there is no more data.
     */
    private BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            if (hasMore) {
                loadOrders();
            } else {
                adapter.loadMoreEnd();
            }
        }
    };

    /**
     * On each scroll it reads the first and last visible positions from layoutManager, and keeps
     * rvOrder enabled only while position 0 is the first visible row.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        int firstVisiblePos, lastVisiblePos;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
            lastVisiblePos = layoutManager.findLastVisibleItemPosition();
            rvOrder.setEnabled(firstVisiblePos == 0);
        }
    };

    /**
     * Binds rows of orderItems through bindItem and is itself the click listener for each row and
     * its four buttons. Each bound view carries an ItemTag with the row's order, which onClick
     * reads to pick the activity method to call.
     */
    private class OrderAdapter extends BaseQuickAdapter implements View.OnClickListener {

        public OrderAdapter(int layoutResId, @Nullable List<OrderItemEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, Object item) {
            bindItem(holder, (OrderItemEntity) item);
        }

        /**
         * Fills one row from data. It formats the passenger names, sets cities, price and times by
         * trip type, then picks the state label, colors and visible buttons from the order's
         * status. Finally it tags and wires the clickable views.
         */
        private void bindItem(BaseViewHolder holder, OrderItemEntity data) {
            LinearLayout llItem = holder.getView(R.id.ll_item);
            TextView tvTripTyp = holder.getView(R.id.tv_trip_type);
            TextView tvPrice = holder.getView(R.id.tv_price);
            TextView tvPriceSymbol = holder.getView(R.id.tv_price_symbol);
            TextView tvOrgCity = holder.getView(R.id.tv_org_city);
            ImageView ivTripArrow = holder.getView(R.id.iv_trip_arrow);
            TextView tvDstCity = holder.getView(R.id.tv_dst_city);
            TextView tvDepartureTime = holder.getView(R.id.tv_departure_time);
            TextView tvReturnTime = holder.getView(R.id.tv_return_time);
            TextView tvPassportNum = holder.getView(R.id.tv_passport_num);
            TextView tvState = holder.getView(R.id.tv_state);
            LinearLayout llBtn = holder.getView(R.id.ll_btn);
            Button btnCancelOrder = holder.getView(R.id.btn_cancel_order);
            Button btnPayNow = holder.getView(R.id.btn_pay_now);
            Button btnRefund = holder.getView(R.id.btn_refund);
            Button btnOnlineCheckin = holder.getView(R.id.btn_online_checkin);

            String orderType = data.getOrderType();
            String orderName = data.getOrderName();
            String orderNo = data.getOrderNo();
            String memberId = data.getMemberId();
            String totalMoney = data.getTotalMoney();
            String org = data.getOrg();
            String orgName = data.getOrgName();
            String dst = data.getDst();
            String dstName = data.getDstName();
            String tripType = data.getTripType();
            String fltNo = data.getFltNo();
            String fltDate = data.getFltDate();
            String depTime = data.getDepTime();
            String orderTime = data.getOrderTime();
            String orderStatus = data.getOrderStatus();
            String psgNum = data.getPsgNum();
            String psgName = data.getPsgName();
            String docNo = data.getDocNo();

            // Passenger names arrive comma-separated, and each may hold a "/". A name with a slash
            // is replaced by its first two slash-separated parts joined together, and names are
            // joined with "、". For example "A/B,C" becomes "AB、C", and a single "A/B" becomes
            // "AB".
            if (psgName.contains(",")) {
                String[] psgNameArray = psgName.split(",");
                if (psgNameArray != null && psgNameArray.length > 0) {
                    StringBuffer psgNameBf = new StringBuffer();
                    for (int i = 0; i < psgNameArray.length; i++) {
                        String str = psgNameArray[i];
                        if (i == (psgNameArray.length - 1)) {
                            if (str.contains("/")) {
                                // The -1 limit keeps a trailing empty part, so "A/" yields "A"
                                // plus an empty second part rather than an array of one.
                                String[] sArray = str.split("/", -1);
                                if (sArray != null && sArray.length > 0) {
                                    psgNameBf.append(sArray[0] + sArray[1]);
                                }
                            }else{
                                psgNameBf.append(str);
                            }
                        } else {
                            if (str.contains("/")) {
                                String[] sArray = str.split("/", -1);
                                if (sArray != null && sArray.length > 0) {
                                    psgNameBf.append(sArray[0] + sArray[1] + "、");
                                }
                            }else{
                                psgNameBf.append(str + "、");
                            }
                        }
                    }
                    psgName = psgNameBf.toString();
                } else {
                    // Reached only when psgName holds nothing but commas, since split drops
                    // trailing empty strings and leaves an empty array.
                    if(psgName.contains("/")){
                        String[] sArray = psgName.split("/");
                        if (sArray != null && sArray.length > 0) {
                            psgName = sArray[0] + sArray[1];
                        }
                    }
                }
            }else{
                if(psgName.contains("/")){
                    String[] sArray = psgName.split("/", -1);
                    if (sArray != null && sArray.length > 0) {
                        psgName = sArray[0] + sArray[1];
                    }
                }
            }

            tvOrgCity.setText(orgName);
            tvDstCity.setText(dstName);
            tvPrice.setText(totalMoney);
            // order_passenger_num receives the formatted names and psgNum as its two format
            // arguments.
            tvPassportNum.setText(getString(R.string.order_passenger_num, psgName, psgNum));
            // Only tripType "OW" is treated as one-way; every other value gets the round-trip tag
            // and arrow.
            if (tripType.equals("OW")) {
                ivTripArrow.setImageResource(R.mipmap.icon_go_gray);
                tvTripTyp.setText(getString(R.string.order_single_trip));
                tvTripTyp.setTextColor(ContextCompat.getColor(MyOrderActivity.this, R.color.text_color_orange));
                tvTripTyp.setBackgroundResource(R.mipmap.icon_tag_pink);
                tvReturnTime.setVisibility(View.GONE);

                // DateUtils.formatDate is given an input and an output pattern: here an
                // eight-digit yyyyMMdd date becomes yyyy/MM/dd, and an HHmm time becomes HH:mm.
                String fltDateChange = DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", fltDate);
                String depTimeChange = DateUtils.formatDate("HHmm", "HH:mm", depTime);

                tvDepartureTime.setText(getString(R.string.order_departure_time, fltDateChange + " " + depTimeChange));
            } else {
                ivTripArrow.setImageResource(R.mipmap.icon_return_gray);
                tvTripTyp.setText(getString(R.string.order_round_trip));
                tvTripTyp.setTextColor(ContextCompat.getColor(MyOrderActivity.this, R.color.text_color_blue));
                tvTripTyp.setBackgroundResource(R.mipmap.icon_tag_blue);
                // Round-trip date and time fields hold outbound/return pairs. Both must contain a
                // slash for the return line to show; otherwise the row falls back to one departure
                // line, as for a one-way trip.
                if (fltDate.contains("/") && depTime.contains("/")) {
                    tvReturnTime.setVisibility(View.VISIBLE);
                    String[] dateArray = fltDate.split("/");
                    String[] timeArray = depTime.split("/");

                    String departureDate = DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", dateArray[0]);
                    String returnDate = DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", dateArray[1]);
                    String departureTime = DateUtils.formatDate("HHmm", "HH:mm", timeArray[0]);
                    String returnTime = DateUtils.formatDate("HHmm", "HH:mm", timeArray[1]);
                    tvDepartureTime.setText(getString(R.string.order_outward_time, departureDate + " " + departureTime));
                    tvReturnTime.setText(getString(R.string.order_back_time, returnDate + " " + returnTime));
                } else {
                    String departureDate = DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", fltDate);
                    String departureTime = DateUtils.formatDate("HHmm", "HH:mm", depTime);
                    tvDepartureTime.setText(getString(R.string.order_departure_time, departureDate + " " + departureTime));
                    tvReturnTime.setVisibility(View.GONE);
                }
            }

            // Default colors are reset on every bind because RecyclerView reuses row views. A view
            // last bound to a refunded, cancelled or closed order would otherwise keep its gray
            // text.
            tvOrgCity.setTextColor(ContextCompat.getColor(MyOrderActivity.this, R.color.text_color_deep));
            tvDstCity.setTextColor(ContextCompat.getColor(MyOrderActivity.this, R.color.text_color_deep));
            tvPriceSymbol.setTextColor(ContextCompat.getColor(MyOrderActivity.this, R.color.text_color_orange));
            tvPrice.setTextColor(ContextCompat.getColor(MyOrderActivity.this, R.color.text_color_orange));
            tvDepartureTime.setTextColor(ContextCompat.getColor(MyOrderActivity.this, R.color.text_color));
            tvReturnTime.setTextColor(ContextCompat.getColor(MyOrderActivity.this, R.color.text_color));
            tvPassportNum.setTextColor(ContextCompat.getColor(MyOrderActivity.this, R.color.text_color));

            // stays null for an unknown status, leaving the state color untouched
            Integer stateTextColor = null;
            // Each recognised status string selects a state label resource, the visible action
            // buttons and a state color. The wait-pay status shows cancel and pay; the ticket-done
            // and section-refund statuses show check-in and refund. The wait-ticket, all-refund,
            // canceled and closed statuses hide all four buttons, and the last three also gray out
            // the tag, cities, price, times and passenger line.
            if (orderStatus.equals("\u5f85\u652f\u4ed8")) {
                btnCancelOrder.setVisibility(View.VISIBLE);
                btnPayNow.setVisibility(View.VISIBLE);
                btnOnlineCheckin.setVisibility(View.GONE);
                btnRefund.setVisibility(View.GONE);
                tvState.setText(getString(R.string.order_state_wait_pay));
                stateTextColor = ContextCompat.getColor(MyOrderActivity.this, R.color.text_color_orange);
            } else if (orderStatus.equals("\u51fa\u7968\u4e2d")) {
                btnCancelOrder.setVisibility(View.GONE);
                btnPayNow.setVisibility(View.GONE);
                btnOnlineCheckin.setVisibility(View.GONE);
                btnRefund.setVisibility(View.GONE);
                tvState.setText(getString(R.string.order_state_wait_ticket));
                stateTextColor = ContextCompat.getColor(MyOrderActivity.this, R.color.text_color_deep);
            } else if (orderStatus.equals("\u5df2\u51fa\u7968")) {
                btnCancelOrder.setVisibility(View.GONE);
                btnPayNow.setVisibility(View.GONE);
                btnOnlineCheckin.setVisibility(View.VISIBLE);
                btnRefund.setVisibility(View.VISIBLE);
                tvState.setText(getString(R.string.order_state_ticket_done));
                stateTextColor = ContextCompat.getColor(MyOrderActivity.this, R.color.text_color_light);
            } else if (orderStatus.equals("\u90e8\u5206\u9000\u7968")) {
                btnCancelOrder.setVisibility(View.GONE);
                btnPayNow.setVisibility(View.GONE);
                btnOnlineCheckin.setVisibility(View.VISIBLE);
                btnRefund.setVisibility(View.VISIBLE);
                tvState.setText(getString(R.string.order_state_section_refund_ticket));
                stateTextColor = ContextCompat.getColor(MyOrderActivity.this, R.color.text_color_light);
            } else if (orderStatus.equals("\u5df2\u9000\u7968")) {
                btnCancelOrder.setVisibility(View.GONE);
                btnPayNow.setVisibility(View.GONE);
                btnOnlineCheckin.setVisibility(View.GONE);
                btnRefund.setVisibility(View.GONE);
                tvState.setText(getString(R.string.order_state_all_refund_ticket));
                tvTripTyp.setBackgroundResource(R.mipmap.icon_tag_gray);
                tvTripTyp.setTextColor(ContextCompat.getColor(MyOrderActivity.this, R.color.text_color_light));
                tvOrgCity.setTextColor(ContextCompat.getColor(MyOrderActivity.this, R.color.text_color_light));
                tvDstCity.setTextColor(ContextCompat.getColor(MyOrderActivity.this, R.color.text_color_light));
                tvPriceSymbol.setTextColor(ContextCompat.getColor(MyOrderActivity.this, R.color.text_color_light));
                tvPrice.setTextColor(ContextCompat.getColor(MyOrderActivity.this, R.color.text_color_light));
                tvDepartureTime.setTextColor(ContextCompat.getColor(MyOrderActivity.this, R.color.text_color_light));
                tvReturnTime.setTextColor(ContextCompat.getColor(MyOrderActivity.this, R.color.text_color_light));
                tvPassportNum.setTextColor(ContextCompat.getColor(MyOrderActivity.this, R.color.text_color_light));
                stateTextColor = ContextCompat.getColor(MyOrderActivity.this, R.color.text_color_light);
            } else if (orderStatus.equals("\u5df2\u53d6\u6d88")) {
                btnCancelOrder.setVisibility(View.GONE);
                btnPayNow.setVisibility(View.GONE);
                btnOnlineCheckin.setVisibility(View.GONE);
                btnRefund.setVisibility(View.GONE);
                tvState.setText(getString(R.string.order_state_canceled));
                tvTripTyp.setBackgroundResource(R.mipmap.icon_tag_gray);
                tvTripTyp.setTextColor(ContextCompat.getColor(MyOrderActivity.this, R.color.text_color_light));
                tvOrgCity.setTextColor(ContextCompat.getColor(MyOrderActivity.this, R.color.text_color_light));
                tvDstCity.setTextColor(ContextCompat.getColor(MyOrderActivity.this, R.color.text_color_light));
                tvPriceSymbol.setTextColor(ContextCompat.getColor(MyOrderActivity.this, R.color.text_color_light));
                tvPrice.setTextColor(ContextCompat.getColor(MyOrderActivity.this, R.color.text_color_light));
                tvDepartureTime.setTextColor(ContextCompat.getColor(MyOrderActivity.this, R.color.text_color_light));
                tvReturnTime.setTextColor(ContextCompat.getColor(MyOrderActivity.this, R.color.text_color_light));
                tvPassportNum.setTextColor(ContextCompat.getColor(MyOrderActivity.this, R.color.text_color_light));
                stateTextColor = ContextCompat.getColor(MyOrderActivity.this, R.color.text_color_light);
            } else if (orderStatus.equals("\u5dee\u9519\u9000\u6b3e")){
                btnCancelOrder.setVisibility(View.GONE);
                btnPayNow.setVisibility(View.GONE);
                btnOnlineCheckin.setVisibility(View.GONE);
                btnRefund.setVisibility(View.GONE);
                tvState.setText(getString(R.string.order_state_closed));
                tvTripTyp.setBackgroundResource(R.mipmap.icon_tag_gray);
                tvTripTyp.setTextColor(ContextCompat.getColor(MyOrderActivity.this, R.color.text_color_light));
                tvOrgCity.setTextColor(ContextCompat.getColor(MyOrderActivity.this, R.color.text_color_light));
                tvDstCity.setTextColor(ContextCompat.getColor(MyOrderActivity.this, R.color.text_color_light));
                tvPriceSymbol.setTextColor(ContextCompat.getColor(MyOrderActivity.this, R.color.text_color_light));
                tvPrice.setTextColor(ContextCompat.getColor(MyOrderActivity.this, R.color.text_color_light));
                tvDepartureTime.setTextColor(ContextCompat.getColor(MyOrderActivity.this, R.color.text_color_light));
                tvReturnTime.setTextColor(ContextCompat.getColor(MyOrderActivity.this, R.color.text_color_light));
                tvPassportNum.setTextColor(ContextCompat.getColor(MyOrderActivity.this, R.color.text_color_light));
                stateTextColor = ContextCompat.getColor(MyOrderActivity.this, R.color.text_color_light);
            }
            if (stateTextColor != null) {
                tvState.setTextColor(stateTextColor);
            }

            // One ItemTag per bind carries the order and the holder's position. The same tag is
            // set on the row and all four buttons, so onClick finds the order whichever view was
            // tapped.
            ItemTag tag = new ItemTag();
            tag.item = data;
            tag.position = holder.getPosition();
            llItem.setTag(tag);
            llItem.setOnClickListener(this);
            btnCancelOrder.setTag(tag);
            btnCancelOrder.setOnClickListener(this);
            btnOnlineCheckin.setTag(tag);
            btnOnlineCheckin.setOnClickListener(this);
            btnPayNow.setTag(tag);
            btnPayNow.setOnClickListener(this);
            btnRefund.setTag(tag);
            btnRefund.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ll_item:
                    try {
                        ItemTag tag = (ItemTag) view.getTag();
                        if(tag != null){
                            OrderItemEntity bean = tag.item;
                            if (bean != null) {
                                goToDetail(bean);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.btn_cancel_order:
                    try {
                        ItemTag tag = (ItemTag) view.getTag();
                        if(tag != null){
                            showCancelConfirm(tag);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.btn_pay_now:
                    try {
                        ItemTag tag = (ItemTag) view.getTag();
                        if(tag != null){
                            OrderItemEntity bean = tag.item;
                            if (bean != null) {
                                goToPay(bean);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.btn_refund:
                    try {
                        ItemTag tag = (ItemTag) view.getTag();
                        if(tag != null){
                            OrderItemEntity bean = tag.item;
                            if (bean != null) {
                                goToRefund(bean);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.btn_online_checkin:
                    try {
                        ItemTag tag = (ItemTag) view.getTag();
                        if(tag != null){
                            OrderItemEntity bean = tag.item;
                            if (bean != null) {
                                goToCheckIn(bean);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        /**
         * Links a tapped view back to its order. onClick reads item, and cancelOrder2 receives the
         * whole tag through showCancelConfirm.
         */
        public class ItemTag implements Serializable {
            OrderItemEntity item;
            int position;
        }
    }
}
