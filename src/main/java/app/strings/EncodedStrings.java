package app.strings;

/**
 * Stands in for the hidden-string runtime: it recovers no text, and answers each call with a token made of
 * this class's name and the key.
 */
public final class EncodedStrings {

    private EncodedStrings() {
    }

    public static String decode(byte[] data, int key) {
        return "EncodedStrings_" + key;
    }
}
