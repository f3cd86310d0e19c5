package com.vivo.mobilead.util.broadcast;

import android.app.Activity;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.util.LogUtils;

/**
 * The results that other screens send back for an ad (its landing page, its download): the listener of each
 * ad goes to the broadcast relay (BroadcastManager) under the ad's life id; a message that reaches an ad's
 * screen is logged there.
 */
public class ActivityResultUtils {

    public static void register(AdModel ad, ActivityResultListener listener) {
        if (ad == null) {
            return;
        }
        BroadcastManager.getInstance().addListener(ad.getExtraData(), listener);
        BroadcastManager.getInstance().register(ad.getExtraData());
    }

    /** The ad's screen closed: its listeners go. */
    public static void onDismiss(AdModel ad) {
        if (ad != null) {
            BroadcastManager.getInstance().unregister(ad.getExtraData());
        }
    }

    public static void handleMessage(BroadcastMessage message, AdModel ad, Activity activity) {
        LogUtils.d("ActivityResultUtils", activity.getClass().getSimpleName() + " got " + message.getCode() + " "
                + message.getMessage() + " for " + (ad == null ? "-" : ad.getPosId()));
    }
}
