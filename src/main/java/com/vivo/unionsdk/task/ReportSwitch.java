/*
 * Holds a reporting switch with a channel and a retry interval, and runs startup in init. init
 * re-enables the switch and fills base report parameters. On the old channel it also starts login
 * with the retry interval. Both paths end by initializing SdkInitializer.
 */
package com.vivo.unionsdk.task;

import android.content.Context;

import com.vivo.unionsdk.report.PayReporter;
import com.vivo.unionsdk.utils.Logger;

import java.util.HashMap;

import textguard.runtime.strings.codec.decoder.SecondaryStringDecoder;
import textguard.runtime.strings.codec.decoder.StringDecoder;

public class ReportSwitch {
    private boolean enabled = true;
    private int reportChannel = 1;
    private int retryInterval = 1;

    public static class ReportSwitchHolder {
        public static final ReportSwitch instance;

        static {
            instance = new ReportSwitch();
        }
    }

    public static ReportSwitch getInstance() {
        return ReportSwitchHolder.instance;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    // Only takes effect while the switch is disabled.
    public void setRetryInterval(int retry) {
        if (!this.enabled) {
            this.retryInterval = retry;
        }
    }

    public void init(Context context) {
        this.enabled = true;
        Context appContext = context.getApplicationContext();
        // The new-channel path uses the application context and channel 1. The old path uses the
        // caller's context, reportChannel and retryInterval.
        if (SdkInitializer.getInstance().isUseNewChannel()) {
            HashMap params = new HashMap();
            params.put(SecondaryStringDecoder.decode(new byte[]{}, 170), String.valueOf(System.currentTimeMillis()));
            params.put(StringDecoder.decode(new byte[]{}, 135), StringDecoder.decode(new byte[]{}, 166));
            params.put(StringDecoder.decode(new byte[]{}, 172), StringDecoder.decode(new byte[]{}, 192));
            PayReporter.fillBaseParams(params, appContext, 1, appContext.getPackageName(), null);
        } else {
            HashMap params2 = new HashMap();
            params2.put(StringDecoder.decode(new byte[]{}, 76), SecondaryStringDecoder.decode(new byte[]{}, 61));
            params2.put(SecondaryStringDecoder.decode(new byte[]{}, 175), String.valueOf(this.retryInterval));
            PayReporter.fillBaseParams(params2, context, this.reportChannel, context.getPackageName(), null);
            UnionSdkCore.getInstance().startLogin(this.retryInterval);
        }
        Logger.d(StringDecoder.decode(new byte[]{}, 255), SecondaryStringDecoder.decode(new byte[]{}, 149));
        // Runs last on both paths.
        SdkInitializer.getInstance().init(context);
    }

    public void configure(boolean enable, int channel) {
        this.enabled = enable;
        // The channel changes only while it is not -1. Once configure stores -1, for example
        // configure(true, -1), later calls can no longer change it.
        if (this.reportChannel != -1) {
            this.reportChannel = channel;
        }
    }
}
