/*
 * Turns ad data and settings into what a floating zone on an ad needs: a color from a JSON config
 * held in the settings manager, a DpaFloatingZone parsed from ad JSON, and a check that an ad
 * carries a usable zone. parseFloatingZone and hasFloatingZoneInfo apply the same rule, so a zone
 * counts only when both its title and its imageUrl are non-empty.
 */
package com.qq.ad.comm.plugin.util;

import android.graphics.Color;
import android.text.TextUtils;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.plugin.model.BaseAdInfo;
import com.qq.e.comm.plugin.model.DpaFloatingZone;

import org.json.JSONArray;
import org.json.JSONObject;

import obfuscation.strings.runtime.codec.decoder.StringDecoder;
import obfuscation.strings.runtime.codec.decoder.StringDecoder2;

public class FloatingZoneUtil {

    /**
     * Starts from a fixed default color and returns it unchanged for a null adInfo. The config is
     * read as a JSON array of objects, each searched for the key; a later match overrides an
     * earlier one, so [{"k":"#FF0000"},{"k":"#00FF00"}] yields green. A malformed array or color
     * string throws into the catch, which keeps the color from the last match before the failure.
     */
    public static int getColorFromConfig(BaseAdInfo adInfo) {
        int color = Color.parseColor(StringDecoder.name(new byte[]{}, 226));
        if(adInfo != null) {
            String config = GDTADManager.getInstance().getSM().getString(StringDecoder2.cacheHelper(new byte[]{}, 122));
            GDTLogger2.logWithTag(StringDecoder.name(new byte[]{}, 233), StringDecoder2.cacheHelper(new byte[]{}, 41) + config);
            // An empty or missing setting falls back to a built-in config string.
            if(TextUtils.isEmpty(config)) {
                config = StringDecoder2.cacheHelper(new byte[]{}, 20);
            }

            String key;
            // Ads of type 25 look up a fixed key instead of their own config key.
            if(adInfo.getAdType() != 25) {
                key = adInfo.getConfigKey();
            } else {
                key = StringDecoder2.cacheHelper(new byte[]{}, 202);
            }

            try {
                JSONArray array = new JSONArray(config);
                int length = array.length();

                for(int i = 0; i < length; ++i) {
                    String value = array.getJSONObject(i).optString(key);
                    if(!TextUtils.isEmpty(value)) {
                        color = Color.parseColor(value);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return color;
    }

    /**
     * The json argument is dereferenced at once, so it must not be null. Missing keys come back
     * from optString as empty strings, so an absent title or imageUrl makes the method return
     * null.
     */
    public static DpaFloatingZone parseFloatingZone(JSONObject json) {
        DpaFloatingZone zone = new DpaFloatingZone();
        zone.title = json.optString(StringDecoder2.cacheHelper(new byte[]{}, 221));
        zone.imageUrl = json.optString(StringDecoder2.cacheHelper(new byte[]{}, 123));
        if(!TextUtils.isEmpty(zone.title) && !TextUtils.isEmpty(zone.imageUrl)) {
            JSONArray array = json.optJSONArray(StringDecoder2.cacheHelper(new byte[]{}, 170));
            // A missing or empty tags array leaves zone.tags unassigned rather than set to an
            // empty array.
            if(array != null && array.length() > 0) {
                zone.tags = new String[array.length()];
                int length = array.length();

                for(int i = 0; i < length; ++i) {
                    zone.tags[i] = array.optString(i);
                }
            }

            zone.description = json.optString(StringDecoder2.cacheHelper(new byte[]{}, 177));
            zone.subtitle = json.optString(StringDecoder2.cacheHelper(new byte[]{}, 40));
            zone.buttonText = json.optString(StringDecoder.name(new byte[]{}, 195));
            // An empty button text gets one of two fixed labels, chosen by whether AppInfoParser
            // treats the ad JSON as a download type.
            if(TextUtils.isEmpty(zone.buttonText)) {
                if(AppInfoParser.isDownloadType(json)) {
                    zone.buttonText = StringDecoder2.cacheHelper(new byte[]{}, 36);
                } else {
                    zone.buttonText = StringDecoder.name(new byte[]{}, 87);
                }
            }

            GDTLogger2.logWithTag(StringDecoder2.cacheHelper(new byte[]{}, 50), StringDecoder2.cacheHelper(new byte[]{}, 52) + zone.toString());
        } else {
            zone = null;
        }

        return zone;
    }

    public static boolean hasFloatingZoneInfo(BaseAdInfo adInfo) {
        boolean result = false;
        // Each link of the chain is checked for null before the next is dereferenced, so any null
        // adInfo or zone gives false.
        if(adInfo != null && adInfo.getDpaFloatingZone() != null && !TextUtils.isEmpty(adInfo.getDpaFloatingZone().title) && !TextUtils.isEmpty(adInfo.getDpaFloatingZone().imageUrl)) {
            result = true;
        }

        return result;
    }
}
