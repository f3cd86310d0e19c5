package stringguard.runtime.core.codec.impl;

/**
 * Stands in for the hidden-string runtime: it recovers no text, and answers each call with a token made of
 * this class's name and the key.
 */
public final class ByteDecoder {

    private ByteDecoder() {
    }

    public static String cacheHelper(byte[] data, int key) {
        return "ByteDecoder_" + key;
    }
}
