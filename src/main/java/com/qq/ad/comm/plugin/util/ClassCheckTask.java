/*
 * Probes two lists of class names held by a PluginClassChecker by loading each name with
 * Class.forName, logging every outcome with the checker's log tag. Names from the first list that
 * load are recorded with addLoadedClass, and names from the fallback list that load are recorded
 * with addFailureCount. Names that do not load are only logged.
 */
package com.qq.ad.comm.plugin.util;

import stringcodec.runtime.internal.decode.impl.StringDecoder2;

public class ClassCheckTask implements Runnable {
    /**
     * The checker whose lists are read and whose records are updated; all access goes through
     * PluginClassChecker's static helpers.
     */
    public final PluginClassChecker checker;

    public ClassCheckTask(PluginClassChecker checker) {
        this.checker = checker;
    }

    @Override
    public void run() {
        // A null or empty list is skipped without logging, so the fallback list is still checked.
        if (PluginClassChecker.getClasses(checker) != null && PluginClassChecker.getClasses(checker).length > 0) {
            String[] classes = PluginClassChecker.getClasses(checker);
            int length = classes.length;
            
            for(int i = 0; i < length; ++i) {
                String className = classes[i];
                
                try {
                    // Class.forName also initializes the class. Only ClassNotFoundException is
                    // caught, so any other error thrown here leaves run and skips the remaining
                    // names of both lists.
                    Class.forName(className);
                    GDTLogger2.logFormatted(PluginClassChecker.getLogTag() + StringDecoder2.decode(new byte[]{}, 217) + className, new Object[0]);
                    PluginClassChecker.addLoadedClass(checker, className);
                } catch (ClassNotFoundException e) {
                    GDTLogger2.logFormatted(PluginClassChecker.getLogTag() + StringDecoder2.decode(new byte[]{}, 229) + className, new Object[0]);
                }
            }
        }

        if (PluginClassChecker.getFallbackClasses(checker) != null && PluginClassChecker.getFallbackClasses(checker).length > 0) {
            String[] classes = PluginClassChecker.getFallbackClasses(checker);
            int length = classes.length;
            
            for(int i = 0; i < length; ++i) {
                String className = classes[i];
                
                try {
                    Class.forName(className);
                    GDTLogger2.logFormatted(new StringBuilder().append(PluginClassChecker.getLogTag()).append(StringDecoder2.decode(new byte[]{118, 30, 123, 9, 108, 76, 37, 86, 118, 23, 55, 84, 56, 89, 42, 89, -74, 10, -112}, 2)).append(className).toString(), new Object[0]);
                    PluginClassChecker.addFailureCount(checker, className);
                } catch (ClassNotFoundException e) {
                    GDTLogger2.logFormatted(PluginClassChecker.getLogTag() + StringDecoder2.decode(new byte[]{}, 114) + className, new Object[0]);
                }
            }
        }

    }
}
