package com.vivo.sdkplugin.config.validate;

import android.text.TextUtils;

import java.util.regex.Pattern;

import protect.strings.runtime.decode.impl.StringDecoder;
import protect.strings.runtime.decode.impl.StringDecoder2;

public class Validator {
    public static boolean isValid(String value) {
        if (TextUtils.isEmpty(value) || !value.contains(StringDecoder.name(new byte[]{}, 215))) {
            return false;
        }
        if (Pattern.compile(StringDecoder2.cacheHelper(new byte[]{}, 83)).matcher(value).matches()) {
            return true;
        }
        return false;
    }

    public static boolean matchesPattern(String value) {
        return Pattern.compile(StringDecoder.name(new byte[]{}, 26)).matcher(value).matches();
    }
}
