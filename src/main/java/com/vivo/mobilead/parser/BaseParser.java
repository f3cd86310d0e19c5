/*
 * Rejects a null JSON document with DownloadException 402123 and passes any non-null one to the
 * subclass's parseBody. Callers that go through parse therefore never hand parseBody a null.
 */
package com.vivo.mobilead.parser;

import com.vivo.mobilead.http.DownloadException;

import org.json.JSONException;
import org.json.JSONObject;

import stringguard.runtime.core.codec.impl.StringDecoder2;

public abstract class BaseParser extends AbstractParser {

    public Object parse(JSONObject json) throws DownloadException, JSONException {
        if (json == null) {
            throw new DownloadException(402123, StringDecoder2.decode(new byte[]{}, 56));
        }
        return parseBody(json);
    }

    public abstract Object parseBody(JSONObject body) throws DownloadException, JSONException;
}
