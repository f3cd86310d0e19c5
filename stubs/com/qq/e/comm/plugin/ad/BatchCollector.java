/* Stand-in for Tencent's ad SDK (GDT) class BatchCollector: the ad service is not rebuilt; it gathers filtered ad ids and reports them at flush. */
package com.qq.e.comm.plugin.ad;

import java.util.ArrayList;
import java.util.List;

import com.qq.e.comm.plugin.report.ReportDispatcher;
import com.qq.e.comm.plugin.report.ReportParams;

public class BatchCollector {
    private final List<String> items = new ArrayList<>();

    public void add(String id, int type) {
        items.add(type + ":" + id);
    }

    public void flush() {
        if (!items.isEmpty()) {
            ReportDispatcher.report(100232, null, items.size(), new ReportParams().put("ids", items.toString()));
            items.clear();
        }
    }
}
