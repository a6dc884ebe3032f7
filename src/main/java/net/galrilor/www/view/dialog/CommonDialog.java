/*
 * A full-screen message dialog whose views are built in onCreate, which Android runs from the
 * show() inside the constructor. As a result the view fields are set by the time the constructor
 * returns, and callers fill the texts through the getters afterwards. onClick handles both
 * buttons; a listener set for ok takes over what ok does.
 */
package net.galrilor.www.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.galrilor.www.R;

/**
 * Shared message dialog with a title, a content text and cancel/ok buttons. It shows itself when
 * created. Cancel dismisses it; ok calls the OnBtnClick listener if one is set, else dismisses.
 */
public class CommonDialog extends Dialog implements View.OnClickListener {
    private TextView title;
    private TextView content;
    private TextView btnOk;
    private TextView btnCancel;
    private OnBtnClick onBtnClick;

    public CommonDialog(Activity activity) {
        super(activity, R.style.MyDialog);
        // show() must come after super() so the style is applied. It triggers onCreate at once,
        // which is the only place the view fields get their values.
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        // Sets both dimensions to match-parent, so the dialog window fills the screen instead of
        // wrapping its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        title = findViewById(R.id.tv_common_dialog_title);
        content = findViewById(R.id.tv_common_dialog_content);
        btnOk = findViewById(R.id.tv_common_dialog_ok);
        btnCancel = findViewById(R.id.tv_common_dialog_cancel);
        btnOk.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With a listener set, ok does not dismiss, so closing the dialog is then up to onOkClick.
        // Cancel, or ok with no listener, dismisses.
        if (v == btnOk && onBtnClick != null) {
            onBtnClick.onOkClick();
        } else {
            dismiss();
        }
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getContent() {
        return content;
    }

    public TextView getBtnOk() {
        return btnOk;
    }

    public TextView getBtnCancel() {
        return btnCancel;
    }

    public void setOnBtnClick(OnBtnClick onBtnClick) {
        this.onBtnClick = onBtnClick;
    }

    /**
     * Called only for ok, and in place of the default dismiss.
     */
    public interface OnBtnClick {
        void onOkClick();
    }
}
