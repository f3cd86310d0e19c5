package app.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.asset.loader.ServerClock;
import app.cache.store.EventSender;
import app.identity.store.DeviceIdentity;

/**
 * 统计与崩溃日志上报: 给参数加上公共字段 (设备 id, 网络, 时间), 崩溃日志生成后上报一条记录
 */
public final class LogUploader {

    public static Context context;

    private LogUploader() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
        EventSender.getInstance().init(context);
    }

    public static HashMap<String, Object> buildParams(HashMap<String, Object> params) {
        HashMap<String, Object> result = new HashMap<>(params);
        result.put("uuid", DeviceIdentity.getInstance().getUuid());
        result.put("net", ServerClock.exitGameCallback().networkType());
        result.put("time", ServerClock.exitGameCallback().now().getTime());
        return result;
    }

    // 没有参数的事件 (UmengAnalytics.event(ctx, id)) 只得到公共字段
    public static HashMap<String, String> buildCommonParams(HashMap<String, String> params) {
        HashMap<String, String> result = new HashMap<>();
        for (Map.Entry<String, Object> entry : buildParams(params == null ? new HashMap<>() : new HashMap<>(params)).entrySet()) {
            result.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return result;
    }

    // 崩溃日志已生成: 上报日志类型
    public static void upload(String type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        EventSender.getInstance().reportNow("crash_log", buildParams(params));
    }
}
