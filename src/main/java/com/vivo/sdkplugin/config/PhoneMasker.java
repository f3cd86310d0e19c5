package com.vivo.sdkplugin.config;

import android.text.TextUtils;

import com.vivo.sdkplugin.config.validate.Validator;

import textcodec.runtime.support.codec.impl.StringDecoder;
import textcodec.runtime.support.codec.impl.StringDecoder2;

public class PhoneMasker {
    public static String maskPhone(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return "";
        }
        if (Validator.isValid(mobile)) {
            String[] mls = mobile.split(StringDecoder.name(new byte[]{}, 92));
            int mlen = mls[0].length();
            if (mlen > 3) {
                int keep = mlen - 3;
                if (keep > 4) {
                    keep = 4;
                }
                String first = mls[0].substring(0, keep);
                String last = mls[0].substring(mls[0].length() - 1, mls[0].length());
                mobile = first + StringDecoder2.cacheHelper(new byte[]{}, 141) + last + StringDecoder.name(new byte[]{}, 38) + mls[1];
            }
        } else if (Validator.matchesPattern(mobile)) {
            mobile = mobile.substring(0, 3) + StringDecoder.name(new byte[]{}, 183) + mobile.substring(7);
        } else {
            int mlen = mobile.length();
            if (mlen > 3) {
                int keep = mlen - 3;
                if (keep > 4) {
                    keep = 4;
                }
                String first = mobile.substring(0, keep);
                String last = mobile.substring(mobile.length() - 1, mobile.length());
                mobile = first + StringDecoder2.cacheHelper(new byte[]{}, 31) + last;
            } else if (mlen == 3) {
                String first = mobile.substring(0, 1);
                String last = mobile.substring(mobile.length() - 1, mobile.length());
                mobile = first + StringDecoder2.cacheHelper(new byte[]{-111}, 187) + last;
            } else if (mlen == 2) {
                String first = mobile.substring(0, 1);
                mobile = first + StringDecoder2.cacheHelper(new byte[]{-91}, 143);
            }
        }
        return mobile;
    }
}
