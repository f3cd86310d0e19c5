package ouid.sdk.api.provider.query;

import android.content.Context;
import android.net.Uri;

import textcodec.runtime.core.bytes.decode.TextUnmasker;

/**
 * ouid 查询: 通过 ContentQuery 读取系统 Provider, 结果缓存, Provider 变化时 (AdOpenParams) 重新读取
 */
public class StringDecoder3 {
    private static StringDecoder3 instance;

    private final ContentQuery query;
    private String ouid;
    private boolean queried;

    private StringDecoder3(Context context) {
        query = new ContentQuery(context);
        context.getContentResolver().registerContentObserver(Uri.parse(TextUnmasker.decode(new byte[]{}, 235)), true, new AdOpenParams(this, 0, null));
    }

    public static synchronized StringDecoder3 getInstance(Context context) {
        if (instance == null) {
            instance = new StringDecoder3(context.getApplicationContext());
        }
        return instance;
    }

    public boolean isSupported() {
        return getOuid() != null;
    }

    public synchronized String getOuid() {
        if (!queried) {
            ouid = query.queryValue(0, null);
            queried = true;
        }
        return ouid;
    }

    public synchronized void notifyChange(int type, String suffix) {
        ouid = query.queryValue(type, suffix);
        queried = true;
    }
}
