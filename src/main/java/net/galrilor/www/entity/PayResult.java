/*
 * Reads resultStatus and result out of a payment result map; the getters return whatever the map
 * held.
 */
package net.galrilor.www.entity;

import java.util.Map;

/**
 * 支付宝支付结果：由 PayTask.payV2 返回的 Map 读取 resultStatus、result
 */
public final class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null, and a missing key gives null too.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public final String getResultStatus() {
        return resultStatus;
    }

    public final String getResult() {
        return result;
    }

}
