/*
 * Holds one ad parsed from a server JSON object. The JSON constructor reads scalar fields, builds
 * each nested info object only when its sub-object is present, fills the ranked item list and
 * related-ad list from arrays, and derives a type name from adStyle. Callers then record runtime
 * state such as fetch, cache, elapsed and display times, the load and cache flags, failure count
 * and request id through setters. Predicates classify the ad by templateType or materialType, and
 * buildNativeAd passes this model with the bid info's sub-ad map to AdDownloadUtils. Because the
 * class is Serializable, serializing it also serializes every non-transient nested field, so those
 * field types must be serializable too.
 */
package com.vivo.ad.model;

import android.text.TextUtils;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.manager.MobileAdManager;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.util.AdDownloadUtils;
import com.vivo.mobilead.util.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070_2;
import u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u8975u8070u8070u8975u8070_2;

public class AdModel implements Serializable {
    private int adPosition;
    private int isRewarded;
    private String adName;
    private int sourceType;
    private String posId;
    private int adStyle;
    private int templateType;
    private int materialType;
    private int interactionType;
    private String adTag;
    private String landingUrl;
    private String appName;
    /**
     * Parsed before bidInfo because AdConfig is told whether this object exists.
     */
    private AdItemInfo extInfo;
    private int cacheTimeLimit;
    private int skipTime;
    private VideoInfo videoInfo;
    private EndCardInfo endCard;
    private AdDisplayInfo appInfo;
    private AppDetail imageInfo;
    private InteractInfo interactInfo;
    /**
     * After the JSON constructor this list is never null, only possibly empty; after the no-arg
     * constructor it stays null.
     */
    private List<AdRankItem> adItems;

    private String adIcon;
    private int delayTime;
    private String desc;
    private int sort;
    private int maxSize;

    private long fetchTime;
    /**
     * Stays 0 until setElapsedTime is called; the JSON constructor never sets it.
     */
    private long elapsedTime = 0;
    private long cacheTime;
    private long displayTime;
    private String trackUrl;

    /**
     * Created at declaration and never reassigned in this class, so getSourceKey normally
     * delegates to it rather than returning the empty fallback.
     */
    private AdParams adParams = new AdParams();
    /**
     * Default of 3 for models built with the no-arg constructor; the JSON constructor also passes
     * 3 as the default when reading it.
     */
    private int maxRetry = 3;

    private String adTitle;
    private String subTitle;
    private String brand;

    /**
     * After JSON parsing this is always positive, because non-positive values are replaced further
     * down the constructor.
     */
    private long timeout;

    /**
     * Left null both when the array is missing and when it is empty, so callers never see a
     * zero-length array from parsing.
     */
    private int[] adCategories;

    private AdConfig bidInfo;
    private AdDeepLink adIconInfo;

    private PageAd shakeInfo;

    private AdData clickInfo;

    private BadgeInfo dialogInfo;

    private AdDetail downloadInfo;

    private boolean isFromCache = false;
    private boolean isLoaded = false;

    private ButtonInfo adLimit;

    /**
     * Null when the JSON has no related array; otherwise a list holding only the elements that
     * were JSON objects. setRelatedAds can replace it.
     */
    private ArrayList<AdItem> relatedAds;

    /**
     * Set only for adStyle 2, 3, 4, 5 or 9; any other style leaves it null.
     */
    private String adTypeName;


    private int failCount = 0;

    private int frequency;

    private String extraData;

    private String requestId;

    private String token;
    private String adId;
    private String endCardUrl;
    /**
     * Stored as an int flag; only the value 1 counts as true in isAutoJump.
     */
    private int autoJump;

    public AdModel() {
    }

    /**
     * Each field is read under the key string returned by the helper call. The three-argument
     * getInt calls pass explicit defaults: 0 for delayTime, sort and maxSize, 3 for maxRetry and 1
     * for adPosition. Nested objects are parsed after the scalars they depend on, such as adStyle.
     */
    public AdModel(JSONObject object) {
        adName = JsonParserUtil.getString(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 134), object);
        sourceType = JsonParserUtil.getInt(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 151), object);
        posId = JsonParserUtil.getString(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 130), object);
        adStyle = JsonParserUtil.getInt(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 187), object);
        templateType = JsonParserUtil.getInt(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 103), object);
        materialType =  JsonParserUtil.getInt(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 151),object);
        interactionType = JsonParserUtil.getInt(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 190), object);
        adTag = JsonParserUtil.getString(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 52), object);
        landingUrl = JsonParserUtil.getString(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 122), object);
        appName = JsonParserUtil.getString(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 74), object);
        cacheTimeLimit = JsonParserUtil.getInt(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 169), object);
        skipTime = JsonParserUtil.getInt(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 102), object);
        adIcon = JsonParserUtil.getString(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 45), object);
        delayTime = JsonParserUtil.getInt( u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 150), object, 0);
        desc = JsonParserUtil.getString(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 110), object);
        sort = JsonParserUtil.getInt(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 15), object, 0);
        maxSize = JsonParserUtil.getInt(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 242), object, 0);
        trackUrl = JsonParserUtil.getString(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 125), object);
        adTitle = JsonParserUtil.getString(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 131), object);
        // A null or empty title is replaced with a fixed string from the same helper, so later
        // display code gets that text instead of nothing.
        if (TextUtils.isEmpty(adTitle)) {
            adTitle = u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 99);
        }
        token = JsonParserUtil.getString(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 10), object);
        adId = JsonParserUtil.getString(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 11), object);
        endCardUrl = JsonParserUtil.getString(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 12), object);
        autoJump = JsonParserUtil.getInt(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 13), object);
        brand = JsonParserUtil.getString(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 190), object);
        subTitle = JsonParserUtil.getString(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 254), object);

        maxRetry = JsonParserUtil.getInt(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{},  137) , object, 3);

        timeout = JsonParserUtil.getLong(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 146), object);

        // Logs the retry count that was just read, including the default of 3 when none was sent.
        LogUtils.info(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 75),
                u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 135) + maxRetry);

        // Defaults to 1 rather than 0 when absent.
        adPosition = JsonParserUtil.getInt(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 147), object, 1);
        isRewarded = JsonParserUtil.getInt(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 242), object);
        // The button JSON is stored in the adLimit field. Like the other nested objects, it stays
        // null when absent.
        JSONObject buttonInfo = JsonParserUtil.getObject(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 161), object);
        if (buttonInfo != null) {
            adLimit = new ButtonInfo(buttonInfo);
        }
        JSONObject videoObject = JsonParserUtil.getObject(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 3), object);
        if (videoObject != null) {
            videoInfo = new VideoInfo(videoObject);
        }
        JSONObject endCardObject = JsonParserUtil.getObject(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 150), object);
        if (endCardObject != null) {
            endCard = new EndCardInfo(endCardObject);
        }
        JSONObject appInfoObject = JsonParserUtil.getObject(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 49), object);
        if (appInfoObject != null) {
            appInfo = new AdDisplayInfo(appInfoObject);
        }

        JSONObject appDetail = JsonParserUtil.getObject(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 229), object);
        if (appDetail != null) {
            // AppDetail receives adStyle, which is why adStyle is read earlier in the constructor.
            imageInfo = new AppDetail(appDetail, adStyle);
        }
        JSONObject interactObject = JsonParserUtil.getObject(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 197), object);
        if (interactObject != null) {
            interactInfo = new InteractInfo(interactObject);
        }

        // Allocated before the array check so getAdItems returns an empty list, not null, when the
        // array is missing.
        adItems = new ArrayList<>();
        JSONArray adItemArray = JsonParserUtil.getJSONArray(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 230), object);
        if (adItemArray != null) {
            for (int i = 0; i < adItemArray.length(); i ++) {

                // Each element has its own try, so one element that fails is skipped while the
                // rest are kept. For example, three elements with the second failing give a list
                // of two. JSONException is caught first, then any other exception from AdRankItem.
                try {
                    adItems.add(new AdRankItem(adItemArray.getJSONObject(i)));
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        JSONArray relevantInfo = JsonParserUtil.getJSONArray(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 84), object);
        if (relevantInfo != null) {
            relatedAds = new ArrayList<>();
            for (int i = 0; i < relevantInfo.length(); i ++) {

                // optJSONObject returns null for elements that are not objects, and those are
                // skipped. No try is needed because this call does not throw.
                JSONObject relatedObject = relevantInfo.optJSONObject(i);
                if (relatedObject != null) {
                    relatedAds.add(new AdItem(relatedObject));
                }
            }
        }
        JSONObject extInfoObject = JsonParserUtil.getObject(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 58), object);
        if (extInfoObject != null) {
            extInfo = new AdItemInfo(extInfoObject);
        }

        // Built after extInfo so the third argument reflects whether ext info was parsed.
        // applyTypeConfig then adjusts it for this adStyle.
        JSONObject bidInfoObject = JsonParserUtil.getObject(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 235), object);
        if (bidInfoObject != null) {
            bidInfo = new AdConfig(bidInfoObject, adStyle, extInfo != null);
            bidInfo.applyTypeConfig(adStyle);
        }

        System.currentTimeMillis();
        // fall back to 3 * 60 * 60 when no positive timeout was sent
        if (timeout <= 0){
            // 3 * 60 * 60 evaluates to 10800. A sent value of 0 or -5 lands here, while 1 is kept
            // as is.
            timeout = 3 * 60 * 60;
        }

        JSONArray adCategoriesArray = JsonParserUtil.getJSONArray(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 89), object);
        if (adCategoriesArray != null) {
            // Only a non-empty array allocates. optInt yields 0 for entries it cannot read as
            // numbers, so [3, "x", 7] becomes {3, 0, 7}.
            if (adCategoriesArray.length() > 0) {
                adCategories = new int[adCategoriesArray.length()];
                for (int i = 0; i < adCategoriesArray.length(); i ++) {
                    adCategories[i] =  adCategoriesArray.optInt(i);
                }
            }
        }

        JSONObject shakeInfoObject = JsonParserUtil.getObject(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 31), object);
        if (shakeInfoObject != null) {
            shakeInfo = new PageAd(shakeInfoObject);
        }

        JSONObject clickObject = JsonParserUtil.getObject(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 4), object);
        if (clickObject != null) {
            clickInfo = new AdData(clickObject);
        }

        JSONObject dialogObject = JsonParserUtil.getObject(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 226), object);
        if (dialogObject != null) {
            dialogInfo = new BadgeInfo(dialogObject);
        }

        JSONObject downloadObject = JsonParserUtil.getObject(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 62), object);
        if (downloadObject != null) {
            downloadInfo = new AdDetail(downloadObject);
        }

        JSONObject adIconObject = JsonParserUtil.getObject(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 27), object);
        if (adIconObject != null) {
            adIconInfo = new AdDeepLink(adIconObject);
        }

        // Maps adStyle to a display name. Styles 4 and 5 share the same string, and unmatched
        // styles leave adTypeName null.
        if (adStyle==3) {
            adTypeName = u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 118);
        } else if (adStyle==4) {
            adTypeName = u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 200);
        } else if (adStyle==5) {
            adTypeName = u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 200);
        } else if (adStyle==9) {
            adTypeName = u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 178);
        } else if (adStyle==2) {
            adTypeName = u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 145);
        }

    }

    public ButtonInfo getAdLimit() {
        return adLimit;
    }

    public BadgeInfo getDialogInfo() {
        return dialogInfo;
    }

    /**
     * Returns the bid info's reward time, or 0 when no bid info was parsed.
     */
    public int getBidType() {
        if (getBidInfo() != null) {
            return getBidInfo().getRewardTime();
        }
        return 0;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    public long getDisplayTime() {
        return displayTime;
    }

    public int getMaterialType() {
        return materialType;
    }

    public AppDetail getImageInfo() {
        return imageInfo;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public String getTrackUrl() {
        return trackUrl;
    }

    /**
     * Returns the bid info's click mode, or 0 when no bid info was parsed.
     */
    public int getBidLimit() {
        if (getBidInfo() != null) {
            return getBidInfo().getClickMode();
        }
        return 0;
    }

    public String getAdName() {
        return adName;
    }

    public int getSort() {
        return sort;
    }

    public String getAppName() {
        return appName;
    }

    public int getDelayTime() {
        return delayTime;
    }

    /**
     * Delegates to the request parameters and returns an empty string only if adParams is null.
     */
    public String getSourceKey() {
        if (adParams != null) {
            return adParams.getSourceKey();
        }
        return "";
    }

    public InteractInfo getInteractInfo() {
        return interactInfo;
    }

    public EndCardInfo getEndCardInfo() {
        return endCard;
    }

    public int[] getAdCategories() {
        return adCategories;
    }

    public int getMaxRetry() {
        return maxRetry;
    }
    public String getAdIcon() {
        return adIcon;
    }
    public AdDetail getDownloadInfo() {
        return downloadInfo;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public String getAdTag() {
        return adTag;
    }

    public AdItemInfo getExtInfo() {
        return extInfo;
    }

    public AdParams getAdParams() {
        return adParams;
    }

    public int getCacheTimeLimit() {
        return cacheTimeLimit;
    }

    public AdData getClickInfo() {
        return clickInfo;
    }

    public String getRequestId() {
        return requestId;
    }

    public AdConfig getBidInfo() {
        return bidInfo;
    }

    public void setMaterialType(int materialType) {
        this.materialType = materialType;
    }

    /**
     * Templates 2, 5, 6 and 12 count as video. Every template that isFullScreenType accepts also
     * passes this check.
     */
    public boolean isVideoType() {

        return templateType == 2 || templateType == 5|| templateType == 6|| templateType == 12;
    }

    public void setDisplayTime(long displayTime) {
        this.displayTime = displayTime;
    }

    /**
     * Only template 9 is treated as splash.
     */
    public boolean isSplashType() {

        return templateType ==9;
    }

    public String getPosId() {
        return posId;
    }

    /**
     * True only when video info exists and its count is exactly 1. A count of 0 or 2 returns
     * false.
     */
    public boolean isVideoAutoPlay() {
        return videoInfo != null && videoInfo.getCount()==1;
    }

    public String getBrand() {
        return brand;
    }

    public boolean isFromCache() {
        return isFromCache;
    }

    public AdDisplayInfo getAppInfo() {
        return appInfo;
    }

    public boolean isFullScreenType() {

        // Templates 5 and 6 only, a subset of the video templates.
        return templateType == 5|| templateType == 6 ;
    }

    public AdDeepLink getAdIconInfo() {
        return adIconInfo;
    }

    /**
     * Only the value 1 counts as rewarded, so 2 or any other non-zero value returns false.
     */
    public boolean isRewarded() {

        return isRewarded == 1;
    }

    public List<AdRankItem> getAdItems() {
        return adItems;
    }

    public boolean isLoaded() {
        return isLoaded;
    }


    public long getFetchTime() {
        return fetchTime;
    }

    /**
     * Decided by materialType alone, not templateType; only the value 20 matches.
     */
    public boolean isInterstitial() {

        return materialType == 20;
    }

    public String getAdTypeName() {
        return adTypeName;
    }

    /**
     * Only template 8 is treated as a banner.
     */
    public boolean isBannerType() {

        return templateType == 8;
    }

    public int getTemplateType() {
        return templateType;
    }

    public boolean isType11() {
        return templateType == 11;
    }

    public String getSubTitle() {
        return subTitle;
    }

    /**
     * Templates 1, 10 and 11. Template 11 is also what isType11 checks, so that predicate implies
     * this one.
     */
    public boolean isLinkType() {
        return templateType == 1 || templateType == 10|| templateType == 11;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public String getExtraData() {
        return extraData;
    }

    public int getAdPosition() {
        return adPosition;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public int getFrequency() {
        return frequency;
    }

    public int getFailCount() {
        return failCount;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public String toString() {
        // Builds a one-line dump by joining helper-supplied labels with field values. Nested
        // objects contribute their own toString output, and null fields print as "null".
        return u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 66) +
                adName +
                '\'' +
                u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 99) + sourceType +
                u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 101) + posId +
                '\'' +
                u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 5) + adStyle +
                u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 120) + templateType +
                u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 76) + materialType +
                u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 148) + interactionType +
                u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 72) + adTag +
                '\'' +
                u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 115) + landingUrl +
                '\'' +
                u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 211) + appName +
                '\'' +
                u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 67) + extInfo +
                u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 145) + cacheTimeLimit +
                u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 181) + videoInfo +
                u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 16) + imageInfo +
                u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 137) + elapsedTime +
                u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 23) + adParams +
                u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 0)  + maxRetry +
                u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 106) + skipTime +
                u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 21) + timeout +
                u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 238) + adCategories +
                u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 106) + sort+
                u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 145)  + maxSize+
                u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 130) + downloadInfo +
                '}';
    }

    public ImageAd buildNativeAd() {
        // Passes the bid info's sub-ad map, or null when there is no bid info, to the factory. The
        // result is logged only when non-null and is returned either way, so callers must handle
        // null.
        ImageAd ad = AdDownloadUtils.createNativeAd(this, bidInfo != null ? bidInfo.getSubAdMap() : null);
        if (ad != null ){
            String nativeStringInfo = ad.toString();
            LogUtils.debug(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 37), nativeStringInfo);
        }
        return ad;
    }

    /**
     * Unlike buildNativeAd, this builds nothing: it returns whatever native config the bid info
     * holds, or null without bid info.
     */
    public ImageAd getNativeAd() {
        if (bidInfo != null) {
            return bidInfo.getNativeConfig();
        }
        return null;
    }

    public PageAd getShakeInfo() {
        return shakeInfo;
    }

    public int getSkipTime() {
        return skipTime;
    }

    public ArrayList<AdItem> getRelatedAds() {
        return relatedAds;
    }

    /**
     * Reads global manager state, not this model's data, so every model gives the same answer at a
     * given moment.
     */
    public boolean isAdAllowed() {
        return MobileAdManager.getInstance().isEnabled();
    }

    /**
     * Marks whether this model was served from cache rather than a fresh fetch; only the getter
     * reads it here.
     */
    public void setFromCache(boolean fromCache) {
        isFromCache = fromCache;
    }

    /**
     * Fetch, cache and elapsed times are stored exactly as given; this class does no time
     * arithmetic on them.
     */
    public void setFetchTime(long fetchTime) {
        this.fetchTime = fetchTime;
    }

    public void setElapsedTime(long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    /**
     * Records load state for callers; nothing in this class changes its behavior based on it.
     */
    public void setLoaded(boolean loaded) {
        isLoaded = loaded;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void setRelatedAds(ArrayList<AdItem> relatedAds) {
        this.relatedAds = relatedAds;
    }

    /**
     * Stored as given with no bounds check; this class never compares it with maxRetry.
     */
    public void setFailCount(int failCount) {
        this.failCount = failCount;
    }


    /**
     * Not read from JSON, so it stays null until a caller assigns it after the request.
     */
    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getToken() {
        return token;
    }

    public String getAdId() {
        return adId;
    }

    public String getEndCardUrl() {
        return endCardUrl;
    }

    /** Whether a click that found no app or deep link goes on to the landing page by itself. */
    public boolean isAutoJump() {
        return autoJump == 1;
    }
}
