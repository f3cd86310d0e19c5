/* Stand-in for Tencent's ad SDK (GDT) class SM: the ad service is not rebuilt; the settings that the ad server sends; empty until put. */
package com.qq.e.comm.managers.setting;

import org.json.JSONObject;

public class SM {
    private final JSONObject settings = new JSONObject();
    private final JSONObject placements = new JSONObject();

    public synchronized void put(String key, Object value) {
        try {
            settings.put(key, value);
        } catch (Exception e) {
            // a null key is not stored
        }
    }

    public synchronized void putForPlacement(String placementId, String key, Object value) {
        try {
            JSONObject placement = placements.optJSONObject(placementId);
            if (placement == null) {
                placement = new JSONObject();
                placements.put(placementId, placement);
            }
            placement.put(key, value);
        } catch (Exception e) {
            // a null key is not stored
        }
    }

    public synchronized int getInteger(String key, int defaultValue) {
        return settings.optInt(key, defaultValue);
    }

    public synchronized String getString(String key) {
        return getString(key, null);
    }

    public synchronized String getString(String key, String defaultValue) {
        return settings.has(key) ? settings.optString(key) : defaultValue;
    }

    public synchronized String getStringForPlacement(String key, String placementId, String defaultValue) {
        JSONObject placement = placementId == null ? null : placements.optJSONObject(placementId);
        if (placement != null && placement.has(key)) {
            return placement.optString(key);
        }
        return getString(key, defaultValue);
    }

    public synchronized int getIntegerForPlacement(String key, String placementId, int defaultValue) {
        JSONObject placement = placementId == null ? null : placements.optJSONObject(placementId);
        if (placement != null && placement.has(key)) {
            return placement.optInt(key, defaultValue);
        }
        return getInteger(key, defaultValue);
    }
}
