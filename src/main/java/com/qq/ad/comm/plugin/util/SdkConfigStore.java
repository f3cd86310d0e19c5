/*
 * A lazily created singleton that uses hash-based sampling on a guid. It either stores a version
 * tag, combining the SDK and plugin versions, in SharedPreferences, or removes a stored entry. The
 * sample percentage and the tag are read once at class initialization, so later changes to the
 * settings are not seen. Errors in applySample are logged and swallowed.
 */
package com.qq.ad.comm.plugin.util;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.status.SDKStatus;

import textcodec.runtime.internal.decode.impl.StringDecoder;
import textcodec.runtime.internal.decode.impl.StringDecoder2;

public class SdkConfigStore {

    private static final String versionTag = SDKStatus.getSDKVersion() + StringDecoder.name(new byte[]{}, 56) + GDTADManager.getInstance().getPM().getPluginVersion();
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile SdkConfigStore instance = null;
    /**
     * Defaults to 0; at that value every guid falls outside the sample and the entry is cleared.
     */
    private static int samplePercent = GDTADManager.getInstance().getSM().getInteger(StringDecoder2.cacheHelper(new byte[]{}, 252), 0);

    private SdkConfigStore() {
    }

    private void clearStoredVersion() {
        SharedPreferences.Editor editor = GDTADManager.getInstance().getAppContext().getApplicationContext().getSharedPreferences(StringDecoder2.cacheHelper(new byte[]{}, 168), 0).edit();
        editor.remove(StringDecoder2.cacheHelper(new byte[]{}, 176));
        // apply writes asynchronously and does not report failure.
        editor.apply();
    }

    public static SdkConfigStore getInstance() {
        if (instance == null) {
            synchronized (SdkConfigStore.class) {
                if (instance == null) {
                    instance = new SdkConfigStore();
                }
            }
        }
        return instance;
    }

    private void saveVersion() {
        SharedPreferences.Editor editor = GDTADManager.getInstance().getAppContext().getApplicationContext().getSharedPreferences(StringDecoder.name(new byte[]{}, 142), 0).edit();
        editor.putString(StringDecoder2.cacheHelper(new byte[]{}, 238), versionTag);
        editor.apply();
    }

    /**
     * A null or empty guid clears the entry. Otherwise guid.hashCode() % 100 lies in -99..99 and
     * abs maps it to 0..99, and the guid is sampled when that value is below samplePercent. For
     * example, with samplePercent 10, a hash of -1234 gives -34, abs 34, so the guid is not
     * sampled. A given guid always lands in the same bucket.
     */
    public void applySample(String guid) {
        try {
            if (TextUtils.isEmpty(guid)) {
                clearStoredVersion();
            } else if (Math.abs(guid.hashCode() % 100) < samplePercent) {
                saveVersion();
            } else {
                clearStoredVersion();
            }
        } catch (Exception e) {
            GDTLogger2.logFormat(StringDecoder2.cacheHelper(new byte[]{}, 3) + e.getMessage());
        }
    }
}
