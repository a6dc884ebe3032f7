/*
 * Shows the cabin options for one flight, which arrives as the serialized "data" extra, and turns
 * a booking tap into a saved order request. onCreate reads the extra, fills the header cities and
 * wires the adapter's tip, refund-rule and book callbacks. Booking requires login, and a
 * non-member choosing a fare list with an "HY" price is first offered member login.
 * proceedWithFlight saves the leg through OrderRequestParamPaper, then opens either the order form
 * or a return-flight search. Activity results from the refund-rule, order and return-list pages
 * resume booking or close this page.
 */
package net.galrilor.www.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.OrientationHelper
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView

import net.galrilor.www.adapter.FlightCabinAdapter
import net.galrilor.www.view.dialog.CancelConfirmDialog
import net.galrilor.www.view.dialog.TipDialog
import net.galrilor.www.helper.ActivityNavigator

import net.galrilor.www.R
import net.galrilor.www.entity.FlightInDataEntity
import net.galrilor.www.entity.OrderInReqParam
import net.galrilor.www.paperdb.OrderRequestParamPaper
import net.galrilor.www.paperdb.PaperUtils
import net.galrilor.www.utils.DateUtils
import net.galrilor.www.view.WrapContentLinearLayoutManager

//航班明细
class FlightDetailActivity : BaseActivity() {

    //返回数据
    private var flightData: FlightInDataEntity? = null
    private var layoutManager: WrapContentLinearLayoutManager? = null
    private var adapter:FlightCabinAdapter?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_flight_detail)
        loadFlightData()
        bindCityViews()
        setupViews()
    }


    /**
     * The launching intent must carry "data", because bindCityViews dereferences flightData with
     * !! right after this runs.
     */
    private fun loadFlightData() {
        val extras = intent.extras
        if (extras != null) {
            flightData = extras.getSerializable("data") as FlightInDataEntity
        }
    }

    /**
     * 为页面title的arrive和dept控件赋值
     * */
    private fun bindCityViews() {
        // A BK trip prefixes the origin with the return label and a GO trip with the outbound
        // label. Any other trip type, such as SG, shows the bare city name; the destination is
        // always the arrival city.
        when(flightData!!.tripType){
            "BK"->{
                findViewById<TextView>(R.id.tv_org_city)?.text= getString(R.string.flight_input_return)+":"+flightData!!.depAirportInfo!!.cityName
            }
            "GO"->{
                findViewById<TextView>(R.id.tv_org_city)?.text=getString(R.string.flight_input_go)+":"+flightData!!.depAirportInfo!!.cityName
            }
            else->{
                findViewById<TextView>(R.id.tv_org_city)?.text=flightData!!.depAirportInfo!!.cityName
            }
        }
        findViewById<TextView>(R.id.tv_dst_city)?.text=flightData!!.arrAirportInfo!!.cityName
    }

    //设置view
    private fun setupViews() {
        layoutManager= WrapContentLinearLayoutManager(this,OrientationHelper.VERTICAL,false)
        findViewById<RecyclerView>(R.id.rv_flight)?.layoutManager=layoutManager
        adapter=FlightCabinAdapter(this, 0)
        adapter!!.setOnTipClickListener { title, content ->//条约提示
            showTipDialog(title, content)
        }
        adapter!!.setOnRefundRuleClickListener { data ->//退票政策
            openRefundRule(data)
        }
        // Not logged in leads to the login screen and nothing is booked; logged in continues to
        // the member-price check.
        adapter!!.setOnBookClickListener { data ->//预定
			if(PaperUtils.isLogin()){
				val userRole = PaperUtils.getRole()
				// This is true when any fare in the cabin's fbcList has priceType "HY". A null
				// cabin info or null list counts as false.
				val hasHYPrice=data.avCabinInfo?.fbcList?.any { fbc->fbc.priceType=="HY" }?:false
				if (hasHYPrice&&"member"!=userRole) {//非会员但含有会员价
					// The confirm action opens member login, while the cancel button is rewired to
					// book without the member price and close the dialog.
					val againDialog = CancelConfirmDialog(this@FlightDetailActivity) {
						ActivityNavigator.startMemberLogin(this@FlightDetailActivity)
					}
					againDialog.getTitleView()?.text = "会员尊享价提醒"
					againDialog.getMessageView()?.text = "您当前为手机用户登录，使用常旅客身份登录后才可享会员价订票哦～"
					againDialog.getCancelButton()?.text = "放弃会员价"
					againDialog.getCancelButton()?.setOnClickListener {
						proceedWithFlight(data)
						againDialog.dismiss()
					}
					againDialog.getConfirmButton()?.text = "会员登录/注册"
					againDialog.show()
				} else {
					proceedWithFlight(data)
				}
			}else{
				ActivityNavigator.startLogin(this)
			}
        }
        // The adapter gets the order type and is attached to the list before setFlightData hands
        // it the rows.
        adapter!!.setOrderType(intent.extras?.getString("orderType"))
        findViewById<RecyclerView>(R.id.rv_flight)?.adapter=adapter
        adapter!!.setFlightData(flightData)
        findViewById<ImageView>(R.id.btn_back)?.setOnClickListener {
            this.onBackPressed()
        }
    }

    private fun showTipDialog(title:String,content:String){
        val refundDialog = TipDialog(this@FlightDetailActivity)
        refundDialog.setTitleText(title)
        refundDialog.setContentText(content)
        refundDialog.show()
    }

    //从退票政策页返回时待继续预订的航班
    private var selectedItem:FlightInDataEntity.FlightDataItem?=null

    /**
     * SG或BK行程保存参数后进入订单填写页，其他行程保存参数后打开返程航班列表
     * */
    private fun proceedWithFlight(f:FlightInDataEntity.FlightDataItem){
        // SG and BK are final legs, so they go to order entry (request 10086). Any other trip
        // type, such as GO, saves this leg and then searches for the return flight.
        if (flightData!!.tripType=="SG"||flightData!!.tripType=="BK"){
            saveFlightRequest(f)
            val bundle=Bundle()
            // The order type is forwarded only when it is non-empty.
            if (!intent.extras?.getString("orderType").isNullOrEmpty()){
                bundle.putString("orderType",intent.extras?.getString("orderType"))
            }
            val intent= Intent(this,OrderWriteInActivity::class.java)
            intent.putExtras(bundle)
            startActivityForResult(intent, 10086)
        }else{
            saveFlightRequest(f)
            openFlightList(f)
        }
    }

    //保存所选航班的预订请求参数
    private fun saveFlightRequest(data: FlightInDataEntity.FlightDataItem) {
        // The previously saved request is reused, so a leg saved earlier survives; a fresh request
        // is created only when nothing is stored.
        val requestParam = OrderRequestParamPaper.getRequestParam()?:OrderInReqParam()
        // For a BK leg the route is reversed so the request keeps the outbound direction. A return
        // leg from B to A stores org A and dst B.
        if (data.tripType=="BK") {
            requestParam.setOrg(data.arr)
            requestParam.setDst(data.dep)
        }else {
            requestParam.setOrg(data.dep)
            requestParam.setDst(data.arr)
        }
        requestParam.setTripType(data.tripType)
        requestParam.setDepartDate(data.depDate)
        // The return date is always this leg's arrival date, whatever the trip type.
        requestParam.setReturnDate(data.arrDate)
        requestParam.setOrderName(intent.extras?.getString("orderType"))
        val finalList = ArrayList<OrderInReqParam.FlightInfo>()
        val detailInfo = OrderInReqParam.FlightInfo()
        detailInfo.setSegIndex(data.segIndex)//航段
        detailInfo.setOrg(data.dep)//起飞
        detailInfo.setDst(data.arr)//降落
        detailInfo.setFltNo(data.fltNo)//航班号
        detailInfo.setTakeOffDate(data.depDate)//起飞日期
        detailInfo.setDepTime(data.depTime)//起飞时间
        detailInfo.setLandDate(data.arrDate)//降落日期
        detailInfo.setArrTime(data.arrTime)//降落时间
        detailInfo.setAcType(data.acType)//机型
        // GO and SG legs are labelled "GO" and all others "BACK". The same test below picks which
        // leg list is replaced.
        val golabel = if(data.tripType=="GO"||data.tripType=="SG")"GO" else "BACK"
        detailInfo.setIfGo(golabel)
        detailInfo.setAvKey(data.avKey)
        detailInfo.setArrad(data.arrad)
        //获取飞行时长
        val timeStart = data.depDate!! + data.depTime!!
        // The date and time strings are joined and must together fit yyyyMMddHHmm. A null from
        // either parse throws at the !! on d2 or d1.
        val timeEnd = data.arrDate!! + data.arrTime!!
        val d1 = DateUtils.getDateFromString(timeStart, "yyyyMMddHHmm")
        val d2 = DateUtils.getDateFromString(timeEnd, "yyyyMMddHHmm")
        val diff = d2!!.time - d1!!.time
        val diffMinutes = (diff / (60 * 1000)).toInt()
        val timeStr: String
        // A 45-minute flight gives "45分". For 135 minutes, hour is 2 and 135 % 120 = 15, giving
        // "2小时15分". Because hour*60 ≤ diffMinutes < 2*hour*60 whenever hour ≥ 1, the modulo equals
        // the leftover minutes.
        if (diffMinutes < 60) {
            timeStr = "$diffMinutes" + "分"
        } else {
            val hour = diffMinutes / 60
            val minute = diffMinutes % (hour * 60)
            timeStr = "$hour" + "小时" + minute + "分"
        }
        detailInfo.setDuration(timeStr)
        detailInfo.setIfMeal(data.ifMeal)//是否包含餐食
        detailInfo.setStop(data.stop)//经停
        detailInfo.setAvCabinInfo(data.avCabinInfo)//舱位信息
        detailInfo.setDepAirportInfo(data.depAirportInfo)
        detailInfo.setArrAirportInfo(data.arrAirportInfo)
        detailInfo.setArrTerm(data.arrTerm)
        detailInfo.setDepTerm(data.depTerm)
        detailInfo.setTpm(data.tpm)
        finalList.add(detailInfo)
        // Only one direction's list is overwritten; the other keeps whatever the saved request
        // held.
        if(data.tripType=="GO"||data.tripType=="SG") {
            requestParam.setBookFltLegInfoGo(finalList)
        }else{
            requestParam.setBookFltLegInfoBack(finalList)
        }
        // The request is persisted so the order form, or the next leg's pages, can read it back.
        OrderRequestParamPaper.saveRequestParam(requestParam)
    }

    //打开机票列表
    private fun openFlightList(f: FlightInDataEntity.FlightDataItem) {
        val bundle=Bundle()
        // The return search swaps the route, with origin set to this flight's arrival, and fixes
        // tripType to "BK". Both dates and the order type pass through from this page's extras.
        bundle.putString("org",f.arr)
        bundle.putString("orgCity",f.arrAirportInfo!!.cityName)
        bundle.putString("dst",f.dep)
        bundle.putString("dstCity",f.depAirportInfo!!.cityName)
        bundle.putString("tripType", "BK")
        bundle.putSerializable("flightDate", intent.extras?.getSerializable("flightDate"))
        bundle.putSerializable("returnDate",intent.extras?.getSerializable("returnDate"))
        bundle.putString("orderType",intent.extras?.getString("orderType"))
        val intent= Intent(this,FlightListActivity::class.java)
        intent.putExtras(bundle)
        startActivityForResult(intent, 10010)
    }

    /**
     * 打开退票政策页面
     * data为本页面飞机列表所点选的航班数据
     * */
    private fun openRefundRule(data: FlightInDataEntity.FlightDataItem) {
        // The flight is remembered so booking can resume when the refund-rule page returns
        // RESULT_OK under request 120.
        selectedItem=data
        val bundle=Bundle()
        bundle.putSerializable("orderType",intent.extras?.getString("orderType"))
        bundle.putSerializable("data",data)
        val intent= Intent(this,FlightRefundRuleActivity::class.java)
        intent.putExtras(bundle)
        startActivityForResult(intent, 120)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Accepting the refund rules continues the booking of the flight remembered from
        // openRefundRule.
        if (requestCode==120&&resultCode==Activity.RESULT_OK){//退票政策选择
            if (selectedItem!=null) {
                proceedWithFlight(selectedItem!!)
            }
        }
        // A finished order (10086) or a finished return selection (10010) returns RESULT_OK to
        // this page's caller and closes it.
        if ((requestCode == 10010||requestCode==10086) && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            onBackPressed()
        }
        // The remembered flight is cleared after every result, so a later result cannot resume a
        // stale selection.
        selectedItem=null
    }

}
