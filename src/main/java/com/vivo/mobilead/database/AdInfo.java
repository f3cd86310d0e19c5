/*
 * Holds one ad record: a URL and title fixed at construction, plus identifiers, package, link,
 * icon, label, index, position, retry count and material filled in by setters. The constructor
 * stamps the creation time from the system clock and starts status at 1, type at 0 and timeout at
 * -1. A static helper rewrites a URL by passing each non-empty placeholder value to ParamReplacer
 * in turn.
 */
package com.vivo.mobilead.database;

import android.text.TextUtils;

import com.vivo.mobilead.manager.ParamReplacer;
import com.vivo.mobilead.model.ad.AdMaterial;

import java.util.Map;

import u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070_2;
import u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u8975u8070u8070u8975u8070_2;

public class AdInfo {

    private long timeout;//超时时间
    /**
     * -1 marks a record with no assigned id; only setId changes it.
     */
    private long id = -1L;
    private String url;
    private long createTime;
    private int status;
    private int type;
    private String packageName;
    private String link;
    private String title;
    private String adId;
    private String iconUrl;
    private String label;

    private int index;
    /**
     * Starts at zero for each new record and changes only through setRetryCount.
     */
    private int retryCount = 0;
    private String extra;
    private int position;
    private AdMaterial material;

    public AdInfo(String url, String title) {
        this.url = url;
        this.title = title;
        // Captured once here and has no setter, so getCreateTime reports the construction moment.
        createTime = System.currentTimeMillis();
        status = 1;
        type = 0;
        // -1 is the starting timeout until setTimeout replaces it.
        timeout = -1L;
    }

    public void setPosition(int position){
        this.position = position;
    }

    public int getPosition(){
        return position;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLink() {
        return link;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getStatus() {
        return status;
    }

    public AdMaterial getMaterial() {
        return material;
    }

    public String getAdId() {
        return adId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getType() {
        return type;
    }

    public long getTimeout() {
        return timeout;
    }

    public String getLabel() {
        // Maps both null and empty to "", so callers never get null here, although toString reads
        // the raw field and can print null.
        return TextUtils.isEmpty(label) ? "" : label;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        // Concatenates timeout, url, createTime, status, type, title, adId, packageName, iconUrl,
        // index, retryCount, extra and label, each after the string returned for a fixed number.
        // id, link, position and material are left out. String fields are wrapped in single
        // quotes, and the result ends with "'}".
        return u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 100) + timeout
                + u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 42) + url + "'"
                + u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 17) + createTime
                + u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 6) + status
                + u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 163) + type
                + u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 140) + title + "'"
                + u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 228) + adId + "'"
                + u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 35) + packageName + "'"
                + u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 166) + iconUrl + "'"
                + u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 195) + index
                + u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 167) + retryCount
                + u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 73) + extra + "'"
                + u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 221) + label + "'}";
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getIndex() {
        return index;
    }

    public void setMaterial(AdMaterial material) {
        this.material = material;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setIndex(int index) {
        this.index = index;
    }


    public int getRetryCount() {
        return retryCount;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns url unchanged when the map is null. Otherwise it visits the keys in the map's
     * iteration order and skips null or empty values, so their placeholders are left in the URL.
     * Example: {"a":"1","b":""} sends only key a to ParamReplacer.
     */
    public static String replacePlaceholders(String url, Map<String, String> placeholders) {
        if (placeholders == null) {
            return url;
        }

        for (String key : placeholders.keySet()) {
            String value = placeholders.get(key);
            if (!TextUtils.isEmpty(value)) {
                // The result is reassigned, so each replacement works on the URL produced by the
                // previous key.
                url = ParamReplacer.replaceParam(url, key, value);
            }
        }

        return url;
    }
}
