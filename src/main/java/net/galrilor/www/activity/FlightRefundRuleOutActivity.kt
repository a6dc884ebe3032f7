/*
 * Shows the refund and change rules for one international flight. The flight arrives as a
 * serialized item in the launching intent. The price and cabin are displayed, and a JSON
 * description of the trip's segments is posted to calOUTRefundFee. The response then decides which
 * refund and change texts appear. Every step reads the same flightItem field, so readIntentData
 * has to run before the other two setup calls.
 */
package net.galrilor.www.activity

import android.app.Activity
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.TextView

import com.google.gson.JsonArray
import com.google.gson.JsonObject

import retrofit2.Call
import retrofit2.Response

import kotlinx.android.synthetic.main.activity_flight_refund_rule_out.*

import net.galrilor.www.entity.CalOUTRefundFeeEntity
import net.galrilor.www.entity.FlightOutDataEntity
import net.galrilor.www.entity.QueryOutFareEntity
import net.galrilor.www.net.RetrofitCallback
import net.galrilor.www.net.RetrofitHelper
import net.galrilor.www.utils.CommonUtils

import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * 国际航班退改签规则查询
 */
class FlightRefundRuleOutActivity : BaseActivity() {
    /**
     * Set once in readIntentData and left null when the intent has no extras; later reads use safe
     * calls, and requestRefundFee returns early on null.
     */
    private var flightItem: FlightOutDataEntity.FlightDataItem? = null;
    /**
     * The order matters: initViews and requestRefundFee both read flightItem, so calling them
     * before readIntentData would show blank values and skip the request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131492953)
        readIntentData()
        initViews()
        requestRefundFee()
    }

    private fun readIntentData() {
        val bundle = intent.extras
        if (bundle != null) {
            // The cast expects the "data" extra to be a FlightOutDataEntity.FlightDataItem.
            flightItem = bundle.getSerializable("data") as FlightOutDataEntity.FlightDataItem
        }
    }

    private fun initViews() {
        iv_close?.setOnClickListener { onBackPressed() }
        // Setting RESULT_OK before closing lets the caller tell a booking tap apart from iv_close,
        // which closes without setting a result.
        btn_booking?.setOnClickListener {
            setResult(Activity.RESULT_OK)
            onBackPressed()
        }
        // Lets the user dismiss the loading dialog that is shown while the fee request runs.
        loadingDialog.setCancelable(true)
        // The base price is shown as text without parsing, so the empty fallback just leaves the
        // amount after the first ￥ blank.
        val adBasePrice = flightItem?.adTotalBase ?: ""
        val taxIata = flightItem?.adTotalTaxIata ?: "0"
        val taxYqyr = flightItem?.adTotalTaxYqyr ?: "0"
        // Both tax fields must hold numeric text. When flightItem or a field is null, the "0"
        // fallback counts that tax as zero. For example, "120.5" and "30" give
        // 150.5, which is shown after the base price.
        val totalTax = taxIata.toFloat() + taxYqyr.toFloat()
        // For example, base "800" with a tax of 150.5 shows "￥800 +  ￥" followed by
        // CommonUtils.formatFloatNumber applied to "150.5".
        tv_price.text = "￥$adBasePrice +  ￥${CommonUtils.formatFloatNumber(totalTax.toString())}"
        tv_cabin.text = flightItem?.baseCabinCode ?: ""
    }

    /**
     * 请求退改签信息
     */
    private fun requestRefundFee() {
        // With no flight item there is nothing to describe, so no dialog is shown, no request is
        // sent and applyRefundRule never runs.
        if (flightItem == null) {
            return
        }
        val tripType: String? = flightItem?.getTripType()
        val departureAirport: String? = flightItem?.getDepartureAirport()
        val arrivalAirport: String? = flightItem?.getArrivalAirport()
        val accountCode: String? = flightItem?.getAccountCode()
        val addon: String? = flightItem?.getAddon()
        val jsonObject = JsonObject()
        // Only "SG" maps to one-way "OW"; every other trip type, including "GO" and null, is sent
        // as round trip "RT".
        jsonObject.addProperty("tripType", if (tripType == "SG") "OW" else "RT")
        jsonObject.addProperty("takeOffDate", flightItem?.getDepartureDate())
        // For "SG" and "GO" the airports keep their order; any other type swaps them, so a
        // departure of A and an arrival of B become org B and dst A.
        if (tripType == "SG" || tripType == "GO") {
            jsonObject.addProperty("org", departureAirport)
            jsonObject.addProperty("dst", arrivalAirport)
        } else {
            jsonObject.addProperty("org", arrivalAirport)
            jsonObject.addProperty("dst", departureAirport)
        }
        jsonObject.addProperty("accountCode", accountCode)
        jsonObject.addProperty("addOn", addon)
        val refundSegList = JsonArray()
        // A one-way trip sends a single segment built from flightItem's own fields, and null
        // fields are passed through as they are.
        if (tripType == "SG") {
            val segJsonItem = JsonObject()
            val segIndex: String? = flightItem?.segIndex
            val segType: String? = flightItem?.segType
            val fltNo: String? = flightItem?.flightNumber
            val fltDate: String? = flightItem?.departureDate
            val fltTime: String? = flightItem?.departureTime
            val landDate: String? = flightItem?.arrivalDate
            val landTime: String? = flightItem?.arrivalTime
            val cabin: String? = flightItem?.cabin
            val fbc: String? = flightItem?.getFbc()
            val cnChPrice: String? = flightItem?.cn_chPrice
            val cnAdPrice: String? = flightItem?.cn_adPrice
            segJsonItem.addProperty("org", departureAirport)
            segJsonItem.addProperty("dst", arrivalAirport)
            segJsonItem.addProperty("segIndex", segIndex)
            segJsonItem.addProperty("segType", segType)
            segJsonItem.addProperty("fltNo", fltNo)
            segJsonItem.addProperty("fltDate", fltDate)
            segJsonItem.addProperty("fltTime", fltTime)
            segJsonItem.addProperty("landDate", landDate)
            segJsonItem.addProperty("landTime", landTime)
            segJsonItem.addProperty("cabin", cabin)
            segJsonItem.addProperty("fbc", fbc)
            segJsonItem.addProperty("cn_adPrice", cnAdPrice)
            segJsonItem.addProperty("cn_chPrice", cnChPrice)
            refundSegList.add(segJsonItem)
        } else {
            //需要遍历获取舱位信息和匹配flightId
            val outFareItem = flightItem?.outFareEntity
            // A round trip takes its segments from outFareEntity. Each segment's cabin and fbc are
            // found by matching its flightId against the flight classes of every cabin type.
            val segmentList: List<QueryOutFareEntity.OutAvSegment>? = outFareItem?.getSegment()
            val goSegJson = JsonObject()
            val backSegJson = JsonObject()
            segmentList?.let {
                for (segItem in it) {
                    val segType = segItem.getSegType()
                    val flightId = segItem.getFlightId()
                    val segIndex = segItem.getSegIndex()
                    val fltNo = segItem.getFlightNumber()
                    val fltDate = segItem.getDepartureDate()
                    val fltTime = segItem.getDepartureTime()
                    val landDate = segItem.getArrivalDate()
                    val landTime = segItem.getArrivalTime()
                    val segOrg = segItem.getDepartureAirport()
                    val segDst = segItem.getArrivalAirport()
                    // Unlike the one-way branch, missing prices are sent as "0" here rather than
                    // null.
                    val cn_chPrice = flightItem?.cn_chPrice ?: "0"
                    val cn_adPrice = flightItem?.cn_adPrice ?: "0"
                    // Any segType other than "GO" fills backSegJson. Segments of the same
                    // direction write to the same object, so the last matching segment's values
                    // win.
                    if (segType == "GO") {
                        val goCabinTypeArray = outFareItem?.getCabinType()
                        goCabinTypeArray?.let {
                            for (item: QueryOutFareEntity.OutAvFltWay in it) {
                                val flightOutClassArray = item.getFlightOutClass()
                                flightOutClassArray?.let {
                                    for (flightOutClassItem in it) {
                                        // The break only leaves the loop over flight classes. The
                                        // outer loop over cabin types keeps going, so a later
                                        // cabin type with the same flightId overwrites cabin and
                                        // fbc.
                                        if (flightOutClassItem.getFlightId() == flightId) {
                                            val cabin = flightOutClassItem.getCabin()
                                            val fbc = flightOutClassItem.getFbc()

                                            // Properties are written only on a flightId match;
                                            // without one, goSegJson stays an empty object.
                                            goSegJson.addProperty("org", segOrg)
                                            goSegJson.addProperty("dst", segDst)
                                            goSegJson.addProperty("segIndex", segIndex)
                                            goSegJson.addProperty("segType", segType)
                                            goSegJson.addProperty("fltNo", fltNo)
                                            goSegJson.addProperty("fltDate", fltDate)
                                            goSegJson.addProperty("fltTime", fltTime)
                                            goSegJson.addProperty("landDate", landDate)
                                            goSegJson.addProperty("landTime", landTime)
                                            goSegJson.addProperty("cabin", cabin)
                                            goSegJson.addProperty("fbc", fbc)
                                            goSegJson.addProperty("cn_chPrice", cn_chPrice)
                                            goSegJson.addProperty("cn_adPrice", cn_adPrice)
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // The lookup is the same as in the "GO" branch, but the results go into
                        // backSegJson.
                        val backCabinTypeArray = outFareItem?.getCabinType()
                        backCabinTypeArray?.let {
                            for (item: QueryOutFareEntity.OutAvFltWay in it) {
                                val flightOutClassArray = item.getFlightOutClass()
                                flightOutClassArray?.let {
                                    for (flightOutClassItem in it) {
                                        if (flightOutClassItem.getFlightId() == flightId) {
                                            val cabin = flightOutClassItem.getCabin()
                                            val fbc = flightOutClassItem.getFbc()

                                            backSegJson.addProperty("org", segOrg)
                                            backSegJson.addProperty("dst", segDst)
                                            backSegJson.addProperty("segIndex", segIndex)
                                            backSegJson.addProperty("segType", segType)
                                            backSegJson.addProperty("fltNo", fltNo)
                                            backSegJson.addProperty("fltDate", fltDate)
                                            backSegJson.addProperty("fltTime", fltTime)
                                            backSegJson.addProperty("landDate", landDate)
                                            backSegJson.addProperty("landTime", landTime)
                                            backSegJson.addProperty("cabin", cabin)
                                            backSegJson.addProperty("fbc", fbc)
                                            backSegJson.addProperty("cn_chPrice", cn_chPrice)
                                            backSegJson.addProperty("cn_adPrice", cn_adPrice)
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Both objects are always added, go first and back second, even when empty, so a
            // non-SG request always carries exactly two segment entries.
            refundSegList.add(goSegJson)
            refundSegList.add(backSegJson)
        }
        jsonObject.add("refundSegList", refundSegList)
        showLoading()
        // The body is the serialized JsonObject text, sent with a JSON content type in UTF-8.
        var requestBody: RequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())
        // enqueue returns at once; the dialog shown just above is hidden again in onSuccess or in
        // onFailure.
        RetrofitHelper.getInstance().retrofitServer.calOUTRefundFee(requestBody).enqueue(object : RetrofitCallback<CalOUTRefundFeeEntity>() {
            override fun onSuccess(call: Call<CalOUTRefundFeeEntity>, response: Response<CalOUTRefundFeeEntity>) {
                hideLoading()
                val entity = response.body()
                // A null body hides the dialog but leaves the rule views and the container as the
                // layout set them.
                entity?.apply {
                    applyRefundRule(entity)
                }
            }

            // Left empty because hiding the dialog is already handled in both onSuccess and
            // onFailure.
            override fun onAfter() {
            }

            override fun onFailure(call: Call<CalOUTRefundFeeEntity>, t: Throwable) {
                hideLoading()
            }
        })
    }

    /**
     * 响应退改签信息
     */
    private fun applyRefundRule(response: CalOUTRefundFeeEntity?) {
        // The container is revealed only here, so the rules appear once a response body has
        // arrived.
        sv_container?.visibility = View.VISIBLE;
        // Only an exact "Y" takes this branch; a null response, a null flag or any other value
        // takes the else branch.
        if ("Y" == response?.isRefund) {
            tv_refund_ticket?.text = getString(2131821254)
            // The children are removed before the tips are added, so each response replaces what
            // is in the container instead of stacking onto it.
            ll_refund_ticket?.removeAllViews()
            tv_change_ticket?.text = getString(2131821255)
            ll_change_ticket?.removeAllViews()
            val refundFeeTip = TextView(this)
            refundFeeTip.text = "退票手续费请以退票时为准"
            refundFeeTip.setTextColor(ContextCompat.getColor(this, 2131099825))
            // The plain float overload of setTextSize takes scaled pixels, so the tip is 12sp.
            refundFeeTip.textSize = 12F;
            ll_refund_ticket.addView(refundFeeTip)
            val changeFeeTip = TextView(this)
            changeFeeTip.text = "改签手续费请以改签时为准"
            changeFeeTip.setTextColor(ContextCompat.getColor(this, 2131099825))
            changeFeeTip.textSize = 12F;
            ll_change_ticket.addView(changeFeeTip)
        } else {
            // This branch changes only the two titles and does not clear ll_refund_ticket or
            // ll_change_ticket, so their existing children stay visible.
            tv_refund_ticket?.text = getString(2131821258)
            tv_change_ticket?.text = getString(2131821259)
        }
    }
}
