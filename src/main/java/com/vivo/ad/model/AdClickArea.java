/*
 * Records the touch-down and touch-up coordinates of a click, either parsed from JSON or filled in
 * through the setters. It returns them either raw or multiplied by a scale factor. The scaled
 * getters return the stored values unchanged until setScale supplies a factor above about 0.01.
 * isValid reports whether all four coordinates are non-negative.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

import stringguard.runtime.core.decoder.impl.StringDecoder;
import stringguard.runtime.core.decoder.impl.StringDecoder2;

public class AdClickArea implements Serializable {
    /**
     * -1 marks a coordinate as unset, and isValid treats any negative coordinate as missing.
     */
    private float downX = -1;
    private float downY = -1;
    private float upX = -1;
    private float upY = -1;
    /**
     * At 0 the getters do no scaling until setScale is called with a larger value.
     */
    private float scale = 0.0f;

    public AdClickArea(JSONObject obj) {
        downX = JsonParserUtil.getFloat(StringDecoder.decode(new byte[]{}, 213), obj, -1);
        downY = JsonParserUtil.getFloat(StringDecoder2.decode(new byte[]{}, 202), obj, -1);
        upX = JsonParserUtil.getFloat(StringDecoder.decode(new byte[]{}, 185), obj, -1);
        upY = JsonParserUtil.getFloat(StringDecoder2.decode(new byte[]{}, 170), obj, -1);
    }

    public void setUpY(float upY) {
        this.upY = upY;
    }

    public float getDownX() {
        // Example: downX 100 with scale 1.5 gives 150; with scale 0 it gives 100.
        return (scale <= 0.01f ? downX : downX * scale);
    }

    public void setDownX(float downX) {
        this.downX = downX;
    }

    public void setDownY(float downY) {
        this.downY = downY;
    }

    public void setUpX(float upX) {
        this.upX = upX;
    }

    /**
     * Returns upX unscaled, unlike getUpX, for callers that need the stored value.
     */
    public float getRawUpX() {
        return upX;
    }

    public boolean isValid() {
        return !(downX < 0 || downY < 0 || upY < 0 || upX < 0);
    }

    public float getUpY() {
        return scale < 0.01 ? upY : upY * scale;
    }

    public float getDownY() {
        return scale <= 0.01f ? downY : (downY * scale);
    }

    public float getUpX() {
        return scale <= 0.01f ? this.upX : upX * scale;
    }

    public float getRawUpY() {
        return this.upY;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    /**
     * Used by callers that set the coordinates one by one; isValid stays false until all four hold
     * non-negative values.
     */
    public AdClickArea() {
    }

}
