package com.vivo.mobilead.util;

import com.vivo.ad.model.AdModel;

import java.util.Arrays;
import java.util.Map;

/**
 * The ad event reports of the SDK's screens. Each report names its event, the ad (position, id, request) and
 * the event's values; the reports go to the SDK's log under the tag "ReportUtil" (no report server here).
 */
public class ReportUtil {
    public static final String TAG = "ReportUtil";

    private static void send(String event, AdModel ad, Object... values) {
        String adKey = ad == null ? "-" : ad.getPosId() + "/" + ad.getAdId() + "/" + ad.getRequestId();
        LogUtils.d(TAG, event + " " + adKey + " " + Arrays.toString(values));
    }

    public static void reportVideoError(AdModel ad, int scene, String sourceAppend, String token) {
        send("videoError", ad, scene, sourceAppend, token);
    }

    public static void reportVideoStart(AdModel ad, String sourceAppend, String token, String sdkType) {
        send("videoStart", ad, sourceAppend, token, sdkType);
    }

    public static void reportFirstFrame(AdModel ad, String sourceAppend, String token, String sdkType, long loadTime,
            String videoUrl) {
        send("firstFrame", ad, sourceAppend, token, sdkType, loadTime, videoUrl);
    }

    public static void reportExposure(AdModel ad, String sourceAppend, String token, String sdkType, int scene,
            String interactionType) {
        send("exposure", ad, sourceAppend, token, sdkType, scene, interactionType);
    }

    public static void reportWidgetClick(AdModel ad, String clickParam, int rawX, int rawY, int x, int y,
            int clickResult, String sourceAppend, String token, String sdkType, int scene, String extra,
            boolean autoDownload, int action, String interactionType) {
        send("widgetClick", ad, clickParam, rawX, rawY, x, y, clickResult, sourceAppend, token, sdkType, scene, extra,
                autoDownload, action, interactionType);
    }

    public static void reportDialogOpen(AdModel ad, String sourceAppend) {
        send("dialogOpen", ad, sourceAppend);
    }

    public static void reportEndCardClose(AdModel ad, String sourceAppend) {
        send("endCardClose", ad, sourceAppend);
    }

    public static void reportSensorData(AdModel ad, String sourceAppend, double x, double y, double z) {
        send("sensor", ad, sourceAppend, x, y, z);
    }

    public static void reportVideoComplete(AdModel ad, int position, int duration, int scene, String sourceAppend,
            String token) {
        send("videoComplete", ad, position, duration, scene, sourceAppend, token);
    }

    public static void reportClose(AdModel ad, String sourceAppend, String token, int scene, int position,
            int closeType) {
        send("close", ad, sourceAppend, token, scene, position, closeType);
    }

    public static void reportCloseWithReason(AdModel ad, String sourceAppend, String token, int scene, int position,
            int closeType, String reason, int action, Map<String, String> extras) {
        send("close", ad, sourceAppend, token, scene, position, closeType, reason, action, extras);
    }

    public static void reportEndCardEvent(AdModel ad, String event, String sourceAppend, String extra) {
        send("endCard", ad, event, sourceAppend, extra);
    }

    public static void reportAdClick(AdModel ad, int scene, int clickType, int jumpType, int rawX, int rawY, int x,
            int y, int clickResult, String sourceAppend, String token, String sdkType, int renderType,
            boolean fromMotion, String clickParam, int area, boolean autoDownload) {
        send("click", ad, scene, clickType, jumpType, rawX, rawY, x, y, clickResult, sourceAppend, token, sdkType,
                renderType, fromMotion, clickParam, area, autoDownload);
    }
}
