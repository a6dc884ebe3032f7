/*
 * Collects a passenger's name, phone number and voucher number in a full-window dialog and passes
 * them to a caller-supplied OnBtnClick once all three pass validation. The constructor calls
 * show(), which runs onCreate and binds the fields and buttons, so the views are ready as soon as
 * construction returns. The caller registers the callback afterwards with setOnBtnClick. On
 * success the dialog stays open, so closing it is left to the caller.
 */
package net.galrilor.www.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import net.galrilor.www.MainApp;
import net.galrilor.www.R;
import net.galrilor.www.utils.CommonUtils;

public class AddPassengerDialog extends Dialog implements View.OnClickListener{
    private EditText edt_passenger_name;
    private EditText edt_passenger_phone;
    private EditText edt_passenger_voucher;
    private Button btn_cancel;
    private Button btn_ok;
    public OnBtnClick onBtnClick;
    private Context mContext;
    public AddPassengerDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        mContext = context;
        show();
    }

    /**
     * Hides the soft keyboard through the decor view's window token. peekDecorView returns null
     * when no decor view exists yet, and then nothing is done.
     */
    public void closeKeyboard() {
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager)mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_cancel:
                dismiss();
                break;
            // Fields are trimmed and checked in the order name, phone, voucher. The first failure
            // shows a toast and returns with the dialog still open. For example, a name of only
            // spaces trims to "" and stops at the name check, even when the phone and voucher are
            // valid.
            case R.id.btn_ok:
                closeKeyboard();
                // With no callback registered, OK only closes the keyboard and neither validates
                // nor reports anything.
                if (onBtnClick != null){
                    String mobile = edt_passenger_phone.getText().toString().trim();
                    String name = edt_passenger_name.getText().toString().trim();
                    String voucher = edt_passenger_voucher.getText().toString().trim();
                    if (name.length() == 0){
                        MainApp.getInstance().showToast("请输入旅客姓名");
                        return;
                    } else if (mobile.length() == 0 || !CommonUtils.isPhoneNumValid(mobile)) {
                        MainApp.getInstance().showToast("请输入手机号码");
                        return;
                    } else if (voucher.length() == 0) {
                        MainApp.getInstance().showToast("请输入凭证号码");
                        return;
                    }
                    onBtnClick.onOkClick(name, mobile, voucher);
                }
                break;
            default:
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_passenger);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        edt_passenger_name = (EditText) findViewById(R.id.edt_passenger_name);
        edt_passenger_phone = (EditText) findViewById(R.id.edt_passenger_phone);
        edt_passenger_voucher = (EditText) findViewById(R.id.edt_passenger_voucher);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        btn_cancel.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
    }

    public void setOnBtnClick(OnBtnClick onBtnClick) {
        this.onBtnClick = onBtnClick;
    }

    public interface OnBtnClick {
        void onOkClick(String name, String mobile, String voucher);
    }
}
