/*
 * Offers a static tracking API in which every method body is empty, so each call returns without
 * effect. Only isEnabled, getGoogleAdId and getAdid yield anything, and they yield fixed values.
 * No state is kept, so call order never matters.
 */
package com.cyretro.sdk;

import android.content.Context;
import android.net.Uri;

import org.json.JSONObject;

public class Adjust {
    public static final String URL_STRATEGY_INDIA = "url_strategy_india";

    /**
     * The private constructor blocks instantiation from outside, leaving only the static methods
     * reachable.
     */
    private Adjust() {
    }

    public void setDelayStart(double secondsNumberFormat) {
    }
    public static void setPushToken(String token) {
    }

    public static void setReferrer(String referrer, Context context) {
    }

    public static void onResume() {
    }

    public static void onPause() {
    }

    /**
     * Always reports disabled, because setEnabled stores nothing.
     */
    public static boolean isEnabled() {
        return false;
    }

    public static void sendFirstPackages() {
    }

    public static void addSessionPartnerParameter(String key, String value) {
    }

    public static void setEnabled(boolean enabled) {
    }

    public static void removeSessionPartnerParameter(String key) {
    }

    public static void gdprForgetMe(Context context) {
    }

    public static void setPushToken(String token, Context context) {
    }

    public static void removeSessionCallbackParameter(String key) {
    }

    public static void setOfflineMode(boolean enabled) {
    }

    public static void onCreate(AdjustConfig config) {
    }

    public static void disableThirdPartySharing(Context applicationContext) {
    }

    public static void resetSessionCallbackParameters() {
    }

    public static void resetSessionPartnerParameters() {
    }

    public static void appWillOpenUrl(Uri data, Context context) {
    }

    /**
     * Calls back synchronously on the caller's thread with the fixed value "test" and ignores the
     * context. A null callback throws NullPointerException.
     */
    public static void getGoogleAdId(Context context, final OnDeviceIdsRead onDeviceIdRead) {
        onDeviceIdRead.onGoogleAdIdRead("test");
    }


    public static void trackEvent(AdjustEvent adjustEvent) {
    }

    public static void trackAdRevenue(String source, JSONObject payload) {
    }

    public static String getAdid() {
        // Returns an empty string, never null.
        return "";
    }

    public static void addSessionCallbackParameter(String key, String value) {

    }

    /**
     * Like the two-argument overload, this deprecated form does nothing.
     */
    @Deprecated
    public static void appWillOpenUrl(Uri data) {

    }
}
