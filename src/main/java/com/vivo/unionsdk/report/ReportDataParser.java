/*
 * Turns a report response into ParsedData with an optional message and status code, and returns
 * null for a null response.
 */
package com.vivo.unionsdk.report;

import com.vivo.unionsdk.net.DataParser;
import com.vivo.unionsdk.net.ParsedData;

import org.json.JSONException;
import org.json.JSONObject;

import encoded.text.strings.decoder.runtime.StringDecoder;

public final class ReportDataParser extends DataParser {
    @Override
    public ParsedData parseData(JSONObject responseObj) throws JSONException {
        if (responseObj != null) {
            ParsedData data = new ParsedData();
            // Each field is set only after a key check passes; getString and getInt throw
            // JSONException when the value they read is absent or of the wrong type.
            if (responseObj.has(StringDecoder.name(new byte[] {}, 247))) {
                data.setMessage(responseObj.getString(StringDecoder.name(new byte[] {}, 118)));
            }
            if (responseObj.has(StringDecoder.name(new byte[] {}, 174))) {
                data.setStatusCode(responseObj.getInt(StringDecoder.name(new byte[] {}, 196)));
            }
            return data;
        }
        return null;
    }
}
