package obfuscation.runtime.core.strings.decoder;

/**
 * Stands in for the hidden-string runtime: it recovers no text, and answers each call with a token made of
 * this class's name and the key.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String name(byte[] data, int key) {
        return "StringDecoder_" + key;
    }
}
