/*
 * Starts the configuration self-check. When UnionSdkCore reports self-check as enabled, it logs an
 * info message and starts a ConfigCheckTask for the given context through execute; otherwise it
 * does nothing.
 */
package com.vivo.unionsdk.check;

import android.content.Context;

import com.vivo.unionsdk.task.UnionSdkCore;
import com.vivo.unionsdk.utils.Logger;

import encrypted.strings.runtime.support.decoder.TextDecoder;

public class PackageParseLauncher {
    public static void scheduleParse(Context context) {
        if (UnionSdkCore.getInstance().isSelfCheck()) {
            Logger.info(TextDecoder.decode(new byte[]{}, 114), TextDecoder.decode(new byte[]{},
                    130));
            new ConfigCheckTask(context).execute(new Void[]{null});
        }
    }
}
