/*
 * Shows a tip text and a reorder button in a full-window dialog, and reports reorder clicks to an
 * optional OnBtnClick. The constructor stores the context before calling show(), because show()
 * runs onCreate and setTicketNum formats its text through that context. Clicking reorder does not
 * dismiss the dialog, so closing it is left to the callback or the caller.
 */
package net.galrilor.www.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import net.galrilor.www.R;

public class ShowTicketNotEnoughDialog extends Dialog implements View.OnClickListener{
    private TextView tv_tips;
    private Button btn_reorder;
    public OnBtnClick onBtnClick;
    private Context mContext;
    public ShowTicketNotEnoughDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        mContext = context;
        show();
    }

    /**
     * Substitutes num into the dialog_ticket_not_enough_tips format string; for example, "3" is
     * placed into that resource's text. The ""+num concatenation turns a null argument into the
     * text "null".
     */
    private void setTicketNum(String num){
        tv_tips.setText(mContext.getString(R.string.dialog_ticket_not_enough_tips,""+num));
    }
    @Override
    public void onClick(View v) {
        // The reorder button is the only view registered here, and its click leaves the dialog
        // open.
        switch (v.getId()){
            case R.id.btn_reorder:
                if (onBtnClick != null){
                    onBtnClick.onOkClick();
                }
                break;
            default:
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ticket_not_enough);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tv_tips = (TextView) findViewById(R.id.tv_tips);
        btn_reorder = (Button) findViewById(R.id.btn_reorder);
        btn_reorder.setOnClickListener(this);
        btn_reorder = (Button) findViewById(R.id.btn_ok);
    }

    public void setOnBtnClick(OnBtnClick onBtnClick) {
        this.onBtnClick = onBtnClick;
    }

    public interface OnBtnClick {
        void onOkClick();
    }
}
