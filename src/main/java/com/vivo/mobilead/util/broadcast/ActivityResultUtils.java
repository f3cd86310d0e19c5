package com.vivo.mobilead.util.broadcast;

import android.app.Activity;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.util.LogUtils;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The results that other screens send back for an ad (its landing page, its download): the listener of each
 * ad, for the broadcast relay (BroadcastManager); a message that reaches an ad's screen is logged there.
 */
public class ActivityResultUtils {
    private static final Map<AdModel, ActivityResultListener> LISTENERS = new WeakHashMap<>();

    public static void register(AdModel ad, ActivityResultListener listener) {
        synchronized (LISTENERS) {
            LISTENERS.put(ad, listener);
        }
    }

    /** The ad's screen closed: its listener goes. */
    public static void onDismiss(AdModel ad) {
        synchronized (LISTENERS) {
            LISTENERS.remove(ad);
        }
    }

    public static void handleMessage(BroadcastMessage message, AdModel ad, Activity activity) {
        LogUtils.d("ActivityResultUtils", activity.getClass().getSimpleName() + " got " + message.getCode() + " "
                + message.getMessage() + " for " + (ad == null ? "-" : ad.getPosId()));
    }
}
