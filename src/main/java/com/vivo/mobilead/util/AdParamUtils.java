package com.vivo.mobilead.util;

import com.vivo.ad.model.AdModel;

import org.json.JSONException;
import org.json.JSONObject;

/** Extra parameters an ad carries to its reports, kept as JSON in the ad's extra data. */
public class AdParamUtils {

    public static void putParam(AdModel ad, String key, String value) {
        if (ad == null) {
            return;
        }
        try {
            JSONObject params = ad.getExtraData() == null ? new JSONObject() : new JSONObject(ad.getExtraData());
            ad.setExtraData(params.put(key, value).toString());
        } catch (JSONException e) {
            LogUtils.e("AdParamUtils", "bad extra data of the ad", e);
        }
    }
}
