/*
 * Holds the SDK's startup state as a single lazily created instance. startSdk validates the
 * thread, the config and the process, then initializes the helper subsystems. After that,
 * initConfig settles useNewChannel, and the channel strategy is built from that flag. Because
 * getChannel creates its strategy only once, initConfig must run before the first getChannel call.
 * init(Context) only asks the remote cache to load and logs the ROM type. Two timestamps back a
 * pair of call throttles.
 */
package com.vivo.unionsdk.task;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.unionsdk.Wave;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.utils.MiitHelper;

import stringguard.runtime.core.codec.text.StringDecoder;
import stringguard.runtime.core.codec.text.AltStringDecoder;

public class SdkInitializer {
    private static SdkInitializer instance;
    /**
     * Both timestamps start at zero, so the first call to either throttle is always accepted.
     */
    private long lastLaunchTime = 0L;
    private long lastTapTime = 0L;
    private com.vivo.unionsdk.channel2.ChannelStrategy channel;
    private boolean useNewChannel;
    /**
     * Set only by startSdk, when the running process differs from the configured one.
     */
    private boolean processMismatch;

    private SdkInitializer() {}

    public static synchronized SdkInitializer getInstance() {
        if (instance == null) {
            instance = new SdkInitializer();
        }
        return instance;
    }

    private void initConfig(Context context, VivoConfigInfo configInfo) {
        String changed;
        // On a new ROM the stored preference flag is used as is. On other ROMs it is inverted.
        if (com.vivo.unionsdk.utils.DeviceUtil.isNewRom()) {
            changed = AltStringDecoder.decode(new byte[]{}, 126);
            useNewChannel = com.vivo.unionsdk.ChannelPreferences.getInstance(context).getFlag(AltStringDecoder.decode(new byte[]{}, 87));
        } else {
            changed = StringDecoder.decode(new byte[]{}, 242);
            useNewChannel = !com.vivo.unionsdk.ChannelPreferences.getInstance(context).getFlag(AltStringDecoder.decode(new byte[]{}, 125));
        }
        // The cache load hands an InitCallback the key chosen above. Once loading finishes, the
        // callback records that key's flag in preferences.
        registerPackage(context, changed);

        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode(new byte[]{}, 148));
        builder.append(com.vivo.unionsdk.utils.DeviceUtil.isNewRom());
        builder.append(StringDecoder.decode(new byte[]{}, 8));
        builder.append(useNewChannel);
        com.vivo.unionsdk.utils.Logger.i(StringDecoder.decode(new byte[]{}, 209), builder.toString());
        // App type 2 forces the flag off, but SdkConfig.resolveFlag still decides the final value.
        if (configInfo.getAppType() == 2) {
            useNewChannel = false;
        }
        useNewChannel = SdkConfig.getInstance().resolveFlag(useNewChannel);
    }

    private void registerPackage(Context ctx, String pkg) {
        if (ctx == null) return;
        com.vivo.unionsdk.cache.RemoteDataCache.getInstance().load(ctx.getPackageName(), new InitCallback(this, pkg, ctx));
    }

    public com.vivo.unionsdk.channel2.ChannelStrategy getChannel() {
        // Once created, the strategy no longer follows later changes to useNewChannel. Only
        // resetChannel replaces it.
        if (channel == null) {
            channel = useNewChannel ? new com.vivo.unionsdk.channel2.SdkImpl() : new com.vivo.unionsdk.channel2.LegacyChannelStrategy();
        }
        return channel;
    }

    // True when called again within one second of the last accepted call.
    public boolean isRapidRepeat() {
        long now = System.currentTimeMillis();
        // Example: if the last accepted call was at 10000, a call at 10600 returns true and keeps
        // the old time. A call at 11200 then returns false and records 11200. If the clock goes
        // backwards, the call is accepted.
        if (now > lastTapTime && now - lastTapTime < 1000L) {
            return true;
        }
        lastTapTime = now;
        return false;
    }

    // True when called again within two seconds of the last accepted call.
    public boolean isFrequentCall() {
        long now = System.currentTimeMillis();
        // Same rule with a two-second window. A call at 11500 after one accepted at 10000 is
        // rejected, and one at 12000 is accepted.
        if (now > lastLaunchTime && now - lastLaunchTime < 2000L) {
            return true;
        }
        lastLaunchTime = now;
        return false;
    }

    public boolean isUseNewChannel() {
        return useNewChannel;
    }

    /**
     * Always installs SdkImpl, whatever useNewChannel says.
     */
    public com.vivo.unionsdk.channel2.ChannelStrategy resetChannel() {
        channel = new com.vivo.unionsdk.channel2.SdkImpl();
        return channel;
    }

    public boolean isProcessMismatch() {
        return processMismatch;
    }

    public void init(Context context) {
        if (context == null) {
            com.vivo.unionsdk.utils.Logger.w(StringDecoder.decode(new byte[]{}, 217), StringDecoder.decode(new byte[]{}, 179));
            return;
        }
        String pkg;
        if (com.vivo.unionsdk.utils.DeviceUtil.isNewRom()) {
            pkg = StringDecoder.decode(new byte[]{}, 106);
        } else {
            pkg = StringDecoder.decode(new byte[]{}, 154);
        }
        registerPackage(context, pkg);
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode(new byte[]{}, 204));
        builder.append(com.vivo.unionsdk.utils.DeviceUtil.isNewRom());
        com.vivo.unionsdk.utils.Logger.i(AltStringDecoder.decode(new byte[]{}, 87), builder.toString());
    }

    public void startSdk(Context context, String gameId, boolean debug, VivoConfigInfo configInfo) {
        // Must be called on the context's main looper. This is checked before anything else.
        if (Looper.myLooper() != context.getMainLooper()) {
            throw new IllegalArgumentException(AltStringDecoder.decode(new byte[]{}, 80));
        }
        if (configInfo == null) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 31));
        }
        // The report switch is configured before the process check, so it also takes effect in
        // non-matching processes.
        ReportSwitch.getInstance().configure(configInfo.isPassPrivacy(), configInfo.getAppType());
        String cfgProcess = configInfo.getProcessName();
        // An empty configured process name falls back to the package name.
        if (TextUtils.isEmpty(cfgProcess)) {
            cfgProcess = context.getPackageName();
        }
        // App type -1 becomes 1 before initConfig and the channel read it.
        if (configInfo.getAppType() == -1) {
            configInfo.setAppType(1);
        }
        // Only the configured process initializes the SDK; others just record the mismatch.
        if (!cfgProcess.equals(com.vivo.unionsdk.utils.DeviceUtil.getProcessName(context))) {
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode(new byte[]{}, 206));
            builder.append(cfgProcess);
            builder.append(AltStringDecoder.decode(new byte[]{}, 49));
            builder.append(com.vivo.unionsdk.utils.DeviceUtil.getProcessName(context));
            com.vivo.unionsdk.utils.Logger.i(AltStringDecoder.decode(new byte[]{}, 236), builder.toString());
            processMismatch = true;
            return;
        }
        // The game id is only required in the matching process.
        if (TextUtils.isEmpty(gameId)) {
            throw new IllegalArgumentException(AltStringDecoder.decode(new byte[]{}, 209));
        }
        if (context == null) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 4));
        }
        Wave.init();
        MiitHelper.initMiitLibrary();
        // A failed startup helper is logged and initialization continues.
        try {
            com.vivo.unionsdk.utils.StartupHelper.start(context);
        } catch (Exception e) {
            com.vivo.unionsdk.utils.Logger.e(StringDecoder.decode(new byte[]{}, 99), StringDecoder.decode(new byte[]{}, 113));
        }
        com.vivo.unionsdk.SdkBootstrap.init(context);
        com.vivo.unionsdk.channel.ChannelInfoHolder.getInstance().init(context);
        // The remote cache is initialized before initConfig, whose registerPackage loads from it.
        // The channel is built only after the flag is resolved.
        com.vivo.unionsdk.cache.RemoteDataCache.getInstance().init(context);
        initConfig(context, configInfo);
        getChannel().init(context, gameId, debug, configInfo);
    }
}
