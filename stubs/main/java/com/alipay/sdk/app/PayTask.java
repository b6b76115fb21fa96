/* Stand-in for the Alipay SDK: no payment service here; payV2 answers "cancelled" (6001) unless a test set paid with setPaidForTest. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    /** Test hook: true makes later payments answer paid (9000), false cancelled (6001). */
    public static void setPaidForTest(boolean isPaid) {
        paid = isPaid;
    }

    /** Answers with resultStatus, result and memo, as the result parser reads them. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        // orderInfo and showLoading are ignored here; the SDK pays the given order and can show a
        // loading view.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("result", "");
        result.put("memo", paid ? "" : "cancelled");
        return result;
    }
}
