package obfuscated.strings.runtime.codec.tables;

/**
 * Stands in for the hidden-string runtime: it recovers no text, and answers each call with a token made of
 * this class's name and the key.
 */
public final class StringCache {

    private StringCache() {
    }

    public static String cacheHelper(byte[] data, int key) {
        return "StringCache_" + key;
    }
}
