/*
 * Static helpers that turn ad lifecycle events into numeric event ids and send them through
 * ReportDispatcher, with the ad context and an optional code and ReportParams. The timing methods
 * instead hand times to TimeReporter and report nothing here. The interstitial methods pick an id
 * from the position type and return without reporting for any other type. Error reports attach the
 * exception message and a detail string through buildErrorParams. The class keeps no state, so its
 * methods can be called in any order.
 */
package com.qq.ad.comm.plugin.util;

import com.qq.e.comm.plugin.core.result.ErrorInfo;
import com.qq.e.comm.plugin.error.SdkException;
import com.qq.e.comm.plugin.model.BaseAdInfo;
import com.qq.e.comm.plugin.ad.AdPositionType;
import com.qq.e.comm.plugin.report.AdContext;
import com.qq.e.comm.plugin.report.ReportDispatcher;
import com.qq.e.comm.plugin.report.ReportParams;

import org.json.JSONException;
import org.json.JSONObject;

import encoded.strings.strings.decoder.decoder.StringDecoder;
import encoded.strings.strings.decoder.decoder.TextDecoder;

public class AdEventReporter {
    /**
     * Each of the two keys is added only when its input is non-null, so with both null this
     * returns an empty ReportParams rather than null.
     */
    private static ReportParams buildErrorParams(Exception exception, String detail) {
        ReportParams reportParams = new ReportParams();
        if (exception != null) {
            // getMessage() may itself return null; it is stored as is.
            reportParams.put(StringDecoder.decode(new byte[0], 13), exception.getMessage());
        }
        if (detail != null) {
            reportParams.put(TextDecoder.decode(new byte[0], 26), detail);
        }
        return reportParams;
    }

    /**
     * This and reportCloseEvent share event 1401007 and differ only in the code, 1001 here and
     * 1002 there.
     */
    public static void reportInitFailure(AdContext adContext) {
        ReportDispatcher.reportWithCode(1401007, adContext, 1001);
    }

    @Deprecated
    public static void reportAdEventWithCode(AdContext adContext, int code) {
        ReportDispatcher.reportWithCode(1030015, adContext, code);
    }

    public static void reportEventAt(AdContext adContext, long time) {
        TimeReporter.recordTime(adContext, time);
    }

    public static void reportEventRange(AdContext adContext, long start, long end) {
        TimeReporter.recordTimeRange(adContext, start, end);
    }

    @Deprecated
    public static void reportInterstitialEvent(AdPositionType adPositionType, AdContext adContext) {
        int eventId;
        // The checks use ==, so a null position type falls through to the early return like any
        // other unsupported type.
        if (adPositionType == AdPositionType.UNIFIED_INTERSTITIAL) {
            eventId = 1031001;
        } else if (adPositionType == AdPositionType.UNIFIED_INTERSTITIAL_FULLSCREEN) {
            eventId = 1030003;
        } else {
            return;
        }
        ReportDispatcher.report(eventId, adContext);
    }

    /**
     * For example, UNIFIED_INTERSTITIAL_FULLSCREEN with code 5 sends event 1030027 with code 5 and
     * params built from the exception and detail.
     */
    public static void reportInterstitialError(AdPositionType adPositionType, AdContext adContext, String detail, int code, Exception exception) {
        int eventId;
        if (adPositionType == AdPositionType.UNIFIED_INTERSTITIAL_FULLSCREEN) {
            eventId = 1030027;
        } else if (adPositionType == AdPositionType.UNIFIED_INTERSTITIAL) {
            eventId = 1031006;
        } else {
            return;
        }
        ReportDispatcher.reportWithCodeAndParams(eventId, adContext, code, buildErrorParams(exception, detail));
    }

    @Deprecated
    public static void reportInterstitialResult(AdPositionType adPositionType, boolean success, int code, AdContext adContext) {
        int eventId;
        // This runs before the type check, so event 1401001 is sent even when an unsupported type
        // makes the method return without its main event.
        reportIntEvent(adContext, code);
        if (adPositionType == AdPositionType.UNIFIED_INTERSTITIAL_FULLSCREEN) {
            // The fullscreen type ignores success, so both outcomes map to 1030024.
            eventId = 1030024;
        } else if (adPositionType == AdPositionType.UNIFIED_INTERSTITIAL) {
            eventId = success ? 1031005 : 1031010;
        } else {
            return;
        }
        ReportDispatcher.reportWithCode(eventId, adContext, code);
    }

    @Deprecated
    public static void reportInterstitialState(AdPositionType adPositionType, boolean success, AdContext adContext) {
        int eventId;
        if (adPositionType == AdPositionType.UNIFIED_INTERSTITIAL_FULLSCREEN) {
            // As in reportInterstitialResult, the fullscreen branch sends 1030004 whatever success
            // is.
            eventId = 1030004;
        } else if (adPositionType == AdPositionType.UNIFIED_INTERSTITIAL) {
            eventId = success ? 1031004 : 1031009;
        } else {
            return;
        }
        ReportDispatcher.report(eventId, adContext);
    }

    public static void reportInterstitialFailure(AdPositionType adPositionType, boolean success, AdContext adContext, int code, Exception exception) {
        int eventId;
        if (adPositionType == AdPositionType.UNIFIED_INTERSTITIAL_FULLSCREEN) {
            eventId = success ? 1030009 : 1030007;
        } else if (adPositionType != AdPositionType.UNIFIED_INTERSTITIAL) {
            return;
        } else {
            eventId = success ? 1031007 : 1031008;
        }
        // Success sends null params. A failure carries the exception message, or empty params when
        // the exception is null.
        ReportDispatcher.reportWithCodeAndParams(eventId, adContext, code, success ? null : buildErrorParams(exception, null));
    }

    public static void reportAdShown(BaseAdInfo baseAdInfo) {
        ReportDispatcher.report(1130103, AdContext.fromAdInfo(baseAdInfo));
    }

    public static void reportAdTiming(BaseAdInfo baseAdInfo, int value, long start, long end) {
        // Matches reportAdTimingAlt except for the event id and the three key strings.
        ReportDispatcher.reportWithParams(1130105, AdContext.fromAdInfo(baseAdInfo), null, null, new ReportParams().put(StringDecoder.decode(new byte[0], 163), Integer.valueOf(value)).put(StringDecoder.decode(new byte[0], 35), Long.valueOf(start)).put(TextDecoder.decode(new byte[0], 89), Long.valueOf(end)));
    }

    public static void reportLoadException(SdkException sdkException, AdContext adContext) {
        // Codes split three ways: 5018, 5019 and 5013 send 1030025 with that code and no params.
        // 5001 sends 1030015 with code 0 and the message parsed as JSON. Any other code sends
        // 1030016 with the code and the message.
        int errorCode = sdkException.getErrorCode();
        if (errorCode == 5018 || errorCode == 5019 || errorCode == 5013) {
            ReportDispatcher.reportWithCode(1030025, adContext, errorCode);
        } else if (errorCode == 5001) {
            // For this code the exception message carries a JSON payload
            ReportParams reportParams = null;
            try {
                reportParams = new ReportParams(new JSONObject(sdkException.getMessage()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // This uses the same event id as reportAdEventWithCode.
            ReportDispatcher.reportWithCodeAndParams(1030015, adContext, 0, reportParams);
        } else {
            ReportDispatcher.reportWithCodeAndParams(1030016, adContext, errorCode, buildErrorParams(sdkException, null));
        }
    }

    public static void reportStatusError(Boolean result, AdContext adContext, int code, Exception exception) {
        int eventId;
        // The Boolean has three states: null gives 1030028 and true gives 1030010, both without
        // params. False sends 1030011 with the code and error params, then returns early so the
        // shared report below does not send a second event.
        if (result == null) {
            eventId = 1030028;
        } else if (result.booleanValue()) {
            eventId = 1030010;
        } else {
            ReportDispatcher.reportWithCodeAndParams(1030011, adContext, code, buildErrorParams(exception, null));
            return;
        }
        ReportDispatcher.report(eventId, adContext);
    }

    public static void reportStatusWithInfo(Boolean result, AdContext adContext, ErrorInfo errorInfo) {
        int eventId;
        ReportParams reportParams = null;
        // The same three states as reportStatusError, but only false with a non-null errorInfo
        // attaches params, holding errorInfo.toString(). Every other case sends null params.
        if (result == null) {
            eventId = 1031013;
        } else if (result.booleanValue()) {
            eventId = 1031002;
        } else {
            eventId = 1031003;
            if (errorInfo != null) {
                reportParams = new ReportParams();
                reportParams.put(TextDecoder.decode(new byte[0], 8), errorInfo.toString());
            }
        }
        ReportDispatcher.reportWithParams(eventId, adContext, null, null, reportParams);
    }

    public static void reportBoolState(boolean success, AdContext adContext) {
        ReportDispatcher.report(success ? 1030023 : 1030022, adContext);
    }

    public static void reportBoolStateWithParams(boolean success, AdContext adContext, ReportParams reportParams) {
        // The caller's params are forwarded unchanged, null included.
        ReportDispatcher.reportWithParams(success ? 1030020 : 1030017, adContext, null, null, reportParams);
    }

    public static void reportCloseEvent(AdContext adContext) {
        ReportDispatcher.reportWithCode(1401007, adContext, 1002);
    }

    public static void reportIntEvent(AdContext adContext, int code) {
        // The code goes in the fourth argument of reportWithParams, not in the code argument that
        // reportWithCode uses.
        ReportDispatcher.reportWithParams(1401001, adContext, null, Integer.valueOf(code), null);
    }

    public static void reportDurationEnd(AdContext adContext, long time) {
        TimeReporter.recordEndTime(adContext, time);
    }

    public static void reportAdClicked(BaseAdInfo baseAdInfo) {
        // Clicks are always reported with code 1.
        ReportDispatcher.reportWithCode(1030033, AdContext.fromAdInfo(baseAdInfo), 1);
    }

    public static void reportAdTimingAlt(BaseAdInfo baseAdInfo, int value, long start, long end) {
        ReportDispatcher.reportWithParams(1130104, AdContext.fromAdInfo(baseAdInfo), null, null, new ReportParams().put(StringDecoder.decode(new byte[0], 159), Integer.valueOf(value)).put(TextDecoder.decode(new byte[0], 52), Long.valueOf(start)).put(StringDecoder.decode(new byte[0], 240), Long.valueOf(end)));
    }

    public static void reportAdLoaded(BaseAdInfo baseAdInfo) {
        ReportDispatcher.report(1030032, AdContext.fromAdInfo(baseAdInfo));
    }

    public static void reportExposure(AdContext adContext) {
        ReportDispatcher.report(1401005, adContext);
    }

    public static void reportDurationD(AdContext adContext, long time) {
        TimeReporter.recordDuration(adContext, time);
    }

    public static void reportSkip(AdContext adContext) {
        ReportDispatcher.report(1030031, adContext);
    }

    public static void reportTimeE(AdContext adContext, long time) {
        TimeReporter.recordElapsed(adContext, time);
    }

    public static void reportStart(AdContext adContext) {
        ReportDispatcher.report(1401000, adContext);
    }

    public static void reportPause(AdContext adContext) {
        ReportDispatcher.report(1030001, adContext);
    }

    public static void reportResume(AdContext adContext) {
        ReportDispatcher.report(1031011, adContext);
    }

    public static void reportComplete(AdContext adContext) {
        ReportDispatcher.report(1030002, adContext);
    }

    public static void reportFinish(AdContext adContext) {
        ReportDispatcher.report(1401002, adContext);
    }

    public static void reportReward(AdContext adContext) {
        ReportDispatcher.report(1030013, adContext);
    }
}
