package app.text.codec.decode.strings;

/**
 * Stands in for the hidden-string runtime: it recovers no text, and answers each call with a token made of
 * this class's name and the key.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(byte[] data, int key) {
        return "StringDecoder_" + key;
    }
}
