/*
 * Tests how RetrofitCallback routes an answer to its hooks. A local JDK HttpServer replies to
 * every request with the current status and body fields. answer() builds a fresh ApiService
 * against that server, runs checkUserInfo synchronously and passes the Response straight into an
 * anonymous callback's onResponse. The calls list records, in order, which hooks ran. setUp saves
 * a token first, so each test can check whether an error cleared the login.
 */
package net.galrilor.www.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.galrilor.www.entity.CheckUserInfoEntity;
import net.galrilor.www.paperdb.PaperUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** RetrofitCallback's routing of answers: 2xx to onSuccess, error bodies by type (logout, silent, toast). */
@RunWith(RobolectricTestRunner.class)
public class RetrofitCallbackTest {
    /**
     * The server is created fresh in setUp and stopped in tearDown for each test.
     */
    private HttpServer server;
    /**
     * The handler reads these at request time, so answer() sets them before it runs the call.
     */
    private int status;
    private String body;
    /**
     * Collects hook names such as "success:2", "failure" and "after" in the order the callback
     * invoked them.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and answer() reads the real port back when it
        // builds the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The reply uses the UTF-8 byte length as its fixed Content-Length, so bodies
            // containing Chinese text are sent whole.
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // Saving a token makes PaperUtils.isLogin() start out true, so the token-error test can
        // show the login being cleared.
        PaperUtils.saveToken("token-1");
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    private void answer(int status, String body) throws Exception {
        this.status = status;
        this.body = body;
        ApiService api = new Retrofit.Builder()
                .baseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(ApiService.class);
        // An empty parameter map is enough here, because only the status and body matter.
        Call<CheckUserInfoEntity> call = api.checkUserInfo(ParamHelper.formatData(new HashMap<>()));
        Response<CheckUserInfoEntity> response = call.execute();
        // Calling onResponse directly, rather than enqueue, tests the routing without a background
        // thread. Idling the main looper then lets any toast or posted work run before the
        // assertions.
        new RetrofitCallback<CheckUserInfoEntity>() {
            @Override
            public void onSuccess(Call<CheckUserInfoEntity> call, Response<CheckUserInfoEntity> response) {
                // Records unpayOrderNum to show that Gson parsed the body: the success JSON gives
                // "2".
                calls.add("success:" + response.body().getUnpayOrderNum());
            }

            @Override
            public void onFailure(Call<CheckUserInfoEntity> call, Throwable t) {
                calls.add("failure");
            }

            @Override
            public void onAfter() {
                calls.add("after");
            }
        }.onResponse(call, response);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void successfulAnswerGoesToOnSuccessThenOnAfter() throws Exception {
        answer(200, "{\"creditFlag\":\"1\",\"ifForbidden\":\"0\",\"unpayOrderNum\":\"2\"}");
        // A 2xx answer gives onSuccess and then onAfter, and the login is kept.
        assertEquals("[success:2, after]", calls.toString());
        assertTrue(PaperUtils.isLogin());
    }

    @Test
    public void tokenErrorLogsOutAndAsksToLogInAgain() throws Exception {
        // An invalid_token_error goes to onFailure, clears the login and shows the message with
        // ",请重新登录" added.
        answer(401, "{\"error\":{\"type\":\"invalid_token_error\",\"message\":\"登录已失效\",\"code\":\"401\"}}");
        assertEquals("[failure, after]", calls.toString());
        assertFalse(PaperUtils.isLogin());
        assertEquals("登录已失效,请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void invalidMemberErrorIsSilentAndKeepsTheLogin() throws Exception {
        // An invalid_member_error also goes to onFailure, but it keeps the login and shows no
        // toast.
        answer(400, "{\"error\":{\"type\":\"invalid_member_error\",\"message\":\"非会员\",\"code\":\"400\"}}");
        assertEquals("[failure, after]", calls.toString());
        assertTrue(PaperUtils.isLogin());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherErrorShowsItsMessage() throws Exception {
        // Any other error type shows its message as a toast, unchanged.
        answer(503, "{\"error\":{\"type\":\"galrilor_api_error\",\"message\":\"航班已满\",\"code\":\"TKT09\"}}");
        assertEquals("[failure, after]", calls.toString());
        assertEquals("航班已满", ShadowToast.getTextOfLatestToast());
    }
}
