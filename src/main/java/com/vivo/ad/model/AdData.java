/*
 * Turns an ad's JSON object into a name, an integer type code, up to three click-area configs, a
 * style and a sequence number, and sorts the type code into feed, splash, interactive, video and
 * web groups. The constructor builds each nested object only when the JSON holds it, so any of
 * those fields can stay null and callers must null-check the getters. isValid joins the name with
 * per-type rules about which configs must be present and valid.
 */
package com.vivo.ad.model;

import android.text.TextUtils;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

import encodedtext.runtime.codec.decoder.impl.StringDecoder;
import encodedtext.runtime.codec.decoder.impl.SecondaryStringDecoder;

public class AdData implements Serializable {
    private String name;
    /**
     * -1 matches no type group and fails isValid, so an object that is never given a type is
     * invalid. The JSON constructor uses the same fallback.
     */
    private int type = -1;
    private AdClickArea primaryConfig;
    private AdClickArea secondaryConfig;
    private AdClickArea tertiaryConfig;
    private AdStyle style;
    private int sequence;

    public AdData() {
    }

    public AdData(JSONObject json) {
        this.name = JsonParserUtil.getString(StringDecoder.name(new byte[]{},150), json);
        this.type = JsonParserUtil.getInt(SecondaryStringDecoder.name(new byte[]{},102), json, -1);
        // Each nested config is built only if its object exists. Otherwise the field stays null,
        // and isValid treats that as a missing config.
        JSONObject primaryObject = JsonParserUtil.getObject(StringDecoder.name(new byte[]{},22), json);
        if (primaryObject != null) {
            this.primaryConfig = new AdClickArea(primaryObject);
        }
        JSONObject secondaryObject = JsonParserUtil.getObject(StringDecoder.name(new byte[]{},137), json);
        if (secondaryObject != null) {
            this.secondaryConfig = new AdClickArea(secondaryObject);
        }
        JSONObject tertiaryObject = JsonParserUtil.getObject(SecondaryStringDecoder.name(new byte[]{},240), json);
        if (tertiaryObject != null) {
            this.tertiaryConfig = new AdClickArea(tertiaryObject);
        }
        JSONObject styleObject = JsonParserUtil.getObject(StringDecoder.name(new byte[]{},116), json);
        if (styleObject != null) {
            this.style = new AdStyle(styleObject);
        }
        // No fallback is passed here, unlike the type read above.
        this.sequence = JsonParserUtil.getInt(StringDecoder.name(new byte[]{},172), json);
    }

    public void setName(String name) {
        this.name = name;
    }

    public AdClickArea getPrimaryConfig() {
        return this.primaryConfig;
    }

    public AdClickArea getSecondaryConfig() {
        return this.secondaryConfig;
    }

    public int getSequence() {
        return this.sequence;
    }

    public AdClickArea getTertiaryConfig() {
        return this.tertiaryConfig;
    }

    public AdStyle getStyle() {
        return style;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public boolean isSplash() {
        return isSplashType(type);
    }

    public boolean isFeed() {
        return isFeedType(type);
    }

    public boolean isInteractive() {
        return isInteractiveType(type);
    }

    public boolean isVideo() {
        return isVideoType(type);
    }

    /**
     * An empty name fails first. After that, the type code picks which configs are needed. For
     * example, type 4 needs a valid primary and a valid secondary, and type -1 falls through to
     * false.
     */
    public boolean isValid() {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        // These are the same codes isFeedType accepts.
        if (type == 0 || type == 4 || type == 7) {
            return primaryConfig != null && primaryConfig.isValid() &&
                    secondaryConfig != null && secondaryConfig.isValid();
        }
        // These are the video codes. The tertiary config only has to be non-null, and its own
        // validity is not checked.
        if (type == 1 || type == 2) {
            return primaryConfig != null && primaryConfig.isValid()
                    && tertiaryConfig != null;
        }
        // Codes 3 (interactive only) and 5 (splash) need only a valid primary config.
        if (type == 3 || type == 5) {
            return primaryConfig != null && primaryConfig.isValid();
        }
        // Type 6 is the code isWebType checks.
        if (type == 6) {
            return primaryConfig != null && primaryConfig.isValid();
        }
        return false;
    }

    public boolean isWebType() {
        return type == 6;
    }

    /**
     * The static form classifies a raw code without an instance. Codes 4 and 7 also pass
     * isInteractiveType, so one ad can fall in two groups.
     */
    public static boolean isFeedType(int adType) {
        return adType == 0 || adType == 4 || adType == 7;
    }

    public static boolean isSplashType(int adType) {
        return adType == 5;
    }

    public static boolean isInteractiveType(int adType) {
        return adType == 3 || adType == 4 || adType == 7;
    }

    public static boolean isVideoType(int adType) {
        return adType == 1 || adType == 2;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSecondaryConfig(AdClickArea secondaryConfig) {
        this.secondaryConfig = secondaryConfig;
    }

    public void setStyle(AdStyle style) {
        this.style = style;
    }
}
