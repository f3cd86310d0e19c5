/* Stand-in for Tencent's ad-monitoring helper (com.tencent.ams): it builds an event's report URL from the base
   URL that the settings give; the monitoring service is not rebuilt. */
package com.tencent.ams.a.a.a;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

public class a {
    private static final a INSTANCE = new a();
    private String baseUrl;

    public static a a() {
        return INSTANCE;
    }

    public void b(Context context, String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String a(String eventName) {
        if (TextUtils.isEmpty(baseUrl)) {
            return null;
        }
        return Uri.parse(baseUrl).buildUpon().appendQueryParameter("event", eventName).build().toString();
    }
}
