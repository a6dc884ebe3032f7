/*
 * Asks for confirmation in a full-window dialog that the constructor shows at once; showing it
 * runs onCreate, which wires both buttons to onClick. Every click closes the dialog, and only the
 * continue button first calls the optional OnBtnClick.
 */
package net.galrilor.www.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import net.galrilor.www.R;

public class LogoutDialog extends Dialog implements View.OnClickListener{
    private OnBtnClick onBtnClick;
    public LogoutDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        show();
    }

    @Override
    public void onClick(View v) {
        // The callback runs before dismiss(), so it executes while the dialog is still showing.
        if (v.getId() == R.id.btn_continue){
            if (onBtnClick != null){
                onBtnClick.onOkClick();
            }
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_logout);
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
