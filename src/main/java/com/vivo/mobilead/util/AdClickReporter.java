package com.vivo.mobilead.util;

import com.vivo.ad.model.AdModel;

import java.util.Arrays;

/**
 * The SDK's reports of ad requests and their events (request, response, exposure, click, deep link, download,
 * page events, dismiss): to the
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

    private static String key(AdModel ad) {
        return ad == null ? "-" : ad.getPosId() + "/" + ad.getAdId();
    }

    public static void reportClick(AdModel ad, int buttonState, int result, int action, int downX, int downY, int upX,
            int upY, int lastResult, String sourceId, String adTypeName, String sdkType, int scene,
            boolean fromMotion, String clickPosition, boolean installed) {
        send("click", key(ad), buttonState, result, action, downX, downY, upX, upY, lastResult, sourceId, adTypeName,
                sdkType, scene, fromMotion, clickPosition, installed);
    }

    public static void reportDeepLink(AdModel ad, int status, int code, String message, String sourceId, int scene,
            int mode, String adTypeName) {
        send("deepLink", key(ad), status, code, message, sourceId, scene, mode, adTypeName);
    }

    public static void reportDownloadStart(AdModel ad, String sourceId, int byScript) {
        send("downloadStart", key(ad), sourceId, byScript);
    }

    public static void reportAdEvent(AdModel ad, String eventType, String encodedDotData) {
        send("event", key(ad), eventType, encodedDotData);
    }

    /** The close of an ad dialog: where its tag was and how far its slide went. */
    public static void reportDismiss(AdModel ad, android.view.View adView, double x, double y, double distance) {
        send("dismiss", key(ad), x, y, distance);
    }

    public static void reportDownloadStart(AdModel ad, int clickCode, int retryLimit, String sessionId) {
        send("downloadStart", key(ad), clickCode, retryLimit, sessionId);
    }

    public static void reportDownloadResume(AdModel ad, int clickCode, String sessionId) {
        send("downloadResume", key(ad), clickCode, sessionId);
    }

    /** A download's end: result 1 done, 0 failed with its status code. */
    public static void reportDownloadResult(AdModel ad, int result, int code, String sessionId) {
        send("downloadResult", key(ad), result, code, sessionId);
    }

    public static void reportStartFailed(AdModel ad, String sessionId) {
        send("downloadStartFailed", key(ad), sessionId);
    }

    public static void reportInstallStart(AdModel ad) {
        send("installStart", key(ad));
    }

    /** An install's end: 1 installed, 0 not within its time. */
    public static void reportInstallResult(AdModel ad, int result) {
        send("installResult", key(ad), result);
    }
}
