/*
 * Hashes strings with MessageDigest and renders the hash as hex text, two characters per byte.
 * digest builds the text from the HEX_DIGITS lookup table and returns null on failure. digestAlt
 * formats with Integer.toHexString and returns "" on failure. Both encode the input with the
 * platform default charset.
 */
package app.asset.loader;

import java.security.MessageDigest;

import app.runtime.strings.codec.decoder.StringDecoder;
import app.runtime.strings.codec.decoder.StringDecoder2;

/**
 * Utility functions for calculating digest.
 */
public final class DigestUtils {
    /**
     * Sixteen entries indexed by nibble value 0 to 15; toHex(byte) reads it once for each half of
     * a byte.
     */
    public static final String[] HEX_DIGITS =
            {
                StringDecoder.decode(new byte[]{}, 90),
                StringDecoder.decode(new byte[]{}, 112),
                StringDecoder.decode(new byte[]{}, 51),
                StringDecoder2.decode(new byte[]{}, 177),
                StringDecoder2.decode(new byte[]{}, 130),
                StringDecoder.decode(new byte[]{}, 121),
                StringDecoder2.decode(new byte[]{}, 160),
                StringDecoder2.decode(new byte[]{}, 147),
                StringDecoder2.decode(new byte[]{}, 75),
                StringDecoder2.decode(new byte[]{}, 146),
                StringDecoder2.decode(new byte[]{}, 194),
                StringDecoder2.decode(new byte[]{}, 158),
                StringDecoder2.decode(new byte[]{}, 161),
                StringDecoder.decode(new byte[]{}, 126),
                StringDecoder2.decode(new byte[]{}, 152),
                StringDecoder.decode(new byte[]{}, 53)
    };

    public static String digest(String str) {
        String re = null;
        try {
            // A null argument throws here; the empty catch then leaves re null.
            re = new String(str);
            MessageDigest md = MessageDigest.getInstance(StringDecoder2.decode(new byte[]{}, 234));
            byte[] buf = md.digest(re.getBytes());
            re = toHex(buf);
        } catch (Exception e) {
        }

        return re;
    }

    /**
     * Maps the signed byte into 0..255 and splits it into high and low nibbles. For example, -1
     * becomes 255, so d1 = 15 and d2 = 15; 10 gives d1 = 0 and d2 = 10.
     */
    public static String toHex(byte adByte) {
        int n = adByte;
        if (n < 0) {
            n = 256 + n;
        }
        int d1 = n / 16;
        int d2 = n % 16;

        return HEX_DIGITS[d1] + HEX_DIGITS[d2];
    }

    public static String toHex(byte[] buf) {
        StringBuffer strBuf = new StringBuffer();
        for (int i = 0; i < buf.length; i++) {
            strBuf.append(toHex(buf[i]));
        }

        return strBuf.toString();
    }

    public static String digestAlt(String str) {
        try {
            final byte[] digest = MessageDigest.getInstance(StringDecoder2.decode(new byte[]{-55, -115, -72}, 132)).digest(str.getBytes());
            final StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // OR-ing in 0xFFFFFF00 forces eight hex digits, and substring(6) keeps the last
                // two, which zero-pads small bytes: 0x05 gives "ffffff05", then "05".
                builder.append(Integer.toHexString((b & 0xFF) | 0xFFFFFF00).substring(6));
            }
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
