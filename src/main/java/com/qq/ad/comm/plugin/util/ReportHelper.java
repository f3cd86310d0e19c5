/*
 * Sends a GET request to a report URL taken from a JSON field of an ad response or from an ad info
 * object, skipping null inputs, disabled reporting and empty URLs.
 */
package com.qq.ad.comm.plugin.util;

import android.text.TextUtils;

import com.qq.e.comm.plugin.model.BaseAdInfo;
import com.qq.e.comm.plugin.ad.AdRequestInfo;

import org.json.JSONObject;

import strings.codec.runtime.decode.impl.StringDecoder;

public class ReportHelper {

  public static void reportIfEnabled(AdRequestInfo requestInfo, JSONObject object) {
    // Requests whose getType() is 1 are not reported.
    if (requestInfo != null && object != null && requestInfo.getType() != 1) {
      sendReport(object.optString(StringDecoder.name(new byte[] {}, 54)));
    }
  }

  public static void reportAdInfo(BaseAdInfo info) {
    if (info != null && info.isReportEnabled()) {
      sendReport(info.getReportUrl());
    }
  }

  private static void sendReport(String url) {
    // Null and empty URLs are both dropped here.
    if (!TextUtils.isEmpty(url)) {
      HttpGetHelper.get(url, true);
    }
  }
}
