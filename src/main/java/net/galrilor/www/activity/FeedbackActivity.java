/*
 * Lets the user pick a feedback kind from a popup, type a message, and submit both to the server.
 * The submit button is enabled only while the trimmed message is non-empty; this is checked again
 * on every text change and after each kind choice. kind holds the current choice, starting at a
 * default value until the popup replaces it. submitFeedback sends kind with the message and shows
 * a loading indicator until either callback runs. On a response with a body, a one-button
 * CommonDialog is prepared with the server's message, and its OK button closes this screen.
 */
package net.galrilor.www.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit2.Response;

import com.statusbar.util.StatusBarHelper;

import java.util.HashMap;
import java.util.Map;

import net.galrilor.www.R;
import net.galrilor.www.entity.FeedbackEntity;
import net.galrilor.www.listener.TitleBarListener;
import net.galrilor.www.net.ParamHelper;
import net.galrilor.www.net.RetrofitCallback;
import net.galrilor.www.net.RetrofitHelper;
import net.galrilor.www.view.TitleBarView;
import net.galrilor.www.view.dialog.CommonDialog;
import net.galrilor.www.view.popup.ChooseFeedbackOptionPopup;

public class FeedbackActivity extends BaseActivity {

  @BindView(R.id.title_bar) TitleBarView titleBar;
  @BindView(R.id.tv_kind) TextView tvKind;
  @BindView(R.id.iv_arrow) ImageView ivArrow;
  @BindView(R.id.rel_king) RelativeLayout relKing;
  @BindView(R.id.edt_content) EditText edtContent;
  @BindView(R.id.btn_submit) Button btnSubmit;
  @BindView(R.id.ll_content) LinearLayout llContent;

  /**
   * Created once in initViews and reused each time it opens; dropped in onDestroy.
   */
  private ChooseFeedbackOptionPopup optionPopup;

  /**
   * Sent as-is if the user never opens the popup.
   */
  private String kind = "APP体验";

  private void initTitleBar() {
    StatusBarHelper.translucent(this);
    StatusBarHelper.setStatusBarLightMode(this);
    titleBar.setBackMode(getString(R.string.me_feedback));
    titleBar.setOnClickListener(new TitleBarListener() {
      @Override public void onBackClick() {
        finish();
      }

      @Override public void onClickSlot3() {

      }

      @Override public void onClickSlot4() {

      }

      @Override public void onClickSlot2() {

      }

      @Override public void onClickSlot5() {

      }
    });
  }

  private TextWatcher textWatcher = new TextWatcher() {
    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    // Runs on each edit so the button state follows the text as it is typed.
    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      updateSubmitButton();
    }

    @Override public void afterTextChanged(Editable s) {

    }
  };

  private void initViews() {
    edtContent.addTextChangedListener(textWatcher);
    optionPopup = new ChooseFeedbackOptionPopup(this);
  }

  private void updateSubmitButton() {
    // Whitespace does not count: "   " trims to length 0 and leaves the button disabled, while "
    // ok " trims to "ok" and enables it.
    btnSubmit.setEnabled(edtContent.getText().toString().trim().length() > 0);
  }

  private void submitFeedback() {
    // Trimmed the same way as in updateSubmitButton, so the sent text matches what enabled the
    // button.
    String content = edtContent.getText().toString().trim();
    Map<String, String> params = new HashMap<>();
    params.put("kind", kind);
    params.put("content", content);
    showLoading();
    retrofit2.Call<FeedbackEntity> call =
            RetrofitHelper.getInstance().getRetrofitServer().feedback(ParamHelper.formatData(params));
    call.enqueue(new RetrofitCallback<FeedbackEntity>() {
      @Override public void onFailure(retrofit2.Call<FeedbackEntity> call2, Throwable t) {
        // Only the loading indicator is cleared on failure; the screen stays open with the text
        // intact.
        hideLoading();
      }

      @Override public void onAfter() {

      }

      @Override public void onSuccess(retrofit2.Call<FeedbackEntity> call2, Response<FeedbackEntity> response) {
        hideLoading();
        FeedbackEntity feedbackEntity = response.body();
        // A null body ends the flow after hideLoading, with nothing else changed.
        if (feedbackEntity != null) {
          CommonDialog dialog = new CommonDialog(FeedbackActivity.this);
          dialog.getTitle().setVisibility(View.GONE);
          dialog.getContent().setText(feedbackEntity.getMessage());
          dialog.getBtnCancel().setVisibility(View.GONE);
          dialog.getBtnOk().setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
              // Dismissing before finish closes the dialog while its activity is still alive.
              dialog.dismiss();
              finish();
            }
          });
        }
      }
    });
  }

  private void showKindPopup() {
    // The arrow points up while the popup is open; the dismiss listener below turns it back down.
    ivArrow.setImageResource(R.mipmap.icon_arrow_black_up);
    // Both listeners are set again each time the popup opens, replacing the previous ones on the
    // same instance.
    optionPopup.setOnClickListener(selectedKind -> {
      kind = selectedKind;
      tvKind.setText(kind);
      updateSubmitButton();
    });
    optionPopup.setOnDismissListener(() -> ivArrow.setImageResource(R.mipmap.icon_arrow_black_down));
    // Anchored to llContent and placed at the bottom centre of the window with no offset.
    optionPopup.showAtLocation(llContent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_feedback);
    ButterKnife.bind(this);
    initTitleBar();
    // initViews runs after bind because it uses edtContent.
    initViews();
  }

  /**
   * The popup is dismissed and the reference is dropped.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    if (optionPopup != null) {
      optionPopup.dismiss();
      optionPopup = null;
    }
  }

  @OnClick({ R.id.rel_king, R.id.btn_submit }) public void onViewClicked(View view) {
    // Dispatches by the id of the clicked view; any other id falls through and does nothing.
    switch (view.getId()) {
      case R.id.rel_king:
        showKindPopup();
        break;
      case R.id.btn_submit:
        submitFeedback();
        break;
    }
  }
}
