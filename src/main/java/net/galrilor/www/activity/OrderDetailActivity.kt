/*
 * Shows a single flight order and sends the user on to follow-up screens for it. onCreate reads
 * the order number and type from the launching intent and wires the click listeners, and onResume
 * runs loadOrderDetail. That method requests the order, keeps a non-null body in orderDetail and
 * hands it to renderOrderDetail. Rendering fills in the flight cards, passenger rows, itinerary
 * delivery, insurance rows, payment and price lines, then shows or hides blocks by the order
 * status string. The navigation and cancel handlers all read the stored orderDetail, so they rely
 * on an earlier load having succeeded. A cancel that returns a body reloads the order.
 */
package net.galrilor.www.activity

import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import net.galrilor.www.view.dialog.CancelConfirmDialog
import net.galrilor.www.view.FlightCardBackground
import net.galrilor.www.listener.TitleBarListener
import net.galrilor.www.helper.ActivityNavigator
import com.google.gson.Gson
import com.statusbar.util.StatusBarHelper
import kotlinx.android.synthetic.main.activity_order_detail.*
import net.galrilor.www.R
import net.galrilor.www.entity.CancelOrderEntity
import net.galrilor.www.entity.CancelOrderOutEntity
import net.galrilor.www.entity.OrderDetailEntity
import net.galrilor.www.net.RetrofitCallback
import net.galrilor.www.net.RetrofitHelper
import net.galrilor.www.utils.CommonUtils
import net.galrilor.www.utils.DateUtils
import net.galrilor.www.utils.NetWorkUtils
import retrofit2.Call
import retrofit2.Response

class OrderDetailActivity : BaseActivity() {

    /**
     * Last order body returned by the detail request. It is null until a load returns a body,
     * because only the success branch of loadOrderDetail sets it. The payment, refund, check-in,
     * issue-ticket and cancel handlers read it.
     */
    private var orderDetail: OrderDetailEntity? = null
    /**
     * Value sent as the orderType request parameter and compared with IN when choosing domestic
     * layouts. readIntentExtras replaces the IN default whenever the intent has extras, so a
     * missing extra leaves it null.
     */
    private var orderType: String? = "IN"
    /**
     * Value sent as the orderNo request parameter. It is filled only from the intent extras.
     */
    private var orderNo: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_order_detail)
        this.loadingDialog.setCancelable(true)
        // Extras must be read before any request is built, because loadOrderDetail takes its
        // parameters straight from orderType and orderNo.
        this.readIntentExtras()
        this.initTitleBar()

        // Retry reruns the same request with the same intent-derived parameters. It does not
        // re-read the intent.
        this.btn_retry?.setOnClickListener { loadOrderDetail() }
        this.rel_ticket_info?.setOnClickListener { openIssueTicket() }
        this.btn_refund2?.setOnClickListener { openRefundTicket() }
        this.btn_check_in?.setOnClickListener { openCheckInList() }
        this.tv_refund_rule?.setOnClickListener { openRefundRule() }
        // The number dialled comes from whatever text the label currently shows, trimmed of
        // surrounding whitespace. None of the shown rendering code writes to this label.
        this.tv_customer_phone?.setOnClickListener {
            val phone = this.tv_customer_phone?.text.toString()
            ActivityNavigator.callPhone(this, phone.trim())
        }
        this.btn_pay_now?.setOnClickListener { openPayOrder() }
        // Cancelling always goes through a confirmation dialog first. Only its confirm button
        // sends the cancel request.
        this.btn_cancel_order?.setOnClickListener {
           showCancelDialog()
        }
    }

    override fun onResume() {
        super.onResume()
        // Loading here rather than in onCreate covers the first display. It also refreshes the
        // order each time the screen comes back to the foreground, for example after returning
        // from refund, check-in or insurance screens.
        this.loadOrderDetail()
    }

    // 加载订单详情
    private fun loadOrderDetail() {
        // The offline check returns before any request is made. It shows the error container with
        // its network panel and hides the content, the empty image and the spinner.
        if (!NetWorkUtils.isNetAvailable(this)) {
            this.rel_error?.visibility = View.VISIBLE
            this.ll_net_error?.visibility = View.VISIBLE
            this.iv_empty?.visibility = View.GONE
            this.rel_content?.visibility = View.GONE
            this.progress?.visibility = View.GONE
            return
        }
        // Null values from the intent are put into the map unchanged.
        val params = HashMap<String, String?>()
        params["orderType"] = this.orderType
        params["orderNo"] = this.orderNo
        // Every result panel is hidden before the spinner appears, so content from an earlier load
        // is not visible while a reload is in flight.
        this.rel_error?.visibility = View.GONE
        this.ll_net_error?.visibility = View.GONE
        this.iv_empty?.visibility = View.GONE
        this.rel_content?.visibility = View.GONE

        this.progress?.visibility = View.VISIBLE
        RetrofitHelper.getInstance().getRetrofitServer()
                .getOrderDetail(params)
                .enqueue(object : RetrofitCallback<OrderDetailEntity>() {
                    override fun onSuccess(call: Call<OrderDetailEntity>, response: Response<OrderDetailEntity>) {
                        // The body is stored before rendering, so the click handlers act on the
                        // same data the user sees. The content panel is revealed only after
                        // renderOrderDetail has filled it.
                        val resultBody = response.body()
                        if (resultBody != null) {
                            this@OrderDetailActivity.rel_error?.visibility = View.GONE
                            this@OrderDetailActivity.orderDetail = resultBody
                            this@OrderDetailActivity.renderOrderDetail(resultBody)
                            this@OrderDetailActivity.rel_content?.visibility = View.VISIBLE
                        } else {
                            this@OrderDetailActivity.rel_error?.visibility = View.VISIBLE
                            this@OrderDetailActivity.ll_net_error?.visibility = View.GONE
                            this@OrderDetailActivity.iv_empty?.visibility = View.VISIBLE
                            this@OrderDetailActivity.rel_content?.visibility = View.GONE
                        }
                        // The spinner is hidden in both branches.
                        this@OrderDetailActivity.progress?.visibility = View.GONE
                    }

                    // A failed call uses the same panel layout as the offline check.
                    override fun onFailure(call: Call<OrderDetailEntity>, t: Throwable) {
                        this@OrderDetailActivity.rel_error?.visibility = View.VISIBLE
                        this@OrderDetailActivity.ll_net_error?.visibility = View.VISIBLE
                        this@OrderDetailActivity.iv_empty?.visibility = View.GONE
                        this@OrderDetailActivity.rel_content?.visibility = View.GONE
                        this@OrderDetailActivity.progress?.visibility = View.GONE
                    }

                    override fun onAfter() {
                    }
                })
    }

    // 读取Intent数据
    private fun readIntentExtras() {
        // The two Chinese labels are mapped to IN and OUT. Any other value, including one that is
        // already IN or OUT, is kept as it is. For example, an extra of 国际 ends up as OUT.
        // openPayOrder, openRefundRule, openRefundTicket and cancelOrder2 repeat the same mapping
        // on the order's own type.
        val extras = this.intent.extras
        if (extras != null) {
            this.orderType = extras.getString("orderType")
            if (this.orderType == "国内") {
                this.orderType = "IN"
            } else if (this.orderType == "国际") {
                this.orderType = "OUT"
            }
            this.orderNo = extras.getString("orderNo")
        }
    }

    // 初始化标题栏
    private fun initTitleBar() {
        // Only the back callback does anything: it finishes this screen. The four slot callbacks
        // are empty.
        StatusBarHelper.translucent(this)
        StatusBarHelper.setStatusBarLightMode(this)
        this.title_bar?.setBackMode(getString(R.string.order_detail))
        this.title_bar?.setOnClickListener(object : TitleBarListener {
            override fun onBackClick() {
                this@OrderDetailActivity.finish()
            }

            override fun onClickSlot2() {
            }

            override fun onClickSlot3() {
            }

            override fun onClickSlot5() {
            }

            override fun onClickSlot4() {
            }
        })
    }

    // 渲染订单数据
    private fun renderOrderDetail(orderDetail: OrderDetailEntity?) {
        // Without an order, nothing on the page is changed and the previous contents stay.
        if (orderDetail == null) {
            return
        }
        val orderNo = orderDetail.orderNo         // 订单号
        val orderStatus = orderDetail.orderStatus // 订单状态
        val contactName = orderDetail.contactName         // 联系人
        val contactPhone = orderDetail.contactPhone       // 联系人手机号
        val hodoInfo = orderDetail.hodoInfo        // 行程单
        val payType = orderDetail.payType        // 支付方式
        val payTime = orderDetail.payTime        // 支付时间
        var totalMoney = orderDetail.totalMoney    // 订单总金额

        // A missing total becomes "0", so the toFloat in the price step has a number to parse.
        if (totalMoney == null) {
            totalMoney = "0";
        }

        val insurances = orderDetail.insurances   // 保险列表

        // 渲染航班数据
        var segments = this.pickFirstSegments(orderDetail.fltList)
        // Passengers come from the first drawn segment whose psgList is not empty. Lists on later
        // segments are skipped, so no traveller is added a second time from another segment.
        var passengers = ArrayList<OrderDetailEntity.PassengerItem>() // 乘客列表
        if (segments.isNotEmpty()) {
            // Old cards are cleared only when there is at least one segment to draw. With no GO or
            // BACK segments, the previous cards stay in place.
            this.ll_flight_info?.removeAllViews()
            for (flightItem in segments) {
                var tripType = orderDetail.tripType
                // A missing trip type is treated as OW, so each card gets the one-way badge.
                if (tripType == null) {
                    tripType = "OW"
                }
                this.addFlightView(flightItem, tripType)
                if (passengers.isEmpty()) {
                    var passengerList = flightItem.psgList
                    if (passengerList != null && !passengerList.isEmpty()) {
                        passengers.addAll(flightItem.psgList!!)
                    }
                }
            }
        }
        // 渲染乘机人数据
        this.renderPassengers(passengers, orderDetail.orderName, orderStatus)
        // 渲染订单号和联系人信息
        this.tv_order_no?.text = getString(R.string.order_no_x, orderNo)
        this.tv_contact_name?.text = contactName
        this.tv_contact_phone?.text = contactPhone

        // 渲染行程单
        if (orderType == "IN") {
            this.ll_hodo?.visibility = View.VISIBLE
            if (hodoInfo == null) {
                this.tv_delivery_method?.text = getString(R.string.not_need_hodo)
                this.ll_delivery_address?.visibility = View.GONE
            } else {
                val postType = hodoInfo.postType
                val recName = hodoInfo.recName
                val recPhone = hodoInfo.recPhone
                val recAddress = hodoInfo.recAddress
                val receZipCode = hodoInfo.recPostCode
                // The delivery type is matched by substring, in a fixed order, and the first match
                // wins. A null or unmatched value leaves the method text and the address
                // visibility as they were before. Only express and surface-mail delivery show the
                // address block, and surface mail also passes the postcode into format_zip_code.
                if (postType != null) {
                    if (postType.contains("不需要行程单")) {
                        this.tv_delivery_method?.text = getString(R.string.not_need_hodo)
                        this.ll_delivery_address?.visibility = View.GONE
                    } else if (postType.contains("自取行程单")) {
                        this.tv_delivery_method?.text = getString(R.string.hodo_self_fetch)
                        this.ll_delivery_address?.visibility = View.GONE
                    } else if (postType.contains("快递行程单")) {
                        this.tv_delivery_method?.text = getString(R.string.hodo_express)
                        this.ll_delivery_address?.visibility = View.VISIBLE
                        this.tv_recipients_name?.text = recName
                        this.tv_recipients_address?.text = recAddress
                        this.tv_recipients_phone?.text = recPhone
                    } else if (postType.contains("平邮行程单")) {
                        this.tv_delivery_method?.text = getString(R.string.hodo_air_mail)
                        this.ll_delivery_address?.visibility = View.VISIBLE
                        this.tv_recipients_name?.text = recName
                        this.tv_recipients_address?.text = getString(R.string.format_zip_code, recAddress, receZipCode)
                        this.tv_recipients_phone?.text = recPhone
                    }
                }
            }
        } else {
            this.ll_hodo?.visibility = View.GONE
        }

        // 渲染保险数据
        var totalInsurancePrice = 0f
        if (insurances != null && !insurances.isEmpty()) {
            this.ll_insurance?.visibility = View.VISIBLE
            this.ll_insurance_container?.removeAllViews()
            for (insuranceItem in insurances) {
                // Each row reuses the selectable insurance item layout. The tip tag and selector
                // are hidden and the enter arrow is shown, so the row acts as a link rather than a
                // choice.
                val insuranceView = layoutInflater.inflate(R.layout.view_insurance_item, null)
                val tipTag = insuranceView.findViewById<View>(R.id.iv_insurance_tip_tag)
                tipTag.visibility = View.GONE
                val selector = insuranceView.findViewById<View>(R.id.iv_insurance_selector)
                selector.visibility = View.GONE
                val tvEnter = insuranceView.findViewById<View>(R.id.tv_insurance_enter)
                tvEnter.visibility = View.VISIBLE
                val tvInsName = insuranceView.findViewById<View>(R.id.tv_title_insurance) as TextView
                // Left padding is 0, top and bottom are x5, and right is twice x5.
                tvInsName.setPadding(0, this.resources.getDimensionPixelOffset(R.dimen.x5),
                        this.resources.getDimensionPixelOffset(R.dimen.x5) * 2,
                        this.resources.getDimensionPixelOffset(R.dimen.x5))
                tvInsName.text = insuranceItem.name
                val tvInsCost = insuranceView.findViewById<View>(R.id.tv_price_insurance) as TextView
                tvInsCost.gravity = Gravity.START
                tvInsCost.setPadding(0, this.resources.getDimensionPixelOffset(R.dimen.x5),
                        this.resources.getDimensionPixelOffset(R.dimen.y8),
                        this.resources.getDimensionPixelOffset(R.dimen.x5))
                // The label shows the formatted unit price, the number of copies and the number of
                // buyers after the yuan sign. Any missing value is shown as 0.
                tvInsCost.text = "\uFFE5${CommonUtils.formatFloatNumber(insuranceItem.money ?: "0")} x${insuranceItem.copy ?: "0"}份 x${insuranceItem.buyerCount ?: "0"}人"
                totalInsurancePrice += ((insuranceItem.money ?: "0").toFloat()) * ((insuranceItem.copy ?: "0").toFloat()) * ((insuranceItem.buyerCount ?: "0").toFloat())

                // 点击事件
                insuranceView.setOnClickListener {
                    val intent = Intent(this, InsuranceActivity::class.java)
                    intent.putExtra("order_no", orderNo)
                    intent.putExtra("ins_no", insuranceItem.type)
                    this.startActivity(intent)
                }

                this.ll_insurance_container?.addView(insuranceView)
            }
        } else {
            this.ll_insurance?.visibility = View.GONE
        }

        // 订单支付信息渲染
        if (payType != null) {
            // Only these five codes set a method label. Any other code keeps the previous text,
            // although the method and time lines are still made visible.
            when (payType) {
                "ALIPAY" -> this.tv_pay_method?.text = getString(R.string.pay_method_x, getString(R.string.alipay))
                "WXPAY" -> this.tv_pay_method?.text = getString(R.string.pay_method_x, getString(R.string.wxpay))
                "APPPAY" -> this.tv_pay_method?.text = getString(R.string.pay_method_x, getString(R.string.app_pay))
                "EPOS" -> this.tv_pay_method?.text = getString(R.string.pay_method_x, getString(R.string.epos))
                "HUIFU" -> this.tv_pay_method?.text = getString(R.string.pay_method_x, getString(R.string.wallet_pay))
            }
            this.tv_pay_method?.visibility = View.VISIBLE
            this.tv_pay_time?.visibility = View.VISIBLE
            // The payment time is parsed as yyyyMMddHHmmss and shown as yyyy/MM/dd HH:mm:ss.
            this.tv_pay_time?.text = getString(R.string.pay_time_x, DateUtils.formatDate("yyyyMMddHHmmss", "yyyy/MM/dd HH:mm:ss", payTime))
        } else {
            this.tv_pay_method?.visibility = View.GONE
            this.tv_pay_time?.visibility = View.GONE
        }
        // 订单价格数据
        val totalPrice = totalMoney!!.toFloat() + totalInsurancePrice
        // This is the default caption. The unpaid branch below replaces it with 总计.
        this.tv_price_name?.text = "实际支付: "
        this.tv_total_price?.text = "\uFFE5${CommonUtils.formatFloatNumber(totalPrice.toString())}"
        this.tv_pay_price?.text = "\uFFE5${CommonUtils.formatFloatNumber(totalPrice.toString())}"
        // The price detail screen receives the whole order, serialised to JSON by Gson under the
        // key data.
        this.ll_price_detail?.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("data", Gson().toJson(orderDetail))
            this@OrderDetailActivity.startActivity(Intent(this@OrderDetailActivity, OrderPriceDetailActivity::class.java).putExtras(bundle))
        }

        // 依据订单状态渲染
        this.ll_payment?.visibility = View.GONE
        this.ll_bottom_btn?.visibility = View.GONE
        this.rel_bottom?.visibility = View.GONE
        // The check-in button depends only on checkWarning, not on the status. It is visible
        // whenever that value is null or empty.
        this.btn_check_in?.visibility = if (orderDetail.checkWarning.isNullOrEmpty()) View.VISIBLE else View.GONE
        this.line?.visibility = View.GONE
        this.rel_ticket_info?.visibility = View.GONE
        this.tv_ticket_tips?.visibility = View.GONE
        // With no status, every block stays hidden and the status label keeps its previous text.
        if (orderStatus == null) {
            return
        }
        // Each known status sets its label and its paddings, then turns on its own blocks. A
        // status string not listed here falls through with everything hidden. The bottom bar
        // appears only for the unpaid state. The bottom button row appears only for issued and
        // partly refunded orders.
        when (orderStatus) {
            "待支付" -> {
                this.tv_order_state?.text = this.getString(R.string.order_unpaid)
                this.ll_order_statue?.setPadding(0,
                        this.resources.getDimensionPixelOffset(R.dimen.x4),
                        0, 0)
                this.tv_ticket_tips?.visibility = View.VISIBLE
                this.tv_ticket_tips?.text = this.getString(R.string.unpaid_payment_status_hint)
                // The hint uses half of x4 above and below, so it sits tighter than the status
                // row's full x4.
                this.tv_ticket_tips?.setPadding(0, this.resources.getDimensionPixelOffset(R.dimen.x4) / 2,
                        0, this.resources.getDimensionPixelOffset(R.dimen.x4) / 2)
                this.tv_price_name?.text = "总计: "
                this.rel_bottom?.visibility = View.VISIBLE
            }
            "出票中" -> {
                this.tv_order_state?.text = this.getString(R.string.order_making)
                this.ll_order_statue?.setPadding(0,
                        this.resources.getDimensionPixelOffset(R.dimen.x4),
                        0, this.resources.getDimensionPixelOffset(R.dimen.x4))
                this.ll_payment?.visibility = View.VISIBLE
            }
            "已出票" -> {
                this.tv_order_state?.text = this.getString(R.string.order_paid)
                this.ll_order_statue?.setPadding(0,
                        this.resources.getDimensionPixelOffset(R.dimen.x4),
                        0, this.resources.getDimensionPixelOffset(R.dimen.x4))
                this.line?.visibility = View.VISIBLE
                this.rel_ticket_info?.visibility = View.VISIBLE
                this.rel_ticket_info?.setPadding(0,
                        this.resources.getDimensionPixelOffset(R.dimen.x4),
                        0, this.resources.getDimensionPixelOffset(R.dimen.x4))
                this.ll_payment?.visibility = View.VISIBLE
                this.ll_bottom_btn?.visibility = View.VISIBLE
            }
            "部分退票" -> {
                this.tv_order_state?.text = this.getString(R.string.order_refunding)
                this.ll_order_statue?.setPadding(0,
                        this.resources.getDimensionPixelOffset(R.dimen.x4),
                        0, this.resources.getDimensionPixelOffset(R.dimen.x4))
                this.line?.visibility = View.VISIBLE
                this.rel_ticket_info?.visibility = View.VISIBLE
                this.rel_ticket_info?.setPadding(0,
                        this.resources.getDimensionPixelOffset(R.dimen.x4),
                        0, this.resources.getDimensionPixelOffset(R.dimen.x4) / 2)
                this.tv_ticket_tips?.visibility = View.VISIBLE
                this.tv_ticket_tips?.text = this.getString(R.string.refund_refuse)
                this.tv_ticket_tips?.setPadding(0, 0,
                        0, this.resources.getDimensionPixelOffset(R.dimen.x4) / 2)
                this.ll_payment?.visibility = View.VISIBLE
                this.ll_bottom_btn?.visibility = View.VISIBLE
            }
            "已退票" -> {
                this.tv_order_state?.text = this.getString(R.string.order_refund)
                this.ll_order_statue?.setPadding(0,
                        this.resources.getDimensionPixelOffset(R.dimen.x4),
                        0, this.resources.getDimensionPixelOffset(R.dimen.x4))
                this.line?.visibility = View.VISIBLE
                this.rel_ticket_info?.visibility = View.VISIBLE
                this.rel_ticket_info?.setPadding(0,
                        this.resources.getDimensionPixelOffset(R.dimen.x4),
                        0, this.resources.getDimensionPixelOffset(R.dimen.x4) / 2)
                this.tv_ticket_tips?.visibility = View.VISIBLE
                this.tv_ticket_tips?.text = this.getString(R.string.refund_refuse)
                this.tv_ticket_tips?.setPadding(0, 0,
                        0, this.resources.getDimensionPixelOffset(R.dimen.x4) / 2)
                this.ll_payment?.visibility = View.VISIBLE
            }
            "差错退款" -> {
                this.tv_order_state?.text = this.getString(R.string.ticket_refund)
                this.ll_order_statue?.setPadding(0,
                        this.resources.getDimensionPixelOffset(R.dimen.x4),
                        0, this.resources.getDimensionPixelOffset(R.dimen.x4))
                this.ll_payment?.visibility = View.VISIBLE
                this.line?.visibility = View.VISIBLE
                this.rel_ticket_info?.visibility = View.VISIBLE
                this.rel_ticket_info?.setPadding(0,
                        this.resources.getDimensionPixelOffset(R.dimen.x4),
                        0, this.resources.getDimensionPixelOffset(R.dimen.x4) / 2)
                // This is the only branch that touches tv_check_ticket, and the shown code never
                // makes it visible again.
                this.tv_check_ticket?.visibility = View.GONE
                this.tv_ticket_tips?.visibility = View.VISIBLE
                this.tv_ticket_tips?.text = this.getString(R.string.refund_refuse)
                this.tv_ticket_tips?.setPadding(0, 0,
                        0, this.resources.getDimensionPixelOffset(R.dimen.x4) / 2)
            }
            "已取消" -> {
                this.tv_order_state?.text = this.getString(R.string.order_cancelled)
                this.ll_order_statue?.setPadding(0,
                        this.resources.getDimensionPixelOffset(R.dimen.x4),
                        0, 0)
                this.tv_ticket_tips?.visibility = View.VISIBLE
                this.tv_ticket_tips?.text = this.getString(R.string.need_recreate_ticket_hint)
                this.tv_ticket_tips?.setPadding(0,
                        this.resources.getDimensionPixelOffset(R.dimen.x4) / 2,
                        0, this.resources.getDimensionPixelOffset(R.dimen.x4) / 2)
            }
        }
    }

    // 获取分段数据
    private fun pickFirstSegments(flightList: List<OrderDetailEntity.FlightItem>?): List<OrderDetailEntity.FlightItem> {
        // The outer loop runs GO before BACK, and the inner loop stops at the first match. The
        // result therefore has at most two items and is always in GO, BACK order. For example,
        // [BACK, GO1, GO2] yields [GO1, BACK].
        val segTypeList = listOf("GO", "BACK")
        var flightSegments = ArrayList<OrderDetailEntity.FlightItem>()
        for (segType in segTypeList) {
            for (flightItem in flightList!!) {
                if (segType == flightItem.segType) {
                    flightSegments.add(flightItem)
                    break
                }
            }
        }
        return flightSegments
    }

    // 渲染航班数据
    private fun addFlightView(flight: OrderDetailEntity.FlightItem, tripType: String) {
        val segmentView = this.layoutInflater.inflate(R.layout.view_flight_list_item, null)
        // The card uses a custom background drawable. The layer type makes Android render this
        // view in software instead of on the hardware-accelerated path.
        segmentView.background = FlightCardBackground(this)
        segmentView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        val segType = flight.segType
        val depDateTime = flight.depDateTime
        val arrDateTime = flight.arrDateTime
        // Missing terminals and distance become empty strings. Otherwise the string templates
        // below would print the word null.
        val depTerm = flight.depTerm ?: ""
        val arrTerm = flight.arrTerm ?: ""
        val acType = flight.acType
        val flightNo = flight.fltNo
        val ifMeal = flight.ifMeal
        val stop = flight.stop
        val duration = flight.duration
        val distance = flight.tpm ?: ""

        val tvType = segmentView.findViewById<View>(R.id.tv_flight_segment_type) as TextView
        val tvOrgCity = segmentView.findViewById<View>(R.id.tv_flight_seg_origin_city) as TextView
        val tvDstCity = segmentView.findViewById<View>(R.id.tv_flight_seg_dest_city) as TextView
        val tvDepDate = segmentView.findViewById<View>(R.id.tv_flight_seg_dep_date) as TextView
        val tvDepTime = segmentView.findViewById<View>(R.id.tv_flight_seg_dep_time) as TextView
        val tvDepAirport = segmentView.findViewById<View>(R.id.tv_flight_seg_dep_airport) as TextView
        val tvTimeConsuming = segmentView.findViewById<View>(R.id.tv_seg_time_consuming) as TextView
        val tvStopType = segmentView.findViewById<View>(R.id.tv_seg_stop) as TextView
        val tvArrDate = segmentView.findViewById<View>(R.id.tv_flight_seg_arr_date) as TextView
        val tvArrTime = segmentView.findViewById<View>(R.id.tv_flight_seg_arr_time) as TextView
        val tvArrAirport = segmentView.findViewById<View>(R.id.tv_flight_seg_arr_airport) as TextView
        val tvFlightNo = segmentView.findViewById<View>(R.id.tv_flight_seg_flight_no) as TextView
        val tvFlightType = segmentView.findViewById<View>(R.id.tv_seg_plane) as TextView
        val tvFlightDist = segmentView.findViewById<View>(R.id.tv_seg_distance) as TextView
        val tvIfMeal = segmentView.findViewById<View>(R.id.tv_flight_seg_if_meal) as TextView
        val tvTomorrow = segmentView.findViewById<View>(R.id.tv_tomorrow) as TextView

        // Departure and arrival strings are parsed as yyyyMMddHHmm and split into a date label and
        // a time label.
        tvDepDate?.text = DateUtils.formatDate("yyyyMMddHHmm", "yyyy/MM/dd", depDateTime)
        tvArrDate?.text = DateUtils.formatDate("yyyyMMddHHmm", "yyyy/MM/dd", arrDateTime)
        tvDepTime?.text = DateUtils.formatDate("yyyyMMddHHmm", "HH:mm", depDateTime)
        tvArrTime?.text = DateUtils.formatDate("yyyyMMddHHmm", "HH:mm", arrDateTime)
        // A one-way order shows the green one-way badge. Otherwise a GO segment gets the go label,
        // and any other segType gets the return label.
        if (tripType == "OW") {
            tvType?.text = this.getString(R.string.trip_oneway)
            tvType?.setTextColor(ContextCompat.getColor(this, R.color.color_57a447))
            tvType?.setBackgroundResource(R.drawable.shape_seg_type_bg_oneway)
        } else {
            tvType?.text = this.getString(if (segType == "GO") R.string.go_segment else R.string.back_segment)
            tvType?.setTextColor(ContextCompat.getColor(this, R.color.color_f9513a))
            tvType?.setBackgroundResource(R.drawable.shape_seg_type_bg)
        }

        val orgCityInfo = flight.orgCityInfo
        val dstCityInfo = flight.dstCityInfo
        if (orgCityInfo != null) {
            val orgAirport = orgCityInfo.airportName
            val orgCity = orgCityInfo.cityName
            tvDepAirport?.text = "$orgAirport$depTerm"
            tvOrgCity?.text = orgCity
        }
        if (dstCityInfo != null) {
            val dstAirport = dstCityInfo.airportName
            val dstCity = dstCityInfo.cityName
            tvArrAirport?.text = "$dstAirport$arrTerm"
            tvDstCity?.text = dstCity
        }
        tvTimeConsuming?.text = duration
        // Any positive day difference between departure and arrival is shown next to the arrival
        // as +N. Zero or less hides the marker.
        val intervalDay = DateUtils.getIntervalDay(
                DateUtils.getDateFromString(depDateTime, "yyyyMMddHHmm"),
                DateUtils.getDateFromString(arrDateTime, "yyyyMMddHHmm"))
        if (intervalDay > 0) {
            tvTomorrow?.setVisibility(View.VISIBLE)
            tvTomorrow?.setText("+" + intervalDay)
        } else {
            tvTomorrow?.setVisibility(View.GONE)
        }

        // Only the string "0" counts as direct. Any other value, including null, shows the stop
        // label.
        tvStopType?.text = if (stop == "0") getString(R.string.direct_segment) else getString(R.string.has_stop_segment)
        tvFlightNo?.text = flightNo
        tvFlightType?.text = getString(R.string.seg_plane_x, acType)
        // An empty distance still gets the km suffix, so the label shows just km.
        tvFlightDist?.text = getString(R.string.seg_distance_x, "$distance" + "km")
        // A meal code of D shows the meal label, and any other non-empty code shows the no-meal
        // label. A null or empty code falls back to the literal text.
        if (ifMeal != null && ifMeal.isNotEmpty()) {
            val flag = if (ifMeal == "D") getString(R.string.seg_with_meal) else getString(R.string.seg_no_meal)
            tvIfMeal?.text = flag
        } else {
            tvIfMeal?.text = "无餐食"
        }

        this.ll_flight_info?.addView(segmentView)
    }

    // 渲染乘机人数据
    private fun renderPassengers(passengerList: List<OrderDetailEntity.PassengerItem>, orderName: String?, orderState: String?) {
        // Rows are always cleared, even when the new list is empty. The ticket count is the number
        // of passengers, with a refund suffix added for a partly refunded order.
        this.ll_passenger?.removeAllViews()
        if (!passengerList.isEmpty()) {
            if (orderState == "部分退票") {
                this.tv_ticket_num?.text = getString(R.string.ticket_num_x, "" + passengerList.size) + "(有退票)"
            } else {
                this.tv_ticket_num?.text = getString(R.string.ticket_num_x, "" + passengerList.size)
            }
            for (passenger in passengerList) {
                var name = passenger.psgName
                val type = passenger.psgType
                val cardType = passenger.docType
                val cardNo = passenger.docNo
                val birthDate = passenger.birthday
                val ffp = passenger.isFfp
                val gmjcType = passenger.gmjcType
                val gmjcNo = passenger.gmjcNo
                val passengerView = layoutInflater.inflate(R.layout.view_passanger_list_item, null)
                val tvPassengerName = passengerView.findViewById<View>(R.id.tv_passenger_name) as TextView
                val tvBirthdate = passengerView.findViewById<View>(R.id.tv_passenger_birth_date) as TextView
                val tvCardNo = passengerView.findViewById<View>(R.id.tv_passenger_card_no) as TextView
                val tvCardType = passengerView.findViewById<View>(R.id.tv_passenger_cert_type) as TextView
                val tvGmjcType = passengerView.findViewById<View>(R.id.tv_passenger_gmjc_type) as TextView
                val tvGmjcNo = passengerView.findViewById<View>(R.id.tv_passenger_gmjc_no) as TextView
                val imgPsgType = passengerView.findViewById<View>(R.id.img_passenger_type) as ImageView
                val imgIsVip = passengerView.findViewById<View>(R.id.img_passenger_is_vip) as ImageView
                val llGmjcItem = passengerView.findViewById<View>(R.id.ll_gmjc_item) as LinearLayout

                // 姓名中含"/"时去掉分隔符
                if (name != null && name.contains("/")) {
                    // The name is split on "/" with trailing empty parts dropped, and the first
                    // two parts are joined. "AB/CD" becomes "ABCD", "AB/CD/EF" becomes "ABCD", and
                    // "/CD" becomes "CD".
                    val split = name.split("/".toRegex())
                    val split2 = split.dropLastWhile { it.isEmpty() }.toTypedArray()
                    if (split2.isNotEmpty()) {
                        name = split2[0] + split2.getOrElse(1) { "" }
                    }
                }
                tvPassengerName.text = name

                // The birthday is parsed as yyyyMMdd and shown as yyyy/MM/dd.
                tvBirthdate.text = DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", birthDate)
                tvCardNo.text = cardNo

                // Only PT orders use the certificate and passenger-type layout. Any other
                // orderName shows the gmjc row, with GM choosing one label and every other
                // gmjcType choosing the other.
                if (orderName == "PT") {
                    if (this.orderType == "IN") { // 国内
                        if (cardType != null) {
                            // Unlisted document codes leave the certificate label as it is in the
                            // layout.
                            when (cardType) {
                                "NI" -> {
                                    val text = getString(R.string.cert_nei)
                                    tvCardType.text = "$text:"
                                }
                                "PP" -> {
                                    val text = getString(R.string.cert_passport)
                                    tvCardType.text = "$text:"
                                }
                                "RP" -> {
                                    val text = getString(R.string.cert_return_passport)
                                    tvCardType.text = "$text:"
                                }
                                "MTP" -> {
                                    val text = getString(R.string.cert_return_goback)
                                    tvCardType.text = "$text:"
                                }
                                "OTHERS" -> {
                                    val text = getString(R.string.cert_other)
                                    tvCardType.text = "$text:"
                                }
                                else -> {
                                }
                            }
                        }
                        imgPsgType.visibility = View.VISIBLE
                        if (type != null) {
                            // ADT and CHD choose the icon and INF hides it. Any other type keeps
                            // the layout's icon visible.
                            when (type) {
                                "ADT" -> imgPsgType.setImageResource(R.mipmap.icon_adult)
                                "CHD" -> imgPsgType.setImageResource(R.mipmap.icon_child)
                                "INF" -> imgPsgType.visibility = View.GONE // 婴儿不显示类型图标
                                else -> {
                                }
                            }
                        }
                        // The VIP icon appears only when isFfp is exactly Y.
                        if (ffp != null && ffp == "Y") {
                            imgIsVip.visibility = View.VISIBLE
                        } else {
                            imgIsVip.visibility = View.GONE
                        }
                    } else { // 国际
                        // 证件类型（默认护照）
                        tvCardType.text = getString(R.string.cert_passport) + ":"
                        imgPsgType.visibility = View.VISIBLE
                        // International rows map CNN to the child icon and ADT to the adult icon.
                        // Other types keep the layout's default image, and the VIP icon is never
                        // shown.
                        if (type == "CNN") {
                            imgPsgType.setImageResource(R.mipmap.icon_child)
                        } else if (type == "ADT") {
                            imgPsgType.setImageResource(R.mipmap.icon_adult)
                        }
                        imgIsVip.visibility = View.GONE
                    }
                    llGmjcItem.visibility = View.GONE
                } else {
                    imgIsVip.visibility = View.GONE
                    imgPsgType.visibility = View.VISIBLE
                    // Non-PT passengers always get the adult icon and never the VIP icon.
                    imgPsgType.setImageResource(R.mipmap.icon_adult)
                    llGmjcItem.visibility = View.VISIBLE
                    val gmjcTypeText = if (gmjcType == "GM") getString(R.string.gmjc_type_gm) else getString(R.string.gmjc_type_yn)
                    tvGmjcType.text = "$gmjcTypeText:"
                    tvGmjcNo.text = gmjcNo
                }

                val line1 = passengerView.findViewById<View>(R.id.view_line)
                // The divider inside each row is always hidden.
                line1.visibility = View.GONE

                this.ll_passenger?.addView(passengerView)
            }
        }
    }

    // 跳转到出票信息页
    fun openIssueTicket() {
        val bundle = Bundle()
        // The issue-ticket screen gets the whole stored order as JSON under data. If no order has
        // loaded yet, Gson produces the text null.
        bundle.putString("data", Gson().toJson(this.orderDetail))
        ActivityNavigator.startActivity(this, IssueTicketActivity::class.java, bundle)
    }

    // 打开值机列表
    private fun openCheckInList() {
        val bundle = Bundle()
        bundle.putString("orderNo", this.orderDetail!!.orderNo)
        // The order's own type is passed here without the Chinese-label mapping that the payment,
        // refund and cancel handlers apply.
        bundle.putString("orderType", this.orderDetail!!.orderType)
        ActivityNavigator.startActivity(this, OrderCheckInListActivity::class.java, bundle)
    }

    // 打开支付页
    private fun openPayOrder() {
        var ordNo = this.orderDetail!!.orderNo
        var ordType = this.orderDetail!!.orderType
        if (ordType == "国内") {
            ordType = "IN"
        } else if (ordType == "国际") {
            ordType = "OUT"
        }
        var bundle = Bundle()
        bundle.putString("orderNo", ordNo)
        bundle.putString("orderType", ordType)
        ActivityNavigator.startActivity(this, OrderPayActivity::class.java, bundle)
        // This screen finishes right after starting payment, so leaving the payment screen does
        // not return here.
        this.finish()
    }

    // 打开退票规则页
    private fun openRefundRule() {
        val tripType = this.orderDetail!!.tripType
        var orderType = this.orderDetail!!.orderType
        var orderName = this.orderDetail!!.orderName
        // PT orders choose a rule screen and pass the order as JSON. International orders go to
        // one screen, domestic one-way to another, and every other domestic trip type to the
        // round-trip screen. Other order names open the gmjc rule screen with no extras.
        if (orderName == "PT") {
            if (orderType == "国内") {
                orderType = "IN"
            } else if (orderType == "国际") {
                orderType = "OUT"
            }
            val bundle: Bundle
            val cls: Class<*>
            if (orderType == "OUT") { // 国际退票规则页
                bundle = Bundle()
                bundle.putString("data", Gson().toJson(this.orderDetail))
                cls = RefundRuleOutActivity::class.java
            } else if (tripType == "OW") { // 国内单程退票规则页
                bundle = Bundle()
                bundle.putString("data", Gson().toJson(this.orderDetail))
                cls = RefundRuleInOWActivity::class.java
            } else { // 国内往返退票规则页
                bundle = Bundle()
                bundle.putString("data", Gson().toJson(this.orderDetail))
                cls = RefundRuleInRTActivity::class.java
            }
            ActivityNavigator.startActivity(this, cls, bundle)
        } else {
            ActivityNavigator.startActivity(this, RefundRuleGMJCActivity::class.java)
        }
    }

    // 打开退票步骤一
    private fun openRefundTicket() {
        // Any exception thrown while building the extras is printed, and no screen opens. This
        // includes a missing city info hit by the !! operator.
        try {
            val orderNo = this.orderDetail!!.orderNo
            var orderType = this.orderDetail!!.orderType
            val orderName = this.orderDetail!!.orderName
            if (orderType == "国内") {
                orderType = "IN"
            } else if (orderType == "国际") {
                orderType = "OUT"
            }
            val tripType = this.orderDetail!!.tripType
            val fltList = this.orderDetail!!.fltList
            var orgCity: String? = ""
            var dstCity: String? = ""
            var goDate: String? = ""
            var backDate: String? = ""
            if (fltList != null && !fltList.isEmpty()) {
                // For one-way trips the loop does not stop, so the last GO segment in the list
                // supplies the values. backDate then holds that segment's arrival time.
                if (tripType == "OW") {
                    for (flightItem in fltList) {
                        if (flightItem.segType == "GO") {
                            orgCity = flightItem.orgCityInfo!!.cityName
                            dstCity = flightItem.dstCityInfo!!.cityName
                            goDate = flightItem.depDateTime
                            backDate = flightItem.arrDateTime
                        }
                    }
                } else {
                    // For other trips, cities and goDate come from the last GO segment, and
                    // backDate is the departure time of the last BACK segment. Either may stay ""
                    // if no segment of that type exists.
                    for (flightItem in fltList) {
                        val segType = flightItem.segType
                        if (segType == "GO") {
                            orgCity = flightItem.orgCityInfo!!.cityName
                            dstCity = flightItem.dstCityInfo!!.cityName
                            goDate = flightItem.depDateTime
                        }
                        if (segType == "BACK") {
                            backDate = flightItem.depDateTime
                        }
                    }
                }
            }
            val bundle = Bundle()
            bundle.putString("orderNo", orderNo)
            bundle.putString("orderType", orderType)
            bundle.putString("orderName", orderName)
            bundle.putString("orgName", orgCity)
            bundle.putString("dstName", dstCity)
            bundle.putString("tripType", tripType)
            bundle.putString("depDateTime", goDate)
            // The keys depDateTime and arrDateTime carry goDate and backDate. For round trips
            // arrDateTime is therefore the return departure, not an arrival.
            bundle.putString("arrDateTime", backDate)
            ActivityNavigator.startActivity(this, RefundTicketStep1Activity::class.java, bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // 显示取消弹窗
    private fun showCancelDialog() {
        // The title view is hidden, so the dialog shows only the confirm-cancel message.
        val dialog = CancelConfirmDialog(this)
        dialog.titleView?.visibility = View.GONE
        dialog.messageView?.text = getString(R.string.confirm_cancel)

        // 点击事件
        dialog.confirmButton?.setOnClickListener {
            // The dialog is dismissed before the request starts, so a second tap cannot send the
            // cancel again from the same dialog.
            dialog.dismiss()
            this.cancelOrder2()
        }
        dialog.show()
    }

    // 取消订单
    private fun cancelOrder2() {
        // If no order is loaded, confirming does nothing.
        if (this.orderDetail != null) {
            var orderType = this.orderDetail!!.orderType
            val orderNo = this.orderDetail!!.orderNo
            if (orderType == "国内") {
                orderType = "IN"
            } else if (orderType == "国际") {
                orderType = "OUT"
            }
            // Domestic orders are cancelled through cancelOrder with the number sent as
            // ibeOrderNo. Everything else goes through cancelOrderOut with the number sent as
            // orderNo.
            if (orderType == "IN") { // 取消国内订单
                var params = HashMap<String, String?>()
                params["ibeOrderNo"] = orderNo

                this.showLoading()
                RetrofitHelper.getInstance().getRetrofitServer()
                        .cancelOrder(params)
                        .enqueue(object : RetrofitCallback<CancelOrderEntity>() {
                            override fun onSuccess(call: Call<CancelOrderEntity>, response: Response<CancelOrderEntity>) {
                                this@OrderDetailActivity.hideLoading()
                                val resultBody = response.body()
                                // Only a non-null body triggers a reload, which redraws the page
                                // in its new status. Otherwise, and on failure, the loading
                                // indicator is simply hidden and the page stays as it was.
                                if (resultBody != null) {
                                    this@OrderDetailActivity.loadOrderDetail() // 刷新订单
                                }
                            }

                            override fun onFailure(call: Call<CancelOrderEntity>, t: Throwable) {
                                this@OrderDetailActivity.hideLoading()
                            }

                            override fun onAfter() {
                            }

                        })
            } else { // 取消国际订单
                var params = HashMap<String, String?>()
                params["orderNo"] = orderNo

                this.showLoading()
                RetrofitHelper.getInstance().getRetrofitServer()
                        .cancelOrderOut(params)
                        .enqueue(object : RetrofitCallback<CancelOrderOutEntity>() {
                            override fun onSuccess(call: Call<CancelOrderOutEntity>, response: Response<CancelOrderOutEntity>) {
                                this@OrderDetailActivity.hideLoading()
                                val resultBody = response.body()
                                // The international branch reacts the same way: a non-null body
                                // reloads the order, and the page is left unchanged otherwise.
                                if (resultBody != null) {
                                    this@OrderDetailActivity.loadOrderDetail() // 刷新订单
                                }
                            }

                            override fun onFailure(call: Call<CancelOrderOutEntity>, t: Throwable) {
                                this@OrderDetailActivity.hideLoading()
                            }

                            override fun onAfter() {
                            }

                        })
            }
        }
    }
}
