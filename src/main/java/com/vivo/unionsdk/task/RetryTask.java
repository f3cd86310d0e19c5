/*
 * Starts the account helper again from a posted task. The attempt number given at construction is
 * used only in the debug line logged before start is called.
 */
package com.vivo.unionsdk.task;

import com.vivo.unionsdk.utils.Logger;

import strings.runtime.support.text.decoder.StringDecoder;

public class RetryTask implements Runnable {
    public final UnionSdkCore manager;
    public final int attempt;

    public RetryTask(UnionSdkCore unionSdkCore, int i) {
        this.manager = unionSdkCore;
        this.attempt = i;
    }

    @Override
    public void run() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(StringDecoder.decode(new byte[]{}, 215));
        stringBuilder.append(this.attempt);
        Logger.debug(StringDecoder.decode(new byte[]{}, 165), stringBuilder.toString());
        UnionSdkCore.getAccountHelper(this.manager).start();
    }
}
