package sdk.core.common.base.track.api;

import android.content.Context;

import java.util.HashMap;

/**
 * 统计事件上报
 */
public interface EventTracker {

    void track(Context context, String event, HashMap<String, String> params);
}
