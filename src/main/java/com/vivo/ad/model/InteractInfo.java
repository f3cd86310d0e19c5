package com.vivo.ad.model;

import org.json.JSONObject;

/** The interaction part of an ad answer. */
public class InteractInfo extends JsonModel {

    public InteractInfo(JSONObject json) {
        super(json);
    }
}
