package com.reyun.tracking.sdk;

import android.content.Context;
import android.util.Log;

import com.reyun.tracking.utils.IAttributionQueryListener;

import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the Reyun TrackingIO SDK (not served by a package registry). No attribution server exists here:
 * events and payments are written to the log, the device id is made once per process, and the attribution
 * listener is kept but never answered.
 */
public class Tracking {
    private static final String TAG = "Tracking";
    private static String deviceId;
    private static boolean debug;
    private static IAttributionQueryListener attributionListener;

    public static void setDebugMode(boolean enabled) {
        debug = enabled;
    }

    public static void setAttributionQueryListener(IAttributionQueryListener listener) {
        attributionListener = listener;
    }

    public static void initWithKeyAndChannelId(Context context, String appKey, String channelId) {
        Log.i(TAG, "init " + appKey + " channel " + channelId);
    }

    public static synchronized String getDeviceId() {
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
        }
        return deviceId;
    }

    public static void setRegisterWithAccountID(String accountId) {
        Log.i(TAG, "register " + accountId);
    }

    public static void setPayment(String transactionId, String paymentType, String currencyType, float amount) {
        Log.i(TAG, "payment " + transactionId + " " + paymentType + " " + currencyType + " " + amount);
    }

    public static void setEvent(String eventName, Map<String, String> params) {
        Log.i(TAG, "event " + eventName + " " + params);
    }

    public static void exitSdk() {
        Log.i(TAG, "exit");
    }
}
