/*
 * Collects a foreign passenger's passport details and sends them to the server as a new passenger.
 * Text edits, the gender and membership toggles and both date pickers all call updateSubmitButton,
 * which enables Save only when its required fields are filled. Save runs validateAndSubmit, then a
 * confirmation dialog, then submitPassenger. submitPassenger works out the passenger type from the
 * birthday, builds the JSON body, and, when the response has a body, posts a success event and
 * closes the page. Nationality and place of issuance come back from ChooseCountryActivity as an
 * EventBus message routed by currentSelectTarget, so the activity stays registered from onCreate
 * to onDestroy.
 */
package net.galrilor.www.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Response;

import com.statusbar.util.StatusBarHelper;
import com.orhanobut.logger.Logger;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import net.galrilor.www.MainApp;
import net.galrilor.www.R;
import net.galrilor.www.entity.HandlePassengerResultEntity;
import net.galrilor.www.entity.MsgEvent;
import net.galrilor.www.helper.ActivityNavigator;
import net.galrilor.www.listener.TitleBarListener;
import net.galrilor.www.net.RetrofitCallback;
import net.galrilor.www.net.RetrofitHelper;
import net.galrilor.www.utils.CommonUtils;
import net.galrilor.www.utils.DateUtils;
import net.galrilor.www.view.TitleBarView;
import net.galrilor.www.view.dialog.CommonDialog;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新增境外乘机人页面
 */

public class CreateForeignPsgActivity extends BaseActivity {

  private final String TAG = CreateForeignPsgActivity.class.getCanonicalName();

  /**
   * Rewritten by submitPassenger from the birthday; an infant result leaves it holding whatever
   * value it had before.
   */
  private String psgType = "ADT"; // 旅客类型 CNN（儿童）、ADT（成人）
  private String docType = "P";   // 证件类型 P护照

  /**
   * Empty until a date is picked. updateSubmitButton treats empty as missing, and validation and
   * submission skip their age checks while it is empty.
   */
  private String birthday = "";
  /**
   * Unlike birthday, updateSubmitButton does not check it, so Save can be enabled before an expiry
   * date is chosen.
   */
  private String expiryDate = ""; // 证件有效期

  /**
   * Kept in step with rgGender by genderCheckedListener, and stays "M" until the group reports a
   * change.
   */
  private String gender = "M";
  /**
   * issueCountry and nationality hold country codes, which the Event_Get_Country_Code message
   * replaces; the text views show the country name instead.
   */
  private String issueCountry = "CN";
  private String nationality = "CN";

  @BindView(R.id.title_bar) TitleBarView titleBar;

  @BindView(R.id.ll_content) LinearLayout llContent;
  @BindView(R.id.tv_title_surname) TextView tvTitleSurname;
  @BindView(R.id.edt_surname) EditText edtSurname;
  @BindView(R.id.tv_title_given_name) TextView tvTitleGivenName;
  @BindView(R.id.edt_given_name) EditText edtGivenName;

  @BindView(R.id.tv_gender_title) TextView tvGenderTitle;
  @BindView(R.id.rb_female) RadioButton rbFemale;
  @BindView(R.id.rb_male) RadioButton rbMale;
  @BindView(R.id.rg_gender) RadioGroup rgGender;

  @BindView(R.id.tv_title_nationality) TextView tvTitleNationality;
  @BindView(R.id.tv_nationality) TextView tvNationality;

  @BindView(R.id.tv_title_birthday) TextView tvTitleBirthday;
  @BindView(R.id.tv_birthday) TextView tvBirthday;
  @BindView(R.id.rel_birthday) RelativeLayout relBirthday;

  @BindView(R.id.tv_title_passport) TextView tvTitlePassport;
  @BindView(R.id.edt_passport) EditText edtPassport;

  @BindView(R.id.tv_title_expiry_date) TextView tvTitleExpiryDate;
  @BindView(R.id.tv_expiry_date) TextView tvExpiryDate;
  @BindView(R.id.rel_expire_date) RelativeLayout relExpireDate;

  @BindView(R.id.tv_title_place_of_issuance) TextView tvTitlePlaceOfIssuance;
  @BindView(R.id.tv_place_of_issuance) TextView tvPlaceOfIssuance;
  @BindView(R.id.rel_place_issuance) RelativeLayout relPlaceIssuance;

  @BindView(R.id.tv_title_member_rights) TextView tvTitleMemberRights;
  @BindView(R.id.edt_phone) EditText edtPhone;
  @BindView(R.id.ll_member_rights_tips) LinearLayout llMemberRightsTips;
  @BindView(R.id.cb_member_rights) CheckBox cbMemberRights;
  @BindView(R.id.btn_save) Button btnSave;
  @BindView(R.id.rel_nationality) RelativeLayout relNationality;

  private ProgressDialog progressDialog;

  /**
   * Set just before the country picker opens, because the returned message does not say which
   * field it is for.
   */
  private int currentSelectTarget = 1;  // 1:国籍 2:签发地

  /**
   * 初始化头部ActionBar
   */
  private void initTitleBar() {

    // Makes the status bar translucent and switches it to light mode; only the back action is
    // handled, and it finishes the page.
    StatusBarHelper.translucent(this);
    StatusBarHelper.setStatusBarLightMode(this);

    titleBar.setBackMode(getString(R.string.passenger_create_title));
    titleBar.setOnClickListener(new TitleBarListener() {
      @Override public void onBackClick() {
        finish();
      }

      @Override public void onClickSlot2() {

      }

      @Override public void onClickSlot3() {

      }

      @Override public void onClickSlot4() {

      }

      @Override public void onClickSlot5() {

      }
    });
  }

  private void initListeners() {

    // Must run after ButterKnife.bind, since every field touched here is a bound view; all four
    // text fields share one watcher, so any edit re-checks Save.
    edtSurname.addTextChangedListener(inputWatcher);
    edtGivenName.addTextChangedListener(inputWatcher);
    edtPassport.addTextChangedListener(inputWatcher);
    edtPhone.addTextChangedListener(inputWatcher);

    // AllCaps upper-cases typed and pasted letters, so names reach the request in capitals, e.g.
    // "zhang" is sent as "ZHANG".
    edtSurname.setFilters(new InputFilter[] { new InputFilter.AllCaps() });
    edtGivenName.setFilters(new InputFilter[] { new InputFilter.AllCaps() });

    rgGender.setOnCheckedChangeListener(genderCheckedListener);
    cbMemberRights.setOnCheckedChangeListener(memberRightsCheckedListener);

    progressDialog = new ProgressDialog(this);
    progressDialog.setCancelable(true);
  }

  private TextWatcher inputWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      // Re-checks on every keystroke; the before and after callbacks are not needed.
      updateSubmitButton();
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
  };

  private RadioGroup.OnCheckedChangeListener genderCheckedListener =
      (radioGroup, checkedId) -> {
        // Reads the group's checked id rather than checkedId; any id other than the two buttons
        // leaves gender unchanged.
        int id = radioGroup.getCheckedRadioButtonId();
        switch (id) {
          case R.id.rb_male:
            gender = "M";
            break;
          case R.id.rb_female:
            gender = "F";
            break;
        }

        updateSubmitButton();
      };

  private CompoundButton.OnCheckedChangeListener memberRightsCheckedListener =
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
          // The tips show only while membership is ticked, and Save is re-checked because ticking
          // makes the phone number required.
          llMemberRightsTips.setVisibility(isChecked ? View.VISIBLE : View.GONE);
          updateSubmitButton();
        }
      };

  /**
   * 更新按钮状态
   */
  private void updateSubmitButton() {

    boolean canSubmit = false;

    // Values are trimmed, so whitespace-only input counts as empty.
    String strSurname = edtSurname.getText().toString().trim();
    String strGivenName = edtGivenName.getText().toString().trim();
    String strPassportNum = edtPassport.getText().toString().trim();

    boolean isSelectedMemberRights = cbMemberRights.isChecked();
    String strRightsNum = edtPhone.getText().toString().trim();

    // With membership ticked, the phone must also be non-empty and pass
    // CommonUtils.isPhoneNumValid. Expiry date, nationality and place of issuance are never
    // checked. Example: names, passport and birthday filled, box ticked, phone empty gives
    // disabled; unticking enables Save.
    if (isSelectedMemberRights) {

      canSubmit = strSurname.length() > 0
          && strGivenName.length() > 0
          && strPassportNum.length() > 0
          && birthday.length() > 0
          && strRightsNum.length() > 0
          && CommonUtils.isPhoneNumValid(strRightsNum);
    } else {

      canSubmit = strSurname.length() > 0
          && strGivenName.length() > 0
          && strPassportNum.length() > 0
          && birthday.length() > 0;
    }

    if (canSubmit) {

      btnSave.setEnabled(true);
    } else {

      btnSave.setEnabled(false);
    }
  }

  /**
   * 验证并提交信息
   */
  private void validateAndSubmit() {

    try {

      String surname = edtSurname.getText().toString().trim();
      String givenName = edtGivenName.getText().toString().trim();

      // Rejects a name made only of digits across both parts: "123" and "45" give "12345" and show
      // the error, while "LI" and "1" pass. An empty name never matches, because + needs at least
      // one digit.
      if ((surname + givenName).matches("[0-9]+")) {

        MainApp.getInstance().showToast(getString(R.string.passenger_error_name));
        return;
      }

      if (birthday.length() > 0) {

        Date currentDate = Calendar.getInstance().getTime();
        // A parse failure lands in the catch below, which only prints the trace, so neither the
        // notice nor the confirmation appears.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date birthdayDate = sdf.parse(birthday);

        // An interval of 730 days (2 × 365) or less is refused here: 365 shows the notice, 731
        // continues to confirmation.
        int days = DateUtils.getIntervalDay(birthdayDate, currentDate);
        if (days <= 730) {
          // 提示重新选择生日
          CommonDialog dialog = new CommonDialog(CreateForeignPsgActivity.this);
          // Set up as a single-button notice: the title and cancel button are hidden, OK only
          // dismisses, and the return stops any confirmation.
          dialog.getTitle().setVisibility(View.GONE);
          dialog.getContent().setText(getString(R.string.passenger_error_birthday));
          dialog.getBtnCancel().setVisibility(View.GONE);
          dialog.getBtnOk().setOnClickListener(view -> dialog.dismiss());

          return;
        }
      }

      // Reached only with a name that is not all digits and with either no birthday or one older
      // than 730 days.
      showConfirmDialog();

    } catch (Exception e) {

      e.printStackTrace();
    }
  }

  /**
   * 生日选择
   */
  private void showBirthdayPicker() {

    Calendar current = Calendar.getInstance();

    final cn.qqtheme.framework.picker.DatePicker picker = new cn.qqtheme.framework.picker.DatePicker(this, 0);
    picker.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    picker.setLabel(getString(R.string.year), getString(R.string.month), getString(R.string.day));

    picker.setWidth(picker.getScreenWidthPixels());
    // Calendar.MONTH is zero-based, hence the +1. For current year Y, the range runs from June 1
    // of Y-120 to the first of the current month of Y, and Y-20 is preselected.
    picker.setRangeStart(current.get(Calendar.YEAR) - 120, 6, 1);
    picker.setRangeEnd(current.get(Calendar.YEAR), current.get(Calendar.MONTH) + 1, 1);
    picker.setSelectedItem(current.get(Calendar.YEAR) - 20, current.get(Calendar.MONTH) + 1, 1);

    picker.setOnDatePickListener((cn.qqtheme.framework.picker.DatePicker.OnYearMonthDayPickListener) (year, month, day) -> {
      Logger.d("select date =" + year + "-" + month + "-" + day);

      // The year, month and day are joined with hyphens, which is the form validateAndSubmit and
      // submitPassenger parse with yyyy-MM-dd.
      birthday = year + "-" + month + "-" + day;
      tvBirthday.setText(birthday);

      updateSubmitButton();
    });

    // Dismissing without a pick also re-checks Save; this is harmless, since updateSubmitButton
    // reads only the current state.
    picker.setOnDismissListener(dialog -> updateSubmitButton());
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
    picker.setDividerRatio(0f);
    picker.setTextColor(ContextCompat.getColor(this, R.color.text_color));
    picker.setLabelTextColor(ContextCompat.getColor(this, R.color.text_color));
    picker.show();
    picker.setCancelText(getString(R.string.cancel));
    picker.setSubmitText(getString(R.string.confirm));
  }

  /**
   * 证件有效期选择
   */
  private void showExpiryDatePicker() {

    Calendar current = Calendar.getInstance();

    final cn.qqtheme.framework.picker.DatePicker picker = new cn.qqtheme.framework.picker.DatePicker(this, 0);
    picker.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    picker.setLabel(getString(R.string.year), getString(R.string.month), getString(R.string.day));

    picker.setWidth(picker.getScreenWidthPixels());
    // Only dates from the first of the current month up to 100 years ahead can be picked, and the
    // picker starts on the current month.
    picker.setRangeStart(current.get(Calendar.YEAR), current.get(Calendar.MONTH) + 1, 1);
    picker.setRangeEnd(current.get(Calendar.YEAR) + 100, current.get(Calendar.MONTH) + 1, 1);
    picker.setSelectedItem(current.get(Calendar.YEAR), current.get(Calendar.MONTH) + 1, 1);

    picker.setOnDatePickListener((cn.qqtheme.framework.picker.DatePicker.OnYearMonthDayPickListener) (year, month, day) -> {
      Logger.d("select date =" + year + "-" + month + "-" + day);

      // Uses the same hyphen-joined form as birthday, so submitPassenger reformats both dates the
      // same way.
      expiryDate = year + "-" + month + "-" + day;
      tvExpiryDate.setText(expiryDate);

      updateSubmitButton();
    });

    picker.setOnDismissListener(dialog -> updateSubmitButton());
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
    picker.setDividerRatio(0f);
    picker.setTextColor(ContextCompat.getColor(this, R.color.text_color));
    picker.setLabelTextColor(ContextCompat.getColor(this, R.color.text_color));
    picker.show();
    picker.setCancelText(getString(R.string.cancel));
    picker.setSubmitText(getString(R.string.confirm));
  }

  /**
   * 确认信息对话框
   */
  private void showConfirmDialog() {

    CommonDialog dialog = new CommonDialog(CreateForeignPsgActivity.this);
    dialog.getTitle().setText(getString(R.string.confirm_info));
    dialog.getContent().setText(getString(R.string.passenger_create_confirm_info));
    // OK dismisses the dialog before submitting; if OK is never pressed, no request is sent.
    dialog.getBtnOk().setOnClickListener(view -> {
      dialog.dismiss();
      submitPassenger();
    });
  }

  /**
   * 创建新乘机人
   */
  private void submitPassenger() {

    // Values are read again at send time, so edits made while the dialog was open are included.
    String strSurname = edtSurname.getText().toString().trim();
    String strGivenName = edtGivenName.getText().toString().trim();
    String strPassportNum = edtPassport.getText().toString().trim();

    String strPhone = edtPhone.getText().toString().trim();
    boolean isSelectedMemberRights = cbMemberRights.isChecked();

    // 根据年龄判断是儿童还是成人
    // 是否婴儿 Y 是 N 否
    String infant = "N";
    try {
      if (birthday.length() > 0) {
        Date currentDate = Calendar.getInstance().getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date birthdayDate = sdf.parse(birthday);

        int days = DateUtils.getIntervalDay(birthdayDate, currentDate);

        // An interval of 730 days or less marks an infant and leaves psgType as it was. Up to 4380
        // (12 × 365) gives CNN, and anything above gives ADT: 3000 gives CNN with infant N, 5000
        // gives ADT. With no birthday or a parse failure, infant stays N and psgType keeps its
        // previous value.
        if (days <= 730) {

          infant = "Y";
        } else if (days <= 4380) {
          psgType = "CNN";
          infant = "N";
        } else {

          psgType = "ADT";
          infant = "N";
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    JsonObject map = new JsonObject();
    // Joins the name parts surname first with a slash, e.g. ZHANG and SAN give ZHANG/SAN; the
    // parts are also sent separately as surName and firstName.
    map.addProperty("psgName", strSurname + "/" + strGivenName);
    map.addProperty("psgType", psgType);
    map.addProperty("docType", docType);
    map.addProperty("docNo", strPassportNum);
    // Both dates go through DateUtils.formatDate with input pattern yyyy-MM-dd and output pattern
    // yyyyMMdd.
    map.addProperty("birthDay", DateUtils.formatDate("yyyy-MM-dd", "yyyyMMdd", birthday));
    map.addProperty("gender", gender);
    map.addProperty("issueCountry", issueCountry);
    map.addProperty("nationality", nationality);
    map.addProperty("expiryDate", DateUtils.formatDate("yyyy-MM-dd", "yyyyMMdd", expiryDate));
    map.addProperty("infant", infant);
    map.addProperty("surName", strSurname);
    map.addProperty("firstName", strGivenName);
    map.addProperty("midName", "");
    map.addProperty("holder", "N");
    // The phone is sent only when membership is ticked; otherwise ifRegFfp is N and ffpTel is
    // empty.
    map.addProperty("ifRegFfp", isSelectedMemberRights ? "Y" : "N");
    map.addProperty("ffpTel", isSelectedMemberRights ? strPhone : "");

    JsonArray jsonArray = new JsonArray();
    // The request takes a list under addPsgList; this page always puts exactly one passenger in
    // it.
    jsonArray.add(map);

    JsonObject body = new JsonObject();
    body.add("addPsgList", jsonArray);

    Log.e(TAG, "----->addPsgList : " + body.toString());

    RequestBody requestBody =
        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString());

    // Paired with hideLoading in both onFailure and onSuccess.
    showLoading();
    RetrofitHelper.getInstance()
        .getRetrofitServer()
        .handleForeignPassenger(requestBody)
        .enqueue(new RetrofitCallback<HandlePassengerResultEntity>() {
          @Override
          public void onFailure(Call<HandlePassengerResultEntity> call,
              Throwable t) {
            CreateForeignPsgActivity.this.hideLoading();
          }

          @Override
          public void onSuccess(Call<HandlePassengerResultEntity> call,
              Response<HandlePassengerResultEntity> response) {
            CreateForeignPsgActivity.this.hideLoading();
            HandlePassengerResultEntity result = response.body();
            // A null body ends the flow quietly: loading is hidden, but the page stays open with
            // no message.
            if (result != null) {

              try {
                // 成功，发业务事件回调，并关闭本页
                MsgEvent msg = new MsgEvent();
                // Other listeners learn of the new passenger only through this message; finish
                // follows, so the page closes after posting.
                msg.setMsg("Event_Create_Passenger_Success");
                EventBus.getDefault().post(msg);

                finish();
              } catch (Exception e) {
                e.printStackTrace();
              }
            }
          }

          @Override
          public void onAfter() {
          }
        });
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_create_foreign_passenger);
    // bind must follow setContentView so the ids resolve, and initListeners must follow bind; the
    // EventBus registration here pairs with the unregister in onDestroy.
    ButterKnife.bind(this);
    EventBus.getDefault().register(this);
    initTitleBar();
    initListeners();
  }

  @Override protected void onResume() {
    super.onResume();
  }

  @Override protected void onPause() {
    super.onPause();
  }

  @Override protected void onStop() {
    super.onStop();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * 打开国家选择
   */
  private void openCountryPicker() {
    ActivityNavigator.startActivity(this, ChooseCountryActivity.class);
  }

  @OnClick({
      R.id.btn_save, R.id.rel_nationality, R.id.rel_birthday, R.id.rel_expire_date,
      R.id.rel_place_issuance
  }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.rel_nationality:

        // The soft keyboard is hidden before each picker opens; Save does not hide it.
        hideSoftInput();
        // Set before launching, so onMessageEvent puts the returned country into nationality (1)
        // rather than place of issuance (2).
        currentSelectTarget = 1;
        openCountryPicker();
        break;
      case R.id.rel_expire_date:
        hideSoftInput();
        showExpiryDatePicker();
        break;
      // Shares the country picker with nationality, and only currentSelectTarget tells the two
      // apart.
      case R.id.rel_place_issuance:
        hideSoftInput();
        currentSelectTarget = 2;
        openCountryPicker();
        break;
      case R.id.rel_birthday:
        hideSoftInput();
        showBirthdayPicker();
        break;
      case R.id.btn_save:
        validateAndSubmit();
        break;
    }
  }

  // 业务消息接收处理
  @Subscribe(threadMode = ThreadMode.MAIN) public void onMessageEvent(MsgEvent message) {

    if (message != null) {

      String type = message.getMsg();
      // Only Event_Get_Country_Code is handled, and other types do nothing. The map's country
      // value fills the visible text, and its code value becomes the request field. Any
      // currentSelectTarget other than 1 is treated as place of issuance.
      switch (type) {

        case "Event_Get_Country_Code":

          Logger.d("------>选择国家回调");
          HashMap<String, String> data = message.getMap();
          if (data != null) {

            String country = data.get("country");
            if (currentSelectTarget == 1) {

              tvNationality.setText(country);
              nationality = data.get("code");
            } else {

              tvPlaceOfIssuance.setText(country);
              issueCountry = data.get("code");
            }
          }

          // Runs even when the map is null, re-checking Save against the unchanged state.
          updateSubmitButton();

          break;
      }
    }
  }
}
