package com.vivo.mobilead.util;

import java.util.Arrays;

/**
 * The SDK's reports of mediated ad requests and their events (request, response, exposure, click): to the
 * SDK's log under the tag "AdClickReporter" (no report server here).
 */
public class AdClickReporter {
    public static final String TAG = "AdClickReporter";

    private static void send(String event, Object... values) {
        LogUtils.d(TAG, event + " " + Arrays.toString(values));
    }

    public static void reportRequest(String positionId, String requestId, String reportType, int count, int mode,
            int scene, int source, int renderType, boolean fromAdModel) {
        send("request", positionId, requestId, reportType, count, mode, scene, source, renderType, fromAdModel);
    }

    public static void reportResponse(String positionId, String requestId, String reportType, String token,
            int mode, int scene, int status, int code, String message, int source, boolean fromAdModel) {
        send("response", positionId, requestId, reportType, token, mode, scene, status, code, message, source,
                fromAdModel);
    }

    public static void reportExposure(String reportType, String source, String token, String requestId,
            String positionId, long elapsed, int mode, boolean fromAdModel) {
        send("exposure", reportType, source, token, requestId, positionId, elapsed, mode, fromAdModel);
    }

    public static void reportClick(String reportType, String source, String token, String requestId,
            String positionId, int mode, boolean autoDownload, boolean fromAdModel) {
        send("click", reportType, source, token, requestId, positionId, mode, autoDownload, fromAdModel);
    }
}
