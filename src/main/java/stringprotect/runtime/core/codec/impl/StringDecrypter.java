package stringprotect.runtime.core.codec.impl;

/**
 * Stands in for the hidden-string runtime: it recovers no text, and answers each call with a token made of
 * this class's name and the key.
 */
public final class StringDecrypter {

    private StringDecrypter() {
    }

    public static String decrypt(byte[] data, int key) {
        return "StringDecrypter_" + key;
    }
}
