package com.cat.nn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import app.analytics.platform.AnalyticsAdapter;
import app.usage.track.PlatformAdapter;

/** The analytics dispatch: the adapters named in res/values are loaded by class name and each gets the events. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void loadsEveryAdapterNamedInTheConfigByClassName() {
        List<String> loaded = new ArrayList<>();
        for (PlatformAdapter adapter : Analytics.getInstance().getAdapters()) {
            loaded.add(adapter.getClass().getName());
        }
        assertEquals(List.of("com.talmetec.umeng.UmengEventReporter", "com.talmetec.bridge.AnalyticsAdapter",
                "com.daltelin.y.UmengAnalytics", "com.quavatec.EventReportAnalytics"), loaded);
    }

    @Test
    public void umengGamePaymentsMapTheChannelPayTypeToUmengsSources() {
        AnalyticsAdapter umeng = null;
        for (PlatformAdapter adapter : Analytics.getInstance().getAdapters()) {
            if (adapter instanceof com.daltelin.y.UmengAnalytics) {
                umeng = (AnalyticsAdapter) adapter;
            }
        }
        umeng.pay(6, 60, 1);
        umeng.pay(6, 60, 29);
        umeng.pay(6, 60, 120);
        umeng.pay(6, 60, 30);
        List<String> sources = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UMGameAgent")) {
            sources.add(item.msg.substring(item.msg.lastIndexOf(' ') + 1));
        }
        assertEquals(List.of("21", "49", "70", "1"), sources);
        assertTrue(umeng instanceof PlatformAdapter);
    }
}
