/*
 * Receives the outcome of the request that RemoteDataCache starts and reports back to that cache.
 * On success it saves the map to the cache's store and records the update time. On either outcome
 * it queues callback notification and clears the loading flag.
 */
package com.vivo.unionsdk.cache;

import com.vivo.unionsdk.ChannelPreferences;
import com.vivo.unionsdk.net.DataLoadListener;
import com.vivo.unionsdk.net.LoadError;
import com.vivo.unionsdk.net.ParsedData;
import com.vivo.unionsdk.utils.Logger;

import java.util.Map;

import stringguard.runtime.internal.decoder.impl.StringDecoder;
import stringguard.runtime.internal.decoder.impl.StringDecoder2;

public class CacheLoadListener implements DataLoadListener {
    public final RemoteDataCache cache;

    public CacheLoadListener(RemoteDataCache remoteDataCache) {
        this.cache = remoteDataCache;
    }

    @Override
    public void onDataLoadFailed(LoadError loadError) {
        String logs = StringDecoder2.cacheHelper(new byte[]{}, 5) + loadError.toString();
        Logger.log(StringDecoder.name(new byte[]{}, 130), logs);
        // Notification is queued on failure too, so registered callbacks are still told the load
        // ended with the values already stored.
        RemoteDataCache.notifyCallbacks(this.cache);
        RemoteDataCache.setLoading(this.cache, false);
    }

    @Override
    public void onDataLoadSucceeded(ParsedData parsedData) {
        Map data = (Map) parsedData.getData();
        // A null map leaves the stored values as they were, while the update time below is still
        // recorded.
        if (data != null) {
            RemoteDataCache.getStore(this.cache).save(data);
        }
        RemoteDataCache.notifyCallbacks(this.cache);
        ChannelPreferences vivoUnionSheared = ChannelPreferences.getInstance(RemoteDataCache.getContext(this.cache));
        long lastUpdateTime = System.currentTimeMillis();
        vivoUnionSheared.setLastUpdate(lastUpdateTime);
        RemoteDataCache.setLoading(this.cache, false);
    }
}
