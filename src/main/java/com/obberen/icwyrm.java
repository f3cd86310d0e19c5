package com.obberen;

import app.base.core.text.decode.StringDecoder;
import app.base.core.text.decode.StringDecoder3;
import app.common.core.runtime.log.LogWriter;
import app.common.core.runtime.store.ConfigManager;

public class icwyrm {

    public static native void YTSgPx(int level, String msg);

    // Writes the message unless the stored setting matches the disabling value.
    public static void logIfEnabled(int level, String msg) {
        if (ConfigManager.getInstance().getStore() != null && ConfigManager.getInstance().getStore().getString(StringDecoder.name(new byte[]{}, 71), "").equals(StringDecoder3.cacheHelper(new byte[]{}, 225)))
            return;
        LogWriter.getInstance().write(msg);
    }

    // Forwards the message to native code unless disabled by the stored setting or the enabled flag.
    public static void sendIfEnabled(int level, String msg) {
        try {
            if (ConfigManager.getInstance().getStore() != null && ConfigManager.getInstance().getStore().getString(StringDecoder3.cacheHelper(new byte[]{}, 244), "").equals(StringDecoder3.cacheHelper(new byte[]{}, 140)))
                return;
            if (ConfigManager.getInstance().isEnabled())
                YTSgPx(level, msg);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }
}
