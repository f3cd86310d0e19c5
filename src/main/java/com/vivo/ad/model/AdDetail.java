/*
 * Reads an ad's display detail from JSON, keeping the raw JSON text together with its text, media
 * and link fields. mode, closable and enabled are never read from JSON; they keep their initial
 * values until the setters change them. getMediaUrl and getActionUrl use mode to choose between
 * the image/download pair and the video/deep-link pair.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

import encodedtext.runtime.codec.decoder.impl.StringDecoder;
import encodedtext.runtime.codec.decoder.impl.SecondaryStringDecoder;

public class AdDetail implements Serializable {
    private String rawJson;
    private String title;
    private String description;
    private String imageUrl;
    private String videoUrl;
    private long duration;
    private String deepLinkUrl;
    private String downloadUrl;
    /**
     * The constructor overwrites this initial empty string with whatever the parser returns for
     * its key.
     */
    private String landingUrl = "";
    private int mode = 1;
    private boolean closable = false;
    private boolean enabled = true;
    private int status;
    private String source;
    private int skipSeconds;

    public AdDetail(JSONObject json) {
        // The text is taken from the whole object before any field is read, so getRawJson also
        // includes keys this class ignores. A null json throws NullPointerException here.
        this.rawJson = json.toString();
        this.title = JsonParserUtil.getString(StringDecoder.name(new byte[]{},210), json);
        this.description = JsonParserUtil.getString(StringDecoder.name(new byte[]{},241), json);
        this.imageUrl = JsonParserUtil.getString(StringDecoder.name(new byte[]{},166), json);
        this.videoUrl = JsonParserUtil.getString(StringDecoder.name(new byte[]{},29), json);
        // A missing duration reads as 0.
        this.duration = JsonParserUtil.getLong(StringDecoder.name(new byte[]{},64), json, 0);
        this.deepLinkUrl = JsonParserUtil.getString(SecondaryStringDecoder.name(new byte[]{},133), json);
        this.downloadUrl = JsonParserUtil.getString(StringDecoder.name(new byte[]{},199), json);
        this.landingUrl = JsonParserUtil.getString(StringDecoder.name(new byte[]{},130), json);
        this.status = JsonParserUtil.getInt(SecondaryStringDecoder.name(new byte[]{},181), json, 0);
        this.source = JsonParserUtil.getString(SecondaryStringDecoder.name(new byte[]{},18), json);
        // A missing key gives 5.
        this.skipSeconds = JsonParserUtil.getInt(SecondaryStringDecoder.name(new byte[]{},143), json, 5);
    }

    public String getLandingUrl() {
        return this.landingUrl;
    }

    public String getSource() {
        return this.source;
    }

    public String getVideoUrl() {
        return this.videoUrl;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    // Always reports status 1 and overwrites the parsed value with it.
    public int getStatus() {
        this.status = 1;
        return 1;
    }

    public String getRawJson() {
        return this.rawJson;
    }

    public int getMode() {
        return this.mode;
    }

    public String getTitle() {
        return this.title;
    }

    public String getDescription() {
        return this.description;
    }

    /**
     * Mode 1 returns the image URL and mode 2 the video URL. Any other mode, such as 3, returns an
     * empty string rather than null.
     */
    public String getMediaUrl() {
        if (this.mode == 1) {
            return this.imageUrl;
        }
        return this.mode == 2 ? this.videoUrl : "";
    }

    /**
     * This follows the same mode rule: mode 1 gives the download URL, mode 2 the deep link, and
     * anything else an empty string.
     */
    public String getActionUrl() {
        if (this.mode == 1) {
            return this.downloadUrl;
        }
        return this.mode == 2 ? this.deepLinkUrl : "";
    }

    public long getDuration() {
        return this.duration;
    }

    public int getSkipSeconds() {
        return this.skipSeconds;
    }

    public boolean isClosable() {
        return this.closable;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setClosable(boolean closable) {
        this.closable = closable;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
