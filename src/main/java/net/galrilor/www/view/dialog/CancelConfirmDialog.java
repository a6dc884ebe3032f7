package net.galrilor.www.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import net.galrilor.www.R;

/**
 * Message dialog with a title, a message and cancel/confirm buttons, used by the other-version
 * screens. Its views exist once it is constructed, so callers set texts before show(). Cancel
 * dismisses it; confirm dismisses it and then runs the confirm action, if one is set.
 */
public class CancelConfirmDialog extends android.app.Dialog {
    private final TextView titleView;
    private final TextView messageView;
    private final Button cancelButton;
    private final Button confirmButton;
    private Function0<Unit> onConfirm;

    public CancelConfirmDialog(Context context) {
        this(context, null);
    }

    public CancelConfirmDialog(Context context, Function0<Unit> onConfirm) {
        super(context, R.style.MyDialog);
        this.onConfirm = onConfirm;
        setContentView(R.layout.dialog_cancel_confirm);
        titleView = findViewById(R.id.tv_dialog_title);
        messageView = findViewById(R.id.tv_dialog_message);
        cancelButton = findViewById(R.id.btn_dialog_cancel);
        confirmButton = findViewById(R.id.btn_dialog_confirm);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (CancelConfirmDialog.this.onConfirm != null) {
                    CancelConfirmDialog.this.onConfirm.invoke();
                }
            }
        });
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getMessageView() {
        return messageView;
    }

    public Button getCancelButton() {
        return cancelButton;
    }

    public Button getConfirmButton() {
        return confirmButton;
    }

    public void setOnConfirmListener(Function0<Unit> onConfirm) {
        this.onConfirm = onConfirm;
    }
}
