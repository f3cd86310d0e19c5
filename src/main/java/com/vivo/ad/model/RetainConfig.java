package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

import stringguard.runtime.core.codec.impl.TextDecoder;

/** One setting of the reward video's retain prompt: its countdown in seconds. */
public class RetainConfig implements Serializable {
    private final int countdown;

    public RetainConfig(JSONObject json) {
        countdown = JsonParserUtil.getInt(TextDecoder.name(new byte[0], 11), json, 0);
    }

    public int getCountdown() {
        return countdown;
    }
}
