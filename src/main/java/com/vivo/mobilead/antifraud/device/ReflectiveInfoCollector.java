/*
 * Reads static field values from a class whose name is decoded at run time and returns them as a
 * map from lower-cased field name to string value. collectStaticFields gets that class's fields
 * through ProxyInvoker. It then picks a decoded list of names to filter them by. With
 * includeInstance set, it first reads one extra static value by name and uses a different list.
 * Failures are swallowed, so callers get whatever entries were stored before the failure, which
 * may be an empty map.
 */
package com.vivo.mobilead.antifraud.device;

import java.lang.reflect.Field;
import java.util.HashMap;

import shield.runtime.runtime.strings.strings.StringDecoder2;

public final class ReflectiveInfoCollector {

    public static HashMap<String, String> collectStaticFields(boolean includeInstance) {

        HashMap<String, String> result = new HashMap<String, String>();

        try {
            byte[] encodedClassName = new byte[]{95, 58, 3, 50, 11, 105, 81, 53, 12, 60, 5, 51, 10, 104, 12, 61, 4, 52, 12, 111, 11, 58, 88, 60, 4, 101, 92, 106, 83, 96, 89, 59};
            String className = com.vivo.mobilead.antifraud.io.StringUtils2.decode(StringDecoder2.cacheHelper(encodedClassName, 102));
            Field[] fields = com.vivo.mobilead.antifraud.io.ProxyInvoker.getFields(className);
            String fieldNames;
            if (includeInstance) {
                try {
                    // The inner catch of Throwable means a failed lookup of this one extra value
                    // does not stop the field scan below.
                    String valueFieldName = com.vivo.mobilead.antifraud.io.StringUtils2.decode(StringDecoder2.cacheHelper(new byte[]{}, 97));
                    Object value = com.vivo.mobilead.antifraud.io.ProxyInvoker.getStaticFieldValue(className, valueFieldName);
                    if (value != null) {
                        result.put(com.vivo.mobilead.antifraud.io.StringUtils2.decode(StringDecoder2.cacheHelper(new byte[]{}, 78)), value.toString());
                    }
                } catch (Throwable ignored) {

                }

                fieldNames = com.vivo.mobilead.antifraud.io.StringUtils2.decode(StringDecoder2.cacheHelper(new byte[]{}, 6));
            } else {
                fieldNames = com.vivo.mobilead.antifraud.io.StringUtils2.decode(StringDecoder2.cacheHelper(new byte[]{}, 152));
            }

            Field[] allFields = fields;
            int fieldCount = fields.length;

            // Only fields whose lower-cased name appears in the decoded list are collected
            for (int index = 0; index < fieldCount; ++index) {
                Field field = allFields[index];
                field.setAccessible(true);
                String name = field.getName().toLowerCase();
                // contains is a substring test on the decoded list, so a field name that is only
                // part of a longer listed name also matches; for example, a list holding "abcd"
                // would accept a field named "bc".
                if (fieldNames.contains(name)) {
                    // field.get(null) reads a static value; a non-static field or a null value
                    // throws here, and the outer catch then ends the loop, keeping only the
                    // entries already stored.
                    result.put(name, field.get((Object) null).toString());
                }
            }

        } catch (Exception ignored) {

        }
        return result;
    }
}
