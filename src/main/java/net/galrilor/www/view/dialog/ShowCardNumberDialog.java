/*
 * Displays a card number in a full-window dialog with a close button. The constructor calls
 * show(), which runs onCreate and binds tv_card_number, so setCardNumber can be called right after
 * construction.
 */
package net.galrilor.www.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import net.galrilor.www.R;

public class ShowCardNumberDialog extends Dialog implements View.OnClickListener{
    private TextView tv_card_number;
    private ImageButton btn_close;
    public ShowCardNumberDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        show();
    }


    @Override
    public void onClick(View v) {
        // Only the close button is registered with this listener, and any other id is ignored.
        switch (v.getId()){
            case R.id.btn_close:
                dismiss();
                break;
            default:
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_show_card_number);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tv_card_number = (TextView) findViewById(R.id.tv_card_number);
        btn_close = (ImageButton) findViewById(R.id.btn_close);
        btn_close.setOnClickListener(this);
    }

    /**
     * Relies on tv_card_number having been bound by onCreate during the constructor's show().
     */
    public void setCardNumber(String cardNumber){
        tv_card_number.setText(cardNumber);
    }
}
