package com.vivo.ad.model;

import java.io.Serializable;

import org.json.JSONObject;

/** Base of the ad models that are read from one JSON object of the ad answer; keeps that object. */
public class JsonModel implements Serializable {
    private final transient JSONObject json;

    public JsonModel(JSONObject json) {
        this.json = json;
    }

    public JSONObject getJson() {
        return json;
    }
}
