package com.vivo.ad.model;

import org.json.JSONObject;

/** The end-card part of an ad answer. */
public class EndCardInfo extends JsonModel {

    public EndCardInfo(JSONObject json) {
        super(json);
    }
}
