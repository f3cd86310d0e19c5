/*
 * Once the remote data cache reports that loading has finished, reads the cached string stored
 * under the key this callback was given. It then writes a boolean flag under that same key in
 * channel preferences. The flag is true only when the string is non-empty and contains either a
 * fixed marker or the current app key.
 */
package com.vivo.unionsdk.task;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.cache.RemoteDataCache;

import stringguard.runtime.core.codec.text.StringDecoder;

public class InitCallback implements RemoteDataCache.LoadCallback {
    public final SdkInitializer owner;
    public final String packageName;
    public final Context context;

    public InitCallback(SdkInitializer owner, String packageName, Context context) {
        this.owner = owner;
        this.packageName = packageName;
        this.context = context;
    }

    @Override
    public void onFinish() {
        String stored = RemoteDataCache.getInstance().getString(packageName, "");
        boolean enabled = !TextUtils.isEmpty(stored) && (stored.contains(StringDecoder.decode(new byte[]{}, 223)) || stored.contains(com.vivo.unionsdk.utils.AppKeyHelper.getAppKey()));
        com.vivo.unionsdk.ChannelPreferences.getInstance(context).putFlag(packageName, enabled);
    }
}
