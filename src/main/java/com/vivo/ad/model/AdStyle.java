/*
 * Holds timing and size values for an ad's display. The JSON fallbacks match the field
 * initializers, so parsing an empty object gives the same values as the no-arg constructor. scale
 * never comes from JSON; it is set only through setScale, and the scaled getters apply it to the
 * base size.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

import encodedtext.runtime.codec.decoder.impl.StringDecoder;
import encodedtext.runtime.codec.decoder.impl.SecondaryStringDecoder;

public class AdStyle implements Serializable {
    private long showDelay = 500;
    private long intervalMs = 100;
    private float threshold = 15;
    private float baseWidth = 10;
    private float baseHeight = 10;
    private float paddingTop = 5;
    private float paddingBottom = 5;
    /**
     * 0 means unscaled. Any scale under 0.01 makes the scaled getters return the base size
     * unchanged.
     */
    private float scale = 0;

    public AdStyle() {
    }

    public AdStyle(JSONObject json) {
        // Each fallback repeats its field's initializer, so a missing key keeps the default.
        this.showDelay = JsonParserUtil.getLong(SecondaryStringDecoder.name(new byte[]{},189), json, 500);
        this.intervalMs = JsonParserUtil.getLong(StringDecoder.name(new byte[]{},239), json, 100);
        this.threshold = JsonParserUtil.getFloat(SecondaryStringDecoder.name(new byte[]{},56), json, 15);
        this.baseWidth = JsonParserUtil.getFloat(SecondaryStringDecoder.name(new byte[]{},61), json, 10);
        this.baseHeight = JsonParserUtil.getFloat(SecondaryStringDecoder.name(new byte[]{},191), json, 10);
        this.paddingTop = JsonParserUtil.getFloat(StringDecoder.name(new byte[]{},30), json, 5);
        // scale is not read here, so a parsed style stays unscaled until setScale is called.
        this.paddingBottom = JsonParserUtil.getFloat(StringDecoder.name(new byte[]{},197), json, 5);
    }

    public float getThreshold() {
        return threshold;
    }

    public void setIntervalMs(long intervalMs) {
        this.intervalMs = intervalMs;
    }

    public long getShowDelay() {
        return showDelay;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    /**
     * With base width 10, scale 1.5 gives 15. Scale 0.005, or any negative value, returns 10.
     */
    public float getScaledWidth() {
        return scale < 0.01? baseWidth:baseWidth * scale;
    }

    public float getBaseHeight() {
        return this.baseHeight;
    }

    public void setPaddingBottom(float paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public long getIntervalMs() {
        return intervalMs;
    }

    public void setShowDelay(long showDelay) {
        this.showDelay = showDelay;
    }

    public void setPaddingTop(float paddingTop) {
        this.paddingTop = paddingTop;
    }

    public void setBaseHeight(float baseHeight) {
        this.baseHeight = baseHeight;
    }

    /**
     * This follows the same rule as getScaledWidth, applied to baseHeight.
     */
    public float getScaledHeight() {
        return scale < 0.01? baseHeight:baseHeight * scale;
    }

    public float getBaseWidth() {
        return baseWidth;
    }

    public float getPaddingBottom() {
        return paddingBottom;
    }

    public void setThreshold(float threshold) {
        this.threshold = threshold;
    }

    public float getPaddingTop() {
        return paddingTop;
    }

    public void setBaseWidth(float baseWidth) {
        this.baseWidth = baseWidth;
    }
}
