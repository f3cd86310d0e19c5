/*
 * Pairs an integer index with a name, both read from a JSONObject at construction and read-only
 * afterwards.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

import stringguard.runtime.core.decoder.impl.StringDecoder;
import stringguard.runtime.core.decoder.impl.StringDecoder2;

public class AdIndexItem implements Serializable {


    private int index;
    private String name;

    public AdIndexItem(JSONObject obj) {
        // The extra -1 argument gives getInt a fallback for this key, so callers can treat an
        // index of -1 as absent.
        index = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 214), obj, -1);
        name = JsonParserUtil.getString(StringDecoder2.decode(new byte[]{}, 176), obj);
    }


    public int getIndex() {
        return index;
    }


    public String getName() {
        return name;
    }
}
