/*
 * Parses an XML string with an Android pull parser into three public results: a list of names
 * split from one tag's text, a list of keys taken from one tag's attribute, and a string map built
 * from the children of one section tag. Tag names are compared against decoded strings. Element
 * attributes are wrapped in XmlElement objects while item tags open and close. The last input is
 * kept in lastXml, so an identical string on the next call returns at once and leaves the earlier
 * results in place.
 */
package app.config.remote;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.strings.EncodedStrings;
import app.strings.StringDecoder;

public class PullConfig {
    /**
     * Split pieces of each matching tag's text; several such tags in one document all append here.
     */
    public final ArrayList<String> names = new ArrayList<>();
    /**
     * Attribute values of matching tags, in document order; tags without the attribute add
     * nothing.
     */
    public final ArrayList<String> keys = new ArrayList<>();
    /**
     * Stays null until the section tag is seen, and is reset to null on each new parse, so callers
     * must check for null.
     */
    public HashMap<String, String> entries;
    public String lastXml;

    public void parseXml(String xml) {
        // xml must not be null: a null would pass this check and then fail on getBytes.
        if (lastXml != null && lastXml.equals(xml)) {
            return;
        }
        // Clears earlier results first so they do not mix with those of the new document.
        entries = null;
        names.clear();
        keys.clear();
        int eventType = XmlPullParser.START_DOCUMENT;
        ArrayList<XmlElement> itemsArrayList = null;
        XmlElement currentElement = null;
        // True while inside the map section; any unrecognised start tag met then becomes a map
        // entry.
        boolean hashMapBool = false;

        XmlPullParser xmlPullParser = Xml.newPullParser();
        // The bytes use the platform default charset, while setInput is given a decoded encoding
        // name.
        ByteArrayInputStream inputStream = new ByteArrayInputStream(xml.getBytes());

        try {
            xmlPullParser.setInput(inputStream, EncodedStrings.decode(new byte[]{}, 230));

            eventType = xmlPullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String name = null;
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        name = xmlPullParser.getName();
                        // Each of these five tags starts a fresh item list, replacing any list
                        // built before.
                        if (StringDecoder.decode(new byte[]{}, 68)
                                .equals(name)) {
                            itemsArrayList = new ArrayList<>();
                        } else if (EncodedStrings.decode(new byte[]{}, 194)
                                .equals(name)) {
                            itemsArrayList = new ArrayList<>();
                        } else if (StringDecoder.decode(new byte[]{}, 43)
                                .equals(name)) {
                            itemsArrayList = new ArrayList<>();
                        } else if (EncodedStrings.decode(new byte[]{}, 27)
                                .equals(name)) {
                            itemsArrayList = new ArrayList<>();
                        } else if (EncodedStrings.decode(new byte[]{}, 199)
                                .equals(name)) {
                            itemsArrayList = new ArrayList<>();
                        } else if (EncodedStrings.decode(new byte[]{}, 139)
                                .equals(name)) {
                            // Copies every attribute of the tag; the wrapped element stays current
                            // until the next such tag.
                            HashMap<String, String> htProperties = new HashMap<>();
                            int count = xmlPullParser.getAttributeCount();
                            for (int i = 0; i < count; i++) {
                                htProperties.put(xmlPullParser.getAttributeName(i), xmlPullParser.getAttributeValue(i));
                            }
                            currentElement = new XmlElement(htProperties);
                        } else if (StringDecoder.decode(new byte[]{}, 28)
                                .equals(name)) {
                            // A second section tag replaces the map, so only the entries of the
                            // last section are kept.
                            entries = new HashMap<>();
                            hashMapBool = true;
                        } else {
                            // Checked before the named tags, so inside the section even those
                            // names become entries. nextText moves to the child's end tag, so that
                            // end tag never reaches the switch; a child holding nested elements
                            // makes nextText throw and ends the parse. A repeated child name
                            // overwrites the earlier value.
                            if (hashMapBool) {
                                String value = xmlPullParser.nextText();
                                entries.put(name, value);
                            } else if (StringDecoder.decode(new byte[]{}, 160)
                                    .equals(name)) {
                                String namesData = xmlPullParser.nextText();
                                // split treats the decoded separator as a regular expression and
                                // drops trailing empty pieces; text made only of separators yields
                                // an empty array, so nothing is added.
                                if (namesData.length() > 0) {
                                    String[] namesArray = namesData.split(StringDecoder.decode(new byte[]{}, 121));
                                    if (namesArray.length > 0) {
                                        Collections.addAll(names, namesArray);
                                    }
                                }
                            } else if (EncodedStrings.decode(new byte[]{}, 157)
                                    .equals(name)) {
                                // Read with no namespace; a missing attribute gives null and is
                                // skipped.
                                String selector = xmlPullParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, 39));
                                if (selector != null) {
                                    keys.add(selector);
                                }
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        name = xmlPullParser.getName();
                        // Adds the current element, which is null if none was seen yet, or the
                        // same element again if no new one came since the last close.
                        if (StringDecoder.decode(new byte[]{}, 60)
                                .equals(name)) {
                            if (itemsArrayList != null) {
                                itemsArrayList.add(currentElement);
                            }
                        } else if (StringDecoder.decode(new byte[]{}, 118)
                                .equals(name)) {
                            // Leaves map mode; the entries already gathered stay.
                            hashMapBool = false;
                        }
                        break;
                }
                eventType = xmlPullParser.next();
            }
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        }

        // Set even after a failure, so the same failing string is not parsed again on the next
        // call.
        lastXml = xml;
    }
}
