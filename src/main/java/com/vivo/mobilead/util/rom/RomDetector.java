/*
 * Tells which device vendor the app runs on, one predicate per vendor, by comparing
 * Build.MANUFACTURER, Build.BRAND and in one case Build.DISPLAY with decoded names, ignoring case.
 * Other checks read a value through invokeStaticString, which resolves a static two-String method
 * by reflection and counts any non-empty result as a match. The methods share no state and can be
 * called in any order. Reflection failures are logged through DebugLog and read as an empty value.
 */
package com.vivo.mobilead.util.rom;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

import strguard.runtime.core.text.decode.StringDecoder;
import strguard.runtime.core.text.decode.StringDecoder2;

public final class RomDetector {

    /**
     * Calls a static two-String method resolved by reflection with the given
     * arguments; returns an empty string on failure or a null result.
     */
    public static String invokeStaticString(String key, String defaultValue) {
        String result = null;

        try {
            // The class and method names are decoded at call time; any failure to look them up or
            // invoke them, including a non-String result, is caught below.
            Class<?> clazz = Class.forName(StringDecoder2.decode(new byte[]{}, 55));
            Method method = clazz.getMethod(StringDecoder.name(new byte[]{}, 45),
                    String.class, String.class);
            // The receiver argument is ignored for a static method, so passing the Class object
            // has no effect.
            result = (String) method.invoke(clazz, key, defaultValue);
        } catch (Exception ex) {
            DebugLog.log(StringDecoder.name(new byte[]{}, 155) + ex);
        }

        // An empty string, not defaultValue, comes back on failure or on a null result.
        return result != null ? result : "";
    }

    /**
     * Returns whether the device manufacturer or brand matches the vendor
     *
     * @return boolean whether vendor matches the device
     */
    public static boolean isVendorMatchB() {
        return (Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.name(new byte[]{}, 173)) || Build.BRAND.equalsIgnoreCase(StringDecoder.name(new byte[]{}, 61)));
    }

    public static boolean hasSystemProperty() {
        // True when the reflective read for its key returns any non-empty value.
        String version = invokeStaticString(StringDecoder.name(new byte[]{}, 235), "");
        return !TextUtils.isEmpty(version);
    }


    public static boolean isVendorMatchD() {
        return (Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.name(new byte[]{}, 236)) || Build.BRAND.equalsIgnoreCase(StringDecoder.name(new byte[]{}, 15)) || Build.BRAND.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 168)));
    }

    public static boolean isVendorMatchE() {
        return (Build.MANUFACTURER.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 38)) || Build.BRAND.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 51)) || Build.BRAND.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 42)));
    }

    public static boolean isVendorMatchF() {
        // A match can also come from the display build string, which is upper-cased before the
        // substring check.
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.name(new byte[]{}, 145))
                || Build.BRAND.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 117))
                || Build.DISPLAY.toUpperCase().contains(StringDecoder2.decode(new byte[]{}, 184));
    }

    public static boolean hasFlagProperty() {
        String flyme = invokeStaticString(StringDecoder.name(new byte[]{}, 194), "");
        return !TextUtils.isEmpty(flyme);
    }

    public static boolean isVendorMatchH() {
        return (Build.MANUFACTURER.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 79)) || Build.BRAND.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 38)));
    }

    public static boolean isVendorMatchI() {
        return (Build.MANUFACTURER.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 208)) || Build.BRAND.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 143)));
    }

    public static boolean isVendorMatchJ() {
        return (Build.MANUFACTURER.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 155)) || Build.BRAND.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 106)));
    }

    public static boolean isVendorMatchK() {
        // This also matches on any device whose reflective read returns a non-empty value,
        // whatever its manufacturer or brand.
        return (Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.name(new byte[]{}, 243)) ||
                Build.BRAND.equalsIgnoreCase(StringDecoder.name(new byte[]{}, 129)) || Build.BRAND.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 30))
                || !TextUtils.isEmpty(invokeStaticString(StringDecoder2.decode(new byte[]{}, 76), "")));
    }

    public static boolean isVendorMatchL() {
        return (Build.MANUFACTURER.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 196)) || Build.BRAND.equalsIgnoreCase(StringDecoder.name(new byte[]{}, 211)));
    }

    public static boolean isManufacturerPrefixM() {
        String manufacturer = android.os.Build.MANUFACTURER;
        boolean match = false;
        // An empty manufacturer never matches; otherwise the lower-cased name must contain one
        // marker or start with another.
        if (TextUtils.isEmpty(manufacturer)) {
            return match;
        } else {
            if (manufacturer.toLowerCase().contains(StringDecoder2.decode(new byte[]{}, 17)) || manufacturer.toLowerCase().startsWith(StringDecoder2.decode(new byte[]{}, 83))) {
                match = true;
                return match;
            } else {
                match = false;
                return match;
            }
        }
    }

    public static boolean isVendorMatchN() {
        return (Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.name(new byte[]{}, 30)) || Build.BRAND.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 171)) || Build.BRAND.equalsIgnoreCase(StringDecoder.name(new byte[]{}, 109)));
    }

    public static boolean isVendorMatchA() {
        return (Build.MANUFACTURER.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 153)) || Build.BRAND.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 170)));
    }

}
