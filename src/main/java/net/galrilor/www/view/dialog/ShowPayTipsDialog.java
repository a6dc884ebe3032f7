/*
 * Shows a payment notice with two buttons in a full-window dialog and reports one of them to an
 * optional OnBtnClick. The constructor shows it immediately, which runs onCreate and wires both
 * buttons. Every click closes the dialog through the dismiss() after the switch.
 */
package net.galrilor.www.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import net.galrilor.www.R;

public class ShowPayTipsDialog extends Dialog implements View.OnClickListener{
    private OnBtnClick onBtnClick;
    public ShowPayTipsDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        show();
    }


    @Override
    public void onClick(View v) {
        // btn_continue only closes the dialog, while btn_cancel fires onOkClick. The callback runs
        // before the final dismiss(), while the dialog is still showing.
        switch (v.getId()){
            case R.id.btn_continue:
                dismiss();
                break;
            case R.id.btn_cancel:
                if (onBtnClick != null){
                    onBtnClick.onOkClick();
                }
                break;
            default:
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_show_pay_tips);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_continue).setOnClickListener(this);
    }

    public void setOnBtnClick(OnBtnClick onBtnClick) {
        this.onBtnClick = onBtnClick;
    }

    public interface OnBtnClick{
        void onOkClick();
    }
}
