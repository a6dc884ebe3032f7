/*
 * Shows one domestic passenger's details, read-only. onCreate inflates the layout, binds the
 * views, reads the passenger from the "Info" intent extra, sets up the title bar and fills the
 * views. That order matters because the later steps use the bound fields and the loaded item. The
 * display step splits the stored name into surname and given name, turns the document-type and
 * gender codes into label strings, formats the birthday, and shows the frequent-flyer row only
 * when its flag is "Y". Exceptions while filling are printed and stop the remaining steps.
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
import net.galrilor.www.entity.InlandPassengerListEntity;
import net.galrilor.www.listener.TitleBarListener;
import net.galrilor.www.utils.DateUtils;
import net.galrilor.www.view.TitleBarView;

/**
 * 显示国内乘机人资料
 */

public class PassengerDetailInlandActivity extends BaseActivity {

    private final String tag = PassengerDetailInlandActivity.class.getCanonicalName();
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.tv_surname)
    TextView tvSurname;
    @BindView(R.id.tv_given_name)
    TextView tvGivenName;
    @BindView(R.id.tv_no)
    TextView tvNo;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_title_surname)
    TextView tvTitleSurname;
    @BindView(R.id.tv_title_given_name)
    TextView tvTitleGivenName;
    @BindView(R.id.tv_title_id_type)
    TextView tvTitleIdType;
    @BindView(R.id.tv_title_gender)
    TextView tvTitleGender;
    @BindView(R.id.tv_title_birthday)
    TextView tvTitleBirthday;
    @BindView(R.id.tv_title_psg_card)
    TextView tvTitlePsgCard;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_ffp)
    LinearLayout llFfp;
    /**
     * Null when the intent has no extras. The screen then closes without showing details.
     */
    private InlandPassengerListEntity.PassengerItem passengerItem;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_psg_detail_inland);
        // Bind after setContentView, because the lookup runs over the inflated layout.
        ButterKnife.bind(this);
        loadPassengerItem();
        initTitleBar();
        showPassengerDetails();
    }

    private void loadPassengerItem() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (null != bundle) {
            // The caller must store an InlandPassengerListEntity.PassengerItem under "Info".
            // Another type makes this cast throw, and the call is outside any try block. A missing
            // key leaves the field null.
            this.passengerItem = (InlandPassengerListEntity.PassengerItem) bundle.getSerializable("Info");
        }
    }

    private void initTitleBar() {
        StatusBarHelper.translucent(this);
        StatusBarHelper.setStatusBarLightMode(this);
        titleBar.setBackMode(getString(R.string.passenger_detail));
        // Back finishes the activity. Slots 2 to 5 have empty handlers.
        titleBar.setOnClickListener(new TitleBarListener() {

            @Override
            public void onBackClick() {
                PassengerDetailInlandActivity.this.finish();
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

    private void showPassengerDetails() {
        // finish() does not stop this method, so the return is what keeps the getters below from
        // running on a null item.
        if (null == passengerItem) {
            finish();
            return;
        }
        // Any exception below is printed and ends the remaining assignments, leaving later views
        // with their layout text.
        try {
            String psgName = passengerItem.getPsgName();
            String docType = passengerItem.getDocType();
            String docNo = passengerItem.getDocNo();
            String birthDay = passengerItem.getBirthDay();
            String ffpTel = passengerItem.getFfpTel();
            String ffp = passengerItem.isFfp();
            String gender = passengerItem.getGender();

            // "SMITH/JOHN" gives surname SMITH and given name JOHN. With no slash the whole name
            // fills both fields. "SMITH/" gives an empty given name.
            if (psgName.contains("/")) {
                // Limit -1 keeps empty pieces, so a name with a slash always yields at least two
                // entries. "/JOHN" leaves the surname empty, and "A/B/C" shows A and B and drops
                // C.
                String[] names = psgName.split("/", -1);
                tvSurname.setText(names[0]);
                tvGivenName.setText(names[1]);
            } else {
                tvSurname.setText(psgName);
                tvGivenName.setText(psgName);
            }
            // The number is shown for every document type. Only its label depends on docType.
            tvNo.setText(docNo);
            // An unmatched, differently cased or null code leaves the title at its layout text.
            if ("NI".equals(docType)) {
                tvTitleIdType.setText(getString(R.string.passenger_nt));
            } else if ("PP".equals(docType)) {
                tvTitleIdType.setText(getString(R.string.passenger_pp));
            } else if ("MTP".equals(docType)) {
                tvTitleIdType.setText(getString(R.string.passenger_mtp));
            } else if ("RP".equals(docType)) {
                tvTitleIdType.setText(getString(R.string.passenger_rp));
            } else if ("OTHERS".equals(docType)) {
                tvTitleIdType.setText(getString(R.string.passenger_other));
            }
            // A null gender shows male. Otherwise only exactly "M" is male, so "F", "m" or "" show
            // female.
            if(null != gender){
                if(gender.equals("M")){
                    tvGender.setText(getString(R.string.male));
                }else{
                    tvGender.setText(getString(R.string.female));
                }
            }else{
                tvGender.setText(getString(R.string.male));
            }

            // The birthday goes through DateUtils with the patterns "yyyyMMdd" and "yyyy/MM/dd".
            tvBirthday.setText(DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", birthDay));
            tvPhone.setText(ffpTel);
            // Null-safe check: only exactly "Y" shows the row, and any other value sets it to GONE
            // so it takes no space. The phone text is set even when the row is hidden.
            if (null != ffp && ffp.equals("Y")) {
                llFfp.setVisibility(View.VISIBLE);
            } else {
                llFfp.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
