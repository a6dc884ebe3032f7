/*
 * Shows a paged, filterable list of orders fetched with Retrofit, and sends row buttons to the
 * detail, pay, check-in, refund and cancel flows. loadOrders builds each request from orderStatus,
 * pageNo and pageSize. Its callback hands the page to showOrderList, which appends to the shared
 * orderItems list, advances pageNo and sets hasMore. Tabs, swipe refresh, the retry button,
 * onResume and a successful cancel all call loadOrders with a reset, while the adapter's load-more
 * callback goes through LoadMoreAction and asks for the next page without one. OrderAdapter binds
 * each row and picks its buttons and colors from the row's status text, and it must exist before
 * the first load because loadOrders dereferences it.
 */
package net.galrilor.www.activity

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import com.statusbar.util.StatusBarHelper
import net.galrilor.www.view.dialog.CancelConfirmDialog
import net.galrilor.www.dialog.LoadingDialog
import net.galrilor.www.listener.TitleBarListener
import net.galrilor.www.helper.ActivityNavigator

import retrofit2.Call
import retrofit2.Response

import net.galrilor.www.R
import net.galrilor.www.entity.CancelOrderEntity
import net.galrilor.www.entity.CancelOrderOutEntity
import net.galrilor.www.entity.OrderItemEntity
import net.galrilor.www.entity.OrderListEntity
import net.galrilor.www.net.RetrofitCallback
import net.galrilor.www.net.RetrofitHelper
import net.galrilor.www.utils.DateUtils
import net.galrilor.www.utils.NetWorkUtils
import net.galrilor.www.view.CustomLoadMoreView
import net.galrilor.www.view.TitleBarView
import net.galrilor.www.view.WrapContentLinearLayoutManager

/**
 * The activity keeps one list state at a time: orderItems, pageNo and hasMore describe the pages
 * loaded for the current orderStatus, and a reset clears them together.
 */
class OrderListActivity : BaseActivity() {
    /**
     * Created in initRecyclerView and dereferenced with !! in loadOrders and showOrderList, so it
     * must exist before any load starts.
     */
    var adapter: OrderAdapter? = null
    /**
     * Shared with ScrollListener, which reads the first visible position from it on every scroll.
     */
    var layoutManager: WrapContentLinearLayoutManager? = null

    // the last invoke of orderList
    var orderListCall: Call<OrderListEntity>? = null

    // status
    private var orderStatus = "ALL"

    // items to display
    private val orderItems = ArrayList<OrderItemEntity>()

    // page of order list, 10 items each page
    private var pageNo = 1
    /**
     * Sent with every request and also used as the end-of-data threshold: a page with fewer items
     * than this ends paging. It doubles as the adapter's preload count.
     */
    private val pageSize = 10

    // tells there are more orders to load, this flag constrols the loadmore behavior
    private var hasMore = true;

    /**
     * Kept as a field so one instance is registered with the adapter; it reads hasMore each time
     * it runs, not when it is registered.
     */
    private val loadMoreAction: () -> Unit = LoadMoreAction()
    /**
     * Registered on the order RecyclerView in initRecyclerView; its only effect is toggling the
     * list's enabled state.
     */
    private val scrollListener = ScrollListener()

    /**
     * load order list again, used to reload
     */
    fun loadOrders(reset: Boolean = true) {
        // A reset cancels the pending page request first, so a late response from an earlier tab
        // or page cannot append to the freshly cleared list. It also sets pageNo back to 1 and
        // points the adapter at the emptied list.
        if (reset) {
            orderListCall?.cancel()
            pageNo = 1
            orderItems.clear()
            adapter!!.setNewData(orderItems)
        }
        // Offline handling depends on the mode: a load-more only marks the footer as failed and
        // keeps the rows shown, while a reset, which has already cleared the rows, replaces the
        // list with the network error panel.
        if (!NetWorkUtils.isNetAvailable(this)) {
            if (!reset) {
                adapter?.loadMoreFail()
                return
            }
            findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.isRefreshing=false
            findViewById<RelativeLayout>(R.id.rel_error)?.visibility=View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_net_error)?.visibility=View.VISIBLE
            findViewById<ImageView>(R.id.iv_empty)?.visibility= View.GONE
            findViewById<RecyclerView>(R.id.rv_order)?.visibility=View.GONE


            return
        }

        // setup request params
        val params = HashMap<String, String>()
        // All values go as strings; a second page on the default tab sends orderStatus ALL, pageNo
        // 2 and pageSize 10.
        params["orderStatus"] = orderStatus
        params["pageNo"] = "" + pageNo
        params["pageSize"] = "" + pageSize

        // The refresh spinner is turned on for load-more requests too, and each success or
        // non-canceled failure turns it off again.
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.isRefreshing = true
        // The call is stored so that the next reset or tab change can cancel it.
        orderListCall = RetrofitHelper.getInstance().retrofitServer.getOrderList(params)
        orderListCall?.enqueue(object : RetrofitCallback<OrderListEntity>() {
            // Left empty; all view updates happen in onSuccess and onFailure.
            public override fun onAfter() {
            }

            // A failed reload shows the network error view and a failed load-more marks load-more
            // as failed, while a successful request with no body shows the empty view instead.
            override fun onFailure(call: Call<OrderListEntity>, t: Throwable) {
                // A canceled call has been replaced by a newer request, so it must not touch the
                // spinner or the error views that the newer request now controls.
                if (call.isCanceled) {
                    return
                }
                findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.isRefreshing=false
                if (!reset) {
                    adapter?.loadMoreFail()
                    return
                }
                findViewById<RelativeLayout>(R.id.rel_error)?.visibility=View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_net_error)?.visibility=View.VISIBLE
                findViewById<ImageView>(R.id.iv_empty)?.visibility= View.GONE
                findViewById<RecyclerView>(R.id.rv_order)?.visibility=View.GONE
            }

            override fun onSuccess(
                call: Call<OrderListEntity>,
                response: Response<OrderListEntity>
            ) {
                val data = response.body()

                if (data != null) {
                    // process the order list, load more or reset
                    showOrderList(data.getOrderList())
                } else {
                    findViewById<RelativeLayout>(R.id.rel_error)?.visibility=View.VISIBLE
                    findViewById<LinearLayout>(R.id.ll_net_error)?.visibility=View.GONE
                    findViewById<ImageView>(R.id.iv_empty)?.visibility= View.VISIBLE
                    findViewById<RecyclerView>(R.id.rv_order)?.visibility=View.GONE

                }
                findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.isRefreshing=false
            }

        })

    }

    /**
     * show a loaded page of orders
     *
     * @param list
     */
    private fun showOrderList(list: List<OrderItemEntity>?) {
        // A null list shows the empty view and leaves orderItems and pageNo untouched.
        if (list != null) {
            // judge if has more
            if (list.size < pageSize && pageNo == 1) {
                hasMore = false
                adapter?.loadMoreEnd()
                // Zero items on the first page is the only case where a non-null list shows the
                // empty view; a short later page just ends paging below the rows already shown.
                if (list.size == 0) {
                    // no data
                    findViewById<RelativeLayout>(R.id.rel_error)?.visibility=View.VISIBLE
                    findViewById<LinearLayout>(R.id.ll_net_error)?.visibility=View.GONE
                    findViewById<ImageView>(R.id.iv_empty)?.visibility= View.VISIBLE
                    findViewById<RecyclerView>(R.id.rv_order)?.visibility=View.GONE
                } else {
                    // show the list and the list end
                    findViewById<RelativeLayout>(R.id.rel_error)?.visibility=View.GONE
                    findViewById<RecyclerView>(R.id.rv_order)?.visibility=View.VISIBLE
                    for (entity in list) {
                        orderItems.add(entity)
                    }
                }
            } else {
                // Reached by a full first page or by any later page.
                findViewById<RelativeLayout>(R.id.rel_error)?.visibility=View.GONE
                findViewById<RecyclerView>(R.id.rv_order)?.visibility=View.VISIBLE
                // Example: page 1 returns 10 items, so pageNo becomes 2 and load-more stays on.
                // Page 2 returns 4, so hasMore turns false, loadMoreEnd shows the end footer, and
                // pageNo stays 2 until the next reset.
                if (list.size < pageSize) {
                    hasMore = false
                    adapter?.loadMoreEnd()
                } else {
                    pageNo++
                    hasMore = true
                    adapter?.loadMoreComplete()
                }
                // Items are appended in server order after those already loaded, so each page
                // extends the list below the previous one.
                for (entity in list) {
                    orderItems.add(entity)
                }
            }
            // The adapter receives the same orderItems instance it already wraps, followed by a
            // full refresh of every row.
            adapter!!.setNewData(orderItems)

            adapter!!.notifyDataSetChanged()
        } else {
            findViewById<RelativeLayout>(R.id.rel_error)?.visibility=View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_net_error)?.visibility=View.GONE
            findViewById<ImageView>(R.id.iv_empty)?.visibility= View.VISIBLE
            findViewById<RecyclerView>(R.id.rv_order)?.visibility=View.GONE
        }
    }

    /**
     * filter order by order status
     *
     * @param id
     */
    fun filterByTabId(id: Int) {
        // Every tab is cleared first so that only one ends up selected. An id matching none of the
        // five leaves no tab selected and keeps the previous orderStatus.
        findViewById<TextView>(R.id.tv_all)?.setSelected(false)
        findViewById<TextView>(R.id.tv_wait_pay)?.setSelected(false)
        findViewById<TextView>(R.id.tv_wait_ticket)?.setSelected(false)
        findViewById<TextView>(R.id.tv_complete)?.setSelected(false)
        findViewById<TextView>(R.id.tv_cancel)?.setSelected(false)
        // These codes are sent as they stand in the orderStatus request parameter; ALL is also the
        // starting value used before any tab is pressed.
        if (id == R.id.tv_all) {
            orderStatus = "ALL"
            findViewById<TextView>(R.id.tv_all)?.setSelected(true)
        }
        else if (id == R.id.tv_wait_pay) {
            orderStatus = "DZF"
            findViewById<TextView>(R.id.tv_wait_pay)?.setSelected(true)
        }
        else if (id == R.id.tv_wait_ticket) {
            orderStatus = "CPZ"
            findViewById<TextView>(R.id.tv_wait_ticket)?.setSelected(true)
        }
        else if (id == R.id.tv_complete) {
            orderStatus = "YCP"
            findViewById<TextView>(R.id.tv_complete)?.setSelected(true)
        }
        else if (id == R.id.tv_cancel) {
            orderStatus = "YQX"
            findViewById<TextView>(R.id.tv_cancel)?.setSelected(true)

        }

        // cancel the last request
        if (orderListCall != null) {
            // The pending request for the previous tab is canceled before a reset load starts for
            // the new status.
            orderListCall!!.cancel()
        }
        loadOrders()
    }

    /**
     * init the display list
     */
    private fun initRecyclerView() {
        // init loadingdialog
        loadingDialog = LoadingDialog(this)
        // The loading dialog is cancelable, so the back key can dismiss it.
        loadingDialog!!.setCancelable(true)

        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light)

        //刷新数据
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.setOnRefreshListener { loadOrders() }

        // set 'all' selected when entered
        findViewById<TextView>(R.id.tv_all)?.setSelected(true)
        // Vertical and not reversed, so the first page sits at the top and later pages are added
        // below it.
        layoutManager = WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_order)?.setLayoutManager(layoutManager)
        // The adapter wraps orderItems itself, so the changes showOrderList makes to that list are
        // what the rows display.
        adapter = OrderAdapter(2131493049, orderItems)

        // add loadmored view
        adapter!!.setLoadMoreView(CustomLoadMoreView())
        // The preload count is pageSize, so load-more can be triggered before the user reaches the
        // very last row.
        adapter!!.setPreLoadNumber(pageSize)
        // Load-more is bound to the order RecyclerView; each trigger runs LoadMoreAction, which
        // checks hasMore before requesting anything.
        adapter!!.setOnLoadMoreListener(loadMoreAction, findViewById<RecyclerView>(R.id.rv_order))
        findViewById<RecyclerView>(R.id.rv_order)?.addOnScrollListener(scrollListener)
        findViewById<RecyclerView>(R.id.rv_order)?.setAdapter(adapter)

        // filter the orders by the tabs
        findViewById<TextView>(R.id.tv_all)?.setOnClickListener { filterByTabId(R.id.tv_all) }
        findViewById<TextView>(R.id.tv_wait_pay)?.setOnClickListener { filterByTabId(R.id.tv_wait_pay) }
        findViewById<TextView>(R.id.tv_wait_ticket)?.setOnClickListener { filterByTabId(R.id.tv_wait_ticket) }
        findViewById<TextView>(R.id.tv_complete)?.setOnClickListener { filterByTabId(R.id.tv_complete) }
        findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener { filterByTabId(R.id.tv_cancel) }

        // reload when retry is clicked
        findViewById<Button>(R.id.btn_retry)?.setOnClickListener { loadOrders() }
    }

    /**
     * load more action that will be used in the recyclerview adapter
     */
    inner class LoadMoreAction : () -> Unit {
        /**
         * Implementing the function type lets this object be passed to the adapter as a plain ()
         * -> Unit.
         */
        override operator fun invoke()=loadMoreOrEnd()

        fun loadMoreOrEnd() {
            // hasMore is false after a short page, so further triggers only repeat loadMoreEnd
            // instead of calling the server again.
            if (hasMore) {
                // Passing false keeps pageNo and orderItems, so the request fetches the page after
                // the rows already shown.
                loadOrders(false)
            } else {
                adapter!!.loadMoreEnd()
            }
        }
    }

    /**
     * scroll listener of the order list
     */
    inner class ScrollListener : RecyclerView.OnScrollListener() {
        private var firstVisiblePosition: Int = 0

        public override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
        }

        public override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Positions come from the shared layoutManager, which is the one attached to the order
            // list; position 0 means the top row is on screen.
            firstVisiblePosition = layoutManager!!.findFirstVisibleItemPosition()
            val lastVisibleItemPosition = layoutManager!!.findLastVisibleItemPosition()
            // enable the list only when its first item is visible
            findViewById<RecyclerView>(R.id.rv_order)?.setEnabled(firstVisiblePosition == 0)
        }
    }

    /**
     * adapter of the order list
     */
    inner class OrderAdapter
    /**
     * @param layoutResId
     * @param data
     */
    (layoutResId: Int, data: List<OrderItemEntity>) : BaseQuickAdapter<OrderItemEntity, BaseViewHolder>(layoutResId, data) {

        // Runs for each bound row. Rows are recycled, so every branch below sets the visibility
        // and colors of each view it touches instead of relying on layout defaults or on what an
        // earlier row left behind.
        override fun convert(helper: BaseViewHolder, item: OrderItemEntity) {
            val tvTicketType = helper.getView<TextView>(R.id.tv_ticket_type)
            val tvPrice = helper.getView<TextView>(R.id.tv_price)
            val tvOrgDstPrefix = helper.getView<TextView>(R.id.tv_org_dst_prefix)
            val tvOrgCity = helper.getView<TextView>(R.id.tv_org_city)
            val ivBookType = helper.getView<ImageView>(R.id.iv_book_type)
            val tvDstCity = helper.getView<TextView>(R.id.tv_dst_city)
            val tvDepartureTime = helper.getView<TextView>(R.id.tv_departure_time)
            val tvReturnTime = helper.getView<TextView>(R.id.tv_return_time)
            val tvPassportNum = helper.getView<TextView>(R.id.tv_passport_num)
            val tvState = helper.getView<TextView>(R.id.tv_state)

            // operation buttons
            val btnCancelOrder = helper.getView<Button>(R.id.btn_cancel_order)
            val btnPayNow = helper.getView<Button>(R.id.btn_pay_now)
            val btnRefund = helper.getView<Button>(R.id.btn_refund)
            val btnOnlineCheckin = helper.getView<Button>(R.id.btn_online_checkin)

            // init data
            val totalMoney = item.getTotalMoney()
            val orgCode = item.getOrgName()
            val dstCode = item.getDstName()
            val tripType = item.getTripType()
            val fltDate = item.getFltDate()
            val depTime = item.getDepTime()

            val orderStatus = item.getOrderStatus()
            val psgNum = item.getPsgNum()

            var psgName = item.getPsgName()
            // parses the passenger names, separated by ',' with the name parts separated by '/'
            if (psgName != null && psgName.contains(",")) {
                // analyse the passenger list
                val psgNameList = psgName.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // Splitting drops trailing empty parts, so "A/B,C/D" gives two entries, while a
                // string made only of commas gives an empty array and goes to the else branch.
                if (psgNameList.isNotEmpty()) {
                    val psgNameBuffer = StringBuffer()
                    for (i in psgNameList.indices) {
                        val nameEntity = psgNameList[i]
                        // The last entry gets no separator, and every earlier entry is followed by
                        // the 、 mark, so "A/B,C/D" becomes "AB、CD".
                        if (i == psgNameList.size - 1) {
                            // Only the first two slash-separated parts are kept and joined without
                            // a space: "A/B" gives "AB", "A/" gives "A", and "/B" gives "B"
                            // because the leading empty part is kept.
                            if (nameEntity.contains("/")) {
                                val nameStr = nameEntity.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                                // An entry made only of slashes splits into nothing and is
                                // skipped; when that is the last entry, the text built so far
                                // keeps its trailing 、.
                                if (nameStr.size == 0) {
                                    continue
                                }
                                psgNameBuffer.append(nameStr[0] + nameStr.getOrElse(1) { "" })
                            } else {
                                psgNameBuffer.append(nameEntity)
                            }
                        } else {
                            if (nameEntity.contains("/")) {
                                val nameStr = nameEntity.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                                if (nameStr.size == 0) {
                                    continue
                                }
                                psgNameBuffer.append(nameStr[0] + nameStr.getOrElse(1) { "" } + "、")
                            } else {
                                psgNameBuffer.append(nameEntity + "、")
                            }
                        }
                    }
                    psgName = psgNameBuffer.toString()
                } else {
                    if (psgName.contains("/")) {
                        val nameStr = psgName.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        if (nameStr.size > 0) {
                            psgName = nameStr[0] + nameStr.getOrElse(1) { "" }
                        }
                    }
                }
            } else {
                // A name without commas is reduced the same way, "A/B" to "AB"; a null name or one
                // without a slash is passed on unchanged.
                if (psgName != null && psgName.contains("/")) {
                    val nameStr = psgName.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    if (nameStr.size > 0) {
                        psgName = nameStr[0] + nameStr.getOrElse(1) { "" }
                    }
                }
            }
            // set the data to the item
            tvDstCity.text = dstCode
            tvOrgCity.text = orgCode
            tvPrice.text = totalMoney
            // The formatted passenger names and the passenger count are the two format arguments
            // of this string resource.
            tvPassportNum.text = getString(2131821116, psgName, psgNum)

            // judge if is one-way or return ticket
            if (tripType == "OW") {
                // 单程
                ivBookType.setImageResource(2131623976)
                tvTicketType.setText(2131821133)
                tvTicketType.setTextColor(ContextCompat.getColor(this@OrderListActivity, 2131099832))
                tvTicketType.setBackgroundResource(2131230933)

                // hide and show
                tvReturnTime.visibility = View.GONE

                // format the date
                val date = DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", fltDate)
                // Dates arrive as yyyyMMdd and times as HHmm; DateUtils rewrites them as
                // yyyy/MM/dd and HH:mm before they are joined with a space.
                val time = DateUtils.formatDate("HHmm", "HH:mm", depTime)
                tvDepartureTime.text = getString(2131821047, "$date $time")
            } else {
                // 往返
                ivBookType.setImageResource(2131624020)
                tvTicketType.setText(2131821132)
                tvTicketType.setTextColor(ContextCompat.getColor(this@OrderListActivity, 2131099826))
                tvTicketType.setBackgroundResource(2131230921)

                // judge if there is only one field
                if (fltDate!!.contains("/") && depTime!!.contains("/")) {
                    // A round trip stores both legs in each field, joined by '/': index 0 is the
                    // outbound leg and index 1 the return leg, and each leg goes to its own text
                    // view.
                    tvReturnTime.visibility = View.VISIBLE
                    val fltDates = fltDate.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    val depTimes = depTime.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    val fltDate1Str = DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", fltDates[0])
                    val fltDate2Str = DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", fltDates[1])
                    val depTime1 = DateUtils.formatDate("HHmm", "HH:mm", depTimes[0])
                    val depTime2 = DateUtils.formatDate("HHmm", "HH:mm", depTimes[1])
                    tvDepartureTime.text = getString(2131821115, "$fltDate1Str $depTime1")
                    tvReturnTime.text = getString(2131820988, "$fltDate2Str $depTime2")
                } else {
                    // format the date
                    val date = DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", fltDate)
                    // When either field lacks the slash, the round trip keeps its ticket tag but
                    // shows a single time line and hides the return line.
                    val time = DateUtils.formatDate("HHmm", "HH:mm", depTime)
                    tvDepartureTime.text = getString(2131821047, "$date $time")
                    tvReturnTime.visibility = View.GONE
                }
            }

            // setup color
            tvOrgCity.setTextColor(ContextCompat.getColor(this@OrderListActivity, 2131099827))
            // Default colors are set before the status check so a recycled row does not keep the
            // muted colors painted for an earlier row's status.
            tvDstCity.setTextColor(ContextCompat.getColor(this@OrderListActivity, 2131099827))
            tvOrgDstPrefix.setTextColor(ContextCompat.getColor(this@OrderListActivity, 2131099832))
            tvPrice.setTextColor(ContextCompat.getColor(this@OrderListActivity, 2131099832))
            tvDepartureTime.setTextColor(ContextCompat.getColor(this@OrderListActivity, 2131099825))
            tvReturnTime.setTextColor(ContextCompat.getColor(this@OrderListActivity, 2131099825))
            tvPassportNum.setTextColor(ContextCompat.getColor(this@OrderListActivity, 2131099825))

            // setup the state and the operation buttons by the order status
            if (orderStatus == "待支付") {
                // The status is compared with exact status text, not with the filter codes sent in
                // requests; this status is the only one that offers cancel and pay.
                btnCancelOrder.visibility = View.VISIBLE
                btnPayNow.visibility = View.VISIBLE
                btnOnlineCheckin.visibility = View.GONE
                btnRefund.visibility = View.GONE
                tvState.text = getString(2131821139)
                tvState.setTextColor(ContextCompat.getColor(this@OrderListActivity, 2131099832))
            } else if (orderStatus == "出票中") {
                btnCancelOrder.visibility = View.GONE
                btnPayNow.visibility = View.GONE
                btnOnlineCheckin.visibility = View.GONE
                btnRefund.visibility = View.GONE
                tvState.text = getString(2131821140)
                tvState.setTextColor(ContextCompat.getColor(this@OrderListActivity, 2131099827))
            } else if (orderStatus == "已出票") {
                btnCancelOrder.visibility = View.GONE
                btnPayNow.visibility = View.GONE
                // This status and the next are the only ones that show check-in and refund, and
                // check-in can still be hidden by the warning check below.
                btnOnlineCheckin.visibility = View.VISIBLE
                btnRefund.visibility = View.VISIBLE
                tvState.text = getString(2131821138)
                tvState.setTextColor(ContextCompat.getColor(this@OrderListActivity, 2131099830))
            } else if (orderStatus == "部分退票") {
                btnCancelOrder.visibility = View.GONE
                btnPayNow.visibility = View.GONE
                btnOnlineCheckin.visibility = View.VISIBLE
                btnRefund.visibility = View.VISIBLE
                tvState.text = getString(2131821137)
                tvState.setTextColor(ContextCompat.getColor(this@OrderListActivity, 2131099830))
            } else if (orderStatus == "已退票") {
                // From here on, every branch hides all buttons and paints the whole row, including
                // the ticket tag background, in one shared color.
                btnCancelOrder.visibility = View.GONE
                btnPayNow.visibility = View.GONE
                btnOnlineCheckin.visibility = View.GONE
                btnRefund.visibility = View.GONE
                tvState.text = getString(2131821134)
                tvTicketType.setBackgroundResource(2131230925)
                tvTicketType.setTextColor(ContextCompat.getColor(this@OrderListActivity, 2131099830))
                tvOrgCity.setTextColor(ContextCompat.getColor(this@OrderListActivity, 2131099830))
                tvDstCity.setTextColor(ContextCompat.getColor(this@OrderListActivity, 2131099830))
                tvOrgDstPrefix.setTextColor(ContextCompat.getColor(this@OrderListActivity, 2131099830))
                tvPrice.setTextColor(ContextCompat.getColor(this@OrderListActivity, 2131099830))
                tvDepartureTime.setTextColor(ContextCompat.getColor(this@OrderListActivity, 2131099830))
                tvReturnTime.setTextColor(ContextCompat.getColor(this@OrderListActivity, 2131099830))
                tvPassportNum.setTextColor(ContextCompat.getColor(this@OrderListActivity, 2131099830))
                tvState.setTextColor(ContextCompat.getColor(this@OrderListActivity, 2131099830))
            } else if (orderStatus == "已取消") {
                btnCancelOrder.visibility = View.GONE
                btnPayNow.visibility = View.GONE
                btnOnlineCheckin.visibility = View.GONE
                btnRefund.visibility = View.GONE
                tvState.text = getString(2131821135)
                tvTicketType.setBackgroundResource(2131230925)
                tvTicketType.setTextColor(ContextCompat.getColor(this@OrderListActivity, 2131099830))
                tvOrgCity.setTextColor(ContextCompat.getColor(this@OrderListActivity, 2131099830))
                tvDstCity.setTextColor(ContextCompat.getColor(this@OrderListActivity, 2131099830))
                tvOrgDstPrefix.setTextColor(ContextCompat.getColor(this@OrderListActivity, 2131099830))
                tvPrice.setTextColor(ContextCompat.getColor(this@OrderListActivity, 2131099830))
                tvDepartureTime.setTextColor(ContextCompat.getColor(this@OrderListActivity, 2131099830))
                tvReturnTime.setTextColor(ContextCompat.getColor(this@OrderListActivity, 2131099830))
                tvPassportNum.setTextColor(ContextCompat.getColor(this@OrderListActivity, 2131099830))
                tvState.setTextColor(ContextCompat.getColor(this@OrderListActivity, 2131099830))
            } else if (orderStatus == "差错退款") {
                btnCancelOrder.visibility = View.GONE
                btnPayNow.visibility = View.GONE
                btnOnlineCheckin.visibility = View.GONE
                btnRefund.visibility = View.GONE
                tvState.text = getString(2131821136)
                tvTicketType.setBackgroundResource(2131230925)
                tvTicketType.setTextColor(ContextCompat.getColor(this@OrderListActivity, 2131099830))
                tvOrgCity.setTextColor(ContextCompat.getColor(this@OrderListActivity, 2131099830))
                tvDstCity.setTextColor(ContextCompat.getColor(this@OrderListActivity, 2131099830))
                tvOrgDstPrefix.setTextColor(ContextCompat.getColor(this@OrderListActivity, 2131099830))
                tvPrice.setTextColor(ContextCompat.getColor(this@OrderListActivity, 2131099830))
                tvDepartureTime.setTextColor(ContextCompat.getColor(this@OrderListActivity, 2131099830))
                tvReturnTime.setTextColor(ContextCompat.getColor(this@OrderListActivity, 2131099830))
                tvPassportNum.setTextColor(ContextCompat.getColor(this@OrderListActivity, 2131099830))
                tvState.setTextColor(ContextCompat.getColor(this@OrderListActivity, 2131099830))
            } else {
                // Any unmatched status falls back to the same muted look and reuses state text
                // resource 2131821135 from an earlier branch.
                btnCancelOrder.visibility = View.GONE
                btnPayNow.visibility = View.GONE
                btnOnlineCheckin.visibility = View.GONE
                btnRefund.visibility = View.GONE
                tvState.text = getString(2131821135)
                tvTicketType.setBackgroundResource(2131230925)
                tvTicketType.setTextColor(ContextCompat.getColor(this@OrderListActivity, 2131099830))
                tvOrgCity.setTextColor(ContextCompat.getColor(this@OrderListActivity, 2131099830))
                tvDstCity.setTextColor(ContextCompat.getColor(this@OrderListActivity, 2131099830))
                tvOrgDstPrefix.setTextColor(ContextCompat.getColor(this@OrderListActivity, 2131099830))
                tvPrice.setTextColor(ContextCompat.getColor(this@OrderListActivity, 2131099830))
                tvDepartureTime.setTextColor(ContextCompat.getColor(this@OrderListActivity, 2131099830))
                tvReturnTime.setTextColor(ContextCompat.getColor(this@OrderListActivity, 2131099830))
                tvPassportNum.setTextColor(ContextCompat.getColor(this@OrderListActivity, 2131099830))
                tvState.setTextColor(ContextCompat.getColor(this@OrderListActivity, 2131099830))
            }

            // online check-in is only offered when there is no check-in warning
            val checkWarning = item.getCheckWarning()
            // This check has to come after the status chain because it reads the visibility that
            // chain set; a non-empty warning hides check-in even for the statuses that showed it.
            if (checkWarning.isNullOrEmpty() && btnOnlineCheckin.getVisibility() == View.VISIBLE) {
                btnOnlineCheckin.visibility = View.VISIBLE
            } else {
                btnOnlineCheckin.visibility = View.GONE
            }

            // order_item click behavior
            helper.itemView.setOnClickListener { openDetail(item) }

            // order_cancel click behavior
            btnCancelOrder.setOnClickListener { showCancelDialog(item) }

            // online check-in click behavior
            btnOnlineCheckin.setOnClickListener { openCheckIn(item) }

            //order_pay click behavior
            btnPayNow.setOnClickListener { openPay(item) }

            // order_refund click behavior
            btnRefund.setOnClickListener { openRefund(item) }
        }
    }

    /**
     * open the order_detail
     *
     * @param item
     */
    private fun openDetail(item: OrderItemEntity) {
        // The detail screen receives only orderNo and orderType in its Bundle.
        val orderNo = item.getOrderNo()
        val orderType = item.getOrderType()
        val bundle = Bundle()
        bundle.putString("orderType", orderType)
        bundle.putString("orderNo", orderNo)
        ActivityNavigator.startActivity(this, OrderDetailActivity::class.java, bundle)
    }

    /**
     * open the order_pay panel
     *
     * @param item
     */
    private fun openPay(item: OrderItemEntity) {
        // The pay screen receives the same two keys as the detail screen.
        val bundle = Bundle()
        bundle.putString("orderNo", item.getOrderNo())
        bundle.putString("orderType", item.getOrderType())
        ActivityNavigator.startActivity(this, OrderPayActivity::class.java, bundle)
    }

    /**
     * checkin activity
     */
    private fun openCheckIn(item: OrderItemEntity) {
        // The check-in list screen also receives only orderNo and orderType.
        val bundle = Bundle()
        bundle.putString("orderNo", item.getOrderNo())
        bundle.putString("orderType", item.getOrderType())
        ActivityNavigator.startActivity(this, OrderCheckInListActivity::class.java, bundle)
    }

    /**
     * go step 1 to select which passenger, and which airseg to refund
     */
    private fun openRefund(item: OrderItemEntity) {
        val orderNo = item.getOrderNo()
        val orderType = item.getOrderType()
        val orgCode = item.getOrgName()
        val dstCode = item.getDstName()
        val tripType = item.getTripType()
        val orderName = item.getOrderName()
        // Both values start empty, so a one-way trip always sends an empty arrDateTime, and a
        // round trip whose fields lack the slash sends empty strings for both.
        var depDateTime: String? = ""
        var arrDateTime: String? = ""
        val fltDate = item.getFltDate()
        val depTime = item.getDepTime()
        if (tripType == "OW") {
            // Date and time are joined without a separator, so a yyyyMMdd date and an HHmm time
            // give a twelve-character yyyyMMddHHmm value.
            depDateTime = fltDate!! + depTime!!
        } else {
            if (fltDate!!.contains("/") && depTime!!.contains("/")) {
                val fltDates = fltDate.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val depTimes = depTime.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // Each leg pairs the date and the time at the same index, with the outbound leg
                // first and the return leg second.
                depDateTime = fltDates[0] + depTimes[0]
                arrDateTime = fltDates[1] + depTimes[1]
            }
        }
        val bundle = Bundle()
        bundle.putString("orderNo", orderNo)
        bundle.putString("orderType", orderType)
        bundle.putString("orderName", orderName)
        bundle.putString("orgName", orgCode)
        bundle.putString("dstName", dstCode)
        bundle.putString("tripType", tripType)
        bundle.putString("depDateTime", depDateTime)
        bundle.putString("arrDateTime", arrDateTime)

        ActivityNavigator.startActivity(this, RefundTicketStep1Activity::class.java, bundle)
    }

    /**
     * cancel order_item, call the api to cancel the order_item
     */
    private fun cancelOrder3(order: OrderItemEntity?) {
        // A null order does nothing: no request is sent and no loading dialog is shown.
        if (order != null) {
            val orderType = order.getOrderType()
            val orderNo = order.getOrderNo()
            // Declared with star projections because the two branches build calls and callbacks
            // for different entity types; both are cast to Any only for the single enqueue at the
            // end.
            val orderRet: Call<*>
            val callback: RetrofitCallback<*>
            // Orders of type IN go to cancelOrder with the number under ibeOrderNo; every other
            // type goes to cancelOrderOut under orderNo.
            if (orderType == "IN") {
                val params = HashMap<String, String>()
                params["ibeOrderNo"] = orderNo
                showLoading()
                orderRet = RetrofitHelper.getInstance().retrofitServer.cancelOrder(params)
                callback = object : RetrofitCallback<CancelOrderEntity>() {
                    override fun onAfter() {
                    }

                    override fun onSuccess(call: Call<CancelOrderEntity>, response: Response<CancelOrderEntity>) {
                        val data = response.body()
                        hideLoading()
                        // Only a non-null body triggers a reset reload. A null body just closes
                        // the loading dialog, and the order stays in the list until the next
                        // reload.
                        if (data != null) {
                            try {
                                // reload the order list
                                loadOrders()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }
                    }

                    override fun onFailure(call: Call<CancelOrderEntity>, t: Throwable) {
                        // A failure only closes the loading dialog, with no message and no reload.
                        hideLoading()
                    }
                }
            } else {
                val params = HashMap<String, String>()
                params["orderNo"] = orderNo
                showLoading()
                orderRet = RetrofitHelper.getInstance().retrofitServer.cancelOrderOut(params)
                callback = object : RetrofitCallback<CancelOrderOutEntity>() {
                    // Same failure handling as the IN branch: the loading dialog is closed and
                    // nothing else changes.
                    override fun onFailure(call: Call<CancelOrderOutEntity>, t: Throwable) {
                        hideLoading()
                    }

                    override fun onAfter() {
                    }

                    override fun onSuccess(call: Call<CancelOrderOutEntity>, response: Response<CancelOrderOutEntity>) {
                        val data = response.body()
                        hideLoading()
                        if (data != null) {
                            try {
                                // reload the order list
                                loadOrders()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
            (orderRet as Call<Any>).enqueue(callback as RetrofitCallback<Any>)
        }
    }

    /**
     * show cancel dialog
     *
     * @param item
     */
    private fun showCancelDialog(item: OrderItemEntity) {
        // The action holds this row's item, so invoking it cancels that order even if the list has
        // reloaded since the dialog opened.
        val dialog = CancelConfirmDialog(this, CancelOrderAction(item))
        dialog.titleView?.visibility = View.GONE
        dialog.messageView?.text = getString(2131820661)
        dialog.show()
    }

    /**
     *
     * cancel order_item action
     */
    inner class CancelOrderAction : () -> Unit {

        /**
         * Set only by the constructor, so it is not null by the time cancelItem runs.
         */
        private var itemData: OrderItemEntity? = null

        constructor(itemData: OrderItemEntity) {
            this.itemData = itemData
        }

        /**
         * The dialog receives this object as a () -> Unit, and each invocation sends a cancel
         * request for the stored item.
         */
        override operator fun invoke() = cancelItem()

        fun cancelItem() = cancelOrder3(itemData)
    }

    /**
     * initialization the layout
     */
    private fun initTitleBar() {
        // The status bar is made translucent and switched to light mode before the title bar is
        // set up.
        StatusBarHelper.translucent(this)
        StatusBarHelper.setStatusBarLightMode(this)
        findViewById<TitleBarView>(R.id.title_bar)?.setBackMode(getString(2131821145))
        findViewById<TitleBarView>(R.id.title_bar)?.setOnClickListener(object : TitleBarListener {
            override fun onClickSlot4() {
            }

            override fun onClickSlot2() {
            }

            // Back is the only title-bar action handled, and it closes the screen.
            override fun onBackClick() {
                finish()
            }

            override fun onClickSlot3() {
            }

            override fun onClickSlot5() {
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout has to be set before the init methods, because they look up every view with
        // findViewById.
        setContentView(2131492941)
        initTitleBar()
        // initRecyclerView must run before loadOrders, because loadOrders dereferences the adapter
        // with !!.
        initRecyclerView()
        loadOrders()
    }

    override fun onResume() {
        super.onResume()
        // Reloads from page 1 each time the screen resumes. On first start this comes right after
        // the load in onCreate, whose request the reset cancels, and onFailure returns early for
        // canceled calls.
        loadOrders()
    }
}
