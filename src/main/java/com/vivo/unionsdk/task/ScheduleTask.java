/*
 * Logs a debug line, then hides the assist view on the activity the core reports as topmost,
 * passing 0. The top activity is looked up when the task runs, not when the task is built.
 */
package com.vivo.unionsdk.task;

import com.vivo.unionsdk.utils.Logger;

import strings.runtime.support.text.decoder.StringDecoder;
import strings.runtime.support.text.decoder.StringDecoder2;

public class ScheduleTask implements Runnable {
    public final UnionSdkCore manager;

    public ScheduleTask(UnionSdkCore unionSdkCore) {
        this.manager = unionSdkCore;
    }

    @Override
    public void run() {
        Logger.debug(StringDecoder2.decode(new byte[]{}, 174), StringDecoder.decode(new byte[]{}, 187));
        UnionSdkCore unionSdkCore = this.manager;
        UnionSdkCore.hideAssistViewOf(unionSdkCore, unionSdkCore.getTopActivity(), 0, StringDecoder.decode(new byte[]{}, 148));
    }
}
