/*
 * Records crash stack traces to a single cache file and, when the handler is installed on a later
 * run, reports and deletes whatever an earlier run left there. scheduleCrashCheck installs the
 * handler only when an integer setting from the settings manager is nonzero, and then only after a
 * three-second sleep on a pooled thread. The installed handler writes the trace first and then
 * passes control to the previously installed default handler, or kills the process if there was
 * none. The writing path and the reporting path both get their file from getCrashLogFile, so they
 * always share one path.
 */
package com.qq.ad.comm.plugin.util;

import android.os.SystemClock;
import android.text.TextUtils;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.plugin.report.AdContext;
import com.qq.e.comm.plugin.report.ReportDispatcher;
import com.qq.e.comm.plugin.report.ReportParams;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

import obfuscation.strings.runtime.codec.decoder.StringDecoder;
import obfuscation.strings.runtime.codec.decoder.StringDecoder2;

public class CrashHandler {

    public static void initCrashHandler() {
        installUncaughtHandler();
    }

    public static void recordThrowable(Throwable throwable) {
        writeCrashLog(throwable);
    }

    private static File getCrashLogFile() {
        File dir = new File(GDTADManager.getInstance().getAppContext().getCacheDir(), StringDecoder.name(new byte[]{}, 68));
        // If the directory is missing and cannot be created, null is returned, and both
        // writeCrashLog and reportCachedCrash then do nothing.
        return !dir.exists() && !dir.mkdirs()?null:new File(dir, StringDecoder.name(new byte[]{}, 209));
    }

    private static void writeCrashLog(Throwable throwable) {
        File file = getCrashLogFile();
        if (file != null) {
            StringWriter stringWriter = new StringWriter();
            throwable.printStackTrace(new PrintWriter(stringWriter));
            String crashStackContent = stringWriter.toString();
            // Only traces that contain a fixed marker substring are written; any other throwable
            // passed here is dropped without a trace.
            if (!TextUtils.isEmpty(crashStackContent) && crashStackContent.contains(StringDecoder.name(new byte[]{}, 232))) {
                FileCacheUtil.writeString(file, crashStackContent);
            }
        }
    }

    public static void scheduleCrashCheck() {
        if (GDTADManager.getInstance().getSM().getInteger(StringDecoder2.cacheHelper(new byte[]{}, 122), 0) != 0) {
            ThreadPools.cachedThreadPoolRef.submit(new Runnable() {
                @Override
                public void run() {
                    // Installation runs three seconds after the check, so crashes in that window
                    // reach only the earlier handler.
                    SystemClock.sleep(3000);
                    CrashHandler.initCrashHandler();
                }
            });
        }
    }

    private static void installUncaughtHandler() {
        // The previous handler is captured before it is replaced so that the new one can chain to
        // it.
        final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable th) {
                CrashHandler.recordThrowable(th);
                if (defaultHandler != null) {
                    defaultHandler.uncaughtException(thread, th);
                    return;
                }
                // With no earlier handler to delegate to, the process kills itself and exits with
                // status 1.
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(1);
            }
        });
        reportCachedCrash();
    }

    private static void reportCachedCrash() {
        File cachedCrashFile = getCrashLogFile();
        if (cachedCrashFile != null && cachedCrashFile.exists()) {
            String cachedCrashContent = FileCacheUtil.readString(cachedCrashFile);
            // The file is deleted before the empty check and before reporting, so a stored trace
            // is reported at most once, and an empty file is still removed.
            cachedCrashFile.delete();
            if (!TextUtils.isEmpty(cachedCrashContent)) {
                GDTLogger2.log(StringDecoder.name(new byte[]{}, 193) + cachedCrashContent);
                ReportParams reportParams = new ReportParams();
                reportParams.put(StringDecoder.name(new byte[]{}, 78), cachedCrashContent);
                // The trace is sent under event code 9120017 with a fresh, empty AdContext.
                ReportDispatcher.report(9120017, new AdContext(), 0, reportParams);
            }
        }
    }
}
