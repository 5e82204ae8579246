// Stand-in for the ByteDance AppLog analytics helper (com.bytedance.applog.GameReportHelper), which no
// registry serves. The app only reports events through it; this stand-in sends nothing anywhere.
package com.bytedance.applog;

/**
 * Event reporting for analytics. No analytics service is reachable from this build, so every report
 * is accepted and dropped; the callers do not depend on any result.
 */
public final class GameReportHelper {

    private GameReportHelper() {
    }

    /**
     * Reports a registration made through the given method ("telephone", "wechat").
     */
    public static void onEventRegister(String method, boolean isSuccess) {
    }

    /**
     * Reports a payment: content type, name, id, count, payment channel, currency, outcome and
     * amount.
     */
    public static void onEventPurchase(String type, String name, String id, int num, String channel,
                                       String currency, boolean isSuccess, int amount) {
    }
}
