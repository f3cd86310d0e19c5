package platform.core.base.util.text;

/**
 * Stands in for the hidden-string runtime: it recovers no text, and answers each call with a token made of
 * this class's name and the key.
 */
public final class StringCipher {

    private StringCipher() {
    }

    public static String decode(byte[] data, int key) {
        return "StringCipher_" + key;
    }
}
