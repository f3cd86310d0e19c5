/*
 * Pairs a display text with a link, both read as strings from a JSONObject when the object is
 * built. The fields are public, so callers can reassign them directly.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

import stringguard.runtime.core.decoder.impl.StringDecoder;

public class AdDeepLink implements Serializable {

    public String text;
    public String link;

    public AdDeepLink(JSONObject obj) {
        text = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 150), obj);
        link = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 67), obj);
    }
}
