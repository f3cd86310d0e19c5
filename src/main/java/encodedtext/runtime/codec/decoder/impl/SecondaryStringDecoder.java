package encodedtext.runtime.codec.decoder.impl;

/**
 * Stands in for the hidden-string runtime: it recovers no text, and answers each call with a token made of
 * this class's name and the key.
 */
public final class SecondaryStringDecoder {

    private SecondaryStringDecoder() {
    }

    public static String name(byte[] data, int key) {
        return "SecondaryStringDecoder_" + key;
    }
}
