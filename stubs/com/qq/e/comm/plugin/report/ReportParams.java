/* Stand-in for Tencent's ad SDK (GDT) class ReportParams: the ad service is not rebuilt; the parameters of one report. */
package com.qq.e.comm.plugin.report;

import org.json.JSONObject;

public class ReportParams {
    private final JSONObject json;

    public ReportParams() {
        this(new JSONObject());
    }

    public ReportParams(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    public ReportParams put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (Exception e) {
            // a null key is not stored
        }
        return this;
    }

    public JSONObject getJson() {
        return json;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
