/*
 * Holds an ad's badge data, read from one JSON object in the constructor; it is Serializable and,
 * apart from the public enabled flag, read-only.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

import textcodec.runtime.runtime.decoder.decoder.StringDecoder;
import textcodec.runtime.runtime.decoder.decoder.StringDecoder2;

public class BadgeInfo implements Serializable {
    /**
     * The constructor never sets it, so it stays false until a caller assigns it.
     */
    public boolean enabled;
    private Integer badgeCount;
    private String badgeText;
    private String url;

    public BadgeInfo(JSONObject jsonObject) {
        // The int from getInt is boxed, and with the 0 fallback a missing key gives 0 rather than
        // null.
        badgeCount = JsonParserUtil.getInt(StringDecoder2.cacheHelper(new byte[]{}, 185), jsonObject, 0);
        badgeText = JsonParserUtil.getString(StringDecoder.name(new byte[]{}, 247), jsonObject);
        url = JsonParserUtil.getString(StringDecoder.name(new byte[]{}, 248), jsonObject);
    }

    public String getBadgeText() {
        return badgeText;
    }

    public Integer getBadgeCount() {
        return badgeCount;
    }

    /** The page an interactive ad shows in its dialog. */
    public String getUrl() {
        return url;
    }
}
