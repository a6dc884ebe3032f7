/*
 * Handles the Retrofit answer to InsuranceActivity's refund request, hiding the activity's loading
 * indicator first on either outcome. On success it closes the detail presenter, shows a TipDialog
 * with the policy number and premium, and reloads the list. An error body is parsed as
 * ErrorEntity: token-related types log the user out and show a notice closed through GoBackAction,
 * while other types with a message show a dialog whose confirm button dials through
 * DialHotlineAction. The remaining cases end in a toast, or show nothing.
 */
package net.galrilor.www.activity;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import net.galrilor.www.view.dialog.CancelConfirmDialog;
import net.galrilor.www.view.dialog.DetailPresenter;
import net.galrilor.www.view.dialog.TipDialog;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import net.galrilor.www.MainApp;
import net.galrilor.www.entity.ErrorEntity;
import net.galrilor.www.paperdb.PaperUtils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RefundCallback implements Callback<JsonObject> {

    /**
     * Both values are used only in the success text; they arrive as submitRefund's nu and mo.
     */
    public final String policyNo;
    public final String premium;
    /**
     * Provides the dialog context, the loading indicator and the presenter, and DialHotlineAction
     * also reaches it to start the dialer.
     */
    public final InsuranceActivity activity;

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        Intrinsics.checkParameterIsNotNull(call, "call");
        Intrinsics.checkParameterIsNotNull(t, "t");
        // Transport-level failure, where no HTTP response was received; it only shows a toast.
        activity.hideLoading();
        MainApp.getInstance().showToast("网络错误申请失败");
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        Intrinsics.checkParameterIsNotNull(call, "call");
        Intrinsics.checkParameterIsNotNull(response, "response");
        activity.hideLoading();
        // isSuccessful covers status codes 200 to 299; anything else goes to the error-body
        // parsing.
        if (response.isSuccessful()) {
            DetailPresenter detailPresenter = InsuranceActivity.getDetailPresenter(activity);
            if (detailPresenter != null) detailPresenter.dismiss();

            TipDialog dialog = new TipDialog((Context) activity);
            dialog.setTitleText("申请退保成功");
            dialog.setContentText("保单号" + policyNo + " 已成功申请退保，保费 ¥" + premium + " 将退回至您的支付账户，请留意查收～ 若有其他疑问请咨询保险公司客服。");
            dialog.show();
            // Runs right after the dialog opens, so the list refreshes behind it.
            InsuranceActivity.reloadInsurance(activity);
        } else {
            ResponseBody responseBody = response.errorBody();
            String errorStr = null;
            if (responseBody != null) {
                try {
                    // An IOException while reading the body is rethrown unchecked by rethrow, so
                    // it leaves onResponse instead of falling through to a toast.
                    errorStr = responseBody.string();
                } catch (IOException e) {
                    throw rethrow(e);
                }
            }
            if (errorStr != null) {
                ErrorEntity error = null;
                try {
                    // Malformed JSON is caught and treated like a missing object, and Gson also
                    // returns null for an empty body string, so both cases end in the
                    // unknown-error toast.
                    error = new Gson().fromJson(errorStr, ErrorEntity.class);
                } catch (Exception e) {
                    error  = null;
                }

                if (error != null) {
                    String errorMsg = null;
                    if (error.getError() != null) {
                        ErrorEntity.ErrorData errorData = error.getError();
                        if (errorData != null) {
                            errorMsg = errorData.getMessage();
                        }
                    }

                    // Turns a null message into an empty string, so the token branch still builds
                    // its prompt and the length check below cannot fail.
                    if (errorMsg == null) errorMsg = "";

                    ErrorEntity.ErrorData errorData = error.getError();
                    // A parsed object without its error part ends in the unknown-error toast.
                    if (errorData == null) {
                        MainApp.getInstance().showToast("未知错误申请失败");
                        return;
                    }

                    String errorCode = errorData.getType();
                    // Any of these three types logs the user out and shows a notice with a single
                    // acknowledge button; the cancel button is hidden.
                    if (errorCode != null && (Intrinsics.areEqual((Object) errorCode, (Object) "invalid_token_error") || Intrinsics.areEqual((Object) errorCode, (Object) "invalid_signature_error") || Intrinsics.areEqual((Object) errorCode, (Object) "token_expired_error"))) {
                        PaperUtils.logout();
                        String msg = errorMsg + ",请重新登录";
                        final CancelConfirmDialog cancelDialog = new CancelConfirmDialog((Context) this.activity);
                        TextView titleView = cancelDialog.getTitleView();
                        if (titleView != null) titleView.setVisibility(View.GONE);

                        TextView messageView = cancelDialog.getMessageView();
                        if (messageView != null) messageView.setText(msg);

                        Button button = cancelDialog.getCancelButton();
                        if (button != null) button.setVisibility(View.GONE);

                        button = cancelDialog.getConfirmButton();
                        if (button != null) button.setText("知道了");

                        Function0 action = (Function0) (new GoBackAction(cancelDialog));
                        cancelDialog.setOnConfirmListener(action);
                        cancelDialog.show();

                    } else if (errorMsg.length() > 0) {
                        final CancelConfirmDialog cancelDialog = new CancelConfirmDialog((Context) this.activity);
                        TextView textView = cancelDialog.getMessageView();
                        if (textView != null) textView.setText(errorMsg);

                        textView = cancelDialog.getTitleView();
                        if (textView != null) textView.setVisibility(View.GONE);

                        Button button = cancelDialog.getCancelButton();
                        if (button != null) button.setVisibility(View.VISIBLE);

                        button = cancelDialog.getCancelButton();
                        if (button != null) button.setText("知道了");

                        button = cancelDialog.getConfirmButton();
                        if (button != null) button.setText("联系客服");

                        Function0 action = (Function0) (new DialHotlineAction(this,errorMsg));
                        cancelDialog.setOnConfirmListener(action);
                        cancelDialog.show();

                    }
                } else {
                    // Reached when the error body could not be parsed into an ErrorEntity.
                    MainApp.getInstance().showToast("未知错误申请失败");
                }
            } else {
                // Reached when the response had no readable error body.
                MainApp.getInstance().showToast("发生错误申请失败");
            }
        }
    }

    public RefundCallback(InsuranceActivity activity, String policyNo, String premium) {
      this.activity = activity;
      this.policyNo = policyNo;
      this.premium = premium;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
