/*
 * Turns one JSON object of ad settings into typed fields. The constructor reads each value under a
 * key built by ByteDecoder.cacheHelper or TextDecoder.name, passing a fallback for absent keys. It
 * also builds nested lists and maps of items, buttons, retain configs, sub-ads and templates.
 * After construction, reads go through getters; applyTypeConfig and the constructor also write
 * values into the SettingsManager singleton. Optional nested parts stay null when absent, while
 * adItems, paramMap and ruleMap are always set, so callers must null-check only the former.
 */
package com.vivo.ad.model;

import android.text.TextUtils;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.manager.SettingsManager;
import com.vivo.mobilead.util.JsonUtils;
import com.vivo.mobilead.util.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import stringguard.runtime.core.codec.impl.ByteDecoder;
import stringguard.runtime.core.codec.impl.TextDecoder;

/**
 * No setters exist, so fields change only through the lists and maps that the getters hand out by
 * reference.
 */
public class AdConfig implements Serializable {
    private int adSequence;
    /**
     * Never null once built; holds a single default item when the source array is missing or
     * empty.
     */
    private List<AdItem2> adItems;
    private int bannerType;
    private int biddingFlag;
    private int bidFloor;
    private int statusFlag;
    /**
     * Read as a long with a fallback of 1800 when the key is absent.
     */
    private long expireSeconds;
    private int cacheFlag;
    /**
     * Null unless the source holds the nested object.
     */
    private AdIndexItem videoConfig;
    /**
     * Null when the source array is missing or empty, unlike retainConfigs, which exists for an
     * empty array.
     */
    private List<AdButtonInfo> buttonInfoList;
    /**
     * Null unless the source string for it is non-empty.
     */
    private Map<String, Object> extraMap;
    private int cardStyle;
    private int closeMode;
    private int floatType;
    private int fullScreenFlag;
    private int gameMode;
    private int imageCount;
    private int imageWidth;
    private int layoutType;
    private int linkMode;
    /**
     * Falls back to Integer.MAX_VALUE, so an absent key yields the largest int rather than zero.
     */
    private int maxCount;
    private int maxRequestCount;
    private int maxShowSeconds;
    private int mode;
    private ImageAd nativeConfig;
    private int priority;
    private int priorityLevel;
    private int reuseFlag;
    private int rewardLimit;
    private int rewardTime;
    private int retainStyle;
    private int retainType;
    private int switches;
    private int closePercent;
    private int stallCheckInterval;
    private int closeDelay;
    private long endCardDelay;
    private int showProgress;
    /**
     * Null means the array was absent; an empty list means it was present but had no object
     * entries.
     */
    private List<RetainConfig> retainConfigs;
    private int showStyle;
    private int sourceType;
    private int splitFlag;
    /**
     * Never null after construction: an empty HashMap replaces a missing or empty source.
     */
    private Map<String, Object> paramMap;
    private int refreshInterval;
    private int retryCount;
    private int timeOffset;
    /**
     * Always allocated, keyed by each template's getTemplateId().
     */
    private HashMap<Integer, AdTemplate> ruleMap;
    private int refreshCount;
    private int autoPlayFlag;
    private int dismissDelay;
    private int skipDelay;
    private int dspId;
    private int exposureTime;
    private int countdownSeconds;
    private int closeTime;
    /**
     * Null unless the source array is non-empty.
     */
    private HashMap<Integer, ImageAd> subAdMap;
    private int clickMode;
    private int windowType;
    private int sequenceId;
    private String slotId;
    private int intervalMillis;

    /**
     * The type argument only picks the fallback for exposureTime, and bombPermissionFlag matters
     * only when type is 4. Bad array elements are skipped instead of failing the whole parse. Each
     * construction writes the config timestamp into SettingsManager, so building one has a global
     * effect.
     */
    public AdConfig(JSONObject jSONObject, int type, boolean bombPermissionFlag) {
        int i;
        // Each getInt call takes a key, the source object and a fallback for an absent key; for
        // example, mode becomes 2 when its key is missing.
        this.mode = JsonParserUtil.getInt(ByteDecoder.cacheHelper(new byte[0], 119), jSONObject, 2);
        this.maxCount = JsonParserUtil.getInt(ByteDecoder.cacheHelper(new byte[0], 39), jSONObject, Integer.MAX_VALUE);
        this.sourceType = JsonParserUtil.getInt(TextDecoder.name(new byte[0], 115), jSONObject, 0);
        this.bannerType = JsonParserUtil.getInt(ByteDecoder.cacheHelper(new byte[0], 79), jSONObject, 0);
        this.refreshCount = JsonParserUtil.getInt(TextDecoder.name(new byte[0], 227), jSONObject, 0);
        this.closeMode = JsonParserUtil.getInt(ByteDecoder.cacheHelper(new byte[0], 56), jSONObject, 0);
        JsonParserUtil.getInt(TextDecoder.name(new byte[0], 71), jSONObject, 0);
        JsonParserUtil.getInt(TextDecoder.name(new byte[0], 150), jSONObject, 0);
        this.timeOffset = JsonParserUtil.getInt(ByteDecoder.cacheHelper(new byte[0], 220), jSONObject, 0);
        // Fallback is 300000 when the key is absent.
        this.intervalMillis = JsonParserUtil.getInt(TextDecoder.name(new byte[0], 45), jSONObject, 300000);
        JsonParserUtil.getInt(ByteDecoder.cacheHelper(new byte[0], 187), jSONObject, 0);
        JsonParserUtil.getInt(TextDecoder.name(new byte[0], 124), jSONObject, 0);
        JsonParserUtil.getInt(ByteDecoder.cacheHelper(new byte[0], 239), jSONObject, 0);
        this.layoutType = JsonParserUtil.getInt(TextDecoder.name(new byte[0], 96), jSONObject, 1);
        this.imageWidth = JsonParserUtil.getInt(TextDecoder.name(new byte[0], 4), jSONObject, 80);
        this.maxRequestCount = JsonParserUtil.getInt(TextDecoder.name(new byte[0], 66), jSONObject, 5);
        this.dismissDelay = JsonParserUtil.getInt(ByteDecoder.cacheHelper(new byte[0], 36), jSONObject, 0);
        // skipDelay falls back to 180 and dismissDelay to 0; applyTypeConfig later hands one of
        // them to SettingsManager.
        this.skipDelay = JsonParserUtil.getInt(ByteDecoder.cacheHelper(new byte[0], 11), jSONObject, 180);
        // Fallback is 60 when the key is absent.
        this.refreshInterval = JsonParserUtil.getInt(TextDecoder.name(new byte[0], 226), jSONObject, 60);
        this.statusFlag = JsonParserUtil.getInt(TextDecoder.name(new byte[0], 24), jSONObject, 0);
        this.cacheFlag = JsonParserUtil.getInt(TextDecoder.name(new byte[0], 231), jSONObject, 0);
        this.floatType = JsonParserUtil.getInt(ByteDecoder.cacheHelper(new byte[0], 179), jSONObject, 0);
        this.bidFloor = JsonParserUtil.getInt(TextDecoder.name(new byte[0], 217), jSONObject, 0);
        this.priority = JsonParserUtil.getInt(TextDecoder.name(new byte[0], 85), jSONObject, 0);
        JSONArray jSONArray = JsonParserUtil.getJSONArray(ByteDecoder.cacheHelper(new byte[0], 22), jSONObject);
        this.adItems = new ArrayList();
        // A null or empty array gets the same treatment: one AdItem2 built from fixed values, so
        // the list is never empty on this path.
        if (jSONArray == null || jSONArray.length() <= 0) {
            this.adItems.add(new AdItem2(10, ByteDecoder.cacheHelper(new byte[0], 79), 6));
        } else {
            for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                // A JSONException, e.g. from an element that is not an object, drops only that
                // element and the loop goes on; if every element fails, the list ends up empty.
                try {
                    JSONObject jSONObject2 = jSONArray.getJSONObject(i2);
                    byte[] bArr = new byte[18];
                    bArr[0] = 3;
                    bArr[1] = 113;
                    bArr[2] = 24;
                    bArr[3] = Byte.MAX_VALUE;
                    bArr[4] = 24;
                    bArr[5] = 125;
                    bArr[6] = 15;
                    bArr[7] = 102;
                    bArr[8] = 8;
                    bArr[9] = 111;
                    bArr[10] = 45;
                    bArr[11] = 72;
                    bArr[12] = 32;
                    bArr[13] = 65;
                    bArr[14] = 55;
                    bArr[15] = 94;
                    bArr[16] = 49;
                    bArr[17] = 67;
                    // The optInt fallbacks 10 here and 6 below match the first and third arguments
                    // of the default item, so an element lacking those fields agrees with it in
                    // both numbers.
                    int optInt = jSONObject2.optInt(ByteDecoder.cacheHelper(bArr, 119), 10);
                    byte[] bArr2 = new byte[25];
                    bArr2[0] = -42;
                    bArr2[1] = -94;
                    bArr2[2] = -51;
                    bArr2[3] = -65;
                    bArr2[4] = -38;
                    bArr2[5] = -103;
                    bArr2[6] = -8;
                    bArr2[7] = -108;
                    bArr2[8] = -8;
                    bArr2[9] = -102;
                    bArr2[10] = -5;
                    bArr2[11] = -104;
                    bArr2[12] = -13;
                    bArr2[13] = -75;
                    bArr2[14] = -44;
                    bArr2[15] = -67;
                    bArr2[16] = -47;
                    bArr2[17] = -126;
                    bArr2[18] = -25;
                    bArr2[19] = -124;
                    bArr2[20] = -59;
                    bArr2[21] = -78;
                    bArr2[22] = -45;
                    bArr2[23] = -95;
                    bArr2[24] = -59;
                    int optInt2 = jSONObject2.optInt(ByteDecoder.cacheHelper(bArr2, 165), 6);
                    byte[] bArr3 = new byte[21];
                    bArr3[0] = 55;
                    bArr3[1] = 90;
                    bArr3[2] = 114;
                    bArr3[3] = 55;
                    bArr3[4] = 105;
                    bArr3[5] = 101;
                    bArr3[6] = 50;
                    bArr3[7] = 108;
                    bArr3[8] = 122;
                    bArr3[9] = 75;
                    bArr3[10] = 76;
                    bArr3[11] = 87;
                    bArr3[12] = 104;
                    bArr3[13] = 118;
                    bArr3[14] = 83;
                    bArr3[15] = 82;
                    bArr3[16] = 57;
                    bArr3[17] = 53;
                    bArr3[18] = 55;
                    bArr3[19] = 109;
                    bArr3[20] = 10;
                    String name = TextDecoder.name(bArr3, 140);
                    byte[] bArr4 = new byte[33];
                    bArr4[0] = 11;
                    bArr4[1] = -119;
                    bArr4[2] = 48;
                    bArr4[3] = -43;
                    bArr4[4] = 82;
                    bArr4[5] = -23;
                    bArr4[6] = 15;
                    bArr4[7] = -125;
                    bArr4[8] = 10;
                    bArr4[9] = -29;
                    bArr4[10] = 113;
                    bArr4[11] = -33;
                    bArr4[12] = 48;
                    bArr4[13] = -116;
                    bArr4[14] = 0;
                    bArr4[15] = -25;
                    bArr4[16] = 76;
                    bArr4[17] = -57;
                    bArr4[18] = 34;
                    bArr4[19] = -86;
                    bArr4[20] = 17;
                    bArr4[21] = -7;
                    bArr4[22] = 119;
                    bArr4[23] = -64;
                    bArr4[24] = 37;
                    bArr4[25] = -101;
                    bArr4[26] = 12;
                    bArr4[27] = -23;
                    bArr4[28] = 76;
                    bArr4[29] = -38;
                    bArr4[30] = 63;
                    bArr4[31] = -75;
                    bArr4[32] = 4;
                    // Each element adds one item in array order, so list order follows the source
                    // array.
                    this.adItems.add(new AdItem2(optInt, jSONObject2.optString(name, ByteDecoder.cacheHelper(bArr4, 236)), optInt2));
                } catch (JSONException e) {
                }
            }
        }
        // Default for exposureTime depends on the ad type
        if (type == 2) {
            // Type 2 gets 383 regardless of bombPermissionFlag.
            i = 383;
        } else if ((type == 4 && bombPermissionFlag) || type == 9) {
            // Type 9 gets 447 whatever the flag; type 4 gets 447 only when bombPermissionFlag is
            // true.
            i = 447;
        } else {
            // Every other case lands here; for example, type 4 with the flag false gets 511.
            i = 511;
        }
        // linkMode must be read before the branch below, which uses it to choose both the keys and
        // the fallbacks of two fields.
        this.linkMode = JsonParserUtil.getInt(ByteDecoder.cacheHelper(new byte[0], 96), jSONObject, 0);
        // The type-based value i applies only when the key is absent; a present key overrides it.
        this.exposureTime = JsonParserUtil.getInt(TextDecoder.name(new byte[0], 120), jSONObject, i);
        // linkMode 1 reads one key pair with fallbacks 15 and 10; any other value, including the
        // fallback 0, reads a different pair with fallbacks 30 and 12.
        if (this.linkMode == 1) {
            this.countdownSeconds = JsonParserUtil.getInt(ByteDecoder.cacheHelper(new byte[0], 207), jSONObject, 15);
            this.maxShowSeconds = JsonParserUtil.getInt(TextDecoder.name(new byte[0], 146), jSONObject, 10);
        } else {
            this.countdownSeconds = JsonParserUtil.getInt(ByteDecoder.cacheHelper(new byte[0], 149), jSONObject, 30);
            this.maxShowSeconds = JsonParserUtil.getInt(ByteDecoder.cacheHelper(new byte[0], 197), jSONObject, 12);
        }
        // Fallback is 3 when the key is absent.
        this.retryCount = JsonParserUtil.getInt(TextDecoder.name(new byte[0], 16), jSONObject, 3);
        this.slotId = JsonParserUtil.getString(TextDecoder.name(new byte[0], 69), jSONObject);
        this.expireSeconds = JsonParserUtil.getLong(TextDecoder.name(new byte[0], 128), jSONObject, 1800);
        this.showStyle = JsonParserUtil.getInt(TextDecoder.name(new byte[0], 133), jSONObject, 0);
        this.clickMode = JsonParserUtil.getInt(TextDecoder.name(new byte[0], 44), jSONObject, 0);
        this.rewardTime = JsonParserUtil.getInt(TextDecoder.name(new byte[0], 51), jSONObject, 0);
        this.retainStyle = JsonParserUtil.getInt(TextDecoder.name(new byte[0], 1), jSONObject, 0);
        this.retainType = JsonParserUtil.getInt(TextDecoder.name(new byte[0], 2), jSONObject, 0);
        this.switches = JsonParserUtil.getInt(TextDecoder.name(new byte[0], 3), jSONObject, 0);
        // Fallback is 80 when the key is absent.
        this.closePercent = JsonParserUtil.getInt(TextDecoder.name(new byte[0], 5), jSONObject, 80);
        this.stallCheckInterval = JsonParserUtil.getInt(TextDecoder.name(new byte[0], 6), jSONObject, 5);
        this.closeDelay = JsonParserUtil.getInt(TextDecoder.name(new byte[0], 7), jSONObject, 0);
        this.endCardDelay = JsonParserUtil.getLong(TextDecoder.name(new byte[0], 8), jSONObject, 0);
        // Fallback is 1, so isShowProgress is true when the key is missing.
        this.showProgress = JsonParserUtil.getInt(TextDecoder.name(new byte[0], 9), jSONObject, 1);
        JSONArray retainArray = JsonParserUtil.getJSONArray(TextDecoder.name(new byte[0], 10), jSONObject);
        // The list is created whenever the array exists, even if it is empty.
        if (retainArray != null) {
            this.retainConfigs = new ArrayList<>();
            for (int k = 0; k < retainArray.length(); k++) {
                JSONObject retainObject = retainArray.optJSONObject(k);
                // optJSONObject returns null for entries that are not objects, so such entries are
                // skipped without an exception.
                if (retainObject != null) {
                    this.retainConfigs.add(new RetainConfig(retainObject));
                }
            }
        }
        JsonParserUtil.getInt(ByteDecoder.cacheHelper(new byte[0], 150), jSONObject, 200);
        this.gameMode = JsonParserUtil.getInt(ByteDecoder.cacheHelper(new byte[0], 187), jSONObject, 0);
        this.autoPlayFlag = JsonParserUtil.getInt(ByteDecoder.cacheHelper(new byte[0], 208), jSONObject, 1);
        this.fullScreenFlag = JsonParserUtil.getInt(TextDecoder.name(new byte[0], 200), jSONObject, 0);
        this.cardStyle = JsonParserUtil.getInt(TextDecoder.name(new byte[0], 83), jSONObject, 0);
        this.adSequence = JsonParserUtil.getInt(TextDecoder.name(new byte[0], 94), jSONObject, 1);
        this.closeTime = JsonParserUtil.getInt(ByteDecoder.cacheHelper(new byte[0], 240), jSONObject, 0);
        this.rewardLimit = JsonParserUtil.getInt(TextDecoder.name(new byte[0], 206), jSONObject, 0);
        this.imageCount = JsonParserUtil.getInt(TextDecoder.name(new byte[0], 202), jSONObject, 5);
        JSONObject object = JsonParserUtil.getObject(TextDecoder.name(new byte[0], 193), jSONObject);
        // Left null when the source has no such object, so getVideoConfig can return null.
        if (object != null) {
            this.videoConfig = new AdIndexItem(object);
        }
        JSONArray jSONArray2 = JsonParserUtil.getJSONArray(ByteDecoder.cacheHelper(new byte[0], 125), jSONObject);
        // An empty array leaves buttonInfoList null, unlike retainConfigs.
        if (jSONArray2 != null && jSONArray2.length() > 0) {
            this.buttonInfoList = new ArrayList(jSONArray2.length());
            for (int i3 = 0; i3 < jSONArray2.length(); i3++) {
                try {
                    JSONObject buttonObject = jSONArray2.getJSONObject(i3);
                    if (buttonObject != null) {
                        this.buttonInfoList.add(new AdButtonInfo(buttonObject));
                    }
                } catch (JSONException e2) {
                    // The error is logged and only the failing element is skipped; the list keeps
                    // the elements that parsed.
                    LogUtils.error(TextDecoder.name(new byte[0], 47), "", e2);
                }
            }
        }
        this.dspId = JsonParserUtil.getInt(TextDecoder.name(new byte[0], 182), jSONObject, 0);
        this.priorityLevel = JsonParserUtil.getInt(TextDecoder.name(new byte[0], 159), jSONObject, 0);
        JSONObject object2 = JsonParserUtil.getObject(ByteDecoder.cacheHelper(new byte[0], 244), jSONObject);
        // Left null when the source has no such object, so getNativeConfig can return null.
        if (object2 != null) {
            this.nativeConfig = new ImageAd(object2);
        }
        JSONArray jSONArray3 = JsonParserUtil.getJSONArray(ByteDecoder.cacheHelper(new byte[0], 191), jSONObject);
        if (jSONArray3 != null && jSONArray3.length() > 0) {
            this.subAdMap = new HashMap();
            for (int i4 = 0; i4 < jSONArray3.length(); i4++) {
                JSONObject optJSONObject2 = jSONArray3.optJSONObject(i4);
                if (optJSONObject2 != null) {
                    // Read without a fallback argument; this value becomes the map key.
                    int i5 = JsonParserUtil.getInt(ByteDecoder.cacheHelper(new byte[0], 87), optJSONObject2);
                    JSONObject object3 = JsonParserUtil.getObject(ByteDecoder.cacheHelper(new byte[0], 174), optJSONObject2);
                    if (object3 != null) {
                        // put replaces an earlier entry with the same key, so the last element
                        // wins; entries without the nested object add nothing.
                        this.subAdMap.put(Integer.valueOf(i5), new ImageAd(object3));
                    }
                }
            }
        }
        this.reuseFlag = JsonParserUtil.getInt(ByteDecoder.cacheHelper(new byte[0], 242), jSONObject, 0);
        String string = JsonParserUtil.getString(ByteDecoder.cacheHelper(new byte[0], 135), jSONObject);
        // Both a null and an empty string leave extraMap null.
        if (!TextUtils.isEmpty(string)) {
            this.extraMap = JsonUtils.toMap(string, 10);
        }
        String string2 = JsonParserUtil.getString(TextDecoder.name(new byte[0], 248), jSONObject);
        if (!TextUtils.isEmpty(string2)) {
            this.paramMap = JsonUtils.toMap(string2, 10);
        }
        // This guarantees that getParamMap never returns null, even when the source string was
        // missing or empty.
        if (this.paramMap == null) {
            this.paramMap = new HashMap();
        }
        // Writes to the shared SettingsManager on every construction, passing -1 when the key is
        // absent.
        SettingsManager.getInstance().setConfigTimestamp(JsonParserUtil.getLong(TextDecoder.name(new byte[0], 188), jSONObject, -1));
        this.sequenceId = JsonParserUtil.getInt(TextDecoder.name(new byte[0], 100), jSONObject, 0);
        this.splitFlag = JsonParserUtil.getInt(ByteDecoder.cacheHelper(new byte[0], 51), jSONObject, 1);
        this.biddingFlag = JsonParserUtil.getInt(TextDecoder.name(new byte[0], 237), jSONObject, 1);
        // Fallback is -1 rather than 0 when the key is absent.
        this.windowType = JsonParserUtil.getInt(TextDecoder.name(new byte[0], 122), jSONObject, -1);
        this.biddingFlag = JsonParserUtil.getInt(TextDecoder.name(new byte[0], 25), jSONObject, 1);
        // Allocated before the array check, so the map exists even when the source has no template
        // array.
        this.ruleMap = new HashMap<>();
        JSONArray jSONArray4 = JsonParserUtil.getJSONArray(ByteDecoder.cacheHelper(new byte[0], 210), jSONObject);
        if (jSONArray4 != null) {
            int length = jSONArray4.length();
            for (int i6 = 0; i6 < length; i6++) {
                try {
                    JSONObject ruleObject = jSONArray4.getJSONObject(i6);
                    if (ruleObject != null) {
                        AdTemplate adTemplate = new AdTemplate(ruleObject);
                        // A later template with the same id replaces an earlier one; a
                        // JSONException on an element skips only that element.
                        this.ruleMap.put(Integer.valueOf(adTemplate.getTemplateId()), adTemplate);
                    }
                } catch (JSONException e3) {
                }
            }
        }
    }

    public int getBannerType() {
        return this.bannerType;
    }

    public int getMaxCount() {
        // Integer.MAX_VALUE when the source omitted the key.
        return this.maxCount;
    }

    public int getLayoutType() {
        return this.layoutType;
    }

    public int getImageWidth() {
        return this.imageWidth;
    }

    public int getRefreshInterval() {
        return this.refreshInterval;
    }

    public int getCountdownSeconds() {
        return this.countdownSeconds;
    }

    public int getRetryCount() {
        // 3 when the source omitted the key.
        return this.retryCount;
    }

    public int getIntervalMillis() {
        // 300000 when the source omitted the key.
        return this.intervalMillis;
    }

    public String getExtraString() {
        Object obj;
        // Returns "" when extraMap is null, the key is missing, or the stored value is not a
        // String, such as a number parsed from the JSON.
        if (this.extraMap != null && (obj = this.extraMap.get(TextDecoder.name(new byte[0], 117))) != null && (obj instanceof String)) {
            return (String) obj;
        }
        return "";
    }

    public int getShowStyle() {
        return this.showStyle;
    }

    public int getTimeOffset() {
        return this.timeOffset;
    }

    /**
     * Only types 9 and 5 have an effect: 9 pushes dismissDelay (fallback 0) and 5 pushes skipDelay
     * (fallback 180) into SettingsManager; any other type changes nothing.
     */
    public void applyTypeConfig(int i2) {
        if (i2 == 9) {
            SettingsManager.getInstance().setDismissDelay(this.dismissDelay);
        } else if (i2 == 5) {
            SettingsManager.getInstance().setSkipDelay(this.skipDelay);
        }
    }

    public int getClickMode() {
        return this.clickMode;
    }

    public int getRewardTime() {
        return this.rewardTime;
    }

    public int getGameMode() {
        return this.gameMode;
    }

    public boolean isAutoPlay() {
        // Only exactly 1 counts as true; since the fallback is 1, a missing key gives true, while
        // 0 or 2 gives false.
        return this.autoPlayFlag == 1;
    }

    public int getCardStyle() {
        return this.cardStyle;
    }

    public int getAdSequence() {
        return this.adSequence;
    }

    public int getSourceType() {
        return this.sourceType;
    }

    public HashMap<Integer, AdTemplate> getRuleMap() {
        // Returns the live map, never null; changes made by callers show up in this object.
        return this.ruleMap;
    }

    public HashMap<Integer, ImageAd> getSubAdMap() {
        // Null when the source array was missing or empty.
        return this.subAdMap;
    }

    public ImageAd getNativeConfig() {
        // Null when the source had no such object.
        return this.nativeConfig;
    }

    public int getPriorityLevel() {
        return this.priorityLevel;
    }

    public int getDspId() {
        return this.dspId;
    }

    public boolean isFullScreen() {
        // Fallback is 0, so a missing key gives false; only exactly 1 gives true.
        return this.fullScreenFlag == 1;
    }

    public int getCloseTime() {
        return this.closeTime;
    }

    public int getRewardLimit() {
        return this.rewardLimit;
    }

    public int getImageCount() {
        return this.imageCount;
    }

    public AdIndexItem getVideoConfig() {
        // Null when the source had no such object.
        return this.videoConfig;
    }

    public List<AdButtonInfo> getButtonInfoList() {
        // Null when the source array was missing or empty; otherwise the live list, without
        // elements that failed to parse.
        return this.buttonInfoList;
    }

    public int getCloseMode() {
        return this.closeMode;
    }

    public int getMode() {
        return this.mode;
    }

    public int getCacheFlag() {
        return this.cacheFlag;
    }

    public int getPriority() {
        return this.priority;
    }

    public int getMaxRequestCount() {
        return this.maxRequestCount;
    }

    public int getMaxShowSeconds() {
        return this.maxShowSeconds;
    }

    public List<AdItem2> getAdItems() {
        // Never null; may be empty only if every source element failed to parse.
        return this.adItems;
    }

    public int getFloatType() {
        return this.floatType;
    }

    public int getStatusFlag() {
        return this.statusFlag;
    }

    public int getBidFloor() {
        return this.bidFloor;
    }

    public int getExposureTime() {
        return this.exposureTime;
    }

    public int getLinkMode() {
        return this.linkMode;
    }

    public int getRefreshCount() {
        return this.refreshCount;
    }

    public String getSlotId() {
        return this.slotId;
    }

    public long getExpireSeconds() {
        // 1800 when the source omitted the key.
        return this.expireSeconds;
    }

    public int getSequenceId() {
        return this.sequenceId;
    }

    public Map<String, Object> getParamMap() {
        // Never null; returns the live map, so callers' writes change this object.
        return this.paramMap;
    }

    public int getWindowType() {
        // -1 when the source omitted the key.
        return this.windowType;
    }

    public boolean isBiddingEnabled() {
        return this.biddingFlag == 1;
    }

    public boolean isSplitEnabled() {
        // Fallback is 1, so a missing key gives true.
        return this.splitFlag == 1;
    }

    public boolean isReuseEnabled() {
        // Fallback is 0, so a missing key gives false.
        return this.reuseFlag == 1;
    }

    /** 1: the retain prompt shows the app; the type picks its form. */
    public int getRetainStyle() {
        return this.retainStyle;
    }

    public int getRetainType() {
        return this.retainType;
    }

    /** Feature switches as bits; AdUtils.getSwitch reads one. */
    public int getSwitches() {
        return this.switches;
    }

    /** The share of the video, in percent, after which the close control shows. */
    public int getClosePercent() {
        return this.closePercent;
    }

    /** Every how many progress reports the player is checked for a stall. */
    public int getStallCheckInterval() {
        return this.stallCheckInterval;
    }

    public int getCloseDelay() {
        return this.closeDelay;
    }

    /** Seconds the end card waits before it shows. */
    public long getEndCardDelay() {
        return this.endCardDelay;
    }

    public boolean isShowProgress() {
        // Only exactly 1 gives true, and that is also the fallback.
        return this.showProgress == 1;
    }

    public List<RetainConfig> getRetainConfigs() {
        // Null when the array was absent; an empty list when it was present but had no object
        // entries.
        return this.retainConfigs;
    }
}
