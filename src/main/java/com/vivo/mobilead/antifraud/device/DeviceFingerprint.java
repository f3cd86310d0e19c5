/*
 * Builds a text string of flags from checks on the device. Each check yields a boolean, flagToText
 * turns it into one of two fixed strings, and buildFingerprint appends them in a fixed order. The
 * checks test whether listed file paths exist, whether one readable file holds listed keys,
 * whether the caller's name matches a list ignoring case, whether Build fields equal fixed values,
 * and whether the candidate equals a fixed value in lowercase. Each check catches its own
 * exceptions and reports false, so a failure reads the same as a negative result.
 */
package com.vivo.mobilead.antifraud.device;

import android.os.Build;

import java.io.File;
import java.io.FileInputStream;

import com.vivo.mobilead.antifraud.io.IoUtils;
import com.vivo.mobilead.http.UrlUtils;
import stringguard.runtime.core.codec.text.StringDecoder;
import stringguard.runtime.core.codec.text.StringDecoder2;

public final class DeviceFingerprint {
    private static final String[] suspiciousFiles = {};
    private static final String[] knownNames = {};
    private static final String[] rootFiles = {};
    private static final String[] procContentKeys = {};
    private static final String[] unusedNames = null;
    private static final String[] unusedList = null;
    private static String cachedValue = "";

    /**
     * Appends seven flags in order: suspicious files, file content, root files, a constant false,
     * name match, Build-field match and candidate match. Anything parsing the result relies on
     * these positions, so inserting or reordering a check shifts every later flag.
     */
    public static String buildFingerprint(String name, String candidate) {
        StringBuilder builder = new StringBuilder();
        builder.append(flagToText(hasSuspiciousFiles()));
        builder.append(flagToText(hasSuspiciousContent()));
        builder.append(flagToText(hasRootFiles()));
        // The constant false keeps this slot filled, so the flags after it stay in the same
        // positions.
        builder.append(flagToText(false));
        builder.append(flagToText(matchesKnownName(name)));
        // Reads each Build field into a local once. A single equal field is enough to set the flag
        // that follows.
        String board = Build.BOARD;
        String bootloader = Build.BOOTLOADER;
        String brand = Build.BRAND;
        String device = Build.DEVICE;
        String hardware = Build.HARDWARE;
        String model = Build.MODEL;
        String product = Build.PRODUCT;
        // Compares the build properties against a second set of encoded values
        builder.append(flagToText(StringDecoder.name(new byte[]{}, 129).equals(board)
                || StringDecoder.name(new byte[]{}, 38).equals(bootloader)
                || StringDecoder.name(new byte[]{}, 45).equals(brand)
                || StringDecoder.name(new byte[]{}, 220).equals(device)
                || StringDecoder.name(new byte[]{}, 116).equals(model)
                || StringDecoder.name(new byte[]{}, 81).equals(product)
                || StringDecoder2.cacheHelper(new byte[]{}, 93).equals(hardware)));
        builder.append(flagToText(matchesLowerCase(candidate)));
        return builder.toString();
    }

    /**
     * True and false each map to their own fixed string, which buildFingerprint appends once per
     * check.
     */
    private static String flagToText(boolean value) {
        return value
                ? StringDecoder.name(new byte[]{}, 134)
                : StringDecoder.name(new byte[]{}, 18);
    }

    /**
     * Returns true at the first listed path that exists. Returns false when none exists, the list
     * is empty, or a File call throws, such as a security exception.
     */
    private static boolean hasSuspiciousFiles() {
        try {
            String[] paths = suspiciousFiles;
            int count = paths.length;

            for(int i = 0; i < count; ++i) {
                String path = paths[i];
                File file = new File(path);
                if (file.exists()) {
                    return true;
                }
            }

            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Compares ignoring case. Passing null to equalsIgnoreCase returns false instead of throwing,
     * so a null name gives false.
     */
    private static boolean matchesKnownName(String name) {
        try {
            String[] names = knownNames;
            int count = names.length;

            for(int i = 0; i < count; ++i) {
                String known = names[i];
                if (known.equalsIgnoreCase(name)) {
                    return true;
                }
            }

            return false;
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean hasRootFiles() {
        try {
            String[] paths = rootFiles;
            int count = paths.length;

            for(int i = 0; i < count; ++i) {
                String path = paths[i];
                File file = new File(path);
                if (file.exists()) {
                    return true;
                }
            }

            return false;
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean isDisabled() {
        return false;
    }

    /**
     * Reads the whole file at a fixed path into a string using the default charset. Reports true
     * if any listed key appears in it. A missing or unreadable file gives false.
     */
    private static boolean hasSuspiciousContent() {
        try {
            File file = new File(StringDecoder.name(new byte[]{}, 82));
            if (file.exists() && file.canRead()) {
                FileInputStream stream = null;

                try {
                    stream = new FileInputStream(file);
                    String content = new String(UrlUtils.readAllBytes(stream));

                    for(int i = 0; i < procContentKeys.length; ++i) {
                        String key = procContentKeys[i];
                        if (content.contains(key)) {
                            return true;
                        }
                    }

                    return false;
                } catch (Exception e) {
                    return false;
                } finally {
                    // Runs on every exit, including the early true return, so the stream is closed
                    // however the loop ends. The stream is still null if the constructor threw.
                    IoUtils.closeQuietly(stream);
                }
            } else {
                return false;
            }
        } catch (Throwable e) {
            // Catching Throwable also turns errors, such as running out of memory on a large file,
            // into false.
            return false;
        }
    }

    private static boolean matchesLowerCase(String candidate) {
        try {
            // A null candidate makes toLowerCase throw, and the catch turns that into false.
            // toLowerCase uses the default locale, so locales with special casing rules can change
            // the result.
            return candidate.toLowerCase().equals(StringDecoder.name(new byte[]{}, 121));
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean isEmulatorBuild() {
        String board = Build.BOARD;
        String bootloader = Build.BOOTLOADER;
        String brand = Build.BRAND;
        String device = Build.DEVICE;
        String hardware = Build.HARDWARE;
        String model = Build.MODEL;
        String product = Build.PRODUCT;
        return StringDecoder2.cacheHelper(new byte[]{}, 108).equals(board) || StringDecoder.name(new byte[]{}, 176).equals(bootloader) || StringDecoder2.cacheHelper(new byte[]{}, 230).equals(brand) || StringDecoder2.cacheHelper(new byte[]{}, 217).equals(device) || StringDecoder2.cacheHelper(new byte[]{}, 252).equals(model) || StringDecoder.name(new byte[]{}, 201).equals(product) || StringDecoder.name(new byte[]{}, 150).equals(hardware);
    }
}
