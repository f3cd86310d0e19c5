package strings.guard.runtime.cipher.table;

/**
 * Stands in for the hidden-string runtime: it recovers no text, and answers each call with a token made of
 * this class's name and the key.
 */
public final class PrimaryStringTable {

    private PrimaryStringTable() {
    }

    public static String decrypt(byte[] data, int key) {
        return "PrimaryStringTable_" + key;
    }
}
