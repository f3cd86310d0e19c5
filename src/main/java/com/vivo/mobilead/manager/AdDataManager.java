package com.vivo.mobilead.manager;

import com.vivo.mobilead.model.AdData;

import org.json.JSONObject;

/**
 * Makes the ad of a single-ad answer from its data object
 */
public class AdDataManager {
    private static final AdDataManager INSTANCE = new AdDataManager();

    public static AdDataManager getInstance() {
        return INSTANCE;
    }

    public AdData parseData(JSONObject data) {
        return data == null ? null : new AdData(data);
    }
}
