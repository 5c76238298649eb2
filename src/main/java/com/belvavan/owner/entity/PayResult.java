/*
 * Reads the two known keys of the payment result map into fields and ignores every other key.
 */
package com.belvavan.owner.entity;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝支付结果: read from the map PayTask.payV2 returns; resultStatus "9000" is paid, "6001"
 * cancelled by the user.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null instead of throwing.
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            // TextUtils.equals returns false for a null key, so such an entry is skipped; e.g.
            // {"resultStatus":"9000"} sets resultStatus to "9000" and leaves result null.
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
