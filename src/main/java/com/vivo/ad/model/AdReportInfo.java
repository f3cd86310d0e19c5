/*
 * Holds the data for one report event: a long timestamp, extra text, a package name, a report URL,
 * an integer type and an ad id. All six are parsed from a JSONObject at construction. Every field
 * except type has a getter; type can be seen only through toString.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

import stringguard.runtime.core.decoder.impl.StringDecoder;
import stringguard.runtime.core.decoder.impl.StringDecoder2;

public class AdReportInfo implements Serializable {
    private long timestamp;
    private String extra;
    private String packageName;
    private String reportUrl;
    private int type;
    private String adId;

    public AdReportInfo(JSONObject obj) {
        // The timestamp is read with getLong, so values outside the int range keep their full
        // width.
        timestamp = JsonParserUtil.getLong(StringDecoder.decode(new byte[]{}, 103), obj);
        extra = JsonParserUtil.getString(StringDecoder2.decode(new byte[]{}, 11), obj);
        packageName = JsonParserUtil.getString(StringDecoder2.decode(new byte[]{}, 248), obj);
        reportUrl = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 212), obj);
        type = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 174), obj);
        adId = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 248), obj);
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAdId() {
        return adId;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getExtra() {
        return extra;
    }

    @Override
    public String toString() {
        // Joins decoded labels with every field. extra, packageName and reportUrl are closed with
        // a single quote, while timestamp, type and adId are not.
        return StringDecoder.decode(new byte[]{}, 187) + timestamp + StringDecoder.decode(new byte[]{}, 120) + extra + '\'' + StringDecoder2.decode(new byte[]{}, 153) + packageName + '\'' + StringDecoder.decode(new byte[]{}, 158) + reportUrl + '\'' + StringDecoder.decode(new byte[]{}, 98) + type + StringDecoder.decode(new byte[]{}, 69) + adId + '}';
    }
}
