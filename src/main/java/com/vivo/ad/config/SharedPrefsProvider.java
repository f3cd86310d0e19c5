/*
 * Opens one private SharedPreferences file on first request and returns that same object to every
 * later caller. Double-checked locking means only the earliest calls take the lock.
 */
package com.vivo.ad.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.mobilead.unified.base.annotation.NonNull;

import stringprotect.core.runtime.text.codec.StringDecoder2;

public class SharedPrefsProvider {

    /** Fast-check for static init; must be volatile for double-checked locking. */
    private static volatile SharedPreferences instance = null;

    @NonNull
    public static SharedPreferences getPreferences(Context context) {
        if (instance == null) {
            synchronized (SharedPrefsProvider.class) {
                if (instance == null) {
                    // The context of whichever caller gets here first opens the file; contexts
                    // passed on later calls are ignored.
                    instance = context.getSharedPreferences(StringDecoder2.decode(new byte[]{}, 49),
                            Context.MODE_PRIVATE);
                }
            }
        }
        return instance;
    }

}
