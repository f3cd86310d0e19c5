/*
 * Content observer that forwards each change, tagged with the query type and suffix it was built
 * with, to its StringDecoder3 owner.
 */
package ouid.sdk.api.provider.query;

import android.database.ContentObserver;
import android.util.Log;

import textcodec.runtime.core.bytes.decode.TextDecoder;
import textcodec.runtime.core.bytes.decode.TextUnmasker;

/**
 * Content Observer 回调
 */
public class AdOpenParams extends ContentObserver {
    public StringDecoder3 plugins;
    public int type;
    public String suffix;

    public AdOpenParams(StringDecoder3 plugins, int type, String suffix) {
        // A null handler means onChange is called directly on the notifying thread rather than
        // posted to a Looper.
        super(null);
        this.plugins = plugins;
        this.type = type;
        this.suffix = suffix;
    }

    @Override
    public void onChange(boolean selfChange) {
        if (plugins != null)
            plugins.notifyChange(type, suffix);
        else
            Log.e(TextUnmasker.decode(new byte[]{}, 120), TextDecoder.decode(new byte[]{}, 164));
    }
}
