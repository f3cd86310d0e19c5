/* Stand-in for Tencent's ad SDK (GDT) class ActionReporter: the ad service is not rebuilt; action reports go to the report queue. */
package com.qq.e.comm.plugin.report;

import org.json.JSONObject;

import com.qq.e.comm.plugin.ad.AdPlacement;

public class ActionReporter {
    public static String getAction(AdPlacement adPlacement) {
        return adPlacement == null || adPlacement.getAdType() == null ? "" : adPlacement.getAdType().name();
    }

    public static void report(int actionId, JSONObject params, AdPlacement adPlacement, String extra) {
        ReportParams reportParams = new ReportParams(params);
        if (extra != null) {
            reportParams.put("extra", extra);
        }
        AdContext adContext = adPlacement == null ? null : new AdContext().setPlacementId(adPlacement.getPlacementId());
        ReportDispatcher.report(actionId, adContext, 0, reportParams);
    }
}
