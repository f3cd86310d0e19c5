/*
 * Holds one button's type, label and token, read from a JSON object in the constructor and exposed
 * only through getters.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import org.json.JSONObject;

import textcodec.runtime.runtime.decoder.decoder.StringDecoder;
import textcodec.runtime.runtime.decoder.decoder.StringDecoder2;

public class ButtonInfo {
    private int buttonType;
    private String buttonText;
    private String token;

    public ButtonInfo(JSONObject jsonObject) {
        // No fallback is passed here, so a missing type takes getInt's own default.
        buttonType = JsonParserUtil.getInt(StringDecoder2.cacheHelper(new byte[]{}, 160), jsonObject);
        buttonText = JsonParserUtil.getString(StringDecoder.name(new byte[]{}, 232), jsonObject);
        token = JsonParserUtil.getString(StringDecoder.name(new byte[]{}, 233), jsonObject);
    }

    public String getButtonText() {
        return buttonText;
    }

    public int getButtonType() {
        return buttonType;
    }

    /** The bidding token that another ad source loads the ad with. */
    public String getToken() {
        return token;
    }
}
