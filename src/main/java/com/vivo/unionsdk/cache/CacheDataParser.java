/*
 * Turns a server response into a flat string map by reading one string member of a nested object,
 * parsing it as JSON and copying every entry into a HashMap held by ParsedData.
 */
package com.vivo.unionsdk.cache;

import android.content.Context;

import com.vivo.unionsdk.net.DataParser;
import com.vivo.unionsdk.net.ParsedData;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import stringguard.runtime.internal.decoder.impl.StringDecoder;
import stringguard.runtime.internal.decoder.impl.StringDecoder2;

public class CacheDataParser extends DataParser {
    public CacheDataParser(Context context) {
    }

    @Override
    public ParsedData parseData(JSONObject jsonobject) throws JSONException {
        // The payload is JSON text inside a string member, hence the second parse below; a missing
        // member throws JSONException.
        String data = jsonobject.getJSONObject(StringDecoder2.cacheHelper(new byte[]{}, 123)).getString(StringDecoder.name(new byte[]{}, 253));
        JSONObject object = new JSONObject(data);
        Map map = new HashMap();
        Iterator keys = object.keys();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            // getString converts non-string values to their text form, so every map value is a
            // String.
            String value = object.getString(key);
            map.put(key, value);
        }
        ParsedData parsedData = new ParsedData();
        parsedData.setData(map);
        return parsedData;
    }
}
