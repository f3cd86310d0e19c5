/* Stand-in for Tencent's ad SDK (GDT) class ReportManager: the ad service is not rebuilt; it queues the reports; with no report server, they stay in the queue and the log. */
package com.qq.e.comm.plugin.report;

import java.util.ArrayList;
import java.util.List;

import app.asset.loader.LogHelper;

public class ReportManager {
    private static final ReportManager INSTANCE = new ReportManager();
    private final List<ReportEventBuilder> queue = new ArrayList<>();
    private boolean started;

    public static ReportManager getInstance() {
        return INSTANCE;
    }

    public synchronized void start() {
        started = true;
    }

    public synchronized boolean isStarted() {
        return started;
    }

    public synchronized void add(ReportEventBuilder event) {
        queue.add(event);
        LogHelper.debug("GDTReport", event.getEventId() + " code " + event.getCode()
                + (event.getParams() == null ? "" : " " + event.getParams()));
    }

    public synchronized List<ReportEventBuilder> getQueue() {
        return new ArrayList<>(queue);
    }
}
