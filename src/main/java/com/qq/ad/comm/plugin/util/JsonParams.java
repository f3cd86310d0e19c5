/*
 * Wraps a JSONObject in chainable put methods that skip empty keys, and for objects and strings
 * also skip null or empty values. Each method catches JSONException and prints it, so callers
 * never see it. The string constructor falls back to an empty object for null or blank input, one
 * fixed sentinel string, or malformed JSON. getJson returns the wrapped object itself, so later
 * puts show through it.
 */
package com.qq.ad.comm.plugin.util;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import encoded.strings.strings.decoder.decoder.TextDecoder;

public class JsonParams {
    private JSONObject json = new JSONObject();

    public JsonParams() {
    }

    public JsonParams(String source) {
        try {
            // The sentinel match runs on source.toLowerCase(), so it ignores case. The trim is
            // used only for the blank test; the untrimmed source is what gets parsed.
            this.json = (source == null || source.trim().isEmpty() || source.toLowerCase().equals(TextDecoder.decode(new byte[0], 70))) ? new JSONObject() : new JSONObject(source);
        } catch (JSONException e) {
            e.printStackTrace();
            this.json = new JSONObject();
        }
    }

    public JsonParams(JSONObject object) {
        // A non-null object is kept as given, not copied, so outside changes to it show through
        // this wrapper.
        this.json = object == null ? new JSONObject() : object;
    }

    public JsonParams putInt(String key, int value) {
        try {
            if (!TextUtils.isEmpty(key)) {
                this.json.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public JsonParams putLong(String key, long value) {
        try {
            if (!TextUtils.isEmpty(key)) {
                this.json.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public JsonParams putObject(String key, Object value) {
        try {
            if (!TextUtils.isEmpty(key) && value != null) {
                // org.json can reject some values here, for example a non-finite Double; the
                // exception is printed and the key is left unset.
                this.json.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public JsonParams putString(String key, String value) {
        try {
            // An empty value is dropped, so putString(k, "") leaves any earlier value for k in
            // place.
            if (!(TextUtils.isEmpty(key) || TextUtils.isEmpty(value))) {
                this.json.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public JSONObject getJson() {
        return this.json;
    }

    @Override
    public String toString() {
        return this.json.toString();
    }
}
