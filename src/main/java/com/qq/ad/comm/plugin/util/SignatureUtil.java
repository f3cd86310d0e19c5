/*
 * Builds a text fingerprint of the running app's signing certificates. It reads the package's
 * signatures from PackageManager and hashes each one with MessageDigest. Each hash is rendered as
 * upper-case hex by toHex, and the results are joined with a separator string. Returns null if the
 * package lookup fails.
 */
package com.qq.ad.comm.plugin.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import stringguard.runtime.core.codec.decoder.StringDecoder;
import stringguard.runtime.core.codec.decoder.StringDecoder2;

public class SignatureUtil {

    private static final char[] HEX_DIGITS = new char[] {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

    public static String getSignatureDigest(Context context) {
        String digest = null;
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;
            final int signLength = signatures.length;
            StringBuilder builder = new StringBuilder();
            // One digest per signature, in the order PackageManager returns them. The separator is
            // appended after every entry except the last.
            for (int i = 0; i < signLength; i++) {
                Signature sig = signatures[i];
                try {
                    MessageDigest messagedigest = MessageDigest.getInstance( /* algorithm= */StringDecoder.decode(new byte[] {}, 117));
                    messagedigest.update(sig.toByteArray());
                    builder.append(toHex(messagedigest.digest()));
                    if (i != signLength - 1) {
                        builder.append(
                                StringDecoder2.decode(new byte[] {}, 206));
                    }
                } catch (NoSuchAlgorithmException e) {
                    PluginLogger
                            .log(StringDecoder2.decode(new byte[] {}, 200) + e.getMessage(), new Object[0]);
                }
            }
            digest = builder.toString();
        } catch (Exception e) {
            PluginLogger.log(/* msg= */ StringDecoder.decode(new byte[] {}, 177) + e.getMessage(), new Object[0]);
        }
        return digest;
    }

    /**
     * Each byte becomes two characters, high nibble first. For example, byte 0xA7 yields "A7" and
     * 0x05 yields "05", so the output is always twice the input length.
     */
    private static String toHex(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            int b = bytes[i];
            // b holds a sign-extended int, so 0xA7 is -89 here. After the unsigned shift, the 0xf
            // mask keeps only the original high nibble, 0xA, which keeps the index within 0 to 15.
            out[i * 2] = HEX_DIGITS[0xf & (b >>> 4)];
            out[i * 2 + 1] = HEX_DIGITS[0xf & b];
        }
        return new String(out);
    }

}
