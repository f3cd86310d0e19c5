/*
 * Stores strings in one private SharedPreferences file, opened through the SDK's context, behind a
 * lazily created singleton.
 */
package com.vivo.mobilead.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.vivo.mobilead.manager.SdkManager;

import stringguard.runtime.core.codec.impl.StringDecoder;
import stringguard.runtime.core.codec.impl.StringDecoder2;

public class PrefsManager {

    private volatile static PrefsManager instance;
    private SharedPreferences prefs;

    /**
     * If the SDK context is not available yet, prefs stays null. put and clear then do nothing for
     * the life of this instance, because the singleton is never rebuilt.
     */
    private PrefsManager() {
        if (SdkManager.getInstance().getContext() != null) {
            prefs = SdkManager.getInstance().getContext().getSharedPreferences(StringDecoder.decode(new byte[]{}, 31), Context.MODE_PRIVATE);
        }
    }

    public static PrefsManager getInstance() {
        // Double-checked locking: the volatile field makes sure other threads see a fully
        // constructed instance.
        if (instance == null) {
            synchronized (PrefsManager.class) {
                if (instance == null) {
                    instance = new PrefsManager();
                }
            }
        }
        return instance;
    }

    /**
     * 更新本地存储数据
     *
     * @param data 存储需要缓存的字符串
     */
    public void put(String key, String data) {
        if (prefs == null) return;
        // commit writes to disk synchronously and blocks the calling thread until the write
        // finishes.
        prefs.edit().putString(key, data).commit();
    }

    /**
     * 清空存储
     */
    public void clear() {
        if (prefs == null) return;
        String data = prefs.getString(StringDecoder.decode(new byte[]{}, 163), "");
        // The write happens only when the stored value is non-empty, which skips a disk write
        // otherwise. The entry is set to an empty string rather than removed.
        if (!TextUtils.isEmpty(data)) {
            prefs.edit().putString(StringDecoder2.decode(new byte[]{}, 52), "").commit();
        }
    }
}
