package com.vivo.sdkplugin.callback;

import android.content.Context;

import com.vivo.unionsdk.cmd.Callback;
import com.vivo.unionsdk.task.UnionSdkCore;
import com.vivo.unionsdk.utils.Logger;

import protect.strings.runtime.decode.impl.StringDecoder;
import protect.strings.runtime.decode.impl.StringDecoder2;

public class ResultCallback extends Callback {
    public ResultCallback() {
        super(50202);
    }

    @Override
    public void doExec(Context context, boolean complete) {
        if (complete) {
            // 103 when an unexpected error escapes, 104 when the result cannot be read
            int codeStatus = 103;
            try {
                String tmpCode = getParam(StringDecoder2.cacheHelper(new byte[]{}, 111));
                String tmpInfo = getParam(StringDecoder.name(new byte[]{}, 40));
                Logger.debug(StringDecoder.name(new byte[]{}, 212), StringDecoder.name(new byte[]{}, 233) + tmpCode + StringDecoder2.cacheHelper(new byte[]{}, 56) + tmpInfo);
                codeStatus = Integer.valueOf(tmpInfo).intValue();
            } catch (Exception e) {
                codeStatus = 104;
                Logger.error(StringDecoder2.cacheHelper(new byte[]{}, 61), StringDecoder2.cacheHelper(new byte[]{}, 188) + e);
            } finally {
                UnionSdkCore.getInstance().notifyStatusListener(codeStatus);
            }
        }
    }
}
