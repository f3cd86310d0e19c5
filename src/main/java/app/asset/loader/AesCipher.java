/*
 * Encrypts and decrypts text with a block cipher whose algorithm and transformation names are
 * decoded at run time. Both directions pass the key string through toKeyBytes, and the same 16
 * bytes serve as both the secret key and the IV, so text can only be decrypted with the key string
 * it was encrypted with. encryptString and decryptString wrap the byte-level methods in Base64
 * without line wrapping. Failures inside the byte-level methods come back as null, and the string
 * methods report them as an empty string.
 */
package app.asset.loader;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.runtime.strings.codec.decoder.StringDecoder;
import app.runtime.strings.codec.decoder.StringDecoder2;

public class AesCipher {

    /**
     * Encodes both the key and the plaintext; decryptString builds its result with the platform
     * default charset, not this one.
     */
    public static Charset charset = Charset
            .forName(StringDecoder2.decode(new byte[]{}, 73));

    // decoded at class load; the results are not used
    static {
        StringDecoder2.decode(new byte[]{}, 90);
        StringDecoder2.decode(new byte[]{}, 187);
    }

    /**
     * Truncates or pads the encoded key to exactly 16 bytes, padding with the ASCII character '0'
     * (0x30). For example, "abc" becomes a, b, c followed by 13 '0' bytes, and a 20-byte key keeps
     * only its first 16 bytes. A null key throws here, and both callers catch it.
     */
    public static byte[] toKeyBytes(String key) {
        byte[] keyBytes = key.getBytes(charset);
        byte[] result = new byte[16];
        for (int i = 0; i < 16; i++) {
            if (keyBytes.length > i) {
                result[i] = keyBytes[i];
            } else {
                result[i] = '0';
            }
        }
        return result;
    }

    public static byte[] encryptBytes(String content, String key) {
        try {
            byte[] keyBytes = toKeyBytes(key);
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, StringDecoder2.decode(new byte[]{}, 68));
            // The IV is the key bytes themselves, so decryptBytes must derive it the same way to
            // get the plaintext back.
            IvParameterSpec ivSpec = new IvParameterSpec(keyBytes);
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, 93));
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            return cipher.doFinal(content.getBytes(charset));
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
        return null;
    }

    /**
     * A wrong key or corrupted input usually fails in doFinal, which is caught, so the method
     * returns null.
     */
    public static byte[] decryptBytes(byte[] src, String key) {
        try {
            byte[] keyBytes = toKeyBytes(key);
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, StringDecoder.decode(new byte[]{}, 215));
            IvParameterSpec ivSpec = new IvParameterSpec(keyBytes);
            Cipher cipher = Cipher.getInstance(StringDecoder2.decode(new byte[]{}, 23));
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
            return cipher.doFinal(src);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
        return null;
    }

    public static String encryptString(String str, String key) {
        byte[] byteString = encryptBytes(str, key);
        final String encodeString;
        if (byteString != null) {
            // NO_WRAP yields a single-line string; decryptString decodes with the same flag.
            encodeString = new String(Base64.encode(byteString, Base64.NO_WRAP));
        } else {
            encodeString = "";
        }
        return encodeString;
    }

    public static String decryptString(String str, String key) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }

        String re;
        try {
            // Invalid Base64 throws IllegalArgumentException, which is caught below and turned
            // into "".
            byte[] src = Base64.decode(str.getBytes(), Base64.NO_WRAP);
            if (src != null) {
                byte[] result = decryptBytes(src, key);
                if (result != null) {
                    re = new String(result);
                } else {
                    re = "";
                }
            } else {
                re = "";
            }
        } catch (Exception e) {
            re = "";
        }

        return re;
    }
}
