package obfuscated.strings.runtime.decoder.impl;

/**
 * Stands in for the hidden-string runtime: it recovers no text, and answers each call with a token made of
 * this class's name and the key.
 */
public final class PrimaryStringDecoder {

    private PrimaryStringDecoder() {
    }

    public static String decode(byte[] data, int key) {
        return "PrimaryStringDecoder_" + key;
    }
}
