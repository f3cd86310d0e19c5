/*
 * Holds one settings entry twice over: as typed fields, and as a string-keyed map that toString
 * turns into JSON. Each constructor fills the fields, then calls decorate. decorate builds a
 * display string from mode, rank and category and writes it into the map. Writing a field directly
 * later does not update the map. The second constructor keeps the caller's map as its own, so
 * decorate's entry lands in that same map object.
 */
package app.lifecycle.deeplink;

import ad.splash.core.AdRequest;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import app.common.text.codec.strings.StringDecoder;
import app.common.text.codec.strings.StringDecoder2;

public class SettingsRecord {

    public String key;
    public int version;
    public String title;

    public String getKey() {
        return key;
    }

    /**
     * Returns extra, which the first constructor fills from its deeplink parameter.
     */
    public String getExtra() {
        return extra;
    }

    public String getCategory() {
        return category;
    }

    /**
     * Holds ON or OFF when built from a boolean; the map constructor stores whatever Integer the
     * map holds.
     */
    public int getEnabled() {
        return enabled;
    }

    public String getDescription() {
        return description;
    }

    public String getSummary() {
        return summary;
    }

    public int getLevel() {
        return level;
    }

    public int getVersion() {
        return version;
    }

    public int getMode() {
        return mode;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The default of 1 on enabled is always overwritten, because both constructors assign it.
     */
    public String summary;
    public String description;
    public String category;
    public String extra;
    public int enabled = 1;
    /**
     * Mirrors the fields under decoded keys and is the only source toString reads.
     */
    public Map<String, Object> values = new HashMap<>();
    public int mode;
    public int level;
    public int rank;

    /**
     * Set only by decorate or setDecorated; starts null.
     */
    public String decorated;

    /**
     * Changes only the field; the map keeps its old entry until decorate runs again.
     */
    public void setDecorated(String decorated) {
        this.decorated = decorated;
    }

    /**
     * When mode is 0, picks a base string by whether rank equals AdRequest.PRIMARY_RANK. Then it
     * compares category with each decoded string in turn, and the first match wraps the base in a
     * prefix and suffix. With no match the base stays unwrapped. When mode is nonzero, the current
     * decorated value is kept as it is, which is null on a fresh record. Example: mode 0, rank
     * other than PRIMARY_RANK and an unmatched category leaves the second base string.
     */
    public void decorate() {
        if (mode == 0) {
            if (rank == AdRequest.PRIMARY_RANK) {
                decorated = StringDecoder.decode(new byte[]{}, 22);
            } else {
                decorated = StringDecoder.decode(new byte[]{}, 202);
            }
            // Category must be non-null whenever mode is 0, because equals is called on it.
            if (category.equals(StringDecoder.decode(new byte[]{}, 145))) {
                decorated = StringDecoder2.decode(new byte[]{}, 239) + decorated + StringDecoder2.decode(new byte[]{}, 156);
            } else if (category.equals(StringDecoder2.decode(new byte[]{}, 213))) {
                decorated = StringDecoder.decode(new byte[]{}, 60) + decorated + StringDecoder2.decode(new byte[]{}, 127);
            } else if (category.equals(StringDecoder.decode(new byte[]{}, 40))) {
                decorated = StringDecoder2.decode(new byte[]{}, 34) + decorated + StringDecoder.decode(new byte[]{}, 30);
            } else if (category.equals(StringDecoder2.decode(new byte[]{}, 242))) {
                decorated = StringDecoder2.decode(new byte[]{}, 74) + decorated + StringDecoder.decode(new byte[]{}, 72);
            } else if (category.equals(StringDecoder.decode(new byte[]{}, 203))) {
                decorated = StringDecoder.decode(new byte[]{}, 5) + decorated + StringDecoder.decode(new byte[]{}, 197);
            } else if (category.equals(StringDecoder2.decode(new byte[]{}, 30))) {
                decorated = StringDecoder.decode(new byte[]{}, 110) + decorated + StringDecoder2.decode(new byte[]{}, 4);
            } else if (category.equals(StringDecoder.decode(new byte[]{}, 149))) {
                decorated = StringDecoder2.decode(new byte[]{}, 84) + decorated + StringDecoder2.decode(new byte[]{},  184);
            } else if (category.equals(StringDecoder2.decode(new byte[]{},  193))) {
                decorated = StringDecoder.decode(new byte[]{},  220) + decorated + StringDecoder.decode(new byte[]{},  160);
            } else if (category.equals(StringDecoder.decode(new byte[]{},  104))) {
                decorated = StringDecoder2.decode(new byte[]{},  200) + decorated + StringDecoder2.decode(new byte[]{},  53);
            } else if (category.equals(StringDecoder.decode(new byte[]{},  26))) {
                decorated = StringDecoder.decode(new byte[]{},  47) + decorated + StringDecoder.decode(new byte[]{},  145);
            } else if (category.equals(StringDecoder.decode(new byte[]{},  22))) {
                decorated = StringDecoder2.decode(new byte[]{},  44) + decorated + StringDecoder.decode(new byte[]{},  128);
            }
        }
        // Runs for every mode, so a fresh record with nonzero mode stores a null entry under this
        // key.
        values.put(StringDecoder2.decode(new byte[]{},  26), decorated);
    }

    /**
     * Convert the boolean constructor argument to the int form kept in enabled and in the map.
     */
    private static final int ON = 1;
    private static final int OFF = 0;

    /**
     * Assigns every field and mirrors it into values before calling decorate, which reads
     * category, mode and rank. Calling it earlier would see unset fields.
     */
    public SettingsRecord(String key, int version, String title, String summary, String description, String category, int mode, int level, int rank, String deeplink, boolean enabled) {
        this.key = key;
        this.version = version;
        this.title = title;
        this.summary = summary;
        this.description = description;
        this.category = category;
        this.mode = mode;
        this.level = level;
        this.rank = rank;
        this.extra = deeplink;
        this.enabled = enabled ? ON : OFF;
        values.put(StringDecoder.decode(new byte[]{}, 237), key);
        values.put(StringDecoder2.decode(new byte[]{},  81), version);
        values.put(StringDecoder.decode(new byte[]{},  242), title);
        values.put(StringDecoder2.decode(new byte[]{},  197), summary);
        values.put(StringDecoder.decode(new byte[]{},  245), description);
        values.put(StringDecoder.decode(new byte[]{},  149), category);
        values.put(StringDecoder.decode(new byte[]{},  252), mode);
        values.put(StringDecoder2.decode(new byte[]{},  179), level);
        values.put(StringDecoder.decode(new byte[]{},  64), rank);
        values.put(StringDecoder2.decode(new byte[]{},  149), deeplink);
        // Stores the converted int, so true becomes 1 and false becomes 0, not a Boolean.
        values.put(StringDecoder2.decode(new byte[]{},  154), this.enabled);
        decorate();
    }

    /**
     * Adopts attributes as values and reads each field back with a cast. An absent int entry
     * throws NullPointerException on unboxing, and a value of the wrong type throws
     * ClassCastException.
     */
    public SettingsRecord(Map<String, Object> attributes) {
        this.values = attributes;
        this.key = (String) values.get(StringDecoder2.decode(new byte[]{},  28));
        this.version = (Integer) values.get(StringDecoder.decode(new byte[]{},  207));
        this.title = (String) values.get(StringDecoder.decode(new byte[]{},  250));
        this.summary = (String) values.get(StringDecoder2.decode(new byte[]{},  54));
        this.description = (String) values.get(StringDecoder2.decode(new byte[]{},  36));
        this.category = (String) values.get(StringDecoder.decode(new byte[]{},  149));
        this.mode = (Integer) values.get(StringDecoder2.decode(new byte[]{},  197));
        this.level = (Integer) values.get(StringDecoder.decode(new byte[]{},  81));
        this.rank = (Integer) values.get(StringDecoder2.decode(new byte[]{},  236));
        this.extra = (String) values.get(StringDecoder.decode(new byte[]{},  212));
        this.enabled = (Integer) values.get(StringDecoder2.decode(new byte[]{},  241));
        // Adds the decorated entry to the caller's map.
        decorate();
    }

    @Override
    public String toString() {
        // Serializes the map, not the fields, so values written directly to fields after
        // construction are left out.
        return new JSONObject(values).toString();
    }
}
