/*
 * Reads a page count from JSON on top of what the JsonModel superclass parses from the same
 * object; a missing count gives 0.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import org.json.JSONObject;

import textcodec.runtime.runtime.decoder.decoder.StringDecoder;

public class PageAd extends JsonModel {
    private int pageCount;

    public PageAd(JSONObject jsonObject) {
        super(jsonObject);
        pageCount = JsonParserUtil.getInt(StringDecoder.name(new byte[]{}, 72), jsonObject, 0);
    }

    public int getPageCount() {
        return pageCount;
    }
}
