/*
 * Holds a process-wide cache of remote string settings kept in a PrefsStore and refreshed from a
 * server. init must run first, because it sets the context, store, callback list and main-thread
 * Handler that the other methods use. load records the callback and decides from stored keys and
 * timing whether the cached values can be served. It then either only posts a notification or also
 * starts an HTTP request whose CacheLoadListener saves the result and notifies again. Static
 * accessors let that listener reach the private fields.
 */
package com.vivo.unionsdk.cache;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.vivo.unionsdk.ChannelPreferences;
import com.vivo.unionsdk.Messages;
import com.vivo.unionsdk.task.CookieSyncer;
import com.vivo.unionsdk.net.HttpRequester;
import com.vivo.unionsdk.utils.AppKeyHelper;
import com.vivo.unionsdk.utils.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import stringguard.runtime.internal.decoder.impl.StringDecoder;
import stringguard.runtime.internal.decoder.impl.StringDecoder2;

public class RemoteDataCache {
    /**
     * Minutes are multiplied by this to get milliseconds, so 60 minutes gives 3600000.
     */
    private static final long unitMillis = 60000; //unitMillis = 1 * 1000 * 60
    private static final long defaultMinutes = 60; // default value
    private Handler handler;
    private Context context;
    private PrefsStore store;
    private boolean loading;
    /**
     * A Vector created in init, so additions from load and reads through getCallbacks are
     * synchronized per call.
     */
    private List callbacks;

    private RemoteDataCache() {
    }

    public interface LoadCallback {
        void onFinish();
    }

    /**
     * Holder idiom: the single instance is created when getInstance first touches this class.
     */
    private static class InstanceHolder {
        private static final RemoteDataCache instance = new RemoteDataCache();

        public static RemoteDataCache getInstance() {
            return instance;
        }
    }

    private void postNotify() {
        // Posting to the main-looper Handler means NotifyTask runs on the main thread whichever
        // thread triggers it.
        handler.post(new NotifyTask(this));
    }

    public static void notifyCallbacks(RemoteDataCache cache) {
        cache.postNotify();
    }

    public static PrefsStore getStore(RemoteDataCache cache) {
        return cache.store;
    }

    public static Context getContext(RemoteDataCache cache) {
        return cache.context;
    }

    public static List getCallbacks(RemoteDataCache cache) {
        return cache.callbacks;
    }

    public static boolean setLoading(RemoteDataCache cache, boolean loading) {
        cache.loading = loading;
        return loading;
    }

    public static RemoteDataCache getInstance() {
        return InstanceHolder.getInstance();
    }

    private void fetchRemoteData(final String apikeys) {
        // Set before the request goes out; CacheLoadListener clears it on success or failure.
        loading = true;
        final Map map = new HashMap();
        map.put(StringDecoder.name(new byte[]{}, 193), StringDecoder2.cacheHelper(new byte[]{}, 94));
        map.put(StringDecoder.name(new byte[]{}, 96), apikeys);
        map.put(StringDecoder.name(new byte[]{}, 171), StringDecoder.name(new byte[]{}, 15));
        // Device fields are added only on API level 29 and up, read from stored values with an
        // empty default.
        if (Build.VERSION.SDK_INT >= 29) {
            PrefsStore prefsStore = new PrefsStore(context);
            String manufacturer = prefsStore.get(StringDecoder.name(new byte[]{}, 11), "");
            map.put(StringDecoder2.cacheHelper(new byte[]{}, 68), manufacturer);
            String os_version = prefsStore.get(StringDecoder.name(new byte[]{}, 251), "");
            map.put(StringDecoder2.cacheHelper(new byte[]{}, 109), os_version);
            String version_code = prefsStore.get(StringDecoder2.cacheHelper(new byte[]{}, 57), "");
            map.put(StringDecoder.name(new byte[]{}, 207), version_code);
        }
        boolean switch_key = false;
        // The encoded app key is sent only when this default-preference flag is true; it defaults
        // to false.
        switch_key = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(StringDecoder2.cacheHelper(new byte[]{}, 67), false);
        if (switch_key) {
            String encodedAppKey = Messages.encode(AppKeyHelper.getAppKey(context));
            map.put(StringDecoder.name(new byte[]{}, 76), encodedAppKey);
        }
        String cookie = CookieSyncer.create(context).getAppKey();
        map.put(StringDecoder.name(new byte[]{}, 188), cookie);
        // The parser turns the response into a map, and the listener saves it and notifies
        // callbacks.
        HttpRequester.request(Messages.REMOTE_URL, map, new CacheLoadListener(this), new CacheDataParser(context));
    }

    public String getString(String key, String defaultvalue) {
        return this.store.get(key, defaultvalue);
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        this.store = new PrefsStore(this.context);
        this.callbacks = new Vector();
        this.handler = new Handler(Looper.getMainLooper());
    }

    public void load(String apikeys, LoadCallback callback) {
        String logs = StringDecoder.name(new byte[]{}, 6) + apikeys;
        Logger.log(StringDecoder.name(new byte[]{}, 244), logs);
        // A null callback is not registered, but notifications are still posted.
        if (callback != null) {
            this.callbacks.add(callback);
        }
        // true when the cached data is served without a new request
        boolean needUpdate = false;
        String cache_keys = this.store.get(StringDecoder.name(new byte[]{}, 225), "");
        // An empty apikeys never passes this check, so it cannot skip the request this way.
        if (!TextUtils.isEmpty(apikeys) && cache_keys.contains(apikeys)) {
            needUpdate = true;
            Logger.log(StringDecoder.name(new byte[]{}, 163), StringDecoder2.cacheHelper(new byte[]{}, 11));
        }
        ChannelPreferences vivoUnionSheared = ChannelPreferences.getInstance(this.context);
        long cache_time = vivoUnionSheared.getCacheDuration();
        try {
            // The stored value is parsed as an int with 60 minutes as the default; a non-numeric
            // value throws and is caught below, leaving needUpdate as the key check set it.
            long cache_minutes = Integer.parseInt(this.store.get(StringDecoder.name(new byte[]{}, 225), String.valueOf(defaultMinutes)));
            cache_minutes *= unitMillis;
            Logger.log(StringDecoder.name(new byte[]{}, 253), StringDecoder2.cacheHelper(new byte[]{}, 185) + cache_minutes);
            Logger.log(StringDecoder.name(new byte[]{}, 233), StringDecoder2.cacheHelper(new byte[]{}, 156) + cache_time);
            long cur_time = System.currentTimeMillis();
            Logger.log(StringDecoder2.cacheHelper(new byte[]{}, 171), StringDecoder2.cacheHelper(new byte[]{}, 164) + cur_time);
            // Example: 60 minutes gives 3600000 ms; with cache_time 1000000 the sum is 4600000,
            // and needUpdate becomes true only if that exceeds the current time.
            cache_minutes += cache_time;
            if (cache_minutes > cur_time) {
                needUpdate = true;
            }
        } catch (Exception e) {
            Logger.logError(StringDecoder.name(new byte[]{}, 199), StringDecoder2.cacheHelper(new byte[]{}, 52) + e);
        }
        if (needUpdate) {
            postNotify();
        } else {
            // When cache_time is non-zero, callbacks are notified with the current values before
            // the fetch and again when it ends.
            if (cache_time != 0) {
                postNotify();
            }
            fetchRemoteData(apikeys);
        }
    }
}
