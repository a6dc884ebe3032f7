/*
 * Shows the flights and fares for one origin, destination and day, with a horizontal strip of 90
 * consecutive days starting today above the list. onCreate takes its route and dates either from a
 * URI, which hides the strip, or from intent extras, then binds the titles, builds both adapters,
 * fills the strip, requests per-day prices and queries fares. The queried day is returnDate when
 * tripType is "BK" and startDate otherwise. Picking a day in the strip or in the calendar screen
 * updates that date, keeps returnDate after startDate, clears the list and queries again; an OK
 * result from the detail screen closes this one with OK.
 */
package net.galrilor.www.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.util.DisplayMetrics
import android.view.View
import net.galrilor.www.adapter.CalendarAdapter
import net.galrilor.www.adapter.FlightAdapter
import com.google.gson.JsonObject
import kotlinx.android.synthetic.main.activity_flight_list.*
import net.galrilor.www.R
import net.galrilor.www.entity.FlightInDataEntity
import net.galrilor.www.entity.FlightInDataEntity.FlightDataItem
import net.galrilor.www.entity.QueryFareEntity
import net.galrilor.www.entity.QueryFareEntity.InAvSegment
import net.galrilor.www.net.RetrofitCallback
import net.galrilor.www.net.RetrofitHelper
import net.galrilor.www.paperdb.OrderRequestParamPaper
import net.galrilor.www.utils.DateUtils
import net.galrilor.www.utils.NetWorkUtils
import net.galrilor.www.view.WrapContentLinearLayoutManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

//航班查询列表页面
class FlightListActivity : BaseActivity() {
    //出发日期
    private var startDate: Calendar? = null
    // 返程日期
    private var returnDate: Calendar? = null

    /**
     * Vertical manager for the flight list and horizontal one for the date strip; both are created
     * in setupViews.
     */
    private var flightLayoutManager: WrapContentLinearLayoutManager? = null
    private var calendarLayoutManager: WrapContentLinearLayoutManager? = null
    /**
     * Both adapters are created in setupViews, so setupCalendarDates and queryDatePrices must run
     * after it, as onCreate does; before that their calls through ?. do nothing.
     */
    private var flightAdapter: FlightAdapter? = null
    private var calendarAdapter: CalendarAdapter? = null

    // 行程类型
    private var tripType = "SG"
    // 出发地
    private var org: String? = ""
    // 目的地
    private var dst: String? = ""
    // 出发地中文
    private var orgCity: String? = ""
    // 目的地中文
    private var dstCity: String? = ""

    /**
     * Null or empty selects the queryFare endpoint and plug type "NORMAL"; any other value selects
     * queryGMJCFare and "GMJC", is sent as a query parameter and is passed on to the detail
     * screen.
     */
    private var orderType: String? = ""

    /**
     * Set to false on URI entry or when the extra "fromWeb" is true; setupViews uses it to hide
     * rel_calendar.
     */
    private var showCalendar = true

    /**
     * Copies the shared flight fields onto the entity and adds one FlightDataItem per cabin, each
     * repeating the flight fields with its own avCabinInfo; a segment with three cabins gives
     * three items. With null or empty cabin info the entity is returned with no fields set.
     */
    private fun buildFlightEntity(flight: InAvSegment): FlightInDataEntity {
        val entity = FlightInDataEntity()
        val segInfo = flight.avCabinInfo
        if (segInfo == null || segInfo.isEmpty())
            return entity

        //航班公共信息赋值
        entity.apply {
            dep = flight.dep
            depTerm = flight.depTerm
            depDate = flight.depDate
            depTime = flight.depTime
            arr = flight.arr
            arrTerm = flight.arrTerm
            arrDate = flight.arrDate
            arrTime = flight.arrTime
            depAirportInfo = flight.depAirportInfo
            arrAirportInfo = flight.arrAirportInfo
            fltNo = flight.fltNo
            acType = flight.acType
            ifMeal = flight.ifMeal
            avKey = flight.avKey
            tpm = flight.tpm
            // The label is needed because inside apply the bare name would resolve to the entity's
            // own tripType.
            tripType = this@FlightListActivity.tripType
            stopList = flight.stopList
        }

        //航班舱位信息赋值
        val dataList = mutableListOf<FlightDataItem>()
        for (it in segInfo) {
            val dataEntity = FlightDataItem().apply {
                segIndex = flight.segIndex
                dep = flight.dep
                depTerm = flight.depTerm
                depDate = flight.depDate
                depTime = flight.depTime
                arr = flight.arr
                arrTerm = flight.arrTerm
                arrDate = flight.arrDate
                arrTime = flight.arrTime
                depAirportInfo = flight.depAirportInfo
                arrAirportInfo = flight.arrAirportInfo
                fltNo = flight.fltNo
                acType = flight.acType
                stop = flight.stop
                ifMeal = flight.ifMeal
                arrad = flight.arrad
                avKey = flight.avKey
                tpm = flight.tpm
                shareFltNo = flight.shareFltNo
                isShare = flight.isShare
                tripType = this@FlightListActivity.tripType
                stopList = flight.stopList
                avCabinInfo = it
            }
            dataList.add(dataEntity)
        }
        entity.flightDataItems = dataList

        return entity
    }

    /**
     * Collects the segments of every result in order, skipping results with none, but takes events
     * only from the first result; results holding 2 and 0 segments give 2 rows.
     */
    private fun renderFares(datas: List<QueryFareEntity>?) {
        val eventList = mutableListOf<QueryFareEntity.Event>()
        val flightList = mutableListOf<InAvSegment>()
        datas?.let {
            if (it.isEmpty()) {
                return@let
            }

            for (data in it) {
                val segList = data.segmentList
                if (segList == null || segList.isEmpty()) {
                    continue
                }
                for (segInfo in segList) {
                    flightList.add(segInfo)
                }

            }
            eventList.addAll(it[0].events ?: ArrayList())
        }

        // A non-empty response whose results all lack segments still ends on the sold-out panel,
        // hiding the list that onResponse just made visible.
        if (flightList.size > 0) {
            flightAdapter?.setEvents(eventList)
            flightAdapter?.setData(flightList)
        } else {
            rel_error?.visibility = View.VISIBLE
            ll_net_error?.visibility = View.GONE
            iv_empty?.visibility = View.VISIBLE
            tv_empty_msg?.visibility = View.VISIBLE
            tv_empty_msg?.text = "抱歉，航班已售罄或无此航班\n请选择其他日期查询～"
            rv_flight?.visibility = View.GONE
        }
    }

    private fun queryFares() {
        // Without a network the request is never sent and the network error panel is shown. A
        // spinner started by the pull gesture is stopped.
        if (!NetWorkUtils.isNetAvailable(this@FlightListActivity)) {
            swipe_refresh?.isRefreshing = false
            rel_error?.visibility = View.VISIBLE
            ll_net_error?.visibility = View.VISIBLE
            iv_empty?.visibility = View.GONE
            rv_flight?.visibility = View.GONE
            return
        }

        val params = HashMap<String, String?>()
        params["org"] = org
        params["dst"] = dst
        // The date goes out as an eight-digit year-month-day string.
        params["fltDate"] = DateUtils.formatDate2String(if (tripType == "BK") returnDate?.time else startDate?.time, "yyyyMMdd")
        if (!orderType.isNullOrEmpty()) {
            params["orderType"] = orderType
        }
        // The spinner is also turned on for calls not started by the pull gesture; each callback
        // turns it off again.
        swipe_refresh?.isRefreshing = true

        val queryFareCall = if (orderType.isNullOrEmpty()) {
            RetrofitHelper.getInstance().retrofitServer.queryFare(params)//获取航班结果
        } else {
            RetrofitHelper.getInstance().retrofitServer.queryGMJCFare(params)//获取航班结果
        }

        queryFareCall.enqueue(object : Callback<List<QueryFareEntity>> {

            // A transport failure shows the network error panel rather than the sold-out message.
            override fun onFailure(call: Call<List<QueryFareEntity>>, t: Throwable) {
                swipe_refresh?.isRefreshing = false
                rel_error?.visibility = View.VISIBLE
                ll_net_error?.visibility = View.VISIBLE
                iv_empty?.visibility = View.GONE
                rv_flight?.visibility = View.GONE
            }

            // An HTTP error, a null body and an empty list all end on the sold-out panel; only a
            // non-empty list reaches renderFares.
            override fun onResponse(call: Call<List<QueryFareEntity>>, response: Response<List<QueryFareEntity>>) {
                swipe_refresh?.isRefreshing = false
                if (response.isSuccessful) {
                    val datas = response.body()
                    if (datas != null && datas.isNotEmpty()) {
                        rel_error?.visibility = View.GONE
                        rv_flight?.visibility = View.VISIBLE
                        renderFares(datas)
                        return
                    }
                }
                rel_error?.visibility = View.VISIBLE
                ll_net_error?.visibility = View.GONE
                iv_empty?.visibility = View.VISIBLE
                tv_empty_msg?.visibility = View.VISIBLE
                tv_empty_msg?.text = "抱歉，航班已售罄或无此航班\n请选择其他日期查询～"
                rv_flight?.visibility = View.GONE
            }
        })
    }


    /**
     * Asks for per-day prices on this route and hands the whole JSON text to the strip adapter.
     * Failures are ignored, leaving the strip without prices. It is called only from onCreate, so
     * changing the day does not fetch prices again.
     */
    private fun queryDatePrices() {
        val params = HashMap<String, String?>()
        params["org"] = org
        params["dst"] = dst
        params["plugType"] = if (orderType.isNullOrEmpty()) "NORMAL" else "GMJC"
        RetrofitHelper.getInstance().retrofitServer.initDatePrice(params)
                .enqueue(object : RetrofitCallback<JsonObject>() {

                    override fun onSuccess(call: Call<JsonObject>, response: Response<JsonObject>) {
                        val data = response.body()
                        if (data != null) {
                            calendarAdapter?.setPrices(data.toString())
                        }
                    }

                    override fun onAfter() {

                    }

                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {

                    }
                })
    }

    private fun setupViews() {
        btn_back?.setOnClickListener { finish() }

        // Clearing the rows first keeps the old results from showing while the new query runs.
        btn_retry?.setOnClickListener {
            flightAdapter!!.setData(ArrayList())
            queryFares()
        }

        swipe_refresh?.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light)
        swipe_refresh?.setOnRefreshListener {
            //查询航班数据
            flightAdapter!!.setData(ArrayList())
            queryFares()
        }

        //初始化机票列表控件
        flightLayoutManager = WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rv_flight?.layoutManager = flightLayoutManager


        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        // The callback receives the tapped segment and opens the detail screen with the flattened
        // entity.
        flightAdapter = FlightAdapter(this, metrics) {
            val flightEntity = buildFlightEntity(it)
            val bundle = Bundle()
            bundle.putSerializable("data", flightEntity)
            if (!orderType.isNullOrEmpty()) {
                bundle.putString("orderType", orderType)
            }
            // Both dates are forwarded only for the outbound leg of a round trip.
            if (tripType == "GO") {
                bundle.putSerializable("flightDate", startDate)
                bundle.putSerializable("returnDate", returnDate)
            }

            // 进入机票详情页面
            startActivityForResult(Intent(this@FlightListActivity, FlightDetailActivity::class.java).putExtras(bundle), 10086)
        }
        rv_flight?.adapter = flightAdapter

        // 如果是网页直接进来，则不显示日历
        rel_calendar?.visibility = if (showCalendar) View.VISIBLE else View.GONE

        // Opens the calendar screen with request code 2051; for "BK" it asks for a return date
        // (type 4) and passes returnDate, otherwise a departure date (type 3); startDate is always
        // passed as the lower bound.
        ll_calendar?.setOnClickListener {
            val intent = Intent(this, ChooseDateByCalendarActivity::class.java)
            intent.putExtra("EXTRA_MODE", 0)
            if (tripType == "BK") {
                intent.putExtra("EXTRA_SELECT_TYPE", 4) // 选择返程日期
                intent.putExtra("endSelectDate", returnDate)
            } else {
                intent.putExtra("EXTRA_SELECT_TYPE", 3) // 选择出发日期
            }
            intent.putExtra("startSelectDate", startDate)
            intent.putExtra("plugType", if (orderType.isNullOrEmpty()) "NORMAL" else "GMJC")
            intent.putExtra("org", org)
            intent.putExtra("dst", dst)
            startActivityForResult(intent, 2051)
        }

        //初始化日期选择控件
        calendarLayoutManager = WrapContentLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rv_calendar?.layoutManager = calendarLayoutManager
        calendarAdapter = CalendarAdapter(this) {
            calendarAdapter?.setSelectedDate(it)
            tv_date?.text = DateUtils.formatDate2String(it.time, "yyyy/MM/dd")
            // A tap changes returnDate for "BK" and startDate otherwise.
            if (tripType == "BK") returnDate = it else startDate = it
            // after() returning false covers a same-day return too: with startDate moved to the
            // 10th and returnDate on the 8th or 10th, returnDate becomes the 11th. The date is
            // changed in place.
            if (tripType != "BK" && returnDate != null && returnDate?.after(startDate) == false) {
                returnDate?.time = startDate?.time
                returnDate?.add(Calendar.DAY_OF_YEAR, 1)
            }
            //查询航班数据
            flightAdapter?.setData(ArrayList())
            queryFares()
        }
        rv_calendar?.adapter = calendarAdapter
    }

    /**
     * An OK from the detail screen passes OK up and closes this screen; a 2051 result applies the
     * picked date and queries again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 从详情页面回来
        if (requestCode == 10086 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            onBackPressed()
        }

        if (data != null && requestCode == 2051) {
            // The picker returns the return date under EXTRA_END_DATA and the departure date under
            // EXTRA_START_DATA.
            val date = data.getSerializableExtra(if (tripType == "BK") "EXTRA_END_DATA" else "EXTRA_START_DATA") as Calendar?
            if (date != null) {
                tv_date?.setText(DateUtils.formatDate2String(date.getTime(), "yyyy/MM/dd"))
                calendarAdapter?.setSelectedDate(date)
                if (tripType == "SG") {
                    startDate = date
                    // getPositionOf gives -1 when the date is not in the strip, and then no scroll
                    // is posted; the scroll runs 300 ms later.
                    val index = calendarAdapter?.getPositionOf(startDate) ?: -1
                    if (index >= 0) {
                        Handler().postDelayed({ rv_calendar?.smoothScrollToPosition(index) }, 300)
                    }
                } else if (tripType == "GO") {
                    startDate = date
                    // Same rule as in the strip tap: returnDate must end at least one day after
                    // startDate.
                    if (tripType == "GO" && returnDate != null && returnDate?.after(startDate) == false) {
                        returnDate?.setTime(startDate?.getTime())
                        returnDate?.add(Calendar.DAY_OF_YEAR, 1)
                    }
                    val index = calendarAdapter?.getPositionOf(startDate) ?: -1
                    if (index >= 0) {
                        Handler().postDelayed({ rv_calendar?.smoothScrollToPosition(index) }, 300)
                    }
                } else if (tripType == "BK") {
                    returnDate = date
                    val index = calendarAdapter?.getPositionOf(returnDate) ?: -1
                    if (index >= 0) {
                        Handler().postDelayed({ rv_calendar?.smoothScrollToPosition(index) }, 300)
                    }
                }
                //查询航班数据
                flightAdapter?.setData(ArrayList())
                queryFares()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // URI entry: missing parameters become empty strings, tripType stays "SG" and orderType
        // stays empty.
        val uri = intent.data
        if (uri != null) {
            org = uri.getQueryParameter("org") ?: ""
            orgCity = uri.getQueryParameter("orgCity") ?: ""
            dst = uri.getQueryParameter("dst") ?: ""
            dstCity = uri.getQueryParameter("dstCity") ?: ""
            val flightDate = uri.getQueryParameter("flightDate") ?: ""

            val sdf = SimpleDateFormat("yyyyMMdd", Locale.CHINA)
            var date: Date? = null
            try {
                // An empty or malformed date makes parse throw; the exception is dropped and
                // startDate keeps today.
                date = sdf.parse(flightDate)
            } catch (ignored: Exception) {

            }

            startDate = Calendar.getInstance()
            if (date != null) {
                startDate?.time = date
            }

            showCalendar = false
        } else {
            readIntentExtras()
        }

        // The layout must be set before any synthetic view property is read, which the following
        // calls do.
        setContentView(R.layout.activity_flight_list)

        // Order matters: setupViews creates the adapters that setupCalendarDates and
        // queryDatePrices fill.
        bindTitles()
        setupViews()
        setupCalendarDates()
        queryDatePrices()

        //查询航班数据
        flightAdapter?.setData(ArrayList())
        queryFares()
    }

    /**
     * With no extras every field keeps its default; a missing "tripType" gives "SG", and "fromWeb"
     * true hides the strip.
     */
    private fun readIntentExtras() {
        val extras = intent.extras
        extras?.let {
            tripType = it.getString("tripType", "SG")
            org = it.getString("org")
            orgCity = it.getString("orgCity")
            dst = it.getString("dst")
            dstCity = it.getString("dstCity")
            orderType = it.getString("orderType")
            startDate = it.getSerializable("flightDate") as Calendar?
            returnDate = it.getSerializable("returnDate") as Calendar?
            showCalendar = !it.getBoolean("fromWeb", false)
        }

    }

    /**
     * The origin line gets a prefix only for "GO" or "BK"; the date shown follows the same choice
     * of date as the fare query.
     */
    private fun bindTitles() {
        // 地区行程类型显示
        when {
            tripType == "GO" -> tv_org_city?.text = getString(R.string.flight_go) + ":" + orgCity
            tripType == "BK" -> tv_org_city?.text = getString(R.string.flight_back) + ":" + orgCity
            else -> tv_org_city?.text = orgCity
        }
        // 航程的目的地显示
        tv_dst_city?.text = dstCity
        // 航程的时间点显示
        tv_date?.text = DateUtils.formatDate2String(if (tripType == "BK") returnDate?.time else startDate?.time, "yyyy/MM/dd")
    }

    /**
     * Builds 90 days from today, clones each so the entries are separate objects, and finds the
     * chosen day by comparing yyyyMMdd strings.
     */
    private fun setupCalendarDates() {
        val dates = mutableListOf<Calendar>() //日期元素
        var selectedItem = 0 // 选中日期所在位置
        val selectedDate = if (tripType == "BK") returnDate else startDate // 当前选择的日期
        val today = Calendar.getInstance() //今日日期
        dates.add(today.clone() as Calendar)
        (1..89).forEachIndexed { i, _ ->
            today.add(Calendar.DAY_OF_YEAR, 1)
            if (DateUtils.formatDate2String(today.time, "yyyyMMdd") == DateUtils.formatDate2String(selectedDate?.time, "yyyyMMdd")) {
                // i runs from 0 to 88 and the day just added is day i + 1; today stays at the
                // default 0.
                selectedItem = (i + 1)
            }
            dates.add(today.clone() as Calendar)
        }
        calendarAdapter?.setDates(dates)
        calendarAdapter?.setSelectedDate(selectedDate)

        // The strip scrolls to one position before the chosen day, so a day five ahead scrolls to
        // 4; days at index 0 or 1 leave it at the start.
        if (selectedItem - 1 > 0) {
            rv_calendar?.scrollToPosition(selectedItem - 1)
        }
    }

    override fun onResume() {
        super.onResume()
        // 如果是单程或去程的时候，清除往返的参数
        if (tripType == "SG" || tripType == "GO") {
            // Stored order parameters are cleared only for "SG" and "GO"; "BK" keeps them.
            OrderRequestParamPaper.clearRequestParam()
        }
    }
}
