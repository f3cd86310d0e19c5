/*
 * Describes one image ad's material: the constructor reads its name, title, size, crop size,
 * duration and link URLs from JSON, and the pixel getters convert the positive sizes with
 * DensityUtil.dpToPx. Callers can fill gaps with applyDefaults and then check isInvalid, since
 * both treat a zero size or duration and empty text as missing.
 */
package com.vivo.ad.model;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.ic.jsonparser.JsonParserUtil;
import app.toast.DensityUtil;

import java.io.Serializable;

import org.json.JSONObject;

import textcodec.runtime.runtime.decoder.decoder.StringDecoder;
import textcodec.runtime.runtime.decoder.decoder.StringDecoder2;

public class ImageAd implements Serializable {
    private String name;
    private float duration;
    private float height;
    private float width;
    private float cropHeight;
    private float cropWidth;
    private String title;
    private String downloadUrl;
    private String landingUrl;
    private String deepLink;

    public ImageAd(JSONObject jsonObject) {
        name = JsonParserUtil.getString(StringDecoder.name(new byte[]{}, 254), jsonObject);
        title = JsonParserUtil.getString(StringDecoder.name(new byte[]{}, 35), jsonObject);
        // Read through the integer getter and widened to float, so the stored duration is a whole
        // number until setDuration changes it.
        duration = JsonParserUtil.getInt(StringDecoder.name(new byte[]{}, 155), jsonObject, 0);
        height = JsonParserUtil.getFloat(StringDecoder.name(new byte[]{}, 78), jsonObject, 0);
        width = JsonParserUtil.getFloat(StringDecoder.name(new byte[]{}, 231), jsonObject, 0);
        cropWidth = JsonParserUtil.getFloat(StringDecoder2.cacheHelper(new byte[]{}, 68), jsonObject, 0);
        cropHeight = JsonParserUtil.getFloat(StringDecoder2.cacheHelper(new byte[]{}, 26), jsonObject, 0);
        landingUrl = JsonParserUtil.getString(StringDecoder.name(new byte[]{}, 254), jsonObject);
        deepLink = JsonParserUtil.getString(StringDecoder.name(new byte[]{}, 87), jsonObject);
        downloadUrl = JsonParserUtil.getString(StringDecoder.name(new byte[]{}, 228), jsonObject);
    }

    public int[] computeSize(int minWidth, int minHeight) {
        // Each side is the larger of the stored value and the minimum, cut to int; for example,
        // minWidth 300 with width 250.5 gives 300, and height 180.7 with minHeight 100 gives 180.
        // The array order is width, height, cropHeight, cropWidth.
        int width = (int) Math.max(minWidth, this.width);
        int height = (int) Math.max(this.height, minHeight);
        return new int[]{width, height, (int) cropHeight, (int) cropWidth};
    }

    public int getWidthPx(Context context) {
        // Only positive values are converted; a zero or negative width comes back truncated but
        // otherwise unchanged, for example -1.5 gives -1.
        if (width > 0) {
            return DensityUtil.dpToPx(context, width);
        }
        return (int) width;
    }

    public int getHeightPx(Context context) {
        if (height > 0) {
            return DensityUtil.dpToPx(context, height);
        }
        return (int) height;
    }

    public float getCropHeightPx(Context context) {
        if (cropHeight > 0) {
            return DensityUtil.dpToPx(context, cropHeight);
        }
        return (int) cropHeight;
    }

    public float getDuration() {
        return duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getCropWidth() {
        return cropWidth;
    }

    /**
     * Both crop sides must be nonzero; negative values still count as present.
     */
    public boolean hasCropSize() {
        return cropWidth != 0 && cropHeight != 0;
    }

    public int getWidthPxWithDefault(Context context, float defaultWidth) {
        // A zero width takes the caller's default, converted only when positive, while a negative
        // stored width passes through as is; for example, width 0 with default 50 gives
        // dpToPx(50), and width -2 gives -2.
        if (width == 0) {
            if (defaultWidth > 0) {
                return DensityUtil.dpToPx(context, defaultWidth);
            } else {
                return (int) defaultWidth;
            }
        } else {
            if (width < 0) {
                return (int) width;
            } else {
                return DensityUtil.dpToPx(context, width);
            }
        }
    }

    public int getHeightPxWithDefault(Context context, float defaultHeight) {
        if (height == 0) {
            if (defaultHeight > 0) {
                return DensityUtil.dpToPx(context, defaultHeight);
            } else {
                return (int) defaultHeight;
            }
        } else {
            if (height < 0) {
                return (int) height;
            } else {
                return DensityUtil.dpToPx(context, height);
            }
        }
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public void applyDefaults(int defaultWidth, int defaultHeight, float defaultDuration, String defaultTitle) {
        // Only zero or empty fields are replaced, so a negative width or height survives; the int
        // defaults are widened to float.
        setWidth(width == 0 ? defaultWidth : width);
        setHeight(height == 0 ? defaultHeight : height);
        setDuration(duration == 0 ? defaultDuration : duration);
        setTitle(TextUtils.isEmpty(title) ? defaultTitle : title);
    }

    public boolean isInvalid() {
        // applyDefaults gives name no default, so after that call an object with an empty name is
        // still invalid, as is one whose defaults were themselves zero or empty.
        return (width == 0 || height == 0 || duration == 0 || TextUtils.isEmpty(title) || TextUtils.isEmpty(name));
    }

    @NonNull
    @Override
    public String toString() {
        return StringDecoder2.cacheHelper(new byte[]{}, 223) + width + StringDecoder2.cacheHelper(new byte[]{}, 228) + width + StringDecoder.name(new byte[]{}, 158) + cropHeight + StringDecoder.name(new byte[]{}, 52) + cropWidth + StringDecoder2.cacheHelper(new byte[]{}, 140) + title + StringDecoder.name(new byte[]{}, 72) + duration + StringDecoder2.cacheHelper(new byte[]{}, 63) + name + StringDecoder.name(new byte[]{}, 12) + landingUrl + StringDecoder2.cacheHelper(new byte[]{}, 237) + deepLink + StringDecoder.name(new byte[]{}, 1) + downloadUrl;
    }

    public String getName() {
        return name;
    }
}
