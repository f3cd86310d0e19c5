package stringguard.core.core.codec.codec;

/**
 * Stands in for the hidden-string runtime: it recovers no text, and answers each call with a token made of
 * this class's name and the key.
 */
public final class StringDecoder2 {

    private StringDecoder2() {
    }

    public static String name(byte[] data, int key) {
        return "StringDecoder2_" + key;
    }
}
