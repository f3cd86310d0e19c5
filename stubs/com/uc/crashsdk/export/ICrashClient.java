package com.uc.crashsdk.export;

import java.io.File;

/**
 * Stand-in for the crash SDK's client callback interface (inside Umeng's APM SDK): the callbacks the app
 * implements.
 */
public interface ICrashClient {

    void onAddCrashStats(String projectId, int statsType, int count);

    void onCrashRestarting(boolean isNativeCrash);

    String onGetCallbackInfo(String type, boolean upload);

    void onLogGenerated(File dir, String type);

    void onClientProcessLogGenerated(String type, File dir, String log);

    File onBeforeUploadLog(File logFile);
}
