/*
 * Derives a name for the app's Linux user ID and passes it to an IdCallback. readAppUid runs a
 * decoded shell command through execCommand, cuts a numeric field out of the output, and falls
 * back to the ApplicationInfo uid from AppContextHolder.context. resolveUidName turns that uid
 * into a name, by formatting on newer SDK levels and by reflection on older ones. reportUid calls
 * the callback only when both the uid name and a second command's output are non-empty. Any
 * exception ends the call without a result.
 */
package com.vivo.mobilead.antifraud.device;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobilead.antifraud.core.AppContextHolder;
import com.vivo.mobilead.antifraud.deviceid.IdCallback;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;

import strings.codec.codec.cipher.cipher.StringDecoder;
import strings.codec.codec.cipher.cipher.StringDecoder2;

public final class AppUidHelper {
    /**
     * Uses 0 to mean "not found", so the result is null when neither the command nor the
     * application info yields a uid.
     */
    private static String readAppUid() {
        int uid = 0;
        try {
            String result = execCommand(StringDecoder.decode(new byte[]{51, 98, 122, 73, 54, 77, 101, 51, 120, 97,
                    114, 74, 53, 112, 88, 119, 110, 80, 114, 86, 116, 116, 71, 106, 122, 76, 110, 74, 10}, 190));
            if (!TextUtils.isEmpty(result)) {
                // Both searches use lastIndexOf, so only the final marker and terminator in the
                // output count.
                int startIndex = result.lastIndexOf(StringDecoder2.decode(new byte[]{}, 83));
                int endIndex = result.lastIndexOf(StringDecoder.decode(new byte[]{}, 161));
                if (startIndex >= 0) {
                    // Takes the text from 4 characters past the marker up to the terminator, or to
                    // the end when the terminator is missing or at index 0. It then removes every
                    // match of a decoded regular expression, since replaceAll treats its pattern
                    // as a regex.
                    String tmp = result.substring(startIndex + 4, endIndex <= 0 ? result.length() : endIndex)
                            .replaceAll(StringDecoder.decode(new byte[]{}, 63), "");
                    // Parsing needs an all-digit string. A digit run too long for an int still
                    // throws NumberFormatException, which the outer catch absorbs, leaving uid at
                    // 0.
                    if (isAllDigits(tmp)) {
                        uid = Integer.valueOf(tmp);
                    }
                }
            }
        } catch (Exception ignored) {
        }
        if (uid == 0) {
            try {
                Context context = AppContextHolder.context;
                if (context != null) {
                    uid = context.getApplicationInfo().uid;
                }
            } catch (Exception ignored) {
            }
        }
        if (uid == 0) {
            return null;
        }
        return resolveUidName(uid);
    }

    private static String resolveUidName(int uid) {
        String uidName = null;
        // Above SDK 27 the name is formatted from uid - 10000, so uid 10123 is formatted with 123.
        // Locale.CHINA fixes the number formatting regardless of the device locale.
        if (Build.VERSION.SDK_INT > 27) {
            uidName = String.format(Locale.CHINA, StringDecoder.decode(new byte[]{}, 150), uid - 10000);
        } else {
            // Older releases: look the name up by reflection, formatting one if that fails
            try {
                Field holderField = Class.forName(StringDecoder2.decode(new byte[]{}, 167))
                        .getDeclaredField(StringDecoder.decode(new byte[]{}, 11));
                if (!holderField.isAccessible()) {
                    holderField.setAccessible(true);
                }
                // Reads a static field, which is why the receiver is null.
                Object holder = holderField.get(null);
                if (holder == null) {
                    return uidName;
                }
                Method lookupMethod = holder.getClass().getMethod(StringDecoder.decode(new byte[]{}, 6), new Class[]{Integer.TYPE});
                if (lookupMethod != null) {
                    if (!lookupMethod.isAccessible()) {
                        lookupMethod.setAccessible(true);
                    }
                    Object info = lookupMethod.invoke(holder, uid);
                    if (info != null) {
                        Field nameField = info.getClass().getDeclaredField(StringDecoder2.decode(new byte[]{}, 150));
                        if (!nameField.isAccessible()) {
                            nameField.setAccessible(true);
                        }
                        return (String) nameField.get(info);
                    }
                }
                // Returns null when the lookup method is missing or returns null. Only a thrown
                // exception falls through to the formatted name below.
                return uidName;
            } catch (Exception e1) {
                uidName = String.format(Locale.CHINA, StringDecoder.decode(new byte[]{}, 33), uid - 10000);
            }
        }
        return uidName;
    }

    /**
     * Reads in 512-byte chunks using the platform default charset. It stops on a read of 0 or
     * less, or returns as soon as a read fills less than the whole buffer.
     */
    private static String readStream(BufferedInputStream is) {
        byte[] buff = new byte[512];
        StringBuilder content = new StringBuilder();
        try {
            while (true) {
                int length = is.read(buff);
                if (length <= 0) {
                    break;
                }
                content.append(new String(buff, 0, length));
                if (length < 512) {
                    return content.toString();
                }
            }
        } catch (Exception ignored) {
        }
        return content.toString();
    }

    /**
     * Returns the command's output, or null if starting the process or waiting throws. The finally
     * block closes the stream and destroys the process on every path.
     */
    private static String execCommand(String command) {
        Process process = null;
        BufferedInputStream bufferedInputStream = null;
        try {
            process = Runtime.getRuntime().exec(command);
            bufferedInputStream = new BufferedInputStream(process.getInputStream());
            // Waits for the command to exit before any of its output is read.
            process.waitFor();
            return readStream(bufferedInputStream);
        } catch (Exception e) {
            return null;
        } finally {
            if (bufferedInputStream != null) {
                try {
                    bufferedInputStream.close();
                } catch (IOException ignored) {
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
    }

    public static void reportUid(IdCallback cb) {
        try {
            String appUid = readAppUid();
            if (TextUtils.isEmpty(appUid)) {
                return;
            }
            String result = execCommand(StringDecoder2.decode(new byte[]{}, 31));
            if (TextUtils.isEmpty(result)
                    || result.split(StringDecoder.decode(new byte[]{}, 200)).length <= 0) {
                return;
            }
            cb.onResult(appUid);
        } catch (Exception ignored) {
        }
    }

    /**
     * Follows the same steps as reportUid, but with a different decoded command and separator.
     */
    private static void reportUidFromCommand(IdCallback cb) {
        try {
            String appUid = readAppUid();
            if (TextUtils.isEmpty(appUid)) {
                return;
            }
            String result = execCommand(StringDecoder.decode(new byte[]{}, 91));
            if (TextUtils.isEmpty(result)
                    || result.split(StringDecoder2.decode(new byte[]{}, 68)).length <= 0) {
                return;
            }
            cb.onResult(appUid);
        } catch (Exception ignored) {
        }
    }

    private static boolean isAllDigits(String value) {
        if (value == null || value.length() == 0) {
            return false;
        }
        for (int i = 0; i < value.length(); i++) {
            if (!Character.isDigit(value.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
