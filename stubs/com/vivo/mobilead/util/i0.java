/*
 * Stand-in for the vivo ad SDK's obfuscated settings holder "i0" (outside code): J() is the instance, I()
 * whether the SDK may cache on external storage (the SDK's AppInfoManager setting).
 */
package com.vivo.mobilead.util;

public class i0 {
    private static final i0 INSTANCE = new i0();

    public static i0 J() {
        return INSTANCE;
    }

    public boolean I() {
        return AppInfoManager.getInstance().isExternalCacheEnabled();
    }
}
