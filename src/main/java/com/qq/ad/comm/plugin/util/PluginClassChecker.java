/*
 * Declares fields for class-name lists, per-name counts and a loaded list, but every method body
 * forwards to gdtadv with a fixed integer selector, 0 for instance methods or 1 for static ones,
 * plus the receiver and arguments. Results come back from getVresult, getIresult or getobjresult.
 * ClassCheckTask reads the two lists through getClasses and getFallbackClasses and records
 * outcomes through addLoadedClass and addFailureCount, logging with the tag from getLogTag.
 */
package com.qq.ad.comm.plugin.util;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import stringcodec.runtime.internal.decode.impl.StringDecoder;

import yaq.gdtadv;

public class PluginClassChecker {
    /**
     * The single instance is built when InstanceHolder is first used, and its constructor runs
     * initialize at once.
     */
    public static class InstanceHolder {
        private static PluginClassChecker instance = new PluginClassChecker();
        
        public static PluginClassChecker getInstance() {
            return instance;
        }
    }
    
    /**
     * No Java code in this class reads or writes these fields. The checker itself is handed to
     * gdtadv, so their contents are whatever those calls leave there.
     */
    private String[] pluginClasses;
    private String[] fallbackClasses;
    private ConcurrentHashMap<String, Integer> failureCounts; 
    private CopyOnWriteArrayList<String> loadedClasses;
    private String[] missingClasses; 
    private String[] ignoredClasses;
    
    private boolean initialized;
    
    /**
     * Decoded once at class load. getLogTag does not return this field directly but asks gdtadv
     * for the tag.
     */
    private static final String logTag = StringDecoder.decode(new byte[]{}, 151);

    private PluginClassChecker() {
        initialize();
    }

    public void flush() {
        gdtadv.getVresult(162, 0, this);
    }

    private void initialize() {
        gdtadv.getVresult(158, 0, this);
    }

    private void reportCheckFailure(boolean isIgnored, StackTraceElement[] stackTrace, String gdtFlag, String[] failedClasses, int total) {
        gdtadv.getVresult(149, 0, this, isIgnored, stackTrace, gdtFlag, failedClasses, total);
    }

    private void reportError(String loggerTag, String moduleType, String sdkVersion, int errorCode) {
        gdtadv.getVresult(148, 0, this, loggerTag, moduleType, sdkVersion, errorCode);
    }

    public static void reportStackTrace(PluginClassChecker checker, boolean isIgnored, StackTraceElement[] stackTrace, String gdtFlag, String[] failedClasses, int total) {
        gdtadv.getVresult(147, 1, checker, isIgnored, stackTrace, gdtFlag, failedClasses, total);
    }

    private void reportWarning(String loggerTag, String moduleType, String sdkVersion, int errorCode) {
        gdtadv.getVresult(153, 0, this, loggerTag, moduleType, sdkVersion, errorCode);
    }

    @SuppressWarnings("unused")
    private void logWarning(String msg) {
        gdtadv.getVresult(152, 0, this, msg);
    }

    @SuppressWarnings("unused")
    private void logInfo(String msg) {
        gdtadv.getVresult(156, 0, this, msg);
    }

    public void recordFailure(String className, int failureCode) {
        gdtadv.getVresult(161, 0, this, className, failureCode);
    }

    /**
     * The int comes from getIresult, the only call in this class that uses it.
     */
    public int getFailureCount(String className) {
        return gdtadv.getIresult(160, 0, this, className);
    }

    public static String getLogTag() {
        return (String) gdtadv.getobjresult(145, 1);
    }

    public static String[] getClasses(PluginClassChecker checker) {
        return (String[]) gdtadv.getobjresult(150, 1, checker);
    }

    public static void addLoadedClass(PluginClassChecker checker, String className) {
        gdtadv.getVresult(146, 1, checker, className);
    }

    public static void addFailureCount(PluginClassChecker checker, String className) {
        gdtadv.getVresult(151, 1, checker, className);
    }

    public static String[] getFallbackClasses(PluginClassChecker checker) {
        return (String[]) gdtadv.getobjresult(154, 1, checker);
    }

    public static String[] getMissingClasses(PluginClassChecker checker) {
        return (String[]) gdtadv.getobjresult(157, 1, checker);
    }

    public static String[] getIgnoredClasses(PluginClassChecker checker) {
        return (String[]) gdtadv.getobjresult(159, 1, checker);
    }

    /**
     * Returns what gdtadv gives for selector 155, not InstanceHolder.getInstance(). The cast fails
     * with ClassCastException if that result is not a PluginClassChecker.
     */
    public static PluginClassChecker getInstance() {
        return (PluginClassChecker) gdtadv.getobjresult(155, 1);
    }


}
