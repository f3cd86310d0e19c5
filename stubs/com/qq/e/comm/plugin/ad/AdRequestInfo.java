/* Stand-in for Tencent's ad SDK (GDT) class AdRequestInfo: the ad service is not rebuilt; one ad request. */
package com.qq.e.comm.plugin.ad;

public class AdRequestInfo {
    private String placementId;
    private int adType;
    private int type;
    private boolean needPost;
    private boolean reportEnabled;
    private String reportUrl;
    private String loginAppId;
    private String loginType;
    private String loginOpenId;
    private String extraInfo;

    public AdRequestInfo(String placementId, int adType) {
        this.placementId = placementId;
        this.adType = adType;
    }

    public String getPlacementId() {
        return placementId;
    }

    public int getAdType() {
        return adType;
    }

    public int getType() {
        return type;
    }

    public boolean needPost() {
        return needPost;
    }

    public void setNeedPost(boolean needPost) {
        this.needPost = needPost;
    }

    public boolean isReportEnabled() {
        return reportEnabled;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public String getLoginAppId() {
        return loginAppId;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getLoginOpenId() {
        return loginOpenId;
    }

    public String getExtraInfo() {
        return extraInfo;
    }
}
