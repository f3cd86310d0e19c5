package com.vivo.ad.model;

import org.json.JSONObject;

/** Report info of an ad that leads somewhere (the app details extend it): adds the landing page. */
public class DeviceInfoProvider extends AdReportInfo {

    public DeviceInfoProvider(JSONObject obj) {
        super(obj);
    }

    public String getLandingPageUrl() {
        return getReportUrl();
    }

    public String getBaseInfo() {
        return super.toString();
    }
}
