/**
 * Test helper: plays the system-properties class that RomDetector looks up by a hidden name (here its decoder
 * token); its getter (named by a token too) reads the JVM's system properties.
 */
public final class StringDecoder2_55 {

    public static String StringDecoder_45(String key, String defaultValue) {
        return System.getProperty(key, defaultValue);
    }
}
