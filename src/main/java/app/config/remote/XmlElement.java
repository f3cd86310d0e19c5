/*
 * Holds one element's attribute map and reads attributes, returning an empty string for a missing
 * one.
 */
package app.config.remote;

import java.util.HashMap;

import app.strings.StringDecoder;

public class XmlElement {

    public final HashMap<String, String> attributes;

    public XmlElement(HashMap<String, String> attributes) {
        this.attributes = attributes;
    }

    public int getType() {
        String type = getCategory();
        // Returns 3 only when the decoded marker appears after the first character; at index 0 or
        // absent, 0.
        if (type.indexOf(StringDecoder.decode(new byte[]{}, 177)) > 0) {
            return 3;
        } else {
            return 0;
        }
    }

    public String getCategory() {
        return getAttribute(StringDecoder.decode(new byte[]{}, 150));
    }

    public String getAttribute(String name) {
        String value = attributes.get(name);
        if (value == null) {
            return "";
        } else {
            return value;
        }
    }

}
