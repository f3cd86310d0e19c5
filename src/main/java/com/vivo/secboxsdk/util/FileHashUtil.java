/*
 * Computes a digest of a file's contents and pulls class path entries out of the text form of this
 * class's loader. fileDigest streams the file through a MessageDigest in fixed-size chunks, logs
 * failures through SecLog, and passes the digest bytes to toHex, which pads each byte to two
 * digits and upper-cases the result. getClassPathEntries and isEmpty stand alone and share no
 * state with the digest path.
 */
package com.vivo.secboxsdk.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;

import strings.protect.runtime.core.decoder.StringDecoder;
import strings.protect.runtime.core.decoder.StringDecoder2;

public class FileHashUtil {
    /**
     * Returns null when there is no class loader or when the marker from StringDecoder is absent
     * from the loader's toString text; otherwise it keeps the text from the marker onward, removes
     * literal matches of one string and regex matches of another, and splits what remains on a
     * separator regex.
     */
    public static String[] getClassPathEntries() {
        ClassLoader classLoader = FileHashUtil.class.getClassLoader();
        String[] entries = null;
        if (classLoader == null) {
            return null;
        }
        String loaderDescription = classLoader.toString();
        int indexOf = loaderDescription.indexOf(StringDecoder.name(new byte[0], 113));
        if (indexOf != -1) {
            entries = loaderDescription.substring(indexOf).replace(StringDecoder.name(new byte[0], 164), "").replaceAll(StringDecoder2.cacheHelper(new byte[0], 122), "").split(StringDecoder2.cacheHelper(new byte[0], 205));
        }
        return entries;
    }

    /**
     * Masking each byte with 255 keeps negative bytes in the range 00 to ff instead of
     * sign-extended text; a one-digit result such as byte 0x0A giving "a" gets a prefix from
     * StringDecoder2 before it. An empty array gives "".
     */
    private static String toHex(byte[] bytes) {
        StringBuffer stringBuffer = new StringBuffer();
        for (byte b : bytes) {
            String hex = Integer.toHexString(b & 255);
            if (hex.length() == 1) {
                stringBuffer.append(StringDecoder2.cacheHelper(new byte[0], 228));
            }
            stringBuffer.append(hex);
        }
        return stringBuffer.toString().toUpperCase();
    }

    // Returns the upper-case hex digest of the file, or "" if it is not a file or cannot be read.
    public static String fileDigest(File file) {
        // Directories and missing paths fail isFile, so no stream is ever opened for them.
        if (!file.isFile()) {
            return "";
        }
        MessageDigest instance;
        FileInputStream inputStream = null;
        byte[] buffer = new byte[20480];
        try {
            try {
                // The algorithm name comes from StringDecoder; an unknown name throws here before
                // the stream exists, so the catch sees inputStream still null.
                instance = MessageDigest.getInstance(StringDecoder.name(new byte[0], 132));
                inputStream = new FileInputStream(file);
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    // read may return fewer than 20480 bytes, so only the first read bytes are fed
                    // to the digest.
                    instance.update(buffer, 0, read);
                }
            } catch (Exception e) {
                SecLog.errorWithCause(StringDecoder.name(new byte[0], 75), StringDecoder2.cacheHelper(new byte[0], 118) + e.getMessage(), e);
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException closeError) {
                        SecLog.errorWithCause(StringDecoder.name(new byte[0], 210), StringDecoder.name(new byte[0], 208) + closeError.getMessage(), closeError);
                    }
                }
                return "";
            }
        } catch (Throwable th) {
            // Catches what the inner handler does not, such as an Error, closes the stream if open
            // and rethrows it.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException closeError) {
                    SecLog.errorWithCause(StringDecoder2.cacheHelper(new byte[0], 220), StringDecoder2.cacheHelper(new byte[0], 174) + closeError.getMessage(), closeError);
                }
            }
            throw th;
        }
        try {
            // Reached only after the read loop ends normally, so both inputStream and instance are
            // set; a close failure is logged and the digest is still returned.
            inputStream.close();
        } catch (IOException closeError) {
            SecLog.errorWithCause(StringDecoder2.cacheHelper(new byte[0], 223), StringDecoder2.cacheHelper(new byte[0], 105) + closeError.getMessage(), closeError);
        }
        return toHex(instance.digest());
    }

    public static boolean isEmpty(byte[] bytes) {
        return bytes == null || bytes.length == 0;
    }
}
