package net.galrilor.www.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import net.galrilor.www.R;

/**
 * Information dialog with a title, a text and a close button (layout of ShowTipsDialog). Unlike
 * ShowTipsDialog it does not show itself: callers set the texts and call show().
 */
public class TipDialog extends android.app.Dialog {
    private final TextView titleView;
    private final TextView contentView;

    public TipDialog(Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_show_tips);
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_tips);
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setContentText(String content) {
        contentView.setText(content);
    }
}
