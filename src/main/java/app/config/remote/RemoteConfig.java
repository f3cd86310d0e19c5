/*
 * Loads a JSON configuration from one of two places: a bundled asset, or the text of an element in
 * an XML file in the app's files directory. It turns that JSON into three lists: groups that hold
 * named rules, items that each carry a property map, and sets of names and ids. parse reads both
 * sources through parse2, which builds a new RemoteConfig and keeps it only when parseJson reports
 * that all three lists were present and non-empty. Each nested class fills itself from one JSON
 * object in its parseFrom method. findRule then searches the filled groups by group name and rule
 * key.
 */
package app.config.remote;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import app.core.base.text.decode.StringDecoder;
import app.core.base.text.decode.StringDecoder2;
import app.config.common.util.json.JsonHelper;

/**
 * Holds one parsed configuration. The three list fields are created once in the constructor and
 * refilled in place by parseGroups, parseItems and parseSets, so they stay empty until parseJson
 * has run.
 */
public class RemoteConfig {

    public final ConfigGroupList groups;
    public final ConfigItemList2 items;
    public final ConfigSetList sets;
    /**
     * Set only by parse2 after a successful parse, so it stays null on an instance built directly
     * or parsed by hand.
     */
    public String source;
    /**
     * True only when the JSON carries the flag key with the integer value 1; parse uses it to keep
     * the asset copy over the file copy.
     */
    public boolean legacy;

    public RemoteConfig() {
        StringDecoder.decode(new byte[] {}, 0x5B);
        this.groups = new ConfigGroupList();
        this.items = new ConfigItemList2();
        this.sets = new ConfigSetList();
        this.legacy = false;
    }

    /**
     * Returns null only when neither source parses. For example, if the asset parses with legacy
     * false and the file is absent, parse2 returns null for the file and the asset config is
     * returned by the last line.
     */
    public static RemoteConfig parse(@NonNull Context context) {
        // The bundled asset wins when it is flagged; otherwise the stored XML copy is tried first
        RemoteConfig config = parse2(readAsset(context));
        if (config != null && config.legacy) return config;
        RemoteConfig fileConfig = parse2(readFileXmlConfig(context));
        if (fileConfig != null) return fileConfig;
        return config;
    }

    /**
     * Null or empty text returns null without building anything. Text whose groups, items or sets
     * are missing or empty also returns null, even though other fields may already have been read.
     */
    public static RemoteConfig parse2(String s) {
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        final RemoteConfig config = new RemoteConfig();
        if (config.parseJson(s)) {
            config.source = s;
            return config;
        }
        return null;
    }

    public static String readFileXmlConfig(@NonNull Context context) {
        // Reads from the app's private files directory under a name produced by StringDecoder2, so
        // the result depends on that file having been written beforehand.
        String xmlFile = context.getFilesDir().getAbsolutePath() + File.separator + StringDecoder2.decode(new byte[] {}, 0x0D);
        File inputFile = new File(xmlFile);
        DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
        try {
            // Refuse external entities where the parser supports it
            dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (Exception ignored) { }
        // Any failure here, such as a missing file, malformed XML or an element that is not the
        // expected type, is swallowed and ends in the null return below.
        try {
            FileInputStream is = new FileInputStream(inputFile);
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            Document doc = dBuilder.parse(is);
            Element root = doc.getDocumentElement();
            // getElementsByTagName searches every depth under the root, and only the first match
            // is used; its whole text content becomes the JSON string.
            NodeList list = root.getElementsByTagName(StringDecoder.decode(new byte[] {}, 0xF1));
            Element node = (Element) list.item(0);
            if (node != null) return node.getTextContent();
        } catch (Exception ignored) { }
        return null;
    }

    /**
     * The asset is opened only after the root asset listing contains exactly this name, so an
     * absent asset returns null instead of throwing from open.
     */
    public static String readAsset(@NonNull Context context) {
        final String assetName = StringDecoder.decode(new byte[] {}, 0x91);
        try {
            boolean found = false;
            final String[] assetList = context.getAssets().list("");
            if (assetList != null) {
                for (String asset : assetList) {
                    if (asset.equals(assetName)) {
                        found = true;
                        break;
                    }
                }
            }
            if (found) {
                InputStream is = context.getAssets().open(assetName);
                // The buffer is sized from available() and filled by a single read call; the bytes
                // are then decoded as UTF-8.
                int size = is.available();
                byte[] bytes = new byte[size];
                is.read(bytes);
                is.close();
                return new String(bytes, StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The three results are combined with &&. has() guards each array read, so a missing key gives
     * false without an exception and leaves that list unchanged. For example, two groups, an empty
     * items array and one set give parsedItems false, and the method returns false.
     */
    public final boolean parseJson(String jsonString) {
        boolean parsedGroups = false;
        boolean parsedItems = false;
        boolean parsedSets = false;
        try {
            final JSONObject json = new JSONObject(jsonString);
            // If the key holds something other than an array, getJSONArray throws; control jumps
            // to the catch, and the remaining flags keep their false value.
            parsedGroups = json.has(StringDecoder2.decode(new byte[] {}, 0x55)) && parseGroups(json.getJSONArray(StringDecoder2.decode(new byte[] {}, 0xB9)));
            parsedItems = json.has(StringDecoder2.decode(new byte[] {}, 0x31)) && parseItems(json.getJSONArray(StringDecoder2.decode(new byte[] {}, 0x3C)));
            parsedSets = json.has(StringDecoder.decode(new byte[] {}, 0xCD)) && parseSets(json.getJSONArray(StringDecoder2.decode(new byte[] {}, 0xB8)));
            // legacy changes only when this key exists; a non-numeric value makes getInt throw and
            // ends parsing at this point.
            if (json.has(StringDecoder2.decode(new byte[] {}, 0x89))) {
                this.legacy = (json.getInt(StringDecoder.decode(new byte[] {}, 0xBF)) == 1);
            }
            if (json.has(StringDecoder.decode(new byte[] {}, 0xCC))) {
                json.getString(StringDecoder2.decode(new byte[] {}, 0xC7));
            }
            if (json.has(StringDecoder.decode(new byte[] {}, 0xC7))) {
                json.getString(StringDecoder2.decode(new byte[] {}, 0xEB));
            }
            if (json.has(StringDecoder2.decode(new byte[] {}, 0xB0))) {
                json.getString(StringDecoder2.decode(new byte[] {}, 0xBF));
            }
            // The nested value is itself a JSON string. An empty string is skipped, and malformed
            // nested JSON throws into the catch below.
            if (json.has(StringDecoder2.decode(new byte[] {}, 0x30))) {
                final String nestedJson = json.getString(StringDecoder.decode(new byte[] {}, 0x18));
                if (!TextUtils.isEmpty(nestedJson)) {
                    new JSONObject(nestedJson).optString(StringDecoder2.decode(new byte[] {}, 0xE4));
                }
            }
        } catch (JSONException e) {
            // A failure after the three lists were read keeps their result
            e.printStackTrace();
        }
        return parsedGroups && parsedItems && parsedSets;
    }

    public static class ConfigGroupList extends ArrayList<ConfigGroup> { }

    /**
     * A named group of rules. The name is read in parseFrom before the rules, so each rule can
     * take the group name as its target.
     */
    public static class ConfigGroup {
        public String name;
        public final ArrayList<ConfigRule> rules;

        public ConfigGroup() { this.rules = new ArrayList<>(); }

        public static String nameOf(ConfigGroup g) { return g.name; }

        /**
         * Scans the rules in order and returns the first rule whose key matches ignoring case, or
         * null. A null ruleName never matches, because equalsIgnoreCase(null) is false.
         */
        public ConfigRule findRuleByName(String ruleName) {
            if (rules.size() > 0)
                for (int i = 0; i < rules.size(); i++) {
                    ConfigRule r = rules.get(i);
                    if (ConfigRule.keyOf(r).equalsIgnoreCase(ruleName)) return r;
                }
            return null;
        }

        /**
         * Returns true whenever the rules key is present, even if reading it then fails. For
         * example, a rules value that is a number makes getJSONArray throw; the error is printed,
         * and the group is still kept with no rules. A group without the key is dropped by
         * parseGroups.
         */
        public boolean parseFrom(JSONObject json) {
            name = JsonHelper.optString(json, StringDecoder2.decode(new byte[] {}, 0x11), "");
            JsonHelper.optString(json, StringDecoder2.decode(new byte[] {}, 0xFB), "");
            JsonHelper.optString(json, StringDecoder.decode(new byte[] {}, 0xD9), "");
            if (json.has(StringDecoder.decode(new byte[] {}, 0xFC))) {
                try {
                    final JSONArray rulesArray = json.getJSONArray(StringDecoder.decode(new byte[] {}, 0xEB));
                    parseRules(rulesArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return true;
            }
            return false;
        }

        /**
         * Appends to the existing rules list rather than replacing it. An element that is not a
         * JSON object is skipped, and the loop continues.
         */
        public void parseRules(JSONArray rulesArray) {
            for (int i = 0; i < rulesArray.length(); i++) {
                try {
                    ConfigRule r = new ConfigRule();
                    // The target is assigned before parsing so that every kept rule records its
                    // owning group's name.
                    ConfigRule.setTarget(r, name);
                    if (r.parseFrom(rulesArray.getJSONObject(i))) {
                        rules.add(r);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static class ConfigRule {
        public String key;
        public String target;
        public String action;
        public String type;
        public int order;

        public static String keyOf(ConfigRule r) { return r.key; }
        /**
         * Assigns the target and returns the same value, which lets the call be used as an
         * expression.
         */
        public static String setTarget(ConfigRule r, String t) { return r.target = t; }

        public String getType() { return type; }

        public String getKey() { return key; }

        public String getAction() {
            return action;
        }

        /**
         * Always returns true, so every JSON object in the array becomes a rule. Absent strings
         * take the empty default, and an absent order takes -1.
         */
        public boolean parseFrom(JSONObject json) {
            key = JsonHelper.optString(json, StringDecoder2.decode(new byte[] {}, 0xDF), "");
            type = JsonHelper.optString(json, StringDecoder2.decode(new byte[] {}, 0x96), "");
            JsonHelper.optString(json, StringDecoder2.decode(new byte[] {}, 0xFD), "");
            action = JsonHelper.optString(json, StringDecoder.decode(new byte[] {}, 0x44), "");
            JsonHelper.optInt(json, StringDecoder2.decode(new byte[] {}, 0x5D), -1);
            order = JsonHelper.optInt(json, StringDecoder2.decode(new byte[] {}, 0x2D), -1);
            return true;
        }

        public int getOrder() {
            return order;
        }

        public String getTarget() {
            return target;
        }

    }

    public static class ConfigSetList extends ArrayList<ConfigSet> { }

    public static class ConfigSet {
        public final ArrayList<Integer> ids;
        public final ArrayList<String> names;

        public ConfigSet() { this.ids = new ArrayList<>();
            this.names = new ArrayList<>(); }

        /**
         * Always returns true. The names array is required: if it is absent, the exception is
         * caught and the set is kept with empty lists. The ids array is optional.
         */
        public boolean parseFrom(JSONObject json) {
            JsonHelper.optString(json, StringDecoder.decode(new byte[] {}, 0xBF), "");
            try {
                JSONArray nameArray = json.getJSONArray(StringDecoder2.decode(new byte[] {0x20, 0x49, 0x2D, 0x5E}, 0x53));
                for (int i = 0; i < nameArray.length(); i++) {
                    names.add(nameArray.getString(i));
                }
                if (json.has(StringDecoder2.decode(new byte[] {}, 0xE5))) {
                    JSONArray idArray = json.getJSONArray(StringDecoder.decode(new byte[] {}, 0x3A));
                    // A non-integer id makes getInt throw, which stops the loop; ids added before
                    // that element stay in the list.
                    for (int i = 0; i < idArray.length(); i++) {
                        ids.add(idArray.getInt(i));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        }
    }

    /**
     * An entry whose fields are also copied as text into properties. tags stays null unless a
     * non-empty tag string is given, and extras stays null unless the extras object key exists.
     */
    public static class ConfigItem {
        public String name;
        public String type;
        public String value;
        public int priority;
        public final HashMap<String, String> properties;
        public HashMap<String, String> extras;
        public String[] tags;

        public ConfigItem() {
            this.properties = new HashMap<>();
            this.extras = null;
            this.tags = null;
        }

        public String getType() { return type; }

        public boolean parseFrom(JSONObject json) {
            name = JsonHelper.optString(json, StringDecoder2.decode(new byte[] {}, 0x1A), "");
            type = JsonHelper.optString(json, StringDecoder.decode(new byte[] {}, 0xD3), "");
            value = JsonHelper.optString(json, StringDecoder.decode(new byte[] {}, 0xFB), "");
            // An absent priority defaults to 100, which is then stored in properties as the text
            // "100".
            priority = JsonHelper.optInt(json, StringDecoder.decode(new byte[] {}, 0xD1), 100);
            String stags = JsonHelper.optString(json, StringDecoder2.decode(new byte[] {}, 0x54), "");
            if (!TextUtils.isEmpty(stags)) {
                // String.split treats its argument as a regular expression, so the separator is
                // matched with regex rules.
                tags = stags.split(StringDecoder2.decode(new byte[] {}, 0x05));
            }
            properties.put(StringDecoder2.decode(new byte[] {}, 0xCE), name);
            properties.put(StringDecoder.decode(new byte[] {}, 0x74), type);
            properties.put(StringDecoder.decode(new byte[] {}, 0x40), value);
            properties.put(StringDecoder2.decode(new byte[] {}, 0x24), priority + "");
            if (tags != null) {
                // Appends the separator after every tag, then substring removes exactly one
                // trailing character. With tags a and b and a one-character separator s, the loop
                // builds "asbs" and the result is "asb".
                String v = "";
                for (String tag : tags) {
                    v += tag;
                    v += StringDecoder.decode(new byte[] {}, 0x22);
                }
                v = v.substring(0, v.length() - 1);
                properties.put(StringDecoder2.decode(new byte[] {}, 0xBD), v);
            }
            if (json.has(StringDecoder2.decode(new byte[] {}, 0x0A))) {
                try {
                    // The map is created before the object is read, so a failure leaves an empty
                    // or partial map rather than null.
                    extras = new HashMap<>();
                    final JSONObject ext = json.getJSONObject(StringDecoder2.decode(new byte[] {}, 0xD8));
                    JSONArray fields = ext.names();
                    if (fields != null) {
                        for (int i = 0; i < fields.length(); i++) {
                            // Each extra key is written to both maps. An extra whose key matches
                            // one of the property keys set above replaces that value in
                            // properties.
                            extras.put(fields.getString(i), ext.getString(fields.getString(i)));
                            properties.put(fields.getString(i), ext.getString(fields.getString(i)));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return true;
        }
    }

    public String getSource() {
        return source;
    }

    /**
     * A non-static inner class, so each instance is tied to the RemoteConfig that created it.
     */
    public class ConfigItemList2 extends ArrayList<ConfigItem> { }

    /**
     * Returns true whenever the array has elements, even if no group was kept. For example, three
     * groups that all lack rules leave groups empty but still return true.
     */
    public final boolean parseGroups(JSONArray array) {
        groups.clear();
        for (int i = 0; i < array.length(); i++) {
            try {
                final ConfigGroup group = new ConfigGroup();
                if (group.parseFrom(array.getJSONObject(i))) groups.add(group);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return array.length() > 0;
    }

    /**
     * Every object in the array becomes an item, because ConfigItem.parseFrom always returns true;
     * only non-object elements are skipped.
     */
    public final boolean parseItems(JSONArray array) {
        items.clear();
        for (int i = 0; i < array.length(); i++) {
            try {
                final ConfigItem item = new ConfigItem();
                if (item.parseFrom(array.getJSONObject(i))) items.add(item);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return array.length() > 0;
    }

    /**
     * As with items, every object becomes a set, and the result depends only on the array length.
     */
    public final boolean parseSets(JSONArray array) {
        sets.clear();
        for (int i = 0; i < array.length(); i++) {
            try {
                final ConfigSet set = new ConfigSet();
                if (set.parseFrom(array.getJSONObject(i))) sets.add(set);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return array.length() > 0;
    }

    /**
     * Compares group names in lower case and returns the result from the first matching group
     * only. If that group lacks the rule, a later group with the same name is not searched, and
     * null is returned. Null entries in the groups list are skipped.
     */
    public ConfigRule findRule(String group, String name) {
        if (groups.size() > 0 && !TextUtils.isEmpty(group) && !TextUtils.isEmpty(name)) {
            for (int i = 0; i < groups.size(); i++) {
                if (groups.get(i) != null && ConfigGroup.nameOf(groups.get(i)).toLowerCase().equals(group.toLowerCase())) {
                    return groups.get(i).findRuleByName(name);
                }
            }
        }
        return null;
    }
}
