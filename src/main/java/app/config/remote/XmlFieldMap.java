/*
 * Reads an XML string with the DOM parser into a flat map from each direct child element of the
 * root to the value of that child's first node. parse3 returns null for null or empty input or
 * when parsing throws, otherwise the filled map.
 */
package app.config.remote;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class XmlFieldMap {
    /**
     * A repeated child name overwrites the earlier value.
     */
    public final HashMap<String, String> values = new HashMap<>();

    public static XmlFieldMap parse3(String xml) {
        if (TextUtils.isEmpty(xml)) {
            return null;
        } else {
            XmlFieldMap map = new XmlFieldMap();
            if (map.loadXml(xml)) {
                return map;
            } else {
                return null;
            }
        }
    }

    public final boolean loadXml(String xml) {
        boolean returnData = true;

        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // Reject DOCTYPE declarations where the parser supports it
        try {
            // If the factory does not support this feature, the exception is ignored and parsing
            // goes on without it.
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException ignored) {
        }
        DocumentBuilder builder;

        try {
            builder = dbf.newDocumentBuilder();
            Document doc = builder.parse(new ByteArrayInputStream(xml.getBytes()));
            Element rootElement = doc.getDocumentElement();

            if (rootElement != null) {
                NodeList childNodes = rootElement.getChildNodes();
                for (int i = 0; i < childNodes.getLength(); i++) {
                    Node item = childNodes.item(i);
                    // Only element children count; text and whitespace between them are skipped
                    // and grandchildren are not visited.
                    if (item != null && item.getNodeType() == Node.ELEMENT_NODE) {
                        Element mElement = (Element) item;
                        // Empty elements such as <a/> have no first child and are not stored.
                        if (mElement.getFirstChild() != null) {
                            String key = mElement.getNodeName();
                            // For <a>1</a> this stores "a" -> "1"; if the first child is an
                            // element, getNodeValue gives null and null is stored.
                            String value = mElement.getFirstChild().getNodeValue();
                            values.put(key, value);
                        }
                    }
                }
            }
        } catch (ParserConfigurationException | SAXException | IOException e) {
            e.printStackTrace();
            returnData = false;
        }

        return returnData;
    }

    public String getOrDefault(String key, String defaultValue) {
        // Uses containsKey, so a key stored with a null value returns null instead of the default.
        if (values.containsKey(key)) {
            return values.get(key);
        } else {
            return defaultValue;
        }
    }
}
