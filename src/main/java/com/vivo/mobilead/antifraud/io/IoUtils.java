package com.vivo.mobilead.antifraud.io;

import android.content.Context;
import android.content.pm.PackageManager;

import com.vivo.mobilead.antifraud.core.AppContextHolder;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;

/**
 * File, digest and permission helpers of the anti-fraud collectors
 */
public final class IoUtils {

    public static void closeQuietly(Closeable closeable) {
        com.vivo.mobilead.cache.IoUtils.closeQuietly(closeable);
    }

    // Whether the app holds the permission
    public static boolean isEnabled(String permission) {
        Context context = AppContextHolder.context;
        return context != null && context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static String readFile(File file) throws IOException {
        FileInputStream stream = new FileInputStream(file);
        try {
            byte[] buffer = new byte[(int) file.length()];
            int read = stream.read(buffer);
            return new String(buffer, 0, Math.max(read, 0));
        } finally {
            closeQuietly(stream);
        }
    }

    public static String hash(String value) {
        try {
            return hashBytes(value.getBytes());
        } catch (IOException e) {
            return null;
        }
    }

    // Hex of the bytes' MD5 digest
    public static String hashBytes(byte[] bytes) throws IOException {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IOException(e);
        }
    }
}
