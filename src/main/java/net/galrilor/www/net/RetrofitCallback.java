/*
 * Base Retrofit callback that sends successful responses to onSuccess. Error responses become a
 * toast and an onFailure call, plus a logout for token errors. The error body is parsed as JSON
 * into ErrorEntity, and its type picks the handling. Every path through onResponse ends with
 * exactly one onAfter call.
 */
package net.galrilor.www.net;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.gson.Gson;

import net.galrilor.www.MainApp;
import net.galrilor.www.entity.ErrorEntity;
import net.galrilor.www.paperdb.PaperUtils;

public abstract class RetrofitCallback<T> implements Callback<T> {
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            onSuccess(call, response);
        } else {
            try {
                // The error body can be read only once. Any exception from here on, such as a null
                // error object or malformed JSON, goes to the catch block, which toasts the HTTP
                // status message instead.
                String int_result = response.errorBody().string();
                ErrorEntity errorEntity = new Gson().fromJson(int_result, ErrorEntity.class);
                if (errorEntity != null) {
                    String msg = errorEntity.getError().getMessage();
                    String type = errorEntity.getError().getType();
                    if (type != null) {
                        if (type.equals("invalid_token_error") || type.equals("invalid_signature_error") || type.equals("token_expired_error")) {
                            //token 失效，退出登录
                            PaperUtils.logout();
                            // Toasts are posted to the main looper so they run on the UI thread
                            // whatever thread calls this. The session is already cleared by the
                            // time the message shows.
                            new Handler(Looper.getMainLooper()).post(() -> MainApp.getInstance().showToast(msg + ",请重新登录"));
                        } else if (type.equals("invalid_member_error")) {
                            //invalid_member_error 不提示
                        } else {
                            new Handler(Looper.getMainLooper()).post(() -> MainApp.getInstance().showToast(msg));
                        }
                    } else {
                        new Handler(Looper.getMainLooper()).post(() -> MainApp.getInstance().showToast(msg));
                    }
                }
                onFailure(call, new Throwable(response.message()));
                onAfter();
                // Returning here skips the trailing onAfter, which was just called, so it runs
                // once.
                return;
            } catch (Exception e) {
                e.printStackTrace();
                new Handler(Looper.getMainLooper()).post(() -> MainApp.getInstance().showToast(response.message()));
                onFailure(call, new Throwable(response.message()));
            }
        }
        onAfter();
    }

    public abstract void onSuccess(Call<T> call, Response<T> response);

    public abstract void onAfter();
}
