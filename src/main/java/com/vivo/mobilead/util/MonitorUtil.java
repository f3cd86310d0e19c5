package com.vivo.mobilead.util;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.MotionInfo;
import com.vivo.mobilead.model.track.ClickTrigger;
import com.vivo.mobilead.model.track.TrackEvent;

/** The ad's monitoring events (sent to the ad's track address): in the SDK's log under the tag "MonitorUtil". */
public class MonitorUtil {
    public static final String TAG = "MonitorUtil";

    public static void track(AdModel ad, TrackEvent event, String sourceAppend) {
        LogUtils.d(TAG, event + " " + (ad == null ? "-" : ad.getTrackUrl()) + " " + sourceAppend);
    }

    public static void trackClick(AdModel ad, TrackEvent event, int rawX, int rawY, int x, int y, int upRawX,
            int upRawY, int upX, int upY, MotionInfo motionInfo, String sourceAppend, ClickTrigger trigger) {
        LogUtils.d(TAG, event + " " + (ad == null ? "-" : ad.getTrackUrl()) + " " + trigger + " " + rawX + ","
                + rawY + " " + x + "," + y + " " + motionInfo + " " + sourceAppend);
    }
}
