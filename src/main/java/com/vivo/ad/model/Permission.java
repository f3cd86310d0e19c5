package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import org.json.JSONObject;

import stringguard.runtime.core.decoder.impl.StringDecoder;
import stringguard.runtime.core.decoder.impl.StringDecoder2;

/** One permission that an app ad lists: title and description, shown by the permission item. */
public class Permission extends JsonModel {
    private final String title;
    private final String describe;

    public Permission(JSONObject json) {
        super(json);
        title = JsonParserUtil.getString(StringDecoder2.decode(new byte[]{}, 114), json);
        describe = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 212), json);
    }

    public String getTitle() {
        return title;
    }

    public String getDescribe() {
        return describe;
    }
}
