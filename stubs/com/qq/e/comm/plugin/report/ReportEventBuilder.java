/* Stand-in for Tencent's ad SDK (GDT) class ReportEventBuilder: the ad service is not rebuilt; one report event. */
package com.qq.e.comm.plugin.report;

public class ReportEventBuilder {
    private final int eventId;
    private long time = System.currentTimeMillis();
    private int code;
    private Integer subCode;
    private AdContext adContext;
    private ReportParams params;

    public ReportEventBuilder(int eventId) {
        this.eventId = eventId;
    }

    public ReportEventBuilder setTime(long time) {
        this.time = time;
        return this;
    }

    public ReportEventBuilder setCode(int code) {
        this.code = code;
        return this;
    }

    public ReportEventBuilder setSubCode(Integer subCode) {
        this.subCode = subCode;
        return this;
    }

    public ReportEventBuilder setAdContext(AdContext adContext) {
        this.adContext = adContext;
        return this;
    }

    public ReportEventBuilder setParams(ReportParams params) {
        this.params = params;
        return this;
    }

    public int getEventId() {
        return eventId;
    }

    public long getTime() {
        return time;
    }

    public int getCode() {
        return code;
    }

    public Integer getSubCode() {
        return subCode;
    }

    public AdContext getAdContext() {
        return adContext;
    }

    public ReportParams getParams() {
        return params;
    }
}
