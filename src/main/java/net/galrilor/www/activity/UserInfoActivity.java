/*
 * Shows the signed-in member's profile from a locally cached user entity and lets the member edit
 * gender, birthday, address type and country on this screen, while phone, email, exact address and
 * work unit are edited on other screens. On every resume, showUserInfo reads the cache and fills
 * the views, turning country, province and city codes into names through local lookup tables. Each
 * in-place edit follows the same path: a popup or picker stores the choice in a field, an update
 * request is sent through Retrofit, and only onSuccess changes the label, writes the value back
 * into the cache with saveUserInfoField and shows a toast. None of these success handlers read the
 * response body. A new country code arrives as an EventBus event from the country chooser. The
 * gender, birthday and addressType fields carry a choice from the picker to the request and its
 * callback, and birthday also decides which date showUserInfo displays.
 */
package net.galrilor.www.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;

import retrofit2.Call;
import retrofit2.Response;

import com.orhanobut.logger.Logger;
import com.statusbar.util.StatusBarHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.galrilor.www.MainApp;
import net.galrilor.www.R;
import net.galrilor.www.dao.CityInfo;
import net.galrilor.www.dao.CountryCodeInfo;
import net.galrilor.www.dao.ProvinceInfo;
import net.galrilor.www.entity.MsgEvent;
import net.galrilor.www.entity.UpdateUserAddressInfoEntity;
import net.galrilor.www.entity.UpdateUserBasicInfoEntity;
import net.galrilor.www.entity.UserInfoEntity;
import net.galrilor.www.helper.ActivityNavigator;
import net.galrilor.www.helper.DaoManager;
import net.galrilor.www.listener.TitleBarListener;
import net.galrilor.www.net.ParamHelper;
import net.galrilor.www.net.RetrofitCallback;
import net.galrilor.www.net.RetrofitHelper;
import net.galrilor.www.paperdb.PaperUtils;
import net.galrilor.www.utils.DateUtils;
import net.galrilor.www.view.TitleBarView;
import net.galrilor.www.view.popup.ChooseAddressTypePopup;
import net.galrilor.www.view.popup.ChooseGenderPopup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述：用户信息页面
 */
public class UserInfoActivity extends BaseActivity {

    private final String className = UserInfoActivity.class.getCanonicalName();

    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.tv_member_name)
    TextView tvMemberName;
    @BindView(R.id.iv_member_levels)
    ImageView ivMemberLevels;
    @BindView(R.id.tv_member_levels)
    TextView tvMemberLevels;
    @BindView(R.id.tv_card_num)
    TextView tvCardNum;
    @BindView(R.id.tv_card_num_old)
    TextView tvCardNumOld;
    @BindView(R.id.ll_old_card_num)
    LinearLayout llOldCardNum;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.iv_birthday)
    ImageView ivBirthday;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_id_card_num)
    TextView tvIdCardNum;
    @BindView(R.id.tv_passport_num)
    TextView tvPassportNum;
    @BindView(R.id.iv_email)
    ImageView ivEmail;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.iv_phone_num)
    ImageView ivPhoneNum;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.iv_address)
    ImageView ivAddress;
    @BindView(R.id.tv_address_type)
    TextView tvAddressType;
    @BindView(R.id.iv_country)
    ImageView ivCountry;
    @BindView(R.id.tv_country)
    TextView tvCountry;
    @BindView(R.id.iv_exact_address)
    ImageView ivExactAddress;
    @BindView(R.id.tv_exact_address)
    TextView tvExactAddress;
    @BindView(R.id.iv_work_unit)
    ImageView ivWorkUnit;
    @BindView(R.id.tv_work_unit)
    TextView tvWorkUnit;
    @BindView(R.id.linearLayout2)
    LinearLayout linearLayout2;
    @BindView(R.id.linearLayout1)
    LinearLayout linearLayout1;

    /**
     * Preselects the gender popup, is overwritten from the cached sex in showUserInfo, and is set
     * by the popup before updateGender reads it.
     */
    private int gender = 1; //1:男,2:女
    /**
     * Picker output as year, month and day joined by '-', with no zero padding. updateBirthday and
     * showUserInfo both read it, and it is reset to empty when the update request fails.
     */
    private String birthday = "";
    /**
     * Address type code from the popup: 1 Company, 2 Home, 3 Other, as mapped in
     * updateAddressType. It stays 0 until a choice is made.
     */
    private int addressType;

    /**
     * Sends only the new country code to the address update endpoint. After success it resolves
     * the display name from the local country table, using the first match and leaving the view
     * unchanged when none is found, and then writes the code into the cached entity. A failure
     * leaves both view and cache as they were.
     */
    private void updateCountryCode(final String countryCode) {
        Map<String, String> params = new HashMap<>();
        params.put("countrycode", countryCode);
        RetrofitHelper.getInstance().getRetrofitServer()
                .updateUserAddressInfo(ParamHelper.formatData(params))
                .enqueue(new RetrofitCallback<UpdateUserAddressInfoEntity>() {
                    @Override
                    public void onSuccess(Call<UpdateUserAddressInfoEntity> call, Response<UpdateUserAddressInfoEntity> response) {
                        // The code passed in from the event decides both the shown name and the
                        // cached value; the response is not consulted.
                        List<CountryCodeInfo> codeInfos = DaoManager.getInstance().queryCountryByCode(countryCode);
                        if (codeInfos != null && codeInfos.size() > 0) {
                            CountryCodeInfo codeInfo = codeInfos.get(0);
                            if (codeInfo != null) {
                                String country = codeInfo.getCountry();
                                tvCountry.setText(country);
                            }
                        }
                        saveUserInfoField("country_code", countryCode);
                        MainApp.getInstance().showToast(getString(R.string.modify_succeed));
                    }// onSuccess

                    @Override
                    public void onFailure(Call<UpdateUserAddressInfoEntity> call, Throwable t) {

                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }// updateCountryCode

    /**
     * Read-modify-write of the cached user entity for one edited field. Only 'birthday', 'gender',
     * 'address_type' and 'country_code' change anything, and each only when its nested object
     * already exists; any other name saves the entity unchanged. Any exception, such as an
     * unparseable birthday, is caught before the save, so nothing is written in that case.
     */
    private void saveUserInfoField(String field, String value) {
        try {
            UserInfoEntity userInfoEntity = PaperUtils.getUserInfo();
            if (userInfoEntity != null) {
                UserInfoEntity.CustomerInfo customerInfo = userInfoEntity.getCustomerInfo();
                if (customerInfo != null) {
                    if (field.equals("birthday")) {
                        UserInfoEntity.BirthDate birthDate = customerInfo.getBirthDate();
                        if (birthDate != null) {
                            // Converts the picker string to epoch milliseconds at local midnight
                            // and stores them as a decimal string, the same shape showUserInfo
                            // feeds to Long.parseLong. SimpleDateFormat parses numeric fields by
                            // value, so a single-digit month or day from the picker is accepted as
                            // well as a padded one.
                            String date = String.valueOf(new SimpleDateFormat("yyyy-MM-dd").parse(value).getTime());
                            birthDate.setTime(date);
                            customerInfo.setBirthDate(birthDate);
                            userInfoEntity.setCustomerInfo(customerInfo);
                        }
                    } else if (field.equals("gender")) {
                        UserInfoEntity.Sex sex = customerInfo.getSex();
                        if (sex != null) {
                            // Stores the same 'Male' or 'Female' text that was sent to the server,
                            // which showUserInfo maps back to 1 or 2.
                            sex.setValue(value);
                            customerInfo.setSex(sex);
                            userInfoEntity.setCustomerInfo(customerInfo);
                        }
                    } else if (field.equals("address_type")) {
                        UserInfoEntity.CustomerAddressInfo customerAddressInfo = userInfoEntity.getCustomerAddressInfo();
                        if (customerAddressInfo != null) {
                            UserInfoEntity.AddressType addressType = customerAddressInfo.getAddressType();
                            if (addressType != null) {
                                addressType.setValue(value);
                                customerAddressInfo.setAddressType(addressType);
                                userInfoEntity.setCustomerAddressInfo(customerAddressInfo);
                            }
                        }

                    } else if (field.equals("country_code")) {
                        UserInfoEntity.CustomerAddressInfo customerAddressInfo = userInfoEntity.getCustomerAddressInfo();
                        if (customerAddressInfo != null) {
                            customerAddressInfo.setCountryCode(value);
                            userInfoEntity.setCustomerAddressInfo(customerAddressInfo);
                        }
                    }
                }// if
            }// if
            // Runs even when no branch matched; only an exception above skips the save.
            PaperUtils.saveUserInfo(userInfoEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置会员等级：1：银卡会员，2：金卡会员，3：白金会员，4：黑卡会员
     *
     * @param level
     */
    private void setMemberLevel(int level) {
        // White stays in effect for any level outside 1 to 4, and in that case the level text and
        // image are left as they were.
        int statusBarColor = Color.parseColor("#FFFFFF");
        switch (level) {
            case 1: //1：银卡会员
                statusBarColor = getResources().getColor(R.color.status_bar_silvery);
                tvMemberLevels.setTextColor(getResources().getColor(R.color.text_color_silver));
                tvMemberLevels.setText(getString(R.string.member_silvery));
                ivMemberLevels.setImageDrawable(getDrawable(R.mipmap.bg_silver));
                break;
            case 2: //2：金卡会员
                statusBarColor = getResources().getColor(R.color.status_bar_golden);
                tvMemberLevels.setTextColor(getResources().getColor(R.color.text_color_golden));
                tvMemberLevels.setText(getString(R.string.member_golden));
                ivMemberLevels.setImageDrawable(getDrawable(R.mipmap.bg_golden));
                break;
            case 3: //3：白金会员
                statusBarColor = getResources().getColor(R.color.status_bar_black);
                tvMemberLevels.setTextColor(getResources().getColor(R.color.text_color_platinum));
                tvMemberLevels.setText(getString(R.string.member_platinum));
                ivMemberLevels.setImageDrawable(getDrawable(R.mipmap.bg_platinum));
                break;
            // Levels 3 and 4 share the black status bar, the platinum text colour and the platinum
            // background; only the label text differs.
            case 4: //4：黑卡会员
                statusBarColor = getResources().getColor(R.color.status_bar_black);
                tvMemberLevels.setTextColor(getResources().getColor(R.color.text_color_platinum));
                tvMemberLevels.setText(getString(R.string.member_platinum_vip));
                ivMemberLevels.setImageDrawable(getDrawable(R.mipmap.bg_platinum));
                break;
        }
        // Called after the switch so the chosen colour, including the white default, is always
        // applied.
        StatusBarHelper.setColor(this, statusBarColor, 50);
    }// setMemberLevel

    /**
     * 初始化标题
     */
    private void initTitleBar() {
        titleBar.setBackMode(getString(R.string.user_info));
        titleBar.setLightMode();
        // Only the back action does anything here, closing this screen; the other slots have no
        // effect.
        titleBar.setOnClickListener(new TitleBarListener() {

            @Override
            public void onBackClick() {
                UserInfoActivity.this.finish();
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
    }// initTitleBar

    private void showUserInfo() {
        // One catch covers the whole body. Any exception, such as a non-numeric level code, stops
        // filling all views after that point.
        try {
            // Everything shown comes from the cached entity; nothing is fetched from the server in
            // this method.
            UserInfoEntity userInfoEntity = PaperUtils.getUserInfo();
            if (userInfoEntity != null) {
                UserInfoEntity.CustomerInfo customerInfo = userInfoEntity.getCustomerInfo();//个人信息
                String firstName = customerInfo.getCFirstName();//名字
                String lastName = customerInfo.getCLastName(); //姓氏
                // Last name comes before first name with no space, so last 'L' and first 'F' give
                // 'LF'.
                String name = lastName + firstName;

                String cardNumberM = "";//主卡号
                String cardNumberMTemp = "";//其它卡号

                // A card flagged as key becomes the main number, and if several are flagged the
                // last one wins. All other numbers are joined with '/'. For example, cards A
                // (key), B and C give main 'A' and others 'B/C' once the trailing slash is cut.
                List<UserInfoEntity.MemberCardInfo> memberCardInfos = userInfoEntity.getMemberCardInfo();
                if (memberCardInfos != null && memberCardInfos.size() > 0) {
                    StringBuffer cardNum = new StringBuffer();
                    for (int i = 0; i < memberCardInfos.size(); i++) {
                        UserInfoEntity.MemberCardInfo memberCard = memberCardInfos.get(i);
                        if (memberCard != null) {
                            boolean key = memberCard.getKey();
                            String memberID = memberCard.getMemberID();
                            if (key) { //true 主卡号
                                cardNumberM = memberID;
                            } else {
                                cardNum.append(memberID + "/");
                            }
                        }
                    }
                    cardNumberMTemp = cardNum.toString();
                    // The loop appends '/' after every non-key number, so exactly the final
                    // separator is removed here.
                    if (cardNumberMTemp.endsWith("/")) {
                        cardNumberMTemp = cardNumberMTemp.substring(0, cardNumberMTemp.length() - 1);
                    }
                }// if

                // Defaults to 'Male' when the entity has no sex object. Below, any non-empty value
                // other than 'Male' becomes 2, and an empty value leaves the gender field
                // untouched.
                String sex = "Male";
                UserInfoEntity.Sex sexDto = customerInfo.getSex();//性别
                if (sexDto != null) {
                    sex = sexDto.getValue();
                }
                // The cached birth date is epoch milliseconds kept as text. The local birthday
                // built from it is only the display form and is distinct from the birthday field.
                String birthdayTime = customerInfo.getBirthDate().getTime(); //1481423385000
                Date birthdayDate = DateUtils.formatTimeStamp2Date(Long.parseLong(birthdayTime));
                String birthday = DateUtils.formatDate2String(birthdayDate, "yyyy年MM月dd日");

                // The level code is cached as text and parsed here; the status bar colour and the
                // level views follow from setMemberLevel.
                int membersLevels = Integer.valueOf(userInfoEntity.getMemberLevelCode()).intValue(); //会员等级：1：银卡会员，2：金卡会员，3：白金会员，4：黑卡会员
                setMemberLevel(membersLevels);

                tvMemberName.setText(name);
                tvCardNum.setText(cardNumberM);
                // The row for other numbers is hidden when no non-key card exists, which includes
                // an empty or missing card list.
                if (cardNumberMTemp.length() == 0) {
                    llOldCardNum.setVisibility(View.GONE);
                } else {
                    llOldCardNum.setVisibility(View.VISIBLE);
                    tvCardNumOld.setText(cardNumberMTemp);
                }
                if (!sex.equals("")) {
                    gender = sex.equals("Male") ? 1 : 2;// 1:男 2:女
                    tvSex.setText(gender == 1 ? getString(R.string.male) : getString(R.string.female));
                }

                // A non-empty field means a birthday picked on this screen takes precedence over
                // the cached timestamp. Otherwise the cached date is shown and copied into the
                // field in yyyy-MM-dd form, so a later update sends a well-formed value.
                if (this.birthday.length() > 0) {
                    tvBirthday.setText(DateUtils.formatDate("yyyy-MM-dd", "yyyy年MM月dd日", this.birthday));
                } else {
                    tvBirthday.setText(birthday);
                    this.birthday = DateUtils.formatDate2String(birthdayDate, "yyyy-MM-dd");
                }

                //证件列表
                List<UserInfoEntity.CustomerCertificateInfo> customerCertificateInfoList = userInfoEntity.getCustomerCertificateInfo();
                // Only the IDCard and Passport types are shown; other types are skipped, and a
                // later entry of the same type overwrites an earlier one. A null list simply skips
                // the loop.
                for (int i = 0; customerCertificateInfoList != null && i < customerCertificateInfoList.size(); i++) {
                    UserInfoEntity.CustomerCertificateInfo customerCertificateInfo = customerCertificateInfoList.get(i);
                    if (customerCertificateInfo != null) {
                        UserInfoEntity.CertType certtype = customerCertificateInfo.getCertType();
                        if (certtype != null) {
                            String value = certtype.getValue();
                            String certNumber = customerCertificateInfo.getCertNumber();
                            //证件类型：IDCard,Passport
                            if (value.equals("IDCard")) {
                                tvIdCardNum.setText(certNumber);
                            } else if (value.equals("Passport")) {
                                tvPassportNum.setText(certNumber);
                            }
                        }// if
                    }// if
                }// for

                // Mobile and Email entries fill their views, other contact types are ignored, and
                // the last entry of each type wins.
                List<UserInfoEntity.CustomerContactInfo> customerContactInfoList = userInfoEntity.getCustomerContactInfo();
                if (customerContactInfoList != null && customerContactInfoList.size() > 0) {
                    for (int i = 0; i < customerContactInfoList.size(); i++) {
                        UserInfoEntity.CustomerContactInfo customerContactInfo = customerContactInfoList.get(i);
                        if (customerContactInfo != null) {
                            String contactType = customerContactInfo.getContactType().getValue();
                            String contactValue = customerContactInfo.getContactValue();
                            if (contactType.equals("Mobile")) {
                                tvPhoneNum.setText(contactValue);
                            }
                            if (contactType.equals("Email")) {
                                tvEmail.setText(contactValue);
                            }
                        }
                    }// for
                }// if

                //地址信息
                UserInfoEntity.CustomerAddressInfo customerAddressInfo = userInfoEntity.getCustomerAddressInfo();
                if (customerAddressInfo != null) {
                    String addressType = ""; //地址类型 ：Company(办公),Home(家庭),其它
                    String countryCode = "";//国家代码
                    String addressDetail = "";//地址详情
                    String provinceID = ""; //省份ID
                    String cityID = ""; //城市ID

                    // Company and Home get their own labels, and any other value, not only
                    // 'Other', shows the 'other' label. The view is left unchanged when there is
                    // no type object.
                    UserInfoEntity.AddressType addressTypeObj = customerAddressInfo.getAddressType(); //地址类型
                    if (addressTypeObj != null) {
                        addressType = addressTypeObj.getValue();
                        if (addressType.equals("Company")) {
                            tvAddressType.setText(getString(R.string.address_office));
                        } else if (addressType.equals("Home")) {
                            tvAddressType.setText(getString(R.string.address_home));
                        } else {
                            tvAddressType.setText(getString(R.string.address_other));
                        }
                    }

                    countryCode = customerAddressInfo.getCountryCode();
                    addressDetail = customerAddressInfo.getAddressContent();
                    provinceID = customerAddressInfo.getProvinceCode();
                    cityID = customerAddressInfo.getAddressCityCode();

                    //国家名称
                    List<CountryCodeInfo> codeInfos = DaoManager.getInstance().queryCountryByCode(countryCode);
                    if (codeInfos != null && codeInfos.size() > 0) {
                        CountryCodeInfo codeInfo = codeInfos.get(0);
                        if (codeInfo != null) {
                            String country = codeInfo.getCountry();
                            tvCountry.setText(country);
                        }
                    }

                    //省份名称
                    String provinceName = "";
                    List<ProvinceInfo> provinceInfos = DaoManager.getInstance().queryProvinceByCode(provinceID);
                    if (provinceInfos != null && provinceInfos.size() > 0) {
                        ProvinceInfo provinceInfo = provinceInfos.get(0);
                        if (provinceInfo != null) {
                            provinceName = provinceInfo.getDesc();
                        }
                    }

                    //城市名称
                    String cityName = "";
                    List<CityInfo> cityInfos = DaoManager.getInstance().queryCityByCode(cityID);
                    if (cityInfos != null && cityInfos.size() > 0) {
                        CityInfo cityInfo = cityInfos.get(0);
                        if (cityInfo != null) {
                            cityName = cityInfo.getDesc();
                        }
                    }

                    // The parts are joined without separators, so province 'P', city 'C' and
                    // detail 'D' give 'PCD'.
                    String address = provinceName + cityName + addressDetail;
                    tvExactAddress.setText(address);
                    // The work unit comes from the customer info but is set only inside this
                    // address branch, so it stays blank when the entity has no address info.
                    tvWorkUnit.setText(customerInfo.getCompanyName());
                }// if
            }// if
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the gender popup at the bottom of the screen, preselected with the current field. A
     * choice is stored in the field at once and then sent by updateGender.
     */
    private void showGenderPicker() {
        ChooseGenderPopup popup = new ChooseGenderPopup(this);
        popup.setGenderSelected(gender);
        popup.showAtLocation(tvSex, Gravity.BOTTOM, 0, 0);
        popup.setOnGenderClickListener(selected -> {
            gender = selected;
            updateGender();
        });
    }// showGenderPicker

    /**
     * 提交性别
     */
    private void updateGender() {
        // Sends 1 as 'Male' and any other value as 'Female', the same text showUserInfo reads
        // back. Only onSuccess touches the label and the cache.
        Map<String, String> params = new HashMap<>();
        String genderTemp = (gender == 1 ? "Male" : "Female");
        params.put("gender", genderTemp);
        RetrofitHelper.getInstance().getRetrofitServer()
                .updateUserBasicInfo(ParamHelper.formatData(params))
                .enqueue(new RetrofitCallback<UpdateUserBasicInfoEntity>() {
                    @Override
                    public void onSuccess(Call<UpdateUserBasicInfoEntity> call, Response<UpdateUserBasicInfoEntity> response) {
                        gender = gender;
                        String genderTemp = (gender == 1 ? "Male" : "Female");
                        saveUserInfoField("gender", genderTemp);
                        tvSex.setText(gender == 1 ? getString(R.string.male) : getString(R.string.female));
                        MainApp.getInstance().showToast(getString(R.string.modify_succeed));
                    }

                    @Override
                    public void onFailure(Call<UpdateUserBasicInfoEntity> call, Throwable t) {
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }// updateGender

    /**
     * Opens a year/month/day picker preselected with the cached birthday. If that value is missing
     * or unreadable, the caught exception leaves birthdayDate null and the picker opens on today.
     */
    private void showBirthdayPicker() {
        Date birthdayDate = null;
        try {
            String birthdayTime = PaperUtils.getUserInfo().getCustomerInfo().getBirthDate().getTime(); //1481423385000
            birthdayDate = DateUtils.formatTimeStamp2Date(Long.parseLong(birthdayTime));
        } catch (Exception e) {
            e.printStackTrace();
        }

        Calendar calendar = Calendar.getInstance();
        DatePicker picker = new DatePicker(this, 0);
        picker.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        picker.setLabel(getString(R.string.year), getString(R.string.month), getString(R.string.day));
        picker.setWidth(picker.getScreenWidthPixels());
        picker.setRangeStart(calendar.get(Calendar.YEAR) - 120, 1, 1);
        // Calendar.MONTH is zero-based, hence the +1 for the picker. The bounds run from January 1
        // of the year 120 years back to today, and they are read before the calendar is moved to
        // the birthday, so the end bound is always today.
        picker.setRangeEnd(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        if (birthdayDate != null) {
            calendar.setTime(birthdayDate);
        }
        picker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        picker.setOnDatePickListener((DatePicker.OnYearMonthDayPickListener) (year, month, day) -> {
            // Month and day arrive as plain ints with no zero padding. This string is what the
            // server receives, and it is what saveUserInfoField parses on success.
            String dateStr = year + "-" + month + "-" + day; //2016-12-11
            birthday = dateStr;
            updateBirthday();
        });
        picker.setOnDismissListener((DialogInterface.OnDismissListener) dialog -> {
        });
        picker.setAnimationStyle(R.style.popWindow_anim_style);
        picker.setTopBackgroundColor(ContextCompat.getColor(this, R.color.main_bg));
        picker.setTopLineColor(ContextCompat.getColor(this, R.color.bg_gray));
        picker.setDividerColor(ContextCompat.getColor(this, R.color.bg_gray));
        picker.setPressedTextColor(ContextCompat.getColor(this, R.color.bg_gray));
        picker.setTopLineHeight(0);
        picker.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_light_gray));
        picker.setCancelTextColor(ContextCompat.getColor(this, R.color.text_color));
        picker.setSubmitTextColor(ContextCompat.getColor(this, R.color.text_color));
        picker.setCycleDisable(true);
        picker.setDividerRatio(0.0f);
        picker.setTextColor(ContextCompat.getColor(this, R.color.text_color));
        picker.setLabelTextColor(ContextCompat.getColor(this, R.color.text_color));
        picker.show();
        picker.setCancelText(getString(R.string.cancel));
        picker.setSubmitText(getString(R.string.confirm));
    }// showBirthdayPicker

    /**
     * Sends the birthday field as 'birthdate'. On success it writes the timestamp into the cache
     * and shows the picker string reformatted for display. On failure the field is emptied, so
     * showUserInfo falls back to the cached date on the next resume.
     */
    private void updateBirthday() {
        Map<String, String> params = new HashMap<>();
        params.put("birthdate", birthday);
        RetrofitHelper.getInstance().getRetrofitServer()
                .updateUserBasicInfo(ParamHelper.formatData(params))
                .enqueue(new RetrofitCallback<UpdateUserBasicInfoEntity>() {
                    @Override
                    public void onSuccess(Call<UpdateUserBasicInfoEntity> call, Response<UpdateUserBasicInfoEntity> response) {
                        saveUserInfoField("birthday", birthday);
                        tvBirthday.setText(DateUtils.formatDate("yyyy-MM-dd", "yyyy年MM月dd日", birthday));
                        MainApp.getInstance().showToast(getString(R.string.modify_succeed));
                    }

                    @Override
                    public void onFailure(Call<UpdateUserBasicInfoEntity> call, Throwable t) {
                        birthday = "";
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }// updateBirthday

    /**
     * Phone, email, country, address and work unit are edited on separate screens, each started
     * with only its target class. This screen picks up any cached changes through showUserInfo on
     * resume.
     */
    private void gotoModifyPhone() {
        ActivityNavigator.startActivity(this, ModifyPhoneActivity.class);
    }

    private void gotoModifyEmail() {
        ActivityNavigator.startActivity(this, ModifyEmailActivity.class);
    }

    /**
     * Unlike the gender popup, this one is not preselected with the current type. A choice is
     * stored in addressType and sent at once.
     */
    private void showAddressTypePicker() {
        ChooseAddressTypePopup popup = new ChooseAddressTypePopup(this);
        popup.showAtLocation(tvAddressType, Gravity.BOTTOM, 0, 0);
        popup.setOnAddressTypeClickListener(addressType1 -> {
            addressType = addressType1;
            updateAddressType();
        });
    }// showAddressTypePicker

    /**
     * 地址类型 addresstype Company/Home/Other
     */
    private void updateAddressType() {
        // Maps the picked code to the text the server expects. For a code outside 1 to 3, no
        // 'addresstype' entry is put, and the request goes out with the map as it stands.
        Map<String, String> params = new HashMap<>();
        String addressTypeTemp = "";
        switch (addressType) {
            case 1:
                addressTypeTemp = "Company";
                params.put("addresstype", addressTypeTemp);
                break;
            case 2:
                addressTypeTemp = "Home";
                params.put("addresstype", addressTypeTemp);
                break;
            case 3:
                addressTypeTemp = "Other";
                params.put("addresstype", addressTypeTemp);
                break;
        }// switch
        RetrofitHelper.getInstance().getRetrofitServer()
                .updateUserAddressInfo(ParamHelper.formatData(params))
                .enqueue(new RetrofitCallback<UpdateUserAddressInfoEntity>() {
                    @Override
                    public void onSuccess(Call<UpdateUserAddressInfoEntity> call, Response<UpdateUserAddressInfoEntity> response) {
                        // Repeats the mapping to set the label and the cached value. A code
                        // outside 1 to 3 leaves the label alone and caches 'Home'.
                        String addressTypeTemp = "Home";
                        switch (addressType) {
                            case 1:
                                tvAddressType.setText(getString(R.string.address_office));
                                addressTypeTemp = "Company";
                                break;
                            case 2:
                                tvAddressType.setText(getString(R.string.address_home));
                                addressTypeTemp = "Home";
                                break;
                            case 3:
                                tvAddressType.setText(getString(R.string.address_other));
                                addressTypeTemp = "Other";
                                break;
                            default:
                                break;
                        }
                        saveUserInfoField("address_type", addressTypeTemp);
                        MainApp.getInstance().showToast(getString(R.string.modify_succeed));
                    }// onSuccess

                    @Override
                    public void onFailure(Call<UpdateUserAddressInfoEntity> call, Throwable t) {

                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }// updateAddressType

    private void gotoChooseCountry() {
        ActivityNavigator.startActivity(this, ChooseCountryActivity.class);
    }

    private void gotoModifyAddress() {
        ActivityNavigator.startActivity(this, ModifyAddressActivity.class);
    }

    private void gotoModifyWorkUnit() {
        ActivityNavigator.startActivity(this, ModifyWorkUnitActivity.class);
    }

    /**
     * Views are bound before the title bar is set up. The EventBus registration made here lasts
     * until onDestroy, so a country chosen on the country screen is delivered even while this
     * screen is stopped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_info);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initTitleBar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so updateCountryCode and its later view updates start from the UI
     * thread. Only the 'code' entry drives the update, and the shown name is looked up locally
     * once the update succeeds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        if (event != null) {
            String msg = event.getMsg();
            switch (msg) {
                case "Event_Get_Country_Code":
                    Logger.d("------>选择国家回调");
                    HashMap<String, String> map = event.getMap();
                    if (map != null) {
                        String country = map.get("country");
                        String countryCode = map.get("code");
                        updateCountryCode(countryCode);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Reloading here rather than in onCreate refreshes the views every time the screen returns to
     * the foreground, including after the edit screens close.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showUserInfo();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * The icon and the text of each row share one action, and clicks on the member level row do
     * nothing.
     */
    @OnClick({R.id.iv_member_levels, R.id.tv_member_levels, R.id.iv_sex, R.id.tv_sex, R.id.iv_birthday,
            R.id.tv_birthday, R.id.iv_email, R.id.tv_email, R.id.iv_phone_num, R.id.tv_phone_num, R.id.iv_address, R
            .id
            .tv_address_type, R.id.iv_country, R.id.tv_country, R.id.iv_exact_address, R.id.tv_exact_address, R.id
            .iv_work_unit, R.id.tv_work_unit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_member_levels:
            case R.id.tv_member_levels:
                break;
            case R.id.iv_sex:
            case R.id.tv_sex:
                showGenderPicker();
                break;
            case R.id.iv_birthday:
            case R.id.tv_birthday:
                showBirthdayPicker();
                break;
            case R.id.iv_email:
            case R.id.tv_email:
                gotoModifyEmail();
                break;
            case R.id.iv_phone_num:
            case R.id.tv_phone_num:
                gotoModifyPhone();
                break;
            case R.id.iv_address:
            case R.id.tv_address_type:
                showAddressTypePicker();
                break;
            case R.id.iv_country:
            case R.id.tv_country:
                gotoChooseCountry();
                break;
            case R.id.iv_exact_address:
            case R.id.tv_exact_address:
                gotoModifyAddress();
                break;
            case R.id.iv_work_unit:
            case R.id.tv_work_unit:
                gotoModifyWorkUnit();
                break;
        }
    }
}
