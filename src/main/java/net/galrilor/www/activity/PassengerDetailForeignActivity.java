/*
 * Shows one international passenger's stored details, read-only. onCreate inflates the layout,
 * binds the views, reads the passenger from the launching intent, sets up the title bar and then
 * fills the views. That order matters because the last two steps read fields that binding and
 * loading set. The passenger arrives as a Serializable extra under the key "Info" and is kept in a
 * field shared by the loading and display methods. Errors while filling the views are caught and
 * printed, so a failure leaves the remaining views as the layout defines them.
 */
package net.galrilor.www.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.statusbar.util.StatusBarHelper;

import net.galrilor.www.R;
import net.galrilor.www.entity.ForeignPassengerListEntity;
import net.galrilor.www.listener.TitleBarListener;
import net.galrilor.www.utils.DateUtils;
import net.galrilor.www.view.TitleBarView;

/**
 * 用于显示国际乘机人信息
 */

public class PassengerDetailForeignActivity extends BaseActivity {

    private final String tag = PassengerDetailForeignActivity.class.getCanonicalName();
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.tv_surname)
    TextView tvSurname;
    @BindView(R.id.tv_given_name)
    TextView tvGivenName;
    @BindView(R.id.tv_nationality)
    TextView tvNationality;
    @BindView(R.id.tv_passport)
    TextView tvPassport;
    @BindView(R.id.tv_place_of_issuance)
    TextView tvPlaceOfIssuance;
    @BindView(R.id.tv_expiry_date)
    TextView tvExpiryDate;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_ffp)
    LinearLayout llFfp;
    @BindView(R.id.tv_title_surname)
    TextView tvTitleSurname;
    @BindView(R.id.tv_title_given_name)
    TextView tvTitleGivenName;
    @BindView(R.id.tv_title_nationality)
    TextView tvTitleNationality;
    @BindView(R.id.tv_title_passport)
    TextView tvTitlePassport;
    @BindView(R.id.tv_title_place_of_issuance)
    TextView tvTitlePlaceOfIssuance;
    @BindView(R.id.tv_title_expiry_date)
    TextView tvTitleExpiryDate;
    @BindView(R.id.tv_title_gender)
    TextView tvTitleGender;
    @BindView(R.id.tv_title_birthday)
    TextView tvTitleBirthday;
    @BindView(R.id.tv_title_psg_card)
    TextView tvTitlePsgCard;
    /**
     * Set only by loadPassengerItem. Stays null when the intent has no extras or no "Info" entry.
     */
    private ForeignPassengerListEntity.PassengerItem passengerItem;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_psg_detail_foreign);
        // Must come after setContentView, since binding looks up views in the inflated layout.
        // Must come before the methods below, which use the bound fields.
        ButterKnife.bind(this);
        loadPassengerItem();
        initTitleBar();
        showPassengerDetails();
    }

    private void loadPassengerItem() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (null != bundle) {
            // The caller must put an item of exactly this type under "Info". A different type
            // makes this cast throw, and the call is outside any try block.
            this.passengerItem = (ForeignPassengerListEntity.PassengerItem) bundle.getSerializable("Info");
        }
    }

    private void initTitleBar() {
        StatusBarHelper.translucent(this);
        StatusBarHelper.setStatusBarLightMode(this);
        titleBar.setBackMode(getString(R.string.passenger_detail));
        // Only the back action is handled, and it closes this screen. Slots 2 to 5 ignore clicks.
        titleBar.setOnClickListener(new TitleBarListener() {

            @Override
            public void onBackClick() {
                PassengerDetailForeignActivity.this.finish();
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
    }

    private void showPassengerDetails(){
        // Any exception in this block is printed and ends the remaining assignments. Views already
        // set keep their new text, and later ones keep what the layout gave them.
        try {
            passengerItem.getForeignPsgId();
            passengerItem.getMemberId();
            passengerItem.getPsgName();
            passengerItem.getPsgType();
            passengerItem.getDocType();
            String docNo = passengerItem.getDocNo();
            String birthDay = passengerItem.getBirthDay();
            String gender = passengerItem.getGender();
            String issueCountry = passengerItem.getIssueCountry();
            String nationality = passengerItem.getNationality();
            String expiryDate = passengerItem.getExpiryDate();
            passengerItem.getInfant();
            String surName = passengerItem.getSurName();
            String firstName = passengerItem.getFirstName();
            passengerItem.getHolder();
            String ffpTel = passengerItem.getFfpTel();
            String ffp = passengerItem.isFfp();

            // Surname and given name come from separate fields here, so no slash splitting is
            // needed, unlike on the domestic screen.
            tvSurname.setText(surName);
            tvGivenName.setText(firstName);
            tvNationality.setText(nationality);
            tvPassport.setText(docNo);
            tvPlaceOfIssuance.setText(issueCountry);
            // The stored value is passed with the patterns "yyyyMMdd" and "yyyy/MM/dd". The
            // birthday below is handled the same way.
            tvExpiryDate.setText(DateUtils.formatDate("yyyyMMdd" , "yyyy/MM/dd" , expiryDate));
            // Only exactly "M" shows male. "F", "m" or an empty string all show female.
            if(gender.equals("M")){
                tvGender.setText(getString(R.string.male));
            }else{
                tvGender.setText(getString(R.string.female));
            }
            tvBirthday.setText(DateUtils.formatDate("yyyyMMdd" , "yyyy/MM/dd" , birthDay));
            tvPhone.setText(ffpTel);

            // Only the exact string "Y" shows the frequent-flyer row. Null, "N" or "y" set it to
            // GONE, so it takes no space. The phone text above is set either way.
            if(null != ffp && ffp.equals("Y")){
                llFfp.setVisibility(View.VISIBLE);
            }else{
                llFfp.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
