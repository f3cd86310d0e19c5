/*
 * Client entry point that requires init first: init caches a support flag from the shared
 * container cache and marks State as initialized; getOuid and isSupported throw until then, then
 * read "OUID" through that cache or return the cached flag.
 */
package ouid.sdk.api.open.entry.client;

import android.content.Context;

import ouid.sdk.internal.state.holder.OuidHolder.Manager;
import ouid.sdk.internal.state.holder.OuidHolder.State;

/**
 * Sdk 调用类
 * <p>
 * 调用前先调用 StringDecoder.init();
 */
public class StringDecoder {

    /**
     * 初始化的时候使用。
     *
     * @param context 上下文
     */
    public static void init(Context context) {
        State.application = Manager.decoder.containerCache.getInstance(context.getApplicationContext());
        // Set only after the lookup above returns, so a throw there leaves the SDK uninitialized.
        State.containerCache = true;
    }

    /**
     * 获取 ouid。如果调用前没有调用 init，则抛异常。
     *
     * @param context 上下文
     */
    public static String getOuid(Context context) {
        if (!State.containerCache) throw new RuntimeException("SDK Need Init First!");
        return Manager.decoder.containerCache.getValue(context.getApplicationContext(), "OUID");
    }

    /**
     * 检测系统是否支持 ouid，如果调用前忘记调用 init 会抛异常。
     */
    public static boolean isSupported() {
        if (!State.containerCache) throw new RuntimeException("SDK Need Init First!");
        return State.application;
    }
}
