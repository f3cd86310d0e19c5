package adsdk.util.lang.codec.strings;

/**
 * Stands in for the hidden-string runtime: it recovers no text, and answers each call with a token made of
 * this class's name and the key.
 */
public final class TextCipher {

    private TextCipher() {
    }

    public static String decode(byte[] data, int key) {
        return "TextCipher_" + key;
    }
}
