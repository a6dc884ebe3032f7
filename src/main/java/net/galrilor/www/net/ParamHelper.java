package net.galrilor.www.net;

import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import net.galrilor.www.utils.EncryptionUtils;

/**
 * 公共请求参数: every request's own fields plus the common ones of {@link net.galrilor.www.entity.SignatureParam}
 * (timestamp, nonce and a sign over all of them, sorted by key).
 */
public class ParamHelper {

    public static Map<String, String> formatData(Map<String, String> params) {
        Map<String, String> data = new TreeMap<>(params);
        data.put("timestamp", String.valueOf(System.currentTimeMillis()));
        data.put("nonce", UUID.randomUUID().toString().replace("-", ""));
        StringBuilder content = new StringBuilder();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            content.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        data.put("sign", EncryptionUtils.md5(content.toString()).toUpperCase());
        return data;
    }
}
