package net.galrilor.www.utils;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import net.galrilor.www.entity.SignatureParam;

/**
 * 加密工具类
 */
public class EncryptionUtils {

    /**
     * MD5 of the UTF-8 bytes as 32 lower-case hex digits; callers upper-case it where they need to.
     */
    public static String md5(String content) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(content.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 请求头 Signature: a {@link SignatureParam} as JSON, with a fresh timestamp (ms) and nonce and
     * sign = MD5("nonce=...&timestamp=...&") in upper case, the form ParamHelper signs with.
     */
    public static String getSignature() {
        SignatureParam param = new SignatureParam();
        param.setTimestamp(String.valueOf(System.currentTimeMillis()));
        param.setNonce(UUID.randomUUID().toString().replace("-", ""));
        param.setSign(md5("nonce=" + param.getNonce() + "&timestamp=" + param.getTimestamp() + "&").toUpperCase());
        return new Gson().toJson(param);
    }
}
