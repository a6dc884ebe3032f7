/*
 * Shows the fare and the refund, change and endorsement rules for one flight cabin, using the
 * flight item passed in the intent extras. onCreate picks one of two layouts depending on whether
 * an "orderType" extra is present. Both paths run setupViews, which wires the close and booking
 * buttons and shows the cabin name and adult fare plus CN and YQ taxes from the chosen fare entry.
 * Only the layout without orderType then calls loadRefundFees, which posts cabin and price figures
 * through Retrofit and passes a non-null body to renderRefundFees. flightData, set once in
 * onCreate, is the state all three read.
 */
package net.galrilor.www.activity

import android.app.Activity
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import retrofit2.Call
import retrofit2.Response
import net.galrilor.www.R
import net.galrilor.www.entity.CalINRefundFeeEntity
import net.galrilor.www.entity.FlightInDataEntity
import net.galrilor.www.entity.InAvFbcInfo
import net.galrilor.www.net.RetrofitCallback
import net.galrilor.www.net.RetrofitHelper
import net.galrilor.www.paperdb.PaperUtils
import net.galrilor.www.utils.CommonUtils

/**
 * Uses the inherited loadingDialog, showLoading and hideLoading to drive the busy indicator around
 * the fee request.
 */
class FlightRefundRuleActivity : BaseActivity() {

    /**
     * Stays null when the intent carries no extras; setupViews then hits its !! inside the try,
     * and loadRefundFees returns early.
     */
    private var flightData: FlightInDataEntity.FlightDataItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent = getIntent()
        val extras = intent.extras
        if (extras != null) {
            flightData = extras.getSerializable("data") as FlightInDataEntity.FlightDataItem
        }

        val orderType = extras?.getString("orderType")
        // A null or empty orderType selects the refund-rule layout and starts the network fetch;
        // any non-empty value shows activity_refund_rule1 with only the price header, and no fees
        // are requested.
        if (orderType == null || orderType.length == 0) {
            setContentView(R.layout.activity_refund_rule)
            setupViews()
            loadRefundFees()
        } else {
            setContentView(R.layout.activity_refund_rule1)
            setupViews()
        }
    }

    fun setupViews() {
        // Each view is looked up as nullable and null-checked, so the same method runs against
        // either layout and skips any id the inflated layout lacks.
        val button = findViewById(R.id.iv_close) as ImageView?
        button?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onBackPressed()
            }
        })

        val bookingButton = findViewById(R.id.btn_booking) as Button?
        bookingButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // RESULT_OK tells the caller that booking was chosen; leaving through iv_close
                // sets no result, so the caller sees the default.
                setResult(Activity.RESULT_OK)
                onBackPressed()
            }
        })

        // Any exception here, including the !! on a null flightData or the NullPointerException
        // thrown for a missing adPrice, is only printed, so the header may stay partly filled.
        try {
            loadingDialog.setCancelable(true)

            val avCabinInfo = flightData!!.avCabinInfo
            if(avCabinInfo != null){
                val cabinName = avCabinInfo.cabinName
                val tvCabin = findViewById(R.id.tv_cabin) as TextView?
                if(tvCabin != null){
                    tvCabin.setText(cabinName)
                }

                var fbcInfo: InAvFbcInfo? = null
                val fbcList = avCabinInfo.fbcList
                if (fbcList != null && !fbcList.isEmpty()) {
                    val role = PaperUtils.getRole()
                    var memberFlag = false
                    // This first pass only detects whether any "HY" entry exists; the later loops
                    // keep the last match because they do not break.
                    for (info in fbcList) {
                        val itemPriceType = info.priceType
                        if ("HY" == itemPriceType) {
                            memberFlag = true
                            break
                        }
                    }

                    // Example: role "member" with entries [SK, HY, HY] takes the second HY; a
                    // non-member, or a member with no HY entry, takes the last "SK"; with no SK
                    // entry fbcInfo stays null and no price is shown.
                    if ("member" == role && memberFlag) {
                        for (info in fbcList) {
                            if (info.priceType == "HY") {
                                fbcInfo = info
                            }
                        }
                    } else {
                        for (info in fbcList) {
                            if (info.priceType == "SK") {
                                fbcInfo = info
                            }
                        }
                    }

                    if(fbcInfo != null){
                        val _price = fbcInfo.adPrice
                        if(_price == null) throw NullPointerException();

                        val price = CommonUtils.formatFloatNumber(_price)
                        var tax = 0.0f
                        val taxList = fbcInfo.taxList
                        if(taxList != null && !taxList.isEmpty()){
                            for (it in taxList) {
                                val taxType = it.taxType
                                val taxCode = it.taxCode
                                val taxPrice = it.taxPrice
                                // Only adult ("ADT") taxes with code CN or YQ are summed; e.g. CN
                                // 50 and YQ 20 give tax 70.0, which is passed through
                                // formatFloatNumber before display.
                                if ("ADT" == taxType) {
                                    if ("CN" == taxCode) {
                                        tax += taxPrice.toFloat()
                                    }

                                    if ("YQ" == taxCode) {
                                        tax += taxPrice.toFloat()
                                    }
                                }
                            }

                            val tvPrice = findViewById(R.id.tv_price) as TextView?
                            if(tvPrice != null)
                                tvPrice.setText("\uffe5$price + \uffe5${CommonUtils.formatFloatNumber("$tax")}")
                        } else {
                            // Without a tax list only the fare is shown, with no tax part.
                            val tvPrice = findViewById(R.id.tv_price) as TextView?
                            if(tvPrice != null)
                                tvPrice.setText("\uffe5$price")
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun loadRefundFees() {
        // Returns before showLoading, so no indicator appears when no flight data arrived.
        if (flightData == null) return
        val avCabinInfo = flightData!!.avCabinInfo
        // This method has no try/catch, so a missing avCabinInfo propagates out of onCreate.
        if(avCabinInfo == null) throw NullPointerException()

        var fbcInfo: InAvFbcInfo? = null
        val fbcList = avCabinInfo.fbcList
        if (fbcList != null && !fbcList.isEmpty()) {
            // members get the last "HY" entry when there is one, as setupViews shows; everyone
            // else gets the last entry that is not "HY"
            val memberPrice = "member" == PaperUtils.getRole() && fbcList.any { it.priceType == "HY" }
            for (info in fbcList) {
                // Example: a non-member with entries [HY, SK, YS] ends the loop on YS, because
                // every non-"HY" entry matches.
                if ((info.priceType == "HY") == memberPrice) fbcInfo = info
            }
        }

        // The loading indicator is shown before the fare check, which is why the early return
        // below must hide it again.
        showLoading()

        val params = HashMap<String, String>()
        params.put("cabinCode", avCabinInfo.adClass)
        val baseCabinCode = avCabinInfo.baseCabinCode
        params.put("baseCabinCode", baseCabinCode)
        // Without a matching fare entry no request is made and the fee section is never rendered.
        if(fbcInfo == null) {
            hideLoading()
            return
        }
        val adPrice = fbcInfo!!.adPrice
        params.put("cabinPrice", adPrice)
        val baseCabinPrice = avCabinInfo.baseCabinPrice
        params.put("baseCabinPrice", baseCabinPrice)
        val retrofitService = RetrofitHelper.getInstance().retrofitServer
        val calInfoCall = retrofitService.calINRefundFee(params)
        // Both outcomes hide the loading indicator; a failed call leaves the fee section hidden
        // with no message.
        calInfoCall.enqueue(object : RetrofitCallback<CalINRefundFeeEntity>() {
            override fun onFailure(call: Call<CalINRefundFeeEntity>, t: Throwable) {
                hideLoading()
            }

            override fun onSuccess(call: Call<CalINRefundFeeEntity>, response: Response<CalINRefundFeeEntity>) {
                hideLoading()
                val entity = response.body()
                if (entity != null) {
                    renderRefundFees(entity)
                }
            }

            override fun onAfter() {

            }
        })
    }

    fun renderRefundFees(entity: CalINRefundFeeEntity?) {
        try {
            val layout = findViewById(R.id.sv_container) as ScrollView?
            if(layout != null) layout.setVisibility(View.VISIBLE)

            var feeList: List<CalINRefundFeeEntity.Fee>? = null
            if (entity != null)
                feeList = entity.feeList

            if (feeList != null && !feeList.isEmpty()) {
                // The first fee's rates decide which wording each section gets; every fee then
                // adds one row per shown section.
                val fee = feeList.get(0)

                //退票
                val refundRate = fee.refundRate
                // A refundRate of "-1" gets the refund_rule_10 text and no rows; any other value
                // gets the refund_rule_6 heading and one row per fee.
                if (refundRate != "-1") {
                    val tvRefund = findViewById(R.id.tv_refund_ticket) as TextView?
                    if(tvRefund != null)
                        tvRefund.setText(getString(R.string.refund_rule_6))

                    val refundLayout = findViewById(R.id.ll_refund_ticket) as LinearLayout?
                    if(refundLayout != null)
                        // Clearing first keeps a repeated call from duplicating rows.
                        refundLayout.removeAllViews()
                    for (it in feeList) {
                        val refundFee = it.refundFee

                        val timeRule = it.timeRule
                        // A fee without a timeRule throws into the catch below; rows already added
                        // stay, and the later change and endorse sections are not filled.
                        if(timeRule == null) throw NullPointerException()
                        val desc = timeRule.description

                        // Example: description "D" with refundFee 50 gives "D, 收取退票手续费: ￥50/人",
                        // i.e. a refund handling fee per person.
                        val text = "$desc, 收取退票手续费: ￥$refundFee/人"
                        val tvLable = TextView(this@FlightRefundRuleActivity)
                        tvLable.setText(text)
                        tvLable.setTextColor(ContextCompat.getColor(this@FlightRefundRuleActivity, R.color.gray_633d3d3d))
                        tvLable.setTextSize(12.0f)

                        // The container is looked up again for each row; if the layout lacks it
                        // the label is dropped.
                        val layout1 = findViewById(R.id.ll_refund_ticket) as LinearLayout?
                        if(layout1 != null)
                            layout1.addView(tvLable)
                    }
                } else {
                    val viewById = findViewById(R.id.tv_refund_ticket) as TextView?
                    if(viewById != null)
                        viewById.setText(getString(R.string.refund_rule_10))
                }

                val changeRate = fee.changeRate
                // Mirrors the refund section: "-1" gets refund_rule_11, otherwise refund_rule_7
                // and one same-cabin date-change fee row per fee.
                if (changeRate != "-1") {
                    val tvChange = findViewById(R.id.tv_change_ticket) as TextView?
                    if(tvChange != null)
                        tvChange.setText(getString(R.string.refund_rule_7))

                    val changeLayout = findViewById(R.id.ll_change_ticket) as LinearLayout?
                    if(changeLayout != null) changeLayout.removeAllViews()
                    for (it1 in feeList) {
                        val changeFee = it1.changeFee
                        val timeRule = it1.timeRule
                        if(timeRule == null) throw NullPointerException()

                        val desc = timeRule.description
                        val text = "$desc, 收取同舱改期费: ￥$changeFee/人"
                        val tvLable = TextView(this@FlightRefundRuleActivity)
                        tvLable.setText(text)
                        tvLable.setTextColor(ContextCompat.getColor(this@FlightRefundRuleActivity, R.color.gray_633d3d3d))
                        tvLable.setTextSize(12.0f)

                        val layout1 = findViewById(R.id.ll_change_ticket) as LinearLayout?
                        if(layout1 != null)
                            layout1.addView(tvLable)
                    }
                } else {
                    val viewById = findViewById(R.id.tv_change_ticket) as TextView?
                    if(viewById != null)
                        viewById.setText(getString(R.string.refund_rule_11))
                }

                // Only an endorseRate of exactly "1" selects refund_rule_9; any other value, null
                // included, selects refund_rule_8.
                if (fee.endorseRate == "1") {
                    val tvEndorse = findViewById(R.id.tv_endorse) as TextView?
                    if(tvEndorse != null)
                        tvEndorse.setText(getString(R.string.refund_rule_9))

                } else {
                    val tvEndorse = findViewById(R.id.tv_endorse) as TextView?
                    if(tvEndorse != null)
                        tvEndorse.setText(getString(R.string.refund_rule_8))
                }
            }
        } catch (e: Exception) {
            // Errors are only printed, leaving whatever was already rendered on screen.
            e.printStackTrace()
        }

    }
}
