/*
 * Lets the user type a refund explanation and hands it back through EventBus. The text watcher
 * keeps the save button enabled only while the trimmed text is non-empty. Tapping save posts a
 * MsgEvent tagged "Event_Write_Refund_Desc_Success" carrying the trimmed text, then closes the
 * screen. onCreate must bind views before the watcher is attached, since the watcher and
 * submitDesc both read edtDesc and btnSave.
 */
package net.galrilor.www.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.statusbar.util.StatusBarHelper;

import net.galrilor.www.R;
import net.galrilor.www.entity.MsgEvent;
import net.galrilor.www.listener.TitleBarListener;
import net.galrilor.www.view.TitleBarView;

import org.greenrobot.eventbus.EventBus;

/**
 * 退票说明填写界面
 */
public class RefundTicketWriteDescActivity extends BaseActivity {

    private final String className = RefundTicketWriteDescActivity.class.getCanonicalName();
    @BindView(R.id.title_bar)
    TitleBarView titleBar;

    @BindView(R.id.edt_desc)
    EditText edtDesc;
    @BindView(R.id.btn_save)
    Button btnSave;

    @BindView(R.id.tv_tips_1)
    TextView tvTips1;
    @BindView(R.id.tv_tips_2)
    TextView tvTips2;
    @BindView(R.id.tv_tips_3)
    TextView tvTips3;
    @BindView(R.id.tv_tips_4)
    TextView tvTips4;
    @BindView(R.id.tv_tips_5)
    TextView tvTips5;

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the field rather than s, so the check sees the whole current text; e.g. "   "
            // trims to empty and disables save, while " ok " trims to "ok" and enables it.
            String content = edtDesc.getText().toString().trim();
            if (content.length() > 0) {
                btnSave.setEnabled(true);
            } else {
                btnSave.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_refund_ticket_write_desc);
        ButterKnife.bind(this);

        initTitleBar();
        bindTextWatcher();
    }

    private void initTitleBar() {
        StatusBarHelper.translucent(this);
        StatusBarHelper.setStatusBarLightMode(this);
        titleBar.setBackMode(getString(R.string.refund_ticket_1));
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

    private void bindTextWatcher() {
        edtDesc.addTextChangedListener(textWatcher);
    }

    private void submitDesc() {
        // The trimmed text is sent, so surrounding spaces never reach the receiver; the event's
        // kind travels only as the msg string, with the text as its data.
        String content = edtDesc.getText().toString().trim();
        MsgEvent event = new MsgEvent();
        event.setMsg("Event_Write_Refund_Desc_Success");
        event.setData(content);
        // Posting happens before finish, while this screen still exists; under EventBus's usual
        // rules only subscribers registered at post time receive a plain posted event.
        EventBus.getDefault().post(event);
        finish();
    }

    @OnClick(R.id.btn_save)
    public void onViewClicked() {
        submitDesc();
    }
}
