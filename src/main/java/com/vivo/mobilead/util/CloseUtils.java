package com.vivo.mobilead.util;

import java.io.Closeable;

/**
 * Closes streams, skipping nulls and ignoring failures
 */
public final class CloseUtils {

    private CloseUtils() {
    }

    public static void close(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public static void closeQuietly(Closeable... closeables) {
        close(closeables);
    }
}
