/*
 * Logs whether the response succeeded and passes every response, successful or not, to onResult,
 * so subclasses must check isSuccessful themselves.
 */
package net.galrilor.www.net;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.orhanobut.logger.Logger;

public abstract class RetrofitPayCallback<T> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        Logger.d("------>response is success : " + response.isSuccessful());
        onResult(call,response);

    }

    public abstract void onResult(Call<T> call, Response<T> response);

    public abstract void onAfter();
}
