/*
 * Returns the current ID, deciding from its stored age whether to replace it, refresh its
 * timestamp, or leave it alone. The method is synchronized on the class, so concurrent callers run
 * the checks and any fetchAsync one at a time.
 */
package com.vivo.ad.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import stringprotect.core.runtime.text.codec.StringDecoder;
import stringprotect.core.runtime.text.codec.StringDecoder2;

public class ValueCache {

    /**
     * Get the cached value, or trigger a fetch if cache is expired/missing.
     *
     * @param context which context to use (for fetching/API calls)
     * @param prefs   SharedPreferences to use (nullable, use default if null)
     * @return current cached id, never null
     */
    public static synchronized String getCachedValue(Context context, SharedPreferences prefs) {
        PrefsStore store = PrefsStore.create(context, prefs);
        long currentTime = System.currentTimeMillis();

        String id = store.getId();
        long cacheTime = store.getTimestamp();
        // Age in whole seconds; abs makes a save time in the future count as age too. Example:
        // saved at 1,000,000 ms and now 30,001,000 ms gives 30000 s, past the 28800 default.
        long diff = Math.abs(currentTime - cacheTime) / 1000;

        // A missing or empty ID forces a fetch regardless of age.
        boolean needFetch = TextUtils.isEmpty(id) || diff > store.getExpireInterval();

        if (needFetch) {
            // Returns the freshly generated ID without waiting for the provider, so callers never
            // block on the network query.
            String newId = ConfigLoader.fetchAsync(context, store, currentTime);
            if (AdLog.debugEnabled) {
                AdLog.logInfo(StringDecoder2.decode(new byte[]{}, 52), StringDecoder2.decode(new byte[]{}, 57) + newId + StringDecoder2.decode(new byte[]{}, 209) + cacheTime + StringDecoder2.decode(new byte[]{}, 158) + store.getExpireInterval());
            }
            return newId;
        }

        // Example: an age of 20000 s is under the 28800 default expiry but over the 14400 refresh
        // default. The timestamp moves to now and the same ID is returned, which also restarts the
        // expiry count.
        if (diff > store.getRefreshInterval()) {
            store.saveTimestamp(currentTime);
            if (AdLog.debugEnabled) {
                AdLog.logInfo(StringDecoder.decode(new byte[]{}, 187), StringDecoder.decode(new byte[]{}, 203) + id + StringDecoder2.decode(new byte[]{}, 93) + cacheTime + StringDecoder.decode(new byte[]{}, 104) + store.getRefreshInterval());
            }
            return id;
        }

        if (AdLog.debugEnabled) {
            AdLog.logInfo(StringDecoder2.decode(new byte[]{}, 84), StringDecoder.decode(new byte[]{}, 176) + id + StringDecoder.decode(new byte[]{}, 177) + cacheTime + StringDecoder2.decode(new byte[]{}, 37) + store.getRefreshInterval());
        }
        // The age is within both intervals, so nothing is written.
        return id;
    }
}
