/*
 * Logs a member in by calling the token and profile endpoints directly. It then saves token, role
 * and profile through PaperUtils, so a test can start already logged in. IO failures propagate as
 * IOException.
 */
package net.galrilor.www;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.galrilor.www.entity.GetTokenEntity;
import net.galrilor.www.net.ApiService;
import net.galrilor.www.net.ParamHelper;
import net.galrilor.www.net.RetrofitHelper;
import net.galrilor.www.paperdb.PaperUtils;
import net.galrilor.www.utils.EncryptionUtils;

/** A quick login state as MemberLoginActivity leaves it: token, role and profile in Paper (not a test of the login). */
public final class Session {
    private Session() {
    }

    public static void loginMember(String account, String password) throws IOException {
        // Touching Backend runs its static initializer. That starts the server and sets
        // api.base.url before RetrofitHelper is first used here.
        Backend.SERVER.baseUrl();
        ApiService api = RetrofitHelper.getInstance().getRetrofitServer();
        Map<String, String> p = new HashMap<>();
        p.put("userName", account);
        // The plain password is hashed twice: MD5, upper-cased, then MD5 of that, upper-cased
        // again. Callers pass the plain text.
        p.put("passWord", EncryptionUtils.md5(EncryptionUtils.md5(password).toUpperCase()).toUpperCase());
        p.put("scene", "password_login");
        // execute() is synchronous, so the token is stored before the profile request below is
        // made.
        GetTokenEntity token = api.getToken(ParamHelper.formatData(p)).execute().body();
        PaperUtils.saveToken(token.getToken());
        PaperUtils.saveRole(token.getRole());
        PaperUtils.saveUserInfo(api.queryUserInfo(ParamHelper.formatData(new HashMap<>())).execute().body());
    }
}
