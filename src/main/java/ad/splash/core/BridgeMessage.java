/*
 * Carries one bridge message: session, action, callback id and payload set at construction, plus
 * text, tag, extra and a numeric code filled later, and turns all eight into one JSON string.
 */
package ad.splash.core;

import ad.util.strings.StringDecoder;
import ad.util.strings.StringDecoder2;
import org.json.JSONException;
import org.json.JSONObject;

public class BridgeMessage {
    public String action;
    public String callbackId;
    public String extra;
    public String payload;
    public String sessionId;
    public String tag;
    public String text;
    public int code;

    /**
     * Detail fields stay null and code stays 0 until setDetails is called.
     */
    public BridgeMessage(String sessionId, String action, String callbackId, String payload) {
        this.sessionId = sessionId;
        this.action = action;
        this.callbackId = callbackId;
        this.payload = payload;
    }

    public String getAction() {
        return action;
    }
    /**
     * Replaces all four detail fields together, so a null argument clears that field.
     */
    public void setDetails(String text, String tag, String extra, int code) {
        this.text = text;
        this.tag = tag;
        this.extra = extra;
        this.code = code;
    }

    // The JSON keys are stored encoded and decoded at runtime.
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[0], 147), this.code);
            json.put(StringDecoder.decode(new byte[0], 216), this.text);
            json.put(StringDecoder2.decode(new byte[0], 67), this.tag);
            json.put(StringDecoder2.decode(new byte[0], 130), this.extra);
            json.put(StringDecoder2.decode(new byte[0], 204), this.sessionId);
            json.put(StringDecoder.decode(new byte[0], 88), this.action);
            json.put(StringDecoder.decode(new byte[0], 238), this.callbackId);
            // Null fields leave their key out, since JSONObject.put with a null value removes the
            // mapping.
            json.put(StringDecoder2.decode(new byte[0], 58), this.payload);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }
}
