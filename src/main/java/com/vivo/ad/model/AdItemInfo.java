/*
 * Holds one ad item's text fields, its URL fields and its integer attributes. All of them are
 * parsed from a JSONObject in a single constructor pass. There are no setters, so every value
 * stays as parsed and is read back through the getters.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

import stringguard.runtime.core.decoder.impl.StringDecoder;
import stringguard.runtime.core.decoder.impl.StringDecoder2;

public class AdItemInfo implements Serializable {
    private String title;
    private String desc;
    private int count;
    private String url;
    private String iconUrl;
    private String imageUrl;
    private int type;
    private int duration;
    private int flag;

    /**
     * Each key is decoded on every call, so building each instance repeats all the decoding work.
     * getString or getInt is chosen to match the field's type.
     */
    public AdItemInfo(JSONObject obj) {
        title = JsonParserUtil.getString(StringDecoder2.decode(new byte[]{}, 212), obj);
        desc = JsonParserUtil.getString(StringDecoder2.decode(new byte[]{}, 106), obj);
        type = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 112), obj);
        JsonParserUtil.getInt(StringDecoder2.decode(new byte[]{}, 186), obj);
        JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 162), obj);
        duration = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 11), obj);
        count = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 157), obj);
        url = JsonParserUtil.getString(StringDecoder2.decode(new byte[]{}, 126), obj);
        iconUrl = JsonParserUtil.getString(StringDecoder2.decode(new byte[]{}, 237), obj);
        imageUrl = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 189), obj);
        // flag is the only int here read with an explicit fallback, 0, so an item without that key
        // reports flag 0.
        flag = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 14), obj, 0);
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getType() {
        return type;
    }

    public int getCount() {
        return count;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public int getFlag() {
        return flag;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public int getDuration(){
        return  duration;
    }
}
