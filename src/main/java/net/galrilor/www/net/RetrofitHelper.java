/*
 * Holds one Retrofit instance, created when the class loads. Its OkHttp client adds a Bearer token
 * and a signature header to every request and buffers each response body. The client uses
 * 60-second connect, write and read timeouts.
 */
package net.galrilor.www.net;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import net.galrilor.www.config.Apis;
import net.galrilor.www.paperdb.PaperUtils;
import net.galrilor.www.utils.EncryptionUtils;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

public class RetrofitHelper {
    private static RetrofitHelper ourInstance = new RetrofitHelper();

    private Retrofit retrofit;
    private OkHttpClient okHttpClient;

    private RetrofitHelper() {
        retrofit = new Retrofit.Builder()
                .baseUrl(Apis.URL_BASE)
                .client(getClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * Builds the client on the first call and reuses it afterwards. The private constructor is the
     * only caller shown.
     */
    private OkHttpClient getClient() {
        if (okHttpClient == null) {

            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(s -> {
            });
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            // All three arguments are null, so no client key is offered and only the system trust
            // store is used.
            HttpsUtils.SSLParams sslParams = HttpsUtils.getSslSocketFactory(null, null, null);

            okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(new BaseInterceptor())
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager)
                    .build();
        }
        return okHttpClient;
    }

    public static RetrofitHelper getInstance() {
        return ourInstance;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * Each call asks Retrofit for a fresh service proxy, so callers may keep the result instead of
     * calling again.
     */
    public ApiService getRetrofitServer() {
        return getRetrofit().create(ApiService.class);
    }

    /**
     * 统一处理URL 设置请求头
     */
    public class BaseInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request originalRequest = chain.request();

            /**
             * 重新构建HttpUrl
             */
            HttpUrl authorizedUrl = originalRequest.url()
                    .newBuilder()
                    .build();

            /**
             * 获取token,被请求头添加
             */
            String token = "Bearer " + PaperUtils.getToken();
            // The token and signature are fetched on every request, so a login or logout takes
            // effect on the next call without rebuilding the client. With no token stored, the
            // header is just "Bearer ".
            String sign = EncryptionUtils.getSignature();
            /**
             *通过获取到的original的request创建新的request对象，当然新的request也就包含了original这个request里面的所有数据
             * 开始添加我们想要加入的内容
             */
            Request request = originalRequest.newBuilder()
                    .addHeader("Content-Type", "application/json; charset=utf-8")
                    .addHeader("Signature", sign)
                    .addHeader("Authorization", token)
                    .url(authorizedUrl)
                    .build();
            // The headers are added with addHeader, which appends, so if the original request
            // already has one of them, both values are sent.
            Response response = chain.proceed(request);

            try {
                // The whole body is read into memory and rewrapped, so large responses are fully
                // buffered. If reading fails, the read error is passed on to the caller.
                ResponseBody originalBody = response.body();

                ResponseBody responseBody = ResponseBody.create(originalBody.contentType(), originalBody.string());
                return response.newBuilder().body(responseBody).build();
            } catch (IOException e) {
                throw e;
            } catch (Exception e) {
                // Other failures, such as a null body, are printed and the unchanged response is
                // returned below.
                e.printStackTrace();
            }
            return response;
        }
    }

}
