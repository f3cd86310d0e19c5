/*
 * Starts the SDK's services in a fixed order on the calling thread, taking the application context
 * from the ad manager and handing it to the device-id, lifecycle, reporting, module and kernel
 * steps. Three steps depend on integer switches in the settings store: registering lifecycle
 * callbacks, fetching all ids in the background and running a background startup task. Background
 * work goes to a shared cached thread pool. The consent reports and the IMEI-based sampling run
 * before ReportManager starts.
 */
package com.qq.ad.comm.plugin.util;

import android.app.Application;
import android.content.Context;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.plugin.apkmanager.ApkManager;
import com.qq.e.comm.plugin.core.CoreService;
import com.qq.e.comm.plugin.deviceid.DeviceIdType;
import com.qq.e.comm.plugin.deviceid.provider.AllIdProvider;
import com.qq.e.comm.plugin.event.EventManager;
import com.qq.e.comm.plugin.extension.data.DataInitializer;
import com.qq.e.comm.plugin.helper.StartupTask;
import com.qq.e.comm.plugin.kernel.KernelLoader;
import com.qq.e.comm.plugin.module.ModuleLoader;
import com.qq.e.comm.plugin.report.ReportManager;

import obfuscation.runtime.support.codec.strings.StringDecoder;
import obfuscation.runtime.support.codec.strings.StringDecoder2;

public class SdkInitializer {
    public static void init() {
        System.currentTimeMillis();
        CoreService.getInstance().start();
        Context context = GDTADManager.getInstance().getAppContext();
        // The context may be null. registerLifecycleCallbacks checks for that; the other calls
        // receive it as it is.
        DeviceIdType.AAID.load(context);
        registerLifecycleCallbacks(context);
        ForegroundTracker.getInstance().register(context);
        StartupHelper.init(context);
        ConsentReporter.reportDeviceIdConsent();
        ConsentReporter.reportAndroidIdConsent();
        String imei = DeviceIdType.IMEI.getProvider().getValue(context);
        // Passes the IMEI value read on the line above into the config store's sampling step.
        SdkConfigStore.getInstance().applySample(imei);
        PluginClassChecker.InstanceHolder.getInstance().flush();
        ReportManager.getInstance().start();
        AdInstallUtils.checkTargetSdkPermission(context);
        InstallTimeReporter.loadInstallTimes(context);
        initAllIdAsync(context);
        emptyHook();
        runStartupTask(context);
        EventManager.getInstance().start();
        ModuleLoader.load();
        CrashHandler.scheduleCrashCheck();
        DataInitializer.init(context);
        KernelLoader.load();
        ApkManager.getInstance().start();
        // Only runs when the remote setting switches it on
        if (GDTADManager.getInstance().getSM().getInteger(StringDecoder2.decode(new byte[]{}, 82), 0) == 1) {
            // The task runs off the calling thread. Any Throwable it raises is caught inside run,
            // so it never reaches the pool thread.
            ThreadPools.cachedThreadPoolRef.execute(new Runnable() {
                @Override 
                public void run() {
                    try {
                        new StartupTask(context).build().execute();
                    } catch (Throwable th) {
                    }
                }
            });
        }
    }

    /**
     * Cache cleaning happens only in the main process; other processes skip it.
     */
    private static void runStartupTask(Context context) {
        if (ProcessUtil.isMainProcess(context)) {
            new CacheCleaner().cleanAsync();
        }
    }

    // Intentionally does nothing
    private static void emptyHook() {
    }

    /**
     * Returns without fetching unless the privacy strategy has been agreed and this setting equals
     * 1. Because its default is 1, the fetch is on unless configured otherwise. The fetch runs on
     * the cached pool with false as its second argument.
     */
    private static void initAllIdAsync(final Context context) {
        if (!GlobalSetting.isAgreePrivacyStrategy() || GDTADManager.getInstance().getSM().getInteger(StringDecoder2.decode(new byte[]{}, 89), 1) != 1) {
            return;
        }
        ThreadPools.cachedThreadPoolRef.submit(new Runnable() {
            @Override 
            public void run() {
                ((AllIdProvider) DeviceIdType.ALLID.getProvider()).fetch(context, false);
            }
        });
    }

    /**
     * Registers the shared tracker only when the context is non-null, the switch is non-zero and
     * the application context is an Application. The switch defaults to 0, so registration is off
     * unless configured.
     */
    private static void registerLifecycleCallbacks(Context context) {
        if (context != null && GDTADManager.getInstance().getSM().getInteger(StringDecoder.decode(new byte[]{}, 15), 0) != 0
                && context.getApplicationContext() instanceof Application) {
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(ActivityLifecycleTracker.getInstance());
        }
    }
}
