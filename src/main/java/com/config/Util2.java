/*
 * Reads configuration strings through a native method, but only when FeatureCheck reports the
 * feature as available. fetchConfig is the path every read takes. loadSettings and getConfigValue
 * call it with fixed keys, and getConfigValue parses the result as JSON and picks out one field.
 * The class also holds one static listener slot that notifyListener fires.
 */
package com.config;

import android.text.TextUtils;

import com.nativebridge.NativeBridge;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.text.codec.strings.EncodedStrings;
import app.common.text.codec.strings.EncodedText;
import app.core.base.device.check.FeatureCheck;
import app.asset.loader.LogHelper;

public final class Util2 {

    public interface Listener {
        void onNotify();
    }

    private Util2() {

    }

    /**
     * Holds a single listener: setListener replaces any earlier one, and passing null clears it.
     */
    private static Listener listener;

    public static void notifyListener() {
        // Copying the field to a local first means a setListener(null) from another thread, made
        // after the null check, cannot cause a NullPointerException.
        Listener temp = listener;
        if (temp != null) {
            temp.onNotify();
        }
    }


    public static native String SOLZmzSMFrSbdJz(String str);

    public static String loadSettings() {
        return fetchConfig(EncodedStrings.decode(new byte[]{}, 72));
    }

    public static void initCore() {
        NativeBridge.initBridge();
    }

    public static String fetchConfig(String key) {
        String fetchLog = EncodedText.decode(new byte[]{}, 74) + key;
        LogHelper.debugMessage(EncodedStrings.decode(new byte[]{}, 57), fetchLog);
        // Stays empty when the feature is unavailable or the native call returns null, so callers
        // see the same result as for a missing key.
        String japResult = "";

        boolean fingerPrintAvaliable = FeatureCheck.getInstance().isAvailable();
        if (fingerPrintAvaliable) {
            japResult = SOLZmzSMFrSbdJz(key);
            String ttest = EncodedStrings.decode(new byte[]{}, 158) + key + EncodedStrings.decode(new byte[]{}, 168) + japResult;
            LogHelper.debugMessage(EncodedStrings.decode(new byte[]{}, 151), ttest);
            if (japResult == null) {
                japResult = "";
            }
        }

        return japResult;
    }

    public static String getConfigValue(String key) {
        // Fetches the whole config text on each call, with no caching, so every lookup calls the
        // native method again.
        String configs = fetchConfig(EncodedText.decode(new byte[]{}, 47));
        String sbiValue = "";
        if (!TextUtils.isEmpty(configs)) {
            try {
                JSONObject object = new JSONObject(configs);
                if (object.has(key)) {
                    // String.valueOf turns any JSON type into text, e.g. {"n":1} with key "n"
                    // gives "1".
                    sbiValue = String.valueOf(object.get(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String getConfig = EncodedStrings.decode(new byte[]{}, 18) + key + EncodedStrings.decode(new byte[]{}, 159) + sbiValue;
        LogHelper.debugMessage(EncodedText.decode(new byte[]{}, 6), getConfig);
        return sbiValue;
    }

    public static void setListener(Listener listener) {
        Util2.listener = listener;

    }

}
