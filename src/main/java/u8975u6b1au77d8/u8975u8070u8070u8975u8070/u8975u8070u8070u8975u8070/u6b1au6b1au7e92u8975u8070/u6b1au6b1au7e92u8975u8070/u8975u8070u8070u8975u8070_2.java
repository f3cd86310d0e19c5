package u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070;

/**
 * Stands in for the hidden-string runtime: it recovers no text, and answers each call with a token made of
 * this class's name and the key.
 */
public final class u8975u8070u8070u8975u8070_2 {

    private u8975u8070u8070u8975u8070_2() {
    }

    public static String 欚欚纒襵聰(byte[] data, int key) {
        return "u8975u8070u8070u8975u8070_2_" + key;
    }
}
