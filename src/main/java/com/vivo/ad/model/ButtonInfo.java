package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import org.json.JSONObject;

import textcodec.runtime.runtime.decoder.decoder.StringDecoder;
import textcodec.runtime.runtime.decoder.decoder.StringDecoder2;

public class ButtonInfo {
    private int buttonType;
    private String buttonText;

    public ButtonInfo(JSONObject jsonObject) {
        buttonType = JsonParserUtil.getInt(StringDecoder2.cacheHelper(new byte[]{}, 160), jsonObject);
        buttonText = JsonParserUtil.getString(StringDecoder.name(new byte[]{}, 232), jsonObject);
    }

    public String getButtonText() {
        return buttonText;
    }

    public int getButtonType() {
        return buttonType;
    }
}
