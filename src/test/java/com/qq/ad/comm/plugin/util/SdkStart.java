package com.qq.ad.comm.plugin.util;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.plugin.report.ReportEventBuilder;
import com.qq.e.comm.plugin.report.ReportManager;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Test helper: starts Tencent's SDK anew with the current test's application, and reads the report queue. */
public final class SdkStart {
    private SdkStart() {
    }

    public static void restart() throws Exception {
        Field initialized = GDTADManager.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.setBoolean(GDTADManager.getInstance(), false);
        GDTADManager.getInstance().initWith(RuntimeEnvironment.getApplication(), "1101");
    }

    public static List<ReportEventBuilder> reports(int eventId) {
        List<ReportEventBuilder> found = new ArrayList<>();
        for (ReportEventBuilder event : ReportManager.getInstance().getQueue()) {
            if (event.getEventId() == eventId) {
                found.add(event);
            }
        }
        return found;
    }
}
