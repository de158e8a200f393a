/* Stand-in for the Alipay SDK PayTask (not served here): no payment is made; every payV2 answers
 * unpaid (resultStatus "6001", user cancelled) unless a test set the next result with setNextResult. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static Map<String, String> nextResult;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Sets the result the next payV2 call returns; later calls answer unpaid again. */
    public static synchronized void setNextResult(String resultStatus, String result, String memo) {
        nextResult = result(resultStatus, result, memo);
    }

    private static synchronized Map<String, String> takeResult() {
        Map<String, String> r = nextResult;
        nextResult = null;
        return r != null ? r : result("6001", "", "user cancelled");
    }

    private static Map<String, String> result(String resultStatus, String result, String memo) {
        Map<String, String> map = new HashMap<>();
        map.put("resultStatus", resultStatus);
        map.put("result", result);
        map.put("memo", memo);
        return map;
    }

    /**
     * orderInfo and showLoading are ignored and nothing is paid, unlike Alipay's payV2, which
     * opens the payment.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        return takeResult();
    }
}
