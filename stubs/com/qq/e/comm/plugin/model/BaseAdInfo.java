/* Stand-in for Tencent's ad SDK (GDT) class BaseAdInfo: the ad service is not rebuilt; one ad's data. */
package com.qq.e.comm.plugin.model;

public class BaseAdInfo {
    private String placementId;
    private int adType;
    private String configKey;
    private String errorReportUrl;
    private String clickReportUrl;
    private String reportUrl;
    private boolean reportEnabled;
    private DpaFloatingZone dpaFloatingZone;
    private AppInfo appInfo;
    private long timestamp;
    private int productType;
    private int innerAdType;

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getConfigKey() {
        return configKey;
    }

    public void setConfigKey(String configKey) {
        this.configKey = configKey;
    }

    public String getErrorReportUrl() {
        return errorReportUrl;
    }

    public void setErrorReportUrl(String errorReportUrl) {
        this.errorReportUrl = errorReportUrl;
    }

    public String getClickReportUrl() {
        return clickReportUrl;
    }

    public void setClickReportUrl(String clickReportUrl) {
        this.clickReportUrl = clickReportUrl;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    public boolean isReportEnabled() {
        return reportEnabled;
    }

    public void setReportEnabled(boolean reportEnabled) {
        this.reportEnabled = reportEnabled;
    }

    public DpaFloatingZone getDpaFloatingZone() {
        return dpaFloatingZone;
    }

    public void setDpaFloatingZone(DpaFloatingZone dpaFloatingZone) {
        this.dpaFloatingZone = dpaFloatingZone;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public int getInnerAdType() {
        return innerAdType;
    }

    public void setInnerAdType(int innerAdType) {
        this.innerAdType = innerAdType;
    }

    public boolean hasTimestamp() {
        return timestamp > 0;
    }

    public boolean isAppAd() {
        return appInfo != null;
    }
}
