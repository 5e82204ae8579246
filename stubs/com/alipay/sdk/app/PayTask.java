// Stand-in for com.alipay.sdk.app.PayTask (Alipay's payment SDK). Payment is the billing service's part,
// which this build does not reach: every payment answers unpaid (resultStatus 4000, "支付未完成"), and
// no request leaves the app.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Pays an order string; answers the SDK's result map (resultStatus, result, memo).
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Answers unpaid, whatever the order. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "支付未完成");
        return result;
    }
}
