/*
 * Computes a message digest of a string's bytes with a JDK MessageDigest algorithm and returns it
 * as lowercase hexadecimal text, two characters per digest byte.
 */
package com.vivo.mobilead.http;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import obfuscation.runtime.core.strings.decoder.StringDecoder2;

public class HashUtils {
    /**
     * 16进制转换后字母集合
     */
    private static final char[] HEX_DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
    };

    /**
     * 计算字符串的摘要
     *
     * @param str 要计算摘要的字符串
     * @return 小写十六进制形式的摘要
     */
    public static final String toHexDigest(String str) throws NoSuchAlgorithmException {
        try {
            // getBytes uses the platform default charset, so non-ASCII input hashes differently
            // where defaults differ.
            byte[] btInput = str.getBytes();
            // 获得 MessageDigest 对象
            byte[] mdInBytes = new byte[]{-103, -35, -24};
            MessageDigest mdInst = MessageDigest.getInstance(StringDecoder2.decode(mdInBytes, 212));
            // 使用指定的字节更新摘要
            mdInst.update(btInput);
            // 获得摘要
            byte[] md = mdInst.digest();
            // 把摘要转换成十六进制的字符串形式
            int j = md.length;
            // Each byte becomes two characters, so a 16-byte digest gives 32.
            char strConverted[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The byte is sign-extended to int, but masking with 0xf keeps one nibble: byte -1
                // gives index 15 twice, "FF", lowered to "ff".
                strConverted[k++] = HEX_DIGITS[byte0 >>> 4 & 0xf];
                strConverted[k++] = HEX_DIGITS[byte0 & 0xf];
            }
            return new String(strConverted).toLowerCase();
        } catch (Exception e) {
            // Exceptions, such as NoSuchAlgorithmException from getInstance, reach the caller
            // unchanged.
            throw e;
        }
    }
}
