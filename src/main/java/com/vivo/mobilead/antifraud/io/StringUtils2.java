/*
 * Provides null-tolerant string helpers and a reversible text encoding. encode inverts every byte
 * of the string's default-charset bytes and writes each as hex. decode parses the hex back into
 * bytes and inverts them again. Logger uses decode to build its tag. The other helpers cover
 * emptiness and blankness checks, null-safe trimming and equality, random letters and a
 * time-plus-random id.
 */
package com.vivo.mobilead.antifraud.io;

import android.text.TextUtils;

import java.util.Locale;
import java.util.Random;

import obfuscation.strings.runtime.codec.decoder.StringDecoder;
import obfuscation.strings.runtime.codec.decoder.StringDecoder2;

public final class StringUtils2 {

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static boolean isNotEmpty(String value) {
        return !StringUtils2.isEmpty(value);
    }
    private static boolean isBlank(String str) {
        // Trimming first means null, the empty string and whitespace-only strings all count as
        // blank.
        return StringUtils2.isEmpty(trim(str));
    }

    private static boolean isNotBlank(String str) {
        return !StringUtils2.isBlank(str);
    }

    private static String trim(String str) {
        return str == null ? null : str.trim();
    }

    private static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    public static boolean equals(String cs1, String cs2) {
        // TextUtils.equals treats two nulls as equal and a single null as unequal.
        return TextUtils.equals(cs1, cs2);
    }

    public static String generateId() {
        // Locale.CHINA fixes how the numbers are formatted; the random part lies in 0..99999.
        return String.format(
                Locale.CHINA,
                StringDecoder2.decode(new byte[]{}, 169),
                System.currentTimeMillis(),
                new Random().nextInt(100000)
        );
    }

    private static String randomLetters(int count) {
        char[] chars = new char[count];
        Random random = new Random();
        for (int i = 0; i < count; i++) {
            // nextInt(26) gives 0..25, so adding 'a' yields 'a'..'z'; a negative count fails at
            // the array allocation.
            chars[i] = (char) (random.nextInt(26) + 'a');
        }
        return new String(chars);
    }

    // Inverts every bit of the string's bytes and writes them as hex.
    private static String encode(String data) {
        byte[] bytes = StringUtils2.bitwiseNot(data.getBytes());
        final StringBuilder sb = new StringBuilder(bytes.length << 1);
        // Adding 256 to negatives gives the unsigned value: for 'A' (0x41) the inverted byte is
        // -66, which becomes 190 and prints as "be".
        for (int b : bytes) {
            while (b < 0) {
                b += 256;
            }
            // Values below 16 have only one hex digit, so a decoded prefix is written before it.
            if (b < 16) {
                sb.append(StringDecoder.decode(new byte[]{}, 204));
            }
            sb.append(Integer.toString(b, 16));
        }
        return sb.toString();
    }

    // Parses the hex string and inverts every bit of the resulting bytes.
    public static String decode(String data) {
        return new String(StringUtils2.bitwiseNot(StringUtils2.hexToBytes(data)));
    }

    private static byte[] bitwiseNot(byte[] bytes) {
        byte[] ret = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            ret[i] = (byte) ~bytes[i];
        }
        return ret;
    }

    private static byte[] hexToBytes(String hex) {
        // Two characters make one byte; with an odd-length input, new String(bytes, i, 2) runs
        // past the end on the last pair and throws.
        byte[] ret = new byte[hex.getBytes().length / 2];
        byte[] bytes = hex.getBytes();
        for (int i = 0; i < bytes.length; i += 2) {
            String str = new String(bytes, i, 2);
            // parseInt of "be" gives 190, which narrows to byte -66; bitwiseNot then turns it back
            // into 0x41.
            ret[i / 2] = (byte) Integer.parseInt(str, 16);
        }
        return ret;
    }

    private static String toHex(byte[] array) {
        final StringBuilder sb = new StringBuilder(array.length << 1);
        for (int b : array) {
            while (b < 0) {
                b += 256;
            }
            if (b < 16) {
                sb.append(StringDecoder.decode(new byte[]{}, 173));
            }
            sb.append(Integer.toString(b, 16));
        }
        return sb.toString();
    }
}
