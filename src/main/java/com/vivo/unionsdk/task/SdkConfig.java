/*
 * Stores a context, app key and config so that start can later reinitialize SdkInitializer on a
 * reset channel and mark the config as reported. init must run before start, because start uses
 * appContext. resolveFlag lets a true argument or a pad device pass the argument through, and
 * otherwise reports whether start has run.
 */
package com.vivo.unionsdk.task;

import android.content.Context;

import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.report.PayReporter;
import com.vivo.unionsdk.utils.DeviceUtil;
import com.vivo.unionsdk.utils.Logger;

import java.util.HashMap;

import textguard.runtime.strings.codec.decoder.SecondaryStringDecoder;
import textguard.runtime.strings.codec.decoder.StringDecoder;

public class SdkConfig {
    private Context appContext;
    private String appKey;
    private VivoConfigInfo configInfo;
    private boolean reported;

    public static class SdkConfigHolder {
        public static SdkConfig instance;

        static {
            instance = new SdkConfig();
        }
    }

    public void start() {
        // Set before initialization, so resolveFlag returns true even if the calls below throw.
        this.reported = true;
        Logger.d(StringDecoder.decode(new byte[]{}, 193), SecondaryStringDecoder.decode(new byte[]{}, 106));
        SdkInitializer.getInstance().resetChannel().init(this.appContext, this.appKey, false, this.configInfo);
        HashMap timeParams = new HashMap();
        timeParams.put(SecondaryStringDecoder.decode(new byte[]{}, 161), SecondaryStringDecoder.decode(new byte[]{}, 77));
        PayReporter.fillBaseParams(timeParams, this.appContext, 1, this.appContext.getPackageName(), null);
    }

    public static SdkConfig getInstance() {
        return SdkConfigHolder.instance;
    }

    private SdkConfig() {
        this.reported = false;
    }

    public void init(Context context, String appKey, VivoConfigInfo configInfo) {
        this.appContext = context.getApplicationContext();
        this.appKey = appKey;
        this.configInfo = configInfo;
    }

    public boolean resolveFlag(boolean agreed) {
        // For example, false on a non-pad device gives false before start and true after it. On a
        // pad device false stays false.
        if (DeviceUtil.isPadDevice() || agreed) {
            return agreed;
        }
        return this.reported;
    }
}
