/*
 * Reads a configuration file line by line into named groups of key/value properties, kept in
 * static fields, and looks values up by group and key. load must run first: it starts a new map
 * and passes each line to parseLine, which either opens a new current group or adds a pair to the
 * current one. Both line patterns are decoded at runtime.
 */
package app.config.ini;

import app.text.decode.strings.cipher.StringDecoder;
import app.text.decode.strings.cipher.StringDecoder2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Objects;
import java.util.Properties;

public class IniReader {
    /**
     * Stays null until a header line is seen, so pairs before the first header are dropped.
     */
    public static Properties currentSection;
    public static HashMap<String, Properties> sections;

    public static void parseLine(String line) {
        line = line.trim();

        if (line.matches(StringDecoder.decode(new byte[] {}, 175))) {
            String sectionName = line.replaceFirst(StringDecoder.decode(new byte[] {}, 67), StringDecoder2.decode(new byte[] {}, 9));

            currentSection = new Properties();
            sections.put(sectionName, currentSection);
        } else if (line.matches(StringDecoder2.decode(new byte[] {}, 64)) && currentSection != null) {
            int equalPosition = line.indexOf('=');

            // Splits at the first '=': "a = b=c" gives key "a" and value "b=c".
            String key = line.substring(0, equalPosition).trim();
            String value = line.substring(equalPosition + 1).trim();

            currentSection.put(key, value);
        }
    }

    public static void load(File configurationFile) throws IOException {
        // Each load discards groups from an earlier call.
        sections = new HashMap<>();

        FileInputStream fileInputStream = new FileInputStream(configurationFile);
        InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream);
        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

        String line;
        while ((line = bufferedReader.readLine()) != null) {
            parseLine(line);
        }

        fileInputStream.close();
    }

    /**
     * Returns null when the group or the key is absent.
     */
    public static String getValue(String key, String section) {
        if (!sections.containsKey(section)) {
            return null;
        }
        if (!sections.get(section).containsKey(key)) {
            return null;
        }
        return String.valueOf(Objects.requireNonNull(sections.get(section)).get(key));
    }
}
