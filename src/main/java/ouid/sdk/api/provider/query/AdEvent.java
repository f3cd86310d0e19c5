/*
 * Static query facade that obtains the StringDecoder3 instance for the given context on each call
 * and delegates support checks and OUID reads to it.
 */
package ouid.sdk.api.provider.query;

import android.content.Context;

/**
 * 对外提供 ouid 查询的静态入口
 */

public class AdEvent {

    public static boolean isSupported(Context context) {
        return StringDecoder3.getInstance(context).isSupported();
    }

    public static String getOuid(Context context) {
        return StringDecoder3.getInstance(context).getOuid();
    }
}
