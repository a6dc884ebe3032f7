/*
 * Collects one passenger's name, identity document, birth date and optional membership details in
 * a form, and keeps the save button enabled only while the inputs pass the current mode's rules.
 * The PASSENGER_TYPE extra picks one of three modes (normal, gmjc, foreign), which sets the
 * visible rows, the starting docType and the fields refreshSaveState requires. Every text watcher,
 * radio group, checkbox, date picker and country result ends in refreshSaveState, so form state
 * lives in the activity's fields plus the view texts. Saving always runs validateAndSave, then
 * showConfirmDialog, then submitPassenger. Without an ORDER_TYPE extra, submitPassenger posts JSON
 * through Retrofit and PassengerRegisterCallback finishes the screen; with one, it writes a
 * PassengerItem through DaoManager after a duplicate check.
 */
package net.galrilor.www.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v4.content.ContextCompat
import android.support.v4.content.res.ResourcesCompat
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioGroup

import cn.qqtheme.framework.picker.DatePicker
import net.galrilor.www.helper.DaoManager
import net.galrilor.www.view.dialog.CancelConfirmDialog
import net.galrilor.www.view.dialog.ChooseIdTypeDialog
import net.galrilor.www.listener.TitleBarListener

import com.google.gson.JsonArray
import com.google.gson.JsonObject

import retrofit2.Call
import retrofit2.Response

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlinx.android.synthetic.main.passenger_create.*

import net.galrilor.www.MainApp
import net.galrilor.www.R
import net.galrilor.www.dao.PassengerItem
import net.galrilor.www.entity.HandlePassengerResultEntity
import net.galrilor.www.entity.VerifyCodeEntity
import net.galrilor.www.net.RetrofitCallback
import net.galrilor.www.net.RetrofitHelper
import net.galrilor.www.paperdb.PaperUtils
import net.galrilor.www.utils.CommonUtils
import net.galrilor.www.utils.DateUtils
import net.galrilor.www.utils.NetWorkUtils
import net.galrilor.www.utils.ToastUtils

import okhttp3.MediaType
import okhttp3.RequestBody

class PassengerCreateActivity:BaseActivity(){
    /**
     * Replaced in onCreate by the PASSENGER_TYPE extra; a missing or empty extra falls back to
     * PASSENGER_TYPE_NORMAL.
     */
    private var passengerType = "normal"
    /**
     * Raw ORDER_TYPE extra, possibly null; null or empty sends submitPassenger down the server
     * path, and any other value takes the local database path, with ORDER_TYPE_GM also choosing
     * the gmjc row's title and hint.
     */
    private var gmjcType: String? = ""
    /**
     * 1 makes the next country result fill nationality, and any other value (the place-of-issuance
     * row sets 2) fills issueCountry; it must be set before startActivityForResult because
     * onActivityResult reads it.
     */
    private var selectTarget:Int = 1
    /**
     * Stays "ADT" unless submitPassenger finds a non-empty birthday and recomputes it from the
     * age.
     */
    private var psgType = "ADT"                         //乘机人旅客类别
    /**
     * Written by idCardWatcher and the document-type dialog; only the birthday picker reads it, to
     * show a toast.
     */
    private var idCardInvalid = false
    private lateinit var chooseIDTypeDialog: ChooseIdTypeDialog
    /**
     * idTypeNames and idTypeCodes are parallel lists: the dialog index selects both the label and
     * the code, so both need the same length and order. For example, index 1 shows the second name
     * and sets docType to "PP".
     */
    private val idTypeNames = listOf("身份证","护照","台湾居民来往大陆通行证","外国人永久居住证","军人证","警官证","港澳居民来往内地通行证","港澳台居民居住证","其他证件")                  //证件类型
    private val idTypeCodes = listOf("NI","PP","MTP","FP","JR","JG","GAP","RP","OTHERS")                //参数
    /**
     * "NI" is the only code that triggers ID-card validation and birthday/gender autofill; foreign
     * mode sets "P", which is not in idTypeCodes.
     */
    private var docType = "NI"                            //证件类型
    /**
     * Held as "year-month-day" text from the picker or from getBirAgeSex; empty keeps the save
     * button disabled.
     */
    private var birthday = ""                          //出生日期
    private var gender = "M"                           //性别
    /**
     * Set to "Y" or "N" only when submitPassenger sees a birthday, and sent only in the foreign
     * JSON.
     */
    private var infant = ""                            //是否婴儿
    /**
     * Required by refreshSaveState only in foreign mode when the membership box is unchecked.
     */
    private var expiryDate = ""                        //护照有效期
    /**
     * Both country codes start as "CN" and are replaced by the picker's "code" extra, which
     * becomes "" when the extra is absent.
     */
    private var issueCountry = "CN"                    //签发国
    private var nationality = "CN"                     //国籍
    /**
     * One dialog is shared by the age warnings, the save confirmation and the phone-in-use notice;
     * each use resets the confirm listener, title visibility, message and cancel visibility before
     * show, because settings from the last use remain.
     */
    private lateinit var dialog:CancelConfirmDialog
    /**
     * Disables the button before anything else so repeated taps send no more requests; it is
     * enabled again on no network, on failure or on a null body, while a successful send keeps it
     * disabled and starts the 60-second countdown.
     */
    private fun requestVerifyCode(){
        showLoading()
        tv_get_code?.isEnabled = false
        // Offline returns before any request is built, after undoing the loading state and the
        // disabled button.
        if (!NetWorkUtils.isNetAvailable(this)) {
            MainApp.getInstance().showToast(getString(2131820975))
            tv_get_code?.isEnabled = true
            hideLoading()
            return
        }
        // The trimmed phone is sent with scene "contact"; nothing here checks the format before
        // sending.
        val phone = edt_phone?.text.toString().trim()
        val params = HashMap<String, String>()
        params.put("phone", phone)
        params.put("scene", "contact")
        RetrofitHelper.getInstance().getRetrofitServer().verifyCode(params).enqueue(object : RetrofitCallback<VerifyCodeEntity>() {
            override fun onFailure(call: Call<VerifyCodeEntity>, t: Throwable) {
                hideLoading()
                var toastUtils = ToastUtils(this@PassengerCreateActivity)
                toastUtils.showToast("验证发发送失败")
                tv_get_code?.isEnabled = true
            }

            // A null body counts as a failure, and any non-null body counts as sent whatever its
            // message says.
            override fun onSuccess(call: Call<VerifyCodeEntity>, response: Response<VerifyCodeEntity>) {
                val verifyCodeEntity = response.body()
                if (verifyCodeEntity != null) {
                    hideLoading()
                    val msgResponse = verifyCodeEntity.getMessage()
                    tv_get_code?.isEnabled = false
                    // The label starts at 60 to match countdownSeconds, and startCountdown queues
                    // the first one-second tick.
                    tv_get_code?.text = getString(2131821390, 60)
                    startCountdown()
                    MainApp.getInstance().showToast(msgResponse)
                } else {
                    hideLoading()
                    val toastUtils = ToastUtils(this@PassengerCreateActivity)
                    toastUtils.showToast("验证发发送失败")
                    tv_get_code?.isEnabled = true
                }
            }

            override fun onAfter() {
            }
        })
    }
    /**
     * Remaining seconds shown on the code button; each tick lowers it by one, and message 0 puts
     * it back to 60.
     */
    private var countdownSeconds = 60
    @SuppressLint("HandlerLeak")
    private val handler:Handler = object : Handler(){
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when(msg.what){
                0->{
                    countdownSeconds=60
                    tv_get_code?.isEnabled = true
                    tv_get_code?.text = getString(2131821293)
                }
                1->{
                    if(countdownSeconds == 1){
                        resetCountdown()
                    }else{
                        --countdownSeconds
                        tv_get_code?.text = getString(2131821390,countdownSeconds)
                        startCountdown()
                    }
                }
            }
        }
    }
    /**
     * Drops any pending reset so it cannot cancel a running countdown, then queues exactly one
     * tick; the chain continues only because handleMessage calls this again.
     */
    private fun startCountdown(){
        handler.removeMessages(0)
        handler.sendEmptyMessageDelayed(1,1000)
    }
    /**
     * Removes the queued tick first so the chain stops, then posts the reset right away.
     */
    private fun resetCountdown(){
        handler.removeMessages(1)
        handler.sendEmptyMessage(0)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //由哪个流程进入,用于判断是否是会籍流程
        passengerType = intent.getStringExtra(PASSENGER_TYPE)?:""
        gmjcType = intent.getStringExtra(ORDER_TYPE)

        if(passengerType.isEmpty()){
            passengerType = PASSENGER_TYPE_NORMAL
        }
        // The layout has to be set before the mode switch and the listener setup below, because
        // they all use synthetic view references.
        setContentView(2131492901)
        var spinnerDrawable = ResourcesCompat.getDrawable(resources, 2131230875,theme)
        // setCompoundDrawables draws nothing for a drawable without bounds, so a square size is
        // set explicitly.
        spinnerDrawable?.setBounds(0, 0, resources.getDimensionPixelSize(2131165414), resources.getDimensionPixelSize(2131165414))
        tv_title_id_type.setCompoundDrawables(null,null,spinnerDrawable,null)
        // After a new type is picked, the current card number is checked against it again, so
        // switching to "NI" with a bad number marks it invalid, and any other type clears the
        // flag.
        chooseIDTypeDialog = ChooseIdTypeDialog(this){index->
            tv_title_id_type?.text = idTypeNames[index]
            docType = idTypeCodes[index]
            val cardNo = edt_card?.text.toString().trim()
            if(docType == "NI" && !CommonUtils.iDCardValidate(cardNo)){
                idCardInvalid = true
                edt_card?.setTextColor(ResourcesCompat.getColor(resources,2131099832,theme))
            }else{
                idCardInvalid = false
                edt_card?.setTextColor(ResourcesCompat.getColor(resources,2131099827,theme))
            }
            refreshSaveState()
        }
        // The names are given in the same order as idTypeCodes, so a dialog index maps straight to
        // a code.
        chooseIDTypeDialog.setItems(idTypeNames)
        dialog = CancelConfirmDialog(this)
        tv_get_code?.setOnClickListener {
            requestVerifyCode()
        }

        // A non-empty passengerType that matches none of the three constants skips every branch,
        // which leaves the layout defaults and docType "NI".
        when(passengerType){
            PASSENGER_TYPE_NORMAL ->{
                docType = "NI"
                ll_card?.visibility = View.VISIBLE
                ll_gmjc?.visibility = View.GONE
                ll_nationality?.visibility = View.GONE
                ll_passport?.visibility = View.GONE
                rel_place_issuance?.visibility = View.GONE
                rel_expire_date?.visibility = View.GONE
                rel_gender?.visibility = View.GONE
                rel_birthday?.visibility = View.VISIBLE
                ll_member_rights?.visibility = View.VISIBLE
            }
            PASSENGER_TYPE_GMJC ->{
                docType = "NI"
                ll_card?.visibility = View.VISIBLE
                ll_gmjc?.visibility = View.VISIBLE
                ll_nationality?.visibility = View.GONE
                ll_passport?.visibility = View.GONE
                rel_place_issuance?.visibility = View.GONE
                rel_expire_date?.visibility = View.GONE
                rel_gender?.visibility = View.GONE
                rel_birthday?.visibility = View.VISIBLE
                ll_member_rights?.visibility = View.GONE
                if(gmjcType == ORDER_TYPE_GM){
                    tv_title_gmjc?.text = getString(2131821196)
                    edt_gmjc_no?.hint = getString(2131821171)
                }else{
                    tv_title_gmjc?.text = getString(2131821198)
                    edt_gmjc_no?.hint = getString(2131821172)
                }
            }
            PASSENGER_TYPE_FOREIGN ->{
                // Assigning the filter array replaces any filters from the layout, and AllCaps
                // uppercases the names as they are typed.
                edt_surname?.filters = arrayOf(InputFilter.AllCaps())
                edt_given_name?.filters = arrayOf(InputFilter.AllCaps())
                // With "P", refreshSaveState accepts any non-empty passport number, because the
                // ID-card check applies only to "NI".
                docType = "P"
                ll_card?.visibility = View.GONE
                ll_gmjc?.visibility = View.GONE
                ll_nationality?.visibility = View.VISIBLE
                ll_passport?.visibility = View.VISIBLE
                rel_place_issuance?.visibility = View.VISIBLE
                rel_expire_date?.visibility = View.VISIBLE
                rel_gender?.visibility = View.VISIBLE
                rel_birthday?.visibility = View.VISIBLE
                ll_member_rights?.visibility = View.GONE
            }
        }
        com.statusbar.util.StatusBarHelper.translucent(this)
        com.statusbar.util.StatusBarHelper.setStatusBarLightMode(this)
        title_bar?.setBackMode(getString(2131821160))
        // Only the back button reacts; the other slots have empty handlers.
        title_bar?.setOnClickListener(object : TitleBarListener {
            override fun onClickSlot5() {}
            override fun onClickSlot3() {}
            override fun onBackClick() {
                onBackPressed()
            }
            override fun onClickSlot2() {}
            override fun onClickSlot4() {}
        })
        edt_surname?.addTextChangedListener(generalWatcher)
        edt_given_name?.addTextChangedListener(generalWatcher)
        // The card field gets idCardWatcher, which can also fill birthday and gender; the other
        // fields only refresh the save state.
        edt_card?.addTextChangedListener(idCardWatcher)
        edt_phone?.addTextChangedListener(generalWatcher)
        edt_gmjc_no?.addTextChangedListener(generalWatcher)
        edt_code?.addTextChangedListener(generalWatcher)
        edt_passport?.addTextChangedListener(generalWatcher)
        // Both gender groups share one listener, so whichever one is visible updates the same
        // gender field.
        rg_gender?.setOnCheckedChangeListener(radioListener)
        rg_member_gender?.setOnCheckedChangeListener(radioListener)
        cb_member_rights?.setOnCheckedChangeListener(memberRightsListener)

        //+++++++++++++++++++++++++++++国家事件+++++++++++++++++++++++++++++++++++++++++++//
        ll_nationality?.setOnClickListener {
            hideSoftInput()
            // Both country rows open the same picker, and selectTarget tells onActivityResult
            // which field the result fills.
            selectTarget = 1
            startActivityForResult(Intent(this,ChooseCountryActivity::class.java),REQUEST_FOR_COUNTRY)
        }
        rel_place_issuance?.setOnClickListener {
            hideSoftInput()
            selectTarget = 2
            startActivityForResult(Intent(this,ChooseCountryActivity::class.java),REQUEST_FOR_COUNTRY)
        }
        rel_expire_date?.setOnClickListener {
            hideSoftInput()
            // Expiry range runs from the first of the current month to the same month 100 years
            // later, with the current month preselected; for example, in March of year Y it runs
            // from Y-03-01 to (Y+100)-03-01. Calendar months start at zero, hence the +1.
            val instance = Calendar.getInstance()
            val pickerPopWin = DatePicker(this, 0)
            pickerPopWin.setGravity(81)
            pickerPopWin.setLabel(getString(2131821403),getString(2131820971),getString(2131820670))
            pickerPopWin.setWidth(pickerPopWin.getScreenWidthPixels())
            pickerPopWin.setRangeStart(instance.get(Calendar.YEAR),instance.get(Calendar.MONTH)+1,1)
            pickerPopWin.setRangeEnd(instance.get(Calendar.YEAR)+100,instance.get(Calendar.MONTH)+1,1)
            pickerPopWin.setSelectedItem(instance.get(Calendar.YEAR),instance.get(Calendar.MONTH)+1,1)
            pickerPopWin.setOnDatePickListener(object: DatePicker.OnYearMonthDayPickListener {
                override fun onDatePicked(year: String, month: String, day: String) {
                    // Stored as the picker's year-month-day strings and converted with
                    // DateUtils.formatDate when submitted.
                    expiryDate = "$year-$month-$day"
                    tv_expiry_date?.text = expiryDate
                    refreshSaveState()
                }
            })
            // Refreshing on dismiss as well means cancelling the picker still recomputes the
            // button.
            pickerPopWin.setOnDismissListener(DialogInterface.OnDismissListener {
                refreshSaveState()
            })
            with(pickerPopWin){
                setAnimationStyle(2131886597)
                setTopBackgroundColor(ContextCompat.getColor(this@PassengerCreateActivity,2131099736))
                setTopLineColor(ContextCompat.getColor(this@PassengerCreateActivity,2131099679))
                setDividerColor(ContextCompat.getColor(this@PassengerCreateActivity,2131099679))
                setPressedTextColor(ContextCompat.getColor(this@PassengerCreateActivity,2131099679))
                setTopLineHeight(0)
                setBackgroundColor(ContextCompat.getColor(this@PassengerCreateActivity,2131099680))
                setCancelTextColor(ContextCompat.getColor(this@PassengerCreateActivity,2131099825))
                setSubmitTextColor(ContextCompat.getColor(this@PassengerCreateActivity,2131099825))
                setCycleDisable(true)
                setDividerRatio(0f)
                setTextColor(ContextCompat.getColor(this@PassengerCreateActivity,2131099825))
                setLabelTextColor(ContextCompat.getColor(this@PassengerCreateActivity,2131099825))
                show()
                setCancelText(getString(R.string.cancel))
                setSubmitText(getString(2131820660))
            }
        }

        ll_id_type?.setOnClickListener {
            hideSoftInput()
            chooseIDTypeDialog.show()
        }

        rel_birthday?.setOnClickListener {
            hideSoftInput()
            // Birthday range runs from June 1 of 120 years ago to the first of the current month,
            // with the picker opening 20 years back.
            val instance = Calendar.getInstance()
            val pickerPopWin = DatePicker(this, 0)
            pickerPopWin.setGravity(81)
            pickerPopWin.setLabel(getString(2131821403),getString(2131820971),getString(2131820670))
            pickerPopWin.setWidth(pickerPopWin.getScreenWidthPixels())
            pickerPopWin.setRangeStart(instance.get(Calendar.YEAR)-120,6,1)
            pickerPopWin.setRangeEnd(instance.get(Calendar.YEAR),instance.get(Calendar.MONTH)+1,1)
            pickerPopWin.setSelectedItem(instance.get(Calendar.YEAR)-20,instance.get(Calendar.MONTH)+1,1)
            pickerPopWin.setOnDatePickListener(object: DatePicker.OnYearMonthDayPickListener {
                override fun onDatePicked(year: String, month: String, day: String) {
                    birthday = "$year-$month-$day"
                    tv_birthday?.text =  birthday
                    refreshSaveState()
                }
            })
            pickerPopWin.setOnDismissListener(DialogInterface.OnDismissListener {
                refreshSaveState()
            })
            with(pickerPopWin){
                setAnimationStyle(2131886597)
                setTopBackgroundColor(ContextCompat.getColor(this@PassengerCreateActivity,2131099736))
                setTopLineColor(ContextCompat.getColor(this@PassengerCreateActivity,2131099679))
                setDividerColor(ContextCompat.getColor(this@PassengerCreateActivity,2131099679))
                setPressedTextColor(ContextCompat.getColor(this@PassengerCreateActivity,2131099679))
                setTopLineHeight(0)
                setBackgroundColor(ContextCompat.getColor(this@PassengerCreateActivity,2131099680))
                setCancelTextColor(ContextCompat.getColor(this@PassengerCreateActivity,2131099825))
                setSubmitTextColor(ContextCompat.getColor(this@PassengerCreateActivity,2131099825))
                setCycleDisable(true)
                setDividerRatio(0f)
                setTextColor(ContextCompat.getColor(this@PassengerCreateActivity,2131099825))
                setLabelTextColor(ContextCompat.getColor(this@PassengerCreateActivity,2131099825))
                show()
                setCancelText(getString(R.string.cancel))
                setSubmitText(getString(2131820660))
                // The invalid-number toast shows as the birthday picker opens, pointing out that
                // the card number, not the picker, keeps save disabled.
                if(idCardInvalid){
                    MainApp.getInstance().showToast("证件号码无效,请重新输入")
                }
            }
        }

        btn_save?.setOnClickListener {
            validateAndSave()
        }
    }


    /**
     * Rebuilds the enabled state from scratch on each call. Both rule sets need both name parts, a
     * birthday and a document number: a non-"NI" type needs any non-empty number, while "NI" needs
     * a valid ID card outside foreign mode. With membership checked, it also needs a phone that
     * passes isPhoneNumValid and a code. Without it, foreign mode needs an expiry date. gmjc mode
     * needs its number either way. For example, in normal mode a valid card plus both names
     * enables save, and ticking the box disables it until a valid phone and a code are entered.
     */
    private fun refreshSaveState(){
        var fullName = edt_surname?.text.toString().trim()
        var lastName = edt_given_name?.text.toString().trim()
        // This can be null when the view is missing; the == true check below treats null as
        // unchecked.
        var isMemberRights = cb_member_rights?.isChecked
        val ffpTel = edt_phone?.text.toString().trim()
        val code = edt_code?.text.toString().trim()
        var docNo: String
        // Foreign mode validates the passport field, and the other modes validate the card field.
        if(passengerType == PASSENGER_TYPE_FOREIGN){
            docNo = edt_passport?.text.toString()
        }else{
            docNo = edt_card?.text.toString()
        }
        docNo = docNo.trim()
        val gmjcNo = edt_gmjc_no?.text.toString().trim()
        btn_save?.isEnabled =
                if(isMemberRights == true){
                    !((lastName.isEmpty())
                            ||(fullName.isEmpty())
                            ||!((docType != "NI" && docNo.isNotEmpty()) || (passengerType != PASSENGER_TYPE_FOREIGN && docType == "NI" && CommonUtils.iDCardValidate(docNo)))
                            ||(birthday.isEmpty())
                            ||(ffpTel.isEmpty())
                            ||(code.isEmpty())
                            ||(passengerType == PASSENGER_TYPE_GMJC && gmjcNo.isEmpty())
                            ||(!CommonUtils.isPhoneNumValid(ffpTel)))
                } else{
                    !((lastName.isEmpty())
                        ||(fullName.isEmpty())
                        ||!((docType != "NI" && docNo.isNotEmpty()) || (passengerType != PASSENGER_TYPE_FOREIGN && docType == "NI" && CommonUtils.iDCardValidate(docNo)))
                        ||(birthday.isEmpty())
                        ||(passengerType == PASSENGER_TYPE_FOREIGN && passengerType == PASSENGER_TYPE_FOREIGN && expiryDate.isEmpty())
                        ||(passengerType == PASSENGER_TYPE_GMJC && gmjcNo.isEmpty()))
                }

    }

    /**
     * Calls refreshSaveState on every edit; the before and after hooks do nothing.
     */
    private val generalWatcher = object : TextWatcher{
        override fun afterTextChanged(editable: Editable) {
        }
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
        }
        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            refreshSaveState()
        }

    }
    /**
     * Only in "NI" mode does a valid number fill birthday and gender from getBirAgeSex; an invalid
     * one is colored and flagged. Any other type clears the flag and the color whatever the text.
     */
    private val idCardWatcher = object : TextWatcher{
        override fun afterTextChanged(editable: Editable) {
        }

        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            if(docType == "NI"){
                val cardNo = edt_card?.text.toString().trim()
                if(CommonUtils.iDCardValidate(cardNo)){
                    val map = CommonUtils.getBirAgeSex(cardNo)
                    // Overwrites any birthday chosen in the picker; a missing map entry leaves it
                    // empty, which disables save.
                    birthday = map["birthday"] ?: ""
                    val sex =map["sexCode"]
                    tv_birthday?.text = birthday
                    // Both radio groups are set so the visible one matches; a sexCode of "M" means
                    // male, and any other value, including a missing one, means female. Setting
                    // isChecked inside a RadioGroup also fires radioListener.
                    if(sex == "M"){
                        rb_male?.isChecked = true
                        rb_member_male?.isChecked = true
                        rb_member_female?.isChecked = false
                        rb_female?.isChecked = false
                        gender = "M"
                    }else{
                        rb_male?.isChecked = false
                        rb_member_male?.isChecked = false
                        rb_female?.isChecked = true
                        rb_member_female?.isChecked = true
                        gender = "F"
                    }
                    idCardInvalid = false
                    edt_card?.setTextColor(ResourcesCompat.getColor(resources,2131099827,theme))
                }else{
                    edt_card?.setTextColor(ResourcesCompat.getColor(resources,2131099832,theme))
                    idCardInvalid = true
                }
            }else{
                edt_card?.setTextColor(ResourcesCompat.getColor(resources,2131099827,theme))
                idCardInvalid = false
            }
            refreshSaveState()
        }

    }
    /**
     * Maps the checked button of either group to "M" or "F"; a cleared group reports -1 and leaves
     * gender unchanged.
     */
    private val radioListener = RadioGroup.OnCheckedChangeListener { radioGroup, _ ->
        when(radioGroup.checkedRadioButtonId){
            R.id.rb_male, R.id.rb_member_male ->{
                gender = "M"
            }
            R.id.rb_female, R.id.rb_member_female ->{
                gender = "F"
            }
        }
        refreshSaveState()
    }

    /**
     * Shows the membership tips only while the box is checked, then recomputes, because checking
     * it switches refreshSaveState to the membership rules.
     */
    private val memberRightsListener = object: CompoundButton.OnCheckedChangeListener{
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            if(isChecked){
                ll_member_rights_tips?.visibility = View.VISIBLE
            }else{
                ll_member_rights_tips?.visibility = View.GONE
            }
            refreshSaveState()
        }
    }
    /**
     * Three gates run in order: any digit anywhere in surname plus given name shows a toast, an
     * age under 2 shows a notice, and gmjc mode under 12 shows another; only input that passes all
     * three reaches the confirm dialog. For example, "LI3" stops at the first gate.
     */
    private fun validateAndSave(){
        val name = edt_surname?.text.toString().trim() + edt_given_name?.text.toString().trim()
        val pattern  = Regex("[0-9]+")
        val isValidName = pattern.containsMatchIn(name)
        if(isValidName){
            MainApp.getInstance().showToast(getString(2131821164))
            return
        }

        // Stays 0 when birthday is empty, which falls into the under-2 notice.
        var age = 0
        if(birthday.isNotEmpty()) {
            val curCalendar = Calendar.getInstance()
            val birth = Calendar.getInstance()
            // SimpleDateFormat is lenient by default, so a single-digit month or day from the
            // picker still parses with this pattern.
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            val birDate = sdf.parse(birthday)
            birth.time = birDate
            age = DateUtils.getAge(birth.time, this)
        }
        if(age < 2){
            // The empty listener replaces a submit listener left by showConfirmDialog, so
            // confirming this notice cannot save.
            dialog.setOnConfirmListener { }
            dialog.titleView?.visibility = View.GONE
            dialog.messageView?.text = getString(2131821163)
            dialog.cancelButton?.visibility = View.GONE
            dialog.show()
            return
        }else if(passengerType == PASSENGER_TYPE_GMJC && age < 12){
            dialog.setOnConfirmListener { }
            dialog.titleView?.visibility = View.GONE
            dialog.messageView?.text = getText(2131820591)
            dialog.cancelButton?.visibility = View.GONE
            dialog.show()
            return
        }else{
            showConfirmDialog()
        }

    }

    /**
     * Acts only on RESULT_OK from the country request with non-null data; missing extras become
     * empty strings.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.let{
            if(resultCode == Activity.RESULT_OK && requestCode == REQUEST_FOR_COUNTRY){
                val countryEn = data.getStringExtra("country")?:""
                val codeResponse = data.getStringExtra("code")?:""
                if(selectTarget == 1){
                    tv_nationality?.text = countryEn
                    nationality = codeResponse
                }else{
                    tv_place_of_issuance?.text = countryEn
                     issueCountry = codeResponse
                }
                refreshSaveState()
            }
        }
    }
    @SuppressLint("SimpleDateFormat")
    fun showConfirmDialog(){
        dialog.setOnConfirmListener { submitPassenger(gmjcType) }
        dialog.titleView?.text = getString(2131820664)
        dialog.titleView?.visibility = View.VISIBLE
        dialog.messageView?.text = getString(2131821157)
        dialog.cancelButton?.visibility = View.VISIBLE
        dialog.show()
    }
    @SuppressLint("SimpleDateFormat")
    private fun submitPassenger(gmjcType:String?){
        val lastName = edt_surname?.text.toString().trim()
        val firstName = edt_given_name?.text.toString().trim()
        val psgName = lastName  + "/" +  firstName
        val ffpTel = edt_phone?.text.toString().trim()
        val code = edt_code?.text.toString().trim()
        var docNo =
                if(passengerType == PASSENGER_TYPE_FOREIGN){
                    edt_passport?.text.toString().trim()
                }else{
                    edt_card?.text.toString()
                }.trim()
        val isMemberRights = cb_member_rights?.isChecked
        var isFFP = "N"
        var phone = ""
        // The phone and the "Y" flag are carried only when the membership box is checked;
        // otherwise isFFP stays "N" and the phone stays empty.
        if(isMemberRights == true){
            isFFP = "Y"
            phone = ffpTel
        }
        if(birthday.isNotEmpty()){
            val curCalendar = Calendar.getInstance()
            val birth = Calendar.getInstance()
            val sdf = SimpleDateFormat("yyyy-MM-dd",Locale.CHINA)
            val birDate = sdf.parse(birthday)
            birth.time = birDate
            val age = DateUtils.getAge(birth.time, this)
            infant = if(age < 2) "Y" else "N"
            psgType = if(age < 12){
               if(passengerType == PASSENGER_TYPE_FOREIGN) PSG_CNN else PSG_CHD
            }else{
                PSG_ADT
            }
        }
        // The branch follows the parameter: a null or empty order type means a server request, and
        // anything else means a local record.
        if(gmjcType.isNullOrEmpty()){
            //手动添加乘机人
            val passengerJson = JsonObject()
            passengerJson.addProperty("psgType", psgType)
            passengerJson.addProperty("psgName", psgName)
            passengerJson.addProperty("docNo", docNo)
            // DateUtils.formatDate receives the stored text with the source pattern yyyy-MM-dd and
            // the target pattern yyyyMMdd.
            passengerJson.addProperty("birthDay",DateUtils.formatDate("yyyy-MM-dd","yyyyMMdd",birthday))
            if(passengerType == PASSENGER_TYPE_FOREIGN){
                //外国人数据
                passengerJson.addProperty("gender", gender)
                passengerJson.addProperty("issueCountry", issueCountry)
                passengerJson.addProperty("nationality", nationality)
                passengerJson.addProperty("surName", lastName)
                passengerJson.addProperty("firstName", firstName)
                passengerJson.addProperty("midName", "")
                passengerJson.addProperty("holder", "N")
                passengerJson.addProperty("infant", infant)
                // Foreign passengers always send the literal "P" whatever docType holds.
                passengerJson.addProperty("docType", "P")
                passengerJson.addProperty("expiryDate",DateUtils.formatDate("yyyy-MM-dd","yyyyMMdd",expiryDate))
            }else{
                passengerJson.addProperty("docType", docType)
                passengerJson.addProperty("ifRegFfp", isFFP)    //是否注册为会员
                // Phone, code and gender go only into a membership request; otherwise ffpTel is
                // sent as an empty string.
                if(isMemberRights == true){
                    passengerJson.addProperty("ffpTel", phone)  //会籍预留号码
                    passengerJson.addProperty("code", code)     //会籍注册验证码
                    passengerJson.addProperty("gender", gender)
                    passengerJson.addProperty("ffpTel", phone) //会籍预留手机号
                }else{
                    passengerJson.addProperty("ffpTel", "")
                }
            }
            // The single passenger is wrapped as a one-element addPsgList array.
            val passengerArray = JsonArray()
            passengerArray.add(passengerJson)
            val paramsJson = JsonObject()
            paramsJson.add("addPsgList",passengerArray)
            val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramsJson.toString())
            // Loading shown here is hidden only inside PassengerRegisterCallback, and the mode
            // chooses between the foreign and the inland endpoint.
            showLoading()
            (if(passengerType == PASSENGER_TYPE_FOREIGN)
                RetrofitHelper.getInstance().getRetrofitServer().handleForeignPassenger(body)   //添加国际乘机人
            else
                RetrofitHelper.getInstance().getRetrofitServer().handleInlandPassenger(body)).enqueue(PassengerRegisterCallback())
        }else{
            //添加会籍乘机人信息
            val gmjcNo = edt_gmjc_no?.text.toString().trim()
            var userId = ""
            // Members are keyed by their user info ID, and everyone else by the stored non-member
            // phone; the same key is used for the duplicate lookup and as the record's owner.
            if(PaperUtils.getRole() == "member"){            //判断用户是否是会员并获取用户Id
                val userInfo = PaperUtils.getUserInfo()
                userId = userInfo.getID() ?: ""
            }else{
                userId = PaperUtils.getNonMemberPhone() ?: ""
            }

            val passengerDBDao = DaoManager.getInstance()
            // Any existing record with the same owner and document number shows a toast and stops
            // without saving or leaving.
            val queryList = passengerDBDao.queryPassengersByDocNo(userId, docNo)
            if(queryList != null &&  queryList.size>0){
                MainApp.getInstance().showToast(getString(2131821152))
                return
            }
            val passengerDB = PassengerItem()
            passengerDB.setPsgName(lastName + "/" + firstName)
            passengerDB.setSurName(lastName)
            passengerDB.setPsgType(psgType)
            passengerDB.setDocType(docType)
            passengerDB.setDocNo(docNo)
            passengerDB.setBirthDay(DateUtils.formatDate("yyyy-MM-dd","yyyyMMdd",birthday))
            passengerDB.setGender(gender)
            passengerDB.setIsFfp(isFFP)
            passengerDB.setFfpTel(phone)
            // Uses the field, which equals the parameter here because showConfirmDialog passes the
            // field.
            passengerDB.setGmjcType(this.gmjcType)
            passengerDB.setGmjcNo(gmjcNo)
            passengerDB.setUserId(userId)
            passengerDBDao.savePassenger(passengerDB)
            // RESULT_OK is set before leaving so the caller can tell a passenger was added.
            setResult(Activity.RESULT_OK)
            onBackPressed()
        }
    }

    /**
     * 乘机人添加请求回调接口
     */
    inner class PassengerRegisterCallback : RetrofitCallback<HandlePassengerResultEntity>(){
        /**
         * A network failure keeps the user on the form with the inputs intact.
         */
        override fun onFailure(call: Call<HandlePassengerResultEntity>, t: Throwable) {
            hideLoading()
            MainApp.getInstance().showToast("网络错误添加失败")
        }

        /**
         * A null body only hides loading and stays on the form. Otherwise only the first
         * regListInfo entry is checked: a regRes equal to the literal below opens a notice whose
         * confirm leaves without setting RESULT_OK, and any other outcome sets RESULT_OK and
         * leaves.
         */
        override fun onSuccess(call: Call<HandlePassengerResultEntity>, response: Response<HandlePassengerResultEntity>) {
            hideLoading()
            val handleForeignEntity = response.body()
            if(handleForeignEntity != null){
                val regInfo = handleForeignEntity.getRegListInfo()
                if(regInfo != null && regInfo.isNotEmpty()){
                    val regRes = regInfo[0].getRegRes()
                    if(!regRes.isNullOrEmpty()){
                        if(regRes == "手机号已被占用"){
                            dialog.setOnConfirmListener { this@PassengerCreateActivity.onBackPressed() }
                            dialog.titleView?.visibility = View.GONE
                            dialog.messageView?.text = getString(2131821158)
                            dialog.cancelButton?.visibility = View.GONE
                            dialog.show()
                            return
                        }
                    }
                }
                setResult(Activity.RESULT_OK)
                onBackPressed()
            }
        }

        override fun onAfter() {

        }
    }
    /**
     * Clearing every queued message stops countdown ticks from touching views after destroy, and
     * dismissing the shared dialog keeps its window from outliving the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        dialog.dismiss()
    }

    companion object {
        private const val PSG_ADT = "ADT"        //成人
        private const val PSG_CNN = "CNN"       //国际儿童
        private const val PSG_CHD = "CHD"        //国内儿童
        /**
         * Matched in onActivityResult so only the country picker's result is read.
         */
        private const val REQUEST_FOR_COUNTRY = 8468
        /**
         * Intent extra keys, and the values accepted for them, which the launching screen must
         * use.
         */
        private const val PASSENGER_TYPE = "passenger_type"
        private const val PASSENGER_TYPE_NORMAL = "normal"
        private const val PASSENGER_TYPE_GMJC = "gmjc"
        private const val PASSENGER_TYPE_FOREIGN = "foreign"
        private const val ORDER_TYPE = "order_type"
        private const val ORDER_TYPE_GM = "GM"
    }
}
