/*
 * Sends analytics events and makes asynchronous POST requests through static helpers. The track
 * methods all funnel into trackInternal, which copies the parameters and hands them to
 * EventReporter. reportLevel keeps static state, the highest stage reached and the time of the
 * first accepted stage, so each stage event carries the time elapsed since that first call.
 */
package app.ads.core;

import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.evrifen.EventReporter;

import java.util.HashMap;
import java.util.Map;

import app.asset.loader.LogHelper;
import app.asset.loader.PrefsStore;
import app.asset.loader.UsageTimer;
import app.common.strings.StringDecoder;
import app.common.strings.StringDecoder2;
import app.net.http.ApiService;
import app.net.http.HttpResponse;
import messaging.task.TaskExecutor;

public final class LaunchReporter {

    public interface ResultCallback {
        void onResult(String result);
    }

    // 异步请求，结果通过回调返回，失败时返回空串
    public static void request(String path, ResultCallback callback) {
        // A path starting with "http" is used unchanged; any other path is appended to a decoded
        // base prefix.
        String url = path.startsWith("http") ? path : StringDecoder2.decode(new byte[]{}, 202) + path;
        LogHelper.debug(StringDecoder.decode(new byte[]{ }, 154), url);
        TaskExecutor task = TaskExecutor.getInstance();
        // The request runs inside the executor's task, so the callback is invoked from that task
        // rather than from the caller of request.
        task.execute(new Runnable() {
            @Override
            public void run() {
                ApiService api = new ApiService();
                HttpResponse response = api.postJson(url, "");
                // Only status 200 counts as success; any other code gives the callback an empty
                // string, so callers cannot tell a failure from an empty body.
                if (response.getCode() == 200) {
                    String result = response.getBody();
                    LogHelper.debug(StringDecoder.decode(new byte[]{ }, 98), StringDecoder.decode(new byte[]{ }, 191)+result);
                    if (callback != null) {
                        callback.onResult(response.getBody());
                    }
                } else {
                    if (callback != null) {
                        callback.onResult("");
                    }
                    LogHelper.debug(StringDecoder2.decode(new byte[]{ }, 245), StringDecoder2.decode(new byte[]{ }, 194));
                }

            }
        });

    }

    // 单参统计
    public static void track(String name) {
        // The name serves as the event name, the single parameter key and its value.
        trackPair(name, name);
    }

    // 双参统计
    public static void trackPair(String key, String value) {
        Map<String, String> params = new ArrayMap<String, String>(1);
        params.put(key, value);
        trackWithParams(key, params);
    }

    // 多参统计
    public static void trackWithParams(String eventName, Map<String, String> params) {
        trackInternal(eventName, params, false);
    }

    // 小等级上报（只记录最高阶段）
    public static int level = -1;

    public static long containerCache;

    public static void reportLevel(int nbd) {
        // Stages only move forward: a stage equal to or below the recorded one is ignored. Since
        // level starts at -1, stage 0 or anything above 3 is still recorded but sends nothing.
        if (nbd <= level) {
            return;
        }
        level = nbd;
        // The first accepted stage stamps the start time, and later stages measure elapsed time
        // from it.
        if (containerCache == 0) {
            containerCache = System.currentTimeMillis();
        }
        String key = "";
        switch (level) {
            case 1:
                key = StringDecoder2.decode(new byte[]{ }, 84);
                break;
            case 2:
                key = StringDecoder.decode(new byte[]{ }, 213);
                break;
            case 3:
                key = StringDecoder.decode(new byte[]{ }, 27);
                break;
            default:
                break;
        }
        if (key.length() > 0) {
            ArrayMap<String, String> params = new ArrayMap<String, String>(1);
            String abi = Build.CPU_ABI;
            params.put(StringDecoder.decode(new byte[]{ }, 16), abi);
            // 耗时按100毫秒取整，上限600000毫秒，负值记为-1
            long ms = (System.currentTimeMillis() - containerCache);
            // For example, 1234 ms becomes 1200, 700000 ms is capped at 600000, and a clock moved
            // backwards giving -5 records -1.
            long ms2 = (ms > 600000) ? 600000 : (ms < 0 ? -1 : (ms / 100) * 100);
            params.put(StringDecoder.decode(new byte[]{ }, 197), "" + ms2);
            // When the key matches this decoded name, an extra event with the same parameters is
            // sent before the stage event itself.
            if (key.equals(StringDecoder.decode(new byte[]{ }, 229))) {
                trackWithParams(StringDecoder2.decode(new byte[]{ }, 67), params);
            }
            trackWithParams(key, params);
            if (TextUtils.equals(key, StringDecoder2.decode(new byte[]{ }, 225))) {
                int nbg = PrefsStore.getInt(StringDecoder2.decode(new byte[]{ }, 13), 0);
                // The usage-time event, carrying UsageTimer's total milliseconds, is sent only
                // while this stored value reads 0.
                if (nbg == 0) {
                    Map<String, String> paramss = new HashMap<String, String>();
                    long md = UsageTimer.shared().getTotalMillis();
                    paramss.put(StringDecoder.decode(new byte[]{ }, 191), "" + md);
                    PrefsStore.putInt(StringDecoder.decode(new byte[]{ }, 43), 1);
                    trackWithParams(StringDecoder.decode(new byte[]{ }, 166), paramss);
                }
            }
        }
    }

    public static void trackInternal(String uniqueId, Map<String, String> params, boolean syncFlag) {
        HashMap<String, String> finalParams = new HashMap<String, String>();
        // A null map yields an event with no parameters; otherwise entries are copied so the
        // caller's map is not handed to the reporter.
        if (params != null) {
            for (String pkey : params.keySet()) {
                finalParams.put(pkey, params.get(pkey));
            }
        }
        String message = StringDecoder.decode(new byte[]{ }, 75)+uniqueId;
        LogHelper.debug(StringDecoder.decode(new byte[]{ }, 81), message);
        EventReporter.trackEvent(uniqueId, finalParams);
    }

    /**
     * Start time of the first accepted stage, or 0 before any.
     */
    public static long getContainerCache() { return containerCache; }
}
