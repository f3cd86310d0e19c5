/* Stand-in for Tencent's ad SDK (GDT) class AdPlacement: the ad service is not rebuilt; an ad placement. */
package com.qq.e.comm.plugin.ad;

public class AdPlacement {
    private final String placementId;
    private final AdPositionType adType;

    public AdPlacement(String placementId, AdPositionType adType) {
        this.placementId = placementId;
        this.adType = adType;
    }

    public String getPlacementId() {
        return placementId;
    }

    public AdPositionType getAdType() {
        return adType;
    }
}
