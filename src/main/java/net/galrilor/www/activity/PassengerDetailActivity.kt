/*
 * Shows one passenger's details, taken from the launching intent, in a layout shared by several
 * passenger categories. onCreate reads a serialized PassengerItem under "Info" and a
 * "passenger_type" extra, then inflates the layout. It shows or hides sections for "normal",
 * "foreign" or "gmjc", sets up the title bar, and finally calls bindPassengerInfo to fill the text
 * fields. Every view lookup goes through findCachedView, which keeps findViewById results in
 * viewCache keyed by view id.
 */
package net.galrilor.www.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.statusbar.util.StatusBarHelper
import net.galrilor.www.listener.TitleBarListener
import net.galrilor.www.R
import net.galrilor.www.dao.PassengerItem
import net.galrilor.www.utils.DateUtils
import net.galrilor.www.view.TitleBarView

class PassengerDetailActivity : BaseActivity() {

    /**
     * Created on the first lookup. A null lookup result is stored too, but get cannot tell it from
     * a missing key, so that id is searched again next time.
     */
    private var viewCache: HashMap<Int, View?>? = null
    private lateinit var passengerInfo: PassengerItem
    /**
     * Replaced in onCreate. A value other than "normal", "foreign" or "gmjc" leaves every section
     * as the layout declares it.
     */
    private var passengerType = "normal"

    /**
     * Calls findViewById on the receiver but caches in this activity's map. The cast to T is
     * unchecked, so asking for the wrong view type fails only where the result is used as T.
     */
    private fun <T : View?> BaseActivity.findCachedView(i: Int): T {
        var cv: View?
        if (viewCache == null)
            viewCache = HashMap()
        cv = viewCache!!.get(i)
        if (cv == null) {
            cv = findViewById(i)
            viewCache!!.put(i, cv)
        }
        return cv as T

    }


    /**
     * Copies the passenger's fields into locals and writes them into views. Any exception is
     * printed and ends binding at that point, so fields bound before the failing line keep their
     * new text and later ones keep the layout's text.
     */
    private fun bindPassengerInfo() {
        try {
            val psgName = passengerInfo.psgName
            val docType = passengerInfo.docType
            val docNo = passengerInfo.docNo
            val birthDay = passengerInfo.birthDay
            val gender = passengerInfo.gender
            val ffpType = passengerInfo.isFfp
            val ffpTel = passengerInfo.ffpTel
            val issueCountry = passengerInfo.issueCountry
            val nationality = passengerInfo.nationality
            val expiryDate = passengerInfo.expiryDate

            // 姓名的处理
            if (psgName != null && psgName.contains("/")) {
                // dropLastWhile removes trailing empty parts. Only the first two parts are shown:
                // "A/B/C" gives surname A and given name B.
                val names = psgName.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                val tvSurname = findCachedView<TextView?>(R.id.tv_surname)
                tvSurname?.text = names[0]
                val tvGivenName = findCachedView<TextView?>(R.id.tv_given_name)
                tvGivenName?.text = names[1]
            } else {
                val tvSurname = findCachedView<TextView?>(R.id.tv_surname)
                tvSurname?.text = psgName
                val tvGivenName = findCachedView<TextView?>(R.id.tv_given_name)
                tvGivenName?.text = psgName
            }

            // 证件的处理
            val tvCardNo = findCachedView<TextView?>(R.id.tv_card_no)
            // The same document number also fills tv_passport further down, so both sections show
            // docNo.
            tvCardNo?.text = docNo

            val tvTitleGmjc = findCachedView<TextView?>(R.id.tv_title_gmjc)
            // Any gmjcType other than "GM", null included, gets the hmgj title.
            if (passengerInfo.gmjcType == "GM") {
                tvTitleGmjc?.text = getString(R.string.gmjc_type_gm)
            } else {
                tvTitleGmjc?.text = getString(R.string.gmjc_type_hmgj)
            }
            val tvGmjcNo = findCachedView<TextView?>(R.id.tv_gmjc_no)
            tvGmjcNo?.text = passengerInfo.gmjcNo

            // A code not listed below leaves the id-type label as the layout has it.
            if (docType != null) {
                when (docType) {
                    "MTP" -> findCachedView<TextView?>(R.id.tv_title_id_type)?.text = getString(R.string.id_card)
                    "PP" -> findCachedView<TextView?>(R.id.tv_title_id_type)?.text = getString(R.string.for_travel_pp)
                    "RP" -> findCachedView<TextView?>(R.id.tv_title_id_type)?.text = getString(R.string.for_flight_rp)
                    "OTHERS" -> findCachedView<TextView?>(R.id.tv_title_id_type)?.text = getString(R.string.other_certificates)
                    "NI" -> findCachedView<TextView?>(R.id.tv_title_id_type)?.text = getString(R.string.resident_identity_card)
                    "FP" -> findCachedView<TextView?>(R.id.tv_title_id_type)?.text = getString(R.string.residence_card)
                    "GAP" -> findCachedView<TextView?>(R.id.tv_title_id_type)?.text = getString(R.string.permit)
                    "JG" -> findCachedView<TextView?>(R.id.tv_title_id_type)?.text = getString(R.string.return_card)
                    "JR" -> findCachedView<TextView?>(R.id.tv_title_id_type)?.text = getString(R.string.taiwan_resident_identity_card)
                }
            }

            // 中/外护照的处理
            val tvNationality = findCachedView<TextView?>(R.id.tv_nationality)
            tvNationality?.text = nationality
            val tvPassports = findCachedView<TextView?>(R.id.tv_passport)
            tvPassports?.text = docNo
            val tvIssuance = findCachedView<TextView?>(R.id.tv_place_of_issuance)
            tvIssuance?.text = issueCountry
            val tvExpires = findCachedView<TextView?>(R.id.tv_expiry_date)
            tvExpires?.text = DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", expiryDate)
            val tvGender = findCachedView<TextView?>(R.id.tv_gender)
            // A missing gender counts as male. Any value other than "M" shows the woman string.
            if (gender == null || gender == "M") {
                tvGender?.text = getString(R.string.male)
            } else {
                tvGender?.text = getString(R.string.woman)
            }
            val tvBirthday = findCachedView<TextView?>(R.id.tv_birthday)
            tvBirthday?.text = DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", birthDay)

            val tvPhone = findCachedView<TextView?>(R.id.tv_phone)
            tvPhone?.text = ffpTel
            // 会员权益
            val llMemberRights = findCachedView<LinearLayout?>(R.id.ll_member_rights)
            // This runs after onCreate's section switch. An isFfp of "Y" therefore shows member
            // rights even for the "foreign" and "gmjc" types, which hid them, and anything else
            // hides them for "normal".
            if (ffpType == "Y") {
                llMemberRights?.visibility = View.VISIBLE
            } else {
                llMemberRights?.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun initData() {
    }

    private fun initTitleBar() {
        StatusBarHelper.translucent(this)
        StatusBarHelper.setStatusBarLightMode(this)
        // Each call looks up the same cached title bar. Only the back action does anything here:
        // it finishes the activity, and the other slot callbacks are left empty.
        findCachedView<TitleBarView?>(R.id.title_bar)?.setBackMode(getString(R.string.back))
        findCachedView<TitleBarView?>(R.id.title_bar)?.setOnClickListener(object: TitleBarListener {
            override fun onClickSlot2() {
            }

            override fun onClickSlot5() {
            }

            override fun onBackClick() {
                finish()
            }

            override fun onClickSlot3() {
            }

            override fun onClickSlot4() {
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        val bundle = intent.extras
        if (bundle != null) {
            // The as-cast throws if "Info" holds another type. A missing value gives null, which
            // leads to onBackPressed and an early return before any layout is set.
            val info: PassengerItem? = bundle.getSerializable("Info") as PassengerItem?
            if (info != null) {
                passengerInfo = info
            } else {
                this.onBackPressed()
                return
            }
        }

        // A missing extra falls back to "normal".
        passengerType = intent.getStringExtra("passenger_type") ?: "normal"

        // Must come before any findCachedView call. Lookups made earlier return null and would be
        // retried, not served from a real view.
        setContentView(R.layout.activity_passenger_detail)

        // Picks the visible sections for each type. "normal" shows card, gender, birthday and
        // member rights. "foreign" shows nationality, passport, issuance place, expiry, gender and
        // birthday. "gmjc" shows card, gmjc and birthday.
        when (passengerType) {
            "normal" -> {
                findCachedView<LinearLayout?>(R.id.ll_card)?.visibility = View.VISIBLE
                findCachedView<LinearLayout?>(R.id.ll_gmjc)?.visibility = View.GONE
                findCachedView<LinearLayout?>(R.id.ll_nationality)?.visibility = View.GONE
                findCachedView<LinearLayout?>(R.id.ll_passport)?.visibility = View.GONE
                findCachedView<LinearLayout?>(R.id.rel_place_issuance)?.visibility = View.GONE
                findCachedView<LinearLayout?>(R.id.rel_expire_date)?.visibility = View.GONE
                findCachedView<LinearLayout?>(R.id.rel_gender)?.visibility = View.VISIBLE
                findCachedView<LinearLayout?>(R.id.rel_birthday)?.visibility = View.VISIBLE
                findCachedView<LinearLayout?>(R.id.ll_member_rights)?.visibility = View.VISIBLE
            }
            "foreign" -> {
                findCachedView<LinearLayout?>(R.id.ll_card)?.visibility = View.GONE
                findCachedView<LinearLayout?>(R.id.ll_gmjc)?.visibility = View.GONE
                findCachedView<LinearLayout?>(R.id.ll_nationality)?.visibility = View.VISIBLE
                findCachedView<LinearLayout?>(R.id.ll_passport)?.visibility = View.VISIBLE
                findCachedView<LinearLayout?>(R.id.rel_place_issuance)?.visibility = View.VISIBLE
                findCachedView<LinearLayout?>(R.id.rel_expire_date)?.visibility = View.VISIBLE
                findCachedView<LinearLayout?>(R.id.rel_gender)?.visibility = View.VISIBLE
                findCachedView<LinearLayout?>(R.id.rel_birthday)?.visibility = View.VISIBLE
                findCachedView<LinearLayout?>(R.id.ll_member_rights)?.visibility = View.GONE
            }
            "gmjc" -> {
                findCachedView<LinearLayout?>(R.id.ll_card)?.visibility = View.VISIBLE
                findCachedView<LinearLayout?>(R.id.ll_gmjc)?.visibility = View.VISIBLE
                findCachedView<LinearLayout?>(R.id.ll_nationality)?.visibility = View.GONE
                findCachedView<LinearLayout?>(R.id.ll_passport)?.visibility = View.GONE
                findCachedView<LinearLayout?>(R.id.rel_place_issuance)?.visibility = View.GONE
                findCachedView<LinearLayout?>(R.id.rel_expire_date)?.visibility = View.GONE
                findCachedView<LinearLayout?>(R.id.rel_gender)?.visibility = View.GONE
                findCachedView<LinearLayout?>(R.id.rel_birthday)?.visibility = View.VISIBLE
                findCachedView<LinearLayout?>(R.id.ll_member_rights)?.visibility = View.GONE
            }
        }
        initData()

        initTitleBar()

        // Called last, so its member-rights visibility overrides the choice made by the switch
        // above.
        bindPassengerInfo()
    }
}
