/*
 * Displays a title and a tip text, plain or HTML, in a full-window dialog closed by an image
 * button. The constructor calls show(), which runs onCreate and binds the text views, so the
 * setters can be used directly after construction.
 */
package net.galrilor.www.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import net.galrilor.www.R;

public class ShowTipsDialog extends Dialog implements View.OnClickListener{
    private TextView tv_tips;
    private TextView tv_title;
    private ImageButton btn_close;
    public ShowTipsDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        show();
    }


    @Override
    public void onClick(View v) {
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
        setContentView(R.layout.dialog_show_tips);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_tips = (TextView) findViewById(R.id.tv_tips);
        btn_close = (ImageButton) findViewById(R.id.btn_close);
        btn_close.setOnClickListener(this);
    }

    public void setContent(String content){
        tv_tips.setText(content);
    }

    /**
     * Html.fromHtml turns markup into styled text, so a tag such as <b> renders as bold formatting
     * rather than appearing literally.
     */
    public void setHtmlContent(String htmlContent){
        tv_tips.setText(Html.fromHtml(htmlContent));
    }

    /**
     * This overloads rather than overrides Dialog.setTitle(CharSequence). A String argument
     * reaches this method and sets tv_title, while an argument typed as CharSequence goes to
     * Dialog's own window title.
     */
    public void setTitle(String title){
        tv_title.setText(title);
    }
}
