/*
 * Lets the user enter an itinerary recipient's name, phone, address and postcode, prefilled from
 * the record that ExpressUserPaper keeps. Saving checks the inputs and stores a new
 * ExpressUserEntity through ExpressUserPaper. It then posts that entity on the default EventBus
 * inside a MsgEvent and closes the screen. When a check fails, nothing is stored or posted and the
 * user sees only a toast.
 */
package net.galrilor.www.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.statusbar.util.StatusBarHelper;

import net.galrilor.www.MainApp;
import net.galrilor.www.R;
import net.galrilor.www.entity.ExpressUserEntity;
import net.galrilor.www.entity.MsgEvent;
import net.galrilor.www.listener.TitleBarListener;
import net.galrilor.www.paperdb.ExpressUserPaper;
import net.galrilor.www.utils.CommonUtils;
import net.galrilor.www.view.TitleBarView;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑快递单（行程单收件人）：保存收件人姓名、电话、地址、邮编，并通知订单填写页面
 */
public class EditExpressActivity extends BaseActivity {

    /**
     * Looked up in onCreate right after setContentView; saveExpressUser reads all four of them.
     */
    private EditText edtRecName;
    private EditText edtRecPhone;
    private EditText edtRecAddress;
    private EditText edtRecPostCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_edit_express);
        initTitleBar();
        edtRecName = findViewById(R.id.edt_rec_name);
        edtRecPhone = findViewById(R.id.edt_rec_phone);
        edtRecAddress = findViewById(R.id.edt_rec_address);
        edtRecPostCode = findViewById(R.id.edt_rec_post_code);
        Button btnSave = findViewById(R.id.btn_save);
        btnSave.setOnClickListener(v -> saveExpressUser());

        // 已保存过的收件人信息回填
        ExpressUserEntity user = ExpressUserPaper.getExpressUser();
        if (user != null) {
            edtRecName.setText(user.getRecName());
            edtRecPhone.setText(user.getRecPhone());
            edtRecAddress.setText(user.getRecAddress());
            edtRecPostCode.setText(user.getRecPostCode());
        }
    }

    private void initTitleBar() {
        StatusBarHelper.translucent(this);
        StatusBarHelper.setStatusBarLightMode(this);
        TitleBarView titleBar = findViewById(R.id.title_bar);
        titleBar.setBackMode(getString(R.string.edit_express_title));
        // Only the back action does anything; the four slot callbacks are empty, so taps on them
        // have no effect.
        titleBar.setOnClickListener(new TitleBarListener() {
            @Override
            public void onBackClick() {
                finish();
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

    private void saveExpressUser() {
        // All four values are trimmed, so input of only spaces counts as empty.
        String name = edtRecName.getText().toString().trim();
        String phone = edtRecPhone.getText().toString().trim();
        String address = edtRecAddress.getText().toString().trim();
        String postCode = edtRecPostCode.getText().toString().trim();
        // Name and address must be non-empty and the phone must pass CommonUtils.isPhoneNumValid.
        // The postcode is not checked and may be saved empty.
        if (name.length() == 0 || address.length() == 0 || !CommonUtils.isPhoneNumValid(phone)) {
            MainApp.getInstance().showToast(getString(R.string.edit_express_incomplete));
            return;
        }

        // A new entity is built on each save and replaces the stored one; the prefilled entity is
        // not edited.
        ExpressUserEntity user = new ExpressUserEntity();
        user.setRecName(name);
        user.setRecPhone(phone);
        user.setRecAddress(address);
        user.setRecPostCode(postCode);
        ExpressUserPaper.saveExpressUser(user);

        // 订单填写页面按此消息刷新快递信息
        MsgEvent msgEvent = new MsgEvent(MsgEvent.EVENT_EDIT_EXPRESS_SUCCESS);
        // The posted event carries the same object that was just saved.
        msgEvent.setObj(user);
        EventBus.getDefault().post(msgEvent);
        // Reached only after a successful save and post, so a failed check keeps the screen open
        // for corrections.
        finish();
    }
}
