/*
 * Shows, read-only, the details of a passenger record that carries a GM/JC type and number.
 * onCreate inflates the layout, binds the views, reads the passenger from the intent extra "Info",
 * sets up the title bar and fills the views. Binding and loading must come first because the later
 * steps read their fields. Besides plain values, the display step derives text: it splits the
 * stored name into surname and given name, and picks label strings from the document-type,
 * GM/JC-type and gender codes. Any exception while filling is caught and printed.
 */
package net.galrilor.www.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.statusbar.util.StatusBarHelper;

import net.galrilor.www.R;
import net.galrilor.www.entity.PassengerItemGmjcEntity;
import net.galrilor.www.listener.TitleBarListener;
import net.galrilor.www.utils.DateUtils;
import net.galrilor.www.view.TitleBarView;

/**
 * 显示GM/JC类证件的乘机人信息
 */

public class PassengerDetailGMJCActivity extends BaseActivity {

    private final String tag = PassengerDetailGMJCActivity.class.getCanonicalName();
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.tv_surname)
    TextView tvSurname;
    @BindView(R.id.tv_given_name)
    TextView tvGivenName;
    @BindView(R.id.tv_no)
    TextView tvNo;
    @BindView(R.id.tv_gmjc)
    TextView tvGmjc;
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
    @BindView(R.id.tv_title_gmjc)
    TextView tvTitleGmjc;
    @BindView(R.id.tv_title_gender)
    TextView tvTitleGender;
    @BindView(R.id.tv_title_birthday)
    TextView tvTitleBirthday;
    /**
     * Set only by loadPassengerItem. Null when the intent carries no extras.
     */
    private PassengerItemGmjcEntity passengerItem;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_psg_detail_gmjc);
        // Binding needs the layout from setContentView and must finish before the title bar and
        // detail steps use the view fields.
        ButterKnife.bind(this);
        loadPassengerItem();
        initTitleBar();
        showPassengerDetails();
    }

    private void loadPassengerItem() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (null != bundle) {
            // The item must be a PassengerItemGmjcEntity stored under "Info". Any other type makes
            // this cast throw during onCreate.
            this.passengerItem = (PassengerItemGmjcEntity) bundle.getSerializable("Info");
        }
    }

    private void initTitleBar() {
        StatusBarHelper.translucent(this);
        StatusBarHelper.setStatusBarLightMode(this);
        titleBar.setBackMode(getString(R.string.passenger_detail));
        // Back closes the screen. The other four slots ignore clicks.
        titleBar.setOnClickListener(new TitleBarListener() {

            @Override
            public void onBackClick() {
                PassengerDetailGMJCActivity.this.finish();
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
        // An exception from any step is printed and stops the rest, so later views keep their
        // layout text.
        try {
            String psgName = passengerItem.getPsgName();
            String docType = passengerItem.getDocType();
            String docNo = passengerItem.getDocNo();
            String birthDay = passengerItem.getBirthDay();
            passengerItem.getFfpTel();
            String gmjcType = passengerItem.getGmjcType();
            String gmjcNo = passengerItem.getGmjcNo();
            String gender = passengerItem.getGender();

            // "SMITH/JOHN" gives surname SMITH and given name JOHN, and parts after a second slash
            // are dropped. Without a slash the whole name fills both fields. "SMITH/" gives an
            // empty given name.
            if (psgName.contains("/")) {
                // Limit -1 keeps trailing empty parts, so names has at least two entries whenever
                // a slash is present. For example, "/JOHN" gives an empty surname.
                String[] names = psgName.split("/", -1);
                tvSurname.setText(names[0]);
                tvGivenName.setText(names[1]);
            } else {
                tvSurname.setText(psgName);
                tvGivenName.setText(psgName);
            }
            // The document number is shown for every type. Only the label above it changes with
            // docType.
            tvNo.setText(docNo);
            // Codes are matched exactly and case-sensitively. An unlisted code such as "ID" leaves
            // the label at its layout text.
            if (docType.equals("NI")) {
                tvTitleIdType.setText(getString(R.string.passenger_nt));
            } else if (docType.equals("PP")) {
                tvTitleIdType.setText(getString(R.string.passenger_pp));
            } else if (docType.equals("MTP")) {
                tvTitleIdType.setText(getString(R.string.passenger_mtp));
            } else if (docType.equals("RP")) {
                tvTitleIdType.setText(getString(R.string.passenger_rp));
            } else if (docType.equals("OTHERS")) {
                tvTitleIdType.setText(getString(R.string.passenger_other));
            }
            // Only exactly "GM" picks the GM label. Any other value, including an empty string,
            // gets the JC label.
            if (gmjcType.equals("GM")) {
                tvTitleGmjc.setText(getString(R.string.passenger_title_gm));
            } else {
                tvTitleGmjc.setText(getString(R.string.passenger_title_jc));
            }
            tvGmjc.setText(gmjcNo);
            // A null gender defaults to male. Otherwise only exactly "M" is male and every other
            // value is female.
            if (null != gender) {
                if (gender.equals("M")) {
                    tvGender.setText(getString(R.string.male));
                } else {
                    tvGender.setText(getString(R.string.female));
                }
            } else {
                tvGender.setText(getString(R.string.male));
            }
            // The birthday is passed with the patterns "yyyyMMdd" and "yyyy/MM/dd".
            tvBirthday.setText(DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", birthDay));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
