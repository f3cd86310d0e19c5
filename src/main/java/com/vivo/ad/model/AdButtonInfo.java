/*
 * Holds the text fields and link of an ad button. All four are read once from a JSONObject in the
 * constructor and exposed only through getters, so the values stay as parsed. Each lookup key
 * comes from a StringDecoder call made at read time.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

import stringguard.runtime.core.decoder.impl.StringDecoder;
import stringguard.runtime.core.decoder.impl.StringDecoder2;

public class AdButtonInfo implements Serializable {

    private String title;
    private String tip;
    private String subTitle;
    private String link;

    /**
     * Reads four string fields from obj, decoding each key right before its lookup.
     */
    public AdButtonInfo(JSONObject obj) {
        title = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 37), obj);
        tip = JsonParserUtil.getString(StringDecoder2.decode(new byte[]{}, 159), obj);
        subTitle = JsonParserUtil.getString(StringDecoder2.decode(new byte[]{}, 32), obj);
        link = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 213), obj);
    }


    public String getSubTitle() {
        return subTitle;
    }


    public String getLink() {
        return link;
    }


    public String getTitle() {
        return title;
    }


    public String getTip() {
        return tip;
    }

}
