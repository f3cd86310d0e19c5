/*
 * Keeps string settings that are computed once when the class is first loaded, and routes every
 * method to gdtadv.getobjresult by a fixed number, casting the returned object to the declared
 * type. remoteValue is read from the SM configuration at load time. defaultValue falls back to a
 * constant string when that read is empty.
 */
package com.qq.ad.comm.plugin.util;

import android.text.TextUtils;

import com.qq.e.comm.managers.GDTADManager;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import stringguard.runtime.core.codec.impl.StringDecoder;
import stringguard.runtime.core.codec.impl.StringDecoder2;

import yaq.gdtadv;

/**
 * 安全配置工具类 - 方法的实现由 gdtadv 按编号提供
 */
public class SecureConfigUtils {
    /**
     * 格式化得到的字符串
     */
    private static final String formatTemplate = String.format(StringDecoder2.cacheHelper(new byte[]{},215), StringDecoder.name(new byte[]{},201));
    /**
     * 从 SM 配置中读取的值
     */
    private static final String remoteValue = GDTADManager.getInstance().getSM().getString(StringDecoder.name(new byte[]{},82));
    /**
     * 配置值为空时使用默认值
     */
    public static final String defaultValue = TextUtils.isEmpty(remoteValue) ? StringDecoder.name(new byte[]{},190) :remoteValue;


    /**
     * Sends input to handler 176. A result that is not a String would throw ClassCastException.
     */
    public static String lookupConfig(String input) {
        return (String) gdtadv.getobjresult(176, 1, input);
    }

    /**
     * Calls handler 175 with only the shared second argument 1.
     */
    private static String getSessionId() {
        return (String) gdtadv.getobjresult(175, 1);
    }

    /**
     * Passes the array to handler 177 wrapped in an explicit Object[], and casts the result to
     * byte[].
     */
    private static byte[] decryptBytes(byte[] data) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        return (byte[]) gdtadv.getobjresult(177, 1, new Object[]{data});
    }

    /**
     * Same calling pattern as decryptBytes, but with handler 179.
     */
    private static byte[] encryptBytes(byte[] data) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        return (byte[]) gdtadv.getobjresult(179, 1, new Object[]{data});
    }

    /**
     * Same shape as lookupConfig, but with handler 178.
     */
    public static String fetchString(String input) {
        return (String) gdtadv.getobjresult(178, 1, input);
    }
}
