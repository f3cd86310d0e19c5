/* Stand-in for Tencent's ad SDK (GDT) class AdContext: the ad service is not rebuilt; the ad that a report is about. */
package com.qq.e.comm.plugin.report;

import com.qq.e.comm.plugin.ad.AdPositionType;
import com.qq.e.comm.plugin.model.BaseAdInfo;

import org.json.JSONObject;

public class AdContext {
    private String placementId;
    private BaseAdInfo adInfo;
    private final ReportParams times = new ReportParams();
    private AdPositionType adType;
    private String adId;
    private JSONObject adJson;

    public static AdContext fromAdInfo(BaseAdInfo adInfo) {
        AdContext context = new AdContext();
        context.adInfo = adInfo;
        if (adInfo != null) {
            context.placementId = adInfo.getPlacementId();
        }
        return context;
    }

    public AdContext setPlacementId(String placementId) {
        this.placementId = placementId;
        return this;
    }

    public AdContext setAdType(AdPositionType adType) {
        this.adType = adType;
        return this;
    }

    public AdContext setAdId(String adId) {
        this.adId = adId;
        return this;
    }

    public AdContext setAdJson(JSONObject adJson) {
        this.adJson = adJson;
        return this;
    }

    public String getPlacementId() {
        return placementId;
    }

    public BaseAdInfo getAdInfo() {
        return adInfo;
    }

    public ReportParams getTimes() {
        return times;
    }
}
