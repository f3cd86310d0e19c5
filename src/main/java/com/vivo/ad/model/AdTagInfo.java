/*
 * Pairs a tag's content string with an integer count, both read from a JSONObject once in the
 * constructor and exposed read-only.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

import stringguard.runtime.core.decoder.impl.StringDecoder;
import stringguard.runtime.core.decoder.impl.StringDecoder2;

public class AdTagInfo implements Serializable {
    private int count;
    private String content;

    public AdTagInfo(JSONObject obj) {
        // The two lookups do not depend on each other, so their order does not affect the result.
        content = JsonParserUtil.getString(StringDecoder2.decode(new byte[]{}, 114), obj);
        count = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 139), obj);
    }

    public int getCount() {
        return count;
    }

    public String getContent() {
        return content;
    }
}
