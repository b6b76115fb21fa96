/*
 * Copies three string entries out of a raw result map, and each getter returns its entry as read.
 */
package com.cyrofen.mkshop.quickpay.alipay;

import java.util.Map;

/**
 * 支付宝 payV2 的结果：resultStatus（9000 成功，8000 处理中，6001 取消，其余失败）、result 和 memo
 */
public class AliPayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public AliPayResult(Map<String, String> rawResult) {
        // A null map leaves all three fields null, and a key absent from the map also yields null.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
