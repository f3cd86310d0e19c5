package com.vivo.mobilead.model;

import com.vivo.ad.model.AdModel;

import org.json.JSONObject;

/**
 * The one ad of a single-ad answer
 */
public class AdData extends AdModel {

    public AdData(JSONObject json) {
        super(json);
    }
}
