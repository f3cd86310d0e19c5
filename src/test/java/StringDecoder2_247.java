import android.content.Context;

/**
 * Test helper: plays the system's id class that ReflectIdSource loads by a hidden name (here its decoder token);
 * it answers the OAID that the system property test.oaid holds.
 */
public final class StringDecoder2_247 {

    public String StringDecoder_219(Context context) {
        return System.getProperty("test.oaid");
    }
}
